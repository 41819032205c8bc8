/*
 * Builds a dialog for composing a scene: a list of tappable actions drawn from the shared tables
 * in SystemValue.DATA (room devices, a cloud socket, scene messages and bound wireless devices).
 * Each tap adds a comma-separated record to action_list and a label to the red summary text.
 * onCreate and onClick agree on which entry is which only through the encoded view ids. Confirming
 * hands the list, the summary and the trimmed name to Scene_activity.setOrder. AC and TV entries
 * instead leave for TV_activity through the host activity, and the static fields carry the draft
 * until a new dialog restores it in onCreate.
 */
package com.cn.vellenia;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import nortavel.fest.panpan.R;
import nortavel.fest.panpan.Scene_activity;
import nortavel.fest.panpan.SystemValue;
import nortavel.fest.panpan.TV_activity;

import java.util.ArrayList;
import java.util.List;

import vstc2.nativecaller.MyLog;

public class ADD_action extends Dialog implements View.OnClickListener{

	/**
	 * These three statics outlive the dialog. They hold the actions picked so far, the summary
	 * text and the typed scene name across a dismiss to TV_activity and back, and onCreate
	 * restores them. Every exit path (sure, exit, back, cancel) resets them. A new way out must
	 * reset them too, or the next dialog starts with the old actions.
	 */
	public static List<String> action_list = new ArrayList<String>();
	public static String result_show = "";
	public static String screen_name = "";
	private Button sure, exit;
	private EditText name;
	private TextView delaytext;
	/**
	 * Running summary of the chosen actions. onClick reads it back as the start of each new
	 * summary, and its text is what sure checks and passes to setOrder as the description.
	 */
	private TextView actionname;

	private Context context;
	/**
	 * Passed unchanged as the last argument of setOrder.
	 */
	String order = "";
	/**
	 * Container that onCreate fills with one TextView per selectable action, each wired to this
	 * dialog's onClick.
	 */
	private LinearLayout actions;
	/**
	 * Host activity: it receives the finished scene through setOrder and launches TV_activity for
	 * AC and TV entries.
	 */
	private Scene_activity main;

	/**
	 * context is used to build every view and toast; main is kept for the two calls back into the
	 * host activity.
	 */
	public ADD_action(Context context, Scene_activity main) {
		super(context);
		this.context = context;
		this.main = main;
	}

