/*
 * Runs a lock control screen with an optional camera preview behind it. The typed password goes
 * out as CONTROL or DEL command strings through RcvNetData, and RcvNetDataInterface parses the
 * JSON replies, shows a toast for each result and, after a successful delete, drops the host's
 * lock entry and closes. The chosen camera is kept under the "lock" key. onCreate either replays
 * that stored entry or reads the camera map, then starts an IP camera through Connect_velribex and
 * NativeCaller or an EZ camera through EZPlayView. Closing the camera stores "1" again and removes
 * this screen's entry from the map file, and onDestroy stops the native stream for cammer_id.
 */
package nortavel.fest.panpan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import com.velribex.demo.Connect_velribex;
import com.umeng.analytics.MobclickAgent;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import nortavel.fest.panpan.RcvNetData.RcvNetDataclass;
import nortavel.fest.panpan.cammer.Choosecammer;
import nortavel.fest.panpan.cammer.cammer_map;
import nortavel.fest.panpan.cammer.showCammer;
import nortavel.fest.panpan.ezcamera.SelectCameraDialog;
import nortavel.fest.panpan.ezcamera.scan.main.EZPlayView;
import nortavel.fest.panpan.ezcamera.video.EZUtils;
import nortavel.fest.panpan.file.FileUtil;
import nortavel.fest.panpan.main.lenoven;

import org.json.JSONException;
import org.json.JSONObject;

import vstc2.nativecaller.MyLog;
import vstc2.nativecaller.NativeCaller;

/**
 * Acts as its own RcvNetData receiver. Button taps go to the inner onClick and onDoubleClick
 * listeners, not to the activity's own empty onClick.
 */
