/*
 * Runs a TV remote screen that either sends key codes to a host as HTTP requests or records them
 * as scene actions. onCreate reads the language preference and the intent's scene, replace,
 * insert, index and device extras, then findView wires the seventeen buttons and the three custom
 * key pads. In control mode, onClick and the tv_1, tv_2 and tv_3 callbacks pass each code through
 * Encode and data to http.GET, and replies come back into RcvNetDataInterface as toasts. In scene
 * mode, addclicked writes the action into Add_Screen.action_list and the activity finishes with
 * result 101. The state and timeout fields, switched by the Study button, shape every outgoing
 * control command, while long presses and the clear button send RST requests through clear_hwm.
 */
package nortavel.fest.panpan;

import static nortavel.fest.panpan.SystemValue.Chinese;
import static nortavel.fest.panpan.SystemValue.Encode;
import static nortavel.fest.panpan.SystemValue.English;
import static nortavel.fest.panpan.SystemValue.GetType;
import static nortavel.fest.panpan.SystemValue.HOST_ID;
import static nortavel.fest.panpan.SystemValue.LanuageFlag;
import static nortavel.fest.panpan.SystemValue.NORMOLTIMEOUT;
import static nortavel.fest.panpan.SystemValue.SHOWRELAND;
import static nortavel.fest.panpan.SystemValue.STUDYTIMEOUT;
import static nortavel.fest.panpan.SystemValue.allowconfig;
import static nortavel.fest.panpan.SystemValue.channelId;
import static nortavel.fest.panpan.SystemValue.data;
import static nortavel.fest.panpan.SystemValue.unicodetostr;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.prirarel.tv_1;
import com.cn.prirarel.tv_2;
import com.cn.prirarel.tv_3;
import com.milenor.nortavel.addscreen.Add_Screen;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

import vstc2.nativecaller.MyLog;

/*
 * tv遥控
 */
public class TV_activity extends Activity implements RcvNetData.RcvNetDataclass ,View.OnClickListener,tv_1.tv_1class,tv_2.tv_2class,tv_3.tv_3class{
	private ImageButton back;
	private Button Study;
	private Button tv1;
	private Button tv2;
	private Button tv3;
	private Button tv4;
	private Button tv5;
	private Button tv6;
	private Button tv7;
	private Button tv8;
	private Button tv9;
	private Button tv10;
	private Button tv11;
	private Button tv12;
	private Button tv13;
	private Button tv14;
	private Button tv15;
	private Button tv16;
	private Button tv17;
	/**
	 * Hidden in findView but still wired; its handler asks to clear every stored code with type
	 * "0".
	 */
	private Button tv_clear;
	/**
	 * Custom pad views that report their key codes back through tv_1Interface, tv_2Interface and
	 * tv_3Interface once Interface(this) has been called.
	 */
	private tv_1 v1;
	private tv_2 v2;
	private tv_3 v3;
	private TextView roomname;
	private TextView tv_Study_text;
	
	private String deviceType;                 //设备类型
	private String deviceID;                   //设备ID
	/**
	 * Mirrors state and timeout: true goes with "STUDY" and STUDYTIMEOUT, false with "CONTROL" and
	 * NORMOLTIMEOUT.
	 */
	private boolean Study_ON;                  //学习模式
	/**
	 * Passed to Encode on every key command, so switching modes changes how long the host waits
	 * for each press.
	 */
	private String timeout = NORMOLTIMEOUT;    //指令超时时间
	/**
	 * First field handed to data() for key commands, either "CONTROL" or "STUDY"; clear requests
	 * use RST instead.
	 */
	private String state;
	/**
	 * Code of the last action written by addclicked.
	 */
	private String clicked_id;
	private String clicked_btn;
	private RcvNetData http;                   //网络数据接收	
	
	/**
	 * Command word for clearing stored codes; replies starting with it carry their status in the
	 * third comma field, not the second.
	 */
	private String RST = "RST";
	private LinearLayout TV_linearlayout;
	
	/**
	 * When true, key presses record scene actions and close the screen instead of sending
	 * commands, and the Study button does nothing.
	 */
	private boolean add_screen = false;//新增场景
	
	/**
	 * Static, so the value survives across instances; it picks Chinese or English artwork for v2
	 * and v3 in findView and setState.
	 */
	public static boolean ISchineseflag = true;//判断是不是中文
	
