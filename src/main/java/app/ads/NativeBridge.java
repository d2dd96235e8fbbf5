/*
 * Entry points the game calls for toasts, sharing, ad readiness and the end-of-game rate prompt,
 * each posted to the UI thread of a shared static activity. setActivity must run before any of
 * them. Confirming in RateDialog marks the game as rated and asks AdSessionManager for a rating
 * dialog. Its click requests the in-app review flow, and if that request fails it opens this app's
 * store page instead.
 */
package app.ads;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.google.android.gms.tasks.Task;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import org.cocos2dx.javascript.AppActivity;

public class NativeBridge {
	/**
	 * Static, so the nested listeners can reach it without an instance. setActivity writes it
	 * through an instance reference.
	 */
	public static AppActivity activity;
	private static NativeBridge instance;
	public static NativeBridge getInstance() {
		if (instance == null) {
			instance = new NativeBridge();
		}
		return instance;
	}
	private static void showToast(String msg) {
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}

	private void showRatePrompt() {
		// Rate dialog
		RateDialog dialog = new RateDialog(activity,new RatePromptListener(this));
		dialog.show();
	}
	private static void shareGame() {
		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		String text = "試試這些遊戲，它們太棒了！ https://play.google.com/store/apps/dev?id=1234567890123456789";
		shareIntent.putExtra(Intent.EXTRA_TEXT, text);
		shareIntent.setType("text/plain");
		activity.startActivity(shareIntent);
	}
	public boolean isAdReady (){
		return AdSessionManager.getInstance().isAdReady();
	}
	static class RatePromptListener implements RateDialog.RateDialogListener{
		final NativeBridge outer;
		RatePromptListener(NativeBridge parent){
			outer = parent;
		}
		public void onRate(RateDialog rateDialog){
			AdSessionManager.getInstance().markRated();
			// ReviewClickListener is passed as the click handler, so the review request starts
			// only when that rating dialog is clicked.
			AdSessionManager.getInstance().showRatingDialog(3, new ReviewClickListener(this));
			rateDialog.dismiss();
		}
		public void onDismiss(RateDialog rateDialog){
			rateDialog.dismiss();
		}
		static class ReviewClickListener implements DialogInterface.OnClickListener {
			final RatePromptListener outer;
			ReviewClickListener(RatePromptListener parent){outer=parent;}
			/**
			 * A successful task launches the review flow. Otherwise it opens this package's store
			 * page in the store app, and falls back to the web URL if startActivity throws.
			 */
			private static void handleReviewTask (ReviewManager reviewManager, Task<ReviewInfo> task){
				if (task.isSuccessful()) {
					// If the request is successful, launch the in-app review flow
					ReviewInfo reviewInfo = task.getResult();
					reviewManager.launchReviewFlow(NativeBridge.activity, reviewInfo);
				} else {
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse("market://details?id=" + NativeBridge.activity.getPackageName()));
						intent.setPackage("com.android.vending");
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						NativeBridge.activity.startActivity(intent);
					} catch (Exception e) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + NativeBridge.activity.getPackageName()));
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						NativeBridge.activity.startActivity(intent);
					}

				}
			}
			/**
			 * Creates a new ReviewManager on each click and ignores which button was pressed.
			 */
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Create a ReviewManager to initiate the in-app review flow
				ReviewManager reviewManager = ReviewManagerFactory.create(NativeBridge.activity);
				reviewManager.requestReviewFlow().addOnCompleteListener(task -> handleReviewTask(reviewManager, task));
			}
		}
	}
	public void setActivity(AppActivity activity) {
		this.activity = activity;
	}
	public void showToastOnUiThread(String msg) {
		activity.runOnUiThread(() -> showToast(msg));
	}

	/**
	 * Marks the rate prompt as shown before posting the dialog, so the mark is recorded even if
	 * the dialog never appears.
	 */
	public void onGameFinished() {
		AdSessionManager.getInstance().markRatePromptShown();
		activity.runOnUiThread(this::showRatePrompt);
	}
	public void shareGameOnUiThread(){
		activity.runOnUiThread(NativeBridge::shareGame);
	}
}
