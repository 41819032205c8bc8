/*
 * Drives one air conditioner's infrared keys, either sending each key press to the host at once
 * or, when opened to build a scene, recording it as an action. The launching intent supplies a
 * comma separated device record, a room name, the add_screen switch and optional insert or replace
 * flags with an index into Add_Screen.action_list. In normal use every key click or temperature
 * pick becomes a GET request built by SystemValue.Encode from the current state ("CONTROL" or
 * "STUDY"), the device ID, a code and a timeout. Replies come back through RcvNetDataInterface and
 * are shown as toasts or handed to SystemValue.SHOWRELAND. Long presses and the clear button send
 * "RST" requests, and like entering study mode they need SystemValue.allowconfig.
 */
package nortavel.fest.panpan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.milenor.nortavel.addscreen.Add_Screen;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to three sources: network replies from RcvNetData, clicks and long presses on its own
 * widgets, and temperature picks from the AC_line view.
 */
public class KT_Activity extends Activity implements RcvNetData.RcvNetDataclass,View.OnClickListener,AC_line.AC_lineclass {

	private Button ac_leng;//制冷
	private Button ac_re;//制热
	private Button ac_choushi;//抽湿
	private Button ac_difeng;//低风
	private Button ac_zhongfeng;//中风
	private Button ac_gaofeng;//高风
	private Button ac_songfeng;//送风
	private Button ac_auto;//自动
	private Button ac_saofeng;//扫风
	private Button on;//开
	private Button off;//关
	private Button Study;//学习
	private TextView roomname;//房间名称
	
	/**
	 * True exactly while state is "STUDY", because the Study button switches both together.
	 */
	private boolean Study_ON;
	private TextView Study_text;
	private ImageButton back;//返回键
	
	private String deviceType;
	private String deviceID;
	
	private String clicked_id;
	private String clicked_btn;
	
	/**
	 * First field passed to SystemValue.data for key and temperature requests; only the Study
	 * button changes it.
	 */
	private String state;
	private AC_line ac;
	
	/**
	 * Last temperature value sent, already lowered by 4 from what the user picked.
	 */
	private String wendu="12";
	
	private RcvNetData http;
	/**
	 * Used both as the request state for clearing codes and as the marker that picks out clear
	 * replies.
	 */
	private String RST="RST";
	
	//清空按钮
	private Button ac_clear;
	
	/**
	 * When true, keys and temperature picks are stored as scene actions and the screen closes
	 * instead of sending anything.
	 */
	private boolean add_screen=false;
	
	/**
	 * Overwritten in onCreate with SystemValue.NORMOLTIMEOUT, and set to STUDYTIMEOUT while study
	 * mode is on.
	 */
	private String timeout="10";
	
	int actionIndex ;// 要插入或替换的地址位
	String count ;
	String intercount;
	String replacecount;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏标题  
		setContentView(R.layout.ac_activity);
		this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//取消横屏
		Intent intent2=getIntent();
		 if(intent2.getBooleanExtra("add_screen", false)==true)
		 {
			 add_screen=true;
		 }
		 if(intent2.getBooleanExtra("add_screen", false)==true)
		 {
			 add_screen=true;
		 }
		// replace_flag "1" selects replace, interject_flag "2" selects insert; interject is
		// checked second, so if both are given insert wins, and if both are empty strings neither
		// applies.
		replacecount = intent2.getStringExtra("replace_flag");
		if(replacecount!=null && replacecount.equals("1"))
		 {
			 flag=1;
			 flag1=0;
		 }
		intercount = intent2.getStringExtra("interject_flag");
		if(intercount!=null && intercount.equals("2"))
		 {
			 flag1=1;
			 flag=0;
		 }
		if(intercount!=null && replacecount!=null)
		{
			if(intercount.equals("")&&replacecount.equals(""))
			{
				flag=0;
				flag1=0;
			}
		}	 
		count = intent2.getStringExtra("count");
		if(count!=null)
		 {
			// Integer.valueOf throws NumberFormatException on a non numeric count; without a
			// count, actionIndex keeps its default 0.
			actionIndex =Integer.valueOf(count);
		 }
		// Must run before the Study and Study_text calls below, which would otherwise hit null
		// fields.
		findView();
		Intent intent=getIntent();
		//解析msg
		String buf[]=intent.getStringExtra("msg").split("\\,");//buf[5]是原始机名字节流的形式，需要再调用unicodetostr解析
		Log.d("22222222", SystemValue.unicodetostr(buf[5]));
		deviceType=buf[0];
		deviceID=buf[1];
		
