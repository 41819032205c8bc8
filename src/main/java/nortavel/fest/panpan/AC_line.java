/*
 * Draws a horizontal temperature slider and reports the chosen value through a callback when the
 * finger lifts. onSizeChanged fixes the travel range, and onTouchEvent records the press and moves
 * the thumb. onDraw paints the track, thumb and label, and also decides from the press position
 * whether the thumb was grabbed. Touch handling and drawing share the downX, moveX and flag
 * fields, so a drag only takes effect after the redraw that follows ACTION_DOWN. The thumb's x
 * position maps onto 16 to 32 degrees.
 */
package nortavel.fest.panpan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import vstc2.nativecaller.MyLog;

public class AC_line extends View{
	private float downX;
	private float downY;
	private float moveX;
	private float moveY;
	private int width;
	private int height;
	private boolean send;
	private Paint paint;
	private Paint Textpaint;
	private Canvas mycanvas;
	
	private int huakuai_w = 1;
	private int huakuai_Y = 0;
	/**
	 * Set in onDraw when the press is near the thumb. It gates ACTION_MOVE, so a drag that starts
	 * elsewhere does not move the thumb.
	 */
	private boolean downcmd;
	private boolean movecmd;
	private AC_lineclass objclass;
	private boolean showtiptemp = false;
	
	public AC_line(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Scales bm to exactly newWidth by newHeight with a matrix, ignoring aspect ratio, and returns
	 * null when bm is null.
	 */
	private Bitmap resizeBitmap(Bitmap bm, int newWidth, int newHeight) {
		Bitmap newbm=null;
	    if(bm != null)
	    {	// 获得图片的宽，高
	        int width = bm.getWidth();  
	        int height = bm.getHeight();  
	        // 计算缩放比例
	        float scaleWidth = ((float) newWidth) / width;  
	        float scaleHeight = ((float) newHeight) / height;  
	        // 取得想要缩放的matrix参数
	        Matrix matrix = new Matrix();  
	        matrix.postScale(scaleWidth, scaleHeight);  
	        // 得到新的图片
	        newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);  
	     } 
	     return newbm;
	}
	
	int temperature;
	int startX,startY, stopX,stopY;
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		mycanvas = canvas;
		
		// The thumb is a square a third of the view height, centred vertically and moved down by
		// height/16. For height 96 that gives size 32 at y 38.
		huakuai_w = height/3;
		huakuai_Y = (height - huakuai_w)/2 + height/16;
		
		paint = new Paint();
		Textpaint = new Paint();
		Textpaint.setStyle(Style.FILL);
		Textpaint.setTextSize(height/7);
		Textpaint.setColor(Color.BLUE);
		Textpaint.setTextAlign(Align.CENTER);
		
		Bitmap bmp = resizeBitmap(
				BitmapFactory.decodeResource(getResources(), R.drawable.nortavel_ac_line2),
				 width, height/8);
		// The full-width track is drawn first. A second image, stretched to moveX, then covers the
		// part left of the thumb.
		canvas.drawBitmap(bmp, 0, height/2, paint);
		
		bmp = resizeBitmap(
				BitmapFactory.decodeResource(getResources(), R.drawable.nortavel_ac_line1),
				 (int)moveX, height/8);
		canvas.drawBitmap(bmp, 0, height/2, paint);
		
		bmp = resizeBitmap(
				BitmapFactory.decodeResource(getResources(), R.drawable.nortavel_ac_huadong),
				 huakuai_w, huakuai_w);
		
		canvas.drawBitmap(bmp, (int)moveX, huakuai_Y, paint);
		
		// Maps moveX from startX..stopX onto 16..32 and truncates to an int. With width 400 and
		// height 90, stopX is 370, so moveX 185.5 gives 24 and moveX 370 gives 32.
		temperature = (int)((moveX - startX)*16/(stopX - startX) + 16);
		
		canvas.drawText(temperature+"℃", (int)moveX+height/6, huakuai_Y+height/5, Textpaint);
		
		// While a finger is down, a second copy of the value is drawn above the thumb.
		if(showtiptemp)
		{
			mycanvas.drawText(temperature+"℃", (int)moveX+height/6, huakuai_Y-height/4, Textpaint);
		}
		
		// Compares the last press position with the thumb's left edge, allowing half the view
		// height either way.
		if(downX <= (moveX + (height/2)) && downX > (moveX - (height/2)))
		{
			downcmd = true;
		}
		
		if(downcmd && movecmd)
		{
			MyLog.d("*************send = true*************", "send = true");
			send = true;
			movecmd = false;
		}
	}
	/**
	 * Registers the listener that receives the temperature on release.
	 */
	public void Interface(AC_lineclass objclasstype) {
        objclass = objclasstype;
	}
	
	/**
	 * The track runs from x 1 to the width less one thumb width, so the thumb stays inside the
	 * view. Each size change also returns the thumb to the start.
	 */
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		width = w;
		height = h;
		moveX = 1;
		startX = 1;
		stopX = (int)(width - (height/3));
		super.onSizeChanged(w, h, oldw, oldh);
	}

	public boolean onTouchEvent(MotionEvent event) {
		movecmd = true;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			MyLog.d("*************ACTION_DOWN*************", "=ACTION_DOWN");
			showtiptemp = true;
			downX = event.getX();
			downcmd = false;
			break;
		case MotionEvent.ACTION_MOVE:
			MyLog.d("*************ACTION_MOVE*************", "=ACTION_MOVE");
			// Only a grabbed thumb follows the finger, clamped to startX..stopX.
			if(downcmd)
			{
				moveX = event.getX();
				
				if (moveX >= stopX)
				{
					moveX = stopX;
				}
				else if (moveX <= startX) 
				{
					moveX =  startX;
				}
				send = false;
				
			}
			break;
		// On release, the value computed in the last onDraw is sent as a string. The grab and send
		// flags are then cleared for the next gesture.
		case MotionEvent.ACTION_UP:
			//松手
			send = true;
			showtiptemp = false;
			downX = 0;
			MyLog.d("*************ACTION_UP*************", "=ACTION_UP");
			if(null != objclass)
			{
				if(send)
				{
					MyLog.d("*************wenudu*************", "="+temperature);
					objclass.AC_lineInterface(temperature+"");
				}
			}
			downcmd = false;
			send = false;
			break;
		}
		// Every touch event triggers a redraw, and the grab test runs during that redraw.
		invalidate();
		return true;
	}

	/**
	 * Callback for the released temperature, given as a decimal integer string.
	 */
	public interface AC_lineclass{
		//温度滑条
        public void AC_lineInterface(String temperature);
	}
}
