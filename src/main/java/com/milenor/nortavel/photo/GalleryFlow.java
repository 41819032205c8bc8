package com.milenor.nortavel.photo;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * A cover-flow Gallery: the item in the middle faces the viewer, the others are turned about the
 * Y axis and made smaller the further they are from the centre.
 */
public class GalleryFlow extends Gallery {
	private static final int MAX_ROTATION = 60;
	/** The size of a child turned by MAX_ROTATION, against one in the centre. */
	private static final float MIN_SCALE = 0.75f;

	private final Camera camera = new Camera();

	public GalleryFlow(Context context) {
		super(context);
		setStaticTransformationsEnabled(true);
	}

	public GalleryFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		setStaticTransformationsEnabled(true);
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		int width = child.getWidth();
		if (width == 0) {
			return false;
		}
		int centre = (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
		int childCentre = child.getLeft() + width / 2;
		int angle = (int) ((float) (centre - childCentre) / width * MAX_ROTATION);
		angle = Math.max(-MAX_ROTATION, Math.min(MAX_ROTATION, angle));

		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);
		Matrix matrix = t.getMatrix();
		camera.save();
		camera.rotateY(angle);
		camera.getMatrix(matrix);
		camera.restore();
		float scale = 1f - (1f - MIN_SCALE) * Math.abs(angle) / MAX_ROTATION;
		matrix.postScale(scale, scale);
		// Turn and scale about the child's centre.
		matrix.preTranslate(-width / 2f, -child.getHeight() / 2f);
		matrix.postTranslate(width / 2f, child.getHeight() / 2f);
		return true;
	}
}
