package com.evnedor.pangbo.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸：调用 getWindowSize 后从 width、height 读取（像素）
 */
public class WindowsUtils {

	public static int width;
	public static int height;

	/** 读取屏幕宽高，存入 width 和 height */
	public static void getWindowSize(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;
	}
}
