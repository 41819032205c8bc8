package nortavel.fest.panpan.floatwindow;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps the voice assistant's floating button on screen while it runs (voiceset's switch,
 * TabBarActivity at start). mContext is the application context the windows and voiceclass's
 * tips use.
 */
public class FloatWindowService extends Service {
	public static Context mContext;

	@Override
	public void onCreate() {
		super.onCreate();
		if (mContext == null)
			mContext = getApplicationContext();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (!MyWindowManager.isWindowShowing())
			MyWindowManager.createSmallWindow(getApplicationContext());
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		MyWindowManager.removeBigWindow(getApplicationContext());
		MyWindowManager.removeSmallWindow(getApplicationContext());
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
