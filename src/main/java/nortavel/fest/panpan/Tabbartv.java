/*
 * Hosts a TabHost with a single tab that runs KT_Activity inside the container laid out by
 * pd_activity.
 */
package nortavel.fest.panpan;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

public class Tabbartv extends TabActivity
{
	public static final String TAB_ITEM_1 = "tabItem1";
	
	private TabHost tabHost;
	    
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pd_activity);
		
		findView();
	}
	
	private void findView()
	{
		  tabHost = getTabHost();
	    
	    TabHost.TabSpec tab1 = tabHost.newTabSpec(TAB_ITEM_1);
	    
	    Intent it1 = new Intent(this, KT_Activity.class);
	
	    // The indicator text is the tag itself; with only one tab there is nothing to switch.
	    tab1.setIndicator(TAB_ITEM_1).setContent(it1);
	    
	    tabHost.addTab(tab1);
	}
  
}
