/*
 * Serves on-demand programs, comments, replies and bus-line collections by naming, for each api
 * code, the extra key under which the caller's Messenger travels; BaseHttpService does the request
 * and reply itself.
 */
package com.evnedor.pangbo.service;

import com.evnedor.pangbo.base.DianBoAPI;

/**
 * 点播与周边公交收藏请求：请求url并把返回的内容原样回复（BaseHttpService）
 */
public class DianBoService extends BaseHttpService {

	public DianBoService() {
		super("com.evnedor.pangbo.service.DianBoService");
	}

	@Override
	protected String getMessengerKey(int api) {
		// Eight api codes are mapped; any other code gets null.
		switch (api) {
		case DianBoAPI.GET_DIANBO_ALL:
			return DianBoAPI.DIANBO_GET_ALL_MESSEGER;
		case DianBoAPI.GET_TUIJIAN_PROGRAM:
			return DianBoAPI.TUIJIAN_PROGRAM_MESSENGER;
		case DianBoAPI.GET_DIANBO_ALL_COMMENT:
			return DianBoAPI.DIANBO_ALL_COMMENT_MESSENGER;
		case DianBoAPI.INSERT_REPLAY:
			return DianBoAPI.INSERT_REPLAY_MESSENGER;
		case DianBoAPI.SEND_BUSCOLLECTION:
			return DianBoAPI.SEND_BUSLINE_MESSAGE;
		case DianBoAPI.DELETE_BUSCOLLECTION:
			return DianBoAPI.DELETE_BUSLINE_MESSAGE;
		case DianBoAPI.GET_BUSCOLLECTION:
			return DianBoAPI.GET_BUSLINE_MESSAGE;
		case DianBoAPI.IS_COLLECTION_BUSCOLLECTION:
			return DianBoAPI.IS_COLLECTION__BUSLINE_MESSAGE;
		}
		return null;
	}
}
