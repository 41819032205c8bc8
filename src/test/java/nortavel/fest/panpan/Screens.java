package nortavel.fest.panpan;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.igexin.sdk.PushManager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Drives the app's screens under Robolectric as a user would, against the stand-ins. */
final class Screens {
	/** Lets the app run for about ms: main looper tasks, delayed messages and network answers. */
	static void settle(long ms) {
		for (long t = 0; t < ms; t += 50) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	/** Lets the app run until done holds, for at most 10 seconds. */
	static void until(BooleanSupplier done) {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			settle(50);
		}
	}

	/** Creates, starts and resumes the screen the intent names. */
	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static <T extends Activity> T open(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	/** Opens the screen that from started last, as the system would. */
	static Activity follow(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen started from " + from.getClass().getSimpleName(), next);
		try {
			return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	static void tap(Activity screen, int id) {
		View view = screen.findViewById(id);
		assertNotNull("no view " + id, view);
		view.performClick();
		settle(100);
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Starts the stand-in and logs in to its main host under a fresh channel, as a LOGIN answer
	 * leaves the app. The push stand-in's client id, which an earlier test's start may have logged
	 * in, is logged out and its queued pushes dropped, so that they reach no screen of this test.
	 */
	static void loggedIn() throws Exception {
		StandIn.start();
		Field clientId = PushManager.class.getDeclaredField("CLIENT_ID");
		clientId.setAccessible(true);
		String pushChannel = (String) clientId.get(null);
		send(pushChannel, "LOGINOUT", StandIn.USER, StandIn.PASSWORD);
		send(pushChannel, "LOGINOUT", StandIn.CHILD_USER, StandIn.CHILD_PASSWORD);
		new URL(System.getProperty(SystemValue.SERVER) + "/push?clientid=" + pushChannel).openStream().close();
		SystemValue.channelId = "test-" + System.nanoTime();
		SystemValue.HOST_ID = StandIn.HOST;
		SystemValue.HOST_ID_main = StandIn.HOST;
		SystemValue.user = SystemValue.user_main = SystemValue.strtounicode(StandIn.USER);
		SystemValue.password = SystemValue.password_main = StandIn.PASSWORD;
		send(SystemValue.channelId, "LOGIN", StandIn.USER, StandIn.PASSWORD);
	}

	private static void send(String channel, String action, String user, String password) {
		final String[] answer = new String[1];
		RcvNetData http = new RcvNetData();
		http.Interface(buf -> answer[0] = buf);
		http.GET(SystemValue.Encode(channel, "", SystemValue.data(action, "HOST_APP", SystemValue.strtounicode(user),
				password), SystemValue.GetType, SystemValue.NORMOLTIMEOUT, null));
		until(() -> answer[0] != null);
	}

	private Screens() {
	}
}
