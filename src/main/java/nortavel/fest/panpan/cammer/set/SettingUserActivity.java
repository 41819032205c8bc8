/*
 * Changes the login a camera accepts and, once the camera accepts it, the app's stored record of
 * that camera. onCreate reads the camera id, the old user and password and the record's ids from
 * the intent, fills the fields and registers with BridgeService; it requests no params. onClick
 * checks both fields and sends kind 4. On a zero result, callBackSetParamsResult runs saveRecord,
 * which rewrites the record in SystemValue.DATA.DEVICE and sends the new one through RcvNetData,
 * and then closes the screen.
 */
package nortavel.fest.panpan.cammer.set;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import nortavel.fest.panpan.BridgeService;
import nortavel.fest.panpan.R;
import nortavel.fest.panpan.RcvNetData;
import nortavel.fest.panpan.SystemValue;

import java.util.HashMap;
import java.util.Map;

import vstc2.nativecaller.NativeCaller;

/**
 * The camera's user and password. Once the camera takes them, the app's record of the camera
 * (CAMERA,id,host,room,name,user,uid,password) and the host's copy change too, so that the next
 * connection logs in with them.
 */
public class SettingUserActivity extends Activity implements BridgeService.ParamsInterface, View.OnClickListener {
	/** The camera's users. */
	private static final int USERS = 4;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Used only by saveRecord, to send the changed record.
	 */
	private final RcvNetData http = new RcvNetData();
	private EditText user;
	private EditText password;
	private String did;
	/**
	 * The old values must match the stored record exactly, because saveRecord finds the record by
	 * the text built from them.
	 */
	private String oldUser;
	private String oldPassword;
	private String newUser;
	private String newPassword;
	/**
	 * From "STR_CAMERA_DEVICETID"; when it is absent, saveRecord changes nothing.
	 */
	private String deviceid;
	private String roomid;
	private String devicename;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.settinguser);
		did = getIntent().getStringExtra("cameraid");
		oldUser = getIntent().getStringExtra("camera_name");
		oldPassword = getIntent().getStringExtra("camera_pwd");
		deviceid = getIntent().getStringExtra("STR_CAMERA_DEVICETID");
		roomid = getIntent().getStringExtra("STR_CAMERA_ROOMID");
		devicename = getIntent().getStringExtra("STR_CAMERA_HOSTDEVICENAME");
		user = (EditText) findViewById(R.id.edit_user);
		password = (EditText) findViewById(R.id.edit_pwd);
		user.setText(oldUser);
		password.setText(oldPassword);
		password.setTransformationMethod(PasswordTransformationMethod.getInstance());
		((CheckBox) findViewById(R.id.cbox_show_pwd)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				password.setTransformationMethod(checked ? HideReturnsTransformationMethod.getInstance()
						: PasswordTransformationMethod.getInstance());
			}
		});
		findViewById(R.id.user_ok).setOnClickListener(this);
		findViewById(R.id.user_cancel).setOnClickListener(this);
		BridgeService.setParamsInterface(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.user_cancel) {
			finish();
			return;
		}
		// Only the user is trimmed, so spaces in the password are kept. Both values stay in fields
		// so saveRecord can use them when the answer arrives.
		newUser = user.getText().toString().trim();
		newPassword = password.getText().toString();
		// An empty user is reported before an empty password, so when both are empty only the user
		// toast shows.
		if (newUser.equals("")) {
			Toast.makeText(this, R.string.user_name_no_empty, Toast.LENGTH_SHORT).show();
		} else if (newPassword.equals("")) {
			Toast.makeText(this, R.string.pwd_no_empty, Toast.LENGTH_SHORT).show();
		} else {
			Map<String, String> login = new HashMap<String, String>();
			login.put("user", newUser);
			login.put("password", newPassword);
			NativeCaller.PPPPSetSystemParams(did, USERS, login);
		}
	}

	/** The record is found by its old text, as setcamera_Acitvity finds it to delete it. */
	private void saveRecord() {
		if (deviceid == null) {
			return;
		}
		// The room's device list is keyed by room id followed by host id; room "3" and host "H"
		// give "ROOM:3H".
		String key = "ROOM:" + roomid + SystemValue.HOST_ID;
		String devices = SystemValue.DATA.DEVICE.get(key);
		// A room with no stored list skips the local rewrite, but the new record is still sent.
		if (devices != null) {
			// String.replace changes every occurrence of the old text; when the old text is not
			// found, the stored list stays as it was.
			SystemValue.DATA.DEVICE.put(key, devices.replace(
					SystemValue.data("CAMERA", deviceid, SystemValue.HOST_ID, roomid, devicename, oldUser, did, oldPassword),
					SystemValue.data("CAMERA", deviceid, SystemValue.HOST_ID, roomid, devicename, newUser, did, newPassword)));
		}
		// The host copy is sent as an ADD entry that has "1" where the local record has the host
		// id.
		http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID,
				SystemValue.data("ADD", "CAMERA", deviceid, "1", roomid, devicename, newUser, did, newPassword),
				SystemValue.GetType, SystemValue.NORMOLTIMEOUT, this));
	}

	@Override
	public void callBackParams(String did, int kind, Map<String, String> params) {
	}

	@Override
	public void callBackSetParamsResult(String did, int kind, final int result) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// On failure the screen stays open with the fields as typed.
				if (result != 0) {
					Toast.makeText(SettingUserActivity.this, R.string.user_set_failed, Toast.LENGTH_SHORT).show();
					return;
				}
				// Reads the newUser and newPassword saved by the last click, and runs before
				// finish.
				saveRecord();
				Toast.makeText(SettingUserActivity.this, R.string.user_set_success, Toast.LENGTH_SHORT).show();
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BridgeService.setParamsInterface(null);
		handler.removeCallbacksAndMessages(null);
	}
}
