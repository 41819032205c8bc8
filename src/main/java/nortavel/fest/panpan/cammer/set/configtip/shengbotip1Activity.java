/*
 * Shows the first step of the camera setup guide: an image over a background, a localized
 * instruction text and a voice prompt chosen by the saved language. The back button only closes
 * the screen. The next button opens shengbotip2Activity with a slide transition and finishes this
 * screen. onDestroy stops and releases the player and passes the tracked backgrounds to
 * RelaseImage.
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

public class shengbotip1Activity extends BaseActivity
{
	private ImageButton topback;
	private MediaPlayer mPlayer;
	private Button nextbutton;
	private LinearLayout bgLinearLayout;
	private TextView textview;
	private ImageView shengbotip1iamge;
	private String textstring = "查看摄像机侧身是否有屏幕中显示的图标";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.shengbotip1);

		findview();

		getAudioPlayer();

	}

	private void getAudioPlayer()
	{
		// The null guard means the prompt is created and played at most once per instance.
		if (mPlayer == null)
		{
			// The preferences file and the key inside it share the name SystemValue.LanuageFlag. A
			// missing key reads as "", which falls through to the else branch and the same clip as
			// the Chinese branch.
			SharedPreferences lanuagepreferences = getSharedPreferences(SystemValue.LanuageFlag, 0);
			String language = lanuagepreferences.getString(SystemValue.LanuageFlag, "");
			if (language.equals(SystemValue.Chinese))
			{
				mPlayer = MediaPlayer.create(this, R.raw.check_camera_sideways);
			} else if (language.equals(SystemValue.English))
			{
				mPlayer = MediaPlayer.create(this, R.raw.check_camera_sideways_en);
			} else
			{
				mPlayer = MediaPlayer.create(this, R.raw.check_camera_sideways);
			}
			mPlayer.setLooping(false);
			mPlayer.start();
		}
	}

	private void findview()
	{
		shengbotip1iamge = (ImageView) findViewById(R.id.shengbotip1iamge);
		// Going through setImageview rather than setting the background directly lets RelaseImage
		// clear it in onDestroy.
		setImageview(shengbotip1Activity.this, shengbotip1iamge, R.drawable.camera_check_icon);
		bgLinearLayout = (LinearLayout) findViewById(R.id.shengbotip1bag);
		setImageview(shengbotip1Activity.this, bgLinearLayout, R.drawable.shengbotipbag);
		topback = (ImageButton) findViewById(R.id.shengbotip1back);
		// One listener class serves both buttons, and onClick tells them apart by view id.
		topback.setOnClickListener(new onclicklistener());
		nextbutton = (Button) findViewById(R.id.shengbotip1btn);
		nextbutton.setOnClickListener(new onclicklistener());
		textview = (TextView) findViewById(R.id.shengbotip1textview);
		// The localized string resource replaces the field's initial literal before it is shown.
		textstring = getResources().getString(R.string.Whetherthecamerahasthesamestickerasscreenshow);
		textview.setText(textstring);

	}

	private class onclicklistener implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			int id = v.getId();
			if (id == R.id.shengbotip1back)
			{
				shengbotip1Activity.this.finish();
			} else if (id == R.id.shengbotip1btn)
			{
				Intent intent = new Intent(shengbotip1Activity.this, shengbotip2Activity.class);
				shengbotip1Activity.this.startActivity(intent);
				shengbotip1Activity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				// Finishing after startActivity removes this step, so going back from step two
				// does not return here.
				shengbotip1Activity.this.finish();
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
			// The player is released but the field is not reset; onDestroy is the last use of it.
			mPlayer.release();
		}

		RelaseImage();
	}

}
