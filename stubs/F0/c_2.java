// Stand-in for the consent SDK (User Messaging Platform, not on Maven Central), under the names that ConsentManager imports: the consent information, kept in the app's SharedPreferences.
package F0;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

public final class c_2 {
	public interface UpdateListener {
		void updated();
	}

	/** Gets the error, or null when there is none. */
	public interface DoneListener {
		void done(e_2 error);
	}

	private final Context context;
	private final SharedPreferences preferences;

	c_2(Context context) {
		this.context = context;
		preferences = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
	}

	/** Answers on the main thread: an error without an active network, else an unknown status becomes 2. */
	public void requestConsentInfoUpdate(Activity activity, d_2 parameters, UpdateListener onUpdated, DoneListener onError) {
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		boolean online = network != null && network.isConnected();
		new Handler(Looper.getMainLooper()).post(() -> {
			if (!online) {
				onError.done(new e_2("no network"));
				return;
			}
			if (getConsentStatus() == 0) {
				preferences.edit().putInt("status", 2).apply();
			}
			onUpdated.updated();
		});
	}

	/** 0 unknown, 1 not required, 2 required, 3 obtained. */
	public int getConsentStatus() {
		return preferences.getInt("status", 0);
	}

	/** True once consent is not required or obtained, whatever the user chose in the form. */
	public boolean canRequestAds() {
		return getConsentStatus() == 1 || getConsentStatus() == 3;
	}

	/** Stores the choice as the TCF purpose flags (purposes 1 to 10) in the default preferences. */
	void choose(boolean consent, DoneListener listener) {
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString("IABTCF_PurposeConsents", consent ? "1111111111" : "0000000000").apply();
		preferences.edit().putInt("status", 3).apply();
		listener.done(null);
	}
}
