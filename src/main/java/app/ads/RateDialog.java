package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import app.res.Ids;
import app.res.Layouts;
import app.res.Styles;

/**
 * The visible window is a separate themed Dialog built in show(), and dismiss() closes only that
 * inner dialog.
 */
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

	public void dismiss() {
		if (null != dialog && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
@Override
	public void show() {
		// A new inner Dialog is created on every show(), so dismiss() reaches only the most recent
		// one. Clicks are ignored when listener is null.
		dialog = new Dialog(context,Styles.dialogTheme);
		dialog.setContentView(Layouts.rateDialog);
		Button watchButton = (Button) dialog.findViewById(Ids.confirmButton);
		Button laterButton = (Button) dialog.findViewById(Ids.cancelButton);
		watchButton.setOnClickListener(this::onRateButtonClicked);
		laterButton.setOnClickListener(this::onDismissButtonClicked);
		dialog.show();
	}

}
