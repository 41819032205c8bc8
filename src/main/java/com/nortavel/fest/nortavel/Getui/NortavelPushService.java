package com.nortavel.fest.nortavel.Getui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The push service that StartActivity hands to PushManager.initialize; the push SDK runs its
 * connection in the process the manifest gives this service.
 */
public class NortavelPushService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
