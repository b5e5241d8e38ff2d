/*
 * Gift requests: only api 555 gets a Messenger key, and BaseHttpService performs the request and
 * reply.
 */
package com.evnedor.pangbo.service;

/**
 * 我的礼品请求：请求url并把返回的内容原样回复（BaseHttpService）
 */
public class MyGiftService extends BaseHttpService {

	public MyGiftService() {
		super("com.evnedor.pangbo.service.MyGiftService");
	}

	@Override
	protected String getMessengerKey(int api) {
		switch (api) {
		case 555:
			return "com.evnedor.pangbo.gift.messeger";
		}
		return null;
	}
}
