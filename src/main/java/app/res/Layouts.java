package app.res;

/** The R.layout values that the app's classes use. */
public final class Layouts {
	public static final int rateDialog = R.layout.rate_dialog;
	public static final int shareDialog = R.layout.share_dialog;
	public static final int itemPickerDialog = R.layout.item_picker_dialog;
}
