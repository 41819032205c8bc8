/*
 * Shows a dialog listing the rooms that belong to the current host, read from the
 * semicolon-separated FLOOR string in SystemValue.DATA. findView fills datalist and posts a
 * delayed runnable that adds the ListView once the container has a width. The add button opens a
 * SetText prompt in room-adding mode; any other button just closes the dialog.
 */
package com.cn.vellenia;

import android.app.Dialog;
import android.content.Context;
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

import nortavel.fest.panpan.MainActivity;
import nortavel.fest.panpan.R;
import nortavel.fest.panpan.SetText;
import nortavel.fest.panpan.SystemValue;

import java.util.ArrayList;
import java.util.List;

import vstc2.nativecaller.MyLog;

public class room extends Dialog implements View.OnClickListener
{
	private Button add;
	private Context context;
	private Button write;
	private Button exit;
	private Object obj;
	/**
	 * Raw room records of the current host; stays null when no FLOOR entry exists.
	 */
	private List<String>datalist;
	private String[]roombuf;
	private ListView roomlist;
	private Handler handler;
	private Runnable runnable;
	private Button del;
	LinearLayout rooms;
	public room(Context context,Object obj)
	{
		super(context);
		this.context=context;
		this.obj=obj;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_room);
		setTitle(context.getResources().getString(R.string.Room));
		handler=new Handler();
		runnable=new Runnable() {
			@Override
			public void run()
			{
				roomlist=new ListView(context);
				roomlist.setAdapter(new listroom());
				roomlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3)
					{
					}
				});
				// Each row gets a ninth of the screen height, e.g. 3 rooms on a 1920 px screen
				// give 3*1920/9 = 640 px.
				rooms.addView(roomlist, rooms.getWidth(), datalist.size()*MainActivity.screenHeight/9);
			}
		};
		findView();
	}
	
	
	private void findView()
	{
		rooms=(LinearLayout) findViewById(R.id.room);
		add=(Button) findViewById(R.id.room_add);
		add.setOnClickListener(this);
		write=(Button) findViewById(R.id.room_write);
		write.setOnClickListener(this);
		exit=(Button) findViewById(R.id.room_exit);
		exit.setOnClickListener(this);
		del=(Button) findViewById(R.id.room_del);
		del.setOnClickListener(this);
		// With no FLOOR entry the method returns before filling datalist or posting the runnable,
		// so no list is ever added.
		if(SystemValue.DATA.FLOOR.get("FLOOR")!=null){
			roombuf=SystemValue.DATA.FLOOR.get("FLOOR").split("\\;");
		}else
			return;
		datalist=new ArrayList<String>();
		int i, int_room_size = roombuf.length;
		for (i = 0; i < int_room_size; i++) {
			String []str_room = roombuf[i].split(",");
			// Field 2 of a room record is the owning host id; rooms of other hosts are skipped.
			if (str_room[2].equals(SystemValue.HOST_ID))
			{
			MyLog.d(" roombuf[i] SystemValue.HOST_ID", roombuf[i]+" "+ SystemValue.HOST_ID);
				datalist.add(roombuf[i]);
			}
		}
		handler.postDelayed(runnable, 100);
	}

	@Override
	public void onClick(View v)
	{
		// The name prompt is shown before this dialog is dismissed, so the user moves straight
		// from the list to entering a room name.
		if (v.getId()==R.id.room_add)
		{
			SetText title=new SetText(context,obj,context.getResources().getString(R.string.Pleaseenteraroomname),3,null);
			title.setaddroom(true);
			title.show();
			dismiss();
		}
		else 
		{
			// The write, delete and exit buttons all only close the dialog.
			dismiss();
		}
	}
	private class listroom extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			return datalist.size();
		}

		@Override
		public Object getItem(int arg0)
		{
			return null;
		}

		@Override
		public long getItemId(int arg0)
		{
			return 0;
		}

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2)
		{
			// A new TextView is created for every row, showing the decoded room name from field 3.
			TextView tv=new TextView(context);
			 
			String []room=datalist.get(arg0).split("\\,");
			// A record with fewer than four fields leaves its row blank.
			if(room.length > 3)
			{
				tv.setTextSize(30);
				tv.setText(SystemValue.unicodetostr(room[3]));
			}
			
			return tv;
		}
	}
	
}
