/*
 * A dialog listing the transponder records for one room. They are taken from
 * SystemValue.DATA.M_IRDA under the key "ROOM:"+ROOMID+HOST_ID and filtered into a_IRDA. For YIR
 * or V20 hosts, findView first makes sure a built-in M_SIRDA record is present. It then posts a
 * runnable that builds the ListView 100 ms later. A tap either opens Add_315device, chosen by
 * TYPE, or calls main.readtem_h for M_SIRDA records. With configuration mode on, a long press can
 * clear a record through main.clear_irda. It can also delete it through del_irda, which rewrites
 * IQR.txt, the room entry and M_IRDA_all, then shows SystemValue.pd. Row labels come from field 5,
 * or else from the names stored in IQR.txt.
 */
package com.cn.vellenia;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import nortavel.fest.panpan.MainActivity;
import nortavel.fest.panpan.R;
import nortavel.fest.panpan.RcvNetData;
import nortavel.fest.panpan.SystemValue;
import nortavel.fest.panpan.file.FileUtil;

import java.util.ArrayList;
import java.util.List;

import vstc2.nativecaller.MyLog;

public class Chose_IRDA extends Dialog implements View.OnClickListener {

	private LinearLayout IRDAS;
	private ListView IRDAlist;
	private Button exit, sure;
	private String ROOMID, TYPE;

	/**
	 * Holds every record of the room entry, not only transponders. del_irda rebuilds the stored
	 * entry from it, so it must stay in step with a_IRDA.
	 */
	private String[] IRDAbuf;
	private FileUtil file;
	private RcvNetData http;
	private String id;
	/**
	 * Holds the filtered records, in the same order as the list rows, so an adapter position
	 * indexes it directly.
	 */
	private List<String> a_IRDA = new ArrayList<String>();
	private Context context;
	private MainActivity main;
	private Handler handler;
	private Runnable runnable;

