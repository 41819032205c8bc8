package com.milenor.nortavel.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

public class PhotoUtil {
	/** Decodes a picture resource in RGB_565, at 1/sample of its size, to save memory. */
	public static BitmapDrawable setbackground(Context context, int resId, int sample) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inSampleSize = sample;
		InputStream is = context.getResources().openRawResource(resId);
		Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return new BitmapDrawable(context.getResources(), bitmap);
	}

	/** The bitmap scaled to w x h. */
	public static Bitmap zoomImg(Bitmap bm, int w, int h) {
		return Bitmap.createScaledBitmap(bm, w, h, true);
	}

	/** The picture file at path, scaled to cover w x h: at least w wide and h high. */
	public static Bitmap getImageThumbnail(String path, int w, int h) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opt);
		opt.inJustDecodeBounds = false;
		opt.inSampleSize = Math.max(1, Math.min(opt.outWidth / w, opt.outHeight / h));
		Bitmap bitmap = BitmapFactory.decodeFile(path, opt);
		float scale = Math.max((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
		return Bitmap.createScaledBitmap(bitmap, Math.max(w, Math.round(bitmap.getWidth() * scale)),
				Math.max(h, Math.round(bitmap.getHeight() * scale)), true);
	}

	/** The bitmap with its corners rounded to a radius of px. */
	public static Bitmap toRoundCorner(Bitmap bitmap, int px) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		paint.setAntiAlias(true);
		paint.setColor(Color.BLACK);
		canvas.drawRoundRect(new RectF(rect), px, px, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}
}
