package app.ads;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Reports the player's choice in the item picker as a Firebase Analytics event.
 */
public class FeedbackReporter {
	private static FeedbackReporter instance;

	public static FeedbackReporter getInstance() {
		if (instance == null) {
			instance = new FeedbackReporter();
		}
		return instance;
	}

	public void report(String detail) {
		Bundle params = new Bundle();
		params.putString("detail", detail);
		FirebaseAnalytics.getInstance(AdManager.getInstance().activity).logEvent("item_feedback", params);
	}
}
