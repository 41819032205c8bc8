package nortavel.fest.panpan.ezcamera.scan.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.milenor.nortavel.wifi.WifiTesterApp;
import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZDeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import nortavel.fest.panpan.MainActivity;
import nortavel.fest.panpan.R;
import nortavel.fest.panpan.RcvNetData;
import nortavel.fest.panpan.SystemValue;
import nortavel.fest.panpan.ezcamera.video.DataManager;

/**
 * Step 2 of adding a cloud camera: scan the QR code on the device, add the device to the cloud
 * account (unless the account has it already), then add it to the home as a CAMERAEZ record in
 * the room MainActivity.EZRoomid, named as step 1 put it in SystemValue.addezcameramap["name"].
 * The camera gives way to a QR image file: the JVM property panpan.qr names a PNG, decoded with
 * zxing; with no file the scan counts as cancelled. The device's QR code holds lines: a web
 * address, the serial, the verify code and the model.
 */
public class EZCaptureActivity extends Activity implements RcvNetData.RcvNetDataclass {
	private ViewfinderViewEZ viewfinderView;
	private ProgressDialog pd;
	private String serial;
	private String verifyCode;
	private String roomId;
	private String record;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.capture_activity);
		viewfinderView = (ViewfinderViewEZ) findViewById(R.id.viewfinder_view_ez);

		String path = System.getProperty("panpan.qr");
		if (path == null || !new File(path).isFile()) {
			finish();
			return;
		}
		String text = decode(path);
		if (text == null) {
			end(getString(R.string.unable_identify_two_dimensional_code_tip));
			return;
		}
		String[] lines = text.trim().split("\r\n|\n\r|\r|\n");
		serial = (lines.length > 1 ? lines[1] : lines[0]).trim();
		verifyCode = lines.length > 2 ? lines[2].trim() : "";
		roomId = MainActivity.EZRoomid;
		if (!serial.matches("[0-9A-Za-z]{9}")) {
			end(getString(R.string.serial_number_error));
		} else if (!verifyCode.matches("[0-9A-Za-z]+")) {
			end(getString(R.string.verify_code_error));
		} else if (roomId == null) {
			end(getString(R.string.Theoperationfailure));
		} else if (inHome(serial)) {
			end(getString(R.string.Camerahasbeenadded));
		} else {
			pd = ProgressDialog.show(this, null, getString(R.string.PleaseWait));
			addToAccount();
		}
	}

	/** The text of the QR code in the PNG at path, or null when none can be read. */
	private String decode(String path) {
		// Read here and decoded from memory: BitmapFactory.decodeFile's own file handling needs
		// java.io opened to it on the JVM.
		byte[] png;
		try {
			png = Files.readAllBytes(Paths.get(path));
		} catch (IOException e) {
			return null;
		}
		Bitmap bitmap = BitmapFactory.decodeByteArray(png, 0, png.length);
		if (bitmap == null) {
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(width, height, pixels)));
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ViewfinderResultPointCallback(viewfinderView));
		try {
			return new QRCodeReader().decode(image, hints).getText();
		} catch (ReaderException e) {
			return null;
		}
	}

	/** Whether the home has a cloud camera with this serial (field 6 of a CAMERAEZ record). */
	private static boolean inHome(String serial) {
		for (String records : SystemValue.DATA.DEVICE.values()) {
			if (records == null) {
				continue;
			}
			for (String r : records.split(";")) {
				String[] f = r.split(",");
				if (f.length > 6 && f[0].equals("CAMERAEZ") && f[6].equals(serial)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Off the UI thread, as the SDK's calls go to the cloud; then on to the home. */
	private void addToAccount() {
		new Thread() {
			@Override
			public void run() {
				String error = null;
				WifiTesterApp.getEZCameralist(0);
				if (!inAccount(serial)) {
					try {
						WifiTesterApp.getOpenSDK().addDevice(serial, verifyCode);
						WifiTesterApp.getEZCameralist(0);
					} catch (BaseException e) {
						error = getString(R.string.add_device_fail) + " (" + e.getMessage() + ")";
					}
				}
				final String failed = error;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (failed != null) {
							end(failed);
						} else {
							addToHome();
						}
					}
				});
			}
		}.start();
	}

	private static boolean inAccount(String serial) {
		List<EZDeviceInfo> devices = SystemValue.EZresult;
		if (devices != null) {
			for (EZDeviceInfo device : devices) {
				if (device.getDeviceSerial().equals(serial)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Sends the new record to the host, as MainActivity adds a P2P camera. */
	private void addToHome() {
		long id = SystemValue.MAXID + 1;
		SystemValue.MAXID = id;
		String name = SystemValue.addezcameramap.get("name");
		name = SystemValue.strtounicode(name == null ? serial : name);
		// Its user is not "admin": the sensor screens take a camera record holding "admin" for a
		// P2P camera.
		String user = "ez";
		RcvNetData http = new RcvNetData();
		http.Interface(this);
		http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID,
				SystemValue.data("ADD", "CAMERAEZ", id + "", "1", roomId, name, user, serial, verifyCode),
				SystemValue.GetType, SystemValue.NORMOLTIMEOUT, this));
		record = SystemValue.data("CAMERAEZ", id + "", SystemValue.HOST_ID, roomId, name, user, serial, verifyCode);
	}

	@Override
	public void RcvNetDataInterface(String buf) {
		String code = "";
		String msg = buf;
		String data = "";
		try {
			JSONObject json = new JSONObject(buf);
			code = json.getString("code");
			msg = json.getString("msg");
			data = json.getString("data");
		} catch (JSONException e) {
			code = "";
		}
		if (code.equals("3")) {
			if (pd != null) {
				pd.dismiss();
			}
			SystemValue.SHOWRELAND(this, msg);
			return;
		}
		if (!code.equals("0")) {
			end(msg);
		} else if (!data.equals("ADD,CAMERAEZ,OK")) {
			end(getString(R.string.Theoperationfailure));
		} else {
			SystemValue.SaveMaxId(SystemValue.HOST_ID, SystemValue.MAXID);
			SystemValue.add("ROOM:" + roomId + SystemValue.HOST_ID, record);
			DataManager.getInstance().setDeviceSerialVerifyCode(serial, verifyCode);
			// The main screen shows the room's devices again.
			sendBroadcast(new Intent("ADDEZREFRESHBRODCAST"));
			end(getString(R.string.Theoperationsuccessful));
		}
	}

	private void end(String message) {
		if (pd != null) {
			pd.dismiss();
		}
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
		finish();
	}
}
