/*
 * Robolectric tests of MainActivity in the default phone configuration. They set default shared
 * preferences, build the activity and check the URLs its headline WebView loads, the activities it
 * starts, notification registration, ad requests and the rate prompt. edit, lastUrl and LINK are
 * reused by the other test classes. lastUrl sees only the latest loadUrl, so each check has to
 * follow the call it is about.
 */
package com.welrilin.drudge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.webkit.WebView;

import com.google.android.gcm.GCMRegistrar;
import com.millennialmedia.android.MMAdView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * This is a headline link in the form the headline feed gives it: an article page whose url
	 * parameter is the news address, percent-encoded. The "web" case below expects that address
	 * back, decoded.
	 */
	static final String LINK = "http://www.lmnapps.com/drudge/article.php?url=http%3A%2F%2Fnews.example%2Fa%3Fb%3D1";

	static SharedPreferences.Editor edit() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
	}

	static WebView headlines(MainActivity activity) {
		return (WebView) activity.findViewById(R.id.potrait_hview);
	}

	static String lastUrl(WebView view) {
		return shadowOf(view).getLastLoadedUrl();
	}

	/**
	 * Advances the main looper's clock by millis and runs whatever has come due, which is how
	 * posted delays such as the ad refresh fire. idle(0) only runs work that is already queued.
	 */
	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void startOnPhoneLoadsHeadlinesThenSendsPreferences() {
		edit().putBoolean("bimage", false).putBoolean("nflags", true).commit();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
		WebView view = headlines(activity);
		assertEquals("file:///android_asset/www/ph.html", lastUrl(view));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		// Calling onPageFinished by hand stands for the page load finishing. The activity is then
		// expected to push its preferences to the page as a javascript: URL, with 'hybrid' as the
		// headline mode while hmode is unset.
		shadowOf(view).getWebViewClient().onPageFinished(view, lastUrl(view));
		assertEquals("javascript:setPreferences(true,true,'hybrid',true,true)", lastUrl(view));

		// With hmode set to summary, the next create is expected to load ps.html instead of
		// ph.html.
		edit().putString("hmode", "summary").commit();
		activity = Robolectric.buildActivity(MainActivity.class).create().get();
		assertEquals("file:///android_asset/www/ps.html", lastUrl(headlines(activity)));
	}

	@Test
	public void startRegistersForNotificationsOnlyWithNotifyOn() {
		// The first launch has notify unset, so no registration is expected; turning notify on and
		// launching again must register.
		Robolectric.setupActivity(MainActivity.class);
		assertFalse(GCMRegistrar.isRegistered(RuntimeEnvironment.getApplication()));
		edit().putBoolean("notify", true).commit();
		Robolectric.setupActivity(MainActivity.class);
		assertTrue(GCMRegistrar.isRegistered(RuntimeEnvironment.getApplication()));
	}

	@Test
	public void startRequestsAdAndRefreshesItWhileInFront() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MMAdView ad = (MMAdView) controller.get().findViewById(R.id.adView);
		// One request is expected right after setup. After that, each REFRESH_INTERVAL of looper
		// time adds one, and none come while paused, because onPause removes the pending run.
		// Trace: 1 at start, 2 after one interval, still 2 after three paused intervals, and 3 one
		// interval after resume. AdRefreshHandler.onResume clears any pending run before posting,
		// so repeated resumes still give one request per interval.
		assertEquals(1, ad.adRequests);
		idle(AdRefreshHandler.REFRESH_INTERVAL);
		assertEquals(2, ad.adRequests);
		controller.pause();
		idle(3 * AdRefreshHandler.REFRESH_INTERVAL);
		assertEquals(2, ad.adRequests);
		controller.resume();
		idle(AdRefreshHandler.REFRESH_INTERVAL);
		assertEquals(3, ad.adRequests);
	}

	@Test
	public void ratePromptAfterEnoughLaunchesAndDaysOpensMarket() {
		// Six stored launches plus this one make 7, and the first launch is four days back. Both
		// AppRater thresholds, 7 launches and 3 days with no remind-later, are therefore met, and
		// the dialog appears during setup.
		RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0).edit().putInt("launch_count", 6)
				.putLong("date_firstlaunch", System.currentTimeMillis() - 4 * 86400000L).commit();
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The dialog's button handler delivers the click through the main looper, so the queue is
		// run before looking for the started activity.
		idle(0);
		assertEquals("market://details?id=com.welrilin.drudge",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void openHeadlineStartsArticleWithUrlOfReadingMode() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		WebView view = headlines(activity);
		// Each row holds rmode, hnight and the expected aurl extra. Plain mode passes the link as
		// it is, or its night page when hnight is on. Web mode passes the decoded news address. Rb
		// passes that address re-encoded into a reader page's URL.
		String[][] cases = { { "plain", "false", LINK },
				{ "plain", "true", LINK.replace("article.php", "article_night.php") },
				{ "web", "false", "http://news.example/a?b=1" },
				{ "rb", "false", "http://www.readability.com/m?url=http%3A%2F%2Fnews.example%2Fa%3Fb%3D1" } };
		for (String[] c : cases) {
			edit().putString("rmode", c[0]).putBoolean("hnight", Boolean.parseBoolean(c[1])).commit();
			// The client is expected to take over the load by returning true and to start
			// ArticleActivity instead; the row's mode serves as the assertion message.
			assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, LINK));
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(ArticleActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(c[0], c[2], intent.getStringExtra("aurl"));
		}
	}

	@Test
	public void menuRefreshSettingsAndRate() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// menu is the options menu the activity keeps. Refresh is expected to call
		// refreshHeadlines in the page and to animate the item's action view.
		MenuItem refresh = activity.menu.findItem(R.id.refresh);
		activity.onOptionsItemSelected(refresh);
		assertEquals("javascript:refreshHeadlines()", lastUrl(headlines(activity)));
		assertNotNull(refresh.getActionView().getAnimation());

		shadowOf(activity).clickMenuItem(R.id.settings);
		assertEquals(SettingsActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		shadowOf(activity).clickMenuItem(R.id.rate);
		assertEquals("market://details?id=com.welrilin.drudge",
				shadowOf(activity).getNextStartedActivity().getDataString());
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// checkActivities(true) makes startActivity throw when no activity resolves the intent.
		// This last click has no assertion, so the test passes only if the activity keeps that
		// failure from escaping.
		shadowOf(activity).clickMenuItem(R.id.rate);
	}

	@Test
	public void backFromSettingsReloadsOnModeChangeAndRecreatesOnNightChange() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		edit().putString("hmode", "hybridSummary").commit();
		// pause().resume() stands for coming back from settings. A changed hmode is expected to
		// reload the headlines as ps.html, and a changed hnight to recreate the activity, which
		// shows as a new instance once the queued work runs.
		controller.pause().resume();
		assertEquals("file:///android_asset/www/ps.html", lastUrl(headlines(controller.get())));

		MainActivity before = controller.get();
		edit().putBoolean("hnight", true).commit();
		controller.pause().resume();
		idle(0);
		assertNotSame(before, controller.get());
	}
}
