// Stand-in for Google Mobile Ads (not on Maven Central): an interstitial ad.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {
	public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
		deliver(context, InterstitialAd::new, callback::onAdLoaded, callback::onAdFailedToLoad);
	}

	public void show(Activity activity) {
		present(activity, () -> {});
	}
}
