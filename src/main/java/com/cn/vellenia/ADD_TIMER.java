/*
 * Dialog that collects a timer name, a 24-hour time and a set of weekdays. On confirm it builds
 * "unicode(name),days,HH,MM,00" and passes it with the constructor's type to ((SafeActivity)
 * main).addsafe. The time field is seeded in onCreate and kept current by the picker listener. The
 * days come from the static MySpinner.clicktime, mapped to digits 1 to 7 and cleared after use.
 */
package com.cn.vellenia;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TimePicker;
import android.widget.Toast;

import nortavel.fest.panpan.MySpinner;
import nortavel.fest.panpan.R;
import nortavel.fest.panpan.SafeActivity;
import nortavel.fest.panpan.SystemValue;

import java.util.Calendar;

import vstc2.nativecaller.MyLog;

public class ADD_TIMER extends Dialog implements android.view.View.OnClickListener{  
	private TimePicker timepicker;
	private EditText ETname;
	private Button exit,sure;
	private Spinner spinner;
	private ArrayAdapter<String> spinner_adapter;
	/**
	 * Localized weekday names from Monday to Sunday. Index i maps to digit i+1 in getdate.
	 */
	private String[] date=new String[7];
	private String datestring="1"; 
	private Context context ; 
	private Object main;
	private String message,time="",type,title,activity;
	public ADD_TIMER(Context context,Object main, String ptitle, String ptype,String pactivity){  
		super(context);  
		this.context=context;
		this.main=main;
		this.title=ptitle;
		this.type=ptype;
		this.activity=pactivity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);  
	     setContentView(R.layout.add_timer);  
	     // Filled before findView, which passes this array to mySpinner.initContent.
	     date[0]=context.getResources().getString(R.string.Monday);
	     date[1]=context.getResources().getString(R.string.Tuesday);
	     date[2]=context.getResources().getString(R.string.Wednesday);
	     date[3]=context.getResources().getString(R.string.Thursday);
	     date[4]=context.getResources().getString(R.string.Friday);
	     date[5]=context.getResources().getString(R.string.Saturday);
	     date[6]=context.getResources().getString(R.string.Sunday);
	     setTitle(title);
		 findView();
		 // Seeds time from the picker, so confirming without touching it still yields a value. For
		 // example, 9:05 gives "09,05".
		 String myhour=String.valueOf(timepicker.getCurrentHour());
		 String myinute=String.valueOf(timepicker.getCurrentMinute());
		 if(myhour.length()==1) myhour="0"+myhour;
		 if(myinute.length()==1)myinute="0"+myinute;
		 time=myhour+","+myinute;
		
	}
	
	 private void findView() {
		 final Calendar calendar = Calendar.getInstance();
		 timepicker = (TimePicker) findViewById(R.id.timepicker);
		 // The 24-hour view lets hours 0 to 23 go straight into the time field.
		 timepicker.setIs24HourView(true);
		 timepicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
		 timepicker.setOnTimeChangedListener(new OnTimeChangedListener());
		 ETname=(EditText)findViewById(R.id.timer_ETname);
         exit=(Button)findViewById(R.id.timer_exit);
		 exit.setOnClickListener(this);
		 sure=(Button)findViewById(R.id.timer_sure); 
		 sure.setOnClickListener(this);
		 
         
         MySpinner mySpinner = (MySpinner) findViewById(R.id.myspinnerbutton);
     	 mySpinner.initContent(date, context);

	}
	    class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener{
    	@Override
    	public void onNothingSelected(AdapterView<?> arg0) {
    	}
    
		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			// Converts a position to a day digit, for example 0 to "1". It only sets datestring.
			datestring=String.valueOf(arg2+1);		
		}  
	    }
	    private class OnTimeChangedListener implements TimePicker.OnTimeChangedListener {

	        @Override
	        public void onTimeChanged(TimePicker timer, int hour, int minute) {
	       // Reads from the picker itself and zero-pads each part. For example, hour 7 and minute
	       // 30 give "07,30".
	       String myhour=String.valueOf(timer.getCurrentHour());
	       String myinute=String.valueOf(timer.getCurrentMinute());
	       if(myhour.length()==1) myhour="0"+myhour;
	       if(myinute.length()==1)myinute="0"+myinute;
	       time=myhour+","+myinute;
	       MyLog.d("time***************","="+time);

	        }
     }
		@Override
		public void onClick(View v) {
			if(v.getId()==R.id.timer_sure){
				 if(ETname.getText().toString().equals("")){
		    		Toast.makeText(context,context.getResources().getString(R.string.Pleasecompleteinformation), 2000).show();
		    	}else if(time.equals("")){
					Toast.makeText(context,context.getResources().getString(R.string.Pleaseselectthetime), 2000).show(); 
				}
		    	else{
		    		// For example, name "Gate", Monday and Friday selected, and 07:30 give
		    		// strtounicode("Gate")+",15,07,30,00". main must be a SafeActivity for the
		    		// cast.
		    		message=SystemValue.strtounicode(ETname.getText().toString())+","+getdate()+","+time+",00";
		    			((SafeActivity)main).addsafe(message,type);
							 
					dismiss();
		    	}
				
			}else{
				dismiss();
			}
			
		}
		
		
		/**
		 * Defaults to "1" (Monday) when nothing was picked. Otherwise it appends one digit per
		 * matching comma-separated name in the listed order and skips pieces that match no name.
		 * For example, "Tuesday,Sunday" gives "27".
		 */
		private String getdate(){
			String time;
			if(MySpinner.clicktime.equals("")){
				time="1";
			}else{
				time="";
				String j_data=MySpinner.clicktime;
				String [] datebuf;
				datebuf=j_data.split("\\,");
				MyLog.d("MySpinner.clicktime", j_data);
				for(int i=0;i<datebuf.length;i++){
					if(datebuf[i].equals(date[0])){
						time+="1";
					}
					else if(datebuf[i].equals(date[1])){
						time+="2";
					}else if(datebuf[i].equals(date[2])){
						time+="3";
					}
					else if(datebuf[i].equals(date[3])){
						time+="4";
					}else if(datebuf[i].equals(date[4])){
						time+="5";
					}else if(datebuf[i].equals(date[5])){
						time+="6";
					}else if(datebuf[i].equals(date[6])){
						time+="7";
					}
		
					
				}
				 // Clears the shared selection so a later dialog does not inherit it. This happens
				 // only when a selection was read.
				 MySpinner.clicktime="";
			}
				
			return time;
			
		}
		
		
	  
}
