// Stand-in for Google Mobile Ads (not on Maven Central): the listener that initialize takes.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
	void onInitializationComplete(InitializationStatus status);
}
