/*
 * Start-page requests: maps the splash picture list and the version compare api to their Messenger
 * keys and leaves the request and reply to BaseHttpService; other codes get null.
 */
package com.evnedor.pangbo.service;

import com.evnedor.pangbo.base.StartPageAPI;

/**
 * 开机图列表与版本比较请求：请求url并把返回的内容原样回复（BaseHttpService）
 */
public class StartPageHttpService extends BaseHttpService {

	public StartPageHttpService() {
		super("com.evnedor.pangbo.service.StartPageHttpService");
	}

	@Override
	protected String getMessengerKey(int api) {
		switch (api) {
		case StartPageAPI.OPENPIC_LIST_API:
			return StartPageAPI.OPENPIC_LIST_MESSAGE;
		case StartPageAPI.OPENPIC_COMPARE_API:
			return StartPageAPI.OPENPIC_COMPARE_MESSAGE;
		}
		return null;
	}
}
