/*
 * Robolectric tests of SettingsActivity, which is expected to hold a PreferenceFragment in the
 * content frame. They check which preference keys exist on a phone and on a tablet, and that
 * switching notify registers and unregisters through GCMRegistrar. start() runs the main looper's
 * queued work after setup, so that pending work such as a fragment transaction has finished before
 * the fragment is looked up.
 */
package com.welrilin.drudge;

import static com.welrilin.drudge.MainActivityTest.edit;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceFragment;

import com.google.android.gcm.GCMRegistrar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebSettings;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	PreferenceFragment start() {
		SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		return (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
	}

	@Test
	public void phoneShowsAllSettings() {
		PreferenceFragment fragment = start();
		// Every one of these keys has to be present on a phone; the key is the failure message, so
		// a missing one is named.
		String[] keys = { "hmode", "rmode", "bimage", "tabs", "hnight", "nflags", "notify", "fullscreen" };
		for (String key : keys) {
			assertNotNull(key, fragment.findPreference(key));
		}
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void tabletHidesHeadlineMode() {
		// This marks a tablet the same way TabletTest does, with the "Tablet" user agent together
		// with the xlarge-land qualifiers; in that case hmode is expected to be removed.
		ShadowWebSettings.setDefaultUserAgent("Tablet");
		assertNull(start().findPreference("hmode"));
	}

	@Test
	public void notifySettingRegistersAndUnregisters() {
		start();
		// Only the stored preference changes here, with no click in the fragment, so the activity
		// must react to preference changes while it is started.
		edit().putBoolean("notify", true).commit();
		assertTrue(GCMRegistrar.isRegistered(RuntimeEnvironment.getApplication()));
		edit().putBoolean("notify", false).commit();
		assertFalse(GCMRegistrar.isRegistered(RuntimeEnvironment.getApplication()));
	}
}
