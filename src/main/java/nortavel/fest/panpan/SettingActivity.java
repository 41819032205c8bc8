/*
 * Shows the settings screen for the current host: a weather panel on top and a list of thirteen
 * entries, each tap leading to a dialog, a host command or another activity. Host commands
 * (rename, password change, temperature and humidity read) go out through RcvNetData. Replies come
 * back in RcvNetDataInterface, which parses a JSON wrapper with comma-separated data and reports
 * through toasts or through handler. Static SystemValue fields hold shared state: showchoseuser
 * must set HOST_ID, YJ_type and MAXID before choseItem acts, and allowconfig gates relay setup.
 * Weather text comes from cached preferences first, then from a server reply that weatherHandler
 * parses and caches again.
 */
package nortavel.fest.panpan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.DALVOVEL.DataManager;
import com.milenor.nortavel.feedback.SendEmailActivity;
import com.milenor.nortavel.photo.PhotoUtil;
import com.milenor.nortavel.weather.JsonUtil;
import com.milenor.nortavel.weather.WeatherSetActivity;
import com.umeng.analytics.MobclickAgent;

import nortavel.fest.panpan.file.FileUtil;
import nortavel.fest.panpan.main.Iocontrolactivity;
import nortavel.fest.panpan.main.Ioputactivity;
import nortavel.fest.panpan.main.lenoven;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import vstc2.nativecaller.MyLog;

/**
 * Implementing RcvNetDataclass lets onCreate register this activity with RcvNetData, so every
 * reply to a request made here comes back through RcvNetDataInterface.
 */
public class SettingActivity extends Activity implements RcvNetData.RcvNetDataclass {
    /**
     * Menu titles, filled in onCreate. The index of each title is also its row position, its icon
     * index in image_ico and its case in the item click switch, so all four must stay in the same
     * order.
     */
    private String[] Item = new String[13];
    /**
     * Row icons, one for each title in Item. findView reads image_ico[i] for each i below
     * Item.length, so this array must have at least as many entries as Item (both have thirteen).
     */
    private int[] image_ico = {R.drawable.setuserpic1, R.drawable.ycz_ico1, R.drawable.wendu_ico1, R.drawable.config_ico1, R.drawable.message_history1, R.drawable.clean_ico1,
            R.drawable.zhiwenlock_ico1, R.drawable.sre1, R.drawable.feedback1, R.drawable.switch_lanuage1, R.drawable.smallwindow1, R.drawable.lingsheng, R.drawable.aboutme1};
    /**
     * Choices for chosehostItem's dialog: position 0 opens the rename dialog and position 1 the
     * password dialog.
     */
    private String[] hostitem = new String[2];
    private RelativeLayout settingtoprelativelayout;
    private ListView setting_listview;
    private ListView IRDAlist;
    private LinearLayout settinglay;
    private LinearLayout IRDAS;
    private View weatherview;
    private RcvNetData http;
    /**
     * Second new-password field, saved by changehostpassword's confirm click so that handler case
     * 2 can write it into the stored credential string once the host reports success.
     */
    private String newpassword;
    private String[] IRDAbuf;
    private String id_IRDA;
    private Dialog dialog_gettah;
    private List<String> data;

    private ImageView settingimageView1;

