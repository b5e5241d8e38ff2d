package com.evnedor.pangbo.activity.ui_v2;

/**
 * 初始化UI接口
 *
 */
public interface InitUI {
	/**
	 * 初始化界面元素
	 */
	void initView();
	/**
	 * 初始化界面监听事件
	 */
	void setListener();
	
}
