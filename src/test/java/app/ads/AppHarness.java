package app.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import org.cocos2dx.javascript.AppActivity;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Starts AppActivity as the game does, with the app's singletons new for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
	AppActivity activity;

	/** JUnit makes a new instance for each test, before the subclass's fields are set. */
	AppHarness() {
		for (Class<?> type : new Class<?>[] {AdManager.class, ConsentManager.class, NativeBridge.class,
				AdSessionManager.class, ConfigLoader.class, LoadingIndicator.class}) {
			try {
				Field instance = type.getDeclaredField("instance");
				instance.setAccessible(true);
				instance.set(null, null);
			} catch (ReflectiveOperationException e) {
				throw new AssertionError(e);
			}
		}
	}

	void start() {
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		idle();
	}

	/** Starts the app, answers the consent form and waits for MobileAds' answer and the prefetch. */
	void startWithAds(boolean consent) throws InterruptedException {
		start();
		answerConsent(consent);
	}

	static void answerConsent(boolean consent) throws InterruptedException {
		ShadowAlertDialog.getLatestAlertDialog().getButton(consent ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
		awaitAds();
	}

	/** MobileAds is initialized on a background thread that posts its answer to the main thread. */
	static void awaitAds() throws InterruptedException {
		for (int i = 0; i < 500 && !AdManager.getInstance().initialized; i++) {
			Thread.sleep(10);
			idle();
		}
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void setNetwork(boolean online) {
		ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	static Dialog latestDialog() {
		return ShadowDialog.getLatestDialog();
	}

	static void click(int id) {
		latestDialog().findViewById(id).performClick();
		idle();
	}

	static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
	}
}
