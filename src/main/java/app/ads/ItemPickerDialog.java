/*
 * Shows a themed window listing each ShopItem as a button above fixed skip, watch-ad and rate
 * buttons, and forwards every click to an ItemPickerListener. The window on screen is a separate
 * Dialog built in show(), not this Dialog; dismiss closes that inner window.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.List;

import app.res.R;

public class ItemPickerDialog extends Dialog {
	private Context context;
	private List<ShopItem> items;
	/**
	 * The window actually shown; it is null until show() runs and is replaced on each call to
	 * show.
	 */
	private Dialog activeDialog;
	private ItemPickerListener listener;

	/**
	 * The click lambdas in show() call these static entry points, and each forwards to the
	 * matching private notify method.
	 */
	public static void dispatchItemSelected(ItemPickerDialog dialog, ShopItem item, View view) {
		dialog.notifyItemSelected(item, view);
	}

	public static void dispatchSkip(ItemPickerDialog dialog, View view) {
		dialog.notifySkip(view);
	}

	public static void dispatchWatchAd(ItemPickerDialog dialog, View view) {
		dialog.notifyWatchAd(view);
	}

	public static void dispatchRate(ItemPickerDialog dialog, View view) {
		dialog.notifyRate(view);
	}

	public ItemPickerDialog(Context context, List<ShopItem> items, ItemPickerListener listener) {
		super(context);
		this.context = context;
		this.items = items;
		this.listener = listener;

	}

	private void notifyItemSelected(final ShopItem item, View v) {
		// With a null listener the click does nothing and the dialog stays open.
		if (listener != null) {
			listener.onItemSelected(this, item);
		}
	}


	private void notifyWatchAd(View v) {
		if (listener != null) {
			listener.onWatchAD(this);
		}
	}

	private void notifySkip(View v) {
		if (listener != null) {
			listener.onSkip(this);
		}
	}

	private void notifyRate(View v) {
		if (listener != null) {
			listener.onRate(this);
		}
	}

	@Override
	public void show() {
		// One button per ShopItem above the watch-ad, rate and skip buttons.
		activeDialog = new Dialog(context, R.style.dialogTheme);
		activeDialog.setContentView(R.layout.item_picker_dialog);
		ViewGroup container = activeDialog.findViewById(R.id.itemContainer);
		// An empty item list leaves only the three fixed buttons. Each lambda captures its own
		// item, so a click reports the button that was pressed.
		for (ShopItem item : items) {
			Button button = new Button(context);
			button.setText(item.getLabel());
			button.setOnClickListener(v -> dispatchItemSelected(this, item, v));
			container.addView(button);
		}
		activeDialog.findViewById(R.id.skipButton).setOnClickListener(v -> dispatchSkip(this, v));
		activeDialog.findViewById(R.id.watchAdButton).setOnClickListener(v -> dispatchWatchAd(this, v));
		activeDialog.findViewById(R.id.rateButton).setOnClickListener(v -> dispatchRate(this, v));
		activeDialog.show();
	}

	@Override
	public void dismiss() {

		// Does nothing if show() was never called or the window is already closed.
		if (activeDialog != null && activeDialog.isShowing()) {
			activeDialog.dismiss();
		}
	}

	public interface ItemPickerListener {
		void onSkip(ItemPickerDialog dialog);

		void onRate(ItemPickerDialog dialog);

		void onItemSelected(ItemPickerDialog dialog, ShopItem item);

		void onWatchAD(ItemPickerDialog dialog);
	}

}
