package com.evnedor.pangbo.service;

/**
 * 视频、摇摇乐、天气等请求：请求url并把返回的内容原样回复（BaseHttpService）
 */
public class HttpService extends BaseHttpService {

	public HttpService() {
		super("com.evnedor.pangbo.service.HttpService");
	}

	@Override
	protected String getMessengerKey(int api) {
		switch (api) {
		case 9:
			return "com.evnedor.congzuo.setting.VideoChanne.message";
		case 10:
			return "com.evnedor.congzuo.setting.VideoList.message";
		case 11:
			return "com.evnedor.congzuo.setting.VideoDetail.message";
		case 16:
			return "com.evnedor.congzuo.setting.VideocCai.message";
		case 17:
			return "com.evnedor.congzuo.setting.VideoDing.message";
		case 18:
			return "com.evnedor.congzuo.setting.VideoCommentsShangLa.message";
		case 19:
			return "com.evnedor.congzuo.setting.VideoCommentsXiaLa.message";
		case 20:
			return "com.evnedor.congzuo.setting.VideoiNSERTComments.message";
		case 21:
			return "com.evnedor.congzuo.setting.MYUPLOADVIDEO.message";
		case 26:
			return "com.evnedor.congzuo.setting.VIDEOINSERT.message";
		case 28:
			return "com.evnedor.congzuo.setting.VIDEOSEARCH.message";
		case 29:
			return "com.evnedor.congzuo.yaoyaole.SHAKEGOLD.message";
		case 30:
			return "com.evnedor.congzuo.yaoyaole.SHAKEPRIZE.message";
		case 31:
			return "com.evnedor.congzuo.yaoyaole.SENDEXCHANGE.message";
		case 32:
			return "com.evnedor.congzuo.weather.GETWEATHER.message";
		case 33:
			return "com.evnedor.congzuo.weather.SHAKERULE.message";
		}
		return null;
	}
}
