/*
 * Shows the settings screen for one camera: a list of operations (wireless, password, SD card,
 * remote recording, firmware, alarm, delete) and a second list with the camera's UID, name and a
 * masked password. Camera details arrive in the launching Intent and are copied into static
 * fields, which every launcher method forwards to the next screen. Most operations first need a
 * PPPP connection: done() initialises the native layer and starts connecting on a background
 * thread, BridgeService reports status through BSMsgNotifyData, and PPPPMsgHandler dismisses the
 * spinner and, once online, opens the screen remembered in witchItem. Deleting sends a request
 * through RcvNetData and rewrites the room's camera list held in SystemValue.DATA.DEVICE.
 */
package nortavel.fest.panpan.cammer.set;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import nortavel.fest.panpan.BridgeService;
import nortavel.fest.panpan.R;
import nortavel.fest.panpan.RcvNetData;
import nortavel.fest.panpan.SystemValue;
import nortavel.fest.panpan.cammer.set.configtip.shengbotip1Activity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import vstc2.nativecaller.MyLog;
import vstc2.nativecaller.NativeCaller;

/**
 * 设置界面
 *
 */
public class setcamera_Acitvity extends Activity implements BridgeService.IpcamClientInterface, RcvNetData.RcvNetDataclass {
    /**
     * Bundle keys that carry the status parameter and device id from BSMsgNotifyData to
     * PPPPMsgHandler inside a Message.
     */
    private static final String STR_DID = "did";
    private static final String STR_MSG_PARAM = "msgparam";
    /**
     * Current camera's id, user name and password, overwritten in onCreate from the Intent extras;
     * done(), startCameraPPPP and every launcher read these static values.
     */
    public static String deviceId = "";//ID
    public static String deviceName = "";//用户名
    public static String devicePass = "";//密码
    /**
     * Host id, room id and host name are forwarded only to the password screen; hostdeviceid and
     * roomid are assigned in onCreate only when a password extra is present.
     */
    public static String hostdeviceid = "";//主机ID
    public static String roomid = "";//房间ID;
    public static String hostdevicename = "";//主机名
    private ListView camera_ZJ;
    private ImageButton camera_back;
    private ListView camera_list1;//设置前几项
    private RcvNetData http;
    int count;
    /**
     * Replaced in onCreate by localized labels plus a delete entry; the index in this array is the
     * position OnItemClickListener switches on, so the order must match its cases 0 to 6.
     */
    private String[] Item = {"网络配置", "修改密码", "录像设置", "远程录像", "固件升级", "报警设置"};
    private ProgressDialog progressdlg = null;
    /**
     * Broadcast with action "drop", sent for every status message of type 0 with the status value
     * under "ifdrop".
     */
    private Intent intentbrod = null;
    /**
     * Operation to open once the connection reports online; the values 0 to 5 match the list
     * positions handled in PPPPMsgHandler.
     */
    private int witchItem = 0;
    /**
     * Only ever set to true, so after the first successful connection later picks open their
     * screen directly without reconnecting.
     */
    private boolean knowOnline = false;
    //连接方法
    private String[] choseway = {"声波配置", "WiFi配置"};
    /**
     * Labels for the second list, paired by index with deviceInfoList.
     */
    private String[] ZJ = {"UID", "名称", "密码"};
    private List<String> data2;
    String type_cam;
    String roomide;
    /**
     * Filled in onCreate as id, user name, then the fixed getpassword text rather than devicePass;
     * getid and getuser stay null if their extras are missing.
     */
    ArrayList<String> deviceInfoList = new ArrayList<String>();
    /**
     * Type and host id of the last delete request sent by DelDevice.
     */
    String delbuf;
    /**
     * Comma-joined record built in onCreate; deletion removes it from the stored room list by
     * exact text match, so its field order must equal the stored format.
     */
    String deldata;
    /**
     * Source text that buildDeviceInfo strips and splits.
     */
    String informa;
    String getid, getuser, getpassword = "....";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which is why it is the first call after super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.setcamera_activity);
        http = new RcvNetData();
        // Registers this activity so server replies from http reach RcvNetDataInterface.
        http.Interface(this);
        // Seven labels; the last, fixed text, sits at position 6, which the click listener maps to
        // del_device().
        String[] mitem={getResources().getString(R.string.Wirelesssettings),getResources().getString(R.string.Passwordsettings),getResources().getString(R.string.SDcardset),getResources().getString(R.string.TFvideo),getResources().getString(R.string.FirmwareUpdate),getResources().getString(R.string.AlarmSetting),"删除该设备"};

        Item = mitem;
        String[] mchoseway={getResources().getString(R.string.Acousticconfiguration),getResources().getString(R.string.WIFIconfiguration)};
        choseway= mchoseway;
        // The adapters read Item and deviceInfoList only when rows are drawn, after onCreate
        // returns, so the entries added below still appear; Myadapter needs three entries or
        // get(i) fails.
        findView();
        intentbrod = new Intent("drop");

        Intent intent = this.getIntent();
        if (intent != null) {
            count = intent.getExtras().getInt("postion");
            type_cam = intent.getStringExtra("type");
        }
        if (intent != null) {
            String id = intent.getStringExtra("cameraid");
            if (id != null) {
                deviceId = id;
                getid = id;
            }
            String name = intent.getStringExtra("camera_name");
            if (name != null) {

                deviceName = name;
                getuser = name;

            }
            String password = intent.getStringExtra("camera_pwd");
            if (password != null) {
                devicePass = password;
            }
            // Order must match ZJ: UID, name, password.
            deviceInfoList.add(getid);
            deviceInfoList.add(getuser);
            deviceInfoList.add(getpassword);
            String deviceid = intent.getStringExtra("STR_CAMERA_DEVICETID");
            if (password != null) {
                hostdeviceid = deviceid;//主机ID
            }
            roomide = intent.getStringExtra("STR_CAMERA_ROOMID");
            Log.d("789789", roomide);
            if (password != null) {
                roomid = roomide;//房间ID
            }
            String ehostdevicename = intent.getStringExtra("STR_CAMERA_HOSTDEVICENAME");
            if (ehostdevicename != null) {
                hostdevicename = ehostdevicename;//主机名
            }
            Log.d("565656", type_cam + deviceid + "" + SystemValue.HOST_ID_main + "" + roomide + hostdevicename + name + id + devicePass);
            // Field order is type, host device id, HOST_ID_main, room id, host name, camera name,
            // camera id, password; for example "CAMERAEZ,H1,M1,R1,Hall,cam,ID1,pwd". A missing
            // extra is concatenated as the text "null".
            deldata = "" + type_cam + "," + deviceid + "," + SystemValue.HOST_ID_main + "," + roomide + "," + hostdevicename + "," + name + "," + id + "," + devicePass;
        }
    }

    private void findView() {
        // One dialog is reused for every connection attempt; callers reset its message before each
        // show.
        progressdlg = new ProgressDialog(this);
        progressdlg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressdlg.setMessage(getResources().getString(R.string.searching_tip));


        camera_back = (ImageButton) this.findViewById(R.id.camera_back);
        camera_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setcamera_Acitvity.this.finish();
            }
        });


        //list1
        camera_list1 = (ListView) this.findViewById(R.id.camera_list1);
        mydapter dadpter = new mydapter();
        camera_list1.setAdapter(dadpter);
        // This is the inner OnItemClickListener class below, which implements
        // AdapterView.OnItemClickListener.
        camera_list1.setOnItemClickListener(new OnItemClickListener());


        //list_ZJ
        camera_ZJ = (ListView) this.findViewById(R.id.list_ZJ);
        Myadapter myadapter = new Myadapter();
        camera_ZJ.setAdapter(myadapter);
    }

    @Override
    public void BSMsgNotifyData(String did, int type, int param) {
        MyLog.d("ip", "type:" + type + " param:" + param);
        Bundle bd = new Bundle();
        Message msg = PPPPMsgHandler.obtainMessage();
        msg.what = type;
        bd.putInt(STR_MSG_PARAM, param);
        bd.putString(STR_DID, did);
        msg.setData(bd);
        PPPPMsgHandler.sendMessage(msg);
        // Status messages (type 0) are also broadcast so other receivers see the same value.
        if (type == 0) {
            intentbrod.putExtra("ifdrop", param);
            sendBroadcast(intentbrod);
        }
    }

    /**
     * These BridgeService callbacks are not used by this screen and are left empty.
     */
    @Override
    public void BSSnapshotNotify(String did, byte[] bImage, int len) {

    }

    @Override
    public void callBackUserParams(String did, String strUser1, String strPwd1,
                                   String strUser2, String strPwd2, String strUser3, String strPwd3) {

    }

    @Override
    public void CameraStatus(String did, int status) {

    }

    /**
     * Handles only type 0 status messages; every other type is ignored.
     */
    private Handler PPPPMsgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bd = msg.getData();
            int msgParam = bd.getInt(STR_MSG_PARAM);
            int msgType = msg.what;
            MyLog.i("aaa", "====" + msgType + "--msgParam:" + msgParam);
            String did = bd.getString(STR_DID);
            switch (msgType) {

                case 0:// PPPP连接状态
                    switch (msgParam) {
                        // On 2 the spinner is dismissed and, only the first time, the pending
                        // operation in witchItem opens; the knowOnline guard stops a repeated
                        // online notice from opening the screen twice.
                        case 2:
                            if (progressdlg != null) {
                                progressdlg.dismiss();
                            }
                            if (!setcamera_Acitvity.this.knowOnline) {
                                // 已经在线

                                setcamera_Acitvity.this.knowOnline = true;
                                if (witchItem == 0) {
                                    configwifi();
                                } else if (witchItem == 1) {
                                    changepassword();
                                } else if (witchItem == 2) {
                                    configsd();
                                } else if (witchItem == 3) {
                                    TFvideo();
                                } else if (witchItem == 4) {
                                    update();
                                } else if (witchItem == 5) {
                                    AlarmSetting();
                                }

                            }
                            break;
                        // Statuses 3, 6, 7 and 8 dismiss the spinner and show a matching error
                        // toast; knowOnline stays false so the next pick retries the connection.
                        case 3:
                            if (progressdlg != null) {
                                progressdlg.dismiss();
                            }
                            Toast.makeText(setcamera_Acitvity.this, getResources().getString(R.string.connect_failed), Toast.LENGTH_LONG).show();
                            break;
                        case 6:
                            if (progressdlg != null) {
                                progressdlg.dismiss();
                            }
                            Toast.makeText(setcamera_Acitvity.this, getResources().getString(R.string.Cameraisnotonline), Toast.LENGTH_LONG).show();
                            break;
                        case 7:
                            if (progressdlg != null) {
                                progressdlg.dismiss();
                            }
                            Toast.makeText(setcamera_Acitvity.this, getResources().getString(R.string.Cameraconnectiontimeout), Toast.LENGTH_LONG).show();
                            break;
                        case 8:
                            if (progressdlg != null) {
                                progressdlg.dismiss();
                            }
                            Toast.makeText(setcamera_Acitvity.this, getResources().getString(R.string.Cameraconnectionerror), Toast.LENGTH_LONG).show();
                            break;
                        default:
                            break;
                    }
                    // Runs for every online notice, including repeats after knowOnline is already
                    // true.
                    if (msgParam == 2) {// 2这是正常在线
                        NativeCaller.PPPPGetSystemParams(did, 4);
                    }
                    // Status 5 also ends the session but, having no case above, neither dismisses
                    // the dialog nor shows a toast.
                    if (msgParam == 5 || msgParam == 3 || msgParam == 6
                            || msgParam == 7 || msgParam == 8) {

                        NativeCaller.StopPPPP(did);
                    }
                    break;
                default:
                    break;
            }


        }
    };

    //设置数据
    private class mydapter extends BaseAdapter {
        @Override
        public int getCount() {
            return Item.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the label; nothing in this class looks items up
            // through it.
            return position;
        }

        @Override
        public long getItemId(int id) {
            return id;
        }

        /**
         * A new row is inflated on each call and labelled Item[position] in black.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(setcamera_Acitvity.this).inflate(R.layout.listadapter, null);
            TextView mTextView = (TextView) view.findViewById(R.id.list_tv);
            mTextView.setText(Item[position]);
            mTextView.setTextColor(Color.BLACK);

            return view;
        }
    }

    /**
     * Second list: each row shows ZJ[i] as the label and deviceInfoList.get(i) as the value.
     */
    private class Myadapter extends BaseAdapter {

        @Override
        public int getCount() {
            return ZJ.length;
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View inflate = LayoutInflater.from(setcamera_Acitvity.this).inflate(R.layout.listadapter1, null);
            TextView TextView1 = (TextView) inflate.findViewById(R.id.zj1);
            TextView TextView11 = (TextView) inflate.findViewById(R.id.zj2);
            TextView1.setText(ZJ[i]);
            TextView11.setText(deviceInfoList.get(i));
            return inflate;
        }
    }

    /**
     * Sleeps 100 ms before connecting; together with the 100 ms wait inside startCameraPPPP the
     * connection starts about 200 ms after done(). Any exception, including an interrupt, is
     * swallowed.
     */
    class StartPPPPThread implements Runnable {
        @Override
        public void run() {
            try {
                Thread.sleep(100);
                startCameraPPPP();
            } catch (Exception e) {
            }// 启动PPPP服务
        }
    }

    /**
     * Requires non-empty deviceId and deviceName; otherwise it only shows a toast and no
     * connection starts.
     */
    private void done() {

        if (deviceId.length() == 0) {
            Toast.makeText(this, getResources().getString(R.string.input_camera_id), Toast.LENGTH_SHORT).show();
        } else if (deviceName.length() == 0) {
            Toast.makeText(this, getResources().getString(R.string.input_camera_user), Toast.LENGTH_SHORT).show();
        } else {
            // Order is free, initialise with the server address derived from the id, register this
            // activity for callbacks, init, then connect, so status callbacks from the new session
            // reach BSMsgNotifyData.
            NativeCaller.Free();
            NativeCaller.PPPPInitialOther(SystemValue.GETCAMERAADDRESS(deviceId));
            BridgeService.setIpcamClientInterface(this);
            NativeCaller.Init();
            new Thread(new StartPPPPThread()).start();// 使用PPPP网络连接之前，需要先启动PPPP服务
        }
    }

    private void startCameraPPPP() {
        // 根据设备的ID、用户名、密码进行连接
        try {
            Thread.sleep(100);
        } catch (Exception e) {
        }// 等待PPPP启动所需资源初始化完毕
        // The branch is chosen from the lower-cased id prefix, so "VSTD123" takes the second
        // branch; each of the three prefixes passes its own fixed string and final flag (0, 1, 0),
        // and any other id uses plain StartPPPP.
        if (deviceId.toLowerCase().startsWith("vsta")) {
            NativeCaller.StartPPPPExt(deviceId, deviceName, devicePass, 1,
                    "",
                    "EFGFFBBOKAIEGHJAEDHJFEEOHMNGDCNJCDFKAKHLEBJHKEKMCAFCDLLLHAOCJPPMBHMNOMCJKGJEBGGHJHIOMFBDNPKNFEGCEGCBGCALMFOHBCGMFK",
                    0);
        } else if (deviceId.toLowerCase().startsWith("vstd")) {
            NativeCaller.StartPPPPExt(deviceId, deviceName, devicePass, 1, "",
                    "HZLXSXIALKHYEIEJHUASLMHWEESUEKAUIHPHSWAOSTEMENSQPDLRLNPAPEPGEPERIBLQLKHXELEHHULOEGIAEEHYEIEK-$$",
                    1);
        } else if (deviceId.toLowerCase().startsWith("vste")) {
            NativeCaller.StartPPPPExt(deviceId, deviceName, devicePass, 1, "",
                    "EEGDFHBAKKIOGNJHEGHMFEEDGLNOHJMPHAFPBEDLADILKEKPDLBDDNPOHKKCIFKJBNNNKLCPPPNDBFDL",
                    0);
        } else {
            NativeCaller.StartPPPP(deviceId, deviceName, devicePass, 1, "", 0);
        }
    }

    /**
     * Ends the native session for the current deviceId.
     */
    private void stopCameraPPPP() {
        NativeCaller.StopPPPP(deviceId);
    }

    /**
     * Each launcher starts a new activity, which stops this one; dismissing here keeps the spinner
     * from staying attached, and any running search is stopped. The PPPP session itself is not
     * stopped here.
     */
    @Override
    protected void onStop() {
        super.onStop();

        if (progressdlg != null) {
            progressdlg.dismiss();
        }
        NativeCaller.StopSearch();
    }

    /**
     * Launchers pass the camera under the keys "cameraid", "camera_name" and "camera_pwd" and
     * slide in from the right.
     */
    private void AlarmSetting() {
        Intent intent3 = new Intent(setcamera_Acitvity.this, SettingAlarmActivity.class);
        intent3.putExtra("cameraid", deviceId);
        intent3.putExtra("camera_name", deviceName);
        intent3.putExtra("camera_pwd", devicePass);
        startActivity(intent3);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * Only the name and id are forwarded; no password extra is sent.
     */
    private void update() {
        Intent intentup = new Intent(setcamera_Acitvity.this, FirmwareUpdateActiviy.class);
        intentup.putExtra("camera_name", deviceName);
        intentup.putExtra("cameraid", deviceId);
        startActivity(intentup);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * Shows a confirm dialog; only the OK button deletes, Cancel does nothing.
     */
    private void del_device() {
        new AlertDialog.Builder(setcamera_Acitvity.this)
                .setTitle(getResources().getString(R.string.Reminder)).setMessage(getResources().getString(R.string.Confirmtodelete))
                .setNegativeButton(getResources().getString(R.string.Cancel), null)
                .setPositiveButton(getResources().getString(R.string.OK),

                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                    // Skipped when deldata is empty; deldata is set only when
                                    // onCreate received an Intent.
                                    if (!deldata.equals("")) {
                                    // Sends the server request, whose reply goes to
                                    // RcvNetDataInterface; the local list below is edited at once
                                    // without waiting for that reply.
                                    DelDevice(type_cam, hostdeviceid);
                                    if (type_cam.equals("CAMERAEZ")) {
                                    }

                                    // The room's cameras are stored under "ROOM:" + room id +
                                    // HOST_ID as ';'-separated records.
                                    String _cameradata = SystemValue.DATA.DEVICE.get("ROOM:"+roomide+SystemValue.HOST_ID);//原始摄像机数据
                                    // Removing a middle record leaves an empty piece, e.g. "A;B;C"
                                    // minus B gives "A;;C", which splits to A, empty, C and is
                                    // rebuilt as "A;C;".
                                    String ee=_cameradata.replace(deldata, "");
                                    Log.d("789789",deldata);
                                    String newdevicedata = "";//新的摄像机数据
                                    String newdata[] = ee.split(";");
                                    for (int j = 0; j < newdata.length; j++)
                                        if (!newdata[j].equals("")) newdevicedata += newdata[j] + ";";

                                    // Removes the trailing ';' added by the loop, so "A;C;"
                                    // becomes "A;C"; an empty result stays empty.
                                    if (newdevicedata.length() > 1)newdevicedata = newdevicedata.substring(0, newdevicedata.length() - 1);
                                    SystemValue.DATA.DEVICE.put("ROOM:" + roomide + SystemValue.HOST_ID, newdevicedata);
Log.d("789789",newdevicedata);
                                    // Closes this screen and raises SystemValue.del.
                                    finish();
                                    SystemValue.del=true;
                                    }

                            }

                        }).create().show();
    }

    /**
     * Strips key prefixes from informa, splits on commas and rebuilds an eight-field record in the
     * deldata layout, inserting HOST_ID_main and roomide. informa needs at least nine comma fields
     * or indexing throws. Because "name=" is removed first, "devicename=" has already become
     * "device" before its own replace, which is why the fifth field has "device" stripped later.
     */
    private String buildDeviceInfo() {
        String m = informa.replace("{roomid=", "");
        String m1 = m.replace("cameraid=", "");
        String m2 = m1.replace("cameratype=", "");
        String m3 = m2.replace("name=", "");
        String m4 = m3.replace("devicename=", "");
        String m5 = m4.replace("ItemImage=", "");
        String m6 = m5.replace("password=", "");
        String m7 = m6.replace("user=", "");
        String m8 = m7.replace("deviceid=", "");
        String newstring = m8.split(",")[0];
        String nn1 = newstring.replace("{devicename", "");
        String n = m8.split(",")[1];
        String n1 = m8.split(",")[2];
        String s1 = m8.split(",")[3];
        String n3 = m8.split(",")[4];
        String s2 = m8.split(",")[5];
        String n5 = m8.split(",")[6];
        String n6 = m8.split(",")[7];
        String n7 = m8.split(",")[8];
        String n8 = n7.replace("}", "");
        String n9 = n1.replace(" ", "");
        String nn = n8.replace(" ", "");
        String nnn = n3.replace("device", "");
        String nnnn = nnn.replace(" ", "");
        String mm = n6.replace(" ", "");
        String mmm = n.replace(" ", "");
        String mmmm = n5.replace(" ", "");
        return n9 + ","
                + nn + ","
                + SystemValue.HOST_ID_main + ","
                + roomide + ","
                + nnnn + ","
                + mm + ","
                + mmm + ","
                + mmmm;
    }

    /**
     * Opens WiFi settings with id, name and password.
     */
    private void configwifi() {
        Intent intent = new Intent(setcamera_Acitvity.this, SettingWifiActivity.class);
        intent.putExtra("cameraid", deviceId);
        intent.putExtra("camera_name", deviceName);
        intent.putExtra("camera_pwd", devicePass);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * 修改密码
     */
    private void changepassword() {
        // Besides the usual three extras, forwards host id, room id and host name under the same
        // keys onCreate read them from.
        Intent intent2 = new Intent(setcamera_Acitvity.this, SettingUserActivity.class);
        intent2.putExtra("cameraid", deviceId);
        intent2.putExtra("camera_name", deviceName);
        intent2.putExtra("camera_pwd", devicePass);
        intent2.putExtra("STR_CAMERA_DEVICETID", hostdeviceid);
        intent2.putExtra("STR_CAMERA_ROOMID", roomid);
        intent2.putExtra("STR_CAMERA_HOSTDEVICENAME", hostdevicename);
        startActivity(intent2);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * sd卡设置
     */
    private void configsd() {
        Intent intent5 = new Intent(setcamera_Acitvity.this, SettingSDCardActivity.class);
        intent5.putExtra("cameraid", deviceId);
        intent5.putExtra("camera_name", deviceName);
        intent5.putExtra("camera_pwd", devicePass);
        startActivity(intent5);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * 远程录像
     */
    private void TFvideo() {
        // Passes the fixed user "admin" in addition to id, name and password.
        Intent intentVid = new Intent(setcamera_Acitvity.this, PlayBackTFActivity.class);
        intentVid.putExtra("camera_name", deviceName);
        intentVid.putExtra("cameraid", deviceId);
        intentVid.putExtra("camera_pwd", devicePass);
        intentVid.putExtra("camera_user", "admin");
        startActivity(intentVid);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * Sound-wave configuration opens its tip screen directly without connecting; WiFi follows the
     * same connect-then-open pattern as the list, using witchItem 0.
     */
    private void choseconfigway() {
        Dialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.PleaseChoosetheOperation))
                .setItems(choseway, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            Intent intent = new Intent(
                                    setcamera_Acitvity.this,
                                    shengbotip1Activity.class);
                            startActivity(intent);
                        } else {
                            //wifi配置
                            if (!knowOnline) {
                                witchItem = 0;
                                progressdlg.setMessage(getResources().getString(R.string.searching_tip));
                                progressdlg.show();
                                done();

                            } else {
                                configwifi();
                            }
                        }
                    }
                })
                .setNegativeButton(getResources().getString(R.string.Cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {

                            }
                        }).create();
        alertDialog.show();
    }

    /**
     * Positions 1 to 5 share one pattern: if not yet online, remember the operation in witchItem,
     * show the spinner and call done(), and the handler opens it later; otherwise open it
     * directly. Position 0 goes through the configuration dialog, position 6 deletes.
     */
    private class OnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            switch (position) {
                case 0:
                    setcamera_Acitvity.this.choseconfigway();
                    break;
                case 1:
                    if (!knowOnline) {
                        witchItem = 1;
                        progressdlg.setMessage(getResources().getString(R.string.searching_tip));
                        progressdlg.show();
                        done();

                    } else {
                        changepassword();

                    }
                    break;
                case 2:
                    if (!knowOnline) {
                        witchItem = 2;
                        progressdlg.setMessage(getResources().getString(R.string.searching_tip));
                        progressdlg.show();
                        done();

                    } else {
                        configsd();

                    }
                    break;
                case 3:
                    if (!knowOnline) {
                        witchItem = 3;
                        progressdlg.setMessage(getResources().getString(R.string.searching_tip));
                        progressdlg.show();
                        done();

                    } else {
                        TFvideo();
                    }
                    break;
                case 4:
                    if (!knowOnline) {
                        witchItem = 4;
                        progressdlg.setMessage(getResources().getString(R.string.searching_tip));
                        progressdlg.show();
                        done();

                    } else {
                        update();
                    }
                    break;
                case 5:
                    if (!knowOnline) {
                        witchItem = 5;
                        progressdlg.setMessage(getResources().getString(R.string.searching_tip));
                        progressdlg.show();
                        done();

                    } else {
                        AlarmSetting();
                    }
                    break;
                case 6:
                    del_device();
                    break;
                default:
                    break;
            }

        }

    }

    @Override
    public void RcvNetDataInterface(String str) {
        String code="";
        if (str.indexOf("{") == 0)
        {
            String msg="";
            try
            {
                JSONObject customJson=new JSONObject(str);
                code=customJson.getString("code");
                msg=customJson.getString("msg");
                String data=customJson.getString("data");
            }
            catch (JSONException e)
            {
                code = "";
                msg=getResources().getString(R.string.Anunknownerror);
            }
            if (code.equals("0")) Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a "DEL" request for the given type and id through SystemValue.Encode, sends it with
     * http.GET, and records type and id in delbuf.
     */
    public void DelDevice(String type, String id)
    {
        http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID, SystemValue.data("DEL", type, id), SystemValue.GetType, SystemValue.NORMOLTIMEOUT, this));
        delbuf = type + "," + id;
    }



}
