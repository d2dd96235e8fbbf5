// Stand-in for Firebase Analytics (not on Maven Central): consent and events go to android.util.Log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public final class FirebaseAnalytics {
	public enum ConsentType { AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION }

	public enum ConsentStatus { GRANTED, DENIED }

	public static FirebaseAnalytics getInstance(Context context) {
		// A new instance each call, unlike the real one's shared singleton.
		return new FirebaseAnalytics();
	}

	public void setConsent(Map<ConsentType, ConsentStatus> consent) {
		Log.i("FirebaseAnalytics", "consent " + new TreeMap<>(consent));
	}

	public void logEvent(String name, Bundle params) {
		Log.i("FirebaseAnalytics", "event " + name + " " + params);
	}
}
