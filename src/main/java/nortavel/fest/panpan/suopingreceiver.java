/*
 * Opens suopingactivity when a broadcast arrives while the keyguard is up, passing on its
 * "message" and "time" extras; otherwise the broadcast is ignored.
 */
package nortavel.fest.panpan;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class suopingreceiver extends BroadcastReceiver
{ 
	@Override
	    public void onReceive(Context context, Intent intent) { 
		KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		//如果在锁屏状态
	    if (km.inKeyguardRestrictedInputMode()) {
	    	Intent alarmIntent = new Intent(context,suopingactivity.class);
	    	// Extras are copied only when present.
	    	if (intent.getStringExtra("message")!=null) {
				alarmIntent.putExtra("message", intent.getStringExtra("message"));
			}
	    	if (intent.getStringExtra("time")!=null) {
				alarmIntent.putExtra("time", intent.getStringExtra("time"));
			}
	    	   // The start comes from a receiver context rather than an activity, so it needs
	    	   // FLAG_ACTIVITY_NEW_TASK.
	    	   alarmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		       context.startActivity(alarmIntent);
	    }

	        }
}
