package app.ads;

import F0.c_2;
import F0.d_2;
import F0.e_2;
import F0.f_2;

import android.preference.PreferenceManager;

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
	private c_2 consentForm;
	private AppActivity activity;
	public ConsentManager() {
	}
	private void onConsentInfoUpdated (e_2 e){
		boolean canAsk = consentForm.canRequestAds();
		updateAnalyticsConsent(canAsk);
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
	private void onConsentFormDismissed(e_2 formError) {
		onConsentInfoUpdated(formError);
	}
	private void loadConsentForm(AppActivity context) {
		f_2.b(
				context,
				this::onConsentFormDismissed);
	}
	private void onConsentError(e_2 requestConsentError) {
		// Consent gathering failed.
		onConsentInfoUpdated(requestConsentError);
	}

	/**
	 * activity must be set before any consent decision, because updateAnalyticsConsent passes it
	 * to FirebaseAnalytics.getInstance.
	 */
	public void init(AppActivity context) {
		activity = context;
		d_2 params = new d_2.a_2().b(false).a();
		consentForm = f_2.a(context);
		consentForm.requestConsentInfoUpdate(
				context,
				params,
				() -> loadConsentForm(context),
				this::onConsentError);
		int consentStatus = consentForm.getConsentStatus();
		// Status 1 grants consent directly and status 3 defers to canRequestAds. Any other status
		// leaves the decision to the callbacks, and later callbacks become no-ops once a decision
		// is made.
		if (consentStatus == 1) {
			updateAnalyticsConsent(true);
		} else if (consentStatus == 3) {
			boolean canRequest = consentForm.canRequestAds();
			updateAnalyticsConsent(canRequest);
		}
	}

}
