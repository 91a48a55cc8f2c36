/*
 * Counts launches in a private preferences file and shows a three-button rating dialog once enough
 * launches and days have passed. app_launched must run once per launch, because each call adds one
 * to the stored count.
 */
package com.lorverio.cinema.showtimekl;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Asks the user to rate the app, once it has been launched often enough over enough days. The
 * launch count and the first launch's date are kept in SharedPreferences.
 */
public class AppRater {
	private static final int DAYS_UNTIL_PROMPT = 3;
	private static final int LAUNCHES_UNTIL_PROMPT = 7;
	/**
	 * One day in milliseconds, 86,400,000. It is held as a long, so DAYS_UNTIL_PROMPT * DAY_MILLIS
	 * is also long arithmetic.
	 */
	private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

	private static final String PREFS = "apprater";
	private static final String DONT_SHOW_AGAIN = "dontshowagain";
	private static final String LAUNCH_COUNT = "launch_count";
	private static final String FIRST_LAUNCH = "date_firstlaunch";

	private AppRater() {
	}

	/** Counts this launch and asks for a rating once both thresholds have passed. */
	public static void app_launched(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		if (prefs.getBoolean(DONT_SHOW_AGAIN, false)) {
			return;
		}

		long now = System.currentTimeMillis();
		long launchCount = prefs.getLong(LAUNCH_COUNT, 0) + 1;
		long firstLaunch = prefs.getLong(FIRST_LAUNCH, 0);
		// Zero means no first launch is stored yet, either on the very first call or after Later
		// removed it, so the clock starts now.
		if (firstLaunch == 0) {
			firstLaunch = now;
		}
		// commit writes synchronously, so this launch is saved before any dialog appears, whether
		// or not the dialog is ever answered.
		prefs.edit().putLong(LAUNCH_COUNT, launchCount).putLong(FIRST_LAUNCH, firstLaunch).commit();

		// Example: the first launch is on day 0 and the seventh launch is on day 2. That launch
		// counts 7 but fails the day test. The first launch from day 3 onward shows the dialog,
		// and so does every later launch until Rate or No thanks is pressed.
		if (launchCount >= LAUNCHES_UNTIL_PROMPT
				&& now >= firstLaunch + DAYS_UNTIL_PROMPT * DAY_MILLIS) {
			showRateDialog(context, prefs);
		}
	}

	private static void showRateDialog(final Context context, final SharedPreferences prefs) {
		new AlertDialog.Builder(context)
				.setTitle(R.string.rate_this_app)
				.setMessage("If you enjoy " + context.getString(R.string.app_name)
						+ ", please take a moment to rate it. Thanks for your support!")
				.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).commit();
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("market://details?id=" + context.getPackageName())));
					}
				})
				.setNeutralButton("Later", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Later clears both counters, so the next launch counts 1 again and the
						// seven-launch, three-day wait starts over.
						prefs.edit().remove(LAUNCH_COUNT).remove(FIRST_LAUNCH).commit();
					}
				})
				.setNegativeButton("No thanks", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).commit();
					}
				})
				.show();
	}
}
