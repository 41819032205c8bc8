/*
 * Shows a dialog that lists camera records and acts on the one the user picks. The records come
 * from a ';'-separated string of ','-separated fields. getData fills two index-aligned lists, one
 * of display names and one of raw records. A tap keeps the record in main_cammer, saves it to
 * cammer_map when the dialog is not on the main screen, and calls Start, which either calls
 * startcammer on the calling screen or opens the camera itself. On the main screen a long press
 * can delete a record from the room's device data. The context must be the Activity that witchid
 * names, because both paths cast it.
 */
package nortavel.fest.panpan.cammer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.milenor.nortavel.wifi.WifiTesterApp;
import com.velribex.demo.Connect_velribex;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import nortavel.fest.panpan.MainActivity;
import nortavel.fest.panpan.PD_Activity;
import nortavel.fest.panpan.PW_activity;
import nortavel.fest.panpan.R;
import nortavel.fest.panpan.RF1activity;
import nortavel.fest.panpan.SystemValue;
import nortavel.fest.panpan.czActivity;
import nortavel.fest.panpan.ezcamera.SelectCameraDialog;
import nortavel.fest.panpan.ezcamera.video.EZRealPlayActivity;
import nortavel.fest.panpan.ezcamera.video.EZUtils;
import nortavel.fest.panpan.lock_activity2;

import java.util.ArrayList;
import java.util.List;

