/*
 * Defines the revelation feature's constants on top of the shared base: request ids from 201 to
 * 210, handler URLs built from COMMON_URL, and one broadcast string for each of the nine
 * operations. Ids, URLs and broadcasts sit in separate blocks, so each operation's three values
 * are matched by name rather than by position. 207 is absent from this range; it is the upgrade id
 * in AppUploadAPI.
 */
package com.evnedor.pangbo.base;

public interface BaoLiaoAPI extends API {
	// 全部爆料列表
	public final static int BAOLIAO_ALL_BAOLIAO__API = 201;
	// 获取我的爆料
	public final static int BAOLIAO_MY_BAOLIAO__API = 202;
	// 删除爆料
	public final static int BAOLIAO_DEL_BAOLIAO__API = 203;
	// 爆料详情
	public final static int BAOLIAO_DETAIL_BAOLIAO__API = 204;
	// 获取爆料评论
	public final static int BAOLIAO_COMM_BAOLIAO__API = 205;
	// 爆料评论
	public final static int BAOLIAO_ADDCOMM_BAOLIAO__API = 206;

	// 提交爆料
	public final static int BAOLIAO_INSERT_BAOLIAO__API = 208;
	
	/**
	 * Paired with API_BAOLIAO_GOODTOP_BAOLIAO_URL and BAOLIAO_GOODTOP_BAOLIAO_MESSAGE.
	 */
	public final static int BAOLIAO_GOODTOP_BAOLIAO__API = 209;
	
	/**
	 * Second id for the full list. It goes with the DOWN URL and the _DOWN broadcast, while 201
	 * goes with the UP URL and the plain list broadcast.
	 */
	public final static int BAOLIAO_ALL_BAOLIAO_DOWN_API = 210;

	// 全部爆料列表url
	public final static String API_BAOLIAO_ALL_BAOLIAO_UP_URL = COMMON_URL
			+ "Interface/RevelationManagementAPI.ashx?action=GetRevelationListShangLa";
	
	/**
	 * Same handler as the UP URL above; the two differ only in the action value.
	 */
	public final static String API_BAOLIAO_ALL_BAOLIAO_DOWN_URL = COMMON_URL
			+ "Interface/RevelationManagementAPI.ashx?action=GetRevelationListXiaLa";

	// 获取我的爆料url
	public final static String API_BAOLIAO_MY_BAOLIAO_URL = COMMON_URL
			+ "Interface/RevelationManagementAPI.ashx?action=GetRevelationListByUserGUID";
	// 删除爆料url
	public final static String API_BAOLIAO_DEL_BAOLIAO_URL = COMMON_URL
			+ "interface/RevelationManagementAPI.ashx?action=DelRevelation";
	// 爆料详情url
	public final static String API_BAOLIAO_DETAIL_BAOLIAO_URL = COMMON_URL
			+ "interface/RevelationManagementAPI.ashx?action=GetRevelationInfoByID";
	// 获取爆料评论
	public final static String API_BAOLIAO_COMM_BAOLIAO_URL_DOWN = COMMON_URL
			+ "interface/RevelationCommentAPI.ashx?action=GetUp";

	// 爆料评论
	public final static String API_BAOLIAO_ADDCOMM_BAOLIAO_URL = COMMON_URL
			+ "interface/RevelationCommentAPI.ashx?action=InsertContent";
	
	//提交爆料url
	public final static String API_BAOLIAO_INSERT_BAOLIAO_URL = COMMON_URL
			+ "interface/RevelationManagementAPI.ashx?action=InsertRevelation";
	
	//赞url
	public final static String API_BAOLIAO_GOODTOP_BAOLIAO_URL = COMMON_URL
			+ "interface/RevelationCommentAPI.ashx?action=DingRevelationComment";
	
	// 全部爆料列表广播标示
	public final static String BAOLIAO_ALL_BAOLIAO_MESSAGE = "com.evnedor.pangbo.baoliao.all_baoliao.message";
	
	// 爆料列表下拉广播标示
	public final static String BAOLIAO_ALL_BAOLIAO_DOWN_MESSAGE = "com.evnedor.pangbo.baoliao.all_baoliao_down.message";
	
	// 我的爆料广播标示
	public final static String BAOLIAO_MY_BAOLIAO_MESSAGE = "com.evnedor.pangbo.baoliao.my_baoliao.message";

	// 删除爆料广播标示
	public final static String BAOLIAO_DEL_BAOLIAO_MESSAGE = "com.evnedor.pangbo.baoliao.del_baoliao.message";

	// 爆料详情广播标示
	public final static String BAOLIAO_DETAIL_BAOLIAO_MESSAGE = "com.evnedor.pangbo.baoliao.detail_baoliao.message";

	// 爆料评论广播标示
	public final static String BAOLIAO_COMM_BAOLIAO_MESSAGE = "com.evnedor.pangbo.baoliao.comm_baoliao.message";
	
	/**
	 * Paired with id 206 and API_BAOLIAO_ADDCOMM_BAOLIAO_URL, while BAOLIAO_COMM_BAOLIAO_MESSAGE
	 * belongs to fetching comments (205).
	 */
	public final static String BAOLIAO_ADDCOMM_BAOLIAO_MESSAGE="com.evnedor.pangbo.baoliao.addcomm_baoliao.message";

	// 爆料赞广播标示
	public final static String BAOLIAO_GOODTOP_BAOLIAO_MESSAGE = "com.evnedor.pangbo.baoliao.goodstop_baoliao.message";
	
	// 提交爆料广播标示
	public final static String BAOLIAO_INSERT_BAOLIAO_MESSAGE = "com.evnedor.pangbo.baoliao.insert_baoliao.message";
}
