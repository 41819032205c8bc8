package nortavel.fest.panpan;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/** Keeps the app's open screens, so that leaving the app closes them all. */
public class SysApplication {
	private static SysApplication instance;
	private final List<Activity> activities = new LinkedList<Activity>();

	public static synchronized SysApplication getInstance() {
		if (instance == null) {
			instance = new SysApplication();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/** Finishes every screen that was added, then ends the process. */
	public void exit() {
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
		System.exit(0);
	}
}
