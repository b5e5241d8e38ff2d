/*
 * Covers video, shake, exchange and weather requests by supplying only the api-to-Messenger-key
 * table; fetching the url and replying are left to BaseHttpService, since no reply hook is
 * overridden here.
 */
package com.evnedor.pangbo.service;

import com.evnedor.pangbo.base.API;

/**
 * 视频、摇摇乐、天气等请求：请求url并把返回的内容原样回复（BaseHttpService）
 */
public class HttpService extends BaseHttpService {

	public HttpService() {
		super("com.evnedor.pangbo.service.HttpService");
	}

	@Override
	protected String getMessengerKey(int api) {
		// Sixteen api codes are mapped, each to a separate key constant; for example, the up-pull
		// and down-pull comment codes reply to different Messengers. Unlisted codes return null.
		switch (api) {
		case API.VIDEO_CHANNE_API:
			return API.VIDEO_CHANNE_MESSAGE;
		case API.VIDEO_LIST_API:
			return API.VIDEO_LIST_MESSAGE;
		case API.VIDEO_DETAIL_API:
			return API.VIDEO_DETAIL_MESSAGE;
		case API.VIDEO_CAI_API:
			return API.VIDEO_CAI_MESSAGE;
		case API.VIDEO_DING_API:
			return API.VIDEO_DING_MESSAGE;
		case API.VIDEO_COMMENTS_SHANGLA_API:
			return API.VIDEO_COMMENTS_SHANGLA_MESSAGE;
		case API.VIDEO_COMMENTS_XIALA_API:
			return API.VIDEO_COMMENTS_XIALA_MESSAGE;
		case API.VIDEO_INSERT_COMMENTS_API:
			return API.VIDEO_INSERT_COMMENTS_MESSAGE;
		case API.VIDEO_MY_UPLOAD_API:
			return API.VIDEO_MY_UPLOAD_MESSAGE;
		case API.VIDEO_INSERT_API:
			return API.VIDEO_INSERT_MESSAGE;
		case API.VIDEO_SEARCH_API:
			return API.VIDEO_SEARCH_MESSAGE;
		case API.SHAKE_GOLD:
			return API.SHAKE_GOLD_MESSAGE;
		case API.SHAKE_PRIZE:
			return API.SHAKE_PRIZE_MESSAGE;
		case API.SEND_EXCHANGE:
			return API.SEND_EXCHANGE_MESSENGER;
		case API.GET_WEATHER:
			return API.GET_WEATHER_MESSENGER;
		case API.SHAKE_RULE:
			return API.SHAKE_RULE_MESSAGE;
		}
		return null;
	}
}