		http=new RcvNetData();
		http.Interface(this);
		
		// Every opening starts in control mode, whatever mode was used last time.
		Study_ON=false;
		Study.setBackgroundResource(R.drawable.nortavel_ac_study2);
		Study_text.setText(this.getResources().getString(R.string.StudyOff));
		
		state="CONTROL";
		timeout=SystemValue.NORMOLTIMEOUT;
		
		roomname.setText(intent.getStringExtra("roomname")+" -> "+SystemValue.unicodetostr(buf[5]));
	}
	private void findView() {
		ac_clear=(Button)findViewById(R.id.ac_clear);
		// Hidden from the start, so a clear-all click reaches onClick only while this button is
		// visible.
		ac_clear.setVisibility(View.GONE);
		ac_clear.setOnClickListener(this);
		
		back = (ImageButton) findViewById(R.id.KTback);
		back.setOnClickListener(this);
		on=(Button)findViewById(R.id.on);
		on.setOnClickListener(this);
		off=(Button)findViewById(R.id.off);
		off.setOnClickListener(this);
		Study=(Button)findViewById(R.id.Study);
		Study.setOnClickListener(this);
		ac_leng=(Button)findViewById(R.id.ac_leng);
		ac_leng.setOnClickListener(this);
		ac_re=(Button)findViewById(R.id.ac_re);
		ac_re.setOnClickListener(this);
		ac_choushi=(Button)findViewById(R.id.ac_choushi);
		ac_choushi.setOnClickListener(this);
		ac_difeng=(Button)findViewById(R.id.ac_difeng);
		ac_difeng.setOnClickListener(this);
		ac_zhongfeng=(Button)findViewById(R.id.ac_zhongfeng);
		ac_zhongfeng.setOnClickListener(this);
		ac_gaofeng=(Button)findViewById(R.id.ac_gaofeng);
		ac_gaofeng.setOnClickListener(this);
		
		ac_songfeng=(Button)findViewById(R.id.ac_songfeng);
		ac_songfeng.setOnClickListener(this);
		ac_auto=(Button)findViewById(R.id.ac_auto);
		ac_auto.setOnClickListener(this);
		ac_saofeng=(Button)findViewById(R.id.ac_saofeng);
		ac_saofeng.setOnClickListener(this);
		onlongclick longclick=new onlongclick();
		// Only the nine mode keys get the long press clear; on, off and Study do not.
		for(Button key:new Button[]{ac_auto,ac_songfeng,ac_gaofeng,ac_zhongfeng,ac_difeng,ac_choushi,ac_re,ac_leng,ac_saofeng})
			key.setOnLongClickListener(longclick);
		Study_text=(TextView)findViewById(R.id.Study_text);
		
		roomname=(TextView)findViewById(R.id.KTname);
		
		ac=(AC_line)findViewById(R.id.ac);
		ac.Interface(this);
		
		// Needs the buttons looked up above, since it swaps their backgrounds.
		changeimag();
	}
	
	@Override
	public void RcvNetDataInterface(String buf) {
		// Replies that do not start with "{" are dropped without any message.
		if(buf.indexOf("{")==0)//json格式
		{
			String code;
			String msg;
			String data;
			try {
				
				JSONObject customJson = new JSONObject(buf);
				
	    		code=customJson.getString("code");
	    		msg=customJson.getString("msg");
	    		data=customJson.getString("data");
			    }
			catch(JSONException e) {
				// A parse failure leaves code empty, so neither the "0" nor the "3" branch runs
				// and nothing is shown.
				code="";
				msg="未知错误";
				data="";
			}
			
			if(code.equals("0"))//正常
			{
				// Expected data shapes: a control reply carries its status in the second field
				// ("CONTROL,OK"), a clear reply in the third ("RST,x,OK"); a reply whose first
				// field is anything else, such as "STUDY", shows no toast.
				String databuf[]=data.split("\\,");
				if(databuf[0].equals("CONTROL"))//state字段
				{
					if(databuf[1].equals("OK"))
					{
						Toast.makeText(this, this.getResources().getString(R.string.Theoperationsuccessful), 2000).show();
					}
					else if(databuf[1].equals("ERROR"))
					{
						Toast.makeText(this, this.getResources().getString (R.string.Theoperationfailure), 2000).show();
					}
				}
				else if(databuf[0].equals(RST))
				{
					if(databuf[2].equals("OK"))
					{
						Toast.makeText(this, this.getResources().getString(R.string.Theoperationsuccessful), 2000).show();
					}
					else if(databuf[2].equals("ERROR"))
					{
						Toast.makeText(this, this.getResources().getString (R.string.Theoperationfailure), 2000).show();
					}
				}
			}
			
			
			else if(code.equals("3"))
			{
				// Code "3" passes the server's msg to SystemValue.SHOWRELAND.
				SystemValue.SHOWRELAND(this,msg);
			}
		}
	}

	@Override
	public void onClick(View v) {
			// Back closes with result code 1 and an empty intent, the same result the scene mode
			// keys return.
			if(v.getId() == R.id.KTback){
				Intent intent=new Intent();
			 	setResult(1,intent);
				finish();	
			}
			else if(v.getId()==R.id.ac_auto)
			{
				// Each key has a fixed code: ac_saofeng 1, ac_leng 2, ac_re 3, ac_choushi 4,
				// ac_difeng 5, ac_zhongfeng 6, ac_gaofeng 7, ac_songfeng 8, ac_auto 9, on 10, off
				// 11; in scene mode addclicked records the code and the screen closes, otherwise
				// it is sent with the current state and timeout.
				if(add_screen)//添加情景模式
				{
					addclicked(this.getResources().getString(R.string.automatic),"9");
					Intent intent=new Intent();
				 	setResult(1,intent);
					finish();
				}
				else
					http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID, SystemValue.data(state, "AC", deviceID, "9"),SystemValue.GetType,timeout,this));
			}
			else if(v.getId()==R.id.ac_songfeng)
			{
				if(add_screen)//添加情景模式
				{
					addclicked( this.getResources().getString(R.string.Sendwind),"8");
					Intent intent=new Intent();
				 	setResult(1,intent);
					finish();
				}
				else
					http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID, SystemValue.data(state, "AC", deviceID, "8"),SystemValue.GetType,timeout,this));	
			}
			else if(v.getId()==R.id.ac_gaofeng)
			{
				if(add_screen)//添加情景模式
				{
					addclicked( this.getResources().getString(R.string.strongwind),"7");
					Intent intent=new Intent();
				 	setResult(1,intent);
					finish();
				}
				else
					http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID, SystemValue.data(state, "AC", deviceID, "7"),SystemValue.GetType,timeout,this));	
			}
			else if(v.getId()==R.id.ac_zhongfeng)
			{
				if(add_screen)//添加情景模式
				{
					addclicked( this.getResources().getString(R.string.apoplexy),"6");
					Intent intent=new Intent();
				 	setResult(1,intent);
					finish();
				}
				else
					http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID, SystemValue.data(state, "AC", deviceID, "6"),SystemValue.GetType,timeout,this));	
			}
			else if(v.getId()==R.id.ac_difeng)
			{
				if(add_screen)//添加情景模式
				{
					addclicked( this.getResources().getString(R.string.weakwind),"5");
					Intent intent=new Intent();
				 	setResult(1,intent);
					finish();
				}
				else
					http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID, SystemValue.data(state, "AC", deviceID, "5"),SystemValue.GetType,timeout,this));	
			}
			else if(v.getId()==R.id.ac_choushi)
			{
				if(add_screen)//添加情景模式
				{
					addclicked( this.getResources().getString(R.string.dehumidification),"4");
					Intent intent=new Intent();
				 	setResult(1,intent);
					finish();
				}
				else
					http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID, SystemValue.data(state, "AC", deviceID, "4"),SystemValue.GetType,timeout,this));	
			}
			else if(v.getId()==R.id.ac_re)
			{
				if(add_screen)//添加情景模式
				{
					addclicked( this.getResources().getString(R.string.heating),"3");
					Intent intent=new Intent();
				 	setResult(1,intent);
					finish();
				}
				else
					http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID, SystemValue.data(state, "AC", deviceID, "3"),SystemValue.GetType,timeout,this));	
			}
			else if(v.getId()==R.id.ac_leng)
			{
				if(add_screen)//添加情景模式
				{
					addclicked( this.getResources().getString(R.string.refrigeration),"2");
					Intent intent=new Intent();
				 	setResult(1,intent);
					finish();
				}
				else
					http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID, SystemValue.data(state, "AC", deviceID, "2"),SystemValue.GetType,timeout,this));	
			}
			else if(v.getId()==R.id.ac_saofeng)
			{
				if(add_screen)//添加情景模式
				{
					addclicked( this.getResources().getString(R.string.Sweepwind),"1");
					Intent intent=new Intent();
				 	setResult(1,intent);
					finish();
				}
				else
					http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID, SystemValue.data(state, "AC", deviceID, "1"),SystemValue.GetType,timeout,this));	
			}
			else if(v.getId()==R.id.Study)
			{
				// The Study button does nothing while building a scene.
				if(!add_screen)
				{
					if(Study_ON)
					{
						Study.setBackgroundResource(R.drawable.nortavel_ac_study2);
						Study_text.setText(this.getResources().getString (R.string.StudyOff));
						state="CONTROL";
						timeout=SystemValue.NORMOLTIMEOUT;
					}
					else
					{
						//配置标志位
						if(!SystemValue.allowconfig)
						{
							// Entering study mode requires allowconfig; the early return skips the
							// toggle below, so Study_ON stays false. Leaving study mode has no
							// such check.
							new AlertDialog.Builder(this).setTitle(this.getResources().getString(R.string.Reminder))
							.setMessage(this.getResources().getString (R.string.PleaseOpenConfigurationMode))
							.setNegativeButton(this.getResources().getString(R.string.Cancel),null)
							.setPositiveButton(this.getResources().getString(R.string.OK),null).create().show(); 
							return;
						}
						Study.setBackgroundResource(R.drawable.nortavel_ac_study1);
						Study_text.setText(this.getResources().getString (R.string.StudyOn));
						state="STUDY";
						timeout=SystemValue.STUDYTIMEOUT;
					}
					Study_ON=!Study_ON;
				}
			}
			else if(v.getId()==R.id.on)
			{
				if(add_screen)//添加情景模式
				{
					addclicked( this.getResources().getString(R.string.On),"10");
					Intent intent=new Intent();
				 	setResult(1,intent);
					finish();
				}
				else
					http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID, SystemValue.data(state, "AC", deviceID, "10"),SystemValue.GetType,timeout,this));	
			}
			else if(v.getId()==R.id.off)
			{
				if(add_screen)//添加情景模式
				{
					addclicked( this.getResources().getString(R.string.off),"11");
					Intent intent=new Intent();
				 	setResult(1,intent);
					finish();
				}
				else
					http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID, SystemValue.data(state, "AC", deviceID, "11"),SystemValue.GetType,timeout,this));	
			}
			else if(v.getId()==R.id.ac_clear)//清空按钮
			{
				// Clearing all codes needs allowconfig and a second confirmation before any
				// request is sent.
				if(!SystemValue.allowconfig)
				{
					new AlertDialog.Builder(this).setTitle(this.getResources().getString (R.string.Reminder))
					.setMessage(this.getResources().getString (R.string.PleaseOpenConfigurationMode))
					.setNegativeButton(this.getResources().getString (R.string.Cancel),null)
					.setPositiveButton(this.getResources().getString (R.string.OK),null).create().show(); 
					return;
				}
				new AlertDialog.Builder(this).setTitle(this.getResources().getString (R.string.Reminder))
				.setMessage(this.getResources().getString (R.string.Doyouwanttocleartheinfraredcodeforthedevice))
				.setNegativeButton(this.getResources().getString (R.string.Cancel),null)
				.setPositiveButton(this.getResources().getString (R.string.OK), new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Sends ptype "0", unlike the per key codes 1 to 9 used by the long press
						// handler.
						clear_hwm("0");
					}
				}).create().show(); 
			}
			
	}
	
	private void clear_hwm(String ptype)
	{	
		// Uses "RST" as state and a fixed "10" timeout, whatever the current mode and timeout
		// field hold.
		http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID, SystemValue.data(RST, "AC", deviceID,ptype),SystemValue.GetType,"10",this));	
	}
	
	@Override
	public void AC_lineInterface(String temperature) {
		// Integer.valueOf throws on a non numeric temperature. Example: picking 26 stores and
		// sends "22", while the toast or scene label adds 4 back and shows 26.
		int T=Integer.valueOf(temperature);
		
		T=T-4;//发送值比显示温度小4
		
		wendu=String.valueOf(T);
		if(add_screen)//添加情景模式
		{
			addclicked( this.getResources().getString(R.string.Temperature)+String.valueOf(Integer.valueOf(wendu)+4),wendu);
			Intent intent=new Intent();
		 	setResult(1,intent);
			finish();
		}
		else
		{
			Toast.makeText(this, String.valueOf(Integer.valueOf(wendu)+4)+"°C", 2000).show();
			
			http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID, SystemValue.data(state, "AC", deviceID, wendu),SystemValue.GetType,timeout,this));	
		}
	}	
	
	
	//支持umeng添加的函数，申明周期
	@Override
	protected void onPause() {
		super.onPause();
		// The analytics agent's pause and resume calls are paired with the activity's own
		// lifecycle callbacks.
		MobclickAgent.onPause(this);
	}


	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	/**
	 * Set only in onCreate from the intent; whichever one is 1 is cleared after its first use in
	 * addclicked.
	 */
	int flag=0;
	int flag1=0;
	//添加情景模式
	private void addclicked(String s,String id)
	{
		Log.d("ssssssssss", String.valueOf(flag)+"-----" +String.valueOf(flag1));
		// Resets the shared summary, so result_show and the toast describe only this action, as
		// the room text ("room -> device") followed by ":label......".
		Add_Screen.result_show ="";
		if(Add_Screen.result_show.equals(""))
		{
			Add_Screen.result_show = roomname.getText() + ":" + s+"......";
			if(flag == 0 && flag1 == 0){
				// Neither flag set: the action "AC,deviceID,code" is appended to the end of the
				// shared list.
				Add_Screen.action_list.add("AC"+","+deviceID+","+id);
				clicked_id=id;
			}
			else if(flag1==1 && flag==0){
				// Insert: with list [A,B,C] and actionIndex 1 the list becomes [A,new,B,C]; an
				// index past the list size throws IndexOutOfBoundsException.
				flag1=0;
				Add_Screen.action_list.add(actionIndex, "AC"+","+deviceID+","+id);
				 Log.d("ssssssssss", "22222222...."+String.valueOf(actionIndex));
				clicked_id=id;
			}
			else if(flag==1 && flag1==0){
				// Replace: remove then add at the same index, so [A,B,C] with actionIndex 1
				// becomes [A,new,C].
				flag=0;
				Add_Screen.action_list.remove(actionIndex);
				Log.d("ssssssssss", "1111111111111111...."+String.valueOf(actionIndex));
				Add_Screen.action_list.add(actionIndex, "AC"+","+deviceID+","+id);
				clicked_id=id;
			}
		}
		else if(!Add_Screen.result_show.equals(""))
		{
			Add_Screen.result_show = Add_Screen.result_show + "," + roomname.getText() + ":" + s+"......";
			Add_Screen.action_list.add("AC"+","+deviceID+","+id);
		}
		Toast.makeText(this, Add_Screen.result_show, Toast.LENGTH_LONG).show();
	}
		/**
		 * 根据保存的语言设置更换按钮图片
		 */
	private void changeimag(){
		// The preference file and its key are both named by SystemValue.LanuageFlag; a missing
		// value reads as "" and leaves the layout's default images.
		SharedPreferences settings = getSharedPreferences(SystemValue.LanuageFlag, Activity.MODE_PRIVATE);
		String Lanuage = settings.getString(SystemValue.LanuageFlag, "");
		// Only the English setting swaps images, and only on the nine mode keys; any other
		// language keeps the layout's backgrounds.
		if(Lanuage.equals(SystemValue.English)) {
			ac_leng.setBackgroundResource(R.drawable.ac_zhileng_en);
			ac_re.setBackgroundResource(R.drawable.ac_zhire_en);
			ac_choushi.setBackgroundResource(R.drawable.ac_choushi_en);
			ac_difeng.setBackgroundResource(R.drawable.ac_ruofeng_en);
			ac_zhongfeng.setBackgroundResource(R.drawable.ac_zhongfeng_en);
			ac_gaofeng.setBackgroundResource(R.drawable.ac_qiangfeng_en);
			ac_songfeng.setBackgroundResource(R.drawable.ac_songfeng_en);	
			ac_auto.setBackgroundResource(R.drawable.ac_zidong_en);
			ac_saofeng.setBackgroundResource(R.drawable.ac_saofeng_en);
			}
		}
	private class study_buttonclick implements android.view.View.OnClickListener{

		@Override
		public void onClick(View v) {
		}
		
	}
	
	/**
	 * Long press asks to clear the stored code of one mode key, gated on allowconfig like the
	 * clear-all button.
	 */
	private class onlongclick implements View.OnLongClickListener
	{
		@Override
		public boolean onLongClick(View v) {
			if(!SystemValue.allowconfig)
			{
				new AlertDialog.Builder(KT_Activity.this).setTitle(KT_Activity.this.getResources().getString (R.string.Reminder))
				.setMessage(KT_Activity.this.getResources().getString (R.string.PleaseOpenConfigurationMode))
				.setNegativeButton(KT_Activity.this.getResources().getString (R.string.Cancel),null)
				.setPositiveButton(KT_Activity.this.getResources().getString (R.string.OK),null).create().show(); 
				return true;
			}
			new AlertDialog.Builder(KT_Activity.this).setTitle(KT_Activity.this.getResources().getString (R.string.Reminder))
			.setMessage(KT_Activity.this.getResources().getString (R.string.DoyouwanttocleartheIRcodeforthiskey))
			.setNegativeButton(KT_Activity.this.getResources().getString (R.string.Cancel),null)
			.setPositiveButton(KT_Activity.this.getResources().getString (R.string.OK),new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Uses the same per key codes as onClick, so a clear targets the code that key
					// sends.
					if(v.getId() == R.id.ac_auto)//9
					{	
						clear_hwm("9");
					}
					else if(v.getId() == R.id.ac_songfeng)
					{	
						clear_hwm("8");
					}
					else if(v.getId() == R.id.ac_gaofeng)
					{	
						clear_hwm("7");
					}
					else if(v.getId() == R.id.ac_zhongfeng)
					{	
						clear_hwm("6");
					}
					else if(v.getId() == R.id.ac_difeng)
					{	
						clear_hwm("5");
					}
					else if(v.getId() == R.id.ac_choushi)
					{	
						clear_hwm("4");
					}
					else if(v.getId() == R.id.ac_re)
					{	
						clear_hwm("3");
					}
					else if(v.getId() == R.id.ac_leng)
					{	
						clear_hwm("2");
					}
					else if(v.getId() == R.id.ac_saofeng)
					{	
						clear_hwm("1");
					}
				}
			}).create().show(); 
			// Returning true consumes the long press, so no click follows it.
			return true;
		}
		
	}
}
