/*
 * Shows hardware version, software version, app version and host type, each as a string-resource
 * label followed by a value. Two backgrounds are loaded as bitmap drawables through PhotoUtil in
 * onCreate, and onDestroy releases their bitmaps. The back button only finishes the activity.
 */
package nortavel.fest.panpan;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milenor.nortavel.photo.PhotoUtil;
import com.umeng.analytics.MobclickAgent;

public class aboutme_activity extends Activity {
	/**
	 * Static, so the app version label below reads it without an instance.
	 */
	public static String app_banben = "V4.1.9-180127";
	private RelativeLayout relative;
	private BitmapDrawable backgroundbitmap, topbitmapdrawable,aboutmemeekongdraw;
	private ImageButton aboutmeback;
	private TextView type_tv, YJ_tv, RJ_tv, app_tv;
	private RelativeLayout abouttoprelativelayout;

	private ImageView aboutmemeekong;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.aboutme);
		aboutmeback = (ImageButton) findViewById(R.id.aboutmeback);
		aboutmeback.setOnClickListener(new onclick());
		type_tv = (TextView) findViewById(R.id.aboutme_type);
		YJ_tv = (TextView) findViewById(R.id.aboutme_YJ);
		RJ_tv = (TextView) findViewById(R.id.aboutme_RJ);
		app_tv = (TextView) findViewById(R.id.aboutme_app);
		relative = (RelativeLayout) findViewById(R.id.aboutme_relativate);
		// YJ_banben 硬件版本
		// RJ_banben 软件版本
		// app_banben 当前app 版本
		// YJ_type_main 当前演示的类型
		YJ_tv.setText(getResources().getString(R.string.HardwareVersion)+ SystemValue.YJ_banben);
		RJ_tv.setText(getResources().getString(R.string.SoftwareVersion) + SystemValue.RJ_banben);
		app_tv.setText(getResources().getString(R.string.APPVersion)+ aboutme_activity.app_banben);
		type_tv.setText(getResources().getString(R.string.HostType) + SystemValue.YJ_type_main);
		// Both background drawables are kept in fields so onDestroy can reach and recycle their
		// bitmaps.
		backgroundbitmap = PhotoUtil.setbackground(this, R.drawable.aboutme_background_nocheck1, 1);
		relative.setBackground(backgroundbitmap);
		abouttoprelativelayout = (RelativeLayout) findViewById(R.id.abouttoprelativelayout);
		topbitmapdrawable = PhotoUtil.setbackground(this, R.drawable.roomback, 1);
		abouttoprelativelayout.setBackground(topbitmapdrawable);

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * Callbacks are cleared first so the drawables no longer point back at views. Each bitmap is
	 * recycled only when it exists and is not already recycled, then System.gc asks for a
	 * collection.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		backgroundbitmap.setCallback(null);
		topbitmapdrawable.setCallback(null);
		Bitmap bit2 = topbitmapdrawable.getBitmap();
		Bitmap bit = backgroundbitmap.getBitmap();
		if (bit != null) {
			if (!bit.isRecycled()) {
				bit.recycle();

			}
		}
		if (bit2 != null) {
			if (!bit2.isRecycled()) {
				bit2.recycle();

			}

		}

		System.gc();
	}

	private class onclick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.aboutmeback:
				finish();
				break;
			default:
				break;
			}
		}
	}
}
