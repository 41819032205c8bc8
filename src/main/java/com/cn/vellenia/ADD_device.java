/*
 * Shows a dialog with a grid of twelve device types. Tapping one closes the dialog and opens the
 * matching add-device dialog, chooser or activity. onCreate inflates the layout, fills hostitem
 * from string resources, binds views through findView, and attaches MyAdapter plus an item-click
 * listener. That listener's position switch must stay aligned with the icon and iconName arrays in
 * MyAdapter. Several branches read static state in SystemValue to decide whether a feature is
 * supported or an infrared transponder is needed first, and the camera branch writes roomID into
 * MainActivity.EZRoomid before starting the next activity.
 */
package com.cn.vellenia;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import nortavel.fest.panpan.MainActivity;
import nortavel.fest.panpan.R;
import nortavel.fest.panpan.SystemValue;
import nortavel.fest.panpan.ezcamera.add_ezcameraname;

/**
 * 主界面添加按钮，添加设备的设置
 */
public class ADD_device extends Dialog {
	/**
	 * Stays null until findView runs in onCreate, so listeners can only be attached after that
	 * call.
	 */
	private GridView gridView;
	private Button Cancel;
	private Context context;
	private MainActivity main;
	/**
	 * roomID forms part of the SystemValue.DATA.M_IRDA lookup key and is passed on to Chose_IRDA
	 * and the camera flow; Title is used only as the dialog title.
	 */
	private String roomID,Title;
	/**
	 * Holds the two labels for the list shown at grid position 5; filled in onCreate from
	 * resources, and index 0 or 1 selects the branch in that list's handler.
	 */
	private String[] hostitem = new String[2];
	/**
	 * Only stores its arguments; the layout and views are not built until onCreate runs.
	 */
	public ADD_device(Context context, MainActivity main,String roomID,String Title) {
		super(context);
		this.context = context;
		this.main=main;
		this.roomID=roomID;
		this.Title=Title;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.add_device);
		hostitem[0]=context.getResources().getString(R.string.Keyregistration);
		hostitem[1]=context.getResources().getString(R.string.Barcodescanningtype);
		this.setTitle(Title);
		// Must follow setContentView, because findView looks views up in the content just set.
		findView();

		Cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ADD_device.this.dismiss();
			}
		});

		gridView.setAdapter(new MyAdapter());
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
				// Dismisses before any branch runs, so the grid closes even when a branch only
				// shows a Toast.
				ADD_device.this.dismiss();
				// positions follow the icon order in MyAdapter
				switch (position) {
				// Positions 0, 1, 3 and 10 all open Add_315device with the same prompt and
				// "MainActivity", differing only in the fourth argument.
				case 0:
					Add_315device e1 = new Add_315device(context, main,context.getResources().getString(R.string.PleaseEntertheNameofDevice), "pt","MainActivity");
					e1.setCanceledOnTouchOutside(false);
					e1.show();
					break;
				case 1:
					Add_315device e2 = new Add_315device(context, main,context.getResources().getString(R.string.PleaseEntertheNameofDevice), "tg","MainActivity");
					e2.setCanceledOnTouchOutside(false);
					e2.show();
					break;
				case 2:
					Add_smartdevice s = new Add_smartdevice(context, main);
					s.setCanceledOnTouchOutside(false);
					s.show();
					break;
				case 3:
					Add_315device e3 = new Add_315device(context, main,context.getResources().getString(R.string.PleaseEntertheNameofDevice), "cl","MainActivity");
					e3.setCanceledOnTouchOutside(false);
					e3.show();
					break;
				case 4:
					main.addsmartCL();
					break;
				case 5:
					// Built with main as its context, unlike the camera chooser below, which uses
					// context.
					new AlertDialog.Builder(main).setTitle(context.getResources().getString(R.string.Reminder)).setItems(hostitem, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							switch (which) {
							case 0:
								// Only these YJ_type values reach main.reg_czhongwai: exact
								// matches, any value starting with YIR, or any containing V20.
								// Every other value gets the unsupported Toast.
								if (SystemValue.YJ_type.equals("YCZ-M2") || SystemValue.YJ_type.equals("YCZ-M3") || SystemValue.YJ_type.equals("IOT-Main2") || SystemValue.YJ_type.equals("IOT-Main2W") || SystemValue.YJ_type.startsWith("YIR") || SystemValue.YJ_type.contains("V20")) {
									main.reg_czhongwai();
								} else {
									Toast.makeText(context, context.getResources().getString(R.string.Thetypeofthisfunctionisnotsupported), 2000).show();
								}
								break;
							case 1:
								// YIR types are accepted by item 0 but rejected here; the inner
								// break skips ADD_IRQ.
								if (SystemValue.YJ_type.startsWith("YIR")) {
									Toast.makeText(context, context.getResources().getString(R.string.Thetypeofthisfunctionisnotsupported), 2000).show();
									break;
								}
								ADD_IRQ IRQ = new ADD_IRQ(context, main, "", "");
								IRQ.setCanceledOnTouchOutside(false);
								IRQ.show();
								break;
							}
						}
					}).setNegativeButton(context.getResources().getString(R.string.Cancel), null).show();
					break;


				case 6:
					// Blocks only when M_IRDA has no entry for the key and the type neither starts
					// with YIR nor contains V20. For example, roomID "3" yields the key "ROOM:3"
					// followed by HOST_ID.
					if (SystemValue.DATA.M_IRDA.get("ROOM:"+roomID+SystemValue.HOST_ID) == null && (!SystemValue.YJ_type.startsWith("YIR")) && (!SystemValue.YJ_type.contains("V20"))) {
						Toast.makeText(context, context.getResources().getString(R.string.Pleaseaddtheinfraredtransponder), Toast.LENGTH_SHORT).show();
						break;
					}
					Chose_IRDA irda=new Chose_IRDA(context, main, roomID,"kt");
					irda.show();
					break;
				case 7:
					// Same guard as position 6 written as if/else; positions 7 and 8 differ only
					// in the type passed to Chose_IRDA.
					if (SystemValue.DATA.M_IRDA.get("ROOM:"+roomID+SystemValue.HOST_ID) == null && (!SystemValue.YJ_type.startsWith("YIR")) && (!SystemValue.YJ_type.contains("V20"))) {
						Toast.makeText(context, context.getResources().getString(R.string.Pleaseaddtheinfraredtransponder), Toast.LENGTH_SHORT).show();
					}else{
						Chose_IRDA tv=new Chose_IRDA(context, main, roomID,"tv");
						tv.show();
					}
					break;
				case 8:
					if (SystemValue.DATA.M_IRDA.get("ROOM:"+roomID+SystemValue.HOST_ID) == null && (!SystemValue.YJ_type.startsWith("YIR")) && (!SystemValue.YJ_type.contains("V20"))) {
						Toast.makeText(context, context.getResources().getString(R.string.Pleaseaddtheinfraredtransponder), Toast.LENGTH_SHORT).show();
					}else{
						Chose_IRDA tv=new Chose_IRDA(context, main, roomID,"media");
						tv.show();
					}
					break;
				case 9:
					Add_ppdevice smart = new Add_ppdevice(context, main);
					smart.setCanceledOnTouchOutside(false);
					smart.show();
					break;
				case 10:
					Add_315device e4 = new Add_315device(context, main,context.getResources().getString(R.string.PleaseEntertheNameofDevice), "rf","MainActivity");
					e4.setCanceledOnTouchOutside(false);
					e4.show();
					break;
				case 11:
					// Order matters: index 0 opens the Add_Sxt dialog and index 1 starts the
					// add_ezcameraname activity.
					final String[] chosecamera={context.getResources().getString(R.string.vs),context.getResources().getString(R.string.hv)};
					new AlertDialog.Builder(context)
					.setTitle(context.getResources().getString(R.string.Pleasechoosecameratype))
					.setItems(chosecamera, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							switch (which) {
							case 0:
								Add_Sxt sxt = new Add_Sxt(context, main);
								sxt.setCanceledOnTouchOutside(false);
								sxt.show();
								break;
							case 1:
								// The room reaches the next activity only through this static
								// field, since the intent carries no extras.
								MainActivity.EZRoomid = roomID;
								Intent intent = new Intent(context,add_ezcameraname.class);  
								context.startActivity(intent);
								break;
							default:
								break;
							}
						}
					}).setNegativeButton(context.getResources().getString(R.string.Cancel),null).show();
					break;
				}
			}
		});
	}

	/**
	 * Looks views up by id in the dialog's content view, so it must run after setContentView.
	 */
	private void findView() {
		gridView = (GridView) findViewById(R.id.device_gird);
		Cancel = (Button) findViewById(R.id.cancel);
	}

	class MyAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		/**
		 * Entry i pairs with iconName[i] and with case i in onItemClick; adding or reordering an
		 * entry means changing all three together.
		 */
		private Integer[] icon = { R.drawable.pd, R.drawable.pd, R.drawable.td, R.drawable.nortavel_chuanlian, R.drawable.nortavel_chuanlian, R.drawable.nortavel_irq, R.drawable.kt, R.drawable.tv, R.drawable.tv, R.drawable.cz, R.drawable.rf1,R.drawable.sxt };
		/**
		 * Resolved through context when the adapter is constructed in onCreate.
		 */
		private String[] iconName = {context.getResources().getString(R.string.RegularLights),context.getResources().getString(R.string.DimmableLights),context.getResources().getString(R.string.BidirectionalLamps),context.getResources().getString(R.string.Curtains),context.getResources().getString(R.string.BidirectionalCurtains),context.getResources().getString(R.string.Transponder),context.getResources().getString(R.string.AirConditioner),context.getResources().getString(R.string.TV),context.getResources().getString(R.string.Multimedia),context.getResources().getString(R.string.Socket),context.getResources().getString(R.string.RF1),context.getResources().getString(R.string.Camera) };

		/**
		 * The count comes from icon; iconName must be at least as long, or getView would index
		 * past its end.
		 */
		public int getCount() {
			return icon.length;
		}

		/**
		 * Returns the boxed position; the click handler switches on position directly.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// Builds a new deviceitem view on each call and fills its image and text from the two
			// arrays at this position.
			View layout = View.inflate(context, R.layout.deviceitem, null);
			ImageView im = (ImageView) layout.findViewById(R.id.image);
			TextView tv = (TextView) layout.findViewById(R.id.text);
			im.setImageResource(icon[position]);
			tv.setText(iconName[position]);
			return layout;
		}
	}
}
