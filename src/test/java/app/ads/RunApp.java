/*
 * Only boots AppActivity in Robolectric and drains the main looper once, asserting nothing, so it
 * passes unless startup throws.
 */
package app.ads;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app in Robolectric: mvn -q test -Dtest=RunApp. */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
	@Test
	public void run() {
		Robolectric.buildActivity(AppActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
