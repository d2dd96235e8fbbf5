// Stand-in for the consent SDK (User Messaging Platform, not on Maven Central), under the names that ConsentManager imports: its entry point and consent form.
package F0;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

public final class f_2 {
	/** The consent information of this app. */
	public static c_2 a(Context context) {
		return new c_2(context);
	}

	/** Shows the consent form while consent is required (status 2); otherwise calls the listener at once. */
	public static void b(Activity activity, c_2.DoneListener listener) {
		c_2 information = a(activity);
		if (information.getConsentStatus() != 2) {
			listener.done(null);
			return;
		}
		Log.i("Consent", "consent form shown");
		new AlertDialog.Builder(activity)
				.setMessage("我們想使用您的資料來顯示個人化廣告。")
				.setPositiveButton("同意", (dialog, which) -> information.choose(true, listener))
				.setNegativeButton("不同意", (dialog, which) -> information.choose(false, listener))
				.setCancelable(false)
				.show();
	}
}
