/*
 * Draws a circular progress ring: a gray full circle, then a green arc starting at the top and
 * sweeping clockwise through progress/max of 360 degrees, and a label in the middle showing
 * progress with "%" or 完成 once progress equals max. The position and size come from
 * StartActivity.screenWidth, not from the view's own bounds.
 */
package com.nortavel.fest.download;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import nortavel.fest.panpan.StartActivity;

import vstc2.nativecaller.MyLog;

public class progress_view extends View {
	private int max;
	private int progress;
	private Paint paint = new Paint();

	public int getMax() {
		return max;
	}

	public void setMax(int max) {
		this.max = max;
	}

	public int getProgress() {
		return progress;
	}

	/**
	 * Only this setter redraws; a new max shows on the next draw.
	 */
	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	private RectF oval = new RectF();

	public progress_view(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setAntiAlias(true);
		paint.setFlags(android.graphics.Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.GRAY);
		paint.setStrokeWidth(15F);
		paint.setStyle(Paint.Style.STROKE);

		MyLog.d("StartActivity.screenWidth  ", ","
				+ String.valueOf(StartActivity.screenWidth));
		// Example: screenWidth 720 gives center x 360, radius 60 and center y 70, so the arc's box
		// spans 10 to 130 vertically.
		int OX = StartActivity.screenWidth / 2;
		int CR = StartActivity.screenWidth / 12;
		int OY = CR + 10;

		canvas.drawCircle(OX, OY, CR, paint);

		paint.setColor(Color.GREEN);
		oval.set(OX - CR, 10F, OX + CR, 10F + CR * 2);
		canvas.drawArc(oval, -90, 360 * (progress / (float) max), false, paint);

		// reset brings back the default fill style, so the label is drawn filled rather than
		// stroked.
		paint.reset();
		paint.setStrokeWidth(CR / 2);
		paint.setTextSize(CR / 2);
		paint.setColor(Color.BLACK);
		if (progress == max) {
			canvas.drawText("完成", OX - CR / 2, OY + CR / 4, paint);
		} else {
			canvas.drawText(progress + "%", OX - CR / 2, OY + CR / 4, paint);
		}

	}

}
