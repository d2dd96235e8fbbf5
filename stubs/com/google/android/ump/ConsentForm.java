// Stand-in for the consent SDK (User Messaging Platform, not on Maven Central): the consent form's dismissal listener.
package com.google.android.ump;

public interface ConsentForm {
	/** Gets the error, or null when there is none. */
	interface OnConsentFormDismissedListener {
		void onConsentFormDismissed(FormError formError);
	}
}
