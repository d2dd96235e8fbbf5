// Stand-in for the consent SDK (User Messaging Platform, not on Maven Central): the form error.
package com.google.android.ump;

public final class FormError {
	private final String message;

	public FormError(String message) {
		this.message = message;
	}

	@Override
	public String toString() {
		return message;
	}
}
