/*
 * Holds the constants the shop, order, comment and contact-address features use to talk to the
 * server. For each request there is an int code, a message string and one or more endpoint URLs
 * that differ only in the action query value. Every field in an interface is implicitly public,
 * static and final. Each URL is a compile-time constant built with +, so the Java compiler copies
 * the values into the classes that read them, and those classes must be rebuilt after any change.
 * Nothing here links a code to its URL except the shared naming.
 */
package com.evnedor.pangbo.base;

public interface GoodsAPI extends API{
    /**
     * Codes 408 to 411 sit apart from the 101 to 116 run used by most entries below. A new code
     * should not repeat one that the same handler already switches on.
     */
    public static final int GOODSTYPE_COMPARE_API = 409;
    public static final String GOODSTYPE_COMPARE_MESSAGE = "com.evnedor.pangbo.goodstype.compare.message";
    /**
     * Both halves are literals, so the + is folded at compile time into one string that ends in
     * the action value.
     */
    public static final String GOODSTYPE_COMPARE_API_URL = "http://app-server.example/interface/"
            + "CompareAPI.ashx?action=CompareChannelData";
    //获取商品列表
    public static final int GOODS_GOODSLIST_API = 101;
    public static final String GOODS_GOODSLIST_MESSAGE = "com.evnedor.pangbo.goods.goodslist.message";
    /**
     * Two URLs serve the single code GOODS_GOODSLIST_API and differ only in their action. The
     * caller picks one per request, and both replies travel under GOODS_GOODSLIST_MESSAGE.
     */
    public static final String API_GOODS_GOODSLIST_DOWN_URL = "http://app-server.example/interface/"
            + "GoodsIndexAPI.ashx?action=GetGoodsIndexList";
    public static final String API_GOODS_GOODSLIST_UP_URL = "http://app-server.example/interface/"
            + "GoodsIndexAPI.ashx?action=GetGoodsIndexListShangLa";

    //获取商品详细信息
    public static final int GOODS_GOODSDETAIL_API = 102;
    public static final String GOODS_GOODSDETAIL_MESSAGE = "com.evnedor.pangbo.goods.goodsdetail.message";
    public static final String API_GOODS_GOODSDETAIL_URL = "http://app-server.example/interface/"
            + "GoodsIndexAPI.ashx?action=GetGoodsDetail";
    //提交订单
    public static final int GOODS_GOODSORDER_INSERT_API = 103;
    /**
     * This text is identical to GOODS_GOODSORDERDEL_MESSAGE. A receiver that matches only on the
     * string cannot tell an insert reply from a delete reply; the int code, 103 or 107, is what
     * separates them.
     */
    public static final String GOODS_GOODSORDER_INSERT_MESSAGE = "com.evnedor.pangbo.goods.goodssubmit.message";
    public static final String API_GOODS_GOODSORER_INSERT_URL = "http://app-server.example/interface/"
            + "GoodsOrdersAPI.ashx?action=InsertOrders";
    //获取商品类型
    public static final int GOODS_GOODSTYPE_API = 104;
    public static final String GOODS_GOODSTYPE_MESSAGE = "com.evnedor.pangbo.goods.goodstype.message";
    public static final String API_GOODS_GOODSTYPE_URL = "http://app-server.example/interface/"
            + "GoodsTypeAPI.ashx?action=GetGoodsTypeList";
    //获取订单列表
    public static final int GOODS_GOODSORDERS_API = 105;
    public static final String GOODS_GOODSORDERS_MESSAGE = "com.evnedor.pangbo.goods.goodsorders.message";
    public static final String API_GOODS_GOODSORDERS_URL = "http://app-server.example/interface/"
            + "GoodsOrdersAPI.ashx?action=GetGoodsOrdersListByUserGUID";
    //获取商品评论
    public static final int GOODS_GOODSCOMMLIST_API = 106;
    public static final String GOODS_GOODSCOMMLIST_MESSAGE = "com.evnedor.pangbo.goods.goodscommlist.message";
    public static final String API_GOODS_GOODSCOMMLIST_URL = "http://app-server.example/interface/"
            + "GoodsCommentAPI.ashx?action=GetGoodsCommentList";

