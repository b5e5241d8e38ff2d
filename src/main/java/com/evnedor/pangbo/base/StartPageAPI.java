/*
 * Holds the two start-image requests: a list call under code 100 and a compare call under 101,
 * each with its message string and a fixed URL. These codes coincide with IndexAPI's 100 and 101.
 */
package com.evnedor.pangbo.base;

public interface StartPageAPI extends API {
    public static final String OPENPIC_LIST_API_URL = "http://app-server.example/Interface/"
            + "OpenPicAPI.ashx?action=GetOpenPicByStID";
    public static final int OPENPIC_LIST_API = 100;
    public static final String OPENPIC_LIST_MESSAGE = "com.evnedor.pangbo.openpic.list.message";
    public static final int OPENPIC_COMPARE_API = 101;
    public static final String OPENPIC_COMPARE_MESSAGE = "com.evnedor.pangbo.openpic.compare.message";
    public static final String OPENPIC_COMPARE_API_URL = "http://app-server.example/interface/"
            + "CompareAPI.ashx?action=CompareOpenPicData";
}
