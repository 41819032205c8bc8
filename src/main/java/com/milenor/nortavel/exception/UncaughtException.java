package com.milenor.nortavel.exception;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import nortavel.fest.panpan.file.FileUtil;

/**
 * The app's crash handler: it logs a crash and adds it to nortavel/crash.txt on the storage,
 * then hands it on to the handler that was there before, which ends the app.
 */
public class UncaughtException implements Thread.UncaughtExceptionHandler {
	private static UncaughtException instance;
	private Thread.UncaughtExceptionHandler defaultHandler;

	public static synchronized UncaughtException getInstance() {
		if (instance == null) {
			instance = new UncaughtException();
		}
		return instance;
	}

	public void init() {
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		StringWriter trace = new StringWriter();
		ex.printStackTrace(new PrintWriter(trace));
		Log.e("UncaughtException", trace.toString());
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
		new FileUtil("nortavel", "crash.txt").writeGeneralFile(time + " " + thread.getName() + "\n" + trace + "\n", true);
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
