package nortavel.fest.panpan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaPlayer;

import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;

/**
 * The app's global values: the session (host, user, channel), the records read from the host,
 * the request builder for RcvNetData and the name codec of the protocol.
 */
public class SystemValue {
	/** Request type tag of every Encode request. */
	public static final String GetType = "APP";
	/** Seconds the server waits for the host; IR learning waits longer. */
	public static final String NORMOLTIMEOUT = "10";
	public static final String STUDYTIMEOUT = "30";

	/** SharedPreferences file name and key of the chosen language, and its two values. */
	public static final String LanuageFlag = "Lanuage";
	public static final String Chinese = "Chinese";
	public static final String English = "English";

	public static final String CHILDUSER = "CHILDUSER";
	public static final String ShareMainUser = "ShareMainUser";
	public static final String ShareMainUserName = "ShareMainUserName";
	public static final String ShareMainUserPassword = "ShareMainUserPassword";
	public static final String ShareMainUserHostId = "ShareMainUserHostId";
	public static final String SCENEICO = "SCENEICO";
	public static final String CHANGEICORECEIVER = "nortavel.fest.panpan.CHANGEICORECEIVER";

	/** View ids of the camera views on the device pages; far above the ids of R.id. */
	public static final String PDCAMERAID = "10001";
	public static final String PPCAMERAID = "10002";
	public static final String PWCAMERAID = "10003";
	public static final String RFCAMERAID = "10004";
	public static final String LOCKCAMERAID = "10005";

	public static final String app_id = "nortavel";
	public static final String appid = "nortavel";
	public static final String brand = "nortavel";
	public static final String appkey_ez = "nortavel";
	public static final String appSecret_ez = "nortavel";
	public static final String downloadfilename = "nortavel";

	/**
	 * The cloud server is one setting: the JVM property panpan.server, by default this machine.
	 * URLs below that start with "/" are paths on it; RcvNetData resolves them when it sends.
	 */
	public static final String SERVER = "panpan.server";
	public static final String logURL = "/update";
	public static final String ez_Host = "/ez";
	public static final String ez_gettoken_url = "/ez/token";

	public static String HOST_ID = "";
	public static String HOST_ID_main = "";
	public static String user = "";
	public static String user_main = "";
	public static String password = "";
	public static String password_main = "";
	public static String lockpassword = "";
	public static String channelId = "";
	public static long MAXID = 0;
	public static Map<String, String> MAXIDMAP = new HashMap<String, String>();
	public static Map<String, String> hongwaigeshumap = new HashMap<String, String>();
	public static Map<String, String> CHILDUSEROPERATION = new HashMap<String, String>();
	public static Map<String, String> USERINFORMATIONMAP = new HashMap<String, String>();
	public static Map<String, String> addezcameramap = new HashMap<String, String>();
	public static Stack<Activity> ActivityStack = new Stack<Activity>();
	public static boolean allowconfig = false;
	public static boolean del = false;
	public static boolean INSCREENBIND = false;
	public static boolean cameracamera = false;
	public static boolean cameracamerarf = false;
	public static boolean cameracamerapw = false;
	public static boolean cameracameralock2 = false;
	public static boolean cameracameracz = false;
	public static boolean SDCRAD = false;
	public static String YJ_type = "";
	public static String YJ_type_main = "";
	public static String YJ_banben = "V0";
	public static String RJ_banben = "";
	public static String HOSTTITLE = "";
	public static String Relay_put = "";
	public static String service_version = "";
	public static String app_downloadurl = "";
	public static ProgressDialog pd;
	public static ProgressDialog pdd;
	public static ProgressDialog WIFIpd;
	public static SharedPreferences sp;
	public static Intent Service;
	public static MediaPlayer mediaPlayer;
	public static int music = 0;
	public static int ezflag = 0;
	public static int Window_W = 0;
	public static int Window_H = 0;
	public static List<EZDeviceInfo> EZresult;

	/** The records read from the host: ";"-joined records of ","-joined fields. */
	public static class DATA {
		public static Map<String, String> FLOOR = new HashMap<String, String>();
		public static Map<String, String> DEVICE = new HashMap<String, String>();
		public static Map<String, String> SmartMode = new HashMap<String, String>();
		public static Map<String, String> M_IRDA = new HashMap<String, String>();
		public static Map<String, String> M_IRDA_all = new HashMap<String, String>();
		public static Map<String, String> BIND = new HashMap<String, String>();
		public static Map<String, String> WSP = new HashMap<String, String>();
		public static Map<String, String> SCENE = new HashMap<String, String>();
		public static Map<String, String> SMSMAP = new HashMap<String, String>();
		public static Map<String, String> DEVICESTATE = new HashMap<String, String>();
		public static Map<String, String> Relay = new HashMap<String, String>();
		public static Map<String, String> YJTYPTMAP = new HashMap<String, String>();
		public static Map<String, String> LOCK = new HashMap<String, String>();
		public static List<String> SRE_LIST = new ArrayList<String>();
	}

	/** Joins the fields of a request or record with ","; null stands as "". */
	public static String data(String... fields) {
		StringBuilder buf = new StringBuilder();
		for (int i = 0; i < fields.length; i++) {
			if (i > 0) {
				buf.append(',');
			}
			buf.append(fields[i] == null ? "" : fields[i]);
		}
		return buf.toString();
	}

