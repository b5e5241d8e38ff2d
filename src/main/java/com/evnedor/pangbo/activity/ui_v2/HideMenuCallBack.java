package com.evnedor.pangbo.activity.ui_v2;

/**
 * MainActivity和MainFragment通信接收条转到信息页面的回调类
 * 
 * 
 */
public interface HideMenuCallBack {
	/**
	 * 隐藏
	 */
	void hideMenu();
	/**
	 * 显示
	 */
	void backMenu();
}
