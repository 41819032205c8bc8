/*
 * Checks SystemValue's static helpers: hex encoding and decoding of text, comma joining, adding
 * device records, the highest id per host and the device lookup. All of these share static state,
 * so the tests that depend on it set or clear the maps first.
 */
package nortavel.fest.panpan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SystemValueTest {
	@Test
	public void namesAreFourUpperCaseHexDigitsEachAndComeBack() {
		// Each character becomes four uppercase hex digits, so five characters give 20 digits and
		// "Al" gives 0041 followed by 006C.
		assertEquals("4E3B673A8F6C53D15668", SystemValue.strtounicode("主机转发器"));
		assertEquals("0041006C", SystemValue.strtounicode("Al"));
		assertEquals("客厅 Room", SystemValue.unicodetostr(SystemValue.strtounicode("客厅 Room")));
		// Text that is not in the hex form, such as raw push text, is shown as it is.
		assertEquals("door open", SystemValue.unicodetostr("door open"));
		assertEquals("", SystemValue.unicodetostr(null));
	}

	@Test
	public void dataJoinsWithCommasAndKeepsEmptyFields() {
		assertEquals("ADD,PL,7,1,3,00410042", SystemValue.data("ADD", "PL", "7", "1", "3", "00410042"));
		// A null field still takes its place, leaving two commas next to each other.
		assertEquals("READ,,WIRE", SystemValue.data("READ", null, "WIRE"));
	}

	@Test
	public void addPutsNewRecordsInFrontOnce() {
		SystemValue.DATA.DEVICE.clear();
		// The second record goes in front of the first, and the third call repeats a record that
		// is already present, so it is not added again.
		SystemValue.add("ROOM:2h1", "PL,5,h1,2,0041");
		SystemValue.add("ROOM:2h1", "TG,6,h1,2,0042");
		SystemValue.add("ROOM:2h1", "PL,5,h1,2,0041");
		assertEquals("TG,6,h1,2,0042;PL,5,h1,2,0041", SystemValue.DATA.DEVICE.get("ROOM:2h1"));
	}

	@Test
	public void saveMaxIdKeepsTheLastIdOfEachHost() {
		SystemValue.SaveMaxId("h1", 12);
		SystemValue.SaveMaxId("h2", 3);
		// Ids are stored as strings, so 12 comes back as "12".
		assertEquals(12, Integer.valueOf(SystemValue.MAXIDMAP.get("h1")).intValue());
		assertEquals("3", SystemValue.MAXIDMAP.get("h2"));
	}

	@Test
	public void getdeviceFindsTheRoomAndRecordOfADevice() {
		SystemValue.HOST_ID = "h2";
		SystemValue.DATA.FLOOR.put("FLOOR", "ROOM,2,h1,0041;ROOM,2,h2,0042");
		SystemValue.DATA.DEVICE.clear();
		// The keys match the FLOOR entries, room type and number followed by the host, such as
		// ROOM:2h1 for ROOM,2,h1.
		SystemValue.DATA.DEVICE.put("ROOM:2h1", "PL,9,h1,2,0061;PL,5,h1,2,0062");
		SystemValue.DATA.DEVICE.put("ROOM:2h2", "TG,5,h2,2,0063;PL,5,h2,2,0064");
		// The rooms of the current host come first; the others are searched after them.
		assertEquals("ROOM,2,h2,0042;PL,5,h2,2,0064", SystemValue.getdevice("PL", "5"));
		// PL 9 exists only under h1, so the search goes on past h2's rooms; the result is the room
		// record and the device record joined by a semicolon.
		assertEquals("ROOM,2,h1,0041;PL,9,h1,2,0061", SystemValue.getdevice("PL", "9"));
		// The type must match exactly, and no SPL record exists, so the lookup gives null.
		assertNull(SystemValue.getdevice("SPL", "5"));
	}
}
