// Stand-in for the consent SDK (User Messaging Platform, not on Maven Central): the consent information, kept in the app's SharedPreferences.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

public final class ConsentInformation {
	/** The consent status values. */
	public @interface ConsentStatus {
		int UNKNOWN = 0;
		int NOT_REQUIRED = 1;
		int REQUIRED = 2;
		int OBTAINED = 3;
	}

	public interface OnConsentInfoUpdateSuccessListener {
		void onConsentInfoUpdateSuccess();
	}

	public interface OnConsentInfoUpdateFailureListener {
		void onConsentInfoUpdateFailure(FormError formError);
	}

	private final Context context;
	private final SharedPreferences preferences;

	ConsentInformation(Context context) {
		this.context = context;
		preferences = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
	}

	/** Answers on the main thread: an error without an active network, else an unknown status becomes REQUIRED. */
	public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters, OnConsentInfoUpdateSuccessListener onUpdated, OnConsentInfoUpdateFailureListener onError) {
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		boolean online = network != null && network.isConnected();
		new Handler(Looper.getMainLooper()).post(() -> {
			if (!online) {
				onError.onConsentInfoUpdateFailure(new FormError("no network"));
				return;
			}
			if (getConsentStatus() == ConsentStatus.UNKNOWN) {
				preferences.edit().putInt("status", ConsentStatus.REQUIRED).apply();
			}
			onUpdated.onConsentInfoUpdateSuccess();
		});
	}

	public int getConsentStatus() {
		return preferences.getInt("status", ConsentStatus.UNKNOWN);
	}

	/** True once consent is not required or obtained, whatever the user chose in the form. */
	public boolean canRequestAds() {
		return getConsentStatus() == ConsentStatus.NOT_REQUIRED || getConsentStatus() == ConsentStatus.OBTAINED;
	}

	/** Stores the choice as the TCF purpose flags (purposes 1 to 10) in the default preferences. */
	void choose(boolean consent, ConsentForm.OnConsentFormDismissedListener listener) {
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString("IABTCF_PurposeConsents", consent ? "1111111111" : "0000000000").apply();
		preferences.edit().putInt("status", ConsentStatus.OBTAINED).apply();
		listener.onConsentFormDismissed(null);
	}
}
