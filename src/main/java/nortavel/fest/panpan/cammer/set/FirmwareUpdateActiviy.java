/*
 * Shows a camera's current and newest firmware versions and asks the camera to install the newest.
 * onCreate registers the activity as BridgeService's params listener and requests kind 6, and
 * callBackParams fills the four version fields from the answer. The button compares those fields
 * and, after the user confirms, sends the update request. callBackSetParamsResult reports the
 * outcome and asks for the versions again. Both callbacks pass their work to a main-looper
 * handler, and onDestroy unregisters the listener and drops any pending posts.
 */
package nortavel.fest.panpan.cammer.set;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import nortavel.fest.panpan.BridgeService;
import nortavel.fest.panpan.R;

import java.util.HashMap;
import java.util.Map;

import vstc2.nativecaller.NativeCaller;

/** The camera's firmware versions and the newest ones on offer; the button installs the newest. */
public class FirmwareUpdateActiviy extends Activity implements BridgeService.ParamsInterface, View.OnClickListener {
	/** The camera's firmware versions. */
	private static final int FIRMWARE = 6;
	/**
	 * Bridge callbacks may arrive off the main thread, so each view update is posted through this
	 * handler onto the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private TextView sysver;
	private TextView appver;
	private TextView newSysver;
	private TextView newAppver;
	/**
	 * The camera id from the "cameraid" extra; every native request here is addressed with it.
	 */
	private String did;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.update_firmware_view);
		did = getIntent().getStringExtra("cameraid");
		sysver = (TextView) findViewById(R.id.sysver);
		appver = (TextView) findViewById(R.id.appver);
		newSysver = (TextView) findViewById(R.id.service_sysver_text);
		newAppver = (TextView) findViewById(R.id.service_appver_text);
		findViewById(R.id.btn_checkupdate).setOnClickListener(this);
		// Registered before the request so that the answer to it reaches this activity.
		BridgeService.setParamsInterface(this);
		NativeCaller.PPPPGetSystemParams(did, FIRMWARE);
	}

	@Override
	public void onClick(View v) {
		// Both pairs being equal means there is nothing newer to install, so no request is sent.
		if (sysver.getText().toString().equals(newSysver.getText().toString())
				&& appver.getText().toString().equals(newAppver.getText().toString())) {
			Toast.makeText(this, R.string.Checktothelatestversion, Toast.LENGTH_SHORT).show();
			return;
		}
		new AlertDialog.Builder(this).setMessage(R.string.Detectionofnewsystemfirmwarewhetherornottoupdate)
				.setNegativeButton(R.string.Cancel, null)
				.setPositiveButton(R.string.Updatenow, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Map<String, String> update = new HashMap<String, String>();
						// The request carries this one key only, "update" set to "1".
						update.put("update", "1");
						NativeCaller.PPPPSetSystemParams(did, FIRMWARE, update);
					}
				}).show();
	}

	@Override
	public void callBackParams(String did, int kind, final Map<String, String> params) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// A key missing from the answer gives null, which TextView shows as an empty
				// field.
				sysver.setText(params.get("sysver"));
				appver.setText(params.get("appver"));
				newSysver.setText(params.get("newsysver"));
				newAppver.setText(params.get("newappver"));
			}
		});
	}

	@Override
	public void callBackSetParamsResult(String did, int kind, final int result) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(FirmwareUpdateActiviy.this, result == 0
						? R.string.Updatingthesystemfirmwareandthecamerawillrestartlater
						: R.string.Theoperationfailure, Toast.LENGTH_SHORT).show();
				// Reading again after either outcome refreshes the shown versions, for example the
				// unchanged ones after a failure.
				NativeCaller.PPPPGetSystemParams(FirmwareUpdateActiviy.this.did, FIRMWARE);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static listener so that later answers no longer reach this finished activity;
		// posts still queued are removed next, so none of them touches its views.
		BridgeService.setParamsInterface(null);
		handler.removeCallbacksAndMessages(null);
	}
}
