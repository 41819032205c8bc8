// Stands in for the Getui push SDK's PushManager. Once initialize and registerPushIntentService
// have both been called it gives the app a client id (random, stable for the process) through the
// registered GTIntentService, then polls the cloud server stand-in for pushes on a daemon thread:
// GET <server>/push?clientid=<cid> about every second, <server> being the JVM property
// panpan.server (default http://127.0.0.1:8800). Each line of the answer is one payload, handed to
// onReceiveMessageData on the main thread. A failed poll just waits for the next one.
package com.igexin.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.igexin.sdk.message.GTTransmitMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PushManager {
	private static final PushManager INSTANCE = new PushManager();
	private static final String CLIENT_ID = UUID.randomUUID().toString().replace("-", "");

	private Context context;
	private Class<? extends GTIntentService> serviceClass;
	/** The application context the service was made for, and the service the pushes go to. */
	private Context startedFor;
	private volatile GTIntentService service;
	private volatile String appid;
	private Thread poller;
	private int messageCount;

	public static PushManager getInstance() {
		return INSTANCE;
	}

	public synchronized void initialize(Context context, Class<?> pushService) {
		this.context = context.getApplicationContext();
		start();
	}

	public synchronized void registerPushIntentService(Context context,
			Class<? extends GTIntentService> service) {
		this.serviceClass = service;
		start();
	}

	/** Receipts take action ids 90000 to 90999, for a message that was delivered. */
	public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
		return service != null && taskid != null && messageid != null
				&& actionid >= 90000 && actionid <= 90999;
	}

	/**
	 * A new application context (a new app run in the same JVM) gets a new service instance,
	 * which is given the client id again.
	 */
	private void start() {
		if (context == null || serviceClass == null || context == startedFor) {
			return;
		}
		startedFor = context;
		final Context appContext = context;
		final Class<? extends GTIntentService> cls = serviceClass;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				GTIntentService s;
				try {
					s = cls.getDeclaredConstructor().newInstance();
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException("cannot create " + cls.getName(), e);
				}
				s.attach(appContext);
				s.onCreate();
				appid = readAppid(appContext);
				service = s;
				s.onReceiveServicePid(appContext, Process.myPid());
				s.onReceiveClientId(appContext, CLIENT_ID);
				startPolling();
			}
		});
	}

	private static String readAppid(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			return info.metaData == null ? null : info.metaData.getString("PUSH_APPID");
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	private synchronized void startPolling() {
		if (poller != null) {
			return;
		}
		poller = new Thread(new Runnable() {
			@Override
			public void run() {
				poll();
			}
		}, "push-poll");
		poller.setDaemon(true);
		poller.start();
	}

	private void poll() {
		Boolean online = null;
		while (true) {
			boolean reached;
			try {
				String server = System.getProperty("panpan.server", "http://127.0.0.1:8800");
				String body = get(server + "/push?clientid=" + CLIENT_ID);
				reached = true;
				for (String line : body.split("\n")) {
					if (!line.trim().isEmpty()) {
						deliver(line.trim());
					}
				}
			} catch (IOException e) {
				reached = false;
			}
			if (online == null || online != reached) {
				online = reached;
				final boolean state = reached;
				post(new Runnable() {
					@Override
					public void run() {
						GTIntentService s = service;
						s.onReceiveOnlineState(s.getBaseContext(), state);
					}
				});
			}
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	private void deliver(String payload) {
		final String id;
		synchronized (this) {
			messageCount++;
			id = String.valueOf(messageCount);
		}
		final byte[] bytes = payload.getBytes(StandardCharsets.UTF_8);
		post(new Runnable() {
			@Override
			public void run() {
				GTIntentService s = service;
				Context c = s.getBaseContext();
				s.onReceiveMessageData(c, new GTTransmitMessage(appid, id, id, bytes,
						c.getPackageName(), CLIENT_ID));
			}
		});
	}

	private static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	private static String get(String url) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		try {
			c.setConnectTimeout(2000);
			c.setReadTimeout(5000);
			if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + c.getResponseCode());
			}
			InputStream in = c.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		} finally {
			c.disconnect();
		}
	}
}
