/*
 * A dialog with three buttons for choosing a device kind. pp_one calls main.addppaddvice("PP") and
 * pp_two calls it with "SPP". The exit button reaches neither branch. Every click, including exit,
 * closes the dialog through the dismiss at the end of onClick.
 */
package com.cn.vellenia;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import nortavel.fest.panpan.MainActivity;
import nortavel.fest.panpan.R;

public class Add_ppdevice extends Dialog implements View.OnClickListener {

	private Context context;
	private MainActivity main;
	private EditText ETname;
	private Button one, two, exit;

	public Add_ppdevice(Context context, MainActivity main) {
		super(context);
		this.context = context;
		this.main = main;

	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addppdialog);
		this.setTitle(context.getResources().getString(R.string.Addsocket));
		findView();

	}

	private void findView() {
		one = (Button) findViewById(R.id.pp_one);
		one.setOnClickListener(Add_ppdevice.this);
		two = (Button) findViewById(R.id.pp_two);
		two.setOnClickListener(Add_ppdevice.this);
		exit = (Button) findViewById(R.id.pp_exit);
		exit.setOnClickListener(Add_ppdevice.this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.pp_one) {
			main.addppaddvice("PP");
		} else if (v.getId() == R.id.pp_two) {
			main.addppaddvice("SPP");
		}
		// Runs after either add call and also for exit, so one tap always closes the dialog.
		dismiss();
	}

}
