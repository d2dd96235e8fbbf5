// Stand-in for the Play in-app review SDK (not on Maven Central), under the names that NativeBridge imports: the review manager. The review screen itself belongs to the Play Store app.
package C0;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class c_2 {
	private final Context context;

	c_2(Context context) {
		this.context = context;
	}

	/** Requests a review: it succeeds only when the Play Store app is installed. */
	public Task<b_2> b() {
		try {
			context.getPackageManager().getPackageInfo("com.android.vending", 0);
			return Tasks.forResult(new b_2());
		} catch (PackageManager.NameNotFoundException e) {
			return Tasks.forException(e);
		}
	}

	/** Launches the review flow. */
	public Task<Void> a(Activity activity, b_2 reviewInfo) {
		Log.i("ReviewManager", "review flow launched");
		return Tasks.forResult(null);
	}
}
