/*
 * Replacement of the AppRater library, with only the members that the app calls: it
 * counts the app's launches and the days since the first one, and once both reach
 * their thresholds asks the user to rate the app on the market that was set.
 */
package org.codechimp.apprater;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

public class AppRater {

	private static int daysForRemindLater = 3;
	private static int launchesForRemindLater = 7;
	private static GoogleMarket market = new GoogleMarket();

	public static void setMarket(GoogleMarket market) {
		AppRater.market = market;
	}

	public static void setNumDaysForRemindLater(int days) {
		daysForRemindLater = days;
	}

	public static void setNumLaunchesForRemindLater(int launches) {
		launchesForRemindLater = launches;
	}

	public static void app_launched(final Context context) {
		final SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		long now = System.currentTimeMillis();
		long first = prefs.getLong("date_firstlaunch", now);
		int launches = prefs.getInt("launch_count", 0) + 1;
		prefs.edit().putLong("date_firstlaunch", first).putInt("launch_count", launches).commit();

		// at first 7 launches and 3 days, after "Later" the remind-later values
		boolean later = prefs.getBoolean("remindlater", false);
		if (prefs.getBoolean("dontshowagain", false) || launches < (later ? launchesForRemindLater : 7)
				|| now - first < (later ? daysForRemindLater : 3) * DateUtils.DAY_IN_MILLIS) {
			return;
		}
		new AlertDialog.Builder(context).setTitle("Rate this app")
				.setMessage("If you enjoy this app, please take a moment to rate it.")
				.setPositiveButton("Rate", (dialog, which) -> {
					prefs.edit().putBoolean("dontshowagain", true).commit();
					context.startActivity(new Intent(Intent.ACTION_VIEW, market.getMarketURI(context)));
				})
				.setNeutralButton("Later", (dialog, which) -> prefs.edit().remove("date_firstlaunch")
						.remove("launch_count").putBoolean("remindlater", true).commit())
				.setNegativeButton("No thanks",
						(dialog, which) -> prefs.edit().putBoolean("dontshowagain", true).commit())
				.show();
	}
}