	/**
	 * Position in Add_Screen.action_list used when replacing or inserting; parsed into actionIndex
	 * in onCreate and left at 0 when absent.
	 */
	String count;//下标
	int actionIndex;
	/**
	 * flag 1 means replace the action at actionIndex, flag1 1 means insert there, and both 0 means
	 * append to the end of the list.
	 */
	int flag = 0;
	int flag1 = 0;
	String replacecount = "";
	String intercount = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.tv_activity);		
		//设置竖屏
		TV_activity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		// An empty stored value, as on a first run, counts as Chinese; any value other than
		// Chinese or English leaves the static flag as it was.
		SharedPreferences preferences = getSharedPreferences(LanuageFlag,Context.MODE_PRIVATE);
		String Lanuage = preferences.getString(LanuageFlag, "");
		
		if(Lanuage.equals("") || Lanuage.equals(Chinese)){
			ISchineseflag = true;
		}else if(Lanuage.equals(English)){
			ISchineseflag = false;
		}
		MyLog.d("ISchineseflag", String.valueOf(ISchineseflag));
		
		//获取intent
		Intent intent = this.getIntent();
		
		//是否是新增场景
		if(intent.getBooleanExtra("add_screen", false)==true){
			add_screen = true;
		}
		
		// The insert check runs after this one and clears flag, so when replace_flag is "1" and
		// interject_flag is "2" the result is insert: flag 1, then flag1 1 and flag 0.
		replacecount = intent.getStringExtra("replace_flag");
		if(replacecount != null){
			if(replacecount.equals("1")){//替换
				flag = 1;
				flag1 = 0;
			}
		}
		
		intercount = intent.getStringExtra("interject_flag");
		if(intercount != null){
			if(intercount.equals("2")){//插入
				flag1 = 1;
				flag = 0;
			}
		}
		
		// Only when both extras are present and empty does this force append mode; if either is
		// absent, the earlier checks decide.
		if(intercount != null && replacecount != null){
			if(intercount.equals("") && replacecount.equals("")){
				flag = 0; 
				flag1 = 0;
			}
		}
		
		// When present, count must be a decimal integer, because Integer.valueOf throws
		// NumberFormatException on anything else.
		count = intent.getStringExtra("count");
		if(count != null){
			actionIndex = Integer.valueOf(count).intValue();
		}
		// Must run before the Study background and the room name are set below, since it assigns
		// those views.
		findView();
		
		//拆分intent传过来的数据
		String[] buf = intent.getStringExtra("msg").split("\\,");	
		deviceType = buf[0];
		deviceID = buf[1];
		
		//创建http数据通信
		http = new RcvNetData();
		//创建RcvNetDataclass数据接口
		http.Interface(this);
		
		// Starts in control mode, matching the field defaults, so the first key press sends
		// "CONTROL" with the normal timeout.
		Study_ON = false;                     //默认学习模式关闭
		Study.setBackgroundResource(R.drawable.nortavel_study2);//背景还原
		state = "CONTROL";
		timeout = NORMOLTIMEOUT;
		
		//设置房间名称
		roomname.setText( intent.getStringExtra("roomname") + " -> " + unicodetostr(buf[5]));
	}
		
	//通过ID找到指定控件
	private void findView(){
		tv_clear = (Button) findViewById(R.id.tv_clear);
		tv_clear.setVisibility(View.GONE);

		tv_clear.setOnClickListener(this);
		back = (ImageButton)findViewById(R.id.TVback);
		back.setOnClickListener(this);
		
		Study = (Button)findViewById(R.id.Study);
		Study.setOnClickListener(this);
		
		tv1 = (Button)findViewById(R.id.tv1);
		tv1.setOnClickListener(this);
		tv2 = (Button)findViewById(R.id.tv2);
		tv2.setOnClickListener(this);
		tv3 = (Button)findViewById(R.id.tv3);
		tv3.setOnClickListener(this);
		tv4 = (Button)findViewById(R.id.tv4);
		tv4.setOnClickListener(this);
		tv5 = (Button)findViewById(R.id.tv5);
		tv5.setOnClickListener(this);
		tv6 = (Button)findViewById(R.id.tv6);
		tv6.setOnClickListener(this);
		tv7 = (Button)findViewById(R.id.tv7);
		tv7.setOnClickListener(this);
		tv8 = (Button)findViewById(R.id.tv8);
		tv8.setOnClickListener(this);
		tv9 = (Button)findViewById(R.id.tv9);
		tv9.setOnClickListener(this);
		tv10 = (Button)findViewById(R.id.tv10);
		tv10.setOnClickListener(this);
		tv11 = (Button)findViewById(R.id.tv11);
		tv11.setOnClickListener(this);
		tv12 = (Button)findViewById(R.id.tv12);
		tv12.setOnClickListener(this);
		tv13 = (Button)findViewById(R.id.tv13);
		tv13.setOnClickListener(this);
		tv14 = (Button)findViewById(R.id.tv14);
		tv14.setOnClickListener(this);
		tv15 = (Button)findViewById(R.id.tv15);
		tv15.setOnClickListener(this);
		tv16 = (Button)findViewById(R.id.tv16);
		tv16.setOnClickListener(this);
		tv17 = (Button)findViewById(R.id.tv17);
		tv17.setOnClickListener(this);
		// A single long-click listener serves all seventeen keys and tells them apart by view ID.
		onlongclick longclick = new onlongclick();
		for(Button key : new Button[]{tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10, tv11, tv12, tv13, tv14, tv15, tv16, tv17})
			key.setOnLongClickListener(longclick);
		
		// The layout views are cast to the pad classes, which then report presses back to this
		// activity.
		v1 = (tv_1) findViewById(R.id.tv_1);		
		v1.Interface(this);
		v2 = (tv_2) findViewById(R.id.tv_2);		
		v2.Interface(this);
		v3 = (tv_3) findViewById(R.id.tv_3);		
		v3.Interface(this);
		
		roomname = (TextView) findViewById(R.id.TVname);
		
		tv_Study_text = (TextView) findViewById(R.id.tv_Study_text);
		TV_linearlayout = (LinearLayout) findViewById(R.id.TV_linearlayout);
		// The background bitmap is decoded by setbackground in a reduced-memory format.
		TV_linearlayout.setBackground(setbackground());
		// The same language choice is repeated in setState, so the pad artwork stays in the right
		// language after the study mode changes.
		if(ISchineseflag){
			v2.setback(R.drawable.nortavel_tv_2);
			v3.setback(R.drawable.nortavel_tv_3);
		}else{
			v2.setback(R.drawable.en_nortavel_tv_2);
			v3.setback(R.drawable.en_nortavel_tv_3);
		}		
	}		
	
	//分类控制
	private void setState(int Type){
		// Type 0 restores the control-mode artwork; any other value, called with 1 when study mode
		// turns on, switches every key and pad to the study variant.
		if(Type == 0){
			tv1.setBackgroundResource(R.drawable.nortavel_smallanniu);
			tv2.setBackgroundResource(R.drawable.nortavel_ac_onoff);
			tv3.setBackgroundResource(R.drawable.nortavel_smallanniu);
			tv4.setBackgroundResource(R.drawable.nortavel_smallanniu);
			tv5.setBackgroundResource(R.drawable.nortavel_smallanniu);
			tv6.setBackgroundResource(R.drawable.nortavel_smallanniu);
			tv7.setBackgroundResource(R.drawable.nortavel_smallanniu);
			tv8.setBackgroundResource(R.drawable.nortavel_smallanniu);
			tv9.setBackgroundResource(R.drawable.nortavel_smallanniu);
			tv10.setBackgroundResource(R.drawable.nortavel_smallanniu);
			tv11.setBackgroundResource(R.drawable.nortavel_smallanniu);
			tv12.setBackgroundResource(R.drawable.nortavel_smallanniu);
			tv13.setBackgroundResource(R.drawable.nortavel_smallanniu);
			tv14.setBackgroundResource(R.drawable.nortavel_smallanniu);
			tv15.setBackgroundResource(R.drawable.nortavel_smallanniu);
			tv16.setBackgroundResource(R.drawable.nortavel_smallanniu);
			tv17.setBackgroundResource(R.drawable.nortavel_smallanniu);
			v1.setback(R.drawable.nortavel_tv_1);
			
			if(ISchineseflag){
				v2.setback(R.drawable.nortavel_tv_2);
				v3.setback(R.drawable.nortavel_tv_3);
			}else{
				v2.setback(R.drawable.en_nortavel_tv_2);
				v3.setback(R.drawable.en_nortavel_tv_3);
			}		
			
		}else{
			tv1.setBackgroundResource(R.drawable.nortavel_smallanniu1);
			tv2.setBackgroundResource(R.drawable.nortavel_ac_onoff1);
			tv3.setBackgroundResource(R.drawable.nortavel_smallanniu1);
			tv4.setBackgroundResource(R.drawable.nortavel_smallanniu1);
			tv5.setBackgroundResource(R.drawable.nortavel_smallanniu1);
			tv6.setBackgroundResource(R.drawable.nortavel_smallanniu1);
			tv7.setBackgroundResource(R.drawable.nortavel_smallanniu1);
			tv8.setBackgroundResource(R.drawable.nortavel_smallanniu1);
			tv9.setBackgroundResource(R.drawable.nortavel_smallanniu1);
			tv10.setBackgroundResource(R.drawable.nortavel_smallanniu1);
			tv11.setBackgroundResource(R.drawable.nortavel_smallanniu1);
			tv12.setBackgroundResource(R.drawable.nortavel_smallanniu1);
			tv13.setBackgroundResource(R.drawable.nortavel_smallanniu1);
			tv14.setBackgroundResource(R.drawable.nortavel_smallanniu1);
			tv15.setBackgroundResource(R.drawable.nortavel_smallanniu1);
			tv16.setBackgroundResource(R.drawable.nortavel_smallanniu1);
			tv17.setBackgroundResource(R.drawable.nortavel_smallanniu1);
			v1.setback(R.drawable.nortavel_tv_11);
			if(ISchineseflag){
				v2.setback(R.drawable.nortavel_tv_21);
				v3.setback(R.drawable.nortavel_tv_31);
			}else{
				v2.setback(R.drawable.en_nortavel_tv_211);
				v3.setback(R.drawable.en_nortavel_tv_311);
			}	
		}
	}
	
	@Override
	public void RcvNetDataInterface(String buf) {
		String[] databuf;
		String code = "";//返回代号
		String msg = "";//返回消息
		String data = "";//命令
		
		if(buf.indexOf("{") == 0){
			//JSON解析
			try {
				JSONObject customJson = new JSONObject(buf);				
				code = customJson.getString("code");
				msg = customJson.getString("msg");
				data = customJson.getString("data");
			} catch (JSONException e) {
				code = "";
				msg = "未知错误";
				data = "";
			}
			
			// For code "0" the data field is split on commas: "CONTROL,OK" gives the success toast
			// through field 1, while "RST,x,ERROR" gives the failure toast through field 2. Code
			// "3" sends msg to SHOWRELAND for a fresh login.
			if(code.equals("0")){
				//返回正常请求
				databuf = data.split("\\,");
				if(databuf[0].equals("CONTROL")){
					if(databuf[1].equals("OK")){
						//成功
						Toast.makeText(TV_activity.this, getResources().getString(R.string.Theoperationsuccessful), Toast.LENGTH_SHORT).show();						
					}else if(databuf[1].equals("ERROR")){						
						Toast.makeText(TV_activity.this, getResources().getString(R.string.Theoperationfailure), Toast.LENGTH_SHORT).show();						
					}
				}else if(databuf[0].equals(RST)){
					if(databuf[2].equals("OK")){						
						Toast.makeText(TV_activity.this, getResources().getString(R.string.Theoperationsuccessful), 2000).show();						
					}else if(databuf[2].equals("ERROR")){						
						Toast.makeText(TV_activity.this,  getResources().getString(R.string.Theoperationfailure), 2000).show();
					}
				}
			}else if(code.equals("3")){
				//需要重新登录
				SHOWRELAND(this,msg);
			}
		}
	}
		

	@Override
	public void onClick(View v) {
		// Returns result 101 with an intent naming Scene_activity and closes, the same exit that
		// onKeyDown uses for the back key.
		if(v.getId() == R.id.TVback){
			//按键返回
			add_screen = false;			
			Intent intent = new Intent(TV_activity.this,Scene_activity.class);
			TV_activity.this.setResult(101, intent);
			finish();
		
		}else if(v.getId() == R.id.Study){
			//学习模式
			if(add_screen)
				return;
			// Turning study mode off needs no permission, but turning it on requires allowconfig;
			// without it a reminder dialog appears and the early return skips the toggle below, so
			// the mode stays off.
			if(Study_ON == true){
				Study.setBackgroundResource(R.drawable.nortavel_study2);
				setState(0);
				tv_Study_text.setText(getResources().getString(R.string.StudyOff));
				tv_Study_text.setTextColor(Color.GREEN);
				state = "CONTROL";
				timeout = NORMOLTIMEOUT;
			}else{
				if(allowconfig == false){
					AlertDialog alert = new AlertDialog.Builder(TV_activity.this).setTitle(getResources().getString(R.string.Reminder)).setMessage(
							getResources().getString(R.string.PleaseOpenConfigurationMode))
							.setNegativeButton(getResources().getString(R.string.Cancel), null).setPositiveButton(getResources().getString(R.string.OK), null).create();
					alert.show();
					return;
				}
				Study.setBackgroundResource(R.drawable.nortavel_study1);
				tv_Study_text.setText(getResources().getString(R.string.StudyOn));
				tv_Study_text.setTextColor(Color.RED);
				state = "STUDY";
				timeout = STUDYTIMEOUT;
				setState(1);
			}
			// Flipping only after either branch has finished keeps Study_ON in step with state,
			// timeout and the artwork.
			Study_ON = !Study_ON;
			
		}else if(v.getId() == R.id.tv_clear){
			//删除红外码
			if(allowconfig == false){
				AlertDialog alert = new AlertDialog.Builder(TV_activity.this).setTitle(
						getResources().getString(R.string.Reminder)).setMessage(
						getResources().getString(R.string.PleaseOpenConfigurationMode)).setNegativeButton(getResources().getString(R.string.Cancel), null).setPositiveButton(getResources().getString(R.string.OK), null).create();
				alert.show();
			}else{
				// Only the confirm button triggers the clear; type "0" is the whole-device clear
				// listed in clear_hwm.
				AlertDialog alert = new AlertDialog.Builder(TV_activity.this).setTitle(getResources().getString(R.string.Reminder)).setMessage(getResources().getString(R.string.Doyouwanttocleartheinfraredcodeforthedevice)).setNegativeButton(getResources().getString(R.string.Cancel), null).setPositiveButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {	
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						clear_hwm("0");								
					}
				}).create();
				alert.show();			
			}
		}else if(v.getId() == R.id.tv1){
			//开关
			if(add_screen){
				addclicked(getResources().getString(R.string.Switch),"1");
				Intent intent = new Intent(TV_activity.this,Scene_activity.class);
				TV_activity.this.setResult(101, intent);
				finish();
			}else{
				http.GET(Encode(channelId, HOST_ID, data(state, "TV", deviceID, "1"), GetType, timeout, this));
				Toast.makeText(TV_activity.this, getResources().getString(R.string.Processing), 2000).show();
			}
		}else if(v.getId() == R.id.tv2){
			//待机
			if(add_screen){
				addclicked(getResources().getString(R.string.Onoff),"2");
				Intent intent = new Intent(TV_activity.this,Scene_activity.class);
				TV_activity.this.setResult(101, intent);
				finish();
			}else{
				http.GET(Encode(channelId, HOST_ID, data(state, "TV", deviceID, "2"), GetType, timeout, this));
				Toast.makeText(TV_activity.this, getResources().getString(R.string.Processing), 2000).show();
			}
		}else if(v.getId() == R.id.tv3){
			//返回键
			if(add_screen){
				addclicked(getResources().getString(R.string.Back),"3");
				Intent intent = new Intent(TV_activity.this,Scene_activity.class);
				TV_activity.this.setResult(101, intent);
				finish();
			}else{
				http.GET(Encode(channelId, HOST_ID, data(state, "TV", deviceID, "3"), GetType, timeout, this));
				Toast.makeText(TV_activity.this, getResources().getString(R.string.Processing), 2000).show();	
			}
		}else if(v.getId() == R.id.tv4){//输入源
			if(add_screen){
				addclicked(getResources().getString(R.string.Channel)+"4","4");
				Intent intent = new Intent(TV_activity.this,Scene_activity.class);
				TV_activity.this.setResult(101, intent);
				finish();
			}else{
				http.GET(Encode(channelId, HOST_ID, data(state, "TV", deviceID, "4"), GetType, timeout, this));
				Toast.makeText(TV_activity.this, getResources().getString(R.string.Processing), 2000).show();		
			}
		}else if(v.getId() == R.id.tv5){
			//CCTV1
			if(add_screen){
				addclicked(getResources().getString(R.string.Channel)+"1","5");
				Intent intent = new Intent(TV_activity.this,Scene_activity.class);
				TV_activity.this.setResult(101, intent);
				finish();
			}else{
				http.GET(Encode(channelId, HOST_ID, data(state, "TV", deviceID, "5"), GetType, timeout, this));
				Toast.makeText(TV_activity.this, getResources().getString(R.string.Processing), 2000).show();	
			}
		}else if(v.getId() == R.id.tv6){
			//CCTV2
			if(add_screen){
				addclicked(getResources().getString(R.string.Channel)+"2","6");
				Intent intent = new Intent(TV_activity.this,Scene_activity.class);
				TV_activity.this.setResult(101, intent);
				finish();
			}else{
				http.GET(Encode(channelId, HOST_ID, data(state, "TV", deviceID, "6"), GetType, timeout, this));
				Toast.makeText(TV_activity.this, getResources().getString(R.string.Processing), 2000).show();	
			}
		}else if(v.getId() == R.id.tv7){
			//CCTV3
			if(add_screen){
				addclicked(getResources().getString(R.string.Channel)+"3","7");
				Intent intent = new Intent(TV_activity.this,Scene_activity.class);
				TV_activity.this.setResult(101, intent);
				finish();
			}else{
				http.GET(Encode(channelId, HOST_ID, data(state, "TV", deviceID, "7"), GetType, timeout, this));
				Toast.makeText(TV_activity.this, getResources().getString(R.string.Processing), 2000).show();	
			}
		}else if(v.getId() == R.id.tv8){
			//CCTV5
			if(add_screen){
				addclicked(getResources().getString(R.string.Channel)+"5","8");
				Intent intent = new Intent(TV_activity.this,Scene_activity.class);
				TV_activity.this.setResult(101, intent);
				finish();
			}else{
				http.GET(Encode(channelId, HOST_ID, data(state, "TV", deviceID, "8"), GetType, timeout, this));
				Toast.makeText(TV_activity.this, getResources().getString(R.string.Processing), 2000).show();	
			}
		}else if(v.getId() == R.id.tv9){
			//CCTV6
			if(add_screen){
				addclicked(getResources().getString(R.string.Channel)+"6","9");
				Intent intent = new Intent(TV_activity.this,Scene_activity.class);
				TV_activity.this.setResult(101, intent);
				finish();
			}else{
				http.GET(Encode(channelId, HOST_ID, data(state, "TV", deviceID, "9"), GetType, timeout, this));
				Toast.makeText(TV_activity.this, getResources().getString(R.string.Processing), 2000).show();	
			}
		}else if(v.getId() == R.id.tv10){
			//CCTV7
			if(add_screen){
				addclicked(getResources().getString(R.string.Channel)+"7","10");
				Intent intent = new Intent(TV_activity.this,Scene_activity.class);
				TV_activity.this.setResult(101, intent);
				finish();
			}else{
				http.GET(Encode(channelId, HOST_ID, data(state, "TV", deviceID, "10"), GetType, timeout, this));
				Toast.makeText(TV_activity.this, getResources().getString(R.string.Processing), 2000).show();	
			}
		}else if(v.getId() == R.id.tv11){
			//CCTV9
			if(add_screen){
				addclicked(getResources().getString(R.string.Channel)+"9","11");
				Intent intent = new Intent(TV_activity.this,Scene_activity.class);
				TV_activity.this.setResult(101, intent);
				finish();
			}else{
				http.GET(Encode(channelId, HOST_ID, data(state, "TV", deviceID, "11"), GetType, timeout, this));
				Toast.makeText(TV_activity.this, getResources().getString(R.string.Processing), 2000).show();		
			}
		}else if(v.getId() == R.id.tv12){
			//CCTV0
			if(add_screen){
				addclicked(getResources().getString(R.string.Channel)+"0","12");
				Intent intent = new Intent(TV_activity.this,Scene_activity.class);
				TV_activity.this.setResult(101, intent);
				finish();
			}else{
				http.GET(Encode(channelId, HOST_ID, data(state, "TV", deviceID, "12"), GetType, timeout, this));
				Toast.makeText(TV_activity.this, getResources().getString(R.string.Processing), 2000).show();	
			}
		}else if(v.getId() == R.id.tv13){
			//-/--
			if(add_screen){
				addclicked("-/--","13");
				Intent intent = new Intent(TV_activity.this,Scene_activity.class);
				TV_activity.this.setResult(101, intent);
				finish();
			}else{
				http.GET(Encode(channelId, HOST_ID, data(state, "TV", deviceID, "13"), GetType, timeout, this));
				Toast.makeText(TV_activity.this, getResources().getString(R.string.Processing), 2000).show();	
			}
		}else if(v.getId() == R.id.tv14){
			//静音
			if(add_screen){
				addclicked(getResources().getString(R.string.Mute),"14");
				Intent intent = new Intent(TV_activity.this,Scene_activity.class);
				TV_activity.this.setResult(101, intent);
				finish();
			}else{
				http.GET(Encode(channelId, HOST_ID, data(state, "TV", deviceID, "14"), GetType, timeout, this));
				Toast.makeText(TV_activity.this, getResources().getString(R.string.Processing), 2000).show();	
			}
		}else if(v.getId() == R.id.tv15){
			//菜单
			if(add_screen){
				addclicked(getResources().getString(R.string.Menu),"15");
				Intent intent = new Intent(TV_activity.this,Scene_activity.class);
				TV_activity.this.setResult(101, intent);
				finish();
			}else{
				http.GET(Encode(channelId, HOST_ID, data(state, "TV", deviceID, "15"), GetType, timeout, this));
				Toast.makeText(TV_activity.this, getResources().getString(R.string.Processing), 2000).show();	
			}
		}else if(v.getId() == R.id.tv16){
			//更多
			if(add_screen){
				addclicked(getResources().getString(R.string.More),"16");
				Intent intent = new Intent(TV_activity.this,Scene_activity.class);
				TV_activity.this.setResult(101, intent);
				finish();
			}else{
				http.GET(Encode(channelId, HOST_ID, data(state, "TV", deviceID, "16"), GetType, timeout, this));
				Toast.makeText(TV_activity.this, getResources().getString(R.string.Processing), 2000).show();			
			}
		}else if(v.getId() == R.id.tv17){
			//CCTV8
			if(add_screen){
				addclicked(getResources().getString(R.string.Channel)+"8","17");
				Intent intent = new Intent(TV_activity.this,Scene_activity.class);
				TV_activity.this.setResult(101, intent);
				finish();
			}else{
				http.GET(Encode(channelId, HOST_ID, data(state, "TV", deviceID, "17"), GetType, timeout, this));
				Toast.makeText(TV_activity.this, getResources().getString(R.string.Processing), 2000).show();	
			}
		}
		
	}

	@Override
	public void tv_1Interface(String key) {
		if(add_screen){
			if(key.equals("22")){
				addclicked(getResources().getString(R.string.Buttonup),"22");
				Intent intent = new Intent(TV_activity.this,Scene_activity.class);
				TV_activity.this.setResult(101, intent);
				finish();
			}else if(key.equals("23")){
				addclicked(getResources().getString(R.string.Buttondown),"23");
				Intent intent = new Intent(TV_activity.this,Scene_activity.class);
				TV_activity.this.setResult(101, intent);
				finish();
			}else if(key.equals("24")){
				addclicked(getResources().getString(R.string.Buttonleft),"24");
				Intent intent = new Intent(TV_activity.this,Scene_activity.class);
				TV_activity.this.setResult(101, intent);
				finish();
			}else if(key.equals("25")){
				addclicked(getResources().getString(R.string.Buttonright),"25");
				Intent intent = new Intent(TV_activity.this,Scene_activity.class);
				TV_activity.this.setResult(101, intent);
				finish();
			}else if(key.equals("26")){
				addclicked(getResources().getString(R.string.ButtonOK),"26");
				Intent intent = new Intent(TV_activity.this,Scene_activity.class);
				TV_activity.this.setResult(101, intent);
				finish();
			}
		}else{
			http.GET(Encode(channelId, HOST_ID, data(state, "TV", deviceID, key), GetType, timeout, this));
		}		
	}

	@Override
	public void tv_2Interface(String key) {
		if(add_screen){
			if(key.equals("18")){
				addclicked(getResources().getString(R.string.volume)+"+","18");
				Intent intent = new Intent(TV_activity.this,Scene_activity.class);
				TV_activity.this.setResult(101, intent);
				finish();
			}else if(key.equals("19")){
				addclicked(getResources().getString(R.string.volume)+"-","19");
				Intent intent = new Intent(TV_activity.this,Scene_activity.class);
				TV_activity.this.setResult(101, intent);
				finish();
			}
		}else{
			http.GET(Encode(channelId, HOST_ID, data(state, "TV", deviceID, key), GetType, timeout, this));
		}
	}

	@Override
	public void tv_3Interface(String key) {
		if(add_screen){
			if(key.equals("20")){
				addclicked(getResources().getString(R.string.Channel)+"+","20");
				Intent intent = new Intent(TV_activity.this,Scene_activity.class);
				TV_activity.this.setResult(101, intent);
				finish();
			}else if(key.equals("21")){
				addclicked(getResources().getString(R.string.Channel)+"-","21");
				Intent intent = new Intent(TV_activity.this,Scene_activity.class);
				TV_activity.this.setResult(101, intent);
				finish();
			}
		}else{
			http.GET(Encode(channelId, HOST_ID, data(state, "TV", deviceID, key), GetType, timeout, this));
		}
	}
	
	/**
	 * Always sends the RST command with a fixed "10" timeout, whatever the study mode. The reply
	 * is handled by the RST branch of RcvNetDataInterface.
	 */
	private void clear_hwm(String ptype){//删除红外码 0:清空全部红外码 1::开关 2：待机 3：返回键 4：输入源 5：CCTV1 6：CCTV2 7：CCTV3 8：CCTV5 9：CCTV6
		//10：CCTV7 11：CCTV9 12：CCTV0 13：-/-- 14：静音 15：菜单 16：更多 17：CCTV8 18：音量+ 19：音量- 20：频道键+ 21：频道-
		//22：方向键 向上 23：向下 24：向左 25:向右  26：OK键
		http.GET(Encode(channelId, HOST_ID, data(RST, "TV", deviceID, ptype), GetType, "10", this));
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
	
	@SuppressWarnings("deprecation")
	private BitmapDrawable setbackground(){
		final BitmapFactory.Options opt =new BitmapFactory.Options();
		opt.inPreferredConfig= Bitmap.Config.RGB_565;
		opt.inPurgeable =true;
		opt.inInputShareable=true;
		//获取资源图片
		InputStream is = getResources().openRawResource(R.drawable.pw_backgrouind);				
		Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt); 
		try {				
			// The stream is closed once decoding has finished; a close failure is only printed and
			// the decoded bitmap is still used.
			is.close();
		} catch (IOException e) {					
			e.printStackTrace();
		}
		BitmapDrawable add = new BitmapDrawable(getResources(),bitmap);
		return add;
	}
	
	/**
	 * Builds the toast summary as "<room name>:<message>......" and writes the entry
	 * "TV,<deviceID>,<code>" according to the mode flags. For a list [a,b,c,d] with actionIndex 2,
	 * append gives [a,b,c,d,new], insert gives [a,b,new,c,d] and replace gives [a,b,new,d].
	 */
	private void addclicked(String message,String id){
		Add_Screen.result_show = "";
		if(Add_Screen.result_show.equals("")){
			Add_Screen.result_show =  roomname.getText() + ":" + message + "......";
			Log.d("aaaaaaaaaaa",  String.valueOf(flag) + "...." + String.valueOf(flag1) + "\n");
			if(flag==0&&flag1==0){
				Log.d("aaaaaaaaaaa", "33333333333333333");
				Add_Screen.action_list.add("TV," + deviceID + "," + id);
				clicked_id = id;
			}else if(flag1 == 1&&flag==0){
				Log.d("aaaaaaaaaaa", "111111111111111");
				// The insert flag is cleared after one use, so any later recording on this screen
				// would append.
				flag1 = 0;
				Add_Screen.action_list.add(actionIndex, "TV," + deviceID + "," +  id);
				clicked_id = id;
			}
			else if(flag == 1 && flag1 == 0){
				Log.d("aaaaaaaaaaa", "2222222222222222222");
				flag = 0;
				// Remove comes before add so the new entry takes the old one's slot and the list
				// keeps its length.
				Add_Screen.action_list.remove(actionIndex);
				Add_Screen.action_list.add(actionIndex, "TV," + deviceID + "," +  id);
				clicked_id = id;
			}
		}
		else
			if(!Add_Screen.result_show.equals("")){
				Log.d("ssssssssss", "2222222222");
			Add_Screen.result_show =  Add_Screen.result_show  + "," +  roomname.getText()  + ":" + message + "......";
			Add_Screen.action_list.add("TV," + deviceID + "," + id);
		}
		Toast.makeText(TV_activity.this, Add_Screen.result_show, Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event ) {      
		if (keyCode == KeyEvent.KEYCODE_BACK) {    
			//按键返回			
			Intent intent = new Intent(TV_activity.this,Scene_activity.class);
			TV_activity.this.setResult(101, intent);
			finish();		
		}     
		return false;
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Long presses clear the stored code for a single key. Without allowconfig only the reminder
	 * dialog is shown; otherwise, on confirmation, the key's view ID is mapped to the same code 1
	 * to 17 that onClick sends and passed to clear_hwm.
	 */
	private class onlongclick implements View.OnLongClickListener{
		@Override
		public boolean onLongClick(final View v) {
			if(allowconfig == false){
				AlertDialog alert = new AlertDialog.Builder(TV_activity.this).setTitle(
						getResources().getString(R.string.Reminder)).setMessage(
						getResources().getString(R.string.PleaseOpenConfigurationMode)).setNegativeButton(getResources().getString(R.string.Cancel), null)
						.setPositiveButton(getResources().getString(R.string.OK), null).create();
				alert.show();
			}else{
				AlertDialog alert = new AlertDialog.Builder(TV_activity.this).setTitle(
						getResources().getString(R.string.Reminder)).setMessage(
						getResources().getString(R.string.DoyouwanttocleartheIRcodeforthiskey)).setNegativeButton(getResources().getString(R.string.Cancel), null)
						.setPositiveButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {	
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						if(v.getId() == R.id.tv1){
							clear_hwm("1");  //开关
						}else if(v.getId() == R.id.tv2){
							clear_hwm("2");  //待机
						}else if(v.getId() == R.id.tv3){
							clear_hwm("3");  //返回键
						}else if(v.getId() == R.id.tv4){
							clear_hwm("4");  //输入源
						}else if(v.getId() == R.id.tv5){
							clear_hwm("5");  //CCTV1
						}else if(v.getId() == R.id.tv6){
							clear_hwm("6");  //CCTV2
						}else if(v.getId() == R.id.tv7){
							clear_hwm("7");  //CCTV3
						}else if(v.getId() == R.id.tv8){
							clear_hwm("8");  //CCTV5
						}else if(v.getId() == R.id.tv9){
							clear_hwm("9");  //CCTV6
						}else if(v.getId() == R.id.tv10){
							clear_hwm("10");  //CCTV7
						}else if(v.getId() == R.id.tv11){
							clear_hwm("11");  //CCTV9
						}else if(v.getId() == R.id.tv12){
							clear_hwm("12");  //CCTV0
						}else if(v.getId() == R.id.tv13){
							clear_hwm("13");  //-/--
						}else if(v.getId() == R.id.tv14){
							clear_hwm("14");  //静音
						}else if(v.getId() == R.id.tv15){
							clear_hwm("15");  //菜单
						}else if(v.getId() == R.id.tv16){
							clear_hwm("16");  //更多
						}else if(v.getId() == R.id.tv17){
							clear_hwm("17");  //CCTV8
						}					
					}
				}).create();
				alert.show();						
			}
			// Returning true consumes the long click, so the normal click handler does not
			// also fire when the finger lifts.
			return true;
		}
	}
}
