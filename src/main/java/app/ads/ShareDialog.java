/*
 * A two-button dialog that forwards the share and later clicks to a ShareDialogListener. The
 * visible window is a separate themed Dialog built on each show(). Neither button closes it by
 * itself, so the listener must call dismiss.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import app.res.R;

public class ShareDialog extends Dialog {
	private Context context;
	private ShareDialogListener listener;
	private Dialog dialog;
	public ShareDialog(Context context, ShareDialogListener listener) {
		super(context);
		this.context = context;
		this.listener = listener;
	}

	public interface ShareDialogListener {
		void onShare(ShareDialog shareDialog);
		void onLater(ShareDialog shareDialog);

	}



	private void onShareButtonClicked(View v){
		if (listener != null) {
			listener.onShare(this);
		}

	}

	private void onLaterButtonClicked(View v){
		if (listener != null) {
			listener.onLater(this);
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
		dialog.setContentView(R.layout.share_dialog);
		Button shareButton = dialog.findViewById(R.id.confirmButton);
		Button laterButton = dialog.findViewById(R.id.cancelButton);
		shareButton.setOnClickListener(this::onShareButtonClicked);
		laterButton.setOnClickListener(this::onLaterButtonClicked);
		dialog.show();
	}

}