	@SuppressWarnings("null")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.add_action);

		setTitle(context.getResources().getString(R.string.SituationModes));

		delaytext = (TextView) findViewById(R.id.delaytext);
		delaytext.setTextColor(Color.BLACK);
		delaytext.setTextSize(20);
		delaytext.setOnClickListener(this);
		
		sure = (Button) findViewById(R.id.sure);
		sure.setOnClickListener(this);
		
		exit = (Button) findViewById(R.id.exit);
		exit.setOnClickListener(this);

		name = (EditText) findViewById(R.id.action_name);
		// Restores a name typed before a trip to TV_activity. After any reset exit it is the empty
		// string.
		name.setText(screen_name);
		
		actions = (LinearLayout) findViewById(R.id.actions);

		actionname = (TextView) findViewById(R.id.actionname);
		actionname.setText("");
		actionname.setTextSize(12);
		actionname.setTextColor(Color.RED);
		// Overrides the empty text set just above with the summary kept in result_show, so a
		// recreated dialog shows the actions already chosen.
		actionname.setText(result_show);
		
		
		// With no FLOOR record, no device entries are built, but the cloud socket, message and
		// wireless entries below are still added.
		if(SystemValue.DATA.FLOOR.get("FLOOR") != null){
			String[] roombuf = SystemValue.DATA.FLOOR.get("FLOOR").split("\\;");
			for (int i = 0; i < roombuf.length; i++) {
				if (roombuf[i].equals("")) {
					continue;
				}
				// Room record fields: field 1 is joined into the device-table key, and field 3 is
				// the encoded room name shown before "->". A room record whose field 1 is 5 looks
				// up "ROOM:" + "5" + SystemValue.HOST_ID.
				String[] a_room = roombuf[i].split("\\,");

				if (SystemValue.DATA.DEVICE.get("ROOM:" + a_room[1] + SystemValue.HOST_ID) != null) {
					String[] devicebuf = SystemValue.DATA.DEVICE.get("ROOM:" + a_room[1] + SystemValue.HOST_ID).split("\\;");
					MyLog.d("test", "="+ SystemValue.DATA.DEVICE.get("ROOM:"+ a_room[1] + SystemValue.HOST_ID));
					
					// Each ';'-separated device record has its type in field 0 and a numeric id in
					// field 1. parseInt of that id gives the view ids below.
					for (int j = 0; j < devicebuf.length; j++) {
						String[] a_device = devicebuf[j].split("\\,");
						// Which field holds the device label depends on the type. PL, TG, PW and
						// PP use field 4, AC and TV use field 5, and SPL, SPP and SPW use field 6.
						// A record of any other type gets no entry.
						if (a_device[0].equals("PL")) {// 普通灯
							
							TextView open = new TextView(context);
							open.setText(SystemValue.unicodetostr(a_room[3]) + "->"+ SystemValue.unicodetostr(a_device[4]) + ":开");
							open.setTextSize(20);
							open.setTextColor(Color.BLACK);
							open.setOnClickListener(this);
							// Each device gets two entries whose view ids encode the device. Open
							// is id*100 and close is id*100+1, so device 7 gives 700 and 701.
							// onClick gets the device back with getId()/100 and the state with
							// getId()%100, so the two places must change together. The cloud
							// socket, message and wireless entries use the remainders 2 to 6, so
							// an entry's id never matches one of another kind.
							open.setId(Integer.parseInt(a_device[1]) * 100);
							actions.addView(open);
							
							TextView close = new TextView(context);
							close.setText(SystemValue.unicodetostr(a_room[3]) + "->"+ SystemValue.unicodetostr(a_device[4]) + ":关");
							close.setTextSize(20);
							close.setTextColor(Color.BLACK);
							close.setOnClickListener(this);
							close.setId(Integer.parseInt(a_device[1]) * 100 + 1);
							actions.addView(close);
							
						}else if (a_device[0].equals("SPL")) {// 智能灯
							
							TextView open = new TextView(context);
							open.setText(SystemValue.unicodetostr(a_room[3]) + "->"+ SystemValue.unicodetostr(a_device[6]) + ":开");
							open.setTextSize(20);
							open.setTextColor(Color.BLACK);
							open.setOnClickListener(this);
							open.setId(Integer.parseInt(a_device[1]) * 100);
							actions.addView(open);
							
							TextView close = new TextView(context);
							close.setText(SystemValue.unicodetostr(a_room[3]) + "->"+ SystemValue.unicodetostr(a_device[6]) + ":关");
							close.setTextSize(20);
							close.setTextColor(Color.BLACK);
							close.setOnClickListener(this);
							close.setId(Integer.parseInt(a_device[1]) * 100 + 1);
							actions.addView(close);
							
						}else if (a_device[0].equals("SPP")) {// 智能插座
							
							TextView open = new TextView(context);
							open.setText(SystemValue.unicodetostr(a_room[3]) + "->"+ SystemValue.unicodetostr(a_device[6]) + ":开");
							open.setTextSize(20);
							open.setTextColor(Color.BLACK);
							open.setOnClickListener(this);
							open.setId(Integer.parseInt(a_device[1]) * 100);
							actions.addView(open);
							
					
							TextView close = new TextView(context);
							close.setText(SystemValue.unicodetostr(a_room[3]) + "->"+ SystemValue.unicodetostr(a_device[6]) + ":关");
							close.setTextSize(20);
							close.setTextColor(Color.BLACK);
							close.setOnClickListener(this);
							close.setId(Integer.parseInt(a_device[1]) * 100 + 1);
							actions.addView(close);
							
						}else if (a_device[0].equals("AC")) {// 空调
							
							TextView open = new TextView(context);
							open.setText(SystemValue.unicodetostr(a_room[3]) + "->"+ SystemValue.unicodetostr(a_device[5]) + ":开");
							open.setTextSize(20);
							open.setTextColor(Color.BLACK);
							open.setOnClickListener(this);
							open.setId(Integer.parseInt(a_device[1]) * 100);
							actions.addView(open);
							
							TextView close = new TextView(context);
							close.setText(SystemValue.unicodetostr(a_room[3]) + "->"+ SystemValue.unicodetostr(a_device[5]) + ":关");
							close.setTextSize(20);
							close.setTextColor(Color.BLACK);
							close.setOnClickListener(this);
							close.setId(Integer.parseInt(a_device[1]) * 100 + 1);
							actions.addView(close);
							
						}else if (a_device[0].equals("TG")) {// 智能窗帘
							
							TextView open = new TextView(context);
							open.setText(SystemValue.unicodetostr(a_room[3]) + "->"+ SystemValue.unicodetostr(a_device[4]) + ":开");
							open.setTextSize(20);
							open.setTextColor(Color.BLACK);
							open.setOnClickListener(this);
							open.setId(Integer.parseInt(a_device[1]) * 100);
							actions.addView(open);
							
							TextView close = new TextView(context);
							close.setText(SystemValue.unicodetostr(a_room[3]) + "->"+ SystemValue.unicodetostr(a_device[4]) + ":关");
							close.setTextSize(20);
							close.setTextColor(Color.BLACK);
							close.setOnClickListener(this);
							close.setId(Integer.parseInt(a_device[1]) * 100 + 1);
							actions.addView(close);
							
						}else if (a_device[0].equals("TV")) {
							
							TextView open = new TextView(context);
							open.setText(SystemValue.unicodetostr(a_room[3]) + "->"+ SystemValue.unicodetostr(a_device[5]) + ":开");
							open.setTextSize(20);
							open.setTextColor(Color.BLACK);
							open.setOnClickListener(this);
							open.setId(Integer.parseInt(a_device[1]) * 100);
							actions.addView(open);
							
							TextView close = new TextView(context);
							close.setText(SystemValue.unicodetostr(a_room[3]) + "->"+ SystemValue.unicodetostr(a_device[5]) + ":关");
							close.setTextSize(20);
							close.setTextColor(Color.BLACK);
							close.setOnClickListener(this);
							close.setId(Integer.parseInt(a_device[1]) * 100 + 1);
							actions.addView(close);
							
						}else if (a_device[0].equals("PW")) {// 普通开关
							
							TextView open = new TextView(context);
							open.setText(SystemValue.unicodetostr(a_room[3]) + "->"+ SystemValue.unicodetostr(a_device[4]) + ":开");
							open.setTextSize(20);
							open.setTextColor(Color.BLACK);
							open.setOnClickListener(this);
							open.setId(Integer.parseInt(a_device[1]) * 100);
							actions.addView(open);
							
							TextView close = new TextView(context);
							close.setText(SystemValue.unicodetostr(a_room[3]) + "->"+ SystemValue.unicodetostr(a_device[4]) + ":关");
							close.setTextSize(20);
							close.setTextColor(Color.BLACK);
							close.setOnClickListener(this);
							close.setId(Integer.parseInt(a_device[1]) * 100 + 1);
							actions.addView(close);
							
							
						}else if (a_device[0].equals("SPW")) {// 智能开关
							
							TextView open = new TextView(context);
							open.setText(SystemValue.unicodetostr(a_room[3]) + "->"+ SystemValue.unicodetostr(a_device[6]) + ":开");
							open.setTextSize(20);
							open.setTextColor(Color.BLACK);
							open.setOnClickListener(this);
							open.setId(Integer.parseInt(a_device[1]) * 100);
							actions.addView(open);
							
							TextView close = new TextView(context);
							close.setText(SystemValue.unicodetostr(a_room[3]) + "->"+ SystemValue.unicodetostr(a_device[6]) + ":关");
							close.setTextSize(20);
							close.setTextColor(Color.BLACK);
							close.setOnClickListener(this);
							close.setId(Integer.parseInt(a_device[1]) * 100 + 1);
							actions.addView(close);
							
						}else if (a_device[0].equals("PP")) {// 普通插座
							
							TextView open = new TextView(context);
							open.setText(SystemValue.unicodetostr(a_room[3]) + "->"+ SystemValue.unicodetostr(a_device[4]) + ":开");
							open.setTextSize(20);
							open.setTextColor(Color.BLACK);
							open.setOnClickListener(this);
							open.setId(Integer.parseInt(a_device[1]) * 100);
							actions.addView(open);
							
							TextView close = new TextView(context);
							close.setText(SystemValue.unicodetostr(a_room[3]) + "->"+ SystemValue.unicodetostr(a_device[4]) + ":关");
							close.setTextSize(20);
							close.setTextColor(Color.BLACK);
							close.setOnClickListener(this);
							close.setId(Integer.parseInt(a_device[1]) * 100 + 1);
							actions.addView(close);
							
						}
					}
				}
			}
		}
		
		// These two entries are added on every open, but onClick records them only when
		// SystemValue.YJ_type starts with "YCZ".
		TextView openn = new TextView(context);
		openn.setText("云插座:开");
		openn.setTextSize(20);
		openn.setTextColor(Color.BLACK);
		openn.setOnClickListener(this);
		// The cloud socket uses the fixed ids 102 and 103 (open and close), whose remainders no
		// device, message or wireless entry uses.
		openn.setId(102);
		actions.addView(openn);
		
		TextView close = new TextView(context);
		close.setText("云插座:关");
		close.setTextSize(20);
		close.setTextColor(Color.BLACK);
		close.setOnClickListener(this);
		close.setId(103);
		actions.addView(close);
		
		String sms = SystemValue.DATA.SMSMAP.get("smsmap");
		// A missing or empty message table adds no message entries. Each ';'-separated record
		// needs a numeric field 1 and a label in field 2.
		if(sms!=null){
			if(!sms.equals("")){
				String[] buf = sms.split(";");
				for(int j = 0;j<buf.length;j++){
					String[] buff = buf[j].split("\\,");
					
					TextView openw = new TextView(context);
					openw.setText("情景消息"+"->"+SystemValue.unicodetostr(buff[2]));
					openw.setTextSize(20);
					openw.setTextColor(Color.BLACK);
					openw.setOnClickListener(this);
					// Message entries get only an open entry (id*100+4). onClick records one only
					// when field 0 is ARMSMS, and always with state 1.
					openw.setId(Integer.parseInt(buff[1])*100+4);
					actions.addView(openw);
					
				}
			}
		}
			// Wireless entries appear only when both the BIND and WSP tables are non-empty. A WSP
			// record gets a pair of entries for each BIND record whose field 3 equals the WSP
			// record's field 1. If two bind records match one WSP record, two pairs with the same
			// ids are added.
			if(SystemValue.DATA.BIND.size()>0){
			
				 String value =SystemValue.DATA.BIND.get("BIND");
				      MyLog.d("情景绑定信息",value);
				String[] buf_value = value.split(";");
				String value2 = SystemValue.DATA.WSP.get("WSP");
				    MyLog.d("情景无线信息",value2);
				if(SystemValue.DATA.WSP.size()>0){
					String[] buf2_value = value2.split(";");
					for(int i = 0 ;i<buf_value.length;i++){
						if(buf_value[i].equals("")){
							continue;
						}
						for(int j = 0  ;j<buf2_value.length;j++){
							if(buf2_value[j].equals("")){
								continue;
							}
							String[] buf2_value2 = buf2_value[j].split("\\,");
							if(buf_value[i].split("\\,")[3].equals(buf2_value2[1])){
								TextView open = new TextView(context);
								// Timer records keep their label in field 2, and every other
								// wireless type keeps it in field 5.
								if(buf2_value2[0].equals("TIMER")){
									open.setText(SystemValue.unicodetostr(buf2_value2[2])+":开");
								}else{
									open.setText(SystemValue.unicodetostr(buf2_value2[5])+":开");
								}
								
								open.setTextSize(20);
								open.setTextColor(Color.BLACK);
								open.setOnClickListener(this);
								// Open uses remainder 5 and close uses remainder 6 on the WSP
								// record's field 1. For wireless id 12 this gives 1205 and 1206,
								// which the wireless branch of onClick decodes.
								open.setId(Integer.parseInt(buf2_value2[1])*100+5);
								actions.addView(open);
								
								TextView close2 = new TextView(context);
								if(buf2_value2[0].equals("TIMER")){
									close2.setText(SystemValue.unicodetostr(buf2_value2[2])+":关");
								}else{
									close2.setText(SystemValue.unicodetostr(buf2_value2[5])+":关");
								}
								
								close2.setTextSize(20);
								close2.setTextColor(Color.BLACK);
								close2.setOnClickListener(this);
								close2.setId(Integer.parseInt(buf2_value2[1])*100+6);
								actions.addView(close2);
							}
						}
					}
				}
			}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}


	/**
	 * One listener serves every view. The delay, sure and exit ids are handled and returned early.
	 * Any other id is treated as an action entry: it is checked against each table in turn, and
	 * the summary text grows for every match.
	 */
	@Override
	public void onClick(final View v) {
		String text = "";
		if(v.getId() == R.id.delaytext){
			// Asks for a delay in seconds and appends it as its own step, so the delay lands
			// between whichever actions come before and after it in action_list.
			final AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle("设置延时");
			
			final EditText pwd = new EditText(context);
			pwd.setHint("请输入秒时间值");
			builder.setView(pwd);
			// The positive button has an empty handler, so choosing it only closes the prompt. The
			// recording logic is on the negative button.
			builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							
						}
			});
			builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Accepts one to four digits after trimming. "30" adds "DELAY,30" and
							// "0030" is kept as typed, while "", "12345" or "-5" only show the
							// toast.
							String regex="[0-9]{1,4}";
							if(pwd.getText().toString().trim().matches(regex)){
								// result_show is not updated here. The next entry tap copies the
								// whole shown summary, delay included, into it.
								String str = (String) actionname.getText();
								str += "延时："+pwd.getText().toString().trim()+"秒......";
								actionname.setText(str);
								action_list.add("DELAY,"+pwd.getText().toString().trim());
							}else{
								Toast.makeText(context, "设置失败，时间值：0-9999秒", Toast.LENGTH_SHORT).show();
							}
						}
			});
			AlertDialog dialog = builder.create();

			// A tap outside no longer closes the delay prompt; only its buttons or the back key
			// do.
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
			
			
			return;
		}
		else if (v.getId() == R.id.sure) {
			// 添加情景
			if (name.getText().toString().trim().length() > 0) {
				// 传还一个内容，有情景的名字及id，和情景需要设定延时值的list
				if(!actionname.getText().toString().equals("")){
					// A scene needs a non-blank name and a non-empty summary. The summary is
					// checked rather than action_list, so a TV tap, which records nothing, is not
					// what unlocks this.
					main.setOrder(action_list, (String) actionname.getText(),name.getText().toString().trim(), context, order);
					MyLog.d("actionname.getText()     name.getText().toString().trim()","="+actionname.getText().toString()+"    "+name.getText().toString().trim());
					// Assigning a fresh list, rather than clearing, leaves the list object just
					// passed to setOrder unchanged.
					action_list = new ArrayList<String>();
					result_show = "";
					screen_name = "";
					dismiss();
				}else{
					Toast.makeText(context, "请添加情景！", 2000).show();
				}
				
			} else {
				Toast.makeText(context, "请输入名称", Toast.LENGTH_SHORT).show();
			}
			
			return;
		}else if (v.getId() == R.id.exit) {
			// Discards the draft: the list, summary and name are reset before closing, so the next
			// dialog opens empty.
			action_list = new ArrayList<String>();
			result_show = "";
			screen_name = "";
			dismiss();
			return;
		}else{
			// Starts from the visible summary so each tap appends. For example, "A:开......" plus a
			// tap on B gives "A:开......B:开......".
			text = (String) actionname.getText();
			// Walks the same room and device tables as onCreate to find the device the tapped id
			// encodes, then reads its type and label fields again.
			if(SystemValue.DATA.FLOOR.get("FLOOR") != null){
				String[] roombuf = SystemValue.DATA.FLOOR.get("FLOOR").split(
						"\\;");
				for (int i = 0; i < roombuf.length; i++) {
					
					String[] a_room = roombuf[i].split("\\,");
					MyLog.d("roombuf[i]********289","="+roombuf[i]);
					if (roombuf[i].equals("")) {
						
					}
					else if (SystemValue.DATA.DEVICE.get("ROOM:" + a_room[1] + SystemValue.HOST_ID) != null) {
						String[] devicebuf = SystemValue.DATA.DEVICE.get("ROOM:"+ a_room[1] + SystemValue.HOST_ID).split("\\;");
						for (int j = 0; j < devicebuf.length; j++) {
							MyLog.d("devicebuf[j]******295","="+devicebuf[j]);
							String[] a_device = devicebuf[j].split("\\,");
							// Matches on the decoded device id of a device entry (remainder 0 or
							// 1). A non-numeric field 1 throws NumberFormatException.
							if(v.getId()%100 < 2 && v.getId()/100 == Integer.parseInt(a_device[1])){
								if (a_device[0].equals("PL")) {// 普通灯
									if(v.getId()%100 == 0){

										MyLog.d("****303","="+SystemValue.unicodetostr(a_room[3]));
										MyLog.d("****304","="+SystemValue.unicodetostr(a_device[4]));
										text += SystemValue.unicodetostr(a_room[3])
										+ "->"
										+ SystemValue.unicodetostr(a_device[4])
										+ ":开......";
										// Records type, id and state, for example "PL,7,1" for
										// device 7 open and "PL,7,0" for close.
										action_list.add(a_device[0] + "," + a_device[1]+ ",1");
									}else{
										text += SystemValue.unicodetostr(a_room[3])
										+ "->"
										+ SystemValue.unicodetostr(a_device[4])
										+ ":关......";
										action_list.add(a_device[0] + "," + a_device[1]+ ",0");
									}
									continue;
								}else if (a_device[0].equals("SPL")) {// 智能灯
									if(v.getId()%100 == 0){

										MyLog.d("****318","="+SystemValue.unicodetostr(a_room[3]));
										MyLog.d("****319","="+SystemValue.unicodetostr(a_device[6]));
										text += SystemValue.unicodetostr(a_room[3])
										+ "->"
										+ SystemValue.unicodetostr(a_device[6])
										+ ":开......";
										action_list.add(a_device[0] + "," + a_device[1]+ ",1");
									}else{
										text += SystemValue.unicodetostr(a_room[3])
										+ "->"
										+ SystemValue.unicodetostr(a_device[6])
										+ ":关......";
										action_list.add(a_device[0] + "," + a_device[1]+ ",0");
									}
									
									continue;
								}else if (a_device[0].equals("SPP")) {// 智能插座
									if(v.getId()%100 == 0){

										MyLog.d("****318","="+SystemValue.unicodetostr(a_room[3]));
										MyLog.d("****319","="+SystemValue.unicodetostr(a_device[6]));
										text += SystemValue.unicodetostr(a_room[3])
										+ "->"
										+ SystemValue.unicodetostr(a_device[6])
										+ ":开......";
										action_list.add(a_device[0] + "," + a_device[1]+ ",1");
									}else{
										text += SystemValue.unicodetostr(a_room[3])
										+ "->"
										+ SystemValue.unicodetostr(a_device[6])
										+ ":关......";
										action_list.add(a_device[0] + "," + a_device[1]+ ",0");
									}
								}else if (a_device[0].equals("PW")) {// 普通开关
									
									if(v.getId()%100 == 0){

										MyLog.d("****303","="+SystemValue.unicodetostr(a_room[3]));
										MyLog.d("****304","="+SystemValue.unicodetostr(a_device[4]));
										text += SystemValue.unicodetostr(a_room[3])
										+ "->"
										+ SystemValue.unicodetostr(a_device[4])
										+ ":开......";
										action_list.add(a_device[0] + "," + a_device[1]+ ",1");
									}else{
										text += SystemValue.unicodetostr(a_room[3])
										+ "->"
										+ SystemValue.unicodetostr(a_device[4])
										+ ":关......";
										action_list.add(a_device[0] + "," + a_device[1]+ ",0");
									}
									
									continue;
								}else if (a_device[0].equals("PP")) {// 普通插座
									
									if(v.getId()%100 == 0){

										MyLog.d("****303","="+SystemValue.unicodetostr(a_room[3]));
										MyLog.d("****304","="+SystemValue.unicodetostr(a_device[4]));
										text += SystemValue.unicodetostr(a_room[3])
										+ "->"
										+ SystemValue.unicodetostr(a_device[4])
										+ ":开......";
										action_list.add(a_device[0] + "," + a_device[1]+ ",1");
									}else{
										text += SystemValue.unicodetostr(a_room[3])
										+ "->"
										+ SystemValue.unicodetostr(a_device[4])
										+ ":关......";
										action_list.add(a_device[0] + "," + a_device[1]+ ",0");
									}
									
									continue;
								}else if (a_device[0].equals("TG")) {// 窗帘
									
									if(v.getId()%100 == 0){

										MyLog.d("****303","="+SystemValue.unicodetostr(a_room[3]));
										MyLog.d("****304","="+SystemValue.unicodetostr(a_device[4]));
										text += SystemValue.unicodetostr(a_room[3])
										+ "->"
										+ SystemValue.unicodetostr(a_device[4])
										+ ":开......";
										action_list.add(a_device[0] + "," + a_device[1]+ ",1");
									}else{
										text += SystemValue.unicodetostr(a_room[3])
										+ "->"
										+ SystemValue.unicodetostr(a_device[4])
										+ ":关......";
										action_list.add(a_device[0] + "," + a_device[1]+ ",0");
									}
									
									continue;
								}else if (a_device[0].equals("SPW")) {// 智能开关
									if(v.getId()%100 == 0){

										MyLog.d("****318","="+SystemValue.unicodetostr(a_room[3]));
										MyLog.d("****319","="+SystemValue.unicodetostr(a_device[6]));
										text += SystemValue.unicodetostr(a_room[3])
										+ "->"
										+ SystemValue.unicodetostr(a_device[6])
										+ ":开......";
										action_list.add(a_device[0] + "," + a_device[1]+ ",1");
									}else{
										text += SystemValue.unicodetostr(a_room[3])
										+ "->"
										+ SystemValue.unicodetostr(a_device[6])
										+ ":关......";
										action_list.add(a_device[0] + "," + a_device[1]+ ",0");
									}
									
								}else if (a_device[0].equals("AC")) {// 空调
									if(v.getId()%100 == 0){

										MyLog.d("****318","="+SystemValue.unicodetostr(a_room[3]));
										MyLog.d("****319","="+SystemValue.unicodetostr(a_device[5]));
										text += SystemValue.unicodetostr(a_room[3])
										+ "->"
										+ SystemValue.unicodetostr(a_device[5])
										+ ":开......";
										// Air conditioners record state 10 for open and 11 for
										// close, unlike the 1 and 0 of the other types.
										action_list.add(a_device[0] + "," + a_device[1]+ ",10");
									}else{
										text += SystemValue.unicodetostr(a_room[3])
										+ "->"
										+ SystemValue.unicodetostr(a_device[5])
										+ ":关......";
										action_list.add(a_device[0] + "," + a_device[1]+ ",11");
									}
									// Opens TV_activity through the host activity with request
									// code 100, passing the room name, the raw device record and
									// add_screen=true.
									Intent intent = new Intent(
											context,
											TV_activity.class);
									intent.putExtra("roomname",
											SystemValue.unicodetostr(a_room[3]));
									intent.putExtra("msg", devicebuf[j]);
									intent.putExtra("add_screen", true);
									// The typed name is stored because dismiss below does not
									// reset the statics, so a dialog built after the return can
									// restore it in onCreate.
									screen_name = name.getText().toString();
									main.startActivityForResult(intent, 100);
									// dismiss does not go through the overridden cancel, so the
									// draft survives. The method keeps running afterwards, so the
									// assignment to result_show at the end still captures the
									// summary, including this entry.
									dismiss();
									
								}else if (a_device[0].equals("TV")) {
									
									// TV entries record no action and add no label here. They only
									// open TV_activity with the same extras as the AC branch.
									Intent intent = new Intent(
											context,
											TV_activity.class);
									intent.putExtra("roomname",
											SystemValue.unicodetostr(a_room[3]));
									intent.putExtra("msg", devicebuf[j]);
									intent.putExtra("add_screen", true);
									screen_name = name.getText().toString();
									main.startActivityForResult(intent, 100);
									dismiss();
								}
								
							}
						}
					}
				}
			}
			// Repeats the BIND-to-WSP pairing of onCreate to turn a tapped wireless id back into
			// its bind record.
			if(SystemValue.DATA.BIND.size()>0){
			    String value =SystemValue.DATA.BIND.get("BIND");
			        MyLog.d("获取情景的绑定","="+value);
				String[] buf_value = value.split(";");
				String value2 = SystemValue.DATA.WSP.get("WSP");
				    MyLog.d("获取情景的无线设备","="+value2);
				if(SystemValue.DATA.WSP.size()>0){
					String[] buf2_value = value2.split(";");
					for(int i = 0 ;i<buf_value.length;i++){
						if(buf_value[i].equals("")){
							continue;
						}
						// Bind record fields: field 3 is matched against the WSP id, and fields 0
						// and 1 form the recorded action.
						String[] buf_value2 = buf_value[i].split("\\,");
						for(int j = 0  ;j<buf2_value.length;j++){
							if(buf2_value[j].equals("")){
								continue;
							}
							String[] buf2_value2 = buf2_value[j].split("\\,");
							if(buf_value2[3].equals(buf2_value2[1])){
								// The remainder test comes first, so Integer.valueOf on the WSP id
								// is evaluated only for wireless taps.
								if(v.getId()%100 == 5 && v.getId()/100 == Integer.valueOf(buf2_value2[1])){
									if(buf2_value2[0].equals("WSP")||buf2_value2[0].equals("WSP_2")){
										// A label is appended only for WSP, WSP_2 and TIMER
										// records. Other wireless types still add an action but
										// add no text.
										text += SystemValue.unicodetostr(buf2_value2[5])+":开......";
									}else if(buf2_value2[0].equals("TIMER")){
										text += SystemValue.unicodetostr(buf2_value2[2])+":开......";
									}
									// The record uses the bind record's fields, not the WSP id. A
									// bind record "X,9,..." tapped open adds "X,9,1", and a close
									// tap (remainder 6) adds "X,9,0".
									action_list.add(buf_value2[0] + "," + buf_value2[1]+ ",1");
								}else if(v.getId()%100 == 6 && v.getId()/100 == Integer.valueOf(buf2_value2[1])){
									if(buf2_value2[0].equals("WSP")||buf2_value2[0].equals("WSP_2")){
										text += SystemValue.unicodetostr(buf2_value2[5])+":关......";
									}else if(buf2_value2[0].equals("TIMER")){
										text += SystemValue.unicodetostr(buf2_value2[2])+":关......";
									}
									action_list.add(buf_value2[0] + "," + buf_value2[1]+ ",0");
								}
								
							}
						}
					}
				}
			}
			// Without the "YCZ" prefix, taps on 102 and 103 change nothing, since text is written
			// back unchanged.
			if(SystemValue.YJ_type.startsWith("YCZ")){
				if(v.getId() == 102){//云插座
					text += "云插座:开......";
					action_list.add("SYS_RELAY" + "," + "1" + "," + "1");
				}else if(v.getId() == 103){
					text += "云插座 :关......";
					action_list.add("SYS_RELAY" + "," + "1" + "," + "0");
				}
			}
			
			String sms = SystemValue.DATA.SMSMAP.get("smsmap");
			if(sms==null){
				
			}else if(sms.equals("")){
				
			}else{
				String[] buf = sms.split(";");
				for(int j = 0;j<buf.length;j++){
					String[] buff = buf[j].split("\\,");
					// The remainder check short-circuits before parseInt, so message ids are
					// parsed only on message taps. Id 304 selects message 3 and adds "ARMSMS,3,1"
					// when field 0 of that record is ARMSMS.
					if(v.getId()%100 == 4 && v.getId()/100 == Integer.parseInt(buff[1])&&buff[0].equals("ARMSMS")){
						text += "情景消息"+"->"+SystemValue.unicodetostr(buff[2])+":开......";
						action_list.add(buff[0] + "," + buff[1]+ ",1");
					}
					
				}
			}
			// The summary is mirrored into the static so it survives the dialog being dismissed
			// and recreated around TV_activity.
			result_show = text;
			actionname.setText(text);
		}
	}
	
	/**
	 * Resets the draft before the framework cancels and closes the dialog, so cancelling behaves
	 * like exit.
	 */
	@Override
	public void cancel() {
		action_list = new ArrayList<String>();
		result_show = "";
		screen_name = "";
		super.cancel();
	}

	/**
	 * The back key discards the draft and closes the dialog, just like exit.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == event.KEYCODE_BACK){
			action_list = new ArrayList<String>();
			result_show = "";
			screen_name = "";
			dismiss();
			
		}
		// Returns false for every key, including back, so the event is reported as not handled
		// here.
		return false;
	}
}
