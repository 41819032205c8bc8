/*
 * Tests the logic behind the Security and Scenes tabs, both directly and through their screens,
 * using helpers shared from SecurityTabTest. Direct tests put records into the SystemValue.DATA
 * maps as semicolon-separated comma lists, or use voicetofile. Screen tests first write records to
 * the host through host(...), requiring each answer to end in ",OK". Then they open the tab and
 * act through long-click menus, dialogs and the Add_Screen editor. Add_Screen keeps its steps in
 * static fields, so each test starts by clearing them.
 */
package nortavel.fest.panpan;

import static nortavel.fest.panpan.SecurityTabTest.button;
import static nortavel.fest.panpan.SecurityTabTest.close;
import static nortavel.fest.panpan.SecurityTabTest.fresh;
import static nortavel.fest.panpan.SecurityTabTest.hex;
import static nortavel.fest.panpan.SecurityTabTest.home;
import static nortavel.fest.panpan.SecurityTabTest.host;
import static nortavel.fest.panpan.SecurityTabTest.item;
import static nortavel.fest.panpan.SecurityTabTest.next;
import static nortavel.fest.panpan.SecurityTabTest.position;
import static nortavel.fest.panpan.SecurityTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.milenor.nortavel.addscreen.Add_Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rules the Security and Scenes tab jobs rest on: the rows built from sensor, timer, bind and
 * scene records (SafeActionClass, Safedatadao), the scene action string read back step by step,
 * the voice phrase records (voicetofile), and the error paths of saving, editing and deleting.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneSecurityRulesTest {
	private static final String H = StandIn.HOST;
	private static final String DOOR = hex("Door"), SMOKE = hex("Smoke"), NIGHT = hex("Night"), DAWN = hex("Dawn");

	@Before
	public void setUp() {
		ShadowToast.reset();
		// action_list and result_show are static and outlive a screen, so a previous test's steps
		// would otherwise appear in this editor.
		Add_Screen.action_list = new ArrayList<String>();
		Add_Screen.result_show = "";
	}

	@Test
	public void securityRowsComeFromSensorTimerBindAndSceneRecords() {
		// The empty entry between the two semicolons must give no row.
		SystemValue.DATA.WSP.put("WSP", "WSP,40," + H + ",1,1," + DOOR + ";;TIMER,41," + NIGHT + ",135,22,30,00," + H
				+ ";WSP_2,42," + H + ",1,2," + SMOKE);
		SystemValue.DATA.SCENE.put("SCENE", "SCENE,50," + NIGHT + "," + H + ",/DELAY,1/");
		// Bind 61 points to scene 51, which is not among the scenes. Bind 62 belongs to OTHERHOST,
		// so sensor 42 of this host has no bind.
		SystemValue.DATA.BIND.put("BIND", "BIND,60,WSP,40,SCENE,50,1," + H + ";BIND,61,TIMER,41,SCENE,51,1," + H
				+ ";BIND,62,WSP_2,42,SCENE,50,1,OTHERHOST");

		List<Safedatadao> rows = SafeActionClass.getsafelist();
		// Three rows: two sensors and one timer. The rows run opposite to the record order: 42,
		// 41, 40.
		assertEquals(3, rows.size());
		// Newest record first; an unbound sensor of the host (its only bind is another host's).
		Safedatadao smoke = rows.get(0);
		assertEquals(Arrays.asList("WSP_2", "42", H, "Smoke", "2", R.drawable.yangang, false, "0", ""),
				Arrays.asList(smoke.getSafetype(), smoke.getSafeid(), smoke.getHostid(), smoke.getSafename(),
						smoke.getSafewsptype(), smoke.getSafeico(), smoke.getIsbind(), smoke.getIsopen(), smoke.getSafebindid()));
		// A timer bound to a scene that is gone is shown disarmed.
		Safedatadao timer = rows.get(1);
		// The time 22:30:00 is built from the timer's hour, minute and second fields, 22, 30 and
		// 00.
		assertEquals(Arrays.asList("22:30:00", "Night", R.drawable.timepiker, true, "61", "51", "", "0"),
				Arrays.asList(timer.getTime(), timer.getSafename(), timer.getSafeico(), timer.getIsbind(),
						timer.getSafebindid(), timer.getSafesceneid(), timer.getSafescenename(), timer.getIsopen()));
		Safedatadao door = rows.get(2);
		// The door's bind 60 has 1 in its arm field and points to scene 50, Night, so the row is
		// bound, named and armed.
		assertEquals(Arrays.asList(R.drawable.menci, true, "60", "Night", "1"), Arrays.asList(door.getSafeico(),
				door.getIsbind(), door.getSafebindid(), door.getSafescenename(), door.getIsopen()));

		// A sensor just paired is added unbound; a bind chosen for it is not armed yet.
		SafeActionClass.addsafelist(rows, "TIMER,44," + DAWN + ",7,06,00,00," + H);
		Safedatadao dawn = rows.get(3);
		assertEquals(Arrays.asList("Dawn", "06:00:00", false, "0"), Arrays.asList(dawn.getSafename(), dawn.getTime(),
				dawn.getIsbind(), dawn.getIsopen()));
		// The bind's arm field is 0, so the row becomes bound to scene 50 but stays disarmed.
		SafeActionClass.addsafebind("BIND,64,TIMER,44,SCENE,50,0," + H, dawn);
		assertEquals(Arrays.asList(true, "64", "50", "Night", "0"), Arrays.asList(dawn.getIsbind(), dawn.getSafebindid(),
				dawn.getSafesceneid(), dawn.getSafescenename(), dawn.getIsopen()));

		// When the scene is deleted, its rows lose it and are disarmed; the binds stay.
		SystemValue.DATA.SCENE.put("SCENE", "");
		// With no scenes left, Checkscene clears the scene name and disarms the row, but keeps the
		// bind id and the bound flag.
		SafeActionClass.Checkscene(rows);
		assertEquals(Arrays.asList("", "0", "60", true), Arrays.asList(door.getSafescenename(), door.getIsopen(),
				door.getSafebindid(), door.getIsbind()));
	}

	@Test
	public void aVoicePhraseBelongsToOneSceneAndEachSceneHasOnePhrase() {
		voicetofile voices = new voicetofile();
		// nanoTime keeps the phrases apart from any left in the voice file by earlier runs.
		String a = "lights out " + System.nanoTime(), b = "wake up " + System.nanoTime();
		assertEquals(voicetofile.SAVEVOICESUCCESS, voices.savevoice(a, "HOSTV", "7"));
		assertEquals(voicetofile.SAVEVOICESUCCESS, voices.savevoice(b, "HOSTV", "8"));
		// A phrase already saved for scene 7 is refused for scene 9.
		assertEquals(voicetofile.ALREADYEXITVOICE, voices.savevoice(a, "HOSTV", "9"));
		// A phrase looks up as "host,scene".
		assertEquals("HOSTV,7", voices.voicecontrolId(a));

		// Another phrase for scene 7 replaces the first.
		String c = "good night " + System.nanoTime();
		assertEquals(voicetofile.SAVEVOICESUCCESS, voices.savevoice(c, "HOSTV", "7"));
		assertEquals(c, voices.findvoice("HOSTV", "7"));
		assertEquals(voicetofile.NOTFIND, voices.voicecontrolId(a));
		// A scene with no phrase gives an empty string.
		assertEquals("", voices.findvoice("HOSTV", "9"));

		// Deleting by host and scene removes only scene 7's phrase; scene 8's phrase stays found.
		voices.delvoicefile("HOSTV", "7");
		assertEquals(voicetofile.NOTFIND, voices.voicecontrolId(c));
		assertEquals("HOSTV,8", voices.voicecontrolId(b));
	}

	@Test
	public void aScenesActionStringIsReadBackStepByStep() throws Exception {
		Screens.loggedIn();
		String gone = fresh();
		// The notification is added and then deleted, so the scene's ARMSMS step refers to a
		// record that no longer exists.
		assertTrue(host("ADD,ARMSMS," + gone + "," + hex("Old") + "," + hex("Old text")).endsWith(",OK"));
		assertTrue(host("DEL,ARMSMS," + gone).endsWith(",OK"));
		String id = fresh();
		String[] actions = { "PL,2,1", "ARMSMS," + gone + ",1", "SPW,8,2", "AC,10,20", "TV,11,14", "DELAY,3", "BIND,24,0",
				"CHANGEBIND,BIND,70,WSP_2,19,SCENE,23,1" };
		// Each step is wrapped in slashes and the steps are joined with commas, as in
		// "/PL,2,1/,/DELAY,3/".
		assertTrue(host("ADD,SCENE," + id + "," + hex("Steps") + ",/" + String.join("/,/", actions) + "/").endsWith(",OK"));
		home();
		Scene_activity tab = Screens.open(Scene_activity.class);
		AdapterView<?> grid = tab.findViewById(R.id.scene);
		String on = tab.getString(R.string.On), off = tab.getString(R.string.off), end = "......";
		String bind = tab.getString(R.string.Bind) + "->Hall motion:Alarm-" + on + end;

		// Long-clicking a scene opens its menu. The negative button opens the details, the neutral
		// button the editor, and the positive button deletes.
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, position(grid, "Steps"), 0);
		button(AlertDialog.BUTTON_NEGATIVE);
		ActivityController<scenecontentactivity> details = next(tab, scenecontentactivity.class);
		// Eight steps give seven entries. The ARMSMS step of the missing notification is left out.
		// SPW,8,2 reads as stop, BIND,24,0 as Front door off, and CHANGEBIND as the bind line.
		// Each entry ends with the six dots.
		assertEquals("Living room->Ceiling light:" + on + end + "Bedroom->Smart curtain" + tab.getString(R.string.Stop) + end
				+ "Bedroom->Air conditioner:温度：24℃" + end + "Living room->TV:" + tab.getString(R.string.Mute) + end
				+ tab.getString(R.string.Delay) + "----->3" + tab.getString(R.string.Miao) + end + "Front door" + off + end + bind,
				text(details.get().getWindow().getDecorView(), R.id.scenecontentmessage));

		// The editor shows a line a step, the notification that is gone included, and deleting a
		// line deletes its step.
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, position(grid, "Steps"), 0);
		button(AlertDialog.BUTTON_NEUTRAL);
		ActivityController<Add_Screen> editor = next(tab, Add_Screen.class);
		assertEquals(Arrays.asList(actions), Add_Screen.action_list);
		ListView lines = editor.get().findViewById(R.id.chose_item_text);
		assertEquals(actions.length, lines.getAdapter().getCount());
		// The step of the missing notification still gets a line in the editor, showing the TOD
		// string.
		assertEquals(tab.getString(R.string.TOD), text(lines.getAdapter().getView(1, null, lines), R.id.tvtv));
		assertEquals(bind, text(lines.getAdapter().getView(7, null, lines), R.id.tvtv));
		lines.getOnItemLongClickListener().onItemLongClick(lines, null, 1, 0);
		button(AlertDialog.BUTTON_POSITIVE);
		assertEquals(actions.length - 1, lines.getAdapter().getCount());
		assertFalse(Add_Screen.action_list.contains(actions[1]));
		assertEquals(actions.length - 1, Add_Screen.action_list.size());
	}

	@Test
	public void savingAScenesKeepsTheOtherScenesAndTheIdSequence() throws Exception {
		Screens.loggedIn();
		// A scene whose name, written as the host keeps it, holds the digits of the next new id.
		String before = fresh();
		// For example, if fresh gives 64, next is 65, and Integer.parseInt("65", 16) is 101, which
		// is the character 'e'.
		String next = String.valueOf(Long.parseLong(before) + 1);
		String name = String.valueOf((char) Integer.parseInt(next, 16));
		assertTrue(host("ADD,SCENE," + before + "," + hex(name) + ",/DELAY,1/").endsWith(",OK"));
		home();
		Scene_activity tab = Screens.open(Scene_activity.class);
		AdapterView<?> grid = tab.findViewById(R.id.scene);
		int cells = grid.getAdapter().getCount();

		// A name of spaces is no name.
		Screens.tap(tab, R.id.Sceneadd);
		item(1);
		ActivityController<Add_Screen> editor = next(tab, Add_Screen.class);
		EditText named = editor.get().findViewById(R.id.screen_name_et);
		named.setText("   ");
		Screens.tap(editor.get(), R.id.set_laytime_button);
		AlertDialog delay = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(delay).getView()).setText("2");
		delay.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Screens.settle(50);
		Screens.tap(editor.get(), R.id.screen_sure_bt);
		// A name of only spaces brings the complete-information toast, and the editor stays open.
		assertEquals(tab.getString(R.string.Pleasecompleteinformation), Screens.toast());
		assertFalse(editor.get().isFinishing());

		named.setText("Guests");
		Screens.tap(editor.get(), R.id.screen_sure_bt);
		close(editor);
		Screens.until(() -> grid.getAdapter().getCount() > cells);
		// Saving the new scene advances MAXID by exactly one, to next.
		assertEquals(next, String.valueOf(SystemValue.MAXID));
		// The scene whose name holds the new id's digits is still in the grid and in the stored
		// scene records.
		assertTrue(position(grid, name) >= 0);
		assertTrue(SystemValue.DATA.SCENE.get("SCENE").contains("SCENE," + before + ","));

		// Editing an older scene leaves the id sequence where it was.
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, position(grid, "Leave home"), 0);
		button(AlertDialog.BUTTON_NEUTRAL);
		editor = next(tab, Add_Screen.class);
		Screens.tap(editor.get(), R.id.screen_sure_bt);
		close(editor);
		Screens.until(() -> tab.getString(R.string.Theoperationsuccessful).equals(Screens.toast()));
		assertEquals(next, String.valueOf(SystemValue.MAXID));
		assertEquals(next, SystemValue.MAXIDMAP.get(H));
		// The host's record of scene 22 keeps its steps as they were.
		assertTrue(scenes(H).contains("SCENE,22," + hex("Leave home") + ",/PL,2,0/,/SPP,9,0/,/BIND,24,1/;"));
	}

	@Test
	public void aSceneIsEditedOnItsOwnHost() throws Exception {
		// An account with a child host, each host with a scene.
		Screens.loggedIn();
		String child = StandIn.CHILD_HOST;
		String user = hex(StandIn.CHILD_USER);
		// The empty host id sends the login for the child account. Its answer must also end in
		// ",OK".
		assertTrue(host("", "LOGIN,HOST_APP," + user + "," + StandIn.CHILD_PASSWORD).endsWith(",OK"));
		// The fourth field of the MAXID answer plus one; for an answer of READ,MAXID,1,12 the new
		// id is 13.
		String childId = String.valueOf(Long.parseLong(host(child, "READ,MAXID,1").split(",")[3]) + 1);
		assertTrue(host(child, "ADD,SCENE," + childId + "," + hex("Porch") + ",/PL,2,1/").endsWith(",OK"));
		String mainId = fresh();
		assertTrue(host("ADD,SCENE," + mainId + "," + hex("Patio") + ",/PL,2,1/").endsWith(",OK"));
		RuntimeEnvironment.getApplication().getSharedPreferences(SystemValue.CHILDUSER + H, Context.MODE_PRIVATE).edit()
				.putString(SystemValue.CHILDUSER, user + "," + StandIn.CHILD_PASSWORD + "," + child).commit();
		// The flag is removed so that the wait below can only end after this Home start has logged
		// the child in again.
		SystemValue.CHILDUSEROPERATION.remove(child);
		home();
		Screens.until(() -> "true".equals(SystemValue.CHILDUSEROPERATION.get(child)) && H.equals(SystemValue.HOST_ID));
		Scene_activity tab = Screens.open(Scene_activity.class);
		AdapterView<?> grid = tab.findViewById(R.id.scene);

		// The scene of the host that the list did not leave current is edited.
		boolean onMain = !H.equals(SystemValue.HOST_ID);
		String hostId = onMain ? H : child, other = onMain ? child : H, id = onMain ? mainId : childId;
		String name = onMain ? "Patio" : "Porch";
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, position(grid, name), 0);
		button(AlertDialog.BUTTON_NEUTRAL);
		ActivityController<Add_Screen> editor = next(tab, Add_Screen.class);
		Screens.tap(editor.get(), R.id.set_laytime_button);
		AlertDialog delay = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(delay).getView()).setText("4");
		delay.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Screens.settle(50);
		Screens.tap(editor.get(), R.id.screen_sure_bt);
		close(editor);
		Screens.until(() -> tab.getString(R.string.Theoperationsuccessful).equals(Screens.toast()));
		// The edited scene gains /DELAY,4/ on its own host, and the other host has no record with
		// its id.
		assertTrue(scenes(hostId).contains("SCENE," + id + "," + hex(name) + ",/PL,2,1/,/DELAY,4/;"));
		assertFalse(scenes(other).contains("SCENE," + id + ","));
	}

	@Test
	public void aSceneWhoseDeleteFailsKeepsItsVoicePhrase() throws Exception {
		Screens.loggedIn();
		String id = fresh();
		assertTrue(host("ADD,SCENE," + id + "," + hex("Garden") + ",/DELAY,1/").endsWith(",OK"));
		String phrase = "garden lights " + id;
		// The phrase is saved before the scene is deleted behind the app's back.
		assertEquals(voicetofile.SAVEVOICESUCCESS, new voicetofile().savevoice(phrase, H, id));
		home();
		Scene_activity tab = Screens.open(Scene_activity.class);
		AdapterView<?> grid = tab.findViewById(R.id.scene);
		int cells = grid.getAdapter().getCount();
		// Another phone has deleted it already.
		assertTrue(host("DEL,SCENE," + id).endsWith(",OK"));

		grid.getOnItemLongClickListener().onItemLongClick(grid, null, position(grid, "Garden"), 0);
		// The positive button deletes the scene. The host refuses because the scene is gone, which
		// brings the failure toast.
		button(AlertDialog.BUTTON_POSITIVE);
		Screens.until(() -> tab.getString(R.string.Theoperationfailure).equals(Screens.toast()));
		// After the failed delete, the grid keeps its cell and the voice phrase is not removed.
		assertEquals(cells, grid.getAdapter().getCount());
		assertEquals(phrase, new voicetofile().findvoice(H, id));
	}

	@Test
	public void theSecurityTabAsksToLogInAgainWhenTheLoginIsGone() throws Exception {
		home();
		SafeActivity safe = Screens.open(SafeActivity.class);
		// Logging out on the host makes the next command from the tab come back as a request to
		// log in again.
		assertTrue(host("LOGINOUT,HOST_APP," + SystemValue.user + "," + SystemValue.password).endsWith(",OK"));

		Screens.tap(safe, R.id.Safeadd);
		// grid5 in the add dialog opens the timer form, read next as the latest dialog.
		ShadowDialog.getLatestDialog().findViewById(R.id.grid5).performClick();
		Dialog timer = ShadowDialog.getLatestDialog();
		((EditText) timer.findViewById(R.id.timer_ETname)).setText("Noon");
		timer.findViewById(R.id.timer_sure).performClick();
		Screens.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "Please log in again".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Please log in again", shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Screens.settle(50);
		// Confirming the dialog starts the login screen, and the refused timer is not stored.
		assertEquals(LandActivity.class.getName(), shadowOf(safe).getNextStartedActivity().getComponent().getClassName());
		assertFalse(SystemValue.DATA.WSP.get("WSP").contains(hex("Noon")));
	}

	/** Every scene of a host, as the host keeps them. */
	private static String scenes(String hostId) throws Exception {
		// Reads SCENEBASE records from index 1 until the host answers SCENE,OVER, joining each
		// record with a trailing semicolon. With no OVER within 199 reads, the helper fails.
		StringBuilder all = new StringBuilder();
		for (int n = 1; n < 200; n++) {
			String scene = host(hostId, "READ,SCENEBASE," + n);
			if (scene.equals("SCENE,OVER")) {
				return all.toString();
			}
			all.append(scene).append(';');
		}
		throw new AssertionError("no OVER");
	}
}