    private List<String> a_IRDA;
    /**
     * Static flag that choselanuage sets to true just before this activity finishes after a
     * language switch.
     */
    public static boolean IsChangeLanuage = false;
    /**
     * Language choice in the dialog: 0 Chinese, 1 English, 2 nothing picked yet. switchLanguage
     * reads it to decide which value to store.
     */
    private int lanuage_flag=2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature request below must come before setContentView, or Android throws when
        // the feature is requested after the content is set.
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.settingactivity);
        // Registers this activity with the application-wide SysApplication instance.
        SysApplication.getInstance().addActivity(this);

        // Titles are read from resources at runtime, so they follow whatever locale switchLanguage
        // last applied.
        Item[0] = getResources().getString(R.string.Addsubaccount);
        Item[1] = getResources().getString(R.string.CloudSocket);
        Item[2] = getResources().getString(R.string.RTTemperatureHumidity);
        Item[3] = getResources().getString(R.string.ConfigurationModes);
        Item[4] = getResources().getString(R.string.History);
        Item[5] = getResources().getString(R.string.ClearLocalCache);
        Item[6] = getResources().getString(R.string.FingerprintLock);
        Item[7] = getResources().getString(R.string.RelaySettings);
        Item[8] = getResources().getString(R.string.Feedback);
        Item[9] = getResources().getString(R.string.Selectlanguage);
        Item[10] = getResources().getString(R.string.Voiceassistant);
        Item[11] = getResources().getString(R.string.lingsheng);
        Item[12] = getResources().getString(R.string.AboutUs);

        hostitem[0] = getResources().getString(R.string.ChangetheHostName);
        hostitem[1] = getResources().getString(R.string.ChangetheHostPassword);
        //获取失败 返回开始界面
        if ((SystemValue.HOST_ID == null || SystemValue.HOST_ID.equals("")) && savedInstanceState != null) {
            if (SystemValue.pd != null)
                SystemValue.pd.dismiss();
            Intent intent2 = new Intent(this, StartActivity.class);
            startActivity(intent2);
            this.finish();
        } else {
            // The callback must be registered before any request is sent, because every GET below
            // passes this activity and expects replies in RcvNetDataInterface.
            http = new RcvNetData();
            http.Interface(this);

            // Host type and MAXID start out as those of the main host. showchoseuser replaces them
            // when a sub-account host is picked. MAXID changes only when the map has an entry, so
            // a missing entry keeps the previous value.
            SystemValue.YJ_type = SystemValue.DATA.YJTYPTMAP.get(SystemValue.HOST_ID_main);
            if (SystemValue.MAXIDMAP.get(SystemValue.HOST_ID_main) != null)
                SystemValue.MAXID = Integer.valueOf(SystemValue.MAXIDMAP.get(SystemValue.HOST_ID_main));
            // findView binds the weather views that initWeatherData and conWeatherServer write
            // into, so it has to run first or those calls would dereference null views.
            findView();
            initWeatherData();
            conWeatherServer();
        }
    }

    private void findView() {
        settingtoprelativelayout = (RelativeLayout) findViewById(R.id.settingtoprelativelayout);
        settingtoprelativelayout.setBackground(PhotoUtil.setbackground(this, R.drawable.roomback, 1));

        settingimageView1 = (ImageView) findViewById(R.id.settingimageView1);
        settingimageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(SettingActivity.this, ReviseHostinforActivity.class);
                // Pushes this activity onto the shared SystemValue.ActivityStack before opening
                // the host-info screen, so that screen can reach it through the stack.
                SystemValue.ActivityStack.add(SettingActivity.this);
                startActivity(intent);
            }
        });
        settingimageView1.setImageBitmap(PhotoUtil.setbackground(this, R.drawable.panpan, 1).getBitmap());
        settinglay = (LinearLayout) findViewById(R.id.settinglay);


        // The weather layout is inflated on its own and added to settinglay. onResume hides that
        // container in English, which hides the weather panel with it.
        weatherview = LayoutInflater.from(this).inflate(R.layout.weather_activity, null);
        // weatherinit looks the views up inside weatherview, so it must follow the inflate.
        weatherinit();
        weatherview.setOnClickListener(new weatherclick());
        settinglay.addView(weatherview);

        setting_listview = (ListView) findViewById(R.id.settingactivity_listview);
        // The adapter is attached before listItems is filled. getView reads listItems only when
        // the list lays out, which happens after findView returns, so every row still appears.
        mydapter dadpter = new mydapter();
        setting_listview.setAdapter(dadpter);
        setting_listview.setOnItemClickListener(new OnItemClickListener());

        // Builds one row map per title with keys "image" (icon id) and "title". mydapter.getView
        // reads these same keys by position.
        for (int i = 0; i < Item.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("image", image_ico[i]);
            map.put("title", Item[i]);
            listItems.add(map);
        }
    }

    private class OnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
            // Positions follow Item's order. Entries 1, 2, 4, 6 and 7 need a target host, so they
            // pass their position to showchoseuser, which may ask for a host first and then lets
            // choseItem act on that number.
            switch (position) {
                case 0:
                    //添加子用户
                    Intent intentc = new Intent(SettingActivity.this, ChildUserActivity.class);
                    startActivity(intentc);
                    break;
                case 1:
                    showchoseuser(1);
                    break;
                case 2:
                    showchoseuser(2);
                    break;

                case 3:
                    configdialog();
                    break;

                case 4:
                    showchoseuser(4);
                    break;
                case 5:
                    //清空本地缓存
                    new AlertDialog.Builder(SettingActivity.this)
                            .setTitle(getResources().getString(R.string.Reminder))
                            .setMessage(getResources().getString(R.string.Doyouwanttoclearthelocalcache))
                            .setNegativeButton(getResources().getString(R.string.Cancel), null)
                            .setPositiveButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    deletlocalfile();
                                }
                            })
                            .create()
                            .show();
                    break;
                case 6:
                    showchoseuser(6);
                    break;
                case 7:
                    showchoseuser(7);
                    break;
                case 8:
                    feedback();
                    break;
                case 9:
                    choselanuage();
                    break;
                case 10:
                    Intent intent = new Intent(SettingActivity.this, voiceset.class);
                    startActivity(intent);
                    break;
                case 11:
                    tz();
                    break;
                case 12:
                    aboutme();
                    break;

                default:
                    break;
            }

        }

    }

    /**
     * Preselected row of the ringtone dialog in tz, set from the stored "mc" value.
     */
    int sexIndex;

    /**
     * Reads the stored "mc" value through lenoven to preselect a row. A tap writes
     * SystemValue.music at once, and OK opens a second dialog that stores that value under "mc".
     * Its positive button also restarts the application.
     */
    private void tz() {
        lenoven mm = new lenoven();
        String ss = mm.getData(this, "mc");

        // A null value or "0" selects row 0. Any value other than "0", "1" or "2" leaves sexIndex
        // as it was, which is 0 the first time.
        if (ss == null || ss.equals("0")) {
            sexIndex = 0;
        } else if (ss.equals("1")) {
            sexIndex = 1;
        } else if (ss.equals("2")) {
            sexIndex = 2;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.pleasels);
        String[] sex = {getResources().getString(R.string.mren), getResources().getString(R.string.jbls1)};
        // Only two rows exist, so an index of 2 from the stored value preselects nothing. A tap
        // changes SystemValue.music immediately, and the dialog's cancel button does not change it
        // back.
        builder.setSingleChoiceItems(sex, sexIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:

                        SystemValue.music = 0;

                        break;
                    case 1:

                        SystemValue.music = 1;

                        break;
                    default:
                        break;
                }
            }
        });
        builder.setPositiveButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The branch follows SystemValue.music, not sexIndex. If no row was tapped, music
                // keeps whatever value it already had.
                switch (SystemValue.music) {
                    case 0:
                        new AlertDialog.Builder(SettingActivity.this).setTitle(
                                R.string.exit_show).setMessage(R.string.tryagain1)
                                .setPositiveButton(R.string.waitme8, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {

                                        lenoven mm = new lenoven();
                                        // Stores the choice before the restart so that the new
                                        // process reads it on launch.
                                        mm.intoData(SettingActivity.this, "mc", "0");

                                        //-----------------------重启当前应用
                                        Intent in = SettingActivity.this.getBaseContext().
                                                getPackageManager().
                                                getLaunchIntentForPackage(SettingActivity.this.getBaseContext().
                                                        getPackageName());

                                        // Starts the package's own launch intent with CLEAR_TOP,
                                        // then System.exit ends the current process. The
                                        // application comes back fresh with the saved "mc" value.
                                        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(in);
                                        System.exit(0);
                                    }
                                })
                                .setNegativeButton(R.string.waitme, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Saves the same value as the restart button but keeps the
                                        // process running.
                                        lenoven mm = new lenoven();
                                        mm.intoData(SettingActivity.this, "mc", "0");
                                    }
                                })
                                .show();
                        break;


                    case 1:
                        new AlertDialog.Builder(SettingActivity.this).setTitle(
                                R.string.exit_show).setMessage(R.string.tryagain1)
                                .setPositiveButton(R.string.waitme8, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        lenoven mm = new lenoven();
                                        // Same restart sequence as case 0, storing "1" instead.
                                        mm.intoData(SettingActivity.this, "mc", "1");


                                        //-----------------------重启当前应用
                                        Intent in = SettingActivity.this.getBaseContext().
                                                getPackageManager().
                                                getLaunchIntentForPackage(SettingActivity.this.getBaseContext().
                                                        getPackageName());

                                        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(in);
                                        System.exit(0);
                                    }
                                })
                                .setNegativeButton(R.string.waitme, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Saves "1" without restarting.
                                        lenoven mm = new lenoven();
                                        mm.intoData(SettingActivity.this, "mc", "1");
                                    }
                                })
                                .show();
                        break;
                    default:
                        break;
                }
            }
        });

        // This cancel only closes the dialog. Any row tapped before it has already changed
        // SystemValue.music.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    /**
     * Opens the IO control screen only for host types starting with the PRO prefix. Otherwise it
     * shows an unsupported toast. YJ_type must not be null here, because startsWith is called on
     * it.
     */
    private void iocontrol() {
        if (SystemValue.YJ_type.startsWith("IOT-MAIN-V20-PRO")) {
            Intent intent = new Intent();
            intent.setClass(SettingActivity.this, Iocontrolactivity.class);
            startActivity(intent);
        } else
            Toast.makeText(SettingActivity.this, getResources().getString(R.string.Thetypeofthisfunctionisnotsupported), Toast.LENGTH_SHORT).show();
    }

    /**
     * Same type check as iocontrol, but it opens the output screen.
     */
    private void io_output() {
        if (SystemValue.YJ_type.startsWith("IOT-MAIN-V20-PRO")) {
            Intent intent = new Intent();
            intent.setClass(SettingActivity.this, Ioputactivity.class);
            startActivity(intent);
        } else
            Toast.makeText(SettingActivity.this, getResources().getString(R.string.Thetypeofthisfunctionisnotsupported), Toast.LENGTH_SHORT).show();
    }

    /**
     * 选择语言
     */
    private void choselanuage() {
    	 // Reset on each opening so that a choice from an earlier dialog is not applied when OK is
    	 // pressed without picking a row.
    	 lanuage_flag = 2;
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.Pleaseselectlanguage))
                .setSingleChoiceItems(
                        new String[]{getResources().getString(R.string.Chinese),
                                getResources().getString(R.string.English)},
                        -1, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int position) {

                                if (position == 0) {
                                    lanuage_flag = 0;
                                }
                                else if (position == 1) {
                                    lanuage_flag = 1;
                                }
                            }
                        })
                .setPositiveButton(getResources().getString(R.string.OK),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                // After the locale changes, TabBarActivity is started and this
                                // activity finished, so screens are rebuilt with strings in the
                                // new language. Views that already exist keep their old text.
                                if (lanuage_flag == 0) {
                                    switchLanguage(Locale.CHINESE);
                                    Intent intent = new Intent(SettingActivity.this, TabBarActivity.class);
                                    startActivity(intent);
                                    SettingActivity.IsChangeLanuage = true;
                                    SettingActivity.this.finish();
                                }
                                else if (lanuage_flag == 1) {
                                    switchLanguage(Locale.ENGLISH);
                                	  Intent intent = new Intent(SettingActivity.this, TabBarActivity.class);
                                      startActivity(intent);
                                      SettingActivity.IsChangeLanuage = true;
                                      SettingActivity.this.finish();
                                } else {
                                    Toast.makeText(SettingActivity.this,getResources().getString(R.string.Pleaseselectlanguage) + "!",
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                .setNegativeButton(getResources().getString(R.string.Cancel), null)
                .show();
    }

    /**
     * Replaces the locale in this context's resource configuration, then saves the choice in a
     * private preference file whose name and key are both SystemValue.LanuageFlag. It reads
     * lanuage_flag, so the flag must already be 0 or 1. With any other flag the locale still
     * changes but nothing is stored.
     */
    public void switchLanguage(Locale locale) {
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        config.locale = locale;
        resources.updateConfiguration(config, dm);

        SharedPreferences lanuagepreferences = getSharedPreferences(SystemValue.LanuageFlag, MODE_PRIVATE);
        SharedPreferences.Editor editor = lanuagepreferences.edit();
        if(lanuage_flag==0)
        editor.putString(SystemValue.LanuageFlag, SystemValue.Chinese);
        else if(lanuage_flag==1)
        editor.putString(SystemValue.LanuageFlag, SystemValue.English);
        // commit writes synchronously, so the choice is on disk before choselanuage finishes the
        // activity. onResume reads the same key to decide whether the weather panel is shown.
        editor.commit();
    }

    /**
     * Turning on configuration mode takes two confirmations: the reminder, then a risk warning.
     * Only the warning's OK sets SystemValue.allowconfig. Relay setup in choseItem(7) requires
     * that flag, and exiting through onBackPressed clears it.
     */
    private void configdialog() {
        new AlertDialog.Builder(SettingActivity.this)
                .setTitle(getResources().getString(R.string.Reminder))
                .setMessage(getResources().getString(R.string.Doyouwanttoopenconfigurationmode))
                .setNegativeButton(getResources().getString(R.string.Cancel), null)
                .setPositiveButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // If the mode is already on, it just reports that and skips the warning.
                        if (SystemValue.allowconfig) {
                            Toast.makeText(SettingActivity.this, getResources().getString(R.string.ConfigurationModeisOn), Toast.LENGTH_SHORT).show();
                        } else {
                            //提示风险
                            new AlertDialog.Builder(SettingActivity.this)
                                    .setTitle(getResources().getString(R.string.Warning))
                                    .setMessage(getResources().getString(R.string.WarnTip))
                                    .setNegativeButton(getResources().getString(R.string.Cancel), null)
                                    .setPositiveButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            SystemValue.allowconfig = true;
                                            Toast.makeText(SettingActivity.this, getResources().getString(R.string.ConfigurationModeisOn), Toast.LENGTH_SHORT).show();
                                        }
                                    })
                                    .create()
                                    .show();
                        }
                    }
                }).create().show();
    }

    private class IRDAlistOnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
            // The tapped position indexes into the comma-separated id_IRDA string, so the list
            // rows must be in the same order as those ids. For example, id_IRDA "5,9" with the
            // second row tapped sends the request for id "9".
            String _IRDAid = id_IRDA.split("\\,")[position];
            MyLog.d("_IRDAid", "=" + _IRDAid);
            Toast.makeText(SettingActivity.this, getResources().getString(R.string.Loading), Toast.LENGTH_SHORT).show();
            // Sends a CONTROL/STUS command with value "1" for the chosen id. The reply arrives in
            // RcvNetDataInterface.
            http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID,
                    SystemValue.data("CONTROL", "STUS", _IRDAid, "1"), SystemValue.GetType, SystemValue.NORMOLTIMEOUT, SettingActivity.this));
            dialog_gettah.dismiss();
        }
    }

    /**
     * Adapter over the menu: the row count comes from Item, and each row's icon and title come
     * from listItems at the same position.
     */
    private class mydapter extends BaseAdapter {

        @Override
        public int getCount() {
            return Item.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than a row object, and no shown code reads it.
            return position;

        }

        @Override
        public long getItemId(int id) {
            return id;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is not reused, so every call inflates a new row.
            View view = LayoutInflater.from(SettingActivity.this).inflate(R.layout.listadapter, null);
            TextView mTextView = (TextView) view.findViewById(R.id.list_tv);
            ImageView mimage = (ImageView) view.findViewById(R.id.list_image);

            // The icon id was boxed as an Integer when the map was built, and the cast unboxes it
            // before PhotoUtil loads the drawable.
            Bitmap _bit = PhotoUtil.setbackground(SettingActivity.this, (int) listItems.get(position).get("image"), 2).getBitmap();
            mimage.setImageBitmap(_bit);
            mTextView.setText((String) listItems.get(position).get("title"));
            mTextView.setTextColor(Color.BLACK);
            return view;
        }

    }

    /**
     * Rename dialog. The old name, new name and password must all be filled in, the new name must
     * be 5 to 25 characters, and the password must equal SystemValue.password_main. Only then is a
     * SETUSER/HOST_APP command sent, with both names converted by strtounicode. The SETUSER branch
     * of RcvNetDataInterface handles the reply.
     */
    private void changekongame() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.changehostuserdialog);
        dialog.setTitle(getResources().getString(R.string.ChangetheHostName));
        dialog.show();
        final EditText et_oldname = (EditText) dialog.findViewById(R.id.oldname);
        final EditText et_newname = (EditText) dialog.findViewById(R.id.newname);
        final EditText et_passowrd = (EditText) dialog.findViewById(R.id.changenamepassword);
        Button bt_sure = (Button) dialog.findViewById(R.id.changehostuser_sure);
        Button bt_cancel = (Button) dialog.findViewById(R.id.changehostuser_cancel);
        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String Soldname = et_oldname.getText().toString();
                String Set_newname = et_newname.getText().toString();
                String Set_passowrd = et_passowrd.getText().toString();
                if (Soldname.equals("") || Set_newname.equals("") || Set_passowrd.equals("")) {
                    Toast.makeText(SettingActivity.this, getResources().getString(R.string.Pleasecompleteinformation), Toast.LENGTH_SHORT).show();
                } else {
                    // Length is counted in chars, limits included. A 4-character name is rejected
                    // as too short, 5 and 25 are accepted, and 26 is rejected as too long.
                    if (Set_newname.length() < 5) {
                        Toast.makeText(SettingActivity.this, getResources().getString(R.string.Newhostnameistooshort), Toast.LENGTH_SHORT).show();
                    } else if (Set_newname.length() > 25) {
                        Toast.makeText(SettingActivity.this, getResources().getString(R.string.Newhostnameistoolong), Toast.LENGTH_SHORT).show();
                    } else {
                        // The password is checked only against the stored main password. If it
                        // does not match, nothing is sent and the dialog stays open.
                        if (Set_passowrd.equals(SystemValue.password_main)) {
                            http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID,
                                    SystemValue.data("SETUSER", "HOST_APP", SystemValue.strtounicode(Soldname), SystemValue.strtounicode(Set_newname), Set_passowrd), SystemValue.GetType, SystemValue.NORMOLTIMEOUT, SettingActivity.this));
                            dialog.dismiss();
                        } else {
                            Toast.makeText(SettingActivity.this, getResources().getString(R.string.WrongofPassword), 2000).show();
                        }
                    }
                }
            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Password dialog. The first new password must match the pattern. The old password must equal
     * SystemValue.password_main, and both new entries must be equal. Then SET/PASSWORD_HOST is
     * sent with SystemValue.password and the new value, and handler case 2 later saves the new
     * value locally.
     */
    private void changehostpassword() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.changehostpassworddialog);
        final EditText et_old = (EditText) dialog.findViewById(R.id.oldpassword);
        final EditText et_new1 = (EditText) dialog.findViewById(R.id.newpassword1);
        final EditText et_new2 = (EditText) dialog.findViewById(R.id.newpassword2);
        Button bt_sure = (Button) dialog.findViewById(R.id.changepassword_sure);
        Button bt_cancel = (Button) dialog.findViewById(R.id.changepassword_cancel);
        dialog.setTitle(getResources().getString(R.string.ChangePassword));
        dialog.show();
        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String old = et_old.getText().toString();

                String new1 = et_new1.getText().toString();
                String new2 = et_new2.getText().toString();
                // matches requires the whole string to fit the pattern: 8 to 20 ASCII letters or
                // digits. For example, "abc12345" passes, "abc-1234" fails on the hyphen, and a
                // 7-character value is too short.
                String regex = "[0-9a-zA-Z]{8,20}";
                if (!new1.matches(regex)) {
                    Toast.makeText(SettingActivity.this, getResources().getString(R.string.WrongFormatofPassword), 2000).show();
                } else {
                    // Saved before the other checks. A request goes out only when new1 equals
                    // new2, so after a send this field holds the password that was sent.
                    newpassword = new2;
                    if (old.equals(SystemValue.password_main)) {
                        if (new1.equals(new2)) {
                            http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID,
                                    SystemValue.data("SET", "PASSWORD_HOST", SystemValue.password, new1), SystemValue.GetType, SystemValue.NORMOLTIMEOUT, SettingActivity.this));
                            dialog.dismiss();
                        } else {
                            Toast.makeText(SettingActivity.this, getResources().getString(R.string.NewPasswordisInconsistent), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(SettingActivity.this, getResources().getString(R.string.Initialpassworderror), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void feedback() {
        Intent it = new Intent(SettingActivity.this,
                SendEmailActivity.class);
        startActivity(it);
    }

    /**
     * Only request code 1 from the weather screen, answered with result code 2, is handled. A
     * result without the "isCityChanged" extra counts as changed (default true) and reloads the
     * weather.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == weaTherSetRequest && resultCode == weatherSetResponse) {
            boolean isCityChanged = data.getBooleanExtra("isCityChanged", true);
            if (isCityChanged)
                conWeatherServer();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取家里的RT温度和RH湿度
     */
    private void getTemperatureandhumidity() {
        // Sends READ/SYS_TEM_H to the current HOST_ID. The READ branch of RcvNetDataInterface
        // turns the reply into a toast.
        Toast.makeText(SettingActivity.this, getResources().getString(R.string.Loading), Toast.LENGTH_SHORT).show();
        http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID,
                SystemValue.data("READ", "SYS_TEM_H"), SystemValue.GetType, SystemValue.NORMOLTIMEOUT, this));
    }

    @Override
    public void RcvNetDataInterface(String buf) {
        // An empty or null reply counts as failure and goes to handler case 1.
        if (buf == null || buf.equals("")) {
            handler.sendEmptyMessage(1);
        } else {
            try {
                MyLog.d("返回", buf);
                // The reply must be JSON with "msg", "data" and "code". getString throws
                // JSONException for a missing key, and the catch below handles that. "data" holds
                // the comma-separated command result.
                JSONObject customJson = new JSONObject(buf);
                String msgg = customJson.getString("msg");
                String msg = customJson.getString("data");
                String code = customJson.getString("code");
                // Code "0" means the reply carries a command result. Code "3" is passed to
                // SystemValue.SHOWRELAND with the message. Any other code shows the server message
                // as a toast.
                if (code.equals("0")) {
                    if (!msg.equals("")) {
                        //修改主机名的返回
                        if (msg.split("\\,")[0].equals("SETUSER")) {
                            if (msg.split("\\,")[3].equals("OK")) {
                                Toast.makeText(SettingActivity.this, getResources().getString(R.string.Thehostnamechangedsuccessfully), 2000).show();
                                // The name from the reply is stored as the main user through
                                // strtounicode, the same conversion used when the request was
                                // built.
                                SystemValue.user_main = SystemValue.strtounicode(msg.split("\\,")[2]);
                            } else {
                                Toast.makeText(SettingActivity.this, getResources().getString(R.string.Thehostnamechangefailed), 2000).show();
                            }
                        }
                        //更改密码返回
                        else if (msg.split("\\,")[0].equals("SET")) {
                            // SET/PASSWORD_HOST replies carry the status in field 2. OK goes to
                            // handler case 2, which rewrites the saved credentials, and anything
                            // else goes to case 1.
                            if (msg.split("\\,")[1].equals("PASSWORD_HOST")) {
                                if (msg.split("\\,")[2].equals("OK")) {
                                    handler.sendEmptyMessage(2);
                                } else {
                                    handler.sendEmptyMessage(1);
                                }
                            }
                        }
                        //读取温度和湿度的返回
                        else if (msg.split("\\,")[0].equals("READ")) {
                            // For SYS_TEM_H, field 2 holds ERROR, NONE_SET or the temperature, and
                            // field 3 the humidity. For example, "READ,SYS_TEM_H,25,60" shows the
                            // temperature label with 25 and the humidity label with 60.
                            if (msg.split("\\,")[1].equals("SYS_TEM_H")) {
                                if (msg.split("\\,")[2].equals("ERROR")) {
                                    Toast.makeText(SettingActivity.this, getResources().getString(R.string.Temperatureandhumidityacquisitionfailure), 2000).show();
                                } else if (msg.split("\\,")[2].equals("NONE_SET")) {//硬件版本不支持获取温湿度
                                    Toast.makeText(SettingActivity.this, getResources().getString(R.string.Youareusingahardwareversiondoesnotsupportthisoperation), 2000).show();
                                } else {
                                    Toast.makeText(SettingActivity.this, getResources().getString(R.string.TemperatureNow) + msg.split("\\,")[2] + getResources().getString(R.string.HumidityNow) + msg.split("\\,")[3], Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                        else if (msg.split("\\,").length > 3) {
                            Toast.makeText(SettingActivity.this, getResources().getString(R.string.TemperatureNow) + msg.split("\\,")[3] + "℃    " + getResources().getString(R.string.HumidityNow) + msg.split("\\,")[2], 4000).show();
                        } else if (msg.split("\\,").length == 3) {
                            if (msg.split("\\,")[2].equals("ERROR")) {
                                handler.sendEmptyMessage(1);
                            } else if (msg.split("\\,")[2].equals("OK")) {
                                handler.sendEmptyMessage(2);
                            }
                        } else if (msg.split("\\,")[1].equals("ERROR")) {
                            Toast.makeText(SettingActivity.this, getResources().getString(R.string.Theoperationfailure), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if (code.equals("3")) {
                    SystemValue.SHOWRELAND(SettingActivity.this, msgg);
                } else {
                    Toast.makeText(SettingActivity.this, msgg,
                            Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // Malformed JSON or a missing key ends here and is reported as a failed operation.
                e.printStackTrace();
                handler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * Case 1 shows the failure toast. Case 2 rewrites the saved "user" preference and then shows
     * success.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Toast.makeText(SettingActivity.this, getResources().getString(R.string.Theoperationfailure), 2000).show();
                    break;
                case 2:
                    // The saved string lists accounts separated by ';', each with at least four
                    // comma fields: host id, user, password and a fourth field that is kept. The
                    // entry for the current HOST_ID and SystemValue.user gets newpassword as its
                    // third field. For example, "H1,bob,old,x;H2,amy,p,y" with H1, bob and
                    // newpassword "newpass12" becomes "H1,bob,newpass12,x;H2,amy,p,y".
                    String _user = SystemValue.sp.getString("user", "");
                    if (!_user.equals("")) {
                        String[] _userbuf = _user.split(";");
                        for (int i = 0; i < _userbuf.length; i++) {
                            if (_userbuf[i].split("\\,")[0].equals(SystemValue.HOST_ID)
                                    && _userbuf[i].split("\\,")[1].equals(SystemValue.user)) {
                                // String.replace swaps every occurrence of the old entry text, so
                                // identical duplicate entries are all updated.
                                _user = _user.replace(_userbuf[i],
                                        _userbuf[i].split("\\,")[0] + "," + _userbuf[i].split("\\,")[1] + "," + newpassword + "," + _userbuf[i].split("\\,")[3]);
                            }
                        }
                        SharedPreferences.Editor editor = SystemValue.sp.edit();
                        editor.putString("user", _user);
                        editor.commit();
                    }
                    Toast.makeText(SettingActivity.this, getResources().getString(R.string.Theoperationsuccessful), 2000).show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Applies the zoom transition when it receives message 100.
     */
    Handler hand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back does not simply close this screen. "Background" sends the user to the home screen
        // and leaves the process running. "Exit" clears the session flags, stores markers and ends
        // the process.
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.Exit))
                .setMessage(getResources().getString(R.string.Ifyouwanttoexittheprogram))
                .setNegativeButton(getResources().getString(R.string.Thebackground), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        // A HOME intent started with NEW_TASK moves the application to the
                        // background without finishing any activity.
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                })
                .setPositiveButton(getResources().getString(R.string.Exit), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Clears configuration mode so that the next start needs the warning
                        // dialog again.
                        SystemValue.allowconfig = false;
                        SystemValue.del = false;
                        // For each camera flag that is false, "1" is stored through lenoven under
                        // its own key (pd, rf, pw, lock, cz). Each write stands alone, so any
                        // combination may be written.
                        if (!SystemValue.cameracamera) {

                            lenoven mm = new lenoven();
                            mm.intoData(SettingActivity.this, "pd", "1");

                        }
                        if (!SystemValue.cameracamerarf) {
                            lenoven mm = new lenoven();
                            mm.intoData(SettingActivity.this, "rf", "1");
                        }
                        if (!SystemValue.cameracamerapw) {
                            lenoven mm = new lenoven();
                            mm.intoData(SettingActivity.this, "pw", "1");
                        }
                        if (!SystemValue.cameracameralock2) {
                            lenoven mm = new lenoven();
                            mm.intoData(SettingActivity.this, "lock", "1");
                        }
                        if (!SystemValue.cameracameracz) {
                            lenoven mm = new lenoven();
                            mm.intoData(SettingActivity.this, "cz", "1");
                        }
                        // Ends the whole process, not just this activity, so the static
                        // SystemValue state is gone on the next start.
                        System.exit(0);
                    }
                })
                .create()
                .show();
    }

    private void aboutme() {
        Intent intent = new Intent(SettingActivity.this, aboutme_activity.class);
        startActivity(intent);
        // Called right after startActivity so that the zoom animation applies to this transition.
        overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
    }

    /**
     * Collects every known host: sub-accounts saved as ';'-separated "name,password,hostId"
     * entries, plus the main host added last. Each entry needs at least three comma fields because
     * field 2 is read as the host id. With two sub-accounts the loop runs three times.
     */
    private void deletlocalfile() {
        List<String> datalist = new ArrayList<String>();
        SharedPreferences share = getSharedPreferences(SystemValue.CHILDUSER + SystemValue.HOST_ID_main, MODE_PRIVATE);
        String data = share.getString(SystemValue.CHILDUSER, "");
        if (!data.equals("")) {
            String[] databuf = data.split(";");
            for (String s : databuf) {
                datalist.add(s);
            }
        }
        datalist.add(SystemValue.user_main + "," + SystemValue.password_main + "," + SystemValue.HOST_ID_main);
        boolean deleteFailed = false;
        for (String childlist : datalist) {
            String hostID = childlist.split(",")[2];
            //场景图标文件删除
            SharedPreferences icopreferences = getSharedPreferences(SystemValue.SCENEICO, MODE_PRIVATE);
            SharedPreferences.Editor editor = icopreferences.edit();
            editor.clear();
            editor.commit();
            FileUtil file1 = null;
            FileUtil file2 = null;
            FileUtil file3 = null;
            FileUtil file5 = null;
            if (hostID != null) {
                // Per-host files are named with the host id as a prefix inside the "nortavel"
                // directory. The voice scene file has no prefix and is shared by all hosts.
                file1 = new FileUtil("nortavel", hostID + "IQR.txt");
                file2 = new FileUtil("nortavel", hostID + "smsmessage.txt");
                file3 = new FileUtil("nortavel", hostID + "cammer_map.txt");
                file5 = new FileUtil("nortavel", hostID + "roompicture.txt");
            } else {
                file1 = new FileUtil("nortavel", "IQR.txt");
                file2 = new FileUtil("nortavel", "smsmessage.txt");
                file3 = new FileUtil("nortavel", "cammer_map.txt");
                file5 = new FileUtil("nortavel", "roompicture.txt");
            }
            FileUtil file6 = new FileUtil("nortavel", "voicetoscenepp.txt");
            // All five deletions share one try, so an IOException skips the remaining files of
            // this host. It sets deleteFailed, and the loop still goes on to the folder and the
            // next host.
            try {
                file1.deleteFileInSDCard();
// 删除消息
                file2.deleteFileInSDCard();
// 删除摄像头位置
                file3.deleteFileInSDCard();
// 删除房间图片
                file5.deleteFileInSDCard();
// 删除语音场景
                file6.deleteFileInSDCard();
            } catch (IOException e) {
                e.printStackTrace();
                deleteFailed = true;
            }
// 删除该主机的文件夹
            DataManager.deleteFolderFile("/nortavel/" + hostID);
        }
        // One toast sums up all hosts: any single IOException reports failure for the whole
        // operation.
        if (deleteFailed) {
            Toast.makeText(SettingActivity.this, getResources().getString(R.string.Theoperationfailure), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(SettingActivity.this, getResources().getString(R.string.Deletesuccessful), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Base weather query. getUrl appends the city id and the key and sign parameters.
     */
    private final String weatherUrl = "http://api.k780.com:88/?app=weather.today&weaid=";
    /**
     * Request and result codes matched in onActivityResult. WeatherSetActivity has to return 2 for
     * the weather to reload.
     */
    private final int weaTherSetRequest = 1;
    private final int weatherSetResponse = 2;

    /**
     * jsonUtil is built with this handler, and this handler reads jsonUtil.getResult(). The raw
     * reply's "result" object is set back into jsonUtil so that getParseData can read its fields.
     * If parsing fails, the exception is only printed and the reads below run against whatever
     * jsonUtil already held.
     */
    private Handler weatherHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                String result = jsonUtil.getResult();
                MyLog.e("weather_result", result);
                JSONObject tmpJson = new JSONObject(result);
                jsonUtil.setJsonObject(tmpJson.getJSONObject("result"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            String weather = jsonUtil.getParseData("weather");//天气预测
            // Without a "weather" field it only shows a toast that fetching the weather failed.
            // The cached text stays on screen.
            if (weather == null) {
                Toast.makeText(SettingActivity.this, "天气获取失败！", 1000).show();
            } else {
                weatherindex.setText(weather);
                String city = jsonUtil.getParseData("citynm");//城市
                String temperature = jsonUtil.getParseData("temperature");//气温
                if (temperature != null && !temperature.equals("")) {
                    MyLog.e("temperature", temperature);
                    // The temperature field holds two parts separated by '/'. The panel shows the
                    // second part, then '~', then the first. For example, "33℃/26℃" for a city
                    // displays "<city> 26℃~33℃".
                    String tmp1 = temperature.split("/")[0];
                    String tmp2 = temperature.split("/")[1];
                    weathertem.setText(city + " " + tmp2 + "~" + tmp1);
                    // Scans only the first part for up to two numbers of one or two digits, each
                    // with an optional minus sign. The first goes to tmp_h and the second to
                    // tmp_l. With "33℃", tmp_h becomes 33 and tmp_l stays 0.
                    Pattern p = Pattern.compile("-?\\d{1,2}");
                    Matcher m = p.matcher(tmp1);
                    int count = 0;
                    int tmp_l = 0;
                    int tmp_h = 0;
                    while (m.find() && count < 2) {
                        count++;
                        if (count == 1) {
                            tmp_h = Integer.parseInt(tmp1.substring(m.start(), m.end()));
                        } else if (count == 2) {
                            tmp_l = Integer.parseInt(tmp1.substring(m.start(), m.end()));
                        }
                    }
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(SettingActivity.this);
                    SharedPreferences.Editor editor = sharedPreferences
                            .edit();
                    // Caches the text, the label and an icon code from "1" to "5". initWeatherData
                    // reads them back on the next start, before any network reply.
                    editor.putString("weatherIndex", weather);
                    editor.putString("regionTem", city + " " + tmp2 + "~" + tmp1);
                    // Keywords are checked in order: thunder, snow, rain, then cloudy or overcast,
                    // with the sunny icon as fallback. A description containing both thunder and
                    // rain gets the thunder icon, code 4.
                    if (weather.contains("雷")) {
                        weatherico.setImageResource(R.drawable.weather4);
                        editor.putString("weatherIcon", "4");
                    } else if (weather.contains("雪")) {
                        weatherico.setImageResource(R.drawable.weather5);
                        editor.putString("weatherIcon", "5");
                    } else if (weather.contains("雨")) {
                        weatherico.setImageResource(R.drawable.weather3);
                        editor.putString("weatherIcon", "3");
                    } else if (weather.contains("多云") || weather.contains("阴")) {
                        weatherico.setImageResource(R.drawable.weather2);
                        editor.putString("weatherIcon", "2");
                    } else {
                        weatherico.setImageResource(R.drawable.weather1);
                        editor.putString("weatherIcon", "1");
                    }
                    editor.commit();// 提交数据
                    super.handleMessage(msg);
                }
            }
        }

    };
    /**
     * Field initializers run in source order, so weatherHandler is already set when it is passed
     * to JsonUtil here. Moving this line above the handler would pass null.
     */
    private JsonUtil jsonUtil = new JsonUtil(weatherHandler);

    private void initWeatherData() {
        // Fills the panel from the last cached weather right away. The defaults cover a first run
        // before any reply has been cached.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        weatherindex.setText(preferences.getString("weatherIndex", "阴转多云"));
        weathertem.setText(preferences.getString("regionTem", "26 ℃~33 ℃"));
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added. January gives "1".
        String mMonth = String.valueOf((calendar.get(Calendar.MONTH) + 1));
        String mDay = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        String mWay = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), and each value picks the matching
        // day-name resource after "month/day".
        switch (Integer.parseInt(mWay)) {
            case 1:
                weathertime.setText(mMonth + "/" + mDay + " " + getResources().getString(R.string.Sunday));
                break;
            case 2:
                weathertime.setText(mMonth + "/" + mDay + " " + getResources().getString(R.string.Monday));
                break;
            case 3:
                weathertime.setText(mMonth + "/" + mDay + " " + getResources().getString(R.string.Tuesday));
                break;
            case 4:
                weathertime.setText(mMonth + "/" + mDay + " " + getResources().getString(R.string.Wednesday));
                break;
            case 5:
                weathertime.setText(mMonth + "/" + mDay + " " + getResources().getString(R.string.Thursday));
                break;
            case 6:
                weathertime.setText(mMonth + "/" + mDay + " " + getResources().getString(R.string.Friday));
                break;
            case 7:
                weathertime.setText(mMonth + "/" + mDay + " " + getResources().getString(R.string.Saturday));
                break;
        }
        // Icon codes match those written by weatherHandler. A value outside 1 to 5 leaves the
        // layout's own image, and a value that is not a number would make parseInt throw.
        switch (Integer.parseInt(preferences.getString("weatherIcon", "1"))) {
            case 1:
                weatherico.setImageResource(R.drawable.weather1);
                break;
            case 2:
                weatherico.setImageResource(R.drawable.weather2);
                break;
            case 3:
                weatherico.setImageResource(R.drawable.weather3);
                break;
            case 4:
                weatherico.setImageResource(R.drawable.weather4);
                break;
            case 5:
                weatherico.setImageResource(R.drawable.weather5);
                break;
        }
    }

    private String getUrl(String cityId) {
        // Logs only the base and city id, without the key and sign parameters. If getCityId found
        // no match, cityId is null and the URL contains the text "null".
        MyLog.e("weahher_url", weatherUrl + cityId);
        return weatherUrl + cityId + "&appkey=YOUR_APP_KEY&sign=YOUR_SIGN";
    }

    private ImageView weatherico;
    private TextView weathertime;//时间
    private TextView weathertem;//（地点、温度）
    private TextView weatherindex;//（天气情况）
    /**
     * Row data for mydapter, created with the activity so that findView can fill it.
     */
    private List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();

    private void weatherinit() {
        // All four views live inside the inflated weatherview, not in the activity layout, so they
        // have to be found through it.
        weatherico = (ImageView) weatherview.findViewById(R.id.weatherIconIV);
        weathertime = (TextView) weatherview.findViewById(R.id.dateTV);
        weathertem = (TextView) weatherview.findViewById(R.id.regionTemTV);
        weatherindex = (TextView) weatherview.findViewById(R.id.weatherIndexTV);
    }

    // 根据城市名称获得城市代码
    private String getCityId(String cityName) {
        // Two parallel resource arrays: the name at index i maps to the id at the same index. A
        // linear search returns the first match, or null for an unknown name.
        String[] cityNames = getResources().getStringArray(R.array.city_weather_Name);
        String[] cityIds = getResources().getStringArray(R.array.city_weather_Id);
        for (int i = 0; i < cityNames.length; i++) {
            if (cityName.equals(cityNames[i]))
                return cityIds[i];
        }
        return null;
    }

    // 连接服务器得到天气数据
    private void conWeatherServer() {
        // Uses the city saved by the weather settings screen, or the built-in default name. The
        // request runs through jsonUtil, and weatherHandler receives the result.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String cityName = preferences.getString("cityName", "福州");
        String cityId = getCityId(cityName);
        String url = getUrl(cityId);
        jsonUtil.connServerForResult(url);
    }

    private class weatherclick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Opened for a result so that onActivityResult can reload the weather after the city
            // changes.
            Intent cityIntent = new Intent(SettingActivity.this, WeatherSetActivity.class);
            startActivityForResult(cityIntent, weaTherSetRequest);
        }

    }

    private List<String> getItem() {
        // Replaces the data field with a new list of the titles in Item order on every call.
        data = new ArrayList<String>();
        for (int i = 0; i < Item.length; i++) {
            data.add(Item[i]);
        }
        return data;
    }

    private void chosehostItem() {
        new AlertDialog.Builder(SettingActivity.this)
                .setTitle(getResources().getString(R.string.Reminder))
                .setItems(hostitem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int position) {
                        // Points HOST_ID back at the main host before either dialog opens. A
                        // rename or password change therefore targets the main host even after
                        // showchoseuser switched to a sub-account host.
                        SystemValue.HOST_ID = SystemValue.HOST_ID_main;
                        switch (position) {
                            case 0:
                                changekongame();
                                break;
                            case 1:
                                changehostpassword();
                                break;
                        }
                    }
                })
                .setNegativeButton(getResources().getString(R.string.Cancel), null)
                .show();
    }

    /**
     * With saved sub-accounts, it lists the main host first and then each ';'-separated
     * "name,password,hostId" entry, showing names decoded by unicodetostr. The pick sets HOST_ID,
     * MAXID and YJ_type for that host before choseItem runs. Without sub-accounts, choseItem runs
     * at once with the current host values.
     */
    private void showchoseuser(final int clickItem) {
        SharedPreferences share = getSharedPreferences(SystemValue.CHILDUSER + SystemValue.HOST_ID_main, MODE_PRIVATE);
        String data = share.getString(SystemValue.CHILDUSER, "");
// 如果前面获取到的子账户字符串不为空，则说明子账号存在。
        if (!data.equals("")) {
            final List<String> listItem = new ArrayList<String>();
            // The main host is added first, so list index 0 is always the main host and
            // sub-accounts follow in their saved order.
            listItem.add(SystemValue.user_main + "," + SystemValue.password_main + "," + SystemValue.HOST_ID_main);
            String[] buf = data.split(";");
            for (String s : buf) {
                listItem.add(s);
            }
            int size = listItem.size();
            String[] userarray = new String[size];
            for (int i = 0; i < size; i++) {
                String[] buff = listItem.get(i).split(",");
                userarray[i] = SystemValue.unicodetostr(buff[0]);
            }
            final List<String> listhost = listItem;
            AlertDialog alertDialog = new AlertDialog.Builder(SettingActivity.this).setTitle(getResources().getString(R.string.Pleaseselecthost)).setItems(userarray,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // For example, saved data "a,p1,H2;b,p2,H3" gives the list [main, a,
                            // b], and picking row 2 sets HOST_ID to "H3".
                            SystemValue.HOST_ID = listhost.get(which).split(",")[2];
                            String IfCanOperation = SystemValue.CHILDUSEROPERATION.get(SystemValue.HOST_ID);
                            // A host with no entry in CHILDUSEROPERATION is refused with a toast,
                            // and choseItem is not called.
                            if (IfCanOperation == null) {
                                Toast.makeText(SettingActivity.this, getResources().getString(R.string.Unabletooperatethehost), Toast.LENGTH_SHORT).show();
                            } else {
                                MyLog.d("SystemValue.HOST_ID", SystemValue.HOST_ID);
                                SystemValue.MAXID = Integer.valueOf(SystemValue.MAXIDMAP.get(SystemValue.HOST_ID));
                                SystemValue.YJ_type = SystemValue.DATA.YJTYPTMAP.get(SystemValue.HOST_ID);
                                choseItem(clickItem);
                            }

                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).create();
            alertDialog.show();
        } else {
// 如果没有子账户信息
            choseItem(clickItem);
        }
    }

    /**
     * @param clickItem 处理以下项目：
     *                  1：云插座
     *                  2：获取室温
     *                  4：历史消息
     *                  6：指纹锁
     *                  7：中继模块配置
     */
    private void choseItem(int clickItem) {
        // Acts on the host that showchoseuser selected. Item 1 needs a type starting with YCZ or
        // the PRO prefix, or containing V20, which already covers the PRO prefix. Any other type
        // gets the unsupported toast.
        if (clickItem == 1) {
            if (SystemValue.YJ_type.startsWith("YCZ") || SystemValue.YJ_type.startsWith("IOT-MAIN-V20-PRO") || SystemValue.YJ_type.contains("V20")) {
                Intent intent1 = new Intent(SettingActivity.this, YCZ_Activity.class);
                startActivity(intent1);
                overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
            } else {
                Toast.makeText(SettingActivity.this, getResources().getString(R.string.Youareusingahardwareversiondoesnotsupportthisoperation), Toast.LENGTH_SHORT).show();
            }
        } else if (clickItem == 2) {//室内温度湿度
            getTemperatureandhumidity();
        } else if (clickItem == 4) {//查看历史消息
            Intent it = new Intent(SettingActivity.this, show_sms.class);
            startActivity(it);
            overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
        } else if (clickItem == 6) {//指纹锁

            // Reads the part after the first '-' of the software version string as an integer. For
            // example, a string with "170400" in that position passes the check below.
            String rjbb = SystemValue.RJ_banben.split("-")[1];
            //如果是YIR1主机，并且软件版本不低于170316
            if (SystemValue.YJ_type.startsWith("YIR1") && (Integer.valueOf(rjbb) >= 170316)) {

                // On a YIR1 host with a new enough version, the lock screen depends on whether
                // DATA.LOCK has an entry for this host: lock_activity2 if so, otherwise lock_eksl.
                if (SystemValue.DATA.LOCK.get(SystemValue.HOST_ID) != null) {
                    Intent intent = new Intent(SettingActivity.this, lock_activity2.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
                } else {
                    Intent it = new Intent(SettingActivity.this, lock_eksl.class);
                    startActivity(it);
                    overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
                }
            } else {//其他主机，或者软件版本小于170316
                Intent intent = new Intent(SettingActivity.this, lock_activity2.class);
                startActivity(intent);
                overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
            }
        } else if (clickItem == 7) {//中继模块配置
            // Relay setup requires configuration mode from configdialog. Without it, a reminder is
            // shown, and both of its buttons only close it.
            if (!SystemValue.allowconfig) {
                new AlertDialog.Builder(SettingActivity.this)
                        .setTitle(getResources().getString(R.string.Reminder))
                        .setMessage(getResources().getString(R.string.PleaseOpenConfigurationMode))
                        .setNegativeButton(getResources().getString(R.string.Cancel), null)
                        .setPositiveButton(getResources().getString(R.string.OK), null)
                        .create()
                        .show();
            } else {
                Intent intent_sre = new Intent(SettingActivity.this,
                        SRE_activity.class);
                startActivity(intent_sre);
                overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the analytics session for this activity. onResume opens it again.
        MobclickAgent.onPause(SettingActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(SettingActivity.this);
        // 英文环境下隐藏天气栏
        SharedPreferences preferences = getSharedPreferences(SystemValue.LanuageFlag, MODE_PRIVATE);
        String Lanuage = preferences.getString(SystemValue.LanuageFlag, "");
        if (Lanuage.equals(SystemValue.English)) {
            settinglay.setVisibility(View.GONE);
        } else {
            settinglay.setVisibility(View.VISIBLE);
        }
    }
}
