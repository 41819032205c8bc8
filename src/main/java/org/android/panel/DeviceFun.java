package org.android.panel;

import java.net.NetworkInterface;
import java.util.Collections;

public class DeviceFun {
	/** The MAC address of the first network interface that has one, as "aa:bb:…"; never null. */
	public String getMac() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				byte[] mac = ni.getHardwareAddress();
				if (mac == null || mac.length == 0) {
					continue;
				}
				StringBuilder buf = new StringBuilder();
				for (byte b : mac) {
					buf.append(buf.length() == 0 ? "" : ":").append(String.format("%02x", b));
				}
				return buf.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "00:00:00:00:00:00";
	}
}
