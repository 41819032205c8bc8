package org.android.panel;

import android.content.Context;

public class DensityUtil {
	/** dp to pixels on this screen. */
	public static int dip2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
