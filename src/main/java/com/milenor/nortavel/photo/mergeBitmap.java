/*
 * Stacks two bitmaps vertically into a new one as wide as the wider input. The narrower input
 * leaves a transparent strip on its right.
 */
package com.milenor.nortavel.photo;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class mergeBitmap {
	/** One bitmap with first above second. */
	public static Bitmap add2Bitmap_longitudinal(Bitmap first, Bitmap second) {
		Bitmap result = Bitmap.createBitmap(Math.max(first.getWidth(), second.getWidth()),
				first.getHeight() + second.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(first, 0, 0, null);
		canvas.drawBitmap(second, 0, first.getHeight(), null);
		return result;
	}
}
