/*
 * Tests drive the app's request protocol end to end against StandIn. Each test gets a new channel
 * id, and send encodes a request, passes it through RcvNetData, idles the main looper until an
 * answer arrives, then splits the JSON reply into code, msg and data. Requests and reply parsing
 * use SystemValue's static fields, which act as shared state between helpers. login stores HOST_ID
 * and MAXID in SystemValue, and addLight, readDatabase and the command tests rely on them, so
 * login must run first.
 */
package nortavel.fest.panpan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The app's requests, built and sent as its screens do, against the cloud server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CloudProtocolTest {
	@Before
	public void startStandIn() throws Exception {
		StandIn.start();
		// A nanoTime suffix gives each test its own channel, so the first test can expect a
		// channel that is not logged in.
		SystemValue.channelId = "test-" + System.nanoTime();
		SystemValue.HOST_ID = StandIn.HOST;
	}

	/** Sends data to HOST_ID as the screens do; gives back code, msg and the fields of data. */
	private String[] send(String data) throws Exception {
		final List<String> answers = new ArrayList<String>();
		RcvNetData http = new RcvNetData();
		http.Interface(answers::add);
		http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID, data, SystemValue.GetType,
				SystemValue.NORMOLTIMEOUT, RuntimeEnvironment.getApplication()));
		// Polls at most 250 times at 20 ms, about five seconds. Idling the looper runs any
		// callback posted to it; if none arrives, answers.get(0) throws and the test fails.
		for (int i = 0; i < 250 && answers.isEmpty(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		String buf = answers.get(0);
		// The reply must begin with "{"; on failure the message shows the raw answer.
		assertEquals(buf, 0, buf.indexOf("{"));
		JSONObject json = new JSONObject(buf);
		return new String[] { json.getString("code"), json.getString("msg"), json.getString("data") };
	}

	private void login() throws Exception {
		SystemValue.user = SystemValue.strtounicode(StandIn.USER);
		SystemValue.password = StandIn.PASSWORD;
		String[] answer = send(SystemValue.data("LOGIN", "HOST_APP", SystemValue.user, SystemValue.password));
		assertEquals("0", answer[0]);
		String[] databuf = answer[2].split("\\,");
		assertEquals("LOGIN", databuf[0]);
		assertEquals("OK", databuf[2]);
		// Later requests are addressed to the host id that the LOGIN reply gives back in its
		// second field.
		SystemValue.HOST_ID = databuf[1];
		answer = send(SystemValue.data("READ", "MAXID", "1"));
		// The fourth field of the reply holds the highest id, so "READ,MAXID,1,42" sets MAXID to
		// 42.
		SystemValue.MAXID = Integer.parseInt(answer[2].split("\\,")[3]);
	}

	/** The records of every DATABASE page, read as MainActivity reads them, up to OVER. */
	private List<String> readDatabase() throws Exception {
		List<String> records = new ArrayList<String>();
		// The next page comes from the page number in the reply. The cap of 100 ends a reply chain
		// that never sends OVER with an AssertionError.
		for (int page = 1; page < 100;) {
			String data = send(SystemValue.data("READ", "DATABASE", page + ""))[2];
			String[] databuf = data.split("\\,");
			if (databuf.length > 3 && databuf[3].equals("OVER")) {
				return records;
			}
			// Splitting on quotes puts quoted text at odd indexes: a,"x","y" gives [a, | x | , |
			// y], and the loop keeps x and y.
			String[] quoted = data.split("\"");
			for (int i = 1; i < quoted.length; i += 2) {
				records.add(quoted[i]);
			}
			page = Integer.parseInt(databuf[2]) + 1;
		}
		throw new AssertionError("no OVER");
	}

	/** Adds a light to room 1 as MainActivity does; gives back the record as the host keeps it. */
	private String addLight(String name) throws Exception {
		// MAXID is raised before the ADD, so the new light takes the next id and MAXID stays equal
		// to it afterwards.
		SystemValue.MAXID++;
		String[] answer = send(SystemValue.data("ADD", "PL", SystemValue.MAXID + "", "1", "1",
				SystemValue.strtounicode(name)));
		assertEquals("ADD,PL,OK", answer[2]);
		// Builds the record in the same comma form that readDatabase returns, so contains can
		// match it.
		return SystemValue.data("PL", SystemValue.MAXID + "", "1", "1", SystemValue.strtounicode(name));
	}

	@Test
	public void loginChecksTheAccountAndOnlyALoggedInChannelMayCommand() throws Exception {
		// A channel that has not logged in gets code 3 for a READ.
		assertEquals("3", send(SystemValue.data("READ", "MAXID", "1"))[0]);

		String[] answer = send(SystemValue.data("LOGIN", "HOST_APP", SystemValue.strtounicode(StandIn.USER), "wrongword1"));
		assertNotEquals("0", answer[0]);
		assertFalse(answer[1].isEmpty());

		login();
		assertEquals(StandIn.HOST, SystemValue.HOST_ID);
		assertTrue(SystemValue.MAXID >= 30);
	}

	@Test
	public void anAddedRecordIsReadBackFromTheDatabase() throws Exception {
		login();
		String record = addLight("Desk lamp");
		assertTrue(readDatabase().contains(record));
		assertEquals("READ,MAXID,1," + SystemValue.MAXID, send(SystemValue.data("READ", "MAXID", "1"))[2]);
	}

	@Test
	public void aDeletedRecordIsGone() throws Exception {
		login();
		String record = addLight("Hall lamp");
		String id = SystemValue.MAXID + "";
		assertEquals("DEL,PL,OK", send(SystemValue.data("DEL", "PL", id))[2]);
		assertFalse(readDatabase().contains(record));
		// Deleting the same id a second time is answered with ERROR instead of OK.
		assertEquals("DEL,PL,ERROR", send(SystemValue.data("DEL", "PL", id))[2]);
	}

	@Test
	public void aSmartSwitchPairsOnTheNextWirePoll() throws Exception {
		login();
		assertEquals("START", send(SystemValue.data("REGISTER", "M_SPL", "2"))[2].split("\\,")[3]);
		String[] databuf = send(SystemValue.data("READ", "WIRE"))[2].split("\\,");
		assertEquals(Arrays.asList("READ", "WIRE", "M_SPL", "2"), Arrays.asList(databuf).subList(0, 4));
		String module = databuf[4];
		// A second poll gets NULL, so each pairing is reported only once.
		assertEquals("READ,WIRE,NULL", send(SystemValue.data("READ", "WIRE"))[2]);

		// The paired switch's first way is named and stored as MainActivity does after the poll.
		SystemValue.MAXID++;
		assertEquals("ADD,SPL,OK", send(SystemValue.data("ADD", "SPL", SystemValue.MAXID + "", "1", "1", module, "1",
				SystemValue.strtounicode("Way 1")))[2]);
		assertEquals("SET,SRE,OK", send(SystemValue.data("SET", "SRE", module, "30000001"))[2]);
	}
}
