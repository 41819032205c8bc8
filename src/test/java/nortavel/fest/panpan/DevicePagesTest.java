/*
 * Robolectric tests that drive the app's device pages through real clicks, long presses and
 * touches, checking both what the screens show and the exact command text the app sends to the
 * host. setUp puts a local HttpServer recorder in front of the server named by the
 * SystemValue.SERVER property: each request is forwarded upstream unchanged, and its decoded data=
 * value is added to the shared sent list. A test seeds the host with host(), triggers device
 * events with standin(), opens pages through home() with tile() or settingsItem(), and uses act()
 * and until() to wait for the replies, which arrive asynchronously. tearDown puts the upstream
 * address back, so the next record() forwards to the real server again; the recorder itself is
 * created once and reused.
 */
package nortavel.fest.panpan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cn.prirarel.tv_1;
import com.cn.prirarel.tv_2;
import com.cn.prirarel.tv_3;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.igexin.sdk.PushManager;
import com.milenor.nortavel.addscreen.Add_Screen;
import com.nortavel.fest.nortavel.Getui.NortavelIntentService;
import com.nortavel.fest.nortavel.Getui.NortavelPushService;
import com.sun.net.httpserver.HttpServer;

import nortavel.fest.panpan.main.Iocontrolactivity;
import nortavel.fest.panpan.main.Ioputactivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * The device pages, opened as the Home tab and the Settings items open them,
 * against the cloud server and home host stand-in. A recorder between the app and the stand-in
 * keeps every command the app sent to the host.
 */
@RunWith(RobolectricTestRunner.class)
public class DevicePagesTest {
	private static HttpServer recorder;
	/**
	 * The server address the SERVER property held before record() redirected it. The recorder's
	 * handler threads read it to forward each request, so it is volatile.
	 */
	private static volatile String upstream;
	/**
	 * Decoded data= values of every request that passed through the recorder, in arrival order.
	 * The recorder's pool threads add to it while the test thread scans it, which the
	 * copy-on-write list allows without locking. Commands a test sends through host() go straight
	 * upstream and never land here.
	 */
	private static final List<String> sent = new CopyOnWriteArrayList<String>();

