package com.welrilin.drudge;

import android.os.Handler;

import com.millennialmedia.android.MMAdView;

/** Asks the banner for a new ad at a fixed interval while the activity is in front. */
public class AdRefreshHandler extends Handler implements Runnable {

	static final long REFRESH_INTERVAL = 60 * 1000;

	private final MMAdView adView;

	public AdRefreshHandler(MMAdView adView) {
		this.adView = adView;
		onResume();
	}

	@Override
	public void run() {
		adView.getAd();
		// Reposting itself repeats the request every interval until onPause removes it.
		postDelayed(this, REFRESH_INTERVAL);
	}

	public void onPause() {
		removeCallbacks(this);
	}

	public void onResume() {
		// Removing first keeps at most one refresh pending, so a resume without a pause does not
		// double the rate.
		onPause();
		postDelayed(this, REFRESH_INTERVAL);
	}
}
