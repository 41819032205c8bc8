/*
 * Builds a five-tab screen whose tabs are switched by a bottom radio group, not by the tab
 * indicators, with each tab hosting its own activity. onCreate stores the display size in shared
 * SystemValue fields, derives icon bounds from the height, hands contexts to the floating-window
 * classes and starts their service when a stored flag is set, then calls findView. Each checked
 * change first resets all five icons to their unselected images through setDrawable and then shows
 * the selected image for the checked button. Icon sets come from a stored language value, and
 * Chinese and an empty value share one set.
 */
package nortavel.fest.panpan;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.umeng.analytics.MobclickAgent;

import nortavel.fest.panpan.cammer.monitoringActivity;
import nortavel.fest.panpan.floatwindow.FloatWindowBigView;
import nortavel.fest.panpan.floatwindow.FloatWindowService;

public class TabBarActivity extends TabActivity implements RadioGroup.OnCheckedChangeListener
{
	
	private RadioGroup group;
	/**
	 * Icon size in pixels, both taken from the window height in onCreate; every compound drawable
	 * set in this class is sized with these two values.
	 */
	private int drawable_w,drawable_h;
	
	private RadioButton buttonmain,buttonsafe,buttonwatch,buttonset,buttonscene;
	
	/**
	 * Each tag is both the TabSpec identifier and its indicator text; onCheckedChanged selects
	 * tabs by these same constants.
	 */
	public static final String TAB_ITEM_1 = "tabItem1";
	public static final String TAB_ITEM_2 = "tabItem2";
	public static final String TAB_ITEM_3 = "tabItem3";
	public static final String TAB_ITEM_4 = "tabItem4";
	public static final String TAB_ITEM_5 = "tabItem5";
	
	
	
