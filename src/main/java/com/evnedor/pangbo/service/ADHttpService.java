package com.evnedor.pangbo.service;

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
		case 1000:
			return "com.evnedor.pangbo.ad.list.message";
		case 1001:
			return "com.evnedor.pangbo.ad.compare.message";
		case 1002:
			return "com.evnedor.pangbo.ad.click.message";
		}
		return null;
	}
}
