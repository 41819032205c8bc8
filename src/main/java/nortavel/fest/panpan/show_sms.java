/*
 * Shows a host's SMS history, kept in a local text file of ";"-separated "message,time" entries,
 * and refreshes it from the network on a swipe. getItem reads the file into buf_message, and a new
 * myadapter draws one row per entry. A refresh sends a READ,HISMESSAGE,1 request through
 * RcvNetData, and the reply comes to RcvNetDataInterface. There getdatabase pulls out the quoted
 * entries, getmessage decodes them and paixu merges them into the file newest first, before
 * getItem reloads the list. The flags issurport and issuccess, set by the refresh and by the
 * reply, decide whether a timer four seconds later shows a failure toast.
 */
package nortavel.fest.panpan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import nortavel.fest.panpan.file.FileUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import vstc2.nativecaller.MyLog;

public class show_sms extends Activity  implements RcvNetData.RcvNetDataclass{

    private List<String> history_sms = new ArrayList<String>();
    private BaseAdapter  baseadapter;
    /**
     * buf_message holds the entries shown by the adapter; buf_message2 is the raw split of the
     * file text.
     */
    private String[] buf_message;
    private String[] buf_message2;
    private ListView list;
    private LayoutInflater inflater;
    private FileUtil file;
    private ImageButton imagebutton;
    private Button clear_but;
    Context context;
    /**
     * paixu sets this to 1 when an entry's time has no space; RcvNetDataInterface reports it and
     * resets it to 0.
     */
    int flag;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RcvNetData http;
    /**
     * issurport turns false when the host says the feature is unsupported; issuccess turns true on
     * any reply with code "0". Both are reset on each refresh.
     */
    private boolean issuccess,issurport;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sms_list);
        // Replies are delivered to this activity through Interface(this), so the instance exists
        // before the refresh listener set up in initView can use it.
        http = new RcvNetData();
        http.Interface(this);
		initView();
		// inflater, file and list must all be set before the getItem call at the end of onCreate,
		// which uses them.
		inflater = LayoutInflater.from(this);
		//读取文本中的短信
        if (SystemValue.HOST_ID!=null) {
           // Each host gets its own file: HOST_ID "H1" reads "H1smsmessage.txt". Without a host,
           // the shared name is used.
           file = new FileUtil("nortavel",SystemValue.HOST_ID+"smsmessage.txt");
        }else {
           file = new FileUtil("nortavel","smsmessage.txt");
        }
        list =(ListView)findViewById(R.id.sms_list);
        imagebutton =(ImageButton)findViewById(R.id.sms_back);
        clear_but =(Button)findViewById(R.id.sms_clear);
        clear_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(show_sms.this).setTitle(getResources().
                        getString(R.string.Reminder)).setMessage(getResources().
                        getString(R.string.Whetheryouwanttoclearthedata)).
                        setNegativeButton(getResources().getString(R.string.Cancel),null).setPositiveButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clearing writes an empty file, so the getItem call that follows hides
                        // the list.
                        file.writeGeneralFile("",false);
                        getItem();
                    }
                }).create().show();
            }
        });
        imagebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_sms.this.finish();
            }
        });
        getItem();
	}
    /**
     * Reloads the rows from the file. Each ";"-separated entry becomes one row in the same order,
     * and a new adapter is set each time, so the list matches the text just read.
     */
    private void getItem(){
        String _s =file.readGeneralFile();
        MyLog.e("_s", _s);
        if (_s.equals("")) {//上次一条都没有
            list.setVisibility(View.GONE);
        }
        else {
            list.setVisibility(View.VISIBLE);
            buf_message2 =_s.split(";");
            buf_message =new String[buf_message2.length];
            int j =0;
            for (int i = 0; i <buf_message2.length; i++) {
                buf_message[j++] =buf_message2[i];
            }
            myadapter da =new myadapter();
            list.setAdapter(da);
        }
    }
    private void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        // Set up Refresh scheme
        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
               // Reset on every refresh, so an earlier reply cannot suppress this refresh's
               // failure toast.
               issurport =true;
               issuccess =false;
           	   // Asks the host for its message history; the reply arrives in RcvNetDataInterface.
           	   http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID, SystemValue.data("READ","HISMESSAGE","1"), SystemValue.GetType,SystemValue.NORMOLTIMEOUT, show_sms.this));
          	   // Four seconds later the spinner is hidden in any case. The failure toast shows
          	   // only if the host still counts as supporting refresh and no code "0" reply came.
          	   new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                        if (issurport&&!issuccess) {
                            //网络异常
                            Toast.makeText(show_sms.this,getResources().getString(R.string.Theoperationfailure), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, 4000);

            }
        });

    }
    private class myadapter extends BaseAdapter
    {

		@Override
		public int getCount() {
			// The row count follows buf_message, which getItem sets before attaching this adapter.
			return buf_message.length;
		}

		@Override
		public Object getItem(int position) {
			return buf_message[position];
		}

		@Override
		public long getItemId(int id) {
			return id;
		}

		@Override
		public View getView(int position, View viewcontent, ViewGroup parent) {
			ViewHodler viewholder;
			// Rows are reused: a new view gets its two TextViews cached in a ViewHodler tag, and a
			// recycled view reads them back.
			if (viewcontent ==null) {
				viewholder =new ViewHodler();
				viewcontent =inflater.inflate(R.layout.smslist_adapter, null);
				viewholder.text =(TextView)viewcontent.findViewById(R.id.sms_message);
                viewholder.text2 =(TextView)viewcontent.findViewById(R.id.sms_time);
				viewcontent.setTag(viewholder);
			}else {
				viewholder =(ViewHodler)viewcontent.getTag();
			}
            MyLog.e("buf_message[position]","="+ buf_message[position]);
            if (!buf_message[position].equals("")) {
                // The text before the first comma is the message; the text after it is the time.
                viewholder.text.setText(buf_message[position].split("\\,")[0]);
                viewholder.text2.setText(buf_message[position].split("\\,")[1]);
            }
            else {
                viewcontent = null;
            }
			return viewcontent;
		}
    }
    /**
     * Caches the message and time views of one row.
     */
    private class ViewHodler{
    	private TextView text,text2;
    }

    /**
     * Only replies starting with "{" are parsed; anything else is ignored.
     */
    @Override
    public void RcvNetDataInterface(String buf) {
        if (buf.indexOf("{")==0) {
            JSONObject customJson;
            String code,msg,data;
            try {
                customJson = new JSONObject(buf);
                code = customJson.getString("code");
                msg =customJson.getString("msg");
                data =customJson.getString("data");
            } catch (JSONException e) {
                code ="";
                msg="未知错误";
                data ="";
            }
            if (code.equals("0")) {
//                读取成功
                 String[] hostory_data = data.split(",");
                // data is expected as "READ,HISMESSAGE,1,<state>,..." where the fourth field is
                // "0" when unsupported, "ERROR" on failure, and otherwise followed by the quoted
                // entries. issuccess is set before this header check, so the timer stays silent
                // for any code "0" reply.
                issuccess =true;
                if (hostory_data[0].equals("READ")&&hostory_data[1].equals("HISMESSAGE")&&hostory_data[2].equals("1")) {
                    if (hostory_data[3].equals("0")) {//不支持此功能
                        Toast.makeText(this,getResources().getString(R.string.Thehostdoesnotsupporttherefreshfunction),Toast.LENGTH_SHORT).show();
                        issurport = false;
                    }
                    else {
                        if (!hostory_data[3].equals("ERROR")) {//短信记录
                            //根据“   ”分割
                            String history_sms =getdatabase(data, "\"");
                            MyLog.d("history_sms", history_sms);
                            // history_sms is the text inside the double quotes of data, joined
                            // with ";"; an empty result changes nothing.
                            if (!history_sms.equals("")) {
                                paixu(history_sms);
                                // flag 1 means paixu stopped on a malformed time and wrote
                                // nothing, so the list is not reloaded.
                                if (flag==1) {
                                   flag=0;
                                    Toast.makeText(this,"数据异常",1000).show();
                                }
                                else {
                                    getItem();
                                    Toast.makeText(this,getResources().getString(R.string.Theoperationsuccessful),1000).show();
                                }

                            }

                        }
                        else {
                            Toast.makeText(this,getResources().getString(R.string.Theoperationfailure),1000).show();
                        }

                    }

                }
                else {
                    Toast.makeText(this,getResources().getString(R.string.Theoperationfailure),1000).show();
                }
               // Code "0" stops the spinner at once; for other codes the timer does it.
               swipeRefreshLayout.setRefreshing(false);
            }
            else if (code.equals("3")) {
                // Code "3" hands msg to SystemValue.SHOWRELAND.
                SystemValue.SHOWRELAND(this, msg);
            }
        }
    }
    /**
     * Splits entries on ";" and fields on ",". The first field goes through
     * SystemValue.unicodetostr, and the second is kept as the time. An entry without a comma gets
     * an empty time, ending in ",".
     */
    private String[] getmessage(String data){
        String[] buf = data.split(";");
        String[] result =new String[buf.length];
        for (int i = 0; i < buf.length; i++) {
            String[] b =buf[i].split(",");
            String message = SystemValue.unicodetostr(b[0]);
            if (b.length>=2) {
                result[i] =message+","+b[1];
            }
            else {
                result[i] =message+",";
            }

        }
        return result;

    }
    /**
     * Merges the incoming entries with those in the file, orders all of them by time with the
     * newest first, and rewrites the file.
     */
    private void paixu(String data){
        String[] data_sms  = getmessage(data);
        MyLog.d("file.readGeneralFile()",file.readGeneralFile());
        String[] _s =file.readGeneralFile().split(";");
        List<String> datalist =new ArrayList<String>();
        for (int i = 0; i < _s.length; i++) {
             // An empty file splits into one empty string, so this check on the first element
             // keeps an empty file from adding a blank entry.
             if(!_s[0].equals("")){
                 datalist.add(_s[i]);
             }
        }
        MyLog.d("datalist.toString()","="+datalist.toString());
        for (int i = 0; i < data_sms.length; i++) {
            MyLog.d("data_sms[i]","="+data_sms[i]);
            // This boolean shadows the int field only inside this loop; the flag set and tested
            // after the loop is the field.
            boolean flag = false;
            for (int j = 0; j < _s.length; j++) {
                  // Only exact matches with entries already in the file are skipped; repeats
                  // within the incoming data are all kept.
                  if (data_sms[i].equals(_s[j])) {
                      flag = true;
                  }
            }
            if (!flag) {
                datalist.add(data_sms[i]);
            }
        }
        MyLog.d("datalist.toString()","="+datalist.toString());
       double[] timebuf = new double[datalist.size()];
       String[] smsdata = new String[datalist.size()];
       for (int i = 0; i < timebuf.length; i++) {
           smsdata[i] =datalist.get(i);
           MyLog.d(" datalist.get(i)","="+ datalist.get(i));
           // Limit -1 keeps a trailing empty field, so "msg," yields an empty time instead of a
           // missing index. An empty time has no space and then sets flag.
           String timeString =datalist.get(i).split(",", -1)[1];
           String[] dataS =timeString.split(" ");
           // A time must be "date time"; otherwise the merge is abandoned and the file stays as it
           // was.
           if (dataS.length<2) {
               flag = 1;
               break;
           }
           String time1 = dataS[0];
           String[] time1buf =time1.split("-");
           String time2 = dataS[1];
           String[] time2buf =time2.split(":");
           // Month, day, hour, minute and second are padded to two digits so the joined digits
           // sort in time order; a month "3" becomes "03".
           if (time1buf[1].length()==1) {
               time1buf[1] ="0"+time1buf[1];
           }
           if (time1buf[2].length()==1) {
               time1buf[2] ="0"+time1buf[2];
           }
           if (time2buf[0].length()==1) {
               time2buf[0] ="0"+time2buf[0];
           }
           if (time2buf[1].length()==1) {
               time2buf[1] ="0"+time2buf[1];
           }
           if (time2buf[2].length()==1) {
               time2buf[2] ="0"+time2buf[2];
           }
           // The pattern "yyyy-M-d H:m:s" becomes the number yyyyMMddHHmmss, so later times give
           // larger numbers.
           timeString =time1buf[0]+time1buf[1]+time1buf[2]+time2buf[0]+time2buf[1]+time2buf[2];
           MyLog.d("timeString","="+timeString);
           timebuf[i] = Double.valueOf(timeString) ;
           System.out.println("****"+timebuf[i]);
       }
        if (flag == 1) {
            return;
        }
        // Swap sort: after pass i, the largest remaining time sits at i. smsdata is swapped in
        // step, so each entry keeps its time.
        int size = smsdata.length;
        MyLog.e("size",String.valueOf(size));
        //按从大到小排列
        for (int i = 0; i < size; i++) {
            for (int j = i; j < size; j++) {
                if (timebuf[i]<timebuf[j]) {
                    double temp = timebuf[i];
                    timebuf[i] =timebuf[j];
                    timebuf[j]=temp;
                    String tempString = smsdata[i];
                    smsdata[i] =smsdata[j];
                    smsdata[j]=tempString;

                }
            }
        }
        for (int i = 0; i < timebuf.length; i++) {
            System.out.println(timebuf[i]);
        }
        // The sorted entries are joined with ";" and overwrite the file.
        String fileString =smsdata[0];
        if (smsdata.length>1) {
            for (int i = 1; i < smsdata.length; i++) {
                fileString =fileString+";"+smsdata[i];
            }
        }

        MyLog.w("fileString", "="+fileString);
        file.writeGeneralFile(fileString,false);



    }

    /**
     * Returns the pieces between pairs of separators, joined by ";". For example,
     * READ,HISMESSAGE,1,"a,t1","b,t2" with separator " splits into READ,HISMESSAGE,1, / a,t1 / , /
     * b,t2, since split drops the trailing empty piece. The odd-indexed pieces then give
     * "a,t1;b,t2". With no separator, or fewer than two pieces, the result is "".
     */
    private  String getdatabase(String buf,String separator){
        String data ="";
        if (buf.indexOf(separator)==-1) {//没有"
            data = "";
        }
        else {
             String[] databuf = buf.split(separator);
             if (databuf.length<2) {
                data = "";
             }
             else {
                 // Each even i takes the piece after it, which lies inside a quote pair; only the
                 // last piece taken gets no trailing ";".
                 for (int i = 0; i <= databuf.length-2; i++) {
                     if (i%2==0) {
                         if (i<databuf.length-2) {
                             data = data +databuf[i+1]+";";
                         }
                         else {
                             data = data + databuf[i+1];
                         }
                     }
                 }
             }

        }
        return data;
    }
}