	/** The request that RcvNetData.GET sends to the cloud server for the host hostId. */
	public static Map<String, String> Encode(String channelId, String hostId, String data, String type,
			String timeout, Context context) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("URL", "/");
		map.put("channelid", channelId == null ? "" : channelId);
		map.put("hostid", hostId == null ? "" : hostId);
		map.put("data", data);
		map.put("type", type);
		map.put("timeout", timeout);
		return map;
	}

	/** Each character as 4 upper-case hex digits: the form of every name in the protocol. */
	public static String strtounicode(String s) {
		StringBuilder buf = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			buf.append(String.format("%04X", (int) s.charAt(i)));
		}
		return buf.toString();
	}

	/** Every 4 hex digits become one character; text that is not in that form comes back as it is. */
	public static String unicodetostr(String hex) {
		if (hex == null) {
			return "";
		}
		if (hex.length() % 4 != 0 || !hex.matches("[0-9a-fA-F]*")) {
			return hex;
		}
		StringBuilder buf = new StringBuilder();
		for (int i = 0; i < hex.length(); i += 4) {
			buf.append((char) Integer.parseInt(hex.substring(i, i + 4), 16));
		}
		return buf.toString();
	}

	/**
	 * Finds the device record type,id in the rooms of the current host, then of the others.
	 * Returns "room record;device record", or null when there is none.
	 */
	public static String getdevice(String type, String id) {
		String floor = DATA.FLOOR.get("FLOOR");
		if (floor == null || floor.equals("")) {
			return null;
		}
		List<String> rooms = new ArrayList<String>();
		for (String room : floor.split(";")) {
			String[] f = room.split(",");
			if (f.length < 3) {
				continue;
			}
			if (f[2].equals(HOST_ID)) {
				rooms.add(0, room);
			} else {
				rooms.add(room);
			}
		}
		for (String room : rooms) {
			String[] f = room.split(",");
			String devices = DATA.DEVICE.get("ROOM:" + f[1] + f[2]);
			if (devices == null) {
				continue;
			}
			for (String device : devices.split(";")) {
				String[] d = device.split(",");
				if (d.length > 1 && d[0].equals(type) && d[1].equals(id)) {
					return room + ";" + device;
				}
			}
		}
		return null;
	}

	/** Puts record in front of the records under key, unless they hold it already. */
	public static void add(String key, String record) {
		String old = DATA.DEVICE.get(key);
		if (old == null || old.equals("")) {
			DATA.DEVICE.put(key, record);
		} else if ((";" + old + ";").indexOf(";" + record + ";") == -1) {
			DATA.DEVICE.put(key, record + ";" + old);
		}
	}

	/** Keeps the last id used on the host, so that the next add takes a new one. */
	public static void SaveMaxId(String hostId, long maxId) {
		MAXIDMAP.put(hostId, String.valueOf(maxId));
	}

	/** The server no longer knows this login: shows msg, then goes back to the login screen. */
	public static void SHOWRELAND(final Activity activity, final String msg) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(activity)
						.setMessage(msg)
						.setCancelable(false)
						.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent().setClassName(activity, "nortavel.fest.panpan.LandActivity");
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
								activity.startActivity(intent);
								activity.finish();
							}
						}).show();
			}
		});
	}

	/** Applies the language chosen in the settings; none chosen means Chinese. */
	public static void Changelanuage(Context context) {
		Resources resources = context.getResources();
		Configuration config = resources.getConfiguration();
		String lanuage = context.getSharedPreferences(LanuageFlag, Context.MODE_PRIVATE).getString(LanuageFlag, "");
		if (lanuage.equals("") || lanuage.equals(Chinese)) {
			config.locale = Locale.CHINESE;
		} else if (lanuage.equals(English)) {
			config.locale = Locale.ENGLISH;
		}
		resources.updateConfiguration(config, resources.getDisplayMetrics());
	}

	/** The P2P init string for a camera; every camera id of this app uses the one P2P server. */
	public static String GETCAMERAADDRESS(String cameraUid) {
		return "ADCBBFAOPPJAHGJGBBGLFLAGDBJJHNJGGMBFBKHIBBNKOKLDHOBHCBOEHOKJJJKJBPMFLGCPPJMJAPDOIPNL";
	}

	public static void memsetbool(boolean[] bools, boolean value) {
		Arrays.fill(bools, value);
	}

	/** Saves the session, so that a restarted process can restore it. */
	public static void SetSharedPreferences(Context context) {
		context.getSharedPreferences("SystemValue", Context.MODE_PRIVATE).edit()
				.putString("HOST_ID", HOST_ID)
				.putString("HOST_ID_main", HOST_ID_main)
				.putString("user", user)
				.putString("user_main", user_main)
				.putString("password", password)
				.putString("password_main", password_main)
				.putString("lockpassword", lockpassword)
				.putString("channelId", channelId)
				.putString("YJ_type", YJ_type)
				.putString("YJ_type_main", YJ_type_main)
				.commit();
	}

	/** Restores the session that SetSharedPreferences saved. */
	public static void getSharedPreferences(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("SystemValue", Context.MODE_PRIVATE);
		HOST_ID = prefs.getString("HOST_ID", HOST_ID);
		HOST_ID_main = prefs.getString("HOST_ID_main", HOST_ID_main);
		user = prefs.getString("user", user);
		user_main = prefs.getString("user_main", user_main);
		password = prefs.getString("password", password);
		password_main = prefs.getString("password_main", password_main);
		lockpassword = prefs.getString("lockpassword", lockpassword);
		channelId = prefs.getString("channelId", channelId);
		YJ_type = prefs.getString("YJ_type", YJ_type);
		YJ_type_main = prefs.getString("YJ_type_main", YJ_type_main);
	}
}
