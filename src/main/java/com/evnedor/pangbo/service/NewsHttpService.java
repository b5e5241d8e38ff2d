/*
 * Handles requests for the news screens. getMessengerKey names the intent extra that holds each
 * caller's Messenger, onReply parses the replies it knows into models or result codes and sends
 * them back with sendMsgToAct, and onError sends a per-api failure code. Any api absent from
 * onReply or onError falls through to BaseHttpService. Channel lists, news details with their
 * related news, and a newly registered user are written to the local ORMLite database through
 * getHelper() before the reply is sent.
 */
package com.evnedor.pangbo.service;

import android.content.Intent;

import com.evnedor.pangbo.base.NewsAPI;
import com.evnedor.pangbo.db.ParentChannelModel;
import com.evnedor.pangbo.db.index.ChannelResList;
import com.evnedor.pangbo.db.news.NewsComment;
import com.evnedor.pangbo.db.news.NewsDetailModel;
import com.evnedor.pangbo.db.news.NewsListModel;
import com.evnedor.pangbo.db.news.RelatedNewsModel;
import com.evnedor.pangbo.db.news.UserInfoModel;
import com.evnedor.pangbo.util.DecodeStringUtil;
import com.evnedor.pangbo.util.DecodeUtils;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新闻服务：新闻详情、栏目、评论、点赞、横滑列表、搜索、注册验证码与手机注册、忘记密码，其余api原样回复
 */
public class NewsHttpService extends BaseHttpService {

	public NewsHttpService() {
		super("com.evnedor.pangbo.service.NewsHttpService");
	}

	@Override
	protected String getMessengerKey(int api) {
		// Several codes share a key: both live lists reply to LIVE_VIDEO_LIST_MESSAGE, the
		// register code request and registration reply to GET_TEL_CODE, and both forgot-password
		// steps reply to FORGET_PASSWORD, which is the extra ActivityForgetPwd puts its Messenger
		// under.
		switch (api) {
		case NewsAPI.NEW_LANMU_API:
			return NewsAPI.NEW_LANMU_MESSAGE;
		case NewsAPI.NEW_DETAIL_API:
			return NewsAPI.NEW_DETAIL_MESSAGE;
		case NewsAPI.NEW_LIST_API:
			return NewsAPI.NEW_LIST_MESSAGE;
		case NewsAPI.Channel_LIST_API:
			return NewsAPI.Channel_LIST_MESSAGE;
		case NewsAPI.LIVE_VIDEO_LIST_API:
		case NewsAPI.LIVE_TODAY_LIST_API:
			return NewsAPI.LIVE_VIDEO_LIST_MESSAGE;
		case NewsAPI.DIAOBO_JINGPIN:
			return NewsAPI.DIAOBO_JINGPIN_MESSAGE;
		case NewsAPI.LOAD_COMMENT:
			return NewsAPI.LOAD_COMMENT_MESSENGER;
		case NewsAPI.DIAN_ZAN:
			return NewsAPI.DIAN_ZAN_MESSENGER;
		case NewsAPI.NEW_LIST_HOR:
			return NewsAPI.NEW_LIST_HOR_MESSAGE;
		case NewsAPI.NEW_LANMU_PARENT_API:
			return NewsAPI.NEW_LANMU_PARENT_MESSAGE;
		case NewsAPI.SEARCH_LIST_API:
			return NewsAPI.SEARCH_LIST_MESSAGE;
		case NewsAPI.NEWSPAPERS_API:
			return NewsAPI.NEWSPAPERS_MESSAGE;
		case NewsAPI.NEWSPAGERS_BANMIAN_API:
			return NewsAPI.NEWSPAPERS_BANMIAN_MESSAGE;
		case NewsAPI.NEWSPAGERS_NEWSLIST_API:
			return NewsAPI.NEWSPAPERS_NEWSLIST_MESSAGE;
		case NewsAPI.NEWSPAGERS_NEWSDETAIL_API:
			return NewsAPI.NEWSPAPERS_NEWSDETAIL_MESSAGE;
		case NewsAPI.NEWSPAGERSINFO_API:
			return NewsAPI.NEWSPAGERSINFO_MESSAGE;
		case NewsAPI.INDEX_MYSUB_NEW_API:
			return NewsAPI.INDEX_MYSUB_NEW_MESSAGE;
		// Api 1111 uses a literal key rather than a NewsAPI constant, so the caller has to put its
		// Messenger under that same string.
		case 1111:
			return "zhucejiekou";
		case NewsAPI.INDEX_MYREP_NEW_API:
			return NewsAPI.INDEX_MYREP_NEW_MESSAGE;
		case NewsAPI.TUIJIAN:
			return NewsAPI.SETTING_TUIJIAN;
		case NewsAPI.GET_TEL_CODE_API:
		case NewsAPI.SEND_REGISTER_API:
			return NewsAPI.GET_TEL_CODE;
		case NewsAPI.FORGET_PASSWORD_API:
		case NewsAPI.FORGET_GET_TEL_CODE_API:
			return NewsAPI.FORGET_PASSWORD;
		}
		return null;
	}

