/*
 * Drives iFlytek speech recognition in one of two modes held in Command. Mode 0 records a spoken
 * phrase as the trigger for the scene given by hostid and deviceid. Mode -1 recognizes a phrase
 * and sends the matching scene's control command to its host. voiceaction sets the mode, clears
 * earlier pieces and starts listening; mRecognizerListener passes each result to printResult,
 * which joins the pieces and, on the last one, hands the whole phrase to setsavevoice or
 * controlvoice. Phrase-to-scene records live in voicetofile, and the host's reply comes back
 * through RcvNetDataInterface.
 */
package nortavel.fest.panpan;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import nortavel.fest.panpan.floatwindow.FloatWindowBigView;
import nortavel.fest.panpan.floatwindow.FloatWindowService;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class voiceclass implements RcvNetData.RcvNetDataclass {
	/**
	 * These values are the modes kept in Command, though the code compares Command with the
	 * literals 0, -1 and 1 rather than these names.
	 */
	public static final int CONVOICE = -1; // 语音控制
	public static final int SAVEVOICE = 0; // 录入语音
	public static final int WAITVOICE = 1; // 识别结束
	public SpeechRecognizer mIat; // 语音识别对象
	public RecognizerDialog mIatDialog; // 语音识别Dialog
	public Getsavevoice savevoiceinterface;
	/**
	 * Keyed by each result's sn field; as a LinkedHashMap it iterates in insertion order, so
	 * printResult joins the pieces in the order they arrived.
	 */
	public HashMap<String, String> mIatResults = new LinkedHashMap<String, String>(); // 识别结果存放数组
	public String mEngineType = "cloud"; // 引擎类型: 云端/本地
	public Context mContext;
	/**
	 * mvoice holds the last phrase sent as a control command, so RcvNetDataInterface can name it
	 * when reporting the host's reply.
	 */
	public String hostid, deviceid,mvoice = "";   //主机id 和  保存语音时的设备id
	public AnimationDrawable animationDrawable;// 大视图麦克风显示
	private RcvNetData http;
	/**
	 * Mode of the current session, set by voiceaction: 0 saves the phrase, -1 runs it as a control
	 * command, and printResult sets it to 1 once the final result is handled.
	 */
	int Command = 0;// 语音控制命令;
	/**
	 * Set by the listener just before printResult, so only the result flagged as last leads to
	 * saving or control.
	 */
	private boolean mLastResult = false;
	public interface Getsavevoice {
		public void getvoicedata(String data);   //获得语音存储指令
	}

	/**
	 * Builds the recognizer and dialog at once, then registers itself as RcvNetData's callback so
	 * network replies arrive in RcvNetDataInterface.
	 */
	public voiceclass(Context pContext, String hostid, String deviceid) {
		mContext = pContext;
		this.hostid = hostid;
		this.deviceid = deviceid;
		initvoice();
		if (http == null) {
			http = new RcvNetData();
			http.Interface(voiceclass.this);
		}

	}

	/**
	 * Must be called before a phrase is saved in mode 0, since setsavevoice calls
	 * savevoiceinterface without a null check.
	 */
	public void getinterface(Getsavevoice voiceinterface) {
		savevoiceinterface = voiceinterface;
	}

	private void initvoice() {
		mEngineType = "cloud";
		mIat = SpeechRecognizer.createRecognizer(mContext, mInitListener);
		mIatDialog = new RecognizerDialog(mContext, mInitListener);
	}

	/**
	 * Cancels any session in progress before releasing the recognizer; mIat must not be used after
	 * this.
	 */
	public void voicedestroy() {
		mIat.cancel();
		mIat.destroy();
	}

	/**
	 * Command is stored first because the listener callbacks and printResult read it; results are
	 * cleared so pieces from an earlier session are not joined into the new phrase.
	 */
	public void voiceaction(int Command) { // 开始识别
		this.Command = Command;
		mIatResults.clear();
		setParam(); // 参数设置
		// 不显示听写对话框
		int ret = mIat.startListening(mRecognizerListener);
		// A non-zero return means listening did not start, so no callback follows and the failure
		// is reported here instead.
		if (ret != 0) {
			if (Command == 0) {
				Toast.makeText(mContext,
						mContext.getResources().getString(R.string.Soundacquisitionfailure), Toast.LENGTH_SHORT)
						.show();
			} else {
				showTip(mContext.getResources().getString(R.string.Soundacquisitionfailure));
			}

		} else {
			// Mode 0 shows progress in the learning dialog of scenecontentactivity; every other
			// mode uses the floating window's tip.
			if (Command == 0) {
				scenecontentactivity.studyVoicedialog.SetText(mContext.getResources().getString(
						R.string.Pleasestarttalking));
				scenecontentactivity.studyVoicedialog.show();
			} else
				showTip(mContext.getResources().getString(R.string.Pleasestarttalking));
		}
	}

	/**
	 * 初始化监听器。
	 */
	private InitListener mInitListener = new InitListener() {

		@Override
		public void onInit(int code) {
			// A non-zero code means the engine failed to initialize.
			if (code != 0) {
				showTip(mContext.getResources().getString(R.string.Initializationfailed));
			}
		}
	};

	/**
	 * 听写UI监听器
	 */
	private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {
		public void onResult(RecognizerResult results, boolean isLast) {
			mLastResult = isLast;
			printResult(results);
		}

		/**
		 * 识别回调错误.
		 */
		public void onError(SpeechError error) {
			showTip(mContext.getResources().getString(R.string.Soundacquisitionfailure));
		}

	};

	private void showTip(String s) {
		FloatWindowBigView.showtip(s);
	}

	private void printResult(RecognizerResult results) {
		// JsonParser turns the raw JSON into plain text; the same string is parsed again below
		// only to read sn.
		String text = JsonParser.parseIatResult(results.getResultString());

		String sn = null;
		// 读取json结果中的sn字段
		try {
			JSONObject resultJson = new JSONObject(results.getResultString());
			sn = resultJson.optString("sn");
		} catch (JSONException e) {
			// When parsing fails sn stays null, and the piece is stored under the null key, which
			// a LinkedHashMap accepts.
			e.printStackTrace();
		}

		// A later result with the same sn replaces the earlier text but keeps its place in the
		// order.
		mIatResults.put(sn, text);

		// Rebuilt from all pieces on each call; for example, pieces "turn on" and " lights" join
		// to "turn on lights".
		StringBuffer resultBuffer = new StringBuffer();
		for (String key : mIatResults.keySet()) {
			resultBuffer.append(mIatResults.get(key));
		}
		Log.d("resultBuffer.toString()", resultBuffer.toString());
		// Intermediate results stop here, so only the complete phrase is acted on.
		if (!mLastResult)
			return;
		if (Command == 0) {
			if (scenecontentactivity.studyVoicedialog.isShowing())
				scenecontentactivity.studyVoicedialog.dismiss();
			// Command becomes WAITVOICE (1) before the result is handled. Only the last result of
			// the session reaches here, so the whole phrase is stored or matched.
			Command = 1;// 先设置为识别结束
			setsavevoice(resultBuffer.toString());
		}
		// Skipped when the mode 0 branch has just run, because Command is then 1.
		if (Command == -1) {
			Command = 1;// 先设置为识别结束
			controlvoice(resultBuffer.toString());
		}
	}

	/**
	 * 参数设置
	 */
	public void setParam() {
		// 清空参数
		mIat.setParameter("params", null);

		// 设置听写引擎
		mIat.setParameter("engine_type", mEngineType);
		// 设置返回结果格式
		mIat.setParameter("result_type", "json");
		// Any stored language other than SystemValue.English, including the empty default, selects
		// zh_cn.
		SharedPreferences sharedPreferences = mContext.getSharedPreferences(SystemValue.LanuageFlag,
				Context.MODE_PRIVATE);
		String Lanuage = sharedPreferences.getString(SystemValue.LanuageFlag, "");
		// 设置听写语言
		if (Lanuage.equals(SystemValue.English))
			mIat.setParameter("language", "en_us");
		else
			mIat.setParameter("language", "zh_cn");
		// 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
		mIat.setParameter("vad_bos", "2000");
		// 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
		mIat.setParameter("vad_eos", "500");
		// 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
		mIat.setParameter("asr_ptt", "0");
		// 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
		mIat.setParameter("audio_format", "wav");
		mIat.setParameter("asr_audio_path",
				Environment.getExternalStorageDirectory() + "/msc/iat.wav");
	}

	/** 语音控制 */
	private void controlvoice(String voice) {// 判断是否被录入的语音
		// voicecontrolId returns "hostid,id" for the first stored record whose phrase equals voice
		// exactly, or NOTFIND.
		voicetofile file = new voicetofile();
		String data = file.voicecontrolId(voice);// 控制命令;
		if (data.equals(voicetofile.NOTFIND)) {
			FloatWindowBigView.textview.setText(voice + "   "
					+ FloatWindowService.mContext.getResources().getString(R.string.matchinformationnotfound));
			initUI();
			showTip(voice + "   "
					+ FloatWindowService.mContext.getResources().getString(R.string.matchinformationnotfound));
		} else {
			// For a record "lights on,H1,5" the lookup returns "H1,5", giving hostid "H1" and
			// scene id "5"; any other field count sends nothing.
			String[] databuf = data.split(",");
			if (databuf.length == 2) {
				mvoice = voice;
				FloatWindowBigView.textview.setText(voice);
				String id = databuf[1];
				String hostid = databuf[0];
				// The local hostid from the record shadows the field, so the command goes to the
				// host stored with the phrase, not the one this object was built with.
				http.GET(
						SystemValue.Encode(SystemValue.channelId, hostid, SystemValue.data("CONTROL", "SCENE", id, "1"),
								SystemValue.GetType, SystemValue.NORMOLTIMEOUT, mContext));

			}

		}
	}

	private void setsavevoice(String s) {
		voicetofile file = new voicetofile();
		// Saved under this object's hostid and deviceid; savevoice refuses a phrase that is
		// already stored for any scene.
		int result = file.savevoice(s, hostid, deviceid);
		if (result == voicetofile.SAVEVOICESUCCESS) {
			savevoiceinterface.getvoicedata(s);
			Toast.makeText(mContext, mContext.getResources().getString(R.string.Theoperationsuccessful),
					Toast.LENGTH_SHORT).show();
		} else if (result == voicetofile.ALREADYEXITVOICE) {
			// A duplicate phrase is reported by toast on the floating service's context, and
			// nothing is saved.
			Toast.makeText(FloatWindowService.mContext,
					s + "   "
							+ mContext.getResources().getString(R.string.VoRepetitionofvoicecommandslume),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void RcvNetDataInterface(String buf) {
		// The UI is reset first, so the waiting animation stops whatever the reply says.
		initUI();
		String code = "";
		String data = "";
		// Only replies beginning with "{" are parsed; anything else, or JSON lacking code, msg or
		// data (getString throws), is reported as a failure.
		if (buf.indexOf("{") == 0) {
			try {
				JSONObject customJson = new JSONObject(buf);
				code = customJson.getString("code");
				customJson.getString("msg");
				data = customJson.getString("data");
			} catch (JSONException e) {
				showTip(mvoice + " "
						+ FloatWindowService.mContext.getResources().getString(R.string.Theoperationfailure));
				return;
			}
		} else {
			showTip(mvoice + " "
					+ FloatWindowService.mContext.getResources().getString(R.string.Theoperationfailure));
			return;
		}
		// Success needs code "0" and data such as "CONTROL,OK"; "CONTROL,ERROR" reports failure,
		// and other data shows no tip.
		if (code.equals("0")) {
			String[] databuf = data.split("\\,");
			if (databuf[0].equals("CONTROL")) {
				if (databuf[1].equals("OK")) {
					showTip(mvoice + " "
							+ FloatWindowService.mContext.getResources().getString(R.string.Theoperationsuccessful));
				} else if (databuf[1].equals("ERROR")) {
					showTip(mvoice + " "
							+ FloatWindowService.mContext.getResources().getString(R.string.Theoperationfailure));
				}
			}

		}
	}

	/** 查找绑定 */
	private void findbind(String screen) {
		if (screen.split(",")[0].equals("SCENE")) {

			String hostid = screen.split(",")[3];
			String[] buf = getdatabase(screen, "/").split(";");
			for (int i = 0; i < buf.length; i++) {
				if (!buf[i].equals(""))
					if (buf[i].split(",")[0].equals("BIND")) {
						String bind = SystemValue.DATA.BIND.get("BIND");
						if (SystemValue.DATA.BIND.size() > 0) {
							String[] idbuf = bind.split(";");
							for (int j = 0; j < idbuf.length; j++) {
								if (!idbuf[j].equals("")) {
									String[] buf2 = idbuf[j].split("\\,");
									if (buf2[1].equals(buf[i].split(",")[1]) && buf2[7].equals(hostid)) {
										String newdata = buf2[0] + "," + buf2[1] + "," + buf2[2] + "," + buf2[3] + ","
												+ buf2[4] + "," + buf2[5] + "," + buf[i].split(",")[2] + "," + buf2[7];
										bind = bind.replace(idbuf[j], newdata);
										SystemValue.DATA.BIND.put("BIND", bind);
										SystemValue.INSCREENBIND = true;
										break;
									}
								}
							}
						}
					}
			}
		}
	}

	/** 获得数据库 */
	private String getdatabase(String buf, String s) {// 返回数据库
		String data = "";
		if (buf.indexOf(s) == -1) {
			data = "";
		} else {
			String[] databuf = buf.split(s);
			if (databuf.length < 2) {
				data = "";
			} else
				for (int i = 0; i <= databuf.length - 2; i = i + 2) {
					if (i < databuf.length - 2)
						data = data + databuf[i + 1] + ";";
					else
						data = data + databuf[i + 1];
				}
		}
		return data;
	}

	/**
	 * Returns the floating window to its idle state; each static view is null-checked because it
	 * may not be set.
	 */
	public void initUI() {
		if (animationDrawable != null)
			animationDrawable.stop();
		if (FloatWindowBigView.bigwindowvoiceimage != null) {
			FloatWindowBigView.bigwindowvoiceimage.setVisibility(View.GONE);
		}

		if (FloatWindowBigView.bigvoicebtn != null) {
			FloatWindowBigView.bigvoicebtn.setVisibility(View.VISIBLE);
		}
		if (FloatWindowBigView.textview != null) {
			FloatWindowBigView.textview.setText(R.string.Clickrecording);
		}
	}

	private RecognizerListener mRecognizerListener = new RecognizerListener() {

		@Override
		public void onBeginOfSpeech() {
			if (FloatWindowBigView.textview != null)
				FloatWindowBigView.textview.setText(mContext.getResources().getString(R.string.Starttalking));

		}

		@Override
		public void onEndOfSpeech() {
			// Mode 0 shows "being recognized" in the learning dialog; mode -1 shows it in the
			// floating window and swaps the mic button for the waiting animation.
			if (Command == 0) {
				scenecontentactivity.studyVoicedialog.SetText(mContext.getResources().getString(R.string.Beingrecognized));
			} else if (Command == -1) {
				if (FloatWindowBigView.textview != null)
					FloatWindowBigView.textview.setText(mContext.getResources().getString(R.string.Beingrecognized));
				if (FloatWindowBigView.bigwindowvoiceimage != null) {
					FloatWindowBigView.bigvoicebtn.setVisibility(View.GONE);
					FloatWindowBigView.bigwindowvoiceimage.setVisibility(View.VISIBLE);
					FloatWindowBigView.bigwindowvoiceimage.setBackgroundResource(R.drawable.waiting);
					// Kept in the field so initUI can stop it once a reply or an error arrives.
					animationDrawable = (AnimationDrawable) FloatWindowBigView.bigwindowvoiceimage.getBackground();
					animationDrawable.start();
				}
			}

		}

		@Override
		public void onError(SpeechError error) {
			// Errors end the session: mode 0 closes the dialog and shows a toast, while mode -1
			// resets the floating window before showing the tip.
			if (Command == 0) {
				if (scenecontentactivity.studyVoicedialog.isShowing())
					scenecontentactivity.studyVoicedialog.dismiss();
				Toast.makeText(mContext,
						mContext.getResources().getString(R.string.Soundacquisitionfailure),
						Toast.LENGTH_SHORT).show();
			} else if (Command == -1) {
				initUI();
				showTip(mContext.getResources().getString(R.string.Soundacquisitionfailure));
			}

		}

		@Override
		public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

		}

		@Override
		public void onResult(RecognizerResult results, boolean isLast) {
			Log.d("结果", results.getResultString());
			// mLastResult must be set before printResult, which reads it to decide whether the
			// phrase is complete.
			mLastResult = isLast;
			printResult(results);
		}

		@Override
		public void onVolumeChanged(int volume, byte[] data) {
			// Only logs the size of each audio chunk; the volume is not shown.
			Log.d("", "返回音频数据：" + data.length);
		}

	};

}
