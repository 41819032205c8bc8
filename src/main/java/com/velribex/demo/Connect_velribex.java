/*
 * Opens a connection to one camera and reacts to its status reports. connect shows a spinner
 * dialog, then on a worker thread resets the native layer and registers this object with
 * BridgeService as the callback. It then starts a second thread that calls StartPPPPExt or
 * StartPPPP, chosen by the device ID prefix. Status reports reach BSMsgNotifyData, which wraps
 * them in a Message for PPPPMsgHandler. For type 0 the handler either opens the camera view on
 * status 2, or dismisses the dialog on the failure codes, shows a message for most of them and
 * stops the session.
 */
package com.velribex.demo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import nortavel.fest.panpan.BridgeService;
import nortavel.fest.panpan.PD_Activity;
import nortavel.fest.panpan.PW_activity;
import nortavel.fest.panpan.R;
import nortavel.fest.panpan.RF1activity;
import nortavel.fest.panpan.SystemValue;
import nortavel.fest.panpan.cammer.monitoringActivity;
import nortavel.fest.panpan.czActivity;
import nortavel.fest.panpan.lock_activity2;

import vstc2.nativecaller.MyLog;
import vstc2.nativecaller.NativeCaller;

public class Connect_velribex implements BridgeService.IpcamClientInterface{
	private ProgressDialog pd;
	private Activity activity;
	private Context context;
	/**
	 * Compared with fixed names: it picks which host activity class the success path casts
	 * activity to, and which "witch" extra PlayActivity receives.
	 */
	private String witchid;
	/**
	 * Chooses the success path: true calls the host activity's showcammer method, and false starts
	 * PlayActivity.
	 */
	private boolean flag=false;
	private int tag=0;
	private Intent intentbrod = null;
	
	/**
	 * Stays 65535 until the first connect, which sets it to 1; that value then goes into the
	 * camera_option extra.
	 */
	private int option = 65535;
	private String deviceName;
	private String devicePass;
	private String deviceId;
	private int CameraType = 1;
	public Connect_velribex(Activity activity,boolean flag, String witchid, Context context) {
		this.witchid =witchid;
		this.flag = flag;
		this.activity = activity;
		intentbrod = new Intent("drop");
		this.context = context;
	}
	//开始连摄像头
	public void connect(String name,String did,String pwd){
		// The handler dismisses this dialog for status codes 2 to 8, while codes 0 and 1 leave it
		// showing.
		pd = new ProgressDialog(context);
		pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pd.setMessage(context.getResources().getString(R.string.CameraConnection));
		pd.show();
		Intent in= new Intent();
		if (option == 65535){
			option = 1;
		}
		
		in.putExtra("camera_option", option);
		in.putExtra("cameraid", did);
		in.putExtra("camera_user", name);
		in.putExtra("camera_pwd", pwd);
		in.putExtra("camera_type", CameraType);

		// Stored in fields because StartCameraPPPP reads them on another thread; each connect call
		// overwrites them.
		deviceName = name;
		deviceId = did;
		devicePass = pwd;
		
		Thread th = new Thread(){
			public void run(){
				// The native layer is freed and re-initialised, and this object is registered
				// before the connection starts, so status reports from the new session reach
				// BSMsgNotifyData here.
				NativeCaller.Free();
				NativeCaller.PPPPInitialOther(SystemValue.GETCAMERAADDRESS(deviceId));
				if(witchid.equals("camera_1")){
					BridgeService.setIpcamClientInterface(Connect_velribex.this);
				}else{
					BridgeService.setIpcamClientInterface(Connect_velribex.this);
				}
				
				NativeCaller.Init();
				new Thread(new StartPPPPThread()).start();
			}
		};
		th.start();
	}
	
	
	/*
     *开始登录初始化摄像头链接状态
     */
    class StartPPPPThread implements Runnable{
        public void run() {
            try {
     		// Together with the sleep at the top of StartCameraPPPP, this delays the connection by
     		// about 200 ms; any exception is swallowed.
     		Thread.sleep(100);
     		StartCameraPPPP();
            } 
            catch (Exception e) {
            }
        }
    }
	
    
	
