/*
 * Holds the shared constants the app's request code builds on: base server addresses, endpoint
 * URLs made by appending a handler path and an action query to COMMON_URL, integer request ids,
 * status codes and dotted broadcast action strings. Every field of an interface is implicitly
 * public, static and final. Any class or interface that implements or extends this one, such as
 * ADAPI, ActiveAPI, AppUploadAPI and BaoLiaoAPI, sees all of these by simple name. Many features
 * come as an id, a URL and a broadcast string with a shared name prefix. Because ids from here and
 * from the sub-interfaces are visible together in one implementing class, their values need to
 * differ wherever one handler compares them.
 */
package com.evnedor.pangbo.base;

/**
 * 地址
 * 
 * 
 */
public interface API {
	/**
	 * A bare base that is joined to no path in this interface, so anything using it has to append
	 * its own path after the trailing slash.
	 */
	String COUNT_URL = "http://203.0.113.10:82/BIReport/appimpldb/";

	/**
	 * Almost every endpoint URL below, and those in the interfaces extending this one, is this
	 * base plus a handler path, so changing it moves them all. Keep the trailing slash, since the
	 * appended paths start without one.
	 */
	String COMMON_URL = "http://api.portal.example/";
	/**
	 * These bases currently hold the same text as COMMON_URL but are separate constants, so a
	 * change to COMMON_URL does not carry over to them.
	 */
	String ICON_URL = "http://api.portal.example/";
	String TEMP_URL = "http://api.portal.example/";
	String PRTOCOL_URL = "http://api.portal.example/";
	String SHARE_URL_PR = "http://api.portal.example/";
	/**
	 * A complete endpoint written out in full rather than built from COMMON_URL, so it has to be
	 * edited separately if the host changes.
	 */
	String YUE_LI_URL = "http://api.portal.example/Interface/ReadAndUserMTMAPI.ashx?action=GetDownList";
	String THEME_URL = "http://api.portal.example/";

	/**
	 * The failure value 0 equals EXCEPTION below, so a switch over both sets of codes cannot list
	 * both as case labels.
	 */
	int HANDLER_GETDATA_SUCCESS = 10000;// 加载数据成功
	int HANDLER_GETDATA_ERROR = 0;// 加载数据失败

	int UNSUCCESS = -1;// 请求 数据返回失败
	static final int EXCEPTION = 0;// 请求 出现异常
	static final int SUCCESS = 1; // 默认请求成功状态
	static final int NODATA = 5;// 无数据
	static final int RESPONSE_SUCCESS = 2; // 响应成功
	/**
	 * Holds 11, the same value as VIDEO_DETAIL_API, so the number alone does not tell a status
	 * from that request id.
	 */
	static final int SUCCESS_1 = 11; // 请求成功 状态标记为 11
	static final int SUCCESS_2 = 111;
	/**
	 * ARG0 and ARG1 take 3 and 4, which fall between RESPONSE_SUCCESS (2) and NODATA (5), so they
	 * match none of the status codes above.
	 */
	int ARG0 = 3;
	int ARG1 = 4;
	/**
	 * Ends with the action query, so any further parameter has to be appended with an ampersand,
	 * not a question mark.
	 */
	String SEND_REGISTER = COMMON_URL
			+ "Interface/PhoneRegisterAPI.ashx?action=PhoneInsertRegister";

	/**
	 * Ends with the guid= key, so a share link is formed by appending the item's guid directly
	 * after it.
	 */
	String SHARE_URL_GUID = SHARE_URL_PR + "Share/Shares.aspx?guid=";

	String GET_TEL_CODE = COMMON_URL
			+ "Interface/PhoneRegisterAPI.ashx?action=PhoneRegisterAd";

	/**
	 * Goes to a different handler (PhoneRegisterNewAPI) from GET_TEL_CODE, which uses
	 * PhoneRegisterAPI.
	 */
	String FORGET_GET_TEL_CODE = COMMON_URL
			+ "Interface/PhoneRegisterNewAPI.ashx?action=PhoneRegisterWdAd";

	String FORGET_PASSWORD_SETNEW = COMMON_URL
			+ "Interface/PhoneRegisterAPI.ashx?action=PhoneUserUpdateWjPSW";

	/**
	 * StID, AboutsType and sign are fixed in the query itself, so the URL is already complete. Its
	 * StID of 0 matches STID at the end.
	 */
	String TUIJIAN = COMMON_URL
			+ "interface/VersionsAPI.ashx?action=GetAbouts&StID=0&AboutsType=5&sign=1";

	/**
	 * Same text as the sign=1 value written into TUIJIAN and the version URL in AppUploadAPI.
	 */
	String sign = "1";
	// 广播筛选标记key
	// 摇一摇获得金币广播标记
	String SHAKE_GOLD_MESSAGE = "com.evnedor.congzuo.yaoyaole.SHAKEGOLD.message";
	// 摇一摇获得金币信息标记
	int SHAKE_GOLD = 29;

