/*
 * Accepts only the activity-list API code. BaseHttpService drops all other codes and replies to
 * this one with the raw response body.
 */
package com.evnedor.pangbo.service;

import com.evnedor.pangbo.base.ActiveAPI;

/**
 * 活动列表请求：请求url并把返回的内容原样回复（BaseHttpService）
 */
public class ActiveHttpService extends BaseHttpService {

	public ActiveHttpService() {
		super("com.evnedor.pangbo.service.ActiveHttpService");
	}

	@Override
	protected String getMessengerKey(int api) {
		switch (api) {
		case ActiveAPI.ACTIVE_LIST_API:
			return ActiveAPI.ACTIVE_LIST_MESSAGE;
		}
		return null;
	}
}
