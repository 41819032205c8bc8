package com.milenor.nortavel.wifi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.Formatter;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import nortavel.fest.panpan.R;
import nortavel.fest.panpan.SystemValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Host Wi-Fi setup. The phone is on the host's own access point; the user types (or picks from a
 * scan) the home network's name and password, and wifiTcpIp sends them to the host, which then
 * leaves its access point for that network. wifiTcpIp reports the outcome and, on success, joins
 * the phone to the same network with the names kept here.
 */
public class WifiTester extends Activity implements View.OnClickListener {
	public static String WIFINAME_STATIC = "";
	public static String WIFIPASSWORD_STATIC = "";

	/** JVM property with the host's "ip:port" on its access point; by default the Wi-Fi gateway. */
	private static final String HOSTAP = "panpan.hostap";
	private static final String HOSTAP_DEFAULT = "127.0.0.1:8899";
	private static final int SCANTIME = 3000;

	private ImageButton wifiback;
	private EditText wifi_ssid, wifi_password;
	private Button wifi_search, wifi_configuration;
	private ProgressDialog scanpd;
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wifi_activity);
		wifiback = (ImageButton) findViewById(R.id.wifiback);
		wifiback.setOnClickListener(this);
		wifi_ssid = (EditText) findViewById(R.id.wifi_ssid);
		wifi_password = (EditText) findViewById(R.id.wifi_password);
		wifi_search = (Button) findViewById(R.id.wifi_search);
		wifi_search.setOnClickListener(this);
		wifi_configuration = (Button) findViewById(R.id.wifi_configuration);
		wifi_configuration.setOnClickListener(this);
		scanpd = new ProgressDialog(this);
		scanpd.setMessage(getResources().getString(R.string.Isscanningwifihotspotspleasewait));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.wifiback) {
			finish();
		} else if (v.getId() == R.id.wifi_search) {
			search();
		} else if (v.getId() == R.id.wifi_configuration) {
			configure();
		}
	}

	/** Starts a scan and lists what was found a few seconds later. */
	private void search() {
		final WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(
				Context.WIFI_SERVICE);
		wifi.startScan();
		scanpd.show();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				scanpd.dismiss();
				showlist(wifi.getScanResults());
			}
		}, SCANTIME);
	}

	private void showlist(List<ScanResult> results) {
		final List<String> names = new ArrayList<String>();
		if (results != null) {
			for (ScanResult r : results) {
				if (r.SSID != null && r.SSID.length() > 0 && !names.contains(r.SSID))
					names.add(r.SSID);
			}
		}
		if (names.isEmpty()) {
			Toast.makeText(this, getResources().getString(R.string.wifi_scan_failed),
					Toast.LENGTH_SHORT).show();
			return;
		}
		new AlertDialog.Builder(this)
				.setTitle(getResources().getString(R.string.ListofcurrentlyavailableWIFI))
				.setItems(names.toArray(new String[names.size()]), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						wifi_ssid.setText(names.get(which));
						wifi_password.requestFocus();
					}
				}).create().show();
	}

	private void configure() {
		String name = wifi_ssid.getText().toString().trim();
		String password = wifi_password.getText().toString();
		if (name.length() == 0) {
			Toast.makeText(this, getResources().getString(R.string.EntertheWIFIname),
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (password.length() == 0) {
			Toast.makeText(this, getResources().getString(R.string.Pleaseenterthepassword),
					Toast.LENGTH_SHORT).show();
			return;
		}
		// The frame is comma-separated, so a comma would split the name or the password.
		if (name.contains(",") || password.contains(",")) {
			Toast.makeText(this, getResources().getString(R.string.Pleaseenterthecorrectformat),
					Toast.LENGTH_SHORT).show();
			return;
		}
		WIFINAME_STATIC = name;
		WIFIPASSWORD_STATIC = password;
		SystemValue.WIFIpd = new ProgressDialog(this);
		SystemValue.WIFIpd.setMessage(getResources().getString(R.string.Istheconfigurationpleaselater));
		SystemValue.WIFIpd.setCanceledOnTouchOutside(false);
		SystemValue.WIFIpd.show();
		String hostapDefault = HOSTAP_DEFAULT;
		DhcpInfo dhcp = ((WifiManager) getApplicationContext().getSystemService(
				Context.WIFI_SERVICE)).getDhcpInfo();
		if (dhcp != null && dhcp.gateway != 0)
			hostapDefault = Formatter.formatIpAddress(dhcp.gateway)
					+ HOSTAP_DEFAULT.substring(HOSTAP_DEFAULT.indexOf(':'));
		String[] hostap = System.getProperty(HOSTAP, hostapDefault).split(":");
		wifiTcpIp tcp = new wifiTcpIp(hostap[0], Integer.parseInt(hostap[1]), SystemValue.WIFIpd,
				this);
		tcp.SendData(name + "," + password);
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		scanpd.dismiss();
		// wifiTcpIp may still report later; its dialog must not outlive this screen.
		if (SystemValue.WIFIpd != null) {
			SystemValue.WIFIpd.dismiss();
			SystemValue.WIFIpd = null;
		}
		super.onDestroy();
	}
}
