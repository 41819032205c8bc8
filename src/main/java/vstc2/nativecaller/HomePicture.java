/*
 * Maps any item number to one of eight drawable ids by cycling through a fixed table.
 */
package vstc2.nativecaller;

import nortavel.fest.panpan.R;

public class HomePicture {
	public static int[] picture=new int[]{R.drawable.homepicture1,R.drawable.homepicture2
		,R.drawable.homepicture3,R.drawable.homepicture4,R.drawable.ketingchanjing,R.drawable.pd_srceen
		,R.drawable.pw_screen,R.drawable.cammer_screen
		};
	public static int getpicture(int item) {
		// Wraps the number onto the table, e.g. item 10 picks picture[2].
		int i=item%8;
		MyLog.d("",String.valueOf(i));
		return picture[i];
		
	}

}
