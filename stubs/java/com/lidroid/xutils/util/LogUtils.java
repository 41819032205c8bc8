// Stands in for xUtils' LogUtils: logs through android.util.Log.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {
	public static void e(String msg, Throwable tr) {
		Log.e("LogUtils", msg, tr);
	}
}
