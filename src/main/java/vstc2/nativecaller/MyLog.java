package vstc2.nativecaller;

import android.util.Log;

/** The app's log, behind one switch; a null message is logged as "null". */
public class MyLog {
	public static boolean DEBUG = true;

	public static void d(String tag, String msg) {
		if (DEBUG) {
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void e(String tag, String msg) {
		if (DEBUG) {
			Log.e(tag, String.valueOf(msg));
		}
	}

	public static void i(String tag, String msg) {
		if (DEBUG) {
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void w(String tag, String msg) {
		if (DEBUG) {
			Log.w(tag, String.valueOf(msg));
		}
	}
}
