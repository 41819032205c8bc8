/*
 * Shows the smartlightindex layout as a dialog and turns a press on one of its four buttons into a
 * call on the MainActivity passed in. The dialog closes after every press, whether or not a lamp
 * was added.
 */
package com.cn.vellenia;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import nortavel.fest.panpan.MainActivity;
import nortavel.fest.panpan.R;

/**
 * Bidirectional lamp picker: SPL1, SPL2 and SPL3 register a lamp of one, two or three ways
 * (main.addsmartlight), exit only closes.
 */
public class Add_smartdevice extends Dialog implements View.OnClickListener {

	private Context context;
	private MainActivity main;
	private Button one, two, three, exit;

	public Add_smartdevice(Context context, MainActivity main) {
		super(context);
		this.context = context;
		this.main = main;
	}

	/**
	 * Android calls this once, when the dialog is first shown, so the layout and the listeners are
	 * set up before any click can arrive.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smartlightindex);
		this.setTitle(context.getResources().getString(R.string.Registeredbidirectionallamp));
		// This must come after setContentView, since findViewById only looks in the content
		// already set, and the buttons would otherwise be null.
		findView();
	}

	private void findView() {
		one = (Button) findViewById(R.id.SPL1);
		one.setOnClickListener(this);
		two = (Button) findViewById(R.id.SPL2);
		two.setOnClickListener(this);
		three = (Button) findViewById(R.id.SPL3);
		three.setOnClickListener(this);
		exit = (Button) findViewById(R.id.exit);
		exit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.SPL1) {
			main.addsmartlight(1);
		} else if (v.getId() == R.id.SPL2) {
			main.addsmartlight(2);
		} else if (v.getId() == R.id.SPL3) {
			main.addsmartlight(3);
		}
		// This runs for every button, exit included, so each press closes the dialog exactly once.
		dismiss();
	}

}
