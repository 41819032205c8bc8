/*
 * Runs the login screen. It checks the typed credentials, sends a LOGIN request through RcvNetData
 * and handles the reply in the RcvNetDataInterface callback. On success it saves the main account
 * and then either starts mainlock to set a gesture password or opens TabBarActivity. A QR scan
 * through CaptureActivity sets SystemValue.HOST_ID and opens a password prompt, and a GETINFOR
 * reply fills in the user and chains into LOGIN. State is shared through static SystemValue
 * fields, and saved accounts sit in the "user" preference as ";"-separated
 * "host,user,password,lock" records.
 */
package nortavel.fest.panpan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.milenor.nortavel.photo.PhotoUtil;
import com.milenor.nortavel.wifi.WifiTester;
import com.umeng.analytics.MobclickAgent;
import com.zijunlin.Zxing.Demo.CaptureActivity;

import java.util.Locale;
import java.util.Stack;

import org.json.JSONException;
import org.json.JSONObject;

import vstc2.nativecaller.MyLog;

/**
 * Registers itself with RcvNetData as the receiver of network replies, so every request made here
 * is answered in RcvNetDataInterface on this instance.
 */
public class LandActivity extends Activity implements View.OnClickListener, RcvNetData.RcvNetDataclass {
    private EditText user, password;
    private Button find, land, configwifi;
    private RcvNetData http;
    /**
     * Holds the password that SystemValue held when the activity was created. After a successful
     * login the password field is compared with it to decide whether the saved record must be
     * rewritten.
     */
    private String old_password;
    private ProgressDialog pd;
    private RelativeLayout relayoutland;
    int flag;
    private BitmapDrawable backgrounddrawable;
    /**
     * 0 means Chinese was picked, 1 means English, and 2 means nothing has been picked yet; the
     * chooser resets it to 2 each time it opens.
     */
    private int lanuage_flag = 2;
    Handler handler;

