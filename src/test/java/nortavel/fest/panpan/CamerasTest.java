/*
 * Drives the camera screens under Robolectric and checks what each step leaves in
 * SystemValue.DATA, the prefs files and the servers. appState clears the shared device maps and
 * cloud camera result before each test. Tests that need a home call home(), which starts a
 * CloudServer of this test's own, logs in, adds records, and waits until the Home tab has read
 * them; cleanUp then stops it and calls StandIn.start() again. Grid cells are found by the
 * "cameraid" of their Map item, and a started screen is built from its intent with next(), with
 * settle times that let camera connections finish.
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
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.vellenia.ADD_device;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.milenor.nortavel.wifi.WifiTesterApp;
import com.velribex.demo.PlayActivity;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZCameraInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import javax.imageio.ImageIO;

import nortavel.fest.panpan.cammer.cammer_map;
import nortavel.fest.panpan.cammer.monitoringActivity;
import nortavel.fest.panpan.cammer.set.FirmwareUpdateActiviy;
import nortavel.fest.panpan.cammer.set.PlayBackTFActivity;
import nortavel.fest.panpan.cammer.set.SettingAlarmActivity;
import nortavel.fest.panpan.cammer.set.SettingSDCardActivity;
import nortavel.fest.panpan.cammer.set.SettingUserActivity;
import nortavel.fest.panpan.cammer.set.SettingWifiActivity;
import nortavel.fest.panpan.cammer.set.setcamera_Acitvity;
import nortavel.fest.panpan.cammer.set.configtip.shengbotip1Activity;
import nortavel.fest.panpan.cammer.set.configtip.shengbotip2Activity;
import nortavel.fest.panpan.cammer.set.configtip.shengbotip3Activity;
import nortavel.fest.panpan.cammer.set.configtip.shengbowaite;
import nortavel.fest.panpan.ezcamera.add_ezcameraname;
import nortavel.fest.panpan.ezcamera.scan.main.EZCaptureActivity;
import nortavel.fest.panpan.ezcamera.scan.main.EZPlayView;
import nortavel.fest.panpan.ezcamera.scan.ui.ActivityUtils;
import nortavel.fest.panpan.ezcamera.setting.EZDeviceSettingActivity;
import nortavel.fest.panpan.ezcamera.video.EZRealPlayActivity;
import nortavel.fest.panpan.file.FileUtil;
import standin.CloudServer;

/**
 * The camera jobs through the app's screens, against the P2P camera stand-in
 * (stubs/cameras.txt), the cloud camera stand-in (stubs/ezcameras.txt) and a cloud server stand-in
 * of the test's own (its seed home has the camera CAMERA 13 and the cloud camera CAMERAEZ 14 in
 * room 1); then the rules they rest on: the camera records and the connection states.
 */
@RunWith(RobolectricTestRunner.class)
public class CamerasTest {
	/**
	 * The P2P camera's id in the seed home, record CAMERA 13 in room 1.
	 */
	private static final String P2P = "VSTC100001ABCDE";
	/**
	 * The serial of the seeded cloud camera, record CAMERAEZ 14.
	 */
	private static final String CLOUD = "C10000001";
	/**
	 * Set only by home(); cleanUp reads it to know whether the shared server has to be started
	 * again.
	 */
	private CloudServer own;

	@Before
	public void appState() {
		// A phone plays the sound-wave steps' voice prompts; Robolectric needs to be told their length.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
		// The statics survive between tests, so each test starts with no floors, devices or cloud
		// list and with both flags off.
		SystemValue.DATA.FLOOR.clear();
		SystemValue.DATA.DEVICE.clear();
		SystemValue.EZresult = null;
		SystemValue.allowconfig = false;
		SystemValue.del = false;
	}

	@After
	public void cleanUp() throws Exception {
		// When home() ran, its server is stopped and StandIn.start() is called again for the tests
		// that follow; the QR property is cleared in every case.
		if (own != null) {
			own.stop();
			own = null;
			StandIn.start();
		}
		System.clearProperty("panpan.qr");
	}

