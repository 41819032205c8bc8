/*
 * Runs the home screen of a home-control client that talks to one or more hosts by GET requests
 * and keeps their rooms, devices, scenes and states in the shared SystemValue.DATA maps. At start
 * it reads from the main host, then from each child user's host, one request at a time: MAXID,
 * INF_HOST, DATABASE pages, optional SCENEBASE pages, STATEBASE and BINDBASE. Every reply returns
 * through RcvNetDataInterface, which moves ReadStep on and sends the next request. Rooms appear in
 * a gallery, and the selected room's device types fill a twelve-button grid. Add, register and
 * delete commands leave a pending record in roombuf or delbuf, and the matching OK reply merges it
 * into the maps.
 */
package nortavel.fest.panpan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.DALVOVEL.DataManager;
import com.cn.vellenia.ADD_IRQ;
import com.cn.vellenia.ADD_device;
import com.cn.vellenia.Add_315device;
import com.cn.vellenia.Add_Sxt;
import com.cn.vellenia.Chose_IRDA;
import com.cn.vellenia.Chose_device;
import com.nortavel.fest.Appdownload.DownloadManager;
import com.nortavel.fest.Appdownload.DownloadService;
import com.nortavel.fest.download.DownLoadFileTask;
import com.nortavel.fest.download.progress_view;
import com.nortavel.fest.nortavel.Getui.NortavelIntentService;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.milenor.nortavel.photo.GLFont;
import com.milenor.nortavel.photo.GalleryFlow;
import com.milenor.nortavel.photo.ImageAdapter;
import com.milenor.nortavel.photo.PhotoUtil;
import com.milenor.nortavel.photo.mergeBitmap;
import com.milenor.nortavel.wifi.WifiTesterApp;
import com.umeng.analytics.MobclickAgent;
import com.videogo.exception.BaseException;
import com.videogo.util.Utils;
import nortavel.fest.panpan.cammer.Choosecammer;
import nortavel.fest.panpan.file.FileUtil;
import nortavel.fest.panpan.main.lenoven;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import vstc2.nativecaller.GetMemory;
import vstc2.nativecaller.HomePicture;
import vstc2.nativecaller.MyLog;

/**
 * The main screen handles network replies, push callbacks and download callbacks. All host
 * protocol replies are dispatched in RcvNetDataInterface.
 */