	// 摇一摇获得奖品广播标记
	String SHAKE_PRIZE_MESSAGE = "com.evnedor.congzuo.yaoyaole.SHAKEPRIZE.message";
	// 摇一摇获得奖品信息标记
	int SHAKE_PRIZE = 30;
	// 摇一摇兑换信息标记
	int SEND_EXCHANGE = 31;
	// 摇一摇兑换信息关键字
	String SEND_EXCHANGE_MESSENGER = "com.evnedor.congzuo.yaoyaole.SENDEXCHANGE.message";

	// 获取天气信息标记
	int GET_WEATHER = 32;
	// 参赛规则标志
	int SHAKE_RULE = 33;
	// 获取天气信息标记字符串
	String GET_WEATHER_MESSENGER = "com.evnedor.congzuo.weather.GETWEATHER.message";
	// 参赛规则标志
	String SHAKE_RULE_MESSAGE = "com.evnedor.congzuo.weather.SHAKERULE.message";

	// 首页
	int GET_INDEX = 35;
	// 首页广播
	String GET_INDEX_MESSENGER = "com.evnedor.congzuo.GET.INDEX.message";

	// 政务公开
	int GET_POLITICSAREA = 36;
	// 政务公开广播
	String GET_POLITICSAREA_MESSENGER = "com.evnedor.congzuo.GET.POLITICSAREA.MESSENGER.message";
	// 领导信息
	int GET_LEADER = 37;
	// 领导广播
	String GET_LEADER_MESSENGER = "com.evnedor.congzuo.GET.LEADER.MESSENGER.message";

	// 生活百科
	int GET_LEADER_YEAR_BOOK = 38;
	// 生活百科广播
	String GET_LEADER_YEAR_BOOK_MESSENGER = "com.evnedor.congzuo.GET.LEADER.YEAR.BOOK.MESSENGER.message";

	// 活动参与
	int GET_ACTIVE_LIST = 39;
	// 活动参与广播
	String GET_ACTIVE_LIST_MESSENGER = "com.evnedor.congzuo.GET_ACTIVE_LIST_MESSENGER.message";

	// 活动参与的评论列表
	int GET_LIVECOMMENT_LIST = 40;
	// 活动参与的评论列表广播
	String GET_LIVECOMMENT_MESSENGER = "com.evnedor.congzuo.GET_LIVECOMMENT_MESSENGER.message";
	// 发表评论
	int INSERT_COMMENT = 41;
	// 发表评论广播
	String INSERT_COMMENT_MESSENGER = "com.evnedor.congzuo.INSERT_COMMENT_MESSENGER.message";

	// 视频频道的api
	public final static int VIDEO_CHANNE_API = 9;
	// 视频频道的广播过滤
	public final static String VIDEO_CHANNE_MESSAGE = "com.evnedor.congzuo.setting.VideoChanne.message";
	// 获取视频频道
	public final static String VIDEO_CHANNE_URL = COMMON_URL
			+ "interface/MediaChannels.ashx?action=GetMediaChannelsList";

	// 视频列表的api
	public final static int VIDEO_LIST_API = 10;
	// 视频列表的广播过滤
	public final static String VIDEO_LIST_MESSAGE = "com.evnedor.congzuo.setting.VideoList.message";

	// 视频详情api
	public final static int VIDEO_DETAIL_API = 11;
	// 视频详情广播
	public final static String VIDEO_DETAIL_MESSAGE = "com.evnedor.congzuo.setting.VideoDetail.message";
	// 获取详情Url
	public final static String VIDEO_DETAIL_URL = COMMON_URL
			+ "interface/MediaAPI.ashx?action=GetVideoInfobyId";

	// 踩api
	public final static int VIDEO_CAI_API = 16;
	// 踩广播
	public final static String VIDEO_CAI_MESSAGE = "com.evnedor.congzuo.setting.VideocCai.message";
	// 踩url
	public final static String VIDEO_CAI_URL = COMMON_URL
			+ "interface/MediaAPI.ashx?action=CaiMedia";

	// 顶api
	public final static int VIDEO_DING_API = 17;
	// 顶广播
	public final static String VIDEO_DING_MESSAGE = "com.evnedor.congzuo.setting.VideoDing.message";
	// 顶url
	public final static String VIDEO_DING_URL = COMMON_URL
			+ "interface/MediaAPI.ashx?action=DingMedia";

	// 评论上拉api
	public final static int VIDEO_COMMENTS_SHANGLA_API = 18;
	// 评论上拉广播
	public final static String VIDEO_COMMENTS_SHANGLA_MESSAGE = "com.evnedor.congzuo.setting.VideoCommentsShangLa.message";
	// 评论上拉url
	public final static String VIDEO_COMMENTS_SHANGLA_URL = COMMON_URL
			+ "interface/MediaCommentAPI.ashx?action=GetMediaCommentListShangla";

