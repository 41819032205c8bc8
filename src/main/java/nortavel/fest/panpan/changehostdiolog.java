/*
 * A Dialog subclass that adds nothing beyond the base constructor.
 */
package nortavel.fest.panpan;

import android.app.Dialog;
import android.content.Context;

public class changehostdiolog extends Dialog
{
	
	public changehostdiolog(Context context)
	{
		super(context);
	}
}
