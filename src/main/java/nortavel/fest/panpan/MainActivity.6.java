package nortavel.fest.panpan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.cn.DALVOVEL.DataManager;
import com.cn.vellenia.ADD_IRQ;
import com.cn.vellenia.Add_315device;
import com.nortavel.fest.download.DownLoadFileTask;
import com.nortavel.fest.nortavel.Getui.NortavelIntentService;
import com.milenor.nortavel.wifi.WifiTesterApp;
import com.videogo.exception.BaseException;

import nortavel.fest.panpan.cammer.Choosecammer;
import nortavel.fest.panpan.file.FileUtil;

import org.json.JSONException;
import org.json.JSONObject;
import vstc2.nativecaller.MyLog;

/**
 * The main screen handles network replies, push callbacks and download callbacks. All host
 * protocol replies are dispatched in RcvNetDataInterface.
 */
public class MainActivity extends Activity implements View.OnClickListener,
        RcvNetData.RcvNetDataclass, NortavelIntentService.Pushclass,
        DownLoadFileTask.DownLoadclass {
    /**
     * This is the item whose device list is reloaded through getdevice after adds. It is static so
     * it can be set from outside the activity.
     */
    public static int onclick_id = 0;
    /**
     * Pending deletions that should lower the per-host counter kept in
     * SystemValue.hongwaigeshumap.
     */
    public static int delhongwaigeshu = 0;
    private RcvNetData http; // 网络接口

    private ProgressDialog hongwai_pd;
    private ProgressDialog adddevicepd;
    private String id = "0";
    // 等待的对象
    private Object object = new Object();
    private boolean lock_flag = false;
    private String roombuf; // 添加房间添加设备
    private String delbuf; // 删除的查询串
    private String roomID; // 房间ID号
    private int smartindex; // 315智能设备第几路
    private String p_IRQid = ""; // 红外转发添加，后台返回的红外转发ID
    /**
     * The WIRE polling threads loop only while this is true. A handled WIRE report sets it false.
     */
    private boolean readreport = true; // 判断是否要读WIRE
    private String ADDSmartType;
    private boolean already_excel = false;
    /**
     * While true, timeout and failure texts from non-JSON replies are not shown.
     */
    private boolean isreporttime = false;

    private String picturenameString;
    private String hongwai_id = "";
    private String hongwai_name = "";
    /**
     * This counts non-JSON replies against readMaxtimes before the current host is given up.
     */
    private int readtimes;
    private int readMaxtimes = 3;

    /**
     * These are set from INF_HOST for each host. The stamp strings are written to time1.data and
     * time2.data only when the matching read completes.
     */
    private boolean readscene = false;
    private boolean writetime1 = false;
    private boolean writetime2 = false;
    private String writetimestring1 = "";
    private String writetimestring2 = "";

    /**
     * This is lowered just before each call to ReadnextHost.
     */
    private int childcount = 0; // 剩下的子主机个数
    /**
     * The first INF_HOST reply after this becomes true no longer clears the shared data maps.
     */
    private boolean alreadyreadmain = false;

    private boolean readwire = false;

    private boolean isChangeroomname = false;

    /**
     * ReadStep is set before each read call. ReadOver means a failure no longer moves on to
     * another host.
     */
    private enum StepAction {
        Login, Wait, // 等待
        ReadMAXID, // 读最大ID
        ReadInfor, // 读主机名和主机ID
        ReadDatabaseStep, // 读数据库
        ReadSCENEBASEStep, // 读情景模式
        ReadStateStep, // 读设备初始状态
        ReadBINDStep, // 读绑定列表
        ReadOver, // 结束
    }

    private StepAction ReadStep;

    /**
     * This is the page number the next paged read request will ask for. It starts at 1 for each
     * step.
     */
    private int ReadDatabaseCount;

    // 网络请求的返回数据
    @Override
    public void RcvNetDataInterface(String buf) {
        // Every request's reply arrives here. JSON replies carry code, msg and data. data is a
        // comma list whose field 0 names the command and whose later fields give the target and
        // status.
        MyLog.e("buf-------------------------", "=" + buf);
        // Only text starting with "{" is parsed as JSON. Timeouts and other plain messages go to
        // the retry branch at the end.
        if (buf.indexOf("{") == 0) {
            if (hongwai_pd != null)
                hongwai_pd.dismiss();

            String code = "";
            String msg = "未知错误";
            String data = "";

            try {

                // If any of code, msg or data is missing, all three fall back together.
                // Unparseable JSON also leaves code empty, and both cases end in the generic
                // failure branch.
                JSONObject customJson = new JSONObject(buf);
                try {
                    code = customJson.getString("code");
                    msg = customJson.getString("msg");
                    data = customJson.getString("data");
                } catch (JSONException e) {
                    code = "";
                    msg = "未知错误";
                    data = "";
                }

            } catch (JSONException e1) {
            }

            // Only the first JSON reply wakes a thread waiting on object. lock_flag keeps later
            // replies from notifying again.
            if (!lock_flag) {
                synchronized (object) {
                    object.notify();
                    lock_flag = true;
                }
            }
            MyLog.d("1265--------", String.valueOf(lock_flag));
            // "0" means success and "3" calls SHOWRELAND. Any other code counts as failure and,
            // during a host read, skips to the next host.
            if (code.equals("0")) {
                // For example, "ADD,ROOM,OK" gives databuf[0] "ADD", [1] "ROOM" and [2] "OK". Each
                // branch indexes fields it expects the command to carry.
                String[] databuf = data.split("\\,");
                if (databuf[0].equals("LOGIN")) {
                    if (databuf[2].equals("OK")) {
                        SystemValue.HOST_ID = databuf[1];

                        // The host folder is created before the database read so the page files
                        // can be saved inside it.
                        DataManager.CreateNewFolder(MainActivity.this,
                                "/nortavel/" + SystemValue.HOST_ID);
                        GetDatabase();// 登录成功后获取数据库列表
                    }
                } else if (databuf[0].equals("ID_CHK")) {
                    if (databuf[1].equals("OK")) {
                        addCamera();
                    } else if (databuf[1].equals("ERROR")) {
                        Toast.makeText(
                                this,
                                getResources().getString(
                                        R.string.Thisdeviceisntoursystem),
                                Toast.LENGTH_SHORT).show();
                    }
                } else if (databuf[0].equals("ADD")) {
                    if (databuf[1].equals("ROOM")) {
                        if (databuf[2].equals("OK")) {
                            // The current MAXID is persisted for this host after each confirmed
                            // add.
                            SystemValue.SaveMaxId(SystemValue.HOST_ID,
                                    SystemValue.MAXID);
                            String value = SystemValue.DATA.FLOOR.get("FLOOR");
                            MyLog.d("map中的楼层信息", "=" + value);

                            // On a rename the whole FLOOR record whose field 1 equals the new room
                            // id is replaced. For example, "a,3;b,5" with roombuf "c,5" gives
                            // "a,3;c,5". The early return skips the picture file update and the
                            // clearing of roombuf and picturenameString.
                            if (isChangeroomname == true) {
                                String[] valuebuf = value.split(";");
                                for (String valuedata : valuebuf) {
                                    String[] valuedatabuf = valuedata.split(",");
                                    String[] newbuf = roombuf.split(",");
                                    if (valuedatabuf[1].equals(newbuf[1])) {

                                        String newString = value.replace(
                                                valuedata, roombuf);
                                        SystemValue.DATA.FLOOR.put("FLOOR",
                                                newString);

                                        break;

                                    }

                                }
                                getroom();
                                Toast.makeText(
                                        this,
                                        getResources().getString(
                                                R.string.Theoperationsuccessful),
                                        Toast.LENGTH_SHORT).show();
                                return;

                            }

                            // The first room is stored without a leading ";".
                            if (value == null)
                                SystemValue.DATA.FLOOR.put("FLOOR", roombuf);
                            else if (value.equals("")) {
                                SystemValue.DATA.FLOOR.put("FLOOR", roombuf);
                            } else
                                SystemValue.DATA.FLOOR.put("FLOOR", value + ";"
                                        + roombuf);
                            // The room picture list is per host. Without a HOST_ID one shared file
                            // name is used.
                            FileUtil file = null;
                            if (SystemValue.HOST_ID != null) {
                                file = new FileUtil("nortavel",
                                        SystemValue.HOST_ID
                                                + "roompicture.txt");
                            } else {
                                file = new FileUtil("nortavel", "roompicture.txt");
                            }

                            String _data = roombuf.split("\\,")[1]; // 房间id
                            String readfile = file.readGeneralFile();

                            // The file holds "roomId,picture;" records. An existing entry for the
                            // room is replaced and the whole file rewritten (append false).
                            // Otherwise a new record is appended.
                            if (readfile.equals("") == false) {
                                String[] readfilebuf = readfile.split(";");
                                boolean exit = false;
                                for (int i = 0; i < readfilebuf.length; i++) {
                                    if (readfilebuf[i].split("\\,")[0]
                                            .equals(_data) == true) {
                                        readfile = readfile.replace(
                                                readfilebuf[i], _data + ","
                                                        + picturenameString);
                                        file.writeGeneralFile(readfile, false);
                                        exit = true;
                                    }
                                }

                                if (exit == false) {
                                    _data = _data + "," + picturenameString
                                            + ";";
                                    file.writeGeneralFile(_data, true);
                                }
                            } else { // 没有记录
                                _data = _data + "," + picturenameString + ";";
                                file.writeGeneralFile(_data, true);
                            }

                            getroom();
                            Toast.makeText(
                                    this,
                                    getResources().getString(
                                            R.string.Theoperationsuccessful),
                                    Toast.LENGTH_SHORT).show();
                        } else if (databuf[2].equals("ERROR")) {
                            Toast.makeText(
                                    this,
                                    getResources().getString(
                                            R.string.Theoperationfailure),
                                    Toast.LENGTH_SHORT).show();
                        }
                        // roombuf and picturenameString are cleared after OK and ERROR alike, so a
                        // later reply cannot reuse them.
                        roombuf = "";
                        picturenameString = null;

                    } else if (databuf[1].equals("PL")) {
                        if (databuf[2].equals("OK")) {

                            Toast.makeText(
                                    this,
                                    getResources().getString(
                                            R.string.Theoperationsuccessful),
                                    Toast.LENGTH_SHORT).show();
                            SystemValue.SaveMaxId(SystemValue.HOST_ID,
                                    SystemValue.MAXID);
                            // Device lists are keyed "ROOM:" + roomID + HOST_ID, so room 2 on host
                            // H1 uses "ROOM:2H1". A new record is put in front ("y" added to "x"
                            // gives "y;x"). It is skipped when indexOf finds its text anywhere in
                            // the value.
                            String value = SystemValue.DATA.DEVICE.get("ROOM:"
                                    + roomID + SystemValue.HOST_ID);
                            if (value == null)
                                SystemValue.DATA.DEVICE.put("ROOM:" + roomID
                                        + SystemValue.HOST_ID, roombuf);
                            else if (SystemValue.DATA.DEVICE.get(
                                    "ROOM:" + roomID + SystemValue.HOST_ID)
                                    .indexOf(roombuf) == -1)
                                SystemValue.DATA.DEVICE.put("ROOM:" + roomID
                                        + SystemValue.HOST_ID, roombuf + ";"
                                        + value);

                        } else if (databuf[2].equals("ERROR")) {
                            Toast.makeText(
                                    this,
                                    getResources().getString(
                                            R.string.Theoperationfailure),
                                    Toast.LENGTH_SHORT).show();
                        }
                        // The device list is refreshed for the selected item whether the add
                        // succeeded or not.
                        getdevice(onclick_id);
                        roombuf = "";
                    } else if (databuf[1].equals("TG")) {
                        if (databuf[2].equals("OK")) {
                            Toast.makeText(
                                    this,
                                    getResources().getString(
                                            R.string.Theoperationsuccessful),
                                    Toast.LENGTH_SHORT).show();
                            SystemValue.SaveMaxId(SystemValue.HOST_ID,
                                    SystemValue.MAXID);
                            String value = SystemValue.DATA.DEVICE.get("ROOM:"
                                    + roomID + SystemValue.HOST_ID);
                            if (value == null)
                                SystemValue.DATA.DEVICE.put("ROOM:" + roomID
                                        + SystemValue.HOST_ID, roombuf);
                            else if (SystemValue.DATA.DEVICE.get(
                                    "ROOM:" + roomID + SystemValue.HOST_ID)
                                    .indexOf(roombuf) == -1)
                                SystemValue.DATA.DEVICE.put("ROOM:" + roomID
                                        + SystemValue.HOST_ID, roombuf + ";"
                                        + value);

                        } else if (databuf[2].equals("ERROR")) {
                            Toast.makeText(
                                    this,
                                    getResources().getString(
                                            R.string.Theoperationfailure),
                                    Toast.LENGTH_SHORT).show();
                        }
                        getdevice(onclick_id);
                        roombuf = "";
                    } else if (databuf[1].equals("PW")) {
                        if (databuf[2].equals("OK")) {
                            Toast.makeText(
                                    this,
                                    getResources().getString(
                                            R.string.Theoperationsuccessful),
                                    Toast.LENGTH_SHORT).show();
                            SystemValue.SaveMaxId(SystemValue.HOST_ID,
                                    SystemValue.MAXID);
                            String value = SystemValue.DATA.DEVICE.get("ROOM:"
                                    + roomID + SystemValue.HOST_ID);
                            if (value == null)
                                SystemValue.DATA.DEVICE.put("ROOM:" + roomID
                                        + SystemValue.HOST_ID, roombuf);
                            else if (SystemValue.DATA.DEVICE.get(
                                    "ROOM:" + roomID + SystemValue.HOST_ID)
                                    .indexOf(roombuf) == -1)
                                SystemValue.DATA.DEVICE.put("ROOM:" + roomID
                                        + SystemValue.HOST_ID, roombuf + ";"
                                        + value);
                        } else if (databuf[2].equals("ERROR")) {
                            Toast.makeText(
                                    this,
                                    getResources().getString(
                                            R.string.Theoperationfailure),
                                    Toast.LENGTH_SHORT).show();
                        }
                        getdevice(onclick_id);
                        roombuf = "";

                    } else if (databuf[1].equals("RF1")) {
                        // START only means the host is waiting for the sensor. The result comes
                        // through READ WIRE polling, whose replies come back into this method.
                        if (databuf[2].equals("START")) {
                            SystemValue.pdd = new ProgressDialog(this);
                            SystemValue.pdd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            SystemValue.pdd
                                    .setMessage(getResources()
                                            .getString(
                                                    R.string.PleaseActivatetheSensor));
                            SystemValue.pdd.setCancelable(false);
                            SystemValue.pdd.setCanceledOnTouchOutside(false);
                            SystemValue.pdd.show();
                            pddmiss();
                            // isreporttime stays true while waiting for the sensor so timeout
                            // texts from polling are not shown.
                            isreporttime = true;
                            readreport = true;
                            // The polling thread waits 6 s and then sends up to 6 READ WIRE
                            // requests 6 s apart, at about 6, 12, 18, 24, 30 and 36 s. It stops
                            // early once a WIRE reply clears readreport.
                            new Thread() {
                                public void run() {
                                    int i = 0;
                                    try {
                                        sleep(6 * 1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    // readreport is written on the UI side and read here on the
                                    // worker thread.
                                    while (readreport == true && i < 6) {
                                        http.GET(
                                                SystemValue.Encode(
                                                        SystemValue.channelId,
                                                        SystemValue.HOST_ID,
                                                        SystemValue.data("READ",
                                                                "WIRE"),
                                                        SystemValue.GetType,
                                                        SystemValue.NORMOLTIMEOUT,
                                                        MainActivity.this));
                                        i++;
                                        try {
                                            sleep(6 * 1000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }.start();

                        } else if (databuf[2].equals("NONE_SET")) {
                            Toast.makeText(
                                    this,
                                    getResources()
                                            .getString(
                                                    R.string.Youareusingahardwareversiondoesnotsupportthisoperation),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else if (databuf[1].equals("PP")) {
                        if (databuf[2].equals("OK")) {
                            Toast.makeText(
                                    this,
                                    getResources().getString(
                                            R.string.Theoperationsuccessful),
                                    Toast.LENGTH_SHORT).show();
                            SystemValue.SaveMaxId(SystemValue.HOST_ID,
                                    SystemValue.MAXID);
                            String value = SystemValue.DATA.DEVICE.get("ROOM:"
                                    + roomID + SystemValue.HOST_ID);
                            if (value == null)
                                SystemValue.DATA.DEVICE.put("ROOM:" + roomID
                                        + SystemValue.HOST_ID, roombuf);
                            else if (SystemValue.DATA.DEVICE.get(
                                    "ROOM:" + roomID + SystemValue.HOST_ID)
                                    .indexOf(roombuf) == -1)
                                SystemValue.DATA.DEVICE.put("ROOM:" + roomID
                                        + SystemValue.HOST_ID, roombuf + ";"
                                        + value);

                        } else if (databuf[2].equals("ERROR")) {
                            Toast.makeText(
                                    this,
                                    getResources().getString(
                                            R.string.Theoperationfailure),
                                    Toast.LENGTH_SHORT).show();
                        }
                        getdevice(onclick_id);
                        roombuf = "";
                    } else if (databuf[1].equals("AC")
                            || databuf[1].equals("TV")) // 红外转发类型控制器
                    {
                        if (databuf[2].equals("OK")) {
                            SystemValue.SaveMaxId(SystemValue.HOST_ID,
                                    SystemValue.MAXID);
                            String value = SystemValue.DATA.DEVICE.get("ROOM:"
                                    + roomID + SystemValue.HOST_ID);
                            // This branch also treats an empty stored value as absent, so the list
                            // does not start with a stray ";".
                            if (value == null || value.equals(""))
                                SystemValue.DATA.DEVICE.put("ROOM:" + roomID
                                        + SystemValue.HOST_ID, roombuf);
                            else if (SystemValue.DATA.DEVICE.get(
                                    "ROOM:" + roomID + SystemValue.HOST_ID)
                                    .indexOf(roombuf) == -1)
                                SystemValue.DATA.DEVICE.put("ROOM:" + roomID
                                        + SystemValue.HOST_ID, roombuf + ";"
                                        + value);

                            // Field 4 of roombuf decides whether the per-host counter in
                            // hongwaigeshumap goes up. The counter must already hold a number
                            // string; INF_HOST resets it to "0" for every host.
                            String irdatype = (roombuf.split(","))[4];
                            if (irdatype.equals("1")) {
                                String newcount = String.valueOf(Integer
                                        .valueOf(SystemValue.hongwaigeshumap
                                                .get(SystemValue.HOST_ID))
                                        .intValue() + 1);
                                SystemValue.hongwaigeshumap.put(
                                        SystemValue.HOST_ID, newcount);
                            }
                            Toast.makeText(
                                    this,
                                    getResources().getString(
                                            R.string.Theoperationsuccessful),
                                    Toast.LENGTH_SHORT).show();
                        } else if (databuf[2].equals("ERROR")) {
                            Toast.makeText(
                                    this,
                                    getResources().getString(
                                            R.string.Theoperationfailure),
                                    Toast.LENGTH_SHORT).show();
                        }
                        getdevice(onclick_id);
                        roombuf = "";
                    } else if (databuf[1].equals("SPL")
                            || databuf[1].equals("SPW")
                            || databuf[1].equals("SPP"))
                    {
                        // For multi-way smart devices SystemValue.add does the list merge. Each
                        // way is also added to SRE_LIST, and the same list is cleaned up by DEL.
                        if (databuf[2].equals("OK")) {
                            if (adddevicepd != null)
                                adddevicepd.dismiss();
                            SystemValue.SaveMaxId(SystemValue.HOST_ID,
                                    SystemValue.MAXID);
                            // Clearing isreporttime lets timeout messages show again once the
                            // device is stored.
                            isreporttime = false;
                            SystemValue.add("ROOM:" + roomID
                                    + SystemValue.HOST_ID, roombuf);
                            SystemValue.DATA.SRE_LIST.add(roombuf);
                            // ADDSmartType holds "type,remaining,field4". While remaining is not
                            // "1" it is lowered by one and the next way's name is asked for. For
                            // example, "M_SPL,3,X" becomes "M_SPL,2,X" with smartindex 2, then
                            // "M_SPL,1,X" with smartindex 3, and the third confirmed add stops the
                            // prompts.
                            String str[] = ADDSmartType.split("\\,");
                            if (!str[1].equals("1")) {
                                ADDSmartType = str[0] + ","
                                        + (Integer.parseInt(str[1]) - 1) + ","
                                        + str[2];
                                smartindex++;
                                String load = "";
                                // Only indexes 1 to 3 have a prompt text. A higher smartindex
                                // opens the dialog with an empty prompt.
                                if (smartindex == 1) {
                                    load = getResources()
                                            .getString(
                                                    R.string.Pleaseenterthenameofthefirstway);
                                } else if (smartindex == 2) {
                                    load = getResources()
                                            .getString(
                                                    R.string.Pleaseenterthenameofthesecondway);
                                } else if (smartindex == 3) {
                                    load = getResources()
                                            .getString(
                                                    R.string.Pleaseenterthenameofthethirdway);
                                }

                                Add_315device adddevice = new Add_315device(
                                        MainActivity.this, MainActivity.this,
                                        load, "smartlight", "MainActivity");
                                adddevice.setCanceledOnTouchOutside(false);
                                adddevice.show();
                            }
                            Toast.makeText(
                                    this,
                                    getResources().getString(
                                            R.string.Theoperationsuccessful),
                                    1000).show();

                            getdevice(onclick_id);
                        }
                    } else if (databuf[1].equals("CAMERA")) {
                        // A failed camera add shows no toast, but roombuf is still cleared and the
                        // list refreshed.
                        if (databuf[2].equals("OK")) {

                            Toast.makeText(
                                    this,
                                    getResources().getString(
                                            R.string.Theoperationsuccessful),
                                    Toast.LENGTH_SHORT).show();
                            SystemValue.SaveMaxId(SystemValue.HOST_ID,
                                    SystemValue.MAXID);
                            String value = SystemValue.DATA.DEVICE.get("ROOM:"
                                    + roomID + SystemValue.HOST_ID);
                            if (value == null)
                                SystemValue.DATA.DEVICE.put("ROOM:" + roomID
                                        + SystemValue.HOST_ID, roombuf);
                            else if (SystemValue.DATA.DEVICE.get(
                                    "ROOM:" + roomID + SystemValue.HOST_ID)
                                    .indexOf(roombuf) == -1)
                                SystemValue.DATA.DEVICE.put("ROOM:" + roomID
                                        + SystemValue.HOST_ID, roombuf + ";"
                                        + value);
                        }
                        roombuf = "";
                        getdevice(onclick_id);
                    } else if (databuf[1].equals("M_SIRDA")) {
                        // A confirmed transponder is also added to SRE_LIST, so a later DEL can
                        // remove it. Its name and id are appended to the per-host IQR.txt as
                        // "name,id;".
                        if (databuf[2].equals("OK")) {
                            SystemValue.SaveMaxId(SystemValue.HOST_ID,
                                    SystemValue.MAXID);
                            String value = SystemValue.DATA.DEVICE.get("ROOM:"
                                    + roomID + SystemValue.HOST_ID);
                            if (value == null)
                                SystemValue.DATA.DEVICE.put("ROOM:" + roomID
                                        + SystemValue.HOST_ID, roombuf);
                            else if (SystemValue.DATA.DEVICE.get(
                                    "ROOM:" + roomID + SystemValue.HOST_ID)
                                    .indexOf(roombuf) == -1)
                                SystemValue.DATA.DEVICE.put("ROOM:" + roomID
                                        + SystemValue.HOST_ID, roombuf + ";"
                                        + value);
                            SystemValue.DATA.SRE_LIST.add(roombuf);
                            value = SystemValue.DATA.M_IRDA.get("ROOM:"
                                    + roomID + SystemValue.HOST_ID);
                            if (value == null) {
                                SystemValue.DATA.M_IRDA.put("ROOM:" + roomID
                                        + SystemValue.HOST_ID, roombuf);
                            } else if (SystemValue.DATA.M_IRDA.get(
                                    "ROOM:" + roomID + SystemValue.HOST_ID)
                                    .indexOf(roombuf) == -1)
                                SystemValue.DATA.M_IRDA.put("ROOM:" + roomID
                                        + SystemValue.HOST_ID, roombuf + ";"
                                        + value);
                            value = SystemValue.DATA.M_IRDA_all.get("a_irda");
                            if (value == null) {
                                SystemValue.DATA.M_IRDA_all.put("a_irda",
                                        roombuf);
                            } else if (SystemValue.DATA.M_IRDA_all.get(
                                    "a_irda").indexOf(roombuf) == -1)
                                SystemValue.DATA.M_IRDA_all.put("a_irda",
                                        roombuf + ";" + value);
                            FileUtil file = null;
                            if (SystemValue.HOST_ID != null) {
                                file = new FileUtil("nortavel",
                                        SystemValue.HOST_ID + "IQR.txt");
                            } else {
                                file = new FileUtil("nortavel", "IQR.txt");
                            }
                            // hongwai_id comes from the earlier WIRE report. hongwai_name is kept
                            // by the name dialog.
                            file.writeGeneralFile(hongwai_name + "," + hongwai_id
                                            + ";", true);
                            if (hongwai_pd != null)
                                hongwai_pd.dismiss();
                            Toast.makeText(
                                    this,
                                    getResources().getString(
                                            R.string.Theoperationsuccessful),
                                    Toast.LENGTH_SHORT).show();
                            roombuf = "";
                            getdevice(onclick_id);
                        } else if (databuf[2].equals("ERROR")) {
                            Toast.makeText(
                                    this,
                                    getResources().getString(
                                            R.string.Theoperationfailure),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else if (databuf[1].equals("STUS")) {
                        // The reply to the default ADD STUS request sent after an M_IRDA add ends
                        // here without any UI.
                        if (databuf[2].equals("OK")) {

                        } else if (databuf[2].equals("ERROR")) {

                        }
                    } else if (databuf[1].equals("ROOM")) {
                        if (databuf[2].equals("OK")) {
                            Toast.makeText(
                                    this,
                                    getResources().getString(
                                            R.string.Theoperationsuccessful),
                                    Toast.LENGTH_SHORT).show();
                        } else if (databuf[2].equals("ERROR")) {
                            Toast.makeText(
                                    this,
                                    getResources().getString(
                                            R.string.Theoperationfailure),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                } else if (databuf[0].equals("RST")) {
                    if (databuf[2].equals("OK")) {
                        Toast.makeText(
                                this,
                                getResources().getString(
                                        R.string.Theoperationsuccessful),
                                Toast.LENGTH_SHORT).show();
                    } else if (databuf[2].equals("ERROR")) {
                        Toast.makeText(
                                this,
                                getResources().getString(
                                        R.string.Theoperationfailure),
                                Toast.LENGTH_SHORT).show();
                    }
                } else if (databuf[0].equals("REGISTER")) {
                    // For REGISTER the status sits in field 3, not field 2 as in ADD replies. The
                    // socket type is matched as "SPP".
                    if (databuf[1].equals("M_SPL") || databuf[1].equals("M_SPW")
                            || databuf[1].equals("SPP")) {
                        // Old dialogs are dismissed before a new pdd is created, so only one
                        // spinner stays open.
                        if (databuf[3].equals("START")) {
                            if (adddevicepd != null)
                                adddevicepd.dismiss();
                            if (SystemValue.pdd != null)
                                SystemValue.pdd.dismiss();
                            isreporttime = true;
                            SystemValue.pdd = new ProgressDialog(this);
                            SystemValue.pdd
                                    .setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            SystemValue.pdd.setCanceledOnTouchOutside(false);
                            SystemValue.pdd.setCancelable(false);
                            pddmiss();
                            if (databuf[1].equals("M_SPL")
                                    || databuf[1].equals("M_SPW")) {
                                SystemValue.pdd
                                        .setMessage(getResources()
                                                .getString(
                                                        R.string.Pleaseopenthestateinthepanel));
                            } else if (databuf[1].equals("SPP")) {
                                SystemValue.pdd
                                        .setMessage(getResources()
                                                .getString(
                                                        R.string.Pleaseopenthesocketinthestate));
                            }
                            SystemValue.pdd.show();
                            readreport = true;
                            // already_excel is cleared so the coming WIRE report is treated as
                            // new.
                            already_excel = false;
                            new Thread() {
                                public void run() {
                                    int i = 0;
                                    try {
                                        sleep(6 * 1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    while (readreport == true && i < 6) {
                                        http.GET(
                                                SystemValue.Encode(
                                                        SystemValue.channelId,
                                                        SystemValue.HOST_ID,
                                                        SystemValue.data("READ",
                                                                "WIRE"),
                                                        SystemValue.GetType,
                                                        SystemValue.NORMOLTIMEOUT,
                                                        MainActivity.this));
                                        i++;
                                        try {
                                            sleep(6 * 1000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }.start();

                        }
                    } else if (databuf[1].equals("M_IRDA")) {
                        // A new M_IRDA goes into the room device list, the per-room M_IRDA list
                        // and the global "a_irda" list, with the same prepend-unless-contained
                        // rule.
                        if (databuf[2].equals("OK")) {
                            SystemValue.SaveMaxId(SystemValue.HOST_ID,
                                    SystemValue.MAXID);
                            String value = SystemValue.DATA.DEVICE.get("ROOM:"
                                    + roomID + SystemValue.HOST_ID);
                            if (value == null)
                                SystemValue.DATA.DEVICE.put("ROOM:" + roomID
                                        + SystemValue.HOST_ID, roombuf);
                            else if (SystemValue.DATA.DEVICE.get(
                                    "ROOM:" + roomID + SystemValue.HOST_ID)
                                    .indexOf(roombuf) == -1)
                                SystemValue.DATA.DEVICE.put("ROOM:" + roomID
                                        + SystemValue.HOST_ID, roombuf + ";"
                                        + value);
                            value = SystemValue.DATA.M_IRDA.get("ROOM:"
                                    + roomID + SystemValue.HOST_ID);
                            if (value == null)
                                SystemValue.DATA.M_IRDA.put("ROOM:" + roomID
                                        + SystemValue.HOST_ID, roombuf);
                            else if (value.equals(""))
                                SystemValue.DATA.M_IRDA.put("ROOM:" + roomID
                                        + SystemValue.HOST_ID, roombuf);
                            else if (SystemValue.DATA.M_IRDA.get(
                                    "ROOM:" + roomID + SystemValue.HOST_ID)
                                    .indexOf(roombuf) == -1)
                                SystemValue.DATA.M_IRDA.put("ROOM:" + roomID
                                        + SystemValue.HOST_ID, roombuf + ";" + value);
                            value = SystemValue.DATA.M_IRDA_all.get("a_irda");
                            if (value == null) {
                                SystemValue.DATA.M_IRDA_all.put("a_irda",
                                        roombuf);
                            } else if (SystemValue.DATA.M_IRDA_all.get(
                                    "a_irda").indexOf(roombuf) == -1)
                                SystemValue.DATA.M_IRDA_all.put("a_irda",
                                        roombuf + ";" + value);
                            FileUtil file = null;
                            if (SystemValue.HOST_ID != null) {
                                file = new FileUtil("nortavel",
                                        SystemValue.HOST_ID + "IQR.txt");
                            } else {
                                file = new FileUtil("nortavel", "IQR.txt");
                            }
                            if (!ADD_IRQ.saoIRQ_name.equals("") || !p_IRQid.equals("")) {
                                file.writeGeneralFile(
                                        ADD_IRQ.saoIRQ_name + "," + p_IRQid
                                                + ";", true);
                            }
                            // 增加一个默认的传感器
                            http.GET(SystemValue.Encode(
                                    SystemValue.channelId,
                                    SystemValue.HOST_ID,
                                    SystemValue.data("ADD", "STUS",
                                            SystemValue.MAXID + "", "1",
                                            roomID, id,
                                            SystemValue.strtounicode("温湿度")),
                                    SystemValue.GetType,
                                    SystemValue.NORMOLTIMEOUT, this));
                            Toast.makeText(
                                    this,
                                    getResources().getString(
                                            R.string.Theoperationsuccessful),
                                    Toast.LENGTH_SHORT).show();
                        } else if (databuf[2].equals("NONE_SET")) {
                            Toast.makeText(
                                    this,
                                    getResources()
                                            .getString(
                                                    R.string.Youareusingahardwareversiondoesnotsupportthisoperation),
                                    2000).show();
                        } else {
                            Toast.makeText(
                                    this,
                                    getResources().getString(
                                            R.string.Theoperationfailure),
                                    Toast.LENGTH_SHORT).show();
                        }

                        roombuf = "";
                        getdevice(onclick_id);
                    } else if (databuf[1].equals("SMART")) {
                        if (databuf[2].equals("ERROR")) {
                            Toast.makeText(
                                    this,
                                    getResources().getString(
                                            R.string.Theoperationfailure),
                                    Toast.LENGTH_SHORT).show();
                            if (SystemValue.pdd != null)
                                SystemValue.pdd.dismiss();
                        }
                    } else if (databuf[1].equals("M_SIRDA")) {
                        // The transponder wait uses hongwai_pd instead of pdd. Any later JSON
                        // reply dismisses it at the top of this method.
                        if (databuf[2].equals("START")) {
                            isreporttime = true;
                            hongwai_pd = new ProgressDialog(this);
                            hongwai_pd.setCanceledOnTouchOutside(false);
                            hongwai_pd
                                    .setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            hongwai_pd
                                    .setMessage(getResources()
                                            .getString(
                                                    R.string.PleaseActivatetheTransponder));
                            hongwai_pd.show();
                            readreport = true;
                            already_excel = false;
                            pddmiss();
                            new Thread() {
                                public void run() {
                                    int i = 0;
                                    try {
                                        sleep(6 * 1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    while (readreport == true && i < 6) {
                                        http.GET(
                                                SystemValue.Encode(
                                                        SystemValue.channelId,
                                                        SystemValue.HOST_ID,
                                                        SystemValue.data("READ",
                                                                "WIRE"),
                                                        SystemValue.GetType,
                                                        SystemValue.NORMOLTIMEOUT,
                                                        MainActivity.this));
                                        i++;
                                        try {
                                            sleep(6 * 1000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }.start();
                        }
                    }
                } else if (databuf[0].equals("READ")) {
                    // INF_HOST fields: 2 is the unicode host title, 3 to 5 go to YJ_type_main,
                    // YJ_banben and RJ_banben, 10 is the database stamp and 11 is the scene stamp,
                    // or "0" when there is no scene data.
                    if (databuf[1].equals("INF_HOST")) {
                        readscene = false;
                        writetime1 = false;
                        writetime2 = false;
                        // Only the first INF_HOST reply clears the shared DATA maps and records
                        // the main host's type and versions. Replies from later child hosts add to
                        // the same maps instead of wiping them.
                        if (alreadyreadmain == false) {
                            SystemValue.HOSTTITLE = SystemValue
                                    .unicodetostr(databuf[2]);
                            SystemValue.DATA.FLOOR.clear();
                            SystemValue.DATA.DEVICE.clear();
                            SystemValue.DATA.SmartMode.clear();
                            SystemValue.DATA.M_IRDA.clear();
                            SystemValue.DATA.M_IRDA_all.clear();
                            SystemValue.DATA.BIND.clear();
                            SystemValue.DATA.SMSMAP.clear();
                            SystemValue.DATA.M_IRDA.clear();
                            SystemValue.DATA.M_IRDA_all.clear();
                            SystemValue.DATA.YJTYPTMAP.clear();
                            SystemValue.YJ_type_main = databuf[3];
                            SystemValue.YJ_banben = databuf[4];
                            SystemValue.RJ_banben = databuf[5];
                            SystemValue.DATA.YJTYPTMAP.put(
                                    SystemValue.HOST_ID_main,
                                    SystemValue.YJ_type_main);

                            alreadyreadmain = true;
                        }
                        // Every host, main or child, gets its own field 3 stored under its
                        // HOST_ID.
                        SystemValue.DATA.YJTYPTMAP.put(SystemValue.HOST_ID,
                                databuf[3]);

                        String str_time = DataManager.readToSDcard("/nortavel/"
                                + SystemValue.HOST_ID + "/time1.data");

                        String str_time2 = DataManager.readToSDcard("/nortavel/"
                                + SystemValue.HOST_ID + "/time2.data");
                        // When field 10 equals this fixed stamp literal, deletlocalfile runs
                        // before the stamps are compared.
                        if (databuf[10].equals("2015-01-01-00-00-00")) {
                            deletlocalfile();
                        }
                        MyLog.d("str_time", (str_time + "        " + str_time2));

                        // The counter restarts at "0" for each host before its data is read, so
                        // the later +1 and -1 arithmetic always parses.
                        SystemValue.hongwaigeshumap.put(SystemValue.HOST_ID,
                                "0");
                        // A scene stamp that differs from time2.data forces a reread: local scene
                        // pages are deleted and the new stamp waits in writetimestring2. An equal
                        // stamp loads the local scene copy.
                        if (databuf[11].equals("0") == false) { // 数据库有情景模式数据
                            if (databuf[11].equals(str_time2) == false) {
                                readscene = true;

                                for (int i = 1; i < 100; i++) {
                                    // 删除情景模式数据
                                    DataManager.DelFile(MainActivity.this, "/nortavel/"
                                            + SystemValue.HOST_ID
                                            + "/"
                                            + SystemValue
                                            .strtounicode("情景模式") + i
                                            + ".data");
                                }
                                writetime2 = true;
                                writetimestring2 = databuf[11];

                            } else {
                                getlocalscenedata();
                            }

                        }

                        // A database stamp that differs from time1.data forces a full reread from
                        // page 1. Local page files 1 to 1023 are deleted, and the stamp is held
                        // back until the OVER reply.
                        if (databuf[10].equals(str_time) == false) {// 数据库有数据更新
                            // 重新读取数据库数据

                            if (databuf[11].equals("0")) { // 数据库无情景模式数据
                                readscene = true;
                                // 删除情景模式数据
                                for (int i = 1; i < 100; i++) {
                                    DataManager.DelFile(
                                            MainActivity.this,
                                            "/nortavel/"
                                                    + SystemValue.HOST_ID
                                                    + "/"
                                                    + SystemValue
                                                            .strtounicode("情景模式")
                                                    + i + ".data");

                                }
                            }

                            ReadDatabaseCount = 1;
                            ReadStep = StepAction.ReadDatabaseStep;
                            ReadDatabaseStep();
                            writetime1 = true;
                            writetimestring1 = databuf[10];

                            // 删除原来的数据
                            for (int i = 1; i < 1024; i++)
                                DataManager.DelFile(MainActivity.this, "/nortavel/"
                                        + SystemValue.HOST_ID + "/" + i
                                        + ".data");
                        } else {
                            // With matching stamps nothing is fetched again. Local files are
                            // loaded and the read goes on to the scene or bind step.
                            getlocaldata();
                            if (databuf[11].equals("0")) { // 数据库无情景模式数据
                                getlocalscenedata();
                            }

                            if (readscene == true) {
                                ReadDatabaseCount = 1;
                                ReadStep = StepAction.ReadSCENEBASEStep;
                                ReadSCENEBASEStep();
                            } else {
                                ReadDatabaseCount = 1;
                                ReadStep = StepAction.ReadBINDStep;
                                ReadBINDStep();
                            }
                        }

                    } else if (databuf[1].equals("DATABASE")) {
                        // The page number is taken from field 2, so page n is written to n.data.
                        // getdatabase takes the text between quotes, and ";End" marks the end of
                        // each stored page.
                        if (databuf.length == 3) {// 数据库为空或只有一条数据
                            String str = getdatabase(data, "\"") + ";End";
                            MyLog.i("数据库内容", str);
                            DataManager.saveToSDcard(MainActivity.this, str, "/nortavel/"
                                    + SystemValue.HOST_ID + "/"
                                    + Integer.parseInt(databuf[2]) + ".data");
                            getSystemValuedata(str);
                            // Here the next page is the counter plus one, while the longer reply
                            // below takes it from field 2 plus one.
                            ReadDatabaseCount++;
                            ReadStep = StepAction.ReadDatabaseStep;
                            ReadDatabaseStep();
                        } else if (databuf.length > 3) {
                            // time1.data is replaced only after the last page arrives. A read that
                            // stops halfway keeps the old stamp, so the next login reads
                            // everything again.
                            if (databuf[3].equals("OVER")) {
                                // 数据库读完
                                if (writetime1 == true) {
                                     Log.d("7777777",
                                            String.valueOf(ReadDatabaseCount));
                                    DataManager
                                            .DelFile(MainActivity.this, "/nortavel/"
                                                    + SystemValue.HOST_ID
                                                    + "/time1.data");
                                    DataManager.saveToSDcard(MainActivity.this,
                                            writetimestring1,
                                            "/nortavel/" + SystemValue.HOST_ID
                                                    + "/time1.data");
                                }
                                if (readscene == true) {
                                    ReadDatabaseCount = 1;
                                    ReadStep = StepAction.ReadSCENEBASEStep;
                                    ReadSCENEBASEStep();
                                } else {
                                    ReadDatabaseCount = 1;
                                    ReadStep = StepAction.ReadBINDStep;
                                    ReadBINDStep();
                                }
                            } else {
                                 Log.d("777777",
                                 String.valueOf(ReadDatabaseCount));
                                String str = getdatabase(data, "\"")
                                        + ";End";
                                MyLog.i("数据库内容", str);

                                DataManager.saveToSDcard(MainActivity.this, str,
                                        "/nortavel/" + SystemValue.HOST_ID
                                                + "/"
                                                + Integer.parseInt(databuf[2])
                                                + ".data");

                                getSystemValuedata(str);
                                ReadDatabaseCount = Integer
                                        .parseInt(databuf[2]) + 1;
                                ReadStep = StepAction.ReadDatabaseStep;
                                ReadDatabaseStep();
                            }
                        }

                    } else if (databuf[1].equals("STATEBASE")) {
                        // STATEBASE pages are parsed into device states. Field 2 is the page
                        // number and the next request asks for that number plus one.
                        if (databuf[3].equals("OVER")) {
                            ReadBINDStep();
                            ReadStep = StepAction.ReadBINDStep;
                        } else {
                            String str = getdatabase(data, "\"");
                            getDeviceState(str);
                            ReadDatabaseCount = Integer.parseInt(databuf[2]) + 1;
                            Log.d("ReadDatabaseCount",
                                    String.valueOf(ReadDatabaseCount));
                            ReadStep = StepAction.ReadStateStep;
                            ReadStateStep();
                        }
                    } else if (databuf[1].equals("BINDBASE")) {
                        // databuf[3] equal to ERROR, 0 or OVER ends the bind step for this host.
                        // Any other value is a data page.
                        if (databuf[1].equals("BINDBASE")
                                && !databuf[3].equals("ERROR")
                                && !databuf[3].equals("0")
                                && !databuf[3].equals("OVER")) {
                            String str = getdatabase(data, "\"");
                            MyLog.d("Bindstr", str);
                            if (str.equals("") != true) {

                                String[] Binddata = str.split(";");
                                int size = Binddata.length;
                                String newdata = SystemValue.DATA.BIND
                                        .get("BIND");
                                if (newdata == null)
                                    newdata = "";
                                if (newdata.equals("") == false)
                                    newdata = newdata + ";";
                                // Each bind record gets ",HOST_ID" appended so records from
                                // several hosts can share one BIND string. For example, "a,b;c,d"
                                // on H1, with BIND empty, becomes "a,b,H1;c,d,H1" once the
                                // trailing ";" is cut.
                                for (int i = 0; i < size; i++) {
                                    newdata = newdata + Binddata[i] + ","
                                            + SystemValue.HOST_ID + ";";
                                }
                                // This cuts the trailing ";" left by the loop. A string of length
                                // 1 or less is not stored.
                                if (newdata.length() > 1) {
                                    newdata = newdata.substring(0,
                                            newdata.length() - 1);
                                    SystemValue.DATA.BIND.put("BIND", newdata);
                                }

                            }
                            ReadDatabaseCount = Integer.parseInt(databuf[2]) + 1;
                            ReadStep = StepAction.ReadBINDStep;
                            ReadBINDStep();

                        } else {
                            // 全部读完
                            SystemValue.CHILDUSEROPERATION.put(
                                    SystemValue.HOST_ID, "true");
                            ReadStep = StepAction.ReadOver;
                            ReadnextHost(--childcount);
                        }

                    } else if (databuf[1].equals("MAXID")) {

                        // The reply carries MAXID in field 3. It is kept both as the global int
                        // and as a string in MAXIDMAP for this host.
                        ReadStep = StepAction.ReadInfor;
                        ReadInfor();
                        SystemValue.MAXID = Integer.parseInt(databuf[3]);
                        SystemValue.MAXIDMAP.put(SystemValue.HOST_ID,
                                (databuf[3]));
                    } else if (databuf[1].equals("WIRE")) {
                        // WIRE replies count only while polling is active. A "NULL" in field 2
                        // means nothing has been reported yet, and polling goes on.
                        if (readreport == true && !databuf[2].equals("NULL")) {
                            if (hongwai_pd != null)
                                hongwai_pd.dismiss();
                            // On ERROR this returns before readreport is cleared and before pdd is
                            // dismissed, so polling keeps running.
                            if (databuf[2].equals("M_SIRDA")) {
                                if (databuf[3].equals("ERROR")) {
                                    Toast.makeText(
                                            this,
                                            getResources().getString(
                                                    R.string.Theoperationfailure),
                                            Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                readreport = false;
                                already_excel = true;
                                // Field 3 is kept as hongwai_id and written to IQR.txt when the
                                // later ADD M_SIRDA reply is OK.
                                hongwai_id = databuf[3];
                                Add_315device adddevice = new Add_315device(
                                        MainActivity.this, MainActivity.this,
                                        getResources()
                                                .getString(
                                                        R.string.PleaseEntertheNameofDevice),
                                        "M_SIRDA", "MainActivity");
                                adddevice.setCanceledOnTouchOutside(false);
                                adddevice.show();
                            } else if (databuf[2].equals("M_SPL")) {
                                if (databuf[3] == null)
                                    return;
                                if (databuf[3].equals("ERROR")) {
                                    Toast.makeText(
                                            this,
                                            getResources().getString(
                                                    R.string.Theoperationfailure),
                                            Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                readreport = false;
                                already_excel = true;
                                // ADDSmartType is built here from fields 2 to 4. The ADD
                                // SPL/SPW/SPP success handling reads it to know how many ways are
                                // left.
                                ADDSmartType = databuf[2] + "," + databuf[3]
                                        + "," + databuf[4];
                                smartindex = 1;
                                String load = "";
                                if (smartindex == 1) {
                                    load = getResources()
                                            .getString(
                                                    R.string.Pleaseenterthenameofthefirstway);
                                } else if (smartindex == 2) {
                                    load = getResources()
                                            .getString(
                                                    R.string.Pleaseenterthenameofthesecondway);
                                } else if (smartindex == 3) {
                                    load = getResources()
                                            .getString(
                                                    R.string.Pleaseenterthenameofthethirdway);
                                }

                                Add_315device adddevice = new Add_315device(
                                        MainActivity.this, MainActivity.this,
                                        load, "smartlight", "MainActivity");
                                adddevice.setCanceledOnTouchOutside(false);
                                adddevice.show();
                            } else if (databuf[2].equals("M_SPW")) {
                                if (databuf[3] == null)
                                    return;
                                if (databuf[3].equals("ERROR")) {
                                    Toast.makeText(
                                            this,
                                            getResources().getString(
                                                    R.string.Theoperationfailure),
                                            Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                readreport = false;
                                already_excel = true;
                                ADDSmartType = databuf[2] + "," + databuf[3]
                                        + "," + databuf[4];
                                smartindex = 1;
                                Add_315device adddevice = new Add_315device(
                                        MainActivity.this, MainActivity.this,
                                        getResources()
                                                .getString(
                                                        R.string.PleaseEntertheNameofDevice),
                                        "smartcl", "MainActivity");
                                adddevice.setCanceledOnTouchOutside(false);
                                adddevice.show();
                            } else if (databuf[2].equals("SPP")) {
                                if (databuf[3] == null)
                                    return;
                                if (databuf[3].equals("ERROR")) {
                                    Toast.makeText(
                                            this,
                                            getResources().getString(
                                                    R.string.Theoperationfailure),
                                            Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                readreport = false;
                                already_excel = true;
                                MyLog.e("执行服务器", "************************");
                                ADDSmartType = databuf[2] + "," + databuf[3]
                                        + "," + databuf[4];
                                smartindex = 1;
                                Add_315device adddevice = new Add_315device(
                                        MainActivity.this, MainActivity.this,
                                        getResources()
                                                .getString(
                                                        R.string.Pleaseenterthenameofthesocket),
                                        "smartspp", "MainActivity");
                                adddevice.setCanceledOnTouchOutside(false);
                                adddevice.show();

                            } else if (databuf[2].equals("RF1")) {
                                // RF1 needs no name dialog. The detected sensor is stored right
                                // away under roombuf, which was prepared before the RF1 add began.
                                if (readreport == false)
                                    return;
                                already_excel = true;
                                readreport = false;
                                SystemValue.SaveMaxId(SystemValue.HOST_ID,
                                        SystemValue.MAXID);
                                String value = SystemValue.DATA.DEVICE
                                        .get("ROOM:" + roomID
                                                + SystemValue.HOST_ID);
                                if (value == null)
                                    SystemValue.DATA.DEVICE.put("ROOM:"
                                            + roomID + SystemValue.HOST_ID,
                                            roombuf);
                                else if (SystemValue.DATA.DEVICE
                                        .get("ROOM:" + roomID
                                                + SystemValue.HOST_ID)
                                        .indexOf(roombuf) == -1)
                                    SystemValue.DATA.DEVICE.put("ROOM:"
                                            + roomID + SystemValue.HOST_ID,
                                            roombuf + ";" + value);
                                getdevice(onclick_id);
                                roombuf = "";

                                Toast.makeText(
                                        this,
                                        getResources().getString(
                                                R.string.Theoperationsuccessful),
                                        Toast.LENGTH_SHORT).show();

                            }
                            // pdd is dismissed after any handled WIRE report, except the ERROR
                            // cases that return early.
                            if (SystemValue.pdd != null)
                                SystemValue.pdd.dismiss();
                        }
                    } else if (databuf[1].equals("TEM_H")) {
                        if (databuf[2].equals("ERROR")) {
                            Toast.makeText(
                                    this,
                                    getResources()
                                            .getString(
                                                    R.string.Temperatureandhumidityacquisitionfailure),
                                    2000).show();
                        } else {
                            Toast.makeText(
                                    this,
                                    getResources().getString(
                                            R.string.Temperature)
                                            + databuf[2]
                                            + "℃"
                                            + getResources().getString(
                                                    R.string.Humidity)
                                            + databuf[3] + " RH",
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                } else if (databuf[0].equals("SCENE")) {
                    if (databuf[1].equals("OVER")) { // 读完情景模式数据
                        // time2.data is likewise written only once all scene pages have arrived.
                        if (writetime2 == true) {
                            DataManager.DelFile(MainActivity.this, "/nortavel/"
                                    + SystemValue.HOST_ID + "/time2.data");
                            DataManager.saveToSDcard(MainActivity.this,
                                    writetimestring2,
                                    "/nortavel/" + SystemValue.HOST_ID
                                            + "/time2.data");
                        }

                        ReadDatabaseCount = 1;
                        ReadStep = StepAction.ReadBINDStep;
                        ReadBINDStep();
                    } else {
                        // A scene record gets the host id inserted after its first three fields.
                        // For example, "S1,2,3,rest" on host H1 becomes "S1,2,3,H1,rest".
                        // replace() changes every occurrence of those first three fields, not only
                        // the first.
                        String str[] = data.split(",");
                        String newdata = str[0] + "," + str[1] + "," + str[2]
                                + "," + SystemValue.HOST_ID;
                        String olddata = str[0] + "," + str[1] + "," + str[2];
                        data = data.replace(olddata, newdata);

                        // 存储 情景模式 数据
                        DataManager.saveToSDcard(MainActivity.this, data, "/nortavel/"
                                        + SystemValue.HOST_ID
                                        + "/"
                                        + SystemValue.strtounicode("情景模式")
                                        + ReadDatabaseCount + ".data");
                        // The SCENE map holds one ";"-joined string. A new record is put in front
                        // and skipped if its text is already contained, so a record that is a
                        // substring of an existing one is never added.
                        String value = SystemValue.DATA.SCENE.get("SCENE");
                        if (value == null)
                            SystemValue.DATA.SCENE.put("SCENE", data);
                        else if (SystemValue.DATA.SCENE.get("SCENE").indexOf(data) == -1)
                            SystemValue.DATA.SCENE.put("SCENE", data + ";" + value);

                        ReadDatabaseCount++;
                        ReadStep = StepAction.ReadSCENEBASEStep;
                        ReadSCENEBASEStep();
                    }
                } else if (databuf[0].equals("DEL")) {
                    if (SystemValue.pd != null)
                        SystemValue.pd.dismiss();
                    if (hongwai_pd != null)
                        hongwai_pd.dismiss();
                    if (databuf[2].equals("OK")) {// 删除成功
                        if (!delbuf.equals("")) {
                            // The first SRE_LIST entry whose fields 0 and 1 match delbuf and whose
                            // field 2 equals the current HOST_ID is removed. The loop stops there,
                            // so duplicates beyond the first remain.
                            if (SystemValue.DATA.SRE_LIST != null) {
                                for (int i = 0; i < SystemValue.DATA.SRE_LIST
                                        .size(); i++) {
                                    String list[] = SystemValue.DATA.SRE_LIST
                                            .get(i).split(",");
                                    String deldata[] = delbuf.split(",");
                                    if (list[0].equals(deldata[0])) {
                                        if (list[1].equals(deldata[1])) {
                                            if (list[2]
                                                    .equals(SystemValue.HOST_ID)) {
                                                SystemValue.DATA.SRE_LIST
                                                        .remove(i);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            // Each successful delete uses up one pending count from
                            // delhongwaigeshu and lowers the per-host counter by one. When the
                            // pending count is 0 the counter is left alone.
                            if (MainActivity.delhongwaigeshu != 0) {
                                String newcount = String
                                        .valueOf(Integer
                                                .valueOf(
                                                        SystemValue.hongwaigeshumap
                                                                .get(SystemValue.HOST_ID))
                                                .intValue() - 1);
                                SystemValue.hongwaigeshumap.put(
                                        SystemValue.HOST_ID, newcount);
                                MainActivity.delhongwaigeshu--;
                            }
                            if (Choosecammer.delEZcamera == true) {
                                // deleteDevice runs on its own thread so the network call stays
                                // off the UI thread. A BaseException is swallowed, so a failed
                                // cloud removal shows nothing to the user.
                                new Thread() {
                                    public void run() {
                                        try {
                                            WifiTesterApp.getOpenSDK()
                                                    .deleteDevice(
                                                            Choosecammer.delEZDeviceSerial);
                                        } catch (BaseException e) {
                                        }
                                    }
                                }.start();
                            }
                        }
                    }
                    // delbuf is cleared and msg is shown whether the delete succeeded or not.
                    delbuf = "";
                    Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT)
                            .show();
                }
            } else if (code.equals("3")) {
                // Code 3 shows SHOWRELAND. During a host read it moves to the next host but leaves
                // ReadStep as it was, unlike the generic failure branch.
                SystemValue.SHOWRELAND(MainActivity.this, msg);
                if (ReadStep != StepAction.ReadOver) {
                    Toast.makeText(MainActivity.this,
                            SystemValue.user + msg, Toast.LENGTH_LONG).show();
                    ReadnextHost(--childcount);
                }
            } else {
                // A failure during a host read ends that host and starts the next one. Outside a
                // read only msg is shown.
                if (ReadStep != StepAction.ReadOver) {
                    MyLog.e("SystemValue.user2", SystemValue.user);
                    ReadStep = StepAction.ReadOver;
                    Toast.makeText(MainActivity.this,
                            SystemValue.user + msg, Toast.LENGTH_LONG).show();
                    ReadnextHost(--childcount);
                } else {
                    Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT)
                            .show();
                }
            }
        } else {// buf不是JSON数据
            // Non-JSON replies are ignored while readwire is true.
            if (readwire == false) {
                // Up to readMaxtimes (3) failures each resend READ MAXID while a host read is
                // active, restarting that host from the MAXID step. After that the host is given
                // up and the next one is read.
                if (readtimes < readMaxtimes) {
                    readtimes++;
                    MyLog.e("readtimes", String.valueOf(readtimes));
                    if (ReadStep != StepAction.ReadOver) {
                        http.GET(SystemValue.Encode(SystemValue.channelId,
                                SystemValue.HOST_ID,
                                SystemValue.data("READ", "MAXID", "1"),
                                SystemValue.GetType,
                                SystemValue.NORMOLTIMEOUT, MainActivity.this));
                    }
                    // While polling for a device report, failure texts are not shown.
                    if (isreporttime == false) {
                        if (buf.equals("请求超时"))
                            Toast.makeText(
                                    MainActivity.this,
                                    getResources().getString(
                                            R.string.Requesttimeout),
                                    Toast.LENGTH_SHORT).show();
                        else if (buf.equals("获取失败"))
                            Toast.makeText(
                                    MainActivity.this,
                                    getResources().getString(
                                            R.string.Acquisitionfailure),
                                    Toast.LENGTH_SHORT).show();
                        else if (!buf.equals("网络断开")) {
                            // 如果是网络断开之类提示，先不显示
                            Toast.makeText(MainActivity.this, buf,
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    ReadStep = StepAction.ReadOver;
                    Toast.makeText(MainActivity.this,
                            SystemValue.user + buf, Toast.LENGTH_LONG)
                            .show();
                    ReadnextHost(--childcount);
                }
            }
        }
    }

}
