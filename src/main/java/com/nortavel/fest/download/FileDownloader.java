package com.nortavel.fest.download;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Downloads one URL into a directory over HTTP. The constructor asks the server for the size and
 * the file name; startDownload then fetches the file, in up to threadNum parts at once when the
 * server accepts byte ranges, and reports the bytes received so far to the listener.
 */
public class FileDownloader {
	private static final int TIMEOUT = 10000;
	/** How often the progress is reported, in ms. */
	private static final int REPORT_INTERVAL = 500;
	/** Parts smaller than this are not worth a connection of their own. */
	private static final int MIN_PART = 64 * 1024;

	private final URL url;
	private final int threadNum;
	private final File saveFile;
	private final int fileSize;
	private final boolean acceptsRanges;
	private DownloadProgressListener listener;

	public FileDownloader(Context context, String downloadUrl, int threadNum, File saveDir)
			throws IOException {
		this.url = new URL(downloadUrl);
		this.threadNum = Math.max(1, threadNum);
		HttpURLConnection conn = open();
		try {
			// Only the headers are read; disconnect drops the body.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode() + " for " + downloadUrl);
			}
			fileSize = conn.getContentLength();
			acceptsRanges = "bytes".equalsIgnoreCase(conn.getHeaderField("Accept-Ranges"));
			String name = fileName(conn.getHeaderField("Content-Disposition"));
			if (!saveDir.isDirectory() && !saveDir.mkdirs()) {
				throw new IOException("cannot create " + saveDir);
			}
			saveFile = new File(saveDir, name);
		} finally {
			conn.disconnect();
		}
	}

	/** The size the server gives for the file, -1 when it gives none. */
	public int getFileRawSize() {
		return fileSize;
	}

	public void setDownloadProgressListener(DownloadProgressListener listener) {
		this.listener = listener;
	}

	/** Downloads the file and returns when it is complete; throws when any part fails. */
	public void startDownload() throws IOException, InterruptedException {
		int parts = 1;
		if (acceptsRanges && fileSize > 0) {
			parts = Math.max(1, Math.min(threadNum, fileSize / MIN_PART));
		}
		RandomAccessFile out = new RandomAccessFile(saveFile, "rw");
		try {
			out.setLength(Math.max(fileSize, 0));
		} finally {
			out.close();
		}

		final AtomicLong received = new AtomicLong();
		List<Part> running = new ArrayList<Part>();
		long partSize = parts == 1 ? fileSize : (fileSize + parts - 1) / parts;
		for (int i = 0; i < parts; i++) {
			long start = i * partSize;
			long end = parts == 1 ? -1 : Math.min(fileSize, start + partSize) - 1;
			Part part = new Part(start, end, received);
			part.start();
			running.add(part);
		}

		for (Part part : running) {
			while (part.isAlive()) {
				part.join(REPORT_INTERVAL);
				report(received.get());
			}
		}
		for (Part part : running) {
			if (part.error != null) {
				throw part.error;
			}
		}
		if (fileSize > 0 && received.get() != fileSize) {
			throw new IOException("received " + received.get() + " of " + fileSize + " bytes");
		}
		report(received.get());
	}

	private void report(long bytes) {
		if (listener != null) {
			listener.onDownloadSize((int) bytes);
		}
	}

	private HttpURLConnection open() throws IOException {
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		return conn;
	}

	/** The name from Content-Disposition, else the last part of the URL path. */
	private String fileName(String disposition) {
		if (disposition != null) {
			int at = disposition.toLowerCase().indexOf("filename=");
			if (at >= 0) {
				String name = disposition.substring(at + 9).replace("\"", "").trim();
				int end = name.indexOf(';');
				name = new File(end >= 0 ? name.substring(0, end) : name).getName();
				if (name.length() > 0) {
					return name;
				}
			}
		}
		String name = new File(url.getPath()).getName();
		return name.length() > 0 ? name : "download";
	}

	/** Fetches the bytes start..end (end -1: to the end of the file) into their place in the file. */
	private class Part extends Thread {
		private final long start;
		private final long end;
		private final AtomicLong received;
		private IOException error;

		Part(long start, long end, AtomicLong received) {
			this.start = start;
			this.end = end;
			this.received = received;
		}

		@Override
		public void run() {
			HttpURLConnection conn = null;
			RandomAccessFile out = null;
			try {
				conn = open();
				if (end >= 0) {
					conn.setRequestProperty("Range", "bytes=" + start + "-" + end);
				}
				int code = conn.getResponseCode();
				if (code != (end >= 0 ? HttpURLConnection.HTTP_PARTIAL : HttpURLConnection.HTTP_OK)) {
					throw new IOException("HTTP " + code + " for " + url);
				}
				out = new RandomAccessFile(saveFile, "rw");
				out.seek(start);
				InputStream in = conn.getInputStream();
				try {
					byte[] buffer = new byte[8192];
					int n;
					while ((n = in.read(buffer)) != -1) {
						out.write(buffer, 0, n);
						received.addAndGet(n);
					}
				} finally {
					in.close();
				}
			} catch (IOException e) {
				error = e;
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (IOException ignored) {
					}
				}
				if (conn != null) {
					conn.disconnect();
				}
			}
		}
	}
}
