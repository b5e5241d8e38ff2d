/*
 * Holds the constants behind the user-centre requests. Most requests get an int code and a dotted
 * String message identifier, and many also get a full http URL whose action query parameter picks
 * the server operation. The three values for one feature sit next to each other, grouped by topic:
 * login and password, registration, scores, collections, themes, subscriptions, comments and visit
 * records. No methods are declared. Code reads these values by name or by implementing the
 * interface, which also brings in every constant of API.
 */
package com.evnedor.pangbo.base;

/**
 * Every field of an interface is implicitly public static final, so entries written without
 * modifiers, such as USER_LOGIN_API, behave like the rest. All of these are compile-time
 * constants, so classes that use them copy the value in when they are compiled. After editing a
 * value here, those classes must be recompiled or they keep the old one.
 */
public interface UsercenterAPI extends API
{
	/**
	 * 用户中心.
	 */
	public static final int USER_CENTER_API=5;
	
	/**
	 * 用户中心消息标识
	 */
	public static final String USER_CENTER_MESSAGE="com.evnedor.pangbo.setting.UserCenterModel.message";
	
//	p用户中心---------start

	/**
	 * 用户登录.
	 */
	int USER_LOGIN_API=7;
	
	/**
	 * 用户登录消息标识
	 */
	public static final String USER_LOGIN_MESSAGE="com.evnedor.pangbo.setting.UserLogin.message";
	/**
	 * 用户登录接口地址.
	 */
	public static final String USER_LOGIN_URL = "http://news.example/Interface/RegisterUserLoginAPI.ashx?action=RegisterUserLoginFunction";
	/**
	 * 用户修改资料.
	 */
	public static final int USER_MODIFY_API=6;
	
	/**
	 * 用户修改资料消息标识
	 */
	public static final String USER_MODIFY_MESSAGE="com.evnedor.pangbo.setting.UserModify.message";
	/**
	 * 用户修改密码.
	 */
	int USER_MODIFY_PWD_API=8;
	
	/**
	 * 用户修改密码消息标识
	 */
	public static final String USER_MODIFY_PWD_MESSAGE="com.evnedor.pangbo.setting.UserModifyPwd.message";
	/**
	 * 用户修改密码接口地址.
	 */
	public static final String USER_MODIFY_PWD_URL = "http://news.example/Interface/RegisterUserupdateAPI.ashx?action=RegisterUserUpdatePSW";
//	--------------end

	//ActiveAPI.ashx?action=GetActiveListShangla
	/**
	 * 活动列表.
	 */
	public static final int ACTIVE_LIST_API = 100;
	
	
	/**
	 * Holds a finished key=value pair rather than a bare value, so it can go straight into a query
	 * string. For example, ACTIVE_LIST_URL + "&" + DEVICE_TYPE gives
	 * ".../ActiveAPI.ashx?action=GetActiveListShangla&deviceType=1".
	 */
	public static final String DEVICE_TYPE = "deviceType=1";
	
	/**
	 * 活动列表消息标识
	 */
	public static final String ACTIVE_LIST_MESSAGE="com.evnedor.pangbo.active.list.message";
	/**
	 * 活动列表接口地址.
	 */
	public static final String ACTIVE_LIST_URL = "http://news.example/Interface/ActiveAPI.ashx?action=GetActiveListShangla";
	
	
//	接口：RegisterFeedBackAPI.ashx?action=InsertUserFeedBack   提交反馈信息
//	参数：UserGUID	用户ID
//	FeedMsg  反馈信息
	
	public static final int YUE_LI = 305;
	
	/**
	 * 用户注册.
	 */
	public static final int USER_REGIST_API=4;
	
