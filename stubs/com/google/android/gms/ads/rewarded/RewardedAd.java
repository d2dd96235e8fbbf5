// Stand-in for Google Mobile Ads (not on Maven Central): a rewarded ad.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends FullScreenAd {
	/**
	 * Ad unit and request are ignored, unlike the real load.
	 */
	public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
		deliver(context, RewardedAd::new, callback::onAdLoaded, callback::onAdFailedToLoad);
	}

	public void show(Activity activity, OnUserEarnedRewardListener listener) {
		present(activity, () -> listener.onUserEarnedReward(new RewardItem()));
	}
}
