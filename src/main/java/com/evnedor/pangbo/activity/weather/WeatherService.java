/*
 * Runs weather requests through BaseHttpService under its own service name.
 */
package com.evnedor.pangbo.activity.weather;

import com.evnedor.pangbo.service.BaseHttpService;

/**
 * 天气请求：请求url并把返回的内容原样回复（BaseHttpService）
 */
public class WeatherService extends BaseHttpService {

	public WeatherService() {
		super("com.evnedor.pangbo.activity.weather.WeatherService");
	}

	@Override
	protected String getMessengerKey(int api) {
		// Only api 505 has a Messenger key; any other api code gets null from this override.
		switch (api) {
		case 505:
			return "com.evnedor.pangbo.activity.weather";
		}
		return null;
	}
}
