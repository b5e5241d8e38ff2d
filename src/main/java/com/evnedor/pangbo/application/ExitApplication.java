/*
 * Keeps every Activity handed to addActivity in one process-wide list so exit can finish them all
 * at once.
 */
package com.evnedor.pangbo.application;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * 保存打开的Activity，退出时全部关闭
 */
public class ExitApplication {
	private static ExitApplication instance;
	private final List<Activity> activityList = new LinkedList<Activity>();

	/**
	 * Lazy and synchronized, so threads that call it first at the same time still share one
	 * instance.
	 */
	public static synchronized ExitApplication getInstance() {
		if (instance == null) {
			instance = new ExitApplication();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	public void exit() {
		for (Activity activity : activityList) {
			activity.finish();
		}
		// Cleared afterwards, so a second exit finds nothing to finish.
		activityList.clear();
	}
}
