/*
 * Shows one room's switchable lights and an optional camera view, and sends control, delete and
 * rename requests for those lights to the host through RcvNetData. onCreate reads the room id and
 * loads the room's PP and SPP records from SystemValue.DATA into a_pl and a_spp. It then asks for
 * stored device states page by page and starts the camera saved for this room. Every reply comes
 * back through RcvNetDataInterface, which picks a branch from the first comma field of the data
 * (CONTROL, READ, DEL, ADD), while push messages arrive in PushclassInterface and repaint SPP
 * state icons. Button and row ids encode list positions, so the adapters, onClick and the
 * long-click handler must keep the same id ranges.
 */
package nortavel.fest.panpan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.vellenia.Add_315device;
import com.nortavel.fest.nortavel.Getui.NortavelIntentService;
import com.velribex.demo.Connect_velribex;
import com.umeng.analytics.MobclickAgent;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import nortavel.fest.panpan.cammer.Choosecammer;
import nortavel.fest.panpan.cammer.cammer_map;
import nortavel.fest.panpan.cammer.showCammer;
import nortavel.fest.panpan.ezcamera.SelectCameraDialog;
import nortavel.fest.panpan.ezcamera.scan.main.EZPlayView;
import nortavel.fest.panpan.ezcamera.video.EZUtils;
import nortavel.fest.panpan.file.FileUtil;
import nortavel.fest.panpan.main.lenoven;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.android.panel.DensityUtil;
import org.json.JSONException;
import org.json.JSONObject;

import vstc2.nativecaller.MyLog;
import vstc2.nativecaller.NativeCaller;

/**
 * Registered as the network reply receiver, the click listener for every light button and the push
 * receiver; all three callbacks read and write the same a_pl, a_spp, lightstate and
 * SystemValue.DATA maps.
 */
public class czActivity extends Activity implements RcvNetData.RcvNetDataclass, View.OnClickListener,NortavelIntentService.Pushclass{

	private LayoutInflater inflater;// 用来布局的类

	private ListView PLlist;// 灯的列表
	private ListView SPLlist;// 特殊灯的列表
	
	private listpl pladapter;//灯的列表
	private listspl spladapter;
	// 添加或关闭摄像头的按钮
	private ImageButton czaddcamera;
	/**
	 * Camera placeholder surface. findView replaces its id with PPCAMERAID, and that id is then
	 * the first field of every camera record read, stored or deleted by this screen.
	 */
	private SurfaceView backsuface;
	private ImageButton back;
	private TextView roomname;// 返回的按钮和房间的名字提示
	private LinearLayout lights;// 放置灯列表的LinearLayout

	private Runnable runnable;
	private Handler handler;
	private View changenameview;
	
	private FrameLayout fl;
	private EZPlayView ezPlayView;
	private ProgressDialog pd;
	private int nResolution=0;
	private int nContrast=0;
	private int nBrightness=0;
	private ProgressDialog pg;


	private RcvNetData http;

	/**
	 * Room id from the intent extra msg, or cz_roomid when the extra is missing; every device
	 * lookup and camera record here is keyed by it.
	 */
	private String roomid="";

	// 电器类
	private Button[] lightstate;// 灯的状态
	/**
	 * Width unit for the state icons: a fifth of the window width with integer division. Icons use
	 * half of it, so a 1080-pixel window gives 216 and a 108-pixel square icon.
	 */
	private final  int drawable_w =SystemValue.Window_W*1/5;
	private final  int drawable_h =SystemValue.Window_H*1/18;


	/**
	 * Id ranges: PP buttons use 0 to 1999 and SPP buttons 2000 to 3999, two ids per row. Whole row
	 * views use 4000 upward for PP and 5000 upward for SPP, so long clicks on rows can be told
	 * apart from button clicks.
	 */
	private final int pl_maxid = 1999;
	private final int spl_maxid = 3999;
	private final int pl_minid = 0;
	private final int spl_minid = 2000;
	private final int delpl = 4000;
	
	private final int delspl=5000;

	private ProgressDialog dialog; // 转动的圈圈
	/**
	 * PP records of this room in the order read from DATA.DEVICE; the list position is what the PP
	 * button and row ids encode.
	 */
	private List<String> a_pl = new ArrayList<String>(); //
	/**
	 * SPP records of this room; position i here also indexes lightstate, so the two must stay in
	 * the same order.
	 */
	private List<String> a_spp = new ArrayList<String>(); //

	/**
	 * Camera credentials taken from positions 3, 4 and 5 of the camera record; cammer_id is also
	 * the handle passed to every NativeCaller stop call, even while it is still empty.
	 */
	private String cammer_user = "";
	private String cammer_id = "";
	private String cammer_password = "";
	
	/**
	 * Double-tap state for the video frame, shared by onDoubleClick and the delayed reset task it
	 * posts.
	 */
	private Long mfirClick = 0L;
	private Long msecClick = 0L;
	private int mcount = 0;
	
	/**
	 * True once a camera has been started; addcamerabtn uses it to choose between offering to add
	 * a camera and closing the open one.
	 */
	private boolean cameraexit = false;
	
	/**
	 * Static fallbacks written just before a reconnect from a double tap, so onCreate can recover
	 * the room when the intent carries no msg or roomname.
	 */
	public static String cz_roomid = "";
	public static String cz_roomname = "";

	/**
	 * Video helper built in showcammer; it stays null until a camera has been shown, which is why
	 * onBackPressed and the double tap check it first.
	 */
	private showCammer show ;
	
