/*
 * Holds the request codes, message identifiers and URLs for the WenZheng screens. The URLs call
 * the PoliticsAPI.ashx and PoliticsCommentAPI.ashx handlers, and the action query parameter
 * chooses the operation. Most lists come as two entries, one for each load direction, each with
 * its own code, message string and URL. For example, WENZHENG_LIST_DOWN_API is 304 with action
 * GetPoliticsListXiaLa, and WENZHENG_LIST_UP_API is 305 with GetPoliticsListShangLa. The same
 * pattern covers the area lists (307/308), the comment lists (309/310), the institution questions
 * (322/323) and the institution news (324/325).
 */
package com.evnedor.pangbo.base;

/**
 * All fields here are implicitly public static final compile-time constants. Classes that use them
 * hold copies of the values, so changing a code or URL requires recompiling those classes.
 * Implementing this interface also brings in the constants of API. The codes run from 301 to 325,
 * apart from WENZHENG_GET_ERROR at 0, which has no message identifier or URL. Codes 313 to 321 are
 * declared out of numeric order (315 before 314, 317 and 318 before 316), which has no effect
 * because lookups go by value. Each URL already holds "?action=...", so any extra parameters must
 * be joined with "&".
 */
public interface WenZhengAPI extends API 
{
	
	/**
	 * 获取错误信息
	 */
	public static final int WENZHENG_GET_ERROR=0;
	/**
	 * 群政百晓所有省市区列表.
	 */
	public static final int WENZHENG_PROVINCE_AREA_LIST_API=301;
	
	/**
	 * 群政百晓所有省市区列表消息标识
	 */
	public static final String WENZHENG_PROVINCE_AREA_MESSAGE="com.evnedor.pangbo.wenzheng.all_wenzheng.message";
	
	/**
	 * 群政百晓所有省市区列表地址.
	 */
	public static final String WENZHENG_PROVINCE_AREA_LIST_API_URL="http://news.example//Interface/PoliticsAPI.ashx?action=GetLeaderInfo";
	
	
	
	/**
	 * 群政百晓我要问政.
	 */
	public static final int WENZHENG_ADD_API=302;
	
	/**
	 * 群政百晓我要问政消息标识
	 */
	public static final String WENZHENG_ADD_MESSAGE="com.evnedor.pangbo.wenzheng.add_wenzheng.message";
	
	/**
	 * 群政百晓我要问政地址.
	 */
	public static final String WENZHENG_ADD_API_URL="http://news.example/interface/PoliticsAPI.ashx?action=InsertPolitics";
	
	
	
	/**
	 * 群政百晓我的问政列表.
	 */
	public static final int WENZHENG_MY_API=303;
	
	/**
	 * 群政百晓我的问政列表消息标识
	 */
	public static final String WENZHENG_MY_MESSAGE="com.evnedor.pangbo.wenzheng.my_wenzheng.message";
	
	/**
	 * 群政百晓我的问政列表地址.
	 */
	public static final String WENZHENG_MY_API_URL="http://news.example/Interface/PoliticsAPI.ashx?action=GetPoliticsListByUserGUID";
	
	
	
	/**
	 * 群政百晓列表下拉.
	 */
	public static final int WENZHENG_LIST_DOWN_API=304;
	
	/**
	 * 群政百晓列表下拉消息标识
	 */
	public static final String WENZHENG_LIST_DOWN_MESSAGE="com.evnedor.pangbo.wenzheng.list_down_wenzheng.message";
	
	/**
	 * 群政百晓列表下拉地址.
	 */
	public static final String WENZHENG_LIST_DOWN_API_URL="http://news.example/Interface/PoliticsAPI.ashx?action=GetPoliticsListXiaLa";
	
	
	
	/**
	 * 群政百晓列表上拉.
	 */
	public static final int WENZHENG_LIST_UP_API=305;
	
