package com.evnedor.pangbo.base;

/**
 * 配置广告api
 * 
 */
public interface ADAPI extends API {
	// 轮播广告列表api
	public final static int AD_LIST_API = 1000;
	// 轮播广告列表url
	public final static String AD_LIST_API_URL = COMMON_URL
			+ "interface/ADsAPI.ashx?action=ListAd";
	// 轮播广告列表广播
	public final static String AD_LIST_MESSAGE = "com.evnedor.pangbo.ad.list.message";

	// 比对api
	public final static int AD_COMPARE_API = 1001;
	// 比对
	public final static String AD_COMPARE_API_URL = COMMON_URL
			+ "interface/CompareAPI.ashx?action=CompareData";
	// 比对后广播标记
	public final static String AD_COMPARE_MESSAGE = "com.evnedor.pangbo.ad.compare.message";
	//点击量api
	public final static int AD_CLICK_COUNT_API = 1002;
	//点击量url
	public final static String AD_CLICK_COUNT_URL =  COMMON_URL+"interface/StatisticsAPI.ashx?action=InsertADStatistics";
	//点击量广播
	public final static String AD_CLICK_COUNT_MESSAGE = "com.evnedor.pangbo.ad.click.message";
	//广告获取失败标示
	public final static int AD_GET_ERROR = 1003;
}
