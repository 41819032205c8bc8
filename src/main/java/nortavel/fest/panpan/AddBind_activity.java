/*
 * Lets the user pair one sensor or timer with one scene and an on/off action, and publishes the
 * result in two public static strings. getdata parses the sensor and scene records held in
 * SystemValue.DATA into safedao and scenedao lists, and findView binds them to two ListViews. Each
 * adapter keeps every row view it builds so the highlight can be cleared later. Tapping a sensor
 * opens a popup where the action is chosen, filling safe_result and state_result; tapping a scene
 * fills scene_result. Sure joins the three into AddBindresult_host and a readable
 * AddBindresult_text and then closes; Cancel clears everything.
 */
package nortavel.fest.panpan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import vstc2.nativecaller.MyLog;

public class AddBind_activity extends Activity {
	private ImageButton back;
	private ListView list1;
	private ListView list2;
	private List<String> newdatalist;
	private Button sre_cancel;
	private Button sre_sure;
	private String chosedevicemodeid1 = "";//传感器ID
	private String chosedevicemodeid2 = "";//场景ID
	private View[]alllistitem1;//传感器自定义adapter所有子项
	private View[]alllistitem2;//场景  自定义adapter所有子项
	public static String AddBindresult_host;//传感器ID + 场景ID + 执行动作
	public static String AddBindresult_text = "";//传感器名称 : 场景名称-执行动作
	
	private TextView addbind_safe_textview;
	private TextView addbind_scene_textview;
	private int position1 = -1;//默认选中传感器项item
	private int position2 = -1;//默认选中场景项item
	private String safetext = "";//传感器名称-执行动作
	private String scenetext = "";//场景名称
	
	
	private String safe_result = "";//传感器绑定信息
	private String scene_result = "";//场景ID
	private String state_result = "";//执行动作
	
