package com.evnedor.pangbo.activity.ui_v2;

/**
 * MainFragment和MainLeftMenuFragment通信隐藏栏目回调接口
 * 
 * 
 */
public interface HideNewsChannelCallBack {
	/**
	 * 隐藏栏目
	 */
	void hideNewsChannel();
}
