/*
 * Gives the setup screens a shared way to set view backgrounds from drawable resources and to run
 * a frame animation, and to undo both later. setImageview records each drawable and its view in
 * two lists that are created on first use. RelaseImage walks those lists to clear the backgrounds
 * and drawable callbacks, then drops the lists. myStartanimation keeps the AnimationDrawable it
 * starts in a field, and myreleaseanimation stops it and unhooks its frames. Subclasses call the
 * setters while building their views and the release methods from onDestroy.
 */
package nortavel.fest.panpan.cammer.set.configtip;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends Activity
{

	// Catch the Bitmap quote, All Bitmap must add private list
	private List<Drawable> BitmapList;
	/**
	 * Filled in the same call as BitmapList, so entry i here is the view that received drawable i
	 * there.
	 */
	private List<View> Iamgeviewlist;
	/**
	 * Holds only the most recent animation; a second myStartanimation call replaces it, so only
	 * that one is released.
	 */
	private AnimationDrawable drawable;

	// This function is to settings the setBackground Resource Drawable
	protected void setImageview(Context mContext, View mimageview, int ResourceId)
	{
		// The lists are created here on first use; RelaseImage's null checks then show whether
		// anything was registered.
		if (BitmapList == null)
		{
			BitmapList = new ArrayList<Drawable>();
		}
		if (Iamgeviewlist == null)
		{
			Iamgeviewlist = new ArrayList<View>();
		}
		Resources resources = mContext.getResources();
		Drawable drawable = resources.getDrawable(ResourceId);
		mimageview.setBackground(drawable);
		BitmapList.add(drawable);
		Iamgeviewlist.add(mimageview);
	}

	// This function is to setting the Drawable to null
	protected void RelaseImage()
	{
		if (Iamgeviewlist != null)
		{
			for (View imageView : Iamgeviewlist)
			{
				imageView.setBackgroundResource(0);
				imageView.setBackground(null);
			}
			Iamgeviewlist.clear();
			// Nulling the list lets a later setImageview start a fresh one, and makes a repeated
			// release do nothing.
			Iamgeviewlist = null;
		}

		if (BitmapList != null)
		{
			for (Drawable bitmapDrawable : BitmapList)
			{
				// Clearing the callback detaches the drawable from the view it was drawn into.
				bitmapDrawable.setCallback(null);
				Bitmap bit = ((BitmapDrawable) bitmapDrawable).getBitmap();
				if (bit != null && !bit.isRecycled())
				{

					System.gc();

				}
			}
			BitmapList.clear();
			BitmapList = null;
		}

	}

	protected void myStartanimation(ImageView iamgeview, int Resources)
	{
		iamgeview.setBackgroundResource(Resources);
		drawable = (AnimationDrawable) iamgeview.getBackground();
		drawable.start();
	}

	protected void myreleaseanimation()
	{
		if (drawable != null)
		{
			drawable.stop();
			// Each frame's callback is cleared after the stop so no frame keeps a reference back
			// to the view.
			for (int i = 0; i < drawable.getNumberOfFrames(); i++)
			{
				Drawable frame = drawable.getFrame(i);
				if (frame instanceof BitmapDrawable)
				{
					System.gc();
				}
				frame.setCallback(null);
			}
			drawable.setCallback(null);
		}
	}

}
