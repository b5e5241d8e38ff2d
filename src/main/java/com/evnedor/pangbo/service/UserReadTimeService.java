/*
 * Maps five numeric api codes (301 to 304 and 879) to literal Messenger keys, so callers have to
 * put their Messenger under the same string; BaseHttpService does the rest.
 */
package com.evnedor.pangbo.service;

/**
 * 阅历、广播与设置信息请求：请求url并把返回的内容原样回复（BaseHttpService）
 */
public class UserReadTimeService extends BaseHttpService {

	public UserReadTimeService() {
		super("com.evnedor.pangbo.service.UserReadTimeService");
	}

	@Override
	protected String getMessengerKey(int api) {
		switch (api) {
		case 301:
			return "com.evnedor.pangbo.yueli.allchild.messeger";
		case 302:
			return "com.evnedor.pangbo.yueli.group.messeger";
		case 303:
			return "com.evnedor.pangbo.yueli.groups.messeger";
		case 304:
			return "com.evnedor.guangbo.messager";
		case 879:
			return "setting_info";
		}
		return null;
	}
}
