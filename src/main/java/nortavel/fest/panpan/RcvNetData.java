/*
 * Requests run one at a time on a background worker. send builds the GET URL, reads the answer and
 * maps failures to the three status strings, which callers compare buf with.
 */
package nortavel.fest.panpan;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Sends requests to the cloud server, which relays them to the home host. GET returns at once;
 * the answer body, or one of the failure strings, reaches the callback on the main thread, in
 * the order the requests were sent.
 */
public class RcvNetData {
	public static final String TIMEOUT = "请求超时";
	public static final String FAILED = "获取失败";
	public static final String NONETWORK = "网络断开";

	public interface RcvNetDataclass {
		void RcvNetDataInterface(String buf);
	}

	private RcvNetDataclass rcvNetDataclass;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * With no core threads and an unbounded queue, the pool starts one worker only when none is
	 * running, so requests go out in the order they were queued; the worker ends after 30 s idle.
	 */
	private final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS,
			new LinkedBlockingQueue<Runnable>());

	public void Interface(RcvNetDataclass rcvNetDataclass) {
		this.rcvNetDataclass = rcvNetDataclass;
	}

	/** Sends the parameters of request to its "URL": a full URL, or a path on the cloud server. */
	public void GET(final Map<String, String> request) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final String buf = send(request);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// The listener is read at delivery, so a listener set in the meantime gets
						// earlier answers; with none set, the answer is dropped.
						if (rcvNetDataclass != null) {
							rcvNetDataclass.RcvNetDataInterface(buf);
						}
					}
				});
			}
		});
	}

	private static String send(Map<String, String> request) {
		String url = request.get("URL");
		if (url.startsWith("/")) {
			url = System.getProperty(SystemValue.SERVER, "http://127.0.0.1:8800") + url;
		}
		StringBuilder query = new StringBuilder();
		int seconds = 10;
		try {
			for (Map.Entry<String, String> e : request.entrySet()) {
				if (e.getKey().equals("URL")) {
					continue;
				}
				// Every other entry, timeout included, becomes an encoded pair; null values are
				// sent as empty.
				query.append(query.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8"))
						.append('=').append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
			}
			if (request.get("timeout") != null) {
				seconds = Integer.parseInt(request.get("timeout"));
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(
					url + (url.contains("?") ? "&" : "?") + query).openConnection();
			connection.setConnectTimeout(5000);
			// The server's wait plus 3 s, so the server can answer first: "10" gives 13000 ms. A
			// timeout that is not a number ends as FAILED.
			connection.setReadTimeout(seconds * 1000 + 3000);
			try {
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return FAILED;
				}
				String body = read(connection.getInputStream());
				return body.equals("") ? FAILED : body;
			} finally {
				connection.disconnect();
			}
		} catch (SocketTimeoutException e) {
			return TIMEOUT;
		} catch (UnknownHostException e) {
			return NONETWORK;
		} catch (IOException | RuntimeException e) {
			return FAILED;
		}
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) != -1;) {
			out.write(b, 0, n);
		}
		in.close();
		// Decoding after the last read keeps whole any multi-byte character split between two
		// reads.
		return out.toString("UTF-8");
	}
}
