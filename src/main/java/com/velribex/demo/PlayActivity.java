/*
 * Shows the live pictures of the camera named by the "deviceId" extra and switches talking on and
 * off. Pictures reach callBackVideoData through BridgeService's single video slot, are decoded on
 * the reporting thread and shown through the main-thread handler; onDestroy undoes each step.
 */
package com.velribex.demo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import nortavel.fest.panpan.BridgeService;
import nortavel.fest.panpan.R;

import vstc2.nativecaller.NativeCaller;

/**
 * The full-screen live picture of a P2P camera, opened by Connect_velribex once the camera is
 * online. Closing it stops the stream and the connection.
 */
public class PlayActivity extends Activity implements BridgeService.VideoInterface, View.OnClickListener {
	/**
	 * Carries decoded pictures from the camera library's thread to the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private ImageView picture;
	private Button talk;
	private AudioPlayer audioPlayer;
	private boolean talking = false;
	private String did;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.play);
		did = getIntent().getStringExtra("deviceId");
		picture = (ImageView) findViewById(R.id.vedioview);
		((TextView) findViewById(R.id.textosd)).setText(did);
		talk = (Button) findViewById(R.id.ptz_talk);
		talk.setText(R.string.Starttalking);
		talk.setOnClickListener(this);
		// Registered before the stream starts, so that its first pictures are not dropped.
		BridgeService.setVideoInterface(this);
		NativeCaller.StartPPPPLivestream(did, 10, 1);
	}

	/** AudioPlayer sends the microphone to the camera while its playing is stopped. */
	@Override
	public void onClick(View v) {
		// On the first press the player is created and started, then stopped at once because
		// talking is still false, and the label reads Talkover; the next press starts it again.
		if (audioPlayer == null) {
			audioPlayer = new AudioPlayer(new CustomBuffer(), did);
			audioPlayer.AudioPlayStart();
		}
		if (talking) {
			audioPlayer.AudioPlayStart();
		} else {
			audioPlayer.AudioPlayStop();
		}
		talking = !talking;
		talk.setText(talking ? R.string.Talkover : R.string.Starttalking);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering first and then clearing the posted pictures keeps frames off a closed
		// screen.
		BridgeService.setVideoInterface(null);
		handler.removeCallbacksAndMessages(null);
		if (audioPlayer != null) {
			audioPlayer.AudioRelease();
		}
		NativeCaller.StopPPPPLivestream(did);
		NativeCaller.StopPPPP(did);
	}

	@Override
	public void callBackVideoData(String did, byte[] jpeg, int len) {
		// The single slot carries reports tagged by camera id, and only this screen's camera is
		// drawn.
		if (!did.equals(this.did)) {
			return;
		}
		// Decoding happens off the main thread; a frame that cannot be decoded gives null, and the
		// last picture stays.
		final Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, len);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (bitmap != null) {
					picture.setImageBitmap(bitmap);
				}
			}
		});
	}
}
