/*
 * Stand-in for the Millennial Media ad banner: no network and no ad, it only counts
 * the ad requests that the app makes, in adRequests.
 */
package com.millennialmedia.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MMAdView extends View {

	public int adRequests;

	public MMAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The targeting is ignored here.
	 */
	public void setMMRequest(MMRequest request) {
	}

	public void setWidth(int width) {
		setMinimumWidth(width);
	}

	public void setHeight(int height) {
		setMinimumHeight(height);
	}

	public void getAd() {
		adRequests++;
	}
}
