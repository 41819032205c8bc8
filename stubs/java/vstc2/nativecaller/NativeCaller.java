/*
 * Stand-in for the P2P camera library's JNI class vstc2.nativecaller.NativeCaller, in plain Java.
 * The cameras come from a text file named by the System property "panpan.cameras" (default
 * "stubs/cameras.txt"), one a line: uid,user,password,name,online. Results go back through
 * BridgeService's static callbacks, from the library's own thread.
 */
package vstc2.nativecaller;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import nortavel.fest.panpan.BridgeService;

public class NativeCaller {
	/** Connection statuses (message type 0). */
	private static final int CONNECTING = 0;
	private static final int ONLINE = 2;
	private static final int FAILED = 3;
	private static final int OFFLINE = 6;
	private static final int WRONG_PASSWORD = 8;
	/** The system-parameter kind that answers with the camera's users. */
	private static final int PARAMS_USERS = 4;

	private static final ExecutorService reporter = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "NativeCaller");
		t.setDaemon(true);
		return t;
	});
	private static final Map<String, Session> sessions = new HashMap<String, Session>();
	private static boolean initialised = false;
	private static String initString = "";

	private static class Session {
		int status = CONNECTING;
		String[] camera;
	}

	public static synchronized void PPPPInitialOther(String svr) {
		initString = svr;
	}

	/** Nothing to measure here: the stand-in's cameras are local. */
	public static void PPPPNetworkDetect() {
	}

	public static synchronized void Init() {
		initialised = true;
	}

	/** Drops every connection; Init must run again before the next one. */
	public static synchronized void Free() {
		sessions.clear();
		initialised = false;
	}

	public static void StartPPPP(String did, String user, String pwd, int mode, String server, int flag) {
		connect(did, user, pwd);
	}

	public static void StartPPPPExt(String did, String user, String pwd, int mode, String server, String key, int flag) {
		connect(did, user, pwd);
	}

	public static synchronized void StopPPPP(String did) {
		sessions.remove(did);
	}

	/** The stand-in streams no video, so there is nothing to stop. */
	public static void StopPPPPLivestream(String did) {
	}

	/** No search runs in the stand-in. */
	public static void StopSearch() {
	}

	/** Kind 4 answers with the camera's user and password, once the camera is online. */
	public static synchronized void PPPPGetSystemParams(final String did, int kind) {
		Session s = sessions.get(did);
		if (s == null || s.status != ONLINE || kind != PARAMS_USERS) {
			return;
		}
		final String[] cam = s.camera;
		reporter.execute(() -> BridgeService.userParams(did, cam[1], cam[2], "", "", "", ""));
	}

	/** Talk audio is accepted and dropped. */
	public static void PPPPTalkAudioData(String did, byte[] data, int len) {
	}

	private static synchronized void connect(final String did, final String user, final String pwd) {
		if (!initialised || initString == null || initString.isEmpty()) {
			reporter.execute(() -> BridgeService.statusNotify(did, 0, FAILED));
			return;
		}
		final Session s = new Session();
		sessions.put(did, s);
		reporter.execute(() -> {
			BridgeService.statusNotify(did, 0, CONNECTING);
			String[] cam = find(did);
			int status;
			if (cam == null) {
				status = FAILED;
			} else if (!cam[1].equals(user) || !cam[2].equals(pwd)) {
				status = WRONG_PASSWORD;
			} else if (!cam[4].equals("1")) {
				status = OFFLINE;
			} else {
				status = ONLINE;
			}
			synchronized (NativeCaller.class) {
				// A stop or Free during the attempt ends it without a report.
				if (sessions.get(did) != s) {
					return;
				}
				s.status = status;
				s.camera = cam;
			}
			BridgeService.statusNotify(did, 0, status);
		});
	}

	/** The camera's fields (uid, user, password, name, online), or null for an unknown id. */
	private static String[] find(String did) {
		List<String> lines;
		try {
			lines = Files.readAllLines(Paths.get(System.getProperty("panpan.cameras", "stubs/cameras.txt")), StandardCharsets.UTF_8);
		} catch (IOException e) {
			MyLog.e("NativeCaller", "no camera list: " + e);
			return null;
		}
		for (String line : lines) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] f = line.split(",", -1);
			if (f.length < 5) {
				continue;
			}
			for (int i = 0; i < f.length; i++) {
				f[i] = f[i].trim();
			}
			if (f[0].equalsIgnoreCase(did)) {
				return f;
			}
		}
		return null;
	}
}
