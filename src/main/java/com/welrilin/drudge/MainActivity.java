/*
 * Hosts the app's main screen. It shows a headline WebView that loads a bundled HTML page and, on
 * tablets in landscape, an article WebView beside it, while phones are locked to portrait. The
 * headline view's client catches clicked links, rewrites them in getURL according to the
 * reading-mode preference, and either shows them in the article pane or passes them to
 * ArticleActivity. Preferences are pushed into the page through its setPreferences script after
 * each load and on resume. A night-mode change recreates the activity so the theme is reapplied.
 */
package com.welrilin.drudge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.android.gcm.GCMRegistrar;
import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMRequest;
import com.millennialmedia.android.MMSDK;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.codechimp.apprater.AppRater;
import org.codechimp.apprater.GoogleMarket;

public class MainActivity extends Activity {

	final Handler myHandler = new Handler();

	private WebView webView;
	/**
	 * ph.html is the headline list page and ps.html the summary page, chosen by headline mode.
	 */
	String filename = "ph.html";
	private SharedPreferences settings;
	Menu menu;

	private static final String TAG = "===MainActivity===";
	// Add a place to keep track of font zoom
	private int fontZoom = 100;
	/**
	 * Last clicked link, null until the first click; share and displayWebView do nothing while it
	 * is null.
	 */
	private String g_url;
	private String shareTitle = "";
	protected Intent spalshIntent;
	private WebView awebView;
	// ads
	private AdRefreshHandler adHandler;
	private MMAdView adViewFromXml;

	LinearLayout mWebContainer;
	/**
	 * Set by onConfigurationChanged after a tablet rotation; while it holds landscape, isLandscape
	 * reports true whatever the screen size says.
	 */
	String orientation;
	/**
	 * Night preference as read in onCreate, compared in onResume to detect a later change.
	 */
	boolean NIGHT;
	boolean _isTablet;

	/**
	 * Headline mode of the page last loaded, so onResume can tell whether a different page is
	 * needed.
	 */
	String prevHMode;
	SharedPreferences.OnSharedPreferenceChangeListener listener;

