/* Stand-in for the cloud camera SDK's title bar view (com.videogo.widget.TitleBar). */
package com.videogo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A row with an optional back button and a title. */
public class TitleBar extends LinearLayout {
	private final TextView title;

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		title = new TextView(context);
		title.setGravity(Gravity.CENTER);
		addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	public void setTitle(int resId) {
		title.setText(resId);
	}

	public void addBackButton(OnClickListener listener) {
		Button back = new Button(getContext());
		back.setText("<");
		back.setOnClickListener(listener);
		addView(back, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}
}