	private Context app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Configuration mode off: long presses and study buttons show the
		// PleaseOpenConfigurationMode reminder until a test sets it to true.
		SystemValue.allowconfig = false;
		Screens.loggedIn();
		// Must run before any page opens, since the pages take the server address from the SERVER
		// property that record() rewrites.
		record();
		// The screen size as TabBarActivity publishes it.
		WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
		SystemValue.Window_W = wm.getDefaultDisplay().getWidth();
		SystemValue.Window_H = wm.getDefaultDisplay().getHeight();
		// Clears toasts left by an earlier test so Screens.toast() sees only this test's.
		ShadowToast.reset();
	}

	@After
	public void tearDown() {
		// Puts the real server address back; without it the next record() would read the
		// recorder's own address as upstream and forward requests to itself.
		System.setProperty(SystemValue.SERVER, upstream);
		SystemValue.allowconfig = false;
	}

	// ---- one test a job ---------------------------------------------------------------------

	@Test
	public void lightsPageSwitchesDimsRenamesAndDeletes() throws Exception {
		// One past the host's highest id, so the added lamp cannot clash with a seeded device.
		String id = freshId();
		// Added to room 1 on the host directly; the ADD record carries the name as strtounicode
		// text.
		host("ADD,PL," + id + ",1,1," + hex("Desk lamp"));
		standin("cmd=state&type=SPL&id=6&value=1");
		standin("cmd=state&type=SPL&id=7&value=0");
		// Icon 1007 on the Home tab opens the lights page of the room.
		Activity pd = tile(home("1"), 1007);
		// State pushes arrive asynchronously, so the icon is polled rather than read once.
		until(() -> stateIcon(row(pd, "Wall light")) == R.drawable.nortavel_lightstate_on);
		assertEquals(R.drawable.nortavel_lightstate_off, stateIcon(row(pd, "Wall light 2")));

		// In a switch row the button with the odd generated id sends value 1 and the one with the
		// even id sends 0, as the two sends here show.
		act(() -> button(row(pd, "Ceiling light"), 2, 1).performClick(), "CONTROL,PL,2,1", R.string.Theoperationsuccessful);
		act(() -> button(row(pd, "Wall light"), 2, 0).performClick(), "CONTROL,SPL,6,0", R.string.Theoperationsuccessful);
		assertEquals(R.drawable.nortavel_lightstate_off, stateIcon(row(pd, "Wall light")));

		// The dimmer row groups its views by id modulo 4: rest 1 sends level 1, rest 2 sends 10,
		// and rest 3 is the touch bar.
		View dimmer = row(pd, "Dimmer");
		act(() -> button(dimmer, 4, 1).performClick(), "CONTROL,TG,3,1", R.string.Theoperationsuccessful);
		act(() -> button(dimmer, 4, 2).performClick(), "CONTROL,TG,3,10", R.string.Theoperationsuccessful);
		// The bar (380 px) less 100 is cut into 7 steps of 40 px: x = 100 is step 2, level 4.
		act(() -> touch(byId(dimmer, 4, 3), MotionEvent.ACTION_DOWN, 100, 5), "CONTROL,TG,3,4",
				R.string.Theoperationsuccessful);

		// Only in configuration mode does a long press offer the rename and delete dialog.
		SystemValue.allowconfig = true;
		row(pd, "Desk lamp").performLongClick();
		// The negative button of that dialog leads to the name dialog; the positive one deletes,
		// as further down.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// A rename re-sends ADD with the same id and fields and only the name changed.
		act(() -> name("Reading lamp"), "ADD,PL," + id + ",1,1," + hex("Reading lamp"), R.string.Theoperationsuccessful);
		assertNotNull(row(pd, "Reading lamp"));
		// The room's device list stores the record with the host id in third place:
		// "PL,<id>,<host>,1,<name>".
		assertTrue(room("1").contains("PL," + id + "," + StandIn.HOST + ",1," + hex("Reading lamp")));

		row(pd, "Reading lamp").performLongClick();
		act(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(),
				"DEL,PL," + id, R.string.Deletesuccessful);
		// The delete is checked in three places: on the screen, in the room's device list and
		// through SystemValue.getdevice.
		assertNull(text(pd.getWindow().getDecorView(), "Reading lamp"));
		assertFalse(room("1").contains("PL," + id + ","));
		assertNull(SystemValue.getdevice("PL", id));
	}

	@Test
	public void socketsPageSwitchesWithStatesRenamesAndDeletes() throws Exception {
		String id = freshId();
		// SPP records carry more fields before the name than PL records do; the rename below sends
		// them back unchanged.
		host("ADD,SPP," + id + ",1,3,3000AA01,1," + hex("Heater socket"));
		standin("cmd=state&type=SPP&id=9&value=0");
		// Icon 1004 opens the sockets page; room 3's name shows in its czname view.
		Activity cz = tile(home("3"), 1004);
		assertEquals("Kitchen", ((TextView) cz.findViewById(R.id.czname)).getText().toString());
		// Waiting for the second STATEBASE page makes sure the page has read past the first one
		// before the switches are pressed.
		until(() -> sent.contains("READ,STATEBASE,2"));

		act(() -> button(row(cz, "Kettle socket"), 2, 1).performClick(), "CONTROL,PP,5,1", R.string.Theoperationsuccessful);
		// The state 0 pushed above shows as the off icon; one click turns it on without another
		// push.
		assertEquals(R.drawable.nortavel_lightstate_off, stateIcon(row(cz, "Smart socket")));
		act(() -> button(row(cz, "Smart socket"), 2, 1).performClick(), "CONTROL,SPP,9,1", R.string.Theoperationsuccessful);
		assertEquals(R.drawable.nortavel_lightstate_on, stateIcon(row(cz, "Smart socket")));

		SystemValue.allowconfig = true;
		row(cz, "Heater socket").performLongClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		act(() -> name("Fan socket"), "ADD,SPP," + id + ",1,3,3000AA01,1," + hex("Fan socket"),
				R.string.Theoperationsuccessful);
		assertNotNull(row(cz, "Fan socket"));

		row(cz, "Fan socket").performLongClick();
		act(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(),
				"DEL,SPP," + id, R.string.Theoperationsuccessful);
		assertNull(text(cz.getWindow().getDecorView(), "Fan socket"));
		assertFalse(room("3").contains("SPP," + id + ","));
		// The deleted socket must also be gone from every record of SRE_LIST.
		for (String record : SystemValue.DATA.SRE_LIST) {
			assertFalse(record, record.startsWith("SPP," + id + ","));
		}
	}

	@Test
	public void curtainPageMovesAndFollowsItsState() throws Exception {
		String other = freshId();
		host("ADD,SPW," + other + ",1,2,3000AA02,1," + hex("Side curtain"));
		// The curtain's states reach the page by push, so the push client is registered first.
		pushes();
		// With English set, the page uses the en_ drawables for its buttons that are not marked.
		english();
		standin("cmd=state&type=SPW&id=8&value=2");
		// Dropping the cached state means the value asserted below can only come from the start-up
		// read.
		SystemValue.DATA.DEVICESTATE.remove("SPW,8");
		// The start-up read alone brings the states, then reads the binds from their first page.
		MainActivity main = home("2");
		until(() -> sent.contains("READ,BINDBASE,1"));
		assertTrue(sent.contains("READ,BINDBASE,1"));
		assertEquals("2", SystemValue.DATA.DEVICESTATE.get("SPW,8"));

		// Icon 1002 opens a chooser dialog listing the curtains, not a page.
		Screens.tap(main, 1002);
		Dialog chooser = ShadowDialog.getLatestDialog();
		Screens.settle(300);
		// The choose control sits beside the curtain's name in its chooser row, with a generated
		// id of rest 0 modulo 3.
		View choose = sibling(text(chooser.getWindow().getDecorView(), "Smart curtain"), 3, 0);
		choose.performClick();
		Activity pw = Screens.follow(main);
		assertEquals("Bedroom -> Smart curtain", ((TextView) pw.findViewById(R.id.PWname)).getText().toString());
		// The state read from DEVICESTATE is marked on its button.
		assertEquals(R.drawable.nortavel_pw_stop, background(pw.findViewById(R.id.stop)));
		assertEquals(R.drawable.en_nortavel_pw_up, background(pw.findViewById(R.id.up)));

		// Another curtain's push leaves this page as it is.
		standin("cmd=state&type=SPW&id=" + other + "&value=1");
		// Waiting until the other curtain's state is stored shows its push was handled before this
		// page is checked.
		until(() -> "1".equals(SystemValue.DATA.DEVICESTATE.get("SPW," + other)));
		assertEquals(R.drawable.en_nortavel_pw_up, background(pw.findViewById(R.id.up)));

		// Down sends 0, stop 2 and up 1.
		act(() -> pw.findViewById(R.id.down).performClick(), "CONTROL,SPW,8,0", R.string.Theoperationsuccessful);
		act(() -> pw.findViewById(R.id.stop).performClick(), "CONTROL,SPW,8,2", R.string.Theoperationsuccessful);
		act(() -> pw.findViewById(R.id.up).performClick(), "CONTROL,SPW,8,1", R.string.Theoperationsuccessful);
		// The host reports the curtain's new state; the page keeps it for the next visit.
		until(() -> "1".equals(SystemValue.DATA.DEVICESTATE.get("SPW,8")));
		// After state 1 the up button changes from its en_ drawable to the marked nortavel_pw_up.
		assertEquals(R.drawable.nortavel_pw_up, background(pw.findViewById(R.id.up)));
	}

	@Test
	public void rf1PageSendsAButtonAndDeletesOne() throws Exception {
		String id = freshId();
		// The host answers the add with ADD,RF1,START and the READ,WIRE that follows with
		// READ,WIRE,RF1.
		assertEquals("ADD,RF1,START", host("ADD,RF1," + id + ",1,1," + hex("Garage")));
		assertEquals("READ,WIRE,RF1", host("READ,WIRE"));
		// Icon 1012 opens the RF1 page.
		Activity rf = tile(home("1"), 1012);
		Button gate = (Button) text(rf.getWindow().getDecorView(), "Gate");
		assertEquals(R.drawable.rf1_btn, background(gate));
		// The Gate button carries code 12 in its CONTROL command.
		act(gate::performClick, "CONTROL,RF1,12,1", R.string.Theoperationsuccessful);

		// The delete is offered by a long press on the device name, not on a button.
		text(rf.getWindow().getDecorView(), "Garage").performLongClick();
		act(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(),
				"DEL,RF1," + id, R.string.Theoperationsuccessful);
		// The removal is redrawn asynchronously, so it is awaited; Gate stays on the page.
		until(() -> text(rf.getWindow().getDecorView(), "Garage") == null);
		assertNotNull(text(rf.getWindow().getDecorView(), "Gate"));
		assertFalse(room("1").contains("RF1," + id + ","));
	}

	@Test
	public void airConditionerSendsEveryKeyLearnsAndClears() throws Exception {
		// Icon 1008 opens the air conditioner page; its title joins room and device name with " ->
		// ".
		Activity kt = tile(home("2"), 1008);
		assertEquals("Bedroom -> Air conditioner", ((TextView) kt.findViewById(R.id.KTname)).getText().toString());
		int[] keys = { R.id.ac_saofeng, R.id.ac_leng, R.id.ac_re, R.id.ac_choushi, R.id.ac_difeng, R.id.ac_zhongfeng,
				R.id.ac_gaofeng, R.id.ac_songfeng, R.id.ac_auto, R.id.on, R.id.off };
		// Each key sends its position in the array plus one, so this order is the key code table 1
		// to 11.
		for (int i = 0; i < keys.length; i++) {
			int key = keys[i];
			act(() -> kt.findViewById(key).performClick(), "CONTROL,AC,10," + (i + 1), R.string.Theoperationsuccessful);
		}
		// The slider shows 16 to 32; the host is sent 4 less.
		AC_line slider = kt.findViewById(R.id.ac);
		// Dragging from x = 2 to the full width moves the knob to the right end, 32°C, sent as 28.
		// The toast argument is 0 because the toast shows the temperature, checked on the next
		// line.
		act(() -> drag(slider, 2, slider.getWidth()), "CONTROL,AC,10,28", 0);
		assertTrue(ShadowToast.showedToast("32°C"));

		// A long press on a key clears its learnt code; without configuration mode it only reminds.
		kt.findViewById(R.id.ac_auto).performLongClick();
		assertEquals(app.getString(R.string.PleaseOpenConfigurationMode), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Without configuration mode the study button only shows a dialog and the label stays
		// StudyOff.
		kt.findViewById(R.id.Study).performClick();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals(app.getString(R.string.StudyOff), ((TextView) kt.findViewById(R.id.Study_text)).getText().toString());
		SystemValue.allowconfig = true;
		kt.findViewById(R.id.Study).performClick();
		assertEquals(app.getString(R.string.StudyOn), ((TextView) kt.findViewById(R.id.Study_text)).getText().toString());
		// In study mode a key sends STUDY instead of CONTROL with the same code, here 2 for
		// ac_leng.
		kt.findViewById(R.id.ac_leng).performClick();
		until(() -> sent.contains("STUDY,AC,10,2"));
		kt.findViewById(R.id.Study).performClick();
		assertEquals(app.getString(R.string.StudyOff), ((TextView) kt.findViewById(R.id.Study_text)).getText().toString());

		// The clear button is hidden by the page (GONE); its handler still asks and clears.
		kt.findViewById(R.id.ac_clear).performClick();
		act(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(),
				"RST,AC,10,0", R.string.Theoperationsuccessful);
		// ac_auto is ninth in the key list, so clearing it sends code 9; the clear button above
		// sent code 0.
		kt.findViewById(R.id.ac_auto).performLongClick();
		act(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(),
				"RST,AC,10,9", R.string.Theoperationsuccessful);
		// Exactly two resets: the first long press, made outside configuration mode, sent none.
		assertEquals(2, sent.stream().filter(d -> d.startsWith("RST,")).count());
	}

	@Test
	public void tvSendsKeysAndPadsLearnsAndClears() throws Exception {
		// Icon 1009 opens the TV page.
		Activity tv = tile(home("1"), 1009);
		assertEquals("Living room -> TV", ((TextView) tv.findViewById(R.id.TVname)).getText().toString());
		int[] keys = { R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8, R.id.tv9,
				R.id.tv10, R.id.tv11, R.id.tv12, R.id.tv13, R.id.tv14, R.id.tv15, R.id.tv16, R.id.tv17 };
		// The 17 keys send codes 1 to 17 in array order.
		for (int i = 0; i < keys.length; i++) {
			int key = keys[i];
			act(() -> tv.findViewById(key).performClick(), "CONTROL,TV,11," + (i + 1), R.string.Theoperationsuccessful);
		}
		tv_1 arrows = tv.findViewById(R.id.tv_1);
		int w = arrows.getWidth(), h = arrows.getHeight();
		// Presses near the top, bottom, left and right edges of the arrow pad and at its centre
		// send codes 22 to 26 in that order. With w = 200 and h = 200 the first point is (100,
		// 20).
		float[][] points = { { w / 2, h / 10 }, { w / 2, h * 9 / 10 }, { w / 10, h / 2 }, { w * 9 / 10, h / 2 },
				{ w / 2, h / 2 } };
		for (int i = 0; i < points.length; i++) {
			float[] p = points[i];
			act(() -> press(arrows, p[0], p[1]), "CONTROL,TV,11," + (22 + i), R.string.Theoperationsuccessful);
		}
		tv_2 volume = tv.findViewById(R.id.tv_2);
		// The volume pad sends 18 for a press a quarter down its height and 19 for one three
		// quarters down; the channel pad sends 20 and 21 the same way.
		act(() -> press(volume, volume.getWidth() / 2, volume.getHeight() / 4), "CONTROL,TV,11,18", R.string.Theoperationsuccessful);
		act(() -> press(volume, volume.getWidth() / 2, volume.getHeight() * 3 / 4), "CONTROL,TV,11,19", R.string.Theoperationsuccessful);
		tv_3 channel = tv.findViewById(R.id.tv_3);
		act(() -> press(channel, channel.getWidth() / 2, channel.getHeight() / 4), "CONTROL,TV,11,20", R.string.Theoperationsuccessful);
		act(() -> press(channel, channel.getWidth() / 2, channel.getHeight() * 3 / 4), "CONTROL,TV,11,21", R.string.Theoperationsuccessful);

		// A long press on a key clears its learnt code; without configuration mode it only reminds.
		tv.findViewById(R.id.tv5).performLongClick();
		assertEquals(app.getString(R.string.PleaseOpenConfigurationMode), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		SystemValue.allowconfig = true;
		tv.findViewById(R.id.Study).performClick();
		assertEquals(app.getString(R.string.StudyOn), ((TextView) tv.findViewById(R.id.tv_Study_text)).getText().toString());
		tv.findViewById(R.id.tv5).performClick();
		until(() -> sent.contains("STUDY,TV,11,5"));
		tv.findViewById(R.id.Study).performClick();
		assertEquals(app.getString(R.string.StudyOff), ((TextView) tv.findViewById(R.id.tv_Study_text)).getText().toString());

		// The clear button is hidden by the page (GONE); its handler still asks and clears.
		tv.findViewById(R.id.tv_clear).performClick();
		act(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(),
				"RST,TV,11,0", R.string.Theoperationsuccessful);
		tv.findViewById(R.id.tv5).performLongClick();
		act(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(),
				"RST,TV,11,5", R.string.Theoperationsuccessful);
		// Exactly two resets, as on the air conditioner page: the long press outside configuration
		// mode sent none.
		assertEquals(2, sent.stream().filter(d -> d.startsWith("RST,")).count());
	}

	@Test
	public void cloudSocketReadsSwitchesAndFollowsPushes() throws Exception {
		pushes();
		// The relay starts off, so the first read shows Powerisoff.
		standin("cmd=state&type=SYS_RELAY&id=1&value=0");
		home("1");
		// Settings item 1 opens the cloud socket page.
		Activity ycz = settingsItem(1);
		TextView state = ycz.findViewById(R.id.ycz_textview);
		// Both conditions are awaited together, since the label only changes once the READ reply
		// has come back.
		until(() -> sent.contains("READ,SYS_RELAY,1") && app.getString(R.string.Powerisoff).equals(state.getText().toString()));
		assertEquals(R.drawable.ycz_off, background(ycz.findViewById(R.id.ycz_button)));

		// The click sends CONTROL,SYS_RELAY,1,1 and the label turns to Powerison.
		ycz.findViewById(R.id.ycz_button).performClick();
		until(() -> app.getString(R.string.Powerison).equals(state.getText().toString()));
		assertTrue(sent.contains("CONTROL,SYS_RELAY,1,1"));
		assertEquals(R.drawable.ycz_on, background(ycz.findViewById(R.id.ycz_button)));

		// Someone switches it off at the socket: the host pushes the new state.
		standin("cmd=state&type=SYS_RELAY&id=1&value=0");
		until(() -> app.getString(R.string.Powerisoff).equals(state.getText().toString()));
		assertEquals(R.drawable.ycz_off, background(ycz.findViewById(R.id.ycz_button)));
	}

	@Test
	public void doorLockOpensLearnsRegistersAndDeletes() throws Exception {
		// The lock the host holds registered when the test starts; the finally block registers it
		// again so later tests find the same host.
		String seedLock = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		try {
			home("1");
			// The start-up read fills LOCK with the id of the host's registered lock.
			assertEquals(seedLock, SystemValue.DATA.LOCK.get(StandIn.HOST));
			// Settings item 6 opens lock_activity2 here.
			Activity lock = settingsItem(6);
			assertTrue(lock instanceof lock_activity2);
			// With the password field empty the open button sends nothing and only asks for a
			// password.
			act(() -> lock.findViewById(R.id.lock_sure2).performClick(), null, R.string.Pleaseenterthepassword);

			// The registered lock is deleted.
			lock.findViewById(R.id.lock_clear2).performClick();
			act(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(),
					"DEL,EKSL," + seedLock, R.string.Theoperationsuccessful);
			assertTrue(lock.isFinishing());
			assertNull(SystemValue.DATA.LOCK.get(StandIn.HOST));

			// Without a fingerprint lock the host learns the password, then opens with it.
			Activity lock2 = settingsItem(6);
			((EditText) lock2.findViewById(R.id.lock_textview)).setText("2468");
			act(() -> lock2.findViewById(R.id.lock_study2).performClick(), "CONTROL,SYS_LOCK,9,2468", R.string.Theoperationsuccessful);
			act(() -> lock2.findViewById(R.id.lock_sure2).performClick(), "CONTROL,SYS_LOCK,1,2468", R.string.Theoperationsuccessful);
			((EditText) lock2.findViewById(R.id.lock_textview)).setText("1357");
			act(() -> lock2.findViewById(R.id.lock_sure2).performClick(), "CONTROL,SYS_LOCK,1,1357", R.string.Theoperationfailure);

			// A fingerprint lock is registered by scanning its id (the page Settings opens for it).
			String lockId = "A1B2C3D4E5F6A7B8C9D0E1F2A3B4C5D6E7F8";
			// The panpan.qr property names the image file the scan page reads.
			System.setProperty("panpan.qr", qr(lockId).getPath());
			Activity eksl = Screens.open(lock_eksl.class, new Intent(app, lock_eksl.class));
			eksl.findViewById(R.id.EKSL_SCAN).performClick();
			// The scan is started by lock_eksl; the test opens the started activity itself and
			// hands its result back, as the system would.
			Intent scan = shadowOf(eksl).getNextStartedActivity();
			Activity capture = Screens.open(Class.forName(scan.getComponent().getClassName()).asSubclass(Activity.class), scan);
			shadowOf(eksl).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
			assertEquals(lockId, ((EditText) eksl.findViewById(R.id.EKSL_ID)).getText().toString());
			((EditText) eksl.findViewById(R.id.EKSL_PASSWORD)).setText("888999");
			act(() -> eksl.findViewById(R.id.EKSL_OK).performClick(), "ADD,EKSL," + lockId + ",888999",
					R.string.Theoperationsuccessful);
			// Adding first checks the id with ID_CHK, then stores it in LOCK for this host.
			assertTrue(sent.contains("ID_CHK,EKSL," + lockId + "," + StandIn.HOST));
			assertEquals(lockId, SystemValue.DATA.LOCK.get(StandIn.HOST));
			// After the add, lock_eksl starts the lock page again.
			Activity lock3 = Screens.follow(eksl);
			((EditText) lock3.findViewById(R.id.lock_textview)).setText("888999");
			// With a fingerprint lock registered, study sends CONTROL,EKSL,1 instead of SYS_LOCK
			// code 9, while opening still uses SYS_LOCK code 1.
			act(() -> lock3.findViewById(R.id.lock_study2).performClick(), "CONTROL,EKSL,1,888999", R.string.Theoperationsuccessful);
			// The lock's password, once learnt, opens it; a wrong one does not.
			act(() -> lock3.findViewById(R.id.lock_sure2).performClick(), "CONTROL,SYS_LOCK,1,888999", R.string.Theoperationsuccessful);
			((EditText) lock3.findViewById(R.id.lock_textview)).setText("888000");
			act(() -> lock3.findViewById(R.id.lock_sure2).performClick(), "CONTROL,SYS_LOCK,1,888000", R.string.Theoperationfailure);
		} finally {
			// Cleared so no later scan reads this image.
			System.clearProperty("panpan.qr");
			// Registers the seed lock again, on the host directly, since the test deleted it.
			host("ADD,EKSL," + seedLock + ",123456");
		}
	}

	@Test
	public void relayLinkingNeedsBothModulesThenSetsThem() throws Exception {
		home("1");
		SettingActivity settings = Screens.open(SettingActivity.class);
		ListView items = settings.findViewById(R.id.settingactivity_listview);
		// Item 7 opens relay linking, but only in configuration mode.
		items.performItemClick(null, 7, 7);
		Screens.settle(100);
		assertEquals(app.getString(R.string.PleaseOpenConfigurationMode), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// Outside configuration mode only the reminder shows and no page starts.
		assertNull(shadowOf(settings).getNextStartedActivity());

		SystemValue.allowconfig = true;
		items.performItemClick(null, 7, 7);
		Activity sre = Screens.follow(settings);
		// The page opens with a caution dialog.
		assertEquals(app.getString(R.string.Pleasecarefullysettherelay), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// Confirm checks the relay list first and the control list second; each missing choice
		// gets its own toast and nothing is sent.
		act(() -> sre.findViewById(R.id.sre_sure).performClick(), null, R.string.PleaseSelectRelayModules);
		choose(sre.findViewById(R.id.sre_list1), "Kitchen:Smart socket");
		act(() -> sre.findViewById(R.id.sre_sure).performClick(), null, R.string.PleaseSelectControlModules);
		// The host's built-in transponder is a control module (its switch input).
		choose(sre.findViewById(R.id.sre_list2), "Living room:Living room IR");
		// With both chosen, one SET,SRE command carries the two modules.
		act(() -> sre.findViewById(R.id.sre_sure).performClick(), "SET,SRE,30000003,30000006", R.string.Theoperationsuccessful);
	}

	@Test
	public void iotRelaysReadSwitchRenameAndOutputsToggle() throws Exception {
		// Relays 1 and 3 on, 2 off, which the buttons one1 to one3 show below.
		standin("cmd=state&type=SYS_RELAY&id=1&value=1");
		standin("cmd=state&type=SYS_RELAY&id=2&value=0");
		standin("cmd=state&type=SYS_RELAY&id=3&value=1");
		home("1");
		// Opened with the intent SettingActivity.iocontrol() builds for IOT-MAIN-V20-PRO hosts.
		Activity io = Screens.open(Iocontrolactivity.class, new Intent(app, Iocontrolactivity.class));
		// Waiting until the read of relay 6 was sent, then settling, lets the replies be drawn
		// before the buttons are checked.
		until(() -> sent.contains("READ,SYS_RELAY,6"));
		Screens.settle(200);
		assertEquals(R.drawable.btn_safe_on, background(io.findViewById(R.id.one1)));
		assertEquals(R.drawable.btn_safe_off, background(io.findViewById(R.id.one2)));
		assertEquals(R.drawable.btn_safe_on, background(io.findViewById(R.id.one3)));
		// Each relay also has an iobt view showing its state by colour: color_blue for on, grgray
		// for off.
		assertEquals(app.getColor(R.color.color_blue), color(io.findViewById(R.id.iobt3)));
		assertEquals(app.getColor(R.color.grgray), color(io.findViewById(R.id.iobt4)));
		assertEquals("Water heater", ((Button) io.findViewById(R.id.name1)).getText().toString());

		// Switching relay 2 on also turns iobt2 blue.
		act(() -> io.findViewById(R.id.one2).performClick(), "CONTROL,SYS_RELAY,2,1", R.string.Theoperationsuccessful);
		assertEquals(R.drawable.btn_safe_on, background(io.findViewById(R.id.one2)));
		assertEquals(app.getColor(R.color.color_blue), color(io.findViewById(R.id.iobt2)));

		// A long press on a name opens a popup; its changeduuser item leads to the name dialog.
		io.findViewById(R.id.name2).performLongClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.changeduuser).performClick();
		// The rename is sent as ADD,SYS_RELAY with the relay's number 2 just before the name, and
		// the popup closes.
		act(() -> name("Fan"), "ADD,SYS_RELAY,1,1,1,2," + hex("Fan"), R.string.Theoperationsuccessful);
		assertEquals("Fan", ((Button) io.findViewById(R.id.name2)).getText().toString());
		assertFalse(popup.isShowing());
		// Back on the page later, both names are there.
		Activity again = Screens.open(Iocontrolactivity.class, new Intent(app, Iocontrolactivity.class));
		assertEquals("Water heater", ((Button) again.findViewById(R.id.name1)).getText().toString());
		assertEquals("Fan", ((Button) again.findViewById(R.id.name2)).getText().toString());

		// The outputs page (SettingActivity.io_output()) switches each row for itself.
		Activity out = Screens.open(Ioputactivity.class, new Intent(app, Ioputactivity.class));
		// Rows tag their switch "btn<i>" and their colour view "<i>".
		ListView rows = out.findViewById(R.id.lv_out);
		rows.findViewWithTag("btn0").performClick();
		rows.findViewWithTag("btn1").performClick();
		assertEquals(R.drawable.btn_safe_on, background(rows.findViewWithTag("btn0")));
		assertEquals(R.drawable.btn_safe_on, background(rows.findViewWithTag("btn1")));
		assertEquals(app.getColor(R.color.color_blue), color(rows.findViewWithTag("1")));
		// Switching row 0 off leaves row 1 on; only the rows' looks are checked here.
		rows.findViewWithTag("btn0").performClick();
		assertEquals(R.drawable.btn_safe_off, background(rows.findViewWithTag("btn0")));
		assertEquals(app.getColor(R.color.grgray), color(rows.findViewWithTag("0")));
		assertEquals(R.drawable.btn_safe_on, background(rows.findViewWithTag("btn1")));
	}

	// ---- the rules the jobs rest on -----------------------------------------------------------

	@Test
	public void smartSwitchStatesArePagedInUntilOver() throws Exception {
		// The new switch gets state 2, which the page shows with the error icon.
		String broken = freshId();
		host("ADD,SPL," + broken + ",1,1,3000AA03,1," + hex("Porch switch"));
		standin("cmd=state&type=SPL&id=" + broken + "&value=2");
		standin("cmd=state&type=SPL&id=7&value=1");
		Activity pd = tile(home("1"), 1007);
		// The host holds more than one page of states; the last SPL sits past the first.
		until(() -> sent.contains("READ,STATEBASE,3"));
		// State 2 maps to the error icon and state 1 to the on icon.
		until(() -> stateIcon(row(pd, "Porch switch")) == R.drawable.nortavel_lightstate_error);
		assertEquals(R.drawable.nortavel_lightstate_on, stateIcon(row(pd, "Wall light 2")));
		assertEquals("2", SystemValue.DATA.DEVICESTATE.get("SPL," + broken));
		assertEquals("1", SystemValue.DATA.DEVICESTATE.get("SPL,7"));
		// The STATEBASE count is taken twice, 500 ms apart; an unchanged count shows no page was
		// requested after OVER.
		Screens.settle(500);
		long pages = sent.stream().filter(s -> s.startsWith("READ,STATEBASE,")).count();
		Screens.settle(500);
		assertEquals("the paging stops at OVER", pages, sent.stream().filter(s -> s.startsWith("READ,STATEBASE,")).count());
	}

	@Test
	public void failedCommandsAreToldInEachReplyForm() throws Exception {
		// Devices that another phone has just removed from the host.
		String pp = freshId();
		host("ADD,PP," + pp + ",1,3," + hex("Old socket"));
		String pl = freshId();
		host("ADD,PL," + pl + ",1,1," + hex("Old lamp"));
		String rf = freshId();
		host("ADD,RF1," + rf + ",1,1," + hex("Old gate"));
		host("READ,WIRE");
		// The Home tab loads the three devices before the deletes below, so the app still lists
		// devices the host no longer has.
		MainActivity main = home("3");
		for (String gone : new String[] { "PP," + pp, "PL," + pl, "RF1," + rf }) {
			host("DEL," + gone);
		}

		// CONTROL,ERROR (the plain socket's short form).
		Activity cz = tile(main, 1004);
		// The plain socket's failure reply shows Theoperationfailure.
		act(() -> button(row(cz, "Old socket"), 2, 1).performClick(), "CONTROL,PP," + pp + ",1", R.string.Theoperationfailure);
		cz.finish();

		// DEL,<type>,ERROR on the lights and RF1 pages.
		main.getdevice(index("1"));
		SystemValue.allowconfig = true;
		Activity pd = tile(main, 1007);
		row(pd, "Old lamp").performLongClick();
		act(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(),
				"DEL,PL," + pl, R.string.Deletefailed);
		assertNotNull(row(pd, "Old lamp"));
		pd.finish();
		Activity rf1 = tile(main, 1012);
		text(rf1.getWindow().getDecorView(), "Old gate").performLongClick();
		act(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(),
				"DEL,RF1," + rf, R.string.Theoperationfailure);
		assertNotNull(text(rf1.getWindow().getDecorView(), "Old gate"));
	}

	@Test
	public void acSliderMapsItsTravelOnto16To32AndSendsFourLess() throws Exception {
		Activity kt = Screens.open(KT_Activity.class, new Intent(app, KT_Activity.class)
				.putExtra("msg", "AC,10," + StandIn.HOST + ",2,1," + hex("Air conditioner")).putExtra("roomname", "Bedroom"));
		AC_line slider = kt.findViewById(R.id.ac);
		// The knob starts at the left end (16). A press away from it does not move it, but still
		// sends what it shows.
		act(() -> drag(slider, slider.getWidth() - 10, slider.getWidth() / 2), "CONTROL,AC,10,12", 0);
		assertTrue(ShadowToast.showedToast("16°C"));
		// Half of the knob's travel (1 to width - height/3) is 24.
		float middle = (1 + slider.getWidth() - slider.getHeight() / 3) / 2f;
		act(() -> drag(slider, 2, middle), "CONTROL,AC,10,20", 0);
		assertTrue(ShadowToast.showedToast("24°C"));
		// Cleared so the check below cannot be met by the CONTROL,AC,10,12 sent at the start.
		sent.clear();
		// Dragging from just right of the knob to x = -50 pulls it back to the left end, 16.
		act(() -> drag(slider, middle + 2, -50), "CONTROL,AC,10,12", 0);
		assertTrue(ShadowToast.showedToast("16°C"));
	}

	@Test
	public void sceneModeWritesTheActionIntoAddScreensList() throws Exception {
		String ac = "AC,10," + StandIn.HOST + ",2,1," + hex("Air conditioner");
		String tvRecord = "TV,11," + StandIn.HOST + ",1,1," + hex("TV");
		// action_list is static and shared, so it is saved here and put back in finally.
		List<String> before = Add_Screen.action_list;
		Add_Screen.action_list = new ArrayList<String>(Arrays.asList("PL,2,1", "SPP,9,0"));
		try {
			// Insert before action 1, as Add_Screen asks with interject_flag 2.
			Activity kt = Screens.open(KT_Activity.class, scene(KT_Activity.class, ac, "4", "2", "1"));
			kt.findViewById(R.id.ac_leng).performClick();
			// The action is stored without the host, as type, id and key code, and inserted at
			// index count = 1.
			assertEquals(Arrays.asList("PL,2,1", "AC,10,2", "SPP,9,0"), Add_Screen.action_list);
			// The page closes at once with result code 1 and leaves a summary in result_show.
			assertTrue(kt.isFinishing());
			assertEquals(1, shadowOf(kt).getResultCode());
			assertEquals("Bedroom -> Air conditioner:" + app.getString(R.string.refrigeration) + "......", Add_Screen.result_show);

			// Replace action 0 (replace_flag 1); the temperature goes in as the host is sent it.
			Activity kt2 = Screens.open(KT_Activity.class, scene(KT_Activity.class, ac, "1", "3", "0"));
			AC_line slider = kt2.findViewById(R.id.ac);
			// Not wrapped in act(): in scene mode nothing is sent, which the loop at the end
			// checks.
			drag(slider, 2, slider.getWidth());
			// Index 0 is replaced by the right end, 32°C, stored as 28.
			assertEquals(Arrays.asList("AC,10,28", "AC,10,2", "SPP,9,0"), Add_Screen.action_list);

			// Append (neither flag), from a pad of the TV remote; study mode stays off in scene mode.
			Activity tv = Screens.open(TV_activity.class, scene(TV_activity.class, tvRecord, "111", "32", "3"));
			SystemValue.allowconfig = true;
			// Even with configuration mode on, study stays off in scene mode.
			tv.findViewById(R.id.Study).performClick();
			assertEquals(app.getString(R.string.StudyOff), ((TextView) tv.findViewById(R.id.tv_Study_text)).getText().toString());
			tv_1 arrows = tv.findViewById(R.id.tv_1);
			// The centre of the arrow pad is code 26, appended at the end.
			press(arrows, arrows.getWidth() / 2, arrows.getHeight() / 2);
			assertEquals(Arrays.asList("AC,10,28", "AC,10,2", "SPP,9,0", "TV,11,26"), Add_Screen.action_list);
			// The TV page finishes with 101 rather than the air conditioner page's 1.
			assertEquals(101, shadowOf(tv).getResultCode());
			// Settling first gives any stray command time to reach the recorder before sent is
			// scanned.
			Screens.settle(200);
			for (String s : sent) {
				assertFalse("sent " + s, s.startsWith("CONTROL") || s.startsWith("STUDY"));
			}
		} finally {
			Add_Screen.action_list = before;
		}
	}

	// ---- helpers ------------------------------------------------------------------------------

	/** Puts the recorder between the app and the stand-in; what the app sends is kept in sent. */
	private static synchronized void record() throws Exception {
		// Read on each call, so it is the real server once tearDown has put the property back.
		upstream = System.getProperty(SystemValue.SERVER);
		if (recorder == null) {
			recorder = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			recorder.createContext("/", exchange -> {
				String query = exchange.getRequestURI().getRawQuery();
				// Only root-path requests with a query are recorded; their data= values are
				// URL-decoded, so sent holds the plain command text.
				if (exchange.getRequestURI().getPath().equals("/") && query != null) {
					for (String pair : query.split("&")) {
						if (pair.startsWith("data=")) {
							sent.add(URLDecoder.decode(pair.substring(5), "UTF-8"));
						}
					}
				}
				// Forwards path and raw query unchanged; upstream's status, content type and body
				// go back to the app as they are.
				HttpURLConnection c = (HttpURLConnection) new URL(upstream + exchange.getRequestURI()).openConnection();
				byte[] body;
				// For a status of 400 or more the body comes from the error stream; when that is
				// null the reply is empty.
				try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
					body = in == null ? new byte[0] : in.readAllBytes();
				}
				if (c.getContentType() != null) {
					exchange.getResponseHeaders().set("Content-Type", c.getContentType());
				}
				// HttpServer takes -1 as no body, so an empty reply is sent without one.
				exchange.sendResponseHeaders(c.getResponseCode(), body.length == 0 ? -1 : body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			});
			// A cached pool lets several app requests be forwarded at once, so a slow upstream
			// reply does not hold up the others.
			recorder.setExecutor(Executors.newCachedThreadPool());
			recorder.start();
		}
		// Each test starts with an empty record, even when the recorder already exists.
		sent.clear();
		System.setProperty(SystemValue.SERVER, "http://127.0.0.1:" + recorder.getAddress().getPort());
	}

	private static String get(String url) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		try (InputStream in = c.getInputStream()) {
			// The body is trimmed, so host() and standin() parse and compare it without
			// surrounding whitespace.
			return new String(in.readAllBytes(), "UTF-8").trim();
		}
	}

	/** A command sent to the host straight, as another phone of the home would. */
	private static String host(String data) throws Exception {
		// Goes to upstream directly, not through the recorder, so these commands never appear in
		// sent; the data is URL-encoded.
		String query = "channelid=" + URLEncoder.encode(SystemValue.channelId, "UTF-8") + "&hostid=" + StandIn.HOST
				+ "&data=" + URLEncoder.encode(data, "UTF-8") + "&type=APP&timeout=10";
		// The reply is a JSON object whose data field holds the host's answer, for example
		// ADD,RF1,START.
		return new JSONObject(get(upstream + "/?" + query)).getString("data");
	}

	/** A device does something by itself (the stand-in's own command). */
	private static void standin(String query) throws Exception {
		// Also sent directly; upstream answers a handled event with OK.
		assertEquals("OK", get(upstream + "/standin?hostid=" + StandIn.HOST + "&" + query));
	}

	private static String freshId() throws Exception {
		// The fourth comma field of the MAXID reply is the highest id in use; when it is 41 the
		// new id is "42".
		return String.valueOf(Long.parseLong(host("READ,MAXID,1").split(",")[3]) + 1);
	}

	private static String hex(String name) {
		return SystemValue.strtounicode(name);
	}

	/** The pushes of the host reach this app: its push client logs in to the host, as a start does. */
	private void pushes() throws Exception {
		// The saved user and host let the push client log in as a started app would.
		app.getSharedPreferences(SystemValue.ShareMainUser, Context.MODE_PRIVATE).edit()
				.putString(SystemValue.ShareMainUserName, SystemValue.user)
				.putString(SystemValue.ShareMainUserPassword, SystemValue.password)
				.putString(SystemValue.ShareMainUserHostId, StandIn.HOST).commit();
		// The channel id before registering; a change shows the push client got its channel.
		String before = SystemValue.channelId;
		PushManager.getInstance().initialize(app, NortavelPushService.class);
		PushManager.getInstance().registerPushIntentService(app, NortavelIntentService.class);
		until(() -> !SystemValue.channelId.equals(before));
		// The login reply must end with ",OK".
		assertTrue(host("LOGIN,HOST_APP," + SystemValue.user + "," + SystemValue.password).endsWith(",OK"));
	}

	private void english() {
		app.getSharedPreferences(SystemValue.LanuageFlag, Context.MODE_PRIVATE).edit()
				.putString(SystemValue.LanuageFlag, SystemValue.English).commit();
	}

	/** The Home tab after its start-up read, showing the room. */
	private MainActivity home(String roomId) throws Exception {
		MainActivity main = Screens.open(MainActivity.class);
		// The test takes CHILDUSEROPERATION becoming "true" for the host as the sign that the
		// start-up read is done.
		until(() -> "true".equals(SystemValue.CHILDUSEROPERATION.get(StandIn.HOST)));
		// getdevice takes the room's position in the floor list, not its id.
		main.getdevice(index(roomId));
		Screens.settle(100);
		return main;
	}

	private static int index(String roomId) {
		// The FLOOR entry lists rooms separated by ";" with the room id as the second comma field;
		// for "a,1;b,3" index("3") is 1.
		String[] rooms = SystemValue.DATA.FLOOR.get("FLOOR").split(";");
		for (int i = 0; i < rooms.length; i++) {
			if (rooms[i].split(",")[1].equals(roomId)) {
				return i;
			}
		}
		throw new AssertionError("no room " + roomId);
	}

	private static String room(String roomId) {
		// Rooms are keyed "ROOM:" + room id + host id, with no separator between the last two.
		return SystemValue.DATA.DEVICE.get("ROOM:" + roomId + StandIn.HOST);
	}

	/** Taps a device icon of the Home tab and opens the page it starts. */
	private static Activity tile(MainActivity main, int icon) {
		Screens.tap(main, icon);
		Activity page = Screens.follow(main);
		// Gives the page time for its first read before the test looks at it.
		Screens.settle(300);
		return page;
	}

	/** Taps an item of the Settings tab and opens the page it starts. */
	private Activity settingsItem(int position) {
		SettingActivity settings = Screens.open(SettingActivity.class);
		ListView items = settings.findViewById(R.id.settingactivity_listview);
		// With a null view the list's listener gets both position and id equal to position.
		items.performItemClick(null, position, position);
		return Screens.follow(settings);
	}

	/** Clicks, then waits until the host was sent data (when given) and the toast (when given) shows. */
	private void act(Runnable click, String data, int toast) {
		// Reset first so a toast from an earlier click cannot satisfy the wait.
		ShadowToast.reset();
		click.run();
		// Each condition is skipped when not given: data null or toast 0.
		until(() -> (data == null || sent.contains(data)) && (toast == 0 || app.getString(toast).equals(Screens.toast())));
		// Checked again after the wait, so a missing command is reported together with everything
		// that was sent.
		assertTrue("not sent: " + data + " in " + sent, data == null || sent.contains(data));
		if (toast != 0) {
			assertEquals(app.getString(toast), Screens.toast());
		}
	}

	private static void until(BooleanSupplier done) {
		Screens.until(done);
	}

	/** Types a name into the name dialog (Add_315device) and confirms it. */
	private static void name(String name) {
		// Settles first so the name dialog is showing before the latest dialog is taken.
		Screens.settle(100);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.ETname)).setText(name);
		dialog.findViewById(R.id.sure).performClick();
	}

	private static View text(View root, String text) {
		// Depth-first, the first match wins; Buttons and EditTexts count as TextViews, and views
		// not shown are skipped.
		if (root instanceof TextView && ((TextView) root).getText().toString().equals(text) && root.isShown()) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = text(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The list row that shows the name. */
	private static View row(Activity page, String name) {
		View v = text(page.getWindow().getDecorView(), name);
		assertNotNull("no row " + name, v);
		// Climbs until the view is a direct child of a ListView, which is the row.
		while (!(v.getParent() instanceof ListView)) {
			v = (View) v.getParent();
		}
		return v;
	}

	/** A view of the row whose generated id gives rest modulo mod (the pages' id scheme). */
	private static View byId(View row, int mod, int rest) {
		// Only leaf views with ids from 0 to 6999 count: ids from R are far larger and NO_ID is
		// -1, so only ids the pages set themselves match. For mod 4, rest 3, the ids 3, 7, 11 and
		// so on match.
		if (row.getId() >= 0 && row.getId() < 7000 && row.getId() % mod == rest && !(row instanceof ViewGroup)) {
			return row;
		}
		if (row instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
				View found = byId(((ViewGroup) row).getChildAt(i), mod, rest);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static Button button(View row, int mod, int rest) {
		return (Button) byId(row, mod, rest);
	}

	/** The view next to one with a generated id (the chooser's id scheme). */
	private static View sibling(View v, int mod, int rest) {
		// Searches the view's parent, so the view itself is returned if its own id matches.
		return byId((View) v.getParent(), mod, rest);
	}

	private static int stateIcon(View row) {
		// Index 3 of getCompoundDrawables() is the bottom drawable; with none the result is 0.
		Drawable d = ((Button) row.findViewById(R.id.lightstates)).getCompoundDrawables()[3];
		return d == null ? 0 : resourceOf(d);
	}

	private static int background(View view) {
		return resourceOf(view.getBackground());
	}

	private static int color(View view) {
		// Works only for a plain ColorDrawable background.
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	/** The drawable resource a drawable was loaded from. */
	private static int resourceOf(Drawable d) {
		int[] ids = { R.drawable.nortavel_lightstate_on, R.drawable.nortavel_lightstate_off,
				R.drawable.nortavel_lightstate_error, R.drawable.nortavel_pw_up, R.drawable.nortavel_pw_stop,
				R.drawable.nortavel_pw_down, R.drawable.en_nortavel_pw_up, R.drawable.en_nortavel_pw_stop,
				R.drawable.en_nortavel_pw_down, R.drawable.rf1_btn, R.drawable.ycz_on, R.drawable.ycz_off,
				R.drawable.btn_safe_on, R.drawable.btn_safe_off };
		for (int id : ids) {
			// Drawables loaded from the same resource share one ConstantState, so they match by
			// identity. Only the listed ids are recognised; anything else, and null, gives 0.
			if (d != null && d.getConstantState() == RuntimeEnvironment.getApplication().getDrawable(id).getConstantState()) {
				return id;
			}
		}
		return 0;
	}

	private static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are the same instant, with no meta keys.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		// The event goes back to the pool once dispatched.
		event.recycle();
	}

	/** The custom views decide on a press when they draw, as on a phone between the events. */
	private static void draw(View view) {
		// A bitmap cannot have a side of zero, so each side is at least 1.
		view.draw(new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
				Bitmap.Config.ARGB_8888)));
	}

	private static void press(View view, float x, float y) {
		touch(view, MotionEvent.ACTION_DOWN, x, y);
		// Drawing after each event lets the custom view act on it, as the javadoc above says.
		draw(view);
		touch(view, MotionEvent.ACTION_UP, x, y);
		draw(view);
	}

	private static void drag(View view, float fromX, float toX) {
		float y = view.getHeight() / 2f;
		touch(view, MotionEvent.ACTION_DOWN, fromX, y);
		// Same order as press(): each event is followed by a draw before the next one is sent.
		draw(view);
		touch(view, MotionEvent.ACTION_MOVE, toX, y);
		draw(view);
		touch(view, MotionEvent.ACTION_UP, toX, y);
		draw(view);
	}

	/** Picks the list row with the label, as a tap on it does. */
	private static void choose(ListView list, String label) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// getView builds a fresh row; it matches when the label appears anywhere in it or in
			// sre_item_content, and that row is passed to performItemClick.
			View row = list.getAdapter().getView(i, null, list);
			if (text(row, label) != null || ((TextView) row.findViewById(R.id.sre_item_content)).getText().toString().equals(label)) {
				list.performItemClick(row, i, i);
				return;
			}
		}
		throw new AssertionError("no row " + label);
	}

	/** The intent Add_Screen builds to record a device action into a scene. */
	private Intent scene(Class<? extends Activity> page, String record, String replace, String interject, String count) {
		// In the tests replace_flag "1" replaces, interject_flag "2" inserts, other values append;
		// count is the index they act on.
		return new Intent(app, page).putExtra("roomname", "Bedroom").putExtra("msg", record).putExtra("add_screen", true)
				.putExtra("replace_flag", replace).putExtra("interject_flag", interject).putExtra("count", count);
	}

	/** A QR code image of the text, as the scanner stand-in reads it. */
	private static File qr(String text) throws Exception {
		// 240 by 240 pixels; set modules black, the rest white.
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
		BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < matrix.getWidth(); x++) {
			for (int y = 0; y < matrix.getHeight(); y++) {
				image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
			}
		}
		File file = File.createTempFile("lock", ".png");
		// The temp file is removed when the JVM exits.
		file.deleteOnExit();
		ImageIO.write(image, "png", file);
		return file;
	}
}
