/*
 * Plays one camera's live stream into a given SurfaceView through the EZ SDK player. startEZplay
 * stores the device and camera, takes their video level and verify code, registers for surface
 * events and starts playing. stopRealPlay stops and releases the player and hides the view.
 * mStatus keeps a second start from running while one is active. The surface callbacks keep the
 * player's holder in step with the surface's life.
 */
package nortavel.fest.panpan.ezcamera.scan.main;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.milenor.nortavel.wifi.WifiTesterApp;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import nortavel.fest.panpan.ezcamera.video.DataManager;
import nortavel.fest.panpan.ezcamera.video.RealPlaySquareInfo;

public class EZPlayView implements SurfaceHolder.Callback {
    private Context mContext;

    private EZDeviceInfo mDeviceInfo = null;
    private EZCameraInfo mCameraInfo = null;
    private String mVerifyCode;
    private RealPlaySquareInfo mRealPlaySquareInfo;
    private EZConstants.EZVideoLevel mCurrentQulityMode = EZConstants.EZVideoLevel.VIDEO_LEVEL_HD;
    private SurfaceView mRealPlaySv = null;
    private SurfaceHolder mRealPlaySh = null;
    /**
     * 0 means never started; PLAY or PAUSE make startRealPlay return at once, STOP lets it run
     * again.
     */
    private int mStatus = 0;
    private static final int STATUS_PLAY = 1;
    private static final int STATUS_STOP = 2;
    private static final int STATUS_PAUSE = 3;
    private Handler mHandler = null;

    private EZPlayer mEZPlayer = null;
    public EZPlayView(Context context, SurfaceView surfaceView) {
        mContext = context;
        mRealPlaySv = surfaceView;
    }

    public void startEZplay(EZDeviceInfo pDeviceInfo, EZCameraInfo cameraInfo)
    {
        mRealPlaySquareInfo = new RealPlaySquareInfo();
        mDeviceInfo = pDeviceInfo;
        mCameraInfo = cameraInfo;
        if (null != mCameraInfo) {
            // Without camera info the quality stays at the HD default.
            mCurrentQulityMode = mCameraInfo.getVideoLevel();
        }

        // getIsEncrypt() == 1 marks an encrypted device, which needs a verify code to play.
        if (null != mDeviceInfo && mDeviceInfo.getIsEncrypt() == 1 ) {
            // 加密设备获取验证码
            mVerifyCode = DataManager.getInstance().getDeviceSerialVerifyCode(mCameraInfo.getDeviceSerial());
        }

        // new Handler() binds to the calling thread's Looper, so startEZplay must run on a thread
        // that has one, such as the main thread.
        mHandler = new Handler();

        mRealPlaySh = mRealPlaySv.getHolder();
        // Registering makes surfaceCreated and surfaceDestroyed update the holder the player draws
        // into.
        mRealPlaySh.addCallback(this);

        startRealPlay();

    }


    /**
     * 停止播放直播
     */
    public void stopRealPlay() {
        // The status is set even with no player, so a later startRealPlay is not blocked.
        mStatus = STATUS_STOP;
        if (mEZPlayer != null) {
            mEZPlayer.stopRealPlay();
            mRealPlaySv.setVisibility(View.INVISIBLE);
            mEZPlayer.release();
            mEZPlayer = null;
        }
    }

    /**
     * 开始播放直播
     */
    private void startRealPlay() {
        if (mStatus == STATUS_PLAY || mStatus == STATUS_PAUSE) {
            return;
        }
        // PLAY is set before the null checks, so a start that returns early below still blocks
        // later starts until stopRealPlay.
        mStatus = STATUS_PLAY;
        if (mCameraInfo == null) {
            return;
        }

        // The player is created once and reused by later starts until stopRealPlay releases it.
        if (mEZPlayer == null) {
            Log.d("getDeviceSerial",mCameraInfo.getDeviceSerial()+" "+mCameraInfo.getCameraNo());
            mEZPlayer = WifiTesterApp.getOpenSDK().createPlayer(mCameraInfo.getDeviceSerial(), mCameraInfo.getCameraNo());
        }

        // With no player or no device info, nothing is set up and the view stays as it was.
        if (mEZPlayer == null||mDeviceInfo == null) {
            return;
        }
        if (mDeviceInfo.getIsEncrypt() == 1) {
            // The verify code is read again from DataManager here, not from mVerifyCode.
            mEZPlayer.setPlayVerifyCode(DataManager.getInstance().getDeviceSerialVerifyCode(mCameraInfo.getDeviceSerial()));// 加密设备设置验证码
        }
        mEZPlayer.setHandler(mHandler);
        mEZPlayer.setSurfaceHold(mRealPlaySh);
        // Sound type 1 makes setRealPlaySound open the sound; 0 would close it.
        mRealPlaySquareInfo.mSoundType = 1;
        setRealPlaySound();
        mRealPlaySv.setVisibility(View.VISIBLE);
        mEZPlayer.startRealPlay();
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder){
        if (mEZPlayer != null) {
            // A surface created after playback started is handed to the running player.
            mEZPlayer.setSurfaceHold(holder);
        }
        mRealPlaySh = holder;
    }

    @Override
    public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2,
                               int arg3) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder arg0) {
        if (mEZPlayer != null) {
            // Detaching the holder stops the player from drawing into a surface that no longer
            // exists.
            mEZPlayer.setSurfaceHold(null);
        }
        mRealPlaySh = null;
    }

    private void setRealPlaySound() {
        if (null == mEZPlayer) {
            return;
        }
        // mSoundType 0 closes sound; any other value opens it.
        if (mRealPlaySquareInfo.mSoundType == 0){//设置直播声音
            mEZPlayer.closeSound();
        }else{
            mEZPlayer.openSound();
        }
    }
}
