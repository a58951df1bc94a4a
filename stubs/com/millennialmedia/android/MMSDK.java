/* Stand-in for the Millennial Media ad SDK: ad services are not rebuilt here. */
package com.millennialmedia.android;

import android.content.Context;

public final class MMSDK {

	public static void initialize(Context context) {
	}
}