	/*
	 * 开始链接摄像头
	 */
	private void StartCameraPPPP(){
		 // 开启PPPP连接
		try {
    		Thread.sleep(100);
		}catch (Exception e) {}
        // The prefix check is case-insensitive, so "VSTA123" lowers to "vsta123" and takes the
        // first branch. The vsta and vste branches pass 0 as the last argument and vstd passes 1,
        // while IDs with any other prefix use plain StartPPPP.
        if (deviceId.toLowerCase().startsWith("vsta"))
        {
        	NativeCaller.StartPPPPExt(deviceId, deviceName, devicePass, 1, "",
    				"EFGFFBBOKAIEGHJAEDHJFEEOHMNGDCNJCDFKAKHLEBJHKEKMCAFCDLLLHAOCJPPMBHMNOMCJKGJEBGGHJHIOMFBDNPKNFEGCEGCBGCALMFOHBCGMFK", 0);
        }
        else if (deviceId.toLowerCase().startsWith("vstd"))
        {
        	NativeCaller.StartPPPPExt(deviceId, deviceName, devicePass, 1, "", 
        			"HZLXSXIALKHYEIEJHUASLMHWEESUEKAUIHPHSWAOSTEMENSQPDLRLNPAPEPGEPERIBLQLKHXELEHHULOEGIAEEHYEIEK-$$", 1);
        }
        else if (deviceId.toLowerCase().startsWith("vste"))
        {
        	NativeCaller.StartPPPPExt(deviceId, deviceName, devicePass, 1, "",
    				"EEGDFHBAKKIOGNJHEGHMFEEDGLNOHJMPHAFPBEDLADILKEKPDLBDDNPOHKKCIFKJBNNNKLCPPPNDBFDL", 0);
        }else
        {
        	NativeCaller.StartPPPP(deviceId, deviceName, devicePass, 1, "",0);
        }
	}
	
