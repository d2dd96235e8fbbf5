// Stand-in for Google Mobile Ads (not on Maven Central): an error of a full-screen ad.
package com.google.android.gms.ads;

public class AdError {
	private final String message;

	public AdError(String message) {
		this.message = message;
	}

	@Override
	public String toString() {
		return message;
	}
}
