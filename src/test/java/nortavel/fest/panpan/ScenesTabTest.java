/*
 * Drives the Scenes tab as a user would, under Robolectric: each test starts from home(), opens
 * Scene_activity, then taps and confirms its dialogs, popups and child screens. Each result is
 * checked in two places: in the UI (grid cells, toasts, detail text) and on the host, whose scene
 * and record tables are read back over the app's own channel by scenes() and records(). A child
 * screen is built by next() from the intent its parent started, and closed by close() or back()
 * once it has finished, because these tests drive that lifecycle by hand. Static fields of
 * Add_Screen and AddBind_activity outlive each test, so setUp resets them.
 */
package nortavel.fest.panpan;

import static nortavel.fest.panpan.SecurityTabTest.back;
import static nortavel.fest.panpan.SecurityTabTest.button;
import static nortavel.fest.panpan.SecurityTabTest.click;
import static nortavel.fest.panpan.SecurityTabTest.close;
import static nortavel.fest.panpan.SecurityTabTest.fresh;
import static nortavel.fest.panpan.SecurityTabTest.hex;
import static nortavel.fest.panpan.SecurityTabTest.home;
import static nortavel.fest.panpan.SecurityTabTest.host;
import static nortavel.fest.panpan.SecurityTabTest.item;
import static nortavel.fest.panpan.SecurityTabTest.next;
import static nortavel.fest.panpan.SecurityTabTest.position;
import static nortavel.fest.panpan.SecurityTabTest.records;
import static nortavel.fest.panpan.SecurityTabTest.row;
import static nortavel.fest.panpan.SecurityTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.milenor.nortavel.addscreen.Add_Screen;
import com.milenor.nortavel.addscreen.MainAdapter;

