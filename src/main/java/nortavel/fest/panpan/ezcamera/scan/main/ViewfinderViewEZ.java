/*
 * Draws a centred square frame whose side is three fifths of the view's shorter edge, dims
 * everything outside it, and marks the decoder's candidate points in yellow.
 * addPossibleResultPoint may be called off the UI thread: it adds to the list under the list's
 * lock, keeps at most the newest 20 points, and requests a redraw with postInvalidate. onDraw
 * reads the same list under the same lock.
 */
package nortavel.fest.panpan.ezcamera.scan.main;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * The scanner's viewfinder: a square frame in the middle of a dimmed view, with the candidate
 * points the decoder has found, taken as offsets from the frame's corner.
 */
public class ViewfinderViewEZ extends View {
	private static final int MAX_POINTS = 20;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final List<ResultPoint> points = new ArrayList<ResultPoint>();

	public ViewfinderViewEZ(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addPossibleResultPoint(ResultPoint point) {
		synchronized (points) {
			points.add(point);
			if (points.size() > MAX_POINTS) {
				// The oldest point is dropped, so the list never holds more than MAX_POINTS.
				points.remove(0);
			}
		}
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		// For a 1080 by 1920 view, side = 1080 * 3 / 5 = 648, so the frame runs from 216,636 to
		// 864,1284.
		int side = Math.min(width, height) * 3 / 5;
		Rect frame = new Rect((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0x60000000);
		// Four bands cover the area above, left of, right of and below the frame without
		// overlapping it.
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
		canvas.drawRect(0, frame.bottom, width, height, paint);

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4);
		paint.setColor(Color.GREEN);
		canvas.drawRect(frame, paint);

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.YELLOW);
		synchronized (points) {
			for (ResultPoint point : points) {
				float x = frame.left + point.getX();
				float y = frame.top + point.getY();
				// Points whose offset would land outside the frame are not drawn.
				if (frame.contains((int) x, (int) y)) {
					canvas.drawCircle(x, y, 6, paint);
				}
			}
		}
	}
}
