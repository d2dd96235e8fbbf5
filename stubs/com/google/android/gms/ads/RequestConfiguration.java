// Stand-in for Google Mobile Ads (not on Maven Central): the request configuration.
package com.google.android.gms.ads;

public class RequestConfiguration {
	public enum PublisherPrivacyPersonalizationState { DEFAULT, ENABLED, DISABLED }

	final PublisherPrivacyPersonalizationState state;

	RequestConfiguration(PublisherPrivacyPersonalizationState state) {
		this.state = state;
	}

	/**
	 * Copies just the personalization state; the real builder copies all other settings too.
	 */
	public Builder toBuilder() {
		return new Builder().setPublisherPrivacyPersonalizationState(state);
	}

	public static class Builder {
		private PublisherPrivacyPersonalizationState state = PublisherPrivacyPersonalizationState.DEFAULT;

		public Builder setPublisherPrivacyPersonalizationState(PublisherPrivacyPersonalizationState state) {
			this.state = state;
			return this;
		}

		public RequestConfiguration build() {
			return new RequestConfiguration(state);
		}
	}
}
