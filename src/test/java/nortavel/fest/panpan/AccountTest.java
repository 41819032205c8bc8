/*
 * Drives the login, gesture-lock and saved-user screens end to end under Robolectric, against the
 * server that StandIn.start() brings up before each test. Each test starts from cleared
 * SystemValue credentials and a new channel id, then seeds prefs through english() and saved() as
 * it needs them. A screen started for a result is caught from the starting activity's shadow,
 * opened by hand with that same intent, and its result handed back through result(). Gestures are
 * real touch streams on the pad view. Saved users live as one string under "user" in prefs
 * "infor": records of host, encoded user, password and gesture, separated by ';'.
 */
package nortavel.fest.panpan;

import static nortavel.fest.panpan.Screens.follow;
import static nortavel.fest.panpan.Screens.open;
import static nortavel.fest.panpan.Screens.settle;
import static nortavel.fest.panpan.Screens.tap;
import static nortavel.fest.panpan.Screens.toast;
import static nortavel.fest.panpan.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zijunlin.Zxing.Demo.CaptureActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import nortavel.fest.panpan.cammer.monitoringActivity;
import standin.HostAccessPoint;

/**
 * The start and account jobs through the app's own screens, against the cloud
 * server stand-in; then the rules they rest on: the password format, the saved-user records in
 * prefs "infor" and the gesture compare. Native graphics: the QR scanner decodes a real image.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest {
	/**
	 * One saved-user record without its gesture; the tests append ",159" or similar to it, so a
	 * full record reads host, user through strtounicode, password, gesture.
	 */
	private static final String PANPAN = StandIn.HOST + "," + SystemValue.strtounicode(StandIn.USER) + ","
			+ StandIn.PASSWORD;
	/**
	 * The same kind of record for the child host; savedUsers puts it first, so it sits at index 0
	 * of the picker.
	 */
	private static final String COTTAGE = StandIn.CHILD_HOST + "," + SystemValue.strtounicode(StandIn.CHILD_USER) + ","
			+ StandIn.CHILD_PASSWORD;

	@Before
	public void setUp() throws Exception {
		StandIn.start();
		// A new channel for each test, so that a login another test made on the server cannot show
		// up in this test's READ answers.
		SystemValue.channelId = "test-" + System.nanoTime();
		// Every test starts with no host, user, password or gesture in the statics the screens
		// read.
		SystemValue.HOST_ID = SystemValue.user = SystemValue.password = SystemValue.lockpassword = "";
		// The screens read and write saved users through SystemValue.sp, so the assertions on it
		// see exactly what they stored.
		SystemValue.sp = prefs("infor");
	}

	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/** The language chosen before, so that the login screen does not ask for it. */
	private static void english() {
		// With a language already stored, the login screen skips its language chooser, which test
		// language() relies on being shown.
		prefs(SystemValue.LanuageFlag).edit().putString(SystemValue.LanuageFlag, SystemValue.English).commit();
	}

	private static void saved(String users) {
		prefs("infor").edit().putString("user", users).commit();
	}

	private static Activity login() {
		// NOUSER is the action that opens the plain login screen.
		return open(LandActivity.class, new Intent().putExtra("ACTION", "NOUSER"));
	}

	private static Activity lock(String action) {
		return open(mainlock.class, new Intent().putExtra("ACTION", action));
	}

	/** Waits for the screen that from starts for a result. */
	private static IntentForResult forResult(Activity from) {
		// Polls at most 200 times with 50 ms of settling each, about ten seconds, because the
		// request for a result comes only after the server has answered.
		IntentForResult started = null;
		for (int i = 0; i < 200 && started == null; i++) {
			settle(50);
			started = shadowOf(from).getNextStartedActivityForResult();
		}
		assertNotNull("nothing started for a result from " + from.getClass().getSimpleName(), started);
		return started;
	}

	/** Hands the result of screen, which from started for a result, back to from. */
	private static void result(Activity from, IntentForResult started, Activity screen) {
		// The screen must already have finished, else its result code and intent are not final;
		// the original intent is passed so the request code matches.
		assertTrue(screen.isFinishing());
		shadowOf(from).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}

	/** Waits for the next screen that from starts; gives back its class name. */
	private static String next(Activity from) {
		// Peeking waits without consuming; getNextStartedActivity then takes the intent, so a
		// second call sees the screen after it.
		until(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen started from " + from.getClass().getSimpleName(), next);
		return next.getComponent().getClassName();
	}

	/**
	 * A finger on the lock screen's pad: down at the first point, moving through the others, up.
	 * The pad sees touches only when it draws, so it is drawn after each event.
	 */
	private static void touch(Activity lock, float[]... points) {
		View pad = lock.findViewById(R.id.mainlock);
		Canvas canvas = new Canvas(Bitmap.createBitmap(pad.getWidth(), pad.getHeight(), Bitmap.Config.ARGB_8888));
		long t = SystemClock.uptimeMillis();
		// The loop runs one step more than there are points: with three points it sends DOWN at
		// the first, MOVE at the second and third, and UP again at the third. Each event is 1 ms
		// later than the one before.
		for (int i = 0; i <= points.length; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i < points.length ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
			float[] p = points[Math.min(i, points.length - 1)];
			pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, p[0], p[1], 0));
			pad.draw(canvas);
		}
		settle(100);
	}

	/** Draws the gesture through the dots 1-9 at the centres lockback lays them out at. */
	private static void gesture(Activity lock, int... dots) {
		View pad = lock.findViewById(R.id.mainlock);
		// Worked example for a 500×800 pad: b = 100, so the columns sit at x 100, 250 and 400 and
		// the rows at y 250, 400 and 550. All divisions are integer divisions.
		int w = pad.getWidth(), h = pad.getHeight(), b = w / 5;
		float[] xs = { w / 10 + b / 2, w / 2, w - b / 2 - w / 10 };
		float[] ys = { h / 4 + b / 2, h / 2, h - b / 2 - h / 4 };
		float[][] points = new float[dots.length][];
		for (int i = 0; i < dots.length; i++) {
			// Dots count row by row from 1: dot 6 gives column (6 − 1) % 3 = 2 and row (6 − 1) / 3
			// = 1, the right end of the middle row.
			points[i] = new float[] { xs[(dots[i] - 1) % 3], ys[(dots[i] - 1) / 3] };
		}
		touch(lock, points);
	}

	/** Taps the user name that the pad draws above the dots: the saved-user picker opens. */
	private static choseuser users(Activity lock) {
		View pad = lock.findViewById(R.id.mainlock);
		// A single point gives DOWN and UP at the same place, a tap a fifth of the way down the
		// pad.
		touch(lock, new float[] { pad.getWidth() / 2, pad.getHeight() / 5 });
		return (choseuser) ShadowDialog.getLatestDialog();
	}

	private static void ok() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle(100);
	}

	private static void item(int which) {
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
		settle(100);
	}

	/** The code of the stand-in's answer to a READ of the main host on this channel. */
	private static String readCode() throws Exception {
		final String[] answer = new String[1];
		RcvNetData http = new RcvNetData();
		http.Interface(buf -> answer[0] = buf);
		// A READ of MAXID sent with no Context; savedUsers reads code "0" while its channel is
		// logged in and "3" once the deleted record has logged it out.
		http.GET(SystemValue.Encode(SystemValue.channelId, StandIn.HOST, SystemValue.data("READ", "MAXID", "1"),
				SystemValue.GetType, SystemValue.NORMOLTIMEOUT, null));
		until(() -> answer[0] != null);
		return new JSONObject(answer[0]).getString("code");
	}

	@Test
	public void start() throws Exception {
		// StartActivity makes its "nortavel" folder only on mounted storage, which the next
		// assertion checks for.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity start = open(StartActivity.class);
		assertEquals(LandActivity.class.getName(), next(start));
		assertTrue(new File(Environment.getExternalStorageDirectory(), "nortavel").isDirectory());

		saved(PANPAN + ",159");
		Activity again = open(StartActivity.class);
		// Peeks before next() consumes the intent, so that the ACTION extra can be read first.
		until(() -> shadowOf(again).peekNextStartedActivity() != null);
		assertEquals("GetGesturesPassword", shadowOf(again).peekNextStartedActivity().getStringExtra("ACTION"));
		assertEquals(mainlock.class.getName(), next(again));
	}

	@Test
	public void language() throws Exception {
		Activity land = login();
		// With no language stored, the chooser's first item stores Chinese and the screen comes
		// back with the Chinese label on the login button.
		item(0);
		ok();
		Activity chinese = follow(land);
		assertEquals("登录", ((Button) chinese.findViewById(R.id.land)).getText().toString());
		assertEquals(SystemValue.Chinese, prefs(SystemValue.LanuageFlag).getString(SystemValue.LanuageFlag, ""));

		// Clearing the flag brings the chooser back; its second item gives English.
		prefs(SystemValue.LanuageFlag).edit().clear().commit();
		land = login();
		item(1);
		ok();
		assertEquals("Log in", ((Button) follow(land).findViewById(R.id.land)).getText().toString());
	}

	@Test
	public void logIn() throws Exception {
		english();
		Activity land = login();
		EditText user = land.findViewById(R.id.user), password = land.findViewById(R.id.password);
		// Nothing typed: the empty user name is caught by the screen before any request is sent.
		tap(land, R.id.land);
		assertEquals(land.getString(R.string.PleaseEntertheUsername), toast());
		user.setText(StandIn.USER);
		password.setText("12345679");
		tap(land, R.id.land);
		// The server's refusal arrives on its own thread, so the test waits for a second toast and
		// then reads the server's own message.
		until(() -> ShadowToast.shownToastCount() == 2);
		assertEquals("Wrong user name or password", toast());

		password.setText(StandIn.PASSWORD);
		tap(land, R.id.land);
		IntentForResult set = forResult(land);
		assertEquals("SetGesturesPassword", set.intent.getStringExtra("ACTION"));
		Activity lock = open(mainlock.class, set.intent);
		// The new gesture is drawn twice; with both the same, its dots 1236 are appended to the
		// record as its fourth field.
		gesture(lock, 1, 2, 3, 6);
		gesture(lock, 1, 2, 3, 6);
		result(land, set, lock);
		assertEquals(PANPAN + ",1236", SystemValue.sp.getString("user", ""));
		assertEquals(TabBarActivity.class.getName(), next(land));

		Activity later = login();
		// Nothing is typed this time: the login goes through on what the first login left behind,
		// and because the record already exists no gesture is asked for.
		tap(later, R.id.land);
		assertEquals(TabBarActivity.class.getName(), next(later));
	}

	@Test
	public void logInByQr() throws Exception {
		english();
		// The QR code holds only the host id, rendered black on white at 200×200 and saved as a
		// PNG whose path goes to the scanner through the panpan.qr property.
		BitMatrix qr = new QRCodeWriter().encode(StandIn.HOST, BarcodeFormat.QR_CODE, 200, 200);
		BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 200; x++) {
			for (int y = 0; y < 200; y++) {
				image.setRGB(x, y, qr.get(x, y) ? 0 : 0xFFFFFF);
			}
		}
		File png = File.createTempFile("host", ".png");
		png.deleteOnExit();
		ImageIO.write(image, "png", png);
		System.setProperty("panpan.qr", png.getPath());

		Activity land = login();
		tap(land, R.id.find);
		IntentForResult scan = shadowOf(land).getNextStartedActivityForResult();
		// The scanner is opened from its own intent, decodes the image and finishes; its result
		// goes back to the login screen, which then asks for the password in a dialog.
		result(land, scan, open(CaptureActivity.class, scan.intent));
		Dialog ask = ShadowDialog.getLatestDialog();
		((EditText) ask.findViewById(R.id.password)).setText(StandIn.PASSWORD);
		ask.findViewById(R.id.sure).performClick();
		IntentForResult set = forResult(land);
		assertEquals("SetGesturesPassword", set.intent.getStringExtra("ACTION"));
		// The server's answer fills in the user name, and the scanned host becomes the main host.
		assertEquals(StandIn.USER, ((EditText) land.findViewById(R.id.user)).getText().toString());
		assertEquals(StandIn.HOST, SystemValue.HOST_ID_main);
		System.clearProperty("panpan.qr");
	}

	@Test
	public void unlock() throws Exception {
		english();
		saved(PANPAN + ",159");
		Activity lock = lock("GetGesturesPassword");
		// A wrong gesture gives a toast and keeps the lock screen up; 159 matches the saved
		// record.
		gesture(lock, 1, 2, 3);
		assertEquals(lock.getString(R.string.WrongofPassword), toast());
		assertFalse(lock.isFinishing());
		gesture(lock, 1, 5, 9);
		// The lock screen leads on to the login screen, which logs in from the record and opens
		// the tabs.
		Activity land = follow(lock);
		assertEquals(TabBarActivity.class.getName(), next(land));
	}

	private static void wifi(Context context, NetworkInfo.State state) {
		// Robolectric's NetworkInfo needs the detailed state to agree with the coarse one, so both
		// are set together for the Wi-Fi type.
		NetworkInfo.DetailedState detail = state == NetworkInfo.State.CONNECTED ? NetworkInfo.DetailedState.CONNECTED
				: NetworkInfo.DetailedState.DISCONNECTED;
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
				ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(detail, ConnectivityManager.TYPE_WIFI, 0, true, state));
	}

	@Test
	public void hostWifi() throws Exception {
		english();
		saved(PANPAN + ",159");
		Activity lock = lock("GetGesturesPassword");
		tap(lock, R.id.other);
		// The second item of the "other" menu opens the Wi-Fi tester screen, checked by class name
		// only.
		item(1);
		ok();
		assertEquals("com.milenor.nortavel.wifi.WifiTester", next(lock));

		// Port 0 lets the system choose a free port; the panpan.hostap property points the app at
		// it.
		HostAccessPoint ap = HostAccessPoint.start(0);
		System.setProperty("panpan.hostap", "127.0.0.1:" + ap.port());
		try {
			Activity land = login();
			tap(land, R.id.configwifi);
			ok();
			Activity wifi = follow(land);
			wifi(wifi, NetworkInfo.State.CONNECTED); // the phone is on the host's access point
			((EditText) wifi.findViewById(R.id.wifi_ssid)).setText("HomeNet");
			((EditText) wifi.findViewById(R.id.wifi_password)).setText("secret99");
			tap(wifi, R.id.wifi_configuration);
			// Waits for either outcome, so that a refused network fails on the next assertion
			// instead of timing out.
			until(() -> !ap.networks().isEmpty() || !ap.refused().isEmpty());
			assertEquals("[]", ap.refused().toString());
			assertEquals("[HomeNet,secret99]", ap.networks().toString());
			// Success is reported only after the phone leaves the host's access point, so the test
			// drops the Wi-Fi before waiting for the success toast.
			wifi(wifi, NetworkInfo.State.DISCONNECTED); // the host has left its access point
			until(() -> "配置成功！".equals(toast()));
			assertEquals("配置成功！", toast());
		} finally {
			// Runs even when an assertion fails, so no later test finds the access point running
			// or the property still set.
			ap.stop();
			System.clearProperty("panpan.hostap");
		}
	}

	@Test
	public void tabs() throws Exception {
		english();
		Screens.loggedIn();
		// Removing the host's MAXID entry makes the Home tab's start-up read run again and set it,
		// which the wait below depends on.
		SystemValue.MAXIDMAP.remove(StandIn.HOST);
		TabBarActivity tabs = open(TabBarActivity.class);
		int[] buttons = { R.id.buttonmain, R.id.buttonsafe, R.id.buttonwatch, R.id.buttonscene, R.id.buttonset };
		Class<?>[] screens = { MainActivity.class, SafeActivity.class, monitoringActivity.class, Scene_activity.class,
				SettingActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			// Robolectric's TabHost keeps each tab's intent without starting it: it is opened here,
			// the Home tab first (the current one on opening), whose start-up read the others use.
			if (i > 0) {
				tap(tabs, buttons[i]);
			}
			Intent content = shadowOf(shadowOf(tabs.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
			assertEquals(screens[i].getName(), content.getComponent().getClassName());
			Activity tab = open(screens[i].asSubclass(Activity.class), content);
			// The Home tab's read runs to its end, so that none of its requests outlives the test.
			until(() -> SystemValue.MAXIDMAP.get(StandIn.HOST) != null && !SystemValue.pd.isShowing());
			// Extra time for the tab's own start-up work before checking that it has not finished
			// itself.
			settle(300);
			assertFalse(screens[i].getSimpleName(), tab.isFinishing());
		}
	}

	/** LandActivity and the QR password dialog both want 8-20 letters or digits, trimmed. */
	@Test
	public void passwordFormat() throws Exception {
		english();
		Activity land = login();
		((EditText) land.findViewById(R.id.user)).setText(StandIn.USER);
		EditText password = land.findViewById(R.id.password);
		// Too short at 7, too long at 21, a hyphen, and an inner space; ShadowToast is reset each
		// time so toast() gives that attempt's message.
		for (String bad : new String[] { "1234567", "123456789012345678901", "1234-5678", "1234 5678" }) {
			ShadowToast.reset();
			password.setText(bad);
			tap(land, R.id.land);
			assertEquals(bad, land.getString(R.string.WrongFormatofPassword), toast());
		}
		// The QR password dialog is built directly, with no scan before it.
		SetText ask = new SetText(land, land, "", 1, null);
		ask.show();
		((EditText) ask.findViewById(R.id.password)).setText("1234567");
		ask.findViewById(R.id.sure).performClick();
		assertEquals(land.getString(R.string.WrongFormatofPassword), toast());
		// A wrong format keeps the dialog open, so the user can type again.
		assertTrue(ask.isShowing());

		// Outer spaces are trimmed before the check, so the padded password passes and is stored
		// without them.
		password.setText(" " + StandIn.PASSWORD + " ");
		tap(land, R.id.land);
		assertEquals("SetGesturesPassword", forResult(land).intent.getStringExtra("ACTION"));
		assertEquals(StandIn.PASSWORD, SystemValue.password);
	}

	/**
	 * Saved users: a first login adds its record after the others; the lock screen picks one,
	 * "other users" goes to login, a deleted one is logged out and removed with its separator, and
	 * with none left the login screen follows.
	 */
	@Test
	public void savedUsers() throws Exception {
		english();
		// A record for the child host exists before the main user logs in for the first time.
		saved(COTTAGE + ",357");
		Activity land = login();
		((EditText) land.findViewById(R.id.user)).setText(StandIn.USER);
		((EditText) land.findViewById(R.id.password)).setText(StandIn.PASSWORD);
		tap(land, R.id.land);
		IntentForResult set = forResult(land);
		Activity first = open(mainlock.class, set.intent);
		gesture(first, 1, 5, 9);
		gesture(first, 1, 5, 9);
		result(land, set, first);
		// The new record goes after the old one with ';' between them, and the child's record
		// stays unchanged.
		assertEquals(COTTAGE + ",357;" + PANPAN + ",159", SystemValue.sp.getString("user", ""));

		Activity lock = lock("GetGesturesPassword");
		// With no "index" stored, the lock screen takes the first record, the child host's.
		assertEquals(StandIn.CHILD_HOST, SystemValue.HOST_ID);
		choseuser picker = users(lock);
		View name = ((LinearLayout) picker.findViewById(R.id.user)).getChildAt(0), window = picker.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(shot));
		int[] at = new int[2];
		name.getLocationInWindow(at);
		// Samples the pixel at the right end of the first name's row, half way down, where the
		// row's background shows; a luminance under 0.2 means a dark ground.
		assertTrue("the white names on a dark ground", Color.luminance(shot.getPixel(at[0] + name.getWidth() - 1, at[1] + name.getHeight() / 2)) < 0.2f);
		((LinearLayout) picker.findViewById(R.id.user)).getChildAt(1).performClick();
		picker.findViewById(R.id.chose).performClick();
		// Choosing the second user stores index "1" and loads that record's host and gesture.
		assertEquals("1", SystemValue.sp.getString("index", ""));
		assertEquals(StandIn.HOST, SystemValue.HOST_ID);
		assertEquals("159", SystemValue.lockpassword);
		tap(lock, R.id.other);
		item(0);
		Intent other = shadowOf(lock).getNextStartedActivity();
		assertEquals(LandActivity.class.getName(), other.getComponent().getClassName());
		// Item 0 of the "other" menu opens login with moreuser set.
		assertTrue(other.getBooleanExtra("moreuser", false));

		// The main host's record goes: its LOGINOUT ends this channel's login there.
		Screens.loggedIn();
		// Logged in to the main host, this channel's READ gives code "0".
		assertEquals("0", readCode());
		lock = lock("GetGesturesPassword");
		picker = users(lock);
		((LinearLayout) picker.findViewById(R.id.user)).getChildAt(1).performClick();
		picker.findViewById(R.id.del).performClick();
		ok();
		// Deleting the second record also removes the ';' in front of it, leaving the child's
		// record as it was, and the child's host becomes the current one.
		assertEquals(COTTAGE + ",357", SystemValue.sp.getString("user", ""));
		assertEquals(StandIn.CHILD_HOST, SystemValue.HOST_ID);
		// The logout of the deleted user reaches the server asynchronously, so the READ is
		// repeated until its code is no longer "0".
		until(() -> {
			try {
				return !readCode().equals("0");
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
		assertEquals("3", readCode());

		picker = users(lock);
		((LinearLayout) picker.findViewById(R.id.user)).getChildAt(0).performClick();
		picker.findViewById(R.id.del).performClick();
		ok();
		// With the last record gone the string is empty and the login screen follows.
		assertEquals("", SystemValue.sp.getString("user", ""));
		assertEquals(LandActivity.class.getName(), next(lock));
	}

	/** The gesture must be drawn the same twice, dot for dot and of the same length. */
	@Test
	public void gestureCompare() throws Exception {
		Activity set = lock("SetGesturesPassword");
		// A gesture that differs only in length (1 2 3, then 1 2) does not set the lock.
		gesture(set, 1, 2, 3);
		gesture(set, 1, 2);
		assertFalse(set.isFinishing());
		settle(1100);
		// The same dots in reverse order do not match either.
		gesture(set, 7, 5, 3);
		gesture(set, 3, 5, 7);
		assertFalse(set.isFinishing());
		settle(1100);
		gesture(set, 7, 5, 3);
		gesture(set, 7, 5, 3);
		assertTrue(set.isFinishing());
		// On a match the gesture's dots become the lock password, and the result names the screen,
		// its action and OK.
		assertEquals("753", SystemValue.lockpassword);
		assertEquals("nortavel.fest.panpan.mainlock:SetGesturesPassword,OK",
				shadowOf(set).getResultIntent().getStringExtra("CLASS"));

		saved(PANPAN + ",159");
		Activity get = lock("GetGesturesPassword");
		// Against the record's 159: a prefix, the reverse, and a longer gesture are each refused
		// with a toast, and the screen stays up.
		for (int[] wrong : new int[][] { { 1, 5 }, { 9, 5, 1 }, { 1, 5, 9, 6 } }) {
			ShadowToast.reset();
			gesture(get, wrong);
			assertEquals(get.getString(R.string.WrongofPassword), toast());
		}
		assertFalse(get.isFinishing());
	}

	/** Change gesture: the old one first, then the new one twice, which replaces it in the record. */
	@Test
	public void changeGesture() throws Exception {
		english();
		saved(COTTAGE + ",357;" + PANPAN + ",159");
		// Index "1" selects the main host's record, the second one.
		prefs("infor").edit().putString("index", "1").commit();
		Activity lock = lock("GetGesturesPassword");
		tap(lock, R.id.other);
		item(2);
		Activity check = follow(lock);
		gesture(check, 3, 5, 7);
		// 357 is the first record's gesture, so it is refused: the check compares against the
		// selected record only.
		assertEquals(check.getString(R.string.WrongofPassword), toast());
		gesture(check, 1, 5, 9);
		Activity change = follow(check);
		gesture(change, 2, 5, 8);
		gesture(change, 2, 5, 8);
		// Only the selected record's gesture changes, from 159 to 258.
		assertEquals(COTTAGE + ",357;" + PANPAN + ",258", SystemValue.sp.getString("user", ""));
		ok();
		Intent again = shadowOf(change).getNextStartedActivity();
		assertEquals("GetGesturesPassword", again.getStringExtra("ACTION"));
	}
}
