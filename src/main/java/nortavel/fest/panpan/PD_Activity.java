/*
 * Shows one room's lights as three stacked lists, built from the room's device string in
 * SystemValue.DATA.DEVICE and controlled over HTTP through RcvNetData: plain PL switches, SPL
 * switches with a state icon, and TG dimmers. Buttons and rows get numeric view ids from fixed
 * ranges, which onClick and the touch and long-click listeners decode back into a list row and a
 * command. Every reply returns through RcvNetDataInterface, which dispatches on the reply's first
 * comma field (CONTROL, READ, DEL, ADD) and updates the lists, SystemValue.DATA and the icons.
 * Stored states are read page by page through getstade, and push messages repaint SPL icons in
 * between. A camera tied to this room is replayed at start, as a native stream when its entry
 * contains "admin" or otherwise as an EZ device, and the camera button can add or close it.
 */
package nortavel.fest.panpan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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

public class PD_Activity extends Activity implements View.OnClickListener, NortavelIntentService.Pushclass, RcvNetData.RcvNetDataclass {
	private ImageButton back,PDaddcamera;
	/**
	 * Room id shared across instances: the double-tap reconnect stores the current room here, and
	 * onCreate falls back to it when the launching intent has no "msg" extra.
	 */
	public static String PD_roomid="";
	private TextView roomname;
	private  LayoutInflater inflater;
	private ListView PLlist,SPLlist;
	private ListView demminglist;
	private demminglight demadapter;
	private listpl pladapter;
	private listspl spladapter;
	/**
	 * State-icon buttons of the SPL rows, indexed by row and filled in by listspl.getView; replies
	 * and pushes repaint them by the same index. findView creates 100 slots.
	 */
	private Button[] lightstate;
	private RcvNetData http;
	private LinearLayout lights;
	private RelativeLayout relative;
	private Handler handler;
	private Runnable runnable;
	private int nResolution=0,nContrast=0,nBrightness=0;
	private String roomid="";
	/**
	 * A fifth of the screen width; state icons are drawn as squares of half this. For example, a
	 * 1080-pixel-wide screen gives 216, so the icons are 108 pixels.
	 */
	private final int drawable_w=SystemValue.Window_W/5;
	private final int drawable_h=SystemValue.Window_H/18;
	/**
	 * Button id ranges. PL buttons use 0–1999 (row*2 for close, +1 for open), SPL buttons use
	 * 2000–3999 (2000+row*2, +1 for open), and dimmer controls use 4000–5999 (4000+row*4 plus 1, 2
	 * or 3); onClick and ontouch tell the button kind by these ranges.
	 */
	private final int pl_maxid=1999;
	private final int spl_maxid=3999;
	private final int pl_minid=0;
	private final int spl_minid=2000;
	private final int dim_minid=4000;
	private final int dim_maxid=5999;
	/**
	 * Row view ids are 7000, 8000 and 9000 plus the row index, and onlongclicked uses them to find
	 * the list and row. The PL and SPL ranges are each 1000 ids wide.
	 */
	private final int plviewid=7000;
	private final int splviewid=8000;
	private final int dimviewid=9000;
	/**
	 * Row waiting for a DEL reply, encoded by list: the PL index, the SPL index plus 100, or the
	 * dimmer index plus 200.
	 */
	private int deletposition=0;
	/**
	 * Raw comma-separated device entries of this room, sorted by type in getdevice; the adapters,
	 * clicks and replies all index into these lists.
	 */
	private List<String> a_pl=new ArrayList<String>();
	private List<String> a_spl=new ArrayList<String>();
	private List<String> a_demminglight=new ArrayList<String>();
	/**
	 * Usable width of the dimmer bar bitmap (its width minus 100). It is set by the most recent
	 * dimmer getView and shared by every ontouch.
	 */
	private float dimmingview_length;
	/**
	 * Exact entry text of the row last chosen for delete or rename; the DEL reply cuts this text
	 * out of the room's device string.
	 */
	private String deldata;
	private ProgressDialog dialog,pd,pg;
	/**
	 * Tap times and tap count used by onDoubleClick.
	 */
	private Long mfirClick=0L,msecClick=0L;
	private int mcount=0;
	private SurfaceView backsuface;
	private FrameLayout fl;
	/**
	 * Native camera login, taken from fields 3, 4 and 5 of the camera entry; cammer_id is also the
	 * key every stop call uses.
	 */
	private String cammer_user="";
	private String cammer_id="";
	private String cammer_password="";
	private EZPlayView ezPlayView;
	/**
	 * Row view long-clicked for rename; the ADD reply writes the new name into its label.
	 */
	private View changenameview;
	/**
	 * True once a camera has been started for this screen; it decides whether the camera button
	 * offers to add a camera or to close it.
	 */
	private boolean cameraexit=false;
	/**
	 * Requested SPL state per device id, "on" or "off". It is recorded when a switch is pressed
	 * and read when the CONTROL reply arrives, to pick the icon.
	 */
	private HashMap<String, String> sx_map=new HashMap<String, String>();
	private boolean add_screen=false;
	/**
	 * Id of the SPL device waiting for delete; DELDRE uses it to drop the device from SRE_LIST.
	 */
	private String delsreid="";
	private lenoven lenoven_2;
	/**
	 * New display name and new entry string of a pending rename, set by changename and consumed by
	 * the ADD reply.
	 */
	private String newnamestringg;
	private String changeroombuf;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pdlistview);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The room comes from the "msg" extra, and PD_roomid covers a relaunch without it.
		roomid=getIntent().getStringExtra("msg");
		Log.d("roomid    PD_roomid", roomid+"    "+PD_roomid);
		if(roomid==null)
		{
			roomid=PD_roomid;
		}
		// A restore without a host id goes back to StartActivity, because every device lookup here
		// is keyed on HOST_ID.
		if((SystemValue.HOST_ID==null||SystemValue.HOST_ID.equals(""))&&savedInstanceState!=null)
		{
			if(SystemValue.pd!=null)
			{
				SystemValue.pd.dismiss();
			}
			Intent intent2=new Intent(PD_Activity.this,StartActivity.class);
			startActivity(intent2);
			PD_Activity.this.finish();
		}
		else
		{
			// Pushes reach PushclassInterface until onDestroy clears this registration.
			NortavelIntentService.setPushInterface(this);

			findView();

			demadapter=new demminglight();
			pladapter=new listpl();
			spladapter=new listspl();
			http=new RcvNetData();
			http.Interface(this);
			// Requests state page 1; READ replies then walk through the remaining pages.
			getstade(1);
			inflater=(LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);

			// Row heights: 60 dp per switch row and 100 dp per dimmer row.
			final int h=DensityUtil.dip2px(this,60);
			final int h2=DensityUtil.dip2px(this,100);
			dialog=new ProgressDialog(PD_Activity.this);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage(getResources().getString(R.string.Processing));
			handler=new Handler();
			// A view reports width 0 until it has been laid out, so the lists are added in a task
			// run 100 ms later. Each list gets a fixed height of rows times row height (for
			// example, 3 PL rows take 180 dp), so every row shows; DEL replies resize the lists
			// the same way.
			runnable=new Runnable() {

				@Override
				public void run() {
					lights=(LinearLayout)findViewById(R.id.lights);

					PLlist=new ListView(PD_Activity.this);
					PLlist.setAdapter(pladapter);
					SPLlist=new ListView(PD_Activity.this);
					SPLlist.setAdapter(spladapter);
					demminglist=new ListView(PD_Activity.this);
					demminglist.setAdapter(demadapter);
					lights.addView(PLlist,lights.getWidth(),a_pl.size()*h);
					lights.addView(SPLlist,lights.getWidth(),a_spl.size()*h);
					lights.addView(demminglist,lights.getWidth(),a_demminglight.size()*h2);
				}

			};
			handler.postDelayed(runnable, 100);
		}
	}

	private void findView() {
		back=(ImageButton)findViewById(R.id.PDback);
		back.setOnClickListener(this);
		backsuface=(SurfaceView)findViewById(R.id.surface);
		// The surface takes the PL camera id as its view id, and that id is the first field of
		// every camera map entry for this screen.
		backsuface.setId(Integer.valueOf(SystemValue.PDCAMERAID));
		roomname=(TextView)findViewById(R.id.PDname);

		fl = (FrameLayout)findViewById(R.id.play2);
		relative=(RelativeLayout)findViewById(R.id.pdlistview_relat);

        // Taps on the camera frame are counted for double-tap reconnects.
        fl.setOnClickListener(new onDoubleClick());

		lightstate=new Button[100];
		PDaddcamera=(ImageButton)findViewById(R.id.PDaddcamera);
		PDaddcamera.setOnClickListener(new addcamerabtn());

		// The three device lists must be filled before the adapters first draw.
		getdevice();


		lenoven_2 = new lenoven();
		// A "pd" value of "1" marks that no camera is set for this screen, and closing the camera
		// writes it. Only a saved entry of this surface and room is replayed; otherwise ("1", an
		// empty entry, another room's) the entry is read from the camera map and stored under "pd".
		String pdpd=lenoven.getData(PD_Activity.this, "pd");
		if(pdpd.startsWith(backsuface.getId()+","+roomid+","))
		{
			startcammer(pdpd);
		}
		else
		{
			startcammer();
		}

	}

	/**
	 * Starts the camera from a stored entry whose fields 0 and 1 are the surface id and room.
	 * Entries containing "admin" connect through Connect_velribex with user, id and password at
	 * fields 3 to 5. Any other entry names an EZ serial at field 4: a device with one camera plays
	 * straight onto the surface, and a device with several opens SelectCameraDialog. An empty
	 * entry, or a serial not in SystemValue.EZresult, starts nothing.
	 */
	private void startcammer(String pdpd)
	{


		if(!pdpd.equals("") && pdpd.indexOf("admin")!=-1
				)
		{
			String[] _buf=pdpd.split("\\,");

			// Set before the connection result is known, so the camera button now offers to close
			// the camera.
			cameraexit=true;

			boolean _flag=true;
			Connect_velribex velribex=new Connect_velribex(PD_Activity.this,_flag,"PD_Activity",PD_Activity.this);
			cammer_user=_buf[3];
			cammer_id=_buf[4];

			cammer_password=_buf[5];
			Toast.makeText(PD_Activity.this, getResources().getString((R.string.Startingthecamera)), 3000).show();

			velribex.connect(_buf[3], _buf[4], _buf[5]);
		}

		else if(!pdpd.equals("") && pdpd.indexOf("admin")==-1)
		{
			String[] a_device=pdpd.split("\\,");
			Log.d("222222", a_device[4]);
			if(SystemValue.EZresult!=null)
			{
				for(EZDeviceInfo deviceInfo : SystemValue.EZresult)
				{
					if(deviceInfo.getCameraNum()==1 && deviceInfo.getCameraInfoList()!=null
							&& deviceInfo.getCameraInfoList().size()==1)
					{
						String EZnumber  = deviceInfo.getDeviceSerial();
						if(a_device[4].equals(EZnumber))
						{
							cameraexit=true;
							// Clearing the background alpha lets the video show through; closing
							// the camera sets it back to 255.
							backsuface.getBackground().setAlpha(0);
							EZCameraInfo  cameraInfo = EZUtils.getCameraInfoFromDevice(deviceInfo, 0);
							ezPlayView=new EZPlayView(PD_Activity.this,backsuface);

							ezPlayView.startEZplay(deviceInfo, cameraInfo);
						}
					}
					else
					{
						String EZnumber  = deviceInfo.getDeviceSerial();
						if(a_device[4].equals(EZnumber))
						{
							SelectCameraDialog selectCameraDialog = new SelectCameraDialog();
							selectCameraDialog.setEZDeviceInfo(deviceInfo);
							selectCameraDialog.setCameracontext(PD_Activity.this);
							selectCameraDialog.show(getFragmentManager(), "onPlayClick");
						}
					}
				}
			}
		}

	}

	/**
	 * Applies the same start rules as startcammer(String) to the entry that cammer_map holds for
	 * this surface and room.
	 */
	public void startcammer(){

		cammer_map map = new cammer_map(String.valueOf(backsuface.getId()), roomid);
		Log.d("startcamera", backsuface.getId()+"\n"+roomid);
		String _s=map.readmap(String.valueOf(backsuface.getId()),roomid);
		Log.d("_s1*******************", _s);
		lenoven_2 = new lenoven();
		lenoven.intoData(PD_Activity.this, "pd", _s);
		if(!_s.equals("") && _s.indexOf("admin")!=-1)
		{
			String[] _buf=_s.split("\\,");


			cameraexit=true;

			boolean _flag=true;
			Connect_velribex velribex=new Connect_velribex(PD_Activity.this,_flag,"PD_Activity",PD_Activity.this);

			cammer_user=_buf[3];
			cammer_id=_buf[4];

			cammer_password=_buf[5];

			Toast.makeText(PD_Activity.this, getResources().getString((R.string.Startingthecamera)), 3000).show();

			velribex.connect(_buf[3], _buf[4], _buf[5]);
		}

		else if(!_s.equals("") && _s.indexOf("admin")==-1)
		{
			String[] a_device=_s.split("\\,");
			Log.d("222222", a_device[4]);
			if(SystemValue.EZresult!=null)
			{
				for(EZDeviceInfo deviceInfo : SystemValue.EZresult)
				{
					if(deviceInfo.getCameraNum()==1 && deviceInfo.getCameraInfoList()!=null
							&& deviceInfo.getCameraInfoList().size()==1)
					{
						String EZnumber  = deviceInfo.getDeviceSerial();
						if(a_device[4].equals(EZnumber))
						{
							cameraexit=true;
							backsuface.getBackground().setAlpha(0);
							EZCameraInfo  cameraInfo = EZUtils.getCameraInfoFromDevice(deviceInfo, 0);
							ezPlayView=new EZPlayView(PD_Activity.this,backsuface);

							ezPlayView.startEZplay(deviceInfo, cameraInfo);
						}
					}
					else
					{
						String EZnumber  = deviceInfo.getDeviceSerial();
						if(a_device[4].equals(EZnumber))
						{
							SelectCameraDialog selectCameraDialog = new SelectCameraDialog();
							selectCameraDialog.setEZDeviceInfo(deviceInfo);
							selectCameraDialog.setCameracontext(PD_Activity.this);
							selectCameraDialog.show(getFragmentManager(), "onPlayClick");
						}
					}
				}
			}
		}
	}
	/**
	 * Splits the room's ";"-separated device string and sorts the entries into the PL, SPL and TG
	 * lists by their first field; other types, such as cameras, are ignored here. For example,
	 * "PL,3,…;CAMERA,…;TG,9,…" yields one PL row and one TG row.
	 */
	private void getdevice(){
		String[] devicebuf=SystemValue.DATA.DEVICE.get("ROOM:"+roomid+SystemValue.HOST_ID).split("\\;");
		MyLog.d("得到灯的个数", SystemValue.DATA.DEVICE.get("ROOM:"+roomid+SystemValue.HOST_ID));
		for(int j=0;j<devicebuf.length;j++)
		{
			String[] a_device=devicebuf[j].split("\\,");
			if(a_device[0].equals("PL"))
			{
				a_pl.add(devicebuf[j]);
			}
			else if(a_device[0].equals("SPL"))
			{
				a_spl.add(devicebuf[j]);
			}
			else if(a_device[0].equals("TG"))
			{
				a_demminglight.add(devicebuf[j]);
			}

		}
	}

	/**
	 * Adapter for PL switch rows; each row's name is field 4, passed through
	 * SystemValue.unicodetostr.
	 */
	private class listpl extends BaseAdapter
	{

		@Override
		public int getCount() {

			return a_pl.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int id, View arg1, ViewGroup arg2) {
			View view=inflater.inflate(R.layout.alight_pl, null);
			String[] buf=a_pl.get(id).split("\\,");
			Button close=(Button)view.findViewById(R.id.close);
			Button open=(Button)view.findViewById(R.id.open);

			// Row id 7000+row is used for long clicks; the close and open ids are row*2 and
			// row*2+1. For example, row 3 gets 6 and 7, which onClick reads back as row 7/2=3 and
			// command 7%2=1.
			view.setId(id+plviewid);
			view.setOnLongClickListener(new  onlongclicked());

			close.setOnClickListener(PD_Activity.this);
			close.setId(id*2+0);
			open.setOnClickListener(PD_Activity.this);
			open.setId(id*2+1+0);

			TextView lightname=(TextView)view.findViewById(R.id.lightname);
			MyLog.d("buf[4]", buf[4]);
			lightname.setText(SystemValue.unicodetostr(buf[4]));
			return view;
		}

	}

	/**
	 * Sends a rename as an ADD request that keeps the device id, carries the new name through
	 * strtounicode, and keeps SPL fields 4 and 5. The resulting entry (type, id, host, room, [SPL
	 * fields,] name) is saved in changeroombuf so the ADD reply can swap it in. An empty entry
	 * does nothing; otherwise the progress dialog stays up until a reply arrives.
	 */
	public void changename(String newname,String changedata)
	{
		if(!changedata.equals(""))
		{
			dialog.show();
			newnamestringg=newname;
			String[] buf=changedata.split(",");
			if(buf[0].equals("PL"))
			{
				http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID, SystemValue.data("ADD", "PL", buf[1], "1",roomid,SystemValue.strtounicode(newname)), SystemValue.GetType, SystemValue.NORMOLTIMEOUT, PD_Activity.this));
				changeroombuf=SystemValue.data("PL", buf[1], SystemValue.HOST_ID,roomid, SystemValue.strtounicode(newname));
			}
			else if(buf[0].equals("TG"))
			{
				http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID, SystemValue.data("ADD", "TG", buf[1], "1",roomid,SystemValue.strtounicode(newname)), SystemValue.GetType, SystemValue.NORMOLTIMEOUT, PD_Activity.this));
				changeroombuf=SystemValue.data("TG", buf[1], SystemValue.HOST_ID,roomid, SystemValue.strtounicode(newname));
			}
			else if(buf[0].equals("SPL"))
			{
				http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID, SystemValue.data("ADD", "SPL", buf[1]+"", "1",roomid,buf[4], buf[5],SystemValue.strtounicode(newname)),SystemValue.GetType,SystemValue.NORMOLTIMEOUT,PD_Activity.this));
				changeroombuf=SystemValue.data("SPL", buf[1], SystemValue.HOST_ID,roomid, buf[4], buf[5], SystemValue.strtounicode(newname));
			}
		}


	}

	/**
	 * Adapter for SPL rows, with close at 2000+row*2, open at +1 and the name from field 6. The
	 * icon comes from DEVICESTATE["type,id"]: "0" is off, any other value is on, and a missing
	 * entry is off.
	 */
	private class listspl extends BaseAdapter
	{

		@Override
		public int getCount() {
			MyLog.e("getCount()",a_spl.size()+"");
			return a_spl.size();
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
		public View getView(int id, View convertView, ViewGroup parent) {

			MyLog.d("drawable_w******",drawable_w+"");

			View view=inflater.inflate(R.layout.alight_pl, null);
			view.setId(id+splviewid);
			view.setOnLongClickListener(new onlongclicked());

			String[] buf=a_spl.get(id).split("\\,");
			MyLog.d("a_spl.get(id)******",a_spl.get(id));
			Button close=(Button)view.findViewById(R.id.close);
			Button open=(Button)view.findViewById(R.id.open);

			// Keeps the row's icon button by row index for later repaints.
			lightstate[id]=(Button)view.findViewById(R.id.lightstates);

			close.setOnClickListener(PD_Activity.this);
			// Row 1 gets 2002 and 2003. Because 2000 is even, onClick's id%2 still gives 0 for
			// close and 1 for open.
			close.setId(id*2+spl_minid);
			open.setOnClickListener(PD_Activity.this);
			open.setId(id*2+1+spl_minid);

			
			String key=buf[0]+","+buf[1];
			if(SystemValue.DATA.DEVICESTATE.get(key)!=null)
			{
				MyLog.e("灯的状态",SystemValue.DATA.DEVICESTATE.get(key));
				if(SystemValue.DATA.DEVICESTATE.get(key).equals("0"))
				{
					Drawable drawable=getResources().getDrawable(R.drawable.nortavel_lightstate_off);
					drawable.setBounds(0, 0, drawable_w/2, drawable_w/2);
					lightstate[id].setCompoundDrawables(null, null, null, drawable);
				}
				else
				{
					Drawable drawable=getResources().getDrawable(R.drawable.nortavel_lightstate_on);
					drawable.setBounds(0, 0, drawable_w/2, drawable_w/2);
					lightstate[id].setCompoundDrawables(null, null, null, drawable);
				}
			}
			else
			{
				Drawable drawable=getResources().getDrawable(R.drawable.nortavel_lightstate_off);
				drawable.setBounds(0, 0, drawable_w/2, drawable_w/2);
				lightstate[id].setCompoundDrawables(null, null, null, drawable);
			}
			
			
			TextView lightname=(TextView)view.findViewById(R.id.lightname);
			lightname.setText(SystemValue.unicodetostr(buf[6]));
			return view;
		}

	}


	/**
	 * Handles the back button and every PL, SPL and dimmer button. The view id is decoded by range
	 * into a row and a command, and a CONTROL request is sent; its reply arrives in
	 * RcvNetDataInterface.
	 */
	@Override
	public void onClick(View v) { 
		if(v.getId()==R.id.PDback)
		{
			// Result code 1 is the code that this class's own onActivityResult treats as a request
			// to finish.
			Intent intent=new Intent();
			setResult(1, intent);
			NativeCaller.StopPPPPLivestream(cammer_id);
			NativeCaller.StopPPPP(cammer_id);
			finish();
		}
		else
		{

			if(v.getId()<=pl_maxid&&v.getId()>=pl_minid)
			{
				// The command is the id's parity: 0 closes, 1 opens.
				String[] buf=a_pl.get(v.getId()/2).split("\\,");
				http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID, SystemValue.data("CONTROL", "PL", buf[1], ""+(v.getId()%2)), SystemValue.GetType, SystemValue.NORMOLTIMEOUT, PD_Activity.this));
			}
			else if(v.getId()<=spl_maxid&&v.getId()>=spl_minid)
			{
				String[] buf=a_spl.get((v.getId()-spl_minid)/2).split("\\,");
				http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID, SystemValue.data("CONTROL", "SPL", buf[1], ""+(v.getId()%2)), SystemValue.GetType, SystemValue.NORMOLTIMEOUT, PD_Activity.this));
				// The requested state is remembered so the CONTROL reply can paint the matching
				// icon.
				if(v.getId()%2==0)
				{
					sx_map.put(buf[1], "off");
				}
				else if(v.getId()%2==1)
				{
					sx_map.put(buf[1], "on");
				}
			}
			else if(v.getId()<=dim_maxid&&v.getId()>=dim_minid)
			{
				// Dimmer ids are 4000+row*4+k: k=1 sends level "1" and k=2 sends "10", while k=3
				// is the bar, handled by ontouch. For example, 4010 gives 10/4 = row 2 and 10%4 =
				// k 2.
				String[] buf=a_demminglight.get((v.getId()-dim_minid)/4).split("\\,");
				if((v.getId()-dim_minid)%4==1)
				{
					http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID, SystemValue.data("CONTROL", "TG", buf[1], "1"), SystemValue.GetType, SystemValue.NORMOLTIMEOUT, PD_Activity.this));
				}
				else if((v.getId()-dim_minid)%4==2)
				{
					http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID, SystemValue.data("CONTROL", "TG", buf[1], "10"), SystemValue.GetType, SystemValue.NORMOLTIMEOUT, PD_Activity.this));
				}

			}

			// The toast shows for every non-back click, including ids outside all ranges.
			Toast.makeText(PD_Activity.this, getResources().getString(R.string.Doingpleasewait), 3000).show();
		}

	}

	/**
	 * Receives every HTTP reply of this screen, and any non-null reply dismisses the progress
	 * dialog. Only replies starting with "{" are parsed; a JSON error leaves code empty, so
	 * nothing more happens. Code "0" dispatches on the first comma field of data, and code "3"
	 * passes msg to SystemValue.SHOWRELAND.
	 */
	@Override
	public void RcvNetDataInterface(String buf) {
		if(buf!=null)
		{
			if(dialog!=null)
			{
				dialog.dismiss();
			}
			if(buf.indexOf("{")==0)
			{

				String code;
				String msg;
				String data;
				try
				{
					JSONObject customJson = new JSONObject(buf);
					code = customJson.getString("code");
					msg = customJson.getString("msg");
					data = customJson.getString("data");
				}
				catch (JSONException e)
				{
					code = "";
					msg = "\u672a\u77e5\u9519\u8bef";
					data = "";
				}

				if(code.equals("0"))
				{
					String[] _buf=data.split("\\,");
					// For CONTROL,SPL,id,… the row with that id is repainted from sx_map, with a
					// toast when field 3 is OK. CONTROL replies for other types report success
					// when field 1 or field 3 is OK.
					if(_buf[0].equals("CONTROL"))
					{
						if(_buf[1].equals("SPL"))
						{
							for(int i=0;i<a_spl.size();i++)
							{
								String[] spl=a_spl.get(i).split("\\,");
								if(spl[1].equals(_buf[2]))
								{
									if(sx_map.get(spl[1]).equals("on"))
									{
										Drawable drawable=getResources().getDrawable(R.drawable.nortavel_lightstate_on);
										drawable.setBounds(0, 0, drawable_w/2, drawable_w/2);
										lightstate[i].setCompoundDrawables(null, null, null, drawable);
									}
									else if(sx_map.get(spl[1]).equals("off"))
									{
										Drawable drawable=getResources().getDrawable(R.drawable.nortavel_lightstate_off);
										drawable.setBounds(0, 0, drawable_w/2, drawable_w/2);
										lightstate[i].setCompoundDrawables(null, null, null, drawable);
									}
									String s=_buf[1]+","+_buf[2];
									if(_buf[3].equals("OK"))
									{
										Toast.makeText(PD_Activity.this, getResources().getString((R.string.Theoperationsuccessful)), 2000).show();
									}

									break;
								}
							}
						}
						else if(_buf[1].equals("OK")||_buf.length>3&&_buf[3].equals("OK"))
						{
							Toast.makeText(PD_Activity.this, getResources().getString((R.string.Theoperationsuccessful)), 2000).show();
						}
						else
						{
							Toast.makeText(PD_Activity.this, getResources().getString((R.string.Theoperationfailure)), 2000).show();
						}
					}
					else if(_buf[0].equals("READ"))
					{
						// READ,STATEBASE,page with nothing after it means that page was empty, so
						// the next page is requested; for example, "READ,STATEBASE,1" requests
						// page 2. With data, the states are stored and painted, and the next page
						// is requested too; a fourth field of OVER ends the paging.
						if(_buf.length==3)
						{
							int page=Integer.parseInt(_buf[2])+1;
							getstade(page);
						}
						else if(_buf.length>3&&!_buf[3].equals("OVER")&&_buf[1].equals("STATEBASE"))
						{

							// Device states are the quoted parts of the reply data; getdatabase
							// joins them with ";".
							String str=getdatabase(data,"\"");
							getDeviceState(str);
							MyLog.e("再次得到数据库中灯的状态", "*****************");
							String[] buff=str.split(";");
							for(int ii=0;ii<buff.length;ii++)
							{
								String[] bufff=buff[ii].split("\\,");
								Log.d("数据库str", String.valueOf(bufff.length));
								if(bufff.length>0)
								{
									if(bufff[0].equals("SPL"))
									{
										for(int i=0;i<a_spl.size();i++)
										{
											String[] spl=a_spl.get(i).split("\\,");
											// Only five-field SPL states repaint: field 4 is 1 for
											// on, 0 for off and 2 for error, and other values
											// leave the icon as it is. Icons of rows not yet drawn
											// are null and are skipped.
											if(bufff.length==5)
											{
												if(spl[1].equals(bufff[1]))
												{
													if("1".equals(bufff[4]))
													{
														Drawable drawable=getResources().getDrawable(R.drawable.nortavel_lightstate_on);
														drawable.setBounds(0, 0, drawable_w/2, drawable_w/2);
														if(lightstate[i]!=null){
															lightstate[i].setCompoundDrawables(null, null, null, drawable);
														}
													}
													else if("0".equals(bufff[4]))
													{
														Drawable drawable=getResources().getDrawable(R.drawable.nortavel_lightstate_off);
														drawable.setBounds(0, 0, drawable_w/2, drawable_w/2);
														if(lightstate[i]!=null){
															lightstate[i].setCompoundDrawables(null, null, null, drawable);
														}
													}
													else if("2".equals(bufff[4]))
													{
														Drawable drawable=getResources().getDrawable(R.drawable.nortavel_lightstate_error);
														drawable.setBounds(0, 0, drawable_w/2, drawable_w/2);
														if(lightstate[i]!=null){
															lightstate[i].setCompoundDrawables(null, null, null, drawable);
														}
													}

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
					else if(_buf[0].equals("DEL"))
					{
						// DEL,type,OK: the row is removed from the list chosen by the
						// deletposition encoding and that ListView shrinks to rows times row
						// height. SPL rows are also removed from SRE_LIST.
						if(_buf[2].equals("OK"))
						{
							Log.d("111111111", "1");
							final int h=DensityUtil.dip2px(this,60);
							final int h2=DensityUtil.dip2px(this,100);
							if(deletposition<100)
							{
								a_pl.remove(deletposition);
								pladapter.notifyDataSetChanged();
								ViewGroup.LayoutParams params = PLlist.getLayoutParams();

								params.height = a_pl.size()*h;

								PLlist.setLayoutParams(params);


							}
							else if(100<=deletposition&&deletposition<200)
							{
								DELDRE();
								a_spl.remove(deletposition-100);
								spladapter.notifyDataSetChanged();
								ViewGroup.LayoutParams params = SPLlist.getLayoutParams();
								params.height = a_spl.size()*h;
								SPLlist.setLayoutParams(params);


							}
							else if(200<=deletposition&&deletposition<300)
							{
								a_demminglight.remove(deletposition-200);
								demadapter.notifyDataSetChanged();
								ViewGroup.LayoutParams params = demminglist.getLayoutParams();
								params.height = a_demminglight.size()*h2;
								demminglist.setLayoutParams(params);

							}
							String s = SystemValue.DATA.DEVICE.get("ROOM:"+roomid+SystemValue.HOST_ID);
							Log.d("1111111111", s);
							MyLog.e("SystemValue.DATA.DEVICE.get1",SystemValue.DATA.DEVICE.get("ROOM:"+roomid+SystemValue.HOST_ID));
							// String.replace cuts every occurrence of deldata and leaves empty
							// pieces, which the loop drops while rejoining: "A;B;C" minus "B"
							// gives "A;;C" and then "A;C".
							s=s.replace(deldata,"");
							String lastdata="";
							String[] buff=s.split(";");
							for(int i=0;i<buff.length;i++)
							{
								if(!buff[i].equals(""))
								{
									if(lastdata.equals(""))
									{
										lastdata=buff[i];
									}
									else
									{
										lastdata=lastdata+";"+buff[i];
									}
								}
							}
							SystemValue.DATA.DEVICE.put("ROOM:"+roomid+SystemValue.HOST_ID,lastdata);	
							MyLog.e("SystemValue.DATA.DEVICE.get2",SystemValue.DATA.DEVICE.get("ROOM:"+roomid+SystemValue.HOST_ID));
							// States are reloaded from page 1 so the remaining icons are
							// refreshed.
							getstade(1);
							Toast.makeText(PD_Activity.this, getResources().getString(R.string.Deletesuccessful), Toast.LENGTH_SHORT).show();
						}
						else
						{
							Toast.makeText(PD_Activity.this, getResources().getString(R.string.Deletefailed), Toast.LENGTH_SHORT).show();
						}
					}
					else if(_buf[0].equals("ADD"))
					{
						// ADD,type,OK answers a rename. The room entry with the same type and id
						// as changeroombuf has its text replaced in the room string and in the
						// matching list, and the long-clicked row shows the new name; the loop
						// stops at the first match.
						if(_buf[2].equals("OK"))
						{
							String value=SystemValue.DATA.DEVICE.get("ROOM:"+roomid+SystemValue.HOST_ID);
							String[] valuebuf = value.split(";");
							int  s = valuebuf.length;
							String[] newchangnamebuf = changeroombuf.split(",");
							for(int i=0;i<s;i++)
							{
								String[] devicebuf=valuebuf[i].split(",");
								MyLog.d("valuebuf[i]",valuebuf[i]);
								MyLog.d("changeroombuf",changeroombuf);
								if(devicebuf[0].equals(newchangnamebuf[0])&&devicebuf[1].equals(newchangnamebuf[1]))
								{
									value=value.replace(valuebuf[i], changeroombuf);
									SystemValue.DATA.DEVICE.put("ROOM:"+roomid+SystemValue.HOST_ID, value);
									if(_buf[1].equals("PL"))
									{
										int length=a_pl.size();
										for(int ii=0;ii<length;ii++)
										{
											String a_splString= a_pl.get(ii);
											if(a_splString.equals(valuebuf[i]))
											{
												a_pl.set(ii, changeroombuf);
												TextView text = (TextView) changenameview.findViewById(R.id.lightname);
												text.setText(newnamestringg);
												break;
											}
										}
									}
									else if(_buf[1].equals("SPL"))
									{
										// SPL renames are also written into SRE_LIST.
										changeSRE();
										int length = a_spl.size();
										for(int ii=0;ii<length;ii++)
										{
											String a_demString = a_spl.get(ii);
											if(a_demString.equals(valuebuf[i]))
											{
												a_spl.set(ii, changeroombuf);
												TextView text = (TextView) changenameview.findViewById(R.id.lightname);
												text.setText(newnamestringg);
												break;
											}
										}
									}
									else if(_buf[1].equals("TG"))
									{
										int length=a_demminglight.size();
										for(int ii=0;ii<length;ii++)
										{
											String a_plString=a_demminglight.get(ii);
											if(a_plString.equals(valuebuf[i]))
											{
												a_demminglight.set(ii, changeroombuf);
												TextView dimming_text = (TextView) changenameview.findViewById(R.id.dimminglight_name);
												dimming_text.setText(newnamestringg);
												break;
											}
										}
									}
									Toast.makeText(PD_Activity.this, getResources().getString(R.string.Theoperationsuccessful), Toast.LENGTH_SHORT).show();
									break;
								}
							}
						}
						else
						{
							Toast.makeText(PD_Activity.this, getResources().getString(R.string.Theoperationfailure), Toast.LENGTH_SHORT).show();
						}
					}
					else
					{
						Toast.makeText(PD_Activity.this, getResources().getString((R.string.Theoperationfailure)), 3000).show();
					}
				}
				else if(code.equals("3"))
				{
					SystemValue.SHOWRELAND(this, msg);
				}
			}
		}
	}

	/**
	 * Removes the first SRE_LIST entry whose field 1 is the deleted SPL id and whose field 2 is
	 * the current host. The break right after remove keeps the index loop from running past the
	 * shortened list.
	 */
	private void DELDRE()
	{
		int size = SystemValue.DATA.SRE_LIST.size();
		for(int i=0;i<size;i++)
		{
			String[] data = SystemValue.DATA.SRE_LIST.get(i).split(",");
			if(data[1].equals(delsreid)&&data[2].equals(SystemValue.HOST_ID))
			{
				SystemValue.DATA.SRE_LIST.remove(i);
				    break;
			}
		}
	}
	/**
	 * Replaces the first SRE_LIST entry whose fields 1 and 2 (device id and host) equal those of
	 * changeroombuf with the renamed entry.
	 */
	private void changeSRE(){
		String[] newdatabuf =changeroombuf.split(",");
		int size = SystemValue.DATA.SRE_LIST.size();
		MyLog.d("changeroombuf",changeroombuf);
		for(int i=0;i<size;i++)
		{
			MyLog.d("SystemValue.DATA.SRE_LIST.get(i)",SystemValue.DATA.SRE_LIST.get(i));
			String[] data = SystemValue.DATA.SRE_LIST.get(i).split(",");

			if(newdatabuf[1].equals(data[1])&&newdatabuf[2].equals(data[2]))
			{
				SystemValue.DATA.SRE_LIST.set(i, changeroombuf);
				break;
			}
		}
	}
	/**
	 * Stores each ";"-separated state into DEVICESTATE under "type,id". The value is field 4, or
	 * "0" when the entry has fewer than five fields, and entries with fewer than two fields are
	 * skipped. For example, "SPL,5,h,r,1" stores "1" under "SPL,5", and "PL,2" stores "0".
	 */
	private void getDeviceState(String state) {
				if(state.length()!=0){
					String value="";
					String[] buf=state.split("\\;");
					for(int i=0;i<buf.length;i++)
					{
						String[] a_device=buf[i].split("\\,");
						if(a_device.length>=2)
						{
							String key=a_device[0]+","+a_device[1];
							if(a_device.length<5){
								value="0";
							}else {
								value=a_device[4];
							}
							if(SystemValue.DATA.DEVICESTATE.get(key)!=null)
							{
								SystemValue.DATA.DEVICESTATE.remove(key);
								SystemValue.DATA.DEVICESTATE.put(key, value);
							}
							else 
							{
								SystemValue.DATA.DEVICESTATE.put(key, value);
							}
						}
					}
				}
			}          
	/**
	 * Returns the text between successive pairs of the delimiter, joined with ";". Splitting on s
	 * puts the enclosed parts at odd indexes, which the loop walks in steps of two: p"x"q"y"
	 * splits into p, x, q, y and yields "x;y". Input without the delimiter, or with fewer than two
	 * pieces, gives an empty result.
	 */
	private String getdatabase(String buf,String s) {
		String data="";
		String[] databuf1;
		if(buf.indexOf(s)==-1)
		{
			data="";
		}
		else
		{
			databuf1=buf.split(s);
			if(databuf1.length<2)
			{
				data="";
			}
			else
			{
				for(int i=0;i<=databuf1.length-2;i=i+2)
				{
					if(i<databuf1.length-2)
					{
						data=data+databuf1[i+1]+";";
					}
					else
					{
						data=data+databuf1[i+1];
					}
				}
			}
		}
		return data;
	}
	/**
	 * Handles push JSON that has hostid and message fields. Only pushes for the current host whose
	 * message has at least four fields, with SPL at field 1, are used. The row whose id equals
	 * field 2 is repainted from field 3 (1 on, 0 off, 2 error), and DEVICESTATE is updated so
	 * later getView calls agree; for example, "x,SPL,5,1" marks device 5 as on.
	 */
	@Override
	public void PushclassInterface(String buf) {
		if(buf!=null)
		{
			MyLog.d("buf","="+buf);
			MyLog.i("key", "push:"+buf);
			String hostid,message;
			JSONObject customJson;
			if(buf.indexOf("{")==0)
			{
				try {
					customJson = new JSONObject(buf);

					message=customJson.getString("message");
					hostid=customJson.getString("hostid");
						}
						catch(JSONException e){
							hostid="";
							message="";
						}
						MyLog.d("hostid  SystemValue.HOST_ID  message",hostid+"  "+SystemValue.HOST_ID+" "+message);
						if(hostid.equals(SystemValue.HOST_ID))
						{
							String[] str=message.split("\\,");
							if(str.length>=4&&str[1].equals("SPL"))
							{
								for(int i=0;i<a_spl.size();i++)
								{
									if(a_spl.get(i).split("\\,")[1].equals(str[2]))
									{
										if("1".equals(str[3]))
										{
											Drawable drawable=getResources().getDrawable(R.drawable.nortavel_lightstate_on);
											drawable.setBounds(0, 0, drawable_w/2, drawable_w/2);
											if(lightstate[i]!=null)
												lightstate[i].setCompoundDrawables(null, null, null, drawable);
										}
										else if("0".equals(str[3]))
										{
											Drawable drawable=getResources().getDrawable(R.drawable.nortavel_lightstate_off);
											drawable.setBounds(0, 0, drawable_w/2, drawable_w/2);
											if(lightstate[i]!=null)
												lightstate[i].setCompoundDrawables(null, null, null, drawable);
										}
										else if("2".equals(str[3]))
										{
											Drawable drawable=getResources().getDrawable(R.drawable.nortavel_lightstate_error);
											drawable.setBounds(0, 0, drawable_w/2, drawable_w/2);
											if(lightstate[i]!=null)
												lightstate[i].setCompoundDrawables(null, null, null, drawable);
										}
										String key=str[1]+","+str[2];
										SystemValue.DATA.DEVICESTATE.remove(key);
										SystemValue.DATA.DEVICESTATE.put(key, str[3]);
										break;
									}
									
								}
								
							}
						}
					}
				}     

	}
	/**
	 * Adapter for dimmer rows: the name comes from field 4, the on and off buttons are
	 * 4000+row*4+1 and +2, and the level bar is +3 with an ontouch listener.
	 */
	private class demminglight extends BaseAdapter{

		@Override
		public int getCount() {
			return a_demminglight.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position,
				View v,
				ViewGroup group) {
			View view=inflater.inflate(R.layout.dimminglight, null);
			view.setId(position+dimviewid);

			view.setOnLongClickListener(new onlongclicked());
			String[] buf=a_demminglight.get(position).split("\\,");
			TextView dimming_text=(TextView) view.findViewById(R.id.dimminglight_name);
			dimming_text.setText(SystemValue.unicodetostr(buf[4]));
			
			Button dimmingbtn_on=(Button) view.findViewById(R.id.dimminglight_on);
			dimmingbtn_on.setId(position*4+dim_minid+1);
			dimmingbtn_on.setOnClickListener(PD_Activity.this);

			Button dimmingbtn_off=(Button) view.findViewById(R.id.dimminglight_off);
			dimmingbtn_off.setId(position*4+dim_minid+2);
			dimmingbtn_off.setOnClickListener(PD_Activity.this);

			ImageView dimming_image=(ImageView) view.findViewById(R.id.demmingbar);

			// The bar width is read again each time a row is drawn, so the shared
			// dimmingview_length comes from the last row drawn.
			Bitmap image = ((BitmapDrawable)dimming_image.getDrawable()).getBitmap();
			dimmingview_length=image.getWidth()-100;
			dimming_image.setId(position*4+dim_minid+3);
			dimming_image.setOnTouchListener(new ontouch());


			return view;
		}

	}

	/**
	 * On touch down, the bar is split into seven equal steps, and the step under the finger plus 2
	 * is sent as the TG level. For example, an 800-pixel bitmap gives 700, so steps are 100 wide
	 * and x=350 sends 5. Returning false leaves the event unconsumed.
	 */
	private class ontouch implements View.OnTouchListener{

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				int onelength=(int) (dimmingview_length/7);
				MyLog.d("dimmingview_length", dimmingview_length+"");
				MyLog.d("onelength", onelength+"");
				int code = (int)(event.getX()/onelength)+2;
				
				MyLog.d("event.getX()", event.getX()+"");
                MyLog.d("code", code+"");
				if(v.getId()<=dim_maxid&&v.getId()>=dim_minid)
				{
					String[] buf=a_demminglight.get((v.getId()-dim_minid)/4).split("\\,");
					MyLog.d("a_demminglight*************", a_demminglight.get((v.getId()-dim_minid)/4));
					http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID, SystemValue.data("CONTROL", "TG", buf[1], ""+code), SystemValue.GetType, SystemValue.NORMOLTIMEOUT, PD_Activity.this));
					Toast.makeText(PD_Activity.this, getResources().getString(R.string.Doingpleasewait), 500).show();
				}

				break;
			}

			return false;
		}


	}

	/**
	 * Long-click on any row. Outside configuration mode it only shows a reminder; in configuration
	 * mode it offers Delete or Rename, with the row kind and index taken from the 7000, 8000 and
	 * 9000 id ranges.
	 */
	private class onlongclicked implements View.OnLongClickListener
	{

		@Override
		public boolean onLongClick(final View view) {	
			if(!SystemValue.allowconfig)
			{
				new AlertDialog.Builder(PD_Activity.this).setTitle(getResources().getString(R.string.Reminder))
				.setMessage(getResources().getString(R.string.PleaseOpenConfigurationMode))
				.setNegativeButton(getResources().getString(R.string.Cancel), null)
				.setPositiveButton(getResources().getString(R.string.OK), null).create().show();
			}
			else
			{
				new AlertDialog.Builder(PD_Activity.this).setTitle(getResources().getString(R.string.Reminder))
				.setMessage(getResources().getString(R.string.Chooseyouroperating)).setPositiveButton(getResources().getString(R.string.Delete), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						// The progress dialog stays up until the DEL reply, which dismisses it.
						dialog.show();
						int id=view.getId();
						if(id>=plviewid&&id<splviewid)
						{
							deldata=a_pl.get(id-plviewid);
							String[] buf=deldata.split("\\,");
							deletposition=id-plviewid;
							http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID, SystemValue.data("DEL", "PL", buf[1]), SystemValue.GetType, SystemValue.NORMOLTIMEOUT, PD_Activity.this));

						}
						else if(id>=splviewid&&id<dimviewid)
						{
							deldata=a_spl.get(id-splviewid);
							String[] buf=deldata.split("\\,");
							delsreid = buf[1];
							// The offsets of 100 and 200 let the DEL reply tell SPL and dimmer
							// rows apart from PL rows.
							deletposition=(id-splviewid)+100;
							http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID, SystemValue.data("DEL", "SPL", buf[1]), SystemValue.GetType, SystemValue.NORMOLTIMEOUT, PD_Activity.this));
						}
						else if(id>=dimviewid)
						{
							deldata=a_demminglight.get(id-dimviewid);
							String[] buf=deldata.split("\\,");
							deletposition=(id-dimviewid)+200;
							http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID, SystemValue.data("DEL", "TG", buf[1]), SystemValue.GetType, SystemValue.NORMOLTIMEOUT, PD_Activity.this));
						}

					}
				}).setNegativeButton(getResources().getString(R.string.ReName), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						int id=view.getId();
						// Kept so the ADD reply can write the new name into this row.
						changenameview = view;
						String changedataString="";
						if(id>=plviewid&&id<splviewid)
						{
							deldata=a_pl.get(id-plviewid);
							String[] buf=deldata.split("\\,");
							changedataString = deldata;

						}
						else if(id>=splviewid&&id<dimviewid)
						{
							deldata=a_spl.get(id-splviewid);
							String[] buf = deldata.split("\\,");
							changedataString = deldata;
						}
						else if(id>=dimviewid)
						{
							deldata=a_demminglight.get(id-dimviewid);
							String[] buf = deldata.split("\\,");
							changedataString = deldata;
						}
						// The name dialog receives the row's full entry, which changename splits
						// to build its ADD request.
						Add_315device add = new Add_315device(PD_Activity.this, PD_Activity.this,getResources().getString(R.string.PleaseEntertheNameofDevice),changedataString,"PD_Activity");
						add.setCanceledOnTouchOutside(false);
						add.show();


					}
				}).create().show();
			}
			return false;
		}

	}

	/**
	 * Camera button. With no camera running, it asks whether to add one and opens the chooser.
	 * With a camera running, it asks whether to close it: the EZ playback is stopped if one
	 * exists, otherwise the native stream, the surface is restored, "1" is written under "pd", and
	 * this screen's entries are removed from the camera map file so the next start finds none.
	 */
	private class addcamerabtn implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			if(cameraexit==false)
			{
				new AlertDialog.Builder(PD_Activity.this).setTitle
						(getResources().getString(R.string.Reminder))
						.setMessage(getResources().getString(R.string.Doyouwanttoaddacamera))
						.setNegativeButton(getResources().getString(R.string.Cancel), null)
						.setPositiveButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								SystemValue.cameracamera=true;
								chosecamera();
							}
						}).create().show();
			}
			else if(cameraexit==true)
			{
				new AlertDialog.Builder(PD_Activity.this).setTitle
						(getResources().getString(R.string.Reminder))
						.setMessage(getResources().getString(R.string.Doyouwanttoclosethecamera))
						.setNegativeButton(getResources().getString(R.string.Cancel), null)
						.setPositiveButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if(ezPlayView!=null)
								{
									ezPlayView.stopRealPlay();
									fl.setVisibility(View.GONE);
									backsuface.getBackground().setAlpha(255);
									backsuface.setVisibility(View.VISIBLE);
									cameraexit=false;


									new lenoven();
									lenoven.intoData(PD_Activity.this, "pd","1");
									SystemValue.cameracamera=false;
									deletcamerafile("PL");
								}
								else
								{
									NativeCaller.StopPPPPLivestream(cammer_id);
									NativeCaller.StopPPPP(cammer_id);
									fl.setVisibility(View.GONE);
									backsuface.getBackground().setAlpha(255);
									backsuface.setVisibility(View.VISIBLE);
									cameraexit=false;


									new lenoven();
									lenoven.intoData(PD_Activity.this, "pd","1");
									SystemValue.cameracamera=false;
									deletcamerafile("PL");
								}
							}
						}).create().show();
			}
		}
	}

	/**
	 * Rewrites the camera map file without the entries whose first two fields are the chosen
	 * surface id and this room; the file name gets the host id as a prefix when one is set. For
	 * example, with id 7 and room r1, "7,r1,a;8,r1,b;" becomes "8,r1,b;".
	 */
	private void deletcamerafile(String ptype){
		String _id="";
		FileUtil file;
		if(SystemValue.HOST_ID!=null)
		{
			file=new FileUtil("nortavel",SystemValue.HOST_ID+"cammer_map.txt");
		}
		else
		{
			 file = new FileUtil("nortavel", "cammer_map.txt");
		}
		
		if(ptype.equals("PL"))
		{
			_id=SystemValue.PDCAMERAID;
		}
		else if(ptype.equals("PW"))
		{
			_id=SystemValue.PWCAMERAID;
		}
		else if(ptype.equals("PP"))
		{
			_id=SystemValue.PPCAMERAID;
		}
              String[] buf=file.readGeneralFile().split(";");
              String data="";
              for(int i=0;i<buf.length;i++)
              {
              	if(!buf[i].equals((""))&&(!((buf[i].split("\\,"))[0].equals(_id)&&(buf[i].split("\\,")[1].equals(roomid))))) 
              	{
              		data=data+buf[i]+";";
              	}
              }
              file.writeGeneralFile(data,false);
		
	}

	/**
	 * Collects this room's CAMERA and CAMERAEZ devices, found through the FLOOR entries whose
	 * fields 1 and 2 are this room and host, and passes them to Choosecammer. Each becomes
	 * "surfaceId,roomid,d4,d5,d6,d7;" from device fields 4 to 7, the layout startcammer reads,
	 * with user at 3, id at 4 and password at 5.
	 */
	private void chosecamera(){
		String _s="";
		String[] roombuf=SystemValue.DATA.FLOOR.get("FLOOR").split("\\;");
		for(int i=0;i<roombuf.length;i++)
		{
			String[] a_room=roombuf[i].split("\\,");
			if(a_room[1].equals(roomid)&&a_room[2].equals(SystemValue.HOST_ID))
			{
				String[] devicebuf=SystemValue.DATA.DEVICE.get("ROOM:"+a_room[1]+SystemValue.HOST_ID).split("\\;");
				for(int j=0;j<devicebuf.length;j++)
				{
					String[] a_device=devicebuf[j].split("\\,");
					if(a_device[0].equals("CAMERA")||a_device[0].equals("CAMERAEZ"))
					{
						_s=_s+String.valueOf(backsuface.getId())+","+roomid+","+a_device[4]+","+a_device[5]+","+a_device[6]+","+a_device[7]+";";
					}
				}
			}
		}
		Choosecammer cho=new Choosecammer("PD_Activity", PD_Activity.this,_s,String.valueOf(backsuface.getId()),roomid);

		cho.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 1 from a child closes this screen as well.
		if(resultCode==1)
		{
			finish();
		}
	}

	/**
	 * Requests one page of stored device states; the READ reply requests the next page.
	 */
	private void getstade(int page)
	{
		http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID, SystemValue.data("READ", "STATEBASE",""+page), SystemValue.GetType,SystemValue.NORMOLTIMEOUT, PD_Activity.this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Umeng session tracking, paired with onPause.
		MobclickAgent.onResume(PD_Activity.this);
		SystemValue.Changelanuage(PD_Activity.this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pushes, dialogs and both kinds of camera are stopped, so nothing keeps streaming after
		// the screen closes.
		NortavelIntentService.clearPushInterface(this);
		if(pd!=null)
		{
			pd.dismiss();
		}
		if(pg!=null)
		{
			pg.dismiss();
		}
		if(ezPlayView!=null)
		{
			ezPlayView.stopRealPlay();
		}
		NativeCaller.StopPPPPLivestream(cammer_id);
		NativeCaller.StopPPPP(cammer_id);
	}

	@Override
	public void onBackPressed() {
		NativeCaller.StopPPPPLivestream(cammer_id);
		NativeCaller.StopPPPP(cammer_id);
		// The "finish" broadcast and show.onDestroy close the native video view, as on the
		// double-tap path.
		Intent intent = new Intent("finish");
		sendBroadcast(intent);
		if(show!=null)
		{
			show.onDestroy();
		}
		finish();
	}


	/**
	 * Shows the native video in the frame: it dismisses the progress dialogs, hides the surface
	 * and starts showCammer with the stored user and id.
	 */
	public void showcammer(){
		if(pd!=null){
			pd.dismiss();
		}
		if(pg!=null){
			pg.dismiss();
		}
		fl.setVisibility(View.VISIBLE);
		show=new showCammer(fl,this);
		backsuface.setVisibility(View.GONE);
		show.showvidio(cammer_user, cammer_id);
	}

	private showCammer show;
	private class onDoubleClick implements View.OnClickListener
	{
		@Override
		public void onClick(View view)
		{
			// A second tap within 500 ms counts as a double click. A delayed task resets the count
			// after 500 ms so that a lone tap expires.
			mcount++;
			if(mcount == 1)
			{
				mfirClick = System.currentTimeMillis();
				final long start = mfirClick;
				view.postDelayed(new Runnable(){
					public void run()

					{
						if(mfirClick == start)
						{
							mcount = 0;
							mfirClick = 0L;
						}

					}
				}, 500);
			}
			else
			{
				msecClick = System.currentTimeMillis();
				if(msecClick - mfirClick < 500)
				{
					// A double tap reconnects the native camera. The old stream and video view are
					// torn down, the room is saved in PD_roomid, and Connect_velribex connects
					// again with the same login. The tap state is then reset so a third tap starts
					// a new count.
					pg = new ProgressDialog(PD_Activity.this);
					pg.setMessage(getResources().getString(R.string.Processing));
					pg.show();




						NativeCaller.StopPPPPLivestream(cammer_id);
						NativeCaller.StopPPPP(cammer_id);
						if(show!=null)
						{
							Intent intent = new Intent("finish");
							sendBroadcast(intent);
							show.onDestroy();
						}
						PD_roomid = roomid;
							Connect_velribex connectipcamer = new Connect_velribex(PD_Activity.this,false,"PD_Activity",PD_Activity.this);
							connectipcamer.connect(cammer_user,cammer_id,cammer_password);
						mcount = 0;
						mfirClick = 0L;
						msecClick = 0L;

				}
			}
		}

	}

	@Override
	protected void onPause() {


		super.onPause();
		MobclickAgent.onPause(PD_Activity.this);
	}

}
