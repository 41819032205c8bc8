/*
 * A dialog that builds one clickable TextView per room record found in SystemValue.DATA.FLOOR
 * under the key "FLOOR". Records are separated by ';' and fields by ','. Tapping any row only
 * dismisses the dialog; the chosen id is not reported anywhere.
 */
package com.cn.vellenia;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import nortavel.fest.panpan.R;
import nortavel.fest.panpan.SystemValue;

public class ChoseRoom extends Dialog implements View.OnClickListener {

	private LinearLayout roomlistview;
	private Context context;

	public ChoseRoom(Context context) {
		super(context);
		this.context = context;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choseroom);
		this.setTitle(context.getResources().getString(R.string.Pleasechoosearoom));
		roomlistview = (LinearLayout) findViewById(R.id.roomlistview);
		if (SystemValue.DATA.FLOOR.get("FLOOR") != null) {
			String[] roombuf = SystemValue.DATA.FLOOR.get("FLOOR").split("\\;");
			// Splitting an empty string gives [""], so an empty FLOOR value produces no rows.
			if (!roombuf[0].equals("") ) {
				for (int i = 0; i < roombuf.length; i++) {
					// Each record needs at least four fields. Field 3 is decoded through
					// unicodetostr for the label, and field 1 must parse as an int because it
					// becomes the view id. For example, "x,12,y,<name>" gives a row with id 12.
					String[] a_roombuf = roombuf[i].split("\\,");
					TextView room = new TextView(context);
					room.setText(SystemValue.unicodetostr(a_roombuf[3]));
					room.setTextSize(30);
					room.setTextColor(Color.BLACK);
					room.setOnClickListener(this);
					room.setId(Integer.parseInt(a_roombuf[1]));
					roomlistview.addView(room);
				}
			} 
		}

	}

	@Override
	public void onClick(View v) {
		dismiss();
	}

}
