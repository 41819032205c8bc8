/*
 * Shows and edits the security devices, timers and scene bindings of one or more hosts, and keeps
 * a local cache of them in step with the server. Each action sends a comma-separated command
 * through the RcvNetData client and records what it expects to store in a field (binddata,
 * timedatastring, safebuf, deletepressid, clickchooseid). The reply arrives in
 * RcvNetDataInterface, which uses those fields to update the WSP and BIND strings in
 * SystemValue.DATA and the row list behind the adapter. Sensor registration also finishes through
 * push messages in PushclassInterface, and readreport and already_excel stop the reply path and
 * the push path from both storing the same report.
 */
package nortavel.fest.panpan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.vellenia.ADD_TIMER;
import com.cn.vellenia.ADD_safe;
import com.nortavel.fest.nortavel.Getui.NortavelIntentService;
import com.milenor.nortavel.photo.PhotoUtil;
import com.umeng.analytics.MobclickAgent;

import nortavel.fest.panpan.main.lenoven;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import vstc2.nativecaller.MyLog;

public class SafeActivity extends Activity implements
		RcvNetData.RcvNetDataclass, NortavelIntentService.Pushclass {
	/**
	 * Rows shown by the listwsp adapter. deletepressid and clickchooseid are indexes into it, so
	 * it must not be reordered while a delete or bind reply is pending.
	 */
	private List<Safedatadao> Safelistdata;
	/**
	 * Kept so reply handlers can call notifyDataSetChanged after changing Safelistdata or a row
	 * object.
	 */
	private listwsp listwspadapter;
	/**
	 * Network client for every command; replies come back through RcvNetDataInterface because
	 * onCreate registers this activity with it.
	 */
	private RcvNetData http;
	private LayoutInflater inflater;
	/**
	 * Dialog shown by ppd and closed only by a REGISTER,M_SPL push.
	 */
	private ProgressDialog pd;
	private ImageView add;
	/**
	 * General "please wait" dialog, shown before most requests and closed by whichever reply
	 * branch handles the answer.
	 */
	private ProgressDialog pg;
	private ListView safelist;
	/**
	 * BIND record for the request in flight, as "BIND,bindId,type,safeId,screen...,open,hostId".
	 * addbindtolocal and the delete branch read field 7 as the host ID, so screen is expected to
	 * fill two fields, as "SCENE,sceneId" does in runonClick.
	 */
	private String binddata;
	/**
	 * TIMER record for the request in flight; addtimertolocal writes it into the WSP cache and
	 * reads its name and time fields back out.
	 */
	private String timedatastring;
	/**
	 * Record for the device being added; it becomes a list row only after the sensor reports,
	 * either by the WIRE reply or by a push.
	 */
	private String safebuf;
	private Button run;
	/**
	 * Index of the long-pressed row that a DEL reply removes.
	 */
	private int deletepressid;
	private ImageView safeimageView1;
	private RelativeLayout safetoprelativelayout;
	private String baidu_msg = "";
	private boolean isreporttime = false; // 是否正在等待传感器上报
	/**
	 * True while a WSP or WSP_2 add waits for its sensor; it keeps the READ,WIRE polling loop
	 * running and lets the WIRE reply store the report.
	 */
	private boolean readreport = false;
	/**
	 * Set once the WIRE reply has stored a report, so PushclassInterface ignores the same report
	 * if it arrives by push.
	 */
	private boolean already_excel = false;
	/**
	 * ID of the timer chosen for editing; with is_changetimer true, addsafe and addtimertolocal
	 * reuse it instead of a new MAXID.
	 */
	private String changetimer_id = "";
	private boolean is_changetimer = false;
	/**
	 * True when a bind starts from a row tap (new binding), false when it comes from the
	 * protection toggle button; the BIND,OK reply branches on it.
	 */
	private Boolean addnewbindflag = false;
	/**
	 * Row index used by the new-binding and timer-edit replies.
	 */
	private int clickchooseid = 0;
	/**
	 * Open state the toggle requested, 0 or 1; on BIND,OK it is copied into runchosedao.
	 */
	private int runcommand = 0;
	private Safedatadao runchosedao;
	
	/**
	 * Runs on the main thread, so the delayed close of the sensor-wait dialog posted from
	 * pddmiss's worker thread happens on the UI thread.
	 */
	Handler hand = new Handler()
	{

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what == 1)
			{
				SystemValue.pdd.dismiss();
			}
		}
		
	};
	
	
	/**
	 * The list is built only when a host ID is set or the activity starts fresh. A restored
	 * instance with no host ID goes back to StartActivity instead, and closes any leftover
	 * SystemValue.pd dialog first.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.safe_activity);
		SysApplication.getInstance().addActivity(this);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		http = new RcvNetData();
		http.Interface(this);
		// 判断当前保存的是否有效主ID，如果没有，直接回到启动页去重新设置
		if ((SystemValue.HOST_ID != null && !SystemValue.HOST_ID.equals(""))
				|| savedInstanceState == null) {
			MyLog.d("getBIND", (String) SystemValue.DATA.BIND.get("BIND"));

			// 获取安防相关的数据
			Safelistdata = SafeActionClass.getsafelist();
			findView(); // 生成安防列表主界面
			safelist = (ListView) findViewById(R.id.safe); // 获取安防列表主控件
			safelist.setAdapter(listwspadapter = new listwsp());// 设置列表的适配器
			safelist.setOnItemClickListener(new onItemclick()); // 设置子项单击监听
			safelist.setOnItemLongClickListener(new Onlongclick()); // 设置子项长按监听
			NortavelIntentService.setPushInterface(this); // 设置消息推送的监听对象为本Activity
		} else {
			if (SystemValue.pd != null) {
				SystemValue.pd.dismiss();
			}
			Intent intent = new Intent(SafeActivity.this, StartActivity.class);
			startActivity(intent); // 启动StartActivity
			finish(); // 关闭当前Activity
		}
	}

	/**
	 * Relies on findView having created pd, which onCreate does only on the list-building path.
	 */
	public void ppd() {
		pd.show();
	}

	/**
	 * Builds the two progress dialogs and wires the add button and the host-info image. It must
	 * run before any request, because the reply handlers dismiss pg.
	 */
	private void findView() {
		safetoprelativelayout = (RelativeLayout) findViewById(R.id.safetoprelativelayout);
		safetoprelativelayout.setBackground(PhotoUtil.setbackground(this, R.drawable.roomback,1));
		pg = new ProgressDialog(SafeActivity.this);
		pg.setMessage(getResources().getString(R.string.PleaseWait));

		pd = new ProgressDialog(SafeActivity.this);
		pd.setMessage(getResources().getString(R.string.pleasean));
		add = (ImageView) findViewById(R.id.Safeadd);
		add.setOnClickListener(new addonClick());
		//这部分是加入安防列表的点击事件,不是行间的
		safeimageView1 = (ImageView) findViewById(R.id.safeimageView1);
		safeimageView1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(SafeActivity.this,ReviseHostinforActivity.class);
				SystemValue.ActivityStack.add(SafeActivity.this);
				startActivity(i);
			}
		});// 跳转到修改主机信息的界面
		safeimageView1.setImageBitmap(PhotoUtil.setbackground(this, R.drawable.panpan,1).getBitmap());
	}

	/**
	 * Sends a BIND add for one device. safedata is either "type,id", which mints a new bind ID by
	 * incrementing MAXID, or "type,id,bindId", which reuses the existing one. Example: "WSP,3"
	 * with MAXID 7 sends ID 8 and leaves binddata as "BIND,8,WSP,3,<screen>,0,<host>". With any
	 * other field count nothing is sent. When configuration mode is off, only a reminder dialog is
	 * shown.
	 */
	public void add_safescreen(String screen, String safedata) {
		if (!SystemValue.allowconfig) {
			new AlertDialog.Builder(SafeActivity.this)
					.setTitle(getResources().getString(R.string.Reminder))
					.setMessage(
							getResources().getString(
									R.string.PleaseOpenConfigurationMode))
					.setNegativeButton(
							getResources().getString(R.string.Cancel), null)
					.setPositiveButton(
							getResources().getString(R.string.OK), null)
					.create().show();
		} else {
			pg.show(); // 显示进度对话框
			String buf[] = safedata.split(",");
			Log.d("111111", safedata);
			if (buf.length == 2) { // 没有传递安防绑定ID过来
				SystemValue.MAXID++;
				http.GET(SystemValue.Encode(SystemValue.channelId,
						SystemValue.HOST_ID,
						SystemValue.data("ADD", "BIND", "" + SystemValue.MAXID,
								safedata, screen, "0"), SystemValue.GetType,
						SystemValue.NORMOLTIMEOUT, SafeActivity.this));

				binddata = "BIND," + String.valueOf(SystemValue.MAXID) + ","
						+ safedata + "," + screen + "," + "0" + ","
						+ SystemValue.HOST_ID;
				MyLog.d("binddata", "=" + binddata);
			} else if (buf.length == 3) {// 传递了安防绑定ID
				http.GET(SystemValue.Encode(SystemValue.channelId,
						SystemValue.HOST_ID,
						SystemValue.data("ADD", "BIND", "" + buf[2], buf[0],
								buf[1], screen, "0"), SystemValue.GetType,
						SystemValue.NORMOLTIMEOUT, SafeActivity.this));
				binddata = "BIND," + buf[2] + "," + buf[0] + "," + buf[1] + ","
						+ screen + "," + "0" + "," + SystemValue.HOST_ID;
				MyLog.d("binddata", "=" + binddata);
			}
		}
	}

	/**
	 * Type "5" sends a TIMER add; any other type sends a WSP add and arms sensor polling. MAXID is
	 * incremented before the branch on every call, including a timer edit, which sends
	 * changetimer_id instead.
	 */
	public void addsafe(String name, String type) { // 添加安防设备
		pg.show();
		SystemValue.MAXID++; // 当前的最大ID自增1
		if (type.equals("5")) { // type=5
			MyLog.d("************", "***************");
			// Edit mode reuses the existing timer ID and leaves safebuf as it is, because
			// addtimertolocal updates the existing row in place instead of adding one.
			if (is_changetimer) {
				http.GET(SystemValue.Encode(SystemValue.channelId,
						SystemValue.HOST_ID,
						SystemValue.data("ADD", "TIMER", changetimer_id, name),
						SystemValue.GetType, SystemValue.NORMOLTIMEOUT,
						SafeActivity.this));
				timedatastring = "TIMER," + changetimer_id + "," + name + ","
						+ SystemValue.HOST_ID;
			} else {
				http.GET(SystemValue.Encode(SystemValue.channelId,
						SystemValue.HOST_ID,
						SystemValue.data("ADD", "TIMER",
								"" + SystemValue.MAXID, name),
						SystemValue.GetType, SystemValue.NORMOLTIMEOUT,
						SafeActivity.this));
				timedatastring = "TIMER," + SystemValue.MAXID + "," + name
						+ "," + SystemValue.HOST_ID;
				safebuf = SystemValue.data("TIMER", "" + SystemValue.MAXID,
						name, SystemValue.HOST_ID);
			}
		} else { // 其他安防设备
			// The name is converted with strtounicode before sending. The matching safebuf record
			// keeps the same encoding so the list row built later agrees with the cache.
			http.GET(SystemValue.Encode(SystemValue.channelId,
					SystemValue.HOST_ID,
					SystemValue.data("ADD", "WSP", "" + SystemValue.MAXID, "1",
							"1", type, SystemValue.strtounicode(name)),
					SystemValue.GetType, SystemValue.NORMOLTIMEOUT,
					SafeActivity.this));
			// Clearing already_excel here lets this add's sensor report be stored once, by
			// whichever of the WIRE reply or the push arrives first.
			readreport = true;
			already_excel = false;
			safebuf = SystemValue.data("WSP", "" + SystemValue.MAXID,
					SystemValue.HOST_ID, "1", type,
					SystemValue.strtounicode(name));
		}
	}

	/**
	 * Variant for the WSP_2 device kind. Only a non-zero mode sends a request and arms polling;
	 * with mode 0 the progress dialog is shown and MAXID incremented, but nothing is sent.
	 */
	public void addsafe(String name, String type, int mode) { // 设置2.0硬件的安防设备
		pg.show();

		SystemValue.MAXID++; // 当前的最大ID自增1
		if (mode != 0) {
			http.GET(SystemValue.Encode(SystemValue.channelId,
					SystemValue.HOST_ID,
					SystemValue.data("ADD", "WSP_2", "" + SystemValue.MAXID,
							"1", "1", type, SystemValue.strtounicode(name)),
					SystemValue.GetType, SystemValue.NORMOLTIMEOUT,
					SafeActivity.this));
			readreport = true;
			already_excel = false;
			safebuf = SystemValue.data("WSP_2", "" + SystemValue.MAXID,
					SystemValue.HOST_ID, "1", type,
					SystemValue.strtounicode(name));
		}
	}

	/**
	 * Closes the sensor-wait dialog after 35 seconds if no report has closed it, by posting
	 * message 1 to hand.
	 */
	public void pddmiss() {
		new Thread() {

			@Override
			public void run() { // 启动一个线程执行
				try {
					Thread.sleep(35000); // 线程睡眠35秒
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				MyLog.d("消失", "=" + "对话框");
				if (SystemValue.pdd != null) {
					hand.sendEmptyMessage(1); // 通知主线程关闭对话框
				}
			}
		}.start();

	}

	/**
	 * Handles every server reply. Input that does not start with "{" is ignored; JSON that fails
	 * to parse leaves code empty and reaches the final branch, which only closes pg. On code "0",
	 * data is a comma list whose first field is the verb (ADD, DEL, READ), the second the object
	 * type, and the third a status or payload.
	 */
	public void RcvNetDataInterface(String buf) {
		MyLog.d("安防", "=" + buf);
		if (buf.indexOf("{") == 0) {
			String code = ""; // 返回码
			String msg = ""; // 设置消息
			String data = ""; // 设置返回的数据
			try {
				JSONObject customJson = new JSONObject(buf);
				code = customJson.getString("code");
				msg = customJson.getString("msg");
				data = customJson.getString("data");
			} catch (JSONException e) {
				code = "";
				msg = "未知错误";
				data = "";
			} // 以上获取服务器建立连接时返回的字符串,用于判断服务器的反应
			if (code.equals("0")) { // 当服务器返回码为0时（成功状态）
				String[] databuf = data.split("\\," );
				//为0时第一段是ADD，用来添加设备，包括TIMER,BIND,WSP
				if (databuf[0].equals("ADD")) {
					if (pg != null) {
						pg.dismiss(); // 关闭进度对话框
					}
					if (databuf[1].equals("WSP") || databuf[1].equals("WSP_2")) { // 如果是安防设备（非定时模式）
						// 启动成功显示激活传感器的等待界面
						if (databuf[2].equals("START")) {
							SystemValue.pdd = new ProgressDialog(this);
							SystemValue.pdd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
							SystemValue.pdd.setMessage(getResources().getString(
									R.string.PleaseActivatetheSensor));
							SystemValue.pdd.setCancelable(false);
							SystemValue.pdd.setCanceledOnTouchOutside(false);// 用户触摸不会消失
							SystemValue.pdd.show();
							pddmiss();
							isreporttime = true; // 设置等待上报标记
							// Polling waits 6 s, then sends up to six READ,WIRE requests 6 s
							// apart, at about 6, 12, 18, 24, 30 and 36 s. It stops early once
							// readreport is cleared by a stored report or a push.
							new Thread() { // 启动线程循环发送读取门磁消息
								public void run() {
									try {
										Thread.sleep(6000);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									int count = 0;
									while (readreport && count < 6) {
										http.GET(SystemValue.Encode(
												SystemValue.channelId,
												SystemValue.HOST_ID,
												SystemValue.data("READ",
														"WIRE"),
												SystemValue.GetType,
												SystemValue.NORMOLTIMEOUT,
												SafeActivity.this));
										count++;
										try {
											Thread.sleep(6000); // 线程睡眠6秒
										} catch (InterruptedException e) {
											e.printStackTrace();
										}
									}
								};
							}.start();
						} else if (databuf[2].equals("NONE_SET")) { // 硬件版本不支持此操作
							Toast
									.makeText(
											SafeActivity.this,
											getResources()
													.getString(
															R.string.Youareusingahardwareversiondoesnotsupportthisoperation),
											Toast.LENGTH_SHORT).show();
						}
					} else if (databuf[1].equals("TIMER")) { // 如果是为添加定时器时服务端返回数据
						if (databuf[2].equals("OK")) {
							addtimertolocal();
							listwspadapter.notifyDataSetChanged();
							Toast
									.makeText(
											SafeActivity.this,
											getResources()
													.getString(
															R.string.Theoperationsuccessful),
											Toast.LENGTH_SHORT).show();
						} else if (databuf[2].equals("ERROR")) {
							Toast.makeText(
									SafeActivity.this,
									getResources().getString(
											R.string.Theoperationfailure),
									Toast.LENGTH_SHORT).show();
						}
					} else if (databuf[1].equals("BIND")) { // 如果是绑定安防联动（此时ADD为成功）
						// A new binding from a row tap is attached to row clickchooseid. A toggle
						// instead records the requested open state on the row it came from, so the
						// button image changes on refresh.
						if (databuf[2].equals("OK")) {
							addbindtolocal();
							if(addnewbindflag == false) {
								if(runcommand == 0) {
									runchosedao.setIsopen("0");
								} else {
									runchosedao.setIsopen("1");
								}
							} else {
								SafeActionClass.addsafebind(binddata, Safelistdata.get(clickchooseid));
							}
							listwspadapter.notifyDataSetChanged();
							Toast
									.makeText(
											SafeActivity.this,
											getResources()
													.getString(
															R.string.Theoperationsuccessful),
											Toast.LENGTH_SHORT).show();
						} else if (databuf[2].equals("ERROR")) {
							Toast.makeText(
									SafeActivity.this,
									getResources().getString(
											R.string.Theoperationfailure),
									Toast.LENGTH_SHORT).show();
						}
					}
				} else if (databuf[0].equals("DEL")) {// 服务器返回删除信息（为0）
					// Success on a device or timer delete removes its record from the WSP cache
					// and its row. Success on a BIND delete clears the binding and then sends a
					// second DEL for the device itself, whose reply comes back through the first
					// branch and removes the row.
					if (databuf[2].equals("OK")) { // 此时是删除成功
						if (databuf[1].equals("TIMER") || databuf[1].equals("WSP") // 如果删除的是定时模式，安防模式1.0，或2.0
								|| databuf[1].equals("WSP_2")) {
							if (pg != null) {
								pg.dismiss();
							}
							Toast.makeText(SafeActivity.this,
									getResources().getString(R.string.Deletesuccessful),
									Toast.LENGTH_SHORT).show();
							Safedatadao dao = Safelistdata.get(deletepressid);
							String oldwsp = (String) SystemValue.DATA.WSP.get("WSP");
							int size;
							String[] oldwspbuf = oldwsp.split(";");
							size = oldwspbuf.length;
							for(int i = 0;i < size;i ++)
								if(!oldwspbuf[i].equals(""))
								{
									String[] itembuf = oldwspbuf[i].split(",");
									// A record matches on type and ID in fields 0 and 1. The host
									// ID sits in field 2 for WSP and WSP_2 records but in field 7
									// for TIMER records.
									if(itembuf[0].equals(dao.getSafetype())
										&& itembuf[1].equals(dao.getSafeid()))
									{
										if(itembuf[0].equals("WSP") || itembuf[0].equals("WSP_2"))
										{
											if(itembuf[2].equals(dao.getHostid()))
												oldwsp = oldwsp.replace((String)oldwspbuf[i], "");
										}
										else if(itembuf[0].equals("TIMER"))
										{
											if(itembuf[7].equals(dao.getHostid()))
												oldwsp = oldwsp.replace((String)oldwspbuf[i], "");
										}
									}
								}
							// Removing a record leaves empty segments, so the string is rebuilt
							// without them. Example: "A;B;C" with B removed becomes "A;;C", then
							// "A;C;", and the trailing semicolon is cut to give "A;C".
							String newdata = "";
							String buf2[];
							buf2 = oldwsp.split(";");
							for(int j = 0; j < buf2.length; j++) {
								if(buf2[j].equals(""))
									continue;
								newdata += buf2[j] + ";";
							}
							if(newdata.length() > 1) {
								newdata = newdata.substring(0,newdata.length() - 1);
							}
							SystemValue.DATA.WSP.put("WSP", newdata);
							MyLog.d("SystemValue.DATA.WSP", (String) SystemValue.DATA.WSP.get("WSP"));
							Safelistdata.remove(deletepressid);
							listwspadapter.notifyDataSetChanged();
						}
						else if (databuf[1].equals("BIND")) { // 如果删除的是绑定信息
							// The binding record is found by bind ID in field 1 and host in field
							// 7. Only the first match is removed, and the remaining records are
							// rejoined without empty segments.
							Safedatadao dao = Safelistdata.get(deletepressid);
							// 从本地数据库把安防绑定信息删除
							String binddata = (String) SystemValue.DATA.BIND.get("BIND");
							MyLog.d("binddata", binddata);

							String[] binddatabuf = binddata.split(";");
							for (String bind : binddatabuf) {
								String bindbuf[] = bind.split(",");
								if (bindbuf[1].equals(dao.getSafebindid())
										&& bindbuf[7].equals(SystemValue.HOST_ID)) {
									String newdata = binddata.replace(bind, "");
									String[] databuf2 = newdata.split(";");
									newdata = "";
									for (String data2 : databuf2) {
										if (!data2.equals("")) {
											if (newdata.equals("")) {
												newdata = data2;
											} else {
												newdata = newdata + ";" + data2;
											}
										}

									}
									MyLog.d("newdata", newdata);
									SystemValue.DATA.BIND.put("BIND", newdata);
									MyLog.d("BIND", (String) SystemValue.DATA.BIND
											.get("BIND"));
									break;
								}
							}
							// pg is not dismissed here; the follow-up device DEL reply closes it.
							dao.setIsbind(false);
							dao.setIsopen("0");
							DelDevice(dao.getSafetype(), dao.getSafeid(),
									SystemValue.HOST_ID);
						}
					} else if (databuf[2].equals("ERROR")) { // 服务器返回错误码，删除失败
						if (pg != null) {
							pg.dismiss();
						}
						Toast.makeText(
								SafeActivity.this,
								getResources().getString(R.string.Deletefailed),
								Toast.LENGTH_SHORT).show();
					}
				} else if (databuf[0].equals("READ")) { // 如果READ
					if (pg != null) {
						pg.dismiss();
					}
					if (databuf[1].equals("WIRE")) { // 添加门磁后读取数据
						if (!databuf[2].equals("NULL")) { // 读取数据不为NULL
							// Skips the leading "READ," and the five characters of "WIRE,",
							// leaving the sensor record. Example: "READ,WIRE,WSP,9,X,1" gives
							// "WSP,9,X,1".
							String message = data.substring(data.indexOf(",") + 6);
							String[] str = message.split(",");
							// The third field of the report is replaced with the current host ID,
							// so "WSP,9,X,1" is stored as "WSP,9,<host>,1".
							String olddata = str[0] + "," + str[1] + ","
									+ str[2];
							String newdata = str[0] + "," + str[1] + ","
									+ SystemValue.HOST_ID;
							message = message.replace(olddata, newdata);
							MyLog.d("message1", message);
							SystemValue.pdd.dismiss();
							isreporttime = false; // 关闭上报标记
							if (message.equals("")) {
								Toast.makeText(
										SafeActivity.this,
										getResources().getString(
												R.string.Theoperationfailure),
										Toast.LENGTH_SHORT).show();
							} else {
								SystemValue.SaveMaxId(SystemValue.HOST_ID,
										SystemValue.MAXID);
								// databuf[2] is the first field of the report, its device type;
								// only WSP and WSP_2 reports are stored.
								if (!databuf[2].equals("WSP")//如果安防类型非门磁
										&& !databuf[2].equals("WSP_2")) {//如果非门磁2.0
									
								} else {
									// Stored only while this add still waits. already_excel then
									// makes PushclassInterface skip the same report, and clearing
									// readreport ends the polling loop.
									if (readreport) {
										already_excel = true;
										readreport = false;
										String value = (String) SystemValue.DATA.WSP.get("WSP");
										if (value == null) {
											SystemValue.DATA.WSP.put("WSP",message);
										} else if (value.equals("")) {
											SystemValue.DATA.WSP.put("WSP",message);
										} else {
											if (SystemValue.DATA.WSP.get("WSP")
													.indexOf(message) == -1) {
												SystemValue.DATA.WSP.put("WSP",
														value + ";"+ message);
											}
										}
										SafeActionClass.addsafelist(Safelistdata, safebuf);
										listwspadapter.notifyDataSetChanged();
									}
								}
							}
						}
					} else { // 读取的不是WIRE数据
						if (pg != null) {
							pg.dismiss();
						}
						Toast.makeText(
								SafeActivity.this,
								getResources().getString(R.string.Theoperationfailure),
								Toast.LENGTH_SHORT).show();
					}
				} else {
					if (pg != null) {
						pg.dismiss();
					}
					Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
				}
			} else if (code.equals("3")) {
				if (pg != null) {
					pg.dismiss();
				}
				SystemValue.SHOWRELAND(this, msg);
			} else {
				if (pg != null) {
					pg.dismiss();
				}
			}
			
		}
	}

	/**
	 * Saves binddata into the BIND cache after a BIND,OK reply and records the current MAXID for
	 * the host in MAXIDMAP. An exact copy already present is left alone. A record with the same
	 * type, bind ID and host (fields 0, 1, 7) is replaced in place. Otherwise the record is put in
	 * front. Example: cache "BIND,4,...,h1" and binddata "BIND,4,...,h1" with other fields changed
	 * replaces that record; "BIND,5,...,h1" gives "BIND,5,...;BIND,4,...".
	 */
	private void addbindtolocal() {
		Log.d("safebuf将绑定保存到本地", "=" + binddata);

		String value = (String) SystemValue.DATA.BIND.get("BIND");
		SystemValue.MAXIDMAP.put(SystemValue.HOST_ID, String
				.valueOf(SystemValue.MAXID));
		if (binddata != null) {
			if (value == null) {
				SystemValue.DATA.BIND.put("BIND", binddata);
			} else if (value.equals("")) {
				SystemValue.DATA.BIND.put("BIND", binddata);
			} else { // 出现不相同数据，使用替换数据的方法
				String[] buf = binddata.split(",");
				if (SystemValue.DATA.BIND.get("BIND").indexOf(binddata) != -1) {// 本地有此绑定数据
				} else {
					String[] binddatabuf = SystemValue.DATA.BIND.get("BIND")
							.split(";");

					for (int i = 0; i < binddatabuf.length; i++) {

						String buf2[] = binddatabuf[i].split(",");
						if (buf[0].equals(buf2[0]) && buf[1].equals(buf2[1])
								&& buf[7].equals(buf2[7])) {
							SystemValue.DATA.BIND.put("BIND", ((String) value)
									.replace((String) binddatabuf[i], binddata));
							MyLog.e("******绑定*******",
									(String) SystemValue.DATA.BIND.get("BIND"));
							return;
						}
					}
					SystemValue.DATA.BIND
							.put("BIND", binddata + ";" + (String) value);// 增加命令到最前端
				}
			}
			MyLog.e("******绑定*******", (String) SystemValue.DATA.BIND
					.get("BIND"));
		}
	}

	/**
	 * In edit mode the TIMER record with changetimer_id and the current host (field 7) is
	 * replaced, and the row at clickchooseid gets the decoded name from field 2 and fields 4, 5
	 * and 6 joined with colons as its time. Otherwise MAXID is saved, the record is appended
	 * unless an identical one exists, and a new row is added.
	 */
	private void addtimertolocal() {
		String value = (String) SystemValue.DATA.WSP.get("WSP");
		if (is_changetimer) {
			String[] buf = SystemValue.DATA.WSP.get("WSP").split(";");
			for (int i = 0; i < buf.length; i++) {
				String buf2[] = buf[i].split("\\,");
				if (buf2[0].equals("TIMER") && buf2[1].equals(changetimer_id)
						&& buf2[7].equals(SystemValue.HOST_ID)) {
					value = value.replace(buf[i], timedatastring);
					SystemValue.DATA.WSP.put("WSP", value);
					break;
				}
			}
			String[] timebuf = timedatastring.split(",");
			Safedatadao dao = Safelistdata.get(clickchooseid);
			dao.setSafename(SystemValue.unicodetostr(timebuf[2]));
			dao.setTime(timebuf[4] + ":" + timebuf[5] + ":" + timebuf[6]);
			MyLog.d("SystemValue.DATA.WSP.get WSP", value);
			return;
		}
		SystemValue.SaveMaxId(SystemValue.HOST_ID, SystemValue.MAXID);
		if (value == null) {
			SystemValue.DATA.WSP.put("WSP", timedatastring);
		} else if (value.equals("")) {
			SystemValue.DATA.WSP.put("WSP", timedatastring);
		} else {
			// 如果集合里面不存在再增加
			if (SystemValue.DATA.WSP.get("WSP").indexOf(timedatastring) == -1) {
				SystemValue.DATA.WSP.put("WSP", value + ";" + timedatastring);
			}
		}
		SafeActionClass.addsafelist(Safelistdata, timedatastring);// 添加到安防列表
		MyLog.d("SystemValue.DATA.WSP.get WSP", (String) SystemValue.DATA.WSP
				.get("WSP"));
	}

	/**
	 * Handles pushed JSON with "message" and "hostid". A message equal to the previous one is
	 * dropped and resets baidu_msg to "". So the sequence A, A, A is handled, ignored, then
	 * handled again.
	 */
	public void PushclassInterface(String buf) {
		MyLog.e("buf推送-------------------------", "=" + buf);
		if (buf != null) {
			MyLog.d("buf", "=" + buf);
			if (buf.indexOf("{") == 0) {
				String message = "";
				String hostid = "";
				try {
					JSONObject customJson = new JSONObject(buf);
					message = customJson.getString("message");
					hostid = customJson.getString("hostid");
				} catch (JSONException e) {
					message = "";
					hostid = "";
				}
				if (!baidu_msg.equals(message)) {
					baidu_msg = message;
					List<String> datalist = new ArrayList<String>();
					// Candidate hosts are the stored child users, kept as "user,password,hostId"
					// records separated by semicolons, plus the main account. The push applies
					// only when its hostid matches field 2 of one of them.
					SharedPreferences share = getSharedPreferences(
							SystemValue.CHILDUSER + SystemValue.HOST_ID_main, MODE_PRIVATE);
					String data = share.getString(SystemValue.CHILDUSER, "");
					if (!data.equals("")) {
						String datacache[] = data.split(";");
						for (String childuser : datacache) {
							datalist.add(childuser);
						}
					}
					datalist.add(SystemValue.user_main + ","
							+ SystemValue.password_main + ","
							+ SystemValue.HOST_ID_main);
					for (String childlist : datalist) {
						String hostID = childlist.split(",")[2];
						if (hostid.equals(hostID)) {
							// When the WIRE reply has already stored this add's report, the push
							// is ignored so the record and its row are not added twice.
							if (already_excel) {
								return;
							}
							readreport = false;
							isreporttime = false;
							if (SystemValue.pdd != null) {
								SystemValue.pdd.dismiss();
							}
							// Drops the first comma field of the pushed message. The rest is a
							// device record handled like a WIRE report, or a REGISTER notice.
							message = message.substring(message.indexOf(",") + 1);
							String[] databuf = message.split("\\,");
							if (databuf[0].equals("WSP") || databuf[0].equals("WSP_2")) {
								String olddata = databuf[0] + "," + databuf[1]
										+ "," + databuf[2];
								String newdata = databuf[0] + "," + databuf[1]
										+ "," + SystemValue.HOST_ID;
								message = message.replace(olddata, newdata);
								SystemValue.SaveMaxId(SystemValue.HOST_ID,SystemValue.MAXID);
								String value = (String) SystemValue.DATA.WSP.get("WSP");
								if (value == null) {
									SystemValue.DATA.WSP.put("WSP", message);
									SafeActionClass.addsafelist(Safelistdata,safebuf);
									listwspadapter.notifyDataSetChanged();
									return;
								} else if (value.equals("")) {
									SystemValue.DATA.WSP.put("WSP", message);
									SafeActionClass.addsafelist(Safelistdata,safebuf);
									listwspadapter.notifyDataSetChanged();
									return;
								} else {
									// 如果存在相同的指令就不添加
									if (SystemValue.DATA.WSP.get("WSP").indexOf(message) == -1) {
										SystemValue.DATA.WSP.put("WSP", value+ ";" + message);
										SafeActionClass.addsafelist(Safelistdata,safebuf);
										listwspadapter.notifyDataSetChanged();
										return;
									}
								}
							} else if (databuf[0].equals("REGISTER")) {
								if (SystemValue.pdd != null) {
									SystemValue.pdd.dismiss();
								}
								// Only REGISTER,M_SPL closes pd, the dialog opened through ppd.
								if (databuf[1].equals("M_SPL")) {
									pd.dismiss();
									Toast.makeText(SafeActivity.this, "操作成功",
											1000).show();
								}
								return;
							}
							
						}
					}
				} else {
					baidu_msg = "";
				}
			}
		}
	}

	/**
	 * "Background" sends the user to the home screen with the app still running. "Exit" clears the
	 * configuration and delete flags. For each of the five cameracamera flags that is false, it
	 * stores "1" under the matching key through lenoven.intoData, then ends the process.
	 */
	public void onBackPressed() {
		new AlertDialog.Builder(SafeActivity.this)
				.setTitle(getResources().getString(R.string.Exit))
				.setMessage(getResources().getString(R.string.Ifyouwanttoexittheprogram))
				.setNegativeButton(
						getResources().getString(R.string.Thebackground),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface arg0, int arg1) {
								Intent intent = new Intent(Intent.ACTION_MAIN);
								intent.addCategory(Intent.CATEGORY_HOME);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);
							}
						})
				.setPositiveButton(getResources().getString(R.string.Exit), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						SystemValue.allowconfig = false;
						SystemValue.del = false;
						if(!SystemValue.cameracamera)
			            {
			            	lenoven li = new lenoven();
			            	li.intoData(SafeActivity.this,"pd","1");
			            }
			            if(!SystemValue.cameracamerarf)
			            {
			            	lenoven li = new lenoven();
			            	li.intoData(SafeActivity.this,"rf","1");
			            }
			            if(!SystemValue.cameracamerapw)
			            {
			            	lenoven li = new lenoven();
			            	li.intoData(SafeActivity.this,"pw","1");
			            }
			            if(!SystemValue.cameracameralock2)
			            {
			            	lenoven li = new lenoven();
			            	li.intoData(SafeActivity.this,"lock","1");
			            }
			            if(!SystemValue.cameracameracz)
			            {
			            	lenoven li = new lenoven();
			            	li.intoData(SafeActivity.this,"cz","1");
			            }
						System.exit(0);
					}
				}).create().show();
	}

	/**
	 * Sends a DEL for one object to the given host. The reply is handled in the DEL branch of
	 * RcvNetDataInterface, which uses deletepressid, so that index must be set first.
	 */
	public void DelDevice(String type, String id, String hostid) {
		http.GET(SystemValue.Encode(SystemValue.channelId, hostid, SystemValue
				.data("DEL", type, id), SystemValue.GetType,
				SystemValue.NORMOLTIMEOUT, SafeActivity.this));
	}

	protected void onPause() {
		super.onPause(); // 每次暂停Activity看暂停时间
		MobclickAgent.onPause(this);
	}

	/**
	 * Refreshes scene data on the current rows, reapplies the language, and reloads the whole list
	 * when INSCREENBIND is set. Replacing Safelistdata is enough here because the adapter reads
	 * the field on every call.
	 */
	protected void onResume() {
		super.onResume(); // 恢复Activity时看使用时间
		MobclickAgent.onResume(this);
		if (Safelistdata != null) {
			SafeActionClass.Checkscene(Safelistdata);
			if (listwspadapter != null) {
				listwspadapter.notifyDataSetChanged();
			}
		}
		SystemValue.Changelanuage(this);

		if (SystemValue.INSCREENBIND) {
			Safelistdata = SafeActionClass.getsafelist();
			listwspadapter.notifyDataSetChanged();
			SystemValue.INSCREENBIND = false;
		}
	}

	/**
	 * Toggles protection for one bound row. It re-sends the row's BIND with the open flag flipped:
	 * a row with isopen "1" sends "0", and a row with "0" sends "1". It also records the row and
	 * the requested state for the BIND,OK reply.
	 */
	private class runonClick implements View.OnClickListener { // 绑定按钮按钮监听
		Safedatadao safedao = new Safedatadao(); // 当前行的安防数据

		public runonClick(Safedatadao dao, int position) {
			super();
			this.safedao = dao;
		}

		public void onClick(View v) {
			if (!SystemValue.allowconfig) { // 如果当前禁止配置情况
				new AlertDialog.Builder(SafeActivity.this)
						.setTitle(getResources().getString(R.string.Reminder))
						.setMessage(
								getResources().getString(
										R.string.PleaseOpenConfigurationMode))
						.setNegativeButton(
								getResources().getString(R.string.Cancel), null)
						.setPositiveButton(
								getResources().getString(R.string.OK), null)
						.create().show();
			} else { // 当前是配置情况
				addnewbindflag = false; // 不是创建新的绑定情况
				if (safedao != null) {
					// Toggling needs both a binding and a scene name; otherwise the user is told
					// to bind a scene first.
					if (safedao.getIsbind() && !safedao.getSafescenename().equals("")) {
						String tip = getResources().getString(R.string.Whetherornottoperform);
						if (safedao.getIsopen().equals("")) { //设置警报是否被允许开启
							tip = getResources().getString(R.string.Whetherornottoperform);
						} else if (safedao.getIsopen().equals("1")) {
							tip = getResources().getString(R.string.CanceltheProtectionornot);
						} else if (safedao.getIsopen().equals("0")) {
							tip = getResources().getString(R.string.SetuptheProtectionornot);
						}
						new AlertDialog.Builder(SafeActivity.this)
							.setTitle(getResources().getString(R.string.Reminder))
							.setMessage(tip)
							.setNegativeButton(getResources().getString(R.string.Cancel),null)
							.setPositiveButton(getResources().getString(R.string.OK),
								new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									if (safedao.getIsopen().equals("1")) {
										//当当前安防已绑定，并打开情况时,向服务器发送绑定信息
										SystemValue.HOST_ID = safedao.getHostid();
										http.GET(SystemValue.Encode(
														SystemValue.channelId,
														SystemValue.HOST_ID,
														SystemValue.data("ADD", "BIND",
																		safedao.getSafebindid(),
																		safedao.getSafetype(),
																		safedao.getSafeid(),
																		"SCENE",
																		safedao.getSafesceneid(),
																		"0"),
														SystemValue.GetType,
														SystemValue.NORMOLTIMEOUT,
														SafeActivity.this));
										binddata = "BIND," + safedao.getSafebindid()
												+ "," + safedao.getSafetype() + ","
												+ safedao.getSafeid() + ","
												+ "SCENE," + safedao.getSafesceneid()
												+ "," + "0" + ","
												+ SystemValue.HOST_ID;
										runchosedao = safedao;
										runcommand = 0;
									} else if (safedao.getIsopen().equals("0")) {
										SystemValue.HOST_ID = safedao.getHostid();
										String bindId = safedao.getSafebindid();
										// An empty bind ID would send a BIND with no ID, so the
										// user is asked to bind first and no dialog is shown.
										if(bindId.equals("")) {
											Toast.makeText(SafeActivity.this, getResources().getString(R.string.PleaseBindSituationFirstly),Toast.LENGTH_SHORT).show();
											return;
										}
										http.GET(SystemValue.Encode(
														SystemValue.channelId,
														SystemValue.HOST_ID,
														SystemValue.data("ADD", "BIND",
																		bindId,
																		safedao.getSafetype(),
																		safedao.getSafeid(),
																		"SCENE",
																		safedao.getSafesceneid(),
																		"1"),
														SystemValue.GetType,
														SystemValue.NORMOLTIMEOUT,
														SafeActivity.this));
										binddata = "BIND," + bindId + ","
												+ safedao.getSafetype() + ","
												+ safedao.getSafeid() + ","
												+ "SCENE," + safedao.getSafesceneid()
												+ "," + "1" + ","
												+ SystemValue.HOST_ID;
										runchosedao = safedao;
										runcommand = 1;
									}
									// pg is shown only when a request was sent; an isopen value
									// other than "1" or "0" sends nothing.
									if (safedao.getIsopen().equals("1") || safedao.getIsopen().equals("0")) {
										pg.show(); // 弹出显示进度对话框
									}
								}
							}).create().show();
					} else {
						Toast.makeText(
								SafeActivity.this,
								getResources().getString(
										R.string.PleaseBindSituationFirstly),
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
	}

	/**
	 * Starts adding a device. With child users present, the user first picks a host, listed by
	 * decoded user name. The choice sets HOST_ID, loads that host's MAXID and YJ_type, and opens
	 * ADD_safe only if CHILDUSEROPERATION has an entry for the host. With no child users, ADD_safe
	 * opens straight away for the current host.
	 */
	private class addonClick implements View.OnClickListener { // 添加按钮加载安防事件监听
		public void onClick(View v) {
			if (v.getId() == R.id.Safeadd) { // 是安防添加钮点击事件
				if (!SystemValue.allowconfig) { // 如果当前不是配置情况
					new AlertDialog.Builder(SafeActivity.this)
							.setTitle(getResources().getString(R.string.Reminder))
							.setMessage(getResources().getString(R.string.PleaseOpenConfigurationMode))
							.setNegativeButton(getResources().getString(R.string.Cancel),null)
							.setPositiveButton(getResources().getString(R.string.OK), null)
							.create().show();
				} else { // 如果是配置模式
					SharedPreferences share = getSharedPreferences(SystemValue.CHILDUSER
							+ SystemValue.HOST_ID_main, MODE_PRIVATE);
					String data = share.getString(SystemValue.CHILDUSER, ""); // 读取本地保存的子用户
					// Clears timer-edit mode so a timer created from this dialog gets a new ID.
					is_changetimer = false;
					if (!data.equals("")) { // 如果子用户列表不为空
						List<String> listItem = new ArrayList<String>();
						listItem.add(SystemValue.user_main + ","
								+ SystemValue.password_main + ","
								+ SystemValue.HOST_ID_main); // 添加用户名和密码和主机ID
						String buf[] = data.split(";"); // 以分号分割字符串，添加入列表
						for (String childdata : buf) {
							listItem.add(childdata);
						}
						String[] userarray = new String[listItem.size()];
						for (int i = 0; i < listItem.size(); i++) {
							userarray[i] = SystemValue
									.unicodetostr(listItem.get(i).split(",")[0]); // 以逗号分割字符串，列表保存每段子串
						}
						final List<String> listhost = listItem; // 以列表创建主机列表
						Dialog alertDialog = new AlertDialog.Builder(
								SafeActivity.this)
								.setTitle(getResources().getString(R.string.Pleaseselecthost))
								.setItems(
										userarray,
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												SystemValue.HOST_ID = listhost
														.get(which).split(",")[2];
												MyLog
														.d(
																"SystemValue.HOST_ID",
																SystemValue.HOST_ID);
												String IfCanOperation = SystemValue.CHILDUSEROPERATION
														.get(SystemValue.HOST_ID);
												if (IfCanOperation == null) {
													Toast
															.makeText(
																	SafeActivity.this,
																	getResources()
																			.getString(
																					R.string.Unabletooperatethehost),
																	Toast.LENGTH_SHORT)
															.show();
												} else {
													SystemValue.MAXID = Integer.valueOf((String) SystemValue.MAXIDMAP.get(SystemValue.HOST_ID)).intValue();
													SystemValue.YJ_type = (String) SystemValue.DATA.YJTYPTMAP.get(SystemValue.HOST_ID);
													ADD_safe safe = new ADD_safe(SafeActivity.this,SafeActivity.this);
													safe.show();
												}
											}
										}).setNegativeButton("取消",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
											}
										}).create();
						alertDialog.show();
					} else {
						ADD_safe safe = new ADD_safe(SafeActivity.this, SafeActivity.this);
						safe.show();// 弹出一个ADD_safe的对话框
					}
				}
			}
		}
	}

	/**
	 * Builds each row from Safelistdata by position; getItem and getItemId are not used by this
	 * activity's listeners, which index Safelistdata directly.
	 */
	private class listwsp extends BaseAdapter {

		@Override
		public int getCount() {
			return Safelistdata.size();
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
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			Safedatadao datadao = (Safedatadao) Safelistdata.get(arg0);
			MyLog.d("datadao~~", datadao.toString());
			// A fresh view is inflated for every row, so each row's button gets its own runonClick
			// listener bound to that row's data.
			View v = inflater.inflate(R.layout.a_wsp, null); // 加载wsp预定义布局
			ImageView image = (ImageView) v.findViewById(R.id.image); // 加载image
			TextView name = (TextView) v.findViewById(R.id.name);
			run = (Button) v.findViewById(R.id.run);
			run.setOnClickListener(new runonClick(datadao, arg0));// 添加按键事件
			// The button shows "on" only for a bound row whose isopen is "1"; every other row
			// shows "off".
			if (datadao.getIsopen().equals("1") && datadao.getIsbind()) {
				run.setBackgroundResource(R.drawable.btn_safe_on);
			} else {
				run.setBackgroundResource(R.drawable.btn_safe_off);
			}
			if (datadao.getIsbind()) {
				TextView actionname = (TextView) v.findViewById(R.id.action);
				String sceneName = datadao.getSafescenename();
				if (!sceneName.equals("")) {
					actionname.setText(getResources().getString(
							R.string.Thesceneofthebinding)
							+ sceneName);
				}
			}
			name.setText(datadao.getSafename()); // 获取名字
			image.setBackgroundResource(datadao.getSafeico()); // 获取图标
			TextView text = (TextView) v.findViewById(R.id.Timer_time); // 设置时间
			text.setText(datadao.getTime());
			return v;
		}
	}

	/**
	 * Opens choose_screen for the tapped row. Unbound rows pass "type,id" after loading the host's
	 * MAXID, which is the two-field form that makes add_safescreen mint a new bind ID. Bound rows
	 * pass "type,id,bindId" so the existing ID is reused. clickchooseid and addnewbindflag tell
	 * the BIND,OK reply which row gets the new binding.
	 */
	private class onItemclick implements AdapterView.OnItemClickListener {
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			if (!SystemValue.allowconfig) {
				new AlertDialog.Builder(SafeActivity.this)
						.setTitle(getResources().getString(R.string.Reminder))
						.setMessage(
								getResources().getString(
										R.string.PleaseOpenConfigurationMode))
						.setNegativeButton(
								getResources().getString(R.string.Cancel), null)
						.setPositiveButton(
								getResources().getString(R.string.OK), null)
						.create().show();
			} else { // 如果是配置模式
				clickchooseid = arg2;
				addnewbindflag = true;
				Safedatadao listdata = (Safedatadao) Safelistdata.get(arg2);
				if (listdata.getIsbind() == false) {
					SystemValue.HOST_ID = listdata.getHostid(); // 设置当前主机
					SystemValue.MAXID = Integer.valueOf((String)SystemValue.MAXIDMAP.get(SystemValue.HOST_ID)).intValue(); // 读取该主机的最大ID
					String data = listdata.getSafetype() + "," // 设置字符集
							+ listdata.getSafeid();
					choose_screen chose = new choose_screen(SafeActivity.this,data, SystemValue.HOST_ID);
					chose.show();// 显示一个chose_screen类的对象
				} else {
					SystemValue.HOST_ID = listdata.getHostid();
					String bindid = listdata.getSafebindid();
					MyLog.e("bindid 299", bindid);
					String data = listdata.getSafetype() + ","
							+ listdata.getSafeid() + "," + bindid;
					choose_screen chose = new choose_screen(SafeActivity.this,data, SystemValue.HOST_ID);
					chose.show();
				}
			}
		}
	}

	/**
	 * For timers, the negative button becomes "modify timer" and opens ADD_TIMER with type "5".
	 * is_changetimer and clickchooseid then direct the later addsafe and addtimertolocal calls to
	 * the edit path. Delete removes a bound row's BIND first; the reply then deletes the device.
	 * An unbound row is deleted directly.
	 */
	private class Onlongclick implements AdapterView.OnItemLongClickListener {
		public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
				final int arg2, long arg3) {
			if (!SystemValue.allowconfig) {
				new AlertDialog.Builder(SafeActivity.this)
						.setTitle(getResources().getString(R.string.Reminder))
						.setMessage(
								getResources().getString(
										R.string.PleaseOpenConfigurationMode))
						.setNegativeButton(
								getResources().getString(R.string.Cancel), null)
						.setPositiveButton(
								getResources().getString(R.string.OK), null)
						.create().show();
			} else {
				deletepressid = arg2;
				final Safedatadao dao = (Safedatadao) Safelistdata.get(arg2);
				String tip_cancelbutton = getResources().getString(R.string.Cancel);
				if (dao.getSafetype().equals("TIMER")) {
					tip_cancelbutton = getResources().getString(R.string.ModifyTheTimer);
					changetimer_id = dao.getSafeid();
				}
				new AlertDialog.Builder(SafeActivity.this)
						.setTitle(getResources().getString(R.string.Reminder))
						.setMessage(getResources().getString(R.string.Chooseyouroperating))
						.setNegativeButton(tip_cancelbutton,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface arg0, int arg1) {
										if (dao.getSafetype().equals("TIMER")) {
											SystemValue.HOST_ID = dao.getHostid();
											ADD_TIMER device = new ADD_TIMER(SafeActivity.this,
													SafeActivity.this,
													getResources().getString(R.string.Pleaseenterthetimerinformation),
													"5", "SafeActivity_change");
											device.setCanceledOnTouchOutside(false);
											device.show();
											is_changetimer = true;// 重新创建
											clickchooseid = arg2;
										}
									}
								})
						.setPositiveButton(
								getResources().getString(R.string.Delete),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										pg.show();
										SystemValue.HOST_ID = dao.getHostid();
										if(dao.getIsbind()) {
											DelDevice("BIND", dao.getSafebindid(), SystemValue.HOST_ID);
										} else {
											DelDevice(dao.getSafetype(), dao.getSafeid(), SystemValue.HOST_ID);
										}
										
									}
								})
						.create().show();
			}
			// Returning true consumes the long press, so the row's tap listener does not also
			// fire.
			return true;
		}
	}
}
