/*
 * A two-button dialog that forwards the rate and later clicks to a RateDialogListener. The visible
 * window is a separate themed Dialog built on each show(). Neither button closes it by itself, so
 * the listener must call dismiss.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import app.res.R;

public class RateDialog extends Dialog {
	private Context context;
	private RateDialogListener listener;
	private Dialog dialog;
	public RateDialog(Context context,RateDialogListener listener) {
		super(context);
		this.context = context;
		this.listener = listener;
	}

	public interface RateDialogListener {
		void onRate(RateDialog rateDialog);
		void onDismiss(RateDialog rateDialog);

	}



	private void onRateButtonClicked(View v){
		if (listener != null) {
			listener.onRate(this);
		}

	}

	private void onDismissButtonClicked(View v){
		if (listener != null) {
			listener.onDismiss(this);
		}
	}

	/**
	 * Closes only the inner window; it does nothing before show() or after the window is closed.
	 */
	public void dismiss() {
		if (null != dialog && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
@Override
	public void show() {
		dialog = new Dialog(context,R.style.dialogTheme);
		dialog.setContentView(R.layout.rate_dialog);
		Button rateButton = dialog.findViewById(R.id.confirmButton);
		Button laterButton = dialog.findViewById(R.id.cancelButton);
		rateButton.setOnClickListener(this::onRateButtonClicked);
		laterButton.setOnClickListener(this::onDismissButtonClicked);
		dialog.show();
	}

}
