// Stand-in for Google Mobile Ads (not on Maven Central): initialization and the request configuration.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
	private static RequestConfiguration configuration = new RequestConfiguration.Builder().build();

	/** Answers on the main thread. */
	public static void initialize(Context context, OnInitializationCompleteListener listener) {
		// Answers at once with an empty status and no real initialization, unlike the real SDK.
		new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus()));
	}

	public static RequestConfiguration getRequestConfiguration() {
		return configuration;
	}

	public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
		configuration = requestConfiguration;
		Log.i("MobileAds", "personalization " + requestConfiguration.state);
	}
}
