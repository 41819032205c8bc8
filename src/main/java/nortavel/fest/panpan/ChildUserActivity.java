/*
 * Lists, adds and deletes sub-accounts of the current host. They are stored as a ';'-separated
 * string under the CHILDUSER key in a SharedPreferences file for each host. onCreate copies the
 * main host, user and password into the working fields, loads the stored entries into listItem and
 * wires up the views. Adding and deleting both send a network GET, and the reply comes back in
 * RcvNetDataInterface. The fields childusername, childuserpasseord and longtapposition carry the
 * pending request's details across to that callback. On success the in-memory list, the adapter
 * and the stored string are updated together, and the user is offered a fresh login.
 */
package nortavel.fest.panpan;

import static nortavel.fest.panpan.SystemValue.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.android.panel.DensityUtil;
import org.json.JSONException;
import org.json.JSONObject;

public class ChildUserActivity extends Activity implements RcvNetData.RcvNetDataclass {
	/**
	 * The preference file name includes HOST_ID_main, so each host keeps its own list of
	 * sub-accounts.
	 */
	private String SharedPreferenceskey = CHILDUSER + HOST_ID_main;
	private SharedPreferences share;
	private ListView childlist;
	/**
	 * Each element is one stored entry of the form name,password,extra, with the name already
	 * converted by strtounicode. The adapter and the saved string follow this list's order.
	 */
	private List<String> listItem; // 存放文字
	private Button childadd;
	private ImageView imageview;
	private RcvNetData http;
	/**
	 * These are set just before a request is sent and read back when its reply arrives. A second
	 * request sent before that reply overwrites them.
	 */
	private String childusername = "", childuserpasseord = "";
	private ProgressDialog pd;
	/**
	 * Index into listItem of the entry chosen for deletion. The reply handler removes the entry at
	 * this index.
	 */
	private int longtapposition = 0;
	private MyBaseAdapter baseadapter;
	private TextView usertext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.childuseractivity);
		// Copies the main account into the working globals. The host password check in addchild
		// and the name shown in findview read them.
		HOST_ID = HOST_ID_main;
		user = user_main;
		password = password_main;
		http = new RcvNetData();
		// Registers this activity so that RcvNetDataInterface receives the replies to every GET
		// sent through http.
		http.Interface(this);
		share = getSharedPreferences(SharedPreferenceskey, Activity.MODE_PRIVATE);
		listItem = new ArrayList<String>();
		// getuserdata runs before findview, so listItem is already filled when the adapter is
		// attached.
		getuserdata();
		findview();
	}

	private void getuserdata() {
		// A missing or empty value leaves the list empty. Otherwise a value such as a,b,c;d,e,f
		// yields the two entries a,b,c and d,e,f.
		String data = share.getString(CHILDUSER, "");
		if (!data.equals("")) {
			String[] buf = data.split(";");
			for (String s : buf) {
				listItem.add(s);
			}
		}
	}

	private void findview() {
		imageview = (ImageView) findViewById(R.id.childuserlog);
		childlist = (ListView) findViewById(R.id.childuserlist);
		childadd = (Button) findViewById(R.id.childuseradd);
		childadd.setText(getResources().getString(R.string.Addsubaccount));
		childadd.setOnClickListener(new OnClickListener());
		imageview.setOnClickListener(new OnClickListener());
		usertext = (TextView) findViewById(R.id.mainuser);
		usertext.setText(getResources().getString(R.string.user_name));
		usertext.setText(unicodetostr(user));
		baseadapter = new MyBaseAdapter();
		childlist.setAdapter(baseadapter);
		childlist.setOnItemClickListener(new OnItemClickListener());
		childlist.setOnItemLongClickListener(new OnItemLongClickListener());
		pd = new ProgressDialog(this);
		pd.setMessage(getResources().getString(R.string.PleaseWait));
	}

	/**
	 * Handles the replies to both add and delete requests, telling them apart by the first
	 * comma-separated field of data.
	 */
	@Override
	public void RcvNetDataInterface(String buf) {
		if (pd != null)
			pd.dismiss();
		// A reply that does not start with '{' is shown to the user as it is.
		if (buf.indexOf("{") == 0) {
			String code, msg, data;
			try {
				JSONObject object = new JSONObject(buf);
				code = object.getString("code");
				msg = object.getString("msg");
				data = object.getString("data");
			} catch (JSONException e) {
				code = "";
				msg = getResources().getString(R.string.Anunknownerror);
				data = "";
			}
			if (code.equals("0")) {
				if (data != null) {
					// For example, data LOGIN,abc,OK splits into LOGIN, abc and OK, and the entry
					// saved is childusername,childuserpasseord,abc.
					String[] databuf = data.split("\\,");
					if (databuf[0].equals("LOGIN")) {
						// An add reply without a third field equal to OK is dropped with no
						// message.
						if (databuf.length > 2 && databuf[2].equals("OK")) {
							savechildusertolocal(childusername + "," + childuserpasseord + "," + databuf[1]);
							Toast.makeText(this, getResources().getString(R.string.Theoperationsuccessful), Toast.LENGTH_SHORT).show();
							reloginalert();
						}
					} else {
						// Any successful reply not tagged LOGIN is taken as the answer to the
						// delete sent from the long-press dialog. longtapposition must therefore
						// still point at that entry.
						listItem.remove(longtapposition);
						baseadapter.notifyDataSetChanged();
						// Rebuilds the stored string from the remaining entries joined by ';'. An
						// empty list stores an empty string.
						String newdata = "";
						for (int i = 0; i < listItem.size(); i++) {
							if (i == 0)
								newdata = listItem.get(i);
							else
								newdata += ";" + listItem.get(i);
						}
						SharedPreferences.Editor edit = share.edit();
						edit.putString(CHILDUSER, newdata);
						edit.commit();

						reloginalert();
					}
				}
			} else
				Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
		} else
			Toast.makeText(this, buf, Toast.LENGTH_LONG).show();
	}

	/**
	 * On OK it finishes every activity held in ActivityStack, clears the stack, starts
	 * StartActivity and finishes this activity. Cancel just closes the dialog.
	 */
	private void reloginalert() {
		new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.Reminder)).setMessage(getResources().getString(R.string.Doyouwanttologinagain))
				.setPositiveButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent();
						intent.setClass(ChildUserActivity.this, StartActivity.class);
						int activitysize = ActivityStack.size();
						for (int i = 0; i < activitysize; i++) {
							ActivityStack.get(i).finish();
						}
						ActivityStack.clear();
						startActivity(intent);
						finish();
					}
				}).setNegativeButton(getResources().getString(R.string.Cancel), null).create().show();
	}

	private class OnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.childuserlog:
				finish();
				break;
			case R.id.childuseradd:
				// Adding is gated by allowconfig; without it only a reminder dialog is shown.
				if (!allowconfig) {
					new AlertDialog.Builder(ChildUserActivity.this).setTitle(getResources().getString(R.string.Reminder))
							.setMessage(getResources().getString(R.string.PleaseOpenConfigurationMode)).setNegativeButton(getResources().getString(R.string.Cancel), null)
							.setPositiveButton(getResources().getString(R.string.OK), null).create().show();
				} else {
					addchild();
				}
				break;
			}
		}
	}

	/**
	 * Reuses the change-host-user dialog layout. Its three fields here hold the new name, the new
	 * password and the host password, and only the middle one is masked.
	 */
	private void addchild() {
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.changehostuserdialog);
		dialog.setTitle(getResources().getString(R.string.Addsubaccount));
		dialog.show();
		final EditText et_oldname = (EditText) dialog.findViewById(R.id.oldname);
		final EditText et_newname = (EditText) dialog.findViewById(R.id.newname);
		final EditText et_passowrd = (EditText) dialog.findViewById(R.id.changenamepassword);
		et_oldname.setHint(getResources().getString(R.string.Pleaseenterachildaccountname));
		et_newname.setHint(getResources().getString(R.string.Pleaseenterachildaccountpassword));
		et_passowrd.setHint(getResources().getString(R.string.PleaseentertheHostPassword));
		et_newname.setTransformationMethod(PasswordTransformationMethod.getInstance());
		final Button bt_sure = (Button) dialog.findViewById(R.id.changehostuser_sure);
		final Button bt_cancel = (Button) dialog.findViewById(R.id.changehostuser_cancel);
		bt_sure.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				String Soldname = et_oldname.getText().toString();
				String Set_newname = et_newname.getText().toString();

				String Set_passowrd = et_passowrd.getText().toString();
				if (Soldname.equals("") || Set_newname.equals("") || Set_passowrd.equals("")) {
					Toast.makeText(ChildUserActivity.this, getResources().getString(R.string.Pleasecompleteinformation), Toast.LENGTH_SHORT).show();
					return;
				}
				// The password may not contain ',' or ';' because those characters separate fields
				// and entries in the stored string.
				if (Set_newname.contains(",") || Set_newname.contains(";")) {
					Toast.makeText(ChildUserActivity.this, getResources().getString(R.string.Pleaseenterachildaccountpassword), Toast.LENGTH_SHORT).show();
					return;
				}
				// The raw entered name is compared with the displayed main user name, before any
				// conversion.
				if (Soldname.equals(usertext.getText().toString())) {
					Toast.makeText(ChildUserActivity.this, getResources().getString(R.string.Childaccountwiththemainaccountconflict), Toast.LENGTH_SHORT).show();
					return;
				}
				// Duplicate check: the converted name is compared with the first field of each
				// stored entry. An empty stored string splits into a single empty entry, which
				// never matches a non-empty name.
				String[] databuf = share.getString(CHILDUSER, "").split(";");
				for (String pdata : databuf) {
					String name = strtounicode(Soldname);
					if (name.equals(pdata.split("\\,")[0])) {
						Toast.makeText(ChildUserActivity.this, getResources().getString(R.string.Childaccountalreadyexists), Toast.LENGTH_SHORT).show();
						return;
					}
				}
				// The host password must match the working password copied in onCreate. Only then
				// is the LOGIN request sent and the dialog closed, with the progress dialog shown
				// until the reply arrives.
				if (Set_passowrd.equals(password)) {
					pd.show();
					childuserpasseord = Set_newname;
					childusername = strtounicode(Soldname);
					http.GET(Encode(channelId, ""
							, data("LOGIN", "HOST_APP", childusername, childuserpasseord)
							, GetType, NORMOLTIMEOUT, ChildUserActivity.this));
					dialog.dismiss();
				} else
					Toast.makeText(ChildUserActivity.this, getResources().getString(R.string.WrongofPassword), Toast.LENGTH_SHORT).show();
			}
		});
		bt_cancel.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	private class OnItemClickListener implements android.widget.AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			view.setBackgroundColor(getResources().getColor(R.color.grey));
		}
	}

	private class OnItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
			new AlertDialog.Builder(ChildUserActivity.this).setTitle(getResources().getString(R.string.Reminder))
					.setMessage(getResources().getString(R.string.Doyouwanttodeletetheuser)).setNegativeButton(getResources().getString(R.string.Cancel), null)
					.setPositiveButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Deletion is gated by allowconfig in the same way as adding.
							if (!allowconfig) {
								new AlertDialog.Builder(ChildUserActivity.this).setTitle(getResources().getString(R.string.Reminder))
										.setMessage(getResources().getString(R.string.PleaseOpenConfigurationMode)).setNegativeButton(getResources().getString(R.string.Cancel), null)
										.setPositiveButton(getResources().getString(R.string.OK), null).create().show();
							} else {
								longtapposition = position;
								// Takes the name, already in converted form, and the password from
								// the stored entry, and sends them in a LOGINOUT request. The
								// entry itself is removed only when the reply arrives.
								String[] childbuf = listItem.get(position).split("\\,");
								childusername = childbuf[0];
								childuserpasseord = childbuf[1];
								http.GET(Encode(channelId, ""
										, data("LOGINOUT", "HOST_APP", childusername, childuserpasseord)
										, GetType, NORMOLTIMEOUT, ChildUserActivity.this));
							}
						}
					}).create().show();
			return true;
		}
	}

	/**
	 * Builds one row per entry in listItem, inflating a fresh view each time and showing the first
	 * field converted back with unicodetostr.
	 */
	private class MyBaseAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return listItem.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = LayoutInflater.from(ChildUserActivity.this).inflate(R.layout.listadapter, null);
			TextView text = (TextView) view.findViewById(R.id.list_tv);
			String[] buf = listItem.get(position).split(",");
			text.setText(unicodetostr(buf[0]));
			// Converts 15 dp to pixels and sets that as a pixel size, which keeps the text at 15
			// dp on every screen density.
			text.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dip2px(ChildUserActivity.this, 15));
			return view;
		}

	}

	/**
	 * Appends the entry to the stored string, adding ';' only when something is already stored. It
	 * then adds the entry to listItem, so the on-screen list matches the stored order.
	 */
	private void savechildusertolocal(String userdata) {
		SharedPreferences.Editor editor = share.edit();
		String data = share.getString(CHILDUSER, "");
		if (data.equals(""))
			editor.putString(CHILDUSER, userdata);
		else if (!data.equals(""))
			editor.putString(CHILDUSER, data + ";" + userdata);
		editor.commit();

		listItem.add(userdata);
		baseadapter.notifyDataSetChanged();
	}
}
