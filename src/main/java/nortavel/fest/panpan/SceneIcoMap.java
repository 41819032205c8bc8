/*
 * Reads, writes and removes string values by key in the private SharedPreferences file named by
 * SystemValue.SCENEICO. Each method opens that file itself, so the three calls need no set order.
 */
package nortavel.fest.panpan;

import android.content.Context;
import android.content.SharedPreferences;

public class SceneIcoMap {
	public static String GetSceneIco(Context mContext, String Key) {
		SharedPreferences sp = mContext.getSharedPreferences(SystemValue.SCENEICO, Context.MODE_PRIVATE);
		// A key that was never stored, or was removed by DelSceneIco, yields an empty string
		// rather than null.
		return sp.getString(Key, "");
	}

	public static void AddSceneIco(Context mContext, String Key, String ico) {
		SharedPreferences sp = mContext.getSharedPreferences(SystemValue.SCENEICO, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(Key, ico);
		// commit writes to disk synchronously and returns a success flag, which is ignored here.
		editor.commit();
	}

	public static void DelSceneIco(Context mContext, String Key) {
		SharedPreferences sp = mContext.getSharedPreferences(SystemValue.SCENEICO, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.remove(Key);
		editor.commit();
	}

}
