/*
 * Stores one boolean per screen class name in the "GUIDE" preferences file. A name never set reads
 * as false, so each screen's guide shows until setIsGuided records it.
 */
package com.evnedor.pangbo.base;

import android.content.Context;

/**
 * 记录每个界面的引导图是否已经看过，键是界面的类名
 */
public class MyPreferences {

	private static final String GUIDE = "GUIDE";

	public static boolean activityIsGuided(Context context, String className) {
		return context.getSharedPreferences(GUIDE, Context.MODE_PRIVATE)
				.getBoolean(className, false);
	}

	public static void setIsGuided(Context context, String className) {
		// commit writes synchronously on the calling thread before returning.
		context.getSharedPreferences(GUIDE, Context.MODE_PRIVATE).edit()
				.putBoolean(className, true).commit();
	}
}
