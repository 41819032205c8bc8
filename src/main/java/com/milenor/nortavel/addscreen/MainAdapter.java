/*
 * Feeds an expandable list with one header row per entry of groupData and one child row per string
 * in childrenData, the two arrays being indexed in parallel so group i's children live in
 * childrenData[i]. Each child string is a comma-separated record: its first field picks the row
 * icon and decides which later field holds the encoded display name. Group rows show ▽ when open
 * and △ when closed, except the group titled with the Modifybinding string, which shows its bare
 * title. Child rows may come from a recycled layout, so getChildView clears the icon before
 * getdevice_name sets a new one.
 */
package com.milenor.nortavel.addscreen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import nortavel.fest.panpan.R;
import nortavel.fest.panpan.SystemValue;

import vstc2.nativecaller.MyLog;

public class MainAdapter extends BaseExpandableListAdapter {

	public String[] groupData;
	private String[][] childrenData;
	private Context context;
	private LayoutInflater inflater;
	private PinnedHeaderExpandableListView listView;
	
	public MainAdapter(String[][] childrenData, String[] groupData,
			Context context,PinnedHeaderExpandableListView listView) {
		this.groupData = groupData;
		this.childrenData = childrenData;
		this.context = context;
		this.listView = listView;
		// One inflater, built from the stored context, serves every group and child row.
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childrenData[groupPosition][childPosition];
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Every child and group reports id 0; hasStableIds returns false, so the list does not
		// rely on these ids.
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// The icon is cleared first, so rows whose record sets no icon (unknown tags and unlisted
		// WSP codes) show none.
		if (null == convertView) {
			// Inflated with a null parent only when there is no recycled row to reuse.
			convertView = inflater
					.inflate(R.layout.child, null);
		}
		
		ImageView ico = (ImageView) convertView
				.findViewById(R.id.groupIcon);
		TextView text = (TextView) convertView
				.findViewById(R.id.childto);
		ico.setImageDrawable(null);
		// getdevice_name both returns the label and sets the icon as a side effect, so the icon
		// must be cleared before this call, not after.
		text.setText(getdevice_name(childrenData[groupPosition][childPosition],ico));
		
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A negative position or a null children array yields 0, so a group can be given null to
		// appear with no children.
		return ((groupPosition < 0) || (childrenData[groupPosition] == null)) ? 0
				: childrenData[groupPosition].length;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupData[groupPosition];
	}

	@Override
	public int getGroupCount() {
		return groupData.length;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View view = convertView;
		// Freshly inflated group views are tagged with Integer 0; a recycled view carrying any
		// other tag is thrown away and a group layout is inflated instead.
		if (view == null || (Integer) view.getTag() != 0) {
			view = inflater.inflate(R.layout.group, null);

			view.setTag(Integer.valueOf(0));
		}
		TextView text = (TextView) view.findViewById(R.id.groupto);
		if (isExpanded) {
			text.setText("▽ " + groupData[groupPosition]);
		} else {
			text.setText("△ " + groupData[groupPosition]);
		}
		// Matched against the localized string resource, so this group's title replaces the marker
		// text set just above.
		if(groupData[groupPosition].equals(context.getResources().getString(R.string.Modifybinding))){
			text.setText(groupData[groupPosition]);
		}
		return view;
	}
	
	

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	/**
	 * Splits the record on commas and uses field 0 as a type tag; the name comes from field 4 for
	 * PL, RF1, TG, PW and PP, field 5 for AC, TV and WSP, field 6 for SPL, SPP and SPW, field 2
	 * for TIMER and ARMSMS, and from a string resource for SYS_RELAY. Example: "PL,a,b,c,N" yields
	 * unicodetostr("N") and the td icon. A null record or an unknown tag returns an empty name and
	 * leaves the icon untouched.
	 */
	private String getdevice_name(String device_data,ImageView ico) {
		MyLog.d("device_data", "="+device_data);
		String name = "";
		if (device_data == null) {
			name = "";
		} else {
			// String.split drops trailing empty fields, so a record needs at least as many
			// non-empty-ended fields as the index its tag reads, or the lookup throws
			// ArrayIndexOutOfBoundsException.
			String[] a_device = device_data.split(",");
			if (a_device[0].equals("PL")) {
				name = SystemValue.unicodetostr(a_device[4]);	
				ico.setImageResource(R.drawable.td);
			}
			else if (a_device[0].equals("RF1")) {
				name = SystemValue.unicodetostr(a_device[4]);	
				ico.setImageResource(R.drawable.rf1);
			}
			else if(a_device[0].equals("SPL")){
				name = SystemValue.unicodetostr(a_device[6]);
				ico.setImageResource(R.drawable.td);
				
			}else if(a_device[0].equals("SPP")){
				name = SystemValue.unicodetostr(a_device[6]);
				ico.setImageResource(R.drawable.cz);
			}
			else if (a_device[0].equals("AC")) {
				ico.setImageResource(R.drawable.kt);
				name = SystemValue.unicodetostr(a_device[5]);
			}else if(a_device[0].equals("TG")){
				ico.setImageResource(R.drawable.td);
				name = SystemValue.unicodetostr(a_device[4]);
			}else if(a_device[0].equals("TV")){
				ico.setImageResource(R.drawable.tv);
				name = SystemValue.unicodetostr(a_device[5]);
			}else if(a_device[0].equals("PW")){
				ico.setImageResource(R.drawable.nortavel_chuanlian);
				name = SystemValue.unicodetostr(a_device[4]);
				
			}else if(a_device[0].equals("SPW")){
				name = SystemValue.unicodetostr(a_device[6]);
				ico.setImageResource(R.drawable.nortavel_chuanlian);
			}
			else if(a_device[0].equals("PP")){
				name = SystemValue.unicodetostr(a_device[4]);
				ico.setImageResource(R.drawable.cz);
			}
			else if(a_device[0].equals("SYS_RELAY")){
				name = context.getResources().getString(R.string.CloudSocket);
				ico.setImageResource(R.drawable.cz);
			}
			else if (a_device[0].equals("WSP")||a_device[0].equals("WSP_2")) {
				// Field 4 is a type code: 1, 2, 3, 4, 6, 7 and 8 each pick an icon, while any
				// other code sets none and the row keeps the cleared icon.
				if("1".equals(a_device[4])){
					ico.setImageResource(R.drawable.menci);
				}else if("2".equals(a_device[4])){
					ico.setImageResource(R.drawable.yangang);
				}else if("3".equals(a_device[4])){
					ico.setImageResource(R.drawable.hongwai);
				}else if("4".equals(a_device[4])){
					ico.setImageResource(R.drawable.ranqi);
				}else if("8".equals(a_device[4])){
					ico.setImageResource(R.drawable.backhome);
				}else if("6".equals(a_device[4])){
					ico.setImageResource(R.drawable.shuijin);
				}else if("7".equals(a_device[4])) {
					ico.setImageResource(R.drawable.errorbtn);
				}
				name= SystemValue.unicodetostr(a_device[5]);
			}else if(a_device[0].equals("TIMER")){
				ico.setImageResource(R.drawable.timepiker);
				name = SystemValue.unicodetostr(a_device[2]);
			}else if(a_device[0].equals("ARMSMS")){
				ico.setImageResource(R.drawable.sms_screenico);
				
				// The name is decoded only when its length is a multiple of 4: a field of length 8
				// is passed to unicodetostr, while one of length 6 gives an empty name.
				if (a_device[2].length()%4 != 0) {
					name ="";
				}else {
					name = SystemValue.unicodetostr(a_device[2]);
				}
			}
		
		}
		return name;
	}
}
