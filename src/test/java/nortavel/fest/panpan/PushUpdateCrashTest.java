/*
 * Drives the app under Robolectric through push registration, the update offer with its download
 * and install, pushed payloads, and the crash handler, and checks the static state in SystemValue
 * after each step. Work finishes on background threads, so the tests poll with Screens.until and
 * Screens.settle instead of asserting at once. updateOffered and installerStarted read the latest
 * dialog and the started activities from Robolectric shadows. push hands a payload to the intent
 * service's receive callback. After each test, the update fields and FileProvider's path cache are
 * reset.
 */
package nortavel.fest.panpan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.PowerManager;
import android.support.v4.content.FileProvider;

import com.igexin.sdk.message.GTTransmitMessage;
import com.milenor.nortavel.exception.MyApplication;
import com.milenor.nortavel.exception.UncaughtException;
import com.nortavel.fest.download.progress_view;
import com.nortavel.fest.nortavel.Getui.NortavelIntentService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nortavel.fest.panpan.file.FileUtil;

/**
 * Push registration and the app update and the crash handler, with the rules they rest on:
 * the checks a pushed payload passes, and the version compare of the update.
 */
@RunWith(RobolectricTestRunner.class)
public class PushUpdateCrashTest {
	/**
	 * No update offer is left for the tests that open the Home tab after these, and the file provider forgets the paths
	 * it read, which lie in this test's own storage.
	 */
	@After
	public void noOffer() throws Exception {
		SystemValue.service_version = "";
		SystemValue.app_downloadurl = "";
		// sCache is a private static field of FileProvider, so it is reached by reflection;
		// get(null) reads it because it is static.
		Field paths = FileProvider.class.getDeclaredField("sCache");
		paths.setAccessible(true);
		((Map<?, ?>) paths.get(null)).clear();
	}

