package app.ads;

import android.preference.PreferenceManager;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cocos2dx.javascript.AppActivity;

/**
 * Maps the consent outcome to Firebase Analytics consent flags and starts ads in personalized or
 * non-personalized mode. Only the first outcome per instance takes effect.
 */
public class ConsentManager {
	private static ConsentManager instance;
	private final AtomicBoolean initialized = new AtomicBoolean(false);
	private ConsentInformation consentInformation;
	private AppActivity activity;
	public ConsentManager() {
	}
	private void onConsentInfoUpdated (FormError formError){
		updateAnalyticsConsent(consentInformation.canRequestAds());
	}

	public static ConsentManager getInstance() {
		if (instance == null) {
			instance = new ConsentManager();
		}
		return instance;
	}
	private void updateAnalyticsConsent(boolean canAsk) {
		// Only the first consent decision is applied.
		if (initialized.getAndSet(true)) {
			return;
		}
		// canRequestAds stays true when the user declines in the form, so the choice is read from the
		// TCF purpose flags that the form stores: personalized ads need purposes 1, 3 and 4. No flags
		// means consent was not required. All four consent types are always set together, either
		// all GRANTED or all DENIED, so a mixed state never occurs.
		String purposes = PreferenceManager.getDefaultSharedPreferences(activity).getString("IABTCF_PurposeConsents", null);
		if (canAsk && (purposes == null || purposes.matches("1.11.*"))) {
			Map<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> consent = new HashMap<>();
			consent.put(FirebaseAnalytics.ConsentType.AD_STORAGE, FirebaseAnalytics.ConsentStatus.GRANTED);
			consent.put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, FirebaseAnalytics.ConsentStatus.GRANTED);
			consent.put(FirebaseAnalytics.ConsentType.AD_USER_DATA, FirebaseAnalytics.ConsentStatus.GRANTED);
			consent.put(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION, FirebaseAnalytics.ConsentStatus.GRANTED);
			FirebaseAnalytics.getInstance(activity).setConsent(consent);
			AdManager.getInstance().initAds();
		} else {
			Map<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> consent = new HashMap<>();
			consent.put(FirebaseAnalytics.ConsentType.AD_STORAGE, FirebaseAnalytics.ConsentStatus.DENIED);
			consent.put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, FirebaseAnalytics.ConsentStatus.DENIED);
			consent.put(FirebaseAnalytics.ConsentType.AD_USER_DATA, FirebaseAnalytics.ConsentStatus.DENIED);
			consent.put(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION, FirebaseAnalytics.ConsentStatus.DENIED);
			FirebaseAnalytics.getInstance(activity).setConsent(consent);
			AdManager.getInstance().initAdsNonPersonalized();
		}
	}
	/**
	 * Dismissal and errors both go through onConsentInfoUpdated, so the error argument is ignored
	 * and consent follows canRequestAds either way.
	 */
	private void onConsentFormDismissed(FormError formError) {
		onConsentInfoUpdated(formError);
	}
	private void loadConsentForm(AppActivity context) {
		UserMessagingPlatform.loadAndShowConsentFormIfRequired(
				context,
				this::onConsentFormDismissed);
	}
	private void onConsentError(FormError requestConsentError) {
		// Consent gathering failed.
		onConsentInfoUpdated(requestConsentError);
	}

	/**
	 * activity must be set before any consent decision, because updateAnalyticsConsent passes it
	 * to FirebaseAnalytics.getInstance.
	 */
	public void init(AppActivity context) {
		activity = context;
		ConsentRequestParameters params = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();
		consentInformation = UserMessagingPlatform.getConsentInformation(context);
		consentInformation.requestConsentInfoUpdate(
				context,
				params,
				() -> loadConsentForm(context),
				this::onConsentError);
		int consentStatus = consentInformation.getConsentStatus();
		// NOT_REQUIRED grants consent directly and OBTAINED defers to canRequestAds. Any other status
		// leaves the decision to the callbacks, and later callbacks become no-ops once a decision
		// is made.
		if (consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED) {
			updateAnalyticsConsent(true);
		} else if (consentStatus == ConsentInformation.ConsentStatus.OBTAINED) {
			updateAnalyticsConsent(consentInformation.canRequestAds());
		}
	}

}
