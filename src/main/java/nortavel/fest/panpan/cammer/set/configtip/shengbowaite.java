/*
 * Shows the waiting screen of the sound-wave step and sends the network details once, in onCreate.
 * It reads the SSID of the phone's current Wi-Fi, shows it, and passes it with the "password"
 * extra to NativeCaller.SendSoundWave. The back button only finishes the screen, and onDestroy
 * then calls RelaseImage and myreleaseanimation for what onCreate set up.
 */
package nortavel.fest.panpan.cammer.set.configtip;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milenor.nortavel.wifi.WifiAdmin;

import nortavel.fest.panpan.R;

import vstc2.nativecaller.NativeCaller;

/**
 * Sound-wave setup, last step: sends the phone's Wi-Fi name and the password (extra "password")
 * to the camera as sound, and waits with an animation until the user goes back.
 */
public class shengbowaite extends BaseActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.shengbowaite);
		setImageview(this, (LinearLayout) findViewById(R.id.shengbowaitbg), R.drawable.shengbotipbag);
		((ImageButton) findViewById(R.id.shengbowaiteback)).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				shengbowaite.this.finish();
			}
		});
		myStartanimation((ImageView) findViewById(R.id.shengbowaiteimageview), R.anim.shengbowaiteanimation);

		String wifiname = new WifiAdmin(this).getSSID();
		// The SSID may come wrapped in double quotes, so the first and last characters are cut:
		// "\"Home\"" (6 characters) becomes substring(1, 5) = Home. The length check keeps a lone
		// quote from reaching substring(1, 0).
		if (wifiname.length() > 1 && wifiname.startsWith("\""))
		{
			wifiname = wifiname.substring(1, wifiname.length() - 1);
		}
		((TextView) findViewById(R.id.shengbowaitescanwifi)).setText(wifiname);
		// The password is whatever the caller put in the extra, or null when it put none.
		NativeCaller.SendSoundWave(wifiname, getIntent().getStringExtra("password"));
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		RelaseImage();
		myreleaseanimation();
	}
}