public class lock_activity2 extends Activity implements RcvNetDataclass,OnClickListener{
	private EditText lock_textview;
	/**
	 * Last password typed before a command was sent; it is cleared when a SYS_LOCK reply reports
	 * OK.
	 */
	private String lock_password = "";
	private ImageButton back;
	private Button Lock_ok;
	private Button lock_study;
	private Button Lock_del;
	private RcvNetData http;
	/**
	 * Shared progress dialog shown while a request or reconnect is pending. RcvNetDataInterface
	 * and showcammer dismiss it, and the double-tap handler replaces it with a new untitled one.
	 */
	private ProgressDialog pd;
	private ProgressDialog pg;
	private ImageButton lockaddcamera;
	private SurfaceView backsuface;
	private FrameLayout fl;
	private showCammer show;
	private EZPlayView ezPlayView;
	/**
	 * True once a camera has been started for this screen; the add-camera button uses it to choose
	 * between offering to add and offering to close. The EZ path sets it only for a device with
	 * exactly one camera, not when the selection dialog opens.
	 */
	private boolean cameraexit = false;
	/**
	 * Fixed room key that pairs with the surface id in camera map entries, used by chosecamera,
	 * the cammer_map lookup and deletcamerafile.
	 */
	private final String roomid = "-10";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.lock_activity2);

		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		findView();
		http = new RcvNetData();
		http.Interface(this);

		lenoven	_lenoven = new lenoven();
		// Stored camera entry for this screen. "1" means none is chosen or the camera was closed,
		// so the map is read instead; any other value is replayed directly.
		String pdpd = _lenoven.getData(this, "lock");
		
		// An empty stored value also takes this branch, and startcammer then starts nothing.
		if (!pdpd.equals("1")) {
			startcammer(pdpd);
		} else if (pdpd.equals("1") || pdpd.equals(null)) {
			startcammer();
		}
	}
	/**
	 * Starts the camera described by a comma-separated entry. An entry containing "admin" is an IP
	 * camera whose fields 3, 4 and 5 are user, id and password; for example "s,r,x,admin,cam1,pw"
	 * gives user "admin", id "cam1" and password "pw". Any other non-empty entry is an EZ device,
	 * matched by the serial in field 4 against SystemValue.EZresult.
	 */
	private void startcammer(String pdpd) {
		if (!pdpd.equals("") && pdpd.indexOf("admin") != -1) {//是IP摄像头
			String[] _buf = pdpd.split("\\,");
			
			// Set as soon as the connection is requested, not when video appears.
			cameraexit = true;
			boolean _flag = true;
			Connect_velribex velribex = new Connect_velribex(lock_activity2.this, _flag,lock_activity2.class.getSimpleName(),lock_activity2.this);
			// Kept in fields so the double-tap reconnect, showcammer and every stop call reuse the
			// same camera.
			cammer_user = _buf[3];
			cammer_id = _buf[4];
			cammer_password = _buf[5];
			Toast.makeText(lock_activity2.this,getResources().getString(R.string.Startingthecamera), 3000).show();
			velribex.connect(_buf[3],_buf[4],_buf[5]);
			


		} else if (!pdpd.equals("") && pdpd.indexOf("admin") == -1) {//萤石云摄像头 判断是萤石云还是第三方

			String[] a_device = pdpd.split("\\,");

			Log.d("222222", a_device[4]);
			// With no EZ device list loaded, an EZ entry starts nothing.
			if (SystemValue.EZresult != null) {
				for (int i = 0; i < SystemValue.EZresult.size(); i++) {

					EZDeviceInfo deviceInfo = SystemValue.EZresult.get(i);
					
					// Only a device with exactly one camera plays inline; any other matching
					// device opens SelectCameraDialog so the user can pick a camera.
					if(deviceInfo.getCameraNum() == 1 && deviceInfo.getCameraInfoList() != null && deviceInfo.getCameraInfoList().size() == 1){//当前监控设备是否有且只有一个可用监控点
						
						String EZnumber = deviceInfo.getDeviceSerial();
						if (a_device[4].equals(EZnumber)) {
							
							cameraexit = true;
	
							// Makes the surface background transparent so the EZ video drawn into
							// it shows; closing the camera restores alpha 255.
							backsuface.getBackground().setAlpha(0);
							EZCameraInfo cameraInfo = EZUtils.getCameraInfoFromDevice(deviceInfo, 0);
							ezPlayView = new EZPlayView(lock_activity2.this, backsuface);
							ezPlayView.startEZplay(deviceInfo, cameraInfo);
						}
					}else{
						String EZnumber = deviceInfo.getDeviceSerial();
						if (a_device[4].equals(EZnumber)) {	

							SelectCameraDialog selectCameraDialog = new SelectCameraDialog();
							
							selectCameraDialog.setEZDeviceInfo(deviceInfo);
							selectCameraDialog.setCameracontext(lock_activity2.this);
							
							selectCameraDialog.show(lock_activity2.this.getFragmentManager(),"onPlayClick");
						}

						
					}
					
				}
			}

		}
	}
	/**
	 * Creates the titled progress dialog and binds each button to a fresh inner onClick instance,
	 * which switches on the view id.
	 */
	private void findView() {
		pd = new ProgressDialog(this);
		pd.setTitle(getResources().getString(R.string.Reminder));
		pd.setMessage(getResources().getString(R.string.Processing));
		lock_textview = (EditText) findViewById(R.id.lock_textview);

		back = (ImageButton) findViewById(R.id.lock_back);
		back.setOnClickListener(new onClick());

		Lock_ok = (Button) findViewById(R.id.lock_sure2);
		Lock_ok.setOnClickListener(new onClick());

		Lock_del = (Button) findViewById(R.id.lock_clear2);
		// For YIR1 hosts only the button label changes; the click behaviour stays the same.
		if(SystemValue.YJ_type.startsWith("YIR1")){
			Lock_del.setText(getResources().getString(R.string.Delete));
		}
		Lock_del.setOnClickListener(new onClick());

		lock_study = (Button) findViewById(R.id.lock_study2);
		lock_study.setOnClickListener(new onClick());

		lockaddcamera = (ImageButton) findViewById(R.id.lockaddcamera);
		lockaddcamera.setOnClickListener(new onClick());

		backsuface = (SurfaceView) findViewById(R.id.locksurface);
		// The surface takes its id from LOCKCAMERAID, and that id keys this screen's camera map
		// entries. Integer.valueOf throws NumberFormatException if the value is not a decimal
		// integer.
		backsuface.setId(Integer.valueOf(SystemValue.LOCKCAMERAID));

		fl = (FrameLayout) findViewById(R.id.lockplay2);
		// Single taps on the video frame go to onDoubleClick, which reconnects only on a second
		// tap within 500 ms.
		fl.setOnClickListener(new onDoubleClick());

	}

	/**
	 * Handles server replies. Only text starting with "{" is parsed, and code, msg and data must
	 * all be present; otherwise the JSON exception leaves code empty and the reply is ignored once
	 * the progress dialog closes. For code "0", data is a comma list: "CONTROL,SYS_LOCK,1,OK"
	 * shows success and clears lock_password, while "DEL,x,OK" removes the host's LOCK entry and
	 * finishes.
	 */
	public void RcvNetDataInterface(String buf) {
		if (buf.indexOf("{") == 0) {
			String code = "", data = "";
			try {
				JSONObject customJson = new JSONObject(buf);
				code = customJson.getString("code");
				// The value is unused, but getString throws when msg is absent, which sends the
				// reply to the catch.
				customJson.getString("msg");
				data = customJson.getString("data");
			} catch (JSONException e) {
				code = "";
				data = "";
			}
			if (pd != null) {
				pd.dismiss();
			}
			// Any other code, or an unknown command inside data, shows nothing.
			if (code.equals("0")) {
				String[] databuf = data.split("\\,");
				if (databuf[0].equals("CONTROL")) {
					if (databuf[1].equals("SYS_LOCK")) {
						if (databuf[2].equals("9")) {

							if (databuf[3].equals("OK")) {
								Toast.makeText(
										lock_activity2.this,
										getResources().getString(
												R.string.Theoperationsuccessful),
										0).show();
								// Only SYS_LOCK successes clear the stored password; EKSL replies
								// leave it as it is.
								lock_password = "";
							} else if (databuf[3].equals("ERROR")) {
								Toast.makeText(
										lock_activity2.this,
										getResources().getString(
												R.string.Theoperationfailure),
										0).show();
							}

						} else if (databuf[2].equals("1")) {

							if (databuf[3].equals("OK")) {
								Toast.makeText(
										lock_activity2.this,
										getResources().getString(
												R.string.Theoperationsuccessful),
										0).show();
								lock_password = "";
							} else if (databuf[3].equals("ERROR")) {
								Toast.makeText(
										lock_activity2.this,
										getResources().getString(
												R.string.Theoperationfailure),
										0).show();
							}

						}

					} else if (databuf[1].equals("EKSL")) {
						if (databuf[2].equals("1")) {
							if (databuf[3].equals("OK")) {
								Toast.makeText(
										lock_activity2.this,
										getResources().getString(
												R.string.Theoperationsuccessful),
										0).show();
							} else if (databuf[3].equals("ERROR")) {
								Toast.makeText(
										lock_activity2.this,
										getResources().getString(
												R.string.Theoperationfailure),
										0).show();
							}
						}
					}
				} else if (databuf[0].equals("DEL")) {
					// For DEL the result is in the third field, not the fourth as it is for
					// CONTROL.
					if (databuf[2].equals("OK")) {
						Toast.makeText(
								lock_activity2.this,
								getResources().getString(
										R.string.Theoperationsuccessful), 0)
								.show();
						// Forgets this host's lock locally before the screen closes.
						SystemValue.DATA.LOCK.remove(SystemValue.HOST_ID);
						finish();
					} else if (databuf[2].equals("ERROR")) {
						Toast.makeText(
								lock_activity2.this,
								getResources().getString(
										R.string.Theoperationfailure), 0)
								.show();
					}
				}
			}
		}
	}

	/**
	 * findView registers the inner listener classes, not the activity, so this method is not
	 * reached from those buttons.
	 */
	public void onClick(View v) {
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * Detects a double tap on the video frame using mcount, mfirClick and msecClick. The first tap
	 * records its time and posts a check 500 ms later that resets the count if no second tap came.
	 * For example, taps at 1000 and 1300 ms leave a 300 ms gap, which stops the native stream,
	 * tears down showCammer and reconnects the IP camera with the stored credentials.
	 */
	private class onDoubleClick implements OnClickListener {

		public void onClick(View v) {

			mcount = mcount + 1;// 记录点击的次数

			if (mcount == 1) {
				mfirClick = System.currentTimeMillis();// 记录当前时间
				// This captured copy lets the delayed check tell whether this tap is still the
				// pending first one. A completed double tap sets mfirClick to 0, so the check then
				// does nothing.
				final long start = mfirClick;
				v.postDelayed(new Runnable(){
					public void run() { 
				         // mfirClick is a Long and is unboxed here, so the values are compared
				         // numerically rather than by reference.
				         if (mfirClick == start) {
				        	 // 超过双击间隔后重置计数
				        	 mcount = 0;
								mfirClick = 0l;
				         }
				   }
				}, 500); 
			} else {
				msecClick = System.currentTimeMillis();// 记录下第二次点击的时间
				// A gap of 500 ms or more falls through with mcount still above 1 until the
				// delayed check resets it.
				if (msecClick - mfirClick < 500) {
					pd = new ProgressDialog(lock_activity2.this);
					pd.setMessage(getResources()
							.getString(R.string.Processing));
					pd.show();

					// The old session is stopped before a new Connect_velribex connection is
					// opened with the same cammer_id.
					NativeCaller.StopPPPPLivestream(cammer_id);
					NativeCaller.StopPPPP(cammer_id);
					if (null != show) {
						// Here the "finish" broadcast is sent only when a showCammer view exists,
						// unlike in onBackPressed.
						Intent intent = new Intent("finish");
						sendBroadcast(intent);
						show.onDestroy();

					}
					Connect_velribex connectipcamer = new Connect_velribex(lock_activity2.this, false,lock_activity2.class.getSimpleName(),lock_activity2.this);
					connectipcamer.connect(cammer_user,cammer_id,cammer_password);
					
					mcount = 0;
					mfirClick = 0l;
					msecClick = 0l;

				}
			}
		}

	}

	/**
	 * Tap count and tap times shared by onDoubleClick and its delayed reset; both run on the UI
	 * thread through View.postDelayed.
	 */
	private int mcount = 0;// 定义全局变量，记录点击次数

	private Long mfirClick = 0l, msecClick = 0l;

	/**
	 * Dispatches every button tap by view id. Study and confirm send CONTROL commands with the
	 * typed password, clear asks before sending a DEL for the host's lock, and the camera button
	 * either chooses a camera or closes the current one.
	 */
	private class onClick implements OnClickListener {

		public void onClick(View v) {
			if (v.getId() == R.id.lock_back) {
				// cammer_id stays empty when no IP camera was started, so the native stop is
				// skipped.
				if (!cammer_id.equals("")) {
					NativeCaller.StopPPPPLivestream(cammer_id);
					NativeCaller.StopPPPP(cammer_id);
				}
				finish();

			} else if (v.getId() == R.id.lock_study2) {
				lock_password = lock_textview.getText().toString();
				if (lock_password.equals("")) {
					Toast.makeText(
							lock_activity2.this,
							getResources().getString(
									R.string.Pleaseenterthepassword), 0)
							.show();
				} else {
					// When a lock is already recorded for this host, the study button sends an
					// EKSL command; otherwise it sends SYS_LOCK with sub-code 9.
					if (SystemValue.DATA.LOCK.get(SystemValue.HOST_ID) != null) {
						http.GET(SystemValue.Encode(SystemValue.channelId,
								SystemValue.HOST_ID, SystemValue.data(
										"CONTROL", "EKSL", "1", lock_password),
								SystemValue.GetType,
								SystemValue.NORMOLTIMEOUT, lock_activity2.this));

					} else {
						http.GET(SystemValue.Encode(SystemValue.channelId,
								SystemValue.HOST_ID, SystemValue.data(
										"CONTROL", "SYS_LOCK", "9",
										lock_password), SystemValue.GetType,
								SystemValue.NORMOLTIMEOUT, lock_activity2.this));

					}
					pd.show();
				}

			} else if (v.getId() == R.id.lock_sure2) {
				lock_password = lock_textview.getText().toString();
				if (lock_password.equals("")) {
					Toast.makeText(
							lock_activity2.this,
							getResources().getString(
									R.string.Pleaseenterthepassword), 0)
							.show();
				} else {
					// Both branches send the same SYS_LOCK command with sub-code 1.
					if (SystemValue.DATA.LOCK.get(SystemValue.HOST_ID) != null) {
						http.GET(SystemValue.Encode(SystemValue.channelId,
								SystemValue.HOST_ID, SystemValue.data(
										"CONTROL", "SYS_LOCK", "1",
										lock_password), SystemValue.GetType,
								SystemValue.NORMOLTIMEOUT, lock_activity2.this));

					} else {
						http.GET(SystemValue.Encode(SystemValue.channelId,
								SystemValue.HOST_ID, SystemValue.data(
										"CONTROL", "SYS_LOCK", "1",
										lock_password), SystemValue.GetType,
								SystemValue.NORMOLTIMEOUT, lock_activity2.this));

					}
					pd.show();
				}
			} else if (v.getId() == R.id.lock_clear2) {
				// Declared final so the dialog callback can send this id in the DEL command.
				final String lockid = SystemValue.DATA.LOCK
						.get(SystemValue.HOST_ID);
				if (lockid != null) {
					Builder builder = new Builder(lock_activity2.this);
					builder.setMessage(getResources().getString(
							R.string.Confirmtodelete));
					builder.setTitle(getResources().getString(
							R.string.Reminder));
					builder.setPositiveButton(getResources().getString(
							R.string.OK),
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									pd.show();
									http.GET(SystemValue.Encode(
											SystemValue.channelId,
											SystemValue.HOST_ID, SystemValue
													.data("DEL", "EKSL",
															lockid),
											SystemValue.GetType,
											SystemValue.NORMOLTIMEOUT,
											lock_activity2.this));
								};
							});
					builder.setNegativeButton(
							getResources().getString(R.string.Cancel),
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int i) {
									dialog.dismiss();
								}
							});
					builder.create().show();
				} else {
					// With no lock recorded, the clear button only empties the password field.
					lock_textview.setText("");
				}

			} else if (v.getId() == R.id.lockaddcamera) {
				if (!cameraexit) {
					new AlertDialog.Builder(lock_activity2.this)
							.setTitle(
									getResources().getString(
											R.string.Reminder))
							.setMessage(
									getResources().getString(
											R.string.Doyouwanttoaddacamera))
							.setNegativeButton(
									getResources().getString(
											R.string.Cancel), null)
							.setPositiveButton(
									getResources().getString(R.string.OK),
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											// Global flag raised before the chooser opens and
											// lowered again when the camera is closed.
											SystemValue.cameracameralock2 = true;

											chosecamera();

										}
									}).create().show();

				} else if (cameraexit) {
					new AlertDialog.Builder(lock_activity2.this)
							.setTitle(
									getResources().getString(
											R.string.Reminder))
							.setMessage(
									getResources().getString(
											R.string.Doyouwanttoclosethecamera))
							.setNegativeButton(
									getResources().getString(
											R.string.Cancel), null)
							.setPositiveButton(
									getResources().getString(R.string.OK),
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											// Both branches reset the screen the same way; the EZ
											// branch also stops EZ playback first.
											if (ezPlayView != null) {
												ezPlayView.stopRealPlay();
												NativeCaller.StopPPPPLivestream(cammer_id);
												NativeCaller.StopPPPP(cammer_id);
												fl.setVisibility(View.GONE);
												backsuface.getBackground().setAlpha(255);
												backsuface.setVisibility(View.VISIBLE);
												cameraexit = false;
												
												lenoven	_lenoven = new lenoven();
												// Storing "1" makes the next onCreate read the
												// camera map again instead of replaying the old
												// entry.
												_lenoven.intoData(lock_activity2.this, "lock", "1");
												SystemValue.cameracameralock2 = false;
												// Removes this screen's entry from the map file so
												// the old camera is not found again.
												deletcamerafile();
												
											} else {
												NativeCaller.StopPPPPLivestream(cammer_id);
												NativeCaller.StopPPPP(cammer_id);
												fl.setVisibility(View.GONE);
												backsuface.getBackground().setAlpha(255);
												backsuface.setVisibility(View.VISIBLE);
												cameraexit = false;
												
												lenoven	_lenoven = new lenoven();
												_lenoven.intoData(lock_activity2.this, "lock", "1");
												SystemValue.cameracameralock2 = false;
												deletcamerafile();
											}
											
										}
									}).create().show();
				}
			}
		}
	}

	/**
	 * Builds the list of cameras in this host's rooms and opens Choosecammer with it. Rooms come
	 * from FLOOR as ";"-separated entries whose field 1 is the room key and field 2 the host id.
	 * Devices come from DEVICE under "ROOM:" plus room plus HOST_ID. Each CAMERA or CAMERAEZ
	 * device adds "surfaceId,-10,f4,f5,f6,f7;", so fields 3 to 5 of that entry hold device fields
	 * 5 to 7, the positions startcammer reads as user, id and password.
	 */
	private void chosecamera() {

		String _s = "";

		String[] roombuf = SystemValue.DATA.FLOOR.get("FLOOR").split("\\;");
		for (int i = 0; i < roombuf.length; i++) {
			String[] a_room = roombuf[i].split("\\,");
			// Rooms without a device list are only logged.
			if (SystemValue.DATA.DEVICE.get("ROOM:" + a_room[1]
					+ SystemValue.HOST_ID) == null) {
				Log.d("464645846", a_room[2]);
			} else {
				// Only rooms that belong to the current host are listed.
				if (a_room[2].equals(SystemValue.HOST_ID)) {
					String[] devicebuf = SystemValue.DATA.DEVICE.get(
							"ROOM:" + a_room[1] + SystemValue.HOST_ID).split(
							"\\;");
					for (int j = 0; j < devicebuf.length; j++) {
						String[] a_device = devicebuf[j].split("\\,");
						if (a_device[0].equals("CAMERA")||a_device[0].equals("CAMERAEZ")) {
							_s += backsuface.getId()+",-10," + a_device[4] + "," + a_device[5]
									+ "," + a_device[6] + "," + a_device[7]
									+ ";";
						}
					}
				}

			}

		}

		Choosecammer cho = new Choosecammer(lock_activity2.class.getSimpleName(), this,
				_s, backsuface.getId()+"",roomid);
		cho.show();

	}

	private String cammer_user = "";
	private String cammer_id = "";
	private String cammer_password = "";

	/**
	 * Reads this screen's entry from the camera map, keyed by surface id and roomid, stores it
	 * under "lock", and starts it the same way startcammer(String) does. An empty result is stored
	 * too, so later launches call startcammer("") and start nothing until "1" is stored again.
	 */
	public void startcammer() {
		cammer_map map = new cammer_map(backsuface.getId()+"",roomid);
		String _s = map.readmap(backsuface.getId()+"",roomid);
		MyLog.e("_s1*******************", _s);
		lenoven	_lenoven = new lenoven();
		_lenoven.intoData(this, "lock", _s);
		
		if (!_s.equals("") && _s.indexOf("admin") != -1) {//是IP摄像头
			
			String[] _buf = _s.split("\\,");
			
			
		
			cameraexit = true;
			boolean _flag = true;
			Connect_velribex velribex = new Connect_velribex(lock_activity2.this, _flag,lock_activity2.class.getSimpleName(),lock_activity2.this);
			cammer_user = _buf[3];
			cammer_id = _buf[4];
			cammer_password = _buf[5];
			Toast.makeText(lock_activity2.this,getResources().getString(R.string.Startingthecamera), 3000).show();
			velribex.connect(_buf[3],_buf[4],_buf[5]);
			


		} else if (!_s.equals("") && _s.indexOf("admin") == -1) {//萤石云摄像头 判断是萤石云还是第三方

			String[] a_device = _s.split("\\,");

			Log.d("222222", a_device[4]);
			if (SystemValue.EZresult != null) {
				for (int i = 0; i < SystemValue.EZresult.size(); i++) {

					EZDeviceInfo deviceInfo = SystemValue.EZresult.get(i);
					
					if(deviceInfo.getCameraNum() == 1 && deviceInfo.getCameraInfoList() != null && deviceInfo.getCameraInfoList().size() == 1){//当前监控设备是否有且只有一个可用监控点
						
						String EZnumber = deviceInfo.getDeviceSerial();
						if (a_device[4].equals(EZnumber)) {
							
							cameraexit = true;
	
							backsuface.getBackground().setAlpha(0);
							EZCameraInfo cameraInfo = EZUtils.getCameraInfoFromDevice(deviceInfo, 0);
							ezPlayView = new EZPlayView(lock_activity2.this, backsuface);
							ezPlayView.startEZplay(deviceInfo, cameraInfo);
						}
					}else{
						String EZnumber = deviceInfo.getDeviceSerial();
						if (a_device[4].equals(EZnumber)) {	

							SelectCameraDialog selectCameraDialog = new SelectCameraDialog();
							
							selectCameraDialog.setEZDeviceInfo(deviceInfo);
							selectCameraDialog.setCameracontext(lock_activity2.this);
							
							selectCameraDialog.show(lock_activity2.this.getFragmentManager(),"onPlayClick");
						}
					}
					
					
				}
			}

		}

	}

	/**
	 * Switches from the background surface to the IP video. It closes any progress dialogs, shows
	 * the frame layout and starts showCammer for the stored user and id.
	 */
	public void showcammer() {
		if (pd != null)
			pd.dismiss();
		if (pg != null)
			pg.dismiss();

		fl.setVisibility(View.VISIBLE);
		show = new showCammer(fl, lock_activity2.this);
		backsuface.setVisibility(View.GONE);

		show.showvidio(cammer_user,cammer_id);

	}

	/**
	 * Rewrites the camera map file without this screen's entries. The file name includes HOST_ID
	 * when it is set. Entries are ";"-separated, and an entry is dropped only when field 0 equals
	 * LOCKCAMERAID and field 1 equals roomid. For example, with LOCKCAMERAID "7", "7,-10,a;7,3,b;"
	 * becomes "7,3,b;".
	 */
	private void deletcamerafile() {

		String _id = SystemValue.LOCKCAMERAID;
		String data = "";
		FileUtil file;
		if (SystemValue.HOST_ID != null){
			file = new FileUtil("nortavel",SystemValue.HOST_ID + "cammer_map.txt");
		}
		else{
			file = new FileUtil("nortavel","cammer_map.txt");
		}
		String[] buf = file.readGeneralFile().split(";");
		for (int i = 0; i < buf.length; i++) {
			// Empty pieces, such as the one after a trailing ";", are dropped.
			if (!buf[i].equals("")) {
				String[] _cammerbuf = buf[i].split("\\,");
				if (!_cammerbuf[0].equals(_id)|| !_cammerbuf[1].equals(roomid)) {
					data += buf[i] + ";";
				} 
			}
		}
		file.writeGeneralFile(data, false);
	}
	
	/**
	 * Releases what the screen may still hold: the progress dialog, EZ playback and the native
	 * stream for cammer_id, which is empty if no IP camera was started.
	 */
	protected void onDestroy() {
		super.onDestroy();
		if (pd != null) {
			pd.dismiss();
		}
		if (ezPlayView != null) {
			ezPlayView.stopRealPlay();
		}
		NativeCaller.StopPPPPLivestream(cammer_id);
		NativeCaller.StopPPPP(cammer_id);
	}
	
	/**
	 * Stops the native stream and sends the "finish" broadcast before tearing down showCammer and
	 * closing.
	 */
	public void onBackPressed(){
		NativeCaller.StopPPPPLivestream(cammer_id);
		NativeCaller.StopPPPP(cammer_id);
		
		Intent intent = new Intent("finish");
		sendBroadcast(intent);
		if (null != show) {
			show.onDestroy();
			
		}
		finish();
	}

	/**
	 * A child activity that returns result code 1 closes this screen too; requestCode is not
	 * checked.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (resultCode == 1) {
			finish();
		}
	}
}
