/*
 * Groups the constants for the home and news list requests, each URL paired by name with an int
 * code and a message string, all compile-time constants copied into callers. Code 101 also appears
 * as GOODS_GOODSLIST_API in GoodsAPI, and 100 as OPENPIC_LIST_API in StartPageAPI.
 */
package com.evnedor.pangbo.base;

public interface IndexAPI extends API {
    public static final String API_INDEX_LIST_URL = "http://app-server.example/interface/"+"IndexAPI.ashx?action=GetIndexListShangla";
    public static final int INDEX_LIST_API = 100;
    public static final String INDEX_LIST_MESSAGE = "com.evnedor.pangbo.index.list.message";

    public static final String API_INDEX_NEWS_LIST_URL = "http://app-server.example/interface/"+"NewsChildAPI.ashx?action=GetNewsChildUpList";
    public static final int INDEX_NEWS_LIST_API = 101;
    public static final String INDEX_NEWS_LIST_MESSAGE = "com.evnedor.pangbo.index.news.list.message";



    public static final String CJ_API_INDEX_NEWS_LIST_URL = "http://app-server.example//interface/"+"AppCSIndexAPI.ashx?action=GetChangjiangAPI";
    public static final int CJ_INDEX_NEWS_LIST_API = 10001;
    public static final String CJ_INDEX_NEWS_LIST_MESSAGE = "com.evnedor.pangbo.index.new.news.list.message";
}
