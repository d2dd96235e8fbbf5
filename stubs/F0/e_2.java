// Stand-in for the consent SDK (User Messaging Platform, not on Maven Central), under the names that ConsentManager imports: the form error.
package F0;

public final class e_2 {
	private final String message;

	public e_2(String message) {
		this.message = message;
	}

	@Override
	public String toString() {
		return message;
	}
}