	/**
	 * 用户注册消息标识
	 */
	public static final String USER_REGIST_MESSAGE="com.evnedor.pangbo.setting.RegisterActivity.message";
	
	
	/**
	 * 意见反馈接口地址.
	 */
	public static final String USER_SUGRESS_URL = "http://news.example/Interface/RegisterFeedBackAPI.ashx?action=InsertUserFeedBack";
	
//	在已有系统中没有注册ID，调用第三方注册接口 RegisterAPI.ashx?action=InsertThirdRegister-----返回值：UserID
	public static final String USER_THERAD_LOGIN_URL = "http://news.example/interface/RegisterAPI.ashx?action=InsertThirdRegister";
	/**
	 * 第三方登录消息标识
	 */
	public static final String USER_THREAD_LOGIN_MESSAGE="com.evnedor.pangbo.setting.USERTHREADMESSAGE.message";
	
	/**
	 * 第三方登录.
	 */
	public static final int USER_THREAD_LOGIN_API = 27;
	
	/**
	 * 用户积分任务列表.
	 */
	public static final int USER_SCORE_API = 22;
	/**
	 * 用户积分任务列表消息标识
	 */
	public static final String USER_SCORE_MESSAGE="com.evnedor.pangbo.setting.USERSCORE.message";
	
	/**
	 * The URL already holds "?action=GetScoreTaskList", so any further parameter has to be joined
	 * with "&", for example USER_SCORE_URL + "&UserGUID=" + id.
	 */
	public static final String USER_SCORE_URL = "http://news.example/Interface/RegisterUserScoreAPI.ashx?action=GetScoreTaskList";
	
//	RegisterUserScoreAPI.ashx?action=InsertUserScore   插入用户积分记录
	/**
	 * 插入用户积分记录.
	 */
	public static final int USER_SCORE_ADD = 23;

	/**
	 * 插入用户积分记录消息标识
	 */
	public static final String USER_SCORE_ADD_MESSAGE="com.evnedor.pangbo.setting.USERSCOREADD.message";
	
	/**
	 * Uses the same RegisterUserScoreAPI.ashx handler as USER_SCORE_URL. Only the action value
	 * differs (InsertUserScore), and the paired code is 23 against 22.
	 */
	public static final String USER_SCORE_ADD_URL = "http://news.example/Interface/RegisterUserScoreAPI.ashx?action=InsertUserScore";
	
	
//	RegisterUserScoreAPI.ashx?action=GetTaskNumByUserGUID   获取任务完成情况
	/**
	 * 获取任务完成情况.
	 */
	public static final int USER_SCORE_COUNT = 25;

	/**
	 * 获取任务完成情况消息标识
	 */
	public static final String USER_SCORE_COUNT_MESSAGE="com.evnedor.pangbo.setting.USERSCORECOUNT.message";
	
	/**
	 * Code 25 is declared before USER_SCORE_HISTORY's 24. Only the values count, not the order of
	 * declaration.
	 */
	public static final String USER_SCORE_COUNT_URL = "http://news.example/Interface/RegisterUserScoreAPI.ashx?action=GetTaskNumByUserGUID";
	
	
//	RegisterUserScoreAPI.ashx?action=GetScoreHistoryByUserGUID   获取积分历史记录
	/**
	 * 获取积分历史记录.
	 */
	public static final int USER_SCORE_HISTORY = 24;

	/**
	 * 获取积分历史记录消息标识
	 */
	public static final String USER_SCORE_HISTORY_MESSAGE="com.evnedor.pangbo.setting.USERSCOREHISTORY.message";
	
	/**
	 * The last of the four score URLs. All four share one handler path and differ only by action,
	 * with codes 22 to 25.
	 */
	public static final String USER_SCORE_HISTORY_URL = "http://news.example/Interface/RegisterUserScoreAPI.ashx?action=GetScoreHistoryByUserGUID";
	
	/**
	 * Request code 15. Its message identifier and URL follow on the next two lines.
	 */
	public static final int PHOTOS_TUJI_API=15;
	
