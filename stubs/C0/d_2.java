// Stand-in for the Play in-app review SDK (not on Maven Central), under the names that NativeBridge imports: its factory.
package C0;

import android.content.Context;

public final class d_2 {
	public static c_2 a(Context context) {
		return new c_2(context);
	}
}
