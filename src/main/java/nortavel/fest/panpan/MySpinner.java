package nortavel.fest.panpan;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * A button that lets the user pick several items (the weekdays of a timer) from a list. The
 * button shows the choice, or its own text from the layout while nothing is chosen.
 */
public class MySpinner extends Button implements View.OnClickListener {
	/** The chosen items joined by ",", in list order; "" when none. ADD_TIMER reads it. */
	public static String clicktime = "";

	private final CharSequence prompt;
	private String[] items = new String[0];
	private boolean[] chosen = new boolean[0];
	private Context dialogContext;

	public MySpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		prompt = getText();
		dialogContext = context;
		setOnClickListener(this);
	}

	/** Sets the items to choose from and starts with none chosen. */
	public void initContent(String[] items, Context context) {
		this.items = items;
		this.chosen = new boolean[items.length];
		this.dialogContext = context;
		clicktime = "";
		setText(prompt);
	}

	@Override
	public void onClick(View v) {
		// The dialog works on a copy, so Cancel leaves the earlier choice as it was.
		final boolean[] choice = chosen.clone();
		new AlertDialog.Builder(dialogContext)
				.setTitle(prompt)
				.setMultiChoiceItems(items, choice, new DialogInterface.OnMultiChoiceClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which, boolean isChecked) {
						choice[which] = isChecked;
					}
				})
				.setPositiveButton(R.string.OK,
						new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						chosen = choice;
						showChoice();
					}
				})
				.setNegativeButton(R.string.Cancel, null)
				.show();
	}

	private void showChoice() {
		StringBuilder joined = new StringBuilder();
		for (int i = 0; i < items.length; i++) {
			if (chosen[i]) {
				if (joined.length() > 0) {
					joined.append(',');
				}
				joined.append(items[i]);
			}
		}
		clicktime = joined.toString();
		setText(clicktime.length() > 0 ? clicktime : prompt);
	}
}