import nortavel.fest.panpan.floatwindow.FloatWindowBigView;
import nortavel.fest.panpan.floatwindow.FloatWindowService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Scenes tab: scenes, notification scenes and voice control, from the
 * app's state after login and the Home tab's start-up read, against the cloud server and home host
 * stand-in and the speech stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ScenesTabTest {
	/**
	 * Add_Screen.action_list carries the editor's steps across screens. Without a fresh list, one
	 * test's steps would show up in the next test's editor; resetting toasts lets Screens.toast()
	 * see only this test's messages.
	 */
	@Before
	public void setUp() {
		ShadowToast.reset();
		Add_Screen.action_list = new ArrayList<String>();
		Add_Screen.result_show = "";
		AddBind_activity.AddBindresult_text = "";
		AddBind_activity.AddBindresult_host = "";
	}

	// ---- one test a job ----------------------------------------------------------------------

	@Test
	public void aSceneIsComposedRunGivenAnIconEditedAndDeleted() throws Exception {
		home();
		Scene_activity tab = Screens.open(Scene_activity.class);
		AdapterView<?> grid = tab.findViewById(R.id.scene);
		// This baseline is what the test waits against: the save is awaited as count > cells, and
		// the delete as count == cells.
		int cells = grid.getAdapter().getCount();

		// Composed of a light from its room, a delay and a key of the TV page in scene mode.
		Screens.tap(tab, R.id.Sceneadd);
		// Item 1 of the add dialog starts the Add_Screen editor; the notification test below uses
		// item 0 for its SMS dialog.
		item(1);
		ActivityController<Add_Screen> editor = next(tab, Add_Screen.class);
		((EditText) editor.get().findViewById(R.id.screen_name_et)).setText("Movie night");
		// pick taps the device and choose confirms Screen_off in its popup; together they produce
		// the step PL,2,0 asserted below.
		pick(editor.get(), "Living room", "Ceiling light");
		choose(R.id.Screen_off);
		Screens.tap(editor.get(), R.id.set_laytime_button);
		AlertDialog delay = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(delay).getView()).setText("10");
		delay.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		pick(editor.get(), "Living room", "TV");
		// The editor is paused as the system would pause it when TV_activity starts; back()
		// resumes it afterwards, and only then is the TV key step checked.
		editor.pause();
		ActivityController<TV_activity> tv = next(editor.get(), TV_activity.class);
		Screens.tap(tv.get(), R.id.tv14);
		back(tv, editor);
		// Steps are kept in the order taken, and the editor's list shows one row for each of them.
		assertEquals(Arrays.asList("PL,2,0", "DELAY,10", "TV,11,14"), Add_Screen.action_list);
		assertEquals(3, ((ListView) editor.get().findViewById(R.id.chose_item_text)).getAdapter().getCount());
		Screens.tap(editor.get(), R.id.screen_sure_bt);
		close(editor);
		Screens.until(() -> grid.getAdapter().getCount() > cells);
		// The saved scene took the latest id, so MAXID read after the grid grows is that scene's
		// id. The host stores each step between slashes after the hex name.
		String id = String.valueOf(SystemValue.MAXID);
		assertTrue(scenes().contains("SCENE," + id + "," + hex("Movie night") + ",/PL,2,0/,/DELAY,10/,/TV,11,14/"));

		// Run.
		click(grid, position(grid, "Movie night"));
		// Tapping a cell asks for confirmation first; the positive button runs the scene, and the
		// success toast marks the answer.
		button(AlertDialog.BUTTON_POSITIVE);
		Screens.until(() -> tab.getString(R.string.Theoperationsuccessful).equals(Screens.toast()));

		// Its details, and an icon chosen there.
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, position(grid, "Movie night"), 0);
		// In this long-click dialog the negative button opens details, the neutral one edits and
		// the positive one deletes, as the steps below use them.
		button(AlertDialog.BUTTON_NEGATIVE);
		ActivityController<scenecontentactivity> details = next(tab, scenecontentactivity.class);
		// Each step is shown as room->device:action, and each step ends with "......". The delay
		// step reads Delay----->10 followed by the R.string.Miao text.
		assertEquals("Living room->Ceiling light:" + tab.getString(R.string.off) + "......" + tab.getString(R.string.Delay)
				+ "----->10" + tab.getString(R.string.Miao) + "......" + "Living room->TV:" + tab.getString(R.string.Mute) + "......",
				text(details.get().getWindow().getDecorView(), R.id.scenecontentmessage));
		Screens.tap(details.get(), R.id.scenecontentimageview);
		ActivityController<chosesceneico> icons = next(details.get(), chosesceneico.class);
		click((AdapterView<?>) icons.get().findViewById(R.id.chosesceneico_gridview), 3);
		// Picking a cell finishes the chooser by itself. The scene's grid cell then shows the
		// chosen drawable.
		assertTrue(icons.get().isFinishing());
		int cell = position(grid, "Movie night");
		assertEquals(R.drawable.jiucanscene,
				shadowOf(row(grid, cell).findViewById(R.id.sceneadapterimage).getBackground()).getCreatedFromResId());
		close(icons);
		Screens.tap(details.get(), R.id.scenecontent_back);
		close(details);

		// Edited: one more step, disarming the front door's bind; the id sequence goes on as it was.
		long maxId = SystemValue.MAXID;
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, position(grid, "Movie night"), 0);
		button(AlertDialog.BUTTON_NEUTRAL);
		editor = next(tab, Add_Screen.class);
		// The reopened editor is loaded with the three existing steps, so the new step appends to
		// them.
		assertEquals(3, ((ListView) editor.get().findViewById(R.id.chose_item_text)).getAdapter().getCount());
		pick(editor.get(), tab.getString(R.string.Securityequipment), "Front door");
		choose(R.id.Screen_off);
		Screens.tap(editor.get(), R.id.screen_sure_bt);
		close(editor);
		Screens.until(() -> scenes().contains("SCENE," + id + "," + hex("Movie night") + ",/PL,2,0/,/DELAY,10/,/TV,11,14/,/BIND,24,0/"));
		// The app's in-memory scene data has to catch up too, not just the host's table.
		Screens.until(() -> SystemValue.DATA.SCENE.get("SCENE").contains("/TV,11,14/,/BIND,24,0/"));
		assertEquals(maxId, SystemValue.MAXID);
		// One extra cell, as after the add: the edit replaced the scene rather than adding
		// another.
		assertEquals(cells + 1, grid.getAdapter().getCount());

		// Deleted.
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, position(grid, "Movie night"), 0);
		button(AlertDialog.BUTTON_POSITIVE);
		Screens.until(() -> grid.getAdapter().getCount() == cells);
		assertFalse(scenes().contains("SCENE," + id + ","));
		// position() gives -1 when no row has a TextView showing the name.
		assertEquals(-1, position(grid, "Movie night"));
	}

	@Test
	public void aNotificationSceneIsAddedRunAndDeleted() throws Exception {
		home();
		Scene_activity tab = Screens.open(Scene_activity.class);
		AdapterView<?> grid = tab.findViewById(R.id.scene);
		int cells = grid.getAdapter().getCount();

		Screens.tap(tab, R.id.Sceneadd);
		// Item 0 opens the SMS dialog instead of the editor; its name and message are saved as an
		// ARMSMS record in the DATABASE table.
		item(0);
		Dialog sms = ShadowDialog.getLatestDialog();
		((EditText) sms.findViewById(R.id.sms_name)).setText("Flood");
		((EditText) sms.findViewById(R.id.sms_msg)).setText("Water in the bathroom");
		sms.findViewById(R.id.sms_sure).performClick();
		Screens.until(() -> grid.getAdapter().getCount() > cells);
		String id = String.valueOf(SystemValue.MAXID);
		assertTrue(records("DATABASE").contains("ARMSMS," + id + "," + hex("Flood") + "," + hex("Water in the bathroom")));

		click(grid, position(grid, "Flood"));
		button(AlertDialog.BUTTON_POSITIVE);
		Screens.until(() -> tab.getString(R.string.Theoperationsuccessful).equals(Screens.toast()));
		// Running the notification scene leaves its hex message, followed by a comma, in the
		// host's first HISMESSAGE page.
		assertTrue(host("READ,HISMESSAGE,1").contains(hex("Water in the bathroom") + ","));

		grid.getOnItemLongClickListener().onItemLongClick(grid, null, position(grid, "Flood"), 0);
		button(AlertDialog.BUTTON_POSITIVE);
		Screens.until(() -> grid.getAdapter().getCount() == cells);
		assertFalse(records("DATABASE").contains("ARMSMS," + id + ","));
		assertEquals(-1, position(grid, "Flood"));
	}

	@Test
	public void aPhraseRecordedForASceneRunsItFromTheFloatingWindow() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Screens.loggedIn();
		String scene = fresh();
		String phrase = "reading time " + scene;
		// The scene is created on the host directly, with one DELAY,1 step, under an id no record
		// uses.
		assertTrue(host("ADD,SCENE," + scene + "," + hex("Reading") + ",/DELAY,1/").endsWith(",OK"));
		File said = File.createTempFile("speech", ".txt");
		Files.write(said.toPath(), phrase.getBytes(StandardCharsets.UTF_8));
		// The test expects recording on the details screen to yield the text of the file this
		// property names, here the phrase.
		System.setProperty("panpan.speech", said.getPath());
		home();
		// As TabBarActivity leaves them for the voice assistant.
		FloatWindowBigView.mVoiceContext = app;
		voiceset.mContext = app;
		FloatWindowService.mContext = app;

		// The phrase is recorded on the scene's details.
		Scene_activity tab = Screens.open(Scene_activity.class);
		AdapterView<?> grid = tab.findViewById(R.id.scene);
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, position(grid, "Reading"), 0);
		button(AlertDialog.BUTTON_NEGATIVE);
		Activity details = next(tab, scenecontentactivity.class).get();
		Screens.tap(details, R.id.recordvoice);
		Screens.until(() -> phrase.equals(text(details.getWindow().getDecorView(), R.id.shengyindata)));
		// voicecontrolId maps the recorded phrase to the host id and the scene id, joined by a
		// comma.
		assertEquals(StandIn.HOST + "," + scene, new voicetofile().voicecontrolId(phrase));

		// The voice assistant's switch starts the floating window; its microphone runs the scene.
		Activity settings = Screens.open(voiceset.class);
		ListView items = settings.findViewById(R.id.voice_list1);
		// The first row's checkbox starts FloatWindowService. Robolectric only records the start,
		// so the service is built from that intent and started here.
		items.getChildAt(0).findViewById(R.id.checkbox_setvoice).performClick();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(FloatWindowService.class.getName(), started.getComponent().getClassName());
		ServiceController<FloatWindowService> service = Robolectric.buildService(FloatWindowService.class, started)
				.create().startCommand(0, 1);
		try {
			View small = lastWindow(app);
			long t = SystemClock.uptimeMillis();
			// A down and an up at (5,5), 50 ms apart, act as a tap on the small window; that tap
			// replaces it with the big view, which is then the last window added.
			small.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
			small.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
			View big = lastWindow(app);
			assertTrue(big instanceof FloatWindowBigView);
			big.findViewById(R.id.bigwindowvoicebtn).performClick();
			String done = phrase + " " + app.getString(R.string.Theoperationsuccessful);
			Screens.until(() -> done.equals(text(big, R.id.tiptext)));
			assertEquals(done, text(big, R.id.tiptext));
		} finally {
			// Destroying the service in finally tears it down even when an assertion above fails.
			service.destroy();
		}
	}

	// ---- helpers -------------------------------------------------------------------------------

	/** Every scene of the main host, as the host keeps them. */
	static String scenes() {
		// Pages are read from 1 upward until one answers exactly SCENE,OVER, each joined with ';';
		// two scenes give "A;B;". Checked exceptions become AssertionError so until() lambdas can
		// call this; 199 pages without OVER fail.
		try {
			StringBuilder all = new StringBuilder();
			for (int n = 1; n < 200; n++) {
				String scene = host("READ,SCENEBASE," + n);
				if (scene.equals("SCENE,OVER")) {
					return all.toString();
				}
				all.append(scene).append(';');
			}
			throw new AssertionError("no OVER");
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Taps the device of the room (a group of the editor's device list) by their names. */
	static void pick(Activity editor, String group, String device) {
		// The first group whose title matches is expanded so its children get flat positions. Each
		// child view is built by the adapter and matched on its childto text, and the flat
		// position of the first match is clicked. If no group holds the device, the method fails.
		ExpandableListView devices = editor.findViewById(R.id.explistview);
		MainAdapter adapter = (MainAdapter) devices.getExpandableListAdapter();
		for (int g = 0; g < adapter.getGroupCount(); g++) {
			if (!adapter.getGroup(g).equals(group)) {
				continue;
			}
			devices.expandGroup(g);
			for (int c = 0; c < adapter.getChildrenCount(g); c++) {
				View child = adapter.getChildView(g, c, false, null, devices);
				if (text(child, R.id.childto).equals(device)) {
					int flat = devices.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
					devices.performItemClick(devices, flat, 0);
					Screens.settle(100);
					return;
				}
			}
		}
		throw new AssertionError("no " + device + " in " + group);
	}

	/** Chooses the action of the device popup and confirms it. */
	static void choose(int action) {
		// The device popup is the latest PopupWindow of the application; settling afterwards lets
		// the chosen action reach the editor.
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((RadioButton) popup.findViewById(action)).setChecked(true);
		popup.findViewById(R.id.chose_screen_action_sure_bt).performClick();
		Screens.settle(50);
	}

	private static View lastWindow(Context app) {
		// Settling first lets a window the app has just added show up in the window manager's view
		// list; the list's last view is the newest window.
		Screens.settle(50);
		WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
		List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
		return views.get(views.size() - 1);
	}
}