//主页面（第二ui）
public class MainActivity extends Activity implements View.OnClickListener ,
		RcvNetData.RcvNetDataclass,NortavelIntentService.Pushclass,DownLoadFileTask.DownLoadclass {
	public static String EZRoomid;
	public static final int KTID = 2;
	public static final int PDID = 1;
	public static final int PWID = 4;
	public static final int TVID = 3;
	/**
	 * Public static copy of the room id picked last in getdevice, kept beside the private roomID.
	 */
	public static String chose_roomID = "";

	/**
	 * Number of non-empty child-user entries found in findView. Each finished host read calls
	 * ReadnextHost(--childcount), so it also serves as the index of the next child host to read.
	 */
	private int childcount = 0;
	/**
	 * Page or record number sent with DATABASE, STATEBASE, SCENEBASE and BINDBASE reads. Each
	 * stage resets it to 1, and the replies move it forward.
	 */
	private int ReadDatabaseCount;

	/**
	 * Square icon size for the grid buttons, one twelfth of SystemValue.Window_H for both sides.
	 */
	private int drawable_h, drawable_w;
	/**
	 * Index, within the ';'-split FLOOR string, of the room now shown. Replies that change devices
	 * call getdevice(onclick_id) to redraw the grid for that room.
	 */
	public static int onclick_id;
 
	/**
	 * Child-user entries of the form "user,password,hostId", read from the CHILDUSER preferences
	 * in findView and walked backwards by ReadnextHost.
	 */
	private List<String> childuserlist = new ArrayList<String>();
 
	/**
	 * Id of the selected room (field 1 of a FLOOR record). With the host id it forms the
	 * "ROOM:"+roomID+HOST_ID key that every per-room map uses.
	 */
	private String roomID;
	private String muristring;
	/**
	 * Path of the room picture saved from the camera or gallery. ADD ROOM OK and changeroompicture
	 * write it into roompicture.txt and then set it back to null.
	 */
	private String picturenameString;
	/**
	 * Spinner shown while longclickDialog deletes devices. handler message 1 dismisses it.
	 */
	private ProgressDialog alert;
	/**
	 * Spinner for smart-device registration. It closes on a START or OK reply, or after 35 seconds
	 * through addpddmiss.
	 */
	private ProgressDialog adddevicepd;
	/**
	 * Spinner for transponder operations. REGISTER M_SIRDA START replaces it with a new dialog, so
	 * dismiss calls reach whichever one is current.
	 */
	private ProgressDialog hongwai_pd;
	/**
	 * Set while INF_HOST is handled when scene data must be fetched again. After the DATABASE
	 * stage it decides between the SCENEBASE and the STATEBASE step.
	 */
	private boolean readscene = false;

	private Button main, set, watch, safe;

	private SharedPreferences childusershare;

	private LayoutInflater inflater;

	/**
	 * delbuf holds "type,id" of the last DEL sent, for the DEL OK reply. roombuf holds the local
	 * form of the record being added, which the matching OK reply merges into the maps.
	 */
	private String delbuf, roombuf;
	/**
	 * True when a camera or gallery result should replace the selected room's picture. When false,
	 * the result starts the add-room dialog instead.
	 */
	private boolean changepicture = false;

	private static mainInterface mainclass;
 
	/**
	 * Only request channel of this screen. onCreate sets this activity as its reply interface, so
	 * every answer arrives in RcvNetDataInterface.
	 */
	private RcvNetData http;
 
	/**
	 * camerafile is created on first use in checkmapcamera. roompicturefile stores the
	 * "galleryPosition,roomIndex;" map that getroom writes and the gallery listeners read.
	 */
	private FileUtil camerafile, roompicturefile; 
 

	/**
	 * Plain picture per room. room_imagess below holds the same picture joined with a caption.
	 * getroom sizes both arrays to 100, so at most 100 rooms fit.
	 */
	private Bitmap[] room_images;
	private Bitmap [] room_imagess;
	private String[] room_name;
	private TextView[] roomName;
	private GalleryFlow galleryFlow;
	/** Keeps the lock screen off for the update installer shown with the screen off; back on at onResume. */
	private KeyguardManager.KeyguardLock kl;
	/**
	 * Room tile size, set in getroom to half the screen width and one seventh of the screen
	 * height.
	 */
	public static int bitmapwith, bitmapheigth;
	private LinearLayout main_LinearLayout;
	/**
	 * Number of room tiles filled by getroom, passed to the ImageAdapter with the 100-slot array.
	 */
	private int bitmaplength;
	private LinearLayout top_linearlayout;
	private RelativeLayout relative;
 

	/**
	 * Current stage of the read chain. Once it is ReadOver, failure replies only show a toast and
	 * no longer move the chain to the next host.
	 */
	private StepAction ReadStep;
	/**
	 * Stages of the startup read. Login is set before a child host's LOGIN request, and ReadOver
	 * when a host's read ends or is abandoned.
	 */
	private enum StepAction{
		Login, Wait, ReadMAXID, ReadInfor, ReadDatabaseStep, ReadSCENEBASEStep, ReadStateStep, ReadBINDStep,ReadOver
	}

	/**
	 * Callback type kept by setownInterface in the static mainclass field.
	 */
	public interface mainInterface {
		void Mainactivity(int p0, String p1);
	}
 
	/**
	 * Twelve grid buttons. getdevice rewrites their ids to device codes 1001-1012, 1010 marks the
	 * add button, and initgridid resets them to 100000. onClick and LongclickListener route on
	 * these ids.
	 */
	private Button grid1;
	private Button grid2;
	private Button grid3;
	private Button grid4;
	private Button grid5;
	private Button grid6;
	private Button grid7;
	private Button grid8;
	private Button grid9;
	private Button grid10;
	private Button grid11;
	private Button grid12;
	private ImageView addroom;
	private ImageView MainimageView1;
 
	private List<View> mListViews;
	/**
	 * Gallery tile highlighted last. roomclickid is its room index, used to put back the plain
	 * caption when another room is picked.
	 */
	private View beforeview;
	private int roomclickid;
 
	private DownLoadFileTask down;
	private progress_view download_progress;
	private RelativeLayout download_relativelayout;
 
	RelativeLayout RelativeLayoutbuf;
	/**
	 * Receiver registered in onCreate for the "guangbo" broadcast action.
	 */
	private suopingreceiver receiver;
	/**
	 * Number of non-JSON replies retried during startup. At readMaxtimes (3) the chain gives up on
	 * the current host, and ReadOverHandler later shows the "unable to get data" dialog.
	 */
	private int readtimes;
	private int readMaxtimes = 3;
	/**
	 * Pending deletions of AC or TV records whose field 4 is "1". Each DEL OK lowers this and the
	 * host's count in hongwaigeshumap by one.
	 */
	public static int delhongwaigeshu = 0;
	String downloadUrl = "";
	private DownloadManager downloadManager;
	/**
	 * Retries left for the update download. onFailure deletes the download folder and starts again
	 * until this reaches zero.
	 */
	private int downloadtimes = 3;
	private PopupWindow scenePopWindow;
	/**
	 * Camera fields from addsxt, kept until the ID_CHK OK reply lets addCamera send them.
	 */
	private Map<String, String> addcameramap =new HashMap<String, String>();

	/**
	 * "type,remaining,code" taken from a WIRE reply or push message. remaining counts down as each
	 * channel of a multi-channel device is named.
	 */
	private String ADDSmartType;
	/**
	 * One-based number of the channel being named, sent with the ADD request and used to pick the
	 * prompt text.
	 */
	private int smartindex;
	/**
	 * Id field sent with the default ADD STUS request after REGISTER M_IRDA OK. This class does
	 * not reassign it.
	 */
	private String id = "0";
	/**
	 * Lock and flag shared by the delete thread in longclickDialog and RcvNetDataInterface. The
	 * thread waits on object until a reply sets lock_flag.
	 */
	private Object object = new Object();
	private boolean lock_flag = false;
	/**
	 * Transponder id given to reg_irq. The REGISTER M_IRDA OK reply writes it to IQR.txt.
	 */
	private String p_IRQid = "";
	/**
	 * Last push message handled. A message equal to it is dropped and the field is cleared.
	 * Example: m, m, m arrive; the first is handled, the second dropped, and the third handled
	 * again.
	 */
	private String baidu_mes = "";
	/**
	 * While true, the polling threads keep sending READ WIRE. A pairing result clears it.
	 */
	private boolean readreport = true;
	/**
	 * Set once a WIRE reply has opened a naming dialog. Push messages are ignored while it is
	 * true.
	 */
	private boolean already_excel = false;
	/**
	 * True while a pairing report is awaited. It stops timeout toasts for the polling requests.
	 */
	private boolean isreporttime = false;
	private String hongwai_id = "";
	private String hongwai_name = "";
	/**
	 * The stamps from INF_HOST fields 10 and 11 are saved to time1.data and time2.data only when
	 * the DATABASE or SCENE read reaches OVER. A read that stops early therefore leaves the old
	 * stamp and is repeated next time.
	 */
	private boolean writetime1 = false;
	private boolean writetime2 = false;
	private String writetimestring1 = "";
	private String writetimestring2 = "";
	/**
	 * Host of the room shown last. onResume sets SystemValue.HOST_ID back to it.
	 */
	private String clickroomhostid = "";
	private String newroom = "";
	/**
	 * Set true by readover. While false, non-JSON replies count as startup failures and trigger
	 * retries.
	 */
	private boolean readwire = false;

	/**
	 * Redraws the grid of the selected room when an "ADDEZREFRESHBRODCAST" broadcast arrives.
	 */
	public class addEZrefreshReceive extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			getdevice(onclick_id);
		}
	}

	/**
	 * Tells the ADD ROOM reply whether to replace an existing record (rename) or append a new
	 * room.
	 */
	private boolean isChangeroomname = false;

	/**
	 * readover posts here once all hosts are read. It shows the failure dialog if retries ran out,
	 * builds the gallery and closes the spinner that onCreate opened.
	 */
	private Handler ReadOverHandler = new Handler() {
		@Override
		public void handleMessage(Message msg)
		{
			if (readtimes >= readMaxtimes) {
				new AlertDialog.Builder(MainActivity.this).setTitle(
						getResources().getString(R.string.Reminder))
						.setMessage(
						getResources().getString(R.string.Unabletogetdatapleasetryagainlater))
						.setPositiveButton(getResources().getString(R.string.OK), null)
						.setCancelable(false).create().show();
			}
			/** 获得主机信息结束 **/
			getroom();

			SystemValue.pd.dismiss();

		}
	};

	/**
	 * Brings worker-thread results to the UI thread: 1 ends a device delete, 2 closes pairing
	 * spinners after the timeout, 3 closes the add spinner, 10 reports a failed delete.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					initgridid();
					getdevice(onclick_id);
					Toast.makeText(MainActivity.this,
							getResources().getString(R.string.Deletesuccessful), 2000).show();
					alert.dismiss();
					break;
				case 2:
					if (hongwai_pd != null)
						hongwai_pd.dismiss();
					if (SystemValue.pdd != null)
						SystemValue.pdd.dismiss();
					break;
				case 3:
					if (adddevicepd != null)
						adddevicepd.dismiss();
					break;
				case 10:
					Toast.makeText(MainActivity.this,
							getResources().getString(R.string.Deletefailed), 2000).show();
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Receives download percentages as the message code and moves the circular progress view.
	 */
	Handler handle = new Handler() {
		@Override
		public void handleMessage(Message msg)
		{
			download_progress.setProgress(msg.what);
		}
	};

	public static int screenWidth, screenHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because window features cannot be requested after the
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题
		delhongwaigeshu = 0;
		readwire = false;
		// Lets this screen appear over the lock screen, turn the display on and dismiss a
		// non-secure keyguard.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		// Cleared so the first INF_HOST reply, from the main host, empties the cached maps before
		// new data is merged.
		alreadyreadmain = false;
 
		setContentView(R.layout.main);
		SysApplication.getInstance().addActivity(this);

		{
			SystemValue.mediaPlayer = MediaPlayer.create(MainActivity.this,
					R.raw.notification_001);
			findView();
			/**
			 * 视频广播
			 */
			addEZrefreshReceive addezrefreshReceive = new addEZrefreshReceive();
			IntentFilter addezintentfilter = new IntentFilter();
			addezintentfilter.addAction("ADDEZREFRESHBRODCAST");
			registerReceiver( addezrefreshReceive,addezintentfilter);

			receiver = new suopingreceiver();
			IntentFilter myIntentFilter = new IntentFilter();
			myIntentFilter.addAction("guangbo");
			registerReceiver(receiver, myIntentFilter);
			Utils.clearAllNotification(this);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
 
			inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			downloadUrl = SystemValue.app_downloadurl;
			MyLog.d("url", downloadUrl);

			{
				downloadManager = DownloadService.getDownloadManager(this);
			}
 
			// Square icons whose side is one twelfth of the stored window height.
			drawable_w = SystemValue.Window_H / 12;
			drawable_h = SystemValue.Window_H / 12;

			// The room-position map file is named per host when a host id is known.
			if (SystemValue.HOST_ID != null) {
				roompicturefile = new FileUtil("nortavel", SystemValue.HOST_ID
						+ "roompictureid.txt");
			} else {
				roompicturefile = new FileUtil("nortavel", "roompictureid.txt");
			}

			DataManager.CreateNewFolder(this,
					"/nortavel/" + SystemValue.HOST_ID);
			// Replies and push messages both come back to this activity, so these registrations
			// must happen before any request is sent.
			http = new RcvNetData();
			http.Interface(this);
            NortavelIntentService.setPushInterface(this);

			// Precedence makes this (host id set and non-empty) OR (no saved state). A fresh start
			// always loads; a restore with an empty host id goes to the else branch.
			if (SystemValue.HOST_ID != null
					&& !SystemValue.HOST_ID.equals("") ||
					savedInstanceState == null) {
				// After a language change the maps are already filled, so only the gallery is
				// rebuilt and no read chain starts.
				if (!SettingActivity.IsChangeLanuage) {
					// Fresh maps, then GetDatabase sends the first request. The spinner opened
					// below stays up until ReadOverHandler closes it.
					initmap();
					GetDatabase();

					SystemValue.pd = new ProgressDialog(this);
					SystemValue.pd
							.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					SystemValue.pd.setMessage(getResources().getString(R.string.PleaseWait));
					SystemValue.pd.show();
					SystemValue.pd.setCanceledOnTouchOutside(false);
				} else if (SettingActivity.IsChangeLanuage) {
					SettingActivity.IsChangeLanuage = false;
					getroom();
				}
				SystemValue.SetSharedPreferences(this); 
				GetMemory.displayBriefMemory(this);
			} else {
				if (SystemValue.pd != null)
					SystemValue.pd.dismiss();
				SystemValue.getSharedPreferences(this);
				Intent intent = new Intent();
				intent.setClass(this,StartActivity.class);
				startActivity(intent);
				this.finish();

				getlocaldata();
				getlocalscenedata();
				getroom();
			}
		}
	}

	/** Deletes the cached local files of the main user and of every child user. */
	private void deletlocalfile_new() {
		// Collects every stored user entry "user,password,hostId", child users first and the main
		// user last, so each host's cache can be removed.
		List<String> datalist = new ArrayList<String>();
		SharedPreferences share = getSharedPreferences(SystemValue.CHILDUSER + SystemValue.HOST_ID_main, 0);
		String data = share.getString(SystemValue.CHILDUSER, "");
		if (!data.equals("")) {
			String[] databuf = data.split(";");
			for (String s : databuf) {
				datalist.add(s);
			}
		}
		datalist.add(SystemValue.user_main + "," + SystemValue.password_main + "," + SystemValue.HOST_ID_main);
		for (String childlist : datalist) {
			String hostID = childlist.split(",")[2];
			// The scene icon preferences are not per host. They are cleared once for every entry,
			// with the same result each time.
			SharedPreferences icopreferences = getSharedPreferences(SystemValue.SCENEICO, 0);
			SharedPreferences.Editor editor = icopreferences.edit();
			editor.clear();
			editor.commit();
			FileUtil file1, file2, file3, file5;
			if (hostID != null) {
				file1 = new FileUtil("nortavel", hostID + "IQR.txt");
				file2 = new FileUtil("nortavel", hostID + "smsmessage.txt");
				file3 = new FileUtil("nortavel", hostID + "cammer_map.txt");
				file5 = new FileUtil("nortavel", hostID + "roompicture.txt");
			} else {
				file1 = new FileUtil("nortavel", "IQR.txt");
				file2 = new FileUtil("nortavel", "smsmessage.txt");
				file3 = new FileUtil("nortavel", "cammer_map.txt");
				file5 = new FileUtil("nortavel", "roompicture.txt");
			}
			// This file has no host prefix, so the same file is deleted on every pass.
			FileUtil file6 = new FileUtil("nortavel", "voicetoscenepp.txt");
			try {
				file1.deleteFileInSDCard();
				file2.deleteFileInSDCard();
				file3.deleteFileInSDCard();
				file5.deleteFileInSDCard();
				file6.deleteFileInSDCard();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Removes the per-host data folder that getlocaldata and getlocalscenedata read pages
			// from.
			DataManager.deleteFolderFile("/nortavel/" + hostID);
		}
	}


	private void initmap() {
		// New empty maps before a read chain, so counts, max ids and per-host permissions from a
		// previous session are not merged in.
		SystemValue.DATA.SRE_LIST = new ArrayList<String>();
		SystemValue.hongwaigeshumap = new HashMap<String, String>();
		SystemValue.MAXIDMAP = new HashMap<String, String>();
		SystemValue.CHILDUSEROPERATION = new HashMap<String, String>();

	}
 
	private View getView(String txt, int id)
	{
		// Inflates one icon tile and gives its image the id that onClick routes on.
		View view = inflater.inflate(R.layout.ico, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.ico);
		imageView.setId(id);
		imageView.setOnClickListener(this);
		TextView tv = (TextView) view.findViewById(R.id.name);
		tv.setText(txt);

		return view;
	}

	/**
	 * Rebuilds the room gallery from FLOOR. Each record "ROOM,roomId,hostId,name" gets a picture
	 * (custom if stored, default otherwise) with a caption. Gallery positions are stored in
	 * reverse order, and position 0 is then selected.
	 */
	public void getroom()
	{
		MyLog.d("test", "执行getroom方法");
		// Tile size is half the screen width and a seventh of its height. These static fields also
		// size images in other methods.
		bitmapwith = screenWidth / 2;
		bitmapheigth = screenHeight / 7;
		bitmaplength = 0;
		// Fixed 100-slot arrays. The loop below writes one slot per room.
		room_imagess = new Bitmap[100];
		room_images = new Bitmap[100];
		room_name = new String[100];

		String _picturedata = "";
		// With no FLOOR entry or an empty one there are no rooms. The grid is cleared and the
		// gallery hidden.
		if(SystemValue.DATA.FLOOR.get("FLOOR") == null){
			cleardeviceico();
			galleryFlow.setVisibility(View.GONE);
		}
		else if(SystemValue.DATA.FLOOR.get("FLOOR").equals("")){
			cleardeviceico();
			galleryFlow.setVisibility(View.GONE);
		}
		else {
			String[] roombuf = SystemValue.DATA.FLOOR.get("FLOOR").split(
					"\\;");
			MyLog.d("test", "房间信息" + SystemValue.DATA.FLOOR.get("FLOOR"));

			// A FLOOR string made only of separators yields an empty first part. No tiles are
			// built then, but the adapter below is still set.
			if (!roombuf[0].equals("")) {
				galleryFlow.setVisibility(View.VISIBLE);

				roomName = new TextView[roombuf.length];
				bitmaplength = roombuf.length;
				Log.d("roombuflength", String.valueOf(roombuf.length));
				int mpictureid = roombuf.length - 1;
				for (int i = 0; i < roombuf.length; i++) {
					FileUtil file;
					String[] a_roombuf = roombuf[i].split("\\,");
					// Switches SystemValue.HOST_ID to each room's host. After the loop it holds
					// the host of the last room, until getdevice sets it for the selected room.
					SystemValue.HOST_ID = a_roombuf[2];

					if (SystemValue.HOST_ID != null) {
						file = new FileUtil("nortavel", SystemValue.HOST_ID
								+ "roompicture.txt");
					} else {
						file = new FileUtil("nortavel", "roompicture.txt");
					}
					// roompicture.txt holds "roomId,path;" entries for this host. An empty read
					// gives one empty part, which never matches a room id.
					String _picturepathString = file.readGeneralFile();
					String[] _path = _picturepathString.split(";");
					// Default picture chosen by the room's position through HomePicture.
					Drawable drawable = getResources().getDrawable(
							HomePicture.getpicture(i));
					room_images[i] = ((BitmapDrawable) drawable).getBitmap();
					room_images[i] = PhotoUtil.zoomImg(room_images[i],
							bitmapwith, bitmapheigth);
					MyLog.d("room_images[i]*********", room_images[i]
							.getWidth()
							+ "  "
							+ room_images[i].getHeight());

					// A stored path replaces the default only if the file exists, so a missing
					// file or a path written as "null" keeps the default. The thumbnail is cut to
					// exactly the tile size.
					for (int j = 0; j < _path.length; j++) {
						if (a_roombuf[1].equals(_path[j].split("\\,")[0])) {

							String _pString = _path[j].split("\\,")[1];

							if (new File(_pString).exists()) {

								Bitmap bm = PhotoUtil.getImageThumbnail(_pString,
										bitmapwith, bitmapheigth);

								bm = Bitmap
										.createBitmap(bm, 0, 0, bitmapwith,bitmapheigth);
								room_images[i] = bm;
							}
						}
					}

					MyLog.e("roombuf[i]", roombuf[i]);
					Log.d("roombuf_name", a_roombuf[3]);
					// Room names are stored in SystemValue's unicode form and decoded for display.
					room_name[i] = SystemValue.unicodetostr(a_roombuf[3]);
					// Caption bitmap one eighth of the tile height, with text of the same size,
					// stacked below the picture.
					Bitmap bitmaptext = GLFont.getImage(bitmapwith,
							bitmapheigth / 8, room_name[i], bitmapheigth / 8);

					room_imagess[i] = mergeBitmap.add2Bitmap_longitudinal(
							room_images[i], bitmaptext);
					// Position counts down while the room index counts up. Example with three
					// rooms: "2,0;1,1;0,2;", so gallery position 0 shows room index 2.
					String _position = String.valueOf(mpictureid);
					mpictureid--;
					Log.d("roombuflength11", String.valueOf(i));
					String _pictureid = String.valueOf(0 + i);
					_picturedata += _position + "," + _pictureid + ";";
				}
				// Overwrites the map (append false), so positions of deleted rooms do not remain.
				roompicturefile.writeGeneralFile(_picturedata, false);
			}
			if(room_imagess!=null&& room_imagess.length>0) {
				// Passes the full 100-slot array together with the count of filled tiles.
				final ImageAdapter adapter = new ImageAdapter(MainActivity.this, room_imagess, bitmaplength);//创建适配器
				adapter.createReflectedImages();//创建影像
				galleryFlow.setFadingEdgeLength(0);//设置停在画面的清晰度
				galleryFlow.setSpacing(-1);//设置边距
				galleryFlow.setAdapter(adapter); //给画廊控件增加适配
				// Finds the room index for the tapped position in the stored map, redraws that
				// room's grid and gives its tile a red caption. The last tile has its plain image
				// restored first.
				galleryFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View v, int position,
											long id) {
						String _s = roompicturefile.readGeneralFile();
						String[] _sbuf = _s.split(";");
						if (beforeview != null)
							((ImageView) beforeview).setImageBitmap(room_imagess[roomclickid]);
						for (int i = 0; i < _sbuf.length; i++) {
							// The map entry's index i equals the room index (field 1), so
							// room_name[i] and room_images[i] belong to the tapped room.
							if (String.valueOf(position).equals(_sbuf[i].split("\\,")[0])) {
								onclick_id = Integer.parseInt(_sbuf[i].split("\\,")[1]);
								getdevice(onclick_id);
								Bitmap bitmaptext = GLFont.getImage(bitmapwith,
										bitmapheigth / 8, room_name[i], bitmapheigth / 8, Color.RED);
								Bitmap _bit = mergeBitmap.add2Bitmap_longitudinal(room_images[i],
										bitmaptext);
								beforeview = v;
								((ImageView) v).setImageBitmap(_bit);
								roomclickid = i;
								break;
							}
						}
					}
				});

				// A long press selects the room and opens the delete or edit dialog for it.
				galleryFlow.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> arg0, View view,
												   int position, long id) {
						String _s = roompicturefile.readGeneralFile();
						String[] _sbuf = _s.split(";");
						for (int i = 0; i < _sbuf.length; i++) {
							if (String.valueOf(position).equals(_sbuf[i].split("\\,")[0])) {
								onclick_id = Integer.parseInt(_sbuf[i].split("\\,")[1]);
								RoomlongclickDialog(onclick_id, view);
								getdevice(onclick_id);
							}
						}
						return false;
					}
				});

				// Selects position 0 and runs the same lookup as a tap, so the grid shows the room
				// mapped to that position.
				galleryFlow.setSelection(0); //默认选择第一个
				String _s = roompicturefile.readGeneralFile();
				String[] _sbuf = _s.split(";");
				if (beforeview != null)
					((ImageView) beforeview).setImageBitmap(room_imagess[roomclickid]);
				for (int i = 0; i < _sbuf.length; i++) {
					if (String.valueOf(0).equals(_sbuf[i].split("\\,")[0])) {
						onclick_id =Integer.parseInt(_sbuf[i].split("\\,")[1]);
						getdevice(onclick_id);
						Bitmap bitmaptext = GLFont.getImage(bitmapwith,
								bitmapheigth / 8, room_name[i], bitmapheigth / 8, Color.RED);
						Bitmap _bit = mergeBitmap.add2Bitmap_longitudinal(room_images[i],
								bitmaptext);
						beforeview = adapter.getView(0,null,null);
						((ImageView) adapter.getView(0,null,null)).setImageBitmap(_bit);
						roomclickid = i;
						break;
					}
				}
			}


		}

	}

	private boolean alreadyreadmain = false;
 
	
 
	/**
	 * Loads the child users and binds every view. The grid buttons share this class's click
	 * listener and a long-click listener, and getdevice later changes their ids.
	 */
	public void findView(){	
		childusershare=getSharedPreferences(SystemValue.CHILDUSER+SystemValue.HOST_ID_main, Context.MODE_PRIVATE);
		String childuser=childusershare.getString(SystemValue.CHILDUSER, "");
		// Empty parts are skipped, so a trailing ';' in the stored string adds no entry.
		if(!childuser.equals("")){
			String [] buf=childuser.split(";");
			for (int i = 0; i <buf.length; i++) {
				if (!buf[i].equals("")) {
					childuserlist.add(buf[i]);
				}
			}
			// With no child users this stays 0. The first ReadnextHost(--childcount) then receives
			// -1 and ends the read at once.
			childcount=childuserlist.size();       
		}	
		MainimageView1=(ImageView)findViewById(R.id.MainimageView1);	

		MainimageView1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent =new Intent(MainActivity.this,ReviseHostinforActivity.class);
				SystemValue.ActivityStack.add(MainActivity.this);
				startActivity(intent);
			}
		});

		MainimageView1.setImageBitmap(PhotoUtil.setbackground(MainActivity.this,R.drawable.panpan,1).getBitmap());

		// Screen size in pixels, also used in getroom for the tile sizes.
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		screenHeight = getResources().getDisplayMetrics().heightPixels;

		adddevicepd=new ProgressDialog(MainActivity.this);
		adddevicepd.setMessage(getResources().getString(R.string.Processing));
		adddevicepd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		adddevicepd.setCanceledOnTouchOutside(false);

		download_relativelayout=(RelativeLayout)findViewById(R.id.download_relativelayout);

		main_LinearLayout=(LinearLayout)findViewById(R.id.main_LinearLayout);

		download_progress = (progress_view) findViewById(R.id.circleProgressBar );

		// Download panel one third of the screen width high, progress view one fifth.
		download_relativelayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenWidth/3));

		download_progress.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth,screenWidth/5));

		hongwai_pd=new ProgressDialog(MainActivity.this);
		hongwai_pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);

		relative=(RelativeLayout)findViewById(R.id.relativeLayoutgallery);
		galleryFlow=(GalleryFlow)findViewById(R.id.gallery);

		top_linearlayout=(LinearLayout)findViewById(R.id.top_linearlayout);
		top_linearlayout.setBackground(PhotoUtil.setbackground(MainActivity.this,R.drawable.roomback,1));

		addroom=(ImageView)findViewById(R.id.Mainaddroom);

		addroom.setOnClickListener(this);

		top_linearlayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenHeight/3));

		grid1=(Button)findViewById(R.id.grid1);
		grid1.setOnClickListener(this);
		grid1.setOnLongClickListener(new LongclickListener());

		grid2=(Button)findViewById(R.id.grid2);
		grid2.setOnClickListener(this);
		grid2.setOnLongClickListener(new LongclickListener());

		grid3=(Button)findViewById(R.id.grid3);
		grid3.setOnClickListener(this);
		grid3.setOnLongClickListener(new LongclickListener());

		grid4=(Button)findViewById(R.id.grid4);
		grid4.setOnClickListener(this);
		grid4.setOnLongClickListener(new LongclickListener());

		grid5=(Button)findViewById(R.id.grid5);
		grid5.setOnClickListener(this);
		grid5.setOnLongClickListener(new LongclickListener());

		grid6=(Button)findViewById(R.id.grid6);
		grid6.setOnClickListener(this);
		grid6.setOnLongClickListener(new LongclickListener());

		grid7=(Button)findViewById(R.id.grid7);
		grid7.setOnClickListener(this);
		grid7.setOnLongClickListener(new LongclickListener());

		grid8=(Button)findViewById(R.id.grid8);
		grid8.setOnClickListener(this);
		grid8.setOnLongClickListener(new LongclickListener());

		grid9=(Button)findViewById(R.id.grid9);
		grid9.setOnClickListener(this);
		grid9.setOnLongClickListener(new LongclickListener());

		grid10=(Button)findViewById(R.id.grid10);
		grid10.setOnClickListener(this);
		grid10.setOnLongClickListener(new LongclickListener());

		grid11=(Button)findViewById(R.id.grid11);
		grid11.setOnClickListener(this);
		grid11.setOnLongClickListener(new LongclickListener());

		grid12=(Button)findViewById(R.id.grid12);
		grid12.setOnClickListener(this);
		grid12.setOnLongClickListener(new LongclickListener());

		RelativeLayoutbuf=(RelativeLayout)findViewById(R.id.RelativeLayoutbuf);

		SystemValue.INSCREENBIND=false;

	}

	/**
	 * First request of a host's read chain. Its reply stores MAXID and sends INF_HOST.
	 */
	private void ReadMAXID(){
		http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID,SystemValue.data("READ","MAXID", "1"),
				SystemValue.GetType,SystemValue.NORMOLTIMEOUT, MainActivity.this));
	}

	private void ReadInfor() {
		http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID,SystemValue.data("READ","INF_HOST"),
				SystemValue.GetType, SystemValue.NORMOLTIMEOUT, MainActivity.this));

	}

	/**
	 * Asks for database page ReadDatabaseCount. Each reply saves the page and asks for the next
	 * one until OVER.
	 */
	private void ReadDatabaseStep(){
		http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID,SystemValue.data("READ","DATABASE",ReadDatabaseCount+""), SystemValue.GetType,SystemValue.NORMOLTIMEOUT, MainActivity.this));
	}

	/**
	 * State pages have no local cache. Each page goes straight into DEVICESTATE through
	 * getDeviceState.
	 */
	private void ReadStateStep(){
		http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID,SystemValue.data("READ","STATEBASE",ReadDatabaseCount+""), SystemValue.GetType,SystemValue.NORMOLTIMEOUT, MainActivity.this));
	}

	private void ReadSCENEBASEStep() {
		http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID,SystemValue.data("READ","SCENEBASE",ReadDatabaseCount+""), SystemValue.GetType,SystemValue.NORMOLTIMEOUT, MainActivity.this));

	}

	private void ReadBINDStep() {
		http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID,SystemValue.data("READ","BINDBASE",ReadDatabaseCount+""), SystemValue.GetType,SystemValue.NORMOLTIMEOUT, MainActivity.this));

	}

	/**
	 * Starts the read chain for SystemValue.HOST_ID. An empty host id sends nothing, so the
	 * spinner waits with no request pending.
	 */
	private void GetDatabase(){
		ReadStep=StepAction.ReadMAXID;
		MyLog.d("执行GetDatabase*******", "GetDatabase");
		if(!SystemValue.HOST_ID.equals("")){
			ReadMAXID();
		}
	}

	/**
	 * Sends an RST command. The reply only shows a success or failure toast.
	 */
	public void clear_irda(String type,String id){
		http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID,SystemValue.data("RST",type,id),
				SystemValue.GetType,SystemValue.NORMOLTIMEOUT, MainActivity.this));
	}

	/**
	 * delbuf keeps "type,id" so the DEL OK reply can remove the matching SRE_LIST entry.
	 */
	public void DelDevice(String type,String id){
		http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID,SystemValue.data("DEL",type,id),
				SystemValue.GetType,SystemValue.NORMOLTIMEOUT, MainActivity.this));
		delbuf=type+","+id;
	}

	/**
	 * Starts registration of a multi-channel switch panel. The START reply opens the prompt and
	 * starts polling READ WIRE.
	 */
	public void addsmartlight(int index){
		http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID,SystemValue.data("REGISTER","M_SPL",index+""),
				SystemValue.GetType,SystemValue.NORMOLTIMEOUT, MainActivity.this));
		adddevicepd.show();
	}

	/**
	 * "PP" opens a naming dialog for a plain socket. "SPP" starts the same register-and-poll flow
	 * used by the smart panels.
	 */
	public void addppaddvice(String type){
		if(type.equals("PP")){
			Add_315device addDevice=new Add_315device(MainActivity.this,MainActivity.this, getResources().getString(R.string.PleaseEntertheNameofDevice),"pp","MainActivity");
			addDevice.setCanceledOnTouchOutside(false);
			addDevice.show();
		}else if(type.equals("SPP")){
			http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID,SystemValue.data("REGISTER","SPP","1"),
					SystemValue.GetType,SystemValue.NORMOLTIMEOUT, MainActivity.this));
			adddevicepd.show();
		}
	}

	public void addsmartCL(){
		http.GET(SystemValue.Encode(SystemValue.channelId,SystemValue.HOST_ID,SystemValue.data("REGISTER","M_SPW","1"),
				SystemValue.GetType,SystemValue.NORMOLTIMEOUT, MainActivity.this));
		adddevicepd.show();
	}

	/**
	 * Sends an ADD for the type in TYPE ("kind" or "kind,infraredFlag") under a new MAXID and
	 * keeps roombuf for the reply. roombuf puts the host id where the request has "1":
	 * ADD,PL,id,1,room,name is stored as PL,id,host,room,name.
	 */
	public void add315device(String name,String TYPE){
		String TYPEbuf[]=TYPE.split("\\,");
		// The new device takes the next id. The reply handler saves MAXID with SaveMaxId only on
		// OK.
		SystemValue.MAXID+=1;
		if(TYPEbuf[0].equals("pt")){

			http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID,SystemValue.data("ADD","PL",SystemValue.MAXID+"","1",roomID,SystemValue.strtounicode(name)),
					SystemValue.GetType,SystemValue.NORMOLTIMEOUT, MainActivity.this));
			roombuf=SystemValue.data("PL",SystemValue.MAXID+"",SystemValue.HOST_ID,roomID,SystemValue.strtounicode(name));

		}else if(TYPEbuf[0].equals("tg")){

			http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID,SystemValue.data("ADD","TG",SystemValue.MAXID+"","1",roomID,SystemValue.strtounicode(name)),
					SystemValue.GetType,SystemValue.NORMOLTIMEOUT, MainActivity.this));	
			roombuf=SystemValue.data("TG",SystemValue.MAXID+"",SystemValue.HOST_ID,roomID,SystemValue.strtounicode(name));

		}else if(TYPEbuf[0].equals("cl")){

			http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID,SystemValue.data("ADD","PW",SystemValue.MAXID+"","1",roomID,SystemValue.strtounicode(name)),
					SystemValue.GetType,SystemValue.NORMOLTIMEOUT, MainActivity.this));	
			roombuf=SystemValue.data("PW",SystemValue.MAXID+"",SystemValue.HOST_ID,roomID,SystemValue.strtounicode(name));
		}else if(TYPEbuf[0].equals("smartlight")){
			// Multi-channel types need the pending registration from a WIRE reply or push message.
			// A different pending type returns without sending.
			String buf[]=ADDSmartType.split("\\,");
			if(!buf[0].equals("M_SPL")) return;
			// Adds the channel code from ADDSmartType and the channel number so each channel of
			// one panel is its own record.
			http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID,SystemValue.data("ADD","SPL",SystemValue.MAXID+"","1",roomID,buf[2],smartindex+"",SystemValue.strtounicode(name)),
					SystemValue.GetType,SystemValue.NORMOLTIMEOUT, MainActivity.this));	
			adddevicepd.show();
			// Closes the add spinner after 35 seconds if no reply arrives.
			addpddmiss();
			roombuf=SystemValue.data("SPL",SystemValue.MAXID+"",SystemValue.HOST_ID,roomID,buf[2],smartindex+"",SystemValue.strtounicode(name));

		}else if(TYPEbuf[0].equals("smartspp")){
			String buf[]=ADDSmartType.split("\\,");
			if(!buf[0].equals("SPP")) return;
			http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID,SystemValue.data("ADD","SPP",SystemValue.MAXID+"","1",roomID,buf[2],smartindex+"",SystemValue.strtounicode(name)),
					SystemValue.GetType,SystemValue.NORMOLTIMEOUT, MainActivity.this));
			adddevicepd.show();
			addpddmiss();
			roombuf=SystemValue.data("SPP",SystemValue.MAXID+"",SystemValue.HOST_ID,roomID,buf[2],smartindex+"",SystemValue.strtounicode(name));

		}else if(TYPEbuf[0].equals("smartcl")){
			String buf[]=ADDSmartType.split("\\,");
			if(!buf[0].equals("M_SPW")) return;
			http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID,SystemValue.data("ADD","SPW",SystemValue.MAXID+"","1",roomID,buf[2],smartindex+"",SystemValue.strtounicode(name)),
					SystemValue.GetType,SystemValue.NORMOLTIMEOUT, MainActivity.this));
			adddevicepd.show();
			addpddmiss();
			roombuf=SystemValue.data("SPW",SystemValue.MAXID+"",SystemValue.HOST_ID,roomID,buf[2],smartindex+"",SystemValue.strtounicode(name));
		}else  if(TYPEbuf[0].equals("kt")){
			// Infrared AC: a YIR host whose type contains V20 and already has more than four
			// flag-"1" devices shows a reminder instead of sending. Example: count "5", flag "1" →
			// dialog, no request.
			int hongwai=0;
			String hongwaistring=SystemValue.hongwaigeshumap.get(SystemValue.HOST_ID);
			if(hongwaistring!=null){
				hongwai=Integer.valueOf(hongwaistring);
			} 
			if(hongwai>4 && SystemValue.YJ_type.startsWith("YIR") && SystemValue.YJ_type.contains("V20")  && TYPEbuf[1].equals("1")){
				new AlertDialog.Builder(this)
				.setTitle(getResources().getString(R.string.Reminder))
				.setMessage(getResources().getString(R.string.Systemcorrespondinginfraredrepeater))
				.setPositiveButton(getResources().getString(R.string.OK), null)
				.create()
				.show();
			}else{
				http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID,SystemValue.data("ADD","AC",SystemValue.MAXID+"","1",roomID,TYPEbuf[1],SystemValue.strtounicode(name)),
						SystemValue.GetType,SystemValue.NORMOLTIMEOUT, MainActivity.this));
				roombuf=SystemValue.data("AC",SystemValue.MAXID+"",SystemValue.HOST_ID,roomID,TYPEbuf[1],SystemValue.strtounicode(name));
			}

		}else if(TYPEbuf[0].contains("tv")){
			int hongwai=0;
			String hongwaistring=SystemValue.hongwaigeshumap.get(SystemValue.HOST_ID);
			if(hongwaistring!=null){
				hongwai=Integer.valueOf(hongwaistring);
			}
			if(hongwai>4 && SystemValue.YJ_type.startsWith("YIR") && SystemValue.YJ_type.contains("V20") && TYPEbuf[1].equals("1")){
				new AlertDialog.Builder(this)
				.setTitle(getResources().getString(R.string.Reminder))
				.setMessage(getResources().getString(R.string.Systemcorrespondinginfraredrepeater))
				.setPositiveButton(getResources().getString(R.string.OK), null)
				.create()
				.show();
			}else{
				if(TYPEbuf[0].equals("tv")){
					http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID,SystemValue.data("ADD","TV",SystemValue.MAXID+"","1",roomID,TYPEbuf[1],SystemValue.strtounicode(name)),
							SystemValue.GetType,SystemValue.NORMOLTIMEOUT, MainActivity.this));
					roombuf=SystemValue.data("TV",SystemValue.MAXID+"",SystemValue.HOST_ID,roomID,TYPEbuf[1],SystemValue.strtounicode(name));
				}

			}

		}else if(TYPEbuf[0].equals("pp")){			
			http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID,SystemValue.data("ADD","PP",SystemValue.MAXID+"","1",roomID,SystemValue.strtounicode(name)),
					SystemValue.GetType,SystemValue.NORMOLTIMEOUT, MainActivity.this));
			roombuf=SystemValue.data("PP",SystemValue.MAXID+"",SystemValue.HOST_ID,roomID,SystemValue.strtounicode(name));

		}else if(TYPEbuf[0].equals("rf")){			
			http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID,SystemValue.data("ADD","RF1",SystemValue.MAXID+"","1",roomID,SystemValue.strtounicode(name)),
					SystemValue.GetType,SystemValue.NORMOLTIMEOUT, MainActivity.this));
			roombuf=SystemValue.data("RF1",SystemValue.MAXID+"",SystemValue.HOST_ID,roomID,SystemValue.strtounicode(name));

		}
		MyLog.d("SystemValue.MAXID", String.valueOf(SystemValue.MAXID));
	}

	/**
	 * Registers an infrared transponder by id. Ids already present as field 2 of an a_irda entry
	 * are refused with a toast. The local record order M_IRDA,id,irId,host,room matches the one
	 * getSystemValuedata builds.
	 */
	public void reg_irq(String id){	
		p_IRQid=id;
		boolean _flag=false;
		if(SystemValue.DATA.M_IRDA_all.get("a_irda")!=null){
			MyLog.d("已有的转发器", SystemValue.DATA.M_IRDA_all.get("a_irda"));
			String a_IRDA[]=SystemValue.DATA.M_IRDA_all.get("a_irda").split(";");
			for(int i=0;i<a_IRDA.length;i++){
				if(!a_IRDA[i].equals("")){
					String b[]=a_IRDA[i].split("\\,");
					if(b[2].equals(id)){
						Toast.makeText(this, getResources().getString(R.string.TheTranspondehasbeenadded),2000).show();return;
					} 
				}
			}
		}
		if(!_flag){
			Log.d("maxid", String.valueOf(SystemValue.MAXID));
			SystemValue.MAXID+=1;
			Log.d("maxid", String.valueOf(SystemValue.MAXID));
			http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID,SystemValue.data("REGISTER","M_IRDA",SystemValue.MAXID+"",id,"1",roomID),
					SystemValue.GetType,SystemValue.NORMOLTIMEOUT, MainActivity.this));
			roombuf=SystemValue.data("M_IRDA",SystemValue.MAXID+"",id,SystemValue.HOST_ID,roomID);	
		}
	}

    /**
     * 开始添加摄像机
     */
    public void addsxt(String device_name, String device_user, String uid, String device_psw) {
        // Keeps the camera fields, then asks the host to check the id with dashes removed. The
        // ID_CHK OK reply calls addCamera.
        addcameramap.put("name", device_name);
        addcameramap.put("username", device_user);
        addcameramap.put("uid", uid);
        addcameramap.put("password", device_psw);
        String checkuid = uid.replace("-", "");
        String senddata = SystemValue.data("ID_CHK", "CAM_VS", checkuid, SystemValue.HOST_ID);
        http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID, senddata,
                SystemValue.GetType, SystemValue.NORMOLTIMEOUT, this));

    }

    /**
     * 摄像机第一次添加
     */
    private void addCamera() {
        // Takes the next MAXID and sends ADD CAMERA. roombuf mirrors the request with the host id
        // in place of the "1".
        long id = SystemValue.MAXID;
        id++;
        SystemValue.MAXID = id;
        String senddata = SystemValue.data("ADD", "CAMERA", id + "", "1", roomID,
                SystemValue.strtounicode(addcameramap.get("name")),
                addcameramap.get("username"), addcameramap.get("uid"),
                addcameramap.get("password"));
        http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID, senddata,
                SystemValue.GetType, SystemValue.NORMOLTIMEOUT, this));

        roombuf = SystemValue.data("CAMERA", id + "", SystemValue.HOST_ID, roomID,
                SystemValue.strtounicode(addcameramap.get("name")),
                addcameramap.get("username"), addcameramap.get("uid"),
                addcameramap.get("password"));

    }

    /**
     * 改变房间名
     */
    public void changeroom(String roomname) {
        // Renaming sends ADD ROOM with the existing room id. The flag makes the reply replace the
        // FLOOR record instead of appending.
        isChangeroomname = true;
        String senddata = SystemValue.data("ADD", "ROOM", roomID + "", "1",
                SystemValue.strtounicode(roomname));
        http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID, senddata,
                SystemValue.GetType, SystemValue.NORMOLTIMEOUT, this));
        roombuf = SystemValue.data("ROOM", roomID + "", SystemValue.HOST_ID,
                SystemValue.strtounicode(roomname));
    }

    /**
     * 添加房间名
     */
    public void addroom(String roomname) {
        // A new room takes the next MAXID. The reply appends roombuf to FLOOR and records any
        // chosen picture.
        isChangeroomname = false;
        long id = SystemValue.MAXID;
        id++;
        SystemValue.MAXID = id;
        String senddata = SystemValue.data("ADD", "ROOM", id + "", "1",
                SystemValue.strtounicode(roomname));
        http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID, senddata,
                SystemValue.GetType, SystemValue.NORMOLTIMEOUT, this));
        roombuf = SystemValue.data("ROOM", id + "", SystemValue.HOST_ID,
                SystemValue.strtounicode(roomname));
    }

    /**
     * 清除图标
     */
    private void cleardeviceico() {

        // Removes icons and labels from all twelve buttons. Ids are left as they are, and callers
        // reset them with initgridid.
        grid1.setCompoundDrawables(null, null, null, null);
        grid1.setText("");
        grid2.setCompoundDrawables(null, null, null, null);
        grid2.setText("");
        grid3.setCompoundDrawables(null, null, null, null);
        grid3.setText("");
        grid4.setCompoundDrawables(null, null, null, null);
        grid4.setText("");
        grid5.setCompoundDrawables(null, null, null, null);
        grid5.setText("");
        grid6.setCompoundDrawables(null, null, null, null);
        grid6.setText("");
        grid7.setCompoundDrawables(null, null, null, null);
        grid7.setText("");
        grid8.setCompoundDrawables(null, null, null, null);
        grid8.setText("");
        grid9.setCompoundDrawables(null, null, null, null);
        grid9.setText("");
        grid10.setCompoundDrawables(null, null, null, null);
        grid10.setText("");
        grid11.setCompoundDrawables(null, null, null, null);
        grid11.setText("");
        grid12.setCompoundDrawables(null, null, null, null);
        grid12.setText("");

    }

    /**
     * 获取房间设备
     */

    public void getdevice(int id) {
        // Shows room number id of FLOOR. It switches the active host to that room's host, collects
        // the distinct device types in the room in first-seen order and gives each a grid button.
        // The next button becomes "add device".
        MyLog.d("test", "执行getdevice方法");
        cleardeviceico();
        initgridid();// 为控件设置ID号
        // FLOOR records are "ROOM,roomId,hostId,name", and id indexes the ';'-split list.
        String roombuf = SystemValue.DATA.FLOOR.get("FLOOR");
        String[] a_room = roombuf.split("\\;");// 将房间数组除以；

        MyLog.d("roombuf[id]", "=" + a_room[id]);

        String[] a_room_perfect = a_room[id].split("\\,");

        roomID = a_room_perfect[1];
        chose_roomID = roomID;

        // Selecting a room makes its host active. MAXID and the hardware type come from maps
        // filled during that host's read.
        SystemValue.HOST_ID = a_room_perfect[2];
        clickroomhostid = a_room_perfect[2];

        SystemValue.MAXID = Integer.valueOf(SystemValue.MAXIDMAP.get(SystemValue.HOST_ID));
        SystemValue.YJ_type = SystemValue.DATA.YJTYPTMAP.get(SystemValue.HOST_ID);
        MyLog.d("room值", "=" + SystemValue.DATA.DEVICE.get("ROOM:" + a_room_perfect[1] + SystemValue.HOST_ID));
        // Draws the grid if the room has devices or the host type starts with YIR or contains V20.
        // Other empty rooms only get the add button.
        if ((SystemValue.DATA.DEVICE.get("ROOM:" + a_room_perfect[1] + SystemValue.HOST_ID) != null && !SystemValue.DATA.DEVICE.get("ROOM:" + a_room_perfect[1] + SystemValue.HOST_ID)
                .equals(""))
                || SystemValue.YJ_type.startsWith("YIR")
                || SystemValue.YJ_type.contains("V20"))// 该房间已有设备
        {

            // Such hosts always show a transponder tile. A fixed M_SIRDA record with id 1000000 is
            // put in when the room's string is null, empty, or lacks that record.
            if (SystemValue.YJ_type.startsWith("YIR") || SystemValue.YJ_type.contains("V20")) {// 或者是家居主机
                if (SystemValue.DATA.DEVICE.get("ROOM:" + a_room_perfect[1] + SystemValue.HOST_ID) == null) {
                    SystemValue.DATA.DEVICE.put("ROOM:" + a_room_perfect[1] + SystemValue.HOST_ID,
                            "M_SIRDA,1000000,1,1," + a_room_perfect[1] + ",4E3B673A8F6C53D15668");
                } else if (SystemValue.DATA.DEVICE.get("ROOM:" + a_room_perfect[1] + SystemValue.HOST_ID).equals("")) {
                    SystemValue.DATA.DEVICE.put("ROOM:" + a_room_perfect[1] + SystemValue.HOST_ID,
                            "M_SIRDA,1000000,1,1," + a_room_perfect[1] + ",4E3B673A8F6C53D15668");
                } else if (!SystemValue.DATA.DEVICE.get("ROOM:" + a_room_perfect[1] + SystemValue.HOST_ID).equals("")
                        && !SystemValue.DATA.DEVICE.get("ROOM:" + a_room_perfect[1] + SystemValue.HOST_ID).contains("M_SIRDA,1000000,1,1," + a_room_perfect[1]
                        + ",4E3B673A8F6C53D15668")) {
                    roombuf = SystemValue.DATA.DEVICE.get("ROOM:" + a_room_perfect[1] + SystemValue.HOST_ID);
                    SystemValue.DATA.DEVICE.put("ROOM:" + a_room_perfect[1] + SystemValue.HOST_ID, roombuf
                            + ";M_SIRDA,1000000,1,1," + a_room_perfect[1] + ",4E3B673A8F6C53D15668").split(
                            "\\;");
                }

            }

            String[] a_device = SystemValue.DATA.DEVICE.get("ROOM:" + a_room_perfect[1] + SystemValue.HOST_ID).split("\\;");
            MyLog.e("*****************SystemValue.DATA.DEVICE.get(\"ROOM:\" + a_room[1])", SystemValue.DATA.DEVICE.get("ROOM:" + a_room_perfect[1] + SystemValue.HOST_ID));
            // 将房间包含的设备数组放到一个数组

            String a_device_name = "";
            // One flag per grid group so each type is listed once. WSP and WSP_2 share slot 5. RF1
            // uses slot 6.
            boolean[] bools = new boolean[10];// 设备类型表
            SystemValue.memsetbool(bools, false);

            MyLog.d("devicebuf[0]的值", "=" + a_device[0]);
            if (a_device[0].equals(""))// 该房间没有内容// 没有设备// 任何处理都不做
            {
            } else// 遍历该房间的中所含设备
            {
                // The camera map file is read once here for check_camear below.
                String myreaddata = readlocal_camera();
                String camera_buf = "";
                int i = 0;
                for (i = 0; i < a_device.length; i++) {
                    if (!a_device[i].equals("")) {

                        String[] temp_deviceID;
                        // Transponder records keep the room id in field 4, other records in field
                        // 3. Records from other rooms are skipped.
                        if (a_device[i].split("\\,")[0].equals("M_IRDA")
                                || a_device[i].split("\\,")[0].equals("M_SIRDA"))// 转发器
                        {
                            temp_deviceID = a_device[i].split("\\,");
                            if (temp_deviceID[4].equals(a_room_perfect[1])) {// 该设备所在的房间与房间ID相同
                                temp_deviceID = a_device[i].split("\\,");// 将该设备的所有值按,为间隔符存为数组
                            } else {
                                continue;
                            }

                        } else if (a_device[i].split("\\,")[3].equals(a_room_perfect[1]))// 该设备所在的房间与房间ID相同
                        {
                            temp_deviceID = a_device[i].split("\\,");// 将该设备的所有值按,为间隔符存为数组
                        } else {
                            continue;
                        }

                        MyLog.d("房间设备类型", temp_deviceID[0]);
                        if (temp_deviceID[0].equals("CAMERA")) {

                            // Collects this room's CAMERA records, newest first, for the
                            // camera-map cleanup.
                            camera_buf = a_device[i] + ";" + camera_buf;
                        }
                        // PL, SPL and TG all fall into the lamp group, so one button covers every
                        // lamp type.
                        if ((bools[0] == false) && (temp_deviceID[0].equals("PL") || temp_deviceID[0].equals("SPL") || temp_deviceID[0].equals("TG"))) {
                            Log.d("ssssss", temp_deviceID[0] + "\n");
                            bools[0] = true;

                            if (a_device_name.length() == 0)
                            {
                                a_device_name += "PL";
                            } else {
                                a_device_name += ";" + "PL";
                            }

                            Log.d("ssssss", (a_device_name + "\n"));

                        } else if (((bools[1] == false) && temp_deviceID[0].equals("PW"))
                                || (bools[1] == false) && temp_deviceID[0].equals("SPW"))// 窗帘
                        {
                            bools[1] = true;
                            if (a_device_name.length() == 0)
                            {
                                a_device_name += "PW";
                            } else {
                                a_device_name += ";" + "PW";
                            }
                        } else if ((bools[2] == false)
                                && temp_deviceID[0].equals("PS"))
                        {
                            bools[2] = true;
                            if (a_device_name.length() == 0)
                            {
                                a_device_name += "PS";
                            } else {
                                a_device_name += ";" + "PS";
                            }
                        } else if (((bools[3] == false) && temp_deviceID[0].equals("PP"))
                                || (bools[3] == false) && temp_deviceID[0].equals("SPP"))// 插座
                        {
                            bools[3] = true;
                            if (a_device_name.length() == 0)
                            {
                                a_device_name += "PP";
                            } else {
                                a_device_name += ";" + "PP";
                            }
                        } else if (((bools[4] == false) && temp_deviceID[0].equals("CAMERA"))
                                || (bools[4] == false)
                                && temp_deviceID[0].equals("CAMERAEZ"))// 摄像机
                        {
                            bools[4] = true;
                            if (a_device_name.length() == 0)
                            {
                                a_device_name += "CAMERA";
                            } else {
                                a_device_name += ";" + "CAMERA";
                            }
                        } else if ((bools[5] == false) && temp_deviceID[0].equals("WSP"))
                        {
                            bools[5] = true;
                            if (a_device_name.length() == 0)
                            {
                                a_device_name += "WSP";
                            } else {
                                a_device_name += ";" + "WSP";
                            }
                        } else if ((bools[5] == false) && temp_deviceID[0].equals("WSP_2"))
                        {
                            bools[5] = true;
                            if (a_device_name.length() == 0)
                            {
                                a_device_name += "WSP_2";
                            } else {
                                a_device_name += ";" + "WSP_2";
                            }
                        } else if ((bools[7] == false) && temp_deviceID[0].equals("AC"))// 空调
                        {
                            bools[7] = true;
                            if (a_device_name.length() == 0)
                            {
                                a_device_name += "AC";
                            } else {
                                a_device_name += ";" + "AC";
                            }
                        } else if ((bools[8] == false) && temp_deviceID[0].equals("TV"))// 多媒体
                        {
                            bools[8] = true;
                            if (a_device_name.length() == 0)
                            {
                                a_device_name += "TV";
                            } else {
                                a_device_name += ";" + "TV";
                            }
                        } else if ((bools[9] == false)
                                && (temp_deviceID[0].equals("M_IRDA") || temp_deviceID[0].equals("M_SIRDA"))) {
                            bools[9] = true;
                            if (a_device_name.length() == 0)
                            {
                                a_device_name += "M_IRDA";
                            } else {
                                a_device_name += ";" + "M_IRDA";
                            }
                        } else if ((bools[6] == false) && temp_deviceID[0].equals("RF1")) {
                            bools[6] = true;
                            if (a_device_name.length() == 0) {
                                a_device_name += "RF1";
                            } else {
                                a_device_name += ";" + "RF1";
                            }
                        }

                    }
                }
                MyLog.e("deviceTypebuf.length()",
                        String.valueOf(a_device_name.length()));
                // Non-empty only if at least one record matched this room.
                if ((a_device_name.length() != 0))// 该房间内自定义控制面板
                {

                    // Drops camera-map entries for this room whose camera is gone, before the
                    // buttons are drawn.
                    check_camear(camera_buf, myreaddata, roomID);
                    String[] buf_name;
                    buf_name = a_device_name.split("\\;");
                    Drawable nav_up = null;
                    String intername = null;
                    int device_id = 0;

                    // Position i of the type list becomes grid button i+1, and its id is the code
                    // onClick routes on. Example: "PL;AC" → lamp 1007, air conditioner 1008, then
                    // the add button on grid3.
                    for (i = 0; i < buf_name.length; i++) {
                        // 未列出的类型沿用上一个图标和名称
                        if (buf_name[i].equals("SPL") || buf_name[i].equals("PL")) {
                            device_id = 1007;
                            nav_up = getResources().getDrawable(R.drawable.td);
                            nav_up.setBounds(0, 0, drawable_w, drawable_h);
                            intername = getResources().getString(R.string.lamp);
                        } else if (buf_name[i].equals("PW") || buf_name[i].equals("SPW")) {
                            device_id = 1002;
                            nav_up = getResources().getDrawable(R.drawable.nortavel_chuanlian);
                            nav_up.setBounds(0, 0, drawable_w, drawable_h);
                            intername = getResources().getString(R.string.Curtains);
                        } else if (buf_name[i].equals("PP")) {
                            device_id = 1004;
                            nav_up = getResources().getDrawable(R.drawable.cz);
                            nav_up.setBounds(0, 0, drawable_w, drawable_h);
                            intername = getResources().getString(R.string.Socket);
                        } else if (buf_name[i].equals("CAMERA")) {
                            device_id = 1005;
                            nav_up = getResources().getDrawable(R.drawable.sxt);
                            nav_up.setBounds(0, 0, drawable_w, drawable_h);
                            intername = getResources().getString(R.string.Camera);
                        } else if (buf_name[i].equals("AC")) {
                            device_id = 1008;
                            nav_up = getResources().getDrawable(R.drawable.kt);
                            nav_up.setBounds(0, 0, drawable_w, drawable_h);
                            intername = getResources().getString(R.string.AirConditioner);
                        } else if (buf_name[i].equals("TV")) {
                            device_id = 1009;
                            nav_up = getResources().getDrawable(R.drawable.tv);
                            nav_up.setBounds(0, 0, drawable_w, drawable_h);
                            intername = getResources().getString(R.string.Multimedia);
                        } else if (buf_name[i].equals("M_IRDA") || buf_name[i].equals("M_SIRDA")) {
                            device_id = 1011;
                            nav_up = getResources().getDrawable(R.drawable.nortavel_irq);
                            nav_up.setBounds(0, 0, drawable_w, drawable_h);
                            intername = getResources().getString(R.string.Transponder);
                        } else if (buf_name[i].equals("RF1")) {
                            device_id = 1012;
                            nav_up = getResources().getDrawable(R.drawable.rf1);
                            nav_up.setBounds(0, 0, drawable_w, drawable_h);
                            intername = getResources().getString(R.string.RF1);
                        }
                        // Only positions 0-10 receive a device. Grid12 is reached only by
                        // setadddevice.
                        switch (i)// 注册不同设备的图标
                        {
                            case 0:
                                grid1.setCompoundDrawables(null, nav_up, null, null);
                                grid1.setText(intername);
                                grid1.setId(device_id);
                                break;
                            case 1:
                                grid2.setCompoundDrawables(null, nav_up, null, null);
                                grid2.setText(intername);
                                grid2.setId(device_id);
                                break;
                            case 2:
                                grid3.setCompoundDrawables(null, nav_up, null, null);
                                grid3.setText(intername);
                                grid3.setId(device_id);
                                break;
                            case 3:
                                grid4.setCompoundDrawables(null, nav_up, null, null);
                                grid4.setText(intername);
                                grid4.setId(device_id);
                                break;
                            case 4:
                                grid5.setCompoundDrawables(null, nav_up, null, null);
                                grid5.setText(intername);
                                grid5.setId(device_id);
                                break;
                            case 5:
                                grid6.setCompoundDrawables(null, nav_up, null, null);
                                grid6.setText(intername);
                                grid6.setId(device_id);
                                break;
                            case 6:
                                grid7.setCompoundDrawables(null, nav_up, null, null);
                                grid7.setText(intername);
                                grid7.setId(device_id);
                                break;
                            case 7:
                                grid8.setCompoundDrawables(null, nav_up, null, null);
                                grid8.setText(intername);
                                grid8.setId(device_id);
                                break;
                            case 8:
                                grid9.setCompoundDrawables(null, nav_up, null, null);
                                grid9.setText(intername);
                                grid9.setId(device_id);
                                break;
                            case 9:
                                grid10.setCompoundDrawables(null, nav_up, null, null);
                                grid10.setText(intername);
                                grid10.setId(device_id);
                                break;
                            case 10:
                                grid11.setCompoundDrawables(null, nav_up, null, null);
                                grid11.setText(intername);
                                grid11.setId(device_id);
                                break;
                            default:
                                break;
                        }

                    }
                    MyLog.d("i的值", String.valueOf(i));

                    // i now equals the number of types, so the add button lands in the first free
                    // slot. Twelve or more types leave no add button.
                    setadddevice(i);
                }

            }

        } else// 该房间没有设备
        {
			/*如果房间内没有添加设备，添加设备按钮就为第一个*/
            setadddevice(0);

        }
    }

    /**
     * 本地读摄像机
     */
    private String readlocal_camera() {
        // Returns this host's camera map text. FileUtil's read result is passed on unchanged.
        FileUtil file;
        if (SystemValue.HOST_ID != null)
            file = new FileUtil("nortavel", SystemValue.HOST_ID + "cammer_map.txt");
        else
            file = new FileUtil("nortavel", "cammer_map.txt");
        String myreaddata = file.readGeneralFile();
        return myreaddata;
    }

	/**
	 * Rewrites the camera map file. Entries of other rooms are kept; entries of this room stay
	 * only while a camera in pdata still matches them. An empty local map is left untouched.
	 */
	private void check_camear(String pdata, String local_data, String id) {
		if (!local_data.equals("")) {
			// 传入已有的MAC。判断摄像头是否已经被删除
			String array[] = pdata.split(";");
			String localarray[] = local_data.split(";");

			String map = "";
			boolean turn = false;
			for (int i = 0; i < localarray.length; i++) {
				turn = false;
				if (!localarray[i].equals("")) {
					// An empty first pdata entry counts as "no cameras reported". Then only local
					// entries whose field 1 differs from the room id are kept.
					if (array[0].equals("") && !localarray[i].split("\\,")[1].equals(id)) {
						map = localarray[i] + ";" + map;
					} else {
						for (int j = 0; j < array.length; j++) {
							if (!array[j].equals("")) {
								// 判断mac与id
								if (localarray[i].split("\\,")[1].equals(array[j].split("\\,")[3])) {
									if (localarray[i].split("\\,")[4].equals(array[j].split("\\,")[6])) {
										turn = true;
									}
								} else {
									turn = true;
								}
							}

						}
						if (turn) {
							// Kept entries are put in front, so the file is written in reverse
							// order.
							map = localarray[i] + ";" + map;
						}
					}
				}
			}
			FileUtil file;
			if (SystemValue.HOST_ID != null) {
				file = new FileUtil("nortavel", SystemValue.HOST_ID + "cammer_map.txt");
			} else {
				file = new FileUtil("nortavel", "cammer_map.txt");
			}
			file.writeGeneralFile(map, false);

		}
	}

	/**
	 * Puts the add-device icon on slot i and gives it id 1010, which onClick turns into the
	 * device-type dialog.
	 */
	private void setadddevice(int i) {
		MyLog.d("test", "执行setadddevice方法");
		Drawable d = getResources().getDrawable(R.drawable.adddevice);
		d.setBounds(0, 0, drawable_w, drawable_h);
		String devicename = getResources().getString(R.string.AddMoreDevices);
		int deviceid = 1010;
		switch (i) {
		case 0:
			grid1.setCompoundDrawables(null, d, null, null);
			grid1.setText(devicename);
			grid1.setId(deviceid);
			break;
		case 1:
			grid2.setCompoundDrawables(null, d, null, null);
			grid2.setText(devicename);
			grid2.setId(deviceid);
			break;
		case 2:
			grid3.setCompoundDrawables(null, d, null, null);
			grid3.setText(devicename);
			grid3.setId(deviceid);
			break;
		case 3:
			grid4.setCompoundDrawables(null, d, null, null);
			grid4.setText(devicename);
			grid4.setId(deviceid);
			break;
		case 4:
			grid5.setCompoundDrawables(null, d, null, null);
			grid5.setText(devicename);
			grid5.setId(deviceid);
			break;
		case 5:
			grid6.setCompoundDrawables(null, d, null, null);
			grid6.setText(devicename);
			grid6.setId(deviceid);
			break;
		case 6:
			grid7.setCompoundDrawables(null, d, null, null);
			grid7.setText(devicename);
			grid7.setId(deviceid);
			break;
		case 7:
			grid8.setCompoundDrawables(null, d, null, null);
			grid8.setText(devicename);
			grid8.setId(deviceid);
			break;
		case 8:
			grid9.setCompoundDrawables(null, d, null, null);
			grid9.setText(devicename);
			grid9.setId(deviceid);
			break;
		case 9:
			grid10.setCompoundDrawables(null, d, null, null);
			grid10.setText(devicename);
			grid10.setId(deviceid);
			break;
		case 10:
			grid11.setCompoundDrawables(null, d, null, null);
			grid11.setText(devicename);
			grid11.setId(deviceid);
			break;
		case 11:
			grid12.setCompoundDrawables(null, d, null, null);
			grid12.setText(devicename);
			grid12.setId(deviceid);
			break;

		default:
			break;
		}
	}

	/**
	 * Two-part flip: 0 to 180 degrees, then 180 to 360 in the end callback, 200 ms each, both
	 * around the view's centre.
	 */
	private void startAnimation(final View v) {
		Rotate3DAnimation animation = new Rotate3DAnimation(v.getWidth() / 2,
				v.getHeight() / 2, 310, 0, 180, true);

		animation.setDuration(200);

		animation.setFillAfter(true);

		animation.setInterpolator(new AccelerateInterpolator());

		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// 开始第二段动画
				Rotate3DAnimation secondAnimation = new Rotate3DAnimation(
						v.getWidth() / 2, v.getHeight() / 2, 310, 180, 360,
						false);
				secondAnimation.setDuration(200);
				secondAnimation.setFillAfter(true);
				secondAnimation.setInterpolator(new AccelerateInterpolator());
				v.startAnimation(secondAnimation);
			}
		});

		v.startAnimation(animation);
	}

	/**
	 * Long press on a room. Outside configuration mode it only shows a reminder. Otherwise it
	 * offers Delete, allowed only for an empty room or one holding just the fixed M_SIRDA record,
	 * and Edit, which opens PhotoDialog.
	 */
	private void RoomlongclickDialog(final int pid, final View V) {
		if (!SystemValue.allowconfig) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(
					getResources().getString(R.string.Reminder))
					.setMessage(
							getResources().getString(R.string.PleaseOpenConfigurationMode))
					.setNegativeButton(
							getResources().getString(R.string.Cancel),
							null)
					.setPositiveButton(
							getResources().getString(R.string.OK),
							null).create().show();
		} else {
			long[] pattern = { 0, 50 };
			VibratorUtil.Vibrate(this, pattern, false);
			V.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.shake));
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getResources().getString(R.string.PleaseChoosetheOperation));
			builder.setTitle(getResources().getString(R.string.Reminder));
			builder.setPositiveButton(
					getResources().getString(R.string.DeleteRoom),
					new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// 点击删除建里的回调函数
							MyLog.d("SystemValue.DATA.FLOOR.get(\"FLOOR\")", "="
									+ SystemValue.DATA.FLOOR.get("FLOOR"));
							String array[] = SystemValue.DATA.FLOOR.get("FLOOR").split(
									"\\;");
							// pid is the room's index in FLOOR, taken from the gallery position
							// map.
							String[] a_room = array[pid + 0].split("\\,");
							roomID = a_room[1];
							MyLog.d("room值",
									"="
											+ SystemValue.DATA.DEVICE.get("ROOM:" + a_room[1]
													+ SystemValue.HOST_ID));
							if ((SystemValue.DATA.DEVICE.get("ROOM:" + a_room[1]
									+ SystemValue.HOST_ID) == null)
									|| (SystemValue.DATA.DEVICE.get("ROOM:" + a_room[1]
											+ SystemValue.HOST_ID).equals(""))
									|| (SystemValue.DATA.DEVICE.get("ROOM:" + a_room[1]
											+ SystemValue.HOST_ID).equals("M_SIRDA,1000000,1,1,"
											+ a_room[1] + ",4E3B673A8F6C53D15668"))) {
								// DEL is sent with the record's type "ROOM" and its id. FLOOR is
								// rebuilt at once without waiting for the reply.
								DelDevice(array[pid + 0].split("\\,")[0], array[pid + 0]
										.split("\\,")[1]);
								// Rebuild without the blanked slot. Example: "a;b;c" with pid 1 →
								// "a;c"; pid 0 → "b;c"; a single room → "".
								array[pid + 0] = "";
								if (array[0].equals("") && array.length == 1) {
									Log.d("DEL_Room", "\n3333");
									newroom = "";
								}

								if (array[0].equals("") && array.length > 1) {
									Log.d("DEL_Room", "\n111111");
									newroom = "";
									newroom += array[1];
									for (int i = 2; i < array.length; i++) {
										if (!array[i].equals("")) {
											newroom += ";" + array[i];
										}
									}
								} else {
									if (!array[0].equals("")) {
										Log.d("DEL_Room", "\n22222");
										newroom = "";
										newroom += array[0];
										for (int i = 1; i < array.length; i++) {
											if (!array[i].equals("")) {
												newroom += ";" + array[i];
											}
										}
									}
								}
								Log.d("DEL_Room", "=" + newroom);
								if (newroom.equals(";")) {
									newroom = "";
								}
								// Stores the shortened list and redraws the gallery. The toast is
								// shown before any reply comes.
								SystemValue.DATA.FLOOR.put("FLOOR", newroom);
								getroom();
								Toast.makeText(
										MainActivity.this,
										getResources().getString(R.string.Deletesuccessful),
										0).show();
							} else {
								Toast.makeText(
										MainActivity.this,
										getResources()
												.getString(R.string.Deletefailedpleasefirstremoveallequipmentinthisroom),
										0).show();
							}

						}
					});
			builder.setNegativeButton(
					getResources().getString(R.string.EditRoom),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// 编辑房间极限拍的函数
							PhotoDialog();
						}
					});
			builder.create().show();
		}
	}

	/**
	 * Removes camera-map entries of the selected room whose field 0 is the camera id for PL, PW or
	 * PP. Other types use an empty id, so only entries with an empty field 0 in this room are
	 * dropped.
	 */
	private void deletcamerafile(String ptype) {
		FileUtil file;
		if (SystemValue.HOST_ID != null) {
			file = new FileUtil("nortavel", SystemValue.HOST_ID + "cammer_map.txt");
		} else {
			file = new FileUtil("nortavel", "cammer_map.txt");
		}
		String data = "";
		String cameraid = "";
		if (ptype.equals("PL")) {
			cameraid = SystemValue.PDCAMERAID;
		} else if (ptype.equals("PW")) {
			cameraid = SystemValue.PWCAMERAID;
		} else if (ptype.equals("PP")) {
			cameraid = SystemValue.PPCAMERAID;
		}

		String information = file.readGeneralFile();
		String[] localarray = information.split("\\;");
		for (int i = 0; i < localarray.length; i++) {
			if (!localarray[i].equals("")) {
				if ((!localarray[i].split("\\,")[0].equals(cameraid))
						|| (!localarray[i].split("\\,")[1].equals(roomID))) {
					data = data + localarray[i] + ";";
				}
			}
		}
		file.writeGeneralFile(data, false);

	}

	/**
	 * Deletes every device of the selected room whose record starts with one of up to three type
	 * prefixes. A worker thread sends one DEL at a time and waits for each reply, then rewrites
	 * the room's records and redraws through handler.
	 */
	private void longclickDialog(final String type1, final String type2, final String type3) {
		if (!SystemValue.allowconfig) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(
					getResources().getString(R.string.Reminder))
					.setMessage(
							getResources().getString(R.string.PleaseOpenConfigurationMode))
					.setNegativeButton(
							getResources().getString(R.string.Cancel),
							null)
					.setPositiveButton(
							getResources().getString
							(R.string.OK), null).create().show();
		} else {
			MyLog.d("type1    type2        type3", type1 + "   " + type2
					+ "         " + type3);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getResources().getString
					(R.string.Confirmtodelete));
			builder.setTitle(getResources().getString(R.string.Reminder));
			builder.setPositiveButton(
					getResources().getString(R.string.OK),
					new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

							alert = new ProgressDialog(MainActivity.this);
							alert.setMessage(getResources().getString
									(R.string.Processing));
							alert.show();

							new Thread() {

								@Override
								public void run() {
									String array[] = SystemValue.DATA.FLOOR.get("FLOOR").split(
											"\\;");
									String newdevice = "";
									MyLog.d("房间集合", SystemValue.DATA.FLOOR.get("FLOOR"));
									for (int i = 0; i < array.length; i++) {
										String[] a_room = array[i].split("\\,");
										// Only the selected room on the active host is processed.
										if (a_room[1].equals(roomID)
												&& a_room[2].equals(SystemValue.HOST_ID)) {
											String devicebuf[] = SystemValue.DATA.DEVICE.get(
													"ROOM:" + a_room[1] + SystemValue.HOST_ID).split("\\;");
											String roombuf = SystemValue.DATA.DEVICE
													.get("ROOM:" + roomID + SystemValue.HOST_ID);
											MyLog.d("devicebuf.length", String.valueOf(devicebuf.length));
											MyLog.d("各房间下场景集合", roombuf + "  ");
											MyLog.d("type1    type2", type1 + "   " + type2);
											for (int j = 0; j < devicebuf.length; j++) {
												// Prefix match, so "M_IRDA" does not match M_SIRDA
												// records and needs type2.
												if (devicebuf[j].startsWith(type1)) {
													// 根据type1判断是否删除
													if (devicebuf[j].split("\\,")[0]
															.equals("TV")
															|| devicebuf[j].split("\\,")[0]
																	.equals("AC")) {
														// AC and TV records with field 4 "1" add to
														// delhongwaigeshu, which the DEL OK reply uses to
														// lower the host's infrared count.
														if (devicebuf[j].split("\\,")[4]
																.equals("1")) {
															delhongwaigeshu = delhongwaigeshu + 1;
														}
													}

													// Cleared before the request, so the wait below
													// lasts until this delete's reply or failure sets it
													// again.
													lock_flag = false;
													DelDevice(devicebuf[j].split("\\,")[0],
															devicebuf[j].split("\\,")[1]);
													// Marks the cloud-side delete that the DEL OK reply
													// runs. Field 6 is the device serial.
													if (devicebuf[j].split("\\,")[0].equals("CAMERAEZ")) {
														Choosecammer.delEZcamera = true;
														Choosecammer.delEZDeviceSerial = devicebuf[j]
																.split("\\,")[6];
													}
													// Blanked so the checks below skip it and the
													// rebuild leaves it out.
													devicebuf[j] = "";
												}
												// 根据type2判断是否删除
												if (devicebuf[j].startsWith(type2) && !type2.equals("")) {
													if (devicebuf[j].split("\\,")[0]
															.equals("TV")
															|| devicebuf[j].split("\\,")[0]
																	.equals("AC")) {
														if (devicebuf[j].split("\\,")[4]
																.equals("1")) {
															delhongwaigeshu = delhongwaigeshu + 1;
														}
													}

													lock_flag = false;
													DelDevice(devicebuf[j].split("\\,")[0],
															devicebuf[j].split("\\,")[1]);
													if (devicebuf[j].split("\\,")[0].equals("CAMERAEZ")) {
														Choosecammer.delEZcamera = true;
														Choosecammer.delEZDeviceSerial = devicebuf[j]
																.split("\\,")[6];
													}
													devicebuf[j] = "";
												}
												// 根据type3判断是否删除
												if (devicebuf[j].startsWith(type3) && !type3.equals("")) {
													if (devicebuf[j].split("\\,")[0]
															.equals("TV")
															|| devicebuf[j].split("\\,")[0]
																	.equals("AC")) {
														if (devicebuf[j].split("\\,")[4]
																.equals("1")) {
															delhongwaigeshu = delhongwaigeshu + 1;
														}
													}

													lock_flag = false;
													DelDevice(devicebuf[j].split("\\,")[0],
															devicebuf[j].split("\\,")[1]);
													devicebuf[j] = "";
												}

												// This runs after every entry, deleted or not. The
												// loop repeats the wait until lock_flag is true,
												// which also covers spurious wakeups. lock_flag is
												// cleared before the delete is sent and checked under
												// the lock, so a quick reply is not missed.
												synchronized (object) {
													while (!lock_flag) {
														try {
															object.wait();
														} catch (InterruptedException e) {
															e.printStackTrace();
														}
													}
												}
											}

											// Joins the remaining records. The trailing ';' is cut
											// below.
											String m_irda = "";
											for (int j = 0; j < devicebuf.length; j++) {
												if (!devicebuf[j].equals("")) {
													newdevice = newdevice + devicebuf[j] + ";";
												}
											}
											// For transponders the global a_irda list is filtered
											// too and the room's M_IRDA entry emptied. A missing
											// list ends the thread with message 10 instead.
											if ("M_IRDA".equals(type1)) {
												String IRDAALL = SystemValue.DATA.M_IRDA_all
														.get("a_irda");
												if (IRDAALL == null) {
													alert.dismiss();
													handler.sendEmptyMessage(10);
													return;
												}
												String buf[] = IRDAALL.split(";");
												for (int t = 0; t < buf.length; t++) {
													if (!buf[t].split("\\,")[4].equals(roomID)
															&& !buf[t].split("\\,")[2]
																	.equals(SystemValue.HOST_ID)) {
														m_irda = m_irda + buf[t] + ";";
													}
												}
												if (m_irda.length() > 1) {
													m_irda = m_irda.substring(0, m_irda.length() - 1);
												}
												MyLog.d("SystemValue.DATA.M_IRDA_all.get(\"a_irda\")_old",
														SystemValue.DATA.M_IRDA_all.get("a_irda"));
												SystemValue.DATA.M_IRDA_all.put("a_irda", m_irda);
												MyLog.d("SystemValue.DATA.M_IRDA_all.get(\"a_irda\")_new",
														SystemValue.DATA.M_IRDA_all.get("a_irda"));
												// 删除该房间下的M_IRDA集合
												SystemValue.DATA.M_IRDA.put("ROOM:" + roomID
														+ SystemValue.HOST_ID, "");
											}

											if (newdevice.length() > 1) {
												newdevice = newdevice.substring(0, newdevice.length() - 1);
											}
											MyLog.d("newdevice", "=" + newdevice);
											SystemValue.DATA.DEVICE.put("ROOM:" + roomID
													+ SystemValue.HOST_ID, newdevice);

											// The camera map is trimmed with the first type only.
											deletcamerafile(type1);

											// Message 1 resets ids, redraws the grid and closes
											// the spinner on the UI thread.
											handler.sendEmptyMessage(1);
										}

									}

								}
							}.start();
						}

					});
			builder.setNegativeButton(
					getResources().getString(R.string.Cancel),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							dialog.dismiss();
						}
					});
			builder.create().show();
		}

	}

	// 添加设备界面弹出后自动消失时间
	public void addpddmiss() {
		// Closes the add spinner through handler message 3 after 35 seconds, whether or not a
		// reply came.
		new Thread() {

			@Override
			public void run() {
				try {
					Thread.sleep(35000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				MyLog.d("消失", "=对话框");
				if (adddevicepd != null) {
					handler.sendEmptyMessage(3);
				}
			}
		}.start();

	}

	// 对话框弹出后自动消失时间
	public void pddmiss() {
		// Closes the pairing spinners after 35 seconds. That is just before the last of the six
		// WIRE polls, sent at 36 seconds.
		new Thread() {

			@Override
			public void run() {
				try {
					Thread.sleep(35000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				MyLog.d("消失", "=对话框");
				if (SystemValue.pdd != null || hongwai_pd != null) {
					handler.sendEmptyMessage(2);
				}

			}
		}.start();

	}

	/**
	 * 100000 lies outside 1000-1013, so tapping a button with no device does nothing in onClick.
	 */
	public void initgridid() {
		grid1.setId(100000);
		grid2.setId(100000);
		grid3.setId(100000);
		grid4.setId(100000);
		grid5.setId(100000);
		grid6.setId(100000);
		grid7.setId(100000);
		grid8.setId(100000);
		grid9.setId(100000);
		grid10.setId(100000);
		grid11.setId(100000);
		grid12.setId(100000);
	}

	@Override
	public void onClick(View v) {
		MyLog.e("v.getId()*********", v.getId()+"");
		// Generated resource ids are large positive values and pass this test. Device codes pass
		// it too.
		if(v.getId() <0||v.getId() >900)
		{
			if(v.getId() <1000||v.getId() >1013)
			{
				if(v.getId() == R.id.Mainaddroom)
				{
					if(!SystemValue.allowconfig)
					{
						new AlertDialog.Builder(MainActivity.this)
						.setTitle(getResources().getString(R.string.Reminder))
						.setMessage(getResources().getString(R.string.PleaseOpenConfigurationMode))
						.setNegativeButton(getResources().getString(R.string.Cancel), null)
						.setPositiveButton(getResources().getString(R.string.OK), null).create().show();
					}else
					{
						
						// 先取出保存的子用户
						SharedPreferences share = getSharedPreferences(
								SystemValue.CHILDUSER + SystemValue.HOST_ID_main,
								Context.MODE_PRIVATE);
						String data = share.getString(SystemValue.CHILDUSER, "");
						if (!data.equals("")) {
							List<String> listItem = new ArrayList<String>();
							listItem.add(SystemValue.user_main+","+SystemValue.password_main+","+SystemValue.HOST_ID_main);
							String[] buf = data.split(";");
							for (String s : buf) {
								listItem.add(s);
							}
							final List<String> listhost = listItem;
							int size = listItem.size();
							String[] userarray = new String[size];
							for (int i = 0; i < size; i++) {
								userarray[i] = SystemValue.unicodetostr(listItem
										.get(i).split(",")[0]);
							}
							new AlertDialog.Builder(MainActivity.this)
									.setTitle(getResources().getString(R.string.Pleaseselecthost)).setItems(userarray,
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog,
														int which) {
													SystemValue.HOST_ID = listhost
															.get(which).split(",")[2];
													MyLog.d("SystemValue.HOST_ID",SystemValue.HOST_ID);
													// CHILDUSEROPERATION is set only when a host's
													// BINDBASE read finished, so a host that failed to
													// read cannot get rooms.
													String IfCanOperation = SystemValue.CHILDUSEROPERATION.get(SystemValue.HOST_ID) ;
													if(IfCanOperation == null)
													{
														Toast.makeText(MainActivity.this, getResources().getString(R.string.Unabletooperatethehost), Toast.LENGTH_SHORT).show();
													}else
													{
														SystemValue.MAXID = Integer.valueOf(SystemValue.MAXIDMAP
																.get(SystemValue.HOST_ID));
														SystemValue.YJ_type = SystemValue.DATA.YJTYPTMAP
																.get(SystemValue.HOST_ID);
														changepicture = false;
														// Mode 3 with setaddroom(true) asks for the new
														// room's name, and the room is added to the host
														// chosen above.
														SetText title = new SetText(
																MainActivity.this,
																MainActivity.this,getResources().getString(R.string.Pleaseenteraroomname), 3,
																null);
														title.setaddroom(true);
														title.show();
													}
												}
											}).setNegativeButton("取消",
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog,
														int which) {
												}
											}).create().show();
						} else {
							// Without child users the room goes to the active host, with no host
							// picker.
							changepicture = false;
							SetText title = new SetText(MainActivity.this,
									MainActivity.this,getResources().getString(R.string.Pleaseenteraroomname), 3, null);
							title.setaddroom(true);
							title.show();
						}
					}
				}return;
			}
			Intent intent;
			switch (v.getId()) {
			// The lamp code (1007) is handled in its own case below.
			case 1001:
				intent = new Intent(this, PD_Activity.class);
				intent.putExtra("msg", roomID);
				startActivityForResult(intent, 1);
				overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
				break;
			case 1002:
				// One curtain in the room opens its screen directly. Zero or several open the
				// chooser filtered to PW and SPW.
				String ROOMNAME3="";
				List<String> a_device3 = new  ArrayList<String>();
				String[] mroombuf3 = SystemValue.DATA.FLOOR.get("FLOOR").split("\\;");
				for (int i = 0; i < mroombuf3.length; i++) {
					String[] a_room = mroombuf3[i].split("\\,");
					if (a_room[1].equals(roomID)
							&& a_room[2].equals(SystemValue.HOST_ID)) {
						String[] devicebuf = SystemValue.DATA.DEVICE
								.get("ROOM:" + a_room[1] + SystemValue.HOST_ID).split(
										"\\;");
					Log.e("SystemValue", SystemValue.DATA.DEVICE
								.get("ROOM:" + a_room[1] + SystemValue.HOST_ID));
						for (int j = 0; j < devicebuf.length; j++) {
							String[] a_devicebuf = devicebuf[j].split("\\,");
							if (a_devicebuf[0].equals("PW")
									|| a_devicebuf[0].equals("SPW")) {
								a_device3.add(devicebuf[j]);
							}
						}
						ROOMNAME3 = SystemValue.unicodetostr(a_room[3]);
					}

				}
				if (a_device3.size() == 1) {
					intent = new Intent(this, PW_activity.class);
					intent.putExtra("msg", a_device3.get(0));
					intent.putExtra("roomname", ROOMNAME3);
					intent.putExtra("roomid", roomID);
					startActivityForResult(intent, 1);
				} else {

					new Chose_device(MainActivity.this,
							MainActivity.this, roomID, "PW", "SPW",getResources().getString(R.string.PleaseChoosetheCurtains)).show();

				}
				break;

			// Add device is allowed only in configuration mode and shows the device-type picker
			// for this room.
			case 1010:
				if(!SystemValue.allowconfig)
				{
					new AlertDialog.Builder(MainActivity.this)
					.setTitle(getResources().getString(R.string.Reminder))
					.setMessage(getResources().getString(R.string.PleaseOpenConfigurationMode))
					.setNegativeButton(getResources().getString(R.string.Cancel), null)
					.setPositiveButton(getResources().getString(R.string.OK), null).create().show();
				}else
				{
					ADD_device device= new ADD_device(MainActivity.this,
							MainActivity.this, roomID,""+getResources().getString(R.string.Pleaseselectthedevicetype));
					device.setCanceledOnTouchOutside(false);
					device.show();
				}break;

			case 1004:
				intent = new Intent(this, czActivity.class);
				intent.putExtra("msg", roomID);
				// Room name taken from the FLOOR record with this room id. Hosts are not compared
				// here, so the last match wins.
				String _roomlight[] = SystemValue.DATA.FLOOR.get("FLOOR").split(
						"\\;");
				for (int i = 0; i < _roomlight.length; i++) {
					String[] a_room = _roomlight[i].split("\\,");
					if (a_room[1].equals(roomID)) {
						intent.putExtra("roomname",
								SystemValue.unicodetostr(a_room[3]));
					}
				}
				startActivityForResult(intent, 1);
				overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
				break;

			case 1005:// 摄像机
				// Collects the room's CAMERA and CAMERAEZ records as "record;" text for the camera
				// chooser.
				String _s = "";
				String[] roombuf = SystemValue.DATA.FLOOR.get("FLOOR").split(
						"\\;");
				for (int i = 0; i < roombuf.length; i++) {
					String[] a_room = roombuf[i].split("\\,");
					if (a_room[1].equals(roomID)
							&& a_room[2].equals(SystemValue.HOST_ID)) {
						String devicebuf[] = SystemValue.DATA.DEVICE.get(
								"ROOM:" + a_room[1] + SystemValue.HOST_ID).split(
								"\\;");
						for (int j = 0; j < devicebuf.length; j++) {
							String[] a_device = devicebuf[j].split("\\,");
							if (a_device[0].equals("CAMERA")
									|| a_device[0].equals("CAMERAEZ")) {
								_s += (devicebuf[j] + ";");
							}
						}
					}
				}
				MyLog.e("_s", _s);
				new Choosecammer("MainActivity",
						MainActivity.this, _s, "", roomID).show();
				break;
			case 1007:
				intent = new Intent(this, PD_Activity.class);
				intent.putExtra("msg", roomID);
				String _roomlight2[] = SystemValue.DATA.FLOOR.get("FLOOR").split(
						"\\;");
				for (int i = 0; i < _roomlight2.length; i++) {
					String[] a_room = _roomlight2[i].split("\\,");
					if (a_room[1].equals(roomID)) {
						intent.putExtra("roomname",
								SystemValue.unicodetostr(a_room[3]));
					}
				}
				startActivityForResult(intent, 1);
				break;
			// Same single-device shortcut as curtains, for TV records.
			case 1009:// 电视
				String ROOMNAME2="";
				List<String> a_device2 = new  ArrayList<String>();
				String[] mroombuf2 = SystemValue.DATA.FLOOR.get("FLOOR").split("\\;");
				for (int i = 0; i < mroombuf2.length; i++) {
					String[] a_room = mroombuf2[i].split("\\,");
					if (a_room[1].equals(roomID)
							&& a_room[2].equals(SystemValue.HOST_ID)) {
						String[] devicebuf = SystemValue.DATA.DEVICE
								.get("ROOM:" + a_room[1] + SystemValue.HOST_ID).split(
										"\\;");
					Log.e("SystemValue", SystemValue.DATA.DEVICE
								.get("ROOM:" + a_room[1] + SystemValue.HOST_ID));
						for (int j = 0; j < devicebuf.length; j++) {
							String[] a_devicebuf = devicebuf[j].split("\\,");
							if (a_devicebuf[0].equals("TV")) {
								a_device2.add(devicebuf[j]);
							}
						}
						ROOMNAME2 = SystemValue.unicodetostr(a_room[3]);
					}

				}
				if (a_device2.size() == 1) {
					intent = new Intent(this, TV_activity.class);
					intent.putExtra("msg", a_device2.get(0));
					intent.putExtra("roomname", ROOMNAME2);
					startActivityForResult(intent, 1);
				} else {

					new Chose_device(MainActivity.this,
							MainActivity.this, roomID, "TV", "TV",getResources().getString(R.string.PleaseChoosetheTV)).show();

				}
				break;

			case 1011:// 转发器: the room's transponders; a tap on an M_SIRDA one reads its temperature and humidity
				new Chose_IRDA(this, this, roomID, "").show();
				break;
			case 1012:
				intent = new Intent(this, RF1activity.class);
				intent.putExtra("msg", roomID);
				startActivityForResult(intent, 1);

				overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);

				break;
			// Same single-device shortcut, for AC records.
			case 1008:// 空调
				String ROOMNAME="";			
				List<String> a_device = new  ArrayList<String>();
				String[] mroombuf = SystemValue.DATA.FLOOR.get("FLOOR").split("\\;");
				for (int i = 0; i < mroombuf.length; i++) {
					String[] a_room = mroombuf[i].split("\\,");
					if (a_room[1].equals(roomID)
							&& a_room[2].equals(SystemValue.HOST_ID)) {
						String[] devicebuf = SystemValue.DATA.DEVICE
								.get("ROOM:" + a_room[1] + SystemValue.HOST_ID).split(
										"\\;");
					Log.e("SystemValue", SystemValue.DATA.DEVICE
								.get("ROOM:" + a_room[1] + SystemValue.HOST_ID));
						for (int j = 0; j < devicebuf.length; j++) {
							String[] a_devicebuf = devicebuf[j].split("\\,");
							if (a_devicebuf[0].equals("AC")) {
								a_device.add(devicebuf[j]);
							}
						}
						ROOMNAME = SystemValue.unicodetostr(a_room[3]);
					}

				}
				if (a_device.size() == 1) {
					intent = new Intent(this, KT_Activity.class);
					intent.putExtra("msg", a_device.get(0));
					intent.putExtra("roomname", ROOMNAME);
					startActivityForResult(intent, 1);
				} else {

					new Chose_device(MainActivity.this,
							MainActivity.this, roomID, "AC", "AC",getResources().getString(R.string.PleaseChoosetheAirConditioner)).show();

				}
				break;
			default:
				break;
			}
		}
	}

 //添加红外转发器
	public void add_czhongwai(String name) {		
		// Adds a wireless transponder under the id from the last WIRE reply or push (hongwai_id).
		// An id already in a_irda field 2 is refused. The name is kept for the IQR.txt line
		// written on OK.
		boolean _flag = false;
		if (SystemValue.DATA.M_IRDA_all.get("a_irda")!=null){
			MyLog.d("已有的转发器", SystemValue.DATA.M_IRDA_all.get("a_irda"));
			String[] a_SIRDA = SystemValue.DATA.M_IRDA_all.get("a_irda").split(
					";");
			for (int i = 0; i < a_SIRDA.length; i++) {
				if (!a_SIRDA[i].equals("")) {
					if (a_SIRDA[i].split("\\,")[2].equals(hongwai_id)) {

						_flag = true;
						Toast.makeText(MainActivity.this,getResources().getString(R.string.TheTranspondehasbeenadded), Toast.LENGTH_SHORT).show();						
						break;
					}
				}

			}
		}
		if (!_flag) {
			hongwai_pd.setMessage(""+getResources().getString(R.string.Processing));
			hongwai_pd.show();
			hongwai_name = name;
			SystemValue.MAXID++;
			http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID,
					SystemValue.data("ADD", "M_SIRDA", "" + SystemValue.MAXID,
							hongwai_id, "1", roomID,
							SystemValue.strtounicode(name)) , SystemValue.GetType,SystemValue.NORMOLTIMEOUT,
					MainActivity.this));

			roombuf = SystemValue.data("M_SIRDA", "" + SystemValue.MAXID,
					hongwai_id, SystemValue.HOST_ID, roomID,
					SystemValue.strtounicode(name));
		}
	}

    //注册红外转发器
	public void reg_czhongwai() {
		// Starts pairing a wireless transponder. The START reply opens the spinner and begins
		// polling READ WIRE.
		hongwai_pd.setMessage(""+getResources().getString(R.string.Processing));
		hongwai_pd.setCanceledOnTouchOutside(false);
		hongwai_pd.show();
		http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID,
				SystemValue.data("REGISTER", "M_SIRDA"), SystemValue.GetType,SystemValue.NORMOLTIMEOUT,
				MainActivity.this));
	}

	//获取本地情景模式的数据
	private void getlocalscenedata() {
		// Loads cached scene pages 1-99 and stops at the first missing or empty file. A page
		// already contained in SCENE is not added again, and new pages go in front.
		for (int i = 1; i < 100; i++) {
			String str = DataManager.readToSDcard("/nortavel/"
					+ SystemValue.HOST_ID + "/"
					+ SystemValue.strtounicode("情景模式") + i + ".data");
			if (str.length() == 0)
				break;
			String value = SystemValue.DATA.SCENE.get("SCENE");
			if (value == null) {
				SystemValue.DATA.SCENE.put("SCENE", str);
			} else {
				// 查找包含不包含
				if (SystemValue.DATA.SCENE.get("SCENE").indexOf(str) == -1) {
					SystemValue.DATA.SCENE.put("SCENE", str + ";" + value);
				}
			}
		}

	}

	//本地其他设备文件
	private void getlocaldata() {
		// Replays cached database pages 1-1023 in order until the first empty one. Each page is
		// parsed as if it had just arrived.
		for (int i = 1; i < 1024; i++) {
			String str = DataManager.readToSDcard("/nortavel/"
					+ SystemValue.HOST_ID + "/" + i + ".data");
			if (str.length() == 0)
				break;
			getSystemValuedata(str);
		}

	}

    // 网络请求的返回数据
    @Override
    public void RcvNetDataInterface(String buf) {
        MyLog.e("buf-------------------------", "=" + buf);
        // The first reply, JSON or a plain failure such as a timeout, wakes a thread waiting on
        // object. lock_flag keeps later replies from notifying again.
        if (!lock_flag) {
            synchronized (object) {
                object.notify();
                lock_flag = true;
            }
        }
        // JSON replies start with '{'. Anything else is a plain failure text from the request
        // layer.
        if (buf.indexOf("{") == 0) {
            if (hongwai_pd != null)
                hongwai_pd.dismiss();

            String code = "";
            String msg = "未知错误";
            String data = "";

            // A body that fails to parse, or lacks code, msg or data, leaves code empty and goes
            // to the generic failure branch.
            try {

                JSONObject customJson = new JSONObject(buf);
                try {
                    code = customJson.getString("code");
                    msg = customJson.getString("msg");
                    data = customJson.getString("data");
                } catch (JSONException e) {
                    code = "";
                    msg = "未知错误";
                    data = "";
                }

            } catch (JSONException e1) {
            }

            MyLog.d("1265--------", String.valueOf(lock_flag));
            if (code.equals("0")) {
                // data is comma-separated: field 0 is the command and the rest depends on it, for
                // example ADD,ROOM,OK or READ,DATABASE,3,"…".
                String[] databuf = data.split("\\,");
                // A child host accepted the login. Its id becomes active and its read chain starts
                // from MAXID.
                if (databuf[0].equals("LOGIN")) {
                    if (databuf[2].equals("OK")) {
                        SystemValue.HOST_ID = databuf[1];

                        DataManager.CreateNewFolder(MainActivity.this,
                                "/nortavel/" + SystemValue.HOST_ID);
                        GetDatabase();// 登录成功后获取数据库列表
                    }
                } else if (databuf[0].equals("ID_CHK")) {
                    if (databuf[1].equals("OK")) {
                        addCamera();
                    } else if (databuf[1].equals("ERROR")) {
                        Toast.makeText(
                                this,
                                getResources().getString(
                                        R.string.Thisdeviceisntoursystem),
                                Toast.LENGTH_SHORT).show();
                    }
                } else if (databuf[0].equals("ADD")) {
                    // ADD ROOM reply. On OK, MAXID is saved and the room is either renamed in
                    // FLOOR or appended, with its picture path recorded.
                    if (databuf[1].equals("ROOM")) {
                        if (databuf[2].equals("OK")) {
                            SystemValue.SaveMaxId(SystemValue.HOST_ID,
                                    SystemValue.MAXID);
                            String value = SystemValue.DATA.FLOOR.get("FLOOR");
                            MyLog.d("map中的楼层信息", "=" + value);

                            if (isChangeroomname == true) {
                                // Finds the record with the renamed room's id and replaces that
                                // text with the new record.
                                String[] valuebuf = value.split(";");
                                for (String valuedata : valuebuf) {
                                    String[] valuedatabuf = valuedata.split(",");
                                    String[] newbuf = roombuf.split(",");
                                    if (valuedatabuf[1].equals(newbuf[1])) {

                                        String newString = value.replace(
                                                valuedata, roombuf);
                                        SystemValue.DATA.FLOOR.put("FLOOR",
                                                newString);

                                        break;

                                    }

                                }
                                getroom();
                                Toast.makeText(
                                        this,
                                        getResources().getString(
                                                R.string.Theoperationsuccessful),
                                        Toast.LENGTH_SHORT).show();
                                return;

                            }

                            // A new room goes at the end of FLOOR, so it gets the next gallery
                            // index.
                            if (value == null)
                                SystemValue.DATA.FLOOR.put("FLOOR", roombuf);
                            else if (value.equals("")) {
                                SystemValue.DATA.FLOOR.put("FLOOR", roombuf);
                            } else
                                SystemValue.DATA.FLOOR.put("FLOOR", value + ";"
                                        + roombuf);
                            FileUtil file = null;
                            if (SystemValue.HOST_ID != null) {
                                file = new FileUtil("nortavel",
                                        SystemValue.HOST_ID
                                                + "roompicture.txt");
                            } else {
                                file = new FileUtil("nortavel", "roompicture.txt");
                            }

                            // Writes "roomId,path" into roompicture.txt, replacing an entry with
                            // the same room id or appending one.
                            String _data = roombuf.split("\\,")[1]; // 房间id
                            String readfile = file.readGeneralFile();

                            if (readfile.equals("") == false) {
                                String[] readfilebuf = readfile.split(";");
                                boolean exit = false;
                                for (int i = 0; i < readfilebuf.length; i++) {
                                    if (readfilebuf[i].split("\\,")[0]
                                            .equals(_data) == true) {
                                        readfile = readfile.replace(
                                                readfilebuf[i], _data + ","
                                                        + picturenameString);
                                        file.writeGeneralFile(readfile, false);
                                        exit = true;
                                    }
                                }

                                if (exit == false) {
                                    _data = _data + "," + picturenameString
                                            + ";";
                                    file.writeGeneralFile(_data, true);
                                }
                            } else { // 没有记录
                                _data = _data + "," + picturenameString + ";";
                                file.writeGeneralFile(_data, true);
                            }

                            getroom();
                            Toast.makeText(
                                    this,
                                    getResources().getString(
                                            R.string.Theoperationsuccessful),
                                    Toast.LENGTH_SHORT).show();
                        } else if (databuf[2].equals("ERROR")) {
                            Toast.makeText(
                                    this,
                                    getResources().getString(
                                            R.string.Theoperationfailure),
                                    Toast.LENGTH_SHORT).show();
                        }
                        // Cleared after either outcome so a later reply cannot reuse the record.
                        roombuf = "";
                        picturenameString = null;

                    } else if (databuf[1].equals("PL")) {
                        if (databuf[2].equals("OK")) {

                            Toast.makeText(
                                    this,
                                    getResources().getString(
                                            R.string.Theoperationsuccessful),
                                    Toast.LENGTH_SHORT).show();
                            SystemValue.SaveMaxId(SystemValue.HOST_ID,
                                    SystemValue.MAXID);
                            String value = SystemValue.DATA.DEVICE.get("ROOM:"
                                    + roomID + SystemValue.HOST_ID);
                            if (value == null)
                                SystemValue.DATA.DEVICE.put("ROOM:" + roomID
                                        + SystemValue.HOST_ID, roombuf);
                            else if (SystemValue.DATA.DEVICE.get(
                                    "ROOM:" + roomID + SystemValue.HOST_ID)
                                    .indexOf(roombuf) == -1)
                                SystemValue.DATA.DEVICE.put("ROOM:" + roomID
                                        + SystemValue.HOST_ID, roombuf + ";"
                                        + value);

                        } else if (databuf[2].equals("ERROR")) {
                            Toast.makeText(
                                    this,
                                    getResources().getString(
                                            R.string.Theoperationfailure),
                                    Toast.LENGTH_SHORT).show();
                        }
                        getdevice(onclick_id);
                        roombuf = "";
                    } else if (databuf[1].equals("TG")) {
                        if (databuf[2].equals("OK")) {
                            Toast.makeText(
                                    this,
                                    getResources().getString(
                                            R.string.Theoperationsuccessful),
                                    Toast.LENGTH_SHORT).show();
                            SystemValue.SaveMaxId(SystemValue.HOST_ID,
                                    SystemValue.MAXID);
                            String value = SystemValue.DATA.DEVICE.get("ROOM:"
                                    + roomID + SystemValue.HOST_ID);
                            if (value == null)
                                SystemValue.DATA.DEVICE.put("ROOM:" + roomID
                                        + SystemValue.HOST_ID, roombuf);
                            else if (SystemValue.DATA.DEVICE.get(
                                    "ROOM:" + roomID + SystemValue.HOST_ID)
                                    .indexOf(roombuf) == -1)
                                SystemValue.DATA.DEVICE.put("ROOM:" + roomID
                                        + SystemValue.HOST_ID, roombuf + ";"
                                        + value);

                        } else if (databuf[2].equals("ERROR")) {
                            Toast.makeText(
                                    this,
                                    getResources().getString(
                                            R.string.Theoperationfailure),
                                    Toast.LENGTH_SHORT).show();
                        }
                        getdevice(onclick_id);
                        roombuf = "";
                    } else if (databuf[1].equals("PW")) {
                        if (databuf[2].equals("OK")) {
                            Toast.makeText(
                                    this,
                                    getResources().getString(
                                            R.string.Theoperationsuccessful),
                                    Toast.LENGTH_SHORT).show();
                            SystemValue.SaveMaxId(SystemValue.HOST_ID,
                                    SystemValue.MAXID);
                            String value = SystemValue.DATA.DEVICE.get("ROOM:"
                                    + roomID + SystemValue.HOST_ID);
                            if (value == null)
                                SystemValue.DATA.DEVICE.put("ROOM:" + roomID
                                        + SystemValue.HOST_ID, roombuf);
                            else if (SystemValue.DATA.DEVICE.get(
                                    "ROOM:" + roomID + SystemValue.HOST_ID)
                                    .indexOf(roombuf) == -1)
                                SystemValue.DATA.DEVICE.put("ROOM:" + roomID
                                        + SystemValue.HOST_ID, roombuf + ";"
                                        + value);
                        } else if (databuf[2].equals("ERROR")) {
                            Toast.makeText(
                                    this,
                                    getResources().getString(
                                            R.string.Theoperationfailure),
                                    Toast.LENGTH_SHORT).show();
                        }
                        getdevice(onclick_id);
                        roombuf = "";

                    } else if (databuf[1].equals("RF1")) {
                        // START means the host waits for the sensor. After 6 seconds READ WIRE is
                        // polled every 6 seconds, at most 6 times, until readreport is cleared.
                        if (databuf[2].equals("START")) {
                            SystemValue.pdd = new ProgressDialog(this);
                            SystemValue.pdd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            SystemValue.pdd
                                    .setMessage(getResources()
                                            .getString(
                                                    R.string.PleaseActivatetheSensor));
                            SystemValue.pdd.setCancelable(false);
                            SystemValue.pdd.setCanceledOnTouchOutside(false);
                            SystemValue.pdd.show();
                            pddmiss();
                            isreporttime = true;
                            readreport = true;
                            new Thread() {
                                public void run() {
                                    int i = 0;
                                    try {
                                        sleep(6 * 1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    while (readreport == true && i < 6) {
                                        http.GET(
                                                SystemValue.Encode(
                                                        SystemValue.channelId,
                                                        SystemValue.HOST_ID,
                                                        SystemValue.data("READ",
                                                                "WIRE"),
                                                        SystemValue.GetType,
                                                        SystemValue.NORMOLTIMEOUT,
                                                        MainActivity.this));
                                        i++;
                                        try {
                                            sleep(6 * 1000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }.start();

                        } else if (databuf[2].equals("NONE_SET")) {
                            Toast.makeText(
                                    this,
                                    getResources()
                                            .getString(
                                                    R.string.Youareusingahardwareversiondoesnotsupportthisoperation),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else if (databuf[1].equals("PP")) {
                        if (databuf[2].equals("OK")) {
                            Toast.makeText(
                                    this,
                                    getResources().getString(
                                            R.string.Theoperationsuccessful),
                                    Toast.LENGTH_SHORT).show();
                            SystemValue.SaveMaxId(SystemValue.HOST_ID,
                                    SystemValue.MAXID);
                            String value = SystemValue.DATA.DEVICE.get("ROOM:"
                                    + roomID + SystemValue.HOST_ID);
                            if (value == null)
                                SystemValue.DATA.DEVICE.put("ROOM:" + roomID
                                        + SystemValue.HOST_ID, roombuf);
                            else if (SystemValue.DATA.DEVICE.get(
                                    "ROOM:" + roomID + SystemValue.HOST_ID)
                                    .indexOf(roombuf) == -1)
                                SystemValue.DATA.DEVICE.put("ROOM:" + roomID
                                        + SystemValue.HOST_ID, roombuf + ";"
                                        + value);

                        } else if (databuf[2].equals("ERROR")) {
                            Toast.makeText(
                                    this,
                                    getResources().getString(
                                            R.string.Theoperationfailure),
                                    Toast.LENGTH_SHORT).show();
                        }
                        getdevice(onclick_id);
                        roombuf = "";
                    } else if (databuf[1].equals("AC")
                            || databuf[1].equals("TV")) // 红外转发类型控制器
                    {
                        if (databuf[2].equals("OK")) {
                            SystemValue.SaveMaxId(SystemValue.HOST_ID,
                                    SystemValue.MAXID);
                            String value = SystemValue.DATA.DEVICE.get("ROOM:"
                                    + roomID + SystemValue.HOST_ID);
                            if (value == null || value.equals(""))
                                SystemValue.DATA.DEVICE.put("ROOM:" + roomID
                                        + SystemValue.HOST_ID, roombuf);
                            else if (SystemValue.DATA.DEVICE.get(
                                    "ROOM:" + roomID + SystemValue.HOST_ID)
                                    .indexOf(roombuf) == -1)
                                SystemValue.DATA.DEVICE.put("ROOM:" + roomID
                                        + SystemValue.HOST_ID, roombuf + ";"
                                        + value);

                            String irdatype = (roombuf.split(","))[4];
                            if (irdatype.equals("1")) {
                                String newcount = String.valueOf(Integer
                                        .valueOf(SystemValue.hongwaigeshumap
                                                .get(SystemValue.HOST_ID))
                                        .intValue() + 1);
                                SystemValue.hongwaigeshumap.put(
                                        SystemValue.HOST_ID, newcount);
                            }
                            Toast.makeText(
                                    this,
                                    getResources().getString(
                                            R.string.Theoperationsuccessful),
                                    Toast.LENGTH_SHORT).show();
                        } else if (databuf[2].equals("ERROR")) {
                            Toast.makeText(
                                    this,
                                    getResources().getString(
                                            R.string.Theoperationfailure),
                                    Toast.LENGTH_SHORT).show();
                        }
                        getdevice(onclick_id);
                        roombuf = "";
                    } else if (databuf[1].equals("SPL")
                            || databuf[1].equals("SPW")
                            || databuf[1].equals("SPP"))
                    {
                        if (databuf[2].equals("OK")) {
                            if (adddevicepd != null)
                                adddevicepd.dismiss();
                            SystemValue.SaveMaxId(SystemValue.HOST_ID,
                                    SystemValue.MAXID);
                            isreporttime = false;
                            SystemValue.add("ROOM:" + roomID
                                    + SystemValue.HOST_ID, roombuf);
                            SystemValue.DATA.SRE_LIST.add(roombuf);
                            String str[] = ADDSmartType.split("\\,");
                            if (!str[1].equals("1")) {
                                ADDSmartType = str[0] + ","
                                        + (Integer.parseInt(str[1]) - 1) + ","
                                        + str[2];
                                smartindex++;
                                String load = "";
                                // Only channels 1-3 have a prompt. A higher index opens the dialog
                                // with empty text.
                                if (smartindex == 1) {
                                    load = getResources()
                                            .getString(
                                                    R.string.Pleaseenterthenameofthefirstway);
                                } else if (smartindex == 2) {
                                    load = getResources()
                                            .getString(
                                                    R.string.Pleaseenterthenameofthesecondway);
                                } else if (smartindex == 3) {
                                    load = getResources()
                                            .getString(
                                                    R.string.Pleaseenterthenameofthethirdway);
                                }

                                Add_315device adddevice = new Add_315device(
                                        MainActivity.this, MainActivity.this,
                                        load, "smartlight", "MainActivity");
                                adddevice.setCanceledOnTouchOutside(false);
                                adddevice.show();
                            }
                            Toast.makeText(
                                    this,
                                    getResources().getString(
                                            R.string.Theoperationsuccessful),
                                    1000).show();

                            getdevice(onclick_id);
                        }
                    } else if (databuf[1].equals("CAMERA")) {
                        if (databuf[2].equals("OK")) {

                            Toast.makeText(
                                    this,
                                    getResources().getString(
                                            R.string.Theoperationsuccessful),
                                    Toast.LENGTH_SHORT).show();
                            SystemValue.SaveMaxId(SystemValue.HOST_ID,
                                    SystemValue.MAXID);
                            String value = SystemValue.DATA.DEVICE.get("ROOM:"
                                    + roomID + SystemValue.HOST_ID);
                            if (value == null)
                                SystemValue.DATA.DEVICE.put("ROOM:" + roomID
                                        + SystemValue.HOST_ID, roombuf);
                            else if (SystemValue.DATA.DEVICE.get(
                                    "ROOM:" + roomID + SystemValue.HOST_ID)
                                    .indexOf(roombuf) == -1)
                                SystemValue.DATA.DEVICE.put("ROOM:" + roomID
                                        + SystemValue.HOST_ID, roombuf + ";"
                                        + value);
                        }
                        roombuf = "";
                        getdevice(onclick_id);
                    } else if (databuf[1].equals("M_SIRDA")) {
                        if (databuf[2].equals("OK")) {
                            SystemValue.SaveMaxId(SystemValue.HOST_ID,
                                    SystemValue.MAXID);
                            String value = SystemValue.DATA.DEVICE.get("ROOM:"
                                    + roomID + SystemValue.HOST_ID);
                            if (value == null)
                                SystemValue.DATA.DEVICE.put("ROOM:" + roomID
                                        + SystemValue.HOST_ID, roombuf);
                            else if (SystemValue.DATA.DEVICE.get(
                                    "ROOM:" + roomID + SystemValue.HOST_ID)
                                    .indexOf(roombuf) == -1)
                                SystemValue.DATA.DEVICE.put("ROOM:" + roomID
                                        + SystemValue.HOST_ID, roombuf + ";"
                                        + value);
                            SystemValue.DATA.SRE_LIST.add(roombuf);
                            value = SystemValue.DATA.M_IRDA.get("ROOM:"
                                    + roomID + SystemValue.HOST_ID);
                            if (value == null) {
                                SystemValue.DATA.M_IRDA.put("ROOM:" + roomID
                                        + SystemValue.HOST_ID, roombuf);
                            } else if (SystemValue.DATA.M_IRDA.get(
                                    "ROOM:" + roomID + SystemValue.HOST_ID)
                                    .indexOf(roombuf) == -1)
                                SystemValue.DATA.M_IRDA.put("ROOM:" + roomID
                                        + SystemValue.HOST_ID, roombuf + ";"
                                        + value);
                            value = SystemValue.DATA.M_IRDA_all.get("a_irda");
                            if (value == null) {
                                SystemValue.DATA.M_IRDA_all.put("a_irda",
                                        roombuf);
                            } else if (SystemValue.DATA.M_IRDA_all.get(
                                    "a_irda").indexOf(roombuf) == -1)
                                SystemValue.DATA.M_IRDA_all.put("a_irda",
                                        roombuf + ";" + value);
                            FileUtil file = null;
                            if (SystemValue.HOST_ID != null) {
                                file = new FileUtil("nortavel",
                                        SystemValue.HOST_ID + "IQR.txt");
                            } else {
                                file = new FileUtil("nortavel", "IQR.txt");
                            }
                            file.writeGeneralFile(hongwai_name + "," + hongwai_id
                                            + ";", true);
                            if (hongwai_pd != null)
                                hongwai_pd.dismiss();
                            Toast.makeText(
                                    this,
                                    getResources().getString(
                                            R.string.Theoperationsuccessful),
                                    Toast.LENGTH_SHORT).show();
                            roombuf = "";
                            getdevice(onclick_id);
                        } else if (databuf[2].equals("ERROR")) {
                            Toast.makeText(
                                    this,
                                    getResources().getString(
                                            R.string.Theoperationfailure),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else if (databuf[1].equals("STUS")) {
                        if (databuf[2].equals("OK")) {

                        } else if (databuf[2].equals("ERROR")) {

                        }
                    } else if (databuf[1].equals("ROOM")) {
                        if (databuf[2].equals("OK")) {
                            Toast.makeText(
                                    this,
                                    getResources().getString(
                                            R.string.Theoperationsuccessful),
                                    Toast.LENGTH_SHORT).show();
                        } else if (databuf[2].equals("ERROR")) {
                            Toast.makeText(
                                    this,
                                    getResources().getString(
                                            R.string.Theoperationfailure),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                } else if (databuf[0].equals("RST")) {
                    // Reply to clear_irda.
                    if (databuf[2].equals("OK")) {
                        Toast.makeText(
                                this,
                                getResources().getString(
                                        R.string.Theoperationsuccessful),
                                Toast.LENGTH_SHORT).show();
                    } else if (databuf[2].equals("ERROR")) {
                        Toast.makeText(
                                this,
                                getResources().getString(
                                        R.string.Theoperationfailure),
                                Toast.LENGTH_SHORT).show();
                    }
                } else if (databuf[0].equals("REGISTER")) {
                    // Smart panel or socket pairing has started (field 3 START). Old spinners are
                    // replaced by one with the matching hint, and READ WIRE is polled as in the
                    // RF1 case.
                    if (databuf[1].equals("M_SPL") || databuf[1].equals("M_SPW")
                            || databuf[1].equals("SPP")) {
                        if (databuf[3].equals("START")) {
                            if (adddevicepd != null)
                                adddevicepd.dismiss();
                            if (SystemValue.pdd != null)
                                SystemValue.pdd.dismiss();
                            isreporttime = true;
                            SystemValue.pdd = new ProgressDialog(this);
                            SystemValue.pdd
                                    .setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            SystemValue.pdd.setCanceledOnTouchOutside(false);
                            SystemValue.pdd.setCancelable(false);
                            pddmiss();
                            if (databuf[1].equals("M_SPL")
                                    || databuf[1].equals("M_SPW")) {
                                SystemValue.pdd
                                        .setMessage(getResources()
                                                .getString(
                                                        R.string.Pleaseopenthestateinthepanel));
                            } else if (databuf[1].equals("SPP")) {
                                SystemValue.pdd
                                        .setMessage(getResources()
                                                .getString(
                                                        R.string.Pleaseopenthesocketinthestate));
                            }
                            SystemValue.pdd.show();
                            readreport = true;
                            already_excel = false;
                            new Thread() {
                                public void run() {
                                    int i = 0;
                                    try {
                                        sleep(6 * 1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    while (readreport == true && i < 6) {
                                        http.GET(
                                                SystemValue.Encode(
                                                        SystemValue.channelId,
                                                        SystemValue.HOST_ID,
                                                        SystemValue.data("READ",
                                                                "WIRE"),
                                                        SystemValue.GetType,
                                                        SystemValue.NORMOLTIMEOUT,
                                                        MainActivity.this));
                                        i++;
                                        try {
                                            sleep(6 * 1000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }.start();

                        }
                    } else if (databuf[1].equals("M_IRDA")) {
                        // Infrared transponder registered. It is merged into the room, M_IRDA and
                        // a_irda lists, the name and id are appended to IQR.txt, and a default ADD
                        // STUS is sent with the current MAXID and id.
                        if (databuf[2].equals("OK")) {
                            SystemValue.SaveMaxId(SystemValue.HOST_ID,
                                    SystemValue.MAXID);
                            String value = SystemValue.DATA.DEVICE.get("ROOM:"
                                    + roomID + SystemValue.HOST_ID);
                            if (value == null)
                                SystemValue.DATA.DEVICE.put("ROOM:" + roomID
                                        + SystemValue.HOST_ID, roombuf);
                            else if (SystemValue.DATA.DEVICE.get(
                                    "ROOM:" + roomID + SystemValue.HOST_ID)
                                    .indexOf(roombuf) == -1)
                                SystemValue.DATA.DEVICE.put("ROOM:" + roomID
                                        + SystemValue.HOST_ID, roombuf + ";"
                                        + value);
                            value = SystemValue.DATA.M_IRDA.get("ROOM:"
                                    + roomID + SystemValue.HOST_ID);
                            if (value == null)
                                SystemValue.DATA.M_IRDA.put("ROOM:" + roomID
                                        + SystemValue.HOST_ID, roombuf);
                            else if (value.equals(""))
                                SystemValue.DATA.M_IRDA.put("ROOM:" + roomID
                                        + SystemValue.HOST_ID, roombuf);
                            else if (SystemValue.DATA.M_IRDA.get(
                                    "ROOM:" + roomID + SystemValue.HOST_ID)
                                    .indexOf(roombuf) == -1)
                                SystemValue.DATA.M_IRDA.put("ROOM:" + roomID
                                        + SystemValue.HOST_ID, roombuf + ";" + value);
                            value = SystemValue.DATA.M_IRDA_all.get("a_irda");
                            if (value == null) {
                                SystemValue.DATA.M_IRDA_all.put("a_irda",
                                        roombuf);
                            } else if (SystemValue.DATA.M_IRDA_all.get(
                                    "a_irda").indexOf(roombuf) == -1)
                                SystemValue.DATA.M_IRDA_all.put("a_irda",
                                        roombuf + ";" + value);
                            FileUtil file = null;
                            if (SystemValue.HOST_ID != null) {
                                file = new FileUtil("nortavel",
                                        SystemValue.HOST_ID + "IQR.txt");
                            } else {
                                file = new FileUtil("nortavel", "IQR.txt");
                            }
                            if (!ADD_IRQ.saoIRQ_name.equals("") || !p_IRQid.equals("")) {
                                file.writeGeneralFile(
                                        ADD_IRQ.saoIRQ_name + "," + p_IRQid
                                                + ";", true);
                            }
                            // 增加一个默认的传感器
                            http.GET(SystemValue.Encode(
                                    SystemValue.channelId,
                                    SystemValue.HOST_ID,
                                    SystemValue.data("ADD", "STUS",
                                            SystemValue.MAXID + "", "1",
                                            roomID, id,
                                            SystemValue.strtounicode("温湿度")),
                                    SystemValue.GetType,
                                    SystemValue.NORMOLTIMEOUT, this));
                            Toast.makeText(
                                    this,
                                    getResources().getString(
                                            R.string.Theoperationsuccessful),
                                    Toast.LENGTH_SHORT).show();
                        } else if (databuf[2].equals("NONE_SET")) {
                            Toast.makeText(
                                    this,
                                    getResources()
                                            .getString(
                                                    R.string.Youareusingahardwareversiondoesnotsupportthisoperation),
                                    2000).show();
                        } else {
                            Toast.makeText(
                                    this,
                                    getResources().getString(
                                            R.string.Theoperationfailure),
                                    Toast.LENGTH_SHORT).show();
                        }

                        roombuf = "";
                        getdevice(onclick_id);
                    } else if (databuf[1].equals("SMART")) {
                        // Only a failure needs handling here: toast and close the pairing spinner.
                        if (databuf[2].equals("ERROR")) {
                            Toast.makeText(
                                    this,
                                    getResources().getString(
                                            R.string.Theoperationfailure),
                                    Toast.LENGTH_SHORT).show();
                            if (SystemValue.pdd != null)
                                SystemValue.pdd.dismiss();
                        }
                    } else if (databuf[1].equals("M_SIRDA")) {
                        // Wireless transponder pairing started. A new spinner opens, already_excel
                        // is cleared so push results count again, and READ WIRE is polled as
                        // above.
                        if (databuf[2].equals("START")) {
                            isreporttime = true;
                            hongwai_pd = new ProgressDialog(this);
                            hongwai_pd.setCanceledOnTouchOutside(false);
                            hongwai_pd
                                    .setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            hongwai_pd
                                    .setMessage(getResources()
                                            .getString(
                                                    R.string.PleaseActivatetheTransponder));
                            hongwai_pd.show();
                            readreport = true;
                            already_excel = false;
                            pddmiss();
                            new Thread() {
                                public void run() {
                                    int i = 0;
                                    try {
                                        sleep(6 * 1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    while (readreport == true && i < 6) {
                                        http.GET(
                                                SystemValue.Encode(
                                                        SystemValue.channelId,
                                                        SystemValue.HOST_ID,
                                                        SystemValue.data("READ",
                                                                "WIRE"),
                                                        SystemValue.GetType,
                                                        SystemValue.NORMOLTIMEOUT,
                                                        MainActivity.this));
                                        i++;
                                        try {
                                            sleep(6 * 1000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }.start();
                        }
                    }
                } else if (databuf[0].equals("READ")) {
                    // Host info: field 2 title, 3 hardware type, 4 and 5 versions, 10 database
                    // stamp, 11 scene stamp. The stamps decide whether pages are read again or
                    // loaded from local files.
                    if (databuf[1].equals("INF_HOST")) {
                        readscene = false;
                        writetime1 = false;
                        writetime2 = false;
                        // Only the first INF_HOST after start empties the maps. Later hosts add to
                        // what the main host loaded.
                        if (alreadyreadmain == false) {
                            SystemValue.HOSTTITLE = SystemValue
                                    .unicodetostr(databuf[2]);
                            SystemValue.DATA.FLOOR.clear();
                            SystemValue.DATA.DEVICE.clear();
                            SystemValue.DATA.SmartMode.clear();
                            SystemValue.DATA.M_IRDA.clear();
                            SystemValue.DATA.M_IRDA_all.clear();
                            SystemValue.DATA.BIND.clear();
                            SystemValue.DATA.SMSMAP.clear();
                            SystemValue.DATA.M_IRDA.clear();
                            SystemValue.DATA.M_IRDA_all.clear();
                            SystemValue.DATA.YJTYPTMAP.clear();
                            SystemValue.YJ_type_main = databuf[3];
                            SystemValue.YJ_banben = databuf[4];
                            SystemValue.RJ_banben = databuf[5];
                            SystemValue.DATA.YJTYPTMAP.put(
                                    SystemValue.HOST_ID_main,
                                    SystemValue.YJ_type_main);

                            alreadyreadmain = true;
                        }
                        SystemValue.DATA.YJTYPTMAP.put(SystemValue.HOST_ID,
                                databuf[3]);

                        String str_time = DataManager.readToSDcard("/nortavel/"
                                + SystemValue.HOST_ID + "/time1.data");

                        String str_time2 = DataManager.readToSDcard("/nortavel/"
                                + SystemValue.HOST_ID + "/time2.data");
                        // This fixed stamp value clears the host's local text files (transponders,
                        // messages, camera map, room pictures).
                        if (databuf[10].equals("2015-01-01-00-00-00")) {
                            deletlocalfile();
                        }
                        MyLog.d("str_time", (str_time + "        " + str_time2));

                        // The infrared count starts at "0" before records are parsed.
                        // getSystemValuedata reads it for AC and TV records and needs a value to
                        // be present.
                        SystemValue.hongwaigeshumap.put(SystemValue.HOST_ID,
                                "0");
                        // A non-zero scene stamp that differs from time2.data means scene files
                        // 1-99 are deleted and read again. An equal stamp loads the local copies.
                        if (databuf[11].equals("0") == false) { // 数据库有情景模式数据
                            if (databuf[11].equals(str_time2) == false) {
                                readscene = true;

                                for (int i = 1; i < 100; i++) {
                                    // 删除情景模式数据
                                    DataManager.DelFile(MainActivity.this, "/nortavel/"
                                            + SystemValue.HOST_ID
                                            + "/"
                                            + SystemValue
                                            .strtounicode("情景模式") + i
                                            + ".data");
                                }
                                writetime2 = true;
                                writetimestring2 = databuf[11];

                            } else {
                                getlocalscenedata();
                            }

                        }

                        // A changed database stamp deletes pages 1-1023 and reads them again from
                        // page 1. The new stamp is saved only when OVER arrives.
                        if (databuf[10].equals(str_time) == false) {// 数据库有数据更新
                            // 重新读取数据库数据

                            if (databuf[11].equals("0")) { // 数据库无情景模式数据
                                readscene = true;
                                // 删除情景模式数据
                                for (int i = 1; i < 100; i++) {
                                    DataManager.DelFile(
                                            MainActivity.this,
                                            "/nortavel/"
                                                    + SystemValue.HOST_ID
                                                    + "/"
                                                    + SystemValue
                                                            .strtounicode("情景模式")
                                                    + i + ".data");

                                }
                            }

                            ReadDatabaseCount = 1;
                            ReadStep = StepAction.ReadDatabaseStep;
                            ReadDatabaseStep();
                            writetime1 = true;
                            writetimestring1 = databuf[10];

                            // 删除原来的数据
                            for (int i = 1; i < 1024; i++)
                                DataManager.DelFile(MainActivity.this, "/nortavel/"
                                        + SystemValue.HOST_ID + "/" + i
                                        + ".data");
                        } else {
                            // With matching stamps nothing is fetched again. Local files are
                            // loaded and the read goes on to the scene or state step.
                            getlocaldata();
                            if (databuf[11].equals("0")) { // 数据库无情景模式数据
                                getlocalscenedata();
                            }

                            if (readscene == true) {
                                ReadDatabaseCount = 1;
                                ReadStep = StepAction.ReadSCENEBASEStep;
                                ReadSCENEBASEStep();
                            } else {
                                ReadDatabaseCount = 1;
                                ReadStep = StepAction.ReadStateStep;
                                ReadStateStep();
                            }
                        }

                    } else if (databuf[1].equals("DATABASE")) {
                        // Exactly three fields means no further comma after the page number. The
                        // page is saved and parsed, and the count simply moves up by one.
                        if (databuf.length == 3) {// 数据库为空或只有一条数据
                            // The quoted record text is taken out and given an ";End" marker
                            // before saving and parsing.
                            String str = getdatabase(data, "\"") + ";End";
                            MyLog.i("数据库内容", str);
                            DataManager.saveToSDcard(MainActivity.this, str, "/nortavel/"
                                    + SystemValue.HOST_ID + "/"
                                    + Integer.parseInt(databuf[2]) + ".data");
                            getSystemValuedata(str);
                            ReadDatabaseCount++;
                            ReadStep = StepAction.ReadDatabaseStep;
                            ReadDatabaseStep();
                        } else if (databuf.length > 3) {
                            // OVER at field 3 ends the database stage. Other replies carry the
                            // page number in field 2, and the next request asks for that number
                            // plus one.
                            if (databuf[3].equals("OVER")) {
                                // 数据库读完
                                if (writetime1 == true) {
                                     Log.d("7777777",
                                            String.valueOf(ReadDatabaseCount));
                                    DataManager
                                            .DelFile(MainActivity.this, "/nortavel/"
                                                    + SystemValue.HOST_ID
                                                    + "/time1.data");
                                    DataManager.saveToSDcard(MainActivity.this,
                                            writetimestring1,
                                            "/nortavel/" + SystemValue.HOST_ID
                                                    + "/time1.data");
                                }
                                if (readscene == true) {
                                    ReadDatabaseCount = 1;
                                    ReadStep = StepAction.ReadSCENEBASEStep;
                                    ReadSCENEBASEStep();
                                } else {
                                    ReadDatabaseCount = 1;
                                    ReadStep = StepAction.ReadStateStep;
                                    ReadStateStep();
                                }
                            } else {
                                 Log.d("777777",
                                 String.valueOf(ReadDatabaseCount));
                                String str = getdatabase(data, "\"")
                                        + ";End";
                                MyLog.i("数据库内容", str);

                                DataManager.saveToSDcard(MainActivity.this, str,
                                        "/nortavel/" + SystemValue.HOST_ID
                                                + "/"
                                                + Integer.parseInt(databuf[2])
                                                + ".data");

                                getSystemValuedata(str);
                                ReadDatabaseCount = Integer
                                        .parseInt(databuf[2]) + 1;
                                ReadStep = StepAction.ReadDatabaseStep;
                                ReadDatabaseStep();
                            }
                        }

                    } else if (databuf[1].equals("STATEBASE")) {
                        // OVER ends the state stage and moves to BINDBASE. Other pages update
                        // DEVICESTATE and ask for page field 2 plus one.
                        if (databuf[3].equals("OVER")) {
                            ReadDatabaseCount = 1;
                            ReadBINDStep();
                            ReadStep = StepAction.ReadBINDStep;
                        } else {
                            String str = getdatabase(data, "\"");
                            getDeviceState(str);
                            ReadDatabaseCount = Integer.parseInt(databuf[2]) + 1;
                            Log.d("ReadDatabaseCount",
                                    String.valueOf(ReadDatabaseCount));
                            ReadStep = StepAction.ReadStateStep;
                            ReadStateStep();
                        }
                    } else if (databuf[1].equals("BINDBASE")) {
                        // ERROR, "0" or OVER in field 3 ends the host's read. Any other page adds
                        // its records to BIND, each followed by ",hostId".
                        if (databuf[1].equals("BINDBASE")
                                && !databuf[3].equals("ERROR")
                                && !databuf[3].equals("0")
                                && !databuf[3].equals("OVER")) {
                            String str = getdatabase(data, "\"");
                            MyLog.d("Bindstr", str);
                            if (str.equals("") != true) {

                                String[] Binddata = str.split(";");
                                int size = Binddata.length;
                                String newdata = SystemValue.DATA.BIND
                                        .get("BIND");
                                if (newdata == null)
                                    newdata = "";
                                if (newdata.equals("") == false)
                                    newdata = newdata + ";";
                                for (int i = 0; i < size; i++) {
                                    newdata = newdata + Binddata[i] + ","
                                            + SystemValue.HOST_ID + ";";
                                }
                                if (newdata.length() > 1) {
                                    newdata = newdata.substring(0,
                                            newdata.length() - 1);
                                    SystemValue.DATA.BIND.put("BIND", newdata);
                                }

                            }
                            ReadDatabaseCount = Integer.parseInt(databuf[2]) + 1;
                            ReadStep = StepAction.ReadBINDStep;
                            ReadBINDStep();

                        } else {
                            // 全部读完
                            SystemValue.CHILDUSEROPERATION.put(
                                    SystemValue.HOST_ID, "true");
                            ReadStep = StepAction.ReadOver;
                            ReadnextHost(--childcount);
                        }

                    } else if (databuf[1].equals("MAXID")) {

                        // The INF_HOST request is sent before MAXID is stored, but its reply
                        // arrives later, so the map holds the value by then.
                        ReadStep = StepAction.ReadInfor;
                        ReadInfor();
                        SystemValue.MAXID = Integer.parseInt(databuf[3]);
                        SystemValue.MAXIDMAP.put(SystemValue.HOST_ID,
                                (databuf[3]));
                    } else if (databuf[1].equals("WIRE")) {
                        // Field 2 names the device type that reported, or "NULL" while nothing has
                        // reported yet. Replies come only while readreport is set.
                        if (readreport == true && !databuf[2].equals("NULL")) {
                            if (hongwai_pd != null)
                                hongwai_pd.dismiss();
                            if (databuf[2].equals("M_SIRDA")) {
                                if (databuf[3].equals("ERROR")) {
                                    Toast.makeText(
                                            this,
                                            getResources().getString(
                                                    R.string.Theoperationfailure),
                                            Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // Stops polling, blocks push results and keeps the id for
                                // add_czhongwai, then asks for a name.
                                readreport = false;
                                already_excel = true;
                                hongwai_id = databuf[3];
                                Add_315device adddevice = new Add_315device(
                                        MainActivity.this, MainActivity.this,
                                        getResources()
                                                .getString(
                                                        R.string.PleaseEntertheNameofDevice),
                                        "M_SIRDA", "MainActivity");
                                adddevice.setCanceledOnTouchOutside(false);
                                adddevice.show();
                            } else if (databuf[2].equals("M_SPL")) {
                                if (databuf[3] == null)
                                    return;
                                if (databuf[3].equals("ERROR")) {
                                    Toast.makeText(
                                            this,
                                            getResources().getString(
                                                    R.string.Theoperationfailure),
                                            Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                readreport = false;
                                already_excel = true;
                                // Keeps "M_SPL,channels,code" and starts naming at channel 1. The
                                // ADD replies then count down the channels.
                                ADDSmartType = databuf[2] + "," + databuf[3]
                                        + "," + databuf[4];
                                smartindex = 1;
                                String load = "";
                                if (smartindex == 1) {
                                    load = getResources()
                                            .getString(
                                                    R.string.Pleaseenterthenameofthefirstway);
                                } else if (smartindex == 2) {
                                    load = getResources()
                                            .getString(
                                                    R.string.Pleaseenterthenameofthesecondway);
                                } else if (smartindex == 3) {
                                    load = getResources()
                                            .getString(
                                                    R.string.Pleaseenterthenameofthethirdway);
                                }

                                Add_315device adddevice = new Add_315device(
                                        MainActivity.this, MainActivity.this,
                                        load, "smartlight", "MainActivity");
                                adddevice.setCanceledOnTouchOutside(false);
                                adddevice.show();
                            } else if (databuf[2].equals("M_SPW")) {
                                if (databuf[3] == null)
                                    return;
                                if (databuf[3].equals("ERROR")) {
                                    Toast.makeText(
                                            this,
                                            getResources().getString(
                                                    R.string.Theoperationfailure),
                                            Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                readreport = false;
                                already_excel = true;
                                ADDSmartType = databuf[2] + "," + databuf[3]
                                        + "," + databuf[4];
                                smartindex = 1;
                                Add_315device adddevice = new Add_315device(
                                        MainActivity.this, MainActivity.this,
                                        getResources()
                                                .getString(
                                                        R.string.PleaseEntertheNameofDevice),
                                        "smartcl", "MainActivity");
                                adddevice.setCanceledOnTouchOutside(false);
                                adddevice.show();
                            } else if (databuf[2].equals("SPP")) {
                                if (databuf[3] == null)
                                    return;
                                if (databuf[3].equals("ERROR")) {
                                    Toast.makeText(
                                            this,
                                            getResources().getString(
                                                    R.string.Theoperationfailure),
                                            Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                readreport = false;
                                already_excel = true;
                                MyLog.e("执行服务器", "************************");
                                ADDSmartType = databuf[2] + "," + databuf[3]
                                        + "," + databuf[4];
                                smartindex = 1;
                                Add_315device adddevice = new Add_315device(
                                        MainActivity.this, MainActivity.this,
                                        getResources()
                                                .getString(
                                                        R.string.Pleaseenterthenameofthesocket),
                                        "smartspp", "MainActivity");
                                adddevice.setCanceledOnTouchOutside(false);
                                adddevice.show();

                            } else if (databuf[2].equals("RF1")) {
                                if (readreport == false)
                                    return;
                                already_excel = true;
                                readreport = false;
                                SystemValue.SaveMaxId(SystemValue.HOST_ID,
                                        SystemValue.MAXID);
                                String value = SystemValue.DATA.DEVICE
                                        .get("ROOM:" + roomID
                                                + SystemValue.HOST_ID);
                                if (value == null)
                                    SystemValue.DATA.DEVICE.put("ROOM:"
                                            + roomID + SystemValue.HOST_ID,
                                            roombuf);
                                else if (SystemValue.DATA.DEVICE
                                        .get("ROOM:" + roomID
                                                + SystemValue.HOST_ID)
                                        .indexOf(roombuf) == -1)
                                    SystemValue.DATA.DEVICE.put("ROOM:"
                                            + roomID + SystemValue.HOST_ID,
                                            roombuf + ";" + value);
                                getdevice(onclick_id);
                                roombuf = "";

                                Toast.makeText(
                                        this,
                                        getResources().getString(
                                                R.string.Theoperationsuccessful),
                                        Toast.LENGTH_SHORT).show();

                            }
                            if (SystemValue.pdd != null)
                                SystemValue.pdd.dismiss();
                        }
                    } else if (databuf[1].equals("TEM_H")) {
                        // Field 2 is the temperature and field 3 the humidity, unless field 2 is
                        // ERROR.
                        if (databuf[2].equals("ERROR")) {
                            Toast.makeText(
                                    this,
                                    getResources()
                                            .getString(
                                                    R.string.Temperatureandhumidityacquisitionfailure),
                                    2000).show();
                        } else {
                            Toast.makeText(
                                    this,
                                    getResources().getString(
                                            R.string.Temperature)
                                            + databuf[2]
                                            + "℃"
                                            + getResources().getString(
                                                    R.string.Humidity)
                                            + databuf[3] + " RH",
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                } else if (databuf[0].equals("SCENE")) {
                    // OVER ends the scene stage: the scene stamp is saved if it changed, and the
                    // state stage starts from page 1.
                    if (databuf[1].equals("OVER")) { // 读完情景模式数据
                        if (writetime2 == true) {
                            DataManager.DelFile(MainActivity.this, "/nortavel/"
                                    + SystemValue.HOST_ID + "/time2.data");
                            DataManager.saveToSDcard(MainActivity.this,
                                    writetimestring2,
                                    "/nortavel/" + SystemValue.HOST_ID
                                            + "/time2.data");
                        }

                        ReadDatabaseCount = 1;
                        ReadStep = StepAction.ReadStateStep;
                        ReadStateStep();
                    } else {
                        // Puts the host id after the third field: "S,1,n,rest" becomes
                        // "S,1,n,hostId,rest". Each page is saved under its page number and put in
                        // front in SCENE unless already contained.
                        String str[] = data.split(",");
                        String newdata = str[0] + "," + str[1] + "," + str[2]
                                + "," + SystemValue.HOST_ID;
                        String olddata = str[0] + "," + str[1] + "," + str[2];
                        data = data.replace(olddata, newdata);

                        // 存储 情景模式 数据
                        DataManager.saveToSDcard(MainActivity.this, data, "/nortavel/"
                                        + SystemValue.HOST_ID
                                        + "/"
                                        + SystemValue.strtounicode("情景模式")
                                        + ReadDatabaseCount + ".data");
                        String value = SystemValue.DATA.SCENE.get("SCENE");
                        if (value == null)
                            SystemValue.DATA.SCENE.put("SCENE", data);
                        else if (SystemValue.DATA.SCENE.get("SCENE").indexOf(data) == -1)
                            SystemValue.DATA.SCENE.put("SCENE", data + ";" + value);

                        ReadDatabaseCount++;
                        ReadStep = StepAction.ReadSCENEBASEStep;
                        ReadSCENEBASEStep();
                    }
                } else if (databuf[0].equals("DEL")) {
                    // DEL reply: spinners close first whatever the result.
                    if (SystemValue.pd != null)
                        SystemValue.pd.dismiss();
                    if (hongwai_pd != null)
                        hongwai_pd.dismiss();
                    if (databuf[2].equals("OK")) {// 删除成功
                        // On OK the first SRE_LIST entry with the same type, id and active host is
                        // removed, one pending infrared deletion is counted down, and a cloud
                        // camera delete runs on a worker thread if one was marked.
                        if (!delbuf.equals("")) {
                            if (SystemValue.DATA.SRE_LIST != null) {
                                for (int i = 0; i < SystemValue.DATA.SRE_LIST
                                        .size(); i++) {
                                    String list[] = SystemValue.DATA.SRE_LIST
                                            .get(i).split(",");
                                    String deldata[] = delbuf.split(",");
                                    if (list[0].equals(deldata[0])) {
                                        if (list[1].equals(deldata[1])) {
                                            if (list[2]
                                                    .equals(SystemValue.HOST_ID)) {
                                                SystemValue.DATA.SRE_LIST
                                                        .remove(i);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            if (MainActivity.delhongwaigeshu != 0) {
                                String newcount = String
                                        .valueOf(Integer
                                                .valueOf(
                                                        SystemValue.hongwaigeshumap
                                                                .get(SystemValue.HOST_ID))
                                                .intValue() - 1);
                                SystemValue.hongwaigeshumap.put(
                                        SystemValue.HOST_ID, newcount);
                                MainActivity.delhongwaigeshu--;
                            }
                            if (Choosecammer.delEZcamera == true) {
                                new Thread() {
                                    public void run() {
                                        try {
                                            WifiTesterApp.getOpenSDK()
                                                    .deleteDevice(
                                                            Choosecammer.delEZDeviceSerial);
                                        } catch (BaseException e) {
                                        }
                                    }
                                }.start();
                            }
                        }
                    }
                    // Cleared after every DEL reply, and the host's own message is shown.
                    delbuf = "";
                    Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT)
                            .show();
                }
            } else if (code.equals("3")) {
                // Code 3 is shown through SystemValue.SHOWRELAND. During startup the current host
                // is abandoned and the next one read.
                SystemValue.SHOWRELAND(MainActivity.this, msg);
                if (ReadStep != StepAction.ReadOver) {
                    Toast.makeText(MainActivity.this,
                            SystemValue.user + msg, Toast.LENGTH_LONG).show();
                    ReadnextHost(--childcount);
                }
            } else {
                // Other codes during startup end this host's read and move to the next host with
                // the message shown. After startup they only show the message.
                if (ReadStep != StepAction.ReadOver) {
                    MyLog.e("SystemValue.user2", SystemValue.user);
                    ReadStep = StepAction.ReadOver;
                    Toast.makeText(MainActivity.this,
                            SystemValue.user + msg, Toast.LENGTH_LONG).show();
                    ReadnextHost(--childcount);
                } else {
                    Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT)
                            .show();
                }
            }
        } else {// buf不是JSON数据
            // After readover sets readwire, plain failure texts are ignored apart from waking the
            // delete thread above.
            if (readwire == false) {
                // Up to three retries per session restart the current host's chain at MAXID. The
                // fourth failure abandons the host, and ReadOverHandler later shows the failure
                // dialog.
                if (readtimes < readMaxtimes) {
                    readtimes++;
                    MyLog.e("readtimes", String.valueOf(readtimes));
                    if (ReadStep != StepAction.ReadOver) {
                        http.GET(SystemValue.Encode(SystemValue.channelId,
                                SystemValue.HOST_ID,
                                SystemValue.data("READ", "MAXID", "1"),
                                SystemValue.GetType,
                                SystemValue.NORMOLTIMEOUT, MainActivity.this));
                    }
                    // While pairing, failed polls stay silent. Otherwise the timeout and failure
                    // texts use localized strings, the network-down text is not shown, and other
                    // texts are shown as they are.
                    if (isreporttime == false) {
                        if (buf.equals("请求超时"))
                            Toast.makeText(
                                    MainActivity.this,
                                    getResources().getString(
                                            R.string.Requesttimeout),
                                    Toast.LENGTH_SHORT).show();
                        else if (buf.equals("获取失败"))
                            Toast.makeText(
                                    MainActivity.this,
                                    getResources().getString(
                                            R.string.Acquisitionfailure),
                                    Toast.LENGTH_SHORT).show();
                        else if (!buf.equals("网络断开")) {
                            // 如果是网络断开之类提示，先不显示
                            Toast.makeText(MainActivity.this, buf,
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    ReadStep = StepAction.ReadOver;
                    Toast.makeText(MainActivity.this,
                            SystemValue.user + buf, Toast.LENGTH_LONG)
                            .show();
                    ReadnextHost(--childcount);
                }
            }
        }
    }

    /**
     * Asks a transponder for temperature and humidity. The reply is handled under READ TEM_H.
     */
    public void readtem_h(String id) {
        http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID,
                SystemValue.data("READ", "TEM_H", id), SystemValue.GetType, SystemValue.NORMOLTIMEOUT, this));
    }

    /**
     * Stores each state record under "type,id": field 4 if present, "0" otherwise. Example:
     * "PL,5,h,2,1" → "PL,5"="1", "PL,5" alone → "0". Parts with fewer than two fields are skipped.
     */
    private void getDeviceState(String state) {
        if (state.length() == 0) {
            return;
        }
        String[] buf = state.split("\\;");
        for (int i = 0; i < buf.length; i++) {
            String[] a_device = buf[i].split("\\,");
            if (a_device.length >= 2) {
                String key = a_device[0] + "," + a_device[1];
                String value = "0";
                if (a_device.length > 4) {
                    value = a_device[4];
                }
                String oldstate = SystemValue.DATA.DEVICESTATE.get(key);
                if (oldstate != null) {
                    SystemValue.DATA.DEVICESTATE.remove(key);
                    SystemValue.DATA.DEVICESTATE.put(key, value);
                } else {
                    SystemValue.DATA.DEVICESTATE.put(key, value);
                }
            }
        }

    }

    // Joins the pieces that follow each odd occurrence of s, separated by ";"
    private String getdatabase(String buf, String s) {
        String data = "";
        String[] databuf;
        int i;
        if (buf.indexOf(s) == -1) {
            data = "";
        } else {
            databuf = buf.split(s);
            if (databuf.length < 2) {
                data = "";
            } else {
                i = 0;
                for (i = 0; i <= databuf.length - 2; i = i + 2) {
                    if (i < databuf.length - 2) {
                        data = data + databuf[i + 1] + ";";
                    } else {
                        data = data + databuf[i + 1];
                    }
                }
            }
        }
        return data;
    }

    /**
     * Parses ';'-separated records from one database page into the shared maps. Most records get
     * the active host id in field 2 (transponders in field 3) and are merged with indexOf so a
     * record already present is not added twice.
     */
    private void getSystemValuedata(String data) {
        MyLog.d("数据库：data", "=" + data);
        String olddata;
        String newdata;
        String hongwaicount;
        String[] buf;
        buf = data.split("\\;");
        String value;
        for (int i = 0; i < buf.length; i++) {
            String[] str = buf[i].split("\\,");

            if (str[0].equals("ROOM")) {
                // ROOM records are rebuilt as ROOM,id,hostId,name and put in front of FLOOR.
                buf[i] = str[0] + "," + str[1] + "," + SystemValue.HOST_ID + "," + str[3];
                value = SystemValue.DATA.FLOOR.get("FLOOR");
                if (value == null) {
                    SystemValue.DATA.FLOOR.put("FLOOR", buf[i]);
                } else {
                    if (SystemValue.DATA.FLOOR.get("FLOOR").indexOf(buf[i]) == -1) {
                        SystemValue.DATA.FLOOR.put("FLOOR", buf[i] + ";" + value);
                    }
                }
            } else if (str[0].equals("M_SPL")) {
                // M_SPL panel definitions go to SmartMode per room, not to the device list.
                MyLog.d("ROOMID  data", str[3] + "    " + buf[i]);
                olddata = str[0] + "," + str[1] + "," + str[2];
                newdata = str[0] + "," + str[1] + "," + SystemValue.HOST_ID;
                buf[i] = buf[i].replace(olddata, newdata);

                value = SystemValue.DATA.SmartMode.get("ROOM:" + str[3] + SystemValue.HOST_ID);
                if (value == null) {
                    SystemValue.DATA.SmartMode.put("ROOM:" + str[3] + SystemValue.HOST_ID, buf[i]);
                } else {
                    if (SystemValue.DATA.SmartMode.get("ROOM:" + str[3] + SystemValue.HOST_ID).indexOf(buf[i]) == -1) {
                        SystemValue.DATA.SmartMode.put("ROOM:" + str[3] + SystemValue.HOST_ID, buf[i] + ";" + value);
                    }
                }
            } else if (str[0].equals("SPL")) {
                olddata = str[0] + "," + str[1] + "," + str[2];
                newdata = str[0] + "," + str[1] + "," + SystemValue.HOST_ID;
                buf[i] = buf[i].replace(olddata, newdata);
                MyLog.d("ROOMID  data", str[3] + "    " + buf[i]);
                SystemValue.add("ROOM:" + str[3] + SystemValue.HOST_ID, buf[i]);
                SystemValue.DATA.SRE_LIST.add(buf[i]);

            } else if (str[0].equals("CAMERA")) {
                olddata = str[0] + "," + str[1] + "," + str[2];
                newdata = str[0] + "," + str[1] + "," + SystemValue.HOST_ID;
                // Updates the stored camera password in the map file before the record is stored.
                // Fields 5-7 are name, id and password, and field 3 is the room.
                checkmapcamera(str[5], str[6], str[7], str[3]);
                buf[i] = buf[i].replace(olddata, newdata);
                MyLog.d("ROOMID  data", str[3] + "    " + buf[i]);
                SystemValue.add("ROOM:" + str[3] + SystemValue.HOST_ID, buf[i]);

            } else if (str[0].equals("CAMERAEZ")) {
                olddata = str[0] + "," + str[1] + "," + str[2];
                newdata = str[0] + "," + str[1] + "," + SystemValue.HOST_ID;
                checkmapcamera(str[5], str[6], str[7], str[3]);
                buf[i] = buf[i].replace(olddata, newdata);
                MyLog.d("ROOMID  data", str[3] + "    " + buf[i]);
                SystemValue.add("ROOM:" + str[3] + SystemValue.HOST_ID, buf[i]);

            } else if (str[0].equals("PL")) {
                olddata = str[0] + "," + str[1] + "," + str[2];
                newdata = str[0] + "," + str[1] + "," + SystemValue.HOST_ID;
                buf[i] = buf[i].replace(olddata, newdata);
                MyLog.d("ROOMID  data", str[3] + "    " + buf[i]);
                SystemValue.add("ROOM:" + str[3] + SystemValue.HOST_ID, buf[i]);
            } else if (str[0].equals("RF1")) {
                olddata = str[0] + "," + str[1] + "," + str[2];
                newdata = str[0] + "," + str[1] + "," + SystemValue.HOST_ID;
                buf[i] = buf[i].replace(olddata, newdata);
                MyLog.d("ROOMID  data RF1", str[3] + "    " + buf[i]);
                // Only RF1 records with exactly six fields are added to the room.
                if (str.length == 6) {
                    SystemValue.add("ROOM:" + str[3] + SystemValue.HOST_ID, buf[i]);
                }
            } else if (str[0].equals("TG")) {
                olddata = str[0] + "," + str[1] + "," + str[2];
                newdata = str[0] + "," + str[1] + "," + SystemValue.HOST_ID;
                buf[i] = buf[i].replace(olddata, newdata);
                MyLog.d("ROOMID  data", str[3] + "    " + buf[i]);
                SystemValue.add("ROOM:" + str[3] + SystemValue.HOST_ID, buf[i]);
            } else if (str[0].equals("PW")) {
                olddata = str[0] + "," + str[1] + "," + str[2];
                newdata = str[0] + "," + str[1] + "," + SystemValue.HOST_ID;
                buf[i] = buf[i].replace(olddata, newdata);
                MyLog.d("ROOMID  data", str[3] + "    " + buf[i]);
                SystemValue.add("ROOM:" + str[3] + SystemValue.HOST_ID, buf[i]);
            } else if (str[0].equals("PP")) {
                olddata = str[0] + "," + str[1] + "," + str[2];
                newdata = str[0] + "," + str[1] + "," + SystemValue.HOST_ID;
                buf[i] = buf[i].replace(olddata, newdata);
                MyLog.d("ROOMID  data", str[3] + "    " + buf[i]);
                SystemValue.add("ROOM:" + str[3] + SystemValue.HOST_ID, buf[i]);
            } else if (str[0].equals("SPP")) {
                olddata = str[0] + "," + str[1] + "," + str[2];
                newdata = str[0] + "," + str[1] + "," + SystemValue.HOST_ID;
                buf[i] = buf[i].replace(olddata, newdata);
                MyLog.d("ROOMID  data", str[3] + "    " + buf[i]);
                SystemValue.add("ROOM:" + str[3] + SystemValue.HOST_ID, buf[i]);
                SystemValue.DATA.SRE_LIST.add(buf[i]);
            } else if (str[0].equals("SPW")) {
                olddata = str[0] + "," + str[1] + "," + str[2];
                newdata = str[0] + "," + str[1] + "," + SystemValue.HOST_ID;
                buf[i] = buf[i].replace(olddata, newdata);
                MyLog.d("ROOMID  data", str[3] + "    " + buf[i]);
                SystemValue.add("ROOM:" + str[3] + SystemValue.HOST_ID, buf[i]);
                SystemValue.DATA.SRE_LIST.add(buf[i]);
            } else if (str[0].equals("AC")) {
                olddata = str[0] + "," + str[1] + "," + str[2];
                newdata = str[0] + "," + str[1] + "," + SystemValue.HOST_ID;
                buf[i] = buf[i].replace(olddata, newdata);
                MyLog.d("ROOMID  data", str[3] + "    " + buf[i]);
                SystemValue.add("ROOM:" + str[3] + SystemValue.HOST_ID, buf[i]);
                // Field 4 "1" marks an infrared device, which raises the host's count, e.g. "0" to
                // "1".
                if (str[4].equals("1")) {
                    hongwaicount = SystemValue.hongwaigeshumap.get(SystemValue.HOST_ID);
                    int count = Integer.valueOf(hongwaicount);
                    String newcount = String.valueOf(count + 1);
                    SystemValue.hongwaigeshumap.put(SystemValue.HOST_ID, newcount);
                }

            } else if (str[0].equals("SYS_RELAY")) {
                // Relay records need at least six fields. Field 4 is the key, kept in Relay_put,
                // and field 5 the value.
                if (str.length > 5) {
                    SystemValue.Relay_put = str[4];
                    SystemValue.DATA.Relay.put(SystemValue.Relay_put, str[5]);
                }

            } else if (str[0].equals("EKSL")) {
                // One EKSL value per host, taken from field 1.
                SystemValue.DATA.LOCK.put(SystemValue.HOST_ID, str[1]);
            } else if (str[0].equals("TV")) {
                olddata = str[0] + "," + str[1] + "," + str[2];
                newdata = str[0] + "," + str[1] + "," + SystemValue.HOST_ID;
                buf[i] = buf[i].replace(olddata, newdata);
                MyLog.d("ROOMID  data", str[3] + "    " + buf[i]);
                SystemValue.add("ROOM:" + str[3] + SystemValue.HOST_ID, buf[i]);
                if (str[4].equals("1")) {
                    hongwaicount = SystemValue.hongwaigeshumap.get(SystemValue.HOST_ID);
                    int count = Integer.valueOf(hongwaicount);
                    String newcount = String.valueOf(count + 1);
                    SystemValue.hongwaigeshumap.put(SystemValue.HOST_ID, newcount);
                }
            } else if (str[0].equals("WSP") || (str[0].equals("WSP_2"))) {
                olddata = str[0] + "," + str[1] + "," + str[2];
                newdata = str[0] + "," + str[1] + "," + SystemValue.HOST_ID;
                buf[i] = buf[i].replace(olddata, newdata);
                value = SystemValue.DATA.WSP.get("WSP");
                if (value == null) {
                    SystemValue.DATA.WSP.put("WSP", buf[i]);
                } else {
                    if (SystemValue.DATA.WSP.get("WSP").indexOf(buf[i]) == -1) {
                        SystemValue.DATA.WSP.put("WSP", buf[i] + ";" + value);
                    }
                }
            } else if (str[0].equals("TIMER")) {
                buf[i] = buf[i] + "," + SystemValue.HOST_ID;
                value = SystemValue.DATA.WSP.get("WSP");
                if (value == null) {
                    SystemValue.DATA.WSP.put("WSP", buf[i]);
                } else {
                    if (SystemValue.DATA.WSP.get("WSP").indexOf(buf[i]) == -1) {
                        SystemValue.DATA.WSP.put("WSP", buf[i] + ";" + value);
                    }
                }
            } else if (str[0].equals("BIND")) {
                buf[i] = buf[i] + "," + SystemValue.HOST_ID;
                value = SystemValue.DATA.BIND.get("BIND");
                if (value == null) {
                    SystemValue.DATA.BIND.put("BIND", buf[i]);
                } else {
                    if (SystemValue.DATA.BIND.get("BIND").indexOf(buf[i]) == -1) {
                        SystemValue.DATA.BIND.put("BIND", buf[i] + ";" + value);
                    }
                }
            } else if (str[0].equals("M_IRDA")) {
                // Transponder records keep the room in field 4, so the host id replaces field 3.
                // They also go into a_irda and the room's M_IRDA list.
                olddata = str[0] + "," + str[1] + "," + str[2] + "," + str[3];
                newdata = str[0] + "," + str[1] + "," + str[2] + "," + SystemValue.HOST_ID;
                buf[i] = buf[i].replace(olddata, newdata);
                MyLog.d("ROOMID  data", str[4] + "    " + buf[i]);
                SystemValue.add("ROOM:" + str[4] + SystemValue.HOST_ID, buf[i]);

                String all = SystemValue.DATA.M_IRDA_all.get("a_irda");
                if (all == null) {
                    SystemValue.DATA.M_IRDA_all.put("a_irda", buf[i]);
                } else {
                    if (SystemValue.DATA.M_IRDA_all.get("a_irda").indexOf(buf[i]) == -1) {
                        SystemValue.DATA.M_IRDA_all.put("a_irda", buf[i] + ";" + all);
                    }
                }
                value = SystemValue.DATA.M_IRDA.get("ROOM:" + str[4] + SystemValue.HOST_ID);
                if (value == null) {
                    SystemValue.DATA.M_IRDA.put("ROOM:" + str[4] + SystemValue.HOST_ID, buf[i]);

                } else {
                    if (SystemValue.DATA.M_IRDA.get("ROOM:" + str[4] + SystemValue.HOST_ID).indexOf(buf[i]) == -1) {
                        SystemValue.DATA.M_IRDA.put("ROOM:" + str[4] + SystemValue.HOST_ID, buf[i] + ";" + value);
                    }
                }
            } else if (str[0].equals("M_SIRDA")) {
                olddata = str[0] + "," + str[1] + "," + str[2] + "," + str[3];
                newdata = str[0] + "," + str[1] + "," + str[2] + "," + SystemValue.HOST_ID;
                buf[i] = buf[i].replace(olddata, newdata);
                MyLog.d("ROOMID  data", "M_SIRDA    " + buf[i]);
                SystemValue.add("ROOM:" + str[4] + SystemValue.HOST_ID, buf[i]);
                SystemValue.DATA.SRE_LIST.add(buf[i]);
                String all = SystemValue.DATA.M_IRDA_all.get("a_irda");
                if (all == null) {
                    SystemValue.DATA.M_IRDA_all.put("a_irda", buf[i]);
                } else {
                    if (SystemValue.DATA.M_IRDA_all.get("a_irda").indexOf(buf[i]) == -1) {
                        SystemValue.DATA.M_IRDA_all.put("a_irda", buf[i] + ";" + all);
                    }
                }
                value = SystemValue.DATA.M_IRDA.get("ROOM:" + str[4] + SystemValue.HOST_ID);
                if (value == null) {
                    SystemValue.DATA.M_IRDA.put("ROOM:" + str[4] + SystemValue.HOST_ID, buf[i]);

                } else {
                    if (SystemValue.DATA.M_IRDA.get("ROOM:" + str[4] + SystemValue.HOST_ID).indexOf(buf[i]) == -1) {
                        SystemValue.DATA.M_IRDA.put("ROOM:" + str[4] + SystemValue.HOST_ID, buf[i] + ";" + value);
                    }
                }
            } else if (str[0].equals("ARMSMS")) {
                // Alarm SMS records get ",hostId" appended and go into the one "smsmap" entry.
                buf[i] = buf[i] + "," + SystemValue.HOST_ID;
                value = SystemValue.DATA.SMSMAP.get("smsmap");
                MyLog.e("SMSMAP", "=" + value);
                if (value == null) {
                    SystemValue.DATA.SMSMAP.put("smsmap", buf[i]);
                } else {
                    if (SystemValue.DATA.SMSMAP.get("smsmap").indexOf(buf[i]) == -1) {
                        SystemValue.DATA.SMSMAP.put("smsmap", buf[i] + ";" + value);
                    }
                }

            }

        }

    }

    /**
     * Keeps the callback in the static mainclass field.
     */
    public static void setownInterface(mainInterface ownclasstype) {
        mainclass = ownclasstype;
    }

	/**
	 *   无线开关..接收远端数据
	 */
	@Override
	public void PushclassInterface(String buf) {
		// Handles push messages, JSON with "message" and "hostid", that report pairing results.
		// Only hosts of the main or child users are accepted, and the message fields follow the
		// WIRE reply layout.
		if(buf!=null)
		{
			MyLog.d("buf", "="+buf);
			if(buf.indexOf("{")==0)
			{
				//buf是json 
				JSONObject customJson;
				String message="";
				String hostid = "";
				try {
					customJson = new JSONObject(buf);
					message = customJson.getString("message");
					hostid = customJson.getString("hostid");
				} catch (JSONException e) {
				}
				
				if(this.baidu_mes.equals(message))
				{
					this.baidu_mes = "";
					return;
				}
				else
					this.baidu_mes = message;
				
				// A pairing already answered through polling is not handled again from a push.
				if(this.already_excel==true)
					return;
					
					MyLog.e("执行推送+hostid", "************************"+hostid);
					List<String> datalist=new ArrayList<String>();
				
				SharedPreferences sharedPreference =this.getSharedPreferences(SystemValue.CHILDUSER+SystemValue.HOST_ID_main, Context.MODE_PRIVATE);
				String data = sharedPreference.getString(SystemValue.CHILDUSER, "");
				if(!data.equals(""))
				{
					String[] databuf = data.split(";");
					for(String s : databuf)
					{
						datalist.add(s);
					}
				}
				// The main host is added last, after the child users.
				datalist.add(SystemValue.user_main+","+SystemValue.password_main+","+SystemValue.HOST_ID_main);
				
				for(String s :datalist)
				{
					String childhostid = s.split(",")[2]; 
					if(hostid.equals(childhostid))
					{
						String[] databuf = message.split("\\,");
						if(databuf.length < 2)
						{
							return;
						}
					
						// REGISTER results: field 2 is the type. For M_SIRDA field 3 is the id or
						// ERROR; for panels field 3 is the channel count and field 4 the code or
						// ERROR.
						if(databuf[1].equals("REGISTER"))
						{
							if(SystemValue.pdd !=null)
							{
								SystemValue.pdd.dismiss();
							}
							if(this.hongwai_pd !=null)
							{
								this.hongwai_pd.dismiss();
							}
							if(databuf.length < 4)
							{
								return;
							}
							if(databuf[2].equals("M_SIRDA"))
							{
								//无线开关配对
								if(databuf[3].equals("ERROR"))
								{
									isreporttime =false;
									Toast.makeText(MainActivity.this,this.getResources().getString(R.string.Theoperationfailure), Toast.LENGTH_SHORT).show();
									return;
								}
								readreport = false;

								this.hongwai_id = databuf[3];
										MyLog.d("SystemValue.HOST_ID----------",SystemValue.HOST_ID);
									Add_315device device = new Add_315device(this,MainActivity.this,this.getResources().getString(R.string.PleaseEntertheNameofDevice),"M_SIRDA","MainActivity");
									device.setCanceledOnTouchOutside(false);
									device.show();
								 
								return;
							}
							if(databuf.length < 5)
							{
								return;
							}
							if(databuf[4].equals("ERROR"))
							{
								Toast.makeText(MainActivity.this,this.getResources().getString(R.string.Theoperationfailure), Toast.LENGTH_SHORT).show();
								if(SystemValue.pdd !=null)
								{
									isreporttime =false;
									SystemValue.pdd.dismiss();
								}
								return;
							}
							if(databuf[2].equals("M_SPL"))
							{
								// Same start state as the WIRE path: naming starts at channel 1
								// and counts down in the ADD replies.
								readreport = false;
								this.ADDSmartType =  databuf[2]+","+databuf[3]+","+databuf[4];
								this.smartindex=1;
								String load = "";
								if(this.smartindex==1)
								{
									load =getResources().getString(R.string.Pleaseenterthenameofthefirstway);
								}
								else if(this.smartindex==2)
								{
									load =getResources().getString(R.string.Pleaseenterthenameofthesecondway);
								}
								else if(this.smartindex==3)
								{
									load =getResources().getString(R.string.Pleaseenterthenameofthethirdway);
								}
								Add_315device device = new Add_315device(this,MainActivity.this,load,"smartlight","MainActivity");
								device.setCanceledOnTouchOutside(false);
								device.show();
								return;
							}
							if(databuf[2].equals("M_SPW"))
							{
								readreport = false;
								this.ADDSmartType =  databuf[2]+","+databuf[3]+","+databuf[4];
								this.smartindex=1;
								Add_315device device = new Add_315device(this,MainActivity.this,this.getResources().getString(R.string.PleaseEntertheNameofDevice),"smartcl","MainActivity");
								device.setCanceledOnTouchOutside(false);
								device.show();
							

								return;
							}
							if(databuf[2].equals("SPP"))
							{
								readreport = false;
								this.ADDSmartType =  databuf[2]+","+databuf[3]+","+databuf[4];
								this.smartindex=1;
								Add_315device device = new Add_315device(this,MainActivity.this,this.getResources().getString(R.string.PleaseEntertheNameofDevice),"smartspp","MainActivity");
								device.setCanceledOnTouchOutside(false);
								device.show();
								
								
								return;
							}
						}
						// Wireless switch paired: everything after the first comma is stored as
						// its record and put in front of the selected room's devices.
						if(databuf[1].equals("RF1"))
						{ 
							//无线开关
							if(this.hongwai_pd !=null)
							{
								this.hongwai_pd.dismiss();
							}
							if(SystemValue.pdd !=null)
							{
								SystemValue.pdd.dismiss();
							}
							String rf1 = message.substring(message.indexOf(",")+1);
							readreport = false;
							SystemValue.SaveMaxId(SystemValue.HOST_ID, SystemValue.MAXID);  //记录id
							String value = SystemValue.DATA.DEVICE.get("ROOM:"+roomID+SystemValue.HOST_ID);
							if(value ==null)
							{
								SystemValue.DATA.DEVICE.put("ROOM:"+roomID+SystemValue.HOST_ID,rf1);
							}
							else
							{
								if(SystemValue.DATA.DEVICE.get("ROOM:"+roomID+SystemValue.HOST_ID).indexOf(rf1)==-1)
								{
									SystemValue.DATA.DEVICE.put("ROOM:"+roomID+SystemValue.HOST_ID,rf1+";"+value);
								}
							}
							getdevice(this.onclick_id);
							this.roombuf ="";
							
							Toast.makeText(MainActivity.this,this.getResources().getString(R.string.Theoperationsuccessful), Toast.LENGTH_SHORT).show();
							return;
						}
						// only the first matching host is handled
						return;
					}
				}
			}
		}
	}

	/**
	 * Back asks whether to leave. "Background" opens the home screen and keeps the process. "Exit"
	 * resets configuration flags, stores the lenoven entries whose camera flags are off and ends
	 * the process.
	 */
	@Override
	public void onBackPressed() {
		
		new AlertDialog.Builder(this)
        .setTitle(this.getResources().getString(R.string.Exit))
        .setMessage(this.getResources().getString(R.string.Ifyouwanttoexittheprogram))
        .setNegativeButton(this.getResources().getString(R.string.Thebackground), new DialogInterface.OnClickListener() { 
        	public void onClick(DialogInterface arg0, int arg1) { 
        		Intent intent = new Intent(Intent.ACTION_MAIN);
        		intent.addCategory(Intent.CATEGORY_HOME);
        		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        		startActivity(intent);
        		
            } 
        }) 
        .setPositiveButton(this.getResources().getString(R.string.Exit), new DialogInterface.OnClickListener() { 
            public void onClick(DialogInterface dialog, int whichButton) { 
            
            	SystemValue.allowconfig = false;
            	SystemValue.del=false;
            	if(SystemValue.cameracamera==false)
            	{
    	    		lenoven d = new lenoven();
    	    		d.intoData(MainActivity.this, "pd", "1");
            	}
            	if(SystemValue.cameracamerarf==false)
            	{
    	    		lenoven d = new lenoven();
    	    		d.intoData(MainActivity.this, "rf", "1");
            	}
            	if(SystemValue.cameracamerapw==false)
            	{
    	    		lenoven d = new lenoven();
    	    		d.intoData(MainActivity.this, "pw", "1");
            	}
            	if(SystemValue.cameracameralock2==false)
            	{
    	    		lenoven d = new lenoven();
    	    		d.intoData(MainActivity.this, "lock", "1");
            	}
            	if(SystemValue.cameracameracz==false)
            	{
    	    		lenoven d = new lenoven();
    	    		d.intoData(MainActivity.this, "cz", "1");
            	}
            	// Ends the whole process, so onDestroy does not run.
            	System.exit(0);
            } 
        }) 
        .create().show();
		
	}

	public void imageuri(Uri puri)
	{
		if(puri != null)
		{
			// Keeps the URI as text.
			this.muristring = puri.toString();
		}
	}

	/**
	 * 改变房间图标
	 * @param roomid
	 */
	private void changeroompicture(String roomid)
	{
		FileUtil ff;
		if(SystemValue.HOST_ID !=null)
		{
			 ff = new FileUtil("nortavel",SystemValue.HOST_ID+"roompicture.txt");
		}
		else
		{
			 ff = new FileUtil("nortavel","roompicture.txt");
		}
		String _data = roomid;
		String data = ff.readGeneralFile();
		boolean exit =false;
		if(!data.equals(""))
		{
			String[] filedataBuf = data.split(";");
			for(int i=0;i<(filedataBuf.length);i++)
			{
				String roombuf[] = filedataBuf[i].split("\\,");
				if(roombuf[0].equals(_data))
				{
					// String replace swaps every copy of the old entry text in the file.
					data =data.replace(filedataBuf[i],_data+","+picturenameString);
					ff.writeGeneralFile(data, false);
					exit =true;
				}
			}
			if(exit ==false)
			{
				_data = _data+","+picturenameString+";";
				ff.writeGeneralFile(_data, true);
			}
		}
		else
		{
			_data = _data+","+picturenameString+";";
			ff.writeGeneralFile(_data, true);
		}
		this.changepicture = false;
		this.picturenameString = null;
		getroom();
		Toast.makeText(MainActivity.this,this.getResources().getString(R.string.Theoperationsuccessful), Toast.LENGTH_SHORT).show();
	}

	/*
	 * 保存图片
	 */
		private  void mainsaveImage(Bitmap photo, String spath) {  
	    // Saves the bitmap through SetText's saveImage.
	    SetText.saveImage(photo, spath);
	} 

	/**
	 * 更换房间图标
	 */
		private void PhotoDialog() {
			// Edit room: rename opens SetText in mode 6. Capture and pick set changepicture so the
			// result replaces this room's picture, with request codes 10 and 11.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(this.getResources().getString(R.string.EditRoom));
			String[] items = new String[]{this.getResources().getString(R.string.ReName),
					this.getResources().getString(R.string.Capture),this.getResources().getString(R.string.ChoosefromPhone)
					};
		
			builder.setItems(items, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					case 0:
						{
							SetText title = new SetText(MainActivity.this,MainActivity.this,MainActivity.this.getResources().getString(R.string.Pleaseenteraroomname),6,null);		
							title.show();
						}
						break;
					case 1:
						changepicture =true;
						final Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						startActivityForResult(intent2, 10); 
						dialog.cancel();
						break;
					case 2 :
						changepicture =true;
						final Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						startActivityForResult(intent, 11);
						dialog.cancel();
						break;
					default:
						break;
					}
				}
			});
			builder.setNegativeButton(this.getResources().getString(R.string.Cancel), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();	
				}
			});
			builder.create().show();
		}

		/**
		 * Applies the stored language: an empty or Chinese setting gives Chinese, English gives
		 * English, and anything else keeps the current locale.
		 */
		private void getlanguage()
		{
			Resources resources = this.getResources();
			Configuration config = resources.getConfiguration();
			DisplayMetrics dm = resources.getDisplayMetrics();
			
			SharedPreferences sharedPreference = this.getSharedPreferences(SystemValue.LanuageFlag, Context.MODE_PRIVATE);
			String Lanuage=sharedPreference.getString(SystemValue.LanuageFlag, "");
			if(Lanuage.equals("")||Lanuage.equals(SystemValue.Chinese))
			{
				config.locale = Locale.CHINESE;
			}
			else if(Lanuage.equals(SystemValue.English))
			{
				config.locale = Locale.ENGLISH;
			}
			
			resources.updateConfiguration(config, dm);
		}

	/**
	 * Handles scanner, camera and gallery results. A cancelled result with no intent does nothing.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		
		super.onActivityResult(requestCode, resultCode, intent);
		
		
		// Makes this activity the push receiver again after returning from another screen.
		NortavelIntentService.setPushInterface(this);
		if(intent != null)
		{
			if(intent.getStringExtra("CLASS")!=null)
			{
				
				// The scanner returns "CLASS" as "activityName:payload". Payload field 0 is the
				// scanned id, ERROR or EXIT.
				String [] buf = intent.getStringExtra("CLASS").split("\\:");
				MyLog.d("buf", "="+intent.getStringExtra("CLASS"));
				if(buf[0].equals("com.zijunlin.Zxing.Demo.CaptureActivity"))
				{
					getlanguage();
					buf = buf[1].split("\\,");
					if(buf[0].equals("ERROR"))
					{
						Toast.makeText(MainActivity.this, this.getResources().getString(R.string.Scanfailedpleasescanagain), Toast.LENGTH_SHORT).show();
					}
					else if(buf[0].equals("EXIT"))
					{
						Toast.makeText(MainActivity.this, this.getResources().getString(R.string.Cancelthescan), Toast.LENGTH_SHORT).show();
					}
					else if(requestCode==2)
					{
						MyLog.d("buf[0]",buf[0]);
						//摄像头
						Add_Sxt sxt=new Add_Sxt(this, this);
						sxt.setid(buf[0],intent.getStringExtra("sxtname"),intent.getStringExtra("username"),intent.getStringExtra("word"));
						sxt.setCanceledOnTouchOutside(false);
						sxt.show();
					}
					else
					{
						String irq_name = intent.getStringExtra("irq_name");
						String irq_id = buf[0];
						ADD_IRQ IRQ = new ADD_IRQ(MainActivity.this,MainActivity.this,irq_name,irq_id);
						IRQ.setCanceledOnTouchOutside(false);
						IRQ.show();
					}
				}
			}
			this.getContentResolver();
			if(requestCode == 11) {
				
			    try 
			    {
			            Uri originalUri = intent.getData();
			            String[] imgs = {MediaStore.Images.Media.DATA};//将图片URI转换成存储路径 
			            Cursor cursor = this.managedQuery(originalUri,imgs, null, null, null); 
			            int index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA); 
			            cursor.moveToFirst(); 
			            String img_url = cursor.getString(index); 
						MyLog.d("Infor", "img_url:"+img_url); 	
						
						BitmapFactory.Options ops = new BitmapFactory.Options();
						// First pass reads only the size. The sample size is the rounded-up larger
						// ratio against 600×300. Example: 3000×1000 → ratios 5 and 3.33 → sample 5
						// → 600×200.
						ops.inJustDecodeBounds = true;
						BitmapFactory.decodeFile(img_url, ops);
						ops.inSampleSize = 1;
						int outputX = 600;
						int outputY = 300;
						int oHeight = ops.outHeight;
						int oWidth = ops.outWidth;
						float ratio_o = (float)oHeight/outputY;
						float ratio_i = (float)oWidth/outputX;
						if(ratio_o < ratio_i)
						{
							ops.inSampleSize = (int)Math.ceil(ratio_i);
						}
						else
						{
							ops.inSampleSize = (int)Math.ceil(ratio_o);
						}
						ops.inJustDecodeBounds = false;
						Bitmap bm  = BitmapFactory.decodeFile(img_url, ops);//按照这个大小创建bitmap
						String pathString = Environment.getExternalStorageDirectory().toString()+"/nortavel/roompicture/";
						
						File file = new File(pathString);
						if(!file.exists()){
						    file.mkdirs();
						 } 
						// Saved as roompicture/yyyyMMddHHmmss.jpg, so two saves within the same
						// second use one file name.
						SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");  
						Date curDate =new Date(System.currentTimeMillis());//获取当前时间   
						String   str   =   formatter.format(curDate); 	
						picturenameString = pathString+str+".jpg";
						// For an existing room the picture is saved and stored at once. For a new
						// room the add-room dialog opens with the image.
						if(changepicture)
						{
							mainsaveImage(bm, picturenameString);
							changeroompicture(roomID);
							
							
						}
						else
						{
							SetText title = new SetText(MainActivity.this,MainActivity.this,MainActivity.this.getResources().getString(R.string.Pleaseenteraroomname),3,null);
							title.setaddroom(true);
							title.setaddroomparme(originalUri, null);
							MyLog.d("相册", picturenameString);
							title.saveImage(bm,picturenameString);								
							title.show();
						}

			    } 
			    catch (Exception e) 
			    { 
				      System.out.println(e.getMessage());
			    } 
			}
			else if(requestCode==10)
			{
				// The capture intent is started without an output file, so the photo arrives as
				// the small bitmap in the "data" extra.
				String sdStatus = Environment.getExternalStorageState().toString();
				if(sdStatus.equals("mounted"))
				{
					final Bundle bundle = intent.getExtras();
			        final Bitmap bitmap = (Bitmap) bundle.get("data");// 获取相机返回的数据，并转换为图片格式 
			        String pathString = Environment.getExternalStorageDirectory().toString()+"/nortavel/roompicture/";
					
					File file = new File(pathString);
					if(!file.exists()){
					    file.mkdirs();
					 } 
					SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");  
					Date curDate =new Date(System.currentTimeMillis());//获取当前时间   
					String   str   =   formatter.format(curDate); 	
					picturenameString = pathString+str+".jpg";
					MyLog.d("相机", picturenameString);
					if(changepicture)
					{
						mainsaveImage(bitmap, picturenameString); 
						changeroompicture(roomID);
					
						
					}
					else
					{
						SetText title = new SetText(MainActivity.this,MainActivity.this,MainActivity.this.getResources().getString(R.string.Pleaseenteraroomname),3,null);
						title.setaddroom(true);
						title.setaddroomparme(null, bitmap);
						title.saveImage(bitmap,picturenameString);
						title.show();
					}
				}
								         

			}
		}
	}

	/**
	 * Deletes this host's transponder, message, camera-map and room-picture files. If one delete
	 * throws, the files after it are kept.
	 */
	private void deletlocalfile()
	{
		FileUtil irqFile,smsFile,mapFile,pictureFile;
		if(SystemValue.HOST_ID !=null)
		{
			 irqFile = new FileUtil("nortavel",SystemValue.HOST_ID+"IQR.txt");  //红外数据（名称，id）
			 smsFile = new FileUtil("nortavel",SystemValue.HOST_ID+"smsmessage.txt"); //短信
			 mapFile = new FileUtil("nortavel",SystemValue.HOST_ID+"cammer_map.txt");  //摄像头和无线开关映射
			 pictureFile = new FileUtil("nortavel",SystemValue.HOST_ID+"roompicture.txt");  //房间号和图标位置 
		}
		else
		{
			 irqFile = new FileUtil("nortavel","IQR.txt");
			 smsFile = new FileUtil("nortavel","smsmessage.txt");
			 mapFile = new FileUtil("nortavel","cammer_map.txt");
			 pictureFile = new FileUtil("nortavel","roompicture.txt");
		}
		try {
			irqFile.deleteFileInSDCard();
			smsFile.deleteFileInSDCard();
			mapFile.deleteFileInSDCard();
			pictureFile.deleteFileInSDCard();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

    /**
     * Download callbacks. Only DownloadSpeed moves the progress view.
     */
    public void DownLoadProgress(int Progress) //下载进度
    {
        MyLog.d("DownLoadProgress", String.valueOf(Progress));
    }

    public void DownLoadSize(int max) //文件大小
    {
        MyLog.d("DownLoadSize", String.valueOf(max));
    }

    public void DownloadSpeed(String message)  //下载速度
    {
        MyLog.d("DownloadSpeed", message);
        // Drops the last character and parses the rest as a percent. Example: "45%" → 45, which is
        // sent as the message code.
        int progress = Integer.valueOf(message.substring(0, message.length() - 1));
        handle.sendEmptyMessage(progress);

    }

    public void DownLoadError()  //下载错误
    {
        MyLog.d("DownLoadError", "DownLoadError");
    }

    public void DownloadDone()  //下载完成
    {
        MyLog.d("DownloadDone", "DownloadDone");
    }

    /**
     * Downloads the newer APK to <external>/<downloadfilename>/<version><downloadfilename>.apk and
     * opens the installer. Before that, the lock screen is turned off and the screen woken if the
     * display is off.
     */
    private void checkdownload()
    {
        download_progress.setMax(100);
        download_progress.setVisibility(View.VISIBLE);
        final String target = Environment.getExternalStorageDirectory() + "/" + SystemValue.downloadfilename + "/" +
                SystemValue.service_version + SystemValue.downloadfilename + ".apk";

        try
        {
            MyLog.d("downloadUrl:", downloadUrl);

            downloadManager.addNewDownload(downloadUrl, "Nortavel", target, true, false, new RequestCallBack<File>()
            {
                public void onSuccess(ResponseInfo<File> responseInfo)
                {
                    Log.d("download success", "onSuccess");
                    download_relativelayout.setVisibility(View.GONE);

                    String fileName = target;
                    MyLog.d("路径", fileName);

                    PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
                    boolean isScreenOn = pm.isScreenOn();
                    if (isScreenOn)
                    {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (Build.VERSION.SDK_INT >= 24)
                        {
                            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // From API 24 the file is shared through the FileProvider authority
                            // with read permission, since file URIs may not be passed to other
                            // apps there.
                            i.setDataAndType(FileProvider.getUriForFile(MainActivity.this, "downloads.nortavel.fest.panpan", new File(target)), "application/vnd.android.package-archive");
                        }
                        else
                        {
                            i.setDataAndType(Uri.fromFile(new File(target)), "application/vnd.android.package-archive");
                        }
                        startActivity(i);
                    }
                    else
                    {
                        KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                        kl = km.newKeyguardLock("unLock");
                        // The keyguard stays off until onResume re-enables it. The wake lock is
                        // taken and released at once only to light the screen.
                        kl.disableKeyguard();
                        PowerManager pm2 = (PowerManager) getSystemService(Context.POWER_SERVICE);
                        PowerManager.WakeLock wl = pm2.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_DIM_WAKE_LOCK, "bright");
                        wl.acquire();
                        wl.release();
                        if (Build.VERSION.SDK_INT >= 24)
                        {
                            //适配Android 7.0
                            Uri apkUri = FileProvider.getUriForFile(MainActivity.this, "downloads.nortavel.fest.panpan", new File(target));
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                            startActivity(intent);
                        }
                        else
                        {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setDataAndType(Uri.fromFile(new File(target)), "application/vnd.android.package-archive");
                            startActivity(intent);
                        }


                    }

                }

                public void onFailure(HttpException e, String s)
                {
                    MyLog.d("HttpException e     String s", e.toString() + "      " + s);
                    // Each failure deletes the partial download and starts again, at most
                    // downloadtimes (3) times.
                    if (downloadtimes > 0)
                    {
                        downloadtimes--;
                        FileUtil.deleteDirectory(Environment.getExternalStorageDirectory() + "/" + SystemValue.downloadfilename);
                        checkdownload();
                    }
                    else
                    {
                        download_relativelayout.setVisibility(View.GONE);
                        Toast.makeText(MainActivity.this, getResources().getString(R.string.Theoperationfailure), Toast.LENGTH_SHORT).show();
                    }
                }


                @Override
                public void onLoading(long total, long current, boolean isUploading)
                {
                    Log.d("onLoading~~~~", "total = " + total + "  current = " + current);
                    // Percent done. Example: 512 of 2048 bytes → 25.
                    int speed = (int) (current * 100 / total);
                    handle.sendEmptyMessage(speed);
                }

            });


        }
        catch (DbException e)
        {
            LogUtils.e(e.getMessage(), e);
        }


    }

    /**
     * Ends the startup read: retries stop counting and the gallery is built through
     * ReadOverHandler. The version after the '-' in the app version is compared with the server
     * version, e.g. "1.2-15" against "16" offers an update.
     */
    private void readover()
    {
        readwire = true;
        ReadStep = StepAction.ReadOver;
        Message msg = new Message();
        ReadOverHandler.sendMessage(msg);
        //判断是否要下载安装包
        if (!SystemValue.service_version.equals(""))
        {
            int appbanben = Integer.valueOf(aboutme_activity.app_banben.split("-")[1]);
            int serviceversion = Integer.valueOf(SystemValue.service_version);
            if (appbanben < serviceversion)
            {
                new AlertDialog.Builder(MainActivity.this).setTitle(this.getResources().getString(R.string.Reminder)) // 设置标题
                                                          .setMessage(this.getResources().getString(R.string.Checktothelatestversion))// 设置内容
                                                          .setNegativeButton(this.getResources().getString(R.string.OK), new DialogInterface.OnClickListener()
                                                          {
                                                              public void onClick(DialogInterface arg0, int arg1)
                                                              {
                                                                  checkdownload();
                                                                  download_relativelayout.setVisibility(View.VISIBLE);
                                                              }
                                                          }).setPositiveButton(this.getResources().getString(R.string.Cancel),
                                                                               new DialogInterface.OnClickListener()
                                                                               {
                                                                                   public void onClick(DialogInterface dialog, int which)
                                                                                   {

                                                                                   }
                                                                               }).create() // 创建对话框
                                                          .show(); // 显示对话框
            }
        }
    }

    protected void onDestroy()
    {
        super.onDestroy();
        // Closes the shared startup spinner so it does not outlive the activity's window.
        if (SystemValue.pd != null)
        {
            SystemValue.pd.dismiss();
        }

    }

    /**
     * Reads child hosts from the last list index down. Example with two children: after the main
     * host, index 1 logs in, then index 0, then -1 restores the main account and calls readover.
     */
    private void ReadnextHost(int count)
    {
        Log.d("count", String.valueOf(count));
        if (childcount >= 0 && count >= 0)
        {
            String nextuser = childuserlist.get(count);
            if (!nextuser.equals(""))
            {
                String[] userbuf = nextuser.split(",");
                SystemValue.user = SystemValue.unicodetostr(userbuf[0]);//以当前子账号登录
                MyLog.d("SystemValue.user", SystemValue.user);
                ReadStep = StepAction.Login;

                // Login goes out with an empty host id. The LOGIN OK reply supplies the id and
                // starts that host's read chain.
                http.GET(SystemValue.Encode(SystemValue.channelId, "", SystemValue.data("LOGIN", "HOST_APP", userbuf[0], userbuf[1]), SystemValue.GetType,
                                            SystemValue.NORMOLTIMEOUT, this));


            }
        }
        if (count < 0)
        {
            SystemValue.HOST_ID = SystemValue.HOST_ID_main;
            SystemValue.user = SystemValue.user_main;
            SystemValue.password = SystemValue.password_main;
            SystemValue.YJ_type = SystemValue.YJ_type_main;
            readover();
        }
    }

    /**
     * Updates the stored password for a camera in the map file. An entry in the given room that
     * holds the camera id but not the current password has its field 5 replaced.
     */
    private void checkmapcamera(String cameraname, String cameraid, String camerapassword, String roomid)
    {
        MyLog.d("cameraname  cameraid  camerapassword", cameraname + "," + cameraid + "," + camerapassword + "," + roomid);
        if (camerafile == null)
        {
            if (SystemValue.HOST_ID != null)
            {
                camerafile = new FileUtil("nortavel", SystemValue.HOST_ID + "cammer_map.txt");
            }
            else
            {
                camerafile = new FileUtil("nortavel", "cammer_map.txt");
            }
        }

        String newdata = cameraname + "," + cameraid;
        String data = camerafile.readGeneralFile();
        String[] databuf = data.split(";");
        for (String cameradata : databuf)
        {
            if (!cameradata.equals(""))
            {
                if (cameradata.split(",")[1].equals(roomid))
                {
                    if (cameradata.contains(cameraid))
                    {
                        if (!cameradata.contains(newdata + "," + camerapassword))
                        {
                            String[] cameradatabuf = cameradata.split(",");
                            data = data.replace(newdata + "," + cameradatabuf[5], newdata + "," + camerapassword);
                            camerafile.writeGeneralFile(data, false);
                        }
                    }


                }
            }
        }

    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
        SystemValue.Changelanuage(this);   //切换语言环境
        // Turns the lock screen back on if the update installer turned it off.
        if (kl != null)
        {
            kl.reenableKeyguard();
            kl = null;
        }
        // Set elsewhere after a deletion, so the gallery is rebuilt on return.
        if (SystemValue.del)
        {
            getroom();
            SystemValue.del = false;
        }


        // Other screens may switch HOST_ID, so it is set back to the host of the room shown.
        if (!clickroomhostid.equals(""))
        {
            SystemValue.HOST_ID = clickroomhostid;
        }


    }

    /**
     * Long press on a grid button deletes every device of that button's types in the selected room
     * through longclickDialog. Outside configuration mode it returns false, so the normal click
     * follows the reminder.
     */
    private class LongclickListener implements View.OnLongClickListener
    {
        @Override
        public boolean onLongClick(View v)
        {
            boolean flg = false;
            if (!SystemValue.allowconfig)
            {
                new AlertDialog.Builder(MainActivity.this).setTitle(MainActivity.this.getResources().getString(R.string.Reminder)) // 设置标题
                                                          .setMessage(MainActivity.this.getResources().getString(R.string.PleaseOpenConfigurationMode))// 设置内容
                                                          .setNegativeButton(MainActivity.this.getResources().getString(R.string.Cancel), null).setPositiveButton(MainActivity.this.getResources().getString(R.string.OK), null)
                                                          .create() // 创建对话框
                                                          .show(); // 显示对话框
            }
            else
            {
                v.startAnimation(AnimationUtils.loadAnimation(
                        MainActivity.this, R.anim.shake));
                // shake 为工程res/anim目录下新建shake.xml
                long[] pattern = { 0, 100, 0, 0 }; // OFF/ON/OFF/ON...
                MyLog.d("v.getId()", String.valueOf(v.getId()));
                VibratorUtil.Vibrate(MainActivity.this, pattern, false);

                switch (v.getId())//属于那个适配器，就去对应跳转
                {
                    case 1001:
                        longclickDialog("PL", "SPL", "TG");
                        break;
                    case 1002:
                        longclickDialog("PW", "SPW", "");
                        break;
                    case 1004:
                        longclickDialog("PP", "SPP", "");
                        break;
                    case 1005:
                        longclickDialog("CAMERA", "CAMERAEZ", "");
                        break;
                    case 1007:
                        longclickDialog("PL", "SPL", "TG");
                        break;
                    case 1008:// 空调
                        longclickDialog("AC", "", "");
                        break;
                    case 1009:// 电视
                        longclickDialog("TV", "", "");
                        break;
                    case 1011:
                        longclickDialog("M_IRDA", "M_SIRDA", "");
                        break;
                    case 1012:
                        longclickDialog("RF1", "", "");
                        break;
                    default:
                        break;
                }

                // true consumes the long press, so no click follows it.
                flg = true;
            }
            return flg;
        }
    }
}
