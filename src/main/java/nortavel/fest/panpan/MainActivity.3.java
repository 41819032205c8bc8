package nortavel.fest.panpan;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import com.nortavel.fest.download.DownLoadFileTask;
import com.nortavel.fest.nortavel.Getui.NortavelIntentService;
import nortavel.fest.panpan.file.FileUtil;
import java.util.HashMap;
import java.util.Map;
import vstc2.nativecaller.MyLog;

public class MainActivity extends Activity implements View.OnClickListener, RcvNetData.RcvNetDataclass,
        NortavelIntentService.Pushclass, DownLoadFileTask.DownLoadclass {

    private ImageView addroom; // 添加设备
    private Button grid1;// 控制界面所需定义的控件
    private Button grid2;
    private Button grid3;
    private Button grid4;
    private Button grid5;
    private Button grid6;
    private Button grid7;
    private Button grid8;
    private Button grid9;
    private Button grid10;
    private Button grid11;
    private Button grid12;
    private int drawable_w;// 宽
    private int drawable_h;// 高
    private String roombuf;

    public static String chose_roomID = "";
    private RcvNetData http;
    private String roomID;

    private String clickroomhostid = "";// 选中的主机ID

    private Map<String, String> addcameramap = new HashMap<String, String>();
    private boolean isChangeroomname = false; // 标识changeroom 处于点击状态

    /**
     * 开始添加摄像机
     */
    public void addsxt(String device_name, String device_user, String uid, String device_psw) {
        addcameramap.put("name", device_name);
        addcameramap.put("username", device_user);
        addcameramap.put("uid", uid);
        addcameramap.put("password", device_psw);
        String checkuid = uid.replace("-", "");
        String senddata = SystemValue.data("ID_CHK", "CAM_VS", checkuid, SystemValue.HOST_ID);
        http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID, senddata,
                SystemValue.GetType, SystemValue.NORMOLTIMEOUT, this));

    }

    /**
     * 摄像机第一次添加
     */
    private void addCamera() {
        // The counter is written back before the request is sent, so a later add on the same host
        // never reuses this ID. If MAXID is 57, the camera gets 58.
        long id = SystemValue.MAXID;
        id++;
        SystemValue.MAXID = id;
        String senddata = SystemValue.data("ADD", "CAMERA", id + "", "1", roomID,
                SystemValue.strtounicode(addcameramap.get("name")),
                addcameramap.get("username"), addcameramap.get("uid"),
                addcameramap.get("password"));
        http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID, senddata,
                SystemValue.GetType, SystemValue.NORMOLTIMEOUT, this));

        roombuf = SystemValue.data("CAMERA", id + "", SystemValue.HOST_ID, roomID,
                SystemValue.strtounicode(addcameramap.get("name")),
                addcameramap.get("username"), addcameramap.get("uid"),
                addcameramap.get("password"));

    }

    /**
     * 改变房间名
     */
    public void changeroom(String roomname) {
        isChangeroomname = true;
        String senddata = SystemValue.data("ADD", "ROOM", roomID + "", "1",
                SystemValue.strtounicode(roomname));
        http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID, senddata,
                SystemValue.GetType, SystemValue.NORMOLTIMEOUT, this));
        roombuf = SystemValue.data("ROOM", roomID + "", SystemValue.HOST_ID,
                SystemValue.strtounicode(roomname));
    }

    /**
     * 添加房间名
     */
    public void addroom(String roomname) {
        // Cleared so the pending roombuf is handled as a new room, not a rename.
        isChangeroomname = false;
        long id = SystemValue.MAXID;
        id++;
        SystemValue.MAXID = id;
        String senddata = SystemValue.data("ADD", "ROOM", id + "", "1",
                SystemValue.strtounicode(roomname));
        http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID, senddata,
                SystemValue.GetType, SystemValue.NORMOLTIMEOUT, this));
        roombuf = SystemValue.data("ROOM", id + "", SystemValue.HOST_ID,
                SystemValue.strtounicode(roomname));
    }

    /**
     * 清除图标
     */
    private void cleardeviceico() {

        grid1.setCompoundDrawables(null, null, null, null);
        grid1.setText("");
        grid2.setCompoundDrawables(null, null, null, null);
        grid2.setText("");
        grid3.setCompoundDrawables(null, null, null, null);
        grid3.setText("");
        grid4.setCompoundDrawables(null, null, null, null);
        grid4.setText("");
        grid5.setCompoundDrawables(null, null, null, null);
        grid5.setText("");
        grid6.setCompoundDrawables(null, null, null, null);
        grid6.setText("");
        grid7.setCompoundDrawables(null, null, null, null);
        grid7.setText("");
        grid8.setCompoundDrawables(null, null, null, null);
        grid8.setText("");
        grid9.setCompoundDrawables(null, null, null, null);
        grid9.setText("");
        grid10.setCompoundDrawables(null, null, null, null);
        grid10.setText("");
        grid11.setCompoundDrawables(null, null, null, null);
        grid11.setText("");
        grid12.setCompoundDrawables(null, null, null, null);
        grid12.setText("");

    }

    /**
     * 获取房间设备
     */

    public void getdevice(int id) {
        MyLog.d("test", "执行getdevice方法");
        // Icons and labels are cleared first, so tiles from the previously shown room do not
        // linger when this room has fewer types.
        cleardeviceico();
        initgridid();// 为控件设置ID号
        // The local roombuf shadows the field, so the pending record built by addroom, changeroom
        // or addCamera is left untouched here.
        String roombuf = SystemValue.DATA.FLOOR.get("FLOOR");
        // FLOOR is a ";"-separated list of rooms, and each room is ","-separated with its room ID
        // at index 1 and host ID at index 2. The id argument must be a valid index into that list.
        String[] a_room = roombuf.split("\\;");// 将房间数组除以；

        MyLog.d("roombuf[id]", "=" + a_room[id]);

        String[] a_room_perfect = a_room[id].split("\\,");

        roomID = a_room_perfect[1];
        // chose_roomID is static, so the selected room is visible outside this activity instance.
        chose_roomID = roomID;

        SystemValue.HOST_ID = a_room_perfect[2];
        clickroomhostid = a_room_perfect[2];

        // Each host keeps its own id counter. MAXIDMAP must hold a numeric string for HOST_ID, or
        // parsing throws before anything is drawn.
        SystemValue.MAXID = Integer.valueOf(SystemValue.MAXIDMAP.get(SystemValue.HOST_ID));
        SystemValue.YJ_type = SystemValue.DATA.YJTYPTMAP.get(SystemValue.HOST_ID);
        MyLog.d("room值", "=" + SystemValue.DATA.DEVICE.get("ROOM:" + a_room_perfect[1] + SystemValue.HOST_ID));
        // The device cache is keyed by "ROOM:" + room ID + host ID. A room with ID "3" on host
        // "H1" reads key "ROOM:3H1". YIR and V20 hosts always go into this branch, even with no
        // cached devices. YJTYPTMAP must have an entry for the host, or the startsWith check fails
        // on null.
        if ((SystemValue.DATA.DEVICE.get("ROOM:" + a_room_perfect[1] + SystemValue.HOST_ID) != null && !SystemValue.DATA.DEVICE.get("ROOM:" + a_room_perfect[1] + SystemValue.HOST_ID)
                .equals(""))
                || SystemValue.YJ_type.startsWith("YIR")
                || SystemValue.YJ_type.contains("V20"))// 该房间已有设备
        {

            // For these host types, a fixed M_SIRDA transponder record with ID 1000000 is forced
            // into the room's device list. It is set when the entry is missing or empty, and
            // appended after ";" when absent. It is never added twice, because of the contains
            // check.
            if (SystemValue.YJ_type.startsWith("YIR") || SystemValue.YJ_type.contains("V20")) {// 或者是家居主机
                if (SystemValue.DATA.DEVICE.get("ROOM:" + a_room_perfect[1] + SystemValue.HOST_ID) == null) {
                    SystemValue.DATA.DEVICE.put("ROOM:" + a_room_perfect[1] + SystemValue.HOST_ID,
                            "M_SIRDA,1000000,1,1," + a_room_perfect[1] + ",4E3B673A8F6C53D15668");
                } else if (SystemValue.DATA.DEVICE.get("ROOM:" + a_room_perfect[1] + SystemValue.HOST_ID).equals("")) {
                    SystemValue.DATA.DEVICE.put("ROOM:" + a_room_perfect[1] + SystemValue.HOST_ID,
                            "M_SIRDA,1000000,1,1," + a_room_perfect[1] + ",4E3B673A8F6C53D15668");
                } else if (!SystemValue.DATA.DEVICE.get("ROOM:" + a_room_perfect[1] + SystemValue.HOST_ID).equals("")
                        && !SystemValue.DATA.DEVICE.get("ROOM:" + a_room_perfect[1] + SystemValue.HOST_ID).contains("M_SIRDA,1000000,1,1," + a_room_perfect[1]
                        + ",4E3B673A8F6C53D15668")) {
                    roombuf = SystemValue.DATA.DEVICE.get("ROOM:" + a_room_perfect[1] + SystemValue.HOST_ID);
                    SystemValue.DATA.DEVICE.put("ROOM:" + a_room_perfect[1] + SystemValue.HOST_ID, roombuf
                            + ";M_SIRDA,1000000,1,1," + a_room_perfect[1] + ",4E3B673A8F6C53D15668").split(
                            "\\;");
                }

            }

            String[] a_device = SystemValue.DATA.DEVICE.get("ROOM:" + a_room_perfect[1] + SystemValue.HOST_ID).split("\\;");
            MyLog.e("*****************SystemValue.DATA.DEVICE.get(\"ROOM:\" + a_room[1])", SystemValue.DATA.DEVICE.get("ROOM:" + a_room_perfect[1] + SystemValue.HOST_ID));
            // 将房间包含的设备数组放到一个数组

            String a_device_name = "";
            boolean[] bools = new boolean[10];// 设备类型表
            SystemValue.memsetbool(bools, false);

            MyLog.d("devicebuf[0]的值", "=" + a_device[0]);
            if (a_device[0].equals(""))// 该房间没有内容// 没有设备// 任何处理都不做
            {
            } else// 遍历该房间的中所含设备
            {
                String myreaddata = readlocal_camera();
                String camera_buf = "";
                int i = 0;
                for (i = 0; i < a_device.length; i++) {
                    if (!a_device[i].equals("")) {

                        String[] temp_deviceID;
                        // Transponder records carry their room ID at index 4. All other records
                        // carry it at index 3, matching the "CAMERA,id,host,room,…" layout built
                        // in addCamera. Records from other rooms are skipped.
                        if (a_device[i].split("\\,")[0].equals("M_IRDA")
                                || a_device[i].split("\\,")[0].equals("M_SIRDA"))// 转发器
                        {
                            temp_deviceID = a_device[i].split("\\,");
                            if (temp_deviceID[4].equals(a_room_perfect[1])) {// 该设备所在的房间与房间ID相同
                                temp_deviceID = a_device[i].split("\\,");// 将该设备的所有值按,为间隔符存为数组
                            } else {
                                continue;
                            }

                        } else if (a_device[i].split("\\,")[3].equals(a_room_perfect[1]))// 该设备所在的房间与房间ID相同
                        {
                            temp_deviceID = a_device[i].split("\\,");// 将该设备的所有值按,为间隔符存为数组
                        } else {
                            continue;
                        }

                        MyLog.d("房间设备类型", temp_deviceID[0]);
                        if (temp_deviceID[0].equals("CAMERA")) {

                            // Prepending reverses the order, so the last camera found comes first
                            // in camera_buf.
                            camera_buf = a_device[i] + ";" + camera_buf;
                        }
                        // Each bools slot lets a device group add at most one tile name, in order
                        // of first appearance. PL, SPL and TG all collapse to "PL".
                        if ((bools[0] == false) && (temp_deviceID[0].equals("PL") || temp_deviceID[0].equals("SPL") || temp_deviceID[0].equals("TG"))) {
                            Log.d("ssssss", temp_deviceID[0] + "\n");
                            bools[0] = true;

                            if (a_device_name.length() == 0)
                            {
                                a_device_name += "PL";
                            } else {
                                a_device_name += ";" + "PL";
                            }

                            Log.d("ssssss", (a_device_name + "\n"));

                        } else if (((bools[1] == false) && temp_deviceID[0].equals("PW"))
                                || (bools[1] == false) && temp_deviceID[0].equals("SPW"))// 窗帘
                        {
                            bools[1] = true;
                            if (a_device_name.length() == 0)
                            {
                                a_device_name += "PW";
                            } else {
                                a_device_name += ";" + "PW";
                            }
                        } else if ((bools[2] == false)
                                && temp_deviceID[0].equals("PS"))
                        {
                            bools[2] = true;
                            if (a_device_name.length() == 0)
                            {
                                a_device_name += "PS";
                            } else {
                                a_device_name += ";" + "PS";
                            }
                        } else if (((bools[3] == false) && temp_deviceID[0].equals("PP"))
                                || (bools[3] == false) && temp_deviceID[0].equals("SPP"))// 插座
                        {
                            bools[3] = true;
                            if (a_device_name.length() == 0)
                            {
                                a_device_name += "PP";
                            } else {
                                a_device_name += ";" + "PP";
                            }
                        } else if (((bools[4] == false) && temp_deviceID[0].equals("CAMERA"))
                                || (bools[4] == false)
                                && temp_deviceID[0].equals("CAMERAEZ"))// 摄像机
                        {
                            bools[4] = true;
                            if (a_device_name.length() == 0)
                            {
                                a_device_name += "CAMERA";
                            } else {
                                a_device_name += ";" + "CAMERA";
                            }
                        } else if ((bools[5] == false) && temp_deviceID[0].equals("WSP"))
                        {
                            bools[5] = true;
                            if (a_device_name.length() == 0)
                            {
                                a_device_name += "WSP";
                            } else {
                                a_device_name += ";" + "WSP";
                            }
                        } else if ((bools[5] == false) && temp_deviceID[0].equals("WSP_2"))
                        {
                            bools[5] = true;
                            if (a_device_name.length() == 0)
                            {
                                a_device_name += "WSP_2";
                            } else {
                                a_device_name += ";" + "WSP_2";
                            }
                        } else if ((bools[7] == false) && temp_deviceID[0].equals("AC"))// 空调
                        {
                            bools[7] = true;
                            if (a_device_name.length() == 0)
                            {
                                a_device_name += "AC";
                            } else {
                                a_device_name += ";" + "AC";
                            }
                        } else if ((bools[8] == false) && temp_deviceID[0].equals("TV"))// 多媒体
                        {
                            bools[8] = true;
                            if (a_device_name.length() == 0)
                            {
                                a_device_name += "TV";
                            } else {
                                a_device_name += ";" + "TV";
                            }
                        } else if ((bools[9] == false)
                                && (temp_deviceID[0].equals("M_IRDA") || temp_deviceID[0].equals("M_SIRDA"))) {
                            bools[9] = true;
                            if (a_device_name.length() == 0)
                            {
                                a_device_name += "M_IRDA";
                            } else {
                                a_device_name += ";" + "M_IRDA";
                            }
                        } else if ((bools[6] == false) && temp_deviceID[0].equals("RF1")) {
                            bools[6] = true;
                            if (a_device_name.length() == 0) {
                                a_device_name += "RF1";
                            } else {
                                a_device_name += ";" + "RF1";
                            }
                        }

                    }
                }
                MyLog.e("deviceTypebuf.length()",
                        String.valueOf(a_device_name.length()));
                // No tile names means every record belonged to another room. In that case nothing
                // is drawn and setadddevice is not called.
                if ((a_device_name.length() != 0))// 该房间内自定义控制面板
                {

                    check_camear(camera_buf, myreaddata, id);
                    String[] buf_name;
                    buf_name = a_device_name.split("\\;");
                    Drawable nav_up = null;
                    String intername = null;
                    int device_id = 0;

                    for (i = 0; i < buf_name.length; i++) {
                        // 未列出的类型沿用上一个图标和名称
                        if (buf_name[i].equals("SPL") || buf_name[i].equals("PL")) {
                            device_id = 1007;
                            nav_up = getResources().getDrawable(R.drawable.td);
                            // setCompoundDrawables only draws a drawable whose bounds are already
                            // set, so every icon is sized to drawable_w by drawable_h first.
                            nav_up.setBounds(0, 0, drawable_w, drawable_h);
                            intername = getResources().getString(R.string.lamp);
                        } else if (buf_name[i].equals("PW") || buf_name[i].equals("SPW")) {
                            device_id = 1002;
                            nav_up = getResources().getDrawable(R.drawable.nortavel_chuanlian);
                            nav_up.setBounds(0, 0, drawable_w, drawable_h);
                            intername = getResources().getString(R.string.Curtains);
                        } else if (buf_name[i].equals("PP")) {
                            device_id = 1004;
                            nav_up = getResources().getDrawable(R.drawable.cz);
                            nav_up.setBounds(0, 0, drawable_w, drawable_h);
                            intername = getResources().getString(R.string.Socket);
                        } else if (buf_name[i].equals("CAMERA")) {
                            device_id = 1005;
                            nav_up = getResources().getDrawable(R.drawable.sxt);
                            nav_up.setBounds(0, 0, drawable_w, drawable_h);
                            intername = getResources().getString(R.string.Camera);
                        } else if (buf_name[i].equals("AC")) {
                            device_id = 1008;
                            nav_up = getResources().getDrawable(R.drawable.kt);
                            nav_up.setBounds(0, 0, drawable_w, drawable_h);
                            intername = getResources().getString(R.string.AirConditioner);
                        } else if (buf_name[i].equals("TV")) {
                            device_id = 1009;
                            nav_up = getResources().getDrawable(R.drawable.tv);
                            nav_up.setBounds(0, 0, drawable_w, drawable_h);
                            intername = getResources().getString(R.string.Multimedia);
                        } else if (buf_name[i].equals("M_IRDA") || buf_name[i].equals("M_SIRDA")) {
                            device_id = 1011;
                            nav_up = getResources().getDrawable(R.drawable.nortavel_irq);
                            nav_up.setBounds(0, 0, drawable_w, drawable_h);
                            intername = getResources().getString(R.string.Transponder);
                        } else if (buf_name[i].equals("RF1")) {
                            device_id = 1012;
                            nav_up = getResources().getDrawable(R.drawable.rf1);
                            nav_up.setBounds(0, 0, drawable_w, drawable_h);
                            intername = getResources().getString(R.string.RF1);
                        }
                        // Only tile positions 0 to 10 are filled, so at most eleven types show and
                        // grid12 is never given a device here.
                        switch (i)// 注册不同设备的图标
                        {
                            case 0:
                                grid1.setCompoundDrawables(null, nav_up, null, null);
                                grid1.setText(intername);
                                grid1.setId(device_id);
                                break;
                            case 1:
                                grid2.setCompoundDrawables(null, nav_up, null, null);
                                grid2.setText(intername);
                                grid2.setId(device_id);
                                break;
                            case 2:
                                grid3.setCompoundDrawables(null, nav_up, null, null);
                                grid3.setText(intername);
                                grid3.setId(device_id);
                                break;
                            case 3:
                                grid4.setCompoundDrawables(null, nav_up, null, null);
                                grid4.setText(intername);
                                grid4.setId(device_id);
                                break;
                            case 4:
                                grid5.setCompoundDrawables(null, nav_up, null, null);
                                grid5.setText(intername);
                                grid5.setId(device_id);
                                break;
                            case 5:
                                grid6.setCompoundDrawables(null, nav_up, null, null);
                                grid6.setText(intername);
                                grid6.setId(device_id);
                                break;
                            case 6:
                                grid7.setCompoundDrawables(null, nav_up, null, null);
                                grid7.setText(intername);
                                grid7.setId(device_id);
                                break;
                            case 7:
                                grid8.setCompoundDrawables(null, nav_up, null, null);
                                grid8.setText(intername);
                                grid8.setId(device_id);
                                break;
                            case 8:
                                grid9.setCompoundDrawables(null, nav_up, null, null);
                                grid9.setText(intername);
                                grid9.setId(device_id);
                                break;
                            case 9:
                                grid10.setCompoundDrawables(null, nav_up, null, null);
                                grid10.setText(intername);
                                grid10.setId(device_id);
                                break;
                            case 10:
                                grid11.setCompoundDrawables(null, nav_up, null, null);
                                grid11.setText(intername);
                                grid11.setId(device_id);
                                break;
                            default:
                                break;
                        }

                    }
                    MyLog.d("i的值", String.valueOf(i));

                    // After the loop, i equals the number of type names. With three types, i is 3,
                    // so the add button goes in the slot after the last tile, just as an empty
                    // room passes 0.
                    setadddevice(i);
                }

            }

        } else// 该房间没有设备
        {
			/*如果房间内没有添加设备，添加设备按钮就为第一个*/
            setadddevice(0);

        }
    }

    /**
     * 本地读摄像机
     */
    private String readlocal_camera() {
        FileUtil file;
        if (SystemValue.HOST_ID != null)
            file = new FileUtil("nortavel", SystemValue.HOST_ID + "cammer_map.txt");
        else
            file = new FileUtil("nortavel", "cammer_map.txt");
        String myreaddata = file.readGeneralFile();
        return myreaddata;
    }

}
