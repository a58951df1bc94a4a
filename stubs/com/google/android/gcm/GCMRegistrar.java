/*
 * Replacement of Google's GCM client library, with only the members that the app calls.
 * No push service answers here: register() records the registration (the sender ids)
 * in preferences of its own in place of the service's answer.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

public final class GCMRegistrar {

	private static final String SENDER_IDS = "senderIds";

	public static void checkDevice(Context context) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			throw new UnsupportedOperationException("Device must be at least API Level 8");
		}
	}

	public static void checkManifest(Context context) {
		String permission = context.getPackageName() + ".permission.C2D_MESSAGE";
		try {
			context.getPackageManager().getPermissionInfo(permission, 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException("Application does not define permission " + permission);
		}
	}

	public static void register(Context context, String... senderIds) {
		// Registered at once here, unlike the real library, which registers only when GCM answers.
		preferences(context).edit().putString(SENDER_IDS, TextUtils.join(",", senderIds)).commit();
	}

	public static void unregister(Context context) {
		preferences(context).edit().remove(SENDER_IDS).commit();
	}

	public static boolean isRegistered(Context context) {
		return preferences(context).contains(SENDER_IDS);
	}

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE);
	}
}