	/**
	 * Message identifier paired with PHOTOS_TUJI_API.
	 */
	public static final String PHOTOS_TUJI_MESSAGE="com.evnedor.pangbo.PhotosTuji.message";
	
	/**
	 * Its action is GetImgsByPhotosId on the D5MTImgsApi.ashx handler. Any extra parameters are
	 * added with "&".
	 */
	public static final String PHOTOS_TUJI_URL="http://news.example/Interface/D5MTImgsApi.ashx?action=GetImgsByPhotosId";
	
//	RegisterUserCollectAPI.ashx?action=InsertUserCollect   添加收藏接口
	public static final int ADD_COLLECTS_API = 12;
	/**
	 * 添加收藏消息标识
	 */
	public static final String ADD_COLLECTS_MESSAGE="com.evnedor.pangbo.userCollects.message";
	
	/**
	 * The collection group uses codes 12, 13 and 14 for add, delete and list. Each gets its own
	 * URL on RegisterUserCollectAPI.ashx, differing only by action.
	 */
	public static final String ADD_COLLECTS_URL = "http://news.example/interface/RegisterUserCollectAPI.ashx?action=InsertUserCollect";
	
	
//	RegisterUserCollectAPI.ashx?action=DelUserCollect   删除收藏接口
	public static final int DEL_COLLECTS_API = 13;

	/**
	 * 删除收藏消息标识
	 */
	public static final String DEL_COLLECTS_MESSAGE="com.evnedor.pangbo.userDelCollects.message";
	
	/**
	 * Delete-collection URL, paired with code 13.
	 */
	public static final String DEL_COLLECTS_URL = "http://news.example/interface/RegisterUserCollectAPI.ashx?action=DelUserCollect";
	
//	RegisterUserCollectAPI.ashx?action=GetCollectByUserGUID   获取收藏列
	public static final int GET_COLLECTS_LIST_API = 14;

	/**
	 * 获取收藏列表消息标识
	 */
	public static final String GET_COLLECTS_LIST_MESSAGE="com.evnedor.pangbo.GetCollectsList.message";
	
	/**
	 * List-collection URL, paired with code 14. The action is GetCollectByUserGUID.
	 */
	public static final String GET_COLLECTS_LIST_URL = "http://news.example/interface/RegisterUserCollectAPI.ashx?action=GetCollectByUserGUID";
	
	/**
	 * Code 103, whose message identifier follows. Its URL is USER_EXIST_THEME_API_URL.
	 */
	public static final int USER_EXIST_THEME_API = 103;
	
	/**
	 * Message identifier paired with code 103.
	 */
	public static final String USER_EXIST_THEME_API_MESSAGE="com.evnedor.pangbo.user.exist.theme.message";
	
	/**
	 * 用户是否已订阅栏目和主题接口
	 */
	public static final String USER_EXIST_THEME_API_URL = "http://news.example/Interface/NewsChildAPI.ashx?action=ExistUserSubscribeChannelAndTheme";
	
	/**
	 * 添加用户关注主题
	 */
	public static final String ADD_USER_GENZONG_URL ="http://news.example/Interface/RegisterUserScoreAPI.ashx?action=InsertUserScore";
	
	/**
	 * Code 101, whose URL is declared just above and whose message identifier follows.
	 */
	public static final int ADD_USER_GENZONG_API = 101;
	
	/**
	 * 添加用户关注主题
	 */
	public static final String ADD_USER_GENZONG_MESSAGE="com.evnedor.pangbo.addgenzong.message";
	
	/**
	 * 添加用户订阅
	 */
	public static final String ADD_USER_DINGYUE_URL ="http://news.example/Interface/RegisterUserScoreAPI.ashx?action=InsertUserScore";
	
	/**
	 * The double underscore is part of the identifier, as it is in ADD_USER_DINGYUE__MESSAGE.
	 * Writing a single underscore will not compile. The code value is 102.
	 */
	public static final int ADD_USER_DINGYUE__API = 102;
	