	/** The push client id registers at logURL, which offers a newer version; it is downloaded and installed. */
	@Test
	public void pushRegistrationAndUpdate() throws Exception {
		// StandIn is started first and both update fields are emptied, so the wait below can only
		// end on the value the registration brings back.
		StandIn.start();
		SystemValue.service_version = "";
		SystemValue.app_downloadurl = "";
		Screens.open(StartActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
		// The start screen sets service_version asynchronously after the client id registers, so
		// asserting straight away would race it.
		Screens.until(() -> !SystemValue.service_version.equals(""));
		assertEquals("180301", SystemValue.service_version);
		// The download url is the server base from the SERVER system property followed by the apk
		// path.
		assertEquals(System.getProperty(SystemValue.SERVER) + "/apk/panpan.apk", SystemValue.app_downloadurl);

		Screens.loggedIn();
		MainActivity main = Screens.open(MainActivity.class);
		// Only a showing dialog whose message is the latest-version string counts as the offer;
		// other dialogs of Home do not end the wait.
		Screens.until(() -> updateOffered(main));
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.Checktothelatestversion), shadowOf(offer).getMessage());
		// The negative button is the one that accepts the update: the download and the installer
		// must follow this click.
		offer.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		final Intent[] installer = new Intent[1];
		// installerStarted drains the queue of started activities, so the array cell keeps the
		// intent the lambda found; without it, a found intent would be lost between polls.
		Screens.until(() -> (installer[0] = installerStarted(main)) != null);
		assertNotNull("installer started", installer[0]);
		assertEquals("application/vnd.android.package-archive", installer[0].getType());
		// Handed on through the app's file provider, as Android 7 and newer require.
		assertEquals("content", installer[0].getData().getScheme());
		assertTrue((installer[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		// The content path maps to nortavel/180301nortavel.apk under external storage, the file
		// name being the offered version followed by nortavel.apk.
		assertEquals("/download/nortavel/180301nortavel.apk", installer[0].getData().getPath());
		File apk = new File(Environment.getExternalStorageDirectory(), "nortavel/180301nortavel.apk");
		InputStream served = new URL(SystemValue.app_downloadurl).openStream();
		// Byte-for-byte equality with what the server serves at the download url shows the whole
		// file was written.
		assertArrayEquals(served.readAllBytes(), Files.readAllBytes(apk.toPath()));
		served.close();
		// A progress of 100 shows the progress view was driven to completion along with the
		// download.
		assertEquals(100, ((progress_view) main.findViewById(R.id.circleProgressBar)).getProgress());
	}

	/** With the screen off the installer shows over the lock screen, which is on again when the Home tab is back. */
	@Test
	public void updateWithTheScreenOff() throws Exception {
		Screens.loggedIn();
		// Setting the offer directly skips registration; 180301 is the version the first test
		// shows is offered as an update, so Home offers it on setup.
		SystemValue.service_version = "180301";
		SystemValue.app_downloadurl = System.getProperty(SystemValue.SERVER) + "/apk/panpan.apk";
		Context app = RuntimeEnvironment.getApplication();
		// A non-interactive power state sends the app down its screen-off path, where the keyguard
		// is disabled around starting the installer.
		shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
		KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
		Screens.until(() -> updateOffered(home.get()));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Waiting for the keyguard to go off first ensures the installer has been started before
		// it is looked for.
		Screens.until(() -> !shadowOf(keyguard.newKeyguardLock("test")).isEnabled());
		assertNotNull("installer started", installerStarted(home.get()));
		assertFalse("no lock screen over the installer", shadowOf(keyguard.newKeyguardLock("test")).isEnabled());
		// Pausing and resuming Home is the step that must turn the lock screen on again; the
		// assertion after it checks this.
		home.pause().resume();
		assertTrue("the lock screen is on again", shadowOf(keyguard.newKeyguardLock("test")).isEnabled());
	}

	/** The update's version compare: an offer of the version the app already is is no update. */
	@Test
	public void noUpdateForTheSameVersion() throws Exception {
		// Takes the part of app_banben after its first dash; for a value "a-b-c" this gives "b".
		// So the offer is the app's own version.
		SystemValue.service_version = aboutme_activity.app_banben.split("-")[1];
		SystemValue.app_downloadurl = "/apk/panpan.apk";
		Screens.loggedIn();
		MainActivity main = Screens.open(MainActivity.class);
		// The child-user operation flag for the host shows that Home finished its start-up work.
		// settle then leaves time for a dialog, so asserting that none appeared is meaningful.
		Screens.until(() -> SystemValue.CHILDUSEROPERATION.containsKey(StandIn.HOST));
		Screens.settle(300);
		assertTrue("no update offered", !updateOffered(main));
	}

	/**
	 * The checks a pushed payload passes: only JSON for a host of a stored account is taken; an alarm of the main or a
	 * child host is stored in that host's history and broadcast, with the pushed time or, without one, the time now.
	 */
	@Test
	public void pushPayloadChecks() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The main account is stored as the app stores a login, so StandIn.HOST counts as a host
		// of a stored account.
		app.getSharedPreferences(SystemValue.ShareMainUser, Context.MODE_PRIVATE).edit()
				.putString(SystemValue.ShareMainUserName, SystemValue.strtounicode(StandIn.USER))
				.putString(SystemValue.ShareMainUserPassword, StandIn.PASSWORD)
				.putString(SystemValue.ShareMainUserHostId, StandIn.HOST).commit();
		SystemValue.HOST_ID_main = StandIn.HOST;
		// The child list of the main host is one comma-separated entry: user, password, child host
		// id.
		app.getSharedPreferences(SystemValue.CHILDUSER + StandIn.HOST, Context.MODE_PRIVATE).edit().putString(
				SystemValue.CHILDUSER, SystemValue.strtounicode(StandIn.CHILD_USER) + "," + StandIn.CHILD_PASSWORD + ","
						+ StandIn.CHILD_HOST).commit();
		FileUtil mainHistory = new FileUtil("nortavel", StandIn.HOST + "smsmessage.txt");
		FileUtil childHistory = new FileUtil("nortavel", StandIn.CHILD_HOST + "smsmessage.txt");
		// Both histories start empty, so any later non-empty read is a write made in this test.
		mainHistory.writeGeneralFile("", false);
		childHistory.writeGeneralFile("", false);
		// Every media source reports a 300 ms duration with no preparation delay, so a MediaPlayer
		// prepared under the shadow has media info to use.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
		NortavelIntentService service = new NortavelIntentService();
		String text = SystemValue.strtounicode("Hall motion");

		// Plain comma text, not JSON, must be ignored.
		push(service, StandIn.HOST + ",ARMSMS,21," + text + ",2018-3-5 10:0:0");
		// JSON whose hostid belongs to no stored account must also be ignored.
		push(service, "{\"message\":\"FFFF000000000000,ARMSMS,21," + text + ",2018-3-5 10:0:0\",\"hostid\":\"FFFF000000000000\"}");
		Screens.settle(300);
		// After both rejected payloads, nothing is written to the history and nothing is
		// broadcast.
		assertEquals("", mainHistory.readGeneralFile());
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());

		// Accepted: the history line is the decoded text followed by the pushed time, as in "Hall
		// motion,2018-3-5 10:0:0".
		push(service, json(StandIn.HOST, StandIn.HOST + ",ARMSMS,21," + text + ",2018-3-5 10:0:0"));
		Screens.until(() -> !mainHistory.readGeneralFile().equals(""));
		assertEquals("Hall motion,2018-3-5 10:0:0", mainHistory.readGeneralFile());
		List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertEquals("guangbo", broadcasts.get(0).getAction());
		assertEquals("Hall motion", broadcasts.get(0).getStringExtra("message"));
		assertEquals("2018-3-5 10:0:0", broadcasts.get(0).getStringExtra("time"));

		// This alarm has no time field, so the child history gets the current time in a format
		// with a four-digit year followed by 年 and ending in 秒.
		push(service, json(StandIn.CHILD_HOST, StandIn.CHILD_HOST + ",ARMSMS,3," + text));
		Screens.until(() -> !childHistory.readGeneralFile().equals(""));
		assertTrue(childHistory.readGeneralFile(), childHistory.readGeneralFile().matches("Hall motion,\\d{4}年.*秒"));

		final List<String> others = new ArrayList<String>();
		// An SPP message is not an alarm; the whole payload is handed to the push interface, which
		// others::add collects. It is reset to null afterwards so the static listener does not
		// reach other tests.
		NortavelIntentService.setPushInterface(others::add);
		String state = json(StandIn.HOST, StandIn.HOST + ",SPP,9,1");
		push(service, state);
		Screens.settle(100);
		NortavelIntentService.setPushInterface(null);
		assertEquals(List.of(state), others);
	}

