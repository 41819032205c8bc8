/*
 * Shows every camera found in the stored floor and device strings as a grid and lets the user
 * watch or configure each one. Each resume rebuilds the static list from SystemValue.DATA and
 * builds a new grid adapter on it. For a plain CAMERA cell, a first tap connects through
 * Connect_velribex and streams inside that cell, stopping whichever cell was streaming before; a
 * second tap on the same cell connects again in another mode and clears onpauseflag so onPause
 * leaves that stream running. CAMERAEZ cells are matched by serial against SystemValue.EZresult to
 * open a player, a settings screen or a camera picker, and long presses open settings screens for
 * either type. The cammer_* fields, fl, image and show1 all refer to the single stream in use at a
 * time.
 */
package nortavel.fest.panpan.cammer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

import com.milenor.nortavel.photo.PhotoUtil;
import com.milenor.nortavel.wifi.WifiTesterApp;
import com.velribex.demo.Connect_velribex;
import com.umeng.analytics.MobclickAgent;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import nortavel.fest.panpan.R;
import nortavel.fest.panpan.ReviseHostinforActivity;
import nortavel.fest.panpan.SysApplication;
import nortavel.fest.panpan.SystemValue;
import nortavel.fest.panpan.cammer.set.setcamera_Acitvity;
import nortavel.fest.panpan.ezcamera.SelectCameraDialog;
import nortavel.fest.panpan.ezcamera.setting.EZDeviceSettingActivity;
import nortavel.fest.panpan.ezcamera.video.EZRealPlayActivity;
import nortavel.fest.panpan.ezcamera.video.EZUtils;
import nortavel.fest.panpan.main.lenoven;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import vstc2.nativecaller.MyLog;
import vstc2.nativecaller.NativeCaller;

