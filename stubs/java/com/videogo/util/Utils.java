/* Stand-in for the cloud camera SDK's helpers (com.videogo.util.Utils). */
package com.videogo.util;

import android.app.NotificationManager;
import android.content.Context;

public class Utils {
	/** Removes every notification the app has posted. */
	public static void clearAllNotification(Context context) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (manager != null) {
			manager.cancelAll();
		}
	}
}
