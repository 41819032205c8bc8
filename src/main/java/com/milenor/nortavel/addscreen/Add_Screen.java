/*
 * Lets the user build or edit a scene as an ordered list of steps, which is then passed to
 * Scene_activity.setOrder. Two lists run side by side: srceenaction holds the text shown for each
 * step, and the static action_list holds each step's command string, such as "PL,12,1" or
 * "DELAY,15". onCreate decodes an existing scene from the "content" extra into both lists. It then
 * builds a lower expandable list of groups (rooms, notifications, security devices, cloud socket,
 * binding) from the SystemValue.DATA maps through getalldata, getroomdata and getroom_name.
 * Tapping an entry opens a popup or another activity that produces one step; the step is appended,
 * or, after a long press on an existing step, replaces it or is inserted at its position. Step
 * text left in the static result_show is applied in onResume, and the static state is reset on
 * back, cancel and destroy.
 */
package com.milenor.nortavel.addscreen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import nortavel.fest.panpan.AddBind_activity;
import nortavel.fest.panpan.KT_Activity;
import nortavel.fest.panpan.R;
import nortavel.fest.panpan.Scene_activity;
import nortavel.fest.panpan.SystemValue;
import nortavel.fest.panpan.TV_activity;

import java.util.ArrayList;
import java.util.List;

import vstc2.nativecaller.MyLog;

@SuppressLint("ShowToast")
public class Add_Screen extends Activity  {

