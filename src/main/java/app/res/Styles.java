package app.res;

/** The R.style values that the app's classes use. */
public final class Styles {
	public static final int dialogTheme = R.style.dialogTheme;
}
