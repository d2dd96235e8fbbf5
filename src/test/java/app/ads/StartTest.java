/*
 * Checks what starting the app logs and prefetches. Answering the consent form sets every Firebase
 * consent type to granted or denied, and a refusal also turns off ad personalization. Either
 * answer leaves a rewarded ad and an interstitial ad cached. Without network the consent update
 * fails, denial and disabled personalization are logged, and no rewarded ad loads.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.junit.Test;

/** Start and consent. */
public class StartTest extends AppHarness {
	/**
	 * The exact text of setConsent's log line, whose map is sorted into the enum's declaration
	 * order.
	 */
	private static final String GRANTED = "consent {AD_STORAGE=GRANTED, ANALYTICS_STORAGE=GRANTED, AD_USER_DATA=GRANTED, AD_PERSONALIZATION=GRANTED}";
	private static final String DENIED = "consent {AD_STORAGE=DENIED, ANALYTICS_STORAGE=DENIED, AD_USER_DATA=DENIED, AD_PERSONALIZATION=DENIED}";

	private static void assertStarted(String consent, List<String> adsLog) {
		assertEquals(List.of(consent), logs("FirebaseAnalytics"));
		assertEquals(adsLog, logs("MobileAds"));
	}

	@Test
	public void consentGivenGrantsAllAndPrefetchesPersonalizedAds() throws Exception {
		startWithAds(true);
		assertStarted(GRANTED, List.of());
		assertNotNull(AdManager.getInstance().rewardedAd);
		assertNotNull(AdManager.getInstance().interstitialAd);
	}

	@Test
	public void consentRefusedDeniesAllAndPrefetchesNonPersonalizedAds() throws Exception {
		startWithAds(false);
		assertStarted(DENIED, List.of("personalization DISABLED"));
		assertNotNull(AdManager.getInstance().rewardedAd);
		assertNotNull(AdManager.getInstance().interstitialAd);
		// The next start reads the stored OBTAINED status.
		new ConsentManager().init(activity);
		idle();
		assertEquals(List.of(DENIED, DENIED), logs("FirebaseAnalytics"));
	}

	@Test
	public void updateWithoutNetworkFollowsCanRequestAds() throws Exception {
		setNetwork(false);
		start();
		awaitAds();
		assertStarted(DENIED, List.of("personalization DISABLED"));
		assertNull(AdManager.getInstance().rewardedAd);
	}
}
