/*
 * Adds a lock to the current host from an entered or scanned 36-character ID and a password, in
 * two network steps. Tapping OK validates the fields, shows the progress dialog and sends an
 * ID_CHK request through RcvNetData. Replies come back through RcvNetDataInterface: an ID_CHK OK
 * sends the ADD request via addlock, and an ADD OK stores the ID and opens lock_activity2. The
 * lockid and lock_password fields are captured at the OK tap and read later by addlock and the
 * success branch, so they must not change between the two requests.
 */
package nortavel.fest.panpan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.zijunlin.Zxing.Demo.CaptureActivity;

import org.json.JSONException;
import org.json.JSONObject;

import vstc2.nativecaller.MyLog;

public class lock_eksl extends Activity implements RcvNetData.RcvNetDataclass {
	private ImageButton back;
	private Button Lock_ok, Lock_del;
	private Button lock_scan;
	private EditText lock_idtv, lock_passtv;
	private ProgressDialog pd;
	/**
	 * Trimmed ID from the OK tap; it is sent in both requests and stored in SystemValue.DATA.LOCK
	 * once the add succeeds.
	 */
	private String lockid;
	private String lock_password = "";
	private RcvNetData http;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.addeksl);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		findView();
		http = new RcvNetData();
		// Passes this activity to the network helper so that its replies reach
		// RcvNetDataInterface.
		http.Interface(this);
	}

	private void findView() {
		pd = new ProgressDialog(lock_eksl.this);
		pd.setTitle(getResources().getString(R.string.Reminder));
		pd.setMessage(getResources().getString(R.string.Processing));
		lock_idtv = (EditText) findViewById(R.id.EKSL_ID);
		lock_passtv = (EditText) findViewById(R.id.EKSL_PASSWORD);
		back = (ImageButton) findViewById(R.id.EKSL_back);
		back.setOnClickListener(new onClick());
		Lock_ok = (Button) findViewById(R.id.EKSL_OK);
		Lock_ok.setOnClickListener(new onClick());
		Lock_del = (Button) findViewById(R.id.EKSL_CLEAR);
		Lock_del.setOnClickListener(new onClick());
		lock_scan = (Button) findViewById(R.id.EKSL_SCAN);
		lock_scan.setOnClickListener(new onClick());
	}

	@Override
	public void RcvNetDataInterface(String buf) {
		String code = "";
		String data = "";
		// Only replies that begin with "{" are parsed; any other reply is reported as a failure.
		if (buf.indexOf("{") == 0) {
			try {
				JSONObject customJson = new JSONObject(buf);
				code = customJson.getString("code");
				customJson.getString("msg");
				data = customJson.getString("data");
			} catch (JSONException e) {
				// A malformed reply leaves code empty, so it is reported below as unsuccessful.
				code = "";
				data = "";
			}
			if (code.equals("0")) {
				// reply data is comma separated: command first, then its result fields
				String databuf[];
				// For example, data "ID_CHK,OK" gives databuf[0] "ID_CHK" and databuf[1] "OK",
				// while "ADD,EKSL,OK" fills three fields.
				databuf = data.split("\\,");
				// Replies for both requests arrive here, told apart by their first field. The
				// dialog is dismissed on an ADD reply or a failed ID check.
				if (databuf[0].equals("ADD")) {
					if (pd != null)
						pd.dismiss();
					if (databuf[1].equals("EKSL")) {
						if (databuf[2].equals("OK")) {
							Toast.makeText(
									lock_eksl.this,
									getResources().getString(
											R.string.Theoperationsuccessful),
									Toast.LENGTH_SHORT).show();
							// Records the lock ID under the current HOST_ID; finish then removes
							// this screen so back does not return to the form.
							SystemValue.DATA.LOCK.put(SystemValue.HOST_ID,
									lockid);
							Intent intent = new Intent(lock_eksl.this,
									lock_activity2.class);
							startActivity(intent);
							finish();
						} else if (databuf[2].equals("ERROR")) {
							Toast.makeText(
									lock_eksl.this,
									getResources().getString(
											R.string.Theoperationfailure),
									Toast.LENGTH_SHORT).show();
						}
					}
				} else if (databuf[0].equals("ID_CHK")) {
					if (databuf[1].equals("OK")) {
						// The dialog stays up across the second request, and the ADD reply
						// dismisses it.
						addlock();
					} else if (databuf[1].equals("ERROR")) {
						if (pd != null)
							pd.dismiss();
						Toast.makeText(
								lock_eksl.this,
								getResources().getString(
										R.string.Thisdeviceisntoursystem),
								Toast.LENGTH_SHORT).show();
					}
				}
			} else {
				showFailure();
			}
		} else {
			showFailure();
		}
	}

	private void showFailure() {
		if (pd != null)
			pd.dismiss();
		Toast.makeText(lock_eksl.this,
				getResources().getString(R.string.Theoperationfailure),
				Toast.LENGTH_SHORT).show();
	}

	private void addlock() {
		// Unlike the ID_CHK request, this one carries the password where the ID check carried
		// HOST_ID.
		http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID,
				SystemValue.data("ADD", "EKSL", lockid, lock_password),
				SystemValue.GetType, SystemValue.NORMOLTIMEOUT,lock_eksl.this));
	}

	private class onClick implements OnClickListener {
		public void onClick(View v) {
			if (v.getId() == R.id.EKSL_back) {
				finish();
			} else if (v.getId() == R.id.EKSL_SCAN) {
				Intent intent = new Intent(lock_eksl.this, CaptureActivity.class);
				intent.putExtra("EKSLflag", true);
				// Request code 2 is never checked in onActivityResult, which handles any result
				// whose CLASS extra comes from CaptureActivity.
				startActivityForResult(intent, 2);
				overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
			} else if (v.getId() == R.id.EKSL_OK) {

				lock_password = lock_passtv.getText().toString();
				lockid = lock_idtv.getText().toString().trim();
				// Checks run in order, and only the first failure is shown; a 35-character ID or
				// one containing "-" fails the pattern, which needs exactly 36 ASCII letters or
				// digits. The password is not trimmed, so a password of only spaces passes.
				if (lockid.equals(""))
					Toast.makeText(
							lock_eksl.this,
							getResources().getString(
									R.string.Pleasecompleteinformation),
							Toast.LENGTH_SHORT).show();
				else if (!lockid.matches("[a-zA-Z0-9]{36}"))
					Toast.makeText(
							lock_eksl.this,
							getResources().getString(R.string.idformaterror),
							Toast.LENGTH_SHORT).show();
				else if (lock_password.equals(""))
					Toast.makeText(
							lock_eksl.this,
							getResources().getString(
									R.string.Pleaseenterthepassword),
							Toast.LENGTH_SHORT).show();
				else {
					// Shown before the request, so each exit path of RcvNetDataInterface has to
					// dismiss it.
					pd.show();
					http.GET(SystemValue.Encode(SystemValue.channelId,
							SystemValue.HOST_ID, SystemValue.data("ID_CHK",
									"EKSL", lockid, SystemValue.HOST_ID),
							SystemValue.GetType, SystemValue.NORMOLTIMEOUT,lock_eksl.this));
				}
			} else if (v.getId() == R.id.EKSL_CLEAR) {
				lock_idtv.setText("");
				lock_passtv.setText("");
			}
		}

	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// A null intent, such as when the scanner returns no data, is ignored with no message.
		if (intent != null) {
			if (intent.getStringExtra("CLASS") == null) {
				Toast.makeText(lock_eksl.this,
						getResources().getString(R.string.Theoperationfailure),
						Toast.LENGTH_SHORT).show();
				return;
			}
			// The extra is split as "<class>:<value>", for example
			// "com.zijunlin.Zxing.Demo.CaptureActivity:EXIT" gives "EXIT" in buf[1].
			String buf[] = intent.getStringExtra("CLASS").split("\\:");
			MyLog.d("intent.getStringExtra----------",
					intent.getStringExtra("CLASS"));
			if (buf[0].equals("com.zijunlin.Zxing.Demo.CaptureActivity")) {
				buf = buf[1].split("\\,");
				if (buf[0].equals("ERROR")) {
					Toast.makeText(
							lock_eksl.this,
							getResources().getString(
									R.string.Scanfailedpleasescanagain),
							Toast.LENGTH_SHORT).show();

				} else if (buf[0].equals("EXIT")) {
					Toast.makeText(
							lock_eksl.this,
							getResources()
									.getString(R.string.Cancelthescan), Toast.LENGTH_SHORT)
							.show();
				} else {
					// Any other first field is put into the ID box unchecked; the format check
					// waits for the OK tap.
					lock_idtv.setText(buf[0]);
				}
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with onResume so that MobclickAgent sees this screen's visible period.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
