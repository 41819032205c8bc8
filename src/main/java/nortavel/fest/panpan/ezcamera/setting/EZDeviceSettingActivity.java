package nortavel.fest.panpan.ezcamera.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.milenor.nortavel.wifi.WifiTesterApp;
import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.widget.TitleBar;

import org.json.JSONException;
import org.json.JSONObject;

import nortavel.fest.panpan.R;
import nortavel.fest.panpan.RcvNetData;
import nortavel.fest.panpan.SystemValue;

/**
 * The settings of one cloud camera of the home: its name and serial, and deleting it. Extras:
 * "Bundle" with the camera and its device under "com.videogo.EXTRA_CAMERA_INFO" and
 * "com.videogo.EXTRA_DEVICE_INFO"; the home's record of it as devicename (hex-encoded), deviceid,
 * type and roomid. Its verify code (yzm) is not needed here.
 */
public class EZDeviceSettingActivity extends Activity implements RcvNetData.RcvNetDataclass {
	private EZDeviceInfo mDeviceInfo;
	private String mSerial = "";
	private String mType;
	private String mDeviceId;
	private String mRoomId;
	private String mHostId;
	private RcvNetData http;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.device_setting_page);
		Bundle bundle = getIntent().getBundleExtra("Bundle");
		if (bundle != null) {
			mDeviceInfo = bundle.getParcelable("com.videogo.EXTRA_DEVICE_INFO");
			EZCameraInfo cameraInfo = bundle.getParcelable("com.videogo.EXTRA_CAMERA_INFO");
			if (mDeviceInfo != null) {
				mSerial = mDeviceInfo.getDeviceSerial();
			} else if (cameraInfo != null) {
				mSerial = cameraInfo.getDeviceSerial();
			}
		}
		mType = getIntent().getStringExtra("type");
		if (mType == null) {
			mType = "CAMERAEZ";
		}
		mDeviceId = getIntent().getStringExtra("deviceid");
		mRoomId = getIntent().getStringExtra("roomid");
		mHostId = SystemValue.HOST_ID;
		// The monitoring grid lists the cameras of every host: the record tells which one this is.
		String found = mDeviceId == null ? null : SystemValue.getdevice(mType, mDeviceId);
		if (found != null) {
			String[] room = found.split(";")[0].split(",");
			mRoomId = room[1];
			mHostId = room[2];
		}

		TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setTitle(R.string.ez_setting);
		titleBar.addBackButton(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((TextView) findViewById(R.id.device_name)).setText(
				SystemValue.unicodetostr(getIntent().getStringExtra("devicename")));
		((TextView) findViewById(R.id.device_serial)).setText(
				getString(R.string.ez_settings_device_serial) + ": " + mSerial);
		Button delete = (Button) findViewById(R.id.device_delete);
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmDelete();
			}
		});
		http = new RcvNetData();
		http.Interface(this);
	}

	private void confirmDelete() {
		new AlertDialog.Builder(this)
				.setTitle(R.string.Reminder)
				.setMessage(R.string.Confirmtodelete)
				.setNegativeButton(R.string.Cancel, null)
				.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (mDeviceId == null) {
							Toast.makeText(EZDeviceSettingActivity.this, R.string.Deletefailed, Toast.LENGTH_SHORT).show();
							return;
						}
						http.GET(SystemValue.Encode(SystemValue.channelId, mHostId,
								SystemValue.data("DEL", mType, mDeviceId), SystemValue.GetType,
								SystemValue.NORMOLTIMEOUT, EZDeviceSettingActivity.this));
					}
				}).show();
	}

	/** The host's answer to DEL: on OK the camera leaves the home's records and the cloud account. */
	@Override
	public void RcvNetDataInterface(String buf) {
		String code = "";
		String msg = buf;
		String data = "";
		try {
			JSONObject json = new JSONObject(buf);
			code = json.getString("code");
			msg = json.getString("msg");
			data = json.getString("data");
		} catch (JSONException e) {
			code = "";
		}
		if (code.equals("3")) {
			SystemValue.SHOWRELAND(this, msg);
			return;
		}
		if (!code.equals("0") || !data.endsWith(",OK")) {
			Toast.makeText(this, code.equals("0") ? getString(R.string.Deletefailed) : msg, Toast.LENGTH_SHORT).show();
			return;
		}
		removeRecord();
		final String serial = mSerial;
		new Thread() {
			@Override
			public void run() {
				try {
					WifiTesterApp.getOpenSDK().deleteDevice(serial);
				} catch (BaseException e) {
					// The home no longer has it, whether or not the cloud account still does.
				}
				WifiTesterApp.getEZCameralist(0);
			}
		}.start();
		// The main screen reloads its rooms when it comes back.
		SystemValue.del = true;
		Toast.makeText(this, R.string.Deletesuccessful, Toast.LENGTH_SHORT).show();
		finish();
	}

	/** Drops the record type,deviceid from its room's list. */
	private void removeRecord() {
		String key = "ROOM:" + mRoomId + mHostId;
		String records = SystemValue.DATA.DEVICE.get(key);
		if (records == null) {
			return;
		}
		StringBuilder kept = new StringBuilder();
		for (String record : records.split(";")) {
			String[] f = record.split(",");
			if (record.equals("") || (f.length > 1 && f[0].equals(mType) && f[1].equals(mDeviceId))) {
				continue;
			}
			kept.append(kept.length() == 0 ? "" : ";").append(record);
		}
		SystemValue.DATA.DEVICE.put(key, kept.toString());
	}
}
