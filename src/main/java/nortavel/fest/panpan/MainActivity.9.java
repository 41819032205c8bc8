package nortavel.fest.panpan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.nortavel.fest.Appdownload.DownloadManager;
import com.nortavel.fest.download.DownLoadFileTask;
import com.nortavel.fest.download.progress_view;
import com.nortavel.fest.nortavel.Getui.NortavelIntentService;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import nortavel.fest.panpan.file.FileUtil;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import vstc2.nativecaller.MyLog;

//主页面（第二ui）
public class MainActivity extends Activity implements View.OnClickListener, RcvNetData.RcvNetDataclass, NortavelIntentService.Pushclass, DownLoadFileTask.DownLoadclass
{
    private enum StepAction
    {
        Login, Wait, ReadMAXID, ReadInfor, ReadDatabaseStep,
        ReadSCENEBASEStep, ReadStateStep, ReadBINDStep, ReadOver
    }

    private StepAction ReadStep;

    private RcvNetData http;
    private FileUtil camerafile;

    public static int onclick_id = 0;//长按灯泡，窗帘始末，三合一，空调等图标

    private DownloadManager downloadManager;
    //下载ekong家居app安装包
    private RelativeLayout download_relativelayout;
    private progress_view download_progress;

    public void DownLoadProgress(int Progress) //下载进度
    {
        MyLog.d("DownLoadProgress", String.valueOf(Progress));
    }

    public void DownLoadSize(int max) //文件大小
    {
        MyLog.d("DownLoadSize", String.valueOf(max));
    }

    public void DownloadSpeed(String message)  //下载速度
    {
        MyLog.d("DownloadSpeed", message);
        int progress = Integer.valueOf(message.substring(0, message.length() - 1));
        handle.sendEmptyMessage(progress);

    }


    public void DownLoadError()  //下载错误
    {
        MyLog.d("DownLoadError", "DownLoadError");
    }

    public void DownloadDone()  //下载完成
    {
        MyLog.d("DownloadDone", "DownloadDone");
    }

    Handler handle = new Handler()
    {
        public void handleMessage(android.os.Message msg)
        {
            download_progress.setProgress(msg.what);
        }
    };


