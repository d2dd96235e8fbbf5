// Stand-in for Google Mobile Ads (not on Maven Central): what its interstitial and rewarded ads share.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.function.Consumer;
import java.util.function.Supplier;

public abstract class FullScreenAd {
	private FullScreenContentCallback callback;

	/** Answers on the main thread: a new ad while the device has an active network, else an error. */
	protected static <T> void deliver(Context context, Supplier<T> ad, Consumer<T> onLoaded, Consumer<LoadAdError> onFailed) {
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		boolean online = network != null && network.isConnected();
		new Handler(Looper.getMainLooper()).post(() -> {
			if (online) {
				onLoaded.accept(ad.get());
			} else {
				onFailed.accept(new LoadAdError("no network"));
			}
		});
	}

	public void setFullScreenContentCallback(FullScreenContentCallback callback) {
		this.callback = callback;
	}

	/** Fails on a finishing activity; otherwise the ad shows, hands out its reward and is closed. */
	protected void present(Activity activity, Runnable reward) {
		if (activity.isFinishing()) {
			callback.onAdFailedToShowFullScreenContent(new AdError("activity is finishing"));
			return;
		}
		Log.i("MobileAds", getClass().getSimpleName() + " shown");
		reward.run();
		callback.onAdDismissedFullScreenContent();
	}
}