	@Override
	protected boolean onReply(Intent intent, int api, String json) throws Exception {
		// Each handled case returns true after sending its reply; GET_TEL_CODE_API and the other
		// mapped codes not listed here return false.
		switch (api) {
		case NewsAPI.NEW_DETAIL_API:
			get_new_detail(intent, json);
			return true;
		case NewsAPI.NEW_LIST_API:
			// 标签或栏目的新闻列表 {"NewsChild":[NewsListModel]}，字段Base64；回复1，无数据0
			List<NewsListModel> newsList = toList(getArray(json, "NewsChild"),
					new TypeToken<List<NewsListModel>>() {}.getType());
			if (newsList.size() > 0) {
				sendMsgToAct(intent, 1, "", newsList);
			} else {
				sendMsgToAct(intent, 0, "暂无数据", null);
			}
			return true;
		case NewsAPI.Channel_LIST_API:
			// {"newsChannel":[{ID, ChannelName, ImageUrl, ChannelUrl}]}，字段Base64
			List<ParentChannelModel> channels = toList(getArray(json, "newsChannel"),
					new TypeToken<List<ParentChannelModel>>() {}.getType());
			// Every received channel is upserted into the parent-channel table before replying,
			// and channels missing from this reply are not removed.
			RuntimeExceptionDao<ParentChannelModel, String> channel_dao = getHelper().get_parentchannel_list();
			for (ParentChannelModel m : channels) {
				channel_dao.createOrUpdate(m);
			}
			sendMsgToAct(intent, 1, "", channels);
			return true;
		case NewsAPI.LOAD_COMMENT:
			// {"comments":[{ID, UserGUID, UserName, UserNickName, UserIcon, CommentContent, CommentTime,
			// GetGoodPoint, IsZan, "SubCommentList":[同样的字段]}]}，字段Base64
			List<NewsComment> comments = toList(getArray(json, "comments"),
					new TypeToken<List<NewsComment>>() {}.getType());
			// Sub-comments get their own decode pass; a comment with no SubCommentList is skipped.
			for (NewsComment c : comments) {
				if (c.getSubCommentList() != null) {
					DecodeUtils.decode(c.getSubCommentList());
				}
			}
			if (comments.size() > 0) {
				sendMsgToAct(intent, 200, "", comments);
			} else {
				sendMsgToAct(intent, 404, "暂无数据!", null);
			}
			return true;
		case NewsAPI.DIAN_ZAN:
			// {"comments":[{"Result":"Success"}]}，失败 [{"Result":"Error","ErrorMessage":"<Base64>"}]
			JSONArray point = getArray(json, "comments");
			// Success and failure both use code 201; the caller tells them apart by the text,
			// which is "True" or the server's reason.
			if ("Success".equals(getResult(point))) {
				sendMsgToAct(intent, 201, "True", null);
			} else {
				sendMsgToAct(intent, 201, getError(point, "操作失败!"), null);
			}
			return true;
		case NewsAPI.NEW_LIST_HOR:
			// {"NewsChild":[{ID, ResourceGUID, Title, Summary, CreateTime, Comments, CollectNum,
			// ResourceUrl, ResourceType, MidPicUrl, SmallPicUrl}]}，字段Base64
			List<ChannelResList> news = toList(getArray(json, "NewsChild"),
					new TypeToken<List<ChannelResList>>() {}.getType());
			if (news.size() > 0) {
				// The horizontal list replies 1111 when it has data but 0 when empty, unlike the
				// vertical list, which uses 1.
				sendMsgToAct(intent, 1111, "", news);
			} else {
				sendMsgToAct(intent, 0, "暂无更多数据", null);
			}
			return true;
		case NewsAPI.SEARCH_LIST_API:
			// 搜索 {"NewsChild":[{ResourceGUID, Title, Summary, CreateTime, MidPicUrl, CommentNum, CollectNum,
			// ResourceCSS, ChannelName, ...}]}，字段Base64
			List<NewsListModel> found = toList(getArray(json, "NewsChild"),
					new TypeToken<List<NewsListModel>>() {}.getType());
			// An empty search page replies 2333, which ActivitySearch treats as the end of
			// results.
			if (found.size() > 0) {
				sendMsgToAct(intent, NewsAPI.HANDLER_GETDATA_SUCCESS, "", found);
			} else {
				sendMsgToAct(intent, 2333, "暂无更多数据", null);
			}
			return true;
		case 1111:
		// Registration and forgot-password code requests share this parsing: 1112 carries the
		// decoded Code from the first element, and 1113 carries the error text.
		case NewsAPI.FORGET_GET_TEL_CODE_API:
			// {"PhoneRegister":[{"Result":"Success","Code":"<Base64>"}]}，
			// 失败 [{"Result":"Error","ErrorMessage":"<Base64>"}]
			JSONArray code = getArray(json, "PhoneRegister");
			if ("Success".equals(getResult(code))) {
				sendMsgToAct(intent, 1112, DecodeStringUtil.DecodeBase64ToUTF8(code.getJSONObject(0).getString("Code")), null);
			} else {
				sendMsgToAct(intent, 1113, getError(code, "获取验证码失败!"), null);
			}
			return true;
		case NewsAPI.TUIJIAN:
			// {"Abouts":[{"ID":"<Base64 推荐文字>"}]}
			JSONArray abouts = getArray(json, "Abouts");
			// Only the first Abouts element's ID is decoded and sent with code 11.
			sendMsgToAct(intent, 11, DecodeStringUtil.DecodeBase64ToUTF8(abouts.getJSONObject(0).optString("ID")), null);
			return true;
		case NewsAPI.SEND_REGISTER_API:
			send_register(intent, json);
			return true;
		case NewsAPI.FORGET_PASSWORD_API:
			// 忘记密码设置新密码：{"RegisterUser":[{"Result":"Success"}]}，失败 [{"Result":"Error","ErrorMessage":"<Base64>"}]
			JSONArray pwd = getArray(json, "RegisterUser");
			// Success is code 10000 with empty text; failure is code 0 with the reason, and
			// ActivityForgetPwd handles both.
			if ("Success".equals(getResult(pwd))) {
				sendMsgToAct(intent, 10000, "", null);
			} else {
				sendMsgToAct(intent, 0, getError(pwd, "密码设置失败!"), null);
			}
			return true;
		}
		return false;
	}

