/*
 * Points the caller's intent at the app's VideoPlay6 activity by class name; the caller adds the
 * extras and starts it.
 */
package com.evnedor.pangbo.util;

import android.app.Activity;
import android.content.Intent;

/**
 * 选择播放视频的界面
 */
public class VideoUtils {

	/**
	 * 让 intent 打开应用的视频播放界面 activity.news.VideoPlay6（与新闻详情相同），调用者再放入 video_url
	 */
	public static void chooeseVideo(Activity activity, Intent intent) {
		intent.setClassName(activity,
				"com.evnedor.pangbo.activity.news.VideoPlay6");
	}
}
