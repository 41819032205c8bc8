/*
 * Draws a five-key direction pad and reports which key was pressed through the tv_1class callback.
 * A touch-down stores its coordinates and asks for a redraw. onDraw then picks the matching
 * pressed image from those coordinates, sets key, and draws the OK overlay on top. On release,
 * onTouchEvent reads the key left by that earlier draw and hands it to the listener as a string.
 * It then clears the coordinates, so the next draw shows the idle background; Interface must be
 * set before a key is released.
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

public class tv_1 extends View {
    /**
     * Last touch-down position. Release sets it back to 0, which falls outside every zone once
     * width and height are at least 4, since each zone then starts above 0 on one axis.
     */
    private float downX, downY;
    private int width, height;
    private boolean downcmd,send;
    private int Resource=R.drawable.nortavel_tv_1;
    private tv_1class objclass;
    /**
     * Key code chosen by the latest onDraw, or 0 when no zone was hit; it reflects a press only if
     * a draw ran between down and up.
     */
    private int key;

    int r;


    public tv_1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,
                             int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }



    /**
     * Stretches bit to exactly newWidth by newHeight with filtering, ignoring aspect ratio; a
     * 100x50 source scaled to 200x200 gets factors 2 and 4. A null input returns null.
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
    // Draws the pressed direction (or the plain background) and records its key code
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint=new Paint();
        // Cleared on each draw so a stale code never outlives a redraw with no zone hit.
        key=0;



        // Bounds use integer division of the view size: at 200x200 the up zone is x 60..140, y
        // 0..60. A point on a shared border goes to whichever branch is tested first.
        if(downX>=width*3/10 && downX<=width*7/10 &&downY>=0 && downY<=height*3/10)
        {

            Bitmap bmp=BitmapFactory.decodeResource(getResources(), R.drawable.nortavel_tv_1_up);
            bmp=resizeBitmap(bmp, width, height);
            canvas.drawBitmap(bmp, 0, 0, paint);
            key=22;
        }
        else if(downX>=width*3/10 && downX<=width*7/10 &&downY>=height*7/10 && downY<=height)
        {

            Bitmap bmp=BitmapFactory.decodeResource(getResources(), R.drawable.nortavel_tv_1_bottom);
            bmp=resizeBitmap(bmp, width, height);
            canvas.drawBitmap(bmp, 0, 0, paint);
            key=23;
        }

        else if(downX>=0 && downX<=width*3/10 &&downY>=height*3/10 && downY<=height*7/10)
        {

            Bitmap bmp=BitmapFactory.decodeResource(getResources(), R.drawable.nortavel_tv_1_left);
            bmp=resizeBitmap(bmp, width, height);
            canvas.drawBitmap(bmp, 0, 0, paint);
            key=24;
        }


        else if(downX>=width*7/10 && downX<=width &&downY>=height*3/10 && downY<=height*7/10)
        {

            Bitmap bmp=BitmapFactory.decodeResource(getResources(), R.drawable.nortavel_tv_1_right);
            bmp=resizeBitmap(bmp, width, height);
            canvas.drawBitmap(bmp, 0, 0, paint);
            key=25;
        }
        else
        {
            Bitmap bmp=BitmapFactory.decodeResource(getResources(), Resource);
            bmp=resizeBitmap(bmp, width, height);
            canvas.drawBitmap(bmp, 0, 0, paint);

        }

        // The centre square matches none of the four branches above, so it keeps the idle
        // background while still setting key 26.
        if(downX>=width*3/10 && downX<=width*7/10 &&downY>=height*3/10 && downY<=height*7/10)
        {
            key=26;
        }


        // Drawn last on every pass at full view size, over whichever image was chosen.
        Bitmap bmp=BitmapFactory.decodeResource(getResources(), R.drawable.nortavel_tv_1_ok);
        bmp=resizeBitmap(bmp, width, height);
        canvas.drawBitmap(bmp, 0, 0, paint);

    }

    public void setback(int Resource){
        this.Resource=Resource;
        invalidate();

    }
    public void Interface (tv_1class objclasstype)
    {
        objclass = objclasstype;
    }



    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Zone bounds and bitmap sizes in onDraw come from these, which stay 0 until the first
        // layout.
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
                // Coordinates are cleared before key is read, but key still holds the value from
                // the post-down draw because onDraw has not run again yet.
                downX=0;
                downY=0;
                if(key!=0){

                    objclass.tv_1Interface(key+"");
                }

                downcmd = false;
                break;

            default:
                break;
        }
        // A down redraws with the pressed image; an up redraws the background and resets key to 0.
        invalidate();
        return true;
    }


    /**
     * Receives the key code as a decimal string, such as "22" for the up zone.
     */
    public interface tv_1class {
        void tv_1Interface(String key);
    }


}