	/** The Monitoring tab. */
	@Test
	public void monitoringGrid() throws Exception {
		// Fields of the added record by index: 2 device 40, 3 and 4 both 1, 5 the encoded name, 6
		// ez, 7 serial C10000002, 8 verify code; home() waits on field 7.
		home("ADD,CAMERAEZ,40,1,1," + SystemValue.strtounicode("Yard camera") + ",ez,C10000002,ABCDEF");
		// Fetches the cloud camera list first; without it a cloud cell only offers a retry, as
		// cloudCameras shows.
		WifiTesterApp.getEZCameralist(0);
		ActivityController<monitoringActivity> tab = Robolectric.buildActivity(monitoringActivity.class).setup();
		monitoringActivity grid = tab.get();
		GridView cells = grid.findViewById(R.id.camera_gridview);
		// Three cells: the two seeded cameras and the added one.
		assertEquals(3, cells.getCount());

		// A P2P camera plays in its cell; a second tap plays it full screen.
		View cell = tap(cells, P2P);
		assertNotNull("live picture in the cell", picture(cell));
		// While a cell plays, the cell's camFramelay1 is hidden.
		assertEquals(View.GONE, cell.findViewById(R.id.camFramelay1).getVisibility());
		tap(cells, P2P);
		Screens.until(() -> shadowOf(grid).peekNextStartedActivity() != null);
		// The tab is paused before the full-screen player opens, as it would be when another
		// activity comes in front.
		tab.pause();
		ActivityController<PlayActivity> full = next(grid);
		PlayActivity play = full.get();
		ImageView video = play.findViewById(R.id.vedioview);
		Screens.until(() -> video.getDrawable() != null);
		assertNotNull("live picture full screen", video.getDrawable());
		// Talk: the microphone goes to the camera until talk is over.
		final int[] heard = { 0 };
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
				// The recording source may be read on another thread than the test's, so the
				// counter is updated under a lock.
				synchronized (heard) {
					heard[0] += size;
				}
				return size;
			}
		});
		Button talk = play.findViewById(R.id.ptz_talk);
		talk.performClick();
		// The button's label flips to "talk over" while talking and back after the second click.
		assertEquals(play.getString(R.string.Talkover), talk.getText().toString());
		Screens.until(() -> heard[0] > 0);
		assertTrue("the microphone is heard", heard[0] > 0);
		talk.performClick();
		assertEquals(play.getString(R.string.Starttalking), talk.getText().toString());
		full.pause().stop().destroy();

		// Back on the tab, a cell plays again and stops when the tab is left.
		tab.resume();
		Screens.settle(100);
		cell = tap(cells, P2P);
		assertNotNull(picture(cell));
		tab.pause();
		// Pausing the tab stops the cell's player, so picture() finds nothing.
		assertNull("the cell stops when the tab is left", picture(cell));
		tab.resume();
		Screens.settle(100);

		// A cloud camera plays; one of several channels is chosen first.
		tap(cells, CLOUD);
		EZRealPlayActivity live = (EZRealPlayActivity) next(grid).get();
		// The title comes from the cloud camera data, not from the grid's record.
		assertEquals("Hall camera", text(live, R.id.realplay_title_tv));
		Screens.until(() -> live.findViewById(R.id.realplay_tip_tv).getVisibility() == View.GONE);
		assertEquals("playing", View.GONE, live.findViewById(R.id.realplay_tip_tv).getVisibility());
		tap(cells, "C10000002");
		DialogFragment channels = (DialogFragment) grid.getFragmentManager().findFragmentByTag("onPlayClick");
		ListView list = channels.getDialog().findViewById(R.id.select_camera_no_list);
		// C10000002 has two channels, so a tap opens the channel list instead of the player;
		// picking index 1 plays camera number 2.
		assertEquals(2, list.getCount());
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent second = shadowOf(grid).getNextStartedActivity();
		assertEquals(2, ((EZCameraInfo) second.getParcelableExtra("com.videogo.EXTRA_CAMERA_INFO")).getCameraNo());

		// A long press opens a camera's settings; a P2P camera is deleted there.
		longPress(cells, CLOUD);
		Intent cloudSettings = shadowOf(grid).getNextStartedActivity();
		assertEquals(EZDeviceSettingActivity.class.getName(), cloudSettings.getComponent().getClassName());
		longPress(cells, P2P);
		tab.pause();
		setcamera_Acitvity settings = (setcamera_Acitvity) next(grid).get();
		// Row 6 of the P2P settings deletes the camera once the confirm dialog's OK is pressed.
		row(settings, 6);
		ShadowToast.reset();
		ok();
		assertTrue(settings.isFinishing());
		// The screen finishes before the host answers, so the test waits for the answer's toast
		// before checking the device map.
		Screens.until(() -> Screens.toast() != null); // the host's answer
		assertFalse(SystemValue.DATA.DEVICE.get("ROOM:1" + StandIn.HOST).contains(P2P));
		tab.resume();
		Screens.settle(100);
		assertEquals(2, cells.getCount());
		// A second delete of device 13 gets ERROR in the answer's data field.
		assertEquals("the host no longer has it", "DEL,CAMERA,ERROR", send("DEL,CAMERA,13")[2]);
	}

	/** The camera slot of a device page: choose, play, keep, close. */
	@Test
	public void cameraOnDevicePage() throws Exception {
		home();
		WifiTesterApp.getEZCameralist(0);
		// msg is the room id that selects the page's saved camera; roomname is the title.
		Intent room = new Intent().putExtra("msg", "1").putExtra("roomname", "Living room");
		ActivityController<PD_Activity> page = Robolectric.buildActivity(PD_Activity.class, room).setup();
		Screens.tap(page.get(), R.id.PDaddcamera);
		// On a page with no camera, the OK opens the chooser.
		ok();
		choose("Living room camera");
		FrameLayout frame = page.get().findViewById(R.id.play2);
		Screens.until(() -> picture(frame) != null);
		assertNotNull("plays on the page", picture(frame));
		// Leaving the page does not clear the choice, as the page reopened next shows.
		page.get().onBackPressed();
		page.pause().stop().destroy();

		// The choice is kept: the page plays it when it opens again, until it is closed.
		page = Robolectric.buildActivity(PD_Activity.class, room).setup();
		FrameLayout again = page.get().findViewById(R.id.play2);
		Screens.until(() -> picture(again) != null);
		assertNotNull("plays again", picture(again));
		ActivityController<PD_Activity> bedroom = Robolectric.buildActivity(PD_Activity.class,
				new Intent().putExtra("msg", "2").putExtra("roomname", "Bedroom")).setup();
		// A second to be sure the other room's page has had time to start a camera, if it were
		// going to.
		Screens.settle(1000);
		assertNull("another room's camera stays off", picture(bedroom.get().findViewById(R.id.play2)));
		bedroom.pause().stop().destroy();
		Screens.tap(page.get(), R.id.PDaddcamera);
		// With a camera set, the same button and OK close it and forget it: the frame is hidden
		// and the room's cammer_map entry is empty.
		ok();
		assertEquals(View.GONE, again.getVisibility());
		page.pause().stop().destroy();
		page = Robolectric.buildActivity(PD_Activity.class, room).setup();
		Screens.settle(1000);
		assertEquals(View.GONE, page.get().findViewById(R.id.play2).getVisibility());
		assertEquals("", new cammer_map(SystemValue.PDCAMERAID, "1").readmap(SystemValue.PDCAMERAID, "1"));

		// A cloud camera plays on the page's surface.
		lock_activity2 lock = Robolectric.buildActivity(lock_activity2.class).setup().get();
		Screens.tap(lock, R.id.lockaddcamera);
		ok();
		choose("Hall camera");
		// The lock screen's surface has the view id LOCKCAMERAID.
		SurfaceView surface = lock.findViewById(Integer.valueOf(SystemValue.LOCKCAMERAID));
		// A cloud camera plays through an EZPlayView registered on the surface's holder, not in an
		// image frame.
		assertTrue(shadowOf(surface).getFakeSurfaceHolder().getCallbacks().stream().anyMatch(c -> c instanceof EZPlayView));
		// The background turns transparent while playing and opaque again once the camera is
		// closed.
		assertEquals(0, surface.getBackground().getAlpha());
		Screens.tap(lock, R.id.lockaddcamera);
		ok();
		assertEquals(255, surface.getBackground().getAlpha());
	}

	/** The settings screens of a P2P camera, and the sound-wave Wi-Fi setup. */
	@Test
	public void cameraSettings() throws Exception {
		// The added P2P camera has password 123456, which the user settings change to 654321.
		home("ADD,CAMERA,41,1,1," + SystemValue.strtounicode("Front door") + ",admin,VSTA100002FGHIJ,123456");
		ActivityController<monitoringActivity> tab = Robolectric.buildActivity(monitoringActivity.class).setup();
		GridView cells = tab.get().findViewById(R.id.camera_gridview);
		longPress(cells, "VSTA100002FGHIJ");
		setcamera_Acitvity settings = (setcamera_Acitvity) next(tab.get()).get();

		row(settings, 2);
		Screens.until(() -> shadowOf(settings).peekNextStartedActivity() != null);
		SettingSDCardActivity sd = (SettingSDCardActivity) next(settings).get();
		Screens.until(() -> text(sd, R.id.tv_sd_total).length() > 0);
		// The SD card screen shows the card's total, and after a format the remaining space equals
		// the total.
		assertEquals("7580 MB", text(sd, R.id.tv_sd_total));
		Screens.tap(sd, R.id.btn_format);
		ok();
		Screens.until(() -> text(sd, R.id.tv_sd_remain).equals("7580 MB"));
		assertEquals("formatted", "7580 MB", text(sd, R.id.tv_sd_remain));

		row(settings, 3);
		PlayBackTFActivity tf = (PlayBackTFActivity) next(settings).get();
		Screens.settle(200);
		// After the format, the TF playback screen finds no recordings and says so in a toast.
		assertEquals("no recordings after the format", tf.getString(R.string.remoteplayback_norecordfile), Screens.toast());

		row(settings, 4);
		FirmwareUpdateActiviy firmware = (FirmwareUpdateActiviy) next(settings).get();
		Screens.until(() -> text(firmware, R.id.sysver).length() > 0);
		Screens.tap(firmware, R.id.btn_checkupdate);
		ok();
		Screens.until(() -> text(firmware, R.id.sysver).equals(text(firmware, R.id.service_sysver_text)));
		// After the update check the installed version equals the server's one.
		assertEquals("48.53.64.136", text(firmware, R.id.sysver));

		row(settings, 5);
		SettingAlarmActivity alarm = (SettingAlarmActivity) next(settings).get();
		Screens.until(() -> text(alarm, R.id.alerm_tv_sensitivity).length() > 0);
		((CheckBox) alarm.findViewById(R.id.alerm_cbx_move)).setChecked(true);
		Screens.tap(alarm, R.id.alerm_img_sensitive_drop);
		// Motion alarm on, sensitivity item 7, then OK; the screen finishes and a success toast
		// follows.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(7);
		Screens.tap(alarm, R.id.alerm_ok);
		Screens.until(alarm::isFinishing);
		assertEquals(alarm.getString(R.string.alerm_set_sucess), Screens.toast());

		row(settings, 0);
		// Row 0 first asks how to set up Wi-Fi; item 1 opens the camera's Wi-Fi screen.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		SettingWifiActivity wifi = (SettingWifiActivity) next(settings).get();
		Screens.until(() -> text(wifi, R.id.wifi_tv_name).length() > 0);
		assertEquals("Home", text(wifi, R.id.wifi_tv_name));
		Screens.tap(wifi, R.id.wifi_btn_manger);
		ListView networks = wifi.findViewById(R.id.wifi_listview);
		// The scan fills three networks; the second one is taken, with a password.
		Screens.until(() -> networks.getCount() == 3);
		networks.performItemClick(networks.getChildAt(1), 1, 1);
		((EditText) wifi.findViewById(R.id.wifi_edit_pwd)).setText("office-pw");
		Screens.tap(wifi, R.id.settingwifiwifi_ok);
		Screens.until(wifi::isFinishing);
		assertEquals(wifi.getString(R.string.wifi_set_success), Screens.toast());

		row(settings, 1);
		SettingUserActivity user = (SettingUserActivity) next(settings).get();
		assertEquals("admin", text(user, R.id.edit_user));
		((EditText) user.findViewById(R.id.edit_pwd)).setText("654321");
		Screens.tap(user, R.id.user_ok);
		Screens.until(user::isFinishing);
		assertEquals(user.getString(R.string.user_set_success), Screens.toast());
		// The new password reaches the home's device record, so the grid uses it on the next
		// connection.
		assertTrue(SystemValue.DATA.DEVICE.get("ROOM:1" + StandIn.HOST).contains(",admin,VSTA100002FGHIJ,654321"));
		// The grid connects with the new password.
		tab.pause().resume();
		assertNotNull(picture(tap(cells, "VSTA100002FGHIJ")));

		// Sound-wave setup: the phone's Wi-Fi and its password go to a camera that has no network.
		File cameras = File.createTempFile("cameras", ".txt");
		// A fresh camera id, so that no earlier run's setup is found on the camera side; the line
		// gives it user, password and name.
		String fresh = "VSTC" + (System.nanoTime() % 1000000000L) + "X";
		Files.write(cameras.toPath(), (fresh + ",admin,888888,New camera,0\n").getBytes(StandardCharsets.UTF_8));
		System.setProperty("panpan.cameras", cameras.getPath());
		try {
			WifiInfo phone = ShadowWifiInfo.newInstance();
			// The phone's Wi-Fi name, which the sound-wave screens show and send.
			shadowOf(phone).setSSID("Flat");
			WifiManager manager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
			shadowOf(manager).setConnectionInfo(phone);
			row(settings, 0);
			// Item 0 of row 0 goes through the three tip screens to the Wi-Fi password dialog.
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
			shengbotip1Activity tip1 = (shengbotip1Activity) next(settings).get();
			Screens.tap(tip1, R.id.shengbotip1btn);
			shengbotip2Activity tip2 = (shengbotip2Activity) next(tip1).get();
			Screens.tap(tip2, R.id.shengbotip2btn);
			shengbotip3Activity tip3 = (shengbotip3Activity) next(tip2).get();
			Screens.tap(tip3, R.id.shengbotip3btn);
			Dialog password = ShadowDialog.getLatestDialog();
			assertEquals("Flat", ((TextView) password.findViewById(R.id.wifiname)).getText().toString());
			((EditText) password.findViewById(R.id.wifipassword)).setText("flat-pw");
			password.findViewById(R.id.positiveButton).performClick();
			shengbowaite waiting = (shengbowaite) next(tip3).get();
			// The waiting screen shows the network being sent.
			assertEquals("Flat", text(waiting, R.id.shengbowaitescanwifi));

			// The camera is online now, on that network.
			setcamera_Acitvity joined = Screens.open(setcamera_Acitvity.class, new Intent().putExtra("cameraid", fresh)
					.putExtra("camera_name", "admin").putExtra("camera_pwd", "888888").putExtra("type", "CAMERA"));
			row(joined, 0);
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
			Screens.until(() -> shadowOf(joined).peekNextStartedActivity() != null);
			SettingWifiActivity joinedWifi = (SettingWifiActivity) next(joined).get();
			Screens.until(() -> text(joinedWifi, R.id.wifi_tv_name).length() > 0);
			// The camera now reports the phone's network and password, which shows the sound-wave
			// setup reached it.
			assertEquals("Flat", text(joinedWifi, R.id.wifi_tv_name));
			assertEquals("flat-pw", text(joinedWifi, R.id.wifi_edit_pwd));
		} finally {
			// Runs even on failure, so no later test reads this cameras file.
			System.clearProperty("panpan.cameras");
			cameras.delete();
		}
	}

	/** Cloud cameras: the list is fetched on demand, a camera is added by its QR code, and deleted. */
	@Test
	public void cloudCameras() throws Exception {
		MainActivity main = home();
		// No list yet: the tab offers to fetch it.
		ActivityController<monitoringActivity> tab = Robolectric.buildActivity(monitoringActivity.class).setup();
		GridView cells = tab.get().findViewById(R.id.camera_gridview);
		tap(cells, CLOUD);
		// No cloud list yet, so a cloud cell offers to fetch it; its OK starts the fetch.
		assertEquals(main.getString(R.string.tryagain), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		ok();
		Screens.until(() -> SystemValue.EZresult != null && !SystemValue.EZresult.isEmpty());
		tap(cells, CLOUD);
		assertEquals(EZRealPlayActivity.class.getName(),
				shadowOf(tab.get()).getNextStartedActivity().getComponent().getClassName());

		// Add one: the add-device dialog, its name, then its QR code.
		String serial = "Q" + String.format("%08d", System.nanoTime() % 100000000L);
		// Four lines in the QR text, the serial second and the verify code third.
		System.setProperty("panpan.qr", qr("http://qr.example/d\n" + serial + "\nABCDEF\nCS-C6").getPath());
		ADD_device add = new ADD_device(main, main, "1", "");
		add.show();
		GridView types = add.findViewById(R.id.device_gird);
		// The twelfth device type, then the second list item, lead to the cloud camera naming
		// screen.
		types.performItemClick(types.getChildAt(11), 11, 11);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		add_ezcameraname name = (add_ezcameraname) next(main).get();
		((EditText) name.findViewById(R.id.seriesNumberEt)).setText("Porch camera");
		Screens.tap(name, R.id.searchBtn);
		EZCaptureActivity scan = (EZCaptureActivity) next(name).get();
		// The scanner reads the PNG, adds the camera and finishes with a success toast; the new
		// DEVICE record carries ez, the serial and the code.
		Screens.until(scan::isFinishing);
		assertEquals(scan.getString(R.string.Theoperationsuccessful), Screens.toast());
		assertTrue(SystemValue.DATA.DEVICE.get("ROOM:1" + StandIn.HOST).contains(",ez," + serial + ",ABCDEF"));

		// It plays from the grid, with its verify code.
		tab.pause().resume();
		tap(cells, serial);
		EZRealPlayActivity live = (EZRealPlayActivity) next(tab.get()).get();
		assertEquals("Porch camera", text(live, R.id.realplay_title_tv));
		Screens.until(() -> live.findViewById(R.id.realplay_tip_tv).getVisibility() == View.GONE);
		assertEquals("playing", View.GONE, live.findViewById(R.id.realplay_tip_tv).getVisibility());

		// Delete it in its settings: it leaves the home and the cloud account.
		longPress(cells, serial);
		EZDeviceSettingActivity settings = (EZDeviceSettingActivity) next(tab.get()).get();
		Screens.tap(settings, R.id.device_delete);
		ok();
		Screens.until(settings::isFinishing);
		assertEquals(settings.getString(R.string.Deletesuccessful), Screens.toast());
		// The cloud list is refreshed after the screen finishes, so the test waits until the
		// serial is gone.
		Screens.until(() -> SystemValue.EZresult.stream().noneMatch(d -> d.getDeviceSerial().equals(serial)));
		assertTrue(SystemValue.EZresult.stream().noneMatch(d -> d.getDeviceSerial().equals(serial)));
		tab.pause().resume();
		Screens.settle(100);
		// Back to the two seeded cameras.
		assertEquals(2, cells.getCount());

		// A lost session: a new access token is asked for.
		ActivityUtils.goToLoginAgain(main);
		// After a lost session the app asks for a new access token and hands it to the SDK, which
		// token() reads.
		Screens.until(() -> token() != null);
		assertTrue(token(), token().startsWith("at."));
	}

	/** The camera records: a home's DEVICE records in the grid, a page's choice in cammer_map. */
	@Test
	public void cameraRecords() throws Exception {
		SystemValue.HOST_ID = StandIn.HOST;
		// Two rooms on the floor; each room's devices are kept under "ROOM:" plus room id plus
		// host.
		SystemValue.DATA.FLOOR.put("FLOOR", "ROOM,1," + StandIn.HOST + ",0041;ROOM,2," + StandIn.HOST + ",0042");
		SystemValue.DATA.DEVICE.put("ROOM:1" + StandIn.HOST, "PL,2," + StandIn.HOST + ",1,0043;CAMERA,13," + StandIn.HOST
				+ ",1,0044,admin," + P2P + ",888888");
		SystemValue.DATA.DEVICE.put("ROOM:2" + StandIn.HOST, "CAMERAEZ,14," + StandIn.HOST + ",2,0045,ez," + CLOUD + ",ABCDEF");
		GridView cells = Screens.open(monitoringActivity.class).findViewById(R.id.camera_gridview);
		// Only cameras make cells, from both rooms; the PL device is left out.
		assertEquals(2, cells.getCount());
		Map<?, ?> camera = (Map<?, ?>) cells.getItemAtPosition(0);
		// The record's fifth field, 0044, shows as name "D"; fields two, four, six, seven and
		// eight give deviceid, roomid, user, cameraid and password.
		assertEquals("D", camera.get("name"));
		assertEquals("admin", camera.get("user"));
		assertEquals(P2P, camera.get("cameraid"));
		assertEquals("888888", camera.get("password"));
		assertEquals("13", camera.get("deviceid"));
		assertEquals("1", camera.get("roomid"));
		assertEquals("CAMERAEZ", ((Map<?, ?>) cells.getItemAtPosition(1)).get("cameratype"));

		// One choice per page and room: a new one replaces it, another room's is kept apart.
		cammer_map pd = new cammer_map(SystemValue.PDCAMERAID, "1");
		pd.writemap(SystemValue.PDCAMERAID + ",1,0044,admin," + P2P + ",888888");
		new cammer_map(SystemValue.PDCAMERAID, "2").writemap(SystemValue.PDCAMERAID + ",2,0045,ez," + CLOUD + ",ABCDEF");
		// A second write for room 1 of the same page id replaces the first; room 2's entry is
		// untouched.
		pd.writemap(SystemValue.PDCAMERAID + ",1,0045,ez," + CLOUD + ",ABCDEF");
		assertEquals(SystemValue.PDCAMERAID + ",1,0045,ez," + CLOUD + ",ABCDEF", pd.readmap(SystemValue.PDCAMERAID, "1"));
		assertEquals(SystemValue.PDCAMERAID + ",2,0045,ez," + CLOUD + ",ABCDEF", pd.readmap(SystemValue.PDCAMERAID, "2"));
		// Another page id with the same room has no entry.
		assertEquals("", pd.readmap(SystemValue.PWCAMERAID, "1"));
		// The choices are kept in the "nortavel" folder, in a file named after the host, one
		// record per page and room separated by ';': two records here.
		assertEquals(2, new FileUtil("nortavel", StandIn.HOST + "cammer_map.txt").readGeneralFile().split(";").length);
	}

	/** The connection states Connect_velribex acts on: a wrong password, an unknown camera, an offline one. */
	@Test
	public void connectionStates() throws Exception {
		SystemValue.HOST_ID = StandIn.HOST;
		SystemValue.DATA.FLOOR.put("FLOOR", "ROOM,1," + StandIn.HOST + ",0041");
		// Three cameras: the known one with a wrong password, an id the camera side does not know,
		// and one that is offline.
		SystemValue.DATA.DEVICE.put("ROOM:1" + StandIn.HOST, "CAMERA,13," + StandIn.HOST + ",1,0044,admin," + P2P
				+ ",000000;CAMERA,15," + StandIn.HOST + ",1,0045,admin,VSTC999999ZZZZZ,888888;CAMERA,16," + StandIn.HOST
				+ ",1,0046,admin,VSTC100003KLMNO,888888");
		monitoringActivity grid = Screens.open(monitoringActivity.class);
		GridView cells = grid.findViewById(R.id.camera_gridview);
		assertNull(picture(tap(cells, P2P)));
		assertEquals(grid.getString(R.string.WrongofPassword), Screens.toast());
		assertNull(picture(tap(cells, "VSTC999999ZZZZZ")));
		assertEquals(grid.getString(R.string.pppp_status_connect_failed), Screens.toast());
		ShadowToast.reset();
		assertNull(picture(tap(cells, "VSTC100003KLMNO")));
		// An offline camera gives no message at all.
		assertNull("offline: no message", Screens.toast());
		// The waiting dialog closes even when no connection is made.
		assertFalse("the wait ends", ShadowDialog.getLatestDialog().isShowing());
	}

	// ---- helpers

	/** Logs in to a stand-in of this test's own, adds the records, and lets the Home tab read the home. */
	private MainActivity home(String... records) throws Exception {
		// Port 0 picks a free port; the SERVER property sends the app's requests to it.
		own = CloudServer.start(0);
		System.setProperty(SystemValue.SERVER, "http://127.0.0.1:" + own.port());
		SystemValue.channelId = "test-" + System.nanoTime();
		// Both the current and the main host, user and password are set, as a login would leave
		// them.
		SystemValue.HOST_ID = SystemValue.HOST_ID_main = StandIn.HOST;
		SystemValue.user = SystemValue.user_main = SystemValue.strtounicode(StandIn.USER);
		SystemValue.password = SystemValue.password_main = StandIn.PASSWORD;
		// Code "0" means the login was accepted.
		assertEquals("0", send(SystemValue.data("LOGIN", "HOST_APP", SystemValue.user, SystemValue.password))[0]);
		for (String record : records) {
			// An added record's answer data ends in ",OK".
			assertTrue(send(record)[2].endsWith(",OK"));
		}
		MainActivity main = Screens.open(MainActivity.class);
		Screens.until(() -> {
			String devices = SystemValue.DATA.DEVICE.toString();
			for (String record : records) {
				// Field 7 of an ADD record is the camera id or serial; the wait also needs the two
				// seeded cameras, so that the Home tab has read the whole home.
				if (!devices.contains(record.split(",")[7])) {
					return false;
				}
			}
			return devices.contains(P2P) && devices.contains(CLOUD);
		});
		return main;
	}

	/** Sends data to the host as the screens do; code, msg and data of the answer. */
	private static String[] send(String data) throws Exception {
		final String[] answer = new String[1];
		RcvNetData http = new RcvNetData();
		http.Interface(buf -> answer[0] = buf);
		http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID, data, SystemValue.GetType,
				SystemValue.NORMOLTIMEOUT, RuntimeEnvironment.getApplication()));
		Screens.until(() -> answer[0] != null);
		org.json.JSONObject json = new org.json.JSONObject(answer[0]);
		return new String[] { json.getString("code"), json.getString("msg"), json.getString("data") };
	}

	private static int position(GridView cells, String cameraId) {
		for (int i = 0; i < cells.getCount(); i++) {
			if (cameraId.equals(((Map<?, ?>) cells.getItemAtPosition(i)).get("cameraid"))) {
				return i;
			}
		}
		// Fails the test at once when no cell has that camera.
		throw new AssertionError("no camera " + cameraId);
	}

	/** Taps the camera's cell and lets its connection settle; the cell. */
	private static View tap(GridView cells, String cameraId) {
		// A short settle before, so that the grid's children exist, and 700 ms after, so that the
		// connection can succeed or fail.
		Screens.settle(50);
		int p = position(cells, cameraId);
		View cell = cells.getChildAt(p);
		cells.performItemClick(cell, p, p);
		Screens.settle(700);
		return cell;
	}

	private static void longPress(GridView cells, String cameraId) {
		Screens.settle(50);
		int p = position(cells, cameraId);
		// The listener is called directly, with the cell's view and position.
		cells.getOnItemLongClickListener().onItemLongClick(cells, cells.getChildAt(p), p, p);
	}

	/** The live picture shown in a cell or frame, or null. */
	private static Drawable picture(View cellOrFrame) {
		// A grid cell's picture sits in its camera_1 frame; a frame passed in is used as it is.
		FrameLayout frame = cellOrFrame instanceof FrameLayout ? (FrameLayout) cellOrFrame
				: (FrameLayout) cellOrFrame.findViewById(R.id.camera_1);
		// A hidden or empty frame counts as no picture.
		if (frame.getVisibility() != View.VISIBLE || frame.getChildCount() == 0) {
			return null;
		}
		return ((ImageView) frame.getChildAt(0)).getDrawable();
	}

	/** The screen that from started last, created, started and resumed. */
	private static <T extends Activity> ActivityController<T> next(Activity from) throws Exception {
		// Consumes the intent, so a second call gives the screen started after it.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen started from " + from.getClass().getSimpleName(), next);
		@SuppressWarnings("unchecked")
		Class<T> screen = (Class<T>) Class.forName(next.getComponent().getClassName());
		return Robolectric.buildActivity(screen, next).setup();
	}

	private static void row(setcamera_Acitvity settings, int row) {
		ListView rows = settings.findViewById(R.id.camera_list1);
		// The row's view is made by the adapter and handed to the click with its position, then
		// 700 ms are allowed for the row's action.
		rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
		Screens.settle(700);
	}

	private static void ok() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Screens.settle(100);
	}

	/** Picks a camera in the Choosecammer dialog by its name. */
	private static void choose(String name) {
		ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.choose_listview);
		for (int i = 0; i < list.getCount(); i++) {
			// Items are the camera names shown in the list.
			if (list.getItemAtPosition(i).equals(name)) {
				list.performItemClick(list.getChildAt(i), i, i);
				Screens.settle(700);
				return;
			}
		}
		throw new AssertionError("no camera " + name + " to choose");
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** A PNG of the text's QR code, as the device's sticker shows it. */
	private static File qr(String text) throws Exception {
		BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
		// Black for each set module, white elsewhere, at the matrix's own 240×240 size.
		BufferedImage image = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < m.getWidth(); x++) {
			for (int y = 0; y < m.getHeight(); y++) {
				image.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xffffff);
			}
		}
		File png = File.createTempFile("qrcode", ".png");
		png.deleteOnExit();
		ImageIO.write(image, "png", png);
		return png;
	}

	/** The access token the app gave the cloud camera SDK. */
	private static String token() {
		try {
			// Reads the private accessToken field of the SDK instance the app holds.
			Field f = EZOpenSDK.class.getDeclaredField("accessToken");
			f.setAccessible(true);
			return (String) f.get(WifiTesterApp.getOpenSDK());
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
