/*
 * Callback receiving a downloaded size, which DownLoadFileTask forwards to its handler.
 */
package com.nortavel.fest.download;

public interface DownloadProgressListener {
	/**
	 * 回调参数是下载的文件的大小
	 * 
	 * @param size
	 */
	public void onDownloadSize(int size);

}
