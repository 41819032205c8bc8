/*
 * Runs RcvNetData's GET against a local HttpServer and checks the answer, a timeout, and an
 * unreachable server. The server records each decoded query and answers with one fixed JSON body.
 * For one data value, it first sleeps longer than the request's timeout. send builds the request
 * with SystemValue.Encode and then alternates sleeping with idling the main looper. This lets the
 * callback posted there run and record whether it ran on the main thread.
 */
package nortavel.fest.panpan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RcvNetDataTest {
	private HttpServer server;
	private final List<String> queries = new ArrayList<String>();
	private final List<String> answers = new ArrayList<String>();
	private final List<Boolean> onMainThread = new ArrayList<Boolean>();

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port. The SERVER property set below points the app at
		// whatever port was chosen.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String query = URLDecoder.decode(exchange.getRequestURI().getRawQuery(), "UTF-8");
			queries.add(query);
			// For data READ,WIRE the handler sleeps 6 s, longer than the timeout of 1 that the
			// timeout test sends, so the client gives up first.
			if (query.contains("data=READ,WIRE")) {
				try {
					Thread.sleep(6000);
				} catch (InterruptedException e) {
					// If interrupted, the handler returns without sending any answer.
					return;
				}
			}
			byte[] body = "{\"code\":\"0\",\"msg\":\"\",\"data\":\"READ,MAXID,1,12\"}".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		});
		server.start();
		System.setProperty(SystemValue.SERVER, "http://127.0.0.1:" + server.getAddress().getPort());
	}

	@After
	public void stopServer() {
		server.stop(0);
		System.clearProperty(SystemValue.SERVER);
	}

	private void send(String data, String timeout) throws InterruptedException {
		RcvNetData http = new RcvNetData();
		http.Interface(buf -> {
			answers.add(buf);
			onMainThread.add(Looper.myLooper() == Looper.getMainLooper());
		});
		http.GET(SystemValue.Encode("ch1", "h1", data, SystemValue.GetType, timeout, RuntimeEnvironment.getApplication()));
		// Polls for at most 200 × 50 ms = 10 s. Each pass idles the main looper, because the
		// callback runs there and would otherwise never fire.
		for (int i = 0; i < 200 && answers.isEmpty(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void theAnswerOfTheServerReachesTheCallbackOnTheMainThread() throws Exception {
		send(SystemValue.data("READ", "MAXID", "1"), SystemValue.NORMOLTIMEOUT);
		assertEquals("{\"code\":\"0\",\"msg\":\"\",\"data\":\"READ,MAXID,1,12\"}", answers.get(0));
		assertTrue(onMainThread.get(0));
		String query = queries.get(0);
		// NORMOLTIMEOUT shows up in the query as timeout=10.
		assertTrue(query, query.contains("channelid=ch1") && query.contains("hostid=h1")
				&& query.contains("data=READ,MAXID,1") && query.contains("timeout=10"));
	}

	@Test
	public void aServerThatDoesNotAnswerGivesTheTimeoutString() throws Exception {
		send(SystemValue.data("READ", "WIRE"), "1");
		assertEquals("请求超时", answers.get(0));
	}

	@Test
	public void aServerThatCannotBeReachedGivesTheFailureString() throws Exception {
		// With the server stopped before the request, the connection fails instead of timing out,
		// which must give a different string.
		server.stop(0);
		send(SystemValue.data("READ", "MAXID", "1"), SystemValue.NORMOLTIMEOUT);
		assertEquals("获取失败", answers.get(0));
	}
}
