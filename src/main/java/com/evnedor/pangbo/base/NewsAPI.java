/*
 * Collects request codes, message strings and URLs for news channels, subscriptions, live streams,
 * search, phone verification and newspaper pages. Several URLs end in action= or ? and are only
 * prefixes: the caller appends the action name or the query before sending. Many codes here come
 * with a message string but no URL. All fields are compile-time constants copied into the classes
 * that use them, so those classes must be rebuilt after any change.
 */
package com.evnedor.pangbo.base;

public interface NewsAPI extends API {

    public final static  String API_PARENTID_LANMU = "0";
    public final static  String API_NEW_STID = "0";
    public final static  String NEW_LIST_MESSAGE = "com.evnedor.pangbo.activity.news.news_activity.message";

    public final static String API_NEW_GET_LANMU_URL = "http://app-server.example/"
            + "interface/NewsChannelAPI.ashx?action=GetNewsChannelList";
    /**
     * NEW_LANMU_API, NEW_DETAIL_API and NEW_LIST_API take codes 1, 2 and 3. NEW_LIST_API has no
     * message beside it and pairs with NEW_LIST_MESSAGE declared above.
     */
    public final static int NEW_LANMU_API = 1;
    public final static String NEW_LANMU_MESSAGE = "com.evnedor.pangbo.news.lanmu.message";



    public final static int NEW_DETAIL_API = 2;
    public final static String NEW_DETAIL_MESSAGE = "com.evnedor.pangbo.activity.news.NewsDetailActivity.message";


    public final static int NEW_LIST_API = 3;
    
    
    /**
     * 三级列表Channel  API 接口  Channel_LIST_API_URL
     */
    public final static int Channel_LIST_API = 5;
    //获取子栏目
    public final static String Channel_LIST_API_URL = "http://app-server.example/"
            + "interface/NewsChannelAPI.ashx?action=GetNewChannelTypeList";
    public final static String Channel_LIST_MESSAGE = "com.evnedor.pangbo.channel.list.message";

    
    public final static int INDEX_MYSUB_NEW_API = 1000;
    /**
     * The text stops at action=, so the caller must append an action name. API_INDEX_MYREP_NEW_URL
     * and both ZHIBOHUDONG_HUDONG URLs follow the same pattern.
     */
    public final static String API_INDEX_MYSUB_NEW_URL = "http://app-server.example/"
            + "Interface/UserAndChannelMTMAPI.ashx?action=";
    public final static String INDEX_MYSUB_NEW_MESSAGE = "com.evnedor.pangbo.activity.subscribe.message";
    
    /**
     * Both search URLs end in ?, so callers append the query parameters. They point at a separate
     * search host on port 82 rather than the app server.
     */
    public final static String SEARCH_API_XIALA = "http://search-server.example:82/BIReport/solrweb/querysolrnews?";
    public final static String SEARCH_API_SHANGLA = "http://search-server.example:82/BIReport/solrweb/querysolrnewsla?";
    
    public final static int SEARCH_LIST_API = 705;
    
    public final static String SEARCH_LIST_MESSAGE = "com.evnedor.pangbo.setting.activitySearch.FragmentHUDONGList.message";
    
 
    
    
    
    
    
    /**
     * 直播 获取直播列表
     */
    public final static int ZHIBO_LIST_API = 700;
    /**
     * The live block takes codes 700 to 705, with search at 705. Codes 703 and 704 have no message
     * string paired with them in this interface.
     */
    public final static String ZHIBO_LIST_MESSAGE = "com.evnedor.pangbo.activity.zhibo.ActivityZhiboList.message";
    /**
     * 直播 获取直播详情
     */
    public final static int ZHIBODETAIL_LIST_API = 701;
    public final static String ZHIBODETAIL_LIST_MESSAGE = "com.evnedor.pangbo.activity.zhibo.FragmentZhiboList.message";
    /**
     * 直播 直播互动
     */
    public final static int ZHIBOHUDONG_LIST_API = 702;
    public final static String ZHIBOHUDONG_LIST_MESSAGE = "com.evnedor.pangbo.activity.zhibo.FragmentHUDONGList.message";
    
    public final static int ZHIBOHUDONG_ADDPINGLUN_API = 703;
    public final static int ZHIBOHUDONG_AddGoodPoint_API = 704;
    
    
    
    /**
     * ZHIBOHUDONG_HUDONG and ZHIBOHUDONG_HUDONG_TEST hold the same text, so swapping one for the
     * other changes nothing the server receives.
     */
    public final static String ZHIBOHUDONG_HUDONG = "http://app-server.example/"
            + "Interface/NewsLiveCommentSubAPI.ashx?action=";
    
    public final static String ZHIBOHUDONG_HUDONG_TEST = "http://app-server.example/"
            + "Interface/NewsLiveCommentSubAPI.ashx?action=";
    
    
    public static final int GET_TEL_CODE_API  = 6001;
    public static final int SEND_REGISTER_API = 6002;
    /**
     * GET_TEL_CODE is the message for both 6001 and 6002. FORGET_PASSWORD below likewise serves
     * 6003 and 6005, so the code tells which step replied.
     */
    public static final String GET_TEL_CODE = "com.evnedor.pangbo.setting.ActivityMsgYanzheng.message";
    public static final int FORGET_PASSWORD_API = 6003;
    public static final int FORGET_GET_TEL_CODE_API = 6005;
    public static final String FORGET_PASSWORD = "com.evnedor.pangbo.setting.ActivityForgetPwd.message";
    public static final int LIVE_VIDEO_LIST_API = 60;
    public static final String LIVE_VIDEO_LIST_MESSAGE = "com.evnedor.pangbo.activity.livevideo.message";

