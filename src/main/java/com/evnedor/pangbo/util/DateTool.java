package com.evnedor.pangbo.util;

import com.evnedor.pangbo.activity.video.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期与输入检查工具类
 */
public class DateTool {

	private static long lastDate;

	/**
	 * 时间戳 for a file name, e.g. 20240131235959123; two calls in one millisecond still give two
	 * names (files picked together are named in one loop).
	 */
	public static synchronized String getDate() {
		lastDate = Math.max(System.currentTimeMillis(), lastDate + 1);
		return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date(lastDate));
	}

	/**
	 * 当前日期, e.g. 2024-01-31
	 */
	public static String getNowDate() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	/**
	 * 当前年份
	 */
	public static int getYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	/**
	 * 评论时间 as the other comment lists show it ("刚刚", "5分钟前", "昨天", "3月2日", ...).
	 */
	public static String convertTime(String time) {
		return DateUtil.formatDate(time);
	}

	/**
	 * 是否为空 (null or blank)
	 */
	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}

	/**
	 * 是否为手机号 (the rule EditActivity checks with)
	 */
	public static boolean isPhone(String s) {
		return s != null && s.matches("^[1][3-8]+\\d{9}$");
	}

	/**
	 * 密码长度 6 到 16 位
	 */
	public static boolean isPwd(String s) {
		return s != null && s.length() >= 6 && s.length() <= 16;
	}
}
