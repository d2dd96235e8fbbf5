/*
 * Drives NativeBridge on a Robolectric AppActivity and checks what it starts. Cancel closes the
 * rate prompt, while confirm leads to a rating dialog that requests the in-app review and opens
 * the store page. It also checks the share intent, the toast, and ad readiness, which turns true
 * only after consent lets a rewarded ad load.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import app.res.R;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The rate prompt, share, toast and ad readiness through NativeBridge. */
public class NativeBridgeTest extends AppHarness {
	/**
	 * Taken when fields are set, after AppHarness's constructor has cleared the singletons, so
	 * each test gets a fresh bridge.
	 */
	private final NativeBridge bridge = NativeBridge.getInstance();

	@Test
	public void ratePromptStartsTheReviewOrOpensThePlayStorePage() {
		start();
		bridge.onGameFinished();
		idle();
		Dialog rateDialog = latestDialog();
		click(R.id.cancelButton);
		assertFalse(rateDialog.isShowing());

		bridge.onGameFinished();
		idle();
		rateDialog = latestDialog();
		click(R.id.confirmButton);
		assertFalse(rateDialog.isShowing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(logs("PlayCore").stream().anyMatch(log -> log.contains("requestInAppReview")));
		Intent details = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=app.ads", details.getDataString());
		assertEquals("com.android.vending", details.getPackage());
	}

	@Test
	public void shareGameSendsTheText() {
		start();
		bridge.shareGameOnUiThread();
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("試試這些遊戲"));
	}

	@Test
	public void toastShowsTheMessage() {
		start();
		bridge.showToastOnUiThread("你好");
		assertEquals("你好", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void adIsReadyOnceARewardedAdHasLoaded() throws Exception {
		start();
		assertFalse(bridge.isAdReady());
		answerConsent(true);
		assertTrue(bridge.isAdReady());
	}
}
