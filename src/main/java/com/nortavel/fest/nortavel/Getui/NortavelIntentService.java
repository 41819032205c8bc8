/*
 * Handles callbacks from the push SDK. A new client id registers the device with the server
 * through RcvNetData.GET. A transmitted message is acknowledged and its payload parsed. A JSON
 * payload whose hostid matches the main user or a stored child user is either an ARMSMS alarm,
 * which wakes the screen, is broadcast, is saved to a per-host file and is shown as a notification
 * with sound and vibration, or any other message, which is passed to the static Pushclass receiver
 * through a Handler. Server replies reach RcvNetDataInterface, which stores the update version and
 * download URL in SystemValue.
 */
package com.nortavel.fest.nortavel.Getui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.widget.Toast;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import nortavel.fest.panpan.R;
import nortavel.fest.panpan.RcvNetData;
import nortavel.fest.panpan.SystemValue;
import nortavel.fest.panpan.VibratorUtil;
import nortavel.fest.panpan.aboutme_activity;
import nortavel.fest.panpan.file.FileUtil;
import nortavel.fest.panpan.main.lenoven;
import nortavel.fest.panpan.show_sms;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.android.panel.DeviceFun;
import org.json.JSONException;
import org.json.JSONObject;

import vstc2.nativecaller.MyLog;

