/*
 * A dialog for adding an Add_Sxt entry. It fills four text fields from the values given to setid,
 * checks them when sure is pressed and hands the trimmed values to main.addsxt. The sxt_sao button
 * instead starts CaptureActivity for a result, passing along what has been typed so far. setid has
 * to be called before the dialog is first shown, because onCreate copies the stored strings into
 * the fields only once. Every click ends in dismiss, except a failed check, which returns early
 * and leaves the dialog open.
 */
package com.cn.vellenia;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zijunlin.Zxing.Demo.CaptureActivity;

import nortavel.fest.panpan.MainActivity;
import nortavel.fest.panpan.R;

public class Add_Sxt extends Dialog implements View.OnClickListener {

	private Context context;
	private MainActivity main;
	private EditText sxtname, username, uuid, word;
	private Button sure, exit,sxt_sao;
	/**
	 * Prefill values, empty by default. They are read only by settext, during onCreate.
	 */
	private String uid = "";
	private String getsxtname = "";
	private String getusername = "";
	private String getword  = "";
	public Add_Sxt(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * The sure path calls main.addsxt, and only this constructor sets main.
	 */
	public Add_Sxt(Context context, MainActivity main) {
		super(context);
		this.context = context;
		this.main = main;
	}

	public void setid(String id,String getsxtname, String getusername, String getword) {

		this.uid = id;
		this.getsxtname = getsxtname;
		this.getusername = getusername;
		this.getword = getword;

	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_sxt);
		this.setTitle(context.getResources().getString(R.string.Addcamera));
		findView();

	}

	private void findView() {
		sxtname = (EditText) findViewById(R.id.sxtname);
		username = (EditText) findViewById(R.id.username);
		uuid = (EditText) findViewById(R.id.uuid);
		word = (EditText) findViewById(R.id.word);
		exit = (Button) findViewById(R.id.exit);
		exit.setOnClickListener(Add_Sxt.this);
		sure = (Button) findViewById(R.id.sure);
		sure.setOnClickListener(Add_Sxt.this);
		sxt_sao = (Button) findViewById(R.id.sxt_sao);
		sxt_sao.setOnClickListener(Add_Sxt.this);
		settext();
	}

	private void settext() {
		uuid.setText(uid);
		sxtname.setText(getsxtname);
		// The username field is always set to "admin". The getusername value stored by setid is
		// never shown.
		username.setText("admin");
		word.setText(getword);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.sure) {
			if (sxtname.getText().toString().trim().length() == 0) {
				Toast.makeText(
						context,
						context.getResources().getString(
								R.string.Pleaseenterthenameofthecamera),
						Toast.LENGTH_SHORT).show();
				return;
			}
			// Each check trims the text, and a failure shows a toast and returns before dismiss.
			// For example, the username "admin" has 5 alphanumeric characters, so it just passes
			// {5,15}.
			String regex = "[0-9a-zA-Z]{5,15}";
			if (!username.getText().toString().trim().matches(regex)) {
				Toast.makeText(context,
						context.getResources().getString(R.string.Usernameinputerror),
						Toast.LENGTH_SHORT).show();
				return;
			}
			regex = "[0-9a-zA-Z]{10,15}";
			// Hyphens are removed only for this check. For example, "ABCD-123456" becomes
			// "ABCD123456" (10 characters) and passes, but addsxt still receives the value with
			// its hyphen.
			if (!uuid.getText().toString().trim().replace("-", "").matches(regex)) {
				Toast.makeText(
						context,
						context.getResources().getString(
								R.string.Uidformaterror),
						Toast.LENGTH_SHORT).show();
				return;
			}
			// The password must be 3 to 30 letters or digits, so spaces or punctuation inside it
			// fail.
			regex = "[0-9a-zA-Z]{3,30}";
			if (!word.getText().toString().trim().matches(regex)) {
				Toast.makeText(context,
						context.getResources().getString(R.string.WrongFormatofPassword),
						Toast.LENGTH_SHORT).show();
				return;
			}

			main.addsxt(sxtname.getText().toString().trim(), username.getText()
					.toString().trim(), uuid.getText().toString().trim(), word
					.getText().toString().trim());

		} else if(v.getId() == R.id.sxt_sao)
		{
			// The uuid is not passed along. The cast below requires the dialog's context to be a
			// MainActivity, and that activity gets the result under request code 2.
			Intent in = new Intent(context, CaptureActivity.class);
			in.putExtra("sxtname", sxtname.getText().toString());
			in.putExtra("username", username.getText().toString());
			in.putExtra("word", word.getText().toString());
			in.putExtra("flag", true);
			((MainActivity) context).startActivityForResult(in, 2);
		}
		// This is reached after a successful add, after the scan launch, and for exit.
		dismiss();
	}

}
