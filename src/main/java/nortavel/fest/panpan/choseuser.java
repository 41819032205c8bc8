/*
 * A dialog that lists saved user accounts from the shared preferences "user" string and lets the
 * user pick one for mainlock or delete it. The string holds records separated by ";", each made of
 * comma-separated fields id, name and pass, where the name is stored as four hex digits per
 * character. Tapping a name highlights it and stores its position plus one in index, so 0 means
 * nothing is selected. Choose passes index to mainlock.SetUser, while Delete asks for
 * confirmation, removes the record from the string, sends a LOGINOUT GET request through
 * RcvNetData, resets the stored "index" to "0" and calls SetUser(1).
 */
package nortavel.fest.panpan;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class choseuser extends Dialog implements RcvNetData.RcvNetDataclass, android.view.View.OnClickListener {
	private Context context;
	private Button chose, exit, del;
	LinearLayout users;
	private TextView[] userView;
	/**
	 * Raw records from the last getusers call; their positions match userView and the ids given to
	 * those views.
	 */
	private String[] userbuf;
	private RcvNetData http;
	String id, name, pass;
	/**
	 * One-based position of the highlighted user; 0 means no row has been tapped yet.
	 */
	private int index;

	public choseuser(Context context, mainlock mainlock) {
		super(context);
		this.mainlock = mainlock;
		this.context = context;
	}

	mainlock mainlock;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choseuser);
		setTitle(context.getResources().getString(R.string.Pleaseselectausername));
		findView();
		// findView has already created and registered a RcvNetData; this replaces it with a new
		// one.
		http = new RcvNetData();
		http.Interface(this);
		index = 0;
	}

	private void findView() {
		users = (LinearLayout) findViewById(R.id.user);
		getusers();
		chose = (Button) findViewById(R.id.chose);
		chose.setOnClickListener(this);
		exit = (Button) findViewById(R.id.exit);
		exit.setOnClickListener(this);
		del = (Button) findViewById(R.id.del);
		del.setOnClickListener(this);
		http = new RcvNetData();
		http.Interface(this);
	}

	private void getusers() {
		users.removeAllViews();
		// Splitting an empty string still yields one element, so the check below is what prevents
		// a row being built when nothing is stored.
		userbuf = SystemValue.sp.getString("user", "").split("\\;");
		if (!SystemValue.sp.getString("user", "").equals("")) {
			userView = new TextView[userbuf.length];
			for (int i = 0; i < userbuf.length; i++) {
				userView[i] = new TextView(mainlock);
				// Expects at least two comma-separated fields per record; user[1] is the encoded
				// name.
				String[] user = userbuf[i].split("\\,");
				userView[i].setText(unicodetostr(user[1]));
				userView[i].setTextSize(30);
				userView[i].setTextColor(Color.WHITE);
				userView[i].setOnClickListener(this);
				// Ids are the record positions 0..n-1, which the fallback branch of onClick uses
				// to find the tapped row.
				userView[i].setId(i);
				users.addView(userView[i]);
			}
		}
	}

	/**
	 * Turns each group of four hex digits into one char, e.g. "00410042" becomes "AB"; a length
	 * not divisible by four makes substring throw.
	 */
	private String unicodetostr(String unicode) {
		String buf = "";
		for (int i = 0; i < unicode.length(); i += 4) {

			char c = (char) Integer.parseInt(unicode.substring(i, i + 4), 16);
			buf += c;
		}
		return buf;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.chose) {
			if (index == 0) {
				Toast.makeText(mainlock, context.getResources().getString(R.string.Pleaseselectauser), Toast.LENGTH_SHORT).show();
			} else {
				mainlock.SetUser(index);
				dismiss();
			}
		} else if (v.getId() == R.id.exit) {
			dismiss();
		} else if (v.getId() == R.id.del) {
			if (index == 0) {
				Toast.makeText(mainlock, context.getResources().getString(R.string.Pleaseselectauser), Toast.LENGTH_SHORT).show();
			} else {
				AlertDialog.Builder ab = new AlertDialog.Builder(mainlock);
				ab.setMessage(context.getResources().getString(R.string.Doyouwanttodeletethisusers));
				ab.setPositiveButton(context.getResources().getString(R.string.OK), new OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						String buf;
						buf = SystemValue.sp.getString("user", "");
						// The separator removed depends on position: the only record has none, the
						// last of several loses its leading ";", and any other loses its trailing
						// ";". For "a;b;c", deleting index 3 removes ";c" and index 2 removes
						// "b;".
						if (userbuf.length == index) {
							if (index == 1) {
								buf = buf.replace(userbuf[index - 1], "");
								id = userbuf[index - 1].split(",")[0];
								name = userbuf[index - 1].split(",")[1];
								pass = userbuf[index - 1].split(",")[2];
								// The logout request is built from the deleted record's id, name
								// and password; the reply reaches RcvNetDataInterface, which
								// ignores it.
								http.GET(SystemValue.Encode(SystemValue.channelId, id, SystemValue.data("LOGINOUT", "HOST_APP", name, pass), SystemValue.GetType, SystemValue.NORMOLTIMEOUT, context));
							} else {
								buf = buf.replace(";" + userbuf[index - 1], "");
								id = userbuf[index - 1].split(",")[0];
								name = userbuf[index - 1].split(",")[1];
								pass = userbuf[index - 1].split(",")[2];
								Log.d("aaaaaa", id + "\n" + name + "\n");
								http.GET(SystemValue.Encode(SystemValue.channelId, id, SystemValue.data("LOGINOUT", "HOST_APP", name, pass), SystemValue.GetType, SystemValue.NORMOLTIMEOUT, context));
							}

						} else {
							buf = buf.replace(userbuf[index - 1] + ";", "");
							id = userbuf[index - 1].split(",")[0];
							name = userbuf[index - 1].split(",")[1];
							pass = userbuf[index - 1].split(",")[2];
							Log.d("aaaaaa", id + "\n" + name + "\n");
							http.GET(SystemValue.Encode(SystemValue.channelId, id, SystemValue.data("LOGINOUT", "HOST_APP", name, pass), SystemValue.GetType, SystemValue.NORMOLTIMEOUT, context));
						}
						SharedPreferences.Editor editor = SystemValue.sp.edit();
						// After any deletion the stored selection goes back to "0" and mainlock is
						// switched to user 1.
						editor.putString("index", "0");
						editor.putString("user", buf);
						editor.commit();
						mainlock.SetUser(1);
						if (buf.length() != 0) {
							getusers();
							dismiss();
						} else {
							dismiss();
						}
					}
				});
				ab.setNegativeButton(context.getResources().getString(R.string.Cancel), new OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				final AlertDialog dialog = ab.create();
				dialog.show();
			}
		} else {
			// Any other click comes from a user row: every row is reset to white before the tapped
			// one turns green.
			for (int i = 0; i < userbuf.length; i++) {
				userView[i].setTextColor(Color.WHITE);
			}
			userView[v.getId()].setTextColor(Color.GREEN);
			index = v.getId() + 1;
		}
	}

	@Override
	public void RcvNetDataInterface(String buf) {
	}

	/**
	 * Decodes groups of four hex digits into chars, exactly as unicodetostr does.
	 */
	public static String string2Unicode(String unicode) {
		String str = "";
		String buf = "";
		for (int i = 0; i < unicode.length(); i += 4) {
			char c = (char) Integer.parseInt(unicode.substring(i, i + 4), 16);
			buf += c;
		}
		str = buf;
		return str;
	}
}
