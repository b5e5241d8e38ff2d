/*
 * Extends API with the reply-messenger key, endpoint URL and request code for the convenience
 * list.
 */
package com.evnedor.pangbo.base;

/**
 * Api访问接口
 */
public interface ConvenienceAPI extends API {
	/**
	 * 便民功能列表信息
	 */
	String CONVENIENCE_LIST_MESSAGE = "com.evnedor.pangbo.convenience.list.message";
	String CONVENIENCE_LIST_URL = "http://media.example/interface/ConvenienceAPI.ashx?action=GetConvenienceList";
	int CONVENIENCE_LIST_API = 100;

}
