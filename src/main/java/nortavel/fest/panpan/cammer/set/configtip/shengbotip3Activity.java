/*
 * Shows the last step of the camera setup guide: a tracked background, a localized text, a frame
 * animation and a language-dependent voice prompt. The next button opens a custom dialog
 * pre-filled with the current Wi-Fi name and asks for a password. Confirming with a non-empty
 * password starts shengbowaite, passes the password in the intent and finishes this screen; Cancel
 * only dismisses the dialog. onDestroy releases the player, the tracked backgrounds and the
 * animation.
 */
package nortavel.fest.panpan.cammer.set.configtip;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.milenor.nortavel.wifi.WifiAdmin;

import nortavel.fest.panpan.R;
import nortavel.fest.panpan.SystemValue;

public class shengbotip3Activity extends BaseActivity
{
	private LinearLayout shengbotip3bag;
	private ImageButton topback;
	private MediaPlayer mPlayer;
	private Button nextbutton;
	private ImageView shengbotip3iamge;
	private AnimationDrawable drawable;
	private TextView textview;
	private String textstring = "请将手机靠近摄像机，点击发送按钮，等待摄像机发出配置成功";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.shengbotip3);
		findview();

		getAudioPlayer();

	}

	private void getAudioPlayer()
	{
		if (mPlayer == null)
		{
			// Same selection as the earlier steps: a missing language value "" plays the clip used
			// for Chinese.
			SharedPreferences lanuagepreferences = getSharedPreferences(SystemValue.LanuageFlag, 0);
			String language = lanuagepreferences.getString(SystemValue.LanuageFlag, "");
			if (language.equals(SystemValue.Chinese))
			{
				mPlayer = MediaPlayer.create(this, R.raw.phone_close_camera);
			} else if (language.equals(SystemValue.English))
			{
				mPlayer = MediaPlayer.create(this, R.raw.phone_close_camera_en);
			} else
			{
				mPlayer = MediaPlayer.create(this, R.raw.phone_close_camera);
			}
			mPlayer.setLooping(false);
			mPlayer.start();
		}
	}

	private void findview()
	{
		shengbotip3bag = (LinearLayout) findViewById(R.id.shengbotip3bag);
		// Only the background goes through setImageview; the image view is instead given an
		// animation below.
		setImageview(shengbotip3Activity.this, shengbotip3bag, R.drawable.shengbotipbag);
		topback = (ImageButton) findViewById(R.id.shengbotip3back);
		topback.setOnClickListener(new onclicklistener());
		nextbutton = (Button) findViewById(R.id.shengbotip3btn);
		nextbutton.setOnClickListener(new onclicklistener());
		textview = (TextView) findViewById(R.id.shengbotip3textview);
		textstring = getResources().getString(
				R.string.pleaseplacethesmartphoneclosetocameraclicksendwaituntilthecamerasoundsconfigurationsuccess);
		textview.setText(textstring);

		shengbotip3iamge = (ImageView) findViewById(R.id.shengbotip3iamge);
		// Started from findview once shengbotip3iamge has been looked up, since myStartanimation
		// sets that view's background.
		startanimation();

	}

	private void startanimation()
	{
		myStartanimation(shengbotip3iamge, R.anim.shengbotip3animation);

	}

	private class onclicklistener implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			int id = v.getId();
			if (id == R.id.shengbotip3back)
			{
				shengbotip3Activity.this.finish();
			} else if (id == R.id.shengbotip3btn)
			{
				// The next button does not move on by itself; moving on happens only from the
				// dialog's positive button.
				showdialog();
			}

		}

	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (mPlayer != null)
		{
			mPlayer.stop();
			mPlayer.release();
		}
		RelaseImage();
		// Stops the AnimationDrawable that myStartanimation stored in BaseActivity and clears its
		// frame callbacks.
		myreleaseanimation();
	}

	/**
	 * Show dialog custom
	 */
	private void showdialog()
	{
		// Declared final so the positive-button listener below can still reach it.
		final WifiAdmin wifi = new WifiAdmin(shengbotip3Activity.this);
		// The substring below drops the first and last character; a value of "Home" with its
		// surrounding quotes, 6 characters long, becomes Home.
		String wifiname = wifi.getSSID();
		// strip the surrounding quotes of the SSID
		wifiname = wifiname.substring(1, wifiname.length() - 1);
		// Kept final because the OK handler reads the password field back from this builder.
		final mycustomdialog.Builder builder = new mycustomdialog.Builder(shengbotip3Activity.this);
		builder.setWIFIname(wifiname);
		builder.setTitle(getResources().getString(R.string.EntertheWIFIname));

		builder.setPositiveButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener()
		{

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				String password = builder.getWIFIpassword().getText().toString();
				// An empty password only shows a toast; dismissing the dialog and moving on happen
				// only in the else branch.
				if (password.equals(""))
				{
					Toast.makeText(shengbotip3Activity.this,
							shengbotip3Activity.this.getResources().getString(R.string.Pleaseenterthepassword), Toast.LENGTH_SHORT).show();
				} else
				{
					dialog.dismiss();
					wifi.getSSID();
					Intent intent = new Intent(shengbotip3Activity.this, shengbowaite.class);
					// Only the password is put in the intent, under the key "password"; the Wi-Fi
					// name is not passed on.
					intent.putExtra("password", password);
					shengbotip3Activity.this.startActivity(intent);
					shengbotip3Activity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
					// Finishing here removes this step, so leaving the next screen does not return
					// to it.
					shengbotip3Activity.this.finish();
				}
			}
		});

		builder.setNegativeButton(getResources().getString(R.string.Cancel), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
			}
		});
		// The dialog listeners are attached before create(), so they are part of the dialog that
		// is shown.
		builder.create().show();
	}

}
