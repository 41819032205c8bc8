/*
 * Shows the details of one scene or alarm-SMS item passed in through Intent extras: its name, its
 * content, an icon and the stored voice text. For the SCENE type, onCreate runs getdatacontent,
 * which turns the raw action string into readable text by looking up devices, SMS entries,
 * bindings and scenes in SystemValue, and then shows the voice-record controls. Tapping the icon
 * opens chosesceneico with request code 0, and onActivityResult applies the drawable name it
 * returns. The record button builds a voiceclass that reports back through getvoicedata, and
 * onDestroy releases it and clears the shared static dialog.
 */
package nortavel.fest.panpan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milenor.nortavel.photo.PhotoUtil;
import com.iflytek.sunflower.FlowerCollector;
import com.umeng.analytics.MobclickAgent;

import vstc2.nativecaller.MyLog;

/**
 * Implements voiceclass.Getsavevoice so the voiceclass created by the record button can push
 * updated voice text back into this screen.
 */
public class scenecontentactivity extends Activity implements voiceclass.Getsavevoice{

	private TextView  scenecontentname, scenecontentmessage,shengyindata;
	/**
	 * content holds the raw action string from the Intent and, for SCENE items, is replaced by the
	 * readable text built in getdatacontent; Key selects the icon in SceneIcoMap and is forwarded
	 * to chosesceneico.
	 */
	private String  id="",name, content,type,Key;
	private ImageButton  scenecontent_back;
	private ImageView scenecontentimageview ;
	private RelativeLayout  scenecontenttoprelativeyout;
	private Button recordvoice;
	private LinearLayout shengyinlinearlayout;
	private String hostid="";
	private voiceclass mvoiceclass;
	/**
	 * Static, so it is shared by every instance of this activity and reachable from other classes;
	 * each record click replaces it and onDestroy sets it back to null.
	 */
	public static StudyVoiceDialog studyVoicedialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.scenecontent);
		Intent intent = getIntent();
		id=intent.getStringExtra("id");
		hostid=intent.getStringExtra("hostid");
		// id and hostid fall back to "" because both are later passed to voicetofile.findvoice and
		// to the voiceclass constructor.
		if(id==null)
		{
			id="";
		}
		if(hostid==null)
		{
			hostid="";
		}
		name = intent.getStringExtra("name");
		content = intent.getStringExtra("content");
		type=intent.getStringExtra("type");
		if(name==null)
		{
			name="";
		}
		if(content==null)
		{
			content="";
		}
		Key = intent.getStringExtra("Key");
		// findview must run before the SCENE branch: it binds the views used there and first shows
		// the raw content, which the SCENE branch then overwrites with the decoded text.
		findview();
	    if(type.equals("SCENE"))
	    {
	    	// Rewrites the content field in place, so the setText that follows shows readable
	    	// actions rather than the raw encoded string.
	    	getdatacontent(content);
	    	scenecontentmessage.setText(content);
	    	recordvoice.setVisibility(View.VISIBLE);
	    	shengyinlinearlayout.setVisibility(View.VISIBLE);
	    }
	}

	/**
	 * Binds every view, wires the back, icon and record listeners, picks the icon and loads the
	 * saved voice text for this hostid and id.
	 */
	private void findview() {
		recordvoice=(Button) findViewById(R.id.recordvoice);
		recordvoice.setOnClickListener(new recordvoiceonclick());
		scenecontent_back = (ImageButton) this
				.findViewById(R.id.scenecontent_back);
		scenecontent_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		scenecontentimageview = (ImageView) this.findViewById(R.id.scenecontentimageview);
		scenecontentimageview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(scenecontentactivity.this,chosesceneico.class);
				intent.putExtra("Key",Key);
				startActivityForResult(intent, 0);
			}
		});
		// A stored icon name for this Key wins; only when SceneIcoMap returns "" does the type
		// pick a default, and a type other than SCENE or ARMSMS keeps whatever background the
		// layout sets.
		String mIco = SceneIcoMap.GetSceneIco(this,Key);
		if(!mIco.equals("")){
			// The stored name is resolved at runtime among this package's drawables; an unknown
			// name yields id 0, which leaves the view with no background.
			int resId = this.getResources().getIdentifier(mIco,"drawable", this.getPackageName());
			scenecontentimageview.setBackgroundResource(resId);
		}else{
			if(type.equals("SCENE"))
		    {
				scenecontentimageview.setBackgroundResource(R.drawable.screen_ico);
		    }
		    else if(type.equals("ARMSMS"))
		    {
		    	scenecontentimageview.setBackgroundResource(R.drawable.sms_screenico);
		    }
		}
		scenecontenttoprelativeyout = (RelativeLayout) findViewById(R.id.scenecontenttoprelativeyout);
		scenecontenttoprelativeyout.setBackground(PhotoUtil.setbackground(this, R.drawable.roomback, 1));
		
		scenecontentname = (TextView) this.findViewById(R.id.scenecontentname);
		scenecontentname.setText(name);
		scenecontentmessage = (TextView) this
				.findViewById(R.id.scenecontentmessage);
		scenecontentmessage.setText(content);
		shengyindata=(TextView) findViewById(R.id.shengyindata);
		// Fills the voice label from storage once at startup; later recordings update it through
		// getvoicedata.
		voicetofile get_voice =new voicetofile();
		shengyindata.setText(get_voice.findvoice(hostid,id));
		shengyinlinearlayout=(LinearLayout) findViewById(R.id.shengyinlinearlayout);
	}

	/**
	 * Parses an action list of the form kind,deviceId,value;kind,deviceId,value and appends one
	 * readable fragment per action, each ending in "......". For example "DELAY,5;PL,12,1" becomes
	 * the Delay label, "----->5", the seconds label, then "room->device:" plus the On label.
	 * Unknown kinds add nothing, and an empty string splits into one empty action that matches no
	 * kind, so content becomes "".
	 */
	private void getdatacontent(String data)
	{
		String[] actionbuf = data.split(";");
		String text = "";
		for (int i = 0; i < actionbuf.length; i++) {
			String[] a_action = actionbuf[i].split(",");
			Log.d("个数", String.valueOf(a_action.length));
			// A DELAY action carries the number of seconds in field 1 and shows it between the
			// Delay and seconds labels.
			if (a_action[0].equals("DELAY")) {
				text = text + this.getResources().getString(R.string.Delay)
						+ "----->" + a_action[1]
						+ this.getResources().getString(R.string.Miao)
						+ "......";
			} else {
				// For device actions, SystemValue.getdevice returns "roomRecord;deviceRecord"; the
				// room name is field 3 of the room record and the device name is field 4, 5 or 6
				// of the device record depending on the kind, both decoded by unicodetostr. A null
				// lookup skips the action.
				if (a_action[0].equals("PL")) {
					String buf = SystemValue.getdevice(a_action[0],
							a_action[1]);
					Log.d("buf", "=" + buf);
					if (buf != null) {
					    String[] buf1 = buf.split("\\;");
						String[] room = buf1[0].split("\\,");
						String[] device = buf1[1].split("\\,");
						text = text + SystemValue.unicodetostr(room[3])
								+ "->"
								+ SystemValue.unicodetostr(device[4])
								+ ":";

						if (a_action[2].equals("1")) {
							text = text + this.getResources().getString(R.string.On)+ "......";
						} else if (a_action[2].equals("0")) {
							text = text + this.getResources().getString(R.string.off)+ "......";
						}
					}
				}else if (a_action[0].equals("RF1")) {
					MyLog.d("显示RF1","");
					String buf = SystemValue.getdevice(a_action[0],
							a_action[1]);
					if(buf!=null){
						String[] buf1 = buf.split("\\;");
						String[] room = buf1[0].split("\\,");
						String[] device = buf1[1].split("\\,");
						text = text + SystemValue.unicodetostr(room[3]) + "->"
								+ SystemValue.unicodetostr(device[4]);
						if (a_action[2].equals("1")) {
							text = text + this.getResources().getString(R.string.On)+ "......";
						} 
					}
				}
				else if (a_action[0].equals("SPL")) {
					String buf = SystemValue.getdevice(a_action[0],
							a_action[1]);
					if(buf!=null){
						String[] buf1 = buf.split("\\;");
						String[] room = buf1[0].split("\\,");
						String[] device = buf1[1].split("\\,");
						text = text + SystemValue.unicodetostr(room[3]) + "->"
								+ SystemValue.unicodetostr(device[6]);
						if (a_action[2].equals("1")) {
							text = text + this.getResources().getString(R.string.On)+ "......";
						} else if (a_action[2].equals("0")) {
							text = text + this.getResources().getString(R.string.off)+ "......";
						}
					}
				}else if (a_action[0].equals("SPP")) {
					String buf = SystemValue.getdevice(a_action[0],
							a_action[1]);
					if(buf!=null){
						String[] buf1 = buf.split("\\;");
						String[] room = buf1[0].split("\\,");
						String[] device = buf1[1].split("\\,");
						text = text + SystemValue.unicodetostr(room[3]) + "->"
								+ SystemValue.unicodetostr(device[6]);
						if (a_action[2].equals("1")) {
							text = text + this.getResources().getString(R.string.On)+ "......";
						} else if (a_action[2].equals("0")) {
							text = text + this.getResources().getString(R.string.off)+ "......";
						}
					}
				}
				else if (a_action[0].equals("PW")) {
					String buf = SystemValue.getdevice(a_action[0],
							a_action[1]);
					if(buf!=null){
						String[] buf1 = buf.split("\\;");
						String[] room = buf1[0].split("\\,");
						String[] device = buf1[1].split("\\,");
						text = text + SystemValue.unicodetostr(room[3]) + "->"
								+ SystemValue.unicodetostr(device[4]);
						if (a_action[2].equals("1")) {
							text = text + this.getResources().getString(R.string.On)+ "......";
						} else if (a_action[2].equals("0")) {
							text = text + this.getResources().getString(R.string.off)+ "......";
						} else if (a_action[2].equals("2")) {
							text = text + this.getResources().getString(R.string.Stop)+ "......";
						}
					}
				}else if (a_action[0].equals("SPW")) {
					String buf = SystemValue.getdevice(a_action[0],
							a_action[1]);
					if(buf!=null){
						String[] buf1 = buf.split("\\;");
						String[] room = buf1[0].split("\\,");
						String[] device = buf1[1].split("\\,");
						text = text + SystemValue.unicodetostr(room[3]) + "->"
								+ SystemValue.unicodetostr(device[6]);
						if (a_action[2].equals("1")) {
							text = text + this.getResources().getString(R.string.On)+ "......";
						} else if (a_action[2].equals("0")) {
							text = text + this.getResources().getString(R.string.off)+ "......";
						} else if (a_action[2].equals("2")) {
							text = text + this.getResources().getString(R.string.Stop)+ "......";
						}
					}
				}
				else if (a_action[0].equals("AC")) {
					String buf = SystemValue.getdevice(a_action[0],
							a_action[1]);
					Log.d("buf", "=" + buf);
					if(buf!=null)
					{
						String[] buf1 = buf.split("\\;");					
						String[] room = buf1[0].split("\\,");
						
						String[] device = buf1[1].split("\\,");
						Log.d("temp",buf1[0]+"..."+buf1[1]);
						text = text + SystemValue.unicodetostr(room[3])
								+ "->"
								+ SystemValue.unicodetostr(device[5])
								+ ":";
						Log.d("text", room[3] + "........." + device[5] + "......."	+ a_action[2]);
					    // "10" and "11" are on and off; every other value goes through
					    // Integer.parseInt, so a non-numeric value throws NumberFormatException
					    // here.
					    if (a_action[2].equals("10")) {
						   text = text + this.getResources().getString(R.string.On)+ "......";
				      	} else if (a_action[2].equals("11")) {
					      text = text + this.getResources().getString(R.string.off)+ "......";
				      	} 
					    else {
					      int temp=Integer.parseInt(a_action[2]);
						  // Codes 12 to 28 stand for temperatures offset by four degrees, so 12
						  // shows 16℃ and 28 shows 32℃.
						  if(temp>=12&&temp<=28)
						  {
						    	text=text+"温度："+(temp+4)+"℃"+"......";
						  }
						  else
						  {
						    	 // Codes 1 to 9 map to fixed mode and fan labels (swing, cool,
						    	 // heat, dehumidify, low, medium and high fan, fan only, auto);
						    	 // any other code outside 10 to 28 appends nothing after the
						    	 // colon.
						    	 if(temp==1)
						    	 {
						    		 text=text+"扫风"+"......";
						    	 }
						    	 if(temp==2)
							    	 {
							    		 text=text+"制冷"+"......";
							    	 }
						    	 if(temp==3)
							    	 {
							    		 text=text+"制热"+"......";
							    	 }
						    	 if(temp==4)
							    	 {
							    		 text=text+"抽湿"+"......";
							    	 }
						    	 if(temp==5)
							    	 {
							    		 text=text+"弱风"+"......";
							    	 }
						    	 if(temp==6)
							    	 {
							    		 text=text+"中风"+"......";
							    	 }
						    	 if(temp==7)
							    	 {
							    		 text=text+"强风"+"......";
							    	 }
						    	 if(temp==8)
							    	 {
							    		 text=text+"送风"+"......";
							    	 }
						    	 if(temp==9)
							    	 {
							    		 text=text+"自动"+"......";
							    	 }
						      }
					     }
					}
				}else if (a_action[0].equals("TV")) {
					String buf = SystemValue.getdevice(a_action[0],
							a_action[1]);
					if(buf!=null){
						String[] buf1 = buf.split("\\;");
						String[] room = buf1[0].split("\\,");
						String[] device = buf1[1].split("\\,");
						text = text + SystemValue.unicodetostr(room[3])
								+ "->"
								+ SystemValue.unicodetostr(device[5])
								+ ":";
						Log.d("text1", room[3] + "........." + device[5]
								+ "......." + a_action[2]);
						if (a_action[2].equals("2")) {
							text = text + this.getResources().getString(R.string.On)
									+ "/"+ this.getResources().getString(R.string.off)+ "......";
						} else {
							int cc = Integer.parseInt(a_action[2]);
							// Channel digits do not follow the code order: 5, 6, 7, 4 are channels
							// 1 to 4, 8, 9, 10 are 5 to 7, 17 is 8, 11 is 9 and 12 is 0. Codes
							// with no case, such as 0 or 27, append nothing.
							switch (cc) {
							case 1:// 开关
								text = text + this.getResources().getString(R.string.Switch)+ "......";
								break;
							case 3:// 返回键
								text = text + this.getResources().getString(R.string.Back)+ "......";
								break;
							case 4:// 频道4
								text = text + this.getResources().getString(R.string.Channel)
										+ "4" + "......";
								break;
							case 5:// 频道1
								text = text + this.getResources().getString(R.string.Channel)
										+ "1" + "......";
								break;
							case 6:// 频道2
								text = text + this.getResources().getString(R.string.Channel)
										+ "2" + "......";
								break;
							case 7:// 频道3
								text = text + this.getResources().getString(R.string.Channel)
										+ "3" + "......";
								break;
							case 8:// 频道5
								text = text + this.getResources().getString(R.string.Channel)
										+ "5" + "......";
								break;
							case 9:// 频道6
								text = text + this.getResources().getString(R.string.Channel)
										+ "6" + "......";
								break;
							case 10:// 频道7
								text = text + this.getResources().getString(R.string.Channel)
										+ "7" + "......";
								break;
							case 11:// 频道9
								text = text + this.getResources().getString(R.string.Channel)
										+ "9" + "......";
								break;
							case 12:// 频道0
								text = text + this.getResources().getString(R.string.Channel)
										+ "0" + "......";
								break;
							case 13:// -/--
								text = text + "-/--" + "......";
								break;
							case 14:// Mute
								text = text + this.getResources().getString(R.string.Mute)+ "......";
								break;
							case 15:// Menu
								text = text + this.getResources().getString(R.string.Menu)+ "......";
								break;
							case 16:// More
								text = text + this.getResources().getString(R.string.More)+ "......";
								break;
							case 17:// 频道8
								text = text + this.getResources().getString(R.string.Channel)
										+ "8" + "......";
								break;
							case 18:// Volume+
								text = text + this.getResources().getString(R.string.volume)
										+ "+" + "......";
								break;
							case 19:// Volume-
								text = text + this.getResources().getString(R.string.volume)
										+ "-" + "......";
								break;
							case 20:// Channel+
								text = text + this.getResources().getString(R.string.Channel)
										+ "+" + "......";
								break;
							case 21:// Channel-
								text = text + this.getResources().getString(R.string.Channel)
										+ "-" + "......";
								break;
							case 22:// Button up
								text = text + this.getResources().getString(R.string.Buttonup)+ "......";
								break;
							case 23:
								text = text + this.getResources().getString(R.string.Buttondown)+ "......";
								break;
							case 24:
								text = text + this.getResources().getString(R.string.Buttonleft)+ "......";
								break;
							case 25:
								text = text + this.getResources().getString(R.string.Buttonright)+ "......";
								break;
							case 26:
								text = text + this.getResources().getString(R.string.ButtonOK)+ "......";
								break;
							}
						}
					}
				} else if (a_action[0].equals("TG")) {
					String buf = SystemValue.getdevice(a_action[0],
							a_action[1]);
					if(buf!=null){
						String[] buf1 = buf.split("\\;");
						String[] room = buf1[0].split("\\,");
						String[] device = buf1[1].split("\\,");
						text = text + SystemValue.unicodetostr(room[3])
								+ "->" + SystemValue.unicodetostr(device[4]);
						if (a_action[2].equals("1")) {
							text = text + this.getResources().getString(R.string.On)+ "......";
						} else if (a_action[2].equals("0")) {
							text = text + this.getResources().getString(R.string.off)+ "......";
						}
					}
				} else if (a_action[0].equals("PP")) {
					String buf = SystemValue.getdevice(a_action[0],
							a_action[1]);
					if(buf!=null){
						String[] buf1 = buf.split("\\;");
						String[] room = buf1[0].split("\\,");
						String[] device = buf1[1].split("\\,");
						text = text + SystemValue.unicodetostr(room[3])
								+ "->" + SystemValue.unicodetostr(device[4]);
						if (a_action[2].equals("1")) {
							text = text + this.getResources().getString(R.string.On)+ "......";
						} else if (a_action[2].equals("0")) {
							text = text + this.getResources().getString(R.string.off)+ "......";
						}
					}

				} else if (a_action[0].equals("ARMSMS")) {
					// SMS alarm names come from the SMSMAP record string rather than getdevice;
					// each ';' entry whose field 0 is ARMSMS and field 1 equals this action's id
					// adds the notification label and its decoded name from field 2.
					String smsString = SystemValue.DATA.SMSMAP.get("smsmap");
					if(smsString!=null&&!smsString.equals(""))
					{
						String[] buf = smsString.split(";");
						int smssize = buf.length;
						for (int j = 0; j < smssize; j++) {
							String[] buf2 = buf[j].split(",");
							if (buf2[0].equals("ARMSMS")) {
								if (buf2[1].equals(a_action[1])) {
									text = text
											+ this.getResources().getString(R.string.SituationNotifications)
											+ "->"
											+ SystemValue.unicodetostr(buf2[2])+ "......";
								}
							}
						}
					}

				} else if (a_action[0].equals("BIND")) {
					if (SystemValue.DATA.BIND.size() > 0) {
						String value = SystemValue.DATA.BIND.get("BIND");
						String[] buf_value = value.split(";");
						String value2 = SystemValue.DATA.WSP.get("WSP");
						if (value2 != null
								&& SystemValue.DATA.WSP.size() > 0) {
							String[] buf2_value = value2.split(";");
							for (int ii = 0; ii < buf_value.length; ii++) {
								if (!buf_value[ii].equals("")) {
									String[] buf_matl = buf_value[ii]
											.split("\\,");
									// Field 1 of a BIND entry is compared with the action id, and
									// every matching entry is followed, so duplicates repeat the
									// text.
									if (buf_matl[1].equals(a_action[1])) {
										for (int jj = 0; jj < buf2_value.length; jj++) {
											if (!buf2_value[jj].equals("")) {
												String[] buf2_matl = buf2_value[jj]
														.split("\\,");
												// WSP and WSP_2 entries take their name from field
												// 5, ARMSMS and TIMER entries from field 2; the On
												// or Off label is appended right after the name with
												// no separator, and for every matched entry even
												// when its kind gives no name.
												if (buf2_matl[1].equals(buf_matl[3])) {
													if (buf2_matl[0]
															.equals("WSP")) {
														text = text
																+ SystemValue
																		.unicodetostr(buf2_matl[5]);
													}
													if (buf2_matl[0]
															.equals("WSP_2")) {
														text = text
																+ SystemValue
																		.unicodetostr(buf2_matl[5]);
													} else if (buf2_matl[0]
															.equals("ARMSMS")) {
														text = text
																+ SystemValue
																		.unicodetostr(buf2_matl[2]);
													} else if (buf2_matl[0]
															.equals("TIMER")) {
														text = text
																+ SystemValue
																		.unicodetostr(buf2_matl[2]);
													}
													if (a_action[2].equals("1")) {
														text = text
																+ this
																		.getResources()
																		.getString(
																				R.string.On)
																+ "......";
													} else if (a_action[2]
															.equals("0")) {
														text = text
																+ this
																		.getResources()
																		.getString(
																				R.string.off)
																+ "......";
													}
												}
											}

										}
									}
								}
							}
						}

					}

				}else if (a_action[0].equals("SYS_RELAY")) {
					String buf = SystemValue.getdevice(a_action[0],
							a_action[1]);
					if(buf!=null){
						String[] buf1 = buf.split("\\;");
						String[] room = buf1[0].split("\\,");
						String[] device = buf1[1].split("\\,");
						text = text+this.getResources().getString(R.string.CloudSocket);
						if (a_action[2].equals("1")) {
							text = text + this.getResources().getString(R.string.On)+ "......";
						} else if (a_action[2].equals("0")) {
							text = text + this.getResources().getString(R.string.off)+ "......";
						}
					}
					
				} else if(a_action[0].equals("CHANGEBIND"))
				{
					text=text+getchangebind(actionbuf[i])+"......";
				}
			}
		}
		// Stores the result in the field that onCreate then shows; nothing is returned.
		content=text;
		
		
	}

	/**
	 * Only request code 0 with a non-null Intent is handled, and resultCode is not checked; the
	 * returned "ico" name is resolved like the stored icon, so an unknown name yields id 0.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 0 && data != null){
			String ico = data.getStringExtra("ico");
			int resId = this.getResources().getIdentifier(ico,"drawable", this.getPackageName());
			scenecontentimageview.setBackgroundResource(resId);
		}
	}

	/**
	 * Each click logs an event, opens a new voice dialog and starts a new voiceclass for this
	 * hostid and id; only the latest voiceclass is kept in the field.
	 */
	public class recordvoiceonclick implements View.OnClickListener
	{
		@Override
		public void onClick(View v) {
			FlowerCollector.onEvent(scenecontentactivity.this,"recordvoice");
			studyVoicedialog=new StudyVoiceDialog(scenecontentactivity.this);
			mvoiceclass=new voiceclass(scenecontentactivity.this,hostid,id);
			// The callback is registered before voiceaction(0), so results produced by that call
			// can reach getvoicedata.
			mvoiceclass.getinterface(scenecontentactivity.this);
			mvoiceclass.voiceaction(0);
		}

	}


	/**
	 * Called by voiceclass through the Getsavevoice interface to replace the shown voice text.
	 */
	@Override
	public void getvoicedata(String data) {
		shengyindata.setText(data);
	}
	
	/**
	 * Releases the voiceclass from the latest click and drops the static dialog reference.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mvoiceclass!=null)
			mvoiceclass.voicedestroy();
		studyVoicedialog=null;
	}
    /**
     * Both analytics libraries are told about the page: FlowerCollector before super.onResume and
     * MobclickAgent after it, mirrored in onPause.
     */
    @Override
    protected void onResume() {
    	//移动数据统计分析
    	FlowerCollector.onResume(this);
    	FlowerCollector.onPageStart("scenecontentactivity");
	    super.onResume();
	    MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
       FlowerCollector.onPause(this);
       FlowerCollector.onPageEnd("scenecontentactivity");
	   super.onPause();	   
       MobclickAgent.onPause(this);
    }
	/**
	 * Builds the text for a CHANGEBIND action from its comma fields: field 4 is the security
	 * device id, field 6 the scene id and field 7 the state. Both names default to "" when no
	 * match is found.
	 */
	private  String getchangebind(String data)
	{
		String[] databuf=data.split(",");
		String safename="";
		String scenename="";
		// Only entries belonging to the current SystemValue.HOST_ID are searched, and the search
		// stops at the first match.
		String value2 = SystemValue.DATA.WSP.get("WSP");
		if (value2 != null&& SystemValue.DATA.WSP.size() > 0) {
			String[] buf2_value = value2.split(";");
			for ( int i = 0; i < buf2_value.length;i++) {
				 if(!buf2_value[i].equals(""))
				 {
				     if(buf2_value[i].split("\\,")[0].equals("WSP")||buf2_value[i].split("\\,")[0].equals("WSP_2"))
				     {
				    	// WSP and WSP_2 entries carry the host id in field 2 and the name in field 5; other
				    	// kinds carry the host in field 7 and the name in field 2. The first match
				    	// for the current host wins.
				    	if(buf2_value[i].split("\\,")[1].equals(databuf[4])&&buf2_value[i].split("\\,")[2].equals(SystemValue.HOST_ID))
					    {
						   safename=SystemValue.unicodetostr(buf2_value[i].split("\\,")[5]);
						   break;
					    }
				     }
				    else if(buf2_value[i].split("\\,")[1].equals(databuf[4])&&buf2_value[i].split("\\,")[7].equals(SystemValue.HOST_ID))
				    {
				    	safename=SystemValue.unicodetostr(buf2_value[i].split("\\,")[2]);
				    	break;
				    }
				 }
			}
		}
	    // Scene entries are ';'-separated, with the scene id in field 1, the encoded name in field
	    // 2 and the host id in field 3.
	    if(SystemValue.DATA.SCENE.size()>0)
	    {
	    	MyLog.d("SystemValue.DATA.SCENE.get(\"SCENE\")", "="+SystemValue.DATA.SCENE.get("SCENE"));
	    	String[] scenebufs=SystemValue.DATA.SCENE.get("SCENE").split("\\;");
	    	for(int i=0;i<scenebufs.length;i++)
	        {
	        	 if(!scenebufs[i].equals(""))
	        	 {
	        		 String[] awsp=scenebufs[i].split(",");
					 // Entries whose field 2 length is not a multiple of four are skipped, as are
					 // entries of other hosts.
					 if(awsp[2].length()%4==0 &&  SystemValue.HOST_ID.equals(awsp[3]))
					 {
					     if(awsp[1].equals(databuf[6]))
					     {
					    	 scenename=SystemValue.unicodetostr(awsp[2]);
					    	 break;
					     }
					 }
	        	 }
	        } 
	    }
		// State "1" gives Bind->device:scene-On and "0" gives the same text ending in Off; any
		// other state returns "".
		return databuf[7].equals("1")?this.getResources().getString(R.string.Bind)+"->"+safename+":"+scenename+"-"+this.getResources().getString(R.string.On):databuf[7].equals("0")?this.getResources().getString(R.string.Bind)+"->"+safename+":"+scenename+"-"+this.getResources().getString(R.string.off):"";
		
	}
}
