package com.nortavel.fest.Appdownload;

import android.content.Context;
import android.content.Intent;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads files through xUtils' HttpUtils and keeps the list of the downloads that are still
 * running. Everything runs on the main thread: addNewDownload is called there and HttpUtils calls
 * back there.
 */
public class DownloadManager {
	private final Context context;
	private final List<Download> downloads = new ArrayList<Download>();

	DownloadManager(Context context) {
		this.context = context;
	}

	/**
	 * Saves url to target. A second call for a target that is still downloading starts nothing:
	 * its callback gets the running download's calls, since two downloads writing one file would
	 * spoil it. fileName and DbException are xUtils' form, whose manager listed its downloads by
	 * name in a database; this list is held in memory, so it is not thrown here.
	 */
	public void addNewDownload(String url, String fileName, String target, boolean autoResume,
			boolean autoRename, RequestCallBack<File> callback) throws DbException {
		for (Download download : downloads) {
			if (download.target.equals(target)) {
				download.callbacks.add(callback);
				return;
			}
		}
		Download download = new Download(target);
		download.callbacks.add(callback);
		if (downloads.isEmpty()) {
			context.startService(new Intent(context, DownloadService.class));
		}
		downloads.add(download);
		new HttpUtils().download(url, target, autoResume, autoRename, download);
	}

	/** Takes a download off the list before its callbacks run, so that they may start it again. */
	private void finished(Download download) {
		downloads.remove(download);
		if (downloads.isEmpty()) {
			context.stopService(new Intent(context, DownloadService.class));
		}
	}

	/** One download: hands HttpUtils' calls on to every callback added for it. */
	private class Download extends RequestCallBack<File> {
		final String target;
		final List<RequestCallBack<File>> callbacks = new ArrayList<RequestCallBack<File>>();

		Download(String target) {
			this.target = target;
		}

		@Override
		public void onStart() {
			for (int i = 0; i < callbacks.size(); i++) {
				callbacks.get(i).onStart();
			}
		}

		@Override
		public void onLoading(long total, long current, boolean isUploading) {
			for (int i = 0; i < callbacks.size(); i++) {
				callbacks.get(i).onLoading(total, current, isUploading);
			}
		}

		@Override
		public void onSuccess(ResponseInfo<File> responseInfo) {
			finished(this);
			for (int i = 0; i < callbacks.size(); i++) {
				callbacks.get(i).onSuccess(responseInfo);
			}
		}

		@Override
		public void onFailure(HttpException error, String msg) {
			finished(this);
			for (int i = 0; i < callbacks.size(); i++) {
				callbacks.get(i).onFailure(error, msg);
			}
		}
	}
}
