/*
 * Stand-in for the cloud camera SDK's main object (com.videogo.openapi.EZOpenSDK). The account's
 * devices come from a text file named by the System property "panpan.ezcameras" (default
 * "stubs/ezcameras.txt"), one a line: serial,name,camera numbers (space-separated),online (1/0),
 * and an optional verify code that makes the device encrypted. They are held in memory from the
 * first use on; addDevice and deleteDevice change them there.
 */
package com.videogo.openapi;

import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import android.util.Log;

public class EZOpenSDK {
	private static EZOpenSDK instance;

	private final List<Device> devices = new ArrayList<Device>();
	private String accessToken;

	private static class Device {
		EZDeviceInfo info;
		String name;
		boolean online;
		String verifyCode;
	}

	public static synchronized EZOpenSDK getInstance() {
		if (instance == null) {
			instance = new EZOpenSDK();
		}
		return instance;
	}

	private EZOpenSDK() {
		List<String> lines;
		try {
			lines = Files.readAllLines(Paths.get(System.getProperty("panpan.ezcameras", "stubs/ezcameras.txt")), StandardCharsets.UTF_8);
		} catch (IOException e) {
			Log.e("EZOpenSDK", "no device list: " + e);
			return;
		}
		for (String line : lines) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] f = line.split(",", -1);
			if (f.length < 4) {
				continue;
			}
			Device d = new Device();
			String serial = f[0].trim();
			d.name = f[1].trim();
			d.online = f[3].trim().equals("1");
			d.verifyCode = f.length > 4 && !f[4].trim().isEmpty() ? f[4].trim() : null;
			List<EZCameraInfo> cameras = new ArrayList<EZCameraInfo>();
			for (String no : f[2].trim().split("\\s+")) {
				cameras.add(new EZCameraInfo(serial, Integer.parseInt(no), EZConstants.EZVideoLevel.VIDEO_LEVEL_HD));
			}
			d.info = new EZDeviceInfo(serial, d.name, d.verifyCode == null ? 0 : 1, cameras);
			devices.add(d);
		}
	}

	public synchronized void setAccessToken(String token) {
		accessToken = token;
	}

	/** One page of the account's devices. */
	public synchronized List<EZDeviceInfo> getDeviceList(int pageIndex, int pageSize) {
		List<EZDeviceInfo> page = new ArrayList<EZDeviceInfo>();
		for (int i = pageIndex * pageSize; i < devices.size() && page.size() < pageSize; i++) {
			page.add(devices.get(i).info);
		}
		return page;
	}

	/**
	 * Adds a device to the account by its serial and verify code, as its QR code gives them. The
	 * new device is online, has one camera (no. 1) and is encrypted with that code. A device the
	 * account has already fails.
	 */
	public synchronized boolean addDevice(String deviceSerial, String verifyCode) throws BaseException {
		if (find(deviceSerial) != null) {
			throw new BaseException("device already added " + deviceSerial);
		}
		Device d = new Device();
		d.name = deviceSerial;
		d.online = true;
		d.verifyCode = verifyCode == null || verifyCode.isEmpty() ? null : verifyCode;
		List<EZCameraInfo> cameras = new ArrayList<EZCameraInfo>();
		cameras.add(new EZCameraInfo(deviceSerial, 1, EZConstants.EZVideoLevel.VIDEO_LEVEL_HD));
		d.info = new EZDeviceInfo(deviceSerial, d.name, d.verifyCode == null ? 0 : 1, cameras);
		devices.add(d);
		return true;
	}

	public synchronized void deleteDevice(String deviceSerial) throws BaseException {
		Device d = find(deviceSerial);
		if (d == null) {
			throw new BaseException("no device " + deviceSerial);
		}
		devices.remove(d);
	}

	/** A player for one camera; an unknown device or camera fails when it starts to play. */
	public synchronized EZPlayer createPlayer(String deviceSerial, int cameraNo) {
		Device d = find(deviceSerial);
		boolean known = false;
		if (d != null) {
			for (EZCameraInfo camera : d.info.getCameraInfoList()) {
				known |= camera.getCameraNo() == cameraNo;
			}
		}
		if (!known) {
			return new EZPlayer(deviceSerial, false, false, null);
		}
		return new EZPlayer(d.name, true, d.online, d.verifyCode);
	}

	private Device find(String deviceSerial) {
		for (Device d : devices) {
			if (d.info.getDeviceSerial().equals(deviceSerial)) {
				return d;
			}
		}
		return null;
	}
}
