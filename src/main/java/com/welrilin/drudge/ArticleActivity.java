/*
 * Opens the address passed in the intent extra "aurl" in a WebView that fills the window, with
 * JavaScript on and with the theme and immersive mode taken from the user's preferences. The
 * ArticleWebViewClient is built in dialog mode, so it shows and dismisses the one ProgressDialog
 * this activity owns as pages start and finish, and onDestroy dismisses it a last time.
 */
package com.welrilin.drudge;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;

/** Shows the article of the extra "aurl", with a dialog while it loads. */
public class ArticleActivity extends Activity {

	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setTheme has to run before super.onCreate, or the dark theme would not reach the window
		// being built.
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		if (settings.getBoolean("hnight", false)) {
			setTheme(R.style.DarkTheme);
		}
		super.onCreate(savedInstanceState);

		WebView webView = new WebView(this);
		setContentView(webView);
		// The immersive flags exist only from KITKAT on, so on older devices the fullscreen
		// setting has no effect.
		if (settings.getBoolean("fullscreen", false)
				&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			webView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
		webView.getSettings().setJavaScriptEnabled(true);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Loading...");
		webView.setWebViewClient(new ArticleWebViewClient(this, null,
				progressDialog, true));
		webView.loadUrl(getIntent().getStringExtra("aurl"));
	}

	@Override
	protected void onDestroy() {
		// A page still loading when the activity closes would otherwise leave the dialog attached
		// to a window that is going away.
		progressDialog.dismiss();
		super.onDestroy();
	}
}
