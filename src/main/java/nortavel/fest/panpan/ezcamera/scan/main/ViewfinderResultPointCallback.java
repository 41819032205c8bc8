/*
 * Links ZXing's decoder to the scan screen: each candidate point found while decoding is passed on
 * to the given ViewfinderViewEZ.
 */
package nortavel.fest.panpan.ezcamera.scan.main;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

final class ViewfinderResultPointCallback implements ResultPointCallback {

	private final ViewfinderViewEZ viewfinderView;

	ViewfinderResultPointCallback(ViewfinderViewEZ viewfinderView) {
		this.viewfinderView = viewfinderView;
	}

	@Override
	public void foundPossibleResultPoint(ResultPoint point) {
		viewfinderView.addPossibleResultPoint(point);
	}

}
