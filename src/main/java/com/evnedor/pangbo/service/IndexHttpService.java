/*
 * Handles home-page requests by mapping three api codes to Messenger keys and parsing the Wi-Fi
 * login and news-list replies itself. INDEX_LIST_API and any other code fall back to
 * BaseHttpService: onReply returns false for them, and onError defers to super for them.
 */
package com.evnedor.pangbo.service;

import android.content.Intent;

import com.evnedor.pangbo.base.API;
import com.evnedor.pangbo.base.IndexAPI;
import com.evnedor.pangbo.db.index.CJIndexNewsListModel;
import com.evnedor.pangbo.util.DecodeUtils;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * 首页服务：首页新闻列表、免费WIFI认证，其余api原样回复
 */
public class IndexHttpService extends BaseHttpService {

	public IndexHttpService() {
		super("com.evnedor.pangbo.service.IndexHttpService");
	}

	@Override
	protected String getMessengerKey(int api) {
		switch (api) {
		case IndexAPI.INDEX_LIST_API:
			return IndexAPI.INDEX_LIST_MESSAGE;
		case API.CONNECTION_WIFI:
			return API.CONNECTION_WIFI_MESSENGER;
		case IndexAPI.CJ_INDEX_NEWS_LIST_API:
			return IndexAPI.CJ_INDEX_NEWS_LIST_MESSAGE;
		}
		return null;
	}

	@Override
	protected boolean onReply(Intent intent, int api, String json) throws Exception {
		switch (api) {
		case API.CONNECTION_WIFI:
			// {"Result":"Success"}，失败 {"Result":"Error","ErrorMessage":"<Base64>"}
			JSONObject wifi = new JSONObject(json);
			if ("Success".equals(wifi.optString("Result"))) {
				sendMsgToAct(intent, 500, "WIFI认证成功", null);
			} else {
				// The Wi-Fi reply is a single object, not an array, so it is wrapped in a
				// one-element array to reuse getError; the caller gets 404 with the server's
				// reason or the fallback text.
				sendMsgToAct(intent, 404, getError(new JSONArray().put(wifi), "WIFI认证失败"), null);
			}
			return true;
		case IndexAPI.CJ_INDEX_NEWS_LIST_API:
			// {"IndexNews":[{ID, ResourceGUID, Title, Summary, ResourceCSS, MidPicUrl, ChannelLogo, CollectNum,
			// CommentNum, CreateTime, ChannelName, ChID, "ChannelResList":[{ChannelResList的字段}]}]}，字段Base64
			List<CJIndexNewsListModel> list = toList(getArray(json, "IndexNews"),
					new TypeToken<List<CJIndexNewsListModel>>() {}.getType());
			// Only the nested ChannelResList gets an extra DecodeUtils pass; items without it are
			// left as they are.
			for (CJIndexNewsListModel m : list) {
				if (m.getChannelResList() != null) {
					DecodeUtils.decode(m.getChannelResList());
				}
			}
			if (list.size() > 0) {
				sendMsgToAct(intent, API.HANDLER_GETDATA_SUCCESS, "", list);
			} else {
				sendMsgToAct(intent, 2333, "暂无更多数据", null);
			}
			return true;
		}
		return false;
	}

	@Override
	protected void onError(Intent intent, int api) {
		// A network failure on the Wi-Fi login sends the same 404 as a server-side rejection, so
		// the caller needs to handle only one failure code.
		if (api == API.CONNECTION_WIFI) {
			sendMsgToAct(intent, 404, "WIFI认证失败", null);
		} else {
			super.onError(intent, api);
		}
	}
}