	public Chose_IRDA(Context context, MainActivity main, String ROOMID,
			String TYPE) {
		super(context);
		this.context = context;
		this.main = main;
		this.ROOMID = ROOMID;
		this.TYPE = TYPE;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choseirda);
		// Sets the shared progress dialog's text now, because del_irda shows it later.
		SystemValue.pd.setMessage(context.getResources().getString(R.string.Processing));
		this.setTitle(context.getResources().getString(
				R.string.Pleaseselectthetransponder));
		// Row names are looked up in this per-host file.
		if (SystemValue.HOST_ID != null)
			file = new FileUtil("nortavel", SystemValue.HOST_ID + "IQR.txt");
		else
			file = new FileUtil("nortavel", "IQR.txt");
		handler = new Handler();
		// The list is built in this runnable so that IRDAS.getWidth() is read after layout. During
		// onCreate the view has not been laid out yet and reports 0.
		runnable = new Runnable() {
			public void run() {
				IRDAlist = new ListView(context);
				IRDAlist.setAdapter(new IRDAlist());
				IRDAlist.setOnItemLongClickListener(new OnItemLongClickListener());
				IRDAlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						String[] IRDA = a_IRDA.get(arg2).split("\\,");
						// TYPE decides the action, and field 2 of the tapped record is passed on
						// as the id. "media" also sends the "tv," prefix, with a different prompt.
						if (TYPE.equals("kt")) {
							Add_315device adddev = new Add_315device(
									context,
									main,
									context.getResources()
											.getString(
													R.string.Pleaseenterthenameoftheairconditioner),
									"kt," + IRDA[2], "MainActivity");
							adddev.setCanceledOnTouchOutside(false);
							adddev.show();
						} else if (TYPE.equals("tv")) {
							Add_315device adddev = new Add_315device(
									context,
									main,
									context.getResources().getString(
											R.string.PleaseenterthenameoftheTV),
									"tv," + IRDA[2], "MainActivity");
							adddev.setCanceledOnTouchOutside(false);
							adddev.show();
						} else if (TYPE.equals("media")) {
							Add_315device adddev = new Add_315device(
									context,
									main,
									context.getResources()
											.getString(
													R.string.PleaseenterthenameofMultimedia),
									"tv," + IRDA[2], "MainActivity");
							adddev.setCanceledOnTouchOutside(false);
							adddev.show();
						} else if (!a_IRDA.get(arg2).equals("")) {

							String _sirdid = a_IRDA.get(arg2);
							if (_sirdid.split(",")[0].equals("M_SIRDA")) {
								main.readtem_h(_sirdid.split(",")[2]);
							}

						}

						dismiss();
					}
				});

				// The row height is size × screenHeight / 18, using integer math. For example, 3
				// records with screenHeight 1800 give 5400/18 = 300 px.
				IRDAS.addView(IRDAlist, IRDAS.getWidth(),
						(a_IRDA.size()) * MainActivity.screenHeight / (9 * 2));
			}
		};

		findView();
	}

	private void findView() {
		exit = (Button) findViewById(R.id.irdaexit);
		exit.setOnClickListener(Chose_IRDA.this);
		IRDAS = (LinearLayout) findViewById(R.id.IRDAS);
		// Make sure the built-in transponder entry exists for this room
		if (SystemValue.YJ_type.startsWith("YIR")
				|| SystemValue.YJ_type.contains("V20")) {
			// There are three cases. A missing entry or an empty entry is set to the built-in
			// record alone. A non-empty entry without it gets the record appended after a ';'.
			// With a null HOST_ID, the key ends in "null" through string concatenation.
			if (SystemValue.DATA.M_IRDA.get("ROOM:" + ROOMID
					+ SystemValue.HOST_ID) != null) {
				if (!SystemValue.DATA.M_IRDA.get("ROOM:" + ROOMID
						+ SystemValue.HOST_ID).equals("")) {
					if (!SystemValue.DATA.M_IRDA.get("ROOM:" + ROOMID
							+ SystemValue.HOST_ID).contains(
							"M_SIRDA,1000000,1,1," + ROOMID
									+ ",4E3B673A8F6C53D15668")) {
						SystemValue.DATA.M_IRDA
								.put("ROOM:" + ROOMID + SystemValue.HOST_ID,
										SystemValue.DATA.M_IRDA.get("ROOM:"
												+ ROOMID + SystemValue.HOST_ID)
												+ ";M_SIRDA,1000000,1,1,"
												+ ROOMID
												+ ",4E3B673A8F6C53D15668");
					}
				} else
					SystemValue.DATA.M_IRDA.put("ROOM:" + ROOMID
							+ SystemValue.HOST_ID, "M_SIRDA,1000000,1,1,"
							+ ROOMID + ",4E3B673A8F6C53D15668");
			} else
				SystemValue.DATA.M_IRDA.put("ROOM:" + ROOMID
						+ SystemValue.HOST_ID, "M_SIRDA,1000000,1,1," + ROOMID
						+ ",4E3B673A8F6C53D15668");
		}
		// For YIR or V20 hosts the entry is never null at this point. For other hosts it can be
		// null, and then no list is built and nothing is posted.
		if (SystemValue.DATA.M_IRDA.get("ROOM:" + ROOMID + SystemValue.HOST_ID) != null) {
			MyLog.d("ROOMID", ROOMID + "");
			if (SystemValue.DATA.M_IRDA.get("ROOM:" + ROOMID + SystemValue.HOST_ID) != null) {
				MyLog.d("SystemValue.DATA.M_IRDA", SystemValue.DATA.M_IRDA
						.get("ROOM:" + ROOMID + SystemValue.HOST_ID));
				IRDAbuf = SystemValue.DATA.M_IRDA.get(
						"ROOM:" + ROOMID + SystemValue.HOST_ID).split("\\;");
				// Empty records and other prefixes are skipped. For example, "M_IRDA,5,7;;TV,2,3"
				// gives a_IRDA = ["M_IRDA,5,7"], while IRDAbuf keeps all three pieces.
				for (int i = 0; i < IRDAbuf.length; i++) {
					if (!IRDAbuf[i].equals("")) {
						if ((IRDAbuf[i].startsWith("M_IRDA") || IRDAbuf[i]
								.startsWith("M_SIRDA"))) {
							a_IRDA.add(IRDAbuf[i]);
						}
					}
				}
			}
			// The list is posted only when the room has an entry.
			handler.postDelayed(runnable, 100);
		}

	}

	private class OnItemLongClickListener implements
			AdapterView.OnItemLongClickListener {

		@Override
		public boolean onItemLongClick(AdapterView<?> arg0, View v,
				final int position, long id) {
			// Editing needs SystemValue.allowconfig; without it only a reminder is shown and the
			// long press is reported as handled.
			if (SystemValue.allowconfig == false) {

				new AlertDialog.Builder(context)
						.setTitle(
								context.getResources().getString(R.string.Reminder))
						.setMessage(
								context.getResources().getString(
										R.string.PleaseOpenConfigurationMode))
						.setNegativeButton(
								context.getResources().getString(R.string.Cancel),
								null)
						.setPositiveButton(
								context.getResources().getString(R.string.OK),
								null).create().show();
				return true;
			} else {
				new AlertDialog.Builder(context)

						.setTitle(
								context.getResources()
										.getString(R.string.Reminder))
						.setMessage(
								context.getResources()
										.getString(
												R.string.Pleaseselecttheactionyouwanttoperform))
						.setNegativeButton(
								context.getResources().getString(
										R.string.Emptythetransponder),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface arg0,
											int arg1) {

										// Passes field 0 (the record kind) and field 2 (the id) of
										// the long-pressed row.
										main.clear_irda(
												a_IRDA.get(position).split(
														"\\,")[0], a_IRDA.get(
														position).split("\\,")[2]);
										
										MyLog.e("转发器名称************",a_IRDA.get(
												position).split("\\,")[2]);

										dismiss();
									}
								})
						.setPositiveButton(
								context.getResources().getString(
										R.string.Deletethetransponder),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// The confirmation is its own AlertDialog, so dismissing
										// this list right after does not close it.
										del_irda(position);
										dismiss();
									}
								}).create().show();

			}
			return true;
		}
	}

	private void del_irda(final int position) {
		new AlertDialog.Builder(context)

				.setTitle(context.getResources().getString(R.string.Reminder))
				.setMessage(
						context.getResources()
								.getString(
										R.string.Doyouwanttodeletethetransponder))
				.setNegativeButton(
						context.getResources().getString(R.string.Cancel), null)
				.setPositiveButton(
						context.getResources().getString(R.string.OK),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// position comes from the long-press and indexes a_IRDA.
								String choise_Item = a_IRDA.get(position);
								MyLog.d("choise_Item*******", choise_Item);
								String _id = choise_Item.split("\\,")[2];
								// 1000000 (field 1) is the built-in record added in findView.
								if (choise_Item.split("\\,")[1].equals("1000000")) {
									Toast.makeText(
											context,
											context.getResources().getString(
													R.string.Cannotdeletethetransponder),
											2000).show();
								} else {
									String[] _buf;
									String _data = "";
									String _newfiledata = "";
									String _newmapdata = "";
									String _r;
									// IQR.txt records are "name,id": every record but the deleted
									// id's is written back.
									_data = file.readGeneralFile();
									// An empty file is left untouched. Otherwise the file is
									// rewritten even when every record was removed, in which case
									// an empty string is written. For example, "Lamp,7;Fan,9;"
									// with _id "7" becomes "Fan,9;".
									if (!_data.equals("")) {
										_buf = _data.split(";");
										String[] _buf2;
										for (int i = 0; i < _buf.length; i++) {
											_buf2 = _buf[i].split("\\,");
											if (!_buf2[1].equals(_id)) {
												_r = _buf[i] + ";";
												_newfiledata += _r;
											}
										}
										file.writeGeneralFile(_newfiledata,
												false);
									}
									MyLog.d(
											"SystemValue.DATA.M_IRDA.get(\"ROOM:\" + ROOMID)_old",
											"="
													+ SystemValue.DATA.M_IRDA
															.get("ROOM:"
																	+ ROOMID
																	+ SystemValue.HOST_ID));
									// IRDAbuf is the full split made in findView, including
									// non-transponder records, and every non-empty record needs a field 2.
									// Matches go to main.DelDevice(field 0, field 1) and the rest
									// are rejoined. For example, "M_IRDA,5,7;X,1,2" with _id "7"
									// leaves "X,1,2".
									for (int i = 0; i < IRDAbuf.length; i++) {
										if (!IRDAbuf[i].equals("")
												&& IRDAbuf[i].split("\\,")[2]
												.equals(_id)) {
											MyLog.d("******196*****",
													IRDAbuf[i].split("\\,")[0]
															+ " "
															+ IRDAbuf[i]
																	.split("\\,")[1]);
											main.DelDevice(IRDAbuf[i].split("\\,")[0],
													IRDAbuf[i].split("\\,")[1]);
											Toast.makeText(
													context,
													context.getResources()
															.getString(
																	R.string.Processing),
													2000).show();
											// The matching slot in IRDAbuf is blanked as well, so
											// it is not rejoined.
											IRDAbuf[i] = "";
										} else {
											_r = IRDAbuf[i] + ";";
											_newmapdata += _r;
										}
									}
									// Drops the trailing ';' added by the loop.
									if (!_newmapdata.equals("")) {
										_newmapdata = _newmapdata.substring(0,
												_newmapdata.length() - 1);
									}
									// This can store an empty string. For YIR or V20 hosts, the
									// next findView then restores the built-in record through its
									// empty-entry branch.
									SystemValue.DATA.M_IRDA.put("ROOM:"
											+ ROOMID + SystemValue.HOST_ID,
											_newmapdata);
									MyLog.d(
											"SystemValue.DATA.M_IRDA.get(\"ROOM:\" + ROOMID)_new",
											SystemValue.DATA.M_IRDA.get("ROOM:"
													+ ROOMID
													+ SystemValue.HOST_ID));

									// The same field-2 match is applied to the record list in
									// M_IRDA_all under "a_irda". Here there is no empty-record
									// check, so every record needs a field 2.
									String m_irdaall = SystemValue.DATA.M_IRDA_all
											.get("a_irda");
									MyLog.d(
											"SystemValue.DATA.M_IRDA_all.get(\"a_irda\")_old",
											"="
													+ SystemValue.DATA.M_IRDA_all
															.get("a_irda"));
									if (m_irdaall != null
											&& !m_irdaall.equals("")) {
										String[] _allbuf = m_irdaall
												.split(";");
										String newirda = "";
										for (int i = 0; i < _allbuf.length; i++) {
											if (!_allbuf[i].split("\\,")[2]
													.equals(_id)) {
												newirda += _allbuf[i] + ";";
											}
										}
										if (!newirda.equals("")) {
											newirda = newirda.substring(0,
													newirda.length() - 1);
										}
										SystemValue.DATA.M_IRDA_all.put(
												"a_irda", newirda);
										MyLog.d(
												"SystemValue.DATA.M_IRDA_all.get(\"a_irda\")_new",
												SystemValue.DATA.M_IRDA_all
														.get("a_irda"));
										// dismiss and pd.show happen only inside this branch. When
										// "a_irda" is null or empty, the list stays open and no
										// progress dialog appears.
										dismiss();
										SystemValue.pd.show();
									}
								}
							}
						}).create().show();
	}

	/**
	 * Only the exit button is registered with this listener.
	 */
	@Override
	public void onClick(View arg0) {
		dismiss();
	}

	private class IRDAlist extends BaseAdapter {

		/**
		 * getItem and getItemId return fixed values. The click handlers work from the position
		 * instead.
		 */
		@Override
		public int getCount() {
			return a_IRDA.size();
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
		public View getView(int id, View arg1, ViewGroup arg2) {
			String _data = "";
			String[] _buf;
			String[] _buf2;
			// IQR.txt is read again for every row, and no view is reused.
			_data = file.readGeneralFile();
			TextView tv = new TextView(context);
			String[] IRDA = a_IRDA.get(id).split("\\,");
			MyLog.d("a_IRDA.get(id)", a_IRDA.get(id));
			tv.setTextSize(10);
			// This overrides the previous call. Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size
			// is in pixels, for example 1800/30 = 60 px.
			tv.setTextSize(0, MainActivity.screenHeight / 30);
			tv.setTextColor(Color.WHITE);
			// Field 2 (the id) is the fallback label.
			tv.setText(IRDA[2]);
			// A six-field record carries its own name in field 5. Otherwise the IQR.txt record
			// whose field 1 equals this id supplies the name, and if several match, the last one
			// wins.
			if (IRDA.length == 6) {
				MyLog.d("SystemValue.unicodetostr(IRDA[5])",
						SystemValue.unicodetostr(IRDA[5]));
				tv.setText(SystemValue.unicodetostr(IRDA[5]));
			} else {
				if (!_data.equals("")) {
					_buf = _data.split(";");
					for (int i = 0; i < _buf.length; i++) {
						if (!_buf[i].equals("")) {
							_buf2 = _buf[i].split("\\,");
							if (_buf2[1].equals(IRDA[2])) {
								tv.setText(_buf2[0]);
							}
						}
					}
				}
			}

			return tv;
		}

	}

}
