/*
 * Draws a two-key rocker and reports key 18 (upper half) or 19 (lower half) through the tv_2class
 * callback. A touch-down stores its coordinates and asks for a redraw. onDraw picks the pressed
 * image from those coordinates, choosing Chinese or English artwork by TV_activity.ISchineseflag,
 * and records the key. At release, onTouchEvent sends the key from that draw to the listener, then
 * clears the coordinates so the next draw shows the idle background.
 */
package com.cn.prirarel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import nortavel.fest.panpan.R;
import nortavel.fest.panpan.TV_activity;

public class tv_2 extends View {
	private float downX, downY;
	private int width, height;
	private boolean downcmd,send;
	private int Resource=R.drawable.nortavel_tv_2;
	private tv_2class objclass;
	/**
	 * Code set by the latest onDraw and read at release; 0 means no key.
	 */
	private int key;
	
	
	 public tv_2(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec,
				int heightMeasureSpec) {

			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}

		
		
		/**
		 * Stretches bit to exactly newWidth by newHeight without keeping aspect ratio; a null
		 * input returns null.
		 */
		private Bitmap resizeBitmap(Bitmap bit,int newWidth,int newHeight){

			Bitmap resizeBitmap = null;
			if (bit!=null) {

				int width = bit.getWidth();
				int height = bit.getHeight();
				float scaleWidth = ((float) newWidth) / width;
				float scaleHeight = ((float) newHeight) / height;
				Matrix matrix = new Matrix();
				matrix.postScale(scaleWidth, scaleHeight);
				resizeBitmap = Bitmap.createBitmap(bit, 0, 0, width, height,
						matrix, true);
			}
			return resizeBitmap;


		}
		// Upper half is the "add" key, lower half the "sub" key
		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			Paint paint=new Paint();
			// Reset first so a draw with no hit leaves nothing to send.
			key=0;
			
			Bitmap bitmap=null;
			
			// Hit area and image share one horizontal span: at width 300 the 200-wide image sits
			// at x 70, and presses count from x 70 to 270. Requiring downY above 0 keeps the
			// cleared release coordinates from matching.
			if(downY<=height/2 && downY>0 && downX>=(width/3-width/10) && downX<=(width-width/10))
			{
				
				if(TV_activity.ISchineseflag){
					bitmap=resizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.nortavel_tv_2_add),width*2/3,height);
				}else{
					bitmap=resizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.en_nortavel_tv_2_add),width*2/3,height);
				}
				canvas.drawBitmap(bitmap, (width/3-width/10), 0,paint);
				key=18;
			}
			else if(downY>=height/2 && downY<height && downX>=(width/3-width/10) && downX<=width-width/10)
			{
				// A press exactly at height/2 was already taken by the add branch, so this one
				// covers the rest of the lower half, stopping short of height.
				if(TV_activity.ISchineseflag){
					bitmap=resizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.nortavel_tv_2_sub),width*2/3,height);
				}else{
					bitmap=resizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.en_nortavel_tv_2_sub),width*2/3,height);
				}
				
				canvas.drawBitmap(bitmap, (width/3-width/10), 0,paint);
				key=19;
			}
			else
			{
				// Both branches load the same Resource, so the idle image does not depend on the
				// language flag.
				if(TV_activity.ISchineseflag){
					bitmap=resizeBitmap(BitmapFactory.decodeResource(getResources(), Resource),width*2/3,height);
				}else{
					bitmap=resizeBitmap(BitmapFactory.decodeResource(getResources(), Resource),width*2/3,height);
				}
				canvas.drawBitmap(bitmap, (width/3-width/10), 0,paint);

			}

		}

		/**
		 * Replaces the idle image only; pressed images are fixed drawables.
		 */
		public void setback(int Resource){
			this.Resource=Resource;
			invalidate();
			
		}
		public void Interface (tv_2class objclasstype)
		{
			objclass = objclasstype;
		}

		

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			// Used for every bound and bitmap size in onDraw; 0 before the first layout.
			width=w;
			height=h;
			super.onSizeChanged(w, h, oldw, oldh);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {


			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getX();
				downY = event.getY();
				downcmd = true;

				break;
			case MotionEvent.ACTION_MOVE:

				break;
			case MotionEvent.ACTION_UP:
				// Cleared before key is read, but key still holds the code from the draw that
				// followed touch-down.
				downX=0;
				downY=0;
				if(key!=0){

					objclass.tv_2Interface(key+"");
				}

				downcmd = false;
				break;

			default:
				break;
			}
			// A down redraws with the pressed image; an up restores the idle image and resets key.
			invalidate();
			return true;
		}


		/**
		 * Receives the key code as a decimal string, such as "18".
		 */
		public interface tv_2class {
			void tv_2Interface(String key);
		}
		
	
}