    private void checkdownload()
    {
        download_progress.setMax(100);
        download_progress.setVisibility(View.VISIBLE);
        final String target = Environment.getExternalStorageDirectory() + "/" + SystemValue.downloadfilename + "/" +
                SystemValue.service_version + SystemValue.downloadfilename + ".apk";

        try
        {
            MyLog.d("downloadUrl:", downloadUrl);

            downloadManager.addNewDownload(downloadUrl, "Nortavel", target, true, false, new RequestCallBack<File>()
            {
                public void onSuccess(ResponseInfo<File> responseInfo)
                {
                    Log.d("download success", "onSuccess");
                    download_relativelayout.setVisibility(View.GONE);

                    String fileName = target;
                    MyLog.d("路径", fileName);

                    PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
                    boolean isScreenOn = pm.isScreenOn();
                    if (isScreenOn)
                    {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.setDataAndType(Uri.fromFile(new File(target)), "application/vnd.android.package-archive");
                        startActivity(i);
                    }
                    else
                    {
                        KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                        KeyguardManager.KeyguardLock kl = km.newKeyguardLock("unLock");
                        kl.disableKeyguard();
                        PowerManager pm2 = (PowerManager) getSystemService(Context.POWER_SERVICE);
                        PowerManager.WakeLock wl = pm2.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_DIM_WAKE_LOCK, "bright");
                        wl.acquire();
                        wl.release();
                        if (Build.VERSION.SDK_INT >= 24)
                        {
                            //适配Android 7.0
                            Uri apkUri = FileProvider.getUriForFile(MainActivity.this, "downloads.nortavel.fest.panpan", new File(target));
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                            startActivity(intent);
                        }
                        else
                        {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setDataAndType(Uri.fromFile(new File(target)), "application/vnd.android.package-archive");
                            startActivity(intent);
                        }


                    }

                }

                public void onFailure(HttpException e, String s)
                {
                    MyLog.d("HttpException e     String s", e.toString() + "      " + s);
                    if (downloadtimes > 0)
                    {
                        downloadtimes--;
                        FileUtil.deleteDirectory(Environment.getExternalStorageDirectory() + "/" + SystemValue.downloadfilename);
                        checkdownload();
                    }
                    else
                    {
                        download_relativelayout.setVisibility(View.GONE);
                        Toast.makeText(MainActivity.this, getResources().getString(R.string.Theoperationfailure), Toast.LENGTH_SHORT).show();
                    }
                }


                @Override
                public void onLoading(long total, long current, boolean isUploading)
                {
                    Log.d("onLoading~~~~", "total = " + total + "  current = " + current);
                    int speed = (int) (current * 100 / total);
                    handle.sendEmptyMessage(speed);
                }

            });


        }
        catch (DbException e)
        {
            LogUtils.e(e.getMessage(), e);
        }


    }


    String downloadUrl = "";
    private int downloadtimes = 3;

    //监听BINDPLCONFIG，BINDPWCONFIG，BINDPPCONFIG，BINDAC，BINDTV
    public interface mainInterface
    {
        void Mainactivity(int action, String message);
    }

    private void readover()
    {
        readwire = true;
        ReadStep = StepAction.ReadOver;
        Message msg = new Message();
        ReadOverHandler.sendMessage(msg);
        //判断是否要下载安装包
        if (!SystemValue.service_version.equals(""))
        {
            int appbanben = Integer.valueOf(aboutme_activity.app_banben.split("-")[1]);
            int serviceversion = Integer.valueOf(SystemValue.service_version);
            if (appbanben < serviceversion)
            {
                new AlertDialog.Builder(MainActivity.this).setTitle(this.getResources().getString(R.string.Reminder)) // 设置标题
                                                          .setMessage(this.getResources().getString(R.string.Checktothelatestversion))// 设置内容
                                                          .setNegativeButton(this.getResources().getString(R.string.OK), new DialogInterface.OnClickListener()
                                                          {
                                                              public void onClick(DialogInterface arg0, int arg1)
                                                              {
                                                                  checkdownload();
                                                                  download_relativelayout.setVisibility(View.VISIBLE);
                                                              }
                                                          }).setPositiveButton(this.getResources().getString(R.string.Cancel),
                                                                               new DialogInterface.OnClickListener()
                                                                               {
                                                                                   public void onClick(DialogInterface dialog, int which)
                                                                                   {

                                                                                   }
                                                                               }).create() // 创建对话框
                                                          .show(); // 显示对话框
            }
        }
    }

    private boolean readwire = false;

    protected void onDestroy()
    {
        super.onDestroy();
        if (SystemValue.pd != null)
        {
            SystemValue.pd.dismiss();
        }

    }

    private void ReadnextHost(int count)
    {
        Log.d("count", String.valueOf(count));
        if (childcount >= 0 && count >= 0)
        {
            String nextuser = childuserlist.get(count);
            if (!nextuser.equals(""))
            {
                String[] userbuf = nextuser.split(",");
                SystemValue.user = SystemValue.unicodetostr(userbuf[0]);//以当前子账号登录
                MyLog.d("SystemValue.user", SystemValue.user);
                ReadStep = StepAction.Login;

                http.GET(SystemValue.Encode(SystemValue.channelId, "", SystemValue.data("LOGIN", "HOST_APP", userbuf[0], userbuf[1]), SystemValue.GetType,
                                            SystemValue.NORMOLTIMEOUT, this));


            }
        }
        if (count < 0)
        {
            SystemValue.HOST_ID = SystemValue.HOST_ID_main;
            SystemValue.user = SystemValue.user_main;
            SystemValue.password = SystemValue.password_main;
            SystemValue.YJ_type = SystemValue.YJ_type_main;
            readover();
        }
    }

    private List<String> childuserlist = new ArrayList<String>();

    private int childcount = 0;

    private String clickroomhostid = "";//点击的roomlist房间的hostid

    private void checkmapcamera(String cameraname, String cameraid, String camerapassword, String roomid)
    {
        MyLog.d("cameraname  cameraid  camerapassword", cameraname + "," + cameraid + "," + camerapassword + "," + roomid);
        if (camerafile == null)
        {
            if (SystemValue.HOST_ID != null)
            {
                camerafile = new FileUtil("nortavel", SystemValue.HOST_ID + "cammer_map.txt");
            }
            else
            {
                camerafile = new FileUtil("nortavel", "cammer_map.txt");
            }
        }

        String newdata = cameraname + "," + cameraid;
        String data = camerafile.readGeneralFile();
        String[] databuf = data.split(";");
        for (String cameradata : databuf)
        {
            if (!cameradata.equals(""))
            {
                if (cameradata.split(",")[1].equals(roomid))
                {
                    if (cameradata.contains(cameraid))
                    {
                        if (!cameradata.contains(newdata + "," + camerapassword))
                        {
                            String[] cameradatabuf = cameradata.split(",");
                            data = data.replace(newdata + "," + cameradatabuf[5], newdata + "," + camerapassword);
                            camerafile.writeGeneralFile(data, false);
                        }
                    }


                }
            }
        }

    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
        SystemValue.Changelanuage(this);   //切换语言环境
        if (SystemValue.del)
        {
            getroom();
            SystemValue.del = false;
        }


        if (!clickroomhostid.equals(""))
        {
            SystemValue.HOST_ID = clickroomhostid;
        }


    }

    private class LongclickListener implements View.OnLongClickListener
    {
        @Override
        public boolean onLongClick(View v)
        {
            boolean flg = false;
            if (!SystemValue.allowconfig)
            {
                new AlertDialog.Builder(MainActivity.this).setTitle(MainActivity.this.getResources().getString(R.string.Reminder)) // 设置标题
                                                          .setMessage(MainActivity.this.getResources().getString(R.string.PleaseOpenConfigurationMode))// 设置内容
                                                          .setNegativeButton(MainActivity.this.getResources().getString(R.string.Cancel), null).setPositiveButton(MainActivity.this.getResources().getString(R.string.OK), null)
                                                          .create() // 创建对话框
                                                          .show(); // 显示对话框
            }
            else
            {
                v.startAnimation(AnimationUtils.loadAnimation(
                        MainActivity.this, R.anim.shake));
                // shake 为工程res/anim目录下新建shake.xml
                long[] pattern = { 0, 100, 0, 0 }; // OFF/ON/OFF/ON...
                MyLog.d("v.getId()", String.valueOf(v.getId()));
                VibratorUtil.Vibrate(MainActivity.this, pattern, false);

                switch (v.getId())//属于那个适配器，就去对应跳转
                {
                    case 1001:
                        longclickDialog("PL", "SPL", "TG");
                        break;
                    case 1002:
                        longclickDialog("PW", "SPW", "");
                        break;
                    case 1004:
                        longclickDialog("PP", "SPP", "");
                        break;
                    case 1005:
                        longclickDialog("CAMERA", "CAMERAEZ", "");
                        break;
                    case 1007:
                        longclickDialog("PL", "SPL", "TG");
                        break;
                    case 1008:// 空调
                        longclickDialog("AC", "", "");
                        break;
                    case 1009:// 电视
                        longclickDialog("TV", "", "");
                        break;
                    case 1011:
                        longclickDialog("M_IRDA", "M_SIRDA", "");
                        break;
                    case 1012:
                        longclickDialog("RF1", "", "");
                        break;
                    default:
                        break;
                }

                flg = true;
            }
            return flg;
        }
    }

    public class addEZrefreshReceive extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {


            getdevice(onclick_id);

        }
    }

}
