/*
 * Two-level city picker: provinces are listed under a header that shows the saved city and
 * province, tapping a province swaps in its city list, and tapping a city saves it in default
 * SharedPreferences and finishes. The layer field tracks which list is shown, and Back at the city
 * list returns to the provinces instead of leaving. Every exit sets result code 2 with an
 * isCityChanged extra, true only when the chosen city differs from the saved one. getCityAdapter
 * maps province rows to city arrays by list position.
 */
package com.milenor.nortavel.weather;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import nortavel.fest.panpan.R;

public class WeatherSetActivity extends Activity{
	private ListView cityLV;
	private LinearLayout topLay;
	private TextView provinceNameTV,cityNameTV;
	private ArrayAdapter<String> provinceAdapter = null;
	/**
	 * Province text picked at layer 1, kept so it can be saved alongside the city at layer 2.
	 */
	private String proName = "";
	/**
	 * 1 while the province list is shown, 2 while a city list is shown.
	 */
	private int layer=1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.weather_cityset);
		initActivity();//初始化Activity
		cityLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int pos, long id) {
				// Position 0 is the header view added in initActivity, so data rows start at
				// position 1.
				if(pos!=0){
					TextView v = (TextView) view;
					String content = v.getText().toString();
					// Rows whose text has at most one character are ignored at both layers.
					if (content.length()>1){
						if (layer==1){
							ArrayAdapter<String> citysAdapter =getCityAdapter(pos);
							// Positions without a case in getCityAdapter return null, leaving the
							// province list shown and layer at 1.
							if (citysAdapter!=null){
								cityLV.setAdapter(citysAdapter);
								proName=content;
								layer=2;
							}
					} else if (layer==2){
						SharedPreferences weatherSetSP=PreferenceManager.getDefaultSharedPreferences(WeatherSetActivity.this);
						SharedPreferences.Editor editor = weatherSetSP.edit();
						// The saved city, with the same default initActivity shows, is read before
						// writing so the change can be detected.
						String cityName=weatherSetSP.getString("cityName","福州");
						// The city is written only when it differs, while provinceName is written
						// on every pick.
						if (!cityName.equals(content)){
							editor.putString("cityName", content);
							// The launching intent is reused as the result data, with
							// isCityChanged added.
							WeatherSetActivity.this.setResult(weatherSetResponse, getIntent().putExtra("isCityChanged", true));
						} else {
							WeatherSetActivity.this.setResult(weatherSetResponse, getIntent().putExtra("isCityChanged", false));
						}
						editor.putString("provinceName", proName);
						// commit writes synchronously, so the new values are stored before finish
						// returns control to the caller.
						editor.commit();
							Toast.makeText(WeatherSetActivity.this, "当前城市已设置为"+content, 2000).show();
							finish();
						}
					}
				}
			}
		});
	}

	/**
	 * Get city adapter
	 * @return
	 */
	protected ArrayAdapter<String> getCityAdapter(int pos) {
		ArrayAdapter<String> citysAdapter=null;
		// Switches on the ListView position, which counts the header; position p is therefore item
		// p-1 of the provinces array. Example: position 9 is array item 8 and loads pro_FuJian.
		// Positions with no case leave citysAdapter null.
		switch(pos){
		case 2:citysAdapter=new ArrayAdapter<String>(this,R.layout.textview_item,getResources().getStringArray(R.array.pro_AnHui));break;
		case 3:citysAdapter=new ArrayAdapter<String>(this,R.layout.textview_item,getResources().getStringArray(R.array.pro_AoMen));break;
		case 5:citysAdapter=new ArrayAdapter<String>(this,R.layout.textview_item,getResources().getStringArray(R.array.pro_BeiJing));break;
		case 7:citysAdapter=new ArrayAdapter<String>(this,R.layout.textview_item,getResources().getStringArray(R.array.pro_ChongQing));break;
		case 9:citysAdapter=new ArrayAdapter<String>(this,R.layout.textview_item,getResources().getStringArray(R.array.pro_FuJian));break;
		case 11:citysAdapter=new ArrayAdapter<String>(this,R.layout.textview_item,getResources().getStringArray(R.array.pro_GuanDong));break;
		case 12:citysAdapter=new ArrayAdapter<String>(this,R.layout.textview_item,getResources().getStringArray(R.array.pro_GuanXi));break;
		case 13:citysAdapter=new ArrayAdapter<String>(this,R.layout.textview_item,getResources().getStringArray(R.array.pro_GanSu));break;
		case 14:citysAdapter=new ArrayAdapter<String>(this,R.layout.textview_item,getResources().getStringArray(R.array.pro_GuiZhou));break;
		case 16:citysAdapter=new ArrayAdapter<String>(this,R.layout.textview_item,getResources().getStringArray(R.array.pro_HeBei));break;
		case 17:citysAdapter=new ArrayAdapter<String>(this,R.layout.textview_item,getResources().getStringArray(R.array.pro_HeNan));break;
		case 18:citysAdapter=new ArrayAdapter<String>(this,R.layout.textview_item,getResources().getStringArray(R.array.pro_HaiNan));break;
		case 19:citysAdapter=new ArrayAdapter<String>(this,R.layout.textview_item,getResources().getStringArray(R.array.pro_HuBei));break;
		case 20:citysAdapter=new ArrayAdapter<String>(this,R.layout.textview_item,getResources().getStringArray(R.array.pro_HuNan));break;
		case 21:citysAdapter=new ArrayAdapter<String>(this,R.layout.textview_item,getResources().getStringArray(R.array.pro_HeiLongJiang));break;
		case 23:citysAdapter=new ArrayAdapter<String>(this,R.layout.textview_item,getResources().getStringArray(R.array.pro_JiLin));break;
		case 24:citysAdapter=new ArrayAdapter<String>(this,R.layout.textview_item,getResources().getStringArray(R.array.pro_JiangSu));break;
		case 25:citysAdapter=new ArrayAdapter<String>(this,R.layout.textview_item,getResources().getStringArray(R.array.pro_JiangXi));break;
		case 27:citysAdapter=new ArrayAdapter<String>(this,R.layout.textview_item,getResources().getStringArray(R.array.pro_LiaoNing));break;
		case 29:citysAdapter=new ArrayAdapter<String>(this,R.layout.textview_item,getResources().getStringArray(R.array.pro_NeiMengGu));break;
		case 30:citysAdapter=new ArrayAdapter<String>(this,R.layout.textview_item,getResources().getStringArray(R.array.pro_NingXia));break;
		case 32:citysAdapter=new ArrayAdapter<String>(this,R.layout.textview_item,getResources().getStringArray(R.array.pro_QingHai));break;
		case 34:citysAdapter=new ArrayAdapter<String>(this,R.layout.textview_item,getResources().getStringArray(R.array.pro_ShangHai));break;
		case 35:citysAdapter=new ArrayAdapter<String>(this,R.layout.textview_item,getResources().getStringArray(R.array.pro_SiChuan));break;
		case 36:citysAdapter=new ArrayAdapter<String>(this,R.layout.textview_item,getResources().getStringArray(R.array.pro_ShanDong));break;
		case 37:citysAdapter=new ArrayAdapter<String>(this,R.layout.textview_item,getResources().getStringArray(R.array.pro_ShanXi));break;
		case 38:citysAdapter=new ArrayAdapter<String>(this,R.layout.textview_item,getResources().getStringArray(R.array.pro_ShanXi2));break;
		case 40:citysAdapter=new ArrayAdapter<String>(this,R.layout.textview_item,getResources().getStringArray(R.array.pro_TaiWang));break;
		case 41:citysAdapter=new ArrayAdapter<String>(this,R.layout.textview_item,getResources().getStringArray(R.array.pro_TianJing));break;
		case 43:citysAdapter=new ArrayAdapter<String>(this,R.layout.textview_item,getResources().getStringArray(R.array.pro_XinJiang));break;
		case 44:citysAdapter=new ArrayAdapter<String>(this,R.layout.textview_item,getResources().getStringArray(R.array.pro_XiZang));break;
		case 45:citysAdapter=new ArrayAdapter<String>(this,R.layout.textview_item,getResources().getStringArray(R.array.pro_XiangGan));break;
		case 47:citysAdapter=new ArrayAdapter<String>(this,R.layout.textview_item,getResources().getStringArray(R.array.pro_YunNan));break;
		case 49:citysAdapter=new ArrayAdapter<String>(this,R.layout.textview_item,getResources().getStringArray(R.array.pro_ZheJiang));break;
		}
		if (citysAdapter!=null){
			return citysAdapter;
		}
		else {return null;}
	 }

	/*
	 * Initialize Activity
	 */
	private void initActivity(){
		//寻找相关视图并加以初始化
		findViews();
		//设置城市数据源
		String[] data=getResources().getStringArray(R.array.provinces);
		// Kept in a field so Back at layer 2 can restore the province list without rebuilding it.
		provinceAdapter=new ArrayAdapter<String>(this,R.layout.textview_item,data);
		SharedPreferences weatherSetSP=PreferenceManager.getDefaultSharedPreferences(this);
		// The header shows the saved city and province, or the defaults when nothing has been
		// saved yet.
		cityNameTV.setText(weatherSetSP.getString("cityName", "福州"));
		provinceNameTV.setText(weatherSetSP.getString("provinceName", "福建"));
		// Added before setAdapter, because older Android versions throw if a header is added to a
		// ListView that already has an adapter.
		cityLV.addHeaderView(topLay);//给LV添加头部信息
		cityLV.setAdapter(provinceAdapter);
	}

	/*
	 * Find views
	 */
	private void findViews(){
		cityLV=(ListView)findViewById(R.id.provincesLV);
		// Inflated with a null parent because it becomes a ListView header rather than part of the
		// layout.
		topLay=(LinearLayout)getLayoutInflater().inflate(R.layout.listview_header, null);//加载LV的头部视图布局
		provinceNameTV=(TextView)topLay.findViewById(R.id.currentProvinceTV);
		cityNameTV=(TextView)topLay.findViewById(R.id.currentCityTV);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// At layer 2 Back restores the province list and consumes the key; at layer 1 it sets
		// isCityChanged false, finishes, and still passes the key to super.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			if (layer==2){cityLV.setAdapter(provinceAdapter);layer=1;return true;}
			else if (layer==1){setResult(weatherSetResponse, getIntent().putExtra("isCityChanged", false));finish();}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * It is respond constant
	 */
	private final int weatherSetResponse = 0X2;
}
