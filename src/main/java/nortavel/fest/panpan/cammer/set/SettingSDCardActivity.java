/*
 * Shows a camera's SD card capacity, free space and presence, edits its overwrite and record
 * options, and can format it. onCreate registers with BridgeService and asks for kind 3, and
 * callBackParams fills the fields. OK and the format dialog both send kind 3 settings. The
 * formatting flag tells callBackSetParamsResult which of the two a result answers: after a format
 * it reads the card again, otherwise it closes the screen on success.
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
import android.widget.TextView;
import android.widget.Toast;

import nortavel.fest.panpan.BridgeService;
import nortavel.fest.panpan.R;

import java.util.HashMap;
import java.util.Map;

import vstc2.nativecaller.NativeCaller;

/** The camera's SD card: its size and state, recording and overwriting when full, and formatting. */
public class SettingSDCardActivity extends Activity implements BridgeService.ParamsInterface, View.OnClickListener {
	/** The camera's SD card settings. */
	private static final int SDCARD = 3;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private TextView total;
	private TextView remain;
	private TextView state;
	private CheckBox cover;
	private CheckBox record;
	private String did;
	/**
	 * Set just before the format request and cleared by the first set result that follows.
	 */
	private boolean formatting = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.settingsdcard);
		did = getIntent().getStringExtra("cameraid");
		total = (TextView) findViewById(R.id.tv_sd_total);
		remain = (TextView) findViewById(R.id.tv_sd_remain);
		state = (TextView) findViewById(R.id.tv_state);
		cover = (CheckBox) findViewById(R.id.cbx_coverage);
		record = (CheckBox) findViewById(R.id.cbx_record_time);
		findViewById(R.id.btn_format).setOnClickListener(this);
		findViewById(R.id.sd_ok).setOnClickListener(this);
		findViewById(R.id.sd_cancel).setOnClickListener(this);
		BridgeService.setParamsInterface(this);
		NativeCaller.PPPPGetSystemParams(did, SDCARD);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_format) {
			new AlertDialog.Builder(this).setMessage(R.string.sdcard_formatsd)
					.setNegativeButton(R.string.Cancel, null)
					.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							formatting = true;
							Map<String, String> format = new HashMap<String, String>();
							// Only "format" is sent, without the cover and record options.
							format.put("format", "1");
							NativeCaller.PPPPSetSystemParams(did, SDCARD, format);
						}
					}).show();
		} else if (id == R.id.sd_ok) {
			Map<String, String> sdcard = new HashMap<String, String>();
			// Each checkbox goes out as "1" or "0", the same values callBackParams reads back.
			sdcard.put("cover", cover.isChecked() ? "1" : "0");
			sdcard.put("record", record.isChecked() ? "1" : "0");
			NativeCaller.PPPPSetSystemParams(did, SDCARD, sdcard);
		} else if (id == R.id.sd_cancel) {
			finish();
		}
	}

	@Override
	public void callBackParams(String did, int kind, final Map<String, String> params) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Sizes arrive as text with " MB" appended, so "7580" is shown as "7580 MB".
				total.setText(params.get("total") + " MB");
				remain.setText(params.get("free") + " MB");
				// Only "1" counts as inserted; any other value, or a missing key, shows the card
				// as not inserted.
				state.setText("1".equals(params.get("status")) ? R.string.sdcard_inserted : R.string.sdcard_no_inserted);
				cover.setChecked("1".equals(params.get("cover")));
				record.setChecked("1".equals(params.get("record")));
			}
		});
	}

	@Override
	public void callBackSetParamsResult(String did, int kind, final int result) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(SettingSDCardActivity.this, result == 0 ? R.string.sdcard_set_success
						: R.string.sdcard_set_failed, Toast.LENGTH_SHORT).show();
				// Checked before the result, so a failed format also keeps the screen open and
				// reads the card again.
				if (formatting) {
					// The card stays on screen to show its new free space.
					formatting = false;
					NativeCaller.PPPPGetSystemParams(SettingSDCardActivity.this.did, SDCARD);
				} else if (result == 0) {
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
