/*
 * Walks AdManager.requestPrompt through one session: first the free skip, then the share dialog,
 * then the picker. Each picker choice (skip, rate, item or watch ad) sets promptShown and
 * promptResult. The other tests cover watching an ad before ads are initialized, with no cached ad
 * offline and then online, and on a finishing activity.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import app.res.R;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** AdManager.requestPrompt, read back through promptShown and promptResult. */
public class RewardPromptTest extends AppHarness {
	/**
	 * Read after AppHarness's constructor has cleared the singletons, so each test gets a new
	 * AdManager.
	 */
	private final AdManager ads = AdManager.getInstance();

	private Dialog prompt() {
		ads.requestPrompt();
		idle();
		return latestDialog();
	}

	/** Uses the free skip and answers the share dialog with later, so the next prompt is the picker. */
	private void usePromptsBeforePicker() {
		prompt();
		prompt();
		click(R.id.cancelButton);
		assertFalse(ads.promptResult);
	}

	private void assertResult(boolean result) {
		assertTrue(ads.promptShown);
		assertEquals(result, ads.promptResult);
	}

	@Test
	public void skipThenShareThenPicker() throws Exception {
		startWithAds(true);
		prompt();
		assertEquals("跳過廣告：剩余0次", ShadowToast.getTextOfLatestToast());
		assertResult(true);

		prompt();
		click(R.id.confirmButton);
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("試試這些遊戲"));
		assertResult(true);

		prompt();
		click(R.id.skipButton);
		assertResult(false);

		prompt();
		click(R.id.rateButton);
		assertEquals("market://dev?id=1234567890123456789", shadowOf(activity).getNextStartedActivity().getDataString());
		assertResult(false);

		((ViewGroup) prompt().findViewById(R.id.itemContainer)).getChildAt(1).performClick();
		// Index 1, because the consent line logged at start is the first FirebaseAnalytics entry.
		assertTrue(logs("FirebaseAnalytics").get(1).contains("detail=hints_3"));
		assertResult(false);

		prompt();
		click(R.id.watchAdButton);
		assertTrue(logs("MobileAds").contains("RewardedAd shown"));
		assertResult(true);
	}

	@Test
	public void watchAdBeforeAdsAreInitializedKeepsThePicker() {
		start();
		usePromptsBeforePicker();
		Dialog picker = prompt();
		click(R.id.watchAdButton);
		// Consent is never answered, so ads are not initialized; watching only shows a toast and
		// the picker stays open.
		assertEquals("糟糕！廣告不可用", ShadowToast.getTextOfLatestToast());
		assertTrue(picker.isShowing());
	}

	@Test
	public void watchAdLoadsTheAdWhenNoneIsCached() throws Exception {
		// With the network off before start, the consent update fails and ads still initialize,
		// but every load fails, so the first watch has nothing cached.
		setNetwork(false);
		start();
		awaitAds();
		usePromptsBeforePicker();
		prompt();
		click(R.id.watchAdButton);
		assertEquals("廣告加載失敗", ShadowToast.getTextOfLatestToast());
		assertResult(false);

		setNetwork(true);
		prompt();
		click(R.id.watchAdButton);
		assertTrue(logs("MobileAds").contains("RewardedAd shown"));
		assertResult(true);
	}

	@Test
	public void watchAdWhenTheShowFails() throws Exception {
		startWithAds(true);
		usePromptsBeforePicker();
		prompt();
		// A finishing activity makes FullScreenAd.present fail, and AdManager reports that with
		// the toast asserted below.
		activity.finish();
		click(R.id.watchAdButton);
		assertEquals("廣告展示失敗", ShadowToast.getTextOfLatestToast());
		assertResult(false);
	}
}