/**
 * 继承 GTIntentService 接收来自个推的消息, 所有消息在线程中回调, 如果注册了该服务, 则务必要在 AndroidManifest中声明,
 * 否则无法接受消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class NortavelIntentService extends GTIntentService implements
		RcvNetData.RcvNetDataclass {
	/**
	 * Last alarm text, as the decoded content, a comma and a time, which Notification and
	 * savemessage split on commas.
	 */
	private String SMS_message = "";
	/**
	 * Static, so the chosen sound player outlives each service instance and is reused between
	 * alarms.
	 */
	static private MediaPlayer lings;// 铃声
	/**
	 * Set on each onReceiveMessageData call; Data_Parsing, Notification and the toast in
	 * RcvNetDataInterface all depend on it.
	 */
	private Context context;
	private RcvNetData http = new RcvNetData();
	/**
	 * Held only while an alarm notification is built, and released in the finally that follows.
	 */
	private static PowerManager.WakeLock sWakeLock;

	/**
	 * 注册网络数据回调
	 */

	public NortavelIntentService() {
		// Makes this service the RcvNetData receiver, so the reply to the GET in mlogin arrives in
		// RcvNetDataInterface.
		http.Interface(NortavelIntentService.this);
	}

	private static final String TAG = "NortavelIntentService";

	@Override
	public void onReceiveServicePid(Context context, int pid) {
		Log.d(TAG, "onReceiveServicePid -> " + pid);
	}

	@Override
	public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
		String appid = msg.getAppid();
		String taskid = msg.getTaskId();
		String messageid = msg.getMessageId();
		byte[] payload = msg.getPayload();
		String pkg = msg.getPkgName();
		String cid = msg.getClientId();
		this.context = context;
		// 第三方回执调用接口，actionid范围为90000-90999，可根据业务场景执行
		boolean result = PushManager.getInstance().sendFeedbackMessage(context,
				taskid, messageid, 90001);
		Log.d(TAG, "call sendFeedbackMessage = "
				+ (result ? "success" : "failed"));
		Log.d(TAG, "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = "
				+ taskid + "\nmessageid = " + messageid + "\npkg = " + pkg
				+ "\ncid = " + cid);

		if (payload == null) {
			Log.e(TAG, "receiver payload = null");
		} else {
			String data = new String(payload);
			Log.d(TAG, "receiver payload = " + data);
			// This exact test text gets a running counter appended, so the third such message ends
			// with "-2".
			if (data.equals("收到一条透传测试消息")) {
				data += "-" + cnt;
				cnt++;

			}
			Data_Parsing(data);

		}
		Log.d(TAG,
				"----------------------------------------------------------------------------------------------");
	}

	/**
	 * Static counter shared by every instance, used only for test messages.
	 */
	private static int cnt = 0;

	@Override
	public void onReceiveClientId(Context context, String clientid) {
		Log.e(TAG, "onReceiveClientId -> " + "clientid = " + clientid);
		mlogin(clientid);
	}

	@Override
	public void onReceiveOnlineState(Context context, boolean online) {
		Log.d(TAG, "onReceiveOnlineState -> "
				+ (online ? "online" : "offline"));
	}

	@Override
	public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
		Log.d(TAG, "onReceiveCommandResult -> " + cmdMessage);
	}

	private void mlogin(String channelId) {

		// A null or empty id falls back to model and MAC joined by ":" with spaces turned into
		// "-": model "A B" and MAC m give "A-B:m".
		if (channelId == null) {
			DeviceFun devicefun = new DeviceFun();
			String brand = Build.MODEL;
			String mac = devicefun.getMac();
			String deviceid = brand + ":" + mac;
			String deviceid_trim = deviceid.replaceAll(" ", "-");
			MyLog.e("mac:", deviceid_trim);
			SystemValue.channelId = deviceid_trim;
		} else if (channelId.equals("")) {
			DeviceFun devicefun = new DeviceFun();
			String brand = Build.MODEL;
			String mac = devicefun.getMac();
			String deviceid = brand + ":" + mac;
			String deviceid_trim = deviceid.replaceAll(" ", "-");
			MyLog.e("mac:", deviceid_trim);
			SystemValue.channelId = deviceid_trim;
		} else {
			SystemValue.channelId = channelId;
		}

		// The target URL travels in the map under "URL" next to the query fields.
		Map<String, String> map = new HashMap<String, String>();
		map.put("URL", SystemValue.logURL);
		map.put("appid", SystemValue.appid);
		map.put("channelid", SystemValue.channelId);
		map.put("brand", SystemValue.brand);
		map.put("osType", "1");
		map.put("version", aboutme_activity.app_banben);
		http.GET(map);
	}

	// 自己封装的方法需要返回给主页面，需要用到以下接口回调
	public interface Pushclass {
		public void PushclassInterface(String message);
	}

	/**
	 * Static receiver for non-alarm messages; when it is null they are not forwarded.
	 */
	private static Pushclass pushclass;

	// 场景：Activity通过Service的接口来实现Activity与Service之间的方法的传递
	public static void setPushInterface(Pushclass Pushtype) {
		pushclass = Pushtype;
	}

	/** Drops the receiver if it is still Pushtype, as a screen that set it closes. */
	public static void clearPushInterface(Pushclass Pushtype) {
		// Compared by identity, so a screen that closes late cannot clear a receiver set by a
		// newer screen.
		if (pushclass == Pushtype) {
			pushclass = null;
		}
	}

	@Override
	public void RcvNetDataInterface(String buf) {
		if (buf == null) {
			return;
		}
		// Only text starting with "{" is parsed as JSON; other replies are shown as a toast once a
		// context is known.
		if (buf.indexOf("{") == 0) {
			try {
				JSONObject customJson = new JSONObject(buf);
				String databuf = customJson.getString("data");

				if (!databuf.equals("")) {
					String appdata = getdatabase(databuf, "\"");
					MyLog.d("str~~~~", appdata);
					String[] buff = appdata.split(";");

					// Example: quoted fields update, x, 2.0, y, u give update;x;2.0;y;u, so
					// version 2.0 and URL u are stored.
					if (buff.length >= 5 && buff[0].equals("update")) {
						SystemValue.service_version = buff[2];
						SystemValue.app_downloadurl = buff[4];
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			if (context != null) {
				Toast.makeText(context, buf, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/* 作用：取出被指定符号包围的各段内容，以分号连接 */
	private String getdatabase(String buf, String s) {
		int i;
		String data = "";
		// Text without s, or with fewer than two pieces after the split, yields an empty string.
		if (buf.indexOf(s) == -1) {
			data = "";
		} else {
			String[] databuf = buf.split(s);
			if (databuf.length < 2) {
				data = "";
			} else {
				// Splitting on s leaves the enclosed text at odd indexes: a"b"c"d" splits to
				// a,b,c,d, so the loop returns "b;d".
				for (i = 0; i <= databuf.length - 2; i = i + 2) {
					if (i < databuf.length - 2) {
						data += databuf[i + 1] + ";";
					} else {
						data += databuf[i + 1];
					}
				}
			}
		}
		return data;
	}

	private void savemessage(String pdata, String hostid) {
		String[] message = pdata.split("\\,");
		MyLog.d("pdata:421", "=" + pdata);
		SimpleDateFormat sDateFormat = new SimpleDateFormat(
				"yyyy年MM月dd日 HH时mm分ss秒");
		String time = sDateFormat.format(new java.util.Date());
		MyLog.d("message[0]", message[0]);
		// A time of " " comes from the "text, " form built in Data_Parsing and is replaced by the
		// current time.
		if (!message[1].equals(" ")) {
			time = message[1];
		}
		FileUtil file;
		// One file per host id, or a shared file when hostid is null.
		if (hostid != null) {
			file = new FileUtil("nortavel", hostid + "smsmessage" + ".txt");
		} else {
			file = new FileUtil("nortavel", "smsmessage" + ".txt");
		}
		String filestring = file.readGeneralFile();
		// The new entry is placed in front with ";" as separator and the whole file is rewritten,
		// so entries read newest first.
		if (filestring.equals("")) {
			file.writeGeneralFile(message[0] + "," + time, false);
		} else {
			file.writeGeneralFile(message[0] + "," + time + ";" + filestring,
					false);
		}
		MyLog.d("写入数据", "=" + pdata);

	}

	private void Data_Parsing(final String mdata) {
		PowerManager pm = (PowerManager) context
				.getSystemService(Context.POWER_SERVICE);
		if (mdata.indexOf("{") == 0) {
			String msg;
			String hostid = "";
			// A JSON error leaves msg empty, so no alarm or push follows from it.
			try {
				JSONObject customJson = new JSONObject(mdata);
				msg = customJson.getString("message");
				hostid = customJson.getString("hostid");
			} catch (JSONException e) {

				msg = "";
			}
			MyLog.e("msg", "" + msg);
			List<String> datalist = new ArrayList<String>();
			// Child users are one ";"-separated string of user,password,hostid entries, read from
			// a preferences file named with HOST_ID_main as it stands before the reload below.
			SharedPreferences shared = context.getSharedPreferences(
					SystemValue.CHILDUSER + SystemValue.HOST_ID_main,
					Context.MODE_PRIVATE);
			String data = shared.getString(SystemValue.CHILDUSER, "");
			if (!data.equals("")) {
				String[] buf = data.split(";");
				for (String s : buf) {
					datalist.add(s);

				}
			}
			SharedPreferences shared_main = context.getSharedPreferences(
					SystemValue.ShareMainUser, Context.MODE_PRIVATE);
			SystemValue.user_main = shared_main.getString(
					SystemValue.ShareMainUserName, "");
			SystemValue.password_main = shared_main.getString(
					SystemValue.ShareMainUserPassword, "");
			SystemValue.HOST_ID_main = shared_main.getString(
					SystemValue.ShareMainUserHostId, "");
			// The main user is added last in the same user,password,hostid form, so it is matched
			// like a child.
			datalist.add(SystemValue.user_main + ","
					+ SystemValue.password_main + "," + SystemValue.HOST_ID_main);
			for (String i : datalist) {

				if (!i.equals("")) {
					MyLog.d("childlist", "=" + i);

					String[] hostbuf = i.split(",");
					// Entries with fewer than three comma fields are skipped; the third field is
					// compared with the payload's hostid.
					if (hostbuf.length >= 3) {
						String hostId = i.split(",")[2];
						if (hostid.equals(hostId)) {
							// msg fields: the second chooses the kind, the fourth is text passed
							// through SystemValue.unicodetostr, and an optional fifth is a time.
							String[] str = msg.split("\\,");
							if (str[1].equals("ARMSMS")) {
								// The flags turn the screen on for the alarm.
								sWakeLock = pm.newWakeLock(
										PowerManager.FULL_WAKE_LOCK
												| PowerManager.ACQUIRE_CAUSES_WAKEUP
												| PowerManager.ON_AFTER_RELEASE,
										"AlarmClock");
								sWakeLock.acquire();
								// Four fields give "text, ", five give "text,time"; more than five
								// leave the previous SMS_message in place.
								if (str.length < 5) {
									SMS_message = SystemValue.unicodetostr(str[3])
											+ ", ";
								} else if (str.length == 5) {
									SMS_message = SystemValue.unicodetostr(str[3])
											+ "," + str[4];

								}
								MyLog.e("SMS_message", SMS_message);

								Intent intent3 = new Intent("guangbo");
								intent3.putExtra("message",
										SystemValue.unicodetostr(str[3]));// 消息字体
								// With no fifth field the broadcast carries the current time
								// instead.
								if (str.length <= 4) {
									SimpleDateFormat sDateFormat = new SimpleDateFormat(
											"yyyy年MM月dd日 HH时mm分ss秒");
									String time = sDateFormat
											.format(new java.util.Date());
									intent3.putExtra("time", time);
								} else {
									intent3.putExtra("time", str[4]);
								}
								// 发送广播
								context.sendBroadcast(intent3);

								// The finally releases the wake lock even if Notification throws.
								try {
									Notification(SMS_message, hostId);// 通知栏详情
								} finally {
									if (sWakeLock.isHeld()) {
										sWakeLock.release();
									}
								}
							} else {
								// Other kinds are forwarded only when a receiver is set, and the
								// handler delivers the raw payload.
								if (pushclass != null) {
									Message message = new Message();
									message.obj = mdata;
									myhandler.sendMessage(message);
								}

							}
							// Stops after the first matching entry, so a host id listed twice is
							// handled once.
							break;
						}
					}
				}
			}
		}
	}

	private void Notification(final String data, final String hostid) {

		Log.d("Notification", "=" + data);
		Log.d("Notification", "=1111111");
		// The file write runs on its own thread, locked on the class so two saves cannot
		// interleave their read and rewrite of the file.
		new Thread() {
			public void run() {
				synchronized (NortavelIntentService.class) {
					savemessage(data, hostid);
				}
			};
		}.start();
		// 从系统获取通知管理器
		NotificationManager nm = (NotificationManager) context
				.getSystemService(context.NOTIFICATION_SERVICE);
		// 创建点击了通知时将要启动的activity的意图
		Intent i = new Intent(context, show_sms.class);
		// 创建延迟意图
		PendingIntent pi = PendingIntent.getActivity(context, 0, i,
				PendingIntent.FLAG_UPDATE_CURRENT);

		// 播放铃声
		lenoven data_file = new lenoven();
		// The "mc" record picks the sound: a value containing "0", or an empty value with no
		// player yet, recreates the first sound; one containing "1" keeps the current player or
		// creates the second.
		String notification_data = data_file.getData(context, "mc");// 读取记录数据

		Log.d("Notification", "\n=1111111");
		if (notification_data.contains("0") || notification_data.equals("")
				&& lings == null) {// 为空标记创建，并播放fist声音
			if (lings != null) {
				lings.release();
			}
			lings = MediaPlayer.create(context, R.raw.notification_001);
		} else if (notification_data.contains("1")) {
			if (lings == null) {
				lings = MediaPlayer.create(context, R.raw.jbls);
			}
		}
		if (lings != null) {
			lings.start();
		}
		// Start is retried only if the player is not playing after the first call.
		if (lings != null && !lings.isPlaying()) {
			lings.start();
		}
		// The content text is the part of data before the first comma, and a tap opens show_sms.
		Notification n = new Notification.Builder(context)
				.setSmallIcon(R.drawable.panpan)
				// 设置状体栏内的小图标
				.setTicker("您有新的消息，请注意查收！")
				// 设置通知到达状态栏时， 状态栏显示的文字
				.setContentTitle("Message")
				// 设置通知的标题
				.setContentText(data.split(",")[0])
				// 设置通知的内容
				.setContentIntent(pi)
				.setOngoing(true).getNotification();
		// Assigning flags replaces the ongoing flag set by setOngoing, leaving only auto-cancel.
		n.flags = Notification.FLAG_AUTO_CANCEL;// 制定这个通知在点击之后立刻去除， 即自动取消
		// The id is fixed at 1, so each alarm replaces the previous notification.
		nm.notify(1, n);// 发出通知

		long[] pattern = { 100, 1000, 100, 1000 };
		VibratorUtil.Vibrate(context, pattern, false);

	}

	/**
	 * Created when the service is constructed, so messages are handled on that thread's looper
	 * rather than on the SDK callback thread.
	 */
	private Handler myhandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			pushclass.PushclassInterface((String) msg.obj);
		}

	};

}
