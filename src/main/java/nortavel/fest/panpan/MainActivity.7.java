package nortavel.fest.panpan;

import android.app.Activity;
import android.view.View;
import com.nortavel.fest.download.DownLoadFileTask;
import com.nortavel.fest.nortavel.Getui.NortavelIntentService;
import vstc2.nativecaller.MyLog;

public class MainActivity extends Activity implements View.OnClickListener, RcvNetData.RcvNetDataclass,
        NortavelIntentService.Pushclass, DownLoadFileTask.DownLoadclass {
    /**
     * This is static, so the last listener set is shared by every instance of this activity and
     * stays referenced until it is replaced.
     */
    private static mainInterface mainclass;
    private RcvNetData http;
    public interface mainInterface {
        void Mainactivity(int code, String data);
    }

    /**
     * Sends a GET for READ TEM_H of the given id to HOST_ID on channelId. This activity receives
     * the reply.
     */
    public void readtem_h(String id) {
        http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID,
                SystemValue.data("READ", "TEM_H", id), SystemValue.GetType, SystemValue.NORMOLTIMEOUT, this));
    }


    private void getDeviceState(String state) {
        if (state.length() == 0) {
            return;
        }
        String[] buf = state.split("\\;");
        for (int i = 0; i < buf.length; i++) {
            String[] a_device = buf[i].split("\\,");
            // The key is the first two fields joined by ",", and records with fewer than two
            // fields are ignored. A null state throws at the length check.
            if (a_device.length >= 2) {
                String key = a_device[0] + "," + a_device[1];
                String value = "0";
                // A device record with fewer than five fields is stored with state "0".
                if (a_device.length > 4) {
                    value = a_device[4];
                }
                // The remove is followed by a put with the same key, so both paths end the same
                // way. The new value simply replaces any old one.
                String oldstate = SystemValue.DATA.DEVICESTATE.get(key);
                if (oldstate != null) {
                    SystemValue.DATA.DEVICESTATE.remove(key);
                    SystemValue.DATA.DEVICESTATE.put(key, value);
                } else {
                    SystemValue.DATA.DEVICESTATE.put(key, value);
                }
            }
        }

    }

    // Joins the pieces that follow each odd occurrence of s, separated by ";"
    private String getdatabase(String buf, String s) {
        String data = "";
        String[] databuf;
        int i;
        if (buf.indexOf(s) == -1) {
            data = "";
        } else {
            // s is used as a regular expression, so metacharacters in it must be escaped. split
            // also drops trailing empty pieces, which can change which pieces count as odd.
            databuf = buf.split(s);
            if (databuf.length < 2) {
                data = "";
            } else {
                i = 0;
                // Only the odd-indexed pieces are kept, joined by ";", and a trailing ";" is left
                // when the piece count is odd. For "aXbXcXd" with s "X" the pieces are a,b,c,d and
                // the result is "b;d". For "aXbXc" the pieces are a,b,c and the result is "b;".
                for (i = 0; i <= databuf.length - 2; i = i + 2) {
                    if (i < databuf.length - 2) {
                        data = data + databuf[i + 1] + ";";
                    } else {
                        data = data + databuf[i + 1];
                    }
                }
            }
        }
        return data;
    }

    /**
     * Parses ";"-separated records whose first ","-separated field names the type. Each record is
     * re-tagged with HOST_ID and added to the matching SystemValue stores. Running it again for
     * the same host does not duplicate map entries, but it does add to SRE_LIST again and raises
     * the infrared counts again.
     */
    private void getSystemValuedata(String data) {
        MyLog.d("数据库：data", "=" + data);
        String olddata;
        String newdata;
        String hongwaicount;
        String[] buf;
        buf = data.split("\\;");
        String value;
        for (int i = 0; i < buf.length; i++) {
            // Every branch reads fields by fixed index without checking the length, apart from RF1
            // and SYS_RELAY. A short record with a matching type throws and stops the remaining
            // records. Unknown types are skipped.
            String[] str = buf[i].split("\\,");

            if (str[0].equals("ROOM")) {
                // The record is rebuilt from its first four fields, so anything after the fourth
                // field is dropped. The stored FLOOR entry then differs from the raw record.
                buf[i] = str[0] + "," + str[1] + "," + SystemValue.HOST_ID + "," + str[3];
                value = SystemValue.DATA.FLOOR.get("FLOOR");
                if (value == null) {
                    SystemValue.DATA.FLOOR.put("FLOOR", buf[i]);
                } else {
                    // A record counts as already stored when it appears anywhere in the joined
                    // string, even as a substring of a longer record. New records are put in
                    // front, so the newest comes first. The same pattern is used for SmartMode,
                    // WSP, BIND, M_IRDA and SMSMAP.
                    if (SystemValue.DATA.FLOOR.get("FLOOR").indexOf(buf[i]) == -1) {
                        SystemValue.DATA.FLOOR.put("FLOOR", buf[i] + ";" + value);
                    }
                }
            } else if (str[0].equals("M_SPL")) {
                MyLog.d("ROOMID  data", str[3] + "    " + buf[i]);
                olddata = str[0] + "," + str[1] + "," + str[2];
                newdata = str[0] + "," + str[1] + "," + SystemValue.HOST_ID;
                // The third field is rewritten to the current HOST_ID before storing. replace acts
                // on every copy of the prefix, but the prefix built from the first three fields
                // begins the record.
                buf[i] = buf[i].replace(olddata, newdata);

                value = SystemValue.DATA.SmartMode.get("ROOM:" + str[3] + SystemValue.HOST_ID);
                if (value == null) {
                    SystemValue.DATA.SmartMode.put("ROOM:" + str[3] + SystemValue.HOST_ID, buf[i]);
                } else {
                    if (SystemValue.DATA.SmartMode.get("ROOM:" + str[3] + SystemValue.HOST_ID).indexOf(buf[i]) == -1) {
                        SystemValue.DATA.SmartMode.put("ROOM:" + str[3] + SystemValue.HOST_ID, buf[i] + ";" + value);
                    }
                }
            } else if (str[0].equals("SPL")) {
                olddata = str[0] + "," + str[1] + "," + str[2];
                newdata = str[0] + "," + str[1] + "," + SystemValue.HOST_ID;
                buf[i] = buf[i].replace(olddata, newdata);
                MyLog.d("ROOMID  data", str[3] + "    " + buf[i]);
                SystemValue.add("ROOM:" + str[3] + SystemValue.HOST_ID, buf[i]);
                SystemValue.DATA.SRE_LIST.add(buf[i]);

            } else if (str[0].equals("CAMERA")) {
                olddata = str[0] + "," + str[1] + "," + str[2];
                newdata = str[0] + "," + str[1] + "," + SystemValue.HOST_ID;
                // CAMERA and CAMERAEZ records need at least eight fields, because str[7] is read.
                // Shorter records throw here.
                checkmapcamera(str[5], str[6], str[7], str[3]);
                buf[i] = buf[i].replace(olddata, newdata);
                MyLog.d("ROOMID  data", str[3] + "    " + buf[i]);
                SystemValue.add("ROOM:" + str[3] + SystemValue.HOST_ID, buf[i]);

            } else if (str[0].equals("CAMERAEZ")) {
                olddata = str[0] + "," + str[1] + "," + str[2];
                newdata = str[0] + "," + str[1] + "," + SystemValue.HOST_ID;
                checkmapcamera(str[5], str[6], str[7], str[3]);
                buf[i] = buf[i].replace(olddata, newdata);
                MyLog.d("ROOMID  data", str[3] + "    " + buf[i]);
                SystemValue.add("ROOM:" + str[3] + SystemValue.HOST_ID, buf[i]);

            } else if (str[0].equals("PL")) {
                olddata = str[0] + "," + str[1] + "," + str[2];
                newdata = str[0] + "," + str[1] + "," + SystemValue.HOST_ID;
                buf[i] = buf[i].replace(olddata, newdata);
                MyLog.d("ROOMID  data", str[3] + "    " + buf[i]);
                SystemValue.add("ROOM:" + str[3] + SystemValue.HOST_ID, buf[i]);
            } else if (str[0].equals("RF1")) {
                olddata = str[0] + "," + str[1] + "," + str[2];
                newdata = str[0] + "," + str[1] + "," + SystemValue.HOST_ID;
                buf[i] = buf[i].replace(olddata, newdata);
                MyLog.d("ROOMID  data RF1", str[3] + "    " + buf[i]);
                // An RF1 record is listed under its room only when it has exactly six fields.
                // Other RF1 records are still rewritten and logged but not stored.
                if (str.length == 6) {
                    SystemValue.add("ROOM:" + str[3] + SystemValue.HOST_ID, buf[i]);
                }
            } else if (str[0].equals("TG")) {
                olddata = str[0] + "," + str[1] + "," + str[2];
                newdata = str[0] + "," + str[1] + "," + SystemValue.HOST_ID;
                buf[i] = buf[i].replace(olddata, newdata);
                MyLog.d("ROOMID  data", str[3] + "    " + buf[i]);
                SystemValue.add("ROOM:" + str[3] + SystemValue.HOST_ID, buf[i]);
            } else if (str[0].equals("PW")) {
                olddata = str[0] + "," + str[1] + "," + str[2];
                newdata = str[0] + "," + str[1] + "," + SystemValue.HOST_ID;
                buf[i] = buf[i].replace(olddata, newdata);
                MyLog.d("ROOMID  data", str[3] + "    " + buf[i]);
                SystemValue.add("ROOM:" + str[3] + SystemValue.HOST_ID, buf[i]);
            } else if (str[0].equals("PP")) {
                olddata = str[0] + "," + str[1] + "," + str[2];
                newdata = str[0] + "," + str[1] + "," + SystemValue.HOST_ID;
                buf[i] = buf[i].replace(olddata, newdata);
                MyLog.d("ROOMID  data", str[3] + "    " + buf[i]);
                SystemValue.add("ROOM:" + str[3] + SystemValue.HOST_ID, buf[i]);
            } else if (str[0].equals("SPP")) {
                olddata = str[0] + "," + str[1] + "," + str[2];
                newdata = str[0] + "," + str[1] + "," + SystemValue.HOST_ID;
                buf[i] = buf[i].replace(olddata, newdata);
                MyLog.d("ROOMID  data", str[3] + "    " + buf[i]);
                SystemValue.add("ROOM:" + str[3] + SystemValue.HOST_ID, buf[i]);
                SystemValue.DATA.SRE_LIST.add(buf[i]);
            } else if (str[0].equals("SPW")) {
                olddata = str[0] + "," + str[1] + "," + str[2];
                newdata = str[0] + "," + str[1] + "," + SystemValue.HOST_ID;
                buf[i] = buf[i].replace(olddata, newdata);
                MyLog.d("ROOMID  data", str[3] + "    " + buf[i]);
                SystemValue.add("ROOM:" + str[3] + SystemValue.HOST_ID, buf[i]);
                SystemValue.DATA.SRE_LIST.add(buf[i]);
            } else if (str[0].equals("AC")) {
                olddata = str[0] + "," + str[1] + "," + str[2];
                newdata = str[0] + "," + str[1] + "," + SystemValue.HOST_ID;
                buf[i] = buf[i].replace(olddata, newdata);
                MyLog.d("ROOMID  data", str[3] + "    " + buf[i]);
                SystemValue.add("ROOM:" + str[3] + SystemValue.HOST_ID, buf[i]);
                if (str[4].equals("1")) {
                    hongwaicount = SystemValue.hongwaigeshumap.get(SystemValue.HOST_ID);
                    // This needs hongwaigeshumap to already hold a numeric count for HOST_ID. A
                    // missing or non-numeric value makes Integer.valueOf throw and ends the whole
                    // parse. The same rule applies to the TV branch.
                    int count = Integer.valueOf(hongwaicount);
                    String newcount = String.valueOf(count + 1);
                    SystemValue.hongwaigeshumap.put(SystemValue.HOST_ID, newcount);
                }

            } else if (str[0].equals("SYS_RELAY")) {
                // Relay_put keeps the key of the last relay record parsed. Each relay key maps to
                // its sixth field.
                if (str.length > 5) {
                    SystemValue.Relay_put = str[4];
                    SystemValue.DATA.Relay.put(SystemValue.Relay_put, str[5]);
                }

            } else if (str[0].equals("EKSL")) {
                // There is one lock value per host, and a later EKSL record replaces an earlier
                // one.
                SystemValue.DATA.LOCK.put(SystemValue.HOST_ID, str[1]);
            } else if (str[0].equals("TV")) {
                olddata = str[0] + "," + str[1] + "," + str[2];
                newdata = str[0] + "," + str[1] + "," + SystemValue.HOST_ID;
                buf[i] = buf[i].replace(olddata, newdata);
                MyLog.d("ROOMID  data", str[3] + "    " + buf[i]);
                SystemValue.add("ROOM:" + str[3] + SystemValue.HOST_ID, buf[i]);
                if (str[4].equals("1")) {
                    hongwaicount = SystemValue.hongwaigeshumap.get(SystemValue.HOST_ID);
                    int count = Integer.valueOf(hongwaicount);
                    String newcount = String.valueOf(count + 1);
                    SystemValue.hongwaigeshumap.put(SystemValue.HOST_ID, newcount);
                }
            } else if (str[0].equals("WSP") || (str[0].equals("WSP_2"))) {
                olddata = str[0] + "," + str[1] + "," + str[2];
                newdata = str[0] + "," + str[1] + "," + SystemValue.HOST_ID;
                buf[i] = buf[i].replace(olddata, newdata);
                value = SystemValue.DATA.WSP.get("WSP");
                if (value == null) {
                    SystemValue.DATA.WSP.put("WSP", buf[i]);
                } else {
                    if (SystemValue.DATA.WSP.get("WSP").indexOf(buf[i]) == -1) {
                        SystemValue.DATA.WSP.put("WSP", buf[i] + ";" + value);
                    }
                }
            } else if (str[0].equals("TIMER")) {
                // TIMER, BIND and ARMSMS records get HOST_ID appended as a new last field, not
                // swapped into the third. TIMER records share the "WSP" entry with WSP and WSP_2
                // records.
                buf[i] = buf[i] + "," + SystemValue.HOST_ID;
                value = SystemValue.DATA.WSP.get("WSP");
                if (value == null) {
                    SystemValue.DATA.WSP.put("WSP", buf[i]);
                } else {
                    if (SystemValue.DATA.WSP.get("WSP").indexOf(buf[i]) == -1) {
                        SystemValue.DATA.WSP.put("WSP", buf[i] + ";" + value);
                    }
                }
            } else if (str[0].equals("BIND")) {
                buf[i] = buf[i] + "," + SystemValue.HOST_ID;
                value = SystemValue.DATA.BIND.get("BIND");
                if (value == null) {
                    SystemValue.DATA.BIND.put("BIND", buf[i]);
                } else {
                    if (SystemValue.DATA.BIND.get("BIND").indexOf(buf[i]) == -1) {
                        SystemValue.DATA.BIND.put("BIND", buf[i] + ";" + value);
                    }
                }
            } else if (str[0].equals("M_IRDA")) {
                // Here the host sits in the fourth field and the room in the fifth, one place
                // later than for the other device types. That is why the room key below is built
                // from str[4].
                olddata = str[0] + "," + str[1] + "," + str[2] + "," + str[3];
                newdata = str[0] + "," + str[1] + "," + str[2] + "," + SystemValue.HOST_ID;
                buf[i] = buf[i].replace(olddata, newdata);
                MyLog.d("ROOMID  data", str[4] + "    " + buf[i]);
                SystemValue.add("ROOM:" + str[4] + SystemValue.HOST_ID, buf[i]);

                String all = SystemValue.DATA.M_IRDA_all.get("a_irda");
                if (all == null) {
                    SystemValue.DATA.M_IRDA_all.put("a_irda", buf[i]);
                } else {
                    if (SystemValue.DATA.M_IRDA_all.get("a_irda").indexOf(buf[i]) == -1) {
                        SystemValue.DATA.M_IRDA_all.put("a_irda", buf[i] + ";" + all);
                    }
                }
                value = SystemValue.DATA.M_IRDA.get("ROOM:" + str[4] + SystemValue.HOST_ID);
                if (value == null) {
                    SystemValue.DATA.M_IRDA.put("ROOM:" + str[4] + SystemValue.HOST_ID, buf[i]);

                } else {
                    if (SystemValue.DATA.M_IRDA.get("ROOM:" + str[4] + SystemValue.HOST_ID).indexOf(buf[i]) == -1) {
                        SystemValue.DATA.M_IRDA.put("ROOM:" + str[4] + SystemValue.HOST_ID, buf[i] + ";" + value);
                    }
                }
            } else if (str[0].equals("M_SIRDA")) {
                olddata = str[0] + "," + str[1] + "," + str[2] + "," + str[3];
                newdata = str[0] + "," + str[1] + "," + str[2] + "," + SystemValue.HOST_ID;
                buf[i] = buf[i].replace(olddata, newdata);
                MyLog.d("ROOMID  data", "M_SIRDA    " + buf[i]);
                SystemValue.add("ROOM:" + str[4] + SystemValue.HOST_ID, buf[i]);
                SystemValue.DATA.SRE_LIST.add(buf[i]);
                String all = SystemValue.DATA.M_IRDA_all.get("a_irda");
                if (all == null) {
                    SystemValue.DATA.M_IRDA_all.put("a_irda", buf[i]);
                } else {
                    if (SystemValue.DATA.M_IRDA_all.get("a_irda").indexOf(buf[i]) == -1) {
                        SystemValue.DATA.M_IRDA_all.put("a_irda", buf[i] + ";" + all);
                    }
                }
                value = SystemValue.DATA.M_IRDA.get("ROOM:" + str[4] + SystemValue.HOST_ID);
                if (value == null) {
                    SystemValue.DATA.M_IRDA.put("ROOM:" + str[4] + SystemValue.HOST_ID, buf[i]);

                } else {
                    if (SystemValue.DATA.M_IRDA.get("ROOM:" + str[4] + SystemValue.HOST_ID).indexOf(buf[i]) == -1) {
                        SystemValue.DATA.M_IRDA.put("ROOM:" + str[4] + SystemValue.HOST_ID, buf[i] + ";" + value);
                    }
                }
            } else if (str[0].equals("ARMSMS")) {
                buf[i] = buf[i] + "," + SystemValue.HOST_ID;
                value = SystemValue.DATA.SMSMAP.get("smsmap");
                MyLog.e("SMSMAP", "=" + value);
                if (value == null) {
                    SystemValue.DATA.SMSMAP.put("smsmap", buf[i]);
                } else {
                    if (SystemValue.DATA.SMSMAP.get("smsmap").indexOf(buf[i]) == -1) {
                        SystemValue.DATA.SMSMAP.put("smsmap", buf[i] + ";" + value);
                    }
                }

            }

        }

    }

    public static void setownInterface(mainInterface ownclasstype) {
        mainclass = ownclasstype;
    }

}
