/*
 * Builds a dialog that shows a title and a Wi-Fi name, holds a password field and has two buttons.
 * The Builder's setters store texts and listeners. create inflates the layout, fills it, keeps the
 * password field and wires each button through button. Callers read the password through
 * getWIFIpassword after create and decide in their own listeners whether to dismiss.
 */
package nortavel.fest.panpan.cammer.set.configtip;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import nortavel.fest.panpan.R;

/** The dialog that shows the Wi-Fi name and asks for its password. */
public class mycustomdialog extends Dialog
{

	public mycustomdialog(Context context)
	{
		super(context);
	}

	/** The buttons do not dismiss the dialog by themselves: their listeners do. */
	public static class Builder
	{
		private final Context context;
		private String title;
		private String wifiname;
		private String positiveText;
		private String negativeText;
		private DialogInterface.OnClickListener positiveListener;
		private DialogInterface.OnClickListener negativeListener;
		/**
		 * Replaced on each create, so it refers to the field of the last dialog built.
		 */
		private EditText password;

		public Builder(Context context)
		{
			this.context = context;
		}

		public Builder setWIFIname(String wifiname)
		{
			this.wifiname = wifiname;
			return this;
		}

		public Builder setTitle(String title)
		{
			this.title = title;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener)
		{
			positiveText = text;
			positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener)
		{
			negativeText = text;
			negativeListener = listener;
			return this;
		}

		/** The password field; it exists once create has run. */
		public EditText getWIFIpassword()
		{
			return password;
		}

		public Dialog create()
		{
			final mycustomdialog dialog = new mycustomdialog(context);
			// Requested before setContentView, which comes below.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			View layout = LayoutInflater.from(context).inflate(R.layout.mycustomdialogui, null);
			((TextView) layout.findViewById(R.id.title)).setText(title);
			((TextView) layout.findViewById(R.id.wifiname)).setText(wifiname);
			password = (EditText) layout.findViewById(R.id.wifipassword);
			// The listener receives the dialog and BUTTON_POSITIVE, the same arguments a standard
			// dialog's button passes.
			button(layout, R.id.positiveButton, positiveText, positiveListener, dialog, DialogInterface.BUTTON_POSITIVE);
			button(layout, R.id.negativeButton, negativeText, negativeListener, dialog, DialogInterface.BUTTON_NEGATIVE);
			dialog.setContentView(layout);
			return dialog;
		}

		private void button(View layout, int id, String text, final DialogInterface.OnClickListener listener,
				final Dialog dialog, final int which)
		{
			Button button = (Button) layout.findViewById(id);
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// A button with no listener does nothing when clicked and does not close the
					// dialog.
					if (listener != null)
					{
						listener.onClick(dialog, which);
					}
				}
			});
		}
	}
}