	/**
	 * 群政百晓列表上拉消息标识
	 */
	public static final String WENZHENG_LIST_UP_MESSAGE="com.evnedor.pangbo.wenzheng.list_up_wenzheng.message";
	
	/**
	 * 群政百晓列表上拉地址.
	 */
	public static final String WENZHENG_LIST_UP_API_URL="http://news.example/Interface/PoliticsAPI.ashx?action=GetPoliticsListShangLa";
	
	
	
	/**
	 * 群政百晓详情.
	 */
	public static final int WENZHENG_DETAIL_API=306;
	
	/**
	 * 群政百晓详情消息标识
	 */
	public static final String WENZHENG_DETAIL_MESSAGE="com.evnedor.pangbo.wenzheng.detail_wenzheng.message";
	
	/**
	 * 群政百晓详情地址.
	 */
	public static final String WENZHENG_DETAIL_API_URL="http://news.example/interface/PoliticsAPI.ashx?action=GetPoliticsInfoByID";
	
	
	
	/**
	 * 群政百晓党政列表上拉.
	 */
	public static final int WENZHENG_AREA_UP_LIST_API=307;
	
	/**
	 * 群政百晓党政列表上拉消息标识
	 */
	public static final String WENZHENG_AREA_UP_LIST_MESSAGE="com.evnedor.pangbo.wenzheng.area.up.message";
	
	/**
	 * 群政百晓党政列表上拉地址.
	 */
	public static final String WENZHENG_AREA_UP_LIST_URL="http://news.example/Interface/PoliticsAPI.ashx?action=GetPoliticsListForAreaShangLa";
	
	
	
	/**
	 * 群政百晓党政列表下拉.
	 */
	public static final int WENZHENG_AREA_DOWN_LIST_API=308;
	
	/**
	 * 群政百晓党政列表下拉消息标识
	 */
	public static final String WENZHENG_AREA_DOWN_LIST_MESSAGE="com.evnedor.pangbo.wenzheng.area.down.message";
	
	/**
	 * 群政百晓党政列表下拉地址.
	 */
	public static final String WENZHENG_AREA_DOWN_LIST_URL="http://news.example/Interface/PoliticsAPI.ashx?action=GetPoliticsListForAreaXiaLa";
	
	
	
	/**
	 * 群政百晓点评列表下拉.
	 */
	public static final int WENZHENG_COMMENT_DOWN_LIST_API=309;
	
	/**
	 * 群政百晓点评列表下拉消息标识
	 */
	public static final String WENZHENG_COMMENT_DOWN_LIST_MESSAGE="com.evnedor.pangbo.wenzheng.comment.down.message";
	
	/**
	 * 群政百晓点评列表下拉地址.
	 */
	public static final String WENZHENG_COMMENT_DOWN_LIST_URL="http://news.example/Interface/PoliticsCommentAPI.ashx?action=GetCommentList";
	
	
	
	/**
	 * 群政百晓点评列表上拉.
	 */
	public static final int WENZHENG_COMMENT_UP_LIST_API=310;
	
	/**
	 * 群政百晓点评列表上拉消息标识
	 */
	public static final String WENZHENG_COMMENT_UP_LIST_MESSAGE="com.evnedor.pangbo.wenzheng.comment.up.message";
	
	/**
	 * 群政百晓点评列表上拉地址.
	 */
	public static final String WENZHENG_COMMENT_UP_LIST_URL="http://news.example/Interface/PoliticsCommentAPI.ashx?action=GetUp";
	
	
	
	/**
	 * 群政百晓添加点评.
	 */
	public static final int WENZHENG_COMMENT_ADD_API=311;
	
	/**
	 * 群政百晓添加点评消息标识
	 */
	public static final String WENZHENG_COMMENT_ADD_MESSAGE="com.evnedor.pangbo.wenzheng.comment.add.message";
	
	/**
	 * 群政百晓添加点评地址.
	 */
	public static final String WENZHENG_COMMENT_ADD_URL="http://news.example/Interface/PoliticsCommentAPI.ashx?action=InsertContent";
	
	
	
