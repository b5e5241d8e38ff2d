package com.evnedor.pangbo.service;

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
		case 100:
			return "com.evnedor.pangbo.openpic.list.message";
		case 101:
			return "com.evnedor.pangbo.openpic.compare.message";
		}
		return null;
	}
}
