package nortavel.fest.panpan.ezcamera.video;

import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.List;

public class EZUtils {
	/** The device's camera at index (0 is the first), or null when it has none there. */
	public static EZCameraInfo getCameraInfoFromDevice(EZDeviceInfo deviceInfo, int index) {
		if (deviceInfo == null) {
			return null;
		}
		List<EZCameraInfo> cameras = deviceInfo.getCameraInfoList();
		if (cameras == null || index < 0 || index >= cameras.size()) {
			return null;
		}
		return cameras.get(index);
	}
}