	/**
	 * 添加用户订阅
	 */
	public static final String ADD_USER_DINGYUE__MESSAGE="com.evnedor.pangbo.adddingyue.message";
	
	/**
	 * 系统ID
	 */
	public static final String SYSTEM_ID_API = "1";
	
	//	p用户中心---------start

	public static final int GET_TOKEN_API = 500;
	
	/**
	 * Follows GET_TOKEN_API by one. The codes from 500 to 506 carry no message identifier or URL
	 * in this interface, and the visit-record codes are declared out of numeric order, with 503
	 * last.
	 */
	public static final int LOGIN_TOKEN_API = 501;
	
	/**
	 * app访问记录.
	 */
	public static final int APP_VISIT_API = 502;
	
	/**
	 * 稿件访问记录
	 */
	public static final int MANUSCRIPT_VISIT_API = 504;
	
	/**
	 * 专栏访问记录
	 */
	public static final int SECTION_VISIT_API = 505;
	
	/**
	 * 经纪人访问记录
	 */
	public static final int BROKE_VISIT_API = 506;
	
	/**
	 * 报料访问记录
	 */
	public static final int REPORT_VISIT_API = 503;
//	--------------end
	
	/**
	 * getMyTheme 获取.
	 */
	public static final int GET_MYTHEME_API=31;
	
	/**
	 * getMyTheme 获取消息标识
	 */
	public static final String GET_MYTHEME_MESSAGE="com.evnedor.stabdard.GetThemeList.message";
	
	/**
	 * 主题列表接口地址
	 */
	public static final String GET_THEME_LIST_URL = "http://news.example/Interface/ThemeAPI.ashx?action=GetNewByThemeIDAndUserGuid&UserGUID";
	
	
	/**
	 * delMyTheme 删除.
	 */
	public static final int DEL_MYTHEME_API=32;
	
	/**
	 * delMyTheme 删除消息标识
	 */
	public static final String DEL_MYTHEME_MESSAGE="com.evnedor.stabdard.DelThemeList.message";
	
	
	/**
	 * GET 获取记者.
	 */
	public static final int GET_JOURNALISTINFO_API=41;
	
	/**
	 * GET 获取记者消息标识
	 */
	public static final String GET_JOURNALISTINFO_MESSAGE="com.evnedor.stabdard.GetJournaList.message";
	
	/**
	 * GET 获取订阅.
	 */
	public static final int GET_SUBSCRIBE_API=42;
	
	/**
	 * GET 获取订阅消息标识
	 */
	public static final String GET_SUBSCRIBE_API_MESSAGE="com.evnedor.stabdard.GetSubscribeList.message";
	
	
	/**
	 * IS 是否已订阅.
	 */
	public static final int IS_JOURNALISTINFO_API=998;
	
	/**
	 * IS 是否已订阅消息标识
	 */
	public static final String IS_USER_SUB_MESSAGE="com.evnedor.pangbo.activity.ReporterDetailsInfoActivity.message";

	
	/**
	 * ADD 添加记者.
	 */
	public static final int ADD_JOURNALISTINFO_API=43;
	
	/**
	 * ADD 添加记者消息标识
	 */
	public static final String ADD_JOURNALISTINFO_MESSAGE="com.evnedor.stabdard.GetJournabeList.message";
	
	
	/**
	 * del 删除记者.
	 */
	public static final int DEL_JOURNALISTINFO_API=44;
	
	/**
	 * del 删除记者消息标识
	 */
	public static final String DEL_JOURNALISTINFO_MESSAGE="com.evnedor.stabdard.DelJournaList.message";
	
	
	/**
	 * del 删除订阅.
	 */
	public static final int DEL_SUBSCRIBE_API=45;
	
