package nortavel.fest.panpan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.cn.DALVOVEL.DataManager;
import com.cn.vellenia.ADD_device;
import com.cn.vellenia.Chose_device;
import com.nortavel.fest.download.DownLoadFileTask;
import com.nortavel.fest.nortavel.Getui.NortavelIntentService;

import nortavel.fest.panpan.cammer.Choosecammer;
import java.util.ArrayList;
import java.util.List;
import vstc2.nativecaller.MyLog;

public class MainActivity extends Activity implements View.OnClickListener,RcvNetData.RcvNetDataclass,NortavelIntentService.Pushclass,DownLoadFileTask.DownLoadclass {
	private String id = "0";
	private String roombuf;
	private ProgressDialog hongwai_pd;
	private String hongwai_id = "";
	private String hongwai_name = "";
	private RcvNetData http;
	private String roomID;
	private boolean changepicture = false;
	@Override
	public void onClick(View v) {
		MyLog.e("v.getId()*********", v.getId()+"");
		// Ids from 0 to 900 fall through and do nothing. Ids above 900 but outside 1000 to 1013
		// are only checked for the add-room button, and then the method returns.
		if(v.getId() <0||v.getId() >900)
		{
			// Only ids from 1000 to 1013 reach the switch below.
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
						// An empty value means there are no saved child users, so the room is
						// added straight to the current host.
						String data = share.getString(SystemValue.CHILDUSER, "");
						if (!data.equals("")) {
							// The first entry is the main account, in the same
							// "user,password,hostId" form as each ";"-separated child entry.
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
													// The third field is the host id. HOST_ID is
													// switched before the permission check, so it stays
													// changed even when the host is refused.
													SystemValue.HOST_ID = listhost
															.get(which).split(",")[2];
													MyLog.d("SystemValue.HOST_ID",SystemValue.HOST_ID);
													String IfCanOperation = SystemValue.CHILDUSEROPERATION.get(SystemValue.HOST_ID) ;
													if(IfCanOperation == null)
													{
														Toast.makeText(MainActivity.this, getResources().getString(R.string.Unabletooperatethehost), Toast.LENGTH_SHORT).show();
													}else
													{
														// This needs a MAXIDMAP entry for the chosen host,
														// because Integer.valueOf cannot parse a missing
														// value.
														SystemValue.MAXID = Integer.valueOf(SystemValue.MAXIDMAP
																.get(SystemValue.HOST_ID));
														SystemValue.YJ_type = SystemValue.DATA.YJTYPTMAP
																.get(SystemValue.HOST_ID);
														changepicture = false;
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
							changepicture = false;
							SetText title = new SetText(MainActivity.this,
									MainActivity.this,getResources().getString(R.string.Pleaseenteraroomname), 3, null);
							title.setaddroom(true);
							title.show();
						}
					}
				}return;
			}
			// FLOOR holds ";"-separated rooms as "?,roomId,hostId,encodedName". DEVICE is keyed
			// "ROOM:" + roomId + hostId, and each device's first field is its type.
			Intent intent;
			switch (v.getId()) {
			case 1001:
				intent = new Intent(this, PD_Activity.class);
				intent.putExtra("msg", roomID);
				startActivityForResult(intent, 1);
				overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
				break;
			case 1002:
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
				// With exactly one curtain the control screen opens directly. With none or
				// several, the chooser is shown.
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
				String _roomlight[] = SystemValue.DATA.FLOOR.get("FLOOR").split(
						"\\;");
				// This matches on room id only, not host, and the last matching room sets the
				// name.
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
								// Every entry keeps a trailing ";", so two cameras give
								// "cam1;cam2;".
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
				// With exactly one TV the screen opens directly. Otherwise the chooser handles the
				// zero or many case.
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

			case 1012:
				intent = new Intent(this, RF1activity.class);
				intent.putExtra("msg", roomID);
				startActivityForResult(intent, 1);

				overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);

				break;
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
				// With exactly one air conditioner the screen opens directly. Otherwise the
				// chooser handles the zero or many case.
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
		// A transponder counts as already added when any stored entry has hongwai_id as its third
		// field.
		boolean _flag = false;
		if (SystemValue.DATA.M_IRDA_all.get("a_irda")!=null){
			MyLog.d("已有的转发器", SystemValue.DATA.M_IRDA_all.get("a_irda"));
			String[] a_SIRDA = SystemValue.DATA.M_IRDA_all.get("a_irda").split(
					";");
			for (int i = 0; i < a_SIRDA.length; i++) {
				// Empty pieces, such as the one after a trailing ";", are skipped so that
				// split(",")[2] is not read on them.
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
			// The incremented MAXID becomes the new record's id. The request and roombuf use the
			// same value so the cached record matches what was sent.
			SystemValue.MAXID++;
			http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID,
					SystemValue.data("ADD", "M_SIRDA", "" + SystemValue.MAXID,
							hongwai_id, "1", roomID,
							SystemValue.strtounicode(name)) , SystemValue.GetType,SystemValue.NORMOLTIMEOUT,
					MainActivity.this));

			// This keeps the record built from the same fields as the ADD request, with HOST_ID in
			// place of the "1" flag.
			roombuf = SystemValue.data("M_SIRDA", "" + SystemValue.MAXID,
					hongwai_id, SystemValue.HOST_ID, roomID,
					SystemValue.strtounicode(name));
		}
	}
    //注册红外转发器
	public void reg_czhongwai() {
		// Touching outside cannot dismiss this dialog, so it stays up while the register request
		// runs.
		hongwai_pd.setMessage(""+getResources().getString(R.string.Processing));
		hongwai_pd.setCanceledOnTouchOutside(false);
		hongwai_pd.show();
		http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID,
				SystemValue.data("REGISTER", "M_SIRDA"), SystemValue.GetType,SystemValue.NORMOLTIMEOUT,
				MainActivity.this));
	}
	//获取本地情景模式的数据
	private void getlocalscenedata() {
		// Scene files are numbered from 1 to 99. The first empty read ends the scan, so a gap in
		// the numbering hides every later file.
		for (int i = 1; i < 100; i++) {
			String str = DataManager.readToSDcard("/nortavel/"
					+ SystemValue.HOST_ID + "/"
					+ SystemValue.strtounicode("情景模式") + i + ".data");
			if (str.length() == 0)
				break;
			String value = SystemValue.DATA.SCENE.get("SCENE");
			if (value == null) {
				// Later files are put in front of the existing text. Text that already appears
				// anywhere in the stored value, even as a substring, is not added again.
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
		// Device files are numbered from 1 to 1023. As with scenes, the first empty read stops the
		// loop.
		for (int i = 1; i < 1024; i++) {
			String str = DataManager.readToSDcard("/nortavel/"
					+ SystemValue.HOST_ID + "/" + i + ".data");
			if (str.length() == 0)
				break;
			getSystemValuedata(str);
		}

	}
}
