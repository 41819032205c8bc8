/*
 * Renders text into a new, initially transparent ARGB bitmap of the given size, centred both ways.
 * The four-argument form draws in white.
 */
package com.milenor.nortavel.photo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/** Draws a line of text, centred, on a bitmap of its own. */
public class GLFont {
	public static Bitmap getImage(int width, int height, String text, int textSize) {
		return getImage(width, height, text, textSize, Color.WHITE);
	}

	public static Bitmap getImage(int width, int height, String text, int textSize, int color) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(color);
		paint.setTextSize(textSize);
		paint.setTextAlign(Paint.Align.CENTER);
		Paint.FontMetrics fm = paint.getFontMetrics();
		// The baseline is (height - ascent - descent) / 2, and ascent is negative. For example,
		// height 40, ascent -20 and descent 5 give 27.5, which centres the glyph box.
		canvas.drawText(text, width / 2f, (height - fm.ascent - fm.descent) / 2f, paint);
		return bitmap;
	}
}
