/*
 * Downloads a URL into a directory on external storage on a background thread and reports to one
 * static DownLoadclass receiver. start checks that storage is mounted, then the worker thread
 * builds a FileDownloader with 30 as a constructor argument, stores the total size in max, passes
 * it to the receiver and starts the download. Each size the downloader reports is posted as a
 * message to a Handler, whose handleMessage turns it into progress, percent and done callbacks. A
 * failure on the worker thread posts an error message instead. Events are dropped until a receiver
 * is set through Interface.
 */
package com.nortavel.fest.download;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import vstc2.nativecaller.MyLog;

public class DownLoadFileTask {
	private Context context;
	private String dir;
	private String url;
	/**
	 * Message code for a size update; DownLoadHandler tells it apart from ERROR.
	 */
	private final int NORMAL = 9527;
	private DownloadProgressListener mDownloadProgressListener;
	/**
	 * A Handler made with no Looper binds to the thread that constructs this task, so the
	 * callbacks it makes run on that thread.
	 */
	private DownLoadHandler mHandler = new DownLoadHandler();
	/**
	 * Total size, written on the worker thread and read by the handler to compute the percent and
	 * detect completion.
	 */
	private int max;
	private final String MESSAGE_KEY = "size";
	private final int ERROR = 250;
	/**
	 * Callbacks for the caller; DownLoadSize runs on the worker thread and all the others run from
	 * DownLoadHandler.
	 */
	public interface DownLoadclass {
		public void DownLoadProgress(int progress);
		public void DownLoadSize(int size);
		public void DownLoadError();
		public void DownloadDone();
		public void DownloadSpeed(String speed);
	}

	/**
	 * Static, so one receiver is shared by every task instance.
	 */
	public static DownLoadclass objclass;

	public DownLoadFileTask(String path, String dir, Context context) {
		this.url = path;
		this.dir = dir;
		this.context = context;
		mDownloadProgressListener = new DownloadProgressListenerImpl();
	}

	public void start() {
		if (Environment.MEDIA_MOUNTED
				.equals(Environment.getExternalStorageState())) {
			// dir is appended directly to the storage root path, so it needs its own leading
			// separator: "/app" gives root + "/app".
			File f = new File(Environment.getExternalStorageDirectory() + dir);
			download(url, f);
		} else {
			Toast.makeText(context, "sd卡不可用请检查sd卡的状态", Toast.LENGTH_LONG)
					.show();
		}
	}

	private void download(String path, File saveDir) {

		// 启动一条线程去下载文件
		new Thread(new DownloadRunnableImpl(path, saveDir)).start();
	}

	private class DownloadRunnableImpl implements Runnable {
		private String path;
		private File SaveDir;

		public DownloadRunnableImpl(String path, File saveDir) {
			this.path = path;
			this.SaveDir = saveDir;
		}

		@Override
		public void run() {
			try {
				MyLog.e("run()","run()");
				// 实例化一个文件下载器
				FileDownloader fileDownloader = new FileDownloader(context,
						path, 30, SaveDir);
				MyLog.e("fileDownloader","fileDownloader");
				if(objclass!=null){
					objclass.DownLoadSize(fileDownloader.getFileRawSize());
				}
				 // max is assigned before the listener is attached, so size reports only start
				 // after it is set.
				 max = fileDownloader.getFileRawSize();
				MyLog.e("objclass","objclass");
				// 调用 setDownloadProgressListener 方法设置下载进度监听器.
				fileDownloader
						.setDownloadProgressListener(mDownloadProgressListener);

				// 调用 startDownload 方法开始下载
				MyLog.e("开始下载","开始下载");
				fileDownloader.startDownload();
			} catch (Exception e) {
				MyLog.e("e",e.toString());
				// Any exception from building or running the downloader becomes an ERROR message,
				// so DownLoadError runs on the handler's thread.
				Message message = new Message();
				message.what = ERROR;
				mHandler.sendMessage(message);
				
			}
		}
	}

	private class DownloadProgressListenerImpl implements
			DownloadProgressListener {
		/**
		 * Only posts the size, so the callback logic runs on the handler's thread whatever thread
		 * the downloader reports from.
		 */
		public void onDownloadSize(int size) {
			Message message = new Message();
			message.what = NORMAL;
			message.getData().putInt(MESSAGE_KEY, size);
			mHandler.sendMessage(message);
		}
	}

	private class DownLoadHandler extends Handler {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case NORMAL:
				int size = msg.getData().getInt(MESSAGE_KEY);
				// 设置当前的下载进度
				
				if(objclass!=null){
				objclass.DownLoadProgress(size);	
				}float percentFloat = (float) ((float) size / max);
				  int percentInt = (int)(percentFloat*100);
				  if(objclass!=null){
				  objclass.DownloadSpeed(""+percentInt+"%");
				  }
				  // Done fires only when the reported size equals max exactly.
				  if(size==max){
					  if(objclass!=null){
							objclass.DownloadDone();	
							}
				  }
				
				break;
			case ERROR:
				if(objclass!=null){
					objclass.DownLoadError();
					}
				
				break;
			}
		}
	}
	/**
	 * Replaces the receiver for every task.
	 */
	public static void Interface(DownLoadclass objclasstype) {
		objclass = objclasstype;
	}
}
