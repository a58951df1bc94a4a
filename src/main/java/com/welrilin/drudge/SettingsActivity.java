/*
 * Shows the preference screen in the night or day theme and handles the notify preference by
 * registering or unregistering for push messages. Below API 11 the preferences are added to the
 * activity directly; otherwise SettingsFragment adds them and reads the static _isTablet set in
 * onCreate before the fragment is created. On tablets the hmode entry is removed, since the main
 * screen picks that mode from orientation.
 */
package com.welrilin.drudge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.webkit.WebView;

import com.google.android.gcm.GCMRegistrar;

@SuppressLint("NewApi")
public class SettingsActivity extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener {

	private SharedPreferences settings;
	 /**
	  * Static so the static SettingsFragment can read it; it is set before the fragment
	  * transaction is committed.
	  */
	 static boolean _isTablet;
	

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		settings = PreferenceManager.getDefaultSharedPreferences(this);
		boolean NIGHT = settings.getBoolean("hnight", false);
		if (NIGHT == true) {
			this.setTheme(R.style.DarkTheme);
		}

		super.onCreate(savedInstanceState);
		// Paired with the unregister in onDestroy, so this activity stops receiving changes once
		// it is gone.
		settings.registerOnSharedPreferenceChangeListener(this);

	
		_isTablet = isTablet();
		if(_isTablet != true){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			addPreferencesFromResource(R.xml.settings);
			// Old versions always lose the fullscreen entry, while the fragment path removes it
			// only below API 19.
			getPreferenceScreen().removePreference(findPreference("fullscreen"));
			if (_isTablet) {
				getPreferenceScreen().removePreference(findPreference("hmode"));
			}
		} else {
			getFragmentManager().beginTransaction()
					.replace(android.R.id.content, new SettingsFragment())
					.commit();

		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		settings.unregisterOnSharedPreferenceChangeListener(this);
	}

	public boolean isTablet() {

		Context context = getApplicationContext();
		WebView view = new WebView(context);
		boolean mobile = view.getSettings().getUserAgentString()
		            .contains("Mobile");
		view.destroy();
		   return (context.getResources().getConfiguration().screenLayout & 
					        Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
				&& !mobile ;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {

		// Device and manifest checks run before any register or unregister call; turning notify on
		// registers and turning it off unregisters.
		if (key.equals("notify")) {

			GCMRegistrar.checkDevice(this);

			// Make sure the manifest was properly set
			GCMRegistrar.checkManifest(this);

			if (sharedPreferences.getBoolean(key, false)) {

				GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");

			} else {
				GCMRegistrar.unregister(this);
			}

		}

	}

	// Handling preferences for tablet/mobile(3.0 and above)
	@SuppressLint("NewApi")
	public static class SettingsFragment extends PreferenceFragment {

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

		
			addPreferencesFromResource(R.xml.settings);

			PreferenceScreen preferenceScreen = getPreferenceScreen();

			if (_isTablet) {
				Preference pref = findPreference("hmode");
				preferenceScreen.removePreference(pref);
			}
			
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
				Preference pfull = findPreference("fullscreen");
				preferenceScreen.removePreference(pfull);
			}

		}

	}
}
