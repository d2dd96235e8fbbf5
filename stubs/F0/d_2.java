// Stand-in for the consent SDK (User Messaging Platform, not on Maven Central), under the names that ConsentManager imports: the request parameters.
package F0;

public final class d_2 {
	final boolean underAgeOfConsent;

	d_2(boolean underAgeOfConsent) {
		this.underAgeOfConsent = underAgeOfConsent;
	}

	public static final class a_2 {
		private boolean underAgeOfConsent;

		public a_2 b(boolean underAgeOfConsent) {
			this.underAgeOfConsent = underAgeOfConsent;
			return this;
		}

		public d_2 a() {
			return new d_2(underAgeOfConsent);
		}
	}
}
