package com.milenor.nortavel.addscreen;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView that keeps the row of the open group at the top while its children
 * scroll under it. The pinned row is the adapter's own group view; the next group's row pushes it
 * up, and a tap on it closes the group.
 */
public class PinnedHeaderExpandableListView extends ExpandableListView {
	private View header;
	private int headerGroup = -1;
	private int headerTop;
	private boolean headerTouched;

	public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (updateHeader()) {
			canvas.save();
			canvas.translate(getPaddingLeft(), headerTop);
			canvas.clipRect(0, 0, header.getWidth(), header.getHeight());
			header.draw(canvas);
			canvas.restore();
		}
	}

	/** Finds the group to pin and lays out its row; false when nothing is to be pinned. */
	private boolean updateHeader() {
		headerGroup = -1;
		ExpandableListAdapter adapter = getExpandableListAdapter();
		if (adapter == null || getChildCount() == 0) {
			return false;
		}
		int first = getFirstVisiblePosition();
		long packed = getExpandableListPosition(first);
		int group = getPackedPositionGroup(packed);
		if (group < 0 || !isGroupExpanded(group)) {
			return false;
		}
		// The group's own row is still whole on screen.
		if (getPackedPositionType(packed) == PACKED_POSITION_TYPE_GROUP && getChildAt(0).getTop() >= 0) {
			return false;
		}
		header = adapter.getGroupView(group, true, header, this);
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		header.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int height = header.getMeasuredHeight();
		header.layout(0, 0, width, height);

		headerTop = getPaddingTop();
		if (group + 1 < adapter.getGroupCount()) {
			int next = getFlatListPosition(getPackedPositionForGroup(group + 1)) - first;
			if (next >= 0 && next < getChildCount()) {
				headerTop = Math.min(headerTop, getChildAt(next).getTop() - height);
			}
		}
		headerGroup = group;
		return true;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean onHeader = headerGroup >= 0 && ev.getY() >= headerTop
				&& ev.getY() < headerTop + header.getHeight();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			headerTouched = onHeader;
			break;
		case MotionEvent.ACTION_UP:
			if (headerTouched) {
				headerTouched = false;
				if (onHeader) {
					int group = headerGroup;
					collapseGroup(group);
					setSelectedGroup(group);
				}
				return true;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			headerTouched = false;
			break;
		}
		// The rows under the pinned one don't get its touches.
		return headerTouched || super.dispatchTouchEvent(ev);
	}
}
