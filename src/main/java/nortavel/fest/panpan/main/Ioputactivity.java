/*
 * Shows an untitled list of six rows, each with an image and a button that switches the row
 * between a blue highlighted look and a grey look. A long press on any row slides a popup up from
 * the bottom edge, and its cancel button dismisses it. The back image button closes the screen.
 * The activity implements RcvNetData's callback interface and hands itself to the RcvNetData
 * instance it creates.
 */
package nortavel.fest.panpan.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import nortavel.fest.panpan.R;
import nortavel.fest.panpan.RcvNetData;

public class Ioputactivity extends Activity implements RcvNetData.RcvNetDataclass{
	ImageButton ibm;
	ListView listview;
	private LayoutInflater inflater;
	private ProgressDialog pd;
	private View popupView;
	private PopupWindow popupWindow;
	private TranslateAnimation animation;
	private RcvNetData http;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_ioput);  
        // myadapter.getView inflates each row with this inflater, so it must be set before the
        // list draws any rows.
        inflater = (LayoutInflater) getSystemService(this.LAYOUT_INFLATER_SERVICE);
        // Must run before listview and ibm are used below, since it is what assigns them.
        findview();
        http=new RcvNetData();
		http.Interface(this);
        listview.setAdapter(new myadapter());
        ReadState();
		listview.setOnItemLongClickListener(new OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, final View view,
					final int position, long id) {
				// The popup and its animation are built on the first long press only, then reused
				// by every later one.
				if (popupWindow == null) {
					popupView = View.inflate(Ioputactivity.this,R.layout.pop_full, null);
					popupWindow = new PopupWindow(popupView, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
					// 响应返回键必须的语句。
					popupWindow.setBackgroundDrawable(new BitmapDrawable());
					popupWindow.setFocusable(true);
					popupWindow.setOutsideTouchable(true);
					// Moves the popup from one parent height below its place (y = 1) up to its
					// place (y = 0) over 200 ms, giving a slide-up from the bottom edge.
					animation = new TranslateAnimation(
					TranslateAnimation.RELATIVE_TO_PARENT, 0f,
					TranslateAnimation.RELATIVE_TO_PARENT, 0f,
					TranslateAnimation.RELATIVE_TO_PARENT, 1f,
					TranslateAnimation.RELATIVE_TO_PARENT, 0f);
					animation.setDuration(200);
				}
				// Listeners are attached again on every long press, and each replaces the previous
				// one on the same reused view.
				popupView.findViewById(R.id.changeduuser).setOnClickListener(
						new OnClickListener() {
							public void onClick(View v) {
								
							}

							
						});
				popupView.findViewById(R.id.btn_cancel).setOnClickListener(
						new OnClickListener() {
							public void onClick(View v) {
								popupWindow.dismiss();
							}
						});
				// Anchors the popup to the list's window, centred along the bottom edge.
				popupWindow.showAtLocation((View) findViewById(R.id.lv_out), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
						0, 0);
				popupView.startAnimation(animation);
				// Returning false leaves the long press unconsumed.
				return false;
			}
		});
        ibm.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				Ioputactivity.this.finish();
			}
		});
	}

	private void ReadState() {

	}

	/**
	 * Always reports six rows, with no backing items: getItem gives null and every id is 0.
	 */
	public class myadapter extends BaseAdapter{
		public int getCount() { 
			return 6;
		}
		public Object getItem(int position) {
			return null;
		}
		public long getItemId(int position) {
			return 0;
		}
		@SuppressLint("ResourceAsColor")
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on each call, and convertView is not reused.
			convertView =inflater.inflate(R.layout.op, null);
			ImageView im=(ImageView) convertView.findViewById(R.id.image);
			Button btn=(Button) convertView.findViewById(R.id.run);
			// The tags "btnN" and "N" let runclick find this row's button and image again by
			// position, e.g. row 2 gets "btn2" and "2".
			btn.setTag("btn"+position);
			im.setTag(""+position);
			btn.setOnClickListener(new runclick(position));
			return convertView;
		}
		
	}
	/**
	 * Each click flips flag: from 0 it becomes 1 and the row turns blue with the on button, and
	 * from 1 it goes back to 0 with grey and the off button.
	 */
	public class runclick implements OnClickListener{  
		int position;
		int flag;
		public runclick(int position) {
			this.position=position;
		}
		public void onClick(View v) {
			// Looks the views up by the tags set in getView rather than holding references to
			// them.
			ImageView im=(ImageView) listview.findViewWithTag(""+position);
			Button btn=(Button) listview.findViewWithTag("btn"+position);;
			if(flag==0){
				flag=1;
				im.setBackgroundColor(getResources().getColor(R.color.color_blue));
				btn.setBackgroundResource(R.drawable.btn_safe_on);
			} else {
				flag=0;
				im.setBackgroundColor(getResources().getColor(R.color.grgray));
				btn.setBackgroundResource(R.drawable.btn_safe_off);
			}
		}
		}

	private void findview() {
		listview=(ListView) findViewById(R.id.lv_out);
		ibm=(ImageButton) findViewById(R.id.io_back1);
	}
	@Override
	public void RcvNetDataInterface(String buf) {
		
	}



}
