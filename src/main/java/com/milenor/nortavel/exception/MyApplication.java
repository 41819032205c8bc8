/*
 * Installs the UncaughtException singleton handler as soon as the application process starts.
 */
package com.milenor.nortavel.exception;

import android.app.Application;

public class MyApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		UncaughtException mUncaughtException = UncaughtException.getInstance();
		mUncaughtException.init();
	}
}
