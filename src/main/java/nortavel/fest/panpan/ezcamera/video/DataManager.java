package nortavel.fest.panpan.ezcamera.video;

import java.util.HashMap;
import java.util.Map;

import nortavel.fest.panpan.SystemValue;

/**
 * The verify codes of the cloud cameras, by device serial: those the add flow has just learnt
 * from a scan, else the one a CAMERAEZ record of the home holds (field 6 the serial, field 7 the
 * code).
 */
public class DataManager {
	private static DataManager instance;

	private final Map<String, String> verifyCodes = new HashMap<String, String>();

	public static synchronized DataManager getInstance() {
		if (instance == null) {
			instance = new DataManager();
		}
		return instance;
	}

	public synchronized void setDeviceSerialVerifyCode(String deviceSerial, String verifyCode) {
		verifyCodes.put(deviceSerial, verifyCode);
	}

	/** The code for the device, or null when none is known. */
	public synchronized String getDeviceSerialVerifyCode(String deviceSerial) {
		String code = verifyCodes.get(deviceSerial);
		if (code != null) {
			return code;
		}
		for (String records : SystemValue.DATA.DEVICE.values()) {
			if (records == null) {
				continue;
			}
			for (String record : records.split(";")) {
				String[] f = record.split(",");
				if (f.length > 7 && f[0].equals("CAMERAEZ") && f[6].equals(deviceSerial)) {
					return f[7];
				}
			}
		}
		return null;
	}
}
