// Stand-in for the consent SDK (User Messaging Platform, not on Maven Central): the request parameters.
package com.google.android.ump;

public final class ConsentRequestParameters {
	final boolean underAgeOfConsent;

	ConsentRequestParameters(boolean underAgeOfConsent) {
		this.underAgeOfConsent = underAgeOfConsent;
	}

	public static final class Builder {
		private boolean underAgeOfConsent;

		public Builder setTagForUnderAgeOfConsent(boolean underAgeOfConsent) {
			this.underAgeOfConsent = underAgeOfConsent;
			return this;
		}

		public ConsentRequestParameters build() {
			return new ConsentRequestParameters(underAgeOfConsent);
		}
	}
}
