package com.milenor.nortavel.wifi;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * The phone's own Wi-Fi: the network it is on, and joining a network by name and password.
 */
public class WifiAdmin {
	private static final int TYPE_OPEN = 1;
	private static final int TYPE_WEP = 2;
	private static final int TYPE_WPA = 3;

	private WifiManager mWifiManager;

	public WifiAdmin(Context context) {
		mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(
				Context.WIFI_SERVICE);
	}

	/** The SSID of the current network in quotes, as WifiInfo gives it; "\"\"" when there is none. */
	public String getSSID() {
		WifiInfo info = mWifiManager.getConnectionInfo();
		if (info == null || info.getSSID() == null)
			return "\"\"";
		return info.getSSID();
	}

	/** Type is TYPE_OPEN, TYPE_WEP or TYPE_WPA. */
	public WifiConfiguration CreateWifiInfo(String SSID, String Password, int Type) {
		WifiConfiguration config = new WifiConfiguration();
		config.allowedAuthAlgorithms.clear();
		config.allowedGroupCiphers.clear();
		config.allowedKeyManagement.clear();
		config.allowedPairwiseCiphers.clear();
		config.allowedProtocols.clear();
		config.SSID = "\"" + SSID + "\"";
		if (Type == TYPE_OPEN) {
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		} else if (Type == TYPE_WEP) {
			config.wepKeys[0] = "\"" + Password + "\"";
			config.wepTxKeyIndex = 0;
			config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
			config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		} else if (Type == TYPE_WPA) {
			config.preSharedKey = "\"" + Password + "\"";
			config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
			config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
			config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
			config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
			config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
		}
		return config;
	}

	/** Adds the network and switches to it; false when either step is refused. */
	public boolean addNetwork(WifiConfiguration wcg) {
		int netId = mWifiManager.addNetwork(wcg);
		if (netId == -1)
			return false;
		return mWifiManager.enableNetwork(netId, true);
	}
}
