/*
 * Shows and sets the Wi-Fi network a camera joins. onCreate asks for kind 1, whose answer fills
 * the name, security, signal and password. The scan button clears the list and asks for kind 2,
 * whose answers are appended one by one until the "end" answer. Tapping a network copies it into
 * the same fields through show and clears the password. OK sends the shown name, the last security
 * value and the typed password, and the screen closes only when the camera accepts them.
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
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import nortavel.fest.panpan.BridgeService;
import nortavel.fest.panpan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vstc2.nativecaller.NativeCaller;

/**
 * The camera's Wi-Fi: the network it uses and, on request, the networks it sees. OK sends the
 * chosen network and its password to the camera.
 */
public class SettingWifiActivity extends Activity implements BridgeService.ParamsInterface, View.OnClickListener {
	/** The camera's Wi-Fi settings. */
	private static final int WIFI = 1;
	/** The networks the camera sees, one answer each, then one with "end". */
	private static final int WIFI_SCAN = 2;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<Map<String, String>> networks = new ArrayList<Map<String, String>>();
	private SimpleAdapter adapter;
	private TextView name;
	private TextView safe;
	private TextView signal;
	private EditText password;
	private String did;
	/**
	 * Kept apart from the safe view because OK sends this field, not the view's text; it stays
	 * empty until show first runs.
	 */
	private String security = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.settingwifi);
		did = getIntent().getStringExtra("cameraid");
		name = (TextView) findViewById(R.id.wifi_tv_name);
		safe = (TextView) findViewById(R.id.wifi_tv_safe);
		signal = (TextView) findViewById(R.id.wifi_tv_sigal);
		password = (EditText) findViewById(R.id.wifi_edit_pwd);
		password.setTransformationMethod(PasswordTransformationMethod.getInstance());
		((CheckBox) findViewById(R.id.wifi_cbox_show_pwd)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				password.setTransformationMethod(checked ? HideReturnsTransformationMethod.getInstance()
						: PasswordTransformationMethod.getInstance());
			}
		});
		ListView list = (ListView) findViewById(R.id.wifi_listview);
		adapter = new SimpleAdapter(this, networks, R.layout.settingwifi_list_item,
				new String[] { "ssid", "security", "signal" }, new int[] { R.id.wifi_scan_listitem_tv_name,
						R.id.wifi_scan_listitem_tv_safe, R.id.wifi_scan_listitem_tv_signal_strong });
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes networks directly, since the adapter lists them in that order.
				show(networks.get(position));
				// A newly picked network needs its own password, so the camera's current one is
				// not reused.
				password.setText("");
			}
		});
		findViewById(R.id.wifi_btn_manger).setOnClickListener(this);
		findViewById(R.id.settingwifiwifi_ok).setOnClickListener(this);
		findViewById(R.id.settingwifiwifi_cancel).setOnClickListener(this);
		BridgeService.setParamsInterface(this);
		NativeCaller.PPPPGetSystemParams(did, WIFI);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.wifi_btn_manger) {
			// Cleared first so that a repeated scan does not append duplicates to the old results.
			networks.clear();
			adapter.notifyDataSetChanged();
			Toast.makeText(this, R.string.wifi_scanning, Toast.LENGTH_SHORT).show();
			NativeCaller.PPPPGetSystemParams(did, WIFI_SCAN);
		} else if (id == R.id.settingwifiwifi_ok) {
			Map<String, String> wifi = new HashMap<String, String>();
			wifi.put("ssid", name.getText().toString());
			wifi.put("security", security);
			wifi.put("password", password.getText().toString());
			NativeCaller.PPPPSetSystemParams(did, WIFI, wifi);
		} else if (id == R.id.settingwifiwifi_cancel) {
			finish();
		}
	}

	private void show(Map<String, String> network) {
		// The current network and the scan rows use the same keys, so this one method fills the
		// fields for both.
		security = network.get("security");
		name.setText(network.get("ssid"));
		safe.setText(security);
		signal.setText(network.get("signal"));
	}

	@Override
	public void callBackParams(String did, final int kind, final Map<String, String> params) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// kind separates the current network from scan rows, since both arrive through
				// this callback.
				if (kind == WIFI) {
					show(params);
					password.setText(params.get("password"));
				} else if (kind == WIFI_SCAN && params.get("end") == null) {
					networks.add(params);
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	@Override
	public void callBackSetParamsResult(String did, int kind, final int result) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(SettingWifiActivity.this, result == 0 ? R.string.wifi_set_success
						: R.string.wifi_set_failed, Toast.LENGTH_SHORT).show();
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
