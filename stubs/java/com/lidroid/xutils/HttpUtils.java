// Stands in for xUtils' HttpUtils: real HTTP through HttpURLConnection on a background thread, the
// RequestCallBack called on the main thread (onStart, onLoading, then onSuccess or onFailure).
// A URL that starts with "/" is a path on the cloud server, the JVM property panpan.server
// (default http://127.0.0.1:8800), as the app's other server paths are.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpUtils {

	/** Nothing is cached: every request goes out. */
	public void configCurrentHttpCacheExpiry(long expiry) {
	}

	/** The query string parameters go in the URL; the answer's body is the String result. */
	public void send(final HttpRequest.HttpMethod method, final String url,
			final RequestParams params, RequestCallBack<String> callBack) {
		new Request<String>(callBack) {
			@Override
			String call() throws IOException, HttpException {
				String query = params == null ? "" : params.getQueryString();
				String full = resolve(url);
				if (!query.isEmpty()) {
					full += (full.contains("?") ? "&" : "?") + query;
				}
				HttpURLConnection c = open(full);
				try {
					c.setRequestMethod(method.name());
					if (params != null && params.getContentType() != null) {
						c.setRequestProperty("Content-Type", params.getContentType());
					}
					if (method == HttpRequest.HttpMethod.POST) {
						c.setDoOutput(true);
						c.getOutputStream().close();
					}
					check(c);
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					InputStream in = c.getInputStream();
					try {
						copy(in, out, c.getContentLengthLong(), 0);
					} finally {
						in.close();
					}
					return new String(out.toByteArray(), StandardCharsets.UTF_8);
				} finally {
					c.disconnect();
				}
			}
		}.start();
	}

	/**
	 * Saves the answer to target; the result is the saved File. autoResume goes on from a partly
	 * saved file (an HTTP Range request); autoRename gives the file the name the server sends in
	 * Content-Disposition.
	 */
	public void download(final String url, final String target, final boolean autoResume,
			final boolean autoRename, RequestCallBack<File> callBack) {
		new Request<File>(callBack) {
			@Override
			File call() throws IOException, HttpException {
				File file = new File(target).getAbsoluteFile();
				long have = autoResume && file.isFile() ? file.length() : 0;
				HttpURLConnection c = open(resolve(url));
				try {
					if (have > 0) {
						c.setRequestProperty("Range", "bytes=" + have + "-");
						if (c.getResponseCode() == 416) {
							return file; // the saved part is already the whole file
						}
					}
					check(c);
					boolean append = c.getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
					if (!append) {
						have = 0;
					}
					long length = c.getContentLengthLong();
					file.getParentFile().mkdirs();
					InputStream in = c.getInputStream();
					OutputStream out = new FileOutputStream(file, append);
					try {
						copy(in, out, length < 0 ? -1 : have + length, have);
					} finally {
						out.close();
						in.close();
					}
					if (autoRename) {
						String name = fileName(c.getHeaderField("Content-Disposition"));
						File named = new File(file.getParentFile(), name == null ? "" : name);
						if (name != null && file.renameTo(named)) {
							file = named;
						}
					}
					return file;
				} finally {
					c.disconnect();
				}
			}
		}.start();
	}

	private static String resolve(String url) {
		if (url.startsWith("/")) {
			return System.getProperty("panpan.server", "http://127.0.0.1:8800") + url;
		}
		return url;
	}

	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setConnectTimeout(15000);
		c.setReadTimeout(15000);
		return c;
	}

	private static void check(HttpURLConnection c) throws IOException, HttpException {
		int code = c.getResponseCode();
		if (code < 200 || code >= 300) {
			throw new HttpException(code + " " + c.getResponseMessage(), null);
		}
	}

	/** The file name in a Content-Disposition header (filename=...), or null. */
	private static String fileName(String disposition) {
		if (disposition == null || disposition.indexOf("filename=") < 0) {
			return null;
		}
		String name = disposition.substring(disposition.indexOf("filename=") + 9);
		name = new File(name.split(";")[0].replace("\"", "").trim()).getName();
		return name.isEmpty() ? null : name;
	}

	/** One request: call() runs on a background thread, the callbacks on the main thread. */
	private abstract static class Request<T> implements Runnable {
		private final RequestCallBack<T> callBack;
		private final Handler main = new Handler(Looper.getMainLooper());
		private long lastLoading;

		Request(RequestCallBack<T> callBack) {
			this.callBack = callBack;
		}

		abstract T call() throws IOException, HttpException;

		void start() {
			main.post(new Runnable() {
				@Override
				public void run() {
					callBack.onStart();
				}
			});
			Thread thread = new Thread(this, "http");
			thread.setDaemon(true);
			thread.start();
		}

		@Override
		public void run() {
			try {
				final T result = call();
				main.post(new Runnable() {
					@Override
					public void run() {
						callBack.onSuccess(new ResponseInfo<T>(result));
					}
				});
			} catch (HttpException e) {
				fail(e);
			} catch (IOException | RuntimeException e) {
				fail(new HttpException(e.toString(), e));
			}
		}

		private void fail(final HttpException e) {
			main.post(new Runnable() {
				@Override
				public void run() {
					callBack.onFailure(e, e.getMessage());
				}
			});
		}

		/** Copies in to out, telling onLoading how far it got (at most every 100 ms, and at the end). */
		void copy(InputStream in, OutputStream out, long total, long done) throws IOException {
			byte[] buf = new byte[8192];
			int n;
			long told = -1;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
				done += n;
				if (System.nanoTime() - lastLoading >= 100000000L) {
					loading(total, done);
					told = done;
				}
			}
			if (told != done) {
				loading(total, done);
			}
		}

		private void loading(final long total, final long current) {
			lastLoading = System.nanoTime();
			main.post(new Runnable() {
				@Override
				public void run() {
					callBack.onLoading(total, current, false);
				}
			});
		}
	}
}