    public static final int LIVE_TODAY_LIST_API = 61;
    /**
     * This text equals LIVE_VIDEO_LIST_MESSAGE, so codes 60 and 61 are all that separate the two
     * list replies.
     */
    public static final String LIVE_TODAY_LIST_MESSAGE = "com.evnedor.pangbo.activity.livevideo.message";
    
    public static final int LOAD_COMMENT = 200;
    /**
     * LOAD_COMMENT at 200, together with DIAN_ZAN at 210, NEW_LIST_HOR at 211 and
     * GET_LABLE_NEWSLIST at 212 below, form one block whose message constants end in MESSENGER or
     * MESSAGE as written.
     */
    public static final String LOAD_COMMENT_MESSENGER = "com.evnedor.pangbo.activity.LOAD_COMMENT_MESSENGER.message";
    
    
    public static final int GET_LABLE_NEWSLIST = 212;
    public static final String GET_LABLE_NEWSLIST_MESSENGER = "com.evnedor.pangbo.activity.GET_LABLE_NEWSLIST_MESSENGER.message";
    
    public static final int NEW_LIST_HOR = 211;
    public static final String NEW_LIST_HOR_MESSAGE = "com.evnedor.pangbo.activity.NEW_LIST_HOR_MESSAGE.message";

    
    public static final int DIAN_ZAN = 210;
    public static final String DIAN_ZAN_MESSENGER = "com.evnedor.pangbo.activity.DIAN_ZAN_MESSENGER.message";



    //直播点播精品
    public static final int DIAOBO_JINGPIN = 62;
    public static final String DIAOBO_JINGPIN_MESSAGE = "com.evnedor.pangbo.activity.dianbo.message";


    public static final int TUIJIAN = 5002;
    public static final String SETTING_TUIJIAN = "com.evnedor.pangbo.setting.SettingActivityNew.message";

    
    public static final int INDEX_MYREP_NEW_API = 5001;  
    public final static String API_INDEX_MYREP_NEW_URL = "http://app-server.example/"
            + "Interface/JournalistAndUserCommentAPI.ashx?action=";
    public final static String INDEX_MYREP_NEW_MESSAGE = "com.evnedor.pangbo.setting.activity.subscribe.IndexMySubFragement.message"; 
    public final static int NEW_LANMU_PARENT_API = 333;  
    
    public final static String API_NEW_DOWN_URL = "";  
    public final static String API_NEW_UP_URL = "";  
    public final static String NEWS_PARENTER = "";  
    public final static String NEW_LANMU_PARENT_MESSAGE = "com.evnedor.pangbo.activity.newsPARENTRT.news_activity.message";
    
    
    public final static int NEWSPAPERS_API = 852;
    /**
     * Newspaper requests take codes 852 to 856. Codes 853, 854 and 855 pair by name with the page,
     * news-list and detail URLs, and 856 goes with NEWSPAGERSINFO_URL.
     */
    public final static String NEWSPAPERS_BANMIAN_URL = "http://app-server.example/"
            + "Interface/NewspaperInfoAPI.ashx?action=GetNewspaperPagesInfo";
    public final static String NEWSPAPERS_XIALA_URL = "http://app-server.example/"
            + "Interface/NewspaperInfoAPI.ashx?action=GetNewspaperInfoXiaLa";
    public final static String NEWSPAPERS_SHANGLA_URL = "http://app-server.example/"
            + "Interface/NewspaperInfoAPI.ashx?action=GetNewspaperInfoShangLa";
    public final static String NEWSPAPERS_MESSAGE = "com.evnedor.pangbo.newspage"; 
    public final static String NEWSPAPERS_BANMIAN_MESSAGE = "com.evnedor.pangbo.newspagebanmian"; 
    /**
     * The code names spell NEWSPAGERS while the URLs and messages spell NEWSPAPERS, so use each
     * name exactly as written.
     */
    public final static int NEWSPAGERS_BANMIAN_API = 853;
    public final static int NEWSPAGERS_NEWSLIST_API = 854;
    public final static int NEWSPAGERS_NEWSDETAIL_API = 855;
    public final static String NEWSPAPERS_NEWSLIST_XIALA_URL = "http://app-server.example/"
            + "Interface/NewspaperInfoAPI.ashx?action=GetNewsContentInfoXiaLa"; 
    public final static String NEWSPAPERS_NEWSLIST_SHANGLA_URL = "http://app-server.example/"
            + "Interface/NewspaperInfoAPI.ashx?action=GetNewsContentInfoShangLa";  
    public final static String NEWSPAPERS_NEWSLIST_MESSAGE = "com.evnedor.pangbo.NEWSLIST"; 
    public final static String NEWSPAPERS_NEWSDETAIL_URL = "http://app-server.example/"
            + "Interface/NewspaperInfoAPI.ashx?action=GetNewsContentInfo"; 
    public final static String NEWSPAPERS_NEWSDETAIL_MESSAGE = "com.evnedor.pangbo.NEWSDETAIL"; 
    public final static int NEWSPAGERSINFO_API = 856; 
    /**
     * This is the one URL with a query value fixed at compile time: API_NEW_STID from the top of
     * this interface is appended after StID=, so changing that constant changes this URL only once
     * callers are recompiled.
     */
    public final static String NEWSPAGERSINFO_URL = "http://app-server.example/"
            + "Interface/NewspaperInfoAPI.ashx?action=GetNewspaperKindInfo&StID="+API_NEW_STID; 
    public final static String NEWSPAGERSINFO_MESSAGE = "com.evnedor.pangbo.NEWSPAGERSINFO"; 
    
    
    
    
}
