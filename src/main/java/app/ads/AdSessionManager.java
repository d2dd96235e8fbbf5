/*
 * Keeps one lazily created, process-wide record of what the session has used: skips, granted
 * rewards, and whether the share dialog and rate prompt were seen. Ad readiness is read from
 * AdManager's cached rewarded ad, and the rating dialog is built on NativeBridge's activity.
 */
package app.ads;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * The session's ad allowances: one free skip, one share dialog, and the rate prompt's marks.
 */
public class AdSessionManager {
	private static AdSessionManager instance;
	private int skipCount = 1;
	private int rewardsGranted;
	private boolean shareDialogShown, rated, ratePromptShown;

	public static AdSessionManager getInstance() {
		if (instance == null) {
			instance = new AdSessionManager();
		}
		return instance;
	}

	public int getSkipCount() {
		return skipCount;
	}

	public void consumeSkip() {
		// Clamped at zero: from 1 the first call gives 0, and later calls leave it at 0.
		skipCount = Math.max(0, skipCount - 1);
	}

	public void grantReward() {
		rewardsGranted++;
	}

	public boolean shouldShowShareDialog() {
		return !shareDialogShown;
	}

	public void markShareDialogShown() {
		shareDialogShown = true;
	}

	public boolean isAdReady() {
		return AdManager.getInstance().rewardedAd != null;
	}

	public void markRated() {
		rated = true;
	}

	public void markRatePromptShown() {
		ratePromptShown = true;
	}

	public void showRatingDialog(int theme, DialogInterface.OnClickListener onRate) {
		new AlertDialog.Builder(NativeBridge.activity, theme)
				.setMessage("給我們五顆星吧！")
				.setPositiveButton("評分", onRate)
				.setNegativeButton("取消", null)
				.show();
	}
}
