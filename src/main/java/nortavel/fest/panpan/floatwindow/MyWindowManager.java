/*
 * Keeps at most one small and one big floating window on screen, held in static fields that every
 * caller shares. The small button is placed once, at the right edge half way down, and its
 * position lives on in smallParams after the view is removed, so a new button appears where the
 * last one was dragged. A tap on it, told apart from a drag by the touch slop, swaps it for the
 * big window, and the big window's close button swaps back. A window field is set only after the
 * system accepts the view, so a refused overlay leaves it null and the next create tries again.
 */
package nortavel.fest.panpan.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.Toast;

import nortavel.fest.panpan.R;
import vstc2.nativecaller.MyLog;

/**
 * Creates and removes the two floating windows: the small button (float_window_small), which can
 * be dragged and opens the big window when tapped, and the big window (FloatWindowBigView).
 */
public class MyWindowManager {
	/**
	 * Null whenever no small button is attached; createSmallWindow returns at once while it is
	 * set, so repeated starts of the service add no second button.
	 */
	private static View smallWindow;
	private static FloatWindowBigView bigWindow;
	/**
	 * Built on the first create only and never cleared, so the x and y of the last drag carry over
	 * to every later small window.
	 */
	private static WindowManager.LayoutParams smallParams;

	public static void createSmallWindow(final Context context) {
		if (smallWindow != null)
			return;
		final WindowManager wm = getWindowManager(context);
		View view = LayoutInflater.from(context).inflate(R.layout.float_window_small, null);
		if (smallParams == null) {
			// Worked example: on a 1080×1920 screen with a button 120 px wide, x = 1080 − 120 =
			// 960 and y = 1920 / 2 = 960. The view is measured before it is attached so that its
			// width is already known here.
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			smallParams = params();
			smallParams.gravity = Gravity.LEFT | Gravity.TOP;
			smallParams.x = dm.widthPixels - view.getMeasuredWidth();
			smallParams.y = dm.heightPixels / 2;
		}
		view.setOnTouchListener(new View.OnTouchListener() {
			private final int slop = ViewConfiguration.get(context).getScaledTouchSlop();
			private float downX, downY;
			private int startX, startY;
			private boolean moved;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					downX = event.getRawX();
					downY = event.getRawY();
					// The window's position at finger-down is the base that each move adds its raw
					// offset to, so the button stays under the finger instead of drifting.
					startX = smallParams.x;
					startY = smallParams.y;
					moved = false;
					break;
				case MotionEvent.ACTION_MOVE:
					float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
					// Once the finger has passed the slop, the drag stays on even if the finger
					// comes back near where it started. Example with a slop of 16 px: down at raw
					// x 500, a move to 510 leaves the button still, and a move to 520 sets x to
					// the start value plus 20.
					if (moved || Math.abs(dx) > slop || Math.abs(dy) > slop) {
						moved = true;
						smallParams.x = startX + (int) dx;
						smallParams.y = startY + (int) dy;
						if (smallWindow != null)
							wm.updateViewLayout(smallWindow, smallParams);
					}
					break;
				case MotionEvent.ACTION_UP:
					// An up with no drag counts as a tap: the big window is added first and the
					// small one removed after it.
					if (!moved) {
						v.performClick();
						createBigWindow(context);
						removeSmallWindow(context);
					}
					break;
				}
				// Every event is consumed, so the view's own click handling never runs and
				// performClick above is the only click it reports.
				return true;
			}
		});
		if (add(context, view, smallParams))
			smallWindow = view;
	}

	public static void removeSmallWindow(Context context) {
		if (smallWindow != null) {
			getWindowManager(context).removeView(smallWindow);
			smallWindow = null;
		}
	}

	/**
	 * Does nothing while a big window exists; the big window has no saved position and always
	 * opens centred.
	 */
	public static void createBigWindow(Context context) {
		if (bigWindow != null)
			return;
		FloatWindowBigView view = new FloatWindowBigView(context);
		WindowManager.LayoutParams p = params();
		p.gravity = Gravity.CENTER;
		if (add(context, view, p))
			bigWindow = view;
	}

	public static void removeBigWindow(Context context) {
		if (bigWindow != null) {
			getWindowManager(context).removeView(bigWindow);
			bigWindow = null;
		}
	}

	public static boolean isWindowShowing() {
		return smallWindow != null || bigWindow != null;
	}

	private static WindowManager.LayoutParams params() {
		WindowManager.LayoutParams p = new WindowManager.LayoutParams();
		// API 26 and later accept only TYPE_APPLICATION_OVERLAY for an app's overlay; TYPE_PHONE
		// is used below that.
		p.type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
				: WindowManager.LayoutParams.TYPE_PHONE;
		p.format = PixelFormat.RGBA_8888;
		// NOT_FOCUSABLE leaves key input and the keyboard with the app underneath; NOT_TOUCH_MODAL
		// passes touches outside the window on to the windows behind it.
		p.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		p.width = WindowManager.LayoutParams.WRAP_CONTENT;
		p.height = WindowManager.LayoutParams.WRAP_CONTENT;
		return p;
	}

	/** False when the system refuses the overlay (the user has not allowed the app to draw over others). */
	private static boolean add(Context context, View view, WindowManager.LayoutParams p) {
		try {
			getWindowManager(context).addView(view, p);
			return true;
		} catch (WindowManager.BadTokenException e) {
			MyLog.e("MyWindowManager", e.toString());
		} catch (SecurityException e) {
			MyLog.e("MyWindowManager", e.toString());
		}
		// Only reached after one of the two caught refusals; each is logged first, then one long
		// toast tells the user why no button appeared.
		Toast.makeText(context, R.string.Whycannotseethevoicefloatingwindow, Toast.LENGTH_LONG).show();
		return false;
	}

	private static WindowManager getWindowManager(Context context) {
		// Every add and remove goes through the application context's window manager, whichever
		// Context the caller happens to hold.
		return (WindowManager) context.getApplicationContext().getSystemService(
				Context.WINDOW_SERVICE);
	}
}
