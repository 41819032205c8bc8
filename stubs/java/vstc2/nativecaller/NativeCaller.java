/*
 * Stand-in for the P2P camera library's JNI class vstc2.nativecaller.NativeCaller, in plain Java.
 * The cameras come from a text file named by the System property "panpan.cameras" (default
 * "stubs/cameras.txt"), one a line: uid,user,password,name,online. Results go back through
 * BridgeService's static callbacks, from the library's own thread. A live stream is a small JPEG
 * picture of the camera's name and the time, five times a second; each camera's settings live in
 * memory, made from its line on first use.
 */
package vstc2.nativecaller;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import nortavel.fest.panpan.BridgeService;

public class NativeCaller {
	/** Connection statuses (message type 0). */
	private static final int CONNECTING = 0;
	private static final int ONLINE = 2;
	private static final int FAILED = 3;
	private static final int OFFLINE = 6;
	private static final int WRONG_PASSWORD = 8;
	/**
	 * Kinds of system parameters: Wi-Fi, the networks the camera sees, SD card, users, alarm,
	 * firmware, the recordings on the SD card.
	 */
	private static final int PARAMS_WIFI = 1;
	private static final int PARAMS_WIFI_SCAN = 2;
	private static final int PARAMS_SDCARD = 3;
	/** The system-parameter kind that answers with the camera's users. */
	private static final int PARAMS_USERS = 4;
	private static final int PARAMS_ALARM = 5;
	private static final int PARAMS_FIRMWARE = 6;
	private static final int PARAMS_RECORDINGS = 7;
	/** The Wi-Fi networks around the cameras: ssid, security, signal. */
	private static final String[][] NETWORKS = { { "Home", "WPA2-PSK", "80" }, { "Office", "WPA2-PSK", "55" },
			{ "Guest", "NONE", "30" } };
	private static final int[] COLOURS = { 0xff2e5e8c, 0xff3c7a4a, 0xff8c5a2e, 0xff6a3c8c };
	private static final int FRAME_WIDTH = 320;
	private static final int FRAME_HEIGHT = 240;