    /**
     * Reads old_password before findView runs, because findView can blank SystemValue.password
     * when the "moreuser" extra is set.
     */
    @Override    protected void onCreate(Bundle savedInstanceState) {        super.onCreate(savedInstanceState);        setContentView(R.layout.activity_land);        SysApplication.getInstance().addActivity(this);        old_password = SystemValue.password;
        // Starts a new empty SystemValue.ActivityStack each time this screen is created.
        SystemValue.ActivityStack = new Stack<>();
        // findView must come first, since it creates pd, which the auto-login below shows. After a
        // "moreuser" reset the user is "" rather than null, so this block still runs and fills
        // both fields with empty text. When no language has been saved, the chooser opens and
        // auto-login is skipped.
        findView();        http = new RcvNetData();        http.Interface(this);        if (SystemValue.user != null) {            user.setText(SystemValue.unicodetostr(SystemValue.user));            password.setText(SystemValue.password);            SharedPreferences preferences = getSharedPreferences(SystemValue.LanuageFlag, 0);            String language = preferences.getString(SystemValue.LanuageFlag, "");            if (language.equals("")) {                choselanuage();            } else {                //获取接收到的包含消息内容的Intent对象
                Intent intent = getIntent();
                // Appending "" turns a missing extra into the text "null", so the equals checks
                // below cannot throw on a null.
                String action = intent.getStringExtra("ACTION") + "";
                if (action.equals("GetGesturesPassword")) {
                    // Logs in again straight away with the stored user and password. The reply
                    // arrives in RcvNetDataInterface, which dismisses this dialog on every failure
                    // path.
                    pd.show();
                    http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID,
                            SystemValue.data("LOGIN", "HOST_APP", SystemValue.user, SystemValue.password),
                            SystemValue.GetType, SystemValue.NORMOLTIMEOUT, this));
                } else if (action.equals("NOUSER")) {

                }
            }
        }
    }

    /**
     * Dismisses the progress dialog whenever the screen leaves the foreground, including when
     * mainlock or TabBarActivity is started on success. The analytics pause pairs with the
     * onResume call below.
     */
    @Override    protected void onPause() {        super.onPause();        pd.dismiss();
        MobclickAgent.onPause(this);
    }

    /**
     * Keeps the background drawable in a field so onDestroy can recycle its bitmap.
     */
    private void findView() {        relayoutland = (RelativeLayout) findViewById(R.id.landrelayout);        backgrounddrawable = PhotoUtil.setbackground(LandActivity.this, R.drawable.landback, 1);        relayoutland.setBackground(backgrounddrawable);        pd = new ProgressDialog(this);
        // The "moreuser" extra clears the stored credentials and the allowconfig and del flags, so
        // the form opens empty for another account.
        pd.setMessage(getResources().getString(R.string.Logging));        user = (EditText) findViewById(R.id.user);        password = (EditText) findViewById(R.id.password);        land = (Button) findViewById(R.id.land);        land.setOnClickListener(this);        find = (Button) findViewById(R.id.find);        configwifi = (Button) findViewById(R.id.configwifi);        configwifi.setOnClickListener(this);        find.setOnClickListener(this);        if (getIntent().getBooleanExtra("moreuser", false)) {            SystemValue.allowconfig = false;            SystemValue.del = false;            SystemValue.password = "";            SystemValue.user = "";
        }    }

    /**
     * The password must be 8 to 20 ASCII letters or digits after trimming. For example "abc12345"
     * passes, while "abc1234" (7 characters) and "abc_12345" fail. The user name is converted with
     * strtounicode before it is stored and sent. The scan button uses request code 1, the same
     * code used for mainlock, so onActivityResult tells them apart by the "CLASS" extra.
     */
    public void onClick(View v) {        if (v.getId() == R.id.find) {            Intent intent = new Intent(this, CaptureActivity.class);            startActivityForResult(intent, 1);            overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);        } else if (v.getId() == R.id.land) {
            // 判断格式，再进行网络请求
            if (user.length() == 0) {                Toast.makeText(this, getResources().getString(R.string.PleaseEntertheUsername), Toast.LENGTH_SHORT).show();            } else {                String regex = "[0-9a-zA-Z]{8,20}";                if (!password.getText().toString().trim().matches(regex)) {                    Toast.makeText(this, getResources().getString(R.string.WrongFormatofPassword), Toast.LENGTH_SHORT).show();                } else {                    SystemValue.password = password.getText().toString().trim();                    SystemValue.user = SystemValue            .strtounicode(user.getText().toString().trim());                    http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID,                            SystemValue.data("LOGIN", "HOST_APP", SystemValue.user, SystemValue.password),                            SystemValue.GetType, SystemValue.NORMOLTIMEOUT, this));                    pd.show();                }            }        } else if (v.getId() == R.id.configwifi) {
            // WIFI配置警告
            new AlertDialog.Builder(this)                    .setTitle(getResources().getString(R.string.Reminder))                    .setMessage(R.string.again)                    .setPositiveButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {

                        // Only a positive button is set, so leaving the warning any other way just
                        // closes it without opening WifiTester.
                        @Override                        public void onClick(DialogInterface dialogInterface, int i) {                            Intent intent = new Intent(LandActivity.this, WifiTester.class);                            startActivity(intent);                            overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);                        }                    }).create().show();        }    }

    @Override    protected void onResume() {        super.onResume();        MobclickAgent.onResume(this);    }

    /**
     * Every result carries a "CLASS" extra shaped as "source:payload", with a comma-separated
     * payload. For example "com.zijunlin.Zxing.Demo.CaptureActivity:H1" makes H1 the host id, and
     * "nortavel.fest.panpan.mainlock:SetGesturesPassword,OK" saves the account. The language is
     * applied again before anything is shown.
     */
    @Override    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {        super.onActivityResult(requestCode, resultCode, intent);
        // 判断返回值
        SystemValue.Changelanuage(this);        if (intent != null) {            if (intent.getStringExtra("CLASS") == null) {                Toast.makeText(this, getResources().getString(R.string.Theoperationfailure), Toast.LENGTH_SHORT).show();
                // Without a "CLASS" extra the result cannot be sent to a source, so a failure
                // toast is shown and nothing else happens.
                return;
            }            String[] buf = intent.getStringExtra("CLASS").split("\\:");            MyLog.d("intent.getStringExtra----------", intent.getStringExtra("CLASS"));            if (buf[0].equals("com.zijunlin.Zxing.Demo.CaptureActivity")) {                buf = buf[1].split("\\,");                if (buf[0].equals("ERROR")) {                    Toast.makeText(this, getResources().getString(R.string.Scanfailedpleasescanagain),                            Toast.LENGTH_SHORT)                            .show();                } else if (buf[0].equals("EXIT")) {                    Toast.makeText(this, getResources().getString(R.string.Cancelthescan), Toast.LENGTH_SHORT).show();                } else {                    SystemValue.HOST_ID = buf[0];
                    // 扫描到ID后输入密码
                    SetText inPutPassword = new SetText(this, this, getResources()
                            .getString(R.string.Pleaseenterthepassword), 1, null);
                    // Opens the password prompt with the scanned id already stored in
                    // SystemValue.HOST_ID.
                    inPutPassword.show();

                }
            } else if (buf[0].equals("nortavel.fest.panpan.mainlock")) {                buf = buf[1].split("\\,");                if (buf[0].equals("SetGesturesPassword")) {                    if (buf[1].equals("OK")) {
                        // 保存到缓存
                        String userbuf = SystemValue.sp.getString("user", "") + "";                        SharedPreferences.Editor editor = SystemValue.sp.edit();

                        // Builds the record "host,user,password,lock" from the current values. If
                        // a saved entry has the same host and user, String.replace swaps every
                        // matching copy of that entry text for the new record. Otherwise the
                        // record is appended, so "H1,u,p,l" becomes "H1,u,p,l;H2,v,q,m". commit
                        // writes the preference before navigation starts.
                        if (userbuf.length() == 0) {                            userbuf = SystemValue.HOST_ID + "," + SystemValue.user + "," + SystemValue.password                                    + "," + SystemValue.lockpassword;                        } else {                            boolean _exit = false;                            String _userdata = SystemValue.HOST_ID + "," + SystemValue.user + ","                                    + SystemValue.password + "," + SystemValue.lockpassword;                            String[] _buf = userbuf.split(";");                            for (int i = 0; i < _buf.length; i++) {                                if ((_buf[i].split("\\,")[0].equals(SystemValue.HOST_ID))                                        && (_buf[i].split("\\,")[1].equals(SystemValue.user))) {                                    userbuf = userbuf.replace(_buf[i], _userdata);                                    _exit = true;                                }                            }                            if (!_exit) {                                userbuf = userbuf + ";" + _userdata;                            }                        }                        editor.putString("user", userbuf);                        editor.commit();                        // 跳转页面
                        // Sends the returned intent on to TabBarActivity, so its extras go with
                        // it. finish removes the login screen from the back stack.
                        intent.setClassName("nortavel.fest.panpan", "nortavel.fest.panpan.TabBarActivity");                        startActivity(intent);                        overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);                        finish();
                    } else if (buf[1].equals("ERROR")) {

                    }                } else if (buf[0].equals("NOUSER")) {                    user.setText("");                    password.setText("");
                } else if (buf[0].equals("OTHERUSER")) {                    user.setText("");                    password.setText("");
                }            }        }    }

    /**
     * Stores the entered password and then asks the server for host information. The scanned
     * HOST_ID is used both as the target and as the payload.
     */
    public void GetHostId(String password) {
        // The GETINFOR reply is handled in RcvNetDataInterface, which takes the user name from it
        // and then sends LOGIN with this password.
        SystemValue.password = password;        http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID,                SystemValue.data("GETINFOR", "HOST_APP", SystemValue.HOST_ID, SystemValue.password),                SystemValue.GetType, SystemValue.NORMOLTIMEOUT, this));    }

    /**
     * Back stops the shared service, resets the allowconfig and del flags and exits through
     * SysApplication. Returning false still lets the system handle the key as usual.
     */
    @Override    public boolean onKeyDown(int keyCode, KeyEvent event) {        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 停止服务
            stopService(SystemValue.Service);            SystemValue.allowconfig = false;            SystemValue.del = false;            SysApplication.getInstance().exit();
        }        return false;    }

    /**
     * Replies starting with "{" are parsed as JSON. Any other text is one of three fixed markers,
     * which map to the timeout, failure and disconnected toasts, or else it is shown as is. In a
     * "0" reply, the first comma field of data picks the operation. GETINFOR needs at least four
     * fields and takes the fourth as the user, then sends LOGIN; with fewer fields it only shows a
     * failure toast.
     */
    @Override    public void RcvNetDataInterface(String buf) {
        /**
         * 1.当网络请求的返回值是{"code":"0"}表示正确，通过code的值确定调用哪个 方法，并且获取data中的data
         */        if (buf.indexOf("{") == 0) {            String code = "";            String msg = "";            String data = "";
            // "code", "msg" and "data" are all required. If any one is missing, code stays "",
            // which leads to the non-"0" branch and shows the unknown-error message.
            try {                JSONObject customJson = new JSONObject(buf);                code = customJson.getString("code");                msg = customJson.getString("msg");                data = customJson.getString("data");            } catch (JSONException e) {
                code = "";
                msg = getResources().getString(R.string.Anunknownerror);
                data = "";            }
            // Any code other than "0" dismisses the dialog and shows the server's msg.
            if (code.equals("0")) {                if (data != null) {                    String[] databuf = data.split("\\,");                    if (databuf[0].equals("LOGIN")) {
                        // LOGIN needs at least three fields with "OK" third. For example
                        // "LOGIN,H1,OK" succeeds, while "LOGIN,H1" or "LOGIN,H1,NO" shows a
                        // failure toast. On success the second field becomes the host id, and the
                        // account is saved as the main user in its own preference file.
                        if (databuf.length < 3 || !databuf[2].equals("OK")) {
                            if (pd != null) {
                                pd.dismiss();
                            }
                            Toast.makeText(this, getResources().getString(R.string.Theoperationfailure),
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // 登陆成功
                        if (databuf[2].equals("OK")) {                            SystemValue.HOST_ID = databuf[1];                            SystemValue.USERINFORMATIONMAP.put(SystemValue.HOST_ID, SystemValue.user + ","                                    + SystemValue.password);                            SystemValue.HOST_ID_main = SystemValue.HOST_ID;                            SystemValue.user_main = SystemValue.user;                            SystemValue.password_main = SystemValue.password;                            SharedPreferences sharedPreferences = getSharedPreferences(                                    SystemValue.ShareMainUser, MODE_PRIVATE);                            android.content.SharedPreferences.Editor editor = sharedPreferences.edit();                            editor.putString(SystemValue.ShareMainUserName, SystemValue.user);                            editor.putString(SystemValue.ShareMainUserPassword, SystemValue.password);                            editor.putString(SystemValue.ShareMainUserHostId, SystemValue.HOST_ID);                            editor.commit();                            if (SystemValue.sp == null) {                                SystemValue.sp = getSharedPreferences("infor", MODE_PRIVATE);
                                // The "infor" preferences are opened here if no earlier screen did
                                // so. A missing "host,user,password" prefix among the saved
                                // records means no gesture password exists yet, so mainlock is
                                // started. Otherwise, if the typed password differs from
                                // old_password, savepassword rewrites the password field of the
                                // matching host and user record and keeps its lock part.
                                MyLog.d("SystemValue.sp ", "null");                            }
                            // 判断是否需要设置锁屏密码
                            String userbuf = SystemValue.sp.getString("user", "") + "";                            if (userbuf.indexOf(SystemValue.HOST_ID + "," + SystemValue.user + ","                                    + SystemValue.password) == -1) {                                Intent intent = new Intent(this, mainlock.class);                                intent.putExtra("ACTION", "SetGesturesPassword");                                startActivityForResult(intent, 1);                                overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);                            } else {                                /*
                                 * 如果密码修改了，进行本地存储
                                 */                                if (!password.getText().toString().equals(old_password)) {                                    SystemValue.password = password.getText().toString();                                    savepassword();
                                }                                Intent intent = new Intent();                                intent.setClassName("nortavel.fest.panpan", "nortavel.fest.panpan.TabBarActivity");                                startActivity(intent);                                overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);                                if (pd != null) {                                    pd.dismiss();                                }
                                // Finishes only after TabBarActivity has been started and the
                                // dialog dismissed, so the login screen does not stay underneath.
                                finish();

                            }                        }                    } else if (databuf[0].equals("GETINFOR")) {                        if (databuf.length < 4) {                            Toast.makeText(this, getResources().getString(R.string.Theoperationfailure),                                    Toast.LENGTH_SHORT).show();                        } else {                            SystemValue.user = databuf[3];                            user.setText(SystemValue.unicodetostr(SystemValue.user));                            password.setText(SystemValue.password);                            http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID, SystemValue                                    .data("LOGIN", "HOST_APP", SystemValue.user, SystemValue.password),                                    SystemValue.GetType, SystemValue.NORMOLTIMEOUT, this));                        }                    }                }            } else {                if (pd != null) {                    pd.dismiss();                }                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();            }        } else {            if (pd != null) {                pd.dismiss();            }            if (buf.equals("请求超时")) {                Toast.makeText(this, getResources().getString(R.string.Requesttimeout), Toast.LENGTH_SHORT).show();            } else if (buf.equals("获取失败")) {                Toast.makeText(this, getResources().getString(R.string.Acquisitionfailure), Toast.LENGTH_SHORT).show();            } else if (buf.equals("网络断开")) {                Toast.makeText(this, getResources().getString(R.string.NetworkDisconnected), Toast.LENGTH_SHORT).show();            } else {                Toast.makeText(this, buf, Toast.LENGTH_SHORT).show();            }        }    }

    /**
     * 重新登陆更改密码后存储到本地
     */    private void savepassword() {        String _user = SystemValue.sp.getString("user", "");        if (!_user.equals("")) {            String[] _userbuf = _user.split(";");            for (int i = 0; i < _userbuf.length; i++) {                MyLog.d("****************", SystemValue.user + "  " + _userbuf[i].split("\\,")[1]);                if (_userbuf[i].split("\\,")[0].equals(SystemValue.HOST_ID)
                        && _userbuf[i].split("\\,")[1].equals(SystemValue.user)) {                    _user = _user.replace(_userbuf[i],                            _userbuf[i].split("\\,")[0] + "," + _userbuf[i].split("\\,")[1] + ","                                    + password.getText().toString() + "," + _userbuf[i].split("\\,")[3]);


                }            }            android.content.SharedPreferences.Editor editor = SystemValue.sp.edit();            editor.putString("user", _user);            editor.commit();        }    }

    /**
     * 选择语言
     */    private void choselanuage() {        lanuage_flag = 2;        new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.Pleaseselectlanguage))                .setSingleChoiceItems(new String[]{getResources().getString(R.string.Chinese),                        getResources().getString(R.string.English)}, -1,                        new DialogInterface.OnClickListener() {
                            // Only records the choice; nothing changes until the OK button is
                            // pressed.
                            public void onClick(DialogInterface dialog, int position) {
                                // Position 0 is the first item (Chinese) and position 1 the second
                                // (English).
                                if (position == 0) {                                    lanuage_flag = 0;                                } else if (position == 1) {                                    lanuage_flag = 1;                                }                            }                        })                .setPositiveButton(getResources().getString(R.string.OK),                        new DialogInterface.OnClickListener() {

                            // switchLanguage updates the resource configuration and saves the
                            // choice, so the next onCreate skips the chooser. The activity then
                            // restarts itself so every string reloads in the new locale. Pressing
                            // OK with nothing picked shows a toast instead.
                            @Override                            public void onClick(DialogInterface dialog, int which) {                                if (lanuage_flag == 0) {                                    switchLanguage(Locale.CHINESE);                                    Intent intent = new Intent(                                            LandActivity.this,                                            LandActivity.class);                                    startActivity(intent);                                    finish();
                                } else if (lanuage_flag == 1) {                                    switchLanguage(Locale.ENGLISH);                                    Intent intent = new Intent(                                            LandActivity.this,                                            LandActivity.class);                                    startActivity(intent);                                    finish();
                                } else {                                    Toast.makeText(LandActivity.this,                                            getResources().getString(R.string.Pleaseselectlanguage) + "!",                                            Toast.LENGTH_SHORT).show();                                }                            }                        })                .setNegativeButton(getResources().getString(R.string.Cancel), null).show();    }

    /**
     * 设置语言
     */    public void switchLanguage(Locale locale) {
        // 本地语言设置
        Resources resources = getResources();        Configuration config = resources.getConfiguration();        DisplayMetrics dm = resources.getDisplayMetrics();        config.locale = locale;        resources.updateConfiguration(config, dm);        SharedPreferences lanuagepreferences = getSharedPreferences(SystemValue.LanuageFlag, 0);        SharedPreferences.Editor editor = lanuagepreferences.edit();        if (lanuage_flag == 0) {            editor.putString(SystemValue.LanuageFlag, SystemValue.Chinese);        } else if (lanuage_flag == 1) {            editor.putString(SystemValue.LanuageFlag, SystemValue.English);        }        editor.commit();    }

    /**
     * Clears the drawable callback and recycles its bitmap once, since isRecycled guards against
     * recycling the same bitmap twice.
     */
    protected void onDestroy() {        super.onDestroy();        backgrounddrawable.setCallback(null);        Bitmap bit = backgrounddrawable.getBitmap();        if (bit != null && bit.isRecycled() == false) {            bit.recycle();            System.gc();        }    }}