	/**
	 * Set by the delete dialog: the exact record being removed and its list position, with SPP
	 * positions offset by 100 so the DEL reply can tell which list to shrink.
	 */
	private String deldata;
	private int deletposition;
	/**
	 * If the host id was lost and the activity is being recreated from saved state, it hands back
	 * to StartActivity; otherwise it wires adapters, views and the network receiver before sending
	 * the first state request.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.czactivity);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 强制竖屏
		
		Intent intent = this.getIntent();
		// 接收发过来的intent用getStringExtra接收getStringExtra中的参数键
		roomid = intent.getStringExtra("msg");
		
		// Without a msg extra the static cz_roomid is used, which the double-tap path sets before
		// reconnecting.
		if (roomid == null) {
			roomid = cz_roomid;
		}
		
		// Only a recreation with saved state and no host id returns to StartActivity; an empty
		// host id on a first launch still continues into the normal setup.
		if ((SystemValue.HOST_ID == null || SystemValue.HOST_ID.equals(""))&& savedInstanceState != null) {
			if (SystemValue.pd != null) {
				SystemValue.pd.dismiss();
			}
			Intent intents = new Intent(this, StartActivity.class);
			this.startActivity(intents);
			this.finish();
		} else {
			// From here on push messages reach PushclassInterface until onDestroy clears the
			// registration.
			NortavelIntentService.setPushInterface(this);

			pladapter = new listpl();
			spladapter = new listspl();

			dialog = new ProgressDialog(this);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage(getResources().getString(R.string.Processing));

			// findView fills a_pl and a_spp through getdevice and starts the camera; http is
			// created only afterwards, so nothing reached from findView may send a request.
			findView();
			http = new RcvNetData();
			http.Interface(this);
			
			// Starts the paged state download at page 1; each READ reply asks for the next page
			// until the host answers with OVER.
			getstade(1);

			inflater = (LayoutInflater) this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// Row height of 60 dp in pixels; each list is given rows times this height, so three
			// rows at density 2 take 360 pixels.
			final int h = DensityUtil.dip2px(this, 60);
			roomname.setText(intent.getStringExtra("roomname"));
			// The extra wins when present; otherwise the static cz_roomname from an earlier
			// reconnect is shown.
			if (intent.getStringExtra("roomname") == null) {
				roomname.setText(cz_roomname);
			}
			//根据灯的列表加载灯的布局
			handler = new Handler();
			// Runs after a 100 ms delay so that lights has been laid out; before layout its width
			// reads as 0. Both lists get a fixed height of rows times h, which the DEL reply
			// recomputes after a row is removed.
			runnable = new Runnable() {

				@Override
				public void run() {

					PLlist = new ListView(czActivity.this);
					PLlist.setAdapter(pladapter);
					lights.addView(PLlist, lights.getWidth(), a_pl.size() * h);

					SPLlist = new ListView(czActivity.this);
					SPLlist.setAdapter(spladapter);
					lights.addView(SPLlist, lights.getWidth(), a_spp.size() * h);

				}
			};
			handler.postDelayed(runnable, 100);
		}
	}
	
	/**
	 * Requests one page of stored device states; the reply comes back as READ,STATEBASE data in
	 * RcvNetDataInterface, carrying the page number in field 2.
	 */
	private void getstade(int page){
		http.GET(
				SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID,
						SystemValue.data("READ", "STATEBASE",""+page), SystemValue.GetType,
						SystemValue.NORMOLTIMEOUT, this));
	}
	
	private void findView() {

		// The video frame takes a double tap to stop and reconnect the camera.
		fl=(FrameLayout)this.findViewById(R.id.play3) ;
		fl.setOnClickListener(new onDoubleClick());
		
		back = (ImageButton) this.findViewById(R.id.czback);
		back.setOnClickListener(this);
		lights = (LinearLayout) this.findViewById(R.id.lights21);
		roomname = (TextView) this.findViewById(R.id.czname);// 返回的按钮和房间的名字提示
		backsuface = (SurfaceView) this.findViewById(R.id.surface3);
		czaddcamera = (ImageButton) this.findViewById(R.id.czaddcamera);// 添加或关闭摄像头的按钮
		czaddcamera.setOnClickListener(new addcamerabtn());
		
		// The surface id becomes the camera slot id, so every camera record this screen handles
		// starts with PPCAMERAID.
		backsuface.setId(Integer.valueOf(SystemValue.PPCAMERAID));

		// Holds the state buttons of SPP rows by position, filled as listspl builds each row.
		lightstate = new Button[100];

		getdevice();
		
		//打开摄像头的步骤
		lenoven sharemap = new lenoven();
		// Last camera record stored under the key cz, written by startcammer() or set to 1 by
		// closecamera.
		String pdpd=sharemap.getData(this,"cz");
		
		// "1" is the marker that closecamera writes when no camera is saved. In that case, and for
		// an empty record or another room's, the camera is read again from the map for this
		// surface and room.
		if( !pdpd.startsWith(backsuface.getId()+","+roomid+",")  ){
			startcammer();
		}else if(pdpd.equals("1")|| pdpd.equals(null)){
			startcammer();
		}
		else{
			// Same surface and same room: the stored record is replayed without reading the camera
			// map again.
			startcammer(pdpd);
		}
		
	}
	/**
	 * Starts a camera from a saved record whose comma fields are surface id, room id, then user,
	 * device id and password at positions 3, 4 and 5. Records containing admin connect through
	 * Connect_velribex. Others are matched by position 4 against the serials in
	 * SystemValue.EZresult: a one-camera device plays directly, a device with more channels opens
	 * SelectCameraDialog. An empty record starts nothing.
	 */
	private void startcammer(String pdpd){
			if (pdpd.equals("") || pdpd.indexOf("admin") == -1) {
				// Only the non-empty case gets here; an empty record falls through and no camera
				// starts.
				if (!pdpd.equals("") && pdpd.indexOf("admin") == -1) {
					String a_device[] = pdpd.split("\\,");
					Log.d("222222", a_device[4]);
					if (SystemValue.EZresult != null) {
						for (EZDeviceInfo deviceInfo : SystemValue.EZresult) {
							// 只有一个通道的
							if (deviceInfo.getCameraNum() == 1
									&& deviceInfo.getCameraInfoList() != null
									&& deviceInfo.getCameraInfoList().size() == 1) {

								String EZnumber = deviceInfo.getDeviceSerial();
								if (a_device[4].equals(EZnumber)) {
									cameraexit = true;
									// Clearing the background alpha lets the video drawn on the
									// surface show through; closecamera puts it back to 255.
									backsuface.getBackground().setAlpha(0);
									EZCameraInfo cameraInfo = EZUtils.getCameraInfoFromDevice(deviceInfo, 0);
									
									ezPlayView = new EZPlayView(czActivity.this,backsuface);
									ezPlayView.startEZplay(deviceInfo,cameraInfo);

								}
							} else {
								String EZnumber = deviceInfo.getDeviceSerial();
								if (a_device[4].equals(EZnumber)) {
									// A device with several channels lets the user pick one
									// instead of starting playback here, so cameraexit stays false
									// on this path.
									SelectCameraDialog selectCameraDialog = new SelectCameraDialog();
									selectCameraDialog.setEZDeviceInfo(deviceInfo);
									selectCameraDialog
											.setCameracontext(czActivity.this);
									selectCameraDialog.show(getFragmentManager(),
											"onPlayClick");
								}
							}
						}
					}

				}
			}else {
				String a_device[] = pdpd.split("\\,");

				// Set before the connection result is known, so the button offers to close the
				// camera from this point on.
				cameraexit = true;
				// 连接摄像头的操作
				Connect_velribex velribex = new Connect_velribex(this, true,"czActivity", this);
				cammer_user = a_device[3];
				cammer_id = a_device[4];
				cammer_password = a_device[5];
				Toast.makeText(this, getResources().getString(R.string.Startingthecamera), 3000).show();
				velribex.connect(a_device[3], a_device[4], a_device[5]);
			}
	}
	// 从本地数据中找出当前房间的灯
	private void getdevice() {
		// FLOOR holds rooms separated by semicolons with the room id in field 1. The matching
		// room's device string, keyed ROOM: plus room id plus host id, is split into records and
		// sorted by type into a_pl (PP) and a_spp (SPP); other types are ignored and the loop
		// stops at the first matching room.
		String roombuf[] = SystemValue.DATA.FLOOR.get("FLOOR").split("\\;");
		for (int i = 0; i < roombuf.length; i++) {
			String a_room[] = roombuf[i].split("\\,");
			if (a_room[1].equals(roomid)) {
				String devicebuf[] = SystemValue.DATA.DEVICE.get(
						"ROOM:" + a_room[1] + SystemValue.HOST_ID).split("\\;");
				MyLog.d("得到灯的个数",SystemValue.DATA.DEVICE.get("ROOM:" + a_room[1] + SystemValue.HOST_ID));

				for (int j = 0; j < devicebuf.length; j++) {
					String a_device[] = devicebuf[j].split("\\,");// 得到设备的类型
					MyLog.d("a_device[0]", a_device[0]);
					if (a_device[0].equals("PP")) {
						MyLog.d("devicebuf[j]", devicebuf[j]);
						a_pl.add(devicebuf[j]);// 将开关灯的列表和地址放在数组中
					}else if (a_device[0].equals("SPP")) {
						a_spp.add(devicebuf[j]);
					}
				}
				break;
			}
		}

	}

	// 连接摄像头的操作
	public void startcammer() {
		// Reads the record for this surface and room from the camera map and saves it under cz
		// before starting, so the next onCreate can replay it through startcammer(String). The
		// admin test and serial matching follow the same rules as that method.
		cammer_map cammer = new cammer_map(String.valueOf(backsuface.getId()),roomid);
		String _s = cammer.readmap(String.valueOf(backsuface.getId()), roomid);
		MyLog.e("_s1*******************", _s);
		lenoven sharemap = new lenoven();
		sharemap.intoData(this, "cz", _s);
		if (!_s.equals("") && _s.indexOf("admin") != -1) {
			String a_device[] = _s.split("\\,");
			cameraexit = true;
			//连接摄像头的操作
			Connect_velribex velribex = new Connect_velribex(this,true,"czActivity",this);
			cammer_user=a_device[3];
			cammer_id=a_device[4];
			cammer_password=a_device[5];
			Toast.makeText(this, getResources().getString(R.string.Startingthecamera), 3000).show();
			velribex.connect(a_device[3],a_device[4],a_device[5]);
		}else if(!_s.equals("") && _s.indexOf("admin") == -1){
			String a_device[] = _s.split("\\,");
			Log.d("222222",a_device[4]);
			if (SystemValue.EZresult != null) {
				for (EZDeviceInfo deviceInfo : SystemValue.EZresult) {
					// 只有一个通道的
					if (deviceInfo.getCameraNum() == 1 && deviceInfo.getCameraInfoList() != null && deviceInfo.getCameraInfoList().size() == 1) {
						
						String EZnumber = deviceInfo.getDeviceSerial();
						if(a_device[4].equals(EZnumber))
						{
							cameraexit = true;
							backsuface.getBackground().setAlpha(0);
							EZCameraInfo cameraInfo = EZUtils.getCameraInfoFromDevice(deviceInfo, 0);
							ezPlayView = new EZPlayView(czActivity.this,backsuface);
							ezPlayView.startEZplay(deviceInfo,cameraInfo);
						}
					} else {
						String EZnumber = deviceInfo.getDeviceSerial();
						if(a_device[4].equals(EZnumber))
						{
							SelectCameraDialog selectCameraDialog = new SelectCameraDialog();
							selectCameraDialog.setEZDeviceInfo(deviceInfo);
							selectCameraDialog.setCameracontext(this);
							selectCameraDialog.show(getFragmentManager(),"onPlayClick");
						}
					}
				}
			}
		}
	}

	//关闭摄像头
	private void closecamera(){
		// Acts only while a camera is open. After confirmation both branches stop the native
		// stream, hide the video frame, restore the surface background, write 1 under cz and drop
		// this room's PP camera entry from the map file, so the next onCreate reads a map without
		// the entry and starts nothing. The first branch also stops EZ playback.
		if (cameraexit) {
			new AlertDialog.Builder(this)
					.setTitle(getResources().getString(R.string.Reminder))
					.setMessage(getResources().getString(R.string.Doyouwanttoclosethecamera))
					.setNegativeButton(getResources().getString(R.string.Cancel),null)
					.setPositiveButton(getResources().getString(R.string.OK),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									if (ezPlayView != null) {
										ezPlayView.stopRealPlay();
										NativeCaller.StopPPPPLivestream(cammer_id);
										NativeCaller.StopPPPP(cammer_id);
										fl.setVisibility(View.GONE);
										backsuface.getBackground().setAlpha(255);
										backsuface.setVisibility(View.VISIBLE);
										
										lenoven sharemap = new lenoven();
										sharemap.intoData(czActivity.this,"cz", "1");
										SystemValue.cameracameracz=false;
										cameraexit = false;
										deletcamerafile("PP");
									} else {
										NativeCaller.StopPPPPLivestream(cammer_id);
										NativeCaller.StopPPPP(cammer_id);
										fl.setVisibility(View.GONE);
										backsuface.getBackground().setAlpha(255);
										backsuface.setVisibility(View.VISIBLE);
										
										cameraexit = false;
										
										lenoven sharemap = new lenoven();
										sharemap.intoData(czActivity.this,"cz", "1");
										SystemValue.cameracameracz=false;
										deletcamerafile("PP");
									}
								}
							}).create().show();
		}
	
	
	}
	
	/**
	 * Rewrites the camera map file, named per host id when one is known, keeping every entry
	 * except those whose first field is the slot id for ptype and whose second field is this room.
	 * With slot id 10 and room r1, 10,r1,a;10,r2,b; becomes 10,r2,b;. Empty segments are dropped
	 * as well.
	 */
	private void deletcamerafile(String ptype){
		String _id="";
		String data="";
		FileUtil file;
		if(SystemValue.HOST_ID!=null){
			file = new FileUtil("nortavel", SystemValue.HOST_ID+"cammer_map.txt");
		}else{
			file = new FileUtil("nortavel", "cammer_map.txt");
		}
		 if(ptype.equals("PL")){
			 _id=SystemValue.PDCAMERAID;
		 }else if(ptype.equals("PW")){
			 _id=SystemValue.PWCAMERAID;
		 }else if(ptype.equals("PP")){
			 _id=SystemValue.PPCAMERAID;
		 }
		
		String buf[] =file.readGeneralFile().split(";") ;
		for(int i = 0 ;i < buf.length ;i++){
			if(!buf[i].equals("") &&(!buf[i].split("\\,")[0].equals(_id) || !buf[i].split("\\,")[1].equals(roomid))){
				data+=buf[i]+";";
			}
		}
		file.writeGeneralFile(data,false);
	}
	/**
	 * Collects every CAMERA or CAMERAEZ device of this room on the current host into records of
	 * surface id, room id, then device fields 4 to 7, each closed by a semicolon, and hands them
	 * to Choosecammer. Those four fields land at record positions 2 to 5, and startcammer reads
	 * user, id and password from positions 3 to 5. Unlike getdevice this also requires field 2 of
	 * the room to equal HOST_ID.
	 */
	private void chosecamera() {
		String _s="";
		String roombuf[] = SystemValue.DATA.FLOOR.get("FLOOR").split("\\;");
		for (int i = 0; i < roombuf.length; i++) {
			String a_room[] = roombuf[i].split("\\,");
			// 遍历所有,如果房间号和房间拖过来的号码一致则得到其他的电器
			if (a_room[1].equals(roomid)
					&& a_room[2].equals(SystemValue.HOST_ID)) {
				String devicebuf[] = SystemValue.DATA.DEVICE.get(
						"ROOM:" + a_room[1] + SystemValue.HOST_ID).split("\\;");
				for (int j = 0; j < devicebuf.length; j++) {
					String a_device[] = devicebuf[j].split("\\,");// 得到设备的类型
					if(a_device[0].equals("CAMERA") || a_device[0].equals("CAMERAEZ") ){
						_s+=String.valueOf(backsuface.getId())+","+roomid+","+a_device[4]+","+a_device[5]+","+a_device[6]+","+a_device[7]+";";
					}
				}
			}
		}
		//弹出选择摄像头的对话框
		Choosecammer cho=new Choosecammer("czActivity", this,_s,String.valueOf(backsuface.getId()),roomid);
		cho.show();
	}
	
	/**填充视频中的数据**/
	public void showcammer(){
		// Dismisses any open progress dialog, including the one from a double-tap reconnect, then
		// swaps the placeholder surface for the video frame and starts showCammer with the stored
		// user and id.
		if(pd!=null){
			pd.dismiss();
		}
		if(pg!=null){
			pg.dismiss();
		}
		fl.setVisibility(View.VISIBLE);
		 show =new showCammer(fl,this);
		 backsuface.setVisibility(View.GONE);
		show.showvidio(cammer_user, cammer_id);
	}

	/** 灯的列表 **/
	private class listpl extends BaseAdapter {// 灯

		@Override
		public int getCount() {
			return a_pl.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each row is inflated anew. The row id is 4000 plus the position for the long-click
			// handler, and the close and open buttons get 2*position and 2*position+1; position 2
			// gives ids 4 and 5, and onClick recovers the position by halving and the on/off value
			// as the id modulo 2.
			View view = inflater.inflate(R.layout.alight_pl, null);
			view.setId(position + delpl);
			view.setOnLongClickListener(new onlongclicked());
			String buf[] = a_pl.get(position).split("\\,");

			Button close = (Button) view.findViewById(R.id.close);
			Button open = (Button) view.findViewById(R.id.open);
			close.setOnClickListener(czActivity.this);
			close.setId(position * 2 + pl_minid);
			open.setOnClickListener(czActivity.this);
			open.setId(position * 2 + 1 + pl_minid);

			TextView lightname = (TextView) view.findViewById(R.id.lightname);
			// The stored name is turned back into display text with unicodetostr, the reverse of
			// the strtounicode used when renaming.
			lightname.setText(SystemValue.unicodetostr(buf[4]));
			return view;
		}
	}
	/** 特殊灯的列表 **/
	private class listspl extends BaseAdapter {

		@Override
		public int getCount() {
			MyLog.e("getCount()",String.valueOf(a_spp.size())) ;
			return a_spp.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MyLog.d("drawable_w******",String.valueOf(drawable_w));
			// SPP rows use the same layout with the row id offset to 5000 and the buttons to 2000,
			// so position 3 gets buttons 2006 and 2007. Its state button is kept in lightstate so
			// replies and pushes can repaint it later.
			View view = inflater.inflate(R.layout.alight_pl, null);
			view.setId(position + delspl);
			view.setOnLongClickListener(new onlongclicked());
			String buf[] = a_spp.get(position).split("\\,");

			Button close = (Button) view.findViewById(R.id.close);
			Button open = (Button) view.findViewById(R.id.open);
			lightstate[position] = (Button) view.findViewById(R.id.lightstates);
			close.setOnClickListener(czActivity.this);
			close.setId(position * 2 + spl_minid);
			open.setOnClickListener(czActivity.this);
			open.setId(position * 2 + 1 + spl_minid);
			
			// State is looked up under type,id, the key that getDeviceState and the push handler
			// write. A missing key and the value 0 both show the off icon; any other value shows
			// the on icon.
			String key=buf[0]+","+buf[1];
			if(SystemValue.DATA.DEVICESTATE.get(key)!=null){
				MyLog.e("灯的状态",SystemValue.DATA.DEVICESTATE.get(key));
				//需要对其进行状态的分析以此来得出灯的显示状态
				if(SystemValue.DATA.DEVICESTATE.get(key).equals("0")){
					//要设置背景关灯的时候
					Drawable d = getResources().getDrawable(R.drawable.nortavel_lightstate_off); 
					d.setBounds(0, 0, drawable_w/2, drawable_w/2);
					lightstate[position].setCompoundDrawables(null, null, null, d);
				}else {
					Drawable d = getResources().getDrawable(R.drawable.nortavel_lightstate_on); 
					d.setBounds(0, 0, drawable_w/2, drawable_w/2);
					lightstate[position].setCompoundDrawables(null, null, null, d);
				
				}
				
			}else{
				Drawable d = getResources().getDrawable(R.drawable.nortavel_lightstate_off); 
				d.setBounds(0, 0, drawable_w/2, drawable_w/2);
				lightstate[position].setCompoundDrawables(null, null, null, d);
			}
			
			TextView lightname = (TextView) view.findViewById(R.id.lightname);
			// For SPP the name sits in field 6, after fields 4 and 5, which changename also
			// resends unchanged.
			lightname.setText(SystemValue.unicodetostr(buf[6]));
			return view;
		}
	}

	private class onlongclicked implements View.OnLongClickListener {

		@Override
		public boolean onLongClick(final View view) {
			// A long press on a row offers delete or rename, but only while configuration mode is
			// on. The row id tells the list apart: 4000 to 4999 is a_pl, 5000 and above is a_spp,
			// so a_spp row 2 (id 5002) stores deletposition 102.
			if (!SystemValue.allowconfig) {// 配置模式是不是打开
				new AlertDialog.Builder(czActivity.this)
						.setTitle(getResources().getString(R.string.Reminder))
						.setMessage(getResources().getString(R.string.PleaseOpenConfigurationMode))
						.setNegativeButton(getResources().getString(R.string.Cancel),null)
						.setPositiveButton(getResources().getString(R.string.OK),null).create().show();
			} else {
				new AlertDialog.Builder(czActivity.this)
						.setTitle(getResources().getString(R.string.Reminder))
						.setMessage(getResources().getString(R.string.Chooseyouroperating))
						.setPositiveButton(getResources().getString(R.string.Delete),
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialogInterface,
											int which) {
										// The spinner is closed by the next reply of any kind in
										// RcvNetDataInterface.
										dialog.show();
										int id = view.getId();
										if (id >= delpl && id < delspl) {//判断是否在灯的控制操作的范围内
											String[] buf = a_pl.get(id - delpl).split("\\,");
											deletposition=id - delpl;
											deldata=a_pl.get(id - delpl);
											
											// Only the device id in field 1 is sent; the answer is
											// handled in the DEL branch of the reply handler.
											http.GET(SystemValue.Encode(
															SystemValue.channelId,
															SystemValue.HOST_ID,
															SystemValue.data("DEL","PP", buf[1]),
															SystemValue.GetType,
															SystemValue.NORMOLTIMEOUT,
															czActivity.this));
										}else
										if(id >=delspl){
											String[] buf = a_spp.get(id - delspl).split("\\,");
											deldata=a_spp.get(id - delspl);
											deletposition=id - delspl+100;
											// The SPP id is remembered so DELDRE can drop the
											// matching SRE_LIST entry once the host confirms the
											// delete.
											delsreid=buf[1];
											http.GET(SystemValue.Encode(
													SystemValue.channelId,
													SystemValue.HOST_ID,
													SystemValue.data("DEL","SPP", buf[1]),
													SystemValue.GetType,
													SystemValue.NORMOLTIMEOUT,
													czActivity.this));
										}
									}
								}).setNegativeButton(getResources().getString(R.string.ReName),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialogInterface,
											int which) {
										int id = view.getId();
										// The row view is kept so the ADD reply can update its
										// name label in place without rebuilding the list.
										changenameview=view;
										if (id >= delpl && id < delspl) {
											String[] buf = a_pl.get(id - delpl).split("\\,");
											changenameString=a_pl.get(id - delpl);
										}else
										if(id >=delspl){
											String[] buf = a_spp.get(id - delspl).split("\\,");
											changenameString=a_spp.get(id - delspl);
										}
										
										
										
										// 自定义一个EditView弹出框出来，然后可以写名称
										Add_315device adddialog = new Add_315device( czActivity.this,czActivity.this, getResources().getString(R.string.PleaseEntertheNameofDevice),changenameString,"cz_Activity");
										adddialog.setCanceledOnTouchOutside(false);
										adddialog.show();

									}
								}).create().show();
			}
			return false;
		}

	}

	/**
	 * Name typed by the user, put on the row label once the ADD reply succeeds.
	 */
	private String  newnamestringg;
	/** 修改设备的名字 **/
	public void changename( String newname,String changedata) {
		// An empty record does nothing. Otherwise it sends ADD with the device id, 1, the room and
		// the name as strtounicode output, and rebuilds changenameString as the record the room
		// string should hold after the rename; the ADD reply swaps it in by matching type and id.
		// SPP requests also carry fields 4 and 5 of the old record.
		if (!changedata.equals("")) {

			dialog.show();
			newnamestringg=newname;
			String[] buf = changedata.split(",");
			if (buf[0].equals("PP")) {
				http.GET(SystemValue.Encode(
								SystemValue.channelId,
								SystemValue.HOST_ID,
								SystemValue.data("ADD","PP", buf[1], "1",roomid,SystemValue.strtounicode(newname)),
								SystemValue.GetType,SystemValue.NORMOLTIMEOUT,this));
								changenameString=SystemValue.data("PP", buf[1], SystemValue.HOST_ID, roomid, SystemValue.strtounicode(newname));
				
			} else if (buf[0].equals("SPP")) {
								http.GET(
										SystemValue.Encode(
												SystemValue.channelId, SystemValue.HOST_ID, SystemValue
														.data("ADD","SPP", "" + buf[1], "1",roomid,buf[4], buf[5],SystemValue.strtounicode(newname)),
												SystemValue.GetType, SystemValue.NORMOLTIMEOUT,
												this));
								changenameString = SystemValue
										.data("SPP", buf[1], SystemValue.HOST_ID,
												roomid, buf[4], buf[5],
												SystemValue.strtounicode(newname));

			}

		}
	}

	/** onActivityResult()是在启动AnotherActivity 返回执行的函数 **/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{

		// Any child returning result code 1 closes this screen too; other result codes are
		// ignored.
		switch (resultCode) {
		case 1:
			this.finish();
			break;

		default:
			break;
		}
	}

	// 灯的开关点击操作
	@Override
	public void onClick(View v) {
		// The back button is handled by the switch, while light buttons fall through to the id
		// range checks below.
		switch (v.getId()) {//
		case R.id.czback:
			this.finish();// 返回上一个界面
			break;
		}
		// PP example: id 5 gives position 5/2 = 2 and value 5%2 = 1 in the CONTROL request.
		if (v.getId() <= pl_maxid && v.getId() >= pl_minid) {//点击操作要在规定的数目范围之内
			String[] buf = a_pl.get(v.getId() / 2).split("\\,");
			http.GET(SystemValue.Encode(
					SystemValue.channelId, SystemValue.HOST_ID, SystemValue
							.data("CONTROL","PP", buf[1], "" + v.getId()
									% 2), SystemValue.GetType,
					SystemValue.NORMOLTIMEOUT, this));
			Toast.makeText(this, getResources().getString(R.string.Doingpleasewait), 1000).show();
		} else if (v.getId() <= spl_maxid && v.getId() >= spl_minid) {
			// SPP ids are shifted back by 2000 before halving, so id 2007 gives position 3; the
			// parity is unchanged because 2000 is even.
			String[] buf = a_spp.get((v.getId() - spl_minid) / 2).split("\\,");
			http.GET(SystemValue.Encode(
					SystemValue.channelId, SystemValue.HOST_ID, SystemValue
							.data("CONTROL","SPP", buf[1], "" + v.getId()
									% 2), SystemValue.GetType,
					SystemValue.NORMOLTIMEOUT, this));
			Toast.makeText(this, getResources().getString(R.string.Doingpleasewait), 500).show();
			// The requested state is remembered per device id, because the SPP CONTROL reply
			// repaints the icon from sx_map rather than from its own fields.
			if (v.getId() % 2 == 0) {
				sx_map.put(buf[1], "off");
			} else if (v.getId() % 2 == 1) {
				sx_map.put(buf[1], "on");
			}
		}
	}

	/**
	 * Last on or off requested for each SPP device id, written in onClick and read by the CONTROL
	 * reply.
	 */
	private HashMap<String, String> sx_map = new HashMap<String, String>();
	private String baidu_mes="";
	@Override
	public void PushclassInterface(String buf) {

		if (buf != null) {
			MyLog.d("buf", "=" + buf);
			MyLog.i("key", "push:" + buf);
			// Only text that starts as JSON is parsed; a parse failure leaves hostid empty and the
			// message empty.
			if (buf.indexOf("{") == 0) {
				String message, hostid;
				try {
					JSONObject customJson = new JSONObject(buf);
					message = customJson.getString("message");
					hostid = customJson.getString("hostid");
				} catch (JSONException e) {
					message = "";
					hostid="";
				}
				if (hostid.equals(SystemValue.HOST_ID)) {
					//拿到设备的数据，开始刷新状态
					String str[] = message.split("\\,");
					// Only four-field SPP messages are handled, with the device id in field 2 and
					// the state in field 3. The first matching row gets the on, off or error icon,
					// and DEVICESTATE is updated so rows built later show the same state.
					if(str.length==4 && str[1].equals("SPP")){
						for(int i=0;i<a_spp.size();i++){
							String spl[]=a_spp.get(i).split("\\,");
							if(spl[1].equals(str[2])){
								if("1".equals(str[3])){//"1","0","2" 开，关，异常
									Drawable d = getResources().getDrawable(R.drawable.nortavel_lightstate_on); 
									d.setBounds(0, 0, drawable_w/2, drawable_w/2);
									if(lightstate[i]!=null){
										lightstate[i].setCompoundDrawables(null, null, null, d);
									}
								}else if("0".equals(str[3])) {
									Drawable d = getResources().getDrawable(R.drawable.nortavel_lightstate_off); 
									d.setBounds(0, 0, drawable_w/2, drawable_w/2);
									if(lightstate[i]!=null){
										lightstate[i].setCompoundDrawables(null, null, null, d);
									}
								}else if("2".equals(str[3]))
								{
									Drawable d = getResources().getDrawable(R.drawable.nortavel_lightstate_error); 
									d.setBounds(0, 0, drawable_w/2, drawable_w/2);
									if(lightstate[i]!=null){
										lightstate[i].setCompoundDrawables(null, null, null, d);
									}
								}
								
								String key=str[1]+","+str[2];
								SystemValue.DATA.DEVICESTATE.remove(key);
								SystemValue.DATA.DEVICESTATE.put(key, str[3]);//更新状态
								break;
							}
						}
					}
					
				}

			}
		}

	}

	@Override
	public void RcvNetDataInterface(String buf) {
		// Handles every reply to requests sent through http. Any reply closes the spinner and text
		// that is not JSON does nothing more. With code 0 the data field is split on commas and
		// its first field picks the branch; code 3 passes msg to SHOWRELAND; other codes show
		// nothing.
		if (buf != null) {

			if(dialog != null)
			{dialog.dismiss();}

			if (buf.indexOf("{") != 0) {

			} else {

				String code, msg, data;
				try {
					JSONObject customJson = new JSONObject(buf);
					code = customJson.getString("code");
					msg = customJson.getString("msg");
					data = customJson.getString("data");
				} catch (JSONException e) {
					// A body that fails to parse ends up with an empty code, so none of the
					// branches below runs.
					code = "";
					msg = "未知错误";
					data = "";
				}
				if (code.equals("0")) {
					String _buf[] = data.split("\\,");
					if (_buf[0].equals("CONTROL")) {// 控制操作的返回
						
						// For SPP the icon follows sx_map, the state requested in onClick, and
						// only OK in field 3 brings a success toast.
						if(_buf[1].equals("SPP")){
							for(int i=0;i<a_spp.size();i++){
								String spl[]=a_spp.get(i).split("\\,");
								
								if(spl[1].equals(_buf[2])){
									
									if(sx_map.get(spl[1]).equals("on")){
										Drawable d = getResources().getDrawable(R.drawable.nortavel_lightstate_on); 
										d.setBounds(0, 0, drawable_w/2, drawable_w/2);
										lightstate[i].setCompoundDrawables(null, null, null, d);
										
									}else if(sx_map.get(spl[1]).equals("off")){
										Drawable d = getResources().getDrawable(R.drawable.nortavel_lightstate_off); 
										d.setBounds(0, 0, drawable_w/2, drawable_w/2);
										lightstate[i].setCompoundDrawables(null, null, null, d);
									}
									
									String s=_buf[1]+","+_buf[2];
									if(_buf[3].equals("OK")){
										Toast.makeText(this, getResources().getString(R.string.Theoperationsuccessful), 2000).show();
									}
									
									break;
								}
							}
						}else{
							// Other CONTROL replies come either as two fields ending in OK or
							// ERROR, or longer with the result in field 3.
							if (_buf.length == 2) {
								if (_buf[1].equals("OK"))
									Toast.makeText(this, getResources().getString(R.string.Theoperationsuccessful), 2000).show();
								else if (_buf[1].equals("ERROR")) {
									Toast.makeText(this, getResources().getString(R.string.Theoperationfailure), 2000).show();
								}
							} else {
								if (_buf[3].equals("OK")) {
									Toast.makeText(this, getResources().getString(R.string.Theoperationsuccessful), 2000).show();
								}
							}
						}
						
					} else if (_buf[0].equals("READ")) {
						
						// Paging: a reply of three fields just requests page field 2 plus one; a
						// longer reply without OVER in field 3 applies its states and then
						// requests the next page. OVER in field 3 ends the chain.
						if(_buf.length==3){
							int page=Integer.parseInt(_buf[2])+1;
							getstade(page);
						}else if(_buf.length>3 && !_buf[3].equals("OVER")){
							if(_buf[1].equals("STATEBASE")){
								// The device records sit inside double quotes in the data, so
								// getdatabase pulls them out as a semicolon list before
								// getDeviceState stores them.
								String str=getdatabase(data,"\"");
								getDeviceState(str);
								
								MyLog.e("再次得到数据库中灯的状态","*****************");
								MyLog.e("数据库str",str);
								String buff[]=str.split(";");
								for(int ii=0;ii<buff.length;ii++){
									String bufff[]=buff[ii].split("\\,");
									MyLog.e("**buff[ii]***",buff[ii]);
									if(bufff[0].equals("SPP")){
										for(int i=0;i<a_spp.size();i++){
											String spl[]=a_spp.get(i).split("\\,");
											MyLog.e("a_spl.get(i)",a_spp.get(i));
											// Only SPP records of exactly five fields whose id is
											// in this room repaint an icon; field 4 holds the
											// state.
											if(bufff.length==5 && spl[1].equals(bufff[1])){
												if(bufff.length>=5){
													//"1","0","2" 开，关，异常
													if("1".equals(bufff[4])){
														Drawable d = getResources().getDrawable(R.drawable.nortavel_lightstate_on); 
														d.setBounds(0, 0, drawable_w/2, drawable_w/2);
														if(lightstate[i]!=null){
															lightstate[i].setCompoundDrawables(null, null, null, d);
														}
														
													}else if("0".equals(bufff[4])) {
														Drawable d = getResources().getDrawable(R.drawable.nortavel_lightstate_off); 
														d.setBounds(0, 0, drawable_w/2, drawable_w/2);
														if(lightstate[i]!=null){
															lightstate[i].setCompoundDrawables(null, null, null, d);
														}
													}else if("2".equals(bufff[4]))
													{
														Drawable d = getResources().getDrawable(R.drawable.nortavel_lightstate_error); 
														d.setBounds(0, 0, drawable_w/2, drawable_w/2);
														if(lightstate[i]!=null){
															lightstate[i].setCompoundDrawables(null, null, null, d);
														}
													}
												}else{
													Drawable d = getResources().getDrawable(R.drawable.nortavel_lightstate_error); 
													d.setBounds(0, 0, drawable_w/2, drawable_w/2);
													if(lightstate[i]!=null){
														lightstate[i].setCompoundDrawables(null, null, null, d);
													}
												}
											}
										}
									}
								}
								int page=Integer.parseInt(_buf[2])+1;
								getstade(page);
							}
						}

					} else if (_buf[0].equals("DEL")) {
						//设备移除,刷新整个房间的数据
						
						if (_buf[2].equals("OK")) {
							// On success the entry is removed, the adapter refreshed and the
							// ListView height reset to rows times 60 dp, since the height was
							// fixed when the list was added.
							final int h = DensityUtil.dip2px(this, 60);
							// deletposition below 100 is a PP index and 100 to 199 an SPP index
							// plus 100, as set by the long-click handler.
							if (deletposition < 100) {
								a_pl.remove(deletposition);
								pladapter.notifyDataSetChanged();
								
								ViewGroup.LayoutParams params = PLlist.getLayoutParams();
								params.height = a_pl.size()*h;
								PLlist.setLayoutParams(params);
							} else if (100 <= deletposition && deletposition < 200) {
								a_spp.remove(deletposition - 100);// 因为id设置了偏移量所以得减掉
								spladapter.notifyDataSetChanged();
								DELDRE();
								ViewGroup.LayoutParams params = SPLlist.getLayoutParams();
								params.height = a_spp.size()*h;
								SPLlist.setLayoutParams(params);
							} 
							// The removed record is cut out of the room's device string and the
							// empty segments left behind are dropped: PP,1,a;PP,2,b;SPP,3,c
							// without PP,2,b becomes PP,1,a;SPP,3,c.
							String s =SystemValue.DATA.DEVICE.get("ROOM:" + roomid + SystemValue.HOST_ID);
							s=s.replace(deldata, "");
							String lastdata="";
							String buff[]=s.split(";");
							for(int i=0;i<buff.length;i++){
								if(!buff[i].equals("")){
									if(lastdata.equals("")){
										lastdata=buff[i];
									}else {
										lastdata=lastdata+";"+buff[i];
									}
								}
							}
							SystemValue.DATA.DEVICE.put("ROOM:" + roomid + SystemValue.HOST_ID, lastdata);
							MyLog.e("SystemValue.DATA.DEVICE.get2",SystemValue.DATA.DEVICE.get("ROOM:" + roomid + SystemValue.HOST_ID));
							//重新读设备状态
							getstade(1);
							
							Toast.makeText(this, getResources().getString(R.string.Theoperationsuccessful), Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(this, getResources().getString(R.string.Theoperationfailure), Toast.LENGTH_SHORT).show();
						}
					} else if (_buf[0].equals("ADD")) {// 改名字后本地的更新
						
						if (_buf[2].equals("OK")) {
							//更新本地的device数据
							String value = SystemValue.DATA.DEVICE.get("ROOM:" + roomid + SystemValue.HOST_ID);
							
							// The room string entry with the same type and id as changenameString
							// is replaced by it, then the matching list entry and the kept row
							// label are updated. The list match compares against the old entry
							// text, so it finds the row only while a_pl or a_spp still hold the
							// same string as DATA.DEVICE.
							String valuebuf[]=value.split(";");
							String changeroombuf[]=changenameString.split(",");
							for(int i=0;i<valuebuf.length;i++){
								String devicebuf[]=valuebuf[i].split(",");
								MyLog.d("valuebuf[i]", valuebuf[i]);
								MyLog.d("changeroombuf", changenameString);
								if(devicebuf[0].equals(changeroombuf[0]) && devicebuf[1].equals(changeroombuf[1])){
									value=value.replace(valuebuf[i], changenameString);
									SystemValue.DATA.DEVICE.put("ROOM:" + roomid + SystemValue.HOST_ID, value);
									if(_buf[1].equals("PP")){//灯
										int length = a_pl.size();
										for (int ii = 0; ii < length; ii++) {
											String a_splString = a_pl.get(ii);
											//此时的a_splString还是用户没有添加之前点击的值
											if (a_splString.equals(valuebuf[i])) {
												a_pl.set(ii, changenameString);
												TextView text = (TextView)changenameview.findViewById(R.id.lightname); 
												text.setText(newnamestringg);//
												break;
											}
										}
									}else if(_buf[1].equals("SPP")){
										// SRE_LIST is updated first so it carries the renamed
										// record as well.
										changeSRE();
										int length = a_spp.size();
										for (int ii = 0; ii < length; ii++) {
											String a_demString = a_spp.get(ii);
											if (a_demString.equals(valuebuf[i])) {
												a_spp.set(ii, changenameString);
												
												TextView text = (TextView)changenameview.findViewById(R.id.lightname); 
												text.setText(newnamestringg);
												break;
											}
										}
									} 
									Toast.makeText(this, getResources().getString(R.string.Theoperationsuccessful), 3000).show();
									break;
								}
							}
							
						}else
						{
							Toast.makeText(this, getResources().getString(R.string.Theoperationfailure), 3000).show();
						}
						
					}else {
						Toast.makeText(this, getResources().getString(R.string.Theoperationfailure), 2000).show();
					}
				}else if (code.equals("3")){
					SystemValue.SHOWRELAND(this, msg);
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Leaving the screen unregisters the push receiver, closes the reconnect dialog and stops
		// both kinds of playback; the native stop calls run even when no camera was opened, with
		// cammer_id empty.
		NortavelIntentService.clearPushInterface(this);
		if (pg != null) {//销毁圈圈
			pg.dismiss();
		}
		if (ezPlayView != null) {
			ezPlayView.stopRealPlay();
		}
		NativeCaller.StopPPPPLivestream(cammer_id);
		NativeCaller.StopPPPP(cammer_id);
	}
	
	/**
	 * Returns the text between pairs of reg characters joined by semicolons. With data
	 * READ,STATEBASE,1,"SPP,5,a,b,1","PP,3,c,d,0" and a double quote as reg, the split gives four
	 * pieces, pieces 1 and 3 are taken, and the result is SPP,5,a,b,1;PP,3,c,d,0. No reg in data,
	 * or fewer than two pieces, gives an empty string.
	 */
	private String getdatabase(String data,String reg){
		String data_return="";
		if(data.indexOf(reg)==-1){
			data_return="";
		}else { 
			String databuf[]=data.split(reg);
			if(databuf.length<2){
				data_return="";
			}else {
				for(int i=0;i<=databuf.length-2;i=i+2){
					if(i<databuf.length-2)
					data_return=data_return+databuf[i+1]+";";
					else data_return=data_return+databuf[i+1];
				}
			}
		} 
		return data_return;
	}
	
	/**
	 * Stores field 4 of each record under type,id in DEVICESTATE, so SPP,5,a,b,1 stores 1 under
	 * SPP,5. Records with fewer than five fields are skipped, and an empty string changes nothing.
	 */
	private void getDeviceState(String str){
		if(str.length()==0){
			return ;
		}else {
			String _buf[]=str.split("\\;");
			for(int i=0;i<_buf.length;i++){
				String a_device[]=_buf[i].split("\\,");
				if(a_device.length<5){
					continue;
				} 
				String key=a_device[0]+","+a_device[1];
				String value=a_device[4];
				if(SystemValue.DATA.DEVICESTATE.get(key)!=null){
					SystemValue.DATA.DEVICESTATE.remove(key);
					SystemValue.DATA.DEVICESTATE.put(key, value);
				}else{
					SystemValue.DATA.DEVICESTATE.put(key, value);
				}
			}
		}
	}
	

	@Override
	public void onBackPressed() {
		
		// Back stops the native stream, sends the finish broadcast and releases the video helper
		// before closing, the same teardown the double tap does before reconnecting.
		NativeCaller.StopPPPPLivestream(cammer_id);
		NativeCaller.StopPPPP(cammer_id);
		// 在结束之前发送了一个通知给上个界面
		Intent serviceIntent = new Intent("finish");
		sendBroadcast(serviceIntent);
		
		if(show!=null){
			show.onDestroy();
		}
		
		this.finish();
	}
	

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		MobclickAgent.onResume(this);
		// The app language is applied again on every resume.
		SystemValue.Changelanuage(this);
	}
	
	/**
	 * Record the room string should hold after a rename: set when the rename dialog opens,
	 * replaced in changename, and read by the ADD reply and changeSRE.
	 */
	private String changenameString;
	private String delsreid;
	
	/**
	 * Removes the first SRE_LIST entry whose field 1 is the deleted SPP id and whose field 2 is
	 * the current host; it runs only after a confirmed SPP delete.
	 */
	private void DELDRE(){
		//移除了某个设备
		int size = SystemValue.DATA.SRE_LIST.size();
		String[] data;
		for (int i = 0; i < size; i++) {
			data = SystemValue.DATA.SRE_LIST.get(i).split(",");
			if (data[1].equals(delsreid)&& data[2].equals(SystemValue.HOST_ID)) {
				SystemValue.DATA.SRE_LIST.remove(i);
				break;
			}
		}
	}
	
	/**
	 * Replaces the first SRE_LIST entry whose fields 1 and 2 match those of changenameString with
	 * the whole new record.
	 */
	private void changeSRE(){
		//更新了某个设备
		String[] newdatabuf = changenameString.split(",");
		int size = SystemValue.DATA.SRE_LIST.size();
		String[] data;
		for (int i = 0; i < size; i++) {
			data = SystemValue.DATA.SRE_LIST.get(i).split(",");
			if (newdatabuf[1].equals(data[1])&& newdatabuf[2].equals(data[2])) {
				SystemValue.DATA.SRE_LIST.set(i, changenameString);
				break;
			}
		}
	}
	
	/** 实现双击功能 **/
	private class onDoubleClick implements android.view.View.OnClickListener {

		@Override
		public void onClick(View v) {
			mcount++;
			// The first tap starts a 500 ms window, and a delayed task clears the count when
			// it ends. A second tap inside the window switches to the reconnect path below.
			if (mcount == 1) {
				mfirClick = System.currentTimeMillis();
				final long start = mfirClick;
				v.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Only the task posted by the tap that set this mfirClick may reset the
						// count; a later first tap has a different start time.
						if (mfirClick == start) {
							 mcount=0;
							 mfirClick=  0L;
						}
					}

				}, 500);
			} else {
				msecClick = System.currentTimeMillis();

				if (msecClick - mfirClick < 500) {
					
					// This dialog stays up until showcammer or onDestroy dismisses it.
					pg = new ProgressDialog(czActivity.this);
					pg.setMessage(getResources().getString(R.string.Processing));
					pg.show();
					
					NativeCaller.StopPPPPLivestream(cammer_id);
					NativeCaller.StopPPPP(cammer_id);
					
					if(show!=null){
						// 在结束之前发送了一个通知给上个界面
						Intent serviceIntent = new Intent("finish");
						sendBroadcast(serviceIntent);
						
						show.onDestroy();
					}
					
					// Saved to the statics so the screen can recover its room and title if it is
					// started again without extras.
					cz_roomname=roomname.getText().toString();
					cz_roomid=roomid;
					Connect_velribex connectipcamer = new Connect_velribex(czActivity.this,false,"czActivity",czActivity.this);
					connectipcamer.connect(cammer_user, cammer_id, cammer_password);

					mcount = 0;
					// With mfirClick set to 0 the pending reset task sees a changed start time and
					// does nothing.
					mfirClick = 0L;
					msecClick = 0L;
				}
			}
		}
	}
	
	/**
	 * One button toggles the camera: without an open camera it asks to add one and sets
	 * cameracameracz before showing the camera list; with one open it goes to closecamera, which
	 * clears that flag again.
	 */
	private class addcamerabtn implements android.view.View.OnClickListener{

		@Override
		public void onClick(View v) {
			//是否在打开摄像头需要做处理。
			if (!cameraexit) {
				new AlertDialog.Builder(czActivity.this)
						.setTitle(getResources().getString(R.string.Reminder))
						.setMessage(
								getResources().getString(R.string.Doyouwanttoaddacamera))
						.setNegativeButton(
								getResources().getString(R.string.Cancel), null)
						.setPositiveButton(
								getResources().getString(R.string.OK),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										SystemValue.cameracameracz = true;
										chosecamera();
									}
								}).create().show(); 
			} else {
				closecamera();
			}
		}
		
	}

}
