package nortavel.fest.panpan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.DALVOVEL.DataManager;
import com.nortavel.fest.Appdownload.DownloadManager;
import com.nortavel.fest.Appdownload.DownloadService;
import com.nortavel.fest.download.DownLoadFileTask;
import com.nortavel.fest.download.progress_view;
import com.nortavel.fest.nortavel.Getui.NortavelIntentService;
import com.milenor.nortavel.photo.GLFont;
import com.milenor.nortavel.photo.GalleryFlow;
import com.milenor.nortavel.photo.ImageAdapter;
import com.milenor.nortavel.photo.PhotoUtil;
import com.milenor.nortavel.photo.mergeBitmap;
import com.videogo.util.Utils;
import nortavel.fest.panpan.file.FileUtil;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vstc2.nativecaller.GetMemory;
import vstc2.nativecaller.HomePicture;
import vstc2.nativecaller.MyLog;

public class MainActivity extends Activity implements View.OnClickListener ,
		RcvNetData.RcvNetDataclass,NortavelIntentService.Pushclass,DownLoadFileTask.DownLoadclass {
	public static String EZRoomid;
	public static final int KTID = 2;
	public static final int PDID = 1;
	public static final int PWID = 4;
	public static final int TVID = 3;
	public static String chose_roomID = "";

	private int childcount = 0;
	private int ReadDatabaseCount;

	private int drawable_h, drawable_w;
	public static int onclick_id;
 
	private List<String> childuserlist = new ArrayList<String>();
 
	private String roomID;
	private String muristring;
	private String picturenameString;
	private ProgressDialog alert;
	private ProgressDialog adddevicepd;
	private ProgressDialog hongwai_pd;
	private boolean readscene = false;

	private Button main, set, watch, safe;

	private SharedPreferences childusershare;

	private LayoutInflater inflater;

	private String delbuf, roombuf;
	private boolean changepicture = false;

	private static mainInterface mainclass;
 
	private RcvNetData http;
 
	private FileUtil camerafile, roompicturefile; 
 

	private Bitmap[] room_images;
	private Bitmap [] room_imagess;
	private String[] room_name;
	private TextView[] roomName;
	private GalleryFlow galleryFlow;
	public static int bitmapwith, bitmapheigth;
	private LinearLayout main_LinearLayout;
	private int bitmaplength;
	private LinearLayout top_linearlayout;
	private RelativeLayout relative;
 

	private StepAction ReadStep;
	private enum StepAction{
		Login, Wait, ReadMAXID, ReadInfor, ReadDatabaseStep, ReadSCENEBASEStep, ReadStateStep, ReadBINDStep,ReadOver
	}

	public interface mainInterface {
		void Mainactivity(int p0, String p1);
	}
 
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
	private View beforeview;
	private int roomclickid;
 
	private DownLoadFileTask down;
	private progress_view download_progress;
	private RelativeLayout download_relativelayout;
 
	RelativeLayout RelativeLayoutbuf;
	private suopingreceiver receiver;
	private int readtimes;
	private int readMaxtimes = 3;
	public static int delhongwaigeshu = 0;
	String downloadUrl = "";
	private DownloadManager downloadManager;
	private int downloadtimes = 3;
	private PopupWindow scenePopWindow;
	private Map<String, String> addcameramap =new HashMap<String, String>();

	private String ADDSmartType;
	private int smartindex;
	private String id = "0";
	private Object object = new Object();
	private boolean lock_flag = false;
	private String p_IRQid = "";
	private String baidu_mes = "";
	private boolean readreport = true;
	private boolean already_excel = false;
	private boolean isreporttime = false;
	private String hongwai_id = "";
	private String hongwai_name = "";
	private boolean writetime1 = false;
	private boolean writetime2 = false;
	private String writetimestring1 = "";
	private String writetimestring2 = "";
	private String clickroomhostid = "";
	private String newroom = "";
	private boolean readwire = false;

	public class addEZrefreshReceive extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Reloads the devices of the room that is currently selected.
			getdevice(onclick_id);
		}
	}

	private boolean isChangeroomname = false;

	private Handler ReadOverHandler = new Handler() {
		@Override
		public void handleMessage(Message msg)
		{
			// After readMaxtimes failed reads the user is told, but the rooms are still built from
			// whatever data is present and the wait dialog is closed.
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

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			// Message codes: 1 is a successful delete that reloads the current room, 2 closes the
			// infrared dialogs, 3 closes the add-device dialog, and 10 is a failed delete.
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

	Handler handle = new Handler() {
		@Override
		public void handleMessage(Message msg)
		{
			// msg.what carries the download progress value, not a message type.
			download_progress.setProgress(msg.what);
		}
	};

	public static int screenWidth, screenHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题
		delhongwaigeshu = 0;
		readwire = false;
		// Lets the activity show over the lock screen and wake the display, for example when
		// opened from a push.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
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
 
			// Both sides use the window height, so device icons are square, e.g. 1920 / 12 = 160
			// px.
			drawable_w = SystemValue.Window_H / 12;
			drawable_h = SystemValue.Window_H / 12;

			if (SystemValue.HOST_ID != null) {
				roompicturefile = new FileUtil("nortavel", SystemValue.HOST_ID
						+ "roompictureid.txt");
			} else {
				roompicturefile = new FileUtil("nortavel", "roompictureid.txt");
			}

			DataManager.CreateNewFolder(this,
					"/nortavel/" + SystemValue.HOST_ID);
			http = new RcvNetData();
			http.Interface(this);
            NortavelIntentService.setPushInterface(this);

			// && binds tighter than ||, so this branch runs either when a host id is set or when
			// the activity starts fresh; only a restore from saved state with no host id falls to
			// the else branch.
			if (SystemValue.HOST_ID != null
					&& !SystemValue.HOST_ID.equals("") ||
					savedInstanceState == null) {
				// After a language change the activity is recreated. Data already in memory is
				// redrawn instead of being read again, and the flag is cleared so the next start
				// reads normally.
				if (!SettingActivity.IsChangeLanuage) {
					// Fresh maps are created before GetDatabase fills them, so entries from an
					// earlier host do not carry over.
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
				// Restored without a host id: go back to StartActivity and close this one.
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
		List<String> datalist = new ArrayList<String>();
		// Child users are stored as "user,password,hostid" entries joined by ';'. The main user is
		// appended last so its files are removed too.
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
			// Every entry needs at least three comma fields, or this index throws.
			String hostID = childlist.split(",")[2];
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
			FileUtil file6 = new FileUtil("nortavel", "voicetoscenepp.txt");
			// If one delete throws, the remaining files of this group are skipped, but the host
			// folder below is still removed.
			try {
				file1.deleteFileInSDCard();
				file2.deleteFileInSDCard();
				file3.deleteFileInSDCard();
				file5.deleteFileInSDCard();
				file6.deleteFileInSDCard();
			} catch (IOException e) {
				e.printStackTrace();
			}
			DataManager.deleteFolderFile("/nortavel/" + hostID);
		}
	}


	private void initmap() {
		SystemValue.DATA.SRE_LIST = new ArrayList<Map<String, Object>>();
		SystemValue.hongwaigeshumap = new HashMap<String, String>();
		SystemValue.MAXIDMAP = new HashMap<String, Integer>();
		SystemValue.CHILDUSEROPERATION = new HashMap<String, String>();

	}
 
	private View getView(String txt, int id)
	{
		View view = inflater.inflate(R.layout.ico, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.ico);
		// The image view takes the given id, so onClick can tell which icon was tapped.
		imageView.setId(id);
		imageView.setOnClickListener(this);
		TextView tv = (TextView) view.findViewById(R.id.name);
		tv.setText(txt);

		return view;
	}

	public void getroom()
	{
		MyLog.d("test", "执行getroom方法");
		// Room pictures are half the screen wide and a seventh of it high, e.g. 1080x1920 gives
		// 540x274.
		bitmapwith = screenWidth / 2;
		bitmapheigth = screenHeight / 7;
		bitmaplength = 0;
		// Fixed capacity: the FLOOR list must hold at most 100 rooms, or the indexed writes in the
		// loop throw.
		room_imagess = new Bitmap[100];
		room_images = new Bitmap[100];
		room_name = new String[100];

		String _picturedata = "";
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

			if (!roombuf[0].equals("")) {
				galleryFlow.setVisibility(View.VISIBLE);

				roomName = new TextView[roombuf.length];
				bitmaplength = roombuf.length;
				Log.d("roombuflength", String.valueOf(roombuf.length));
				// Gallery positions count down while picture ids count up. For 3 rooms the map
				// written below is "2,0;1,1;0,2;", so position 0 opens room index 2. Click
				// handlers read this file back to turn a position into onclick_id.
				int mpictureid = roombuf.length - 1;
				for (int i = 0; i < roombuf.length; i++) {
					FileUtil file;
					// Each room entry is comma-separated: field 1 is the room key matched against
					// the picture file, field 2 is the host id, and field 3 is the unicode-escaped
					// display name.
					String[] a_roombuf = roombuf[i].split("\\,");
					// This overwrites the global host id for every room, so after the loop it
					// holds the last room's host id. That differs from the one roompicturefile was
					// named with in onCreate.
					SystemValue.HOST_ID = a_roombuf[2];

					if (SystemValue.HOST_ID != null) {
						file = new FileUtil("nortavel", SystemValue.HOST_ID
								+ "roompicture.txt");
					} else {
						file = new FileUtil("nortavel", "roompicture.txt");
					}
					String _picturepathString = file.readGeneralFile();
					String[] _path = _picturepathString.split(";");
					Drawable drawable = getResources().getDrawable(
							HomePicture.getpicture(i));
					room_images[i] = ((BitmapDrawable) drawable).getBitmap();
					room_images[i] = PhotoUtil.zoomImg(room_images[i],
							bitmapwith, bitmapheigth);
					MyLog.d("room_images[i]*********", room_images[i]
							.getWidth()
							+ "  "
							+ room_images[i].getHeight());

					for (int j = 0; j < _path.length; j++) {
						if (a_roombuf[1].equals(_path[j].split("\\,")[0])) {

							String _pString = _path[j].split("\\,")[1];

							// A custom picture replaces the default only when its file still
							// exists; otherwise the built-in picture for index i stays.
							if (new File(_pString).exists()) {

								Bitmap bm = PhotoUtil.getImageThumbnail(_pString,
										bitmapwith, bitmapheigth);

								// Crops to exactly bitmapwith x bitmapheigth; Bitmap.createBitmap
								// throws if the thumbnail comes back smaller than that.
								bm = Bitmap
										.createBitmap(bm, 0, 0, bitmapwith,bitmapheigth);
								room_images[i] = bm;
							}
						}
					}

					MyLog.e("roombuf[i]", roombuf[i]);
					Log.d("roombuf_name", a_roombuf[3]);
					room_name[i] = SystemValue.unicodetostr(a_roombuf[3]);
					// The name strip is one eighth of the picture height, e.g. 1920 / 7 = 274,
					// then 274 / 8 = 34 px, and it is stacked under the picture.
					Bitmap bitmaptext = GLFont.getImage(bitmapwith,
							bitmapheigth / 8, room_name[i], bitmapheigth / 8);

					room_imagess[i] = mergeBitmap.add2Bitmap_longitudinal(
							room_images[i], bitmaptext);
					String _position = String.valueOf(mpictureid);
					mpictureid--;
					Log.d("roombuflength11", String.valueOf(i));
					String _pictureid = String.valueOf(0 + i);
					_picturedata += _position + "," + _pictureid + ";";
				}
				roompicturefile.writeGeneralFile(_picturedata, false);
			}
			if(room_imagess!=null&& room_imagess.length>0) {
				final ImageAdapter adapter = new ImageAdapter(MainActivity.this, room_imagess, bitmaplength);//创建适配器
				adapter.createReflectedImages();//创建影像
				galleryFlow.setFadingEdgeLength(0);//设置停在画面的清晰度
				galleryFlow.setSpacing(-1);//设置边距
				galleryFlow.setAdapter(adapter); //给画廊控件增加适配
				galleryFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View v, int position,
											long id) {
						String _s = roompicturefile.readGeneralFile();
						String[] _sbuf = _s.split(";");
						// Puts the previously highlighted item back to its normal bitmap before
						// the new one is drawn with a red name.
						if (beforeview != null)
							((ImageView) beforeview).setImageBitmap(room_imagess[roomclickid]);
						for (int i = 0; i < _sbuf.length; i++) {
							// Here i is the entry index in the map file, which equals the picture
							// id, so room_name[i] and room_images[i] belong to the clicked room.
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
						// Returning false leaves the long press unconsumed.
						return false;
					}
				});

				galleryFlow.setSelection(0); //默认选择第一个
				String _s = roompicturefile.readGeneralFile();
				String[] _sbuf = _s.split(";");
				if (beforeview != null)
					((ImageView) beforeview).setImageBitmap(room_imagess[roomclickid]);
				// Selects and highlights gallery position 0 on load, the same way a click would.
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
 
	
 
}
