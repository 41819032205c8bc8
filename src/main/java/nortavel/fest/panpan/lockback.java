/*
 * Draws a three-by-three grid of touch points and turns a finger trace into an ordered sequence of
 * point numbers 1 to 9. Depending on a mode string, the trace is stored as a first entry, compared
 * with that entry, or compared with SystemValue.lockpassword, and results are reported through
 * OnSwitchListener. onTouchEvent only records the down, move and release coordinates and calls
 * invalidate; the hit testing and selection happen inside onDraw. The shared state (chose,
 * password, count, line, centerX/centerY) is cleared on every release. SizeChanged must run before
 * measuring and drawing, because onMeasure sizes the bitmaps from width and onDraw reads typeText.
 */
package nortavel.fest.panpan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.milenor.nortavel.photo.PhotoUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * The lint suppression covers onDraw, which allocates Paint objects, a Handler and decoded bitmaps
 * on every frame.
 */
@SuppressLint("DrawAllocation")
public class lockback extends View implements OnTouchListener {
	/**
	 * Width and height are set only by SizeChanged and are reported unchanged as the measured size
	 * in onMeasure.
	 */
	private int width;
	private int height;
	private File file;
	private float downX;
	private float downY;
	/**
	 * The up bitmap is drawn for unselected points and the down bitmap for selected ones; both are
	 * squares of width/5.
	 */
	private Bitmap up;
	Bitmap xphoto;
	private Bitmap down;
	/**
	 * startX is the left margin (width/10) and startY is the top row's y (height/4); both are set
	 * in SizeChanged.
	 */
	private int startX;
	private int startY;
	private float moveX;
	private float moveY;
	/**
	 * downcmd becomes true once the down location hits a point, and movecmd is set by ACTION_MOVE
	 * only after that; line drawing needs both to be true.
	 */
	private boolean downcmd;
	private boolean movecmd;
	/**
	 * Set when the down location falls inside the user-name area; the next release clears it and
	 * calls choseuser.
	 */
	private boolean choseusercmd;
	/**
	 * Center of the most recently selected point; it is the start of the next segment and of the
	 * line that follows the finger.
	 */
	private float centerX;
	private float centerY;
	/**
	 * Row i holds the segment that ends at point i+1, so rows are indexed by point rather than by
	 * order; a row whose x1 is 0 counts as empty.
	 */
	private float line[][];// x1,y1->x2,y2;
	private boolean chose[] = new boolean[9];
	/**
	 * Next write index into password; each point can be chosen once per gesture, so it stays at
	 * most 9.
	 */
	private int count;
	/**
	 * Point numbers 1 to 9 in the order they were touched; the first 0 marks the end of the
	 * sequence.
	 */
	private int password[];
	/**
	 * First entry kept while setting a pattern; a 0 at index 0 means no first entry has been
	 * stored yet.
	 */
	private int confirmpassword[];
	private final int start = 0;
	private final int setpassword1 = 1;
	private final int setpassword2 = 2;
	private final int setpassworderror = 6;
	private final int getpassword = 3;
	/**
	 * Current mode, holding one of the constants above; onDraw sets it from typeText and the error
	 * state.
	 */
	private int step;
	private OnSwitchListener onSwitchListener;
	Handler handler;
	private String typeText;
	private String path = "sdcard/123456.jpg";
	private int flag = 0;

