/*
 * Sends a Wi-Fi configuration string to a device over TCP on a background thread. The device's
 * Wi-Fi state then decides the outcome, which is reported through a UI Handler. SendData builds a
 * framed message, connects, writes it, then polls the Wi-Fi state until it drops or about a minute
 * passes. The field num is shared between the worker thread and the handler: the handler reads it
 * to decide success. Failures post message 1 and completion posts message 2.
 */
package com.milenor.nortavel.wifi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import nortavel.fest.panpan.SystemValue;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import vstc2.nativecaller.MyLog;

public class wifiTcpIp {
	public Socket s;

	private Thread thread;

	private final int send_start = 1;
	private final int send_ok = 2;
	private final int send_error = 3;// socket数据失败

	private OutputStream out;
	private InputStream in;

	private String wifiip = "";
	private int wifiport;
	private int send;
	private int num = 0;
	private ProgressDialog pg;
	private Activity activity;
	public static String buf;
	public static String order;
	
	private WifiManager mainWifi;
	private WifiInfo mWifiInfo;

	public wifiTcpIp() {

	}

	public wifiTcpIp(String pip, int pport, ProgressDialog ppg,
                     Activity pactivity) {
		pg = ppg;
		wifiip = pip;
		wifiport = pport;
		activity = pactivity;
	}

	/**
	 * Uses a 5 s connect timeout and a 40 s read timeout. On any failure it closes and clears s,
	 * posts message 1 and returns false.
	 */
	private boolean connect() {
		s = new Socket();
		try {

			s.connect(new InetSocketAddress(wifiip, wifiport), 5000);
			s.setSoTimeout(40000);
			in = s.getInputStream();
			out = s.getOutputStream();
		} catch (Exception e) {
			try {
				if (s != null)
					s.close();
				s = null;
				handler.sendEmptyMessage(1);

			} catch (IOException e1) {

			}
			return false;
		}
		return true;
	}

	/**
	 * Returns false at once; the real result arrives later as handler message 1 or 2.
	 */
	public boolean SendData(String buf) {
		send = send_start;
		order = order;
		wifiTcpIp.buf = buf;
		thread = new Thread(new Runnable() {

			public synchronized void run() {
				if (!connect()) {
					send = send_error;
				} else {
					try {
						String ss = "NORTAVEL,";
						String temp = "";
						String _length = "";
						int length = 0;
						String _order = "";
						String _service = "";
						ss = ss + "0000";
						_length = "0000";
						ss = ss + "," + "0000000000" + ",";
						char[] cc;
						_order = "";
						_service = "wificonfig,";
						ss = ss + _order + _service;
						temp = buf + ",";
						ss = ss + temp;
						cc = ss.toCharArray();
						length = 0;
						// checksum: sum of all characters, kept to four digits
						for (int i = 0; i < cc.length; i++) {
							length += cc[i];
						}
						// Keeps the character-code sum to four digits, for example 12345 becomes
						// 2345. It is not zero-padded, so a sum of 87 is sent as "87".
						length = length % 10000;
						temp = ss + String.valueOf(length);
						// total length as a zero-padded four-digit field
						_length = String.valueOf(10000 + temp.length());
						// The length was measured with the four-character placeholder, so it
						// matches the final frame. For example, 57 characters gives 10057, which
						// becomes "0057".
						_length = _length.substring(1, _length.length());
						// The checksum was summed over the frame holding the "0000" placeholder,
						// not over this final text.
						ss = "NORTAVEL," + _length + ",0000000000," + _order
								+ _service + buf + "," + length;
						MyLog.e("ss*************", ss);
						byte[] Byte = ss.getBytes();
						out.write(Byte);
						MyLog.d("******************", "发送wifi");
						send = send_ok;
						num = 0;
						// Polls every 500 ms for at most 121 rounds, about 60 s. The loop ends
						// early once Wi-Fi disconnects, and num records how many rounds ran.
						while (isWifiConnected(activity) && num <= 120) {
							num++;
							Thread.sleep(500);
						}
						try {
							s.close();
						} catch (IOException e1) {

						}
						s = null;
						handler.sendEmptyMessage(2);
						Thread.sleep(50);
					} catch (Exception e) {
						try {
							MyLog.d("server", "发送失败");
							s.close();
							s = null;
						} catch (IOException e1) {

						}
						send = send_error;
						handler.sendEmptyMessage(1);
					}
					System.gc();
				}
			}

			protected void finalize() throws Throwable {
				super.finalize();
			}
		});

		thread.start();
		return false;
	}

	public static boolean isWifiConnected(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiNetworkInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return wifiNetworkInfo.isConnected();
	}

	/**
	 * Writes Bytes_value into the first Bytes_Len slots. The array must hold at least that many.
	 */
	private void memset(byte[] Bytes, byte Bytes_value, int Bytes_Len) {
		int i = 0;
		while (Bytes_Len-- > 0) {
			Bytes[i++] = Bytes_value;
		}
	}

	/**
	 * Triggers the same completion path, judged by the current num.
	 */
	public void delpd() {
		handler.sendEmptyMessage(2);
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that creates this object, so
	 * results are shown on that thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				if (SystemValue.WIFIpd != null)
					SystemValue.WIFIpd.dismiss();
				Toast.makeText(activity, "操作失败！", 2000).show();
				break;
			case 2:
				if (SystemValue.WIFIpd != null)
					SystemValue.WIFIpd.dismiss();
				// Wi-Fi dropped within about 30 s (60 polls) counts as success. A connection that
				// stayed up to the end leaves num at 121 and fails.
				if (num <= 60) {
					Toast.makeText(activity, "配置成功！", 2000).show();
					connect_wifi(WifiTester.WIFINAME_STATIC,
							WifiTester.WIFIPASSWORD_STATIC, 3);
				} else
					Toast.makeText(activity, "配置失败！", 2000).show();
				break;
			}
		}
	};
	
	private void connect_wifi(String _name, String _password, int type) {
		WifiAdmin wifiadmin = new WifiAdmin(activity);
		// Joins the network stored in WifiTester's static name and password fields, passing type 3
		// to CreateWifiInfo.
		wifiadmin.addNetwork(wifiadmin.CreateWifiInfo(_name, _password, type));
	}
}
