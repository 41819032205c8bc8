/*
 * Shows and toggles the on/off state of relay 1 on the current host. onCreate registers for push
 * messages, builds a network helper that calls back into RcvNetDataInterface, and sends a READ
 * request while a progress dialog shows. The button sends a CONTROL request for the opposite of
 * is_open. Replies and pushes both update is_open, the button background and the status text
 * together, so the three stay in step. onDestroy clears the push registration.
 */
package nortavel.fest.panpan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.nortavel.fest.nortavel.Getui.NortavelIntentService;

import org.json.JSONException;
import org.json.JSONObject;

import vstc2.nativecaller.MyLog;

public class YCZ_Activity extends Activity implements RcvNetData.RcvNetDataclass,NortavelIntentService.Pushclass
{
	private ImageButton back;
	private TextView textview;
	private Button kaiguan;
	
	/**
	 * Local copy of the relay state; it stays false until a READ reply or a push sets it, so a tap
	 * before then sends the turn-on request.
	 */
	private boolean is_open = false;
	
	private ProgressDialog pd;
	
	private RcvNetData http;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Paired with clearPushInterface in onDestroy.
		NortavelIntentService.setPushInterface(this);
		setContentView(R.layout.ycz_activity);
		
		findView();
		
		// The helper is built after findView because readstade shows pd, which findView creates.
		http = new RcvNetData();
		http.Interface(this);
		
		readstade();
	}
	
	@Override
	protected void onDestroy()
	{
		NortavelIntentService.clearPushInterface(this);
		super.onDestroy();
	}
	
	/**
	 * Sends a READ for relay 1 with a timeout of "10"; the reply arrives in RcvNetDataInterface,
	 * which dismisses the dialog.
	 */
	private void readstade()
	{
		pd.show();
		http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID, SystemValue.data("READ", "SYS_RELAY", "1"), 
				SystemValue.GetType, "10", this));
	}
	
	private void findView()
	{
		pd = new ProgressDialog(this);
		pd.setMessage(getResources().getString(R.string.Processing));
		
		textview = (TextView)findViewById(R.id.ycz_textview);
		back = (ImageButton)findViewById(R.id.ycz_back);
		kaiguan = (Button)findViewById(R.id.ycz_button);
		
		back.setOnClickListener(new onclick());
		kaiguan.setOnClickListener(new onclick());
	}
	
	private class onclick implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
             switch (v.getId()) 
             {
                case R.id.ycz_back:
            	    finish();	
                	break;
                case R.id.ycz_button:
                	pd.show();
                	// The request asks for the opposite of the known state, "0" when open and "1"
                	// when closed; is_open itself changes only when an OK reply arrives.
                	if(is_open)
                	{
                		http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID, SystemValue.data("CONTROL", "SYS_RELAY", "1", "0"), 
        						SystemValue.GetType, SystemValue.NORMOLTIMEOUT, YCZ_Activity.this));
                	}else
                	{
                		http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID, SystemValue.data("CONTROL", "SYS_RELAY", "1", "1"), 
        						SystemValue.GetType, SystemValue.NORMOLTIMEOUT, YCZ_Activity.this));
                	}
                	break;
             
	          default:
	              break;
             }
		}
	}

	/**
	 * Handles every network reply. Only text starting with "{" is parsed, as JSON with code, msg
	 * and data fields; a parse failure sets code to empty, so nothing below runs except the dialog
	 * dismissal. data is a comma list, for example "READ,SYS_RELAY,1,1".
	 */
	@Override
	public void RcvNetDataInterface(String buf)
	{
		MyLog.d("buf", "=" + buf);
		
		if(buf.indexOf("{")==0)
		{
			String code = "",data = "",msg;
			try 
			{
				JSONObject customJson = new JSONObject(buf);
				
				 code = customJson.getString("code");
				
				 msg = customJson.getString("msg");
				 
				 data = customJson.getString("data");
				
			} catch (JSONException e) 
			{
				code = "";
				msg = "未知错误";
				data = "";
			}
			
			if(pd!=null)
				pd.dismiss();
			
			if(code.equals("0"))
			{
				String[] databuf = data.split("\\,");
				if(databuf[0].equals("CONTROL"))
				{
					if(databuf[1].equals("SYS_RELAY"))
					{
						// An OK flips the state instead of reading it from the reply, which
						// depends on is_open still matching the request. Example: is_open is true,
						// "0" is sent, and the OK shows the off image and sets false.
						if(databuf[3].equals("OK"))
						{
							if(is_open)
							{
								textview.setText(getResources().getString(R.string.Powerisoff));
								kaiguan.setBackgroundResource(R.drawable.ycz_off);
								 is_open = false;
							}else
							{
								textview.setText(getResources().getString(R.string.Powerison));
								kaiguan.setBackgroundResource(R.drawable.ycz_on);
								is_open = true;
							}
						}else if(databuf[3].equals("ERROR"))
						{
							Toast.makeText(this, getResources().getString(R.string.Theoperationfailure), Toast.LENGTH_SHORT).show();
						}
					}
				}else if(databuf[0].equals("READ"))
				{
					// READ replies apply only to relay 1; field 3 "1" means on, "0" means off, and
					// any other value leaves the state unchanged.
					if(databuf[1].equals("SYS_RELAY")&&databuf[2].equals("1"))
					{
						if(databuf[3].equals("1"))
						{
							is_open = true;
							kaiguan.setBackgroundResource(R.drawable.ycz_on);
							textview.setText(getResources().getString(R.string.Powerison));
						}else if(databuf[3].equals("0"))
						{
							is_open = false;
							kaiguan.setBackgroundResource(R.drawable.ycz_off);
							textview.setText(getResources().getString(R.string.Powerisoff));
						}
					}
				}
			}else if(code.equals("3"))
			{
				SystemValue.SHOWRELAND(this, msg);
			}
			
			
		}
		
		
		
	}

	/**
	 * Push messages are JSON with message and hostid fields and are applied only when hostid
	 * equals HOST_ID. message uses the same comma layout as a READ reply's data, but its field 0
	 * is not checked.
	 */
	@Override
	public void PushclassInterface(String buf)
	{
		if(buf != null)
		{
			MyLog.d("buf", "=" + buf);
			MyLog.i("key", "push:"+buf);
			if(buf.indexOf("{")==0)
			{
				String message = "",hostid = "";
				try 
				{
					JSONObject customJson = new JSONObject(buf);
					
					message = customJson.getString("message");
					
					hostid = customJson.getString("hostid");
					
				} catch (JSONException e) 
				{
					message = "";
					hostid = "";
				}
				if(hostid.equals(SystemValue.HOST_ID))
				{
					String[] str = message.split("\\,");
					if(str[1].equals("SYS_RELAY")&&str[2].equals("1"))
					{
						if(str[3].equals("1"))
						{
							is_open = true;
							kaiguan.setBackgroundResource(R.drawable.ycz_on);
							textview.setText(getResources().getString(R.string.Powerison));
						}else if(str[3].equals("0"))
						{
							is_open = false;
							kaiguan.setBackgroundResource(R.drawable.ycz_off);
							textview.setText(getResources().getString(R.string.Powerisoff));
						}
					}
				}
			}
		}
		
		
	}
}
