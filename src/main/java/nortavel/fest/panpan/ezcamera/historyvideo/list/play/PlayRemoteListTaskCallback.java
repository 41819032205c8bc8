/*
 * Callback contract a playback task uses to report back: record and capture success with a file or
 * failure with a list position, play success, errors with code, position and device serial, local
 * or cloud password errors, and task end.
 */
package nortavel.fest.panpan.ezcamera.historyvideo.list.play;

import com.videogo.openapi.bean.resp.CloudFile;
import com.videogo.remoteplayback.RemoteFileInfo;

public interface PlayRemoteListTaskCallback {
    public void startRecordFail(int position);
    public void capturePictureFail(int position);
    public void capturePictureSuccess(String file);
    public void playSucess();
    public void playException(int errorCode, int position, String deviceSerial);
    public void playLocalPasswordError(RemoteFileInfo localInfo);
    public void playCloudPasswordError(CloudFile file);
    public void playTaskOver(int position);
    public void startRecordSuccess(String file);

}