	private static final ExecutorService reporter = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "NativeCaller");
		t.setDaemon(true);
		return t;
	});
	private static final ScheduledExecutorService video = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "NativeCaller video");
		t.setDaemon(true);
		return t;
	});
	private static final Map<String, Session> sessions = new HashMap<String, Session>();
	/** Each camera's settings, by upper-case uid and kind. */
	private static final Map<String, Map<String, String>> settings = new HashMap<String, Map<String, String>>();
	private static boolean initialised = false;
	private static String initString = "";

	private static class Session {
		int status = CONNECTING;
		String[] camera;
		ScheduledFuture<?> stream;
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
		for (Session s : sessions.values()) {
			stopStream(s);
		}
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
		Session s = sessions.remove(did);
		if (s != null) {
			stopStream(s);
		}
	}

	/** Pictures go to BridgeService.videoData until the stream, the connection or the library stops. */
	public static synchronized void StartPPPPLivestream(final String did, int streamType, int substream) {
		Session s = sessions.get(did);
		if (s == null || s.status != ONLINE || s.stream != null) {
			return;
		}
		final String name = s.camera[3];
		final int colour = COLOURS[Math.abs(did.hashCode() % COLOURS.length)];
		s.stream = video.scheduleAtFixedRate(() -> {
			byte[] jpeg = frame(name, colour);
			BridgeService.videoData(did, jpeg, jpeg.length);
		}, 0, 200, TimeUnit.MILLISECONDS);
	}

	public static synchronized void StopPPPPLivestream(String did) {
		Session s = sessions.get(did);
		if (s != null) {
			stopStream(s);
		}
	}

	/** No search runs in the stand-in. */
	public static void StopSearch() {
	}

	/**
	 * Once the camera is online, kind 4 answers with its user and password; the other kinds answer
	 * through BridgeService.params, a list (networks, recordings) one row at a time and then end=1.
	 */
	public static synchronized void PPPPGetSystemParams(final String did, final int kind) {
		Session s = sessions.get(did);
		if (s == null || s.status != ONLINE) {
			return;
		}
		if (kind == PARAMS_USERS) {
			Map<String, String> login = settings(s.camera, PARAMS_USERS);
			final String user = login.get("user");
			final String pwd = login.get("password");
			reporter.execute(() -> BridgeService.userParams(did, user, pwd, "", "", "", ""));
			return;
		}
		final List<Map<String, String>> answers = new ArrayList<Map<String, String>>();
		if (kind == PARAMS_WIFI_SCAN) {
			for (String[] n : NETWORKS) {
				answers.add(map("ssid", n[0], "security", n[1], "signal", n[2]));
			}
			answers.add(map("end", "1"));
		} else if (kind == PARAMS_RECORDINGS) {
			answers.addAll(recordings(settings(s.camera, PARAMS_SDCARD)));
			answers.add(map("end", "1"));
		} else {
			answers.add(new HashMap<String, String>(settings(s.camera, kind)));
		}
		reporter.execute(() -> {
			for (Map<String, String> a : answers) {
				BridgeService.params(did, kind, a);
			}
		});
	}

	/**
	 * Stores the given settings of one kind; "format" 1 empties the SD card and "update" 1 installs
	 * the newest firmware. The result, 0 or -1 when the camera is not online, goes to
	 * BridgeService.setParamsResult.
	 */
	public static synchronized void PPPPSetSystemParams(final String did, final int kind, Map<String, String> params) {
		Session s = sessions.get(did);
		final int result = s == null || s.status != ONLINE ? -1 : 0;
		if (result == 0) {
			Map<String, String> p = settings(s.camera, kind);
			if ("1".equals(params.get("format"))) {
				p.put("free", p.get("total"));
				p.put("formatted", String.valueOf(System.currentTimeMillis()));
			} else if ("1".equals(params.get("update"))) {
				p.put("sysver", p.get("newsysver"));
				p.put("appver", p.get("newappver"));
			} else {
				p.putAll(params);
			}
		}
		reporter.execute(() -> BridgeService.setParamsResult(did, kind, result));
	}

	/**
	 * Sound-wave Wi-Fi setup: every camera without a network hears it and joins this one, so it is
	 * online from its next connection.
	 */
	public static synchronized void SendSoundWave(String ssid, String pwd) {
		for (String[] cam : cameras()) {
			Map<String, String> wifi = settings(cam, PARAMS_WIFI);
			if (wifi.get("ssid").isEmpty()) {
				wifi.putAll(map("ssid", ssid, "security", "WPA2-PSK", "signal", "70", "password", pwd));
			}
		}
	}

	/** Talk audio is taken at the camera's playback rate (8 kHz, 16-bit mono) and dropped. */
	public static void PPPPTalkAudioData(String did, byte[] data, int len) {
		try {
			Thread.sleep(len / 16);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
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
			synchronized (NativeCaller.class) {
				// A stop or Free during the attempt ends it without a report.
				if (sessions.get(did) != s) {
					return;
				}
				if (cam == null) {
					status = FAILED;
				} else if (!settings(cam, PARAMS_USERS).get("user").equals(user)
						|| !settings(cam, PARAMS_USERS).get("password").equals(pwd)) {
					status = WRONG_PASSWORD;
				} else if (settings(cam, PARAMS_WIFI).get("ssid").isEmpty()) {
					// A camera without a network is offline.
					status = OFFLINE;
				} else {
					status = ONLINE;
				}
				s.status = status;
				s.camera = cam;
			}
			BridgeService.statusNotify(did, 0, status);
		});
	}

	/** The camera's fields (uid, user, password, name, online), or null for an unknown id. */
	private static String[] find(String did) {
		for (String[] f : cameras()) {
			if (f[0].equalsIgnoreCase(did)) {
				return f;
			}
		}
		return null;
	}

	/** The cameras of the list, each as its fields. */
	private static List<String[]> cameras() {
		List<String[]> cameras = new ArrayList<String[]>();
		List<String> lines;
		try {
			lines = Files.readAllLines(Paths.get(System.getProperty("panpan.cameras", "stubs/cameras.txt")), StandardCharsets.UTF_8);
		} catch (IOException e) {
			MyLog.e("NativeCaller", "no camera list: " + e);
			return cameras;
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
			cameras.add(f);
		}
		return cameras;
	}

	/** The camera's settings of one kind: a camera marked offline in the list has no network. */
	private static Map<String, String> settings(String[] cam, int kind) {
		String key = cam[0].toUpperCase(Locale.ROOT) + "/" + kind;
		Map<String, String> p = settings.get(key);
		if (p == null) {
			boolean online = cam[4].equals("1");
			if (kind == PARAMS_WIFI) {
				p = map("ssid", online ? NETWORKS[0][0] : "", "security", online ? NETWORKS[0][1] : "",
						"signal", online ? NETWORKS[0][2] : "0", "password", "");
			} else if (kind == PARAMS_SDCARD) {
				p = map("status", "1", "total", "7580", "free", "5230", "record", "1", "cover", "1", "formatted", "0");
			} else if (kind == PARAMS_USERS) {
				p = map("user", cam[1], "password", cam[2]);
			} else if (kind == PARAMS_ALARM) {
				p = map("motion", "0", "sensitivity", "5");
			} else if (kind == PARAMS_FIRMWARE) {
				p = map("sysver", "48.53.64.120", "appver", "3.0.1.20", "newsysver", "48.53.64.136", "newappver", "3.0.1.36");
			} else {
				p = map();
			}
			settings.put(key, p);
		}
		return p;
	}

	/** One recording (name, size in MB) an hour for the last three hours, none older than the last format. */
	private static List<Map<String, String>> recordings(Map<String, String> sdcard) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		long hour = 3600000L;
		long now = System.currentTimeMillis();
		for (int i = 3; i >= 1; i--) {
			long start = (now / hour - i) * hour;
			if (start >= Long.parseLong(sdcard.get("formatted"))) {
				String name = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(start));
				rows.add(map("name", name + ".h264", "size", "60"));
			}
		}
		return rows;
	}

	private static Map<String, String> map(String... keysAndValues) {
		Map<String, String> m = new HashMap<String, String>();
		for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
			m.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return m;
	}

	private static void stopStream(Session s) {
		if (s.stream != null) {
			s.stream.cancel(false);
			s.stream = null;
		}
	}

	/** A solid colour with the camera's name and the time, as a JPEG image. */
	private static byte[] frame(String name, int colour) {
		Bitmap picture = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(picture);
		canvas.drawColor(colour);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE);
		paint.setTextSize(28);
		canvas.drawText(name, 16, 48, paint);
		canvas.drawText(new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date()), 16, FRAME_HEIGHT - 20, paint);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		picture.compress(Bitmap.CompressFormat.JPEG, 80, out);
		picture.recycle();
		return out.toByteArray();
	}
}
