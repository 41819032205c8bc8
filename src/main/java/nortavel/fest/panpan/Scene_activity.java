/*
 * Shows a grid of scene entries and SMS notification entries, parsed from semicolon-separated
 * strings in SystemValue.DATA, and lets the user run, add, edit and delete them by sending
 * requests through RcvNetData. The activity registers itself with http.Interface(this), and
 * RcvNetDataInterface handles JSON replies. That handler updates the shared strings in
 * SystemValue.DATA and calls findView, which rebuilds contentmaplist, the list the grid adapter
 * reads. pd, http, scenebuf, localscenebuf and actionname are static, so the static setOrder works
 * through whichever instance last assigned them. Delete and run actions store their pending state
 * (del_flag, newbuf, _newdata, icoKey, chosescreenitem) before sending, and the reply handler
 * applies that state only when the host answers OK.
 */
package nortavel.fest.panpan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.vellenia.ADD_action;
import com.milenor.nortavel.addscreen.Add_Screen;
import com.milenor.nortavel.photo.PhotoUtil;
import com.umeng.analytics.MobclickAgent;

import nortavel.fest.panpan.main.lenoven;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import vstc2.nativecaller.MyLog;

public class Scene_activity extends Activity implements RcvNetData.RcvNetDataclass, View.OnClickListener
{
	/**
	 * Top layout; findView gives it the roomback background.
	 */
	private RelativeLayout scenetoprelativeyout;
	/**
	 * Static so that setOrder can show it without an instance; findView replaces it on each call,
	 * and a reply starting with "{" dismisses it.
	 */
	private static ProgressDialog pd;
	/**
	 * Static for the same reason as pd; each onCreate that builds the screen replaces it.
	 */
	private static RcvNetData http;
	private GridView scene;
	private ImageView  add,sceneimageView1;

	/**
	 * Reads contentmaplist directly, so the list must be rebuilt before notifyDataSetChanged has
	 * any effect.
	 */
	private scenebaseadapter baseadapter;
	private List<String> a_scene, a_sms;
	private LayoutInflater inflater;
	/**
	 * SCENE payload built by setOrder without a host id; it is the form sent in the ADD request.
	 */
	private static String scenebuf;
	private String delvoicehostid;
	private String delvoiceid;
	/**
	 * Key of the entry being deleted, built as hostid+type+id, the same key the adapter uses to
	 * look up icons; the DEL OK reply removes that stored icon.
	 */
	private String icoKey;
	/**
	 * localscenebuf is the scene from setOrder with HOST_ID appended, the form kept in
	 * SystemValue.DATA.SCENE; its second comma field is the id the reply handler matches against.
	 */
	private static String localscenebuf = "", localscenebuf1 = "";

