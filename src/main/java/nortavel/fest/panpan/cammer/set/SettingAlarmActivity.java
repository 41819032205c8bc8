/*
 * Reads and writes a camera's motion alarm. onCreate wires the views, registers with BridgeService
 * and asks for kind 5, and callBackParams fills the sensitivity and the checkbox; toggling the
 * checkbox shows or hides the sensitivity row. OK sends the checkbox as "1" or "0" together with
 * the shown sensitivity text. callBackSetParamsResult shows the outcome and closes the screen only
 * on success, so after a failure the values stay for another try.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import nortavel.fest.panpan.BridgeService;
import nortavel.fest.panpan.R;

import java.util.HashMap;
import java.util.Map;

import vstc2.nativecaller.NativeCaller;

/** The camera's motion alarm: on or off, and its sensitivity from 1 to 10. */
public class SettingAlarmActivity extends Activity implements BridgeService.ParamsInterface, View.OnClickListener {
	/** The camera's alarm settings. */
	private static final int ALARM = 5;
	/**
	 * The items of the choice dialog; the picked string is shown, and OK later sends it unchanged.
	 */
	private static final String[] SENSITIVITIES = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10" };
	private final Handler handler = new Handler(Looper.getMainLooper());
	private CheckBox motion;
	private View moveview;
	private TextView sensitivity;
	private String did;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.settingalarm);
		did = getIntent().getStringExtra("cameraid");
		moveview = findViewById(R.id.alerm_moveview);
		sensitivity = (TextView) findViewById(R.id.alerm_tv_sensitivity);
		motion = (CheckBox) findViewById(R.id.alerm_cbx_move);
		motion.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				// The sensitivity matters only while the motion alarm is on.
				moveview.setVisibility(checked ? View.VISIBLE : View.GONE);
			}
		});
		// One onClick serves the drop arrow, OK and cancel, told apart by view id.
		findViewById(R.id.alerm_img_sensitive_drop).setOnClickListener(this);
		findViewById(R.id.alerm_ok).setOnClickListener(this);
		findViewById(R.id.alerm_cancel).setOnClickListener(this);
		BridgeService.setParamsInterface(this);
		NativeCaller.PPPPGetSystemParams(did, ALARM);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.alerm_img_sensitive_drop) {
			new AlertDialog.Builder(this).setItems(SENSITIVITIES, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// which is the item index, so index 0 sets "1" and index 9 sets "10".
					sensitivity.setText(SENSITIVITIES[which]);
				}
			}).show();
		} else if (id == R.id.alerm_ok) {
			Map<String, String> alarm = new HashMap<String, String>();
			alarm.put("motion", motion.isChecked() ? "1" : "0");
			// The shown text is sent as it stands, whether it came from the camera or from the
			// dialog.
			alarm.put("sensitivity", sensitivity.getText().toString());
			NativeCaller.PPPPSetSystemParams(did, ALARM, alarm);
		} else if (id == R.id.alerm_cancel) {
			finish();
		}
	}

	@Override
	public void callBackParams(String did, int kind, final Map<String, String> params) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				sensitivity.setText(params.get("sensitivity"));
				// Any value other than "1", a missing one included, leaves the alarm off.
				motion.setChecked("1".equals(params.get("motion")));
				// Set here as well because setChecked calls the listener only when the state
				// changes, so an unchanged box would leave the row as it was.
				moveview.setVisibility(motion.isChecked() ? View.VISIBLE : View.GONE);
			}
		});
	}

	@Override
	public void callBackSetParamsResult(String did, int kind, final int result) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(SettingAlarmActivity.this, result == 0 ? R.string.alerm_set_sucess
						: R.string.alerm_set_failed, Toast.LENGTH_SHORT).show();
				if (result == 0) {
					finish();
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static listener so later answers skip this activity, then drops queued posts
		// that would touch its views.
		BridgeService.setParamsInterface(null);
		handler.removeCallbacksAndMessages(null);
	}
}
