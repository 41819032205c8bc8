/*
 * Startup screen. onCreate shows a background image, resets shared SystemValue state, starts
 * BridgeService, reads the saved user and the saved language, starts the push service and creates
 * the app folder. A worker thread initialises the native layer and runs a network check, then
 * messages mHandler. The handler opens mainlock for gesture entry when a user is saved, or
 * LandActivity otherwise, and finishes this activity. Screen width and height are stored in static
 * fields for other classes to read.
 */
package nortavel.fest.panpan;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import com.cn.DALVOVEL.DataManager;
import com.nortavel.fest.nortavel.Getui.NortavelIntentService;
import com.nortavel.fest.nortavel.Getui.NortavelPushService;
import com.milenor.nortavel.photo.PhotoUtil;
import com.iflytek.cloud.SpeechUtility;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import vstc2.nativecaller.GetMemory;
import vstc2.nativecaller.MyLog;
import vstc2.nativecaller.NativeCaller;

public class StartActivity extends Activity {
	/**
	 * Read in onCreate before the worker thread starts, then used by mHandler to choose the next
	 * screen.
	 */
	private String userbuf;
	public static int screenHeight;
	public static int screenWidth;
	private LinearLayout layout;
	/**
	 * Kept so onDestroy can release the bitmap behind the background.
	 */
	private BitmapDrawable drawable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.startactivity);
		SpeechUtility.createUtility(StartActivity.this, "appid=" + SystemValue.app_id);
		GetMemory.displayBriefMemory(this);
		layout = (LinearLayout) this.findViewById(R.id.StartImage);
		drawable = PhotoUtil.setbackground(StartActivity.this, R.drawable.start, 1);
		layout.setBackground(drawable);
		
		SystemValue.allowconfig = false;
		SystemValue.del = false;
		SystemValue.USERINFORMATIONMAP = new HashMap<>();
		SystemValue.Service = new Intent(this, BridgeService.class);
		startService(SystemValue.Service);
		SystemValue.sp = getSharedPreferences("infor", 0);
		// An empty result means no saved user, which sends the handler to LandActivity.
		userbuf = "" + SystemValue.sp.getString("user", "");
		// Temporary value; the result of DataManager.CreateNewFolder overwrites it near the end of
		// onCreate.
		SystemValue.SDCRAD = true;
		SharedPreferences mSharedPreferences = getSharedPreferences(SystemValue.LanuageFlag, MODE_PRIVATE);
		String name1 = mSharedPreferences.getString(SystemValue.LanuageFlag, "");
		SystemValue.allowconfig = false;
		SystemValue.del = false;
		MyLog.e("Locale.CHINESE    Locale.ENGLISH     name",
				Locale.CHINESE.toString() + "     " + Locale.ENGLISH.toString()
						+ "    " + name1);
		// Any value other than the saved Chinese flag, including the empty default on first
		// launch, selects English.
		if (name1.equals(SystemValue.Chinese)) {
			switchLanguage(Locale.CHINESE);
		} else if (name1.equals(SystemValue.English)) {
			switchLanguage(Locale.ENGLISH);
		} else {
			switchLanguage(Locale.ENGLISH);
		}

		new Thread() {
			@Override
			public void run() {
				try {
					NativeCaller
							.PPPPInitialOther("ADCBBFAOPPJAHGJGBBGLFLAGDBJJHNJGGMBFBKHIBBNKOKLDHOBHCBOEHOKJJJKJBPMFLGCPPJMJAPDOIPNL");
					// If the network check finishes within 1000 ms, the thread sleeps another 1500
					// ms so the start screen stays visible. For example, a 400 ms check navigates
					// after about 1900 ms, while a 2000 ms check navigates at once.
					long lStartTime = new Date().getTime();
					NativeCaller.PPPPNetworkDetect();
					long lEndTime = new Date().getTime();
					if (lEndTime - lStartTime <= 1000) {
						Thread.sleep(1500);
					}
					// The message carries no data; handleMessage only uses its arrival as the
					// signal to move on.
					Message msg = new Message();
					mHandler.sendMessage(msg);
				} catch (Exception e) {
				}
			}

		}.start();

		// 个推
		String packageName = getApplicationContext().getPackageName();
		ApplicationInfo appInfo;
		try {
			appInfo = getPackageManager().getApplicationInfo(packageName,
					PackageManager.GET_META_DATA);
			String APPID = null;
			String APPSECRET = null;
			String APPKEY = null;
			if (appInfo.metaData != null) {
				APPID = appInfo.metaData.getString("PUSH_APPID");
				APPSECRET = appInfo.metaData.getString("PUSH_APPSECRET");

				if (appInfo.metaData.get("PUSH_APPKEY") != null) {
					APPKEY = appInfo.metaData.get("PUSH_APPKEY").toString();
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// The push SDK is started with the custom service and intent-service classes so pushes
		// reach this app's handlers.
		PushManager.getInstance().initialize(this.getApplicationContext(),
				NortavelPushService.class);
		PushManager.getInstance().registerPushIntentService(
				this.getApplicationContext(), NortavelIntentService.class);

		SystemValue.SDCRAD = DataManager.CreateNewFolder(this, "/nortavel");

		StartActivity.screenWidth = this.getResources().getDisplayMetrics().widthPixels;
		StartActivity.screenHeight = this.getResources().getDisplayMetrics().heightPixels;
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Detaches the drawable from its view, then recycles the bitmap to free its memory. The
		// isRecycled check stops a second recycle.
		drawable.setCallback(null);
		Bitmap bit = drawable.getBitmap();
		if (bit != null && !bit.isRecycled()) {
			bit.recycle();
			System.gc();
		}

	}

	/**
	 * Created at field initialisation on the main thread, so handleMessage runs on the UI thread
	 * even though the message is sent from the worker thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (userbuf.length() != 0) {
				Intent in = new Intent(StartActivity.this,
						mainlock.class);
				in.putExtra("ACTION", "GetGesturesPassword");
				StartActivity.this.startActivity(in);
			} else {
				Intent in = new Intent(StartActivity.this,
						LandActivity.class);
				in.putExtra("ACTION", "NOUSER");
				StartActivity.this.startActivity(in);
			}
			// Finishing removes the start screen from the back stack, so Back does not return to
			// it.
			StartActivity.this.finish();
		}
	};

	public void switchLanguage(Locale locale) {
		Resources resources = getResources();
		Configuration config = resources.getConfiguration();
		DisplayMetrics dm = resources.getDisplayMetrics();
		// Overwrites the locale of the app's shared Configuration; updateConfiguration makes
		// resource lookups after this use the new language.
		MyLog.e("config.locale2", config.locale.toString());
		config.locale = locale;
		MyLog.e("config.locale3", config.locale.toString());
		resources.updateConfiguration(config, dm);
	}

	List<EZDeviceInfo> result2 = null;
}
