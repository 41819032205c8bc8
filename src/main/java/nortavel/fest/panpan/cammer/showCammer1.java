package nortavel.fest.panpan.cammer;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * showCammer inside a cell of monitoringActivity's grid. The cell is the one at
 * monitoringActivityposition when the picture opens; monitoringActivity marks it closed in
 * monitoringActivityflag.
 */
public class showCammer1 extends showCammer {
	private final int position;

	public showCammer1(FrameLayout frame, Activity activity) {
		super(frame, activity);
		position = monitoringActivity.monitoringActivityposition;
		monitoringActivity.monitoringActivityflag[position] = false;
	}

	@Override
	protected boolean showing() {
		return super.showing() && !monitoringActivity.monitoringActivityflag[position];
	}
}
