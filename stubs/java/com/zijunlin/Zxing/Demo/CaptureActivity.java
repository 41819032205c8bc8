// Stands in for the QR scanner activity com.zijunlin.Zxing.Demo.CaptureActivity. Its camera gives
// way to a QR image file: the JVM property panpan.qr names a PNG, decoded with zxing core. It
// finishes at once with RESULT_OK and an intent that echoes the extras it was given and carries
// CLASS = "com.zijunlin.Zxing.Demo.CaptureActivity:<text>", or ":ERROR" when no QR code can be read
// from the image, or ":EXIT" when there is no file (as if the scan were cancelled).
package com.zijunlin.Zxing.Demo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

public class CaptureActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent result = new Intent();
		if (getIntent().getExtras() != null) {
			result.putExtras(getIntent().getExtras());
		}
		result.putExtra("CLASS", CaptureActivity.class.getName() + ":" + scan());
		setResult(RESULT_OK, result);
		finish();
	}

	/** The text of the QR code in the file that panpan.qr names, ERROR or EXIT. */
	private static String scan() {
		String path = System.getProperty("panpan.qr");
		if (path == null || !new File(path).isFile()) {
			return "EXIT";
		}
		// Read here and decoded from memory: BitmapFactory.decodeFile's own file handling needs
		// java.io opened to it on the JVM.
		byte[] png;
		try {
			png = Files.readAllBytes(Paths.get(path));
		} catch (IOException e) {
			return "ERROR";
		}
		Bitmap bitmap = BitmapFactory.decodeByteArray(png, 0, png.length);
		if (bitmap == null) {
			return "ERROR";
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(width, height, pixels)));
		try {
			return new QRCodeReader().decode(image,
					Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
		} catch (ReaderException e) {
			return "ERROR";
		}
	}
}
