/*
 * Drives the Settings tab's screens under Robolectric against CloudServer instances and checks
 * what the app sends, stores and shows. Each test opens screens through Screens, taps list items,
 * buttons and dialogs, waits with Screens.until for asynchronous network answers, then checks
 * toasts, dialogs, started intents, shared preferences and history files. Most shared state lives
 * in static SystemValue fields, which appState and cleanUp reset around each test. The weather
 * CloudServer and the GreenMail server are class-wide, started on first use and stopped in
 * stopServers. Tests that change a host's account or read its whole history call ownStandIn first,
 * and cleanUp undoes that.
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
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.milenor.nortavel.feedback.SendEmailActivity;
import com.milenor.nortavel.weather.WeatherSetActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;

import jakarta.mail.internet.MimeMessage;
import nortavel.fest.panpan.file.FileUtil;
import standin.CloudServer;

/**
 * The Settings tab's jobs, through the app's screens against the stand-ins: host info, child
 * accounts, the settings items, the message history, the weather (the weather host served on 127.0.0.1:88, named by
 * src/test/resources/hosts) and the feedback mail (GreenMail over SSL on 127.0.0.1:465, the SMTP host named by the same file).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTabTest {
	/** A stand-in of this test's own, for the jobs that change a host or read its whole message history. */
	private CloudServer own;
	/**
	 * Started on port 88 by weatherHost on first use and reused by later tests; stopServers stops
	 * it after the class, and weather() also stops it midway to test the cached range.
	 */
	private static CloudServer weather;
	/**
	 * Null whenever GreenMail is not running: smtp() starts it lazily, and stopSmtp or a failed
	 * start sets it back to null so the next smtp() call starts a fresh one.
	 */
	private static GreenMail smtp;

	@Before
	public void appState() {
		// Configuration mode starts off in every test; tests that need it turn it on through
		// configurationMode, as a user would.
		SystemValue.allowconfig = false;
		// Re-read from the current application before each test, so SystemValue.sp points at this
		// test's preference storage and not at one left over from an earlier test.
		SystemValue.sp = app().getSharedPreferences("infor", Context.MODE_PRIVATE);
	}

	@After
	public void cleanUp() throws Exception {
		// own is only set by ownStandIn. It is stopped before StandIn.start() is called, so the
		// two instances are never running at once.
		if (own != null) {
			own.stop();
			own = null;
			StandIn.start();
		}
		SystemValue.allowconfig = false;
		// Reset because settingsItems switches the language, and the flag would otherwise carry
		// into the next test.
		SettingActivity.IsChangeLanuage = false;
	}

	@AfterClass
	public static void stopServers() {
		// Only weather() starts this server, so most test classes reach here with it still null.
		if (weather != null) {
			weather.stop();
			weather = null;
		}
		stopSmtp();
	}

	/** Host info: log out, another account, the gesture, the user name and the host password. */
	@Test
	public void hostInfo() throws Exception {
		ownStandIn();
		String entry = StandIn.HOST + "," + SystemValue.user + "," + StandIn.PASSWORD + ",159";
		SystemValue.sp.edit().putString("user", entry).commit();
		SettingActivity settings = Screens.open(SettingActivity.class);
		Screens.tap(settings, R.id.settingimageView1);
		ReviseHostinforActivity info = (ReviseHostinforActivity) Screens.follow(settings);
		assertEquals(StandIn.HOST, text(info, R.id.Hostname));
		assertEquals(StandIn.USER, text(info, R.id.usernamezj));

		// Logging out opens LandActivity with moreuser set. The host is then polled with
		// READ,MAXID,1 until it answers code "3", which this test takes as the session being gone.
		Screens.tap(info, R.id.zx1);
		assertLand(info);
		Screens.until(() -> code(send(StandIn.HOST, "READ,MAXID,1")).equals("3"));
		assertEquals("logged out", "3", code(send(StandIn.HOST, "READ,MAXID,1")));
		// The logout ended the session, so a new login on a new channel is needed before the next
		// screen can talk to the host.
		logIn();
		info = Screens.open(ReviseHostinforActivity.class);
		Screens.tap(info, R.id.zx);
		assertLand(info);

		info = Screens.open(ReviseHostinforActivity.class);
		// Configuration mode is still off, so the rename asks for it with an alert instead of
		// opening its dialog.
		Screens.tap(info, R.id.changeduser);
		assertEquals(info.getString(R.string.PleaseOpenConfigurationMode), shadowOf(alert()).getMessage());
		// allowconfig is static, so turning it on through the still-open settings screen also
		// unlocks the info screen.
		configurationMode(settings);
		Screens.tap(info, R.id.changedss);
		Intent gesture = shadowOf(info).getNextStartedActivity();
		assertEquals(mainlock.class.getName(), gesture.getComponent().getClassName());
		assertEquals("CheckGesturesPassword", gesture.getStringExtra("ACTION"));

		info = Screens.open(ReviseHostinforActivity.class);
		Screens.tap(info, R.id.changeduser);
		Dialog name = ShadowDialog.getLatestDialog();
		fill(name, R.id.oldname, StandIn.USER);
		fill(name, R.id.newname, "pan");
		fill(name, R.id.changenamepassword, StandIn.PASSWORD);
		// Checks run in order: the short new name is refused before the password is looked at.
		// That is why the wrong password is only tried once the name is long enough.
		assertEquals(info.getString(R.string.Newhostnameistooshort), press(name, R.id.changehostuser_sure));
		fill(name, R.id.newname, "panpan-home");
		fill(name, R.id.changenamepassword, "00000000");
		assertEquals(info.getString(R.string.WrongofPassword), press(name, R.id.changehostuser_sure));
		fill(name, R.id.changenamepassword, StandIn.PASSWORD);
		name.findViewById(R.id.changehostuser_sure).performClick();
		awaitToast(info.getString(R.string.Thehostnamechangedsuccessfully));
		// user_main holds the new name in the form strtounicode gives it, the same form used in
		// saved logins and LOGIN requests.
		assertEquals(SystemValue.strtounicode("panpan-home"), SystemValue.user_main);
		Screens.tap(info, R.id.zx1);
		assertLand(info);
		// The same logout poll as above, now under the renamed account; code "3" shows the host
		// still ends the session after the rename.
		Screens.until(() -> code(send(StandIn.HOST, "READ,MAXID,1")).equals("3"));
		assertEquals("logged out under the new name", "3", code(send(StandIn.HOST, "READ,MAXID,1")));
		// A new start: the gesture lock takes the saved user, the right gesture logs it in.
		app().getSharedPreferences(SystemValue.LanuageFlag, 0).edit().putString(SystemValue.LanuageFlag, SystemValue.English).commit();
		// The gesture lock opens first with GetGesturesPassword. LandActivity, given the same
		// action, should then go on by itself; the wait ends as soon as it starts any screen, and
		// that screen must be TabBarActivity.
		Screens.open(mainlock.class, new Intent().putExtra("ACTION", "GetGesturesPassword"));
		Activity land = Screens.open(LandActivity.class, new Intent().putExtra("ACTION", "GetGesturesPassword"));
		Screens.until(() -> shadowOf(land).peekNextStartedActivity() != null);
		assertStarted(land, TabBarActivity.class);

		// A saved login of another host under the same name keeps its own password.
		String other = "A1B2C3D4E5F60009," + SystemValue.strtounicode("panpan-home") + ",11112222,357";
		SystemValue.sp.edit().putString("user", SystemValue.sp.getString("user", "") + ";" + other).commit();
		info = Screens.open(ReviseHostinforActivity.class);
		Screens.tap(info, R.id.changedpass);
		Dialog pass = ShadowDialog.getLatestDialog();
		fill(pass, R.id.oldpassword, StandIn.PASSWORD);
		fill(pass, R.id.newpassword1, "short");
		// Only the format is wrong here, since newpassword2 is still empty; the format message
		// comes before the old-password check.
		assertEquals(info.getString(R.string.WrongFormatofPassword), press(pass, R.id.changepassword_sure));
		fill(pass, R.id.oldpassword, "00000000");
		fill(pass, R.id.newpassword1, "abcd1234");
		fill(pass, R.id.newpassword2, "abcd1234");
		// Both new fields match and are well formed, so only the wrong old password can cause this
		// refusal.
		assertEquals(info.getString(R.string.Initialpassworderror), press(pass, R.id.changepassword_sure));
		fill(pass, R.id.oldpassword, StandIn.PASSWORD);
		fill(pass, R.id.newpassword2, "abcd12345");
		assertEquals(info.getString(R.string.NewPasswordisInconsistent), press(pass, R.id.changepassword_sure));
		fill(pass, R.id.newpassword2, "abcd1234");
		pass.findViewById(R.id.changepassword_sure).performClick();
		awaitToast(info.getString(R.string.Theoperationsuccessful));
		// Only the first saved login gets the new password, matched by host id; the other entry
		// after ";" comes back unchanged.
		assertEquals(StandIn.HOST + "," + SystemValue.strtounicode("panpan-home") + ",abcd1234,159;" + other,
				SystemValue.sp.getString("user", ""));
		// A LOGIN with the new name and password answering "0" shows the host itself took the
		// change, not just the app's preferences.
		assertEquals("the host takes its new name and password", "0",
				code(send("", SystemValue.data("LOGIN", "HOST_APP", SystemValue.strtounicode("panpan-home"), "abcd1234"))));
	}

	/** A child account (the stand-in's second host) added with its checks, then deleted. */
	@Test
	public void childAccounts() throws Exception {
		Screens.loggedIn();
		SettingActivity settings = Screens.open(SettingActivity.class);
		// Child accounts sit behind configuration mode, so it is turned on before list item 0 is
		// clicked.
		configurationMode(settings);
		item(settings, 0);
		ChildUserActivity children = (ChildUserActivity) Screens.follow(settings);
		ListView list = (ListView) children.findViewById(R.id.childuserlist);
		// Child accounts are kept per host: the preference file is named CHILDUSER plus the host
		// id, and the entry is stored under the key CHILDUSER.
		SharedPreferences stored = app().getSharedPreferences(SystemValue.CHILDUSER + StandIn.HOST, Context.MODE_PRIVATE);

		Screens.tap(children, R.id.childuseradd);
		Dialog add = ShadowDialog.getLatestDialog();
		// The main account's own name used as the child name is refused as a conflict before the
		// password is checked.
		fill(add, R.id.oldname, StandIn.USER);
		fill(add, R.id.newname, StandIn.CHILD_PASSWORD);
		fill(add, R.id.changenamepassword, StandIn.PASSWORD);
		assertEquals(children.getString(R.string.Childaccountwiththemainaccountconflict), press(add, R.id.changehostuser_sure));
		fill(add, R.id.oldname, StandIn.CHILD_USER);
		fill(add, R.id.changenamepassword, "00000000");
		assertEquals(children.getString(R.string.WrongofPassword), press(add, R.id.changehostuser_sure));
		fill(add, R.id.changenamepassword, StandIn.PASSWORD);
		add.findViewById(R.id.changehostuser_sure).performClick();
		awaitToast(children.getString(R.string.Theoperationsuccessful));
		// A stored child is encoded name, child password and child host id, joined by commas. The
		// list row shows the plain name.
		String child = SystemValue.strtounicode(StandIn.CHILD_USER) + "," + StandIn.CHILD_PASSWORD + "," + StandIn.CHILD_HOST;
		assertEquals(child, stored.getString(SystemValue.CHILDUSER, ""));
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(StandIn.CHILD_USER, text(list.getAdapter().getView(0, null, list), R.id.list_tv));
		// After the child is added, the screen asks whether to log in again, so the new account
		// can take effect.
		assertEquals(children.getString(R.string.Doyouwanttologinagain), shadowOf(alert()).getMessage());

		Screens.tap(children, R.id.childuseradd);
		add = ShadowDialog.getLatestDialog();
		fill(add, R.id.oldname, StandIn.CHILD_USER);
		fill(add, R.id.newname, StandIn.CHILD_PASSWORD);
		fill(add, R.id.changenamepassword, StandIn.PASSWORD);
		// Adding the same child a second time is refused, and nothing is written.
		assertEquals(children.getString(R.string.Childaccountalreadyexists), press(add, R.id.changehostuser_sure));
		add.dismiss();

		// A long press on row 0 asks for confirmation. Deleting the child leaves an empty string
		// under the key, not a missing key: the default "x" tells the two apart.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		button(alert(), AlertDialog.BUTTON_POSITIVE);
		Screens.until(() -> list.getAdapter().getCount() == 0);
		assertEquals(0, list.getAdapter().getCount());
		assertEquals("", stored.getString(SystemValue.CHILDUSER, "x"));
		assertEquals(children.getString(R.string.Doyouwanttologinagain), shadowOf(alert()).getMessage());
	}

	/**
	 * Every settings item, the tab opened before the Home tab's read is over, a child account stored (so the
	 * items that act on a host ask for it first).
	 */
	@Test
	public void settingsItems() throws Exception {
		Screens.loggedIn();
		SystemValue.SDCRAD = true;
		app().getSharedPreferences(SystemValue.CHILDUSER + StandIn.HOST, Context.MODE_PRIVATE).edit().putString(
				SystemValue.CHILDUSER, SystemValue.strtounicode(StandIn.CHILD_USER) + "," + StandIn.CHILD_PASSWORD + ","
						+ StandIn.CHILD_HOST).commit();
		SystemValue.MAXIDMAP = new HashMap<String, String>();
		SettingActivity settings = Screens.open(SettingActivity.class);
		// The Home screen opens after the Settings tab, so its read can still be running when the
		// items are clicked. The wait ends once CHILDUSEROPERATION has an entry for both the main
		// and the child host.
		Screens.open(MainActivity.class);
		Screens.until(() -> SystemValue.CHILDUSEROPERATION.containsKey(StandIn.HOST)
				&& SystemValue.CHILDUSEROPERATION.containsKey(StandIn.CHILD_HOST));

		item(settings, 1);
		AlertDialog hosts = alert();
		// With a child stored, host-bound items first ask which host to act on: two entries, the
		// child's plain name second.
		assertEquals(2, hosts.getListView().getAdapter().getCount());
		assertEquals(StandIn.CHILD_USER, hosts.getListView().getAdapter().getItem(1));
		pick(hosts, 0);
		assertStarted(settings, YCZ_Activity.class);
		item(settings, 2);
		pick(alert(), 0);
		// Item 2, first entry: the host's sensor answer comes back as a toast, the temperature and
		// humidity texts each followed by its value.
		awaitToast(settings.getString(R.string.TemperatureNow) + "24" + settings.getString(R.string.HumidityNow) + "55");
		item(settings, 2);
		pick(alert(), 1);
		awaitToast(settings.getString(R.string.Youareusingahardwareversiondoesnotsupportthisoperation));

		// Item 7 is refused while configuration mode is off; once it is on, the same pick starts
		// SRE_activity.
		item(settings, 7);
		pick(alert(), 0);
		assertEquals(settings.getString(R.string.PleaseOpenConfigurationMode), shadowOf(alert()).getMessage());
		configurationMode(settings);
		assertEquals(settings.getString(R.string.ConfigurationModeisOn), Screens.toast());
		item(settings, 7);
		pick(alert(), 0);
		assertStarted(settings, SRE_activity.class);
		item(settings, 4);
		pick(alert(), 0);
		assertStarted(settings, show_sms.class);
		item(settings, 6);
		pick(alert(), 0);
		assertStarted(settings, lock_activity2.class);

		// The message history is a file named by the host id plus smsmessage.txt. Records are
		// message,time pairs joined by ";". Item 5 empties the file after its confirmation.
		FileUtil history = new FileUtil("nortavel", StandIn.HOST + "smsmessage.txt");
		history.writeGeneralFile("Window opened,2018-3-2 9:0:0", false);
		item(settings, 5);
		button(alert(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(settings.getString(R.string.Deletesuccessful), Screens.toast());
		assertEquals("", history.readGeneralFile());

		item(settings, 8);
		assertStarted(settings, SendEmailActivity.class);
		item(settings, 10);
		assertStarted(settings, voiceset.class);
		item(settings, 11);
		// Item 11 goes through a list pick, a positive and then a negative button. The end result
		// is "1" stored under "mc", read back through lenoven.getData.
		pick(alert(), 1);
		button(alert(), AlertDialog.BUTTON_POSITIVE);
		button(alert(), AlertDialog.BUTTON_NEGATIVE);
		assertEquals("1", nortavel.fest.panpan.main.lenoven.getData(settings, "mc"));
		item(settings, 12);
		Activity about = Screens.follow(settings);
		assertEquals(aboutme_activity.class, about.getClass());
		// The about screen puts its label text in front of the version and host type values.
		assertEquals(about.getString(R.string.SoftwareVersion) + "V4.0-180120", text(about, R.id.aboutme_RJ));
		assertEquals(about.getString(R.string.HostType) + "IOT-MAIN-V20-PRO", text(about, R.id.aboutme_type));

		// The language change runs last because it restarts TabBarActivity. The second entry
		// stores the English flag.
		item(settings, 9);
		pick(alert(), 1);
		button(alert(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(SystemValue.English,
				settings.getSharedPreferences(SystemValue.LanuageFlag, Context.MODE_PRIVATE).getString(SystemValue.LanuageFlag, ""));
		assertStarted(settings, TabBarActivity.class);
	}

	/** The stored alarms, pulled to refresh from the host, then cleared. */
	@Test
	public void messageHistory() throws Exception {
		ownStandIn();
		FileUtil stored = new FileUtil("nortavel", StandIn.HOST + "smsmessage.txt");
		// One record is stored before the screen opens, so the list shows it before any refresh.
		stored.writeGeneralFile("Window opened,2018-3-2 9:0:0", false);
		SettingActivity settings = Screens.open(SettingActivity.class);
		item(settings, 4);
		show_sms history = (show_sms) Screens.follow(settings);
		ListView list = (ListView) history.findViewById(R.id.sms_list);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Window opened", text(row, R.id.sms_message));
		assertEquals("2018-3-2 9:0:0", text(row, R.id.sms_time));

		pull(history);
		Screens.until(() -> list.getAdapter().getCount() == 2);
		// After the pull, the host's record is merged in after the stored one, which is newer; the
		// list grows from 1 row to 2.
		assertEquals("Window opened,2018-3-2 9:0:0;The front door was opened,2018-3-1 8:30:5", stored.readGeneralFile());
		assertEquals(history.getString(R.string.Theoperationsuccessful), Screens.toast());

		Screens.tap(history, R.id.sms_clear);
		button(alert(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("", stored.readGeneralFile());
		// Once cleared, the list is hidden (GONE) instead of showing no rows.
		assertEquals(View.GONE, list.getVisibility());
	}

	/**
	 * The history merge: the host's records joined with the stored ones, each once, newest first by their time (its
	 * fields not zero-padded); a host without a history says so and stores nothing.
	 */
	@Test
	public void historyMergeAndOrder() throws Exception {
		ownStandIn();
		FileUtil stored = new FileUtil("nortavel", StandIn.HOST + "smsmessage.txt");
		// The stored file already holds the host's record, out of time order. The merge must keep
		// one copy and sort by time. The fields are not zero-padded, so comparing them as text
		// would misplace a two-digit day against one-digit days.
		stored.writeGeneralFile("Old,2018-2-28 23:59:59;Newest,2018-3-10 7:0:0;The front door was opened,2018-3-1 8:30:5", false);
		show_sms history = Screens.open(show_sms.class);
		pull(history);
		Screens.until(() -> stored.readGeneralFile().startsWith("Newest"));
		assertEquals("Newest,2018-3-10 7:0:0;The front door was opened,2018-3-1 8:30:5;Old,2018-2-28 23:59:59",
				stored.readGeneralFile());

		assertEquals("0", code(send("", SystemValue.data("LOGIN", "HOST_APP", SystemValue.strtounicode(StandIn.CHILD_USER),
				StandIn.CHILD_PASSWORD))));
		// Switching HOST_ID to the child host makes the next history screen read that host's file
		// and ask that host, which has no history to give.
		SystemValue.HOST_ID = StandIn.CHILD_HOST;
		FileUtil child = new FileUtil("nortavel", StandIn.CHILD_HOST + "smsmessage.txt");
		child.writeGeneralFile("Porch,2018-3-1 1:0:0", false);
		history = Screens.open(show_sms.class);
		pull(history);
		String unsupported = history.getString(R.string.Thehostdoesnotsupporttherefreshfunction);
		awaitToast(unsupported);
		// A 4500 ms wait gives a late failure time to show; the last toast must still be the
		// unsupported message, and the child's file must stay as it was.
		Screens.settle(4500);
		assertEquals("no failure after the wait", unsupported, Screens.toast());
		assertEquals("Porch,2018-3-1 1:0:0", child.readGeneralFile());

		// A host record without its time: the merge reports bad data and leaves the file as it was.
		Path seed = Files.createTempFile("home", ".txt");
		// Each line starting with "message " in the seed data gets an extra "message {Note}" line
		// in front of it. That gives the host records with no time field.
		Files.writeString(seed, Files.readString(Paths.get("stubs/server/home.txt"))
				.replace("\nmessage ", "\nmessage {Note}\nmessage "));
		own.stop();
		// The host is restarted on the changed seed at a new port, so the server setting and the
		// login are both redone.
		own = CloudServer.start(0, seed);
		System.setProperty(SystemValue.SERVER, "http://127.0.0.1:" + own.port());
		logIn();
		String before = stored.readGeneralFile();
		pull(Screens.open(show_sms.class));
		awaitToast("数据异常");
		assertEquals(before, stored.readGeneralFile());
	}

	/** A province and a city chosen ⇒ that city's weather today on the settings tab. */
	@Test
	public void weather() throws Exception {
		weatherHost();
		Screens.loggedIn();
		SettingActivity settings = Screens.open(SettingActivity.class);
		TextView temperature = (TextView) settings.findViewById(R.id.regionTemTV);
		TextView weatherText = (TextView) settings.findViewById(R.id.weatherIndexTV);
		// The first range comes from the city already set when the tab opens; the wait covers the
		// weather request.
		Screens.until(() -> temperature.getText().toString().equals("福州 26℃~33℃"));
		assertEquals("福州 26℃~33℃", temperature.getText().toString());
		assertEquals("多云", weatherText.getText().toString());

		View panel = ((android.view.ViewGroup) settings.findViewById(R.id.settinglay)).getChildAt(0);
		panel.performClick();
		// Clicking the first child of the settings layout starts WeatherSetActivity for a result,
		// and its intent opens the picker.
		Intent pickCity = shadowOf(settings).getNextStartedActivityForResult().intent;
		WeatherSetActivity picker = Screens.open(WeatherSetActivity.class, pickCity);
		ListView list = (ListView) picker.findViewById(R.id.provincesLV);
		Screens.settle(100);
		// Province row 5 swaps the same list over to its cities. Row 2, checked by name, is then
		// picked, which saves cityName and finishes the picker.
		shadowOf(list).performItemClick(5);
		Screens.settle(100);
		assertEquals("海淀", list.getAdapter().getItem(2));
		shadowOf(list).performItemClick(2);
		assertTrue(picker.isFinishing());
		assertEquals("海淀", PreferenceManager.getDefaultSharedPreferences(picker).getString("cityName", ""));
		// The picker's result is handed back to the settings screen by hand, which makes it fetch
		// the chosen city's weather.
		shadowOf(settings).receiveResult(pickCity, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		Screens.until(() -> temperature.getText().toString().equals("海淀 12℃~20℃"));
		assertEquals("海淀 12℃~20℃", temperature.getText().toString());
		assertEquals("小雨", weatherText.getText().toString());
		// The weather answer also stores an icon code in the default preferences.
		assertEquals("3", PreferenceManager.getDefaultSharedPreferences(settings).getString("weatherIcon", ""));

		// With the weather host out of reach, a new settings tab shows the last range it gave.
		stopServers();
		TextView kept = (TextView) Screens.open(SettingActivity.class).findViewById(R.id.regionTemTV);
		Screens.settle(500);
		assertEquals("海淀 12℃~20℃", kept.getText().toString());
	}

	/**
	 * The feedback: an empty question or contact is refused; else the mail reaches the SMTP server. The JVM's own TLS
	 * serves GreenMail's SSL port, whose cipher set Conscrypt refuses.
	 */
	@Test
	@ConscryptMode(ConscryptMode.Mode.OFF)
	public void feedbackMail() throws Exception {
		GreenMail server = smtp();
		// Mailboxes are emptied so that message index 0 below can only be the one this test sends.
		server.purgeEmailFromAllMailboxes();
		Screens.loggedIn();
		SettingActivity settings = Screens.open(SettingActivity.class);
		item(settings, 8);
		SendEmailActivity feedback = (SendEmailActivity) Screens.follow(settings);
		Screens.tap(feedback, R.id.sendemail);
		// The question is checked first, then the contact; each refusal is a toast and nothing is
		// sent.
		assertEquals(feedback.getString(R.string.Pleaseenteryourquestion), Screens.toast());
		fill(feedback, R.id.feedbackedit, "The hall light does not answer");
		Screens.tap(feedback, R.id.sendemail);
		assertEquals(feedback.getString(R.string.Pleasecompleteinformation), Screens.toast());
		fill(feedback, R.id.feedbackeuser, "555-0100");
		Screens.tap(feedback, R.id.sendemail);
		awaitToast(feedback.getString(R.string.Sendsuccessthankyouforyoursupportforthisproduct));
		// Waits up to 5000 ms for one message to arrive. The body must carry the logged-in user,
		// the contact and the question.
		assertTrue(server.waitForIncomingEmail(5000, 1));
		MimeMessage mail = server.getReceivedMessages()[0];
		assertTrue(mail.getSubject(), mail.getSubject().startsWith("ehost问题"));
		String body = GreenMailUtil.getBody(mail);
		assertTrue(body, body.contains(StandIn.USER) && body.contains("555-0100") && body.contains("The hall light does not answer"));
	}

	/** The feedback mail that the SMTP server does not take is not reported as sent. */
	@Test
	public void feedbackMailNotTaken() throws Exception {
		// With the SMTP server stopped, port 465 does not answer, so the send must fail.
		stopSmtp();
		Screens.loggedIn();
		SendEmailActivity feedback = Screens.open(SendEmailActivity.class);
		fill(feedback, R.id.feedbackedit, "The hall light does not answer");
		fill(feedback, R.id.feedbackeuser, "555-0100");
		Screens.tap(feedback, R.id.sendemail);
		Dialog sending = ShadowDialog.getLatestDialog();
		// Waits for the sending dialog to close, then checks that the last toast is not the
		// success text.
		Screens.until(() -> !sending.isShowing());
		assertFalse("sending ended", sending.isShowing());
		assertFalse(feedback.getString(R.string.Sendsuccessthankyouforyoursupportforthisproduct).equals(Screens.toast()));
	}

	// ---- helpers of these tests ----

	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Starts a stand-in of this test's own, points the app at it and logs in to its main host. */
	private void ownStandIn() throws Exception {
		own = CloudServer.start(0);
		System.setProperty(SystemValue.SERVER, "http://127.0.0.1:" + own.port());
		logIn();
	}

	/** As a LOGIN answer leaves the app, on the stand-in that the app's server setting names. */
	private static void logIn() throws Exception {
		// A nanoTime suffix gives each login its own channel id, so answers meant for an earlier
		// login are not picked up by this one.
		SystemValue.channelId = "test-" + System.nanoTime();
		// The current and the _main fields are both set, since screens read one or the other.
		SystemValue.HOST_ID = SystemValue.HOST_ID_main = StandIn.HOST;
		SystemValue.user = SystemValue.user_main = SystemValue.strtounicode(StandIn.USER);
		SystemValue.password = SystemValue.password_main = StandIn.PASSWORD;
		assertEquals("0", code(send("", SystemValue.data("LOGIN", "HOST_APP", SystemValue.user, SystemValue.password))));
	}

	/** Sends data to the host with the app's channel, as the screens do; the answer. */
	private static String send(String hostId, String data) {
		// A one-element array lets the callback lambda store the answer; the poll below ends once
		// the answer is non-null.
		final String[] answer = new String[1];
		RcvNetData http = new RcvNetData();
		http.Interface(buf -> answer[0] = buf);
		// An empty hostId is what the LOGIN calls use; other requests name the host they go to.
		http.GET(SystemValue.Encode(SystemValue.channelId, hostId, data, SystemValue.GetType, SystemValue.NORMOLTIMEOUT, null));
		Screens.until(() -> answer[0] != null);
		return answer[0];
	}

	private static String code(String answer) {
		try {
			return new JSONObject(answer).getString("code");
		} catch (Exception e) {
			// If the answer is not JSON or has no "code", the raw text is returned, so a failed
			// assertion shows what actually came back.
			return answer;
		}
	}

	/** The weather host of the code (api.k780.com:88): a stand-in instance on 127.0.0.1:88. */
	private static void weatherHost() throws Exception {
		if (weather == null) {
			try {
				// A BindException here means port 88 is already in use. It becomes an
				// AssertionError naming that port.
				weather = CloudServer.start(88);
			} catch (java.net.BindException e) {
				throw new AssertionError("port 88 of 127.0.0.1 is taken: the weather stand-in needs it", e);
			}
		}
	}

	/**
	 * The SMTP host of the code (smtp.qq.com:465, SSL): GreenMail on 127.0.0.1:465, with the sender's account and a
	 * certificate for smtp.qq.com that the test JVM trusts (src/test/resources/smtp-*.p12, surefire's argLine).
	 */
	private static GreenMail smtp() {
		if (smtp == null) {
			// The keystore property must be set before GreenMail is built, so that its SMTPS port
			// serves that certificate.
			System.setProperty("greenmail.tls.keystore.file", Paths.get("src/test/resources/smtp-server.p12").toAbsolutePath().toString());
			smtp = new GreenMail(new ServerSetup(465, "127.0.0.1", ServerSetup.PROTOCOL_SMTPS));
			try {
				smtp.start();
			} catch (RuntimeException e) {
				// Reset to null so that a later smtp() call tries again instead of returning a
				// server that never started.
				smtp = null;
				throw new AssertionError("port 465 of 127.0.0.1 is taken: the SMTP stand-in needs it", e);
			}
			// The sender's account is added after start; the app logs in with it before sending.
			smtp.setUser("feedback@mail.example", "feedback@mail.example", "YOUR_MAIL_PASSWORD");
		}
		return smtp;
	}

	private static void stopSmtp() {
		if (smtp != null) {
			smtp.stop();
			smtp = null;
		}
	}

	/** Turns configuration mode on as the user does: the settings item and its two confirmations. */
	private static void configurationMode(SettingActivity settings) {
		item(settings, 3);
		// Item 3 shows two confirmation alerts one after the other. Each one is the latest alert
		// at the moment its button is pressed.
		button(alert(), AlertDialog.BUTTON_POSITIVE);
		button(alert(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(SystemValue.allowconfig);
	}

	private static void item(SettingActivity settings, int position) {
		ListView list = (ListView) settings.findViewById(R.id.settingactivity_listview);
		shadowOf(list).performItemClick(position);
		// Clicking an item can post work to the main looper, so 100 ms of simulated time is run to
		// let dialogs or started screens appear.
		Screens.settle(100);
	}

	private static AlertDialog alert() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Fails with "no dialog" instead of a NullPointerException when the expected alert never
		// showed.
		assertNotNull("no dialog", dialog);
		return dialog;
	}

	private static void button(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		Screens.settle(100);
	}

	/** Picks an entry of a dialog's list (a host, a language, a ringtone). */
	private static void pick(AlertDialog dialog, int index) {
		shadowOf(dialog).clickOnItem(index);
		Screens.settle(100);
	}

	private static void assertStarted(Activity from, Class<? extends Activity> screen) {
		// Takes the intent off the started-activity queue, so each started screen can be checked
		// only once, in order.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started, expected " + screen.getSimpleName(), next);
		assertEquals(screen.getName(), next.getComponent().getClassName());
	}

	private static void assertLand(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(LandActivity.class.getName(), next.getComponent().getClassName());
		// Both logout buttons must send the user to LandActivity with moreuser set to true.
		assertTrue(next.getBooleanExtra("moreuser", false));
	}

	private static void fill(Dialog dialog, int id, String text) {
		((EditText) dialog.findViewById(id)).setText(text);
	}

	private static void fill(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** Clicks a dialog's button; the toast it shows. */
	private static String press(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		// 50 ms lets the click's toast be posted; the returned text is the latest toast, which may
		// be an older one if this click showed none.
		Screens.settle(50);
		return Screens.toast();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static void awaitToast(String text) {
		// Polls until the toast matches; the assertEquals then gives a readable failure showing
		// the last toast if the wait ran out.
		Screens.until(() -> text.equals(Screens.toast()));
		assertEquals(text, Screens.toast());
	}

	/**
	 * Pulls the history list down as a finger does; the spinner's settle animation, which only a drawn frame would
	 * end, is ended as it ends, which starts the refresh.
	 */
	private static void pull(show_sms history) throws Exception {
		SwipeRefreshLayout layout = (SwipeRefreshLayout) history.findViewById(R.id.swipe_container);
		long t = SystemClock.uptimeMillis();
		// The drag goes down the layout's middle: a down event at y=10, ten moves 60 px apart over
		// 100 ms, ending at y=610, then an up event at 120 ms.
		float x = layout.getWidth() / 2f;
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
		for (int i = 1; i <= 10; i++) {
			layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 10 + i * 60, 0));
		}
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, 610, 0));
		// A pull too short or too slow to trigger the refresh fails here, before the reflection
		// step.
		assertTrue("pulled", layout.isRefreshing());
		// mRefreshListener is the layout's private listener for that animation. Calling its
		// onAnimationEnd is what starts the refresh callback.
		Field settled = SwipeRefreshLayout.class.getDeclaredField("mRefreshListener");
		settled.setAccessible(true);
		((Animation.AnimationListener) settled.get(layout)).onAnimationEnd(null);
	}
}