	@Override
	protected void onError(Intent intent, int api) {
		// Network failures reuse codes the callers already listen for: 222 as for an empty detail,
		// 404 for comments, likes and code requests, and 11 with empty text for the
		// recommendation. A caller therefore may not be able to tell a failure from an empty
		// answer.
		switch (api) {
		case NewsAPI.NEW_DETAIL_API:
			sendMsgToAct(intent, 222, "获取新闻失败，请稍后重试", null);
			break;
		case NewsAPI.Channel_LIST_API:
			sendMsgToAct(intent, 996633, "获取栏目失败", null);
			break;
		case NewsAPI.LOAD_COMMENT:
		case NewsAPI.DIAN_ZAN:
		case 1111:
		case NewsAPI.FORGET_GET_TEL_CODE_API:
			sendMsgToAct(intent, 404, "网络异常，请稍后重试", null);
			break;
		case NewsAPI.TUIJIAN:
			sendMsgToAct(intent, 11, "", null);
			break;
		case NewsAPI.SEND_REGISTER_API:
			sendMsgToAct(intent, 400, "注册失败!", null);
			break;
		default:
			super.onError(intent, api);
		}
	}

	/**
	 * 新闻详情：保存详情（id即guid）与相关新闻，再回复2328
	 */
	private void get_new_detail(Intent intent, String json) throws Exception {
		// {"NewsInfo":[{ID, ResourceGUID, Title, Summary, Content, UpdateTime, CreateTime, SourceForm,
		// SmallPicUrl, MidPicUrl, CommentNum, CollectNum, RPID, ResourceType, ChannelName, ChannelLogo, ChID,
		// JourName, JourLogo, ThemeName, ThemeID, IsCollect, IsComment,
		// "RelatedNews":[{RelatedID, RelatedTitle, RelatedResourceGUID, RelatedCreateTime, CollectNum,
		// SmallPicUrl, ChidName, Comments}]}]}，字段Base64
		String guid = intent.getStringExtra("guid");
		JSONArray array = getArray(json, "NewsInfo");
		// An empty NewsInfo array uses 222, the same code as a network failure.
		if (array.length() == 0) {
			sendMsgToAct(intent, 222, "暂无数据!", null);
			return;
		}
		JSONObject info = array.getJSONObject(0);
		JSONArray related = info.optJSONArray("RelatedNews");
		// RelatedNews is detached before conversion so the detail model is built from the flat
		// fields only; the array is converted separately into its own table.
		info.remove("RelatedNews");
		List<NewsDetailModel> details = toList(new JSONArray().put(info),
				new TypeToken<List<NewsDetailModel>>() {}.getType());
		NewsDetailModel detail = details.get(0);
		detail.setResourceGUID(guid);
		getHelper().get_new_detail().createOrUpdate(detail);

		RuntimeExceptionDao<RelatedNewsModel, String> related_dao = getHelper().get_related_news_list();
		// Old related rows for this guid are deleted first, so a reply with fewer related items
		// leaves no stale entries; without RelatedNews the guid ends up with none.
		related_dao.delete(related_dao.queryForEq("ResourceGUID", guid));
		if (related != null) {
			List<RelatedNewsModel> relatedList = toList(related, new TypeToken<List<RelatedNewsModel>>() {}.getType());
			for (RelatedNewsModel m : relatedList) {
				m.setResourceGUID(guid);
				related_dao.createOrUpdate(m);
			}
		}
		sendMsgToAct(intent, 2328, "", new ArrayList<NewsDetailModel>(details));
	}

