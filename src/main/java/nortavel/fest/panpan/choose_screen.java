/*
 * Dialog that lists the scenes for one host and passes the chosen one back to SafeActivity.
 * getData builds two parallel lists from the shared SCENE string, display names in data and
 * "field0,field1" keys in data2, so a tapped row's position picks its key. On a tap it calls
 * add_safescreen with that key and the data given to the constructor, then dismisses.
 */
package nortavel.fest.panpan;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import vstc2.nativecaller.MyLog;

public class choose_screen extends Dialog
{
	private ListView list;
	private Context mcontext;
	
	private List<String> data,data2;
	
	private String msafedata;
	private String hostid;
	/**
	 * The context must be a SafeActivity, because the click handler casts it to call
	 * add_safescreen.
	 */
	public choose_screen(Context context,String pdata,String hostid) 
	{
		super(context);
		mcontext = context;
		msafedata = pdata;
		this.hostid = hostid;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_screenlayout);
		setTitle(mcontext.getResources().getString(R.string.PleaseselecttheSituation));
		findview();
	}
	
	private void findview()
	{
		list = (ListView)findViewById(R.id.choose_screen);
		
		List<String> datalist = getData();
		if(datalist!=null)
		{
			list.setAdapter(new ArrayAdapter<String>(mcontext, android.R.layout.simple_expandable_list_item_1, datalist));
		    list.setOnItemClickListener(new AdapterView.OnItemClickListener() 
        	{
		 	   @Override
		 	   public void onItemClick(AdapterView<?> parent, View v, int position,
			 	  	long id) 
		 	   {
		 		   // data and data2 are filled in step, so list positions line up.
		 		   String _s = data2.get(position);
		 		   ((SafeActivity)mcontext).add_safescreen(_s, msafedata);
		 		   dismiss();
		 	   }
        	});
		}
		
	}

	private List<String> getData() 
	{
		data = new ArrayList<String>();
		data2 = new ArrayList<String>();
		// SCENE holds records separated by ";", each a comma list. A record is kept when field 3
		// equals this dialog's host id and the length of field 2 is a multiple of 4; field 2 is
		// then shown through unicodetostr. A null or empty SCENE returns an empty list, never
		// null.
		if(SystemValue.DATA.SCENE.get("SCENE")!=null&&!SystemValue.DATA.SCENE.get("SCENE").equals(""))
		{
			String[] safebufs = SystemValue.DATA.SCENE.get("SCENE").split("\\;");
			
			int safebufssize = safebufs.length;
			for(int i = 0;i<safebufssize;i++)
			{
				if(!safebufs[i].equals(""))
				{
					MyLog.e("safebufs[i]", "="+safebufs[i]);
					String[] awsp = safebufs[i].split("\\,");
					if((awsp[2].length()%4)==0&&hostid.equals(awsp[3]))
					{
						data.add(SystemValue.unicodetostr(awsp[2]));
						data2.add(awsp[0]+","+awsp[1]);
					}
				}
			}
		}
		
		return data;
	} 
	
}