	public lockback(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		this.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	private Bitmap resizeBitmap(Bitmap bitmap, int newWidth, int newHeight) {
		if (bitmap != null) {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			float scaleWidht = ((float) newWidth) / width;
			float scaleHeight = ((float) newHeight) / height;
			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidht, scaleHeight);
			Bitmap newbitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height,
					matrix, true);
			return newbitmap;
		}
		return null;
	}

	private String unicodetostr(String unicode) {
		String buf = "";
		for (int i = 0; i < unicode.length(); i += 4) {
			int n = Integer.parseInt(unicode.substring(i, i + 4), 16);
			char temp = (char) n;
			buf += temp;
		}
		return buf;
	}

	private void closeStream(InputStream is) {
		try {
			is.close();
		} catch (IOException e) {
		}
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint();
		Paint Textpaint = new Paint();
		Textpaint.setStyle(Style.STROKE);
		Textpaint.setTextSize(height / 30);
		Textpaint.setColor(Color.WHITE);
		Textpaint.setTextAlign(Align.CENTER);
		if (typeText.equals("SetGesturesPassword")
				|| typeText.equals("ChangeGesturesPassword")) {
			if (step == setpassworderror) {
				canvas.drawText(getResources().getString(
						R.string.Setfailedpleasereset), width / 2, height / 20,
						Textpaint);
				// While in the error state every redraw posts another runnable. The runnable only
				// sets step back to 0, so the message stays on screen until the next redraw.
				handler = new Handler();
				Runnable run1 = new Runnable() {
					@Override
					public void run() {
						step = 0;
					}
				};
				handler.postDelayed(run1, 1000);
			} else if (confirmpassword[0] == 0) {
				step = setpassword1;
				canvas.drawText(getResources().getString(
						R.string.Pleasesetthegesturepassword), width / 2,
						height / 20, Textpaint);
			} else if (step == setpassword1 || step == setpassword2) {
				step = setpassword2;
				canvas.drawText(getResources().getString(
						R.string.Pleaseconfirmagain), width / 2, height / 20,
						Textpaint);
			}
		} else if (typeText.equals("GetGesturesPassword")) {
			step = getpassword;
			InputStream db_is = getResources().openRawResource(
					R.drawable.panpan3);
			Bitmap mBitmap = BitmapFactory.decodeStream(db_is);
			closeStream(db_is);
			// The image is centered horizontally, and its bottom edge sits 30 px above height/5.
			if (mBitmap != null) {
				mBitmap = PhotoUtil.toRoundCorner(mBitmap, 90);
				canvas.drawBitmap(mBitmap, width / 2 - mBitmap.getWidth() / 2,
						height / 5 - mBitmap.getHeight() - 30, null);
			}
		} else if (typeText.equals("CheckGesturesPassword")) {
			step = getpassword;
			InputStream db_is = getResources().openRawResource(
					R.drawable.panpan3);
			Bitmap mBitmap = BitmapFactory.decodeStream(db_is);
			closeStream(db_is);
			canvas.drawText(getResources().getString(
					R.string.Pleaseentertheoriginalpassword), width / 2,
					height / 20, Textpaint);
		}
		// Hit box for the user name. With width 1080 it spans x 108 to 810 (540 - 432 to 540 +
		// 270), and in y it runs from height/5 - height/12 to 10 px below the text baseline.
		if (downX >= width / 2 - width / 2.5 && downX <= (width / 2 + width / 4)
				&& downY >= height / 5 - height / 12
				&& downY <= height / 5 + 10) {
			choseusercmd = true;
			Textpaint.setColor(Color.GREEN);
		} else {
			Textpaint.setColor(Color.WHITE);
		}
		// unicodetostr turns SystemValue.user from hex groups into the text drawn under the image.
		String user = unicodetostr(SystemValue.user);
		canvas.drawText(user, width / 2, height / 5 + 10, Textpaint);
		// Grid layout: the columns start at startX, (width - w)/2 and width - w - startX; the rows
		// start at startY, (height - h)/2 and height - w - startY. For 1080x1920 (w = 216) this
		// gives columns 108, 432, 756 and rows 480, 852, 1224. A down inside a cell selects it as
		// the first point of the trace.
		if (!chose[0]) {
			if (downX >= (startX)
					&& downX <= (startX + up.getWidth())
					&& downY >= (startY)
					&& downY <= (startY + up.getHeight())) {
				// Recording the digit, moving the line origin to this cell's center and setting
				// downcmd together allow later moves to extend the trace.
				password[count++] = 1;
				centerX = startX + up.getWidth() / 2;
				centerY = startY + up.getHeight() / 2;
				chose[0] = true;
				downcmd = true;
				canvas.drawBitmap(down, startX, startY, paint);
			} else {
				canvas.drawBitmap(up, startX, startY, paint);
			}
		} else {
			canvas.drawBitmap(down, startX, startY, paint);
		}
		if (!chose[1]) {
			if (downX >= (width - up.getWidth()) / 2
					&& downX <= (width + up.getWidth()) / 2
					&& downY >= (startY)
					&& downY <= (startY + up.getHeight())) {
				password[count++] = 2;
				centerX = width / 2;
				centerY = startY + up.getHeight() / 2;
				chose[1] = true;
				downcmd = true;
				canvas.drawBitmap(down, (width - up.getWidth()) / 2, startY,
						paint);
			} else {
				canvas.drawBitmap(up, (width - up.getWidth()) / 2, startY, paint);
			}
		} else {
			canvas.drawBitmap(down, (width - up.getWidth()) / 2, startY, paint);
		}
		if (!chose[2]) {
			if (downX >= (width - up.getWidth() - startX)
					&& downX <= (width - startX)
					&& downY >= (startY)
					&& downY <= (startY + up.getHeight())) {
				password[count++] = 3;
				centerX = width - up.getWidth() / 2 - startX;
				centerY = startY + up.getHeight() / 2;
				chose[2] = true;
				downcmd = true;
				canvas.drawBitmap(down, width - up.getWidth() - startX, startY,
						paint);
			} else {
				canvas.drawBitmap(up, width - up.getWidth() - startX, startY,
						paint);
			}
		} else {
			canvas.drawBitmap(down, width - up.getWidth() - startX, startY,
					paint);
		}
		if (!chose[3]) {
			if (downX >= (startX)
					&& downX <= (startX + up.getWidth())
					&& downY >= (height - up.getHeight()) / 2
					&& downY <= (height + up.getHeight()) / 2) {
				password[count++] = 4;
				centerX = startX + up.getWidth() / 2;
				centerY = height / 2;
				chose[3] = true;
				downcmd = true;
				canvas.drawBitmap(down, startX, (height - up.getHeight()) / 2,
						paint);
			} else {
				canvas.drawBitmap(up, startX, (height - up.getHeight()) / 2,
						paint);
			}
		} else {
			canvas.drawBitmap(down, startX, (height - up.getHeight()) / 2, paint);
		}
		if (!chose[4]) {
			if (downX >= (width - up.getWidth()) / 2
					&& downX <= (width + up.getWidth()) / 2
					&& downY >= (height - up.getHeight()) / 2
					&& downY <= (height + up.getHeight()) / 2) {
				password[count++] = 5;
				centerX = width / 2;
				centerY = height / 2;
				chose[4] = true;
				downcmd = true;
				canvas.drawBitmap(down, (width - up.getWidth()) / 2,
						(height - up.getHeight()) / 2, paint);
			} else {
				canvas.drawBitmap(up, (width - up.getWidth()) / 2,
						(height - up.getHeight()) / 2, paint);
			}
		} else {
			canvas.drawBitmap(down, (width - up.getWidth()) / 2,
					(height - up.getHeight()) / 2, paint);
		}
		if (!chose[5]) {
			if (downX >= (width - up.getWidth() - startX)
					&& downX <= (width - startX)
					&& downY >= (height - up.getHeight()) / 2
					&& downY <= (height + up.getHeight()) / 2) {
				password[count++] = 6;
				centerX = width - up.getWidth() / 2 - startX;
				centerY = height / 2;
				chose[5] = true;
				downcmd = true;
				canvas.drawBitmap(down, width - up.getWidth() - startX,
						(height - up.getHeight()) / 2, paint);
			} else {
				canvas.drawBitmap(up, width - up.getWidth() - startX,
						(height - up.getHeight()) / 2, paint);
			}
		} else {
			canvas.drawBitmap(down, width - up.getWidth() - startX,
					(height - up.getHeight()) / 2, paint);
		}
		// The bottom row is offset by up.getWidth() rather than getHeight(); the two values match
		// because both bitmaps are scaled to a square.
		if (!chose[6]) {
			if (downX >= (startX)
					&& downX <= (startX + up.getWidth())
					&& downY >= (height - up.getWidth() - startY)
					&& downY <= (height - up.getWidth() - startY + up
							.getHeight())) {
				password[count++] = 7;
				centerX = startX + up.getWidth() / 2;
				centerY = height - up.getWidth() / 2 - startY;
				chose[6] = true;
				downcmd = true;
				canvas.drawBitmap(down, startX, height - up.getWidth() - startY,
						paint);
			} else {
				canvas.drawBitmap(up, startX, height - up.getWidth() - startY,
						paint);
			}
		} else {
			canvas.drawBitmap(down, startX, height - up.getWidth() - startY,
					paint);
		}
		if (!chose[7]) {
			if (downX >= (width - up.getWidth()) / 2
					&& downX <= (width + up.getWidth()) / 2
					&& downY >= (height - up.getWidth() - startY)
					&& downY <= (height - up.getWidth() - startY + up
							.getHeight())) {
				password[count++] = 8;
				centerX = width / 2;
				centerY = height - up.getWidth() / 2 - startY;
				chose[7] = true;
				downcmd = true;
				canvas.drawBitmap(down, (width - up.getWidth()) / 2, height
						- up.getHeight() - startY, paint);
			} else {
				canvas.drawBitmap(up, (width - up.getWidth()) / 2, height
						- up.getHeight() - startY, paint);
			}
		} else {
			canvas.drawBitmap(down, (width - up.getWidth()) / 2, height
					- up.getHeight() - startY, paint);
		}
		if (!chose[8]) {
			if (downX >= (width - up.getWidth() - startX)
					&& downX <= (width - startX)
					&& downY >= (height - up.getWidth() - startY)
					&& downY <= (height - up.getWidth() - startY + up
							.getHeight())) {
				password[count++] = 9;
				centerX = width - up.getWidth() / 2 - startX;
				centerY = height - up.getWidth() / 2 - startY;
				chose[8] = true;
				downcmd = true;
				canvas.drawBitmap(down, width - up.getWidth() - startX, height
						- up.getHeight() - startY, paint);
			} else {
				canvas.drawBitmap(up, width - up.getWidth() - startX, height
						- up.getHeight() - startY, paint);
			}
		} else {
			canvas.drawBitmap(down, width - up.getWidth() - startX, height
					- up.getHeight() - startY, paint);
		}
		// The finished segments are drawn first. Then each unselected cell is tested against the
		// current finger position, and a hit adds a segment from the previous center to that
		// cell's center and moves the center.
		if (downcmd && movecmd) {
			Paint drawline = new Paint();
			drawline.setColor(getResources().getColor(R.color.lineback));
			drawline.setStrokeWidth(10);
			drawline.setAlpha(150);
			for (int i = 0; i < line.length; i++) {
				// An x1 of 0 cannot be a real segment start, because every center lies at least
				// startX + w/2 from the left edge.
				if (line[i][0] != 0) {
					canvas.drawLine(line[i][0], line[i][1], line[i][2],
							line[i][3], drawline);
				}

			}
			if (!chose[0]) {
				if (moveX >= (startX) && moveX <= (startX + up.getWidth())
						&& moveY >= (startY)
						&& moveY <= (startY + up.getHeight())) {
					password[count++] = 1;
					line[0][0] = centerX;
					line[0][1] = centerY;
					centerX = startX + up.getWidth() / 2;
					centerY = startY + up.getHeight() / 2;
					line[0][2] = centerX;
					line[0][3] = centerY;
					chose[0] = true;
				}
			}
			if (!chose[1]) {
				if (moveX >= (width - up.getWidth()) / 2
						&& moveX <= (width + up.getWidth()) / 2
						&& moveY >= (startY) && moveY <= (startY + up.getHeight())) {
					password[count++] = 2;
					line[1][0] = centerX;
					line[1][1] = centerY;
					centerX = width / 2;
					centerY = startY + up.getHeight() / 2;
					line[1][2] = centerX;
					line[1][3] = centerY;
					chose[1] = true;
				}
			}
			if (!chose[2]) {
				if (moveX >= (width - up.getWidth() - startX)
						&& moveX <= (width - startX) && moveY >= (startY)
						&& moveY <= (startY + up.getHeight())) {
					password[count++] = 3;
					line[2][0] = centerX;
					line[2][1] = centerY;
					centerX = width - up.getWidth() / 2 - startX;
					centerY = startY + up.getHeight() / 2;
					line[2][2] = centerX;
					line[2][3] = centerY;
					chose[2] = true;
				}
			}
			if (!chose[3]) {
				if (moveX >= (startX) && moveX <= (startX + up.getWidth())
						&& moveY >= (height - up.getHeight()) / 2
						&& moveY <= (height + up.getHeight()) / 2) {
					password[count++] = 4;
					line[3][0] = centerX;
					line[3][1] = centerY;
					centerX = startX + up.getWidth() / 2;
					centerY = height / 2;
					line[3][2] = centerX;
					line[3][3] = centerY;
					chose[3] = true;
				}
			}
			if (!chose[4]) {
				if (moveX >= (width - up.getWidth()) / 2
						&& moveX <= (width + up.getWidth()) / 2
						&& moveY >= (height - up.getHeight()) / 2
						&& moveY <= (height + up.getHeight()) / 2) {
					password[count++] = 5;
					line[4][0] = centerX;
					line[4][1] = centerY;
					centerX = width / 2;
					centerY = height / 2;
					line[4][2] = centerX;
					line[4][3] = centerY;
					chose[4] = true;
				}
			}
			if (!chose[5]) {
				if (moveX >= (width - up.getWidth() - startX)
						&& moveX <= (width - startX)
						&& moveY >= (height - up.getHeight()) / 2
						&& moveY <= (height + up.getHeight()) / 2) {
					password[count++] = 6;
					line[5][0] = centerX;
					line[5][1] = centerY;
					centerX = width - up.getWidth() / 2 - startX;
					centerY = height / 2;
					line[5][2] = centerX;
					line[5][3] = centerY;
					chose[5] = true;
				}
			}
			if (!chose[6]) {
				if (moveX >= (startX) && moveX <= (startX + up.getWidth())
						&& moveY >= (height - up.getWidth() - startY)
						&& moveY <= (height - up.getWidth() - startY + up
								.getHeight())) {
					password[count++] = 7;
					line[6][0] = centerX;
					line[6][1] = centerY;
					centerX = startX + up.getWidth() / 2;
					centerY = height - up.getWidth() / 2 - startY;
					line[6][2] = centerX;
					line[6][3] = centerY;
					chose[6] = true;
				}
			}
			if (!chose[7]) {
				if (moveX >= (width - up.getWidth()) / 2
						&& moveX <= (width + up.getWidth()) / 2
						&& moveY >= (height - up.getWidth() - startY)
						&& moveY <= (height - up.getWidth() - startY + up
								.getHeight())) {
					password[count++] = 8;
					line[7][0] = centerX;
					line[7][1] = centerY;
					centerX = width / 2;
					centerY = height - up.getWidth() / 2 - startY;
					line[7][2] = centerX;
					line[7][3] = centerY;
					chose[7] = true;
				}
			}
			if (!chose[8]) {
				if (moveX >= (width - up.getWidth() - startX)
						&& moveX <= (width - startX)
						&& moveY >= (height - up.getWidth() - startY)
						&& moveY <= (height - up.getWidth() - startY + up
								.getHeight())) {
					password[count++] = 9;
					line[8][0] = centerX;
					line[8][1] = centerY;
					centerX = width - up.getWidth() / 2 - startX;
					centerY = height - up.getWidth() / 2 - startY;
					line[8][2] = centerX;
					line[8][3] = centerY;
					chose[8] = true;
				}
			}
			// Line that follows the finger from the last selected center to the current move
			// position.
			if (centerX != 0 && centerY != 0) {
				canvas.drawLine(centerX, centerY, moveX, moveY, drawline);
			}
		}
	}

	private void memsetbool(boolean[] bool, boolean tf) {// 对boolean数组初始化
		for (int i = 0; i < bool.length; i++) {
			bool[i] = tf;
		}
	}

	/**
	 * Uses the length of the first row for every row, so the array has to be rectangular, as line
	 * is.
	 */
	private void memsetfloat(float f[][], float float0) {// 对float二维数组初始化
		for (int i = 0; i < f.length; i++) {
			for (int j = 0; j < f[0].length; j++) {
				f[i][j] = float0;
			}
		}
	}

	private void memsetint(int Inter[], int a) {// int数组初始化
		for (int i = 0; i < Inter.length; i++) {
			Inter[i] = a;
		}
	}

	/**
	 * The measure specs are ignored. Any remeasure reloads the bitmaps and reallocates all pattern
	 * state, which also discards a stored first entry.
	 */
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(width, height);
		setImageResource();
		line = new float[9][4];
		password = new int[9];
		confirmpassword = new int[9];
		count = 0;
		step = 0;
		memsetfloat(line, 0);
		memsetbool(chose, false);
		memsetint(password, 0);
		memsetint(confirmpassword, 0);
	}

	/**
	 * Takes the size and the mode string. For example, 1080x1920 gives startX 108 and startY 480.
	 * typeText is compared with the four mode names in onDraw.
	 */
	public void SizeChanged(int width, int height, String string) {
		this.width = width;
		this.height = height;
		startX = width / 10;
		startY = height / 4;
		this.typeText = string;
	}

	private void setImageResource() {
		Bitmap bitmup = BitmapFactory.decodeResource(getResources(),
				R.drawable.ekongunlock);
		// Both bitmaps are scaled to a square one fifth of the view width, so the three columns
		// take three fifths of the width.
		up = resizeBitmap(bitmup, width / 5, width / 5);
		Bitmap bitmdown = BitmapFactory.decodeResource(getResources(),
				R.drawable.ekongclicklock);
		down = resizeBitmap(bitmdown, width / 5, width / 5);
	}

	public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
		this.onSwitchListener = onSwitchListener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returns true for every action so that the rest of the gesture keeps arriving, then
		// invalidates so that onDraw performs the hit tests.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			movecmd = false;
			downX = event.getX();
			downY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Moves are ignored until the down has selected a point, so a trace cannot start from
			// empty space.
			if (downcmd) {
				moveX = event.getX();
				moveY = event.getY();
				movecmd = true;
			}
			break;
		case MotionEvent.ACTION_UP:
			// Resetting downX/downY to 0 keeps the next redraw from selecting a cell or the name
			// again at the old down position; the point (0,0) lies outside the grid and outside
			// the name box.
			downX = 0;
			downY = 0;
			downcmd = false;
			// A nonzero first digit means at least one point was selected; empty taps skip the
			// evaluation.
			if (password[0] != 0) {
				if (step == setpassword1) {
					// step stays at the first stage here; the next onDraw sees the nonzero
					// confirmpassword and switches to the confirmation stage.
					copyArr(confirmpassword, password);
				} else if (step == setpassword2) {// 比较两次输入的密码
					// All nine slots are compared, trailing zeros included, so traces of different
					// lengths never match.
					if (equalint(confirmpassword, password)) {
						onSwitchListener.onSwitched(password);
					} else {// 两次输入的密码不相同
						step = setpassworderror;
						memsetint(confirmpassword, 0);// 清空确认密码
					}
				} else if (step == getpassword) {// 效验手势密码
					// Joins the digits up to the first 0 into a string, so touching points 1, 5
					// and 9 gives "159".
					String buf = "";
					for (int i = 0; i < password.length; i++) {
						if (password[i] != 0) {
							buf += password[i];
						} else {
							break;
						}
					}
					if (buf.equals(SystemValue.lockpassword)) {
						onSwitchListener.onSwitched(password);
					} else if (!buf.equals(SystemValue.lockpassword)) {
						onSwitchListener.onerror(true);
					}
				} else {
					memsetint(confirmpassword, 0);// 清空确认密码
				}
			}
			// Clearing the state after every release starts each trace from an empty selection;
			// the listener has already received the array before it is zeroed.
			count = 0;
			memsetfloat(line, 0);
			memsetbool(chose, false);
			memsetint(password, 0);
			// The listener must be set before any release in a mode that reaches a callback,
			// because it is called without a null check.
			if (choseusercmd) {
				choseusercmd = false;
				onSwitchListener.choseuser();
			}
			break;

		default:
			break;
		}
		this.invalidate();
		return true;
	}

	/**
	 * Copies src.length elements, so dst must be at least as long; both arrays here have 9.
	 */
	private void copyArr(int dst[], int src[]) {// 复制int数组
		for (int i = 0; i < src.length; i++) {
			dst[i] = src[i];
		}
	}

	/**
	 * Stops at the first differing index, and returns true only when every element of src matches
	 * dst.
	 */
	private boolean equalint(int dst[], int src[]) {// 判断两个数组是否相等
		boolean tf = true;
		for (int i = 0; i < src.length; i++) {
			if (dst[i] != src[i]) {
				tf = false;
				break;
			}
		}
		return tf;
	}

	/**
	 * onSwitched receives the live password array, which onTouchEvent zeroes right after the call
	 * returns, so a receiver has to copy it to keep the digits.
	 */
	public interface OnSwitchListener {
		public void onSwitched(int[] password);

		public void onerror(boolean error);

		public void choseuser();
	}
}
