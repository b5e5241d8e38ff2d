/*
 * Returns the device's Android release string from Build.VERSION.RELEASE.
 */
package com.evnedor.pangbo.util;

import android.os.Build;

/**
 * 手机信息
 */
public class CommonTools {

	/** 系统版本号，如 "4.4.2" */
	public static String getPhoneBanben() {
		return Build.VERSION.RELEASE;
	}
}