	private Animation.AnimationListener rotateListener = new Animation.AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@SuppressLint("NewApi")
		@Override
		public void onAnimationEnd(Animation animation) {
			// Restores the static refresh icon that startAnimation swapped out.
			refreshView.clearAnimation();
			refreshItem.setActionView(null);
			
		}
	};
	

	MenuItem refreshItem;
	ImageView refreshView;
	Animation rotateClockwise;

	ProgressDialog progressDialog;


	@Override
	@SuppressLint("InlinedApi")
	protected void onCreate(Bundle savedInstanceState) {
		// Set the theme for the layout before content view
		settings = PreferenceManager.getDefaultSharedPreferences(this);
		// The theme must be set before super.onCreate and setContentView or it does not take
		// effect.
		NIGHT = settings.getBoolean("hnight", false);
		if (NIGHT == true) {
			this.setTheme(R.style.DarkTheme);
		}

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_ACTION_BAR);

		_isTablet = isTablet();
		// Tablets in landscape get the two-pane layout; setTextZoom must come after
		// setArticleWebView because it writes to awebView.
		if (_isTablet && isLandscape()) {
			setContentView(R.layout.landscape);
			webView = (WebView) findViewById(R.id.landscape_hview);
			setLayout(R.id.landscape_layout);
			setHeadlineWebView(R.id.landscape_hview);
			setArticleWebView(R.id.landscape_aview);
			setTextZoom();

		} else {
			setContentView(R.layout.main);
			webView = (WebView) findViewById(R.id.potrait_hview);
			setLayout(R.id.potrait_layout);
			setHeadlineWebView(R.id.potrait_hview);

			// Only phones are locked to portrait; tablets may rotate and are rebuilt in
			// onConfigurationChanged.
			if (_isTablet != true) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}

		}
		enableAds();
		// Show progress bar initially
		setProgressBarVisibility(true);

		// check the mode and get filename accordingly
		prevHMode = getMode();
		// Summary modes use ps.html and every other mode ph.html; tablet portrait always yields
		// hybridSummary, so it gets ps.html.
		if (prevHMode.equals("summary") || prevHMode.equals("hybridSummary")) {
			filename = "ps.html";
		}

		webView.loadUrl("file:///android_asset/www/" + filename);

		// initialize GCM registration
		gcmInit(settings);

		// app remainder
		AppRemainder();

	}

	/**
	 * Sets the rating prompt's remind-later thresholds to 5 days and 10 launches, then records
	 * this launch.
	 */
	private void AppRemainder() {
		AppRater.setMarket(new GoogleMarket());
		AppRater.setNumDaysForRemindLater(5);
		AppRater.setNumLaunchesForRemindLater(10);
		AppRater.app_launched(this);

	}

	/**
	 * Tablets ignore the hmode preference: landscape gives list and portrait hybridSummary; phones
	 * use the stored hmode, defaulting to hybrid.
	 */
	private String getMode() {

		String mode;

		if (_isTablet && isLandscape()) {
			mode = "list";
		} else if (_isTablet && !isLandscape()) {
			mode = "hybridSummary";
		} else {
			mode = settings.getString("hmode", "hybrid");
		}
		return mode;
	}

	private void gcmInit(SharedPreferences preference) {

		boolean notify = preference.getBoolean("notify", false);

		// Registers only when notifications are enabled and the device is not yet registered;
		// SettingsActivity handles unregistering when notify is turned off.
		if (notify) {

			boolean isRegistered = GCMRegistrar.isRegistered(this);

			Log.i(TAG, "GCMRegistrar : " + isRegistered);

			if (!isRegistered) {

				GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");

			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Cleared first so isLandscape, called during the rebuild, goes by the real screen size;
		// it is set again once the new page is loading.
		orientation = null;
		super.onConfigurationChanged(newConfig);

		// Phones stay in portrait, so only tablets rebuild here.
		if (_isTablet) {

			// The old views are torn down and adViewFromXml is nulled so that enableAds below
			// configures the ad view of the new layout instead of refreshing the discarded one.
			mWebContainer.removeAllViews();
			webView.destroy();
			webView = null;
			adHandler.onPause();
			adViewFromXml = null;

			if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				// Do something if device is in landscape mode
				setContentView(R.layout.landscape);
				setLayout(R.id.landscape_layout);
				setHeadlineWebView(R.id.landscape_hview);
				setArticleWebView(R.id.landscape_aview);

				setTextZoom();

				// Landscape always shows the list page and portrait the summary page, matching the
				// fixed tablet modes in getMode.
				filename = "ph.html";
				webView.loadUrl("file:///android_asset/www/" + filename);
				orientation = "landscape";
				updateCreateOptionsMenu();

			} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
				// Do something if device is in portrait mode
				setContentView(R.layout.main);
				setLayout(R.id.potrait_layout);
				setHeadlineWebView(R.id.potrait_hview);
				filename = "ps.html";
				webView.loadUrl("file:///android_asset/www/" + filename);
				orientation = "portrait";
				updateCreateOptionsMenu();
			}
			enableAds();
		}

	}

	/**
	 * Keeps the layout's root container for teardown on rotation and, in night mode, tints its
	 * background.
	 */
	public void setLayout(int lid) {
		mWebContainer = (LinearLayout) findViewById(lid);
		boolean hnight = settings.getBoolean("hnight", false);

		if (hnight == true) {
			mWebContainer.setBackgroundColor(Color.argb(1, 37, 37, 37));
		}
	}

	public void setArticleWebView(int id) {
		awebView = (WebView) findViewById(id);
		awebView.setBackgroundColor(Color.argb(1, 0, 0, 0));
		WebSettings webSettings = awebView.getSettings();
		webSettings.setLightTouchEnabled(true);
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webSettings.setJavaScriptEnabled(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			awebView.addJavascriptInterface(new LArticleWebAppInterface(this),
					"ArticleAndroid");
		}
		boolean hnight = settings.getBoolean("hnight", false);
		String page = hnight == true ? "article_night.html" : "article.html";
		awebView.loadUrl("file:///android_asset/www/" + page);

	}

	/**
	 * The first call initializes the ad SDK, configures the ad view of the current layout with a
	 * fixed request and a 480x60 size, and wraps it in the refresh handler; later calls only
	 * request a new ad.
	 */
	public void enableAds() {

		if (adViewFromXml != null) {
			adViewFromXml.getAd();
		} else {
			MMSDK.initialize(this);
			adViewFromXml = (MMAdView) findViewById(R.id.adView);
			MMRequest request = new MMRequest();
			request.setAge("40");
			request.setGender("male");
			request.setEthnicity("nativeamerican");
			request.setEducation("bachelors");
			request.setMarital("married");
			adViewFromXml.setMMRequest(request);
			adViewFromXml.setWidth(480);
	        adViewFromXml.setHeight(60);
			adViewFromXml.getAd();
			adHandler = new AdRefreshHandler(adViewFromXml);
		}
	}

	/**
	 * Called on each link click in two-pane mode, replacing the article view's clients so the
	 * red-tinted bar tracks the new page's load progress.
	 */
	public void setArticleWebViewProgress() {

		final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressbar);

		progressBar.getProgressDrawable().setColorFilter(Color.RED,
				android.graphics.PorterDuff.Mode.SRC_IN);

		awebView.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int progress) {
				progressBar.setProgress(progress);

			}

		});

		awebView.setWebViewClient(new ArticleWebViewClient(this, progressBar,
				progressDialog, false));

	}

	/**
	 * Also reassigns the webView field, so the view configured here is the one every later load
	 * uses.
	 */
	public void setHeadlineWebView(int id) {
		webView = (WebView) findViewById(id);

		WebSettings set = webView.getSettings();
		set.setLightTouchEnabled(true);
		set.setRenderPriority(WebSettings.RenderPriority.HIGH);
		set.setJavaScriptEnabled(true);
		set.setDomStorageEnabled(true);

		if (_isTablet) {
			if (isLandscape()) {
			} else {
			}
		}
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				// Remembered for share and the view actions; returning true keeps the headline
				// page from navigating away itself.
				g_url = url;

				if (_isTablet && isLandscape()) {
					setArticleWebViewProgress();
					awebView.loadUrl(getURL(url));
				}

				else {

					Intent intent = new Intent(view.getContext(),
							ArticleActivity.class);
					intent.putExtra("aurl", getURL(url));
					startActivity(intent);
				}
				// user handles url
				return true;
			}

			@Override
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {
				// Pages with certificate errors are not loaded.
				handler.cancel();
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				view.stopLoading();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// after webView is loaded set the news preferences

				settings = PreferenceManager.getDefaultSharedPreferences(webView
						.getContext());
				// get image mode
				boolean bimage = settings.getBoolean("bimage", true);
				// Every flag except nflags is passed negated; with default preferences and hmode
				// hybrid, the call is setPreferences(false,true,'hybrid',true,false).
				bimage = !bimage;
				// get textmode
				boolean tabs = settings.getBoolean("tabs", false);
				tabs = !tabs;
				// get headline mode
				String hmode = getMode();
				// get headline night mode
				boolean hnight = settings.getBoolean("hnight", false);
				hnight = !hnight;
				boolean nflags = settings.getBoolean("nflags", false);

				// invoke setpreferences JavaScript function
				prevHMode = hmode;

				// setTablet lets the page adapt its layout after preferences are applied.
				webView.loadUrl("javascript:setPreferences(" + bimage + ","
						+ tabs + ",'" + hmode + "'," + hnight + "," + nflags
						+ ")");
				if (_isTablet) {
					webView.loadUrl("javascript:setTablet()");
				}

			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {

			}
		});

	}

	/**
	 * In plain mode, night mode swaps article.php for article_night.php, and plain without night
	 * leaves the URL unchanged. Other modes first unwrap links carrying the marker by decoding the
	 * text after url=. In web mode the result is used as is, and in rb mode it is Uri-encoded as
	 * the url parameter of the reader prefix.
	 */
	private String getURL(String url) {
		settings = PreferenceManager.getDefaultSharedPreferences(webView
				.getContext());
		String rmode = settings.getString("rmode", "plain");

		boolean hnight = settings.getBoolean("hnight", false);

		if (rmode.equals("plain") && hnight) {
			url = url.replace("article.php", "article_night.php");
		} else if ((rmode.equals("plain"))) {
			url = url;
		} else {
			if (url.indexOf("lmnapps") >= 0) {
				String val[] = url.split("url=");
				try {
					url = URLDecoder.decode(val[1], "UTF-8");

				} catch (UnsupportedEncodingException e) {

				}
			}
			if (rmode.equals("web")) {
				// it's already in good state
			} else if (rmode.equals("rb")) {
				url = "http://www.readability.com/m?url=" + Uri.encode(url);
			}

		}
		return url;

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		this.menu = menu;

		if (_isTablet && isLandscape()) {
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.landscape, menu);
		} else {
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.main, menu);
		}

		return true;
	}

	/**
	 * Requires menu from an earlier onCreateOptionsMenu, since it clears that menu and refills it
	 * for the current layout.
	 */
	public boolean updateCreateOptionsMenu() {
		menu.clear();
		if (_isTablet && isLandscape()) {
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.landscape, menu);
		} else {

			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.main, menu);
		}
		return true;
	}


	/**
	 * Stops any load in progress, spins the icon on API 11+ where action views exist, and asks the
	 * page script to reload headlines.
	 */
	public void refresh(MenuItem item) {

		webView.stopLoading();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				startAnimation(item);

		}

		webView.loadUrl("javascript:refreshHeadlines()");

	}

	@SuppressLint("NewApi")
	private void startAnimation(MenuItem item) {

		// The spinning image replaces the item's icon until rotateListener's onAnimationEnd
		// removes it.
		refreshView = (ImageView) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.refresh, null);

		// Attach a rotate animation to it
		rotateClockwise = AnimationUtils.loadAnimation(this, R.anim.rotate);
		rotateClockwise.setAnimationListener(rotateListener);
		refreshView.startAnimation(rotateClockwise);

		refreshItem = item;
		refreshItem.setActionView(refreshView);

	}

	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.webview:
			displayWebView();
			return true;
		case R.id.resize:
			resize();
			return true;
		case R.id.share:
			share();
			return true;
		case R.id.refresh:
			refresh(item);
			return true;
		case R.id.settings:
			launchSettings();
			return true;
		case R.id.rate:
			launchRate();
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}

	}

	/**
	 * getShareURL unwraps the link first, so the reader gets the original article address, not an
	 * already wrapped one.
	 */
	public void displayRbView() {
		if (g_url != null) {
			awebView.loadUrl("http://www.readability.com/m?url="
					+ Uri.encode(getShareURL(g_url)));
		}
	}

	/**
	 * Opens the unwrapped article in an external app that handles the URL.
	 */
	public void displayWebView() {
		if (g_url != null) {
			Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri
					.parse(getShareURL(g_url)));
			startActivity(myIntent);
		}
	}

	@SuppressLint("NewApi")
	public void resize() {

		// Steps cycle 100, 110, 120, 130, then wrap to 80, 90, 100; any value of 130 or more wraps
		// to 80.
		if (fontZoom >= 130)
			fontZoom = 80;
		else {
			fontZoom += 10;
		}

		SharedPreferences.Editor edit = settings.edit();
		edit.putInt("Article_FontZoom", fontZoom);
		edit.commit();

		// Below API 14 only coarse sizes exist, so getFontSize maps the percentage; newer versions
		// take the percentage directly.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			awebView.getSettings().setTextSize(getFontSize(fontZoom));
		} else {
			awebView.getSettings().setTextZoom(fontZoom);
		}

	}

	@SuppressLint("NewApi")
	public void setTextZoom() {

		// Reads the zoom saved by resize, defaulting to 100, and applies it to awebView.
		settings = getSharedPreferences("com.welrilin.drudge_preferences",
				Context.MODE_PRIVATE);
		fontZoom = settings.getInt("Article_FontZoom", 100);

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			awebView.getSettings().setTextSize(getFontSize(fontZoom));
		} else {
			awebView.getSettings().setTextZoom(fontZoom);
		}
	}

	/**
	 * Only 80, 90, 100, 110, 120 and 130 are mapped, with 120 and 130 both LARGEST; any other
	 * value falls back to NORMAL.
	 */
	public WebSettings.TextSize getFontSize(int size) {
		return ((size == 100) ? WebSettings.TextSize.NORMAL
				: ((size == 110) ? WebSettings.TextSize.LARGER
						: ((size == 120) ? WebSettings.TextSize.LARGEST
								: ((size == 130) ? WebSettings.TextSize.LARGEST
										: ((size == 90) ? WebSettings.TextSize.SMALLER
												: ((size == 80) ? WebSettings.TextSize.SMALLEST
														: WebSettings.TextSize.NORMAL))))));

	}

	public void share() {
		if (g_url == null) {
			return;
		}

		Intent i = new Intent(android.content.Intent.ACTION_SEND);
		i.setType("text/plain");
		// shareTitle comes from the article page through setInfo and stays empty until the page
		// reports it.
		i.putExtra(Intent.EXTRA_SUBJECT, shareTitle
				+ "- Sent from Andoid App - Drudge Report by Acme Apps");
		i.putExtra(Intent.EXTRA_TEXT, getShareURL(g_url));
		startActivity(Intent.createChooser(i, "Share via"));
	}

	/**
	 * Strips wrapping from reader-service or marker-carrying links by decoding the text after the
	 * first url=; other URLs are returned unchanged.
	 */
	private String getShareURL(String url) {
		if (url.indexOf("lmnapps") >= 0
				|| url.indexOf("www.readability.com") >= 0) {
			String val[] = url.split("url=");
			try {
				url = URLDecoder.decode(val[1], "UTF-8");

			} catch (UnsupportedEncodingException e) {

			}
		}
		return url;
	}

	private void launchSettings() {
		Intent i = new Intent(this, SettingsActivity.class);
		startActivity(i);

	}

	private void launchRate() {
		Uri uri = Uri.parse("market://details?id=com.welrilin.drudge");
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		// Devices without a store app throw ActivityNotFoundException, which is ignored, so
		// nothing opens.
		try {
			startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		if (adHandler != null) {
			adHandler.onPause();
		}

	}

	@SuppressLint("NewApi")
	@Override
	protected void onResume() {
		super.onResume();
		settings = PreferenceManager.getDefaultSharedPreferences(webView
				.getContext());
		// get image mode
		boolean bimage = settings.getBoolean("bimage", true);
		bimage = !bimage;
		// get textmode
		boolean tabs = settings.getBoolean("tabs", false);
		tabs = !tabs;
		// get headline mode
		String hmode = getMode();
		// get headline night mode
		boolean hnight = settings.getBoolean("hnight", false);
		hnight = !hnight;
		boolean nflags = settings.getBoolean("nflags", false);

		// hnight is negated above, so !hnight is the stored preference. If it differs from the
		// theme chosen in onCreate, API 11+ recreates the activity to apply the other theme and
		// skips the rest.
		if (NIGHT != !hnight
				&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			super.recreate();
		} else {
			if (hnight && _isTablet && isLandscape()) {

				awebView.setBackgroundColor(Color.rgb(255, 255, 255));
			} else if (!hnight && _isTablet && isLandscape()) {

				awebView.setBackgroundColor(Color.argb(1, 37, 37, 37));
			}

			// invoke setpreferences JavaScript function
			if (_isTablet) {
				// Tablet modes follow orientation, not the preference, so they never force a
				// reload here.
				prevHMode = hmode;
			}
			// A changed headline mode needs the other page, chosen as in onCreate; otherwise the
			// loaded page just receives the updated preferences.
			if (!prevHMode.equals(hmode)) {
				prevHMode = hmode;
				filename = "ph.html";
				if (hmode.equals("summary") || hmode.equals("hybridSummary")) {
					filename = "ps.html";
				}
				webView.loadUrl("file:///android_asset/www/" + filename);
			} else {
				webView.loadUrl("javascript:setPreferences(" + bimage + ","
						+ tabs + ",'" + prevHMode + "'," + hnight + ","
						+ nflags + ")");
			}

			if (adHandler != null) {
				adHandler.onResume();
			}

		}

	}

	/**
	 * Bridge through which the article page reports its titles; the shareTitle it sets is used by
	 * share.
	 */
	class LArticleWebAppInterface {

		Context mContext;

		/** Instantiate the interface and set the context */
		LArticleWebAppInterface(Context c) {
			mContext = c;
		}

		/** Keep the article title for sharing, falling back to the second title */
		@JavascriptInterface
		public void setInfo(String url, String title1, String title2) {
			shareTitle = (!"".equals(title1)) ? title1 : title2;

		}

	}

	/**
	 * A device counts as a tablet when its screen size class is large or larger and the default
	 * user agent of a throwaway WebView lacks Mobile; that WebView is destroyed once read.
	 */
	public boolean isTablet() {

		Context context = getApplicationContext();

		WebView view = new WebView(context);
		boolean mobile = view.getSettings().getUserAgentString()
				.contains("Mobile");
		view.destroy();
		return ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)) >= Configuration.SCREENLAYOUT_SIZE_LARGE
				&& !mobile;
	}

	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	public boolean isLandscape() {

		int width;
		int height;

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			width = getWindowManager().getDefaultDisplay().getWidth();
			height = getWindowManager().getDefaultDisplay().getHeight();
		} else {
			Display display = getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			width = size.x;
			height = size.y;
		}

		System.out.println(width > height);

		// Landscape when the display is wider than tall, or while orientation holds landscape
		// after a tablet rotation.
		return width > height
				|| (orientation != null && orientation.equals("landscape"));

	}

}
