/*
 * Shows one room's RF1 devices as a grid of buttons and can play one camera stream for the room.
 * onCreate takes the room id from the "msg" extra or the static RF_Roomid and fills RF1_list from
 * the ";"/","-separated strings in SystemValue.DATA. It then starts a camera, either from the "rf"
 * record kept through lenoven or from the cammer_map file. Button taps and long presses send
 * CONTROL and DEL requests through RcvNetData, and RcvNetDataInterface handles the replies. The
 * flag cameraexit is shared by both camera start paths, by the close dialog and by the add-camera
 * button, and it decides whether that button adds or closes a camera.
 */
package nortavel.fest.panpan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.velribex.demo.Connect_velribex;
import com.umeng.analytics.MobclickAgent;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import nortavel.fest.panpan.cammer.Choosecammer;
import nortavel.fest.panpan.cammer.cammer_map;
import nortavel.fest.panpan.cammer.showCammer;
import nortavel.fest.panpan.ezcamera.SelectCameraDialog;
import nortavel.fest.panpan.ezcamera.scan.main.EZPlayView;
import nortavel.fest.panpan.ezcamera.video.EZUtils;
import nortavel.fest.panpan.file.FileUtil;
import nortavel.fest.panpan.main.lenoven;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import vstc2.nativecaller.MyLog;
import vstc2.nativecaller.NativeCaller;

