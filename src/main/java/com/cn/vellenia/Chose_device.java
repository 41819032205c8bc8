/*
 * Shows a dialog listing one room's devices for the current host, restricted to two device types,
 * and lets the user open, delete or rename each one. findView collects the matching raw device
 * records into a_device and posts a delayed runnable that builds the ListView, whose adapter gives
 * each row's controls ids that onClick decodes back into a row index. Deleting and renaming
 * rewrite the room's device string in SystemValue.DATA.DEVICE and then refresh MainActivity;
 * renaming also sends the changed record to the host.
 */
package com.cn.vellenia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import nortavel.fest.panpan.KT_Activity;
import nortavel.fest.panpan.MainActivity;
import nortavel.fest.panpan.PW_activity;
import nortavel.fest.panpan.R;
import nortavel.fest.panpan.RcvNetData;
import nortavel.fest.panpan.SystemValue;
import nortavel.fest.panpan.TV_activity;

import java.util.ArrayList;
import java.util.List;

import vstc2.nativecaller.MyLog;

public class Chose_device extends Dialog implements View.OnClickListener
{
	private Context context;
	private LinearLayout device;
	private Button exit;
	private Handler handler;
	private Runnable runnable;
	/**
	 * Raw comma-separated device records that passed the type filter, in room-string order; a
	 * record's index here is its list row, and the row is recovered from a view id by id/3.
	 */
	private List<String>a_device=new ArrayList<String>();
	private ListView devicelist;
	private LayoutInflater inflater;
	private String TYPE1;
	private String TYPE2;
	private String title;
	private String ROOMNAME;
	private String id;
	private String ROOMID;
	private MainActivity main;
	/**
	 * Row whose name is being changed, set when the rename dialog's OK is pressed and read by
	 * changename to find the tapped record.
	 */
	private int renamerow;
	public Chose_device(Context context,MainActivity main,String ROOMID,String TYPE1,String TYPE2,String title)
	{
		super(context);
		this.context=context;
		this.main=main;
		this.ROOMID=ROOMID;
		this.TYPE1=TYPE1;
		this.TYPE2=TYPE2;
		this.title=title;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chosedevice);
		setTitle(title);
		handler=new Handler();
		// Views report zero width and height until they are laid out, so the list is built in a
		// posted runnable rather than directly in onCreate.
		runnable=new Runnable() {
			@Override
			public void run()
			{
				devicelist=new ListView(context);
				devicelist.setAdapter(new device_list());
				devicelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3)
					{
					}
				});
				// Height is two exit-button heights per row, e.g. 3 devices with a 60 px button
				// give 3*60*2 = 360 px.
				device.addView(devicelist, device.getWidth(), a_device.size()*exit.getHeight()*2);
			}
		};
			findView();
	}
	
	
	private void findView()
	{
		exit=(Button) findViewById(R.id.exit);
		exit.setOnClickListener(this);
		device=(LinearLayout) findViewById(R.id.device);
		// Each room record has the room id in field 1, the owning host id in field 2 and the
		// encoded room name in field 3.
		String []roombuf=SystemValue.DATA.FLOOR.get("FLOOR").split("\\;");
		for (int i = 0; i < roombuf.length; i++)
		{
			String []a_room=roombuf[i].split("\\,");
			// Only the room with this ROOMID that belongs to the current host supplies devices.
			if (a_room[1].equals(ROOMID)&&a_room[2].equals(SystemValue.HOST_ID))
			{
				// The room's devices are stored under "ROOM:" + room id + host id as
				// semicolon-separated records whose field 0 is the device type.
				String []devicebuf = SystemValue.DATA.DEVICE.get("ROOM:"+a_room[1]+SystemValue.HOST_ID).split("\\;");
				Log.e("SystemValue",SystemValue.DATA.DEVICE.get("ROOM:"+a_room[1]+SystemValue.HOST_ID));
				
				for(int j=0;j<devicebuf.length;j++)
				{
					String[]a_devicebuf=devicebuf[j].split("\\,");
					if (a_devicebuf[0].equals(TYPE1)||a_devicebuf[0].equals(TYPE2))
					{
						a_device.add(devicebuf[j]);
					}
				}
				// Room name is decoded once here and passed to the device pages as the "roomname"
				// extra.
				ROOMNAME=SystemValue.unicodetostr(a_room[3]);
			}
		}
		
		handler.postDelayed(runnable, 100);
	}

	@Override
	public void onClick(View v)
	{
		// The exit button does nothing here; like the other branches it falls through to dismiss()
		// at the end.
		if (v.getId()==R.id.exit)
		{
		}
		else if (v.getId()%3==0)
		{
			if (TYPE1.equals("PW")||TYPE1.equals("SPW"))
			{
				Intent intent=new Intent(context, PW_activity.class);
				intent.putExtra("roomid", ROOMID);
				intent.putExtra("msg", a_device.get(v.getId()/3));//传递设备
				intent.putExtra("roomname", ROOMNAME);
				((Activity)context).startActivityForResult(intent, 1);
			}
			else if (TYPE1.equals("AC"))
			{
				Intent intent=new Intent(context, KT_Activity.class);
				intent.putExtra("msg", a_device.get(v.getId()/3));//传递设备
				intent.putExtra("roomname", ROOMNAME);
				((Activity)context).startActivityForResult(intent, 1);
			}
			
			else if (TYPE1.equals("TV"))
			{
				Intent intent=new Intent(context, TV_activity.class);
				intent.putExtra("msg", a_device.get(v.getId()/3));//传递设备
				intent.putExtra("roomname", ROOMNAME);
				((Activity)context).startActivityForResult(intent, 1);
			}
			 
			
			
		}
		else if (v.getId()%3==1)
		{
			// Without configuration mode a reminder is shown and the early return skips dismiss(),
			// so the device list stays open.
			if (!SystemValue.allowconfig)
			{
				new AlertDialog.Builder(context)
				.setTitle(context.getResources().getString(R.string.Reminder))
				.setMessage(context.getResources().getString(R.string.PleaseOpenConfigurationMode))
				.setNegativeButton(context.getResources().getString(R.string.Cancel), null)
				.setPositiveButton(context.getResources().getString(R.string.OK), null)
				.create().show();
				return;
			}
			// Delete button (id 3n+1): field 0 is the type and field 1 the device id used to find
			// the record in the room string.
			String buf[]=a_device.get(v.getId()/3).split("\\,");
			MyLog.d("a_device.get(v.getId() / 3)","="+a_device.get(v.getId() / 3));
			if (buf[0].equals("PW"))
			{
				TextView temp=(TextView)findViewById(v.getId()+1);
				String tvname=temp.getText().toString();
				MyLog.d("tvname", tvname);
				deletedriver(buf[1], "PW");
			}
			else if (buf[0].equals("SPW"))
			{
				TextView temp=(TextView)findViewById(v.getId()+1);
				String tvname=temp.getText().toString();
				MyLog.d("tvname", tvname);
				deletedriver(buf[1], "SPW");
			}
			else if (buf[0].equals("AC"))
			{
				// For AC and TV records a "1" in field 4 raises MainActivity's shared counter
				// before the record is removed.
				if(buf[4].equals("1"))
					MainActivity.delhongwaigeshu++;
				TextView temp=(TextView)findViewById(v.getId()+1);
				String tvname=temp.getText().toString();
				MyLog.d("tvname", tvname);
				deletedriver(buf[1], "AC");
			}
			else if (buf[0].equals("TV"))
			{
				if(buf[4].equals("1"))
					MainActivity.delhongwaigeshu++;
				TextView temp=(TextView)findViewById(v.getId()+1);
				String tvname=temp.getText().toString();
				MyLog.d("tvname", tvname);
				deletedriver(buf[1], "TV");
			}
			// After the room string is rewritten locally, MainActivity is told which type and id
			// were deleted.
			main.DelDevice(buf[0],buf[1]);
			
			
			
			
		}
		
		else
		{
			
			// Name text (id 3n+2): opens a dialog whose OK button hands the current and typed
			// names to changename.
			View vPopWindow = inflater.inflate(R.layout.changenamedialog, null, false);
			//得到弹出的对话框
			AlertDialog.Builder ad1 = new AlertDialog.Builder(context); // 创建对话框
			
			final EditText changenamepop_edt=(EditText) vPopWindow.findViewById(R.id.changenamepop_edt);
			ad1.setView(vPopWindow);
			ad1.setPositiveButton(context.getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					// The row is taken from the tapped id, e.g. id 8 gives row 2, and changename
					// uses it to pick the record in a_device.
					renamerow=v.getId()/3;
					if (TYPE1.equals("PW")||TYPE1.equals("SPW"))
					{
						TextView tvname=(TextView)findViewById(v.getId());
						MyLog.d("oldtv", tvname.getText().toString());
						changename(tvname.getText().toString(),changenamepop_edt.getText().toString());
					}
					else if (TYPE1.equals("AC")||TYPE1.equals("AC"))
					{
						changename(((TextView)findViewById(v.getId())).getText().toString(),changenamepop_edt.getText().toString());
					}
					else if (TYPE1.equals("TV"))
					{
						changename(((TextView)findViewById(v.getId())).getText().toString(),changenamepop_edt.getText().toString());
					}
					
				}
			});
			ad1.setNegativeButton(context.getResources().getString(R.string.Cancel), new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					
				}
			});
			ad1.show();// 显示对话框
		}
		
		// Every branch except the refused delete closes this list dialog, so the rename dialog
		// outlives it.
		dismiss();
	}
	/**
	 * Adapter over a_device; getItem and getItemId carry no data, and rows are matched only
	 * through the view ids set in getView.
	 */
	private class device_list extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			return a_device.size();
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
		public View getView(int id, View arg1, ViewGroup arg2)
		{
			MyLog.d("a_device.get(id)","="+a_device.get(id));
			String buf[]=a_device.get(id).split("\\,");
			View v;
			// A fresh row is inflated on every call instead of reusing arg1, so each row always
			// carries its own ids and listeners.
			v=inflater.inflate(R.layout.devicelist, null);
			ImageView image=(ImageView)v.findViewById(R.id.image);
			Button chose=(Button)v.findViewById(R.id.chose);
			Button del=(Button)v.findViewById(R.id.del);
			// View ids encode the row: 3n opens, 3n+1 deletes, 3n+2 renames
			TextView tv=(TextView)v.findViewById(R.id.name);
			tv.setId(id*3+2);
			tv.setOnClickListener(Chose_device.this);
			chose.setId(id*3);
			del.setId(id*3+1);
			chose.setOnClickListener(Chose_device.this);
			del.setOnClickListener(Chose_device.this);
			// The display name sits in a type-dependent field: 4 for PW, 6 for SPW, 5 for AC and
			// TV; other types keep the layout's default image and text.
			if (buf[0].equals("PW"))
			{
				image.setBackgroundResource(R.drawable.nortavel_chuanlian);
				tv.setText(SystemValue.unicodetostr(buf[4]));
				
			}
			else if (buf[0].equals("SPW"))
			{
				image.setBackgroundResource(R.drawable.nortavel_chuanlian);
				tv.setText(SystemValue.unicodetostr(buf[6]));
			}
			else if (buf[0].equals("AC"))
			{
				image.setBackgroundResource(R.drawable.kt);
				tv.setText(SystemValue.unicodetostr(buf[5]));
			}
			
			else if (buf[0].equals("TV"))
			{
				image.setBackgroundResource(R.drawable.tv);
				tv.setText(SystemValue.unicodetostr(buf[5]));
			}
			return v;
		}
		
	}
	/**
	 * Blanks every record whose type equals ptype and whose field 1 equals id, then joins the
	 * remaining records with ";" and stores the result.
	 */
	private void deletedriver (String id, String ptype)
	{
		int i;
		String newdriverstring = "";
		MyLog.d("ptype", ptype);
		String driverstring = SystemValue.DATA.DEVICE.get("ROOM:"+ROOMID+SystemValue.HOST_ID);
		MyLog.d("driverstring", driverstring);
		String[] driver = driverstring.split(";");
		int driverlength = driver.length;
		MyLog.d("id = ", id);
		for(i = 0; i < driverlength; i ++)
		{
			MyLog.d("driver = ",driver[i]);
			String [] drivername = driver[i].split(",");
			MyLog.d("drivername[4] = ",drivername[4]);
			// The type must match as well as the id, so a device of another type sharing the same
			// number is kept.
			if (ptype.equals("PW")&&drivername[0].equals(ptype))
			{
				if (drivername[1].equals(id))
				{
					 driver[i] = "";
				}
			}
			else if (ptype.equals("AC")&&drivername[0].equals(ptype))
			{
				if (drivername[1].equals(id))
				{
					 driver[i] = "";
				}
			}
			else if (ptype.equals("SPW")&&drivername[0].equals(ptype))
			{
				if (drivername[1].equals(id))
				{
					 driver[i] = "";
				}
			}
			else if (ptype.equals("TV")&&drivername[0].equals(ptype))
			{
				if (drivername[1].equals(id))
				{
					 driver[i] = "";
				}
			}

		}
		
		// Rejoin skips blanked records, e.g. "PW,3,…;AC,5,…;TV,7,…" with AC 5 removed becomes
		// "PW,3,…;TV,7,…"; if the only record is removed the string stays empty.
		if(!driver[0].equals(""))
		{
			newdriverstring = driver[0];
			for(i = 1; i < driverlength; i ++)
			{
				if(!driver[i].equals(""))
				{
					newdriverstring += ";"+driver[i];
				}
			}
		}else if (driver[0].equals("")&&driverlength>1)
		{
			newdriverstring = driver[1];
			for(i = 2; i < driverlength; i ++)
			{
				if(!driver[i].equals(""))
				{
					newdriverstring += ";"+driver[i];
				}
			}
		}
		MyLog.d("newdriverstring = ", newdriverstring);
		// The rewritten string replaces the room's entry, then MainActivity rebuilds its grid ids
		// and reloads the devices for its current selection.
		SystemValue.DATA.DEVICE.put("ROOM:"+ROOMID+SystemValue.HOST_ID, newdriverstring);
		main.initgridid();
		main.getdevice(MainActivity.onclick_id);
	}
	/**
	 * Both names are converted with strtounicode first because names are kept in that encoded form
	 * inside device records.
	 */
	private void changename(String oldname, String newname) {
		String olddrivername = SystemValue.strtounicode(oldname);
		MyLog.d("olddrivername = ", olddrivername);
		String newdrivername = SystemValue.strtounicode(newname);
		MyLog.d("newdrivername = ", newdrivername);
		String driverstring = SystemValue.DATA.DEVICE.get("ROOM:"+ROOMID+SystemValue.HOST_ID);
		MyLog.d("driverstring = ", driverstring);
		// The replace touches only the tapped device's record in the room string.
		String tapped = a_device.get(renamerow);
		// The -1 limit keeps empty and trailing fields so the join below rebuilds every separator
		// of the original string.
		String[] records = driverstring.split(";", -1);
		for (int k = 0; k < records.length; k++)
		{
			if (records[k].equals(tapped))
			{
				// Every occurrence of the old encoded name within this one record is replaced, and
				// the break stops after the first record equal to the tapped one.
				records[k] = records[k].replace(olddrivername, newdrivername);
				break;
			}
		}
		driverstring = TextUtils.join(";", records);
		MyLog.d("driverstring2 = ", driverstring);
		SystemValue.DATA.DEVICE.put("ROOM:"+ROOMID+SystemValue.HOST_ID, driverstring);
		// The host keeps the new name too: as the device pages rename, the device's record goes
		// out again as an ADD with the new name (its last field) and "1" in place of the host id.
		for (String device : a_device)
		{
			String[] buf = device.split("\\,");
			// Sends only when the tapped record still ends with the old encoded name; a_device
			// itself keeps the old text.
			if (device.equals(tapped) && buf[buf.length-1].equals(olddrivername))
			{
				buf[2] = "1";
				buf[buf.length-1] = newdrivername;
				new RcvNetData().GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID, "ADD,"+SystemValue.data(buf), SystemValue.GetType, SystemValue.NORMOLTIMEOUT, context));
			}
		}
	}
}
