// Stand-in for Google Mobile Ads (not on Maven Central): an error of an ad load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
	public LoadAdError(String message) {
		super(message);
	}
}