    private static final String STR_DID = "did";
    private static final String STR_MSG_PARAM = "msgparam";
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so that
     * thread needs one. The dialog, toast and activity calls in handleMessage then run on that
     * thread rather than on the thread that called BSMsgNotifyData.
     */
    private Handler PPPPMsgHandler = new Handler() {
        
    	@Override
        public void handleMessage(Message msg) {
            Bundle bd = msg.getData();
            int msgParam = bd.getInt(STR_MSG_PARAM);
            int msgType = msg.what;
            MyLog.i("aaa", "===="+msgType + "--msgParam:"+msgParam);
            String did = bd.getString(STR_DID);
            // Only message type 0 is acted on; any other type is ignored.
            switch (msgType) {
                case 0:
                    switch (msgParam) {
                        // Status 0 and 1 only set tag to 2 and keep the spinner up.
                        case 0:
                        case 1:
                        	tag=2;
                            break;
                            
                        case 2:
                        	// 在线
                        	MyLog.d("在线", "Connect_ipcamer在线");
                    		if(pd!=null){
                    			pd.dismiss();
            				}
                    		// If witchid matches none of the listed names, nothing happens here
                    		// beyond dismissing the dialog.
                    		if(flag){
                    			pd.dismiss();
                    			if(witchid.equals("PD_Activity")){
                    				((PD_Activity) activity).showcammer();
                    			}else if(witchid.equals("PW_activity")){
                    				((PW_activity) activity).showcammer();
                    			}else if(witchid.equals("czActivity")){
                    				((czActivity) activity).showcammer();
                    			}else if(witchid.equals("RF1activity")){
                    				((RF1activity) activity).showcammer();
                    			}else if(witchid.equals("lock_activity2")){
                    					((lock_activity2) activity).showcammer();
                    			}else if(witchid.equals("camera_1")){
                    				((monitoringActivity) activity).showcammer1();
                    			}
                    			
                    		}else{
                    			// The "witch" extra is added only for the five listed names, so
                    			// "camera_1" or any other value opens PlayActivity without it; the
                    			// request code is 1.
                    			Intent intentdev = new Intent(activity, PlayActivity.class);
                            	intentdev.putExtra("deviceId", deviceId);
                            	intentdev.putExtra("deviceName", deviceName);
                            	if(witchid.equals("PD_Activity")){
                            		intentdev.putExtra("witch", "PD_Activity");
                            	}else if(witchid.equals("PW_activity")){
                            		intentdev.putExtra("witch", "PW_activity");
                            	}else if(witchid.equals("czActivity")){
                            		intentdev.putExtra("witch", "czActivity");
                            	}else if (witchid.equals("RF1activity")) {
                            		intentdev.putExtra("witch", "RF1activity");
								}else if (witchid.equals("lock_activity2")) {
									intentdev.putExtra("witch", "lock_activity2");
								}
                    			activity.startActivityForResult(intentdev, 1);
                                   	tag=1;
                    		}
                            break;
                            
                        case 3:
                        	// 连接失败
                        	if(pd!=null){
                        		pd.dismiss();
                        	}
                        	Toast.makeText(activity, R.string.pppp_status_connect_failed, 2000).show();
                        	tag=0;
                            break;
                            
                        case 4:
                        	// 连接断开
                        	if(pd!=null){
                        		pd.dismiss();
                        	}
                        	Toast.makeText(activity, R.string.pppp_status_disconnect, 2000).show();
                        	tag=0;
                            break;
                            
                        // Status 5 and 6 dismiss the dialog and reset tag without showing any
                        // message.
                        case 5:
                        	if(pd!=null){
                        		pd.dismiss();
                        	}
                        	tag=0;
                        	break;
                        	
                        case 6:
                        	if(pd!=null){
                        		pd.dismiss();
                        	}
                        	tag=0;
                        	break;
                        	
                        case 7:
                        	// 请求超时
                        	if(pd!=null){
                        		pd.dismiss();
                        	}
                        	Toast.makeText(activity, context.getResources().getString(R.string.Requesttimeout), 2000).show();
                        	tag=0;
                        	break;
                        	
                        case 8:
                        	// 密码错误
                        	if(pd!=null){
                        		pd.dismiss();
                        	}
                        	Toast.makeText(activity, context.getResources().getString(R.string.WrongofPassword), 2000).show();
                        	tag=0;
                        	break;
                }
                    // After reaching online, system parameters are requested for the same did.
                    if (msgParam == 2) {
                        NativeCaller.PPPPGetSystemParams(did, 4);
                    }
                    // Status 3, 5, 6, 7 and 8 stop the session; status 4 (disconnected) and status
                    // 0 to 2 leave it running.
                    if(msgParam==5||msgParam==3||msgParam==6||msgParam==7||msgParam==8){
                        NativeCaller.StopPPPP(did);
                    }
                   
                    break;
            }
        }
    };
	@Override
	public void BSMsgNotifyData(String did, int type, int param) {
		MyLog.d("ip", "type:"+type+" param:"+param);
		Bundle bd = new Bundle();
		Message msg = PPPPMsgHandler.obtainMessage();
		msg.what = type;
		bd.putInt(STR_MSG_PARAM, param);
		bd.putString(STR_DID, did);
		msg.setData(bd);
		PPPPMsgHandler.sendMessage(msg);
		 switch(type){
		 case 0:
			 intentbrod.putExtra("ifdrop", param);
		 }
		 
		
	}
	/**
	 * Snapshots, user parameters and camera status reports are not used here; these overrides do
	 * nothing.
	 */
	@Override
	public void BSSnapshotNotify(String did, byte[] bImage, int len) {
		
	}
	@Override
	public void callBackUserParams(String did, String user1, String pwd1,
			String user2, String pwd2, String user3, String pwd3) {
		
	}
	@Override
	public void CameraStatus(String did, int status) {
		
	}

}