	/**
	 * del 删除订阅消息标识
	 */
	public static final String DEL_SUBSCRIBE_API_MESSAGE="com.evnedor.stabdard.DELSubscribeList.message";
	
	
	/**
	 * GET 记者稿件列表接口.
	 */
	public static final int GET_UPARTICLELIST_API=46;
	
	/**
	 * GET 记者稿件列表接口消息标识
	 */
	public static final String GET_UPARTICLELIST_MESSAGE="com.evnedor.pangbo.activity.reporter.ReporterDetailsInfoActivity.message";

	
	//参数名称
	/**
	 * 发布
	 */
	public static final String REPORT_BROADCAST = "report_broadcast";
	/**
	 * 添加订阅.
	 */
	public static final String ADD_BROADCAST = "add_dingyue";
	
	/**
	 * 删除订阅.
	 */
	public static final String DEL_BROADCAST = "del_dingyue";
	
	/**
	 * 当前登录用户组(为后期登录失效判断)
	 */
	public static final String USER_GROUPS = "com.evnedor.pangbo.service.UserReadTimeService";
	
	//第三方登录注册接口 Interface/RegisterAPI.ashx?action=InsertThirdRegister
	//（GroupID,LoginType,NickName,HeadPic）
	public static final int THIRD_REGISTER = 205;
	/**
	 * Message identifier paired with THIRD_REGISTER, code 205. The codes from 200 to 205 run
	 * consecutively, and each one from 201 up has its message constant declared right after it.
	 */
	public static final String THIRD_REGISTER_MESSENGER = "com.evnedor.test.third_register_messenger.message";
	
	/**
	 * 评论
	 */
	public static final int USER_ACTION = 200;	
	/**
	 * 评论列表
	 */
	public static final int	GET_MY_COMMENT = 201; 
	/**
	 * Message identifier paired with GET_MY_COMMENT, code 201.
	 */
	public static final String GET_MY_COMMENT_MESSENGER = "com.evnedor.test.get_comment.message";
	
	/**
	 * 我的回复
	 */
	public static final int GET_MY_REPLAY = 202;
	/**
	 * Message identifier paired with GET_MY_REPLAY, code 202.
	 */
	public static final String GET_MY_REPLAY_MESSENGER = "com.evnedor.test.get_my_replay.message";
	
	/**
	 * 获取我的点赞
	 */
	public static final int GET_MY_ZAN = 203;
	/**
	 * Message identifier paired with GET_MY_ZAN, code 203.
	 */
	public static final String GET_MY_ZAN_MESSENGER = "com.evnedor.test.get_my_zan.message";
	
	/**
	 * 获取我参加的活动
	 */
	public static final int GET_JOIN_ACTIVITY = 204;
	/**
	 * Message identifier paired with GET_JOIN_ACTIVITY, code 204.
	 */
	public static final String GET_JOIN_ACTIVITY_MESSAGE = "com.evnedor.test.get_join_activity.message";
	
	//添加用户评论接口 Interface/NewsCommentAPI.ashx?action=InsertUserComment
	//（ToID,UserGUID,CommentID,Content）
	//@ToID：新闻ID
	//UserGUID：用户ID
	//CommentID：发表类型（1:新闻，2：微博，3：微信）
	//Content：评论内容
	public static final int SEND_USER_PINGLUN_API= 104;
	/**
	 * It has no modifiers but is still public static final, as every interface field is. It pairs
	 * with SEND_USER_PINGLUN_API, code 104.
	 */
	String SEND_USER_PINGLUN_MESSAGE = "com.evnedor.test.TestNewsDetailActivity.message"; 

	//Interface/WeixinTalkAPI.ashx?action=DingTalk  点赞接口
	public static final int NEW_DIANZAN_API = 10086;
	/**
	 * Implicitly public static final like the field above. It pairs with NEW_DIANZAN_API, code
	 * 10086, the largest code in this interface.
	 */
	String NEW_DIANZAN_MESSENGER = "com.evnedor.test.dianzan.message";
	
}