	/**
	 * Holds one command string per step, index-aligned with srceenaction, so that row n on screen
	 * is command n handed to setOrder. It is static and outlives an instance. The back and cancel
	 * buttons and onDestroy replace it with a new empty list, and getdata_content fills it from
	 * index 0.
	 */
	public static List<String> action_list=new ArrayList<String>();
	private PinnedHeaderExpandableListView explistview;
	/**
	 * Children of the lower list: data[g] holds the raw records shown under group g and is filled
	 * by getroomdata. A group that gets no branch there keeps null.
	 */
	private String[][] data;
	/**
	 * Group records from getalldata, split on ';'. getroom_name overwrites this same array in
	 * place with display names, so after initData it holds names, not records.
	 */
	private String[] roombuf;
	/**
	 * Becomes the same array object as roombuf once getroom_name runs. Group clicks compare its
	 * entries with resource strings, and popups prefix step text with it.
	 */
	private String[] roomname;
	private MainAdapter adapter;
	ListView chose_item_text;
	 LayoutInflater inflater;
	 private ImageButton addscreen_back;
	 /**
	  * Panel holding the group list; findview gives it a height derived from the window height.
	  */
	 private LinearLayout chose_screenitem;
	 private String name_sc;
	 private String content_sc;
	 myadapter myadapter;
	 // position chosen in the long-press dialog; the flags say whether the next action replaces it or is inserted there
	 int count;
	 /**
	  * The long-press dialog increments this flag instead of setting it, so pressing replace twice
	  * before choosing a step still only needs one step to consume it. Every reader tests it only
	  * against 0 and resets it to 0.
	  */
	 int replace_flag=0;
	 /**
	  * When both flags are nonzero, every consumer checks replace_flag first. The replace wins,
	  * and interject_flag stays armed for the step after it.
	  */
	 int interject_flag=0;
	 /**
	  * Row index that myadapter highlights; -1 means none. It is only changed through
	  * setSelectItem.
	  */
	 private int selectItem=-1;
	 /**
	  * Order matters here. findview must run before the saved name is written into screen_name_et,
	  * and srceenaction is filled from content before the adapter is attached, so the first layout
	  * already shows the saved steps. The lower list is only built when getalldata found at least
	  * one group source.
	  */
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.add_screen_activity);
		inflater =(LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		Intent intent =getIntent();
		name_sc=intent.getStringExtra("name");
		// A missing id becomes an empty string, so setOrder never receives null for it.
		id_sc=intent.getStringExtra("id");
		if (id_sc==null) {
			id_sc="";
		}
		content_sc=intent.getStringExtra("content");
		 findview();
		 
		if (name_sc!=null) {
			screen_name_et.setText(name_sc);
		}
		if (content_sc!=null) {
			// Both parsers split the same content on ';'. getdatacontent writes display lines into
			// srceenaction and getdata_content writes raw commands into action_list, so step j
			// lines up in both. Example: content "DELAY,5;PL,12,1" gives two rows and the commands
			// "DELAY,5" and "PL,12,1".
			getdatacontent(content_sc);
			getdata_content(content_sc);
		}
		myadapter =new myadapter();
		 chose_item_text.setAdapter(myadapter);
		 // Long-pressing a step offers three choices. The negative and neutral buttons only record
		 // the position in count, arm a flag and grey the row. Nothing changes in the lists until
		 // the user produces the next step from the lower list, the delay dialog or another
		 // screen.
		 chose_item_text.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					final int position, long arg3) {
				AlertDialog dialog =new AlertDialog.Builder(Add_Screen.this)
				 .setTitle(getResources().getString( R.string.Reminder))
				 .setMessage(getResources().getString( R.string.waitme1))
				 .setNegativeButton(getResources().getString( R.string.waitme2), new DialogInterface.OnClickListener() {
					 
						@Override
						public void onClick(DialogInterface dialog, int which) {
							count=position;
							replace_flag++;
							myadapter.setSelectItem(position);
							myadapter.notifyDataSetChanged();
						}
					})
				 .setNeutralButton(Add_Screen.this.getResources().getString( R.string.waitme3), new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						count=position;
						interject_flag++;
						myadapter.setSelectItem(position);
						myadapter.notifyDataSetChanged();
					}
				})
				 .setPositiveButton(Add_Screen.this.getResources().getString( R.string.waitme4), new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
						// Delete removes the row from both lists only when they have the same
						// length. Otherwise only the display line is removed and action_list is
						// left unchanged.
						if (srceenaction.size()==action_list.size()) {
							srceenaction.remove(position);
							action_list.remove(position);
							myadapter.notifyDataSetChanged();
						}else {
							srceenaction.remove(position);
							myadapter.notifyDataSetChanged();
						}
					}
				})
				 
				.create();
				
				dialog.show();
				
				return false;
			}
		});
		// getalldata leaves roombuf null when it finds no group source; in that case data, the
		// group adapter and the child click handlers are never created.
		getalldata();
		if (roombuf!=null) {
			data = new String[roombuf.length][];
			initData();
			initView();
		}
		
		}

	 
	/**
	 * Inserting at j while j counts up from 0 appends the pieces in order when action_list starts
	 * empty. If entries are left over, the new ones land in front of them. String.split drops
	 * trailing empty strings, so a trailing ';' adds no empty command.
	 */
	private void getdata_content(String data) {
		
		String[] actionbuf=data.split(";");
		for (int j = 0; j < actionbuf.length; j++) {
			action_list.add(j, actionbuf[j]);
		}
	}
	/**
	 * Turns one CHANGEBIND command into its display line. Field 4 of the command is looked up
	 * among the current host's security records to get a device name, and field 6 among the scene
	 * records to get a scene name. Field 7 picks On for "1" or off for "0"; any other value
	 * returns an empty string. A name that is not found stays empty, so the line can read as the
	 * Bind text followed by "->:-" and the state.
	 */
	private String getchangebind(String data){
		String[] databuf=data.split(",");
		String safename="";
		String scenename="";
		String value2 = SystemValue.DATA.WSP.get("WSP");
		// Without a WSP entry, both checks fail and the device name stays empty.
		if (value2 != null&&SystemValue.DATA.WSP.size()>0) {
			String[] buf2_value = value2.split(";");
			for (int i = 0; i < buf2_value.length; i++) {
				if (!buf2_value[i].equals("")) {
					
					// WSP and WSP_2 records keep the host in field 2 and the name in field 5. Other
					// record types keep the host in field 7 and the name in field 2.
					if (buf2_value[i].split("\\,")[0].equals("WSP")||buf2_value[i].split("\\,")[0].equals("WSP_2")) {
						// WSP and WSP_2 records match on id plus host. The first match supplies
						// the decoded name and stops the scan.
						if (buf2_value[i].split("\\,")[1].equals(databuf[4])&&buf2_value[i].split("\\,")[2].equals(SystemValue.HOST_ID)) {
							safename=SystemValue.unicodetostr(buf2_value[i].split("\\,")[5]);
							break;
						}
					}else {
						if (buf2_value[i].split("\\,")[1].equals(databuf[4])&&buf2_value[i].split("\\,")[7].equals(SystemValue.HOST_ID)) {
							safename=SystemValue.unicodetostr(buf2_value[i].split("\\,")[2]);
							break;
						}
					}
				}
			}
		}
		
	
		if (SystemValue.DATA.SCENE.size()>0) {
			MyLog.d("SystemValue.DATA.SCENE.get(\"SCENE\")", "="+SystemValue.DATA.SCENE.get("SCENE"));
			String[] scenebufs = SystemValue.DATA.SCENE.get("SCENE").split("\\;");
			for (int j = 0; j < scenebufs.length; j++) {
				if (!scenebufs[j].equals("")) {
					
					String[] awsp = scenebufs[j].split(",");
					// A scene record counts only when its name field length is a multiple of 4 and
					// field 3 equals SystemValue.HOST_ID. The first record whose field 1 equals
					// command field 6 supplies the decoded scene name.
					if (awsp[2].length() % 4 == 0){
						if (SystemValue.HOST_ID.equals(awsp[3])) {
							if (awsp[1].equals(databuf[6])) {
								
								scenename=SystemValue.unicodetostr(awsp[2]);
								break;
							}
						}

					}
				}
			}
		} 
		// Field 7 is compared as exact text, so values such as "01" or " 1" match neither branch
		// and yield the empty result.
		if (databuf[7].equals("1")) {
			return getResources().getString( R.string.Bind)+"->"+safename+":"+scenename+"-"+getResources().getString( R.string.On);
		} else if (databuf[7].equals("0")) {
			return getResources().getString( R.string.Bind)+"->"+safename+":"+scenename+"-"+getResources().getString( R.string.off);
		}else {
			return "";
		}
		
		
	}
	/**
	 * Builds one display line per command and inserts it at index j of srceenaction. Most branches
	 * resolve the command id through SystemValue.getdevice and read the result as a room record
	 * and a device record separated by ';'. The line is the decoded room name from field 3, an
	 * arrow, the device name and a state word. A device that is not found gives the not-found text
	 * (TOD). add(j, …) throws when the list holds fewer than j lines.
	 */
	private void getdatacontent(String data) {
		String[] actionbuf=data.split(";");
		String text="";
		for (int j = 0; j < actionbuf.length; j++) {
			final String[] a_action=actionbuf[j].split(",");
			Log.d("个数", String.valueOf(a_action.length));
			if (a_action[0].equals("DELAY")) {
				// Example: "DELAY,5" gives the Delay text, an arrow, 5 and the seconds text; no
				// device lookup is made.
				text= getResources().getString( R.string.Delay)+"----->"+a_action[1]+getResources().getString( R.string.Miao)+"......";
				srceenaction.add(j,text);
				text="";
			}else if (a_action[0].equals("PL")) {
				
				// PL keeps the device name in field 4 and separates it from the state with a
				// colon. A state other than "1" or "0" still adds the line, with only the names.
				final String buf=SystemValue.getdevice(a_action[0], a_action[1]);
				Log.d("buf", "="+buf);
				if (buf!=null) {
					final String[] buf1=buf.split("\\;");
					final String[] room=buf1[0].split("\\,");
					final String[] device=buf1[1].split("\\,");
					text=SystemValue.unicodetostr(room[3])+"->"+SystemValue.unicodetostr(device[4])+":";
					if (a_action[2].equals("1")) {
						text+=getResources().getString( R.string.On)+"......";
					}else if (a_action[2].equals("0")) {
						text+=getResources().getString( R.string.off)+"......";
					}
					srceenaction.add(j,text);
					text="";
				}else {
					text=getResources().getString( R.string.TOD);
					srceenaction.add(j,text);
					text="";
				}
				
			}else if (a_action[0].equals("RF1")) {
				MyLog.d("显示RF1", "");
				final String buf=SystemValue.getdevice(a_action[0], a_action[1]);
				if (buf!=null) {
					final String[] buf1=buf.split("\\;");
					final String[] room=buf1[0].split("\\,");
					final String[] device=buf1[1].split("\\,");
					text=SystemValue.unicodetostr(room[3])+"->"+SystemValue.unicodetostr(device[4]);
					// RF1 adds a line only for state "1". Any other state adds nothing here and is
					// covered by the not-found fallback at the end of the loop.
					if (a_action[2].equals("1")) {
						text+=getResources().getString( R.string.On)+"......";
						Log.d("A...", "RF开\n"+text+"\n");
						srceenaction.add(j,text);
						text="";
					}
					
				}else {
					text=getResources().getString( R.string.TOD);
					srceenaction.add(j,text);
					text="";
				}
			}else if (a_action[0].equals("SPL")) {
				
				final String buf=SystemValue.getdevice(a_action[0], a_action[1]);
				Log.d("打印", "="+buf);
				if (buf!=null) {
					final String[] buf1=buf.split("\\;");
					final String[] room=buf1[0].split("\\,");
					final String[] device=buf1[1].split("\\,");
					// S-prefixed kinds (SPL, SPP, SPW) keep the device name in field 6 rather than
					// field 4.
					text=SystemValue.unicodetostr(room[3])+"->"+SystemValue.unicodetostr(device[6]);
					if (a_action[2].equals("1")) {
						text+=getResources().getString( R.string.On)+"......";
					}else if (a_action[2].equals("0")) {
						text+=getResources().getString( R.string.off)+"......";
					}
					srceenaction.add(j,text);
					text="";
				}else {
					text=getResources().getString( R.string.TOD);
					srceenaction.add(j,text);
					text="";
				}
				
			}else if (a_action[0].equals("SPP")) {
				
				final String buf=SystemValue.getdevice(a_action[0], a_action[1]);
				if (buf!=null) {
					final String[] buf1=buf.split("\\;");
					final String[] room=buf1[0].split("\\,");
					final String[] device=buf1[1].split("\\,");
					text=SystemValue.unicodetostr(room[3])+"->"+SystemValue.unicodetostr(device[6]);
					if (a_action[2].equals("1")) {
						text+=getResources().getString( R.string.On)+"......";
					}else if (a_action[2].equals("0")) {
						text+=getResources().getString( R.string.off)+"......";
					}
					srceenaction.add(j,text);
					text="";
				}else {
					text=getResources().getString( R.string.TOD);
					srceenaction.add(j,text);
					text="";
				}
				
			}else if (a_action[0].equals("PW")) {
				
				final String buf=SystemValue.getdevice(a_action[0], a_action[1]);
				if (buf!=null) {
					final String[] buf1=buf.split("\\;");
					final String[] room=buf1[0].split("\\,");
					final String[] device=buf1[1].split("\\,");
					text=SystemValue.unicodetostr(room[3])+"->"+SystemValue.unicodetostr(device[4]);
					// PW and SPW have a third state, "2", shown with the Stop text.
					if (a_action[2].equals("1")) {
						text+=getResources().getString( R.string.On)+"......";
					}else if (a_action[2].equals("0")) {
						text+=getResources().getString( R.string.off)+"......";
					}else if (a_action[2].equals("2")) {
						text+=getResources().getString( R.string.Stop)+"......";
					}
					srceenaction.add(j,text);
					text="";
				}else {
					text=getResources().getString( R.string.TOD);
					srceenaction.add(j,text);
					text="";
				}
				
			}else if (a_action[0].equals("SPW")) {
				
				final String buf=SystemValue.getdevice(a_action[0], a_action[1]);
				if (buf!=null) {
					final String[] buf1=buf.split("\\;");
					final String[] room=buf1[0].split("\\,");
					final String[] device=buf1[1].split("\\,");
					text=SystemValue.unicodetostr(room[3])+"->"+SystemValue.unicodetostr(device[6]);
					if (a_action[2].equals("1")) {
						text+=getResources().getString( R.string.On)+"......";
					}else if (a_action[2].equals("0")) {
						text+=getResources().getString( R.string.off)+"......";
					}else if (a_action[2].equals("2")) {
						text+=getResources().getString( R.string.Stop)+"......";
					}
					srceenaction.add(j,text);
					text="";
				}else {
					text=getResources().getString( R.string.TOD);
					srceenaction.add(j,text);
					text="";
				}
				
			}else if (a_action[0].equals("AC")) {
				final String buf=SystemValue.getdevice(a_action[0], a_action[1]);
				Log.d("buf", "="+buf);
				if (buf!=null) {
					
				final String[] buf1=buf.split("\\;");
					final String[] room=buf1[0].split("\\,");
					final String[] device=buf1[1].split("\\,");
					Log.d("temp", buf1[0]+"..."+buf1[1]);
					
					text=SystemValue.unicodetostr(room[3])+"->"+SystemValue.unicodetostr(device[5])+":";
				Log.d("text", room[3]+"........."+device[5]+"......."+a_action[2]);
					// AC states are "10" for on and "11" for off. Other values are parsed as an
					// int, so a non-numeric state throws NumberFormatException. Values 12 to 28
					// show a temperature of the value plus 4: 12 gives 16℃ and 28 gives 32℃.
					// Values 1 to 9 each map to a fixed mode label, and anything else adds no line
					// and falls to the fallback.
					if (a_action[2].equals("10")) {
						text+=getResources().getString( R.string.On)+"......";
						srceenaction.add(j,text);
						text="";
					}else if (a_action[2].equals("11")) {
						text+=getResources().getString( R.string.off)+"......";
						srceenaction.add(j,text);
						text="";
					}else{
						int a=Integer.parseInt(a_action[2]);
						if (a>= 12 && a <= 28) {
							text+="温度："+(a+4)+"℃......";
							srceenaction.add(j,text);
							text="";
						}else {
							if (a==1) {
								text+="扫风"+"......";
								srceenaction.add(j,text);
								text="";
							}
							
							if (a==2) {
								text+="制冷"+"......";
								srceenaction.add(j,text);
								text="";
							}
							if (a==3) {
								text+="制热"+"......";
								srceenaction.add(j,text);
								text="";
							}
							if (a==4) {
								text+="抽湿"+"......";
								srceenaction.add(j,text);
								text="";
							}
							if (a==5) {
								text+="弱风"+"......";
								srceenaction.add(j,text);
								text="";
							}
							if (a==6) {
								text+="中风"+"......";
								srceenaction.add(j,text);
								text="";
							}
							if (a==7) {
								text+="强风"+"......";
								srceenaction.add(j,text);
								text="";
							}
							if (a==8) {
								text+="送风"+"......";
								srceenaction.add(j,text);
								text="";
							}
							if (a==9) {
								text+="自动"+"......";
								srceenaction.add(j,text);
								text="";
							}
						}
						
					}
				}else {
					text=getResources().getString( R.string.TOD);
					srceenaction.add(j,text);
					text="";
				}
				
			}else if (a_action[0].equals("TV")) {
				
				
				final String buf=SystemValue.getdevice(a_action[0], a_action[1]);
				if (buf!=null) {
					
				final String[] buf1=buf.split("\\;");
					final String[] room=buf1[0].split("\\,");
					final String[] device=buf1[1].split("\\,");
					
					
					text=SystemValue.unicodetostr(room[3])+"->"+SystemValue.unicodetostr(device[5])+":";
				Log.d("text1", room[3]+"........."+device[5]+"......."+a_action[2]);
					// State "2" is the power toggle, shown as On/off. Other states are parsed as
					// an int, and a non-numeric one throws, then the switch maps them to key
					// labels. Channel digits do not follow the codes: 5, 6 and 7 show 1, 2 and 3;
					// 4 shows 4; 8 to 10 show 5 to 7; 17 shows 8; 11 shows 9; 12 shows 0. Codes
					// without a case add nothing and are covered by the fallback.
					if (a_action[2].equals("2")) {
						text+=getResources().getString( R.string.On)+"/"+getResources().getString( R.string.off)+"......";
						srceenaction.add(j,text);
						text="";
					}else {
						int a =Integer.parseInt(a_action[2]);
						switch (a) {
						case 14:
							text+=getResources().getString( R.string.Mute)+"......";
							srceenaction.add(j,text);
							text="";
							break;
						case 1:
							text+=getResources().getString( R.string.Switch)+"......";
							srceenaction.add(j,text);
							text="";
							break;
						case 26:
							text+=getResources().getString( R.string.ButtonOK)+"......";
							srceenaction.add(j,text);
							text="";
							break;
						case 22:
							text+=getResources().getString( R.string.Buttonup)+"......";
							srceenaction.add(j,text);
							text="";
							break;
						case 23:
							text+=getResources().getString( R.string.Buttondown)+"......";
							srceenaction.add(j,text);
							text="";
							break;
						case 24:
							text+=getResources().getString( R.string.Buttonleft)+"......";
							srceenaction.add(j,text);
							text="";
							break;
						case 25:
							text+=getResources().getString( R.string.Buttonright)+"......";
							srceenaction.add(j,text);
							text="";
							break;
						case 16:
							text+=getResources().getString( R.string.More)+"......";
							srceenaction.add(j,text);
							text="";
							break;
						case 15:
							text+=getResources().getString( R.string.Menu)+"......";
							srceenaction.add(j,text);
							text="";
							break;
						case 3:
							text+=getResources().getString( R.string.Back)+"......";
							srceenaction.add(j,text);
							text="";
							break;
						case 4:
							text+=getResources().getString( R.string.Channel)+"4"+"......";
							srceenaction.add(j,text);
							text="";
							break;
						case 5:
							text+=getResources().getString( R.string.Channel)+"1"+"......";
							srceenaction.add(j,text);
							text="";
							break;
						case 6:
							text+=getResources().getString( R.string.Channel)+"2"+"......";
							srceenaction.add(j,text);
							text="";
							break;
						case 7:
							text+=getResources().getString( R.string.Channel)+"3"+"......";
							srceenaction.add(j,text);
							text="";
							break;
						case 8:
							text+=getResources().getString( R.string.Channel)+"5"+"......";
							srceenaction.add(j,text);
							text="";
							break;
						case 9:
							text+=getResources().getString( R.string.Channel)+"6"+"......";
							srceenaction.add(j,text);
							text="";
							break;
						case 10:
							text+=getResources().getString( R.string.Channel)+"7"+"......";
							srceenaction.add(j,text);
							text="";
							break;
						case 17:
							text+=getResources().getString( R.string.Channel)+"8"+"......";
							srceenaction.add(j,text);
							text="";
							break;
						case 11:
							text+=getResources().getString( R.string.Channel)+"9"+"......";
							srceenaction.add(j,text);
							text="";
							break;
						case 13:
							text+="-/--"+"......";
							srceenaction.add(j,text);
							text="";
							break;
						case 12:
							text+=getResources().getString( R.string.Channel)+"0"+"......";
							srceenaction.add(j,text);
							text="";
							break;
						case 18:
							text+=getResources().getString( R.string.volume)+"+"+"......";
							srceenaction.add(j,text);
							text="";
							break;
						case 19:
							text+=getResources().getString( R.string.volume)+"-"+"......";
							srceenaction.add(j,text);
							text="";
							break;
						case 20:
							text+=getResources().getString( R.string.Channel)+"+"+"......";
							srceenaction.add(j,text);
							text="";
							break;
						case 21:
							text+=getResources().getString( R.string.Channel)+"-"+"......";
							srceenaction.add(j,text);
							text="";
							break;

						default:
							break;
						}
					
						
					}
				}else {
					text=getResources().getString( R.string.TOD);
					srceenaction.add(j,text);
					text="";
				}
				
			}else if (a_action[0].equals("TG")) {
				
				final String buf=SystemValue.getdevice(a_action[0], a_action[1]);
				if (buf!=null) {
					final String[] buf1=buf.split("\\;");
					final String[] room=buf1[0].split("\\,");
					final String[] device=buf1[1].split("\\,");
					text=SystemValue.unicodetostr(room[3])+"->"+SystemValue.unicodetostr(device[4]);
					if (a_action[2].equals("1")) {
						text+=getResources().getString( R.string.On)+"......";
						srceenaction.add(j,text);
						text="";
					}else if (a_action[2].equals("0")) {
						text+=getResources().getString( R.string.off)+"......";
						srceenaction.add(j,text);
						text="";
					}
				}else {
					text=getResources().getString( R.string.TOD);
					srceenaction.add(j,text);
					text="";
				}
				
			}else if (a_action[0].equals("PP")) {
				
				final String buf=SystemValue.getdevice(a_action[0], a_action[1]);
				if (buf!=null) {
					final String[] buf1=buf.split("\\;");
					final String[] room=buf1[0].split("\\,");
					final String[] device=buf1[1].split("\\,");
					text=SystemValue.unicodetostr(room[3])+"->"+SystemValue.unicodetostr(device[4]);
					if (a_action[2].equals("1")) {
						text+=getResources().getString( R.string.On)+"......";
						srceenaction.add(j,text);
						text="";
					}else if (a_action[2].equals("0")) {
						text+=getResources().getString( R.string.off)+"......";
						srceenaction.add(j,text);
						text="";
					}
				}else {
					text=getResources().getString( R.string.TOD);
					srceenaction.add(j,text);
					text="";
				}
				
			}else if (a_action[0].equals("ARMSMS")) {
				// Notification steps are named from the "smsmap" records of kind ARMSMS whose
				// field 1 equals the step id; the name is field 2. A present but empty map, or no
				// match, adds nothing here, so the fallback supplies the not-found text.
				String smsString = SystemValue.DATA.SMSMAP.get("smsmap");
				if (smsString!=null) {
					
					if (!smsString.equals("")) {
						final String[] buf=smsString.split(";");
						for (int j2 = 0; j2 < buf.length; j2++) {
							final String[] buf2=buf[j2].split(",");
							if (buf2[0].equals("ARMSMS")) {
								if (buf2[1].equals(a_action[1])) {
									text+=getResources().getString( R.string.SituationNotifications)+"->"+SystemValue.unicodetostr(buf2[2])+"......";
									srceenaction.add(j,text);
									text="";
								}
							}
						}
					}
				}else {
					text=getResources().getString( R.string.TOD);
					srceenaction.add(j,text);
					text="";
				}
				
			}else if (a_action[0].equals("BIND")) {
				
				// A BIND step goes through two lookups. The bind record whose field 1 equals the
				// step id holds, in field 3, the id of a record in the WSP map. That record's kind
				// picks the name field: 5 for WSP and WSP_2, 2 for ARMSMS and TIMER. States are
				// "1" and "0", and an ARMSMS target is shown without a state. An empty BIND map or
				// a missing WSP entry adds nothing.
				if (SystemValue.DATA.BIND.size()>0) 
				{
					String value = SystemValue.DATA.BIND.get("BIND");
					final String[] buf_value = value.split(";");
					
					String value2 = SystemValue.DATA.WSP.get("WSP");
					if (value2 != null&&SystemValue.DATA.WSP.size()>0) {
						final String[] buf2_value = value2.split(";");
						for (int i = 0; i < buf_value.length; i++) {
							if (!buf_value[i].equals("")&&buf_value[i].split("\\,")[1].equals(a_action[1])) {
								for (int j2 = 0; j2 < buf2_value.length; j2++) {
									if (!buf2_value[j2].equals("")&&buf2_value[j2].split("\\,")[1].equals(buf_value[i].split("\\,")[3])) {
										if (buf2_value[j2].split("\\,")[0].equals("WSP")||buf2_value[j2].split("\\,")[0].equals("WSP_2")) {
											text=SystemValue.unicodetostr(buf2_value[j2].split("\\,")[5]);
											if (a_action[2].equals("1")) {
												text+=getResources().getString( R.string.On)+"......";
												Log.d("A...", "wsp开\n"+text+"\n");
												srceenaction.add(j,text);
												text="";
											}else if (a_action[2].equals("0")) {
												text+=getResources().getString( R.string.off)+"......";
												Log.d("A...", "wsp关\n"+text+"\n");
												srceenaction.add(j,text);
												text="";
											}
										}else if (buf2_value[j2].split("\\,")[0].equals("ARMSMS")) {
											text+=SystemValue.unicodetostr(buf2_value[j2].split("\\,")[2]);
											srceenaction.add(j,text);
											text="";
										}else if (buf2_value[j2].split("\\,")[0].equals("TIMER")) {
											text=SystemValue.unicodetostr(buf2_value[j2].split("\\,")[2]);
											if (a_action[2].equals("1")) {
												text+=getResources().getString( R.string.On)+"......";
												srceenaction.add(j,text);
												text="";
											}else if (a_action[2].equals("0")) {
												text+=getResources().getString( R.string.off)+"......";
												srceenaction.add(j,text);
												text="";
											}
										}
											
									}
								}
							}
						}
					}
				}
				
				
				
			}else if (a_action[0].equals("SYS_RELAY")) {
				
					// The device lookup only decides between the fixed cloud socket label and the
					// not-found text. The room and device fields are split but never used.
					final String buf=SystemValue.getdevice(a_action[0], a_action[1]);
					if (buf!=null) {
						final String[] buf1=buf.split("\\;");
						final String[] room=buf1[0].split("\\,");
						final String[] device=buf1[1].split("\\,");
						text=getResources().getString( R.string.CloudSocket);
						if (a_action[2].equals("1")) {
							text+=getResources().getString( R.string.On)+"......";
							srceenaction.add(j,text);
							text="";
						}else if (a_action[2].equals("0")) {
							text+=getResources().getString( R.string.off)+"......";
							srceenaction.add(j,text);
							text="";
						}
						
					}else {
						text=getResources().getString( R.string.TOD);
						srceenaction.add(j,text);
						text="";
					}
				
			}else if (a_action[0].equals("CHANGEBIND")) {
				// The whole command goes to getchangebind, not just its id, because that method
				// reads fields 4, 6 and 7. An empty result still gives a line made of only the
				// trailing dots.
				text+=getchangebind(actionbuf[j])+"......";
				Log.d("A...", "CHANGEBIND\n"+text+"\n");
				if(srceenaction.size()>=j){
					
					if(srceenaction.size()>=j){
						srceenaction.add(j,text);
					}				
				}
				text="";
			}
			// A step that gave no line (its device, notification or bind is gone, or its state is
			// not shown) gets the not-found text, so line j stays step j for the next add(j, …).
			if (srceenaction.size()==j) {
				srceenaction.add(getResources().getString( R.string.TOD));
			}
		}
	}
	/**
	 * Binds the views and routes every button to a new onclicklistener, which dispatches on the
	 * view id. screen_name and screen_name_et both resolve R.id.screen_name_et, so they refer to
	 * the same view.
	 */
	private void findview() {
		 screen_name =(TextView)findViewById(R.id.screen_name_et);
		 set_layoutime =(Button)findViewById(R.id.set_laytime_button);
		 set_layoutime.setOnClickListener(new onclicklistener());
		 screen_cancel =(Button)findViewById(R.id.screen_cancel_bt); 
		 screen_cancel.setOnClickListener(new onclicklistener());
		 screen_sure =(Button)findViewById(R.id.screen_sure_bt);
		 screen_sure.setOnClickListener(new onclicklistener());
		 chose_item_text =(ListView)findViewById(R.id.chose_item_text);
		 screen_name_et=(EditText)findViewById(R.id.screen_name_et);
		 chose_screenitem=(LinearLayout)findViewById(R.id.explistviewlinear);
		 ViewGroup.LayoutParams params = chose_screenitem.getLayoutParams();
		 // Writes into the panel's existing LayoutParams object, using integer division. For
		 // example, a Window_H of 1920 gives a height of 640.
		 params.height = SystemValue.Window_H / 3;
		 
		 addscreen_back=(ImageButton)findViewById(R.id.addscreen_back);
		 addscreen_back.setOnClickListener(new onclicklistener());
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// result_show is static; an empty string means that no step text is waiting.
		if (!result_show.equals("")) {
			
			if (replace_flag!=0) {
				replace_flag=0;
				srceenaction.remove(count);
				srceenaction.add(count, result_show);
				result_show="";
				myadapter.notifyDataSetChanged();
			}else if (interject_flag!=0) {
				interject_flag=0;
				srceenaction.add(count, result_show);
				result_show="";
				myadapter.notifyDataSetChanged();
			}else {
				srceenaction.add(result_show);
				result_show="";
				myadapter.notifyDataSetChanged();
			}
			
		}
		if (!AddBind_activity.AddBindresult_text.equals("")) {
			
			// result_show is empty here on every path, so the Bind line is built fresh. It stays
			// in result_show until onPause clears it.
			result_show=result_show+
					getResources().getString(R.string.Bind)+"->"+AddBind_activity.AddBindresult_text+"......";
			srceenaction.add(result_show);
			myadapter.notifyDataSetChanged();
			Log.d("result", result_show);
			AddBind_activity.AddBindresult_text="";
			action_list.add(AddBind_activity.AddBindresult_host);
			AddBind_activity.AddBindresult_host="";
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Text already applied on this screen must not be appended again by the next onResume.
		result_show="";
	}

	 private String choseItem="";
	 private TextView screen_name;
	 private Button set_layoutime;
	 private Button screen_cancel;
	 private Button screen_sure;
	 public static String result_show="";
	 private String type="";
	 private String device_id="";
	 private String name="";
	 private List<String> srceenaction=new ArrayList<String>();
		 private TextView screendevicename;
		
		

		/**
		 * Row adapter for the step list. Rows are numbered from 1 and show the srceenaction text.
		 * getItem returns null and getItemId returns 0, so callers must index srceenaction
		 * directly.
		 */
		public class myadapter extends BaseAdapter	{
			 
			

			public int getCount() {
				
				return srceenaction.size();
			}


			public Object getItem(int position) {
				
				return null;
			}

			
			public long getItemId(int position) {
				
				return 0;
			}

			
			public View getView(int position, View convertView, ViewGroup parent) {
				// A new row view is inflated on every call; convertView is never reused.
				View view=inflater.inflate(R.layout.opop, null);
				TextView tv =(TextView)view.findViewById(R.id.tvtv);
				TextView count=(TextView)view.findViewById(R.id.count);
				count.setText(String.valueOf(position+1)+":");
				tv.setText(srceenaction.get(position));
				// The chosen row turns grgray only while a replace or insert is pending. Once the
				// flag is reset, the next redraw shows the same row white again.
				if(position ==selectItem ) {
					
					if (replace_flag==0&&interject_flag==0) {
						if ((replace_flag==0||interject_flag==0)) {
							view.setBackgroundColor(getResources().getColor(R.color.white));
						}
					}else {
							view.setBackgroundColor(getResources().getColor(R.color.grgray));
						}
					
				}else {
					view.setBackgroundColor(getResources().getColor(R.color.white));
				}
				
				return view;
			}
			/**
			 * Accepts 0 through srceenaction.size() inclusive and then redraws. Other values leave
			 * the highlight unchanged.
			 */
			public void setSelectItem(int selectItem) {
		        if (selectItem >= 0 && selectItem <= srceenaction.size()) {
		            Add_Screen.this.selectItem = selectItem;
		            this.notifyDataSetChanged();
		        }
		    }
			
		}
		/**
		 * Scene id from the intent; onCreate turns a missing id into an empty string. It is
		 * forwarded unchanged to setOrder.
		 */
		private String id_sc="";
		/**
		 * Consumes a pending replace by swapping the step at count in both lists for result_show
		 * and choseItem. Callers set both values first and clear choseItem afterwards. Example:
		 * count 1 with the lists [A,B,C] gives [A,new,C].
		 */
		private void changed() {
			replace_flag=0;
			srceenaction.remove(count);
		action_list.remove(count);
			srceenaction.add(count, result_show);
			action_list.add(count, choseItem);
				myadapter.notifyDataSetChanged();
			
		}
		/**
		 * Consumes a pending insert. The new step goes in at count in both lists, pushing the old
		 * step and all later ones down; for example, [A,B,C] with count 1 becomes [A,new,B,C].
		 */
		private void changed_1() {
			interject_flag=0;
		
			srceenaction.add(count, result_show);
			action_list.add(count, choseItem);
				myadapter.notifyDataSetChanged();
			
		}
		
		/**
		 * Attaches the group adapter and the click handlers. A child tap reads the raw record
		 * data[group][child], whose field 0 is the kind and field 1 the id, and turns the user's
		 * choice into two values: a command in choseItem and a display line in result_show. These
		 * go to changed() or changed_1() when a replace or insert is pending; otherwise they are
		 * appended to both lists.
		 */
		private void initView() {

			explistview = (PinnedHeaderExpandableListView) findViewById(R.id.explistview);
			
			explistview.setAdapter(adapter);
			// The binding group has no devices: tapping it opens AddBind_activity, whose result
			// onResume adds as a step.
			explistview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
				@Override
				public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
					// roomname holds display names at this point, so the binding group is
					// recognised by its resource text.
					if (roomname[groupPosition].equals(getResources().getString( R.string.Modifybinding))) {
						startActivity(new Intent(Add_Screen.this, AddBind_activity.class));
					}
					// Returning false keeps the default expand and collapse behaviour for every
					// group.
					return false;
				}
			});
			explistview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
				
				@Override
				public boolean onChildClick(ExpandableListView parent, View v,
						final int groupPosition, final int childPosition, long id) {
					final String devicedata=data[groupPosition][childPosition];
					MyLog.e("1111", "="+devicedata);
					final String[] devicedatabuf=devicedata.split(",");
					// Kinds with a simple on/off (and for some, stop) choice share one popup. The
					// device name sits in field 4 for PL, PW, PP and TG, and in field 6 for SPL,
					// SPW and SPP.
					if (devicedatabuf[0].equals("PL")||devicedatabuf[0].equals("SPL")||devicedatabuf[0].equals("TG")||devicedatabuf[0].equals("PW")||devicedatabuf[0].equals("SPW")
							||devicedatabuf[0].equals("PP")||devicedatabuf[0].equals("SPP")) {
						final PopupWindow popupWindow ;
						View contentView ;
						contentView=LayoutInflater.from(Add_Screen.this).inflate(R.layout.chose_screen_action, null);
						popupWindow =new PopupWindow(contentView,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
						Button chose_screen_action_sure_bt =(Button)contentView.findViewById(R.id.chose_screen_action_sure_bt);
						final RadioGroup group =(RadioGroup)contentView.findViewById(R.id.Screen_group);
						final RadioButton ON =(RadioButton)contentView.findViewById(R.id.Screen_on);
						final RadioButton OFF =(RadioButton)contentView.findViewById(R.id.Screen_off);
						final RadioButton STOP =(RadioButton)contentView.findViewById(R.id.Screen_stop);
						screendevicename=(TextView)contentView.findViewById(R.id.screendevicename);
						if (devicedatabuf[0].equals("PL")||devicedatabuf[0].equals("PW")||devicedatabuf[0].equals("PP")||devicedatabuf[0].equals("TG")) {
							screendevicename.setText(SystemValue.unicodetostr(devicedatabuf[4]));
							}
						if (devicedatabuf[0].equals("SPL")||devicedatabuf[0].equals("SPW")||devicedatabuf[0].equals("SPP")) {
							screendevicename.setText(SystemValue.unicodetostr(devicedatabuf[6]));
							}
						// The Stop radio is shown only for PW and SPW, matching the "2" state that
						// getdatacontent accepts for them.
						if (devicedatabuf[0].equals("SPW")||devicedatabuf[0].equals("PW")) {
							STOP.setVisibility(View.VISIBLE);
						}
						chose_screen_action_sure_bt.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								
								if (ON.isChecked()) {
									result_show="";
									if (devicedatabuf[0].equals("PL")||devicedatabuf[0].equals("PW")||devicedatabuf[0].equals("PP")||devicedatabuf[0].equals("TG")) {
										// Example: record "PL,12,…" with On checked gives the
										// command "PL,12,1" and a line made of the group name, an
										// arrow, the device name and On.
										choseItem=devicedatabuf[0]+","+devicedatabuf[1]+","+"1";
										result_show=result_show+roomname[groupPosition]+"->"+SystemValue.unicodetostr(devicedatabuf[4])
							+":"+getResources().getString( R.string.On)+"......";
									} 
									if (devicedatabuf[0].equals("SPL")||devicedatabuf[0].equals("SPW")||devicedatabuf[0].equals("SPP")) {
										choseItem=devicedatabuf[0]+","+devicedatabuf[1]+","+"1";
										result_show=result_show+roomname[groupPosition]+"->"+SystemValue.unicodetostr(devicedatabuf[6])
										+":"+getResources().getString( R.string.On)+"......";
									}
									// result_show has just been assigned a string, so the null
									// checks always pass, and only the flags choose between
									// replace, insert and append.
									if (replace_flag!=0) {
										
										if (result_show!=null) {
												
												changed();
												choseItem="";
												popupWindow.dismiss();												
										}
									}else if (interject_flag!=0) {
										if (result_show!=null) {
												
											changed_1();
											choseItem="";
											popupWindow.dismiss();
										}
									}else {
										STOP.setVisibility(View.GONE);
										srceenaction.add(result_show);
										myadapter.notifyDataSetChanged();
										action_list.add(choseItem);
										choseItem="";
										popupWindow.dismiss();
									}
									
								}else if(OFF.isChecked()){
										result_show="";
										choseItem=devicedatabuf[0]+","+devicedatabuf[1]+","+"0";
									if (devicedatabuf[0].equals("PL")||devicedatabuf[0].equals("PW")||devicedatabuf[0].equals("PP")||devicedatabuf[0].equals("TG")||devicedatabuf[0].equals("RF1")) {
										choseItem=devicedatabuf[0]+","+devicedatabuf[1]+","+"0";
										result_show=result_show+roomname[groupPosition]+"->"+SystemValue.unicodetostr(devicedatabuf[4])+":"+getResources().getString( R.string.off)+"......";
									}
									if (devicedatabuf[0].equals("SPL")||devicedatabuf[0].equals("SPW")||devicedatabuf[0].equals("SPP")) {
										choseItem=devicedatabuf[0]+","+devicedatabuf[1]+","+"0";
										result_show=result_show+roomname[groupPosition]+"->"+SystemValue.unicodetostr(devicedatabuf[6])+":"+getResources().getString( R.string.off)+"......";
									}
									
									if (replace_flag!=0) {
										if (result_show!=null) {
												changed();
												choseItem="";
												popupWindow.dismiss();
										}
									}else if (interject_flag!=0) {
										if (result_show!=null) {
											
											changed_1();
											choseItem="";
											popupWindow.dismiss();
										}
									}else {
										STOP.setVisibility(View.GONE);
										srceenaction.add(result_show);
										myadapter.notifyDataSetChanged();
										action_list.add(choseItem);
										choseItem="";
										popupWindow.dismiss();
									}
									
								}else if(STOP.isChecked()){
										result_show="";
										if (devicedatabuf[0].equals("PW")) {
											choseItem=devicedatabuf[0]+","+devicedatabuf[1]+","+"2";
											result_show=result_show+roomname[groupPosition]+"->"+SystemValue.unicodetostr(devicedatabuf[4])+":"+getResources().getString( R.string.Stop)+"......";
										}else if (devicedatabuf[0].equals("SPW")) {
											choseItem=devicedatabuf[0]+","+devicedatabuf[1]+","+"2";
											result_show=result_show+roomname[groupPosition]+"->"+SystemValue.unicodetostr(devicedatabuf[6])+":"+getResources().getString( R.string.Stop)+"......";
										}
										
									
									if (replace_flag!=0) {
										
										if (result_show!=null) {
												
												changed();
												choseItem="";
												popupWindow.dismiss();
										
										}
									}else if (interject_flag!=0) {
										if (result_show!=null) {
												
											changed_1();
											choseItem="";
											popupWindow.dismiss();
										}
									}else {
										STOP.setVisibility(View.GONE);
										srceenaction.add(result_show);
										myadapter.notifyDataSetChanged();
										action_list.add(choseItem);
										choseItem="";
										popupWindow.dismiss();
									}
									
								}else {
									// If no radio is checked, a toast is shown, the popup stays
									// open and no list changes.
									Toast.makeText(Add_Screen.this, getResources().getString( R.string.Pleaseselectsceneaction), Toast.LENGTH_SHORT).show();
									return;
								}
							}
						});
						
						Button chose_screen_action_cancel_bt =(Button)contentView.findViewById(R.id.chose_screen_action_cancel_bt);
						chose_screen_action_cancel_bt.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								popupWindow.dismiss();
								choseItem="";
								
							}
						});
						// The popup is two thirds of the window width, and the x offset centres it
						// under the tapped row. Example: with Window_W and a row width of 1080,
						// the popup is 720 wide and the offset is (1080-720)/2 = 180.
						popupWindow.setWidth(SystemValue.Window_W/3*2);
						popupWindow.showAsDropDown(v,(v.getWidth()-SystemValue.Window_W/3*2)/2, 0);
					
					}else if (devicedatabuf[0].equals("RF1")) {
						MyLog.e("1111", "="+devicedata);
						final PopupWindow popupWindow ;
						View contentView ;
						contentView=LayoutInflater.from(Add_Screen.this).inflate(R.layout.chose_screen_action, null);
						popupWindow =new PopupWindow(contentView,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
						Button chose_screen_action_sure_bt =(Button)contentView.findViewById(R.id.chose_screen_action_sure_bt);
						final RadioGroup group =(RadioGroup)contentView.findViewById(R.id.Screen_group);
						final RadioButton ON =(RadioButton)contentView.findViewById(R.id.Screen_on);
						final RadioButton OFF =(RadioButton)contentView.findViewById(R.id.Screen_off);
						// RF1 devices offer only On. The Off radio is hidden, and the name comes
						// from field 4.
						OFF.setVisibility(View.GONE);
						screendevicename=(TextView)contentView.findViewById(R.id.screendevicename);
						screendevicename.setText(SystemValue.unicodetostr(devicedatabuf[4]));
						chose_screen_action_sure_bt.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								
								if (ON.isChecked()) {
									result_show="";
									MyLog.d("kai", "kai");
										choseItem=devicedatabuf[0]+","+devicedatabuf[1]+","+"1";
										result_show=result_show+roomname[groupPosition]+"->"+SystemValue.unicodetostr(devicedatabuf[4])
										+":"+getResources().getString( R.string.On)+"......";
									if (replace_flag!=0) {
										
										if (result_show!=null) {
												
												changed();
												choseItem="";
												popupWindow.dismiss();
												
										}
									}else if (interject_flag!=0) {
										if (result_show!=null) {
												
											changed_1();
											choseItem="";
											popupWindow.dismiss();
										}
									}else {
										
										srceenaction.add(result_show);
										myadapter.notifyDataSetChanged();
										action_list.add(choseItem);
										
										choseItem="";
										popupWindow.dismiss();
									}
									
								}else{
									Toast.makeText(Add_Screen.this, getResources().getString( R.string.Pleaseselectsceneaction), Toast.LENGTH_SHORT).show();
									return;
								}
							}
						});
						
						Button chose_screen_action_cancel_bt =(Button)contentView.findViewById(R.id.chose_screen_action_cancel_bt);
						chose_screen_action_cancel_bt.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								popupWindow.dismiss();
								choseItem="";
								
							}
						});
						popupWindow.setWidth(SystemValue.Window_W/3*2);
						popupWindow.showAsDropDown(v,(v.getWidth()-SystemValue.Window_W/3*2)/2, 0);
					
					}else if (devicedatabuf[0].equals("TV")) {
						// TV and AC steps are built in their own activities. The pending mode goes
						// as a pair of string extras (replace_flag/interject_flag): "111"/"32"
						// when nothing is pending, "1"/"3" for replace, and "4"/"2" for insert,
						// each with count. With both flags set, none of these extras is sent,
						// count included.
						Intent intent =new Intent(Add_Screen.this,TV_activity.class);
						
						intent.putExtra("roomname", roomname[groupPosition]);
						intent.putExtra("msg", devicedata);
						intent.putExtra("add_screen", true);
						
						if (replace_flag==0&&interject_flag==0) {
							intent.putExtra("replace_flag", "111");
							intent.putExtra("interject_flag", "32");
							intent.putExtra("count", String.valueOf(count));
						}
						if (replace_flag!=0&&interject_flag==0) {
							intent.putExtra("replace_flag", "1");
							intent.putExtra("interject_flag", "3");
							intent.putExtra("count", String.valueOf(count));
							Log.d("ssssssssss",String.valueOf(replace_flag)+"-----"+String.valueOf(interject_flag)) ;
						}
						if (replace_flag==0&&interject_flag!=0) {
							intent.putExtra("interject_flag", "2");
							intent.putExtra("replace_flag", "4");
							intent.putExtra("count", String.valueOf(count));
							Log.d("ssssssssss",String.valueOf(replace_flag)+"-----"+String.valueOf(interject_flag)) ;
						}
						// Request code 100 is used for TV and 101 for AC. Any step text left in
						// result_show is applied by onResume when this screen comes back.
						Add_Screen.this.startActivityForResult(intent,100);
					}else if (devicedatabuf[0].equals("AC")) {
						
						Intent intent =new Intent(Add_Screen.this,KT_Activity.class);
						
						intent.putExtra("roomname", roomname[groupPosition]);
						intent.putExtra("msg", devicedata);Log.d("5555",devicedata);
						intent.putExtra("add_screen", true);
						
						if (replace_flag==0&&interject_flag==0) {
							intent.putExtra("replace_flag", "111");
							intent.putExtra("interject_flag", "32");
							intent.putExtra("count", String.valueOf(count));
						}
						if (replace_flag!=0&&interject_flag==0) {
							intent.putExtra("replace_flag", "1");
							intent.putExtra("interject_flag", "3");
							intent.putExtra("count", String.valueOf(count));
							Log.d("ssssssssss",String.valueOf(replace_flag)+"-----"+String.valueOf(interject_flag)) ;
						}
						if (replace_flag==0&&interject_flag!=0) {
							intent.putExtra("interject_flag", "2");
							intent.putExtra("replace_flag", "4");
							intent.putExtra("count", String.valueOf(count));
							Log.d("ssssssssss",String.valueOf(replace_flag)+"-----"+String.valueOf(interject_flag)) ;
						}
						Add_Screen.this.startActivityForResult(intent, 101);
					
					}
					else if (devicedatabuf[0].equals("WSP")||devicedatabuf[0].equals("TIMER")||devicedatabuf[0].equals("WSP_2")) {
						
						// Security devices and timers are used only through a binding. The BIND
						// records are scanned for one whose field 3 equals the tapped device's id;
						// its field 1 becomes device_id, and the command becomes
						// "BIND,device_id,state". The loop does not stop at a match, so the last
						// matching bind wins. The name is field 5 for WSP and WSP_2 and field 2
						// for TIMER.
						String value = SystemValue.DATA.BIND.get("BIND");
						// These three fields are reset on every tap so that a match from an
						// earlier tap cannot carry over.
						type="";
						device_id="";
						name="";
						
						MyLog.d("获取情景的绑定", "="+value);
						final String[] buf_value = value.split(";");
						for (int i = 0; i < buf_value.length; i++) {
							if (!buf_value[i].equals("")) {
								final String[] buf2_value = buf_value[i].split("\\,");
								if (devicedatabuf[1].equals(buf2_value[3])) {
									MyLog.d("device_id", "="+buf2_value[1]);
									device_id=buf2_value[1];
									type=devicedatabuf[0];
									
									if (type.equals("WSP")||type.equals("WSP_2")) {
										name=devicedatabuf[5];

									}else if (type.equals("TIMER")) {
										name=devicedatabuf[2];

									}
								}
							}
						}
						
						MyLog.d("name", "="+name);
						// Without a matching bind, type stays empty and only a reminder dialog
						// asking to bind the device first is shown.
						if (!type.equals("")) {
							final PopupWindow popupWindow ;
							View contentView ;
							contentView=LayoutInflater.from(Add_Screen.this).inflate(R.layout.chose_screen_action, null);
							popupWindow =new PopupWindow(contentView,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
							Button chose_screen_action_sure_bt =(Button)contentView.findViewById(R.id.chose_screen_action_sure_bt);
							final RadioButton ON =(RadioButton)contentView.findViewById(R.id.Screen_on);
							final RadioButton OFF =(RadioButton)contentView.findViewById(R.id.Screen_off);
							chose_screen_action_sure_bt.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View arg0) {
									
									if (ON.isChecked()) {
										result_show="";
										MyLog.d("position", "=开");
										
										if (type.equals("WSP")||type.equals("WSP_2")) {
											// By the time the button can be pressed,
											// screendevicename refers to this popup's title,
											// because it is reassigned before the popup is shown.
											screendevicename.setText(SystemValue.unicodetostr(name));

											result_show=result_show+SystemValue.unicodetostr(name)+":"+getResources().getString( R.string.On)+"......";
										}else if (type.equals("TIMER")) {
											screendevicename.setText(SystemValue.unicodetostr(name));
											
											result_show=result_show+SystemValue.unicodetostr(name)+":"+getResources().getString( R.string.On)+"......";
										}
										// Both On and Off build the command from device_id, the id
										// of the bind record, not the id of the tapped device.
										choseItem="BIND,"+device_id+","+"1";
										if (replace_flag!=0) {
											
											if (result_show!=null) {
													
													changed();
													choseItem="";
													popupWindow.dismiss();
													
											}
										}else if (interject_flag!=0) {
											if (result_show!=null) {
													
												changed_1();
												choseItem="";
												popupWindow.dismiss();
											}
										}else {
											
											srceenaction.add(result_show);
											myadapter.notifyDataSetChanged();
											action_list.add(choseItem);
											
											choseItem="";
											popupWindow.dismiss();
										}
										
									}else if(OFF.isChecked()){
										result_show="";
										MyLog.d("position", "=关");
										if (type.equals("WSP")||type.equals("WSP_2")) {
											screendevicename.setText(SystemValue.unicodetostr(name));
											
											result_show=result_show+SystemValue.unicodetostr(name)+":"+getResources().getString( R.string.off)+"......";
										}else if (type.equals("TIMER")) {
											screendevicename.setText(SystemValue.unicodetostr(name));
											
											result_show=result_show+SystemValue.unicodetostr(name)+":"+getResources().getString( R.string.off)+"......";
										}
										choseItem="BIND,"+device_id+","+"0";
										if (replace_flag!=0) {
											if (result_show!=null) {
													changed();
													choseItem="";
													popupWindow.dismiss();
											}
										}else if (interject_flag!=0) {
											if (result_show!=null) {
												
												changed_1();
												choseItem="";
												popupWindow.dismiss();
											}
										}else {
											srceenaction.add(result_show);
											myadapter.notifyDataSetChanged();
											action_list.add(choseItem);
											choseItem="";
											popupWindow.dismiss();
										}									
									}else {
										Toast.makeText(Add_Screen.this, getResources().getString( R.string.Pleaseselectsceneaction), Toast.LENGTH_SHORT).show();
										return;
									}
								}
							});
							
							Button chose_screen_action_cancel_bt =(Button)contentView.findViewById(R.id.chose_screen_action_cancel_bt);
							chose_screen_action_cancel_bt.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View arg0) {
									popupWindow.dismiss();
									choseItem="";
									
								}
							});
							
							screendevicename =(TextView)contentView.findViewById(R.id.screendevicename);
							screendevicename.setText(SystemValue.unicodetostr(name));
							
							popupWindow.setWidth(SystemValue.Window_W/3*2);
							popupWindow.showAsDropDown(v,(v.getWidth()-SystemValue.Window_W/3*2)/2, 0);
						}else{
							AlertDialog dialog =new AlertDialog.Builder(Add_Screen.this)
							 .setTitle(Add_Screen.this.getResources().getString( R.string.Reminder))
							 .setMessage(Add_Screen.this.getResources().getString( R.string.Pleasebindthedevicefirst))
							 .setNegativeButton(Add_Screen.this.getResources().getString( R.string.OK), null)
							 
							.create();
							
							dialog.show();
							
						}
					}else if (devicedatabuf[0].equals("ARMSMS")) {
						// Notification groups offer only On. The command is "ARMSMS,id,1", and the
						// displayed name comes from field 2 of the record.
						final PopupWindow popupWindow ;
						View contentView ;
						contentView=LayoutInflater.from(Add_Screen.this).inflate(R.layout.chose_screen_action, null);
						popupWindow =new PopupWindow(contentView,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
						RadioButton ON =(RadioButton)contentView.findViewById(R.id.Screen_on);
						Button chose_screen_action_sure_bt = (Button)contentView.findViewById(R.id.chose_screen_action_sure_bt);
						chose_screen_action_sure_bt.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								if (ON.isChecked()) {
									result_show="";
									MyLog.d("position", "=开");
									choseItem=devicedatabuf[0]+","+devicedatabuf[1]+","+"1";
									result_show=result_show+getResources().getString( R.string.SituationNotifications)+"->"+SystemValue.unicodetostr(devicedatabuf[2])+":"+getResources().getString( R.string.On)+"......";
									if (replace_flag!=0) {
										
										if (result_show!=null) {
												
												changed();
												choseItem="";
												popupWindow.dismiss();
												
										}
									}else if (interject_flag!=0) {
										if (result_show!=null) {
												
											changed_1();
											choseItem="";
											popupWindow.dismiss();
										}
									}else {
										
										srceenaction.add(result_show);
										myadapter.notifyDataSetChanged();
										action_list.add(choseItem);
										
										choseItem="";
										popupWindow.dismiss();
									}
									
								}else {
									Toast.makeText(Add_Screen.this, getResources().getString( R.string.Pleaseselectsceneaction), Toast.LENGTH_SHORT).show();
									return;
								}
							}
						});
						Button chose_screen_action_cancel_bt =(Button)contentView.findViewById(R.id.chose_screen_action_cancel_bt);
						chose_screen_action_cancel_bt.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								popupWindow.dismiss();
								choseItem="";
								
							}
						});
						RadioButton off =(RadioButton)contentView.findViewById(R.id.Screen_off);
						off.setVisibility(View.GONE);
						screendevicename =(TextView)contentView.findViewById(R.id.screendevicename);
						screendevicename.setText(SystemValue.unicodetostr(devicedatabuf[2]));
						popupWindow.setWidth(SystemValue.Window_W/3*2);
						popupWindow.showAsDropDown(v,(v.getWidth()-SystemValue.Window_W/3*2)/2, 0);
					}else if (devicedatabuf[0].equals("SYS_RELAY")) {
						// Cloud socket steps always use the fixed id 1, giving "SYS_RELAY,1,1" or
						// "SYS_RELAY,1,0". Unlike the other popups, the text is chosen first and
						// one shared block applies it.
						final PopupWindow popupWindow ;
						View contentView ;
						contentView=LayoutInflater.from(Add_Screen.this).inflate(R.layout.chose_screen_action, null);
						popupWindow =new PopupWindow(contentView,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
						RadioButton ON =(RadioButton)contentView.findViewById(R.id.Screen_on);
						RadioButton OFF =(RadioButton)contentView.findViewById(R.id.Screen_off);
						Button chose_screen_action_sure_bt = (Button)contentView.findViewById(R.id.chose_screen_action_sure_bt);
						chose_screen_action_sure_bt.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								if (ON.isChecked()) {
									result_show="";
									choseItem="SYS_RELAY,1,1";
									result_show=result_show+getResources().getString( R.string.CloudSocket)+":"+getResources().getString( R.string.On)+"......";
								}else if (OFF.isChecked()) {
									result_show="";
									choseItem="SYS_RELAY,1,0";
									result_show=result_show+getResources().getString( R.string.CloudSocket)+":"+getResources().getString( R.string.off)+"......";
								}else {
									Toast.makeText(Add_Screen.this, getResources().getString( R.string.Pleaseselectsceneaction), Toast.LENGTH_SHORT).show();
									return;
								}
									if (replace_flag!=0) {
										
										if (result_show!=null) {
												
												changed();
												choseItem="";
												popupWindow.dismiss();
												
										}
									}else if (interject_flag!=0) {
										if (result_show!=null) {
												
											changed_1();
											choseItem="";
											popupWindow.dismiss();
										}
									}else {
										
										srceenaction.add(result_show);
										myadapter.notifyDataSetChanged();
										action_list.add(choseItem);
										
										choseItem="";
										popupWindow.dismiss();
									}
								}
							
							
						});
						Button chose_screen_action_cancel_bt =(Button)contentView.findViewById(R.id.chose_screen_action_cancel_bt);
						chose_screen_action_cancel_bt.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								popupWindow.dismiss();
								choseItem="";
								
							}
						});
						
						screendevicename =(TextView)contentView.findViewById(R.id.screendevicename);
						screendevicename.setText(getResources().getString( R.string.CloudSocket));
						popupWindow.setWidth(SystemValue.Window_W/3*2);
						popupWindow.showAsDropDown(v,(v.getWidth()-SystemValue.Window_W/3*2)/2, 0);
					}
					return false;
				}
			});
		}

		/**
		 * Java evaluates arguments left to right. getroomdata therefore reads the raw group
		 * records in roombuf before getroom_name overwrites that same array with names; swapping
		 * the two would make getroomdata parse display names.
		 */
		private void initData() {
			
			adapter=new MainAdapter(getroomdata(roombuf), getroom_name(roombuf),getApplicationContext(),explistview);
			
		}
		/**
		 * Fills data[i] for each group record i according to its kind: ROOM, WSP or WSP_2, ARMSMS,
		 * or SYS_RELAY. Other kinds, such as ADD_BIND, and rooms without a device entry keep null
		 * children. It returns the shared data array, which onCreate sized to roombuf.
		 */
		private String[][] getroomdata(String[] roomdata){
			
		for (int i = 0; i < roomdata.length; i++) {
			final String[] a_room=roomdata[i].split("\\,");
			if (a_room[0].equals("ROOM")) {
				int flag=0;
				MyLog.d("`roomdata[i]`", roomdata[i]);
				MyLog.d("SystemValue.DATA.DEVICE.get(ROOM: + a_room[1]+SystemValue.HOST_ID)", "="+SystemValue.DATA.DEVICE.get("ROOM:"+ a_room[1]+SystemValue.HOST_ID));
				// Devices are stored under "ROOM:" followed by the room id from field 1 and
				// SystemValue.HOST_ID. For example, room 3 on host H1 uses the key "ROOM:3H1".
				if (SystemValue.DATA.DEVICE.get("ROOM:"+ a_room[1]+SystemValue.HOST_ID)!=null) {
					if (!SystemValue.DATA.DEVICE.get("ROOM:"+ a_room[1]+SystemValue.HOST_ID).equals("")) {
						
						String[] devicebuf=SystemValue.DATA.DEVICE.get("ROOM:"+ a_room[1]+SystemValue.HOST_ID).split("\\;");
						String[] devicedata =new String[devicebuf.length];
						for (int j = 0; j < devicebuf.length; j++) {
							MyLog.d("`devicebuf[j]`", "="+devicebuf[j]);
							// Empty entries and CAMERA, M_IRDA, M_SIRDA and CAMERAEZ records are
							// counted in flag and left null. The second loop then compacts the
							// rest in order. Example: five entries with one empty and one CAMERA
							// give flag 2 and a three-element child array.
							if (devicebuf[j].equals("")) {
								flag++;
							}else {
								String[] device_buf=devicebuf[j].split("\\,");
								if (device_buf[0].equals("CAMERA")||device_buf[0].equals("M_IRDA")||device_buf[0].equals("M_SIRDA") ||device_buf[0].equals("CAMERAEZ")) {
									flag++;
								}else {
									devicedata[j]=devicebuf[j];
								}
							}
						}
						final String[] devicedate2=new String[devicedata.length-flag];
						int ii=0;
						for (int t = 0; t < devicedata.length; t++) {
							if (devicedata[t]!=null) {
								devicedate2[ii]=devicedata[t];
								ii++;
							}
							
						}
						data[i]=devicedate2;
					}
					
				}
				} else
					if (a_room[0].equals("WSP")||a_room[0].equals("WSP_2")) {
						
						List<String> list =new ArrayList<String>();
						final String[] databuf=SystemValue.DATA.WSP.get("WSP").split(";");
						for (int j = 0; j < databuf.length; j++) {
							
							final String[] buf2=databuf[j].split(",");
							
							// WSP records are listed whatever host they name, WSP_2 records only
							// when field 2 is the current host, and TIMER records only when field
							// 7 is the current host.
							if (buf2[0].equals("WSP")||(buf2[0].equals("WSP_2")&&buf2[2].equals(SystemValue.HOST_ID))) {
									list.add(databuf[j]);
							}else if (buf2[0].equals("TIMER")) {
								if (buf2[7].equals(SystemValue.HOST_ID)) {
									list.add(databuf[j]);
								}
							}
							
						}
						final String[] data2=new String[list.size()];
						for (int t = 0; t < data2.length; t++) {
							data2[t]=list.get(t);
						}
						data[i]=data2;
				}else if (a_room[0].equals("ARMSMS")) {
						List<String> list =new ArrayList<String>();
						final String[] databuf=SystemValue.DATA.SMSMAP.get("smsmap").split(";");
						for (int j = 0; j < databuf.length; j++) {
							// Notification records belong to the current host when field 4 matches
							// HOST_ID.
							if (databuf[j].split(",")[4].equals(SystemValue.HOST_ID)) {
								list.add(databuf[j]);
							}
						}
						final String[] data2=new String[list.size()];
						for (int t = 0; t < data2.length; t++) {
							data2[t]=list.get(t);
						}
						data[i]=data2;
				}else if (a_room[0].equals("SYS_RELAY")) {
							// The cloud socket group has exactly one child, the plain string
							// "SYS_RELAY", which the child handler matches by field 0.
							data[i]="SYS_RELAY".split(",");
				}
			
			
		}
			return data;
		}


	/**
	 * Maps each group record to its shown name: the decoded field 3 for ROOM, and resource strings
	 * for ARMSMS, WSP or WSP_2, SYS_RELAY and ADD_BIND. Because roomname is assigned the roombuf
	 * array itself, the records are overwritten in place; other kinds keep their raw record text.
	 */
	private String[] getroom_name(String[] roombuf){
		roomname=roombuf;
		for (int i = 0; i < roombuf.length; i++) {
			String[] buf=roombuf[i].split(",");
			if (buf[0].equals("ROOM")) {
				roomname[i]=SystemValue.unicodetostr(roombuf[i].split(",")[3]);
			}else if (buf[0].equals("ARMSMS")) {
				roomname[i]=getResources().getString( R.string.SituationNotifications);
			}else if (buf[0].equals("WSP")||buf[0].equals("WSP_2")) {
				roomname[i]=getResources().getString( R.string.Securityequipment);
			}else if (buf[0].equals("SYS_RELAY")) {
				roomname[i]=getResources().getString( R.string.CloudSocket);
			}else if (buf[0].equals("ADD_BIND")) {
				roomname[i]=getResources().getString( R.string.Modifybinding);
			}
		}
		return roomname;
	}

	
		/**
		 * Builds the group list as a ';'-joined string in a fixed order. It starts with the floor
		 * records whose field 2 is the current host. It then adds one ARMSMS group if any
		 * notification record belongs to the host, and one WSP group if bindings exist and a
		 * security device or timer belongs to the host. SYS_RELAY is added when
		 * SystemValue.YJ_type starts with "YCZ", and ADD_BIND when both the WSP and SCENE maps
		 * return a value.
		 */
		private void getalldata(){
			String alldata ="";
			int length=0;
			int i = 0;
			if (SystemValue.DATA.FLOOR.get("FLOOR")!=null&&!SystemValue.DATA.FLOOR.get("FLOOR").equals("")) {
				
				// length counts every floor record, including those of other hosts, and is only
				// tested against 0. Example: three floor records, two of them for this host, plus
				// ARMSMS give length 4, while roombuf gets 3 entries.
				length+= SystemValue.DATA.FLOOR.get("FLOOR").split("\\;").length;
				if (alldata.equals("")) {
					final String[] roomdatabuf = SystemValue.DATA.FLOOR.get("FLOOR").split(";");
					for ( i = 0; i < roomdatabuf.length; i++) {
						String[] roombuf2=roomdatabuf[i].split(",");
						if(roombuf2[2].equals(SystemValue.HOST_ID)){
							if (alldata.equals("")) {
								alldata = roomdatabuf[i];
							}else {
								alldata=alldata+";"+roomdatabuf[i];
							}
						}
					}
					}			
			}
			
			if (SystemValue.DATA.SMSMAP.get("smsmap")!=null&&!SystemValue.DATA.SMSMAP.get("smsmap").equals("")) {
				String[] data = SystemValue.DATA.SMSMAP.get("smsmap").split(";");
				for ( i = 0; i < data.length; i++) {
					if (data[i].split(",")[4].equals(SystemValue.HOST_ID)) {
						length++;
						if (alldata.equals("")) {
							alldata ="ARMSMS";
						}else {
							alldata =alldata+";ARMSMS";
						}
						// The scan stops at the first match, so at most one ARMSMS group is added
						// however many notification records match.
						break;
					}
				}
			}
			
			MyLog.d("SystemValue.DATA.BIND == " ,SystemValue.DATA.BIND.toString() );
			MyLog.d("SystemValue.DATA.WSP.get(\"WSP\") ==" ,SystemValue.DATA.WSP.get("WSP") );
			if (SystemValue.DATA.BIND.size()>0) {
				if (SystemValue.DATA.WSP.get("WSP")!=null&&!SystemValue.DATA.WSP.get("WSP").equals("")) {
					String[] data = SystemValue.DATA.WSP.get("WSP").split(";");
					for (i = 0; i < data.length; i++) {
						String[] buf=data[i].split(",");
						if (buf[0].equals("TIMER")) {
							if (buf[7].equals(SystemValue.HOST_ID)) {
								length++;
								if (alldata.equals("")) {
									alldata ="WSP";
								}else {
									alldata =alldata+";WSP";
								}
								// Either a timer or a security device of this host is enough, and
								// each break keeps the WSP group to a single entry.
								break;
							}
							
						}else if (buf[0].equals("WSP")||buf[0].equals("WSP_2")) {
							if (buf[2].equals(SystemValue.HOST_ID)) {
								length++;
								if (alldata.equals("")) {
									alldata ="WSP";
								}else {
									alldata =alldata+";WSP";
								}
								break;
							}
							
						}
					}
				}
				
			}
			
			if (SystemValue.YJ_type.startsWith("YCZ")) {
				length++;
				if (alldata.equals("")) {
					alldata ="SYS_RELAY";
				}else {
				alldata=alldata+";SYS_RELAY";
				}
			}if (SystemValue.DATA.WSP.get("WSP")!=null&&SystemValue.DATA.SCENE.get("SCENE")!=null) {
				length++;
				alldata=alldata.equals("")?"ADD_BIND":alldata+";ADD_BIND";
			}
			if (length!=0) {
				// The sized array is replaced at once by the split result, so the size of roombuf
				// comes from alldata, not from length.
				roombuf=new String[length];
				roombuf=alldata.split("\\;");
			}
			
		
	}
		
		
	
	 /**
	  * One shared handler for the back, delay, cancel and save buttons, told apart by view id.
	  */
	 private class onclicklistener implements View.OnClickListener{

		
		public void onClick(View v) {
			if (v.getId()==R.id.addscreen_back) {
				// Leaving resets the static command list and the pending text so that the next
				// scene starts empty.
				action_list=new ArrayList<String>();
				result_show="";
				finish();
			}else
			if (v.getId() == R.id.set_laytime_button) 
			{
				
				// The button roles are the reverse of their labels: the positive button carries
				// the Cancel text and does nothing, while the negative button carries the OK text
				// and adds the delay.
				final AlertDialog.Builder builder = new AlertDialog.Builder(Add_Screen.this);
				builder.setTitle( getResources().getString( R.string.Setdelay));
		        final EditText pwd = new EditText(Add_Screen.this);
		        pwd.setHint(getResources().getString( R.string.Pleaseenterthedelaytimesecond));
		        builder.setView(pwd);
		        builder.setPositiveButton(getResources().getString( R.string.Cancel) , new DialogInterface.OnClickListener() {
		             public void onClick(DialogInterface dialog, int which) {
		             }
		        });
		        builder.setNegativeButton(getResources().getString( R.string.OK), new DialogInterface.OnClickListener() {
		             public void onClick(DialogInterface dialog, int which) {
		            	 result_show="";
		            	 // Accepts 1 to 4 digits after trimming, so 0 to 9999 seconds. "15" gives
		            	 // the command "DELAY,15"; "12345" and "1.5" show the failure toast.
		            	 String regex = "[0-9]{1,4}";
		            		 if (pwd.getText().toString().trim().matches(regex)) 
		            		 {
		            			 result_show=result_show+getResources().getString( R.string.Delay)+"："
		            					 +pwd.getText().toString().trim()+getResources().getString( R.string.Miao)+"......";
		            			
		            			// The delay path repeats the replace and insert steps inline,
		            			// because its command is built here rather than kept in choseItem,
		            			// which changed() and changed_1() read.
		            			if (replace_flag!=0) {
		            				
		            				if (result_show!=null) {
		            						replace_flag=0;
		            						srceenaction.remove(count);
		            						action_list.remove(count);
		            						srceenaction.add(count, result_show);
		            						action_list.add(count, "DELAY,"+pwd.getText().toString().trim());
											myadapter.notifyDataSetChanged();
									}
								}else if (interject_flag!=0) {
									if (result_show!=null) {
											interject_flag=0;
											srceenaction.add(count, result_show);
			            					Log.d("action_list", "\n"+String.valueOf(count));
											action_list.add(count, "DELAY,"+pwd.getText().toString().trim());
											myadapter.notifyDataSetChanged();
										}
								}
		            			else {
		            				srceenaction.add(result_show);
									myadapter.notifyDataSetChanged();
									action_list.add("DELAY,"+pwd.getText().toString().trim());
								}
		            			 
		            		
							 }
						else {
							Toast.makeText(Add_Screen.this, getResources().getString( R.string.Setfailedtimevalueseconds),
								Toast.LENGTH_SHORT).show();
							
						}
							
		            
		             }
		        });
		        AlertDialog dialog= builder.create();
		        dialog.setCanceledOnTouchOutside(false);
		        dialog.show();
			}
			else if (v.getId()==R.id.screen_cancel_bt) {
				// Cancel also clears the name field before finishing, in addition to resetting the
				// static state like back does.
				action_list=new ArrayList<String>();
				result_show="";
				screen_name_et.setText("");
				finish();
			}
			else if (v.getId()==R.id.screen_sure_bt) {
				// Saving needs a non-blank name and at least one command. srceenaction is assigned
				// once and never set to null, so its check never blocks saving.
				if (screen_name_et.getText().toString().trim().equals("")||srceenaction==null||action_list==null||action_list.size()==0) {
					Toast.makeText(Add_Screen.this, getResources().getString( R.string.Pleasecompleteinformation), Toast.LENGTH_SHORT).show();
				
				}
				else {
					// result_show is passed as it stands. After a step added on this screen it
					// still holds that step's text; after onPause it is empty.
					Scene_activity.setOrder(action_list, result_show, screen_name_et.getText().toString().trim(), Add_Screen.this, id_sc);
					finish();
				}
				
			}
			
			
		}
		 
	 }

/**
 * Editable scene name, prefilled from the "name" extra and trimmed when read for saving.
 */
private EditText screen_name_et;


	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		action_list=new ArrayList<String>();
		result_show="";
	}
		
	
	
}
