package com.evnedor.pangbo.base;

/**
 * 配置活动api
 * 
 */
public interface ActiveAPI extends API {

	// 活动列表api
	public final static int ACTIVE_LIST_API = 100;
	// 活动列表url
	public final static String ACTIVE_LIST_URL = COMMON_URL
			+ "Interface/ActiveAPI.ashx?action=GetActiveListShangla";
	// 活动列表广播标示
	public final static String ACTIVE_LIST_MESSAGE = "com.evnedor.pangbo.active.list.message";
}
