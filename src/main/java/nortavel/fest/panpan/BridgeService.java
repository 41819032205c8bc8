package nortavel.fest.panpan;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started with the app (StartActivity). The camera library reports through the static methods
 * below, from its own thread; each report goes to the listener that registered last. Listeners
 * post to their own Handlers for any UI work.
 */
public class BridgeService extends Service {
	private static volatile IpcamClientInterface ipcamClientInterface;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/** One slot: the last caller wins. */
	public static void setIpcamClientInterface(IpcamClientInterface ipcInterface) {
		ipcamClientInterface = ipcInterface;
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

	public interface IpcamClientInterface {
		void BSMsgNotifyData(String did, int type, int param);

		void BSSnapshotNotify(String did, byte[] img, int len);

		void callBackUserParams(String did, String user1, String pwd1, String user2, String pwd2,
				String user3, String pwd3);

		void CameraStatus(String did, int status);
	}
}
