/* Replacement of the AppRater library: the Google Play page of the app. */
package org.codechimp.apprater;

import android.content.Context;
import android.net.Uri;

public class GoogleMarket {

	public Uri getMarketURI(Context context) {
		return Uri.parse("market://details?id=" + context.getPackageName());
	}
}
