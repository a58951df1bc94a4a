/*
 * Robolectric tests that start ArticleActivity with a fixed "aurl" extra and check what it loads
 * and how its preferences and client behave. start() runs the full setup and takes the WebView as
 * the first child of the content frame, which works because the activity makes that view its whole
 * content. One test drives the client's page callbacks by hand to see the dialog open and close.
 * The other stores night and fullscreen preferences through MainActivityTest.edit before starting,
 * so that onCreate reads them.
 */
package com.welrilin.drudge;

import static com.welrilin.drudge.MainActivityTest.edit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ArticleActivityTest {

	static final String URL = "http://www.lmnapps.com/drudge/article.php?url=x";

	WebView start() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class)
				.putExtra("aurl", URL);
		ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
		return (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void showsArticleWithDialogWhileLoading() {
		WebView view = start();
		assertEquals(URL, shadowOf(view).getLastLoadedUrl());
		assertTrue(view.getSettings().getJavaScriptEnabled());
		WebViewClient client = shadowOf(view).getWebViewClient();
		// The page callbacks are called directly, so the dialog state is checked without any real
		// page load.
		client.onPageStarted(view, URL, null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		client.onPageFinished(view, URL);
		assertFalse(dialog.isShowing());
		// With fullscreen unset, no system UI flags are set, so the visibility stays 0.
		assertEquals(0, view.getSystemUiVisibility());
	}

	@Test
	public void nightAndFullScreenSettings() {
		edit().putBoolean("hnight", true).putBoolean("fullscreen", true).commit();
		WebView view = start();
		assertEquals(R.style.DarkTheme, ((ArticleActivity) view.getContext()).getThemeResId());
		// This passes only when the test SDK is KITKAT or later, because onCreate skips the flags
		// below that level.
		assertTrue((view.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) != 0);
	}
}