	/**
	 * Scratch holder reused for every icon load; it only keeps the drawable assigned most
	 * recently.
	 */
	private Drawable drawable;
	private TabHost tabHost;
	    
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabbar);
		
		// Width and height go into static SystemValue fields, so other code can read them once
		// this activity has been created.
		WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);  
		SystemValue.Window_W = wm.getDefaultDisplay().getWidth();  
		
		SystemValue.Window_H = wm.getDefaultDisplay().getHeight();
		// Example: a window height of 1920 gives an icon width of 1920/15 = 128 and a height of
		// 1920/12 = 160.
		drawable_w = SystemValue.Window_H/15;
		drawable_h = SystemValue.Window_H/12;
		
		// Static context assignments shared with the floating-window and voice-setting classes;
		// mVoiceContext receives this activity, while the other two receive the application
		// context.
		FloatWindowBigView.mVoiceContext = this;
		voiceset.mContext = getApplicationContext();
		FloatWindowService.mContext = getApplicationContext();
		
		// The preference file and its key share one name; with the default of false, the service
		// is started only when true was stored.
		SharedPreferences SP = getSharedPreferences("IFOPENVOICEASSISTANT", MODE_PRIVATE);
		boolean IFOPENVOICEASSISTANT = SP.getBoolean("IFOPENVOICEASSISTANT", false);
		if(IFOPENVOICEASSISTANT)
		{
			 Intent intent = new Intent(getApplicationContext(), FloatWindowService.class);
	 		 startService(intent);
		}
		
		
		
		// findView runs last so the icon bounds computed above exist before any drawable is sized.
		findView();
	}
	
	/**
	 * Wires the radio group, sets the starting icons and registers the five tabs in order, each
	 * tab backed by an intent for one activity.
	 */
	private void findView()
	{
		group = (RadioGroup)findViewById(R.id.main_radio);
		group.setOnCheckedChangeListener(this);
		tabHost = getTabHost();
	
	    buttonmain = (RadioButton)findViewById(R.id.buttonmain);
	    buttonsafe = (RadioButton)findViewById(R.id.buttonsafe);
	    buttonwatch = (RadioButton)findViewById(R.id.buttonwatch);
	    buttonscene = (RadioButton)findViewById(R.id.buttonscene);
	    buttonset = (RadioButton)findViewById(R.id.buttonset);

	    // setDrawable puts every button in its unselected state; the block below then marks the
	    // main button as selected, matching the first tab added further down.
	    setDrawable();
	    
	    SharedPreferences sp = getSharedPreferences(SystemValue.LanuageFlag, Activity.MODE_PRIVATE);
	    // Unlike setDrawable, which handles only Chinese, empty and English, this branch gives
	    // every non-English value the Chinese selected main icon.
	    String Lan = sp.getString(SystemValue.LanuageFlag, ""); 

	    if(Lan.equals(SystemValue.English)){
	    	drawable = getResources().getDrawable(R.drawable.en_mainclick);
	        drawable.setBounds(0, 0, drawable_w, drawable_h);
	        buttonmain.setCompoundDrawables(null, drawable, null, null);
	    }else {
	    	drawable = getResources().getDrawable(R.drawable.mainclick);
	        drawable.setBounds(0, 0, drawable_w, drawable_h);
	        buttonmain.setCompoundDrawables(null, drawable, null, null);
	    }
	
	    // Tab order follows the mapping in onCheckedChanged: main to tab 1, safe to 2, watch to 3,
	    // scene to 4, settings to 5.
	    TabHost.TabSpec tab1 = tabHost.newTabSpec(TAB_ITEM_1);
	    TabHost.TabSpec tab2 = tabHost.newTabSpec(TAB_ITEM_2);
	    TabHost.TabSpec tab3 = tabHost.newTabSpec(TAB_ITEM_3);
	    TabHost.TabSpec tab4 = tabHost.newTabSpec(TAB_ITEM_4);
	    TabHost.TabSpec tab5 = tabHost.newTabSpec(TAB_ITEM_5);
	    
	    Intent it1 = new Intent(this, MainActivity.class);
	    Intent it2 = new Intent(this, SafeActivity.class);
	    Intent it3 = new Intent(this, monitoringActivity.class);
	    Intent it4 = new Intent(this, Scene_activity.class);
	    Intent it5 = new Intent(this, SettingActivity.class);
	    
	    // The indicator text is just the tag, because switching is done through the radio group.
	    tab1.setIndicator(TAB_ITEM_1).setContent(it1);
	    tab2.setIndicator(TAB_ITEM_2).setContent(it2);
	    tab3.setIndicator(TAB_ITEM_3).setContent(it3);
	    tab4.setIndicator(TAB_ITEM_4).setContent(it4);
	    tab5.setIndicator(TAB_ITEM_5).setContent(it5);
	    
	    tabHost.addTab(tab1);
	    tabHost.addTab(tab2);
	    tabHost.addTab(tab3);
	    tabHost.addTab(tab4);
	    tabHost.addTab(tab5);


	}

    /**
     * Resets all five buttons to their unselected icons in the stored language. Chinese or an
     * empty value uses the plain set and English uses the en_ set; any other stored value leaves
     * the icons as they are.
     */
    private void setDrawable(){
    	SharedPreferences sp = getSharedPreferences(SystemValue.LanuageFlag, Activity.MODE_PRIVATE);
        String Lan = sp.getString(SystemValue.LanuageFlag, ""); 
        
        if(Lan.equals(SystemValue.Chinese)||Lan.equals("")){
    	    drawable = getResources().getDrawable(R.drawable.mainnoclick);
    	    // setCompoundDrawables draws with the bounds the drawable already has, so setBounds
    	    // must come first; without it the icon would have zero size.
    	    drawable.setBounds(0, 0, drawable_w, drawable_h);
    	    buttonmain.setCompoundDrawables(null, drawable, null, null);
    	    
    	    drawable = getResources().getDrawable(R.drawable.safenoclick);
    	    drawable.setBounds(0, 0, drawable_w, drawable_h);
    	    buttonsafe.setCompoundDrawables(null, drawable, null, null);
    	    
    	    drawable = getResources().getDrawable(R.drawable.watchnoclick);
    	    drawable.setBounds(0, 0, drawable_w, drawable_h);
    	    buttonwatch.setCompoundDrawables(null, drawable, null, null);
    	    
    	    drawable = getResources().getDrawable(R.drawable.scene_off);
    	    drawable.setBounds(0, 0, drawable_w, drawable_h);
    	    buttonscene.setCompoundDrawables(null, drawable, null, null);
    	    
    	    drawable = getResources().getDrawable(R.drawable.setnoclick);
    	    drawable.setBounds(0, 0, drawable_w, drawable_h);
    	    buttonset.setCompoundDrawables(null, drawable, null, null);
        }else if(Lan.equals(SystemValue.English)){
        	
        	drawable = getResources().getDrawable(R.drawable.en_mainnoclick);
    	    drawable.setBounds(0, 0, drawable_w, drawable_h);
    	    buttonmain.setCompoundDrawables(null, drawable, null, null);
    	    
    	    drawable = getResources().getDrawable(R.drawable.en_safenoclick);
    	    drawable.setBounds(0, 0, drawable_w, drawable_h);
    	    buttonsafe.setCompoundDrawables(null, drawable, null, null);
    	    
    	    drawable = getResources().getDrawable(R.drawable.en_watchnoclick);
    	    drawable.setBounds(0, 0, drawable_w, drawable_h);
    	    buttonwatch.setCompoundDrawables(null, drawable, null, null);
    	    
    	    drawable = getResources().getDrawable(R.drawable.en_scene_off);
    	    drawable.setBounds(0, 0, drawable_w, drawable_h);
    	    buttonscene.setCompoundDrawables(null, drawable, null, null);
    	    
    	    drawable = getResources().getDrawable(R.drawable.en_setnoclick);
    	    drawable.setBounds(0, 0, drawable_w, drawable_h);
    	    buttonset.setCompoundDrawables(null, drawable, null, null);
	    }
    }


	/**
	 * Called by the radio group when the checked button changes: it resets the icons, selects the
	 * tab by its tag and gives the checked button its selected image.
	 */
	@Override
	public void onCheckedChanged(RadioGroup Group, int checkedId) {
		// This reset is what clears the previously selected button's highlight, because only the
		// newly checked button is updated below.
		setDrawable();
		SharedPreferences sp = getSharedPreferences(SystemValue.LanuageFlag, Activity.MODE_PRIVATE);
        String Lan = sp.getString(SystemValue.LanuageFlag, ""); 
        // The two language checks are separate ifs with the same case mapping; when the stored
        // value is neither Chinese, empty nor English, no tab switch happens at all.
        if(Lan.equals(SystemValue.Chinese)||Lan.equals("")){
        	switch (checkedId) 
		    {
			    case R.id.buttonwatch:
			    	tabHost.setCurrentTabByTag(TAB_ITEM_3);
			    	drawable = getResources().getDrawable(R.drawable.watchclick);
				    drawable.setBounds(0, 0, drawable_w, drawable_h);
				    buttonwatch.setCompoundDrawables(null, drawable, null, null);
				    break;
			    case R.id.buttonsafe:
					tabHost.setCurrentTabByTag(TAB_ITEM_2);
					drawable = getResources().getDrawable(R.drawable.safeclick);
				    drawable.setBounds(0, 0, drawable_w, drawable_h);
				    buttonsafe.setCompoundDrawables(null, drawable, null, null);
				    break;
			    case R.id.buttonmain:
					tabHost.setCurrentTabByTag(TAB_ITEM_1);
					drawable = getResources().getDrawable(R.drawable.mainclick);
				    drawable.setBounds(0, 0, drawable_w, drawable_h);
				    buttonmain.setCompoundDrawables(null, drawable, null, null);
				    break;
			    case R.id.buttonscene:
					tabHost.setCurrentTabByTag(TAB_ITEM_4);
					drawable = getResources().getDrawable(R.drawable.scene_on);
				    drawable.setBounds(0, 0, drawable_w, drawable_h);
			        buttonscene.setCompoundDrawables(null, drawable, null, null);
				    break;
			    case R.id.buttonset:
					tabHost.setCurrentTabByTag(TAB_ITEM_5);
					drawable = getResources().getDrawable(R.drawable.setclick);
				    drawable.setBounds(0, 0, drawable_w, drawable_h);
				    buttonset.setCompoundDrawables(null, drawable, null, null);
				    
				    break;
			    // An id outside the five buttons leaves only the reset icons and the current tab.
			    default:
				    break;
		    }
        }
        // Same mapping as the branch above, using the en_ images.
        if(Lan.equals(SystemValue.English)){
        	switch (checkedId) 
		    {
			    case R.id.buttonwatch:
			    	tabHost.setCurrentTabByTag(TAB_ITEM_3);
			    	drawable = getResources().getDrawable(R.drawable.en_watchclick);
				    drawable.setBounds(0, 0, drawable_w, drawable_h);
				    buttonwatch.setCompoundDrawables(null, drawable, null, null);
				    break;
			    case R.id.buttonsafe:
					tabHost.setCurrentTabByTag(TAB_ITEM_2);
					drawable = getResources().getDrawable(R.drawable.en_safeclick);
				    drawable.setBounds(0, 0, drawable_w, drawable_h);
				    buttonsafe.setCompoundDrawables(null, drawable, null, null);
				    break;
			    case R.id.buttonmain:
					tabHost.setCurrentTabByTag(TAB_ITEM_1);
					drawable = getResources().getDrawable(R.drawable.en_mainclick);
				    drawable.setBounds(0, 0, drawable_w, drawable_h);
				    buttonmain.setCompoundDrawables(null, drawable, null, null);
				    break;
			    case R.id.buttonscene:
					tabHost.setCurrentTabByTag(TAB_ITEM_4);
					drawable = getResources().getDrawable(R.drawable.en_scene_on);
				    drawable.setBounds(0, 0, drawable_w, drawable_h);
			        buttonscene.setCompoundDrawables(null, drawable, null, null);
				    break;
			    case R.id.buttonset:
					tabHost.setCurrentTabByTag(TAB_ITEM_5);
					drawable = getResources().getDrawable(R.drawable.en_setclick);
				    drawable.setBounds(0, 0, drawable_w, drawable_h);
				    buttonset.setCompoundDrawables(null, drawable, null, null);
				    
				    break;
			    default:
				    break;
		    }
        }
        
	}
	
	/**
	 * The back key ends the whole process instead of finishing only this activity; every key
	 * returns false, so none is reported as consumed here.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		if (keyCode==KeyEvent.KEYCODE_BACK) {//按退出键返回
			System.exit(0);
		}
		return false;
	}
	    
	/**
	 * Pause and resume are reported to the analytics agent as a pair, so time spent on this screen
	 * is counted between them.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}	
}
