/*
 * Lets the user link a relay to a control entry for the current host. Both lists show the same
 * host-filtered SRE_LIST entries. A tap in the first list sets chosedevicemodeid1 and a tap in the
 * second sets chosedevicemodeid2. The matching position fields and recorded row views drive the
 * grey highlight. Confirm sends a SET,SRE request through RcvNetData and shows a progress dialog.
 * The reply comes back in RcvNetDataInterface, which closes the dialog and toasts the outcome.
 */
package nortavel.fest.panpan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SRE_activity extends Activity implements RcvNetData.RcvNetDataclass{
/**
 * 功能：主机上的继电器与主机上进行联动
 */
	private List<String> newdatalist;
	private ProgressDialog pd;
	private ImageButton back;
	private Button sre_sure,sre_cancel;
	private ListView list1,list2;
	private RcvNetData http;
	private String chosedevicemodeid1="";//选择的继电器设备 D_ID
	private String chosedevicemodeid2=""; //选择的开关量设备的 REDID
	private String[] roombuf;//用来存放楼层信息数据
	/**
	 * Row views last built for each list, indexed by list position, so a new selection can clear
	 * the highlight on every recorded row; slots stay null for rows never shown.
	 */
	private View[] alllistitem1,alllistitem2;
	/**
	 * Selected row in each list, or -1 for none; getView greys the row whose position matches, so
	 * the highlight survives rows being rebuilt on scroll.
	 */
	private int position1 =-1 , position2 =-1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sre_activity);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);   //设置为竖屏
		findView();
		http=new RcvNetData();
		http.Interface(this);
		chosedevicemodeid1="";
		chosedevicemodeid2="";
		// FLOOR holds ';'-separated room records read by get_roomname; without it roombuf stays
		// null and row labels get no room prefix.
		if(SystemValue.DATA.FLOOR.get("FLOOR")!=null){
			roombuf=SystemValue.DATA.FLOOR.get("FLOOR").split("\\;");
		}
		// Sized to the list length so getView and the clear loops can index by position; this runs
		// after findView attached the adapters, so it relies on rows being built only at the later
		// layout pass.
		if(newdatalist!=null){
			alllistitem1=new View[newdatalist.size()];
			alllistitem2=new View[newdatalist.size()];
		}
		// Shown on every creation; the OK button has no listener and only closes the dialog.
		creatalertview();
	}

	private void findView(){
		newdatalist=new ArrayList<String>();
		// Replaces the empty list just created with the host-filtered copy from getlist.
		newdatalist=getlist();//获得当前主机的列表信息
		
		pd=new ProgressDialog(this);
		pd.setTitle(getResources().getString(R.string.Reminder));
		pd.setMessage(getResources().getString(R.string.Processing));
		back=(ImageButton)findViewById(R.id.sre_back);
		back.setOnClickListener(new onClick());
		sre_cancel=(Button)findViewById(R.id.sre_cancel);
		sre_sure=(Button)findViewById(R.id.sre_sure);
		sre_cancel.setOnClickListener(new onClick());
		sre_sure.setOnClickListener(new onClick());
		list1=(ListView)findViewById(R.id.sre_list1);
		list2=(ListView)findViewById(R.id.sre_list2);
		//方便手机屏幕提供ListView的高度大小
		ViewGroup.LayoutParams params1=list1.getLayoutParams();
		// Each list is given a quarter of SystemValue.Window_H, e.g. 1920 gives 480.
		params1.height=SystemValue.Window_H/4;
		ViewGroup.LayoutParams params2=list2.getLayoutParams();
		params2.height=SystemValue.Window_H/4;
		
		// One adapter serves both lists, so both show the same entries; getView tells them apart
		// by the parent's id.
		Myadapter adapter=new Myadapter();
		list1.setAdapter(adapter);
		list1.setOnItemClickListener(new setonitemClickListener());
		list2.setAdapter(adapter);
		list2.setOnItemClickListener(new setonitemClickListener());
	}
	
	/**
	 * 功能： 从 DATA.SRE_LIST 获得当前选中主机所属的传感器列表
	 */
	private List<String> getlist(){
		List<String> list=new ArrayList<String>();
		int size=SystemValue.DATA.SRE_LIST.size();
		for(int i=0;i<size;i++){
			// The host field (field 2, or field 3 of an M_SIRDA entry) must equal HOST_ID for the
			// entry to be kept. SRE_LIST order is preserved.
			if(SystemValue.DATA.SRE_LIST.get(i).split(",")[SystemValue.DATA.SRE_LIST.get(i).startsWith("M_SIRDA,")?3:2].equals(SystemValue.HOST_ID)){
				list.add(SystemValue.DATA.SRE_LIST.get(i));
			}
		}
		return list;
	}
	@Override
	public void RcvNetDataInterface(String buf) {
		String code,msg,data;
		// Only replies starting with '{' are handled; any other reply leaves the progress dialog
		// open.
		if(buf.indexOf("{")==0){
			try {
				JSONObject cust_json = new JSONObject(buf);
				code=cust_json.getString("code");
				msg=cust_json.getString("msg");
				data=cust_json.getString("data");
				
			} catch (JSONException e) {
				code="";
				msg="未知错误";
				data="";
			}
			if(pd!=null){
				pd.dismiss();
			}
			if(code.equals("0")){
				// A data value of "SET,SRE,OK" gives the success toast and "SET,SRE,ERROR" the
				// failure toast; any other value shows nothing.
				String[] databuf=data.split("\\,");
				if(databuf[0].equals("SET")){
					if(databuf[1].equals("SRE")){
						if(databuf[2].equals("OK")){
							Toast.makeText(SRE_activity.this,getResources().getString(R.string.Theoperationsuccessful),Toast.LENGTH_SHORT).show();
						}else if(databuf[2].equals("ERROR")){
							Toast.makeText(SRE_activity.this, getResources().getString(R.string.Theoperationfailure),Toast.LENGTH_SHORT).show();
						}
					}
				}
			}else if(code.equals("3")){
				SystemValue.SHOWRELAND(SRE_activity.this,msg);
			}
		}
	}
	private class onClick implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			if(v.getId()==R.id.sre_back){
				SRE_activity.this.finish();
			}else if(v.getId()==R.id.sre_sure){
				// The relay choice is checked before the control choice, so with neither set only
				// the relay prompt appears.
				if(chosedevicemodeid1.equals("")){
					Toast.makeText(SRE_activity.this, getResources().getString(R.string.PleaseSelectRelayModules),Toast.LENGTH_SHORT).show();
				}else if(chosedevicemodeid2.equals("")){
					Toast.makeText(SRE_activity.this, getResources().getString(R.string.PleaseSelectControlModules),Toast.LENGTH_SHORT).show();
				}else{
					// The relay id goes before the control id in the SET,SRE data; the progress
					// dialog stays up until a '{' reply arrives.
					http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID, SystemValue.data("SET", "SRE", chosedevicemodeid1,chosedevicemodeid2), SystemValue.GetType, "10", SRE_activity.this));
					pd.show();
				}
			}else if(v.getId()==R.id.sre_cancel){
				// Cancel clears both ids and positions, then strips the highlight from every
				// recorded row in both lists.
				chosedevicemodeid1="";
				chosedevicemodeid2="";
				position1=-1;
				position2=-1;
				setbackgroundnocolorlist1();
				setbackgroundnocolorlist2();
				
			}
		}
		
	}
	
	public class Myadapter extends BaseAdapter{

		@Override
		public int getCount() {
			return newdatalist.size();
		}

		@Override
		public Object getItem(int position) {
			return newdatalist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup viewgroup) {
			// A new row is inflated on each call instead of reusing the passed view, so
			// alllistitem always holds the newest row built for a position.
			View itemview=getLayoutInflater().inflate(R.layout.sre_adapter, null);
			ImageView icon=(ImageView)itemview.findViewById(R.id.sre_item_ico);
			TextView content=(TextView)itemview.findViewById(R.id.sre_item_content);
			// SPL, SPW and SPP entries keep the room id in field 3 and the encoded name in field
			// 6; M_SIRDA keeps them in fields 4 and 5. Other types keep the layout's default icon
			// and text.
			String[] value=newdatalist.get(position).split(",");
			if(value[0].equals("SPL")){
				icon.setImageResource(R.drawable.td);
				content.setText(get_roomname(value[3])+SystemValue.unicodetostr(value[6]));
				
			}else if(value[0].equals("SPW")){
				icon.setImageResource(R.drawable.nortavel_chuanlian);
				content.setText(get_roomname(value[3])+SystemValue.unicodetostr(value[6]));
				
			}else if(value[0].equals("SPP")){
				icon.setImageResource(R.drawable.cz);
				content.setText(get_roomname(value[3])+SystemValue.unicodetostr(value[6]));
			}else if(value[0].equals("M_SIRDA")){//如果是开关量
				icon.setImageResource(R.drawable.nortavel_irq);
				content.setText(get_roomname(value[4])+SystemValue.unicodetostr(value[5]));
			}
			
			// The parent's id decides which selection and which row array apply, since both lists
			// share this adapter.
			if(viewgroup.getId()==R.id.sre_list1){
				if(position1==position){
					itemview.setBackgroundColor(getResources().getColor(R.color.grey));
				}
				alllistitem1[position]=itemview;
			}else if(viewgroup.getId()==R.id.sre_list2){
				if(position2==position){
					itemview.setBackgroundColor(getResources().getColor(R.color.grey));	
				}
				alllistitem2[position]=itemview;
			}
			
			return itemview;
		}
		 
	}
	
	@SuppressLint("ResourceAsColor")
	private class setonitemClickListener implements AdapterView.OnItemClickListener{

		@SuppressLint("ResourceAsColor")
		@Override
		public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
			// SPL, SPW and SPP take their id from field 4 and M_SIRDA from field 2. Any other type
			// keeps the previous id, but the position still moves.
			if(adapter.getId()==R.id.sre_list1){
				//先设置所有的背景颜色为无色
				setbackgroundnocolorlist1();
				String[] value=newdatalist.get(position).split(",");
				if(value[0].equals("SPL") || value[0].equals("SPW") || value[0].equals("SPP")){
					chosedevicemodeid1=newdatalist.get(position).split(",")[4];
				}else if(value[0].equals("M_SIRDA")){//如果是开关量，不是传感器
					chosedevicemodeid1=newdatalist.get(position).split(",")[2];
				}
				position1=position;
			}else if(adapter.getId()==R.id.sre_list2){
				//先设置所有的背景颜色为无色
				setbackgroundnocolorlist2();
				String[] value=newdatalist.get(position).split(",");
				if(value[0].equals("SPL") || value[0].equals("SPW") || value[0].equals("SPP")){
					chosedevicemodeid2=newdatalist.get(position).split(",")[4];
				}else if(value[0].equals("M_SIRDA")){//如果是开关量，不是传感器
					chosedevicemodeid2=newdatalist.get(position).split(",")[2];
				}
				position2=position;
			}
			// The tapped row is greyed after the clear above, so exactly one recorded row per list
			// stays highlighted.
			view.setBackgroundColor(getResources().getColor(R.color.grey));
		
		}

	}
	
	
	/**
	 * 功能：设置传感器列表的颜色全部为无色
	 */
	private void setbackgroundnocolorlist1(){
		// Only rows built so far are touched; null slots are skipped.
		for (int i = 0; i < alllistitem1.length; i++)  
        {  
            if (alllistitem1[i] != null)   
                alllistitem1[i].setBackgroundResource(getResources().getColor(R.color.colorless));  
        } 
	}
	
	/**
	 * 功能：设置开关量列表的颜色全部为无色
	 */
	private void setbackgroundnocolorlist2(){
		for (int i = 0; i < alllistitem2.length; i++)  
        {  
            if (alllistitem2[i] != null)   
                alllistitem2[i].setBackgroundResource(getResources().getColor(R.color.colorless));  
        } 
	}
	/**
	 * 功能：获得楼层名字，根据room_id 获得 
	 */
	private String get_roomname(String room_id){
		String name="";
		// An empty FLOOR string splits into one empty element, which the roombuf[0] check catches.
		// Otherwise the first record whose field 1 equals room_id yields its decoded field 3 plus
		// ':', e.g. "Hall:". With no match the result is an empty string.
		if(roombuf!=null && !roombuf[0].equals("")){
			for(int i=0;i<roombuf.length;i++){
				String[] roomdata=roombuf[i].split(",");
				if(roomdata[1].equals(room_id)){
					name=SystemValue.unicodetostr(roomdata[3])+":";
					break;
				}
			}
		}
		return name;
	}
	
	@Override  
	protected void onPause() {  
	    // MobclickAgent.onPause here pairs with MobclickAgent.onResume in onResume so the
	    // analytics library sees each visible period.
	    super.onPause();  
	      
	//友盟
	    MobclickAgent.onPause(this); 
	}  
	@Override  
	protected void onResume() {  
	    super.onResume();   
	    MobclickAgent.onResume(this);       
	}
	
	/**
	 * 警告说明
	 */
	private void creatalertview(){
		new AlertDialog.Builder(SRE_activity.this)
		.setTitle(getResources().getString(R.string.Warning))
		.setMessage(getResources().getString(R.string.Pleasecarefullysettherelay))
		.setPositiveButton(getResources().getString(R.string.OK),null)
		.create()
		.show();
	}

}