	// 评论下拉api
	public final static int VIDEO_COMMENTS_XIALA_API = 19;
	// 评论下拉广播
	public final static String VIDEO_COMMENTS_XIALA_MESSAGE = "com.evnedor.congzuo.setting.VideoCommentsXiaLa.message";
	// 评论下拉url
	public final static String VIDEO_COMMENTS_XIALA_URL = COMMON_URL
			+ "interface/MediaCommentAPI.ashx?action=GetMediaCommentList";

	// 插入评论api
	public final static int VIDEO_INSERT_COMMENTS_API = 20;
	// 插入评论广播
	public final static String VIDEO_INSERT_COMMENTS_MESSAGE = "com.evnedor.congzuo.setting.VideoiNSERTComments.message";
	// 插入评论url
	public final static String VIDEO_COMMENTS_INSERT_URL = COMMON_URL
			+ "interface/MediaCommentAPI.ashx?action=InsertMediaComment";

	// 我上传的视频api
	public final static int VIDEO_MY_UPLOAD_API = 21;
	// 我上传的视频广播
	public final static String VIDEO_MY_UPLOAD_MESSAGE = "com.evnedor.congzuo.setting.MYUPLOADVIDEO.message";
	// 我上传的视频的url
	public final static String VIDEO_MY_UPLOAD_URL = COMMON_URL
			+ "interface/MediaAPI.ashx?action=GetVideoListbyUserGUID";

	/**
	 * The id VIDEO_INSERT_API (26) and the broadcast VIDEO_INSERT_MESSAGE for this URL are
	 * declared a few lines further down.
	 */
	public final static String VIDEO_INSERT_URL = COMMON_URL
			+ "interface/MediaAPI.ashx?action=InsertMediaInfo";
	/**
	 * Search, at 28, is the highest video id. The video ids run from 9 to 28 and the shake and
	 * page ids start at 29, so the two groups never overlap.
	 */
	public final static int VIDEO_SEARCH_API = 28;
	public final static String VIDEO_SEARCH_MESSAGE = "com.evnedor.congzuo.setting.VIDEOSEARCH.message";
	public final static String VIDEO_SEARCH_URL = COMMON_URL
			+ "interface/MediaAPI.ashx?action=GetVideoListbySearch";

	public final static String VIDEO_INSERT_MESSAGE = "com.evnedor.congzuo.setting.VIDEOINSERT.message";
	public final static int VIDEO_INSERT_API = 26;

	/**
	 * Two list actions on one handler. Comment loading has separate ids, 18 and 19, but neither of
	 * these list actions has its own id or broadcast; only VIDEO_LIST_API and VIDEO_LIST_MESSAGE
	 * exist.
	 */
	public final static String VIDEO_LIST_XIALA_URL = COMMON_URL
			+ "interface/MediaAPI.ashx?action=GetDataByChannelIDXiaLa";
	public final static String VIDEO_LIST_SHANGLA_URL = COMMON_URL
			+ "interface/MediaAPI.ashx?action=GetDataByChannelIDShangLa";

	/**
	 * No request id or broadcast string is declared for deletion alongside this URL.
	 */
	public final static String VIDEO_DELETE_URL = COMMON_URL
			+ "interface/MediaAPI.ashx?action=DelMedia";
	// 提交爆料
	public final static String REPORTER_UP_MESSAGE = "com.evnedor.pangbo.report_up_news.message";
	/**
	 * These two broadcasts use the pangbo package prefix, while the video and shake strings above
	 * use congzuo, so receivers must match each string exactly.
	 */
	public final static int REPORTER_UP_API = 51;
	// 取消提交
	public final static String REPORTER_DOWN_MESSAGE = "com.evnedor.pangbo.report_down_news.message";
	public final static int REPORTER_DOWN_API = 52;

	// 获取wifi状态
	public final static String CONNECTION_WIFI_MESSENGER = "com.evnedor.pangbo.connection_wifi_messenger.message";
	/**
	 * 200 sits just below the 201 to 210 revelation ids in BaoLiaoAPI and clashes with none of
	 * them.
	 */
	public final static int CONNECTION_WIFI = 200;

	// 偷拍上传视频
	public final static String UPLOAD_FILE_IP_ADDRESS = "203.0.113.20";
	/**
	 * This port and UPLOAD_FILE_IP_ADDRESS are raw host and port values, not a URL built on
	 * COMMON_URL.
	 */
	public final static int UPLOAD_FILE_PORT = 8888;

	// 统计的需要的标记
	public static final String UP = "UP";
	public static final String DOWN = "DOWN";
	/**
	 * "0" is also the StID value written into TUIJIAN and the version URL.
	 */
	public static final String STID = "0";
}