	public static List<String> a_swp;
	/**
	 * Index 0 is the SMS notification option and index 1 the scene mode option, matching the cases
	 * in chosedialog.
	 */
	private String[] choseitem = new String[2];
	/**
	 * SMS entry in stored form, built in addsms and appended to smsmap when the ADD ARMSMS reply
	 * is OK.
	 */
	private String sms_string = "";
	private Map<String, String> contentmap;
	/**
	 * One map per grid cell with keys name, content, type, id and hostid; the position of a cell
	 * in the grid is its index here.
	 */
	private List<Map<String, String>> contentmaplist;
	/**
	 * Scene list (newbuf) and SMS list (_newdata) with the deleted entry removed; they are
	 * computed when the delete is sent and stored only when DEL returns OK.
	 */
	private String _newdata = "", newbuf = "";
	private String[] smsmapbuf;
	/**
	 * 0 means no delete is pending, 1 a scene delete and 2 an SMS delete; the DEL OK branch resets
	 * it to 0.
	 */
	private int del_flag = 0;
	/**
	 * Host id, then ";", then the slash-derived content of the last executed item; findbind reads
	 * it after a CONTROL OK reply.
	 */
	private String chosescreenitem = "";
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scene_activity);
		SysApplication.getInstance().addActivity(this);

		choseitem[0] = getResources().getString(
				R.string.SituationNotifications);
		choseitem[1] = getResources().getString(R.string.SituationModes);
		
		inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A fresh start always builds the screen. A restored instance builds it only if HOST_ID is
		// still set; otherwise it dismisses any shared progress dialog, opens StartActivity and
		// finishes.
		if ((SystemValue.HOST_ID != null && !SystemValue.HOST_ID.equals(""))|| (savedInstanceState == null)) {
			findView();
			http = new RcvNetData();
			http.Interface(this);
			//注册广播更换图标
			receiver = new changeicoreceiver();
			IntentFilter myIntentFilter = new IntentFilter();
	        myIntentFilter.addAction(SystemValue.CHANGEICORECEIVER);
	        this.registerReceiver(receiver, myIntentFilter);
		} else {
			if (SystemValue.pd != null) {
				SystemValue.pd.dismiss();
			}
			Intent intent2 = new Intent(this, StartActivity.class);
			this.startActivity(intent2);
			this.finish();
		}
	}

	/**
	 * Rebuilds the whole screen state from SystemValue.DATA; the reply handler calls it again
	 * after each successful add or delete.
	 */
	public void findView() 
	{
		// New lists on every call, so a rebuild replaces the old cells rather than adding to them.
		contentmaplist = new ArrayList<Map<String, String>>();
		contentmap = new HashMap<String, String>();
		
		scenetoprelativeyout = (RelativeLayout) findViewById(R.id.scenetoprelativeyout);
		BitmapDrawable bitmapDrawable = PhotoUtil.setbackground(this, R.drawable.roomback, 1);
		scenetoprelativeyout.setBackground(bitmapDrawable);
		baseadapter = new scenebaseadapter();
		
		sceneimageView1 = (ImageView) findViewById(R.id.sceneimageView1);
		sceneimageView1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Scene_activity.this,
						ReviseHostinforActivity.class);
				// Adds this activity to SystemValue.ActivityStack before opening
				// ReviseHostinforActivity.
				SystemValue.ActivityStack.add(Scene_activity.this);
				startActivity(intent);
			}
		});
		BitmapDrawable bitmapDrawable1 = PhotoUtil.setbackground(this, R.drawable.panpan, 1);
		sceneimageView1.setImageBitmap(bitmapDrawable1.getBitmap());
		
		// A new dialog on every call replaces the static pd that setOrder and the reply handler
		// use.
		pd = new ProgressDialog(this);
		pd.setMessage(getResources().getString(R.string.Processing));
		a_scene = new ArrayList<String>();
		a_sms = new ArrayList<String>();
		a_swp =new ArrayList<String>();
		add = (ImageView) findViewById(R.id.Sceneadd);

		add.setOnClickListener(this);

		// Entries are separated by ";"; the comma fields are type, id at 1, encoded name at 2 and
		// host id at 3. The loop runs from last to first, so the most recently appended entry
		// shows first.
		if (SystemValue.DATA.SCENE.size() > 0) 
		{
			MyLog.d("SystemValue.DATA.SCENE.get(\"SCENE\")", "=" + SystemValue.DATA.SCENE.get("SCENE"));
			String[] s_scene = SystemValue.DATA.SCENE.get("SCENE").split(
					"\\;");
			for (int i = s_scene.length - 1; i >= 0; i--) 
			{
				if (!s_scene[i].equals("")) 
				{
					a_scene.add(s_scene[i]);
					String[] _scene = s_scene[i].split("\\,");
					// Only names whose length is a multiple of 4 are accepted: a name field of 8
					// characters passes, one of 6 is skipped. HOST_ID is also set on each pass, so
					// after the loop it holds the host of the lowest-index accepted entry.
					if (_scene[2].length() % 4 == 0) 
					{
						SystemValue.HOST_ID = _scene[3];
						Map<String, String> _contentmpascene = new HashMap<String, String>();
						_contentmpascene.put("name", SystemValue.unicodetostr(_scene[2]));
						// Content is the set of slash-wrapped action pieces, joined with ";" by
						// getdatabase.
						_contentmpascene.put("content", getdatabase(s_scene[i], "/"));
						_contentmpascene.put("type", "SCENE");
						_contentmpascene.put("id", _scene[1]);
						_contentmpascene.put("hostid", _scene[3]);
						contentmaplist.add(_contentmpascene);
					}
				}
			}
		}
		// smsmap fields are type, id at 1, name at 2, content at 3 and host at 4; both name and
		// content must have a length that is a multiple of 4.
		if (SystemValue.DATA.SMSMAP.size() > 0) 
		{
			MyLog.d("SystemValue.DATA.SCENE.get(\"smsmap\")", "="
					+ SystemValue.DATA.SMSMAP.get("smsmap"));
			smsmapbuf = SystemValue.DATA.SMSMAP.get("smsmap").split(";");
			for (int i = smsmapbuf.length - 1; i >= 0; i--) 
			{
				if (!smsmapbuf[i].equals("")) 
				{
					a_sms.add(smsmapbuf[i]);
					String[] _smsmap = smsmapbuf[i].split("\\,");
					MyLog.d("smsmapbuf[i]", smsmapbuf[i]);
					if (_smsmap[2].length() % 4 == 0&& _smsmap[3].length() % 4 == 0)
					{
						Map<String, String> _contentmpasms = new HashMap<String, String>();
						_contentmpasms.put("name", SystemValue.unicodetostr(_smsmap[2]));
						_contentmpasms.put("content", SystemValue.unicodetostr(_smsmap[3]));
						_contentmpasms.put("type", "ARMSMS");
						_contentmpasms.put("id", _smsmap[1]);
						_contentmpasms.put("hostid", _smsmap[4]);
						contentmaplist.add(_contentmpasms);
					}
				}
			}
		}
		MyLog.d("contentmaplist", contentmaplist.toString());
		scene = (GridView) findViewById(R.id.scene);
		scene.setAdapter(baseadapter);
		// A click runs the entry; a long click offers delete, details and, for scenes, edit.
		scene.setOnItemClickListener(new onitemclicklistener());
		scene.setOnItemLongClickListener(new onitemlongclicklistener());
	}

	/**
	 * Returns the text found between pairs of fh, joined with ";", or "" when fh is absent. fh is
	 * passed to split as a regex, which works for "/".
	 */
	private String getdatabase(String s, String fh) 
	{
		String data = "";
		if (s.indexOf(fh) == -1) 
		{
			data = "";
		} 
		else 
		{
			String[] parts = s.split(fh);
			if (parts.length < 2)
			{
				data = "";
			} else 
			{
				// Split pieces alternate between outside and inside text, so the odd indexes are
				// read. For "SCENE,5,n,h1,/x,1/,/y,2/" the pieces are "SCENE,5,n,h1,", "x,1", ","
				// and "y,2" (split drops the trailing empty piece), giving "x,1;y,2". With an odd
				// count such as three pieces a, b, c the result is "b;" with a trailing separator.
				for (int i = 0; i <= parts.length - 2; i += 2) 
				{
					if (i < (parts.length - 2)) 
					{
						data += parts[i + 1] + ";";
					} else 
					{
						data += parts[i + 1];
					}
				}
			}
		}
		return data;
	}

	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.Sceneadd:    //添加情景按钮
			{
				// Adding is allowed only in configuration mode; otherwise a reminder dialog with
				// no action is shown.
				if (!SystemValue.allowconfig) 
				{
					new AlertDialog.Builder(this)
							.setTitle(
									getResources().getString(R.string.Reminder))
							.setMessage(
									getResources()
											.getString(
													R.string.PleaseOpenConfigurationMode))
							.setNegativeButton(
									getResources().getString(R.string.Cancel),
									null)

							.setPositiveButton(
									getResources().getString(R.string.OK),
									null).create().show();
				} 
				else 
				{
					List<String> listhost;
					// Sub-accounts are stored under CHILDUSER + HOST_ID_main as ";"-separated
					// "user,password,hostid" entries, with the main account placed first in the
					// list. When none are stored, chosedialog opens directly on the current host.
					SharedPreferences share = getSharedPreferences(SystemValue.CHILDUSER + SystemValue.HOST_ID_main, 0);
					String data = share.getString(SystemValue.CHILDUSER, "");
					if (!data.equals("")) 
					{
						listhost = new ArrayList<String>();
						listhost.add(SystemValue.user_main + ","+ SystemValue.password_main + ","+ SystemValue.HOST_ID_main);
						String[] buf = data.split(";");
						for (String str : buf) 
						{
							listhost.add(str);
						}
						int size = listhost.size();
						String[] userarray = new String[size];
						for (int i = 0; i < size; i++)
						{
							// Only the first field, decoded, is shown as the choice label.
							userarray[i] = SystemValue.unicodetostr(listhost.get(i).split(",")[0]);

						}
						Dialog alertDialog = new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.Pleaseselecthost)).setItems(userarray, new android.content.DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog,int which) 
							{
								// The chosen entry's third field becomes HOST_ID. The host must
								// appear in CHILDUSEROPERATION; if it does, its MAXID and YJ_type
								// are loaded before the add options appear, because new ids are
								// derived from MAXID.
								SystemValue.HOST_ID = listhost.get(which).split(",")[2];
								MyLog.d("SystemValue.HOST_ID", SystemValue.HOST_ID);
								String IfCanOperation = SystemValue.CHILDUSEROPERATION.get(SystemValue.HOST_ID);
								if (IfCanOperation == null) 
								{
									Toast.makeText(Scene_activity.this,getResources().getString(R.string.Unabletooperatethehost),Toast.LENGTH_SHORT).show();
								}
								else 
								{
									SystemValue.MAXID = Integer.valueOf(SystemValue.MAXIDMAP.get(SystemValue.HOST_ID));
									SystemValue.YJ_type = SystemValue.DATA.YJTYPTMAP.get(SystemValue.HOST_ID);
									chosedialog();
								}
							}
						}).setNegativeButton(getResources().getString(R.string.Cancel),
								new android.content.DialogInterface.OnClickListener() 
						{
									public void onClick(DialogInterface dialog,
											int which) 
									{

									}
								}).create();
						alertDialog.show();
					} 
					else 
					{
						chosedialog();
					}
				}
			}
			break;
		}
	}

	/**
	 * Offers the two add kinds in choseitem: position 1 opens Add_Screen for a scene, position 0
	 * opens the SMS form.
	 */
	private void chosedialog() 
	{
		new AlertDialog.Builder(this)
		.setTitle(getResources().getString(R.string.Reminder))
		.setItems(choseitem, new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int position) 
			{
				switch (position) 
				{
				case 1:  //情景模式
					{
						Intent intent = new Intent(Scene_activity.this,
								Add_Screen.class);
						Scene_activity.this.startActivity(intent);
					}
					break;
				case 0: //短信
					{
						addsms();
					}
					break;
				}
			}
		})
				.setNegativeButton(getResources().getString(R.string.Cancel),
						null).show();
	}

	/**
	 * s is chosescreenitem, so items[0] is the host id and the rest are content pieces. For a BIND
	 * piece, the BIND entry whose field 1 equals the piece's field 1 and whose field 7 is that
	 * host has field 6 set to the piece's field 2: "a,7,b,c,d,e,0,h1" with "BIND,7,1" on h1
	 * becomes "a,7,b,c,d,e,1,h1".
	 */
	private void findbind(String s) 
	{
		MyLog.d("chosescreenitem", s);
		MyLog.d("SystemValue.DATA.BIND",SystemValue.DATA.BIND.get("BIND"));
		String[] items = s.split(";");
		for (int i = 0; i < items.length; i++) 
		{
			if (!items[i].equals("")) 
			{
				if (items[i].split(",")[0].equals("BIND")) 
				{
					String _bind = SystemValue.DATA.BIND.get("BIND");
					if (SystemValue.DATA.BIND.size() > 0) 
					{
						String[] _s = _bind.split(";");
						for (int j = 0; j < _s.length; j++) 
						{
							if (!_s[j].equals("")) 
							{
								String[] _ss = _s[j].split("\\,");
								// The inner break stops at the first matching entry;
								// String.replace then changes every occurrence of that entry's
								// text in the stored string.
								if (_ss[1].equals(items[i].split(",")[1])	&& _ss[7].equals(items[0])) 
								{
									String _newdata = _ss[0] + "," + _ss[1]	+ "," + _ss[2] + "," + _ss[3] + "," + _ss[4] + "," + _ss[5] + "," + items[i].split(",")[2] + "," + _ss[7];
									_bind = _bind.replace(_s[j], _newdata);
									SystemValue.DATA.BIND.put("BIND", _bind);
									// Set on any bind change made after running an item.
									SystemValue.INSCREENBIND = true;
									MyLog.d("SystemValue.DATA.BIND",
											SystemValue.DATA.BIND.get("BIND"));
									break;
								}
							}
						}
					}
				} 
				else if (items[i].split(",")[0].equals("CHANGEBIND")) 
				{
					String _bind = SystemValue.DATA.BIND.get("BIND");
					if (SystemValue.DATA.BIND.size() > 0) 
					{
						String[] _s = _bind.split(";");
						for (int j = 0; j < _s.length; j++) 
						{
							if (!_s[j].equals("")) 
							{
								String[] _ss = _s[j].split("\\,");
								String[] _ss1 = items[i].split(",");
								if (_ss[1].equals(_ss1[2])&& _ss[7].equals(items[0])) 
								{
									String _newdata = _ss1[1] + "," + _ss1[2]	+ "," + _ss1[3] + "," + _ss1[4] + "," + _ss1[5]	+ "," + _ss1[6] + "," + _ss1[7] + ","+ _ss[7];
									_bind = _bind.replace(_s[j], _newdata);
									SystemValue.DATA.BIND.put("BIND", _bind);
									SystemValue.INSCREENBIND = true;
									MyLog.d("SystemValue.DATA.BIND",SystemValue.DATA.BIND.get("BIND"));
									break;
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Shows the SMS form. MAXID is raised when the form opens, before the user confirms, and
	 * cancelling leaves it raised.
	 */
	public void addsms() 
	{
		SystemValue.MAXID += 1;
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.addsms);
		dialog.setTitle(getResources().getString(R.string.AddSituationNotifications));
		dialog.show();
		final EditText et_name = (EditText) dialog.findViewById(R.id.sms_name);
		final EditText et_msg = (EditText) dialog.findViewById(R.id.sms_msg);
		Button bt_sure = (Button) dialog.findViewById(R.id.sms_sure);
		Button bt_cancel = (Button) dialog.findViewById(R.id.sms_cancel);

		bt_sure.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				String name = et_name.getText().toString();
				String msg = et_msg.getText().toString();
				// Both fields must be filled; an empty one only shows a toast and keeps the form
				// open.
				if (!name.equals("") && !msg.equals(""))
				{
					pd.show();
					// The request carries MAXID as the new id and the name and message passed
					// through strtounicode. sms_string keeps the stored form with HOST_ID
					// appended, which the reply handler appends once the host answers OK.
					http.GET(SystemValue.Encode(SystemValue.channelId,
							SystemValue.HOST_ID, SystemValue.data("ADD",
									"ARMSMS", SystemValue.MAXID + "",
									SystemValue.strtounicode(name),
									SystemValue.strtounicode(msg)),
									SystemValue.GetType,
									SystemValue.NORMOLTIMEOUT, Scene_activity.this));
					sms_string = SystemValue.data("ARMSMS",
							SystemValue.MAXID + "",
							SystemValue.strtounicode(name),
							SystemValue.strtounicode(msg), SystemValue.HOST_ID);

					dialog.dismiss();

				} 
				else 
				{
					Toast.makeText(
							Scene_activity.this,
							getResources().getString(
									R.string.Pleasecompleteinformation), 2000)
							.show();
				}
			}
		});
		bt_cancel.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				dialog.dismiss();
			}
		});
	}

	/**
	 * Adds a scene on the current HOST_ID, or rewrites one when id is not empty. An empty id takes
	 * the next MAXID. Otherwise the given id is sent, and MAXID is left as it is, so the reply
	 * handler replaces the stored entry that has that id. This method is static, so it uses pd and
	 * http as last assigned by an instance of this activity.
	 */
	public static void setOrder(List<String> a_order, String actionname1,
			String name, Context pcontext, String id) 
	{
		if (id.equals("")) 
		{
			SystemValue.MAXID += 1;
			id = SystemValue.MAXID + "";
		}
		String buf = "";
		int i = 0;
		// Each action is wrapped in slashes and joined with commas: ["a","b"] gives "/a/,/b/", the
		// form getdatabase splits back apart. The list needs at least one element, because the
		// last element is read after the loop.
		for (i = 0; i < a_order.size() - 1; i++) 
		{
			buf += "/" + a_order.get(i) + "/" + ",";
		}
		buf += "/" + a_order.get(i) + "/";
		scenebuf = SystemValue.data("SCENE", id,
				SystemValue.strtounicode(name), buf);
		localscenebuf = SystemValue.data("SCENE", id,
				SystemValue.strtounicode(name), SystemValue.HOST_ID,buf);

		actionname = actionname1;
		pd.show();
		http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID,SystemValue.data("ADD", scenebuf), SystemValue.GetType,SystemValue.NORMOLTIMEOUT, pcontext));
	}

	private static String actionname;
	/**
	 * Handles only replies that start with "{"; any other string is ignored, and pd stays shown. A
	 * JSON error leaves code empty, so the generic-error branch shows the default message. Code
	 * "3" goes to SHOWRELAND. data is comma-split, for example "ADD,SCENE,OK", "CONTROL,OK" or
	 * "DEL,SCENE,OK".
	 */
	public void RcvNetDataInterface(String s) 
	{
		if (s.indexOf("{") == 0) 
		{
			if (pd != null) 
			{
				pd.dismiss();
			}
			String code = "";
			String msg = "未知错误";
			String data = "";
			try {
				JSONObject customJson = new JSONObject(s);
				code = customJson.getString("code");
				msg = customJson.getString("msg");
				data = customJson.getString("data");
			} catch (JSONException e) {
				code = "";
				msg = "未知错误";
				data = "";
			}
			if (code.equals("0")) 
			{
				String[] _s = data.split("\\,");
				if (_s[0].equals("ADD")) 
				{
					if (_s[1].equals("SCENE")) 
					{
						if (_s[2].equals("OK")) 
						{							
							Toast.makeText(this,getResources().getString(R.string.Theoperationsuccessful), Toast.LENGTH_SHORT).show();
							//替换情景列表中修改的
							String locals=localscenebuf.split(",")[1];
							String ss= SystemValue.DATA.SCENE.get("SCENE");
							if (ss!=null) {
								String[] scenes=ss.split("\\;");
								for (int i = 0; i < scenes.length; i++) {
									if(scenes[i].startsWith("SCENE,"+locals+",") && scenes[i].split(",")[3].equals(SystemValue.HOST_ID))
									{
										SystemValue.DATA.SCENE.remove("SCENE");
										Log.d("AAAAAAAA",scenes[i]+"\n");
										String nn=ss.replace(scenes[i],"");
										Log.d("AAAAAAAA_N",nn+"\n");
										SystemValue.DATA.SCENE.put("SCENE",nn);
									}
								}
							}
	                        a_scene.add(localscenebuf);
	                        
	                        String _sceneconfog1 = SystemValue.DATA.SCENE.get("SCENE");
	            			if (_sceneconfog1 == null) 
	            			{
	            				SystemValue.DATA.SCENE.put("SCENE", localscenebuf);
	            			} 
	            			else if (_sceneconfog1.equals("")) 
	            			{
	            				SystemValue.DATA.SCENE.put("SCENE", localscenebuf);
	            			} 
	            			else 
	            			{
	            				SystemValue.DATA.SCENE.put("SCENE", _sceneconfog1+ ";" + localscenebuf);
	            			}
	            			// MAXID is saved for the host and the grid is rebuilt from the updated
	            			// SCENE string.
	            			SystemValue.SaveMaxId(SystemValue.HOST_ID,SystemValue.MAXID);
	            			findView();
						} 
						else if (_s[2].equals("ERROR")) 
						{
							Toast.makeText(this,getResources().getString(R.string.Theoperationfailure),Toast.LENGTH_SHORT).show();
						}
					} 
					else if (_s[1].equals("ARMSMS")) 
					{
						if (_s[2].equals("OK")) 
						{
							String _smsconfig = SystemValue.DATA.SMSMAP.get("smsmap");
							MyLog.e("SMSMAP","=" + _smsconfig);
							if (_smsconfig == null) 
							{
								SystemValue.DATA.SMSMAP.put("smsmap",sms_string);
							} 
							else if (_smsconfig.equals("")) 
							{
								SystemValue.DATA.SMSMAP.put("smsmap", sms_string);

							} 
							else 
							{
								// An identical entry string is not appended twice.
								if (SystemValue.DATA.SMSMAP.get("smsmap").indexOf(sms_string) == -1) 
								{
									SystemValue.DATA.SMSMAP.put("smsmap",_smsconfig + ";" + sms_string);
								}
							}
							a_sms.add(sms_string);
							findView();
							Toast.makeText(this,getResources().getString(R.string.Theoperationsuccessful),Toast.LENGTH_SHORT).show();
						} 
						else if (_s[2].equals("ERROR")) 
						{
							Toast.makeText(this,getResources().getString(R.string.Theoperationfailure),Toast.LENGTH_SHORT).show();
						}
					}
				} 
				else if (_s[0].equals("CONTROL")) 
				{
					if (_s[1].equals("OK")) 
					{
						Toast.makeText(this,getResources().getString(R.string.Theoperationsuccessful),Toast.LENGTH_SHORT).show();
						// Applies the bind changes from the executed item's content to the local
						// BIND data.
						findbind(chosescreenitem);
					} 
					else if (_s[1].equals("ERROR")) 
					{
						Toast.makeText(this,getResources().getString(R.string.Theoperationfailure),Toast.LENGTH_SHORT).show();
					}
				} 
				else if (_s[0].equals("DEL"))
				{
					if (_s[2].equals("OK")) 
					{
						Toast.makeText(this,getResources().getString(R.string.Theoperationsuccessful),Toast.LENGTH_SHORT).show();
						//同时删除本地存储的情景图标
						SceneIcoMap.DelSceneIco(this, icoKey);

						if (del_flag == 1) 
						{
							SystemValue.DATA.SCENE.put("SCENE", newbuf);
							findView();
							baseadapter.notifyDataSetChanged();
							del_flag = 0;
							voicetofile vt = new voicetofile();
							// For a scene, the voice file for that host and id is removed only
							// after the host confirms; the SMS branch removes its voice file when
							// the delete is sent.
							vt.delvoicefile(delvoicehostid, delvoiceid);
						} 
						else if (del_flag == 2) 
						{
							SystemValue.DATA.SMSMAP.put("smsmap", _newdata);
							findView();
							baseadapter.notifyDataSetChanged();
							del_flag = 0;
						}
					} 
					else if (_s[2].equals("ERROR")) 
					{
						Toast.makeText(this, getResources().getString(R.string.Theoperationfailure),Toast.LENGTH_SHORT).show();
					}
				}
			} 
			else if (code.equals("3")) 
			{
				SystemValue.SHOWRELAND(this,msg);
			} 
			else 
			{
				Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Sends DEL for the given type and id to hostid; the reply arrives in the DEL branch of
	 * RcvNetDataInterface.
	 */
	public void DelDevice(String type, String id, String hostid) 
	{
		http.GET(SystemValue.Encode(SystemValue.channelId, hostid, SystemValue.data("DEL",type, id), SystemValue.GetType, SystemValue.NORMOLTIMEOUT, this));
	}

	public void onBackPressed() 
	{
		new AlertDialog.Builder(this)
				.setTitle(getResources().getString(R.string.Exit))
				.setMessage(
						getResources().getString(
								R.string.Ifyouwanttoexittheprogram))
				.setNegativeButton(
						getResources().getString(R.string.Thebackground),
						new DialogInterface.OnClickListener() 
						{
							public void onClick(DialogInterface dialog, int which) 
							{
								// Background leaves the app running by opening the home screen.
								Intent intent = new Intent(Intent.ACTION_MAIN);
								intent.addCategory(Intent.CATEGORY_HOME);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);
							}
						})
				.setPositiveButton(getResources().getString(R.string.Exit),
						new DialogInterface.OnClickListener() 
						{
							public void onClick(DialogInterface dialog,
									int which) 
							{
								// Exit clears the configuration and delete flags, calls intoData
								// with "1" under the key of each camera flag that is false, then
								// ends the process with System.exit.
								SystemValue.allowconfig = false;
								SystemValue.del = false;
								if (!SystemValue.cameracamera) 
								{
									new lenoven().intoData(Scene_activity.this, "pd","1");
								}
								if (!SystemValue.cameracamerarf) 
								{
									new lenoven().intoData(Scene_activity.this, "rf","1");
								}
								if (!SystemValue.cameracamerapw) 
								{
									new lenoven().intoData(Scene_activity.this, "pw","1");
								}
								if (!SystemValue.cameracameralock2) 
								{
									new lenoven().intoData(Scene_activity.this, "lock","1");
								}
								if (!SystemValue.cameracameracz) 
								{
									new lenoven().intoData(Scene_activity.this, "cz","1");
								}
								System.exit(0);
							}
						}).create().show();
	}
	protected void onPause() 
	{
		super.onPause();
		// Reports the page pause and resume to Umeng analytics.
		MobclickAgent.onPause(this);
	}
	protected void onResume() 
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}
	/**
	 * Long click works only in configuration mode. The dialog always offers Delete and a details
	 * button, and adds Edit only for scene entries.
	 */
	private class onitemlongclicklistener implements
			AdapterView.OnItemLongClickListener 
			{
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				final int position, long id) 
				{
			if (!SystemValue.allowconfig) 
			{
				new AlertDialog.Builder(Scene_activity.this)
				.setTitle(getResources().getString(R.string.Reminder))
				.setMessage(
						getResources()
						.getString(
								R.string.PleaseOpenConfigurationMode))
				.setNegativeButton(
						getResources().getString(R.string.Cancel), null)

				.setPositiveButton(
						getResources().getString(R.string.OK), null)
				.create().show();
			} 
			else 
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(Scene_activity.this);
				builder.setMessage(getResources().getString(R.string.Pleaseselecttheactionyouwanttoperform));
				builder.setTitle(getResources().getString(R.string.Reminder));          
				builder.setPositiveButton(getResources().getString(R.string.Delete),
						new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int in) 
					{
						// position indexes contentmaplist, which matches the grid order because
						// the adapter reads that list.
						Map<String, String> _contentmpascene1 = contentmaplist.get(position);
						pd.show();
						final String type = _contentmpascene1.get("type");
						final String id = _contentmpascene1.get("id");
						final String name = _contentmpascene1.get("name");
						final String hostid = _contentmpascene1.get("hostid");
						SystemValue.HOST_ID = hostid;
						// Same key format as the icon lookup in the adapter, so the DEL reply can
						// remove this entry's icon.
						icoKey=hostid+type+id;
						if (type.equals("ARMSMS")) 
						{
							_newdata = "";
							DelDevice("ARMSMS", id, hostid);
							String _smsconfog = SystemValue.DATA.SMSMAP.get("smsmap");
							del_flag = 2;
							// Keeps every SMS entry except the one with this id on this host:
							// deleting id 3 from "ARMSMS,3,n,c,h1;ARMSMS,4,n,c,h1" gives
							// "ARMSMS,4,n,c,h1;", and the trailing ";" is trimmed below.
							String[] _s = _smsconfog.split("\\;");
							for (int i = 0; i < _s.length; i++) 
							{
								String[] fields = _s[i].split(",");
								if (!fields[1].equals(id) || !fields[4].equals(hostid)) 
								{
									_newdata += _s[i] + ";";
								}
							}
							if (_newdata.length() > 1) 
							{
								_newdata = _newdata.substring(0,_newdata.length() - 1);
							}

						voicetofile vt = new voicetofile();
						vt.delvoicefile(hostid, id);
						} 
						else 
						{
						newbuf = "";
	            		String _sceneconfog = SystemValue.DATA.SCENE.get("SCENE");
	            		Log.d("value11", _sceneconfog);
	            		del_flag = 1;
	            		DelDevice("SCENE", id, hostid);
	            		// Kept so that the DEL OK branch can delete the matching voice file.
	            		delvoiceid = id;
	            		delvoicehostid = hostid;
	            		// Same filtering for scenes, except that entries with only one comma
	            		// field, such as empty slots left by edits, are dropped as well.
	            		String[] buf = _sceneconfog.split("\\;");
	            		for (int i = 0; i < buf.length; i++) 
	            		{
	            			String[] _s = buf[i].split("\\,");
	            			if (_s.length != 1) 
	            			{
	            				if (!_s[1].equals(id)|| !_s[3].equals(hostid)) 
	            				{
	            					newbuf += buf[i] + ";";
	            				}
	            			}
	            		}
	            		if (newbuf.length() > 1) 
	            		{
	            			newbuf = newbuf.substring(0,newbuf.length() - 1);
	            		}
					}
				}
			});
			// SMS entries get the Details label and scenes get Details1; both open
			// scenecontentactivity with the same extras and request code 0.
			if (contentmaplist.get(position).get("type").equals("ARMSMS")) 
			{
				builder.setNegativeButton(
						getResources().getString(R.string.Details),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								Map<String, String> _contentmpascene1 = contentmaplist.get(position);
								String type = _contentmpascene1.get("type");
								String id = _contentmpascene1.get("id");
								String name = _contentmpascene1.get("name");
								String content = _contentmpascene1.get("content");
								String hostid = _contentmpascene1.get("hostid");
								Log.d("content", content);
								Log.d("打印", id + "\n" + name + "\n" + content);
								Intent intent = new Intent(Scene_activity.this,
										scenecontentactivity.class);
								intent.putExtra("id", id);
								intent.putExtra("hostid", hostid);
								intent.putExtra("name", name);
								intent.putExtra("content", content);
								intent.putExtra("type", type);
								intent.putExtra("Key", hostid+type+id);
								Scene_activity.this.startActivityForResult(
										intent, 0);
							}
						});
			} else 
			{
				builder.setNegativeButton(
						getResources().getString(R.string.Details1),
						new DialogInterface.OnClickListener() 
						{
							public void onClick(DialogInterface dialog, int which)
							{
								Map<String, String> _contentmpascene1 = contentmaplist.get(position);
								String type = _contentmpascene1.get("type");
								String id = _contentmpascene1.get("id");
								String name = _contentmpascene1.get("name");
								String content = _contentmpascene1.get("content");
								String hostid = _contentmpascene1.get("hostid");
								Log.d("content", content);
								Log.d("打印", id + "\n" + name + "\n" + content);
								Intent intent = new Intent(
										Scene_activity.this,scenecontentactivity.class);
								intent.putExtra("id", id);
								intent.putExtra("hostid", hostid);
								intent.putExtra("name", name);
								intent.putExtra("content", content);
								intent.putExtra("type", type);
								intent.putExtra("Key", hostid+type+id);
								Scene_activity.this.startActivityForResult(
										intent, 0);
							}
						});
			}
			if (!contentmaplist.get(position).get("type")
					.equals("ARMSMS")) 
			{
				builder.setNeutralButton(getResources().getString(R.string.edit),
						new DialogInterface.OnClickListener() 
				{
							public void onClick(DialogInterface dialog, int which) 
							{
								// Editing sets HOST_ID to the entry's host and passes its id, name
								// and content to Add_Screen.
								Map<String, String> map = contentmaplist.get(position);
								SystemValue.HOST_ID = map.get("hostid");
								String id = map.get("id");
								String name = map.get("name"); 
								String content = map.get("content");
								Log.d("打印", id + "\n" + name + "\n" + content);
								Intent intent = new Intent(Scene_activity.this, Add_Screen.class);
								intent.putExtra("id", id);
								intent.putExtra("name", name); 
								intent.putExtra("content", content);
								Scene_activity.this.startActivityForResult(
										intent, 0);
							}
						});
			}
			builder.create().show();
				}
			return true;
				}
			}

	private class onitemclicklistener implements AdapterView.OnItemClickListener 
	{
		/**
		 * After confirmation, sends CONTROL for the entry to its own host; scenes carry an extra
		 * "1" and SMS entries do not.
		 */
		public void onItemClick(AdapterView<?> parent, View view,final int position, long rowId) 
		{
			new AlertDialog.Builder(Scene_activity.this)
					.setTitle(getResources().getString(R.string.Reminder))
					.setMessage(getResources().getString(R.string.ExecutetheSituationornot))
					.setNegativeButton(getResources().getString(R.string.Cancel),null)
					.setPositiveButton(getResources().getString(R.string.OK),new DialogInterface.OnClickListener()
					{
									public void onClick(DialogInterface dialog,int which) 
									{
										Map<String, String> map = contentmaplist.get(position);
										final String type = map.get("type");
										final String id = map.get("id");
										String name = map.get("name");
										String hostid = map.get("hostid");
										chosescreenitem = map.get("content");
										// Stored before the request, because findbind needs the
										// host and content when the CONTROL reply arrives.
										chosescreenitem = hostid+ ";" + chosescreenitem;
										SystemValue.HOST_ID = hostid;
										if (type.equals("SCENE"))
										{
											http.GET(SystemValue.Encode(SystemValue.channelId,hostid,SystemValue.data("CONTROL","SCENE", id,"1"),SystemValue.GetType,SystemValue.NORMOLTIMEOUT,Scene_activity.this));
											Toast.makeText(Scene_activity.this, name + getResources().getString(R.string.Processing), Toast.LENGTH_SHORT).show();
										} 
										else if (type.equals("ARMSMS"))
										{
											http.GET(SystemValue.Encode(SystemValue.channelId,hostid, SystemValue.data("CONTROL", "ARMSMS", id),SystemValue.GetType, SystemValue.NORMOLTIMEOUT,Scene_activity.this));
											Toast.makeText(Scene_activity.this, name+ getResources().getString(R.string.Processing), Toast.LENGTH_SHORT).show();
										}
									} 
								}).create().show();
						}
					}

	/**
	 * Grid adapter over contentmaplist; getItem and getItemId are placeholders, and the click
	 * handlers index contentmaplist directly.
	 */
	private class scenebaseadapter extends BaseAdapter 
	{
		public int getCount() 
		{
			return contentmaplist.size();
		}
		public Object getItem(int position) 
		{
			return null;
		}
		public long getItemId(int position)
		{
			return 0;

		}
		public View getView(int position, View convertView, ViewGroup parent)
		{
				ViewHolder viewholder;
				if (convertView == null) 
				{
					viewholder = new ViewHolder();
					convertView = LayoutInflater.from(Scene_activity.this).inflate(R.layout.sceneadapter, null);
					viewholder.iv_image = (ImageView) convertView.findViewById(R.id.sceneadapterimage);
					viewholder.iv_text = (TextView) convertView.findViewById(R.id.sceneadaptertextview);
					convertView.setTag(viewholder);
				} 
				else 
				{
					viewholder = (ViewHolder) convertView.getTag();
				}
				Map<String, String> sceneconfig = contentmaplist.get(position);
				String type = sceneconfig.get("type");
				String hostid = sceneconfig.get("hostid");
				String id = sceneconfig.get("id");
				String name = sceneconfig.get("name");
				//为情景加图标
				String icoimage = SceneIcoMap.GetSceneIco(Scene_activity.this, hostid+type+id);
				if (name != null) 
				{
					viewholder.iv_text.setText(name);
				}
				// Names of up to 5 characters use 15sp text and longer names use 10sp.
				if (name.length() <= 5) 
				{
					viewholder.iv_text.setTextSize(15f);
				} 
				else 
				{
					viewholder.iv_text.setTextSize(10f);
				}
				if (icoimage.equals("")) 
				{
					if (sceneconfig.get("type").equals("SCENE")) 
					{
						viewholder.iv_image
								.setBackgroundResource(R.drawable.screen_ico);
					} 
					else if (sceneconfig.get("type").equals("ARMSMS")) 
					{
						viewholder.iv_image
								.setBackgroundResource(R.drawable.sms_screenico);
					}
				} 
				else 
				{
					int resId = getResources().getIdentifier(icoimage , "drawable",
							getPackageName());
					viewholder.iv_image.setBackgroundResource(resId);
				}
				return convertView;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 101 from either started screen opens an ADD_action dialog that a touch
		// outside does not dismiss.
		if (resultCode==101) 
		{
			Log.d("AAAAAA", "进入");
			ADD_action action=new ADD_action(this,Scene_activity.this);
			action.setCanceledOnTouchOutside(false);
			action.show();
		}
	}
	private changeicoreceiver receiver;
	/**
	 * Refreshes the grid without reparsing, which is enough because only the icons stored in
	 * SceneIcoMap change.
	 */
	public class changeicoreceiver extends BroadcastReceiver
	{

		@Override
		public void onReceive(Context context, Intent intent) {
			 if(intent.getAction().equals(SystemValue.CHANGEICORECEIVER)){
				 baseadapter.notifyDataSetChanged();
			 }
		}
		
	}
	
	class ViewHolder 
	{
		public ImageView iv_image;
		public TextView iv_text;
		/**
		 * After layout, this equalizes cell heights across a row of three. Column 0 (position % 3
		 * == 0) is skipped. A taller cell stretches the cell to its left and, in column 2, also
		 * the cell two to its left; a shorter cell grows to the height of its left neighbour.
		 * Example: position 5 is in column 2, so it is compared with children 4 and 3.
		 */
		public void updata(View contentview,int mposition) {
			iv_text.getViewTreeObserver().addOnGlobalLayoutListener(
					new ViewTreeObserver.OnGlobalLayoutListener() 
					{

				public void onGlobalLayout() 
				{
					int position = mposition;
					if (position > 0&&position%3!=0)
					{
						View nowv = contentview;
						int height = nowv.getHeight();
						if (scene != null)
						{
							View view = scene
									.getChildAt(position -1);
							int lastheight = view.getHeight();
							if (height > lastheight) 
							{
								view
										.setLayoutParams(new AbsListView.LayoutParams(
												AbsListView.LayoutParams.FILL_PARENT,
												height));
								if (position%3==2) {
									View view2 = scene
											.getChildAt(position -2);
									int view2h = view2.getHeight();
									if (height>view2h) 
									{
										view2.setLayoutParams(new AbsListView.LayoutParams(
												AbsListView.LayoutParams.FILL_PARENT,
												height));
									}
								}
							} 
							else if (height < lastheight) 
							{
								nowv.setLayoutParams(new AbsListView.LayoutParams(
										AbsListView.LayoutParams.FILL_PARENT, lastheight));
							}
						}
					}
				}
					});
		}
	}
}
