package nortavel.fest.panpan.cammer;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import nortavel.fest.panpan.BridgeService;

import vstc2.nativecaller.NativeCaller;

/**
 * The live picture of an online P2P camera inside a frame of a device page. showvidio starts the
 * stream; onDestroy, a "finish" broadcast or a "drop" that reports a lost connection ends it.
 */
public class showCammer implements BridgeService.VideoInterface {
	private final FrameLayout frame;
	private final Activity activity;
	private final ImageView picture;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private String did = "";
	private boolean registered = false;
	private volatile boolean stopped = false;

	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// "drop" carries the connection status: 3 and above mean the connection is gone.
			if (intent.getAction().equals("finish") || intent.getIntExtra("ifdrop", 2) > 2) {
				onDestroy();
			}
		}
	};

	public showCammer(FrameLayout frame, Activity activity) {
		this.frame = frame;
		this.activity = activity;
		picture = new ImageView(activity);
		picture.setScaleType(ImageView.ScaleType.FIT_XY);
		frame.addView(picture, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void showvidio(String user, String did) {
		this.did = did;
		IntentFilter filter = new IntentFilter("finish");
		filter.addAction("drop");
		activity.registerReceiver(receiver, filter);
		registered = true;
		BridgeService.setVideoInterface(this);
		NativeCaller.StartPPPPLivestream(did, 10, 1);
	}

	public void onDestroy() {
		if (stopped) {
			return;
		}
		stopped = true;
		NativeCaller.StopPPPPLivestream(did);
		BridgeService.setVideoInterface(null);
		if (registered) {
			activity.unregisterReceiver(receiver);
		}
		handler.removeCallbacksAndMessages(null);
		frame.removeView(picture);
	}

	/** False once the picture is closed. */
	protected boolean showing() {
		return !stopped;
	}

	@Override
	public void callBackVideoData(String did, byte[] jpeg, int len) {
		if (!did.equals(this.did) || !showing()) {
			return;
		}
		final Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, len);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (bitmap != null && showing()) {
					picture.setImageBitmap(bitmap);
				}
			}
		});
	}
}