    //删除订单列表
    public static final int GOODS_GOODSORDERDEL_API = 107;
    /**
     * Shares its value with the insert message above, so only code 107 marks a delete reply.
     */
    public static final String GOODS_GOODSORDERDEL_MESSAGE = "com.evnedor.pangbo.goods.goodssubmit.message";
    public static final String API_GOODS_GOODSORDERDEL_URL = "http://app-server.example/interface/"
            + "GoodsOrdersAPI.ashx?action=DelOrders";
    //添加商品评论
    public static final int GOODS_GOODSCOMM_INSERT__API = 108;
    public static final String GOODS_GOODSCOMM_INSERT_MESSAGE = "com.evnedor.pangbo.goods.goodscomm_insert.message";
    public static final String API_GOODS_GOODSCOMM_INSERT_URL = "http://app-server.example/interface/"
            + "GoodsCommentAPI.ashx?action=InsertGoodsComment";
    //按类型获取商品列表
    public static final int GOODS_GOODSTYEP_GOODSLIST__API = 109;
    public static final String GOODS_GOODSTYEP_GOODSLIST_MESSAGE = "com.evnedor.pangbo.goods.goodstype_goodslist.message";
    public static final String API_GOODS_GOODSTYEP_GOODSLIST_UP_URL = "http://app-server.example/interface/"
            + "GoodsListAPI.ashx?action=GetGoodsListShangla";
    /**
     * This URL and the _UP_ variant above both serve code 109 and share one message string.
     */
    public static final String API_GOODS_GOODSTYEP_GOODSLIST_URL = "http://app-server.example/interface/"
            + "GoodsListAPI.ashx?action=GetGoodsList";
    //商品搜索
    public static final int GOODS_SEARCH_GOODSLIST__API = 110;
    public static final String GOODS_SEARCH_GOODSLIST_MESSAGE = "com.evnedor.pangbo.goods.search_goodslist.message";
    public static final String API_GOODS_SEARCH_GOODSLIST_URL = "http://app-server.example/interface/"
            + "GoodsSearchAPI.ashx?action=GetGoodsListBySearch";
    //获取联系地址列表
    public static final int GOODS_CONTACTS_ADDRESS__API = 111;
    public static final String GOODS_CONTACTS_ADDRESS_MESSAGE = "com.evnedor.pangbo.goods.contacts_address.message";
    /**
     * Codes 111 to 115 all go to RegisterUserContactsAPI.ashx under a capitalised Interface path,
     * while the goods calls use lowercase. The path is part of the literal, so copy it exactly as
     * written.
     */
    public static final String API_GOODS_CONTACTSADDRESS_URL = "http://app-server.example/"
            + "Interface/RegisterUserContactsAPI.ashx?action=GetContactsDataByUserGUID";

    //删除联系地址
    public static final int GOODS_DEL_CONTACTSADDRESS__API = 112;
    public static final String GOODS_DEL_CONTACTSADDRESS_MESSAGE = "com.evnedor.pangbo.goods.del_contacts_address.message";
    public static final String API_GOODS_DELCONTACTSADDRESS_URL = "http://app-server.example/"
            + "Interface/RegisterUserContactsAPI.ashx?action=DelContactsData";

