/*
 * Shows a grid of scene icons with localized labels, lets the user pick one, and hands the choice
 * back to the caller. onCreate reads the "Key" extra and builds the label array in the same order
 * as the drawable names in ico, then findview wires the back button, the adapter and the two
 * backgrounds. The adapter resolves each icon drawable by name at runtime. A tap broadcasts a
 * change, stores the chosen name under Key through SceneIcoMap, returns it as the "ico" extra and
 * closes the activity, and onDestroy detaches the decoded background.
 */
package nortavel.fest.panpan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milenor.nortavel.photo.PhotoUtil;

public class chosesceneico extends Activity {
	private Intent intent;
	private GridView gridview;
	private ImageButton back;
	private String Key;
	private MyBaseadapter myadapter;
	private RelativeLayout chosesceneicorelativeyout;
	private LinearLayout chosescenebackground;
	private BitmapDrawable background;
	private String[] iconame;
	/**
	 * Drawable resource names; entry i must correspond to iconame[i], because the adapter and the
	 * click listener index both arrays by the same grid position.
	 */
	private String[] ico = { "gongzuoscene", "huijiascene", "huikescene", "jiucanscene", "juhuiscene", "langmanscene", "lijiascene", "qichuangscene", "qiyescene", "quanguanscene", "quankaiscene", "shuimianscene", "yinyuescene", "yingyuanscene", "yueduscene" };
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.chosesceneico_activity);
		intent = getIntent();
		// Key is null if the caller did not supply the extra; it is passed unchanged to
		// SceneIcoMap when an icon is chosen.
		Key = intent.getStringExtra("Key");
		// Label order mirrors ico, so position 0 shows the Working label over the gongzuoscene
		// drawable.
		String[] miconame = {
				getResources().getString(R.string.Working),
				getResources().getString(R.string.Home),
				getResources().getString(R.string.Reception),
				getResources().getString(R.string.Eatting),
				getResources().getString(R.string.Party),
				getResources().getString(R.string.Romantic),
				getResources().getString(R.string.Leave),
				getResources().getString(R.string.Getup),
				getResources().getString(R.string.Night),
				getResources().getString(R.string.Closed),
				getResources().getString(R.string.SceneOpen),
				getResources().getString(R.string.Sleeping),
				getResources().getString(R.string.Music),
				getResources().getString(R.string.Cinema),
				getResources().getString(R.string.Read)};
		
		iconame = miconame;
		findview();
	}

	private void findview() {
		back = (ImageButton) findViewById(R.id.chosesceneico_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		gridview = (GridView) findViewById(R.id.chosesceneico_gridview);
		gridview.setOnItemClickListener(new onitemclicklistener());
		myadapter = new MyBaseadapter();
		gridview.setAdapter(myadapter);
		// ********************************************************************设置背景色
		chosesceneicorelativeyout = (RelativeLayout) findViewById(R.id.chosesceneicorelativeyout);
		chosesceneicorelativeyout.setBackground(PhotoUtil.setbackground(this, R.drawable.roomback, 1));
		chosescenebackground = (LinearLayout) findViewById(R.id.chosescenebackground);
		background = PhotoUtil.setbackground(this, R.drawable.beijingscene, 1);
		chosescenebackground.setBackground(background);

	}

	// *******************************************************************GridView的图标及文字
	private class MyBaseadapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Grid size comes from the labels, so ico must be at least as long as iconame or
			// getView throws for the extra positions.
			return iconame.length;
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
			if (convertView == null) {
				// Inflates a cell only when the grid offers no recycled view; a reused view just
				// gets its image and text overwritten below.
				convertView = LayoutInflater.from(chosesceneico.this).inflate(R.layout.sceneadapter, null);
			}
			ImageView imageview = (ImageView) convertView.findViewById(R.id.sceneadapterimage);
			TextView textview = (TextView) convertView.findViewById(R.id.sceneadaptertextview);
			// Looks the drawable up by name; getIdentifier returns 0 when no drawable has that
			// name, and setBackgroundResource(0) then leaves the image without a background.
			int resId = chosesceneico.this.getResources().getIdentifier(ico[position], "drawable", chosesceneico.this.getPackageName());
			imageview.setBackgroundResource(resId);
			textview.setText(iconame[position]);
			return convertView;
		}
	}

	// ******************************************************************GridView的Item的点击事件
	private class onitemclicklistener implements android.widget.AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The broadcast goes out before the extra is added, so receivers see only the action,
			// while the result intent carries the chosen name.
			Intent i = new Intent();
			i.setAction(SystemValue.CHANGEICORECEIVER);
			sendBroadcast(i);
			SceneIcoMap.AddSceneIco(chosesceneico.this, Key, ico[position]);
			i.putExtra("ico", ico[position]);
			// The caller reads the chosen drawable name from the "ico" extra under result code 0.
			setResult(0, i);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the drawable callback and the view's background so the decoded bitmap no longer
		// points back at this activity's view.
		background.setCallback(null);
		chosescenebackground.setBackground(null);
	}
}
