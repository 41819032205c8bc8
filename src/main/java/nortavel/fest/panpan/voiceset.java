/*
 * Settings screen for the voice assistant, with a two-row list. Row 0 is a checkbox that stores
 * the on/off flag under IFOPENVOICEASSISTANT and starts or stops FloatWindowService. Row 1 slides
 * the help text help_item1 in or out. ListAdapter builds the rows from Item, and listitemclick
 * handles taps on the help row, toggling imageisopen and running the arrow and text animations
 * together. The back button finishes the activity.
 */
package nortavel.fest.panpan;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import nortavel.fest.panpan.floatwindow.FloatWindowService;
import nortavel.fest.panpan.floatwindow.MyWindowManager;

public class voiceset extends Activity {

	private String[] Item;
	private LayoutInflater minflater;
	private ImageButton voice_back;
	private ListView  voicelist;
	private ListAdapter baseadapter;
	private LinearLayout xiala_linearLayout;
	private TextView help_item1;
	/**
	 * True while the help text is shown; flipped after each tap on the help row.
	 */
	private boolean imageisopen;               //图标显示 打开为true 关闭为false;
	private float help_item1H;                 //命令列表的帮助点击隐藏展开关闭
	public static Context mContext;
	private SharedPreferences sharedPreferences;
	/**
	 * Used both as the SharedPreferences file name and as the key of the boolean flag inside it.
	 */
	public static final String IFOPENVOICEASSISTANT="IFOPENVOICEASSISTANT";       //已否打开语音助手 标记
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.voiceset);
		imageisopen=false;
		minflater = LayoutInflater.from(this);
		// The order of Item fixes the rows: index 0 is the switch and index 1 is help, matching
		// the position checks in getView and onItemClick.
		String[] Itemstring = { getResources().getString(R.string.Openvoiceassistant), getResources().getString(R.string.Help)};
		Item = Itemstring;
		voice_back = (ImageButton) findViewById(R.id.voice_back);
		voice_back.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	 voicelist = (ListView)findViewById(R.id.voice_list1);
	 baseadapter=new ListAdapter();
	 voicelist.setAdapter(baseadapter);
	 voicelist.setOnItemClickListener(new listitemclick());
	 xiala_linearLayout=(LinearLayout)findViewById(R.id.xiala_linearLayout);
	 help_item1=(TextView) findViewById(R.id.help_item1);
	}
	private class ListAdapter extends BaseAdapter {

		public int getCount() {
			return Item.length;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Views are never reused: convertView is discarded and a new row is inflated each time, so
		 * row 0 always gets a fresh checkbox and listener.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			convertView = null;
			TextView text;
		    CheckBox checkBox=null;
			if (position == 0) {
				convertView = minflater.inflate(R.layout.setvoiceitem, null);
				text = (TextView) convertView.findViewById(R.id.text_setvoice);
				checkBox=(CheckBox) convertView.findViewById(R.id.checkbox_setvoice);
				checkBox.setChecked(false);
				// Saves the flag, then starts or stops the service; before starting, mContext is
				// handed to FloatWindowService's static field and the Intent is built from it.
				checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
					public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
						sharedPreferences=getSharedPreferences(IFOPENVOICEASSISTANT,MODE_PRIVATE);
						SharedPreferences.Editor editor=sharedPreferences.edit();
						editor.putBoolean(IFOPENVOICEASSISTANT, isChecked);
						editor.commit();
						if (isChecked) {
							FloatWindowService.mContext=mContext;
							Intent intent = new Intent(
									mContext,
									FloatWindowService.class);
							mContext.startService(intent);
						}

						else {
							// Both floating windows are removed before the service is stopped.
							MyWindowManager.removeBigWindow(mContext);
							MyWindowManager.removeSmallWindow(mContext);
							Intent intent = new Intent(mContext,
									FloatWindowService.class);
							mContext.stopService(intent);
						}
					}
		        });
			} else {
				convertView = minflater.inflate(R.layout.listadapter, null);
				text = (TextView) convertView.findViewById(R.id.list_tv);
			}
			text.setText(Item[position]);
			// The saved flag is applied after the listener is attached, so setChecked(true) fires
			// onCheckedChanged, which rewrites the flag and calls startService again each time the
			// row is built.
			if(position == 0){       //第一个条目为语音助手开关
				sharedPreferences=getSharedPreferences(IFOPENVOICEASSISTANT,MODE_PRIVATE); 
				boolean isopen=sharedPreferences.getBoolean(IFOPENVOICEASSISTANT, false);
				if(isopen){
					checkBox.setChecked(true);
				}
			}
			return convertView;
		}

	}
	private class listitemclick implements AdapterView.OnItemClickListener{
		@Override
		@TargetApi(11)
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Made visible on any row tap, before the position check.
			help_item1.setVisibility(View.VISIBLE);
		if(position==1){
			ImageView imageview=(ImageView)view.findViewById(R.id.listadapterimage);
			if(!imageisopen){
				Animation animation=AnimationUtils.loadAnimation(voiceset.this, R.anim.listadapteropen);
				imageview.startAnimation(animation);
				// The height is read on each tap, so the slide distance follows the text's current
				// layout.
				help_item1H=help_item1.getHeight();
				// Opening slides the text down from one height above into place; closing runs the
				// reverse.
				doTextviewanimation(help_item1.getX(), help_item1.getX(), -help_item1H, 0);
			}else{
				Animation animation=AnimationUtils.loadAnimation(voiceset.this, R.anim.listadapterclose);
				imageview.startAnimation(animation);
				help_item1H=help_item1.getHeight();
				doTextviewanimation(help_item1.getX(), help_item1.getX(), 0, -help_item1H);

			}
			imageisopen=imageisopen?false:true;
		}

		}
		
	}

	/**
	 * The arguments reach TranslateAnimation in its order of fromXDelta, toXDelta, fromYDelta,
	 * toYDelta, so the calls above keep X fixed and move only Y, over 300 ms, holding the end
	 * position.
	 */
	private void doTextviewanimation(float from_x,float from_y,float to_x,float to_y){
		TranslateAnimation translateAnimation=new TranslateAnimation(from_x, from_y, to_x, to_y);
		translateAnimation.setFillAfter(true);
		translateAnimation.setDuration(300);
		help_item1.startAnimation(translateAnimation);
		
	}
}
