package com.milenor.nortavel.wifi;

import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.ArrayList;
import java.util.List;

import nortavel.fest.panpan.SystemValue;

/** The cloud camera SDK for the camera screens, and the account's device list. */
public class WifiTesterApp {
	private static final int PAGE_SIZE = 20;

	public static EZOpenSDK getOpenSDK() {
		return EZOpenSDK.getInstance();
	}

	/**
	 * Reads the account's devices from the given page on and puts them in SystemValue.EZresult.
	 * It blocks until the list is read, so callers run it off the UI thread; the list is swapped
	 * in whole, so a screen reading the old one is never disturbed.
	 */
	public static void getEZCameralist(int page) {
		List<EZDeviceInfo> result = new ArrayList<EZDeviceInfo>();
		List<EZDeviceInfo> got;
		do {
			got = getOpenSDK().getDeviceList(page++, PAGE_SIZE);
			result.addAll(got);
		} while (got.size() == PAGE_SIZE);
		SystemValue.EZresult = result;
	}
}
