// Stand-in for the consent SDK (User Messaging Platform, not on Maven Central): its entry point and consent form.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

public final class UserMessagingPlatform {
	/** The consent information of this app. */
	public static ConsentInformation getConsentInformation(Context context) {
		return new ConsentInformation(context);
	}

	/** Shows the consent form while consent is required; otherwise calls the listener at once. */
	public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
		ConsentInformation information = getConsentInformation(activity);
		if (information.getConsentStatus() != ConsentInformation.ConsentStatus.REQUIRED) {
			listener.onConsentFormDismissed(null);
			return;
		}
		Log.i("Consent", "consent form shown");
		new AlertDialog.Builder(activity)
				.setMessage("我們想使用您的資料來顯示個人化廣告。")
				.setPositiveButton("同意", (dialog, which) -> information.choose(true, listener))
				.setNegativeButton("不同意", (dialog, which) -> information.choose(false, listener))
				.setCancelable(false)
				.show();
	}
}
