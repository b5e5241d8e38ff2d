/*
 * Maps the three ad API codes to their Messenger keys. For these codes BaseHttpService replies
 * with the raw response text, and it ignores every other code.
 */
package com.evnedor.pangbo.service;

import com.evnedor.pangbo.base.ADAPI;

/**
 * 广告列表、版本比较与点击记录请求：请求url并把返回的内容原样回复（BaseHttpService）
 */
public class ADHttpService extends BaseHttpService {

	public ADHttpService() {
		super("com.evnedor.pangbo.service.ADHttpService");
	}

	@Override
	protected String getMessengerKey(int api) {
		switch (api) {
		case ADAPI.AD_LIST_API:
			return ADAPI.AD_LIST_MESSAGE;
		case ADAPI.AD_COMPARE_API:
			return ADAPI.AD_COMPARE_MESSAGE;
		case ADAPI.AD_CLICK_COUNT_API:
			return ADAPI.AD_CLICK_COUNT_MESSAGE;
		}
		return null;
	}
}
