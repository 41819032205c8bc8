package nortavel.fest.panpan;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view about the vertical axis through (centerX, centerY) from fromDegrees to toDegrees.
 * With reverse the view moves away by depthZ while it turns, otherwise it comes back from depthZ.
 */
public class Rotate3DAnimation extends Animation {
	private final float centerX;
	private final float centerY;
	private final float depthZ;
	private final float fromDegrees;
	private final float toDegrees;
	private final boolean reverse;
	private Camera camera;

	public Rotate3DAnimation(float centerX, float centerY, float depthZ, float fromDegrees,
			float toDegrees, boolean reverse) {
		this.centerX = centerX;
		this.centerY = centerY;
		this.depthZ = depthZ;
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.reverse = reverse;
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		camera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
		Matrix matrix = t.getMatrix();
		camera.save();
		camera.translate(0f, 0f, reverse ? depthZ * interpolatedTime : depthZ * (1f - interpolatedTime));
		camera.rotateY(degrees);
		camera.getMatrix(matrix);
		camera.restore();
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
}
