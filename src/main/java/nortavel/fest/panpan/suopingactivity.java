/*
 * Shows an incoming message over the lock screen. Window flags let it appear while the device is
 * locked and turn the screen on, and its text comes from the "time" and "message" extras. A tap
 * anywhere on the layout opens show_sms and closes this screen.
 */
package nortavel.fest.panpan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public class suopingactivity extends Activity{
	
	
    private TextView suoping_message,suoping_time;
    private LinearLayout lay;
    @Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			  getWindow().addFlags(
		    			( WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
		    			| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
		    			| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
			  setContentView(R.layout.suopingview);
			  Intent intent = getIntent();
			  suoping_time =(TextView)findViewById(R.id.suoping_time);
			  suoping_message =(TextView)findViewById(R.id.suoping_message);
			  lay =(LinearLayout)findViewById(R.id.suopingviewL);
			  // A missing extra gives null, which leaves the view empty.
			  suoping_time.setText(intent.getStringExtra("time"));
			  suoping_message.setText(intent.getStringExtra("message"));
              lay.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                	  Intent intent = new Intent(suopingactivity.this,show_sms.class);
                	  suopingactivity.this.startActivity(intent);
                	  suopingactivity.this.finish();
                  }
              });


		 }
	/**
	 * When the running activity gets a new intent, only the screen is woken; the text set in
	 * onCreate stays as it was.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);
		if(!pm.isScreenOn()) {
			// ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired, so it can be
			// released at once.
			@SuppressWarnings("deprecation")
			PowerManager.WakeLock wl = pm.
				 newWakeLock( PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
						      PowerManager.ACQUIRE_CAUSES_WAKEUP,
				          "bright");
				wl.acquire();//点亮屏幕
				wl.release();//任务结束后释放
		}
	}

}
