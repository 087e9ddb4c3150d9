/*
 * Decides whether the rating dialog may appear, using counters and flags kept by RateManager, and
 * records each show before creating RateDialog. showIfNeeded applies three gates in order: the
 * position/entry check chosen by strictCheck, the per-day cap, then the spacing between repeat
 * shows once at least one show has happened.
 */
package com.drabeno.collageeditor.rate;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class RateHelper {

	private boolean strictCheck = false;

	public RateHelper(boolean strict) {
		strictCheck = strict;
	}

	public static void openPlayStore(Context context) {
		String packageName = context.getPackageName();
		try {
			context.startActivity(
					new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context, "No Play Store installed on device", Toast.LENGTH_SHORT).show();
		}
	}

	public void showIfNeeded(Context context) {
		if (!RateManager.shouldShowRate(context)) {
			return;
		}

		boolean canShow = false;
		// Strict mode requires both isPositionTwo and hasUserEntered; otherwise isPositionOne plus
		// either not isRateUserTwo or hasUserEntered.
		if (strictCheck) {
			if (RateManager.isPositionTwo(context) && RateManager.hasUserEntered(context)) {
				canShow = true;
			}
		} else {

			if (RateManager.isPositionOne(context) && (!RateManager.isRateUserTwo(context) || (RateManager.hasUserEntered(context)))) {
				canShow = true;
			}
		}
		if (!canShow) {
			return;
		}
		long times = RateManager.getRateMaxTimesPerDay(context);
		boolean isValid = true;
		// -1 means no daily cap; reaching the cap advances the show interval instead of showing.
		if (times != -1) {
			if (RateManager.getTodayShow(context) >= times) {
				RateManager.advanceShowInterval(context);
				isValid = false;
			}
		}

		if (isValid) {
			long totalShows = RateManager.getTotalShow(context);
			if (totalShows > 0) {
				long cycle = RateManager.getRateAgainTimes(context);
				if (cycle > 0) {
					// Below the again-times cycle the dialog is skipped and updateShowInterval
					// gets false; at or past it, true, and the dialog shows.
					if (RateManager.getShowInterval(context) < cycle) {
						isValid = false;
						RateManager.updateShowInterval(context, false);
					} else {
						RateManager.updateShowInterval(context, true);
					}
				}
			}
		}
		if (isValid) {
			showDialog(context);
		}
	}

	public void showDialog(Context context) {
		RateManager.incrementTodayShow(context);
		long times = RateManager.getRateMaxTimesPerUser(context);
		// With a limit of 3, shows at current 0, 1 and 2 each increment the total, and the third
		// (current 2 >= 2) also sets don't-show-again.
		if (times > -1) {
			long current = RateManager.getTotalShow(context);
			if (current < times) {
				RateManager.incrementTotalShow(context);
			}
			if (current >= (times - 1)) {
				RateManager.setDontShowAgain(context);
			}
		} else {
			// -1 means no per-user limit; the count still drives the again-times spacing.
			RateManager.incrementTotalShow(context);
		}
		new RateDialog(context).show();
	}
}
