/*
 * Robolectric tests of MainActivity in the two-pane tablet layout, where the headline list,
 * landscape_hview, sits beside the article pane, landscape_aview. Before each test, startOnTablet
 * marks the device as a tablet through the xlarge-land qualifiers and the "Tablet" user agent, and
 * stores a text zoom of 120 before setup so that onCreate reads it. openHeadline passes LINK to
 * the headline client, which on a tablet is expected to load the article pane rather than start
 * ArticleActivity. The menu tests then rely on the article info that the ArticleAndroid JavaScript
 * interface receives.
 */
package com.welrilin.drudge;

import static com.welrilin.drudge.MainActivityTest.LINK;
import static com.welrilin.drudge.MainActivityTest.edit;
import static com.welrilin.drudge.MainActivityTest.lastUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebSettings;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class TabletTest {

	/**
	 * The rotation test keeps using activity after configurationChange, so it relies on the
	 * activity handling the change in place rather than being recreated.
	 */
	ActivityController<MainActivity> controller;
	MainActivity activity;

	@Before
	public void startOnTablet() {
		ShadowWebSettings.setDefaultUserAgent("Tablet");
		// This stored value is expected to become the article pane's text zoom, as the first test
		// checks.
		edit().putInt("Article_FontZoom", 120).commit();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	WebView view(int id) {
		return (WebView) activity.findViewById(id);
	}

	void openHeadline() {
		WebView headlines = view(R.id.landscape_hview);
		shadowOf(headlines).getWebViewClient().shouldOverrideUrlLoading(headlines, LINK);
	}

	@Test
	public void startShowsHeadlineListBesideArticlePane() {
		WebView headlines = view(R.id.landscape_hview);
		WebView article = view(R.id.landscape_aview);
		// On a tablet, setPreferences is expected with 'list' as the mode and with flags that
		// differ from the phone's. Once the page finishes, setTablet() follows.
		assertEquals("javascript:setPreferences(false,true,'list',true,false)", lastUrl(headlines));
		assertEquals("file:///android_asset/www/article.html", lastUrl(article));
		assertEquals(120, article.getSettings().getTextZoom());
		shadowOf(headlines).getWebViewClient().onPageFinished(headlines, "");
		assertEquals("javascript:setTablet()", lastUrl(headlines));
	}

	@Test
	public void openHeadlineLoadsArticlePaneWithProgress() {
		openHeadline();
		WebView article = view(R.id.landscape_aview);
		ProgressBar progress = (ProgressBar) activity.findViewById(R.id.progressbar);
		assertEquals(LINK, lastUrl(article));
		// A null here shows that the headline went to the pane and started no activity.
		assertNull(shadowOf(activity).getNextStartedActivity());
		// The chrome client feeds the load progress into the bar, while the view client shows and
		// hides the bar, as ArticleWebViewClient does without a dialog.
		shadowOf(article).getWebChromeClient().onProgressChanged(article, 40);
		assertEquals(40, progress.getProgress());
		shadowOf(article).getWebViewClient().onPageStarted(article, LINK, null);
		assertEquals(View.VISIBLE, progress.getVisibility());
		shadowOf(article).getWebViewClient().onPageFinished(article, LINK);
		assertEquals(View.GONE, progress.getVisibility());
	}

	@Test
	public void menuSharesAndOpensOriginalArticle() {
		shadowOf(activity).clickMenuItem(R.id.share);
		// Before any article is open, share is expected to start nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());
		// setInfo is then called the way the article page's script would call it, with the page
		// URL, an empty title and a heading. The share subject is expected to use the heading plus
		// the app's signature. The share text and the view action are expected to use the news
		// address decoded from LINK's url parameter.
		openHeadline();
		((MainActivity.LArticleWebAppInterface) shadowOf(view(R.id.landscape_aview))
				.getJavascriptInterface("ArticleAndroid")).setInfo(LINK, "", "Second title");
		shadowOf(activity).clickMenuItem(R.id.share);
		// The share item wraps its ACTION_SEND intent in a chooser, so the intent is read from
		// EXTRA_INTENT.
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("Second title- Sent from Andoid App - Drudge Report by Acme Apps",
				send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("http://news.example/a?b=1", send.getStringExtra(Intent.EXTRA_TEXT));

		shadowOf(activity).clickMenuItem(R.id.webview);
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://news.example/a?b=1", view.getDataString());
	}

	@Test
	public void rotationSwapsLayoutsPagesAndMenuAndKeepsTextSize() {
		// Each resize click is expected to step the zoom from the stored 120 to 130, then 80, then
		// 90, so the steps wrap around after 130.
		int[] zooms = { 130, 80, 90 };
		for (int zoom : zooms) {
			shadowOf(activity).clickMenuItem(R.id.resize);
			assertEquals(zoom, view(R.id.landscape_aview).getSettings().getTextZoom());
		}

		// In portrait, the single headline view is expected to load ps.html and the menu to lose
		// its share item. Back in landscape, the headline pane loads ph.html, and the zoom of 90
		// set before rotating is kept.
		RuntimeEnvironment.setQualifiers("+port");
		controller.configurationChange();
		assertEquals("file:///android_asset/www/ps.html", lastUrl(view(R.id.potrait_hview)));
		assertNull(activity.menu.findItem(R.id.share));

		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange();
		assertEquals("file:///android_asset/www/ph.html", lastUrl(view(R.id.landscape_hview)));
		assertEquals(90, view(R.id.landscape_aview).getSettings().getTextZoom());
		assertNotNull(activity.menu.findItem(R.id.share));
	}
}
