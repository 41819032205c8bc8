/*
 * Tests the Security tab, SafeActivity, and the pushed alarm path; this class also holds the
 * static helpers that ScenesTabTest imports. home(), pairedSensor() and fresh() set up state.
 * host(), records(), bindOf() and get() reach the host and server; the rest drive the UI. host()
 * sends a raw command on the app's channel and returns the answer's JSON data field. records()
 * pages through a table until OVER. next(), back() and close() run the activity lifecycle by hand:
 * a started screen is built from its parent's last intent, and a finished one must be destroyed,
 * with the screen below resumed.
 */
package nortavel.fest.panpan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.cn.vellenia.ADD_TIMER;
import com.igexin.sdk.PushManager;
import com.milenor.nortavel.addscreen.Add_Screen;
import com.nortavel.fest.nortavel.Getui.NortavelIntentService;
import com.nortavel.fest.nortavel.Getui.NortavelPushService;

import nortavel.fest.panpan.file.FileUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The Security tab: sensors, timers, binds and alarms, from the app's state
 * after login and the Home tab's start-up read, against the cloud server and home host stand-in.
 * Its static helpers are shared with the Scenes tab tests.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityTabTest {
	@Before
	public void setUp() {
		ShadowToast.reset();
		Add_Screen.action_list = new ArrayList<String>();
		Add_Screen.result_show = "";
		AddBind_activity.AddBindresult_text = "";
		AddBind_activity.AddBindresult_host = "";
		// MySpinner.clicktime is static too; the timer test's weekday choices build on it.
		MySpinner.clicktime = "";
	}

	// ---- one test a job ----------------------------------------------------------------------

	@Test
	public void aSensorIsAddedByTheWirePollThenArmedDisarmedAndDeleted() throws Exception {
		home();
		SafeActivity safe = Screens.open(SafeActivity.class);
		ListView list = safe.findViewById(R.id.safe);
		// The new row appears at index rows, so every later lookup of the sensor uses that index.
		int rows = list.getAdapter().getCount();

		// A two-way infrared sensor, chosen in English.
		Screens.tap(safe, R.id.Safeadd);
		ShadowDialog.getLatestDialog().findViewById(R.id.grid3).performClick();
		item(1);
		Dialog naming = ShadowDialog.getLatestDialog();
		((EditText) naming.findViewById(R.id.ETname)).setText("Stairs");
		naming.findViewById(R.id.sure).performClick();
		// The first READ,WIRE poll goes out 6 s after the host's START.
		Screens.until(() -> list.getAdapter().getCount() > rows);
		// Each until() gives up quietly after about 10 s. Two calls allow up to 20 s, covering the
		// 6 s before the first READ,WIRE poll.
		Screens.until(() -> list.getAdapter().getCount() > rows);
		String id = SystemValue.MAXID + "";
		// The record holds the type, id, 1, 1, kind 3 from the dialog choices, and the hex name.
		assertTrue(records("DATABASE").contains("WSP_2," + id + ",1,1,3," + hex("Stairs")));
		assertEquals("Stairs", text(row(list, rows), R.id.name));
		// The progress dialog SystemValue.pdd must be closed once the poll has added the sensor.
		assertFalse(SystemValue.pdd.isShowing());

		// Bound to the scene "Alarm", then armed and disarmed with its run button.
		list.performItemClick(row(list, rows), rows, 0);
		ListView scenes = ShadowDialog.getLatestDialog().findViewById(R.id.choose_screen);
		click(scenes, position(scenes, "Alarm"));
		// Choosing a scene from the row's dialog writes a bind ending in SCENE,23,0. Arming and
		// disarming with the run button switch the last field to 1 and back to 0.
		Screens.until(() -> records("BINDBASE").contains(",WSP_2," + id + ",SCENE,23,0"));
		// The bind id comes from the app's in-memory BIND data, which must already hold the new
		// bind.
		String bind = bindOf(id);
		assertTrue(text(row(list, rows), R.id.action).endsWith("Alarm"));
		row(list, rows).findViewById(R.id.run).performClick();
		button(AlertDialog.BUTTON_POSITIVE);
		Screens.until(() -> records("BINDBASE").contains("BIND," + bind + ",WSP_2," + id + ",SCENE,23,1"));
		// When the host confirms arming, the run button's background changes to btn_safe_on.
		Screens.until(() -> R.drawable.btn_safe_on == shadowOf(row(list, rows).findViewById(R.id.run).getBackground()).getCreatedFromResId());
		row(list, rows).findViewById(R.id.run).performClick();
		button(AlertDialog.BUTTON_POSITIVE);
		Screens.until(() -> records("BINDBASE").contains("BIND," + bind + ",WSP_2," + id + ",SCENE,23,0"));

		// Deleting a bound sensor deletes its bind, then the sensor.
		longClick(list, rows);
		button(AlertDialog.BUTTON_POSITIVE);
		Screens.until(() -> list.getAdapter().getCount() == rows);
		// Deleting must remove the bind from BINDBASE, the sensor from DATABASE, and the sensor
		// from the app's in-memory WSP list.
		assertFalse(records("BINDBASE").contains("BIND," + bind + ","));
		assertFalse(records("DATABASE").contains("WSP_2," + id + ","));
		assertFalse(SystemValue.DATA.WSP.get("WSP").contains("WSP_2," + id + ","));
	}

	@Test
	public void aTimerIsAddedWithItsWeekdaysEditedAndDeleted() throws Exception {
		home();
		SafeActivity safe = Screens.open(SafeActivity.class);
		ListView list = safe.findViewById(R.id.safe);
		int rows = list.getAdapter().getCount();

		Screens.tap(safe, R.id.Safeadd);
		ShadowDialog.getLatestDialog().findViewById(R.id.grid5).performClick();
		Dialog timer = ShadowDialog.getLatestDialog();
		((EditText) timer.findViewById(R.id.timer_ETname)).setText("Watering");
		timer.findViewById(R.id.myspinnerbutton).performClick();
		AlertDialog days = ShadowAlertDialog.getLatestAlertDialog();
		// Weekday items 5 and 0 are clicked in the multi-choice dialog. The host then stores the
		// days field as 16, and as 7 after the edit below picks item 6.
		shadowOf(days).clickOnItem(5);
		shadowOf(days).clickOnItem(0);
		button(AlertDialog.BUTTON_POSITIVE);
		// 6:45 is stored zero-padded as 06,45,00 and shown as 06:45:00, seconds always 00 here.
		time(timer, 6, 45);
		timer.findViewById(R.id.timer_sure).performClick();
		Screens.until(() -> list.getAdapter().getCount() > rows);
		String id = SystemValue.MAXID + "";
		assertTrue(records("DATABASE").contains("TIMER," + id + "," + hex("Watering") + ",16,06,45,00"));
		assertEquals("Watering", text(row(list, rows), R.id.name));
		assertEquals("06:45:00", text(row(list, rows), R.id.Timer_time));

		longClick(list, rows);
		button(AlertDialog.BUTTON_NEGATIVE);
		timer = ShadowDialog.getLatestDialog();
		// The negative button of the row's long-click dialog reopens the ADD_TIMER dialog; on
		// failure the message names the dialog actually shown.
		assertTrue(timer.getClass().getName(), timer instanceof ADD_TIMER);
		((EditText) timer.findViewById(R.id.timer_ETname)).setText("Late watering");
		timer.findViewById(R.id.myspinnerbutton).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(6);
		button(AlertDialog.BUTTON_POSITIVE);
		time(timer, 21, 5);
		timer.findViewById(R.id.timer_sure).performClick();
		// The row is redrawn only after the host answers, so the test waits on the shown time
		// rather than asserting it at once.
		Screens.until(() -> text(row(list, rows), R.id.Timer_time).equals("21:05:00"));
		assertEquals("Late watering", text(row(list, rows), R.id.name));
		assertTrue(records("DATABASE").contains("TIMER," + id + "," + hex("Late watering") + ",7,21,05,00"));
		// The edit replaces the timer in place, so there is still one row more than at the start.
		assertEquals(rows + 1, list.getAdapter().getCount());

		longClick(list, rows);
		button(AlertDialog.BUTTON_POSITIVE);
		Screens.until(() -> list.getAdapter().getCount() == rows);
		assertFalse(records("DATABASE").contains("TIMER," + id + ","));
	}

	@Test
	public void theSceneEditorBindsASensorToAScene() throws Exception {
		Screens.loggedIn();
		// The sensor is created on the host directly, with an id fresh() reports unused, before
		// the app reads its data in home().
		String sensor = pairedSensor("WSP_2", "2", "Garage smoke");
		home();
		Scene_activity tab = Screens.open(Scene_activity.class);
		Screens.tap(tab, R.id.Sceneadd);
		item(1);
		ActivityController<Add_Screen> editor = next(tab, Add_Screen.class);
		((EditText) editor.get().findViewById(R.id.screen_name_et)).setText("Smoke watch");

		// The binding group opens AddBind_activity: the sensor, On, the scene "Alarm".
		android.widget.ExpandableListView devices = editor.get().findViewById(R.id.explistview);
		// The last group of the editor's device list is the binding group, whose title is the
		// Modifybinding string; clicking its header starts AddBind_activity.
		int group = devices.getExpandableListAdapter().getGroupCount() - 1;
		assertEquals(editor.get().getString(R.string.Modifybinding), devices.getExpandableListAdapter().getGroup(group));
		devices.performItemClick(devices, devices.getFlatListPosition(
				android.widget.ExpandableListView.getPackedPositionForGroup(group)), 0);
		editor.pause();
		ActivityController<AddBind_activity> binder = next(editor.get(), AddBind_activity.class);
		ListView safes = binder.get().findViewById(R.id.addbind_safe);
		ListView scenes = binder.get().findViewById(R.id.addbind_scene);
		click(scenes, position(scenes, "Alarm"));
		// An action for the hall sensor, then the front door's popup cancelled: no sensor is chosen.
		action(safes, "Hall motion", R.id.chose_screen_action_sure_bt);
		action(safes, "Front door", R.id.chose_screen_action_cancel_bt);
		Screens.tap(binder.get(), R.id.addbind_sure);
		assertEquals(binder.get().getString(R.string.Pleaseimprovetheinformation), Screens.toast());
		action(safes, "Garage smoke", R.id.chose_screen_action_sure_bt);
		Screens.tap(binder.get(), R.id.addbind_sure);
		back(binder, editor);
		// The bind id the binder chose is kept in MAXIDMAP under the host, and it ends up in the
		// single CHANGEBIND step.
		String bind = SystemValue.MAXIDMAP.get(StandIn.HOST);
		String step = "CHANGEBIND,BIND," + bind + ",WSP_2," + sensor + ",SCENE,23,1";
		assertEquals(List.of(step), Add_Screen.action_list);
		ListView steps = editor.get().findViewById(R.id.chose_item_text);
		assertEquals(1, steps.getAdapter().getCount());
		assertTrue(text(steps.getAdapter().getView(0, null, steps), R.id.tvtv).contains("Garage smoke:Alarm"));
		// Left and come back to, the editor still lists the step once, as action_list holds it.
		editor.pause().resume();
		assertEquals(1, steps.getAdapter().getCount());

		// Saved and run, the scene makes the host keep the bind.
		int cells = ((AdapterView<?>) tab.findViewById(R.id.scene)).getAdapter().getCount();
		Screens.tap(editor.get(), R.id.screen_sure_bt);
		close(editor);
		AdapterView<?> grid = tab.findViewById(R.id.scene);
		Screens.until(() -> grid.getAdapter().getCount() > cells);
		click(grid, position(grid, "Smoke watch"));
		button(AlertDialog.BUTTON_POSITIVE);
		// Running the saved scene makes the host store the bind with its last field set to 1.
		Screens.until(() -> records("BINDBASE").contains("BIND," + bind + ",WSP_2," + sensor + ",SCENE,23,1"));

		// Its details tell the bind by the sensor's and the scene's names.
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, position(grid, "Smoke watch"), 0);
		button(AlertDialog.BUTTON_NEGATIVE);
		Activity details = next(tab, scenecontentactivity.class).get();
		// A bind step is shown as Bind->sensor:scene-On followed by "......".
		assertEquals(details.getString(R.string.Bind) + "->Garage smoke:Alarm-" + details.getString(R.string.On) + "......",
				text(details.getWindow().getDecorView(), R.id.scenecontentmessage));
	}

	@Test
	public void aTriggeredSensorRaisesTheAlarmOverTheLockScreen() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Robolectric's media player needs media info for any source it is given; this provider
		// gives every source 60 s, so the ring tone can play.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		Screens.loggedIn();
		String sensor = pairedSensor("WSP", "1", "Cellar door");
		String sms = fresh();
		assertTrue(host("ADD,ARMSMS," + sms + "," + hex("Cellar") + "," + hex("The cellar door was opened")).endsWith(",OK"));
		String scene = fresh();
		// The scene's one step sends the ARMSMS message, and the bind ties the sensor to that
		// scene with its last field set to 1.
		assertTrue(host("ADD,SCENE," + scene + "," + hex("Cellar alarm") + ",/ARMSMS," + sms + "/").endsWith(",OK"));
		assertTrue(host("ADD,BIND," + fresh() + ",WSP," + sensor + ",SCENE," + scene + ",1").endsWith(",OK"));

		// The push client logs in to the host as a start and a login leave it.
		app.getSharedPreferences(SystemValue.ShareMainUser, Context.MODE_PRIVATE).edit()
				.putString(SystemValue.ShareMainUserName, SystemValue.user)
				.putString(SystemValue.ShareMainUserPassword, SystemValue.password)
				.putString(SystemValue.ShareMainUserHostId, StandIn.HOST).commit();
		String channel = SystemValue.channelId;
		PushManager.getInstance().initialize(app, NortavelPushService.class);
		PushManager.getInstance().registerPushIntentService(app, NortavelIntentService.class);
		// A changed channelId shows that the push client has logged in on its own channel. The
		// app's LOGIN is then repeated on that channel.
		Screens.until(() -> !SystemValue.channelId.equals(channel));
		assertTrue(host("LOGIN,HOST_APP," + SystemValue.user + "," + SystemValue.password).endsWith(",OK"));
		try {
			SystemValue.CHILDUSEROPERATION.remove(StandIn.HOST);
			MainActivity main = Screens.open(MainActivity.class);
			Screens.until(() -> "true".equals(SystemValue.CHILDUSEROPERATION.get(StandIn.HOST)));
			// Restricted input mode makes the keyguard report a locked screen, so the alarm leads
			// to the lock-screen activity.
			shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(true);
			// No ring tone player yet, as in a fresh process.
			Field ring = NortavelIntentService.class.getDeclaredField("lings");
			ring.setAccessible(true);
			// The static ring-tone player is cleared through reflection, so the alarm has to
			// create one as it would in a fresh process.
			ring.set(null, null);

			// The server's trigger command fires the sensor; its answer starts with "OK 1" when
			// the bind's scene runs.
			assertTrue(get("/standin?cmd=trigger&hostid=" + StandIn.HOST + "&type=WSP&id=" + sensor).startsWith("OK 1"));
			NotificationManager notes = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
			Screens.until(() -> !shadowOf(notes).getAllNotifications().isEmpty());
			Notification note = shadowOf(notes).getAllNotifications().get(0);
			assertEquals("The cellar door was opened", shadowOf(note).getContentText());
			assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
			assertTrue(((MediaPlayer) ring.get(null)).isPlaying());
			FileUtil stored = new FileUtil("nortavel", StandIn.HOST + "smsmessage.txt");
			// The message is also stored in the host's smsmessage.txt file, as its text followed
			// by a comma.
			Screens.until(() -> stored.readGeneralFile().startsWith("The cellar door was opened,"));

			// Over the lock screen, then the message history.
			Activity lock = Screens.follow(main);
			assertTrue(lock instanceof suopingactivity);
			assertEquals("The cellar door was opened", text(lock.getWindow().getDecorView(), R.id.suoping_message));
			Screens.tap(lock, R.id.suopingviewL);
			Activity history = Screens.follow(lock);
			ListView messages = history.findViewById(R.id.sms_list);
			assertEquals("The cellar door was opened", text(messages.getAdapter().getView(0, null, messages), R.id.sms_message));
		} finally {
			// The user is logged out on the new channel even when an assertion above fails.
			host("LOGINOUT,HOST_APP," + SystemValue.user + "," + SystemValue.password);
		}
	}

	// ---- shared helpers ------------------------------------------------------------------------

	/** The app after login and the Home tab's start-up read, in English, configuration mode on. */
	static void home() throws Exception {
		Screens.loggedIn();
		// English is forced so that names and string resources match the English texts asserted in
		// these tests.
		RuntimeEnvironment.getApplication().getSharedPreferences(SystemValue.LanuageFlag, Context.MODE_PRIVATE).edit()
				.putString(SystemValue.LanuageFlag, SystemValue.English).commit();
		// Clearing this entry first means the wait below sees only the start-up read of this run's
		// MainActivity.
		SystemValue.CHILDUSEROPERATION.remove(StandIn.HOST);
		Screens.open(MainActivity.class);
		Screens.until(() -> "true".equals(SystemValue.CHILDUSEROPERATION.get(StandIn.HOST)));
		assertEquals("true", SystemValue.CHILDUSEROPERATION.get(StandIn.HOST));
		// Configuration mode lets the tabs add, edit and delete items.
		SystemValue.allowconfig = true;
	}

	/** Sends data to the main host on the app's channel; gives back the answer's data. */
	static String host(String data) throws Exception {
		return host(StandIn.HOST, data);
	}

	static String host(String hostId, String data) throws Exception {
		final List<String> answers = new ArrayList<String>();
		RcvNetData http = new RcvNetData();
		http.Interface(answers::add);
		// The answer arrives through the callback, so the call waits up to 10 s. With no answer,
		// get(0) throws.
		http.GET(SystemValue.Encode(SystemValue.channelId, hostId, data, SystemValue.GetType,
				SystemValue.NORMOLTIMEOUT, RuntimeEnvironment.getApplication()));
		Screens.until(() -> !answers.isEmpty());
		return new JSONObject(answers.get(0)).getString("data");
	}

	/** Every record of a READ table (DATABASE, BINDBASE) of the main host, as the host keeps them. */
	static String records(String table) {
		// Pages are read from 1 up to 99 until one ends with ",OVER". From each page the part from
		// its first quote on is kept and joined with ','. Checked exceptions become AssertionError
		// so until() lambdas can call this.
		try {
			StringBuilder all = new StringBuilder();
			for (int page = 1; page < 100; page++) {
				String data = host("READ," + table + "," + page);
				if (data.endsWith(",OVER")) {
					return all.toString();
				}
				all.append(data.substring(data.indexOf('"'))).append(',');
			}
			throw new AssertionError("no OVER");
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** An id that no record of the main host has yet. */
	static String fresh() throws Exception {
		// Field 3 of the MAXID answer plus one; if that field is 57, the id given is "58". Each
		// call asks the host again.
		return String.valueOf(Long.parseLong(host("READ,MAXID,1").split(",")[3]) + 1);
	}

	/** A sensor paired with the main host as the sensor-add job pairs it; gives its id. */
	static String pairedSensor(String type, String kind, String name) throws Exception {
		String id = fresh();
		// The ADD answer ends with START, and the next READ,WIRE poll must report this type and
		// id, as the sensor-add job expects.
		assertTrue(host("ADD," + type + "," + id + ",1,1," + kind + "," + hex(name)).endsWith(",START"));
		assertTrue(host("READ,WIRE").startsWith("READ,WIRE," + type + "," + id));
		return id;
	}

	static String bindOf(String safeId) {
		// In-memory binds are separated by ';'. Only entries with 8 comma fields count: field 3 is
		// the sensor id and field 1 the bind id returned.
		for (String bind : SystemValue.DATA.BIND.get("BIND").split(";")) {
			String[] f = bind.split(",");
			if (f.length == 8 && f[3].equals(safeId)) {
				return f[1];
			}
		}
		throw new AssertionError("no bind of " + safeId);
	}

	static String get(String path) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty(SystemValue.SERVER) + path).openConnection();
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	static String hex(String text) {
		return SystemValue.strtounicode(text);
	}

	/** A row of a list as its adapter shows it. */
	static View row(AdapterView<?> list, int position) {
		// The adapter builds the row with no view to reuse, from its data at the time of the call.
		return list.getAdapter().getView(position, null, list);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** The position of the row that shows text, or -1. */
	static int position(AdapterView<?> list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A row matches only if one of its TextViews, searched recursively, shows exactly the
			// text; the first such row wins.
			if (textsOf(row(list, i)).contains(text)) {
				return i;
			}
		}
		return -1;
	}

	private static List<String> textsOf(View view) {
		List<String> texts = new ArrayList<String>();
		if (view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		} else if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				texts.addAll(textsOf(group.getChildAt(i)));
			}
		}
		return texts;
	}

	static void click(AdapterView<?> list, int position) {
		// A -1 from position() fails here by name instead of clicking a wrong row.
		assertTrue("no such row", position >= 0);
		list.performItemClick(row(list, position), position, position);
		Screens.settle(100);
	}

	static void longClick(AdapterView<?> list, int position) {
		list.getOnItemLongClickListener().onItemLongClick(list, row(list, position), position, position);
		Screens.settle(100);
	}

	/** Chooses item which of the list dialog on top. */
	static void item(int which) {
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
		Screens.settle(100);
	}

	static void button(int which) {
		// Settling first lets the dialog just opened be shown before its button is looked up.
		Screens.settle(50);
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		Screens.settle(100);
	}

	static void time(Dialog timer, int hour, int minute) {
		TimePicker picker = timer.findViewById(R.id.timepicker);
		picker.setHour(hour);
		picker.setMinute(minute);
	}

	/** Opens the screen from started last, as the system does, from going to the background. */
	static <T extends Activity> ActivityController<T> next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
		// The started screen must be the expected class; setup() then creates, starts and resumes
		// it.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		Screens.settle(50);
		return controller;
	}

	/** Taps a sensor of the bind screen, picks On in its popup and closes the popup with button. */
	private static void action(ListView safes, String sensor, int button) {
		click(safes, position(safes, sensor));
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((android.widget.RadioButton) popup.findViewById(R.id.Screen_on)).setChecked(true);
		popup.findViewById(button).performClick();
	}

	/** The screen has finished: the system destroys it and resumes the one below, paused when it started. */
	static void back(ActivityController<? extends Activity> finished, ActivityController<? extends Activity> below) {
		// Only a screen that has finished may be closed; the screen below is resumed afterwards,
		// as the system would after its child ended.
		assertTrue(finished.get().isFinishing());
		close(finished);
		below.resume();
		Screens.settle(50);
	}

	static void close(ActivityController<? extends Activity> finished) {
		assertTrue(finished.get().isFinishing());
		// A finished screen is destroyed through pause, stop and destroy in order, as the system
		// would do it.
		finished.pause().stop().destroy();
		Screens.settle(50);
	}
}
