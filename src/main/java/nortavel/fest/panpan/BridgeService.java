package nortavel.fest.panpan;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Map;

/**
 * Started with the app (StartActivity). The camera library reports through the static methods
 * below, from its own thread; each report goes to the listener that registered last. Listeners
 * post to their own Handlers for any UI work.
 */
public class BridgeService extends Service {
	private static volatile IpcamClientInterface ipcamClientInterface;
	private static volatile VideoInterface videoInterface;
	private static volatile ParamsInterface paramsInterface;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/** One slot: the last caller wins. */
	public static void setIpcamClientInterface(IpcamClientInterface ipcInterface) {
		ipcamClientInterface = ipcInterface;
	}

	/** One slot: the last caller wins; null drops the pictures. */
	public static void setVideoInterface(VideoInterface video) {
		videoInterface = video;
	}

	/** One slot: the last caller wins. */
	public static void setParamsInterface(ParamsInterface params) {
		paramsInterface = params;
	}

	/**
	 * A message from the camera library. Type 0 is the connection status: 0/1 connecting,
	 * 2 online, 3 failed, 4 disconnected, 5 stopped, 6 offline, 7 timeout, 8 wrong password.
	 */
	public static void statusNotify(String did, int type, int param) {
		IpcamClientInterface listener = ipcamClientInterface;
		if (listener != null) {
			listener.BSMsgNotifyData(did, type, param);
		}
	}

	/** The camera's three users and their passwords. */
	public static void userParams(String did, String user1, String pwd1, String user2, String pwd2,
			String user3, String pwd3) {
		IpcamClientInterface listener = ipcamClientInterface;
		if (listener != null) {
			listener.callBackUserParams(did, user1, pwd1, user2, pwd2, user3, pwd3);
		}
	}

	/** A picture of a live stream, as a JPEG image. */
	public static void videoData(String did, byte[] jpeg, int len) {
		VideoInterface listener = videoInterface;
		if (listener != null) {
			listener.callBackVideoData(did, jpeg, len);
		}
	}

	/** The camera's settings of one kind (or one row of a list of them), by name. */
	public static void params(String did, int kind, Map<String, String> params) {
		ParamsInterface listener = paramsInterface;
		if (listener != null) {
			listener.callBackParams(did, kind, params);
		}
	}

	/** The answer to a change of settings: 0 done, anything else failed. */
	public static void setParamsResult(String did, int kind, int result) {
		ParamsInterface listener = paramsInterface;
		if (listener != null) {
			listener.callBackSetParamsResult(did, kind, result);
		}
	}

	public interface IpcamClientInterface {
		void BSMsgNotifyData(String did, int type, int param);

		void BSSnapshotNotify(String did, byte[] img, int len);

		void callBackUserParams(String did, String user1, String pwd1, String user2, String pwd2,
				String user3, String pwd3);

		void CameraStatus(String did, int status);
	}

	public interface VideoInterface {
		void callBackVideoData(String did, byte[] jpeg, int len);
	}

	public interface ParamsInterface {
		void callBackParams(String did, int kind, Map<String, String> params);

		void callBackSetParamsResult(String did, int kind, int result);
	}
}
