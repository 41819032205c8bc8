/*
 * Draws a two-key rocker and reports key 20 (upper half) or 21 (lower half) through the tv_3class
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

public class tv_3 extends View {
	private float downX, downY;
	private int width, height;
	private boolean downcmd,send;
	private int Resource=R.drawable.nortavel_tv_3;
	private tv_3class objclass;
	/**
	 * Code set by the latest onDraw and read at release; 0 means no key.
	 */
	private int key;
	
	
	 public tv_3(Context context, AttributeSet attrs) {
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
			
	     // The hit area is narrower than the image: at width 300 the 200-wide image spans x
	     // 30..230, but presses count only from x 30 to 200. Requiring downY above 0 keeps the
	     // cleared release coordinates from matching.
	     if(downY<=height/2 && downY>0 && downX<=width*2/3 && downX>=width/10)
			{
			Bitmap bitmap=null;	
			 if(TV_activity.ISchineseflag){
				bitmap=resizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.nortavel_tv_3_add),width*2/3,height);
			 }else{
				 bitmap=resizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.en_nortavel_tv_3_add),width*2/3,height);
			 }
				canvas.drawBitmap(bitmap, width/10, 0,paint);
				key=20;
			}else if(downY>=height/2 && downY<height && downX<=width*2/3 && downX>=width/10)
			{
				// Reached for presses below height/2 in the same span; a press exactly at height/2
				// went to the add branch.
				Bitmap bitmap=null;	
             if(TV_activity.ISchineseflag){
				bitmap=resizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.nortavel_tv_3_sub),width*2/3,height);
             }else{
            	 bitmap=resizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.en_nortavel_tv_3_sub),width*2/3,height);
             }
            	 canvas.drawBitmap(bitmap, width/10, 0,paint);
				key=21;
			}
			else
			{
			// Both language branches load the same Resource, so the idle image ignores the flag.
			Bitmap bitmap=null;	
				 if(TV_activity.ISchineseflag){
					bitmap=resizeBitmap(BitmapFactory.decodeResource(getResources(), Resource),width*2/3,height);
				 }else{
					 bitmap=resizeBitmap(BitmapFactory.decodeResource(getResources(), Resource),width*2/3,height);
				 }
				canvas.drawBitmap(bitmap, width/10, 0,paint);
			}

		}

		/**
		 * Replaces the idle image only; pressed images are fixed drawables.
		 */
		public void setback(int Resource){
			this.Resource=Resource;
			invalidate();
			
		}
		public void Interface (tv_3class objclasstype)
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

					objclass.tv_3Interface(key+"");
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
		 * Receives the key code as a decimal string, such as "20".
		 */
		public interface tv_3class {
			void tv_3Interface(String key);
		}
		
	
}
