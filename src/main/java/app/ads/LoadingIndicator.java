/*
 * Shows a non-cancelable progress dialog on AdManager's activity. Each show makes a new dialog and
 * hide dismisses only the latest one, so an earlier dialog left showing stays up.
 */
package app.ads;

import android.app.ProgressDialog;

/**
 * A progress dialog on AdManager's activity while an ad loads.
 */
public class LoadingIndicator {
	private static LoadingIndicator instance;
	private ProgressDialog dialog;

	public static LoadingIndicator getInstance() {
		if (instance == null) {
			instance = new LoadingIndicator();
		}
		return instance;
	}

	public void show(String message) {
		dialog = new ProgressDialog(AdManager.getInstance().activity);
		dialog.setMessage(message);
		dialog.setCancelable(false);
		dialog.show();
	}

	public void hide() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