public class monitoringActivity extends Activity implements View.OnClickListener
{
	private GridView gv;
	/**
	 * Backing data for the grid: one map per camera with keys ItemImage, name, user, cameratype,
	 * cameraid, password, deviceid, roomid and devicename. It is static and shared; getcamera
	 * clears and refills it on every resume.
	 */
	public static ArrayList<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	/**
	 * Set true at a cell's position when its stream is stopped because another cell was tapped;
	 * every entry is cleared on resume.
	 */
	public static boolean[] monitoringActivityflag = new boolean[100];
	public static int monitoringActivityposition;
	/**
	 * Cell view and position currently streaming in place; beforeview is null when no cell is.
	 */
	private View beforeview;
	private int beforeposition;
	/**
	 * Per grid position, true after a first tap starts streaming in that cell and false otherwise.
	 * It is filled in list order, so its indices match adapter positions.
	 */
	private boolean[] click_flag;
	private FrameLayout fl;
	private SimpleAdapter simpleadapter;
	private showCammer1 show1;
	/**
	 * Credentials of the camera currently or last connected. The stop calls use cammer_id1, so it
	 * must still hold the old id at the moment a stream is stopped.
	 */
	private String cammer_user1 = "";
	private String cammer_id1 = "";
	private String cammer_password1 = "";
	private String roomid = "10001";
	private ImageView image;
	private ImageView cameraimageView1;
	private LinearLayout cameratoplinearlayout;
	/**
	 * While false, onPause leaves the current stream and connection running; only the second-tap
	 * branch clears it.
	 */
	public static boolean onpauseflag = true;
	private int mcount = 0;
	private Long mfirClick = 0l;
	private Long msecClick = 0l;
	private  EZDeviceInfo mEZDeviceInfo = null;
	int count;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camera);
		SysApplication.getInstance().addActivity(this);
		cameratoplinearlayout = (LinearLayout) findViewById(R.id.cameratoplinearlayout);
		cameratoplinearlayout.setBackground(PhotoUtil.setbackground(this,
				R.drawable.roomback, 1));
		cameraimageView1 = (ImageView) findViewById(R.id.cameraimageView1);
		this.cameraimageView1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(monitoringActivity.this,
						ReviseHostinforActivity.class);
				SystemValue.ActivityStack.add(monitoringActivity.this);
				startActivity(intent);
			}
		});
		cameraimageView1.setImageBitmap(PhotoUtil.setbackground(this,
				R.drawable.panpan, 1).getBitmap());
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MyLog.d("******************", "onResume");
		MyLog.d("monitoringActivityflag.length", String.valueOf(monitoringActivityflag.length));
		// Clears all stopped-cell marks; getcamera below also resets click_flag, so no cell counts
		// as streaming after a resume.
		for (int i = 0; i < monitoringActivityflag.length; i++) {
			monitoringActivityflag[i] = false;
		}
		// No cell streams in place after returning, so the next first tap has nothing to tear
		// down.
		beforeview = null;
		// Back from the full-screen player (second tap), the cells' streams stop with the tab again.
		onpauseflag = true;
		// The adapter is created before getcamera refills the shared list it wraps.
		findview();
		getcamera();
		SystemValue.Changelanuage(this);
	}

	private void findview() {
		this.gv = ((GridView) findViewById(R.id.camera_gridview));
		this.gv.setOnItemClickListener(new ItemClickListener());
		this.gv.setOnItemLongClickListener(new Itemlongclicklistener());
		// Binds ItemImage (a drawable id) to the cell's image view and name to its caption; the
		// other map keys are read only by the click handlers.
		simpleadapter = new SimpleAdapter(this, list, R.layout.camera_layout,
				new String[] { "ItemImage", "name" }, new int[] {
						R.id.camFramelay1, R.id.camera_girdname });
		this.gv.setAdapter(simpleadapter);
	}

	/**
	 * Shows the active stream in the last tapped cell by hiding its placeholder image and playing
	 * into its frame. Relies on fl and image having been set by a first tap; before that they are
	 * null.
	 */
	public void showcammer1() {
		MyLog.d("showcammer1*********", "**********showcammer1");
		image.setVisibility(View.GONE);
		fl.setVisibility(View.VISIBLE);
		show1 = new showCammer1(fl, this);
		show1.showvidio(cammer_user1, cammer_id1);
		MyLog.d("test", cammer_user1 + " " + cammer_id1);
	}

	/**
	 * Parses the stored strings into list. FLOOR holds semicolon-separated room entries whose
	 * second and third comma fields are joined to form the DEVICE key, so an entry "x,1,02" looks
	 * up "ROOM:102". Parsing stops at the first empty entry.
	 */
	private void getcamera() {
		list.clear();
		click_flag = new boolean[100];
		int item = -1;
		Map<String, String> map = new HashMap<String, String>();
		String[] roombuf;
		if (SystemValue.DATA.FLOOR.get("FLOOR") != null) {
			roombuf = SystemValue.DATA.FLOOR.get("FLOOR").split("\\;");
			for (int i = 0; i < roombuf.length; i++) {
				if (roombuf[i].equals(""))
					break;
				String[] a_room = roombuf[i].split("\\,");
				String _dev = SystemValue.DATA.DEVICE.get("ROOM:" + a_room[1]
						+ a_room[2]);
				if (_dev != null) {
					String[] devicebuf = _dev.split("\\;");
					for (int j = 0; j < devicebuf.length; j++) {
						String[] a_device = devicebuf[j].split("\\,");
						// Device fields by index: 0 type, 1 device id, 3 room id, 4 encoded name
						// (decoded for the caption, kept raw as devicename), 5 user, 6 camera id,
						// 7 password. Only CAMERA and CAMERAEZ entries are listed.
						if (a_device[0].equals("CAMERA")||a_device[0].equals("CAMERAEZ")) {
							HashMap<String, Object> map1 = new HashMap<String, Object>();
							map1.put("ItemImage", R.drawable.cammer_screen);
							map1.put("name", SystemValue.unicodetostr(a_device[4]));
							map1.put("user", a_device[5]);
							map1.put("cameratype", a_device[0]);
							map1.put("cameraid", a_device[6]);
							map1.put("password", a_device[7]);
							map1.put("deviceid", a_device[1]);
							map1.put("roomid", a_device[3]);
							map1.put("devicename", a_device[4]);
							list.add(map1);
							// item starts at -1, so the first camera gets index 0 and click_flag
							// stays aligned with list positions.
							click_flag[++item] = false;
						}
					}
				}
			}
		}
	}
	@Override
	public void onBackPressed() {
		// The negative button sends the app to the home screen and keeps it running; the positive
		// button saves settings and ends the process.
		new AlertDialog.Builder(this)
				.setTitle(getResources().getString(R.string.Exit))
				.setMessage(
						getResources().getString(
								R.string.Ifyouwanttoexittheprogram))
				.setNegativeButton(
						getResources().getString(R.string.Thebackground),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								Intent intent = new Intent(
										"android.intent.action.MAIN");
								intent.addCategory("android.intent.category.HOME");
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);
							}
						})
				.setPositiveButton(
						getResources().getString(R.string.Exit),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// For each of the five feature flags that is false, stores "1"
								// under its key (pd, rf, pw, lock, cz) before the process ends
								// with System.exit(0).
								SystemValue.allowconfig = false;
								SystemValue.del = false;
								if (!SystemValue.cameracamera) {
									new lenoven();
									lenoven.intoData(monitoringActivity.this,
											"pd", "1");
								}
								if (!SystemValue.cameracamerarf) {
									new lenoven();
									lenoven.intoData(monitoringActivity.this,
											"rf", "1");
								}
								if (!SystemValue.cameracamerapw) {
									new lenoven();
									lenoven.intoData(monitoringActivity.this,
											"pw", "1");
								}
								if (!SystemValue.cameracameralock2) {
									new lenoven();
									lenoven.intoData(monitoringActivity.this,
											"lock", "1");
								}
								if (!SystemValue.cameracameracz) {
									new lenoven();
									lenoven.intoData(monitoringActivity.this,
											"cz", "1");
								}
								System.exit(0);
							}
						}).create().show();
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// When onpauseflag is false (set by a second tap, which opens the full-screen player on the
		// same connection), the stream is left as it is; onResume sets it again.
		if (onpauseflag) {
			// Stops by cammer_id1, the last connected camera, whichever cell it was shown in.
			NativeCaller.StopPPPPLivestream(cammer_id1);
			NativeCaller.StopPPPP(cammer_id1);
			if (show1 != null) {
				Intent intent = new Intent("finish");
				sendBroadcast(intent);
				this.show1.onDestroy();
			}
		}
	}

	public void onClick(View v) {
	}
	class ItemClickListener implements AdapterView.OnItemClickListener
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id)
		{
			HashMap<String, String> _map2 = (HashMap<String, String>)parent.getItemAtPosition(position);
			String type = _map2.get("cameratype");
			if(type.equals("CAMERAEZ"))
			{
				// A null EZresult means no device list is held, so the retry dialog below is shown
				// instead; a non-null list with no matching serial ends the tap with no action.
				if (SystemValue.EZresult != null) {

					for (EZDeviceInfo deviceInfo : SystemValue.EZresult)
					{
						String EZnumber = deviceInfo.getDeviceSerial();
						// Single-camera devices open the player directly with camera 0; devices
						// with several cameras or no camera list get a picker dialog. The first
						// device whose serial equals the row's cameraid is used.
						if (deviceInfo.getCameraNum() == 1
								&& deviceInfo.getCameraInfoList() != null
								&& deviceInfo.getCameraInfoList().size() == 1)
						{
							if(_map2.get("cameraid").equals(EZnumber))
							{
								Intent in = new Intent(monitoringActivity.this,EZRealPlayActivity.class);
								EZCameraInfo cameraInfo = EZUtils.getCameraInfoFromDevice(deviceInfo, 0);
								in.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfo);
								in.putExtra("com.videogo.EXTRA_DEVICE_INFO", deviceInfo);
								in.putExtra("devicename",_map2.get("devicename"));
								startActivity(in);
								return;
							}
						}
						else {
							if(_map2.get("cameraid").equals(EZnumber))
							{
								SelectCameraDialog selectCameraDialog = new SelectCameraDialog();
								selectCameraDialog.setEZDeviceInfo(deviceInfo);
								selectCameraDialog.setCameracontext(monitoringActivity.this);
								selectCameraDialog.show(getFragmentManager(), "onPlayClick");
								return;
							}
						}

					}
					return;
				}
				new AlertDialog.Builder(monitoringActivity.this)
						.setTitle(R.string.exit_show)
						.setMessage(R.string.tryagain)

						.setPositiveButton(R.string.OK,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialogInterface, int i) {

										final ProgressDialog pd=new ProgressDialog(monitoringActivity.this);
										pd.setMessage(getResources().getString(R.string.PleaseWait));
										pd.show();

										Thread timer = new Thread()
										{
											public void run() {
												try {
													// Replaces the device list with an empty one and
													// requests a fresh one, then keeps the wait dialog
													// up for a fixed 2000 ms; the user must tap the cell
													// again to use the result.
													SystemValue.ezflag = 100;
													SystemValue.EZresult = new ArrayList<EZDeviceInfo>();
													WifiTesterApp.getEZCameralist(0);
													sleep(2000);
													pd.dismiss();
												} catch (InterruptedException e)
												{
													e.printStackTrace();
												}
											}
										};
										timer.start();
									}
								}).show();
			}
			else if (type.equals("CAMERA"))
			{
				// First tap on a cell: stream into it.
				if (click_flag[position] == false) {
					click_flag[position] = true;
					// Tears down the previous in-cell stream first, while cammer_id1 still holds
					// the old id, and puts back that cell's placeholder.
					if (beforeview != null) {
						FrameLayout _fl = (FrameLayout) beforeview
								.findViewById(R.id.camera_1);
						ImageView _image = (ImageView) beforeview
								.findViewById(R.id.camFramelay1);
						_fl.setVisibility(View.GONE);
						_image.setVisibility(View.VISIBLE);
						click_flag[beforeposition] = false;
						NativeCaller.StopPPPPLivestream(cammer_id1);
						NativeCaller.StopPPPP(cammer_id1);
						monitoringActivity.monitoringActivityflag[beforeposition] = true;
						if (show1 != null) {
							show1.onDestroy();
						}
					}
					HashMap<String, String> _map = (HashMap<String, String>)parent.getItemAtPosition(position);
					monitoringActivityposition = position;
					fl = (FrameLayout) v.findViewById(R.id.camera_1);
					image = (ImageView) v.findViewById(R.id.camFramelay1);
					boolean _flag = true;
					// Flag true with tag "camera_1" is the in-cell mode; the second-tap branch
					// uses false with "monitoringActivity".
					Connect_velribex velribex = new Connect_velribex(monitoringActivity.this, _flag, "camera_1",monitoringActivity.this);
					cammer_password1 = _map.get("password");
					cammer_user1 = _map.get("user");
					cammer_id1 = _map.get("cameraid");
					velribex.connect(_map.get("user"), _map.get("cameraid")
							,  _map.get("password"));
					// Remembered so that a first tap on another cell can stop this one.
					beforeview = v;
					beforeposition = position;
					MyLog.d("test", _map.get("user")+" "+_map.get("cameraid"));
				} else if (click_flag[position] == true) {
					click_flag[position] = false;
					beforeview=null;
					// Cleared before reconnecting so the onPause that follows does not stop the
					// new connection, which also uses cammer_id1.
					monitoringActivity.onpauseflag = false;
					NativeCaller.StopPPPPLivestream(cammer_id1);
					NativeCaller.StopPPPP(cammer_id1);
					if (show1 != null) {
						Intent intent = new Intent("finish");
						sendBroadcast(intent);
						show1.onDestroy();
					}
					Connect_velribex connectipcamer = new Connect_velribex(monitoringActivity.this, false,"monitoringActivity",monitoringActivity.this);
					connectipcamer.connect(cammer_user1, cammer_id1,cammer_password1);

				}
			}
	}
	}
	//长按
	class Itemlongclicklistener implements AdapterView.OnItemLongClickListener
	{
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, final View view, int position, long id) 
		{
			// Every path returns true, so a long press never also fires the item click.
			HashMap<String, String> _map = (HashMap<String, String>) parent.getItemAtPosition(position);
			String type=_map.get("cameratype");
			if(type.equals("CAMERAEZ"))
			{
				// Same serial lookup as a tap, but single-camera devices open
				// EZDeviceSettingActivity and others get the picker in long-press mode "2" with
				// the row map. The password travels as "yzm".
				if (SystemValue.EZresult != null) {

					for (EZDeviceInfo deviceInfo : SystemValue.EZresult){
						String EZnumber = deviceInfo.getDeviceSerial();

						if (deviceInfo.getCameraNum() == 1&& deviceInfo.getCameraInfoList() != null&& deviceInfo.getCameraInfoList().size() == 1)
						{
							if(_map.get("cameraid").equals(EZnumber))
							{
								Intent intent = new Intent(monitoringActivity.this,EZDeviceSettingActivity.class);
								Bundle bundle = new Bundle();
								EZCameraInfo cameraInfo = EZUtils.getCameraInfoFromDevice(deviceInfo, 0);
								bundle.putParcelable("com.videogo.EXTRA_CAMERA_INFO",cameraInfo);
								bundle.putParcelable("com.videogo.EXTRA_DEVICE_INFO", deviceInfo);
								intent.putExtra("Bundle", bundle);
								intent.putExtra("devicename",_map.get("devicename"));
								intent.putExtra("deviceid",_map.get("deviceid"));
								intent.putExtra("type",type);
								intent.putExtra("roomid",_map.get("roomid"));
								intent.putExtra("yzm",_map.get("password"));
								startActivity(intent);

								return true;
							}

						}

						else
						{
							if(_map.get("cameraid").equals(EZnumber))
							{
								SelectCameraDialog selectCameraDialog = new SelectCameraDialog();
								selectCameraDialog.setEZDeviceInfo(deviceInfo);
								selectCameraDialog.setCameracontext(monitoringActivity.this);
								selectCameraDialog.setCameramap(_map);
								selectCameraDialog.setclicktype("2");
								selectCameraDialog.show(getFragmentManager(), "onPlayClick");

								return true;
							}
						}

					}
					return true;
				}
				// Same retry as for a tap: empty list, fresh request, then a 2000 ms wait.
				new AlertDialog.Builder(monitoringActivity.this)
						.setTitle(R.string.exit_show)
						.setMessage(R.string.tryagain)
						.setPositiveButton(R.string.OK,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialogInterface, int i) {
										final ProgressDialog pd=new ProgressDialog(monitoringActivity.this);
										pd.setMessage(getResources().getString(R.string.PleaseWait));
										pd.show();
										Thread timer = new Thread(){
											public void run(){
												try {
													SystemValue.ezflag = 100;

													SystemValue.EZresult = new ArrayList<EZDeviceInfo>();
													WifiTesterApp.getEZCameralist(0);
													sleep(2000);
													pd.dismiss();
												} catch (InterruptedException e)
												{
													e.printStackTrace();
												}
											}
										};
										timer.start();
									}
								}).show();
			}
			else if (type.equals("CAMERA")) {
				// Plain cameras go to setcamera_Acitvity with the row's ids, credentials, name and
				// grid position.
				Intent intent = new Intent(monitoringActivity.this, setcamera_Acitvity.class);
				if (_map != null) {

					intent.putExtra("STR_CAMERA_DEVICETID", _map.get("deviceid"));
					intent.putExtra("STR_CAMERA_ROOMID", _map.get("roomid"));
					intent.putExtra("STR_CAMERA_HOSTDEVICENAME", _map.get("devicename"));
					intent.putExtra("cameraid", _map.get("cameraid"));
					intent.putExtra("camera_name", _map.get("user"));
					intent.putExtra("camera_pwd", _map.get("password"));
					intent.putExtra("postion", position);
					intent.putExtra("type", type);
				}
				startActivity(intent);
			}
		    return true;
		}
	}
}