public class Choosecammer extends Dialog {
	/**
	 * mdata is the raw record string that getData parses; main_cammer holds the record from the
	 * latest tap and is read by Start, so it must be set before Start runs.
	 */
	private String mdata="",mid,mroomid,main_cammer="";
	/**
	 * data holds the decoded names shown in the list, and data2 holds the matching raw records, so
	 * a list position indexes both.
	 */
	private List<String> data, data2;
	private Context mcontext;
	private ListView list;
	int count;
	/**
	 * witchid is the simple class name of the calling screen, and it selects both the name field
	 * and the startcammer target.
	 */
	private String witchid;
	private cammer_map map; 
	/**
	 * These static flags are set when a CAMERAEZ record is deleted and are cleared again in every
	 * onCreate.
	 */
	public static boolean delEZcamera=false;public static String delEZDeviceSerial="";
	public Choosecammer(String pwitchid,Context pcontext, String pdata,String pid, String proomid) {
		super(pcontext);
		mcontext = pcontext;
		mdata=pdata;
		mid=pid;
		witchid=pwitchid;
		mroomid=proomid;
	}
			

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choosecammer);
		delEZcamera=false;
		setTitle(mcontext.getResources().getString(R.string.PleaseChoosetheCamera));
		findview();
	}
	
	private void findview(){
		list = (ListView) findViewById(R.id.choose_listview);		
		// Each call to getData rebuilds data and data2; the adapter gets the lists from the call
		// on the next line, which are the same lists the fields then point to.
		if (getData() != null || !getData().equals("")) {
			list.setAdapter(new ArrayAdapter<String>(mcontext,android.R.layout.simple_expandable_list_item_1, getData()));
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
					String s = data.get(position);
					main_cammer=data2.get(position);
					// Outside the main screen the picked record is also written to cammer_map
					// under this screen's mid and mroomid.
					if(!witchid.equals("MainActivity")){
						map=new cammer_map(mid,mroomid);
						map.writemap(data2.get(position));
					}				
					Activity pd = (Activity) mcontext;							
					Start(pd);
					dismiss();
				}
			});
			list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				public boolean onItemLongClick(AdapterView<?> arg0, View v,final int position, long arg3) {
					Log.d("789789",String.valueOf(position));					
					// Deletion is offered only on the main screen; elsewhere the long press
					// returns false and is left unconsumed.
					if(!witchid.equals("MainActivity")){
						return false;
					}else{
						new  AlertDialog.Builder(mcontext).setTitle(mcontext.getResources().getString(R.string.Reminder)).setMessage(mcontext.getResources().getString(R.string.Confirmtodelete)).setNegativeButton(mcontext.getResources() .getString(R.string.Cancel), new DialogInterface.OnClickListener() {				
							@Override
							public void onClick(DialogInterface dialog, int which) {						
								// This dismisses the camera list dialog itself, not only the
								// confirmation.
								dismiss();
							}
						}).setPositiveButton(mcontext.getResources().getString(R.string.OK),new DialogInterface.OnClickListener() {				
							@Override
							public void onClick(DialogInterface dialog, int which) {	
								//删除主界面上的摄像头
								if(SystemValue.allowconfig==false){
									//弹出提示框
									new  AlertDialog.Builder(mcontext).setTitle(mcontext.getResources().getString(R.string.Reminder)).setMessage(mcontext.getResources().getString(R.string.PleaseOpenConfigurationMode)).setNegativeButton(mcontext.getResources() .getString(R.string.Cancel), null).setPositiveButton(mcontext.getResources().getString(R.string.OK), null ).create().show();																		
								}else{
									// data2 is used instead of data because deletion needs the
									// full record, not the display name.
									String _data=data2.get(position);	
									if(!_data.equals("")){
										// Field 0 is the device type and field 1 is passed to
										// DelDevice; for a CAMERAEZ record field 6 holds the cloud
										// serial.
										String type=_data.split("\\,")[0];
										((MainActivity)mcontext).DelDevice(type, _data.split("\\,")[1]);
										if(type.equals("CAMERAEZ")){
											delEZcamera=true;//删除萤石云摄像头;
											delEZDeviceSerial=_data.split("\\,")[6];
										}
										
										//处理DEVICE
										String _cameradata=SystemValue.DATA.DEVICE.get("ROOM:"+mroomid+SystemValue.HOST_ID);
										// Deleting the text leaves an empty segment, as in "a;b;c"
										// minus "b" giving "a;;c"; the loop below rebuilds it as
										// "a;c;" and the trim gives "a;c".
										_cameradata=_cameradata.replace(_data, "");							
										Log.d("789789",_data);
										String newdevicedata="";
										String[] newdata=_cameradata.split(";");
										for(int j=0;j<newdata.length;j++){
											if(!newdata[j].equals("")){
												newdevicedata+=newdata[j]+";";
											}
										}
										// The guard keeps substring from running on an empty
										// result when no devices remain.
										if(newdevicedata.length()>1){
										 newdevicedata=newdevicedata.substring(0, newdevicedata.length()-1);//去掉最后一个；
										}
										SystemValue.DATA.DEVICE.put("ROOM:"+mroomid+SystemValue.HOST_ID, newdevicedata);
										Log.d("789789",newdevicedata);
									}									
									dismiss();
								}
							}
						}).create().show();
					}
					return true;
				}
		     });
		}
	}
	
	private void Start(Activity pd){
		if(witchid.equals("PW_activity")){
			((PW_activity)pd).startcammer();
		}else if(witchid.equals("PD_Activity")){
			((PD_Activity)pd).startcammer();
		}else if(witchid.equals("czActivity")){
			((czActivity)pd).startcammer();
		}else if(witchid.equals("RF1activity")){
			((RF1activity)pd).startcammer();
		}else if(witchid.equals("lock_activity2")){
			((lock_activity2)pd).startcammer();
		}else if(witchid.equals("MainActivity")){
			boolean _flag=false;
			Connect_velribex velribex=new Connect_velribex(pd,_flag,"",mcontext);
			if(!main_cammer.equals("")){
				String[] a_device=main_cammer.split("\\,");
			    // The type string "CAMERAEZ" does not end with "CAMERA", so cloud cameras fall
			    // through to the next branch; old cameras pass fields 5, 6 and 7 to connect.
			    if(a_device[0].endsWith("CAMERA")){//旧版摄像头
			    	velribex.connect(a_device[5], a_device[6], a_device[7]);
			    }else if(a_device[0].endsWith("CAMERAEZ")){//萤石云
			             // If the cloud device list has not been loaded, the user is asked to
			             // retry, and OK starts a reload.
			             if(SystemValue.EZresult!=null){//如果没有EZResult，继续获取，超时刷新
							Log.d("EZRESULTSIZE",String.valueOf(SystemValue.EZresult.size()));
							for (EZDeviceInfo deviceInfo : SystemValue.EZresult) {
								// A device with exactly one camera opens playback directly, using
								// camera index 0 and field 4 of the record as the "hello" extra.
								if ( deviceInfo.getCameraNum() == 1
										&& deviceInfo.getCameraInfoList() != null
										&& deviceInfo.getCameraInfoList().size() == 1) {
										String EZnumber=deviceInfo.getDeviceSerial();
										if(a_device[6].equals(EZnumber)){
											Log.d("qwqwqw",a_device[6]);
											Intent in = new Intent(mcontext, EZRealPlayActivity.class);
											EZCameraInfo cameraInfo = EZUtils.getCameraInfoFromDevice(deviceInfo, 0);		
											in.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfo);
											in.putExtra("com.videogo.EXTRA_DEVICE_INFO", deviceInfo);
											in.putExtra("hello", a_device[4]);
											mcontext.startActivity(in);										
											break;
										}
				
								}else {//一对多
									// A device with several cameras instead opens
									// SelectCameraDialog so the user can pick one; the loop stops
									// at the first serial that matches field 6.
									String EZnumber=deviceInfo.getDeviceSerial();
									if(a_device[6].equals(EZnumber)){
										SelectCameraDialog selectCameraDialog = new SelectCameraDialog();
										selectCameraDialog.setEZDeviceInfo(deviceInfo);
										selectCameraDialog.setCameracontext(mcontext);
										selectCameraDialog.show(((Activity)mcontext).getFragmentManager(), "onPlayClick");									
										break;
									}
								}
                                 
								
							}
						}else{
							new AlertDialog.Builder(mcontext).setTitle(R.string.exit_show).setMessage(R.string.tryagain)
									.setPositiveButton(R.string.OK,new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialogInterface,int i) {
											final ProgressDialog pd = new ProgressDialog(mcontext);
											pd.setMessage(getContext().getString(R.string.PleaseWait));
											pd.show();
											new Thread() {
												public void run() {
													try {
														// This resets the list and requests all devices; the
														// user has to tap the camera again after the reload.
														SystemValue.ezflag =100;//获取所有视频列表
														SystemValue.EZresult=new ArrayList<EZDeviceInfo>();
										        		WifiTesterApp.getEZCameralist(0);	
														// The progress dialog is closed after a fixed 2 s,
														// whether or not the list has arrived by then.
														sleep(2000);
														pd.dismiss();
													} catch (InterruptedException e) {
														e.printStackTrace();
													}
												}
											}.start();
										}
									}).show();
						}
			    }
			}
		}
		
	}
	/**
	 * getData parses mdata into data and data2 and leaves both empty when mdata is "".
	 */
	private List<String> getData() {
		//表示数据为摄像头的名字
		data = new ArrayList<String>();
		data2= new ArrayList<String>();
		if(!witchid.equals("MainActivity")){
			if(!mdata.equals("")){
				String[] buf=mdata.split(";");
				for(int i=0;i< buf.length;i++){
					// On the other screens field 2 holds the name, stored in unicode-escaped form
					// and decoded by SystemValue.unicodetostr.
					data.add(SystemValue.unicodetostr(buf[i].split("\\,")[2]));	
					data2.add(buf[i]);
				}
			}
		}else{
			if(!mdata.equals("")){
				String[] buf=mdata.split(";");
				for(int i=0;i< buf.length;i++){
					// On the main screen the name is field 4 of the record.
					data.add(SystemValue.unicodetostr(buf[i].split("\\,")[4]));	
					data2.add(buf[i]);
				}
			}
		}
		return data;
	}
}