    //设置默认联系地址
    public static final int GOODS_DEFAULT_CONTACTSADDRESS__API = 113;
    public static final String GOODS_DEFAULT_CONTACTSADDRESS_MESSAGE = "com.evnedor.pangbo.goods.default_contacts_address.message";
    public static final String API_GOODS_DEFAULT_CONTACTSADDRESS_URL = "http://app-server.example/"
            + "Interface/RegisterUserContactsAPI.ashx?action=UpdateContactsDefaultData";
    //添加联系地址
    public static final int GOODS_ADD_CONTACTSADDRESS__API = 114;
    public static final String GOODS_ADD_CONTACTSADDRESS_MESSAGE = "com.evnedor.pangbo.goods.add_contacts_address.message";
    public static final String API_GOODS_ADD_CONTACTSADDRESS_URL = "http://app-server.example/"
            + "Interface/RegisterUserContactsAPI.ashx?action=InsertUserContacts";
    //更新联系地址
    public static final int GOODS_UPDATE_CONTACTSADDRESS__API = 115;
    public static final String GOODS_UPDATE_CONTACTSADDRESS_MESSAGE = "com.evnedor.pangbo.goods.update_contacts_address.message";
    public static final String API_GOODS_UPDATE_CONTACTSADDRESS_URL = "http://app-server.example/"
            + "Interface/RegisterUserContactsAPI.ashx?action=UpdateContactsData";

    //按城市名获取区域列表
    public static final int GOODS_CITY_AREA__API = 210;
    /**
     * The code declared just above is 210, outside the goods run. NewsAPI's DIAN_ZAN holds the
     * same 210, so a class that handles both cannot dispatch on the bare int.
     */
    public static final String GOODS_CITY_AREA_MESSAGE = "com.evnedor.pangbo.baoliao.goodstop_baoliao.message";
    public static final String API_GOODS_CITY_AREA_URL = "http://app-server.example/"
            + "interface/AreaAPI.ashx?action=GetAreaListByCityName";

    //获取商城首页
    public static final int GOODS_GOODSINDEX_API = 116;
    public static final String GOODS_GOODSINDEX_MESSAGE = "com.evnedor.pangbo.goods.goodsindex.message";
    /**
     * Once folded, this URL equals API_GOODS_GOODSLIST_DOWN_URL character for character. Only the
     * place where interface/ is split differs. Because both are compile-time constants they are
     * interned, so even == holds between them.
     */
    public static final String API_GOODS_GOODSINDEX_URL = "http://app-server.example/"
            + "interface/GoodsIndexAPI.ashx?action=GetGoodsIndexList";
    //获取商城首页更多
    public static final int GOODSMORE_GOODSINDEX_API = 410;
    public static final String GOODSMORE_GOODSINDEX_MESSAGE = "com.evnedor.pangbo.goodsmore.goodsindex.message";
    /**
     * The _UP_ code and message pair with API_GOODSMORE_GOODSINDEX_UP_URL by name only. Codes 410
     * and 411 give the two variants separate replies, unlike code 101 above, which shares one.
     */
    public static final int GOODSMORE_GOODSINDEX_UP_API = 411;
    public static final String GOODSMORE_GOODSINDEX_UP_MESSAGE = "com.evnedor.pangbo.goodsmore.goodsindex_up.message";
    public static final String API_GOODSMORE_GOODSINDEX_URL = "http://app-server.example/"
            + "interface/GoodsIndexAPI.ashx?action=GetGoodsIndexListForAllGoodsByAreaAndShowOrders";
    public static final String API_GOODSMORE_GOODSINDEX_UP_URL = "http://app-server.example/"
            + "interface/GoodsIndexAPI.ashx?action=GetGoodsIndexListShangLaForAllGoodsByAreaAndShowOrders";
    //获取商城商品评论列表
    public static final int GOODS_COMMENT_API = 408;
    public static final String GOODS_COMMENT_MESSAGE = "com.evnedor.pangbo.goods.comment.message";
    /**
     * This field lacks the API_ prefix the other URLs carry, so look it up by this exact name. It
     * targets the same GoodsCommentAPI.ashx as code 106, with a different action.
     */
    public static final String GOODS_COMMENT_URL = "http://app-server.example/"
            + "interface/GoodsCommentAPI.ashx?action=GetGoodsCommentListShangla";
}