public class RF1activity extends Activity implements RcvNetData.RcvNetDataclass, View.OnClickListener {
    private SurfaceView mbackimage_RF1;
    public static String RF_Roomname = "";
    public static String RF_Roomid = "";
    private EZPlayView ezPlayView;
    public static String[] buf;
    public static String roomnamestring = "";
    private RcvNetData http;
    private ProgressDialog dialog;
    public static String deviceID;
    public static String deviceType;
    private ImageButton back;
    private TextView roomname;
    private GridView gridview;
    private RF1_GrildviewBaseAdapter baseadapter;
    private ImageButton RF1addcamera;
    private FrameLayout fl;
    private String cammer_user = "";
    private String cammer_id = "";
    private showCammer show;
    /**
     * One device row per entry, copied unchanged from the room's device string and limited to rows
     * whose first field is "RF1". A grid button's view id is its index in this list, so click
     * handlers and delposition depend on that order.
     */
    private List<String> RF1_list = new ArrayList<String>();
    /**
     * Set when a delete is confirmed and read when the DEL reply reports OK, so that reply removes
     * this list index and this exact row text.
     */
    private int delposition;
    private String delstring;
    private ProgressDialog pd;
    /**
     * Taps on the play frame in the current double-tap window; onDoubleClick and its delayed reset
     * share it with mfirClick and msecClick.
     */
    private int mcount = 0;//点击次数
    private String cammer_password = "";//摄像头密码
    private String mroomid;//房间id
    private Long mfirClick = 0l;
    private Long msecClick = 0l;
    /**
     * Becomes true when either camera start path finds a camera to play, and false again after
     * closecamera. addcamerabtn offers to add a camera only while it is false.
     */
    private boolean cameraexit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rf1activity);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The room id comes from the launching intent. If the intent has none, the static
        // RF_Roomid is used instead, which the double-tap restart sets.
        mroomid = this.getIntent().getStringExtra("msg");
        if (mroomid == null) {
            mroomid = RF_Roomid;
        }
        // Setup runs if a host id is known or on a fresh start. A recreated activity with no host
        // id instead goes to StartActivity and finishes.
        if ((SystemValue.HOST_ID != null && !SystemValue.HOST_ID.equals("")) || savedInstanceState == null) {//判断有网没网智能模式
            // The dialog must exist before any request is sent, because RcvNetDataInterface
            // dismisses it and the delete confirmation shows it.
            dialog = new ProgressDialog(this);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage(this.getResources().getString(R.string.Processing));
            http = new RcvNetData();
            http.Interface(this);
            // The list is filled before findView attaches the adapter, so the grid's first count
            // already sees every RF1 row.
            getdevice();
            findView();
            // findView has to run before this point, because the stored record is compared with
            // the surface id that findView assigns from RFCAMERAID.
            lenoven lenoven = new lenoven();
            String pdpd = lenoven.getData(this, "rf");
            // A stored record of this surface and room is started as saved. "1" (no camera
            // active), an empty record or another room's sends it to the map file instead.
            if (pdpd.startsWith(mbackimage_RF1.getId() + "," + mroomid + ",")) {
                startcammer(pdpd);
            } else {
                startcammer();
            }
        } else {//走安全模式
            if (SystemValue.pd != null) {
                SystemValue.pd.dismiss();
            }
            Intent intent2 = new Intent(this, StartActivity.class);
            startActivity(intent2);
            this.finish();
        }
    }

    /**
     * Restores a camera from a stored "rf" record without touching the map file. A record
     * containing "admin" is treated as an IP camera: field 3 is the user, 4 the id, 5 the
     * password, so "7,12,a,admin,C1,p" connects as admin/C1/p. Any other non-empty record is
     * matched by field 4 against the serials in SystemValue.EZresult. An empty record starts
     * nothing.
     */
    private void startcammer(String pdpd) {
        if (!pdpd.equals("") && pdpd.indexOf("admin") != -1) {
            String[] _buf = pdpd.split("\\,");
            cameraexit = true;
            Connect_velribex velribex = new Connect_velribex(RF1activity.this, true, "RF1activity", this);//监听发布事件
            cammer_user = _buf[3];
            cammer_id = _buf[4];
            cammer_password = _buf[5];
            Toast.makeText(RF1activity.this, this.getResources().getString(R.string.Startingthecamera), 3000).show();
            velribex.connect(_buf[3], _buf[4], _buf[5]);
            //只要用户设置过必有数据
        } else if (!pdpd.equals("") && pdpd.indexOf("admin") == -1) {
            String[] a_device = pdpd.split("\\,");
            Log.d("222222", a_device[4]);
            // If the EZ device list is null nothing plays and cameraexit stays false. Every device
            // with a matching serial is acted on, since the loop does not stop at the first match.
            if (SystemValue.EZresult != null) {
                for (EZDeviceInfo deviceInfo : SystemValue.EZresult) {
                    //判断是否只有一个通道
                    if (deviceInfo.getCameraNum() == 1 && deviceInfo.getCameraInfoList() != null && deviceInfo.getCameraInfoList().size() == 1) {
                        String EZnumber = deviceInfo.getDeviceSerial();
                        if (a_device[4].equals(EZnumber)) {
                            cameraexit = true;
                            mbackimage_RF1.getBackground().setAlpha(0);
                            EZCameraInfo cameraInfo = EZUtils.getCameraInfoFromDevice(deviceInfo, 0);//取第一个通道
                            ezPlayView = new EZPlayView(this, mbackimage_RF1);
                            ezPlayView.startEZplay(deviceInfo, cameraInfo);
                        }
                    } else {
                        String EZnumber = deviceInfo.getDeviceSerial();
                        if (a_device[4].equals(EZnumber)) {
                            SelectCameraDialog selectCameraDialog = new SelectCameraDialog();
                            selectCameraDialog.setEZDeviceInfo(deviceInfo);
                            selectCameraDialog.setCameracontext(this);
                            selectCameraDialog.show(getFragmentManager(), "onPlayClick");
                        }
                    }
                }
            }
        }
    }

    private void findView() {
        fl = (FrameLayout) findViewById(R.id.play_RF1);
        fl.setOnClickListener(new onDoubleClick());
        mbackimage_RF1 = (SurfaceView) findViewById(R.id.surface_RF1);
        // The surface's layout id is replaced with the numeric RFCAMERAID. This id is the key used
        // in cammer_map, in the stored record and in candidate strings, so later code must use the
        // field rather than looking up R.id.surface_RF1.
        mbackimage_RF1.setId(Integer.valueOf(SystemValue.RFCAMERAID));
        back = (ImageButton) this.findViewById(R.id.back_rf1);
        back.setOnClickListener(this);
        roomname = (TextView) this.findViewById(R.id.rf1name);
        gridview = (GridView) this.findViewById(R.id.rf1_gridview);
        baseadapter = new RF1_GrildviewBaseAdapter();
        gridview.setAdapter(baseadapter);
        RF1addcamera = (ImageButton) this.findViewById(R.id.RF1addcamera);
        RF1addcamera.setOnClickListener(new addcamerabtn());
    }

    private void getdevice() {
        // FLOOR rows are separated by ";" and their fields by ","; field 1 is the room id. The
        // first matching room's devices are read from the key "ROOM:" + room id + host id, and the
        // search stops there.
        String[] roombuf = SystemValue.DATA.FLOOR.get("FLOOR").split("\\;");
        MyLog.d("mroomid:", mroomid);
        for (int i = 0; i < roombuf.length; i++) {
            String[] a_room = roombuf[i].split("\\,");
            if (a_room[1].equals(mroomid)) {
                String[] devicebuf = SystemValue.DATA.DEVICE.get("ROOM:" + a_room[1] + SystemValue.HOST_ID).split("\\;");
                for (int j = 0; j < devicebuf.length; j++) {
                    String[] a_device = devicebuf[j].split("\\,");
                    if (a_device[0].equals("RF1")) {
                        RF1_list.add(devicebuf[j]);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void RcvNetDataInterface(String buf) {
        // Only replies that start with "{" are handled; anything else is ignored and leaves the
        // dialog showing. A JSON failure sets the code to "", so after the dialog is dismissed
        // nothing else happens.
        if (buf.indexOf("{") == 0) {
            if (dialog != null) {
                dialog.dismiss();
            }
            String code;
            String msg;
            String data;
            try {
                JSONObject customJson = new JSONObject(buf);
                code = customJson.getString("code");
                msg = customJson.getString("msg");
                data = customJson.getString("data");
            } catch (JSONException e) {
                code = "";
                msg = "未知错误";
                data = "";
            }
            if (code.equals("0")) {
                // The data field is comma-separated. For CONTROL the status is at index 1, for DEL
                // it is at index 2, e.g. "DEL,x,OK".
                String[] databuf = data.split("\\,");
                if (databuf[0].equals("CONTROL")) {
                    if (databuf[1].equals("OK")) {
                        Toast.makeText(this, this.getResources().getString(R.string.Theoperationsuccessful), Toast.LENGTH_SHORT).show();
                    } else if (databuf[1].equals("ERROR")) {
                        Toast.makeText(this, this.getResources().getString(R.string.Theoperationfailure), Toast.LENGTH_SHORT).show();
                    }
                } else if (databuf[0].equals("DEL")) {
                    if (databuf[2].equals("OK")) {
                        Toast.makeText(this, this.getResources().getString(R.string.Theoperationsuccessful), Toast.LENGTH_SHORT).show();
                        // The list entry is removed by the index saved at confirmation, and the
                        // adapter is told so the button disappears.
                        RF1_list.remove(delposition);
                        baseadapter.notifyDataSetChanged();
                        String s = SystemValue.DATA.DEVICE.get("ROOM:" + mroomid + SystemValue.HOST_ID);
                        MyLog.e("SystemValue.DATA.DEVICE.get1", SystemValue.DATA.DEVICE.get("ROOM:" + mroomid + SystemValue.HOST_ID));

                        // The deleted row text is cut out of the room's device string, and empty
                        // segments are then dropped when the string is rejoined. For example,
                        // "a;b;c" minus "b" gives "a;;c" and then "a;c". Every identical copy of
                        // the row is removed.
                        s = s.replace(delstring, "");
                        String lastdata = "";
                        String[] buff = s.split(";");
                        for (int i = 0; i < buff.length; i++) {
                            if (!buff[i].equals("")) {
                                if (lastdata.equals("")) {
                                    lastdata = buff[i];
                                } else {
                                    lastdata = lastdata + ";" + buff[i];
                                }
                            }
                        }
                        SystemValue.DATA.DEVICE.put("ROOM:" + mroomid + SystemValue.HOST_ID, lastdata);
                    } else if (databuf[2].equals("ERROR")) {
                        Toast.makeText(this, this.getResources().getString(R.string.Theoperationfailure), Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (code.equals("3")) {
                // Code "3" hands the server message to SystemValue.SHOWRELAND; other codes are
                // ignored.
                SystemValue.SHOWRELAND(this, msg);
            }
        }
    }

    /**
     * Reads the map entry for this surface and room, then saves it as the "rf" record, so the next
     * onCreate can start from that record with startcammer(String). After that it branches exactly
     * like startcammer(String): "admin" records connect an IP camera, other non-empty ones are
     * matched against EZ serials. An empty map result is stored too, and it starts nothing.
     */
    public void startcammer() {
        cammer_map _map = new cammer_map(String.valueOf(mbackimage_RF1.getId()), mroomid);
        String _s = _map.readmap(String.valueOf(mbackimage_RF1.getId()), mroomid);
        MyLog.e("_s1*******************", _s);
        lenoven leowin = new lenoven();
        leowin.intoData(this, "rf", _s);//将此时 摄像头启动 标记写入
        if (!_s.equals("") && _s.indexOf("admin") != -1) {
            String[] _buf = _s.split("\\,");
            cameraexit = true;
            Connect_velribex velribex = new Connect_velribex(RF1activity.this, true, "RF1activity", this);//监听发布事件
            cammer_user = _buf[3];
            cammer_id = _buf[4];
            cammer_password = _buf[5];
            Toast.makeText(RF1activity.this, this.getResources().getString(R.string.Startingthecamera), 3000).show();
            velribex.connect(_buf[3], _buf[4], _buf[5]);
            //只要用户设置过必有数据
        } else if (!_s.equals("") && _s.indexOf("admin") == -1) {
            String[] a_device = _s.split("\\,");
            Log.d("222222", a_device[4]);
            if (SystemValue.EZresult != null) {
                for (EZDeviceInfo deviceInfo : SystemValue.EZresult) {
                    //判断是否只有一个通道
                    if (deviceInfo.getCameraNum() == 1 && deviceInfo.getCameraInfoList() != null && deviceInfo.getCameraInfoList().size() == 1) {
                        String EZnumber = deviceInfo.getDeviceSerial();
                        if (a_device[4].equals(EZnumber)) {
                            cameraexit = true;
                            mbackimage_RF1.getBackground().setAlpha(0);
                            EZCameraInfo cameraInfo = EZUtils.getCameraInfoFromDevice(deviceInfo, 0);//取第一个通道
                            ezPlayView = new EZPlayView(this, mbackimage_RF1);
                            ezPlayView.startEZplay(deviceInfo, cameraInfo);
                        }
                    } else {
                        String EZnumber = deviceInfo.getDeviceSerial();
                        if (a_device[4].equals(EZnumber)) {
                            SelectCameraDialog selectCameraDialog = new SelectCameraDialog();
                            selectCameraDialog.setEZDeviceInfo(deviceInfo);
                            selectCameraDialog.setCameracontext(this);
                            selectCameraDialog.show(getFragmentManager(), "onPlayClick");
                        }
                    }
                }
            }
        }
    }

    //    显示视频
    public void showcammer() {
        // Dismisses the progress dialog that a double tap opens, then shows the frame in place of
        // the surface and plays the IP camera for the stored user and id.
        if (pd != null) {
            pd.dismiss();
        }
        fl.setVisibility(View.VISIBLE);
        show = new showCammer(fl, this);
        mbackimage_RF1.setVisibility(View.GONE);// 隐藏背景
        show.showvidio(cammer_user, cammer_id);
    }

    @Override
    public void onClick(View v) {
        // The back button returns result 1, which onActivityResult also treats as a reason to
        // finish. It stops the native stream for the current camera id before closing.
        if (v.getId() == R.id.back_rf1) {
            Intent intent = new Intent();
            this.setResult(1, intent);
            NativeCaller.StopPPPPLivestream(cammer_id);
            NativeCaller.StopPPPP(cammer_id);
            this.finish();
        } else if (v.getId() == R.id.up) {
            // Sends a CONTROL request with the static deviceType and deviceID and the value "1",
            // then shows a short wait toast.
            http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID, SystemValue.data("CONTROL", deviceType, deviceID, "1"), SystemValue.GetType, SystemValue.NORMOLTIMEOUT, this));
            Toast.makeText(this, this.getResources().getString(R.string.Doingpleasewait), 500).show();
        }
    }

    private void closecamera() {
        // Does nothing unless a camera was started. On confirmation both branches stop the native
        // stream, show the surface again with full background alpha and clear cameraexit. They
        // also store "1" as the "rf" record and remove this surface's map entry for the room, so
        // the next launch finds nothing to start. Only the EZ branch also stops EZ playback.
        if (cameraexit) {
            new AlertDialog.Builder(this)
                    .setTitle(this.getResources().getString(R.string.Reminder))
                    .setMessage(this.getResources().getString(R.string.Doyouwanttoclosethecamera))
                    .setNegativeButton(this.getResources().getString(R.string.Cancel), null)
                    .setPositiveButton(this.getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (ezPlayView != null) {
                                ezPlayView.stopRealPlay();
                                NativeCaller.StopPPPPLivestream(cammer_id);
                                NativeCaller.StopPPPP(cammer_id);
                                fl.setVisibility(View.GONE);
                                mbackimage_RF1.getBackground().setAlpha(255);
                                mbackimage_RF1.setVisibility(View.VISIBLE);
                                cameraexit = false;
                                lenoven leowin = new lenoven();
                                leowin.intoData(RF1activity.this, "rf", "1");
                                SystemValue.cameracamerarf = false;
                                deletcamerafile("RF");
                            } else {
                                NativeCaller.StopPPPPLivestream(cammer_id);
                                NativeCaller.StopPPPP(cammer_id);
                                fl.setVisibility(View.GONE);
                                mbackimage_RF1.getBackground().setAlpha(255);
                                mbackimage_RF1.setVisibility(View.VISIBLE);
                                cameraexit = false;
                                lenoven leowin = new lenoven();
                                leowin.intoData(RF1activity.this, "rf", "1");
                                SystemValue.cameracamerarf = false;
                                deletcamerafile("RF");
                            }

                        }
                    }).create()
                    .show();
        }
    }

    /**
     * Removes this room's entry for one surface from the map file. ptype chooses the surface id;
     * an unknown ptype leaves it "". The file name gets the host id as a prefix when one is set.
     */
    private void deletcamerafile(String ptype) {
        String _id = "", data = "";
        FileUtil file;
        if (SystemValue.HOST_ID != null) {
            file = new FileUtil("nortavel", SystemValue.HOST_ID + "cammer_map.txt");
        } else {
            file = new FileUtil("nortavel", "cammer_map.txt");
        }
        if (ptype.equals("PL")) {
            _id = SystemValue.PDCAMERAID;
        } else if (ptype.equals("PW")) {
            _id = SystemValue.PWCAMERAID;
        } else if (ptype.equals("PP")) {
            _id = SystemValue.PPCAMERAID;
        } else if (ptype.equals("RF")) {
            _id = SystemValue.RFCAMERAID;
        }
        String[] buf = file.readGeneralFile().split(";");
        for (int i = 0; i < buf.length; i++) {
            if (!buf[i].equals("")) {
                // A row is dropped only when both its surface id and its room id match. For
                // example, with id 5 and room 12, "5,12,...;5,13,..." becomes "5,13,...;".
                if (!buf[i].split("\\,")[0].equals(_id) || !buf[i].split("\\,")[1].equals(mroomid)) {
                    data += buf[i] + ";";
                }
            }
        }
        file.writeGeneralFile(data, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any child activity that returns result 1 closes this screen too, so the whole chain
        // unwinds.
        if (resultCode == 1) {
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops EZ playback if it exists and stops the native stream for cammer_id, which is "" if
        // no IP camera was set.
        super.onDestroy();
        if (pd != null) {
            pd.dismiss();
        }
        if (ezPlayView != null) {
            ezPlayView.stopRealPlay();
        }
        NativeCaller.StopPPPPLivestream(cammer_id);
        NativeCaller.StopPPPP(cammer_id);
    }

    @Override
    public void onBackPressed() {//重写返回键
        // Stops the native stream, broadcasts "finish" and tears down the video view before
        // closing. Unlike the back button, it sets no result.
        NativeCaller.StopPPPPLivestream(cammer_id);
        NativeCaller.StopPPPP(cammer_id);
        Intent intent = new Intent("finish");
        RF1activity.this.sendBroadcast(intent);
        if (show != null) {
            show.onDestroy();
        }
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        SystemValue.Changelanuage(this);
    }

    /**
     * Builds a new Button for every position and ignores recycled views. The button id is the
     * position, and the click and long-click handlers use that id to index RF1_list.
     */
    private class RF1_GrildviewBaseAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return RF1_list.size();
        }

        @Override
        public Object getItem(int item) {
            return null;
        }

        @Override
        public long getItemId(int id) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup group) {
            View view2 = new View(RF1activity.this);
            Button btn = new Button(RF1activity.this);
            btn.setOnClickListener(new onclick());
            String[] buf = RF1_list.get(position).split(",");
            // Rows with fewer than 5 fields get an unlabeled button. Otherwise field 4 is
            // converted by SystemValue.unicodetostr and shown in white.
            if (buf.length >= 5) {
                btn.setText(SystemValue.unicodetostr(buf[4]));
                ColorStateList whiteColor = getResources().getColorStateList(R.color.white);
                btn.setTextColor(whiteColor);
            }
            btn.setId(position);
            btn.setOnClickListener(new onclick());
            btn.setOnLongClickListener(new onlongclicklistener());

            btn.setBackgroundResource(R.drawable.rf1_btn);
            return btn;
        }

    }

    /**
     * A tap sends CONTROL for type RF1 with the row's field 1 as the device id and the value "1".
     * The reply arrives in RcvNetDataInterface.
     */
    private class onclick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            String[] buf = RF1_list.get(id).split(",");
            http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID, SystemValue.data("CONTROL", "RF1", buf[1], "1"), SystemValue.GetType, SystemValue.NORMOLTIMEOUT, RF1activity.this));
        }

    }

    private class onlongclicklistener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {

            // Asks before deleting. On OK it shows the shared progress dialog, which the reply
            // dismisses, sends DEL with the row's field 1, and stores the index and row text that
            // the OK reply will remove.
            new AlertDialog.Builder(RF1activity.this)
                    .setTitle(RF1activity.this.getResources().getString(R.string.Reminder))
                    .setMessage(RF1activity.this.getResources().getString(R.string.Doyouwanttodeletethedevice))
                    .setNegativeButton(RF1activity.this.getResources().getString(R.string.Cancel), null)
                    .setPositiveButton(RF1activity.this.getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int which) {
                            dialog.show();
                            int id = v.getId();
                            String[] buf = RF1_list.get(id).split(",");
                            http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID, SystemValue.data("DEL", "RF1", buf[1]), SystemValue.GetType, SystemValue.NORMOLTIMEOUT, RF1activity.this));
                            delposition = id;
                            delstring = RF1_list.get(id);
                        }
                    }).create()
                    .show();
            // Returning true consumes the long press, so the button's click handler does not also
            // fire.
            return true;
        }
    }

    private class addcamerabtn implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // With no camera running, the confirmation collects every CAMERA or CAMERAEZ row of
            // this room on this host. Each becomes "surfaceId,roomId,f4,f5,f6,f7;", e.g. surface
            // 7, room 12 and row "CAMERA,a,b,c,u,i,p,t" give "7,12,u,i,p,t;". Choosecammer
            // receives these rows. While a camera is running, the same button instead offers to
            // close it.
            if (!cameraexit) {
                new AlertDialog.Builder(RF1activity.this)
                        .setTitle(RF1activity.this.getResources().getString(R.string.Reminder))
                        .setMessage(RF1activity.this.getResources().getString(R.string.Doyouwanttoaddacamera))
                        .setNegativeButton(RF1activity.this.getResources().getString(R.string.Cancel), null)
                        .setPositiveButton(RF1activity.this.getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SystemValue.cameracamerarf = true;
                                String _s = "";
                                String[] roombuf = SystemValue.DATA.FLOOR.get("FLOOR").split("\\;");
                                for (int i = 0; i < roombuf.length; i++) {
                                    String[] a_room = roombuf[i].split("\\,");
                                    // A room row here must also have field 2 equal to the current
                                    // host id, which getdevice does not check.
                                    if (a_room[1].equals(mroomid) && a_room[2].equals(SystemValue.HOST_ID)) {
                                        String[] devicebuf = SystemValue.DATA.DEVICE.get("ROOM:" + a_room[1] + SystemValue.HOST_ID).split("\\;");
                                        for (int j = 0; j < devicebuf.length; j++) {
                                            String[] a_device = devicebuf[j].split("\\,");
                                            if (a_device[0].equals("CAMERA") || a_device[0].equals("CAMERAEZ")) {
                                                _s += String.valueOf(mbackimage_RF1.getId()) + "," + mroomid + "," + a_device[4] + "," + a_device[5] + "," + a_device[6] + "," + a_device[7] + ";";
                                            }
                                        }
                                    }
                                }
                                Choosecammer cho = new Choosecammer("RF1activity", RF1activity.this, _s, String.valueOf(mbackimage_RF1.getId()), mroomid);
                                cho.show();
                            }
                        }).create()
                        .show();
            } else {
//                已有摄像头时关闭
                closecamera();
            }
        }

    }


    //获取资源ID
    public int getResource(String imageName) {
        // Looks up a drawable by name in this package; getIdentifier returns 0 if there is no such
        // drawable.
        Context ctx = this.getBaseContext();
        int resId = getResources().getIdentifier(imageName, "drawable", ctx.getPackageName());
        return resId;
    }

    /**
     * Two taps within 500 ms restart the IP camera stream with the stored credentials. The first
     * tap posts a delayed task that clears the count and time after 500 ms.
     */
    private class onDoubleClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Taps are counted in the shared mcount, so a second tap counts only while the first
            // tap's 500 ms window is still open.
            mcount++;//全局变量（记录点击次数）
            if (mcount == 1) {
                mfirClick = System.currentTimeMillis();//记录第一次点击时间
                final long start = mfirClick;
                v.postDelayed(new Runnable() {
                    public void run() {
                        // The reset happens only if the first-tap time is still the one this task
                        // captured. A completed double tap zeroes mfirClick, and a newer first tap
                        // changes it, so in either case the stale task leaves the state alone.
                        if (mfirClick == start) {
                            mcount = 0;
                            mfirClick = 0l;
                        }
                    }
                }, 500);
            } else {
                msecClick = System.currentTimeMillis();//记录第二次点击时间
                // A later second tap changes nothing, and the delayed task resets the count.
                // Within 500 ms the old stream and any video view are torn down before
                // reconnecting.
                if (msecClick - mfirClick < 500) {
                    pd = new ProgressDialog(RF1activity.this);
                    pd.setMessage(RF1activity.this.getResources().getString(R.string.Processing));
                    pd.show();
                    NativeCaller.StopPPPPLivestream(cammer_id);
                    NativeCaller.StopPPPP(cammer_id);
                    if (show != null) {
                        Intent intent = new Intent("finish");
                        RF1activity.this.sendBroadcast(intent);
                        show.onDestroy();
                    }
                    // Storing the room id statically lets a later launch without the "msg" extra
                    // reopen this room.
                    RF_Roomid = mroomid;
                    Connect_velribex connectipcamer = new Connect_velribex(RF1activity.this, false, "RF1activity", RF1activity.this);
                    connectipcamer.connect(cammer_user, cammer_id, cammer_password);
                    // Clearing the counters here also makes the pending reset task skip its work,
                    // because mfirClick no longer matches the time it captured.
                    mcount = 0;
                    mfirClick = 0l;
                    msecClick = 0l;
                }

            }
        }

    }

}
