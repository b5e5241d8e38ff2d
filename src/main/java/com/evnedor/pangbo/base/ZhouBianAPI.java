/*
 * Holds the two ZhouBian requests: code 1000 for the list and code 1001 for the info fetch. Each
 * has its own message identifier and SurroundAPI URL.
 */
package com.evnedor.pangbo.base;

/**
 * The two URLs differ only in their action parameter.
 */
public interface ZhouBianAPI extends API 
{
	/**
	 * 周边列表.
	 */
	public static final int ZHOUBIAN_LIST_API=1000;
	
	/**
	 * 周边列表消息标识
	 */
	public static final String ZHOUBIAN_LIST_MESSAGE="com.evnedor.pangbo.zhoubian.list.message";
	
	/**
	 * 周边列表地址.
	 */
	public static final String ZHOUBIAN_LIST_URL="http://news.example/Interface/SurroundAPI.ashx.ashx?action=GetSurroundChannelsInfo";
	
	
	//---------------------------------------分割线---------------------------------------
	/**
	 * 周边信息.
	 */
	public static final int ZHOUBIAN_INFO_API=1001;
	
	/**
	 * 周边信息消息标识
	 */
	public static final String ZHOUBIAN_INFO_MESSAGE="com.evnedor.pangbo.zhoubian.info.message";
	
	/**
	 * 周边信息地址.
	 */
	public static final String ZHOUBIAN_INFO_URL="http://news.example/Interface/SurroundAPI.ashx.ashx?action=GetSurroundInfoBySCID";
	
}