	/**
	 * 手机注册：保存新用户（替换本地用户），回复401；服务器的错误信息415，用户已存在410
	 */
	private void send_register(Intent intent, String json) throws Exception {
		// {"RegisterUser":[{ID, CreateTime, UserAddress, UserEmail, UserGUID, UserName, UserIcon, UserNickName,
		// UserPhone, UserRealName, UserScore, UserZipPost, UserSource, UserSex, InviteCode}]}，字段Base64；
		// 失败 [{"ErrorMessage":"<Base64>"}]，已存在 [{"Result":"Exist"}]
		JSONArray array = getArray(json, "RegisterUser");
		// The checks run in this order: an empty array gives 400, an ErrorMessage key gives 415
		// even if Result is also present, a Result of "Exist" gives 410, and anything else is
		// success.
		if (array.length() == 0) {
			sendMsgToAct(intent, 400, "注册失败!", null);
		} else if (array.getJSONObject(0).has("ErrorMessage")) {
			sendMsgToAct(intent, 415, getError(array, "注册失败!"), null);
		} else if ("Exist".equals(getResult(array))) {
			sendMsgToAct(intent, 410, "该用户已经存在", null);
		} else {
			List<UserInfoModel> users = toList(array, new TypeToken<List<UserInfoModel>>() {}.getType());
			UserInfoModel user = users.get(0);
			RuntimeExceptionDao<UserInfoModel, String> user_mode = getHelper().get_user_mode();
			// All stored users are deleted before the new one is created, so the user table holds
			// only the newly registered account.
			user_mode.delete(user_mode.queryForAll());
			user_mode.create(user);
			sendMsgToAct(intent, 401, "注册成功", new ArrayList<UserInfoModel>(users));
		}
	}
}