	/**
	 * Leading tag of every sensor binding string built in showpopwindow.
	 */
	public static final String CHANGEBIND = "CHANGEBIND";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.addbind_activity);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The lists must be parsed before findView, whose adapters read them. The row-view arrays
		// are sized from the same lists, and getView stores each row by position, so they must
		// exist before the lists first lay out.
		getdata();
		findView();
		chosedevicemodeid1 = "";
		chosedevicemodeid2 = "";
		if(null != newdatalist)
		{
			alllistitem1 = new View[safebuflist.size()];
		}
		alllistitem2 = new View[scenebuflist.size()];
	}
	private void getdata() {
		getscene();
		getsafe();		
	}
	private void findView() {
		//==================================================获取数据===================================================
		newdatalist = new ArrayList<String>();
		newdatalist = getlist();
		
		//==================================================初始化控件=================================================
		back = (ImageButton) findViewById(R.id.addbind_back);
		back.setOnClickListener(new onClick());
		sre_cancel = (Button) findViewById(R.id.addbind_cancel);
		sre_sure = (Button) findViewById(R.id.addbind_sure);
		sre_cancel.setOnClickListener(new onClick());
		sre_sure.setOnClickListener(new onClick());
		list1 = (ListView) findViewById(R.id.addbind_safe);
		list2 = (ListView) findViewById(R.id.addbind_scene);
		ViewGroup.LayoutParams params1 = list1.getLayoutParams();
		params1.height = SystemValue.Window_H/4;//根据屏幕高度重新设置ListView高度
		ViewGroup.LayoutParams params2 = list2.getLayoutParams();
		params2.height = SystemValue.Window_H/4;//根据屏幕高度重新设置ListView高度
		
		//==================================================绑定adapter===================================================
		list1.setAdapter(new Mysafeadapter());
		list1.setOnItemClickListener(new setonitemClickListener());
		
		list2.setAdapter(new Mysceneadapter());
		list2.setOnItemClickListener(new setonitemClickListener());
		
		//==================================================中间“传感器”TextView控件=================================================
		addbind_safe_textview = (TextView) findViewById(R.id.addbind_safe_textview);
		addbind_scene_textview = (TextView) findViewById(R.id.addbind_scene_textview);
	}
	/**
	 * Keeps the SRE_LIST entries whose third comma field equals the current HOST_ID, in their
	 * original order.
	 */
	private List<String> getlist() {
		List<String> list = new ArrayList<String>();
		int size = SystemValue.DATA.SRE_LIST.size();
		for (int i = 0; i < size; i++) 
		{
			if (SystemValue.DATA.SRE_LIST.get(i).split(",")[2].equals(SystemValue.HOST_ID)) 
			{
				list.add(SystemValue.DATA.SRE_LIST.get(i));
			}
		}
		return list;
	}
	/**
	 * Shows a popup under the tapped sensor row to choose on or off for dao. Confirming with
	 * neither radio button checked shows a toast and leaves the popup open.
	 */
	private void showpopwindow(final safedao dao,View v) {
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.chose_screen_action, null);
		final PopupWindow popupWindow = new PopupWindow(contentView,
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

		Button chose_screen_action_sure_bt = (Button) contentView
				.findViewById(R.id.chose_screen_action_sure_bt);
		final RadioGroup group = (RadioGroup) contentView
				.findViewById(R.id.Screen_group);
		final RadioButton ON = (RadioButton) contentView
				.findViewById(R.id.Screen_on);
		final RadioButton OFF = (RadioButton) contentView
				.findViewById(R.id.Screen_off);
		TextView screendevicename = (TextView) contentView
				.findViewById(R.id.screendevicename);
		screendevicename.setText(dao.getSafename());
		chose_screen_action_sure_bt.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) {	

				String state = null;
				if (ON.isChecked()) 
				{
					state_result = "1";
					state = getResources().getString(R.string.Open);
				}
				else if (OFF.isChecked()) 
				{
					state_result = "0";
					state = getResources().getString(R.string.Close);
				}
				else 
				{
					Toast.makeText(AddBind_activity.this, getResources().getString(R.string.Pleaseselectaction),Toast.LENGTH_SHORT).show();
					return;
				}
				// Bind id "0" means getsafe found no existing binding. In that case a new id is
				// taken from the host's stored maximum plus one and saved back: a stored "12"
				// gives safe_result CHANGEBIND,BIND,13,type,sensor id. An existing binding keeps
				// its own id.
				if("0".equals(dao.getBindid()))
				{
					SystemValue.MAXID = Integer.valueOf(SystemValue.MAXIDMAP.get(SystemValue.HOST_ID));
					SystemValue.MAXID = SystemValue.MAXID + 1;
					safe_result = CHANGEBIND + "," + "BIND" + ","
							+ SystemValue.MAXID + "," + dao.getSafetype() + ","
							+ dao.getSafeid();
					SystemValue.SaveMaxId(SystemValue.HOST_ID, SystemValue.MAXID);
				}
				else
				{
					safe_result = CHANGEBIND + "," + "BIND" + ","
							+ dao.getBindid() + "," + dao.getSafetype() + ","
							+ dao.getSafeid();
				}
				
				// safetext joins the name and action with a final "-", which the Sure handler
				// splits apart again.
				safetext = dao.getSafename() + "-" +state;
				addbind_safe_textview.setText(addbind_safe_textview.getText().toString()+" : " + dao.getSafename() + "-" +state);
				popupWindow.dismiss();
			}
		});

		Button chose_screen_action_cancel_bt = (Button) contentView
				.findViewById(R.id.chose_screen_action_cancel_bt);
		chose_screen_action_cancel_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		// The popup is two thirds of the screen wide and shifted to centre it on the anchor row.
		// On a 900-pixel screen with a 900-wide row, it is 600 wide at x offset 150.
		popupWindow.setWidth(SystemValue.Window_W/3*2);
		popupWindow.showAsDropDown(v, (v.getWidth() - SystemValue.Window_W/3*2)/2, 0);	
	}
	/**
	 * Clears the highlight on each stored row view; null slots are rows the adapter has not built
	 * yet.
	 */
	private void setbackgroundnocolorlist1()
	{
		for (int i = 0; i < alllistitem1.length; i++) {
			if(null != alllistitem1[i])
			{
				alllistitem1[i].setBackgroundResource(getResources().getColor(R.color.colorless));
			}
		}
	}
	/**
	 * Same clearing for the scene rows in alllistitem2.
	 */
	private void setbackgroundnocolorlist2()
	{
		for (int i = 0; i < alllistitem2.length; i++) {
			if(null != alllistitem2[i])
			{
				alllistitem2[i].setBackgroundResource(getResources().getColor(R.color.colorless));
			}
		}
	}
	private class onClick implements View.OnClickListener 
	{
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.addbind_back) 
			{
				finish();
			}
			else if (v.getId() == R.id.addbind_sure) {
				// All three parts are required. A sensor tap clears safe_result and state_result,
				// so a sensor whose action popup was cancelled also blocks Sure.
				if(!safe_result.equals("") && !scene_result.equals("") && !state_result.equals(""))
				{
					// The action is the piece after the last "-".
					int cut = safetext.lastIndexOf("-");
					// Splitting at the last dash keeps any dashes inside a sensor name. For
					// example, "Door-1-Open" with scene "Hall" yields "Door-1:Hall-Open".
					String safebuf[] = {safetext.substring(0, cut), safetext.substring(cut + 1)};
					AddBindresult_text = safebuf[0]+":"+scenetext+"-"+safebuf[1];
					// The host string is the sensor binding, then SCENE and the scene id, then 1
					// or 0, for example CHANGEBIND,BIND,13,WSP,5,SCENE,2,1.
					AddBindresult_host = safe_result + "," + scene_result + "," +state_result;
					MyLog.d("AddBindresult_host", AddBindresult_host);
					finish();
				}
				else
				{
					Toast.makeText(AddBind_activity.this, getResources().getString(R.string.Pleaseimprovetheinformation),Toast.LENGTH_SHORT).show();
				}
			}
			else if (v.getId() == R.id.addbind_cancel) {
				// Resets the selection, results and both headings to their initial state, and
				// empties the static outputs as well.
				chosedevicemodeid1 = "";
				chosedevicemodeid2 = "";
				position1 = -1;
				position2 = -1;
				setbackgroundnocolorlist1();
				setbackgroundnocolorlist2();
				safe_result = "";
				scene_result = "";
				state_result = "";
				AddBindresult_host = "";
				AddBindresult_text = "";
				addbind_safe_textview.setText(getResources().getString(R.string.Security));
				addbind_scene_textview.setText(getResources().getString(R.string.Scene));
			}
		}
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
	 * Scans the ";"-separated BIND records for the first one whose field 3 is the sensor id and
	 * field 7 is the host id. Returns that record, or an empty string when none matches or there
	 * is no BIND data.
	 */
	private static String getbinddata(String wspid, String hostid) 
	{
		MyLog.d("wspid", "=" + wspid);

		String binddata = "";
		if (SystemValue.DATA.BIND.size() > 0
				&& SystemValue.DATA.BIND.get("BIND") != null
				&& !SystemValue.DATA.BIND.get("BIND").equals("")) {
			String[] idbuf = SystemValue.DATA.BIND.get("BIND").split(";");
			MyLog.e("BVIND", "=" + SystemValue.DATA.BIND.get("BIND"));
			for (int i = 0; i < idbuf.length; i++) {
				if (!idbuf[i].equals("")) {
					String[] item = idbuf[i].split("\\,");
					if (item[3].equals(wspid) && item[7].equals(hostid)) {
						binddata = idbuf[i];
						break;
					}
				}
			}
		}
		MyLog.e("binddata", "=" + binddata);
		return binddata;
	}
	//==============================场景=====================================
	private List<scenedao> scenebuflist;
	/**
	 * Each non-empty ";"-separated SCENE record supplies the id in field 1 and an encoded name in
	 * field 2. Records whose encoded name length is not a multiple of four are skipped rather than
	 * decoded.
	 */
	private void getscene() 
	{
		scenebuflist = new ArrayList<scenedao>();
		if (SystemValue.DATA.SCENE != null && SystemValue.DATA.SCENE.size() > 0) 
		{
			MyLog.d("SystemValue.DATA.SCENE.get(\"SCENE\")", "=" + SystemValue.DATA.SCENE.get("SCENE"));
			String[] scenebufs = SystemValue.DATA.SCENE.get("SCENE").split("\\;");
			for (int i = 0; i < scenebufs.length; i++) 
			{
				if (!scenebufs[i].equals("")) 
				{
					String[] scenedata = scenebufs[i].split(",");
					if (scenedata[2].length() % 4 == 0) 
					{
						scenedao dao = new scenedao();
						dao.sceneid = scenedata[1];
						dao.scenename = SystemValue.unicodetostr(scenedata[2]);
						scenebuflist.add(dao);
					}
				}
			}
		}

	}
	/**
	 * Row model for the scene list: the scene id and its decoded name.
	 */
	private class scenedao
	{
		private String sceneid;
		private String scenename;
		public String getSceneid() {
			return sceneid;
		}

		public void setSceneid(String sceneid) {
			this.sceneid = sceneid;
		}

		public String getScenename() {
			return scenename;
		}

		public void setScenename(String scenename) {
			this.scenename = scenename;
		}
		
	}
	//==============================传感器======================================
	private List<safedao> safebuflist;
	/**
	 * Builds one safedao per non-empty WSP record. WSP and WSP_2 records take the id from field 1,
	 * the host from field 2, the type code from field 4 and the name from field 5. TIMER records
	 * take the name from field 2 and the host from field 7. The bind id is field 1 of a matching
	 * eight-field BIND record, otherwise "0".
	 */
	private void getsafe() 
	{
		safebuflist = new ArrayList<safedao>();
		if (SystemValue.DATA.WSP != null && SystemValue.DATA.WSP.size() > 0
				&& SystemValue.DATA.WSP.get("WSP") != null) {
			MyLog.d("safebufs", "=" + SystemValue.DATA.WSP.get("WSP"));
			String[] safebufs = SystemValue.DATA.WSP.get("WSP").split("\\;");
			int wsp_size = safebufs.length;
			for (int i = 0; i < wsp_size; i++) 
			{
				if (!safebufs[i].equals("")) 
				{
					safedao dao = new safedao();
					String safeitembuf[] = safebufs[i].split(",");
					String binddata = "";
					// 紧急按钮 危险设备 门磁 烟感 红外 水浸
					if (safeitembuf[0].equals("WSP") || safeitembuf[0].equals("WSP_2")) 
					{
						dao.setSafeid(safeitembuf[1]);
						dao.setSafename(SystemValue.unicodetostr(safeitembuf[5]));
						dao.setSafetype(safeitembuf[0]);
						// A type code not listed in this chain leaves the icon at 0.
						if ("1".equals(safeitembuf[4])) {//门磁
							dao.setSafeico(R.drawable.menci);
						} else if ("2".equals(safeitembuf[4])) {//烟感
							dao.setSafeico(R.drawable.yangang);
						} else if ("3".equals(safeitembuf[4])) {//红外
							dao.setSafeico(R.drawable.hongwai);
						} else if ("4".equals(safeitembuf[4])) {//燃气
							dao.setSafeico(R.drawable.ranqi);
						} else if ("8".equals(safeitembuf[4])) {//紧急按钮
							dao.setSafeico(R.drawable.backhome);
						} else if ("6".equals(safeitembuf[4])) {//水浸
							dao.setSafeico(R.drawable.shuijin);
						} else if ("7".equals(safeitembuf[4])) {//危险设备
							dao.setSafeico(R.drawable.errorbtn);
						}
						binddata = getbinddata(safeitembuf[1], safeitembuf[2]);
						if (binddata.equals("")) 
						{
							dao.setBindid("0");
						} 
						else 
						{
							String[] bindbuf = binddata.split(",");
							if (bindbuf.length == 8) 
							{
								dao.setBindid(bindbuf[1]);
							}
							else
							{
								dao.setBindid("0");
							}
						}
					}
					// 定时器
					else if (safeitembuf[0].equals("TIMER")) 
					{
						dao.setSafeid(safeitembuf[1]);
						dao.setSafename(SystemValue.unicodetostr(safeitembuf[2]));
						dao.setSafeico(R.drawable.timepiker);
						dao.setSafetype("TIMER");
						binddata = getbinddata(safeitembuf[1], safeitembuf[7]);
						if (binddata.equals("")) 
						{
							dao.setBindid("0");
						} 
						else 
						{
							String[] bindbuf = binddata.split(",");
							if (bindbuf.length == 8) 
							{
								dao.setBindid(bindbuf[1]);
							} 
							else
							{
								dao.setBindid("0");
							}
						}
					}
					
					
					// A record of any other type is still added, with its fields unset.
					safebuflist.add(dao);
				}
			}
		}
		
	}
	/**
	 * Row model for the sensor list; bindid "0" marks a sensor with no existing binding.
	 */
	private class safedao
	{
		private int safeico;
		private String safeid;
		private String safename;
		private String bindid;
		private String safetype;
		public int getSafeico() {
			return safeico;
		}
		public void setSafeico(int safeico) {
			this.safeico = safeico;
		}
		public String getSafeid() {
			return safeid;
		}
		public void setSafeid(String safeid) {
			this.safeid = safeid;
		}
		public String getSafename() {
			return safename;
		}
		public void setSafename(String safename) {
			this.safename = safename;
		}
		public String getBindid() {
			return bindid;
		}
		public void setBindid(String bindid) {
			this.bindid = bindid;
		}
		public String getSafetype() {
			return safetype;
		}
		public void setSafetype(String safetype) {
			this.safetype = safetype;
		}
	}
	@SuppressLint("ResourceAsColor")
	private class setonitemClickListener implements AdapterView.OnItemClickListener
	{
		@SuppressLint("ResourceAsColor")
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view,
				int position, long id) {
			// A sensor tap discards the earlier action choice and heading text before the popup
			// opens, so the result stays empty until the popup is confirmed.
			if(adapterView.getId() == R.id.addbind_safe )
			{
				setbackgroundnocolorlist1();
				addbind_safe_textview.setText(getResources().getString(R.string.Security));
				safe_result = "";
				state_result = "";
				showpopwindow(safebuflist.get(position),view);
				position1 = position;
			}
			else if(adapterView.getId() == R.id.addbind_scene)
			{
				// The heading is reset before the name is appended, so repeated taps show only the
				// latest scene name.
				setbackgroundnocolorlist2();
				scenedao dao = scenebuflist.get(position);
				addbind_scene_textview.setText(getResources().getString(R.string.Scene));
				scenetext = dao.getScenename();
				addbind_scene_textview.setText(addbind_scene_textview.getText().toString()+" : "+dao.getScenename());
				scene_result = "SCENE" + "," + dao.getSceneid();
				position2 = position;
			}
			
			// The tapped view is highlighted after that list's stored rows are cleared.
			view.setBackgroundColor(
					getResources().getColor(R.color.grey));
		}
	}
	public class Mysafeadapter extends BaseAdapter{

		@Override
		public int getCount() {
			return safebuflist.size();
		}

		@Override
		public Object getItem(int position) {
			return safebuflist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Inflates a fresh row on every call rather than reusing convertView. The row is recorded
		 * in alllistitem1 for later clearing and highlighted if it is the selected position.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			View v = getLayoutInflater().inflate(R.layout.sre_adapter, null);
			ImageView ico = (ImageView) v
					.findViewById(R.id.sre_item_ico);
			TextView content = (TextView) v
					.findViewById(R.id.sre_item_content);

	
			safedao dao = safebuflist.get(position);
			ico.setImageResource(dao.getSafeico());
			content.setText(dao.getSafename());
			if(position1 == position)
			{
				//设置背景颜色选中
				v.setBackgroundColor(getResources().getColor(R.color.grey));
			}
			
			alllistitem1[position] = v;
			return v;
		}
	}
	public class Mysceneadapter extends BaseAdapter{

		@Override
		public int getCount() {
			return scenebuflist.size();
		}

		@Override
		public Object getItem(int position) {
			return scenebuflist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Works like the sensor adapter, with a fixed scene icon and rows recorded in
		 * alllistitem2.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			View v = getLayoutInflater().inflate(R.layout.sre_adapter, null);
			ImageView ico = (ImageView) v
					.findViewById(R.id.sre_item_ico);
			TextView content = (TextView) v
					.findViewById(R.id.sre_item_content);

	
			scenedao dao = scenebuflist.get(position);
			ico.setImageResource(R.drawable.screen_ico);
			content.setText(dao.getScenename());
			if(position2 == position)
			{
				//设置背景颜色选中
				v.setBackgroundColor(getResources().getColor(R.color.grey));
			}
			
			alllistitem2[position] = v;
			return v;
		}
	}
		
}