	/**
	 * 群政百晓点评点赞.
	 */
	public static final int WENZHENG_COMMENT_ZAN_API=312;
	
	/**
	 * 群政百晓点评点赞消息标识
	 */
	public static final String WENZHENG_COMMENT_ZAN_MESSAGE="com.evnedor.pangbo.wenzheng.comment.zan.message";
	
	/**
	 * 群政百晓点评点赞地址.
	 */
	public static final String WENZHENG_COMMENT_ZAN_URL="http://news.example/Interface/PoliticsCommentAPI.ashx?action=DingPoliticsComment";
	
	/**
	 * 问政主页.
	 */
	public static final int POLITICS_INDEX_API = 313;
	
	/**
	 * 问政主页.
	 */
	public static final String POLITICS_INDEX_MESSAGE = "com.evnedor.pangbo.activity.wenzheng.HallFragment.message";
	
	/**
	 * 问政主页.
	 */
	public static final String POLITICS_INDEX_URL = "http://news.example/Interface/PoliticsAPI.ashx?action=GetPoliticsIndex";

	/**
	 * 问政领导信息
	 */
	public static final int POLITICS_LEADER_API = 315;

	/**
	 * 问政领导信息
	 */
	public static final String POLITICS_LEADER_MESSAGE = "com.evnedor.pangbo.activity.wenzheng.leader.message";

	/**
	 * 问政领导信息接口地址
	 */
	public static final String POLITICS_LEADER_URL = "http://news.example//Interface/PoliticsAPI.ashx?action=GetLeaderIndex";
	
	/**
	 * 问政媒体信息
	 */
	public static final int POLITICS_AREA_API = 314;
	
	/**
	 * 问政媒体信息
	 */
	public static final String POLITICS_AREA_MESSAGE = "com.evnedor.pangbo.activity.wenzheng.area.message";
	
	/**
	 * 问政媒体信息接口地址
	 */
	public static final String POLITICS_AREA_URL = "http://news.example/Interface/PoliticsAPI.ashx?action=GetPoliticsInfoNewsArea";
	/**
	 * 问政关注
	 */
	public static final int POLITICS_FOLLOW_API = 317;
	
	/**
	 * 问政关注
	 */
	public static final String POLITICS_FOLLOW_MESSAGE = "com.evnedor.pangbo.activity.wenzheng.follow.message";
	
	/**
	 * 问政关注
	 */
	public static final String POLITICS_FOLLOW_URL = "http://news.example/Interface/PoliticsAPI.ashx?action=MyfollowDown";
	
	/**
	 * 问政关注
	 */
	public static final int POLITICS_GUANZHU_API = 318;

	/**
	 * 问政关注
	 */
	public static final String POLITICS_GUANZHU_MESSAGE = "com.evnedor.pangbo.activity.wenzheng.guanzhu.message";

	/**
	 * 问政关注
	 */
	public static final String POLITICS_GUANZHU_URL = "http://news.example/interface/PoliticsAPI.ashx?action=ExistMyfollow";
	
	/**
	 * 问政我的
	 */
	public static final int POLITICS_MINE_API = 316;
	
	/**
	 * 问政我的
	 */
	public static final String POLITICS_MINE_MESSAGE = "com.evnedor.pangbo.activity.wenzheng.mine.message";
	
	/**
	 * 问政我的
	 */
	public static final String POLITICS_MINE_URL = "http://news.example/Interface/PoliticsAPI.ashx?action=GetPoliticsListByUserGUID";
	
	
	/**
	 * 点击完谁后加关注问政字样.
	 */
	public static final int POLITICS_ADDGUANZHU_API = 319;
	
	/**
	 * 点击完谁后加关注问政字样.
	 */
	public static final String POLITICS_ADDGUANZHU_MESSAGE = "com.evnedor.pangbo.activity.wenzheng.addguanzhu.message";
	