	/** The app's start installs the crash handler: a crash is logged, added to nortavel/crash.txt, handed on. */
	@Test
	public void crashHandler() throws Exception {
		// The application's onCreate has already run before the test, so the default handler must
		// already be the app's.
		Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
		assertTrue(String.valueOf(installed), installed instanceof UncaughtException);
		FileUtil crashes = new FileUtil("nortavel", "crash.txt");
		crashes.writeGeneralFile("an earlier crash\n", false);
		final List<Throwable> handedOn = new ArrayList<Throwable>();
		// This lambda is set before onCreate runs again, so the handler that onCreate installs
		// finds the lambda as the current default and passes the crash on to it.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn.add(e));
		// nanoTime makes the message unique, so finding it in the file or the log cannot match
		// text from an earlier run.
		RuntimeException crash = new IllegalStateException("crash " + System.nanoTime());
		try {
			((MyApplication) RuntimeEnvironment.getApplication()).onCreate();
			Thread thread = new Thread(() -> {
				throw crash;
			}, "crashing-thread");
			thread.start();
			thread.join();
		} finally {
			// The default is cleared and onCreate runs again, so later tests get the app's handler
			// without this test's lambda behind it.
			Thread.setDefaultUncaughtExceptionHandler(null);
			((MyApplication) RuntimeEnvironment.getApplication()).onCreate();
		}
		assertEquals(List.of(crash), handedOn);
		String file = crashes.readGeneralFile();
		// The earlier content is still at the start, so the crash is appended; the thread's name
		// and the message are both recorded.
		assertTrue(file, file.startsWith("an earlier crash\n") && file.contains("crashing-thread")
				&& file.contains(crash.getMessage()));
		assertTrue(ShadowLog.getLogsForTag("UncaughtException").get(0).msg.contains(crash.getMessage()));
	}

	/**
	 * String.valueOf turns a null message into "null", which never matches the offer text, so a
	 * dialog without a message counts as no offer.
	 */
	private static boolean updateOffered(MainActivity main) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog != null && dialog.isShowing()
				&& main.getString(R.string.Checktothelatestversion).equals(String.valueOf(shadowOf(dialog).getMessage()));
	}

	private static Intent installerStarted(MainActivity main) {
		// Each getNextStartedActivity call removes an intent from the queue, so intents ahead of
		// the VIEW one are consumed. null means no installer has been started yet.
		for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null;) {
			if (Intent.ACTION_VIEW.equals(next.getAction())) {
				return next;
			}
		}
		return null;
	}

	/**
	 * The host id and message go into the JSON as they are, so they must hold no quote or
	 * backslash.
	 */
	private static String json(String hostId, String message) {
		return "{\"message\":\"" + message + "\",\"hostid\":\"" + hostId + "\"}";
	}

	/** Hands a payload to the service as the push SDK does. */
	private static void push(NortavelIntentService service, String payload) {
		// The payload is UTF-8 encoded, so the service reads back the same text, including the
		// encoded names.
		service.onReceiveMessageData(RuntimeEnvironment.getApplication(), new GTTransmitMessage("appid", "task", "msg",
				payload.getBytes(StandardCharsets.UTF_8), "nortavel.fest.panpan", "cid"));
	}
}
