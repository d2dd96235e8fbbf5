package app.res;

/** The R.id values that the app's classes use. */
public final class Ids {
	public static final int confirmButton = R.id.confirmButton;
	public static final int cancelButton = R.id.cancelButton;
	public static final int skipButton = R.id.skipButton;
	public static final int watchAdButton = R.id.watchAdButton;
	public static final int rateButton = R.id.rateButton;
	public static final int itemContainer = R.id.itemContainer;
}
