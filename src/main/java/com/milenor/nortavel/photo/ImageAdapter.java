package com.milenor.nortavel.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * Adapter of the room gallery. Each of the first count bitmaps gets one ImageView, made once by
 * createReflectedImages and returned by getView for its position every time, so a bitmap set on
 * the view that getView returns is the one shown.
 */
public class ImageAdapter extends BaseAdapter {
	private static final int REFLECTION_GAP = 4;

	private final Context context;
	private final Bitmap[] imgs;
	private final ImageView[] views;

	public ImageAdapter(Context context, Bitmap[] imgs, int count) {
		this.context = context;
		this.imgs = imgs;
		this.views = new ImageView[count];
	}

	public void createReflectedImages() {
		for (int i = 0; i < views.length; i++) {
			ImageView view = new ReflectedImageView(context);
			view.setImageBitmap(imgs[i]);
			views[i] = view;
		}
	}

	@Override
	public int getCount() {
		return views.length;
	}

	@Override
	public Object getItem(int position) {
		return imgs[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return views[position];
	}

	/** Returns the bitmap with its lower half mirrored and fading out under it. */
	private static Bitmap withReflection(Bitmap original) {
		int width = original.getWidth();
		int height = original.getHeight();
		if (height < 2) {
			return original;
		}
		Matrix flip = new Matrix();
		flip.preScale(1, -1);
		Bitmap reflection = Bitmap.createBitmap(original, 0, height / 2, width, height / 2, flip, false);

		Bitmap result = Bitmap.createBitmap(width, height + REFLECTION_GAP + height / 2,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(original, 0, 0, null);
		canvas.drawBitmap(reflection, 0, height + REFLECTION_GAP, null);

		Paint fade = new Paint();
		fade.setShader(new LinearGradient(0, height, 0, result.getHeight(),
				0x70ffffff, 0x00ffffff, Shader.TileMode.CLAMP));
		fade.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		canvas.drawRect(0, height, width, result.getHeight(), fade);
		return result;
	}

	/**
	 * Shows every bitmap it is given with a reflection, so a picture set later by the caller (a
	 * highlighted room) looks like the others.
	 */
	private static class ReflectedImageView extends ImageView {
		ReflectedImageView(Context context) {
			super(context);
		}

		@Override
		public void setImageBitmap(Bitmap bm) {
			if (bm == null) {
				super.setImageBitmap(null);
				return;
			}
			Bitmap shown = withReflection(bm);
			setLayoutParams(new Gallery.LayoutParams(shown.getWidth(), shown.getHeight()));
			super.setImageBitmap(shown);
		}
	}
}
