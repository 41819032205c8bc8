/*
 * Shows a title, a surface and play and sound buttons for one cloud camera, playing it through an
 * EZPlayer made from the camera's serial and number. Playback starts in onResume and stops in
 * onPause. The player reports the outcome as messages to handleMessage, and only the success
 * message sets mPlaying, which the play button toggles on. The surface callbacks keep the player's
 * holder in step with the SurfaceView. Without a camera extra no player is made, and every method
 * that uses the player returns first.
 */
package nortavel.fest.panpan.ezcamera.video;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.milenor.nortavel.wifi.WifiTesterApp;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.widget.TitleBar;

import nortavel.fest.panpan.R;
import nortavel.fest.panpan.SystemValue;

/**
 * The live view of one cloud camera. Extras: the camera and its device under
 * "com.videogo.EXTRA_CAMERA_INFO" and "com.videogo.EXTRA_DEVICE_INFO", and the name as the home
 * stores it (hex-encoded) under "devicename" or "hello". It plays while the screen is shown.
 */
public class EZRealPlayActivity extends Activity implements SurfaceHolder.Callback, Handler.Callback {
	private static final String TAG = "EZRealPlayActivity";

	private EZDeviceInfo mDeviceInfo;
	private EZCameraInfo mCameraInfo;
	private EZPlayer mEZPlayer;
	private SurfaceHolder mSurfaceHolder;
	private final RealPlaySquareInfo mRealPlaySquareInfo = new RealPlaySquareInfo();
	/**
	 * True from a success message until the next stop or failure.
	 */
	private boolean mPlaying;

	private TextView mTipView;
	private ImageButton mPlayButton;
	private ImageButton mSoundButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ez_realplay_page);
		mCameraInfo = getIntent().getParcelableExtra("com.videogo.EXTRA_CAMERA_INFO");
		mDeviceInfo = getIntent().getParcelableExtra("com.videogo.EXTRA_DEVICE_INFO");
		String name = getIntent().getStringExtra("devicename");
		// The name falls back from devicename to hello and then to the camera's serial.
		if (name == null) {
			name = getIntent().getStringExtra("hello");
		}
		if (name == null && mCameraInfo != null) {
			name = mCameraInfo.getDeviceSerial();
		}

		TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar_portrait);
		titleBar.setTitle(R.string.realplay);
		titleBar.addBackButton(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((TextView) findViewById(R.id.realplay_title_tv)).setText(SystemValue.unicodetostr(name));
		mTipView = (TextView) findViewById(R.id.realplay_tip_tv);
		mPlayButton = (ImageButton) findViewById(R.id.realplay_play_btn);
		mSoundButton = (ImageButton) findViewById(R.id.realplay_sound_btn);
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.realplay_sv);
		mSurfaceHolder = surfaceView.getHolder();
		mSurfaceHolder.addCallback(this);

		mPlayButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mPlaying) {
					stopRealPlay();
				} else {
					startRealPlay();
				}
			}
		});
		// Sound starts on; setRealPlaySound treats any non-zero value as on.
		mRealPlaySquareInfo.mSoundType = 1;
		mSoundButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles 0 to 1 and any other value to 0.
				mRealPlaySquareInfo.mSoundType = mRealPlaySquareInfo.mSoundType == 0 ? 1 : 0;
				setRealPlaySound();
			}
		});
		// Only the icon changes here, since the player does not exist yet; startRealPlay applies
		// the sound again once a player exists.
		setRealPlaySound();

		if (mCameraInfo == null) {
			mTipView.setText(R.string.realplay_fail_device_not_exist);
			return;
		}
		mEZPlayer = WifiTesterApp.getOpenSDK().createPlayer(mCameraInfo.getDeviceSerial(), mCameraInfo.getCameraNo());
		// A Handler made here uses the looper of the UI thread running onCreate, so handleMessage
		// updates views on that thread.
		mEZPlayer.setHandler(new Handler(this));
		// Only an encrypted device gets a verify code, looked up by serial in DataManager; the
		// lookup returns null when no code is known.
		if (mDeviceInfo != null && mDeviceInfo.getIsEncrypt() == 1) {
			mEZPlayer.setPlayVerifyCode(DataManager.getInstance().getDeviceSerialVerifyCode(mCameraInfo.getDeviceSerial()));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		startRealPlay();
	}

	@Override
	protected void onPause() {
		super.onPause();
		stopRealPlay();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mEZPlayer != null) {
			// The player is set to null so that later surface callbacks and stop calls skip it.
			mEZPlayer.release();
			mEZPlayer = null;
		}
	}

	private void startRealPlay() {
		if (mEZPlayer == null || mPlaying) {
			return;
		}
		mTipView.setText(R.string.realplay_loading);
		mTipView.setVisibility(View.VISIBLE);
		// Each start passes the holder most recently stored by surfaceCreated.
		mEZPlayer.setSurfaceHold(mSurfaceHolder);
		setRealPlaySound();
		mEZPlayer.startRealPlay();
	}

	private void stopRealPlay() {
		if (mEZPlayer == null) {
			return;
		}
		mEZPlayer.stopRealPlay();
		// A stop clears mPlaying directly, without waiting for a message from the player.
		mPlaying = false;
		mPlayButton.setImageResource(R.drawable.video_play_play_normal);
	}

	private void setRealPlaySound() {
		boolean on = mRealPlaySquareInfo.mSoundType != 0;
		mSoundButton.setImageResource(on ? R.drawable.sound_on : R.drawable.sound_off);
		if (mEZPlayer == null) {
			return;
		}
		if (on) {
			mEZPlayer.openSound();
		} else {
			mEZPlayer.closeSound();
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == EZConstants.EZRealPlayConstants.MSG_REALPLAY_PLAY_SUCCESS) {
			mPlaying = true;
			mTipView.setVisibility(View.GONE);
			mPlayButton.setImageResource(R.drawable.video_play_pause_normal);
			return true;
		} else if (msg.what == EZConstants.EZRealPlayConstants.MSG_REALPLAY_PLAY_FAIL) {
			Log.d(TAG, "play failed: " + msg.obj);
			mPlaying = false;
			mTipView.setText(getString(R.string.realplay_play_fail) + " (" + msg.obj + ")");
			mTipView.setVisibility(View.VISIBLE);
			mPlayButton.setImageResource(R.drawable.video_play_play_normal);
			return true;
		}
		// Other messages are not handled here and return false.
		return false;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		mSurfaceHolder = holder;
		if (mEZPlayer != null) {
			mEZPlayer.setSurfaceHold(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (mEZPlayer != null) {
			// The player drops its surface while the view has none; surfaceCreated hands the new
			// holder back.
			mEZPlayer.setSurfaceHold(null);
		}
	}
}
