/*
 * Checks AdManager.tryShowInterstitial by counting shows in the MobileAds log. Nothing is shown
 * before consent, and a cached ad is shown even offline. Nothing is shown again inside the
 * interval. Once the cache is used, a fresh load runs behind a progress dialog. When that load
 * fails offline, a failure toast appears.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** AdManager.tryShowInterstitial. */
public class InterstitialTest extends AppHarness {
	private static int shown() {
		return Collections.frequency(logs("MobileAds"), "InterstitialAd shown");
	}

	/** The interval (30 s in config.json) passes: the last close moves back by that much. */
	private static void waitInterval() {
		AdManager.getInstance().lastInterstitialTime -= 30_000;
	}

	@Test
	public void showsCachedOrLoadedAdOutsideTheInterval() throws Exception {
		AdManager ads = AdManager.getInstance();
		start();
		ads.tryShowInterstitial();
		idle();
		assertEquals(0, shown());

		answerConsent(true);
		setNetwork(false);
		ads.tryShowInterstitial();
		idle();
		assertEquals(1, shown());
		ads.tryShowInterstitial();
		idle();
		assertEquals(1, shown());

		waitInterval();
		setNetwork(true);
		ads.tryShowInterstitial();
		// The dialog is checked before idle because the load answer is posted to the main looper,
		// and only idling delivers it.
		assertTrue(latestDialog() instanceof ProgressDialog && latestDialog().isShowing());
		setNetwork(false);
		idle();
		assertFalse(latestDialog().isShowing());
		assertEquals(2, shown());

		waitInterval();
		ads.tryShowInterstitial();
		idle();
		assertFalse(latestDialog().isShowing());
		assertEquals("廣告加載失敗", ShadowToast.getTextOfLatestToast());
		assertEquals(2, shown());
	}
}
