// Stands in for the Getui push SDK's GTIntentService: the service the app extends to receive the
// client id and the pushed messages. PushManager creates it, attaches the application context and
// calls these callbacks on the main thread.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {

	public abstract void onReceiveServicePid(Context context, int pid);

	public abstract void onReceiveClientId(Context context, String clientid);

	public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

	public abstract void onReceiveOnlineState(Context context, boolean online);

	public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/** A service made by reflection has no Context: PushManager gives it the application's. */
	void attach(Context context) {
		attachBaseContext(context);
	}
}