	/**
	 * 点击完谁后加关注问政字样.
	 */
	public static final String POLITICS_ADDGUANZHU_URL = "http://news.example/Interface/PoliticsAPI.ashx?action=InserMyfollow";
	
	
	/**
	 * 点击完谁后取消关注问政字样.
	 */
	public static final int POLITICS_DELETEGUANZHU_API = 320;
	
	/**
	 * 点击完谁后取消关注问政字样.
	 */
	public static final String POLITICS_DELETEGUANZHU_MESSAGE = "com.evnedor.pangbo.activity.wenzheng.deleteguanzhu.message";
	
	/**
	 * 点击完谁后取消关注问政字样.
	 */
	public static final String POLITICS_DELETEGUANZHU_URL = "http://news.example/Interface/PoliticsAPI.ashx?action=DeleteMyfollow";
	
	/**
	 * 点击我的关注关注的问政后出现取消关注
	 */
	public static final int POLITICS_FOLLOWUP_API = 321;
	
	/**
	 * 点击我的关注关注的问政后出现取消关注
	 */
	public static final String POLITICS_FOLLOWUP_MESSAGE = "com.evnedor.pangbo.activity.wenzheng.followup.message";
	
	/**
	 * 点击我的关注关注的问政后出现取消关注
	 */
	public static final String POLITICS_FOLLOWUP_URL = "http://news.example/Interface/PoliticsAPI.ashx?action=MyfollowUp";
	
	/**
	 * 点击我的问政中的某政
	 */
	public static final int POLITICS_INSITITUTION_QUESTION_UP_API = 322;
	
	/**
	 * 点击我的问政中的某政
	 */
	public static final String POLITICS_INSITITUTION_QUESTION_UP_MESSAGE = "com.evnedor.pangbo.activity.wenzheng.institutionqup.message";
	
	/**
	 * 点击我的问政中的某政
	 */
	public static final String POLITICS_INSITITUTION_QUESTION_UPURL = "http://news.example/Interface/PoliticsAPI.ashx?action=GetUpQuestionList";
	
	/**
	 * 点击我的问政中的某政
	 */
	public static final int POLITICS_INSITITUTION_QUESTION_DOWN_API = 323;
	
	/**
	 * 点击我的问政中的某政
	 */
	public static final String POLITICS_INSITITUTION_QUESTION_DOWN_MESSAGE = "com.evnedor.pangbo.activity.wenzheng.institutionqdown.message";
	
	/**
	 * 点击我的问政中的某政
	 */
	public static final String POLITICS_INSITITUTION_QUESTION_DOWN_URL = "http://news.example/Interface/PoliticsAPI.ashx?action=GetDownQuestionList";
	
	/**
	 * 点击问政中某政上拉
	 */
	public static final int POLITICS_INSITITUTION_NEWS_UP_API = 324;
	
	/**
	 * 点击问政中某政上拉
	 */
	public static final String POLITICS_INSITITUTION_NEWS_UP_MESSAGE = "com.evnedor.pangbo.activity.wenzheng.institutionnup.message";
	
	/**
	 * 点击问政中某政上拉
	 */
	public static final String POLITICS_INSITITUTION_NEWS_UP_URL = "http://news.example/Interface/PoliticsAPI.ashx?action=GetUpNewsByDeptID";
	
	/**
	 * 点击问政中某政下拉
	 */
	public static final int POLITICS_INSITITUTION_NEWS_DOWNAPI = 325;
	
	/**
	 * 点击问政中某政下拉
	 */
	public static final String POLITICS_INSITITUTION_NEWS_DOWN_MESSAGE = "com.evnedor.pangbo.activity.wenzheng.institutionndown.message";
	
	/**
	 * 点击问政中某政下拉
	 */
	public static final String POLITICS_INSITITUTION_NEWS_DOWNURL = "http://news.example/Interface/PoliticsAPI.ashx?action=GetDownNewsByDeptID";
}
