package com.evnedor.pangbo.service;

/**
 * 点播与周边公交收藏请求：请求url并把返回的内容原样回复（BaseHttpService）
 */
public class DianBoService extends BaseHttpService {

	public DianBoService() {
		super("com.evnedor.pangbo.service.DianBoService");
	}

	@Override
	protected String getMessengerKey(int api) {
		switch (api) {
		case 101:
			return "com.evnedor.pangbo.dianbo.allchannel.messeger";
		case 102:
			return "com.evnedor.pangbo.dianbo.tuijian.messeger";
		case 104:
			return "com.evnedor.pangbo.dianbo.ALLCOMMENT.message";
		case 105:
			return "com.evnedor.pangbo.dianbo.REPLAY.message";
		case 107:
			return "com.evnedor.pangbo.bus.SENDBUS.message";
		case 108:
			return "com.evnedor.pangbo.bus.DELETEBUSLINE.message";
		case 109:
			return "com.evnedor.pangbo.bus.GETBUSLINE.message";
		case 110:
			return "com.evnedor.pangbo.bus.ISCOLLECTION.message";
		}
		return null;
	}
}
