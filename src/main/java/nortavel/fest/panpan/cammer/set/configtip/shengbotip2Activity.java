/*
 * Shows the second step of the camera setup guide, built the same way as step one. It sets a
 * tracked background and image, shows a localized text, and plays a language-dependent voice
 * prompt once. The back button closes the screen. The next button opens shengbotip3Activity with a
 * slide animation and finishes this one, and onDestroy releases the player and the tracked
 * backgrounds.
 */
package nortavel.fest.panpan.cammer.set.configtip;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import nortavel.fest.panpan.R;
import nortavel.fest.panpan.SystemValue;

public class shengbotip2Activity extends BaseActivity
{
	private LinearLayout shengbotip2bg;
	private ImageButton topback;
	private MediaPlayer mPlayer;
	private Button nextbutton;
	private ImageView shengbotip2iamge;
	private TextView textview;
	private String textstring = "请将摄像机插上电源，等待摄像机发出WIFI一键配置等待中";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		// Called before setContentView so the title bar is removed; calling it after the content
		// is set would throw.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.shengbotip2);
		findview();

		getAudioPlayer();

	}

	private void getAudioPlayer()
	{
		if (mPlayer == null)
		{
			// The language is read from a preferences file whose name is the same constant as the
			// key. An unset value "" takes the else branch, which plays the same clip as the
			// Chinese branch.
			SharedPreferences lanuagepreferences = getSharedPreferences(SystemValue.LanuageFlag, 0);
			String language = lanuagepreferences.getString(SystemValue.LanuageFlag, "");
			if (language.equals(SystemValue.Chinese))
			{
				mPlayer = MediaPlayer.create(this, R.raw.conect_sour);
			} else if (language.equals(SystemValue.English))
			{
				mPlayer = MediaPlayer.create(this, R.raw.conect_sour_en);
			} else
			{
				mPlayer = MediaPlayer.create(this, R.raw.conect_sour);
			}
			mPlayer.setLooping(false);
			mPlayer.start();
		}
	}

	private void findview()
	{
		shengbotip2bg = (LinearLayout) findViewById(R.id.shengbotip2bag);
		// Registered through BaseActivity so RelaseImage can detach this background in onDestroy.
		setImageview(shengbotip2Activity.this, shengbotip2bg, R.drawable.shengbotipbag);
		shengbotip2iamge = (ImageView) findViewById(R.id.shengbotip2iamge);
		setImageview(shengbotip2Activity.this, shengbotip2iamge, R.drawable.camera_connect_source);
		topback = (ImageButton) findViewById(R.id.shengbotip2back);
		topback.setOnClickListener(new onclicklistener());
		nextbutton = (Button) findViewById(R.id.shengbotip2btn);
		nextbutton.setOnClickListener(new onclicklistener());
		textview = (TextView) findViewById(R.id.shengbotip2textview);
		// This overwrites the field's default literal with the resource text for the current
		// locale.
		textstring = getResources().getString(
				R.string.PoweroncamerawaitinguntilcamerasoundWiFiconfigurationiswaiting);
		textview.setText(textstring);
	}

	private class onclicklistener implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			// Buttons are matched by view id because the same listener class is attached to both.
			int id = v.getId();
			if (id == R.id.shengbotip2back)
			{
				shengbotip2Activity.this.finish();
			} else if (id == R.id.shengbotip2btn)
			{
				Intent intent = new Intent(shengbotip2Activity.this, shengbotip3Activity.class);
				shengbotip2Activity.this.startActivity(intent);
				shengbotip2Activity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				// The screen finishes right after launching step three, so back navigation skips
				// it.
				shengbotip2Activity.this.finish();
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

		// Run after the player is released; it clears both backgrounds registered in findview.
		RelaseImage();
	}

}
