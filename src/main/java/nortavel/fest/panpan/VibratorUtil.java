package nortavel.fest.panpan;

import android.app.Service;
import android.content.Context;
import android.os.Vibrator;

public class VibratorUtil {
	/** Vibrates in pattern (off and on times in ms), again and again when repeat is true. */
	public static void Vibrate(Context context, long[] pattern, boolean repeat) {
		Vibrator vibrator = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
		vibrator.vibrate(pattern, repeat ? 0 : -1);
	}
}
