package nortavel.fest.panpan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.vellenia.Add_315device;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.milenor.nortavel.photo.GalleryFlow;
import com.zijunlin.Zxing.Demo.CaptureActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import nortavel.fest.panpan.ezcamera.add_ezcameraname;
import nortavel.fest.panpan.file.FileUtil;

/**
 * The Home tab (MainActivity, opened as after login): its start-up read of the hosts, the rooms,
 * adding every kind of device, the device and transponder lists, against the host stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
	private static final int ADD_TILE = 1010;
	private boolean sdcard;

	@Before
	public void logIn() throws Exception {
		Screens.loggedIn();
		// The phone's storage, as StartActivity finds it.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		sdcard = SystemValue.SDCRAD;
		SystemValue.SDCRAD = true;
		SettingActivity.IsChangeLanuage = false;
		SystemValue.allowconfig = true;
	}

	@After
	public void configurationOff() {
		SystemValue.SDCRAD = sdcard;
		SystemValue.allowconfig = false;
		System.clearProperty("panpan.qr");
	}

	// ---- jobs ----

	@Test
	public void afterLoginTheHostsAreReadAndTheRoomsShowTheirDevices() throws Exception {
		String room = newRoom(StandIn.HOST);
		long lamp = add("PL", "1", room, "Reading lamp");
		long tv = add("TV", "1", room, "1", "Telly");
		RuntimeEnvironment.getApplication().getSharedPreferences(SystemValue.CHILDUSER + StandIn.HOST, 0).edit()
				.putString(SystemValue.CHILDUSER, hex(StandIn.CHILD_USER) + "," + StandIn.CHILD_PASSWORD + ","
						+ StandIn.CHILD_HOST).commit();
		// Cameras chosen for pages: the Living room's camera is still there, none is in the new room.
		FileUtil cameras = new FileUtil("nortavel", StandIn.HOST + "cammer_map.txt");
		String kept = SystemValue.PDCAMERAID + ",1,0044,admin,VSTC100001ABCDE,888888;";
		cameras.writeGeneralFile(kept + SystemValue.PDCAMERAID + "," + room + ",0045,admin,VSTC100009ZZZZZ,888888;", false);
		MainActivity main = start();

		// Every host was read to its BINDBASE end: the main one, then the child host.
		assertEquals("true", SystemValue.CHILDUSEROPERATION.get(StandIn.HOST));
		assertEquals("true", SystemValue.CHILDUSEROPERATION.get(StandIn.CHILD_HOST));
		List<String> rooms = Arrays.asList(SystemValue.DATA.FLOOR.get("FLOOR").split(";"));
		assertTrue(rooms.contains("ROOM," + room + "," + StandIn.HOST + "," + hex("Den " + room)));
		assertTrue(rooms.contains("ROOM,1," + StandIn.CHILD_HOST + "," + hex("Cottage hall")));
		assertEquals(rooms.size(), ((GalleryFlow) main.findViewById(R.id.gallery)).getCount());
		assertEquals(StandIn.HOST, SystemValue.HOST_ID);

		showRoom(main, room, StandIn.HOST);
		List<String> devices = devices(room, "PL", "TV");
		assertEquals(2, devices.size());
		assertTrue(devices.contains("PL," + lamp + "," + StandIn.HOST + "," + room + "," + hex("Reading lamp")));
		assertTrue(devices.contains("TV," + tv + "," + StandIn.HOST + "," + room + ",1," + hex("Telly")));
		assertEquals(main.getString(R.string.lamp), tile(main, 1007));
		assertEquals(main.getString(R.string.Multimedia), tile(main, 1009));
		assertEquals(main.getString(R.string.AddMoreDevices), tile(main, ADD_TILE));
		assertEquals(kept, cameras.readGeneralFile());
	}

	@Test
	public void roomsAreAddedRenamedGivenAPictureSwitchedAndDeleted() throws Exception {
		MainActivity main = start();
		String name = "Study " + System.nanoTime() % 100000;

		// Add, with a photo from the camera.
		Screens.tap(main, R.id.Mainaddroom);
		ShadowDialog.getLatestDialog().findViewById(R.id.addroomimage).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888));
		answer(main, photo);
		confirm(R.id.password, name, R.id.sure);
		Screens.until(() -> SystemValue.DATA.FLOOR.get("FLOOR").endsWith("," + hex(name)));
		String[] added = SystemValue.DATA.FLOOR.get("FLOOR").split(";");
		String room = added[added.length - 1].split(",")[1];
		assertTrue(stored().contains("ROOM," + room + ",1," + hex(name)));
		byte[] fromCamera = picture(room);

		// Rename it (long press, Edit room, Rename).
		editRoom(main, room, 0);
		confirm(R.id.password, name + " 2", R.id.sure);
		Screens.until(() -> SystemValue.DATA.FLOOR.get("FLOOR").contains(hex(name + " 2")));
		assertTrue(stored().contains("ROOM," + room + ",1," + hex(name + " 2")));
		assertTrue(SystemValue.DATA.FLOOR.get("FLOOR").contains("ROOM," + room + "," + StandIn.HOST + "," + hex(name + " 2")));

		// A picture from the phone's gallery.
		Photos.path = png(main, 700, 400);
		Robolectric.setupContentProvider(Photos.class, "media");
		editRoom(main, room, 2);
		answer(main, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		assertFalse(Arrays.equals(fromCamera, picture(room)));

		// Switch to another room and back.
		showRoom(main, "2", StandIn.HOST);
		showRoom(main, room, StandIn.HOST);

		// Delete it (long press, Delete room).
		longPressRoom(main, room);
		press(AlertDialog.BUTTON_POSITIVE);
		Screens.settle(500);
		assertFalse(SystemValue.DATA.FLOOR.get("FLOOR").contains("ROOM," + room + ","));
		assertFalse(String.join(";", stored()).contains("ROOM," + room + ","));
	}

	/** Native graphics, so that the QR scanner stand-ins can read the codes the test draws. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void everyKindOfDeviceIsAddedToItsRoom() throws Exception {
		String room = newRoom(StandIn.HOST);
		MainActivity main = start();
		showRoom(main, room, StandIn.HOST);

		chooseKind(main, 0); // plain light
		name("Lamp");
		chooseKind(main, 1); // dimmer
		name("Dimmer");
		chooseKind(main, 3); // curtain
		name("Blind");
		chooseKind(main, 9); // socket, then plain
		ShadowDialog.getLatestDialog().findViewById(R.id.pp_one).performClick();
		name("Plug");
		// Smart light (two ways), curtain and socket: REGISTER, then READ,WIRE finds the module.
		chooseKind(main, 2);
		ShadowDialog.getLatestDialog().findViewById(R.id.SPL2).performClick();
		name("Way one");
		name("Way two");
		chooseKind(main, 4);
		name("Smart blind");
		chooseKind(main, 9);
		ShadowDialog.getLatestDialog().findViewById(R.id.pp_two).performClick();
		name("Smart plug");
		// The built-in transponder (registered by its key), then RF1 (learnt on the WIRE poll).
		chooseKind(main, 5);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		name("Own IR");
		chooseKind(main, 10);
		name("Gate");

		// Transponders by id and by scan; an AC and a TV on them.
		String typed = irdaId("T");
		chooseKind(main, 5);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		fill(R.id.irq, typed);
		confirm(R.id.irq_name, "Hall IR", R.id.sure);
		Screens.until(() -> devices(room, "M_IRDA").size() == 1);
		String scannedId = irdaId("S");
		qr(scannedId);
		chooseKind(main, 5);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		fill(R.id.irq_name, "Scanned IR");
		ShadowDialog.getLatestDialog().findViewById(R.id.sao).performClick();
		scan(main);
		confirm(R.id.irq_name, "Scanned IR", R.id.sure);
		Screens.until(() -> devices(room, "M_IRDA").size() == 2);
		assertTrue(iqr().contains("Hall IR," + typed + ";"));
		assertTrue(iqr().contains("Scanned IR," + scannedId + ";"));
		chooseKind(main, 6);
		pick(ShadowDialog.getLatestDialog(), R.id.IRDAS, label -> label.equals("Hall IR"));
		name("Cooler");
		chooseKind(main, 7);
		pick(ShadowDialog.getLatestDialog(), R.id.IRDAS, label -> label.equals("Scanned IR"));
		name("Telly");

		// P2P cameras, id typed and scanned.
		chooseKind(main, 11);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		fill(R.id.uuid, cameraId());
		fill(R.id.word, "123456");
		confirm(R.id.sxtname, "Door cam", R.id.sure);
		kept("Door cam");
		String scannedCamera = cameraId();
		qr(scannedCamera);
		chooseKind(main, 11);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		fill(R.id.sxtname, "Garage cam");
		fill(R.id.word, "888888");
		ShadowDialog.getLatestDialog().findViewById(R.id.sxt_sao).performClick();
		scan(main);
		assertEquals(scannedCamera, text(R.id.uuid));
		confirm(R.id.sxtname, "Garage cam", R.id.sure);
		kept("Garage cam");

		// The cloud camera: its name, then its QR code.
		chooseKind(main, 11);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals(room, MainActivity.EZRoomid);
		Activity naming = Screens.open(add_ezcameraname.class, shadowOf(main).getNextStartedActivity());
		((EditText) naming.findViewById(R.id.seriesNumberEt)).setText("Porch cam");
		naming.findViewById(R.id.searchBtn).performClick();
		String serial = "E" + (System.nanoTime() + "00000000").substring(0, 8);
		qr("http://www.example.com\n" + serial + "\nABCDEF\nCS-C6");
		Screens.follow(naming);
		kept("Porch cam");

		List<String> there = stored();
		for (String n : new String[] { "Lamp", "Dimmer", "Blind", "Plug", "Way one", "Way two", "Smart blind",
				"Smart plug", "Own IR", "Gate", "Cooler", "Telly", "Door cam", "Garage cam", "Porch cam" }) {
			boolean found = false;
			for (String r : there) {
				found |= r.contains("," + hex(n)) && Arrays.asList(r.split(",")).contains(room);
			}
			assertTrue(n, found);
		}
		assertTrue(String.join(";", there).contains("," + typed + ",1," + room));
		assertTrue(String.join(";", there).contains("," + scannedId + ",1," + room));
		for (int tile : new int[] { 1007, 1002, 1004, 1011, 1012, 1008, 1009, 1005, ADD_TILE }) {
			assertNotNull("tile " + tile, main.findViewById(tile));
		}
	}

	@Test
	public void aDeviceListOpensRenamesAndDeletesItsDevices() throws Exception {
		String room = newRoom(StandIn.HOST);
		String blind = "PW," + add("PW", "1", room, "Blind") + "," + StandIn.HOST + "," + room + "," + hex("Blind");
		String drape = "SPW," + add("SPW", "1", room, "30000077", "1", "Drape") + "," + StandIn.HOST + "," + room
				+ ",30000077,1," + hex("Drape");
		// Two of each, under one name.
		for (int twin = 0; twin < 2; twin++) {
			add("AC", "1", room, "1", "Twin AC");
			add("TV", "1", room, "1", "Twin TV");
		}
		MainActivity main = start();
		showRoom(main, room, StandIn.HOST);

		// Open: two curtains, so the tile lists them; the first row opens its page.
		main.findViewById(1002).performClick();
		ListView rows = list(ShadowDialog.getLatestDialog(), R.id.device);
		assertEquals(2, rows.getAdapter().getCount());
		rows.getChildAt(0).findViewById(0).performClick();
		Intent page = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(PW_activity.class.getName(), page.getComponent().getClassName());
		String first = page.getStringExtra("msg");
		assertEquals("Den " + room, page.getStringExtra("roomname"));

		// Rename the second.
		main.findViewById(1002).performClick();
		rows = list(ShadowDialog.getLatestDialog(), R.id.device);
		rows.getChildAt(1).findViewById(5).performClick();
		AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) rename.findViewById(R.id.changenamepop_edt)).setText("Velvet");
		press(AlertDialog.BUTTON_POSITIVE);
		String second = first.startsWith("PW,") ? drape : blind;
		String renamed = second.substring(0, second.lastIndexOf(',') + 1) + hex("Velvet");
		assertTrue(devices(room, "PW", "SPW").contains(renamed));

		// Delete the first.
		main.findViewById(1002).performClick();
		rows = list(ShadowDialog.getLatestDialog(), R.id.device);
		rows.getChildAt(0).findViewById(1).performClick();
		Screens.settle(500);
		assertEquals(Arrays.asList(renamed), devices(room, "PW", "SPW"));
		String id = first.split(",")[0] + "," + first.split(",")[1] + ",";
		assertFalse(String.join(";", stored()).contains(id));

		// An air conditioner and a TV are renamed the same way, each but not its twin; every new name
		// stays on the host.
		for (String kind : new String[] { "AC", "TV" }) {
			main.findViewById(kind.equals("AC") ? 1008 : 1009).performClick();
			list(ShadowDialog.getLatestDialog(), R.id.device).getChildAt(0).findViewById(2).performClick();
			((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.changenamepop_edt)).setText("Den " + kind);
			press(AlertDialog.BUTTON_POSITIVE);
		}
		Screens.settle(500);
		start();
		assertEquals(Arrays.asList(renamed), devices(room, "PW", "SPW"));
		for (String kind : new String[] { "AC", "TV" }) {
			String names = String.join(";", devices(room, kind));
			assertTrue(names.contains("," + hex("Den " + kind)));
			assertTrue(names.contains("," + hex("Twin " + kind)));
		}

		// The tile's long press deletes the kind from the room; with the host out of reach the wait still ends.
		MainActivity home = start();
		showRoom(home, room, StandIn.HOST);
		ServerSocket gone = new ServerSocket(0);
		gone.close();
		System.setProperty(SystemValue.SERVER, "http://127.0.0.1:" + gone.getLocalPort());
		home.findViewById(1008).performLongClick();
		press(AlertDialog.BUTTON_POSITIVE);
		Dialog wait = ShadowDialog.getLatestDialog();
		Screens.until(() -> !wait.isShowing());
		StandIn.start();
		assertFalse("the wait ends", wait.isShowing());
	}

	@Test
	public void aTransponderListReadsClearsAndDeletesTransponders() throws Exception {
		String room = newRoom(StandIn.HOST);
		String alpha = irdaId("A");
		String beta = irdaId("B");
		long a = register(room, alpha);
		register(room, beta);
		add("M_SIRDA", irdaId("C"), "1", room, "Sofa IR");
		new FileUtil("nortavel", StandIn.HOST + "IQR.txt").writeGeneralFile("Alpha," + alpha + ";Beta," + beta + ";",
				false);
		MainActivity main = start();
		showRoom(main, room, StandIn.HOST);

		// Read its temperature and humidity (a tap on a built-in-kind transponder).
		main.findViewById(1011).performClick();
		// Its white names stand on a dark background.
		View names = (View) ShadowDialog.getLatestDialog().findViewById(R.id.IRDAS).getParent();
		assertTrue(Color.luminance(((ColorDrawable) names.getBackground()).getColor()) < 0.2f);
		pick(ShadowDialog.getLatestDialog(), R.id.IRDAS, label -> label.equals("Sofa IR"));
		Screens.settle(500);
		assertEquals(main.getString(R.string.Temperature) + "24℃" + main.getString(R.string.Humidity) + "55 RH",
				Screens.toast());

		// Clear one (long press, Empty the transponder).
		main.findViewById(1011).performClick();
		longPress(ShadowDialog.getLatestDialog(), R.id.IRDAS, "Alpha");
		press(AlertDialog.BUTTON_NEGATIVE);
		Screens.settle(500);
		assertEquals(main.getString(R.string.Theoperationsuccessful), Screens.toast());

		// Delete it (long press, Delete, OK): the other's name stays.
		main.findViewById(1011).performClick();
		longPress(ShadowDialog.getLatestDialog(), R.id.IRDAS, "Alpha");
		press(AlertDialog.BUTTON_POSITIVE);
		press(AlertDialog.BUTTON_POSITIVE);
		Screens.settle(500);
		assertEquals("Beta," + beta + ";", iqr());
		assertFalse(SystemValue.DATA.M_IRDA.get("ROOM:" + room + StandIn.HOST).contains(alpha));
		assertFalse(SystemValue.DATA.M_IRDA_all.get("a_irda").contains(alpha));
		assertFalse(String.join(";", stored()).contains("M_IRDA," + a + ","));
	}

	// ---- the rules those jobs rest on ----

	@Test
	public void databaseRecordsBecomeRoomsDevicesAndTransponders() throws Exception {
		String room = newRoom(StandIn.HOST);
		String h = StandIn.HOST;
		long pl = add("PL", "1", room, "Lamp");
		long spl = add("SPL", "1", room, "30000099", "1", "Wall");
		String irda = irdaId("D");
		long ir = register(room, irda);
		String sirda = irdaId("E");
		long sir = add("M_SIRDA", sirda, "1", room, "Sofa IR");
		start();

		// The host id goes into field 2, or field 3 for transponders (whose room is field 4).
		String[] expected = { "PL," + pl + "," + h + "," + room + "," + hex("Lamp"),
				"SPL," + spl + "," + h + "," + room + ",30000099,1," + hex("Wall"),
				"M_IRDA," + ir + "," + irda + "," + h + "," + room,
				"M_SIRDA," + sir + "," + sirda + "," + h + "," + room + "," + hex("Sofa IR") };
		List<String> devices = devices(room, "PL", "SPL", "M_IRDA", "M_SIRDA");
		assertTrue(devices.containsAll(Arrays.asList(expected)));
		assertEquals(4, devices.size());
		String transponders = SystemValue.DATA.M_IRDA.get("ROOM:" + room + h);
		assertTrue(transponders.contains(expected[2]) && transponders.contains(expected[3]));
		assertTrue(SystemValue.DATA.M_IRDA_all.get("a_irda").contains(expected[2]));
		assertTrue(SystemValue.DATA.SRE_LIST.containsAll(Arrays.asList(expected[1], expected[3])));

		// Started again with the host unchanged, the records come from the pages kept on the phone.
		String floor = SystemValue.DATA.FLOOR.get("FLOOR");
		for (File page : new File(Environment.getExternalStorageDirectory(), "nortavel/" + h).listFiles()) {
			String text = new String(java.nio.file.Files.readAllBytes(page.toPath()), "UTF-8");
			java.nio.file.Files.write(page.toPath(), text.replace(hex("Lamp"), hex("Lump")).getBytes("UTF-8"));
		}
		start();
		assertEquals(floor, SystemValue.DATA.FLOOR.get("FLOOR"));
		assertTrue(devices(room, "PL").contains("PL," + pl + "," + h + "," + room + "," + hex("Lump")));
		assertEquals(4, devices(room, "PL", "SPL", "M_IRDA", "M_SIRDA").size());
	}

	@Test
	public void newIdsComeFromTheRoomsHostAndAreNotReused() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences(SystemValue.CHILDUSER + StandIn.HOST, 0).edit()
				.putString(SystemValue.CHILDUSER, hex(StandIn.CHILD_USER) + "," + StandIn.CHILD_PASSWORD + ","
						+ StandIn.CHILD_HOST).commit();
		assertEquals("LOGIN," + StandIn.CHILD_HOST + ",OK",
				send("", "LOGIN,HOST_APP," + hex(StandIn.CHILD_USER) + "," + StandIn.CHILD_PASSWORD));
		String shed = newRoom(StandIn.CHILD_HOST);
		String den = newRoom(StandIn.HOST);
		MainActivity main = start();
		long child = Long.parseLong(SystemValue.MAXIDMAP.get(StandIn.CHILD_HOST));
		long home = Long.parseLong(SystemValue.MAXIDMAP.get(StandIn.HOST));

		showRoom(main, shed, StandIn.CHILD_HOST);
		chooseKind(main, 0);
		name("Shed lamp");
		chooseKind(main, 0);
		name("Shed lamp 2");
		assertEquals(Arrays.asList("PL," + (child + 2) + "," + StandIn.CHILD_HOST + "," + shed + "," + hex("Shed lamp 2"),
				"PL," + (child + 1) + "," + StandIn.CHILD_HOST + "," + shed + "," + hex("Shed lamp")),
				devicesOf(shed, StandIn.CHILD_HOST, "PL"));
		assertEquals(child + 2 + "", send(StandIn.CHILD_HOST, "READ,MAXID,1").split(",")[3]);

		showRoom(main, den, StandIn.HOST);
		chooseKind(main, 0);
		name("Den lamp");
		assertEquals(Arrays.asList("PL," + (home + 1) + "," + StandIn.HOST + "," + den + "," + hex("Den lamp")),
				devicesOf(den, StandIn.HOST, "PL"));
	}

	@Test
	public void transponderNamesComeFromTheirRecordsOrIqrAndTheyAreGuarded() throws Exception {
		String room = newRoom(StandIn.HOST);
		String named = irdaId("N");
		String bare = irdaId("U");
		register(room, named);
		register(room, bare);
		add("M_SIRDA", irdaId("M"), "1", room, "Sofa IR");
		new FileUtil("nortavel", StandIn.HOST + "IQR.txt").writeGeneralFile("Old," + named + ";Porch," + named + ";",
				false);
		MainActivity main = start();
		showRoom(main, room, StandIn.HOST);

		// The name in a 6-field record, else the last IQR.txt name of its id, else its id.
		main.findViewById(1011).performClick();
		ListView list = list(ShadowDialog.getLatestDialog(), R.id.IRDAS);
		List<String> labels = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			labels.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
		}
		assertTrue(labels.toString(), labels.containsAll(Arrays.asList("Sofa IR", "Porch", bare, "主机转发器")));
		ShadowDialog.getLatestDialog().dismiss();

		// A transponder already added is refused before anything is sent.
		long before = SystemValue.MAXID;
		chooseKind(main, 5);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		fill(R.id.irq, bare);
		confirm(R.id.irq_name, "Again", R.id.sure);
		assertEquals(main.getString(R.string.TheTranspondehasbeenadded), Screens.toast());
		assertEquals(before, SystemValue.MAXID);

		// The host's built-in transponder cannot be deleted.
		main.findViewById(1011).performClick();
		longPress(ShadowDialog.getLatestDialog(), R.id.IRDAS, "主机转发器");
		press(AlertDialog.BUTTON_POSITIVE);
		press(AlertDialog.BUTTON_POSITIVE);
		Screens.settle(300);
		assertEquals(main.getString(R.string.Cannotdeletethetransponder), Screens.toast());
		assertTrue(SystemValue.DATA.M_IRDA.get("ROOM:" + room + StandIn.HOST).contains("M_SIRDA,1000000,"));
	}

	// ---- helpers ----

	/** The phone's gallery: every picture it is asked for is the file at path. */
	public static class Photos extends ContentProvider {
		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { path });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	private static String hex(String s) {
		return SystemValue.strtounicode(s);
	}

	/** Sends data to the host as the app does, on the logged-in channel; gives back the answer's data. */
	private static String send(String host, String data) throws Exception {
		final List<String> answers = new ArrayList<String>();
		RcvNetData http = new RcvNetData();
		http.Interface(answers::add);
		http.GET(SystemValue.Encode(SystemValue.channelId, host, data, SystemValue.GetType, SystemValue.NORMOLTIMEOUT,
				RuntimeEnvironment.getApplication()));
		Screens.until(() -> !answers.isEmpty());
		return new JSONObject(answers.get(0)).getString("data");
	}

	private static long nextId(String host) throws Exception {
		return Long.parseLong(send(host, "READ,MAXID,1").split(",")[3]) + 1;
	}

	/** A fresh room of the host, stored there as the app stores one. */
	private static String newRoom(String host) throws Exception {
		String room = nextId(host) + "";
		assertEquals("ADD,ROOM,OK", send(host, "ADD,ROOM," + room + ",1," + hex("Den " + room)));
		return room;
	}

	/** Stores a device on the main host as the app adds one (the last field a name); gives back its id. */
	private static long add(String type, String... fields) throws Exception {
		long id = nextId(StandIn.HOST);
		String[] f = fields.clone();
		f[f.length - 1] = hex(f[f.length - 1]);
		assertEquals("ADD," + type + ",OK", send(StandIn.HOST, "ADD," + type + "," + id + "," + String.join(",", f)));
		return id;
	}

	/** Registers a transponder on the main host as the app does; gives back its record id. */
	private static long register(String room, String irda) throws Exception {
		long id = nextId(StandIn.HOST);
		assertEquals("REGISTER,M_IRDA,OK", send(StandIn.HOST, "REGISTER,M_IRDA," + id + "," + irda + ",1," + room));
		return id;
	}

	private static String irdaId(String first) {
		return first + (System.nanoTime() + "0000000000000000000000000").substring(0, 25);
	}

	private static String cameraId() {
		return String.format("VSTT%06dPQRST", System.nanoTime() / 1000 % 1000000);
	}

	/** Every record the main host keeps, read page by page as the app reads them. */
	private static List<String> stored() throws Exception {
		List<String> records = new ArrayList<String>();
		for (int page = 1;; page++) {
			String data = send(StandIn.HOST, "READ,DATABASE," + page);
			if (data.endsWith(",OVER")) {
				return records;
			}
			String[] quoted = data.split("\"");
			for (int i = 1; i < quoted.length; i += 2) {
				records.add(quoted[i]);
			}
		}
	}

	/** The records of these types that the app keeps for a room of the host. */
	private static List<String> devicesOf(String room, String host, String... types) {
		List<String> found = new ArrayList<String>();
		String all = SystemValue.DATA.DEVICE.get("ROOM:" + room + host);
		for (String record : all == null ? new String[0] : all.split(";")) {
			if (Arrays.asList(types).contains(record.split(",")[0])) {
				found.add(record);
			}
		}
		return found;
	}

	private static List<String> devices(String room, String... types) {
		return devicesOf(room, StandIn.HOST, types);
	}

	private static String iqr() {
		return new FileUtil("nortavel", StandIn.HOST + "IQR.txt").readGeneralFile();
	}

	/** Opens the Home tab as after login and lets its start-up read finish. */
	private static MainActivity start() {
		MainActivity main = Screens.open(MainActivity.class);
		Screens.until(() -> !SystemValue.pd.isShowing());
		assertFalse(SystemValue.pd.isShowing());
		return main;
	}

	/** Taps the gallery's rooms until the room of the host is shown; gives back its position. */
	private static int showRoom(MainActivity main, String room, String host) {
		GalleryFlow gallery = (GalleryFlow) main.findViewById(R.id.gallery);
		for (int p = 0; p < gallery.getCount(); p++) {
			gallery.performItemClick(gallery.getAdapter().getView(p, null, gallery), p, p);
			if (room.equals(MainActivity.chose_roomID) && host.equals(SystemValue.HOST_ID)) {
				return p;
			}
		}
		throw new AssertionError("no room " + room + " of " + host);
	}

	private static void longPressRoom(MainActivity main, String room) {
		int p = showRoom(main, room, StandIn.HOST);
		GalleryFlow gallery = (GalleryFlow) main.findViewById(R.id.gallery);
		gallery.getOnItemLongClickListener().onItemLongClick(gallery, gallery.getAdapter().getView(p, null, gallery),
				p, p);
		Screens.settle(100);
	}

	/** Presses the button of the latest alert dialog. */
	private static void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		Screens.settle(100);
	}

	/** Long press on the room, Edit room, then the item of the edit list. */
	private static void editRoom(MainActivity main, String room, int item) {
		longPressRoom(main, room);
		press(AlertDialog.BUTTON_NEGATIVE);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		Screens.settle(100);
	}

	/** Answers the screen main started for a result (camera, gallery) with data. */
	private static void answer(MainActivity main, Intent data) {
		Screens.settle(100);
		Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
		shadowOf(main).receiveResult(asked, Activity.RESULT_OK, data);
		Screens.settle(200);
	}

	/** The tile with this id: its text. */
	private static String tile(MainActivity main, int id) {
		Button tile = (Button) main.findViewById(id);
		assertNotNull("no tile " + id, tile);
		return tile.getText().toString();
	}

	/** The add-device tile, then the kind at this position of its grid. */
	private static void chooseKind(MainActivity main, int kind) {
		main.findViewById(ADD_TILE).performClick();
		AdapterView<?> grid = (AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.device_gird);
		grid.performItemClick(grid.getAdapter().getView(kind, null, grid), kind, kind);
		Screens.settle(100);
	}

	private static void fill(int field, String text) {
		((EditText) ShadowDialog.getLatestDialog().findViewById(field)).setText(text);
	}

	private static String text(int field) {
		return ((EditText) ShadowDialog.getLatestDialog().findViewById(field)).getText().toString();
	}

	/** Types text into the field of the latest dialog and presses the button; waits for the host. */
	private static void confirm(int field, String text, int button) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(field)).setText(text);
		dialog.findViewById(button).performClick();
		Screens.settle(300);
		Screens.until(() -> !SystemValue.pd.isShowing());
	}

	/** Names the device in the name dialog, once it is shown (after a pairing too), and confirms it. */
	private static void name(String name) {
		Screens.until(() -> ShadowDialog.getLatestDialog() instanceof Add_315device
				&& ShadowDialog.getLatestDialog().isShowing());
		confirm(R.id.ETname, name, R.id.sure);
		kept(name);
	}

	/** Waits until the room shown keeps a device of that name. */
	private static void kept(String name) {
		String key = "ROOM:" + MainActivity.chose_roomID + SystemValue.HOST_ID;
		Screens.until(() -> String.valueOf(SystemValue.DATA.DEVICE.get(key)).contains("," + hex(name)));
		assertTrue(name, SystemValue.DATA.DEVICE.get(key).contains("," + hex(name)));
	}

	/** The list a dialog builds 100 ms after it opens. */
	private static ListView list(Dialog dialog, int container) {
		Screens.settle(300);
		return (ListView) ((ViewGroup) dialog.findViewById(container)).getChildAt(0);
	}

	private static int position(ListView list, java.util.function.Predicate<String> label) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (label.test(((TextView) list.getAdapter().getView(i, null, list)).getText().toString())) {
				return i;
			}
		}
		throw new AssertionError("not in the list");
	}

	private static void pick(Dialog dialog, int container, java.util.function.Predicate<String> label) {
		ListView list = list(dialog, container);
		int i = position(list, label);
		list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
		Screens.settle(100);
	}

	private static void longPress(Dialog dialog, int container, String label) {
		ListView list = list(dialog, container);
		int i = position(list, label::equals);
		list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(i, null, list), i, i);
		Screens.settle(100);
	}

	/** Puts a QR code of text where the scanner stand-ins look (JVM property panpan.qr). */
	private static void qr(String text) throws Exception {
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
		BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 200; x++) {
			for (int y = 0; y < 200; y++) {
				image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
			}
		}
		File file = File.createTempFile("panpan-qr", ".png");
		file.deleteOnExit();
		ImageIO.write(image, "png", file);
		System.setProperty("panpan.qr", file.getPath());
	}

	/** Runs the scanner main started and hands its answer back to main. */
	private static void scan(MainActivity main) {
		Screens.settle(100);
		ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(CaptureActivity.class.getName(), asked.intent.getComponent().getClassName());
		Activity scanner = Screens.open(CaptureActivity.class, asked.intent);
		shadowOf(main).receiveResult(asked.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
		Screens.settle(100);
	}

	/** The picture file the room shows. */
	private static byte[] picture(String room) throws Exception {
		for (String r : new FileUtil("nortavel", StandIn.HOST + "roompicture.txt").readGeneralFile().split(";")) {
			if (r.startsWith(room + ",")) {
				return java.nio.file.Files.readAllBytes(new File(r.split(",")[1]).toPath());
			}
		}
		throw new AssertionError("no picture for room " + room);
	}

	private static String png(Activity screen, int width, int height) throws Exception {
		File file = new File(screen.getCacheDir(), "photo.png");
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file.getPath();
	}
}
