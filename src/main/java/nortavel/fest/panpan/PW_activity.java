/*
 * Shows one curtain device of type PW or SPW with its room name, up/stop/down buttons and an
 * optional camera picture for the room. onCreate reads the device from the comma-separated "msg"
 * extra into static fields, builds the views and restarts a camera either from the record saved
 * under "pw" or from the camera map. A record containing "admin" is opened as an IP camera through
 * Connect_velribex and NativeCaller; any other record is matched against the EZ device list and
 * played in the surface view. Button taps send CONTROL commands through RcvNetData, replies arrive
 * in RcvNetDataInterface, and pushes in PushclassInterface update the button images and the shared
 * DEVICESTATE map. The cameraexit flag makes the add button either open a camera chooser or close
 * the running camera.
 */
package nortavel.fest.panpan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nortavel.fest.nortavel.Getui.NortavelIntentService;
import com.milenor.nortavel.photo.PhotoUtil;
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

import org.json.JSONException;
import org.json.JSONObject;

import vstc2.nativecaller.MyLog;
import vstc2.nativecaller.NativeCaller;

/**
 * Receives HTTP replies through RcvNetDataclass and push messages through Pushclass, and handles
 * taps on the back and the three curtain buttons itself.
 */
public class PW_activity extends Activity implements
        RcvNetData.RcvNetDataclass, NortavelIntentService.Pushclass, View.OnClickListener {
    private FrameLayout fl;

    /**
     * Its id is replaced in findView with SystemValue.PWCAMERAID, and that id is the first field
     * of every camera record this screen reads, writes or deletes.
     */
    private SurfaceView mbackimage_PW;// 摄像头SURFACEVIEW

    private TextView roomname;

    /**
     * Fields of the "msg" extra split on commas: index 0 is the device type, index 1 the id, and
     * the display name is at index 4 for PW and at index 6 for SPW.
     */
    public static String[] buf;

    /**
     * Static, so a launch whose intent has no "msg" extra keeps the type and id of the previous
     * launch.
     */
    public static String deviceType;

    public static String deviceID;
    public static String PW_Roomname = "";
    /**
     * Fallback room id for onCreate when the intent carries no "roomid"; the double-tap reconnect
     * sets it to the current room.
     */
    public static String PW_Roomid = "";
    /**
     * Static, so the room name survives a relaunch whose intent has no "roomname" extra.
     */
    public static String roomnamestring = "";

    private Button up, down, stop;

    private ImageButton back, PWaddcamera;

    private RcvNetData http;

    private LinearLayout pw_linearlout;

    private String mroomid;

    /**
     * Fields 3 and 4 of the active IP camera record, kept so back, destroy and the double-tap
     * reconnect can stop or reopen the same stream.
     */
    private String cammer_user = "", cammer_id = "";

    /**
     * Tap count and first-tap time used by onDoubleClick to detect a double tap on the camera
     * frame.
     */
    private int mcount = 0;

    private String cammer_password = "";

    private Long mfirClick = Long.valueOf(0);

    private Long msecClick = Long.valueOf(0);

    private ProgressDialog pd;
    private showCammer show;
    /**
     * True once a camera has been started for this screen; the add button then offers to close it
     * instead of adding one.
     */
    private boolean cameraexit = false;
    private EZPlayView ezPlayView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //取消标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pw_activity);
        // 强制为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Intent intent = getIntent();
        mroomid = intent.getStringExtra("roomid");
        if (mroomid == null) {
            mroomid = PW_Roomid;
        }
        // && binds tighter than ||, so the screen is built when HOST_ID is set and non-empty or
        // when this is a fresh start; only a restored instance with no host id is sent back to
        // StartActivity.
        if (SystemValue.HOST_ID != null && !SystemValue.HOST_ID.equals("")
                || savedInstanceState == null) {
            if (intent.getStringExtra("msg") != null
                    && !intent.getStringExtra("msg").equals("")) {
                // The split gives an ArrayIndexOutOfBoundsException if the message has fewer
                // fields than the indices read here and in the room-name lines below.
                buf = intent.getStringExtra("msg").split("\\,");
                deviceType = buf[0];
                deviceID = buf[1];
            }

            http = new RcvNetData();
            http.Interface(this);

            NortavelIntentService.setPushInterface(PW_activity.this);

            // findView must run before the record check below, because it gives the surface view
            // the id that the saved record's prefix is compared with.
            findView();

            String _s;

            lenoven leo = new lenoven();
            // The value stored under "pw" is the record last read for a room, or "1" after
            // closecamera(). Only this surface and room's record is replayed; anything else
            // ("1", an empty record, another room's) is looked up again from the camera map.
            _s = leo.getData(this, "pw");
            if (_s.startsWith(mbackimage_PW.getId() + "," + mroomid + ",")) {
                startcammer(_s);
            }
            else {
                startcammer();
            }

            if (intent.getStringExtra("roomname") != null) {
                roomnamestring = intent.getStringExtra("roomname");
            }
            // For an SPW message "SPW,7,a,b,c,d,name", the label becomes the room name, then " ->
            // ", then field 6 decoded by unicodetostr.
            if (deviceType.equals("PW")) {
                roomname.setText(PW_activity.roomnamestring + " -> " + SystemValue.unicodetostr(buf[4]));
            } else if (deviceType.equals("SPW")) {
                roomname.setText(PW_activity.roomnamestring + " -> " + SystemValue.unicodetostr(buf[6]));
            }
        } else {
            // Dismisses a progress dialog kept in SystemValue before going back to StartActivity,
            // so it is not left showing.
            if (SystemValue.pd != null) {
                SystemValue.pd.dismiss();
            }

            Intent intent2 = new Intent(PW_activity.this,
                    StartActivity.class);
            startActivity(intent2);
            finish();
        }
    }

    /**
     * Starts the camera named by a record that was saved earlier, using the same record layout and
     * branches as the map-reading startcammer() below. Fields 3, 4 and 5 go to the IP camera
     * connect call, and field 4 alone identifies an EZ device. An empty record starts nothing and
     * leaves cameraexit false.
     */
    private void startcammer(String pdpd) {
        // Any record that contains "admin" anywhere is treated as an IP camera; every other
        // non-empty record is treated as an EZ camera.
        if (!pdpd.equals("") && pdpd.indexOf("admin") != -1) {
            String[] _buf = pdpd.split("\\,");
            String _cammerip = _buf[3];
            String _cammerid = _buf[4];
            String _cammerpassord = _buf[5];
            cameraexit = true;
            boolean _flag = true;
            Connect_velribex velribex = new Connect_velribex(this, _flag,
                    "PW_activity", this);
            cammer_user = _buf[3];
            cammer_id = _buf[4];
            cammer_password = _buf[5];
            Toast.makeText(PW_activity.this,
                    getResources().getString(R.string.Startingthecamera),
                    3000).show();
            // Field 3 is passed in the ip position of connect, and the same field is kept as
            // cammer_user for showcammer and the reconnect.
            velribex.connect(_cammerip, _cammerid, _cammerpassord);

        } else if (!pdpd.equals("") && pdpd.indexOf("admin") == -1) {

            String[] a_device = pdpd.split("\\,");
            Log.d("222222",a_device[4]);
            // If the EZ device list has not been loaded, an EZ record starts nothing here.
            if (SystemValue.EZresult != null) {
                for (EZDeviceInfo deviceInfo : SystemValue.EZresult) {
                    // A device with exactly one camera plays straight into the surface view; any
                    // other device matching the serial opens SelectCameraDialog so one channel can
                    // be chosen.
                    if (deviceInfo.getCameraNum() == 1
                            && deviceInfo.getCameraInfoList() != null
                            && deviceInfo.getCameraInfoList().size() == 1) {
                        String EZnumber = deviceInfo.getDeviceSerial();
                        if (a_device[4].equals(EZnumber)) {
                            cameraexit = true;
                            // The surface background is made fully transparent so the video is not
                            // hidden behind it; closecamera sets the alpha back to 255.
                            mbackimage_PW.getBackground().setAlpha(0);
                            EZCameraInfo cameraInfo = EZUtils
                                    .getCameraInfoFromDevice(deviceInfo, 0);
                            ezPlayView = new EZPlayView(PW_activity.this,
                                    mbackimage_PW);
                            ezPlayView.startEZplay(deviceInfo, cameraInfo);
                        }
                    } else {
                        String EZnumber = deviceInfo.getDeviceSerial();
                        if (a_device[4].equals(EZnumber)) {
                            SelectCameraDialog selectCameraDialog = new SelectCameraDialog();
                            selectCameraDialog.setEZDeviceInfo(deviceInfo);
                            selectCameraDialog
                                    .setCameracontext(PW_activity.this);
                            selectCameraDialog.show(getFragmentManager(),
                                    "onPlayClick");
                        }
                    }
                }
            }

        }
    }

    /**
     * Binds the views and listeners, then sets the button images in three passes: defaults, then
     * language-specific images, then the stored state of this device.
     */
    private void findView() {
        fl = (FrameLayout) findViewById(R.id.play_PW);
        fl.setOnClickListener(new PW_activity.onDoubleClick());
        mbackimage_PW = (SurfaceView) findViewById(R.id.backimage_PW);
        // Parses PWCAMERAID as an int; a non-numeric value throws NumberFormatException here.
        mbackimage_PW.setId(Integer.valueOf(SystemValue.PWCAMERAID));
        back = (ImageButton) findViewById(R.id.PWback);
        back.setOnClickListener(this);
        up = (Button) findViewById(R.id.up);
        up.setOnClickListener(this);

        stop = (Button) findViewById(R.id.stop);
        stop.setOnClickListener(this);

        down = (Button) findViewById(R.id.down);
        down.setOnClickListener(this);

        PWaddcamera = (ImageButton) findViewById(R.id.PWaddcamera);
        PWaddcamera.setOnClickListener(new addcamerabtn());
        roomname = (TextView) findViewById(R.id.PWname);

        pw_linearlout = (LinearLayout) findViewById(R.id.pw_linearlout);
        pw_linearlout.setBackground(PhotoUtil.setbackground(this,
                R.drawable.pw_backgrouind, 1));

        // setbackgrount runs first so changeima can replace the images with localised ones; an
        // unrecognised language leaves these defaults.
        setbackgrount();
        changeima();
        // State codes match the ones onClick sends: "1" is up, "0" is down and "2" is stop. Only
        // the button for the stored state gets its drawable set again, so for that one button the
        // localised image from changeima is replaced by the default one.
        String key = PW_activity.deviceType + "," + PW_activity.deviceID;
        if (SystemValue.DATA.DEVICESTATE.get(key) != null) {
            if (SystemValue.DATA.DEVICESTATE.get(key).equals("1")) {
                up.setBackgroundResource(R.drawable.nortavel_pw_up);
            } else if (SystemValue.DATA.DEVICESTATE.get(key).equals("0")) {
                down.setBackgroundResource(R.drawable.nortavel_pw_down);
            } else if (SystemValue.DATA.DEVICESTATE.get(key).equals("2")) {
                stop.setBackgroundResource(R.drawable.nortavel_pw_stop);
            }
        }
    }

    @Override
    public void RcvNetDataInterface(String buf) {
        // Only replies that start with "{" are parsed. A reply that fails to parse gets an empty
        // code, so neither branch below runs.
        if (buf.indexOf("{") == 0) {
            String code, msg, data;
            // 解析json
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
            String[] databuf;
            if (code.equals("0")) {

                // A successful reply carries data such as "CONTROL,OK" or "CONTROL,ERROR". Index 1
                // picks the toast, and data with other values shows nothing.
                databuf = data.split("\\,");
                if (databuf[0].equals("CONTROL")) {
                    if (databuf[1].equals("OK")) {
                        Toast.makeText(
                                PW_activity.this,
                                getResources().getString(
                                        R.string.Theoperationsuccessful),
                                Toast.LENGTH_SHORT).show();
                    } else if (databuf[1].equals("ERROR")) {
                        Toast.makeText(
                                PW_activity.this,
                                getResources().getString(
                                        R.string.Theoperationfailure),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (code.equals("3")) {
                // Code "3" hands the server's msg to SystemValue.SHOWRELAND.
                SystemValue.SHOWRELAND(PW_activity.this, msg);
            }

        }
    }

    /**
     * Puts the default image on all three curtain buttons. Callers then set the drawable of one
     * button again for the current state.
     */
    private void setbackgrount() {
        up.setBackgroundResource(R.drawable.nortavel_pw_up);
        stop.setBackgroundResource(R.drawable.nortavel_pw_stop);
        down.setBackgroundResource(R.drawable.nortavel_pw_down);
    }

    @Override
    public void PushclassInterface(String buf) {
        if (buf != null) {
            MyLog.d("buf", "=" + buf);
            MyLog.i("key", "push:" + buf);
            String message = "", hostid = "";
            // Non-JSON pushes are only logged, and a JSON push with another host id is ignored.
            if (buf.indexOf("{") == 0) {
                // 解析json
                JSONObject customJson;
                try {
                    customJson = new JSONObject(buf);
                    message = customJson.getString("message");
                    hostid = customJson.getString("hostid");
                } catch (JSONException e) {
                    message = "";
                    hostid = "";
                }
                if (hostid.equals(SystemValue.HOST_ID)) {
                    // Splitting assumes at least four comma-separated fields; a shorter message
                    // throws ArrayIndexOutOfBoundsException.
                    String[] str = message.split("\\,");
                    // Only SPW pushes from the current host are applied. The message is split on
                    // commas: index 2 is the device id and index 3 the state code. For this
                    // curtain all buttons are reset first, then the one for the state is set; the
                    // state of any curtain is stored for the next findView().
                    if (str[1].equals("SPW")) {
                        if (str[2].equals(PW_activity.deviceID)) {
                        setbackgrount();
                        if ("1".equals(str[3])) {
                            up.setBackgroundResource(R.drawable.nortavel_pw_up);
                        } else if ("0".equals(str[3])) {
                            down.setBackgroundResource(R.drawable.nortavel_pw_down);
                        } else if ("2".equals(str[3])) {
                            stop.setBackgroundResource(R.drawable.nortavel_pw_stop);
                        }
                        }
                        String key = str[1] + "," + str[2];
                        SystemValue.DATA.DEVICESTATE.remove(key);
                        SystemValue.DATA.DEVICESTATE.put(key, str[3]);

                    }
                }
            }
        }

    }

    /**
     * Looks up this surface's camera record for the room in cammer_map and saves it under "pw"
     * before using it, so the next onCreate can replay it without a lookup. The branches that
     * follow are the same as in startcammer(String).
     */
    public void startcammer() {



        String _s;
        cammer_map map = new cammer_map(String.valueOf(mbackimage_PW.getId()),
                mroomid);
        _s = map.readmap(String.valueOf(mbackimage_PW.getId()), mroomid);
        MyLog.e("_s1*******************", _s);
        lenoven leo = new lenoven();
        // An empty lookup result is saved too, and onCreate does not replay it because it fails
        // the prefix check.
        leo.intoData(this, "pw", _s);
        if (!_s.equals("") && _s.indexOf("admin") != -1) {
            String[] _buf = _s.split("\\,");
            String _cammerip = _buf[3];
            String _cammerid = _buf[4];
            String _cammerpassord = _buf[5];
            cameraexit = true;
            boolean _flag = true;
            Connect_velribex velribex = new Connect_velribex(this, _flag,
                    "PW_activity", this);
            cammer_user = _buf[3];
            cammer_id = _buf[4];
            cammer_password = _buf[5];
            Toast.makeText(this,
                    getResources().getString(R.string.Startingthecamera),
                    3000).show();
            velribex.connect(_cammerip, _cammerid, _cammerpassord);

        } else if (!_s.equals("") && _s.indexOf("admin") == -1) {

            String[] a_device = _s.split("\\,");
            Log.d("222222",a_device[4]);
            if (SystemValue.EZresult != null) {
                for (EZDeviceInfo deviceInfo : SystemValue.EZresult) {
                    if (deviceInfo.getCameraNum() == 1
                            && deviceInfo.getCameraInfoList() != null
                            && deviceInfo.getCameraInfoList().size() == 1) {
                        String EZnumber = deviceInfo.getDeviceSerial();
                        if (a_device[4].equals(EZnumber)) {
                            cameraexit = true;
                            mbackimage_PW.getBackground().setAlpha(0);
                            EZCameraInfo cameraInfo = EZUtils
                                    .getCameraInfoFromDevice(deviceInfo, 0);
                            ezPlayView = new EZPlayView(PW_activity.this,
                                    mbackimage_PW);
                            ezPlayView.startEZplay(deviceInfo, cameraInfo);
                        }
                    } else {
                        String EZnumber = deviceInfo.getDeviceSerial();
                        if (a_device[4].equals(EZnumber)) {
                            SelectCameraDialog selectCameraDialog = new SelectCameraDialog();
                            selectCameraDialog.setEZDeviceInfo(deviceInfo);
                            selectCameraDialog
                                    .setCameracontext(PW_activity.this);
                            selectCameraDialog.show(getFragmentManager(),
                                    "onPlayClick");
                        }
                    }
                }
            }

        }

    }

    /**
     * Swaps the surface view for the video frame. It relies on cammer_user and cammer_id having
     * been set by a startcammer call, and it dismisses the reconnect progress dialog if one is
     * showing.
     */
    public void showcammer() {


        if (pd != null) {
            pd.dismiss();
        }

        fl.setVisibility(View.VISIBLE);

        // A new showCammer replaces the previous one; onBackPressed and the double tap call
        // onDestroy on whichever one is current.
        show = new showCammer(fl, this);
        show.showvidio(cammer_user, cammer_id);

        mbackimage_PW.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {
        // Result code 1 tells the calling activity to close as well, the same way this screen's
        // onActivityResult handles code 1 from its own children.
        if (v.getId() == R.id.PWback) {
            Intent intent = new Intent();
            setResult(1, intent);
            NativeCaller.StopPPPPLivestream(cammer_id);
            NativeCaller.StopPPPP(cammer_id);
            finish();
        } else if (v.getId() == R.id.up) {
            // Up sends state "1", stop sends "2" and down sends "0", the same codes that pushes
            // and DEVICESTATE use. The outcome arrives later in RcvNetDataInterface.
            http.GET(SystemValue.Encode(SystemValue.channelId,
                    SystemValue.HOST_ID, SystemValue.data("CONTROL",
                            PW_activity.deviceType, PW_activity.deviceID, "1"),
                    SystemValue.GetType, SystemValue.NORMOLTIMEOUT, this));
            Toast.makeText(PW_activity.this,
                    getResources().getString(R.string.Doingpleasewait), 500)
                    .show();
        } else if (v.getId() == R.id.stop) {
            http.GET(SystemValue.Encode(SystemValue.channelId,
                    SystemValue.HOST_ID, SystemValue.data("CONTROL",
                            PW_activity.deviceType, PW_activity.deviceID, "2"),
                    SystemValue.GetType, SystemValue.NORMOLTIMEOUT, this));
            Toast.makeText(PW_activity.this,
                    getResources().getString(R.string.Doingpleasewait), 500)
                    .show();
        } else if (v.getId() == R.id.down) {
            http.GET(SystemValue.Encode(SystemValue.channelId,
                    SystemValue.HOST_ID, SystemValue.data("CONTROL",
                            PW_activity.deviceType, PW_activity.deviceID, "0"),
                    SystemValue.GetType, SystemValue.NORMOLTIMEOUT, this));
            Toast.makeText(PW_activity.this,
                    getResources().getString(R.string.Doingpleasewait), 500)
                    .show();
        }
    }

    /**
     * Only acts while a camera is running. After the user confirms, it stops EZ playback if an EZ
     * view exists and otherwise the IP stream, puts the surface view back, saves "1" under "pw"
     * and removes this room's record from the camera map.
     */
    private void closecamera() {
        if (cameraexit) {
            AlertDialog dialog = new AlertDialog.Builder(PW_activity.this)
                    .setTitle(getResources().getString(R.string.Reminder))
                    .setMessage(
                            getResources().getString(
                                    R.string.Doyouwanttoclosethecamera))
                    .setNegativeButton(
                            getResources().getString(R.string.Cancel), null)
                    .setPositiveButton(
                            getResources().getString(R.string.OK),
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    if (ezPlayView != null) {
                                        ezPlayView.stopRealPlay();
                                        fl.setVisibility(View.GONE);
                                        // Restores the full background alpha that the EZ branch of
                                        // startcammer set to 0.
                                        mbackimage_PW.getBackground().setAlpha(
                                                255);
                                        mbackimage_PW
                                                .setVisibility(View.VISIBLE);
                                        cameraexit = false;
                                        lenoven leo = new lenoven();
                                        // Saving "1" makes the next onCreate skip the saved-record
                                        // replay and look in the camera map, from which
                                        // deletcamerafile is about to remove the record.
                                        leo.intoData(PW_activity.this, "pw",
                                                "1");
                                        SystemValue.cameracamerapw = false;
                                        deletcamerafile("PW");
                                    } else {
                                        NativeCaller
                                                .StopPPPPLivestream(cammer_id);
                                        NativeCaller.StopPPPP(cammer_id);
                                        fl.setVisibility(View.GONE);
                                        mbackimage_PW.getBackground().setAlpha(
                                                255);
                                        mbackimage_PW
                                                .setVisibility(View.VISIBLE);
                                        cameraexit = false;
                                        lenoven leo = new lenoven();
                                        leo.intoData(PW_activity.this, "pw",
                                                "1");
                                        SystemValue.cameracamerapw = false;
                                        deletcamerafile("PW");
                                    }
                                }
                            }).create();
            dialog.show();
        }
    }

    /**
     * Rewrites the camera map without the record for this screen's camera id and room; every other
     * non-empty record is kept. For example, with id 5 and room 12, "5,12,a,b,c,d;5,13,a,b,c,d;"
     * becomes "5,13,a,b,c,d;". A type other than PL, PW or PP leaves the id empty.
     */
    private void deletcamerafile(String ptype) {
        FileUtil file;
        String _id = "";
        if (SystemValue.HOST_ID != null) {
            // Each host has its own map file, named with the host id as a prefix; without a host
            // id a shared file name is used.
            file = new FileUtil("nortavel", SystemValue.HOST_ID
                    + "cammer_map.txt");
        } else {
            file = new FileUtil("nortavel", "cammer_map.txt");
        }

        if (ptype.equals("PL")) {
            _id = SystemValue.PDCAMERAID;
        } else if (ptype.equals("PW")) {
            _id = SystemValue.PWCAMERAID;
        } else if (ptype.equals("PP")) {
            _id = SystemValue.PPCAMERAID;
        }
        String data = "";
        String[] buf = file.readGeneralFile().split(";");
        for (int i = 0; i < buf.length; i++) {
            // Empty pieces, such as the one after a trailing ";", are dropped, and every kept
            // record gets its ";" back.
            if (!buf[i].equals("")) {
                if (!buf[i].split("\\,")[0].equals(_id)
                        || !buf[i].split("\\,")[1].equals(mroomid)) {
                    data += buf[i] + ";";
                }
            }
        }
        file.writeGeneralFile(data, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Result code 1 from a child screen closes this one too, so the whole stack unwinds.
        if (resultCode == 1) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the push callback so push messages are no longer delivered to this destroyed
        // instance.
        NortavelIntentService.clearPushInterface(this);
        if (pd != null) {
            pd.dismiss();
        }
        if (ezPlayView != null) {
            ezPlayView.stopRealPlay();
        }
        // Stops the IP stream by the stored camera id even when no IP camera was started, in which
        // case cammer_id is still its initial empty value.
        NativeCaller.StopPPPPLivestream(cammer_id);
        NativeCaller.StopPPPP(cammer_id);
    }

    @Override
    public void onBackPressed() {
        NativeCaller.StopPPPPLivestream(cammer_id);
        NativeCaller.StopPPPP(cammer_id);
        Intent intent = new Intent("finish");
        sendBroadcast(intent);
        if (show != null) {
            show.onDestroy();
        }
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses and resumes the MobclickAgent analytics session along with the activity.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Reapplies the chosen language each time the screen comes back to the front.
        SystemValue.Changelanuage(this);

    }

    /**
     * Looks up a drawable by name in this app's package; getIdentifier returns 0 when there is no
     * drawable with that name.
     */
    public int getResource(String imageName) {
        Context ctx = getBaseContext();
        //取得资源id
        int resId = getResources().getIdentifier(imageName, "drawable", ctx.getPackageName());
        return resId;
    }

    /**
     * Both arrays list the images in down, stop, up order. The English names are the Chinese ones
     * with an "en_" prefix. A missing or empty preference is treated as Chinese.
     */
    private void changeima() {
        String[] chinese = {"nortavel_pw_down", "nortavel_pw_stop", "nortavel_pw_up"};
        String[] english = {"en_nortavel_pw_down", "en_nortavel_pw_stop", "en_nortavel_pw_up"};

        SharedPreferences preferences = getSharedPreferences(
                SystemValue.LanuageFlag, Context.MODE_PRIVATE);
        String Lanuage = preferences.getString(SystemValue.LanuageFlag, "");
        if (Lanuage.equals("") || Lanuage.equals(SystemValue.Chinese)) {
            down.setBackgroundResource(getResource(chinese[0]));
            stop.setBackgroundResource(getResource(chinese[1]));
            up.setBackgroundResource(getResource(chinese[2]));
        } else if (Lanuage.equals(SystemValue.English)) {
            down.setBackgroundResource(getResource(english[0]));
            stop.setBackgroundResource(getResource(english[1]));
            up.setBackgroundResource(getResource(english[2]));
        }
    }

    private class onDoubleClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The first tap opens a 500 ms window, and a delayed task clears the count and
            // first-tap time when it ends. A second tap inside the window reconnects the IP
            // camera.
            mcount++;
            if (mcount == 1) {
                mfirClick = System.currentTimeMillis();
                final long start = mfirClick;
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clears the tap state only if no later first tap has replaced the time
                        // this task captured, so an old timer cannot reset a newer tap.
                        if (mfirClick == start) {
                            mcount = 0;
                            mfirClick = Long.valueOf(0);
                        }
                    }
                }, 500);

            } else {
                msecClick = System.currentTimeMillis();
                // The window is measured from the first tap; a second tap after 500 ms has passed
                // does nothing.
                if (msecClick - mfirClick < 500L) {
                    {
                        pd = new ProgressDialog(PW_activity.this);
                        pd.setMessage(getResources().getString(
                                R.string.Processing));
                        pd.show();
                        NativeCaller.StopPPPPLivestream(cammer_id);
                        NativeCaller.StopPPPP(cammer_id);
                        if (show != null) {
                            Intent intent = new Intent("finish");
                            sendBroadcast(intent);
                            show.onDestroy();
                        }
                        // Saves the room so that a relaunch without a "roomid" extra still opens
                        // this room.
                        PW_Roomid = mroomid;
                        // Reconnects the IP camera with the details remembered from the last
                        // startcammer call; unlike startcammer, it passes false as the second
                        // argument.
                        Connect_velribex velribex = new Connect_velribex(
                                PW_activity.this, false, "PW_activity",
                                PW_activity.this);
                        velribex.connect(cammer_user, cammer_id,
                                cammer_password);

                        // Resets the tap state at once so a third quick tap starts a new
                        // double-tap window.
                        mcount = 0;
                        mfirClick = Long.valueOf(0);
                        msecClick = Long.valueOf(0);
                    }
                }
            }
        }

    }

    /**
     * Offers to add a camera when none is running and otherwise closes the running one. The
     * candidates are the CAMERA and CAMERAEZ devices of this room on the current host, each turned
     * into a camera record that Choosecammer offers for selection.
     */
    private class addcamerabtn implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (!cameraexit) {
                AlertDialog dialog = new AlertDialog.Builder(PW_activity.this)
                        .setTitle(
                                getResources().getString(R.string.Reminder))
                        .setMessage(
                                getResources().getString(
                                        R.string.Doyouwanttoaddacamera))
                        .setNegativeButton(
                                getResources().getString(R.string.Cancel),
                                null)
                        .setPositiveButton(
                                getResources().getString(R.string.OK),
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        // Sets the shared cameracamerapw flag; closecamera clears
                                        // it again.
                                        SystemValue.cameracamerapw = true;
                                        String _s = "";
                                        // FLOOR holds rooms separated by ";", each with the room
                                        // id at index 1 and the host id at index 2. A missing
                                        // "FLOOR" entry throws NullPointerException here.
                                        String[] roombuf = SystemValue.DATA.FLOOR
                                                .get("FLOOR").split("\\;");
                                        for (int i = 0; i < roombuf.length; i++) {
                                            String[] a_room = roombuf[i].split("\\,");
                                            Log.d("roombufroombuf", roombuf[i]);
                                            if (a_room[1].equals(mroomid)) {
                                                if (a_room[2]
                                                        .equals(SystemValue.HOST_ID)) {
                                                    // A room's devices are stored under "ROOM:" + room
                                                    // id + host id, separated by ";", with the device
                                                    // type at index 0.
                                                    String[] devicebuf = SystemValue.DATA.DEVICE
                                                            .get("ROOM:"
                                                                    + a_room[1]
                                                                    + SystemValue.HOST_ID)
                                                            .split("\\;");
                                                    for (int j = 0; j < devicebuf.length; j++) {
                                                        String[] a_device = devicebuf[j]
                                                                .split("\\,");
                                                        if (a_device[0].equals("CAMERA") || a_device[0].equals("CAMERAEZ")) {

                                                            // Builds "surfaceId,roomId,d4,d5,d6,d7;", so device
                                                            // fields 4 to 7 become record fields 2 to 5. That
                                                            // matches startcammer, which passes record fields 3
                                                            // to 5 to connect and matches field 4 against the EZ
                                                            // serial.
                                                            _s += String.valueOf(mbackimage_PW.getId())
                                                                    + "," + mroomid
                                                                    + "," + a_device[4] + ","
                                                                    + a_device[5] + ","
                                                                    + a_device[6] + ","
                                                                    + a_device[7] + ";";
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        Log.d("555555", _s);
                                        // Choosecammer gets every candidate record together with
                                        // the surface id and room that key the camera map.
                                        Choosecammer cho = new Choosecammer(
                                                "PW_activity", PW_activity.this,
                                                _s, String
                                                .valueOf(mbackimage_PW.getId()), mroomid);
                                        cho.show();
                                    }

                                })
                        .create();
                dialog.show();


            } else {
                closecamera();
            }
        }

    }
}
