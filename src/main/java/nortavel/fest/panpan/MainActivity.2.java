package nortavel.fest.panpan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.cn.vellenia.Add_315device;
import com.nortavel.fest.download.DownLoadFileTask;
import com.nortavel.fest.download.progress_view;
import com.nortavel.fest.nortavel.Getui.NortavelIntentService;
import com.milenor.nortavel.photo.GalleryFlow;
import com.milenor.nortavel.photo.PhotoUtil;
import java.util.ArrayList;
import java.util.List;
import vstc2.nativecaller.MyLog;

/*
 * This section of the MainActivity class covers view setup,
 * the request helpers that talk to the host, and device registration.
 * Members used here but declared in other parts of the class:
 *   public void addpddmiss()
 *   private class LongclickListener implements View.OnLongClickListener
 */
public class MainActivity extends Activity implements 
View.OnClickListener, RcvNetData.RcvNetDataclass,NortavelIntentService.Pushclass ,DownLoadFileTask.DownLoadclass {	

	public static int screenHeight;
	public static int screenWidth;
	private GalleryFlow galleryFlow;



	private ProgressDialog adddevicepd;

	private LinearLayout main_LinearLayout;

	private RelativeLayout download_relativelayout;

	private ProgressDialog hongwai_pd;
	private LinearLayout top_linearlayout;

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
	private String delbuf;
	private String roombuf;
	private StepAction ReadStep;
	private SharedPreferences childusershare;
	private RelativeLayout relative;
	RelativeLayout RelativeLayoutbuf;
	private String ADDSmartType;
	private List<String> childuserlist=new ArrayList<String>();
	private int childcount=0;
	private int smartindex;
	private String roomID;
	private String id="0";
	private int ReadDatabaseCount;
	private RcvNetData http;
	private ImageView MainimageView1;
	private progress_view download_progress;

	private String p_IRQid="";

	/**
	 * Steps of the initial read from the host, listed in the order they are declared. ReadStep
	 * holds the current one.
	 */
	private enum StepAction 
	{ 
		Login,
		Wait,
		ReadMAXID,
		ReadInfor,
		ReadDatabaseStep,
		ReadSCENEBASEStep,
		ReadStateStep,
		ReadBINDStep,
		ReadOver
	}



	/**
	 * Binds the views and sizes them from the screen metrics, and loads the sub-user list for the
	 * current host.
	 */
	public void findView(){	
		// The preferences file name includes HOST_ID_main, so each host keeps its own sub-user
		// list.
		childusershare=getSharedPreferences(SystemValue.CHILDUSER+SystemValue.HOST_ID_main, Context.MODE_PRIVATE);
		String childuser=childusershare.getString(SystemValue.CHILDUSER, "");
		if(!childuser.equals("")){
			// Stored as ";"-separated names, and empty segments are skipped. For example, "a;;b;"
			// gives two entries and childcount 2. childcount is left unchanged when nothing is
			// stored.
			String [] buf=childuser.split(";");
			for (int i = 0; i <buf.length; i++) {
				if (!buf[i].equals("")) {
					childuserlist.add(buf[i]);
				}
			}
			childcount=childuserlist.size();       
		}	
		MainimageView1=(ImageView)findViewById(R.id.MainimageView1);	

		MainimageView1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent =new Intent(MainActivity.this,ReviseHostinforActivity.class);
				// The activity is pushed onto the shared stack before the next one starts.
				SystemValue.ActivityStack.add(MainActivity.this);
				startActivity(intent);
			}
		});

		MainimageView1.setImageBitmap(PhotoUtil.setbackground(MainActivity.this,R.drawable.panpan,1).getBitmap());

		screenWidth = getResources().getDisplayMetrics().widthPixels;
		screenHeight = getResources().getDisplayMetrics().heightPixels;

		adddevicepd=new ProgressDialog(MainActivity.this);
		adddevicepd.setMessage(getResources().getString(R.string.Processing));
		adddevicepd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		adddevicepd.setCanceledOnTouchOutside(false);

		download_relativelayout=(RelativeLayout)findViewById(R.id.download_relativelayout);

		main_LinearLayout=(LinearLayout)findViewById(R.id.main_LinearLayout);

		download_progress = (progress_view) findViewById(R.id.circleProgressBar );

		// Heights follow the screen width. On a 1080-pixel-wide screen the download area is 360
		// high and the progress view is 216 high.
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

		// One third of the screen height, for example 640 on a 1920-pixel-tall screen.
		top_linearlayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenHeight/3));

		// All twelve grid buttons share this activity's click handler, and each gets its own
		// long-click listener.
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

		// Cleared each time the views are bound.
		SystemValue.INSCREENBIND=false;

	}

	private void ReadMAXID(){
		http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID,SystemValue.data("READ","MAXID", "1"),
				SystemValue.GetType,SystemValue.NORMOLTIMEOUT, MainActivity.this));
	}

	private void ReadInfor() {
		http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID,SystemValue.data("READ","INF_HOST"),
				SystemValue.GetType, SystemValue.NORMOLTIMEOUT, MainActivity.this));

	}

	/**
	 * ReadDatabaseCount is sent as the index for this read and the three read steps that follow.
	 */
	private void ReadDatabaseStep(){
		http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID,SystemValue.data("READ","DATABASE",ReadDatabaseCount+""), SystemValue.GetType,SystemValue.NORMOLTIMEOUT, MainActivity.this));
	}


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
	 * Sets the step to ReadMAXID even when no host id is known. In that case no request is sent.
	 */
	private void GetDatabase(){
		ReadStep=StepAction.ReadMAXID;
		MyLog.d("执行GetDatabase*******", "GetDatabase");
		if(!SystemValue.HOST_ID.equals("")){
			ReadMAXID();
		}
	}

	public void clear_irda(String type,String id){
		http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID,SystemValue.data("RST",type,id),
				SystemValue.GetType,SystemValue.NORMOLTIMEOUT, MainActivity.this));
	}

	public void DelDevice(String type,String id){
		http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID,SystemValue.data("DEL",type,id),
				SystemValue.GetType,SystemValue.NORMOLTIMEOUT, MainActivity.this));
		// Holds the type and id of the last delete, for example "PL,5".
		delbuf=type+","+id;
	}

	public void addsmartlight(int index){
		http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID,SystemValue.data("REGISTER","M_SPL",index+""),
				SystemValue.GetType,SystemValue.NORMOLTIMEOUT, MainActivity.this));
		// The spinner is shown after the request is sent. It cannot be dismissed by touching
		// outside it.
		adddevicepd.show();
	}

	/**
	 * "PP" opens a naming dialog instead of sending anything, and "SPP" registers directly. Any
	 * other value does nothing.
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
	 * Builds and sends the ADD request for the device kind named by the first comma field of TYPE,
	 * then keeps the matching record in roombuf. TYPE is split on commas: "kt" and "tv" types also
	 * read the second field, so they need at least two parts, as in "kt,1".
	 */
	public void add315device(String name,String TYPE){
		String TYPEbuf[]=TYPE.split("\\,");
		// MAXID goes up on every call, before the type is checked. This includes calls that match
		// no branch, that return early, or that stop at the infrared repeater dialog.
		SystemValue.MAXID+=1;
		if(TYPEbuf[0].equals("pt")){

			http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID,SystemValue.data("ADD","PL",SystemValue.MAXID+"","1",roomID,SystemValue.strtounicode(name)),
					SystemValue.GetType,SystemValue.NORMOLTIMEOUT, MainActivity.this));
			// roombuf orders its fields differently from the request: HOST_ID is inserted and the
			// "1" is dropped. With MAXID 7, the request carries ADD,PL,7,1,roomID,name while
			// roombuf holds PL,7,HOST_ID,roomID,name.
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
			// ADDSmartType must have at least three comma fields, because the third field is sent.
			// Its first field must match the kind registered earlier, or nothing is sent.
			String buf[]=ADDSmartType.split("\\,");
			if(!buf[0].equals("M_SPL")) return;
			http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID,SystemValue.data("ADD","SPL",SystemValue.MAXID+"","1",roomID,buf[2],smartindex+"",SystemValue.strtounicode(name)),
					SystemValue.GetType,SystemValue.NORMOLTIMEOUT, MainActivity.this));	
			adddevicepd.show();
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
			int hongwai=0;
			// The infrared count per host is stored as text. A value that is not numeric makes
			// Integer.valueOf throw.
			String hongwaistring=SystemValue.hongwaigeshumap.get(SystemValue.HOST_ID);
			if(hongwaistring!=null){
				hongwai=Integer.valueOf(hongwaistring);
			} 
			// When more than 4 are counted on a YIR host containing V20 and the second type field
			// is "1", only a reminder is shown. No request is sent and roombuf keeps its previous
			// value.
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
	 * Registers an infrared repeater unless its id is already listed. p_IRQid is set even when the
	 * duplicate check returns early.
	 */
	public void reg_irq(String id){	
		p_IRQid=id;
		boolean _flag=false;
		if(SystemValue.DATA.M_IRDA_all.get("a_irda")!=null){
			MyLog.d("已有的转发器", SystemValue.DATA.M_IRDA_all.get("a_irda"));
			// Entries are separated by ";" and fields by ",". Each non-empty entry needs at least
			// three fields, because the third one is compared with id.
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
			// Like the ADD records, this record puts HOST_ID after the device id and drops the "1"
			// that the request carries.
			roombuf=SystemValue.data("M_IRDA",SystemValue.MAXID+"",id,SystemValue.HOST_ID,roomID);	
		}
	}
	
}
