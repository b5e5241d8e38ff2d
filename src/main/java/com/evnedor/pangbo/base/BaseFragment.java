package com.evnedor.pangbo.base;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;
import android.support.v4.app.Fragment;
import android.view.View;

import com.evnedor.pangbo.service.ADHttpService;
import com.evnedor.pangbo.service.BaoLiaoHttpService;
import com.evnedor.pangbo.service.DianBoService;
import com.evnedor.pangbo.service.GoodsHttpService;
import com.evnedor.pangbo.service.HttpService;
import com.evnedor.pangbo.service.IndexHttpService;
import com.evnedor.pangbo.service.NewsHttpService;
import com.evnedor.pangbo.service.UserCenterHttpService;
import com.evnedor.pangbo.service.UserReadTimeService;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.umeng.analytics.MobclickAgent;

/**
 * This is a base fragment for the app's screens. Each helper builds an explicit Intent for one
 * service class and tags it with an "api" number. It attaches the reply Messenger under a
 * request-specific key, then starts the service.
 */
public class BaseFragment extends Fragment{
	public View view;
	
	public DataHelper dataHelper;
	
	/** 
	 * 更新个人宝料
	 * @param context
	 * @param url
	 * @param UserGUID
	 * @param Sign
	 * @param messenger
	 */
	public void get_my_baoliao(Context context, String url, String UserGUID,
			String Sign, Messenger messenger) {
		Intent getPangBoIntent = new Intent(context, BaoLiaoHttpService.class);
		// The same service receives 201 for the full list in get_all_baoliao and 202 here. Only
		// the api value and the messenger key tell the two requests apart.
		getPangBoIntent.putExtra("api", BaoLiaoAPI.BAOLIAO_MY_BAOLIAO__API);
		getPangBoIntent.putExtra(
				"com.evnedor.pangbo.baoliao.my_baoliao.message", messenger);
		getPangBoIntent.putExtra("url", url);
		getPangBoIntent.putExtra("UserGUID", UserGUID);
		getPangBoIntent.putExtra("Sign", Sign);
		// startService returns at once and the reply arrives later through the messenger. The
		// handler behind it must still be alive when the service answers.
		context.startService(getPangBoIntent);
	}
	
	/** 
	 * 更新设置信息
	 * @param context
	 * @param url
	 * @param messenger
	 */
	public void get_all_settinginfo(Context context, String url, Messenger messenger) {
		// This request goes to UserReadTimeService, and its messenger key is the short
		// "setting_info" rather than a package-style name.
		Intent getSettingInfo = new Intent(context, UserReadTimeService.class);
		getSettingInfo.putExtra("setting_info", messenger);
		getSettingInfo.putExtra("url", url);
		getSettingInfo.putExtra("api", 879);
		context.startService(getSettingInfo);
	}
	
	/**
	 * 统一访问服务器API
	 * @param context
	 * @param url
	 * @param messenger
	 * @param api
	 * @param service_name
	 * @param packageClass
	 */
	public <T> void requestData(Context context,String url,Messenger messenger,int api,String service_name,Class<T> packageClass){
		// This is the generic form of the helpers below. Any extras beyond api, url and the
		// messenger have to be added by another route.
		Intent getAPI = new Intent(context, packageClass);
		getAPI.putExtra("api", api);
		// service_name becomes the extra key for the messenger, so it must be the key the target
		// service reads. packageClass is the service to start, not a data type.
		getAPI.putExtra(service_name, messenger);
		getAPI.putExtra("url", url);
		context.startService(getAPI);
	}
	
	
	
	/** 
	 * 更新宝料列表
	 * @param context
	 * @param url
	 * @param top
	 * @param dtop
	 * @param StID
	 * @param sign
	 * @param messenger
	 */
	public void get_all_baoliao(Context context, String url, String top,
			String dtop, String StID, String sign, Messenger messenger) {
		Intent getPangBoIntent = new Intent(context, BaoLiaoHttpService.class);
		getPangBoIntent.putExtra("api", BaoLiaoAPI.BAOLIAO_ALL_BAOLIAO__API);
		getPangBoIntent.putExtra(
				"com.evnedor.pangbo.baoliao.all_baoliao.message", messenger);
		getPangBoIntent.putExtra("url", url);
		getPangBoIntent.putExtra("top", top);
		getPangBoIntent.putExtra("dtop", dtop);
		getPangBoIntent.putExtra("StID", StID);
		getPangBoIntent.putExtra("sign", sign);
		context.startService(getPangBoIntent);
	}
	
	/** 
	 * 更新视频列表
	 * @param context
	 * @param url
	 * @param StID
	 * @param top
	 * @param dtop
	 * @param ChannelID
	 * @param type
	 * @param messenger
	 */
	public void get_video_list(Context context, String url, String StID, String top,
			String dtop, String ChannelID,String type,Messenger messenger) {
		Intent getVideoIntent = new Intent(context, HttpService.class);
		getVideoIntent.putExtra("api", API.VIDEO_LIST_API);
		getVideoIntent.putExtra("com.evnedor.congzuo.setting.VideoList.message", messenger);
		getVideoIntent.putExtra("StID", StID);
		getVideoIntent.putExtra("top", top);
		getVideoIntent.putExtra("url", url);
		getVideoIntent.putExtra("type", type);
		getVideoIntent.putExtra("ChannelID", ChannelID);
		// dtop is sent only when type is "up". For any other type, or null, the extra is absent
		// rather than empty.
		if ("up".equals(type)) {
			getVideoIntent.putExtra("dtop", dtop);
		}
		context.startService(getVideoIntent);
	}
	/** 
	 * 更新栏目数据
	 * @param context
	 * @param url
	 * @param num
	 * @param chid
	 * @param sign
	 * @param sign_up
	 * @param state
	 * @param messenger
	 * @param parentId
	 */
	public void get_new_list(Context context, String url, String num,
			String chid, String sign,String sign_up, String state, Messenger messenger, String parentId) {
		Intent getNewIntent = new Intent(context, NewsHttpService.class);
		getNewIntent.putExtra("api", NewsAPI.NEW_LIST_API);
		getNewIntent.putExtra("com.evnedor.pangbo.activity.news.news_activity.message", messenger);
		getNewIntent.putExtra("state", state);
		getNewIntent.putExtra("url", url);
		getNewIntent.putExtra("parentId", parentId);
		// When state is exactly empty the arguments map straight across. Any other state, null
		// included, shifts them: chid is sent as "dtop", sign as "chid" and sign_up as "sign".
		// Callers that pass a non-empty state must fill the parameters in that shifted sense.
		if ("".equals(state)) {
			getNewIntent.putExtra("top", num);
			getNewIntent.putExtra("chid", chid);
			getNewIntent.putExtra("sign", sign);
		} else {
			// "top" carries num in both branches, so only the other three keys depend on state.
			getNewIntent.putExtra("top", num);
			getNewIntent.putExtra("dtop", chid);
			getNewIntent.putExtra("chid", sign);
			getNewIntent.putExtra("sign", sign_up);
		}
		
		context.startService(getNewIntent);
	}
	
	/** 
	 * 数据库缓存
	 * @return
	 */
	public DataHelper getHelper() {
		// The helper is acquired on the first call and kept in the field, so later calls reuse it.
		// getActivity() is used here, so call this only while the fragment is attached.
		if (dataHelper == null) {
			dataHelper = OpenHelperManager.getHelper(getActivity(), DataHelper.class);
		}
		return dataHelper;
	}
	
	/** 
	 * 删除收藏
	 * @param context
	 * @param url
	 * @param ID
	 * @param messenger
	 */
	public void del_user_collects(Context context,String url,String ID, Messenger messenger) {
		Intent del_user_collects = new Intent(context, UserCenterHttpService.class);
		del_user_collects.putExtra("url", url);
		del_user_collects.putExtra("api", UsercenterAPI.DEL_COLLECTS_API);
		del_user_collects.putExtra("com.evnedor.pangbo.userDelCollects.message", messenger);
		del_user_collects.putExtra("ID", ID);
		context.startService(del_user_collects);
	}
	
	/** 
	 * 更新收藏
	 * @param context
	 * @param url
	 * @param CollectType
	 * @param stid
	 * @param CollectID
	 * @param UserGUID
	 * @param userName
	 * @param messenger
	 */
	public void add_user_collects(Context context,String url,String CollectType,String stid,String CollectID,String UserGUID,
			String userName,Messenger messenger) {
		Intent add_user_collects = new Intent(context, UserCenterHttpService.class);
		add_user_collects.putExtra("url", url);
		add_user_collects.putExtra("api", UsercenterAPI.ADD_COLLECTS_API);
		add_user_collects.putExtra("com.evnedor.pangbo.userCollects.message", messenger);
		add_user_collects.putExtra("CollectType", CollectType);
		// This method sends "stid" in lowercase, while the goods and ad requests send "StID".
		add_user_collects.putExtra("stid", stid);
		add_user_collects.putExtra("CollectID", CollectID);
		add_user_collects.putExtra("UserGUID", UserGUID);
		add_user_collects.putExtra("userName", userName);
		context.startService(add_user_collects);
	}
	
	/**
	 * 统计fragment
	 * **/
	@Override
	public void onResume() {
		super.onResume();
		// getClass().getName() reports each subclass under its own name. onPause ends the page
		// under the same name, so every start has a matching end.
		MobclickAgent.onPageStart(getClass().getName()); 
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getName());
	}

	/** Releases the helper that getHelper took, so OpenHelperManager's count drops again. */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (dataHelper != null) {
			OpenHelperManager.releaseHelper();
			dataHelper = null;
		}
	}
	
	/** 
	 * 首页列表
	 * @param context
	 * @param url
	 * @param StID
	 * @param num
	 * @param top
	 * @param dtop
	 * @param sign
	 * @param state
	 * @param ID
	 * @param messenger
	 */
	public void get_index_list(Context context, String url, String StID, String num,
			String top, String dtop, String sign, String state, String ID,
			Messenger messenger) {
		Intent getNewIntent = new Intent(context, IndexHttpService.class);
		getNewIntent.putExtra("api", IndexAPI.INDEX_LIST_API);
		getNewIntent.putExtra("com.evnedor.pangbo.index.list.message", messenger);
		getNewIntent.putExtra("state", state);
		// Every extra is sent whatever state holds. Unlike get_new_list, nothing here is remapped
		// or dropped.
		getNewIntent.putExtra("ID", ID);
		getNewIntent.putExtra("url", url);
		getNewIntent.putExtra("StID", StID);
		getNewIntent.putExtra("num", num);
		getNewIntent.putExtra("top", top);
		getNewIntent.putExtra("dtop", dtop);
		getNewIntent.putExtra("sign", sign);
		context.startService(getNewIntent);
	}

	/**
	 * 获取广告接口
	 * @param context
	 * @param url
	 * @param StID
	 * @param Chid
	 * @param ADtype
	 * @param ADFor
	 * @param IsIndexAD
	 * @param sign
	 * @param messenger
	 */
	public void get_ad_list(Context context, String url, String StID, String Chid,String ADtype,String ADFor,
			String IsIndexAD, String sign,  Messenger messenger) {
		Intent getNewIntent = new Intent(context, ADHttpService.class);
		getNewIntent.putExtra("api", ADAPI.AD_LIST_API);
		getNewIntent.putExtra("com.evnedor.pangbo.ad.list.message", messenger);
		getNewIntent.putExtra("url", url);
		// Extra keys are case-sensitive. This method sends "ADType" and "Chid", while
		// get_ad_compare sends "ChID", and each receiver must match its own spelling.
		getNewIntent.putExtra("ADType", ADtype);
		getNewIntent.putExtra("ADFor", ADFor);
		getNewIntent.putExtra("Chid", Chid);
		getNewIntent.putExtra("IsIndexAD", IsIndexAD);
		getNewIntent.putExtra("sign", sign);
		getNewIntent.putExtra("StID", StID);
		context.startService(getNewIntent);
	}

	/**
	 * 获取广告Compare列表
	 * @param context
	 * @param url
	 * @param StID
	 * @param ChID
	 * @param ADType
	 * @param sign
	 * @param messenger
	 */
	public void get_ad_compare(Context context, String url, String StID, String ChID,
			String ADType, String sign, Messenger messenger) {
		Intent getNewIntent = new Intent(context, ADHttpService.class);
		getNewIntent.putExtra("api", ADAPI.AD_COMPARE_API);
		getNewIntent.putExtra("com.evnedor.pangbo.ad.compare.message", messenger);
		getNewIntent.putExtra("url", url);
		getNewIntent.putExtra("StID", StID);
		getNewIntent.putExtra("ADType", ADType);
		getNewIntent.putExtra("ChID", ChID);
		getNewIntent.putExtra("sign", sign);
		context.startService(getNewIntent);
	}

	/**
	 * 获取广告Click列表
	 * @param context
	 * @param url
	 * @param OPType
	 * @param OPID
	 * @param OPName
	 * @param UserGUID
	 * @param Device
	 * @param System
	 * @param Resolution
	 * @param Network
	 * @param CarrierOperator
	 * @param StID
	 * @param sign
	 * @param messenger
	 */
	public void get_ad_click(Context context, String url, String OPType, String OPID,String OPName,
			String UserGUID, String Device, String System, String Resolution,
			String Network, String CarrierOperator, String StID, String sign,
			Messenger messenger) {
		Intent getNewIntent = new Intent(context, ADHttpService.class);
		getNewIntent.putExtra("api", ADAPI.AD_CLICK_COUNT_API);
		getNewIntent.putExtra("com.evnedor.pangbo.ad.click.message", messenger);
		getNewIntent.putExtra("url", url);
		getNewIntent.putExtra("OPType", OPType);
		getNewIntent.putExtra("OPID", OPID);
		getNewIntent.putExtra("OPName", OPName);
		getNewIntent.putExtra("UserGUID", UserGUID);
		getNewIntent.putExtra("Device", Device);
		getNewIntent.putExtra("System", System);
		getNewIntent.putExtra("Resolution", Resolution);
		getNewIntent.putExtra("Network", Network);
		getNewIntent.putExtra("CarrierOperator", CarrierOperator);
		getNewIntent.putExtra("StID", StID);
		getNewIntent.putExtra("sign", sign);
		context.startService(getNewIntent);
	}
	
	/** 
	 * 个人中心 收藏夹列表
	 * @param context
	 * @param url
	 * @param CollectType
	 * @param stid
	 * @param UserGUID
	 * @param messenger
	 */
	public void get_collects_list(Context context, String url, String CollectType, String stid, String UserGUID,Messenger messenger) {
		Intent get_collects_list = new Intent(context, UserCenterHttpService.class);
		get_collects_list.putExtra("url", url);
		get_collects_list.putExtra("api", UsercenterAPI.GET_COLLECTS_LIST_API);
		get_collects_list.putExtra("com.evnedor.pangbo.GetCollectsList.message", messenger);
		get_collects_list.putExtra("CollectType", CollectType);
		get_collects_list.putExtra("stid", stid);
		get_collects_list.putExtra("UserGUID", UserGUID);
		context.startService(get_collects_list);
	}
	
	
	/** 
	 * 电子报列表
	 * @param context
	 * @param url
	 * @param num
	 * @param PagesID
	 * @param top
	 * @param dtop
	 * @param messenger
	 */
	public void getNewspaperInfo(Context context, String url, String num,
			String PagesID, String top, String dtop, Messenger messenger) {
		Intent getNewIntent = new Intent(context, NewsHttpService.class);
		getNewIntent.putExtra("api", NewsAPI.NEWSPAGERS_NEWSLIST_API);
		getNewIntent.putExtra("com.evnedor.pangbo.NEWSLIST", messenger);
		getNewIntent.putExtra("url", url);
		getNewIntent.putExtra("num", num);
		getNewIntent.putExtra("PagesID", PagesID);
		getNewIntent.putExtra("top", top);
		getNewIntent.putExtra("dtop", dtop);
		context.startService(getNewIntent);
	}

	/**
	 * 缓存新闻详情
	 * @param context
	 * @param url
	 * @param guid
	 * @param sign
	 * @param messenger
	 * @param isDownLoad
	 */
	public void cache_detail(Context context, String url, String guid,String sign,
			Messenger messenger,boolean isDownLoad) {
		Intent getNewIntent = new Intent(context, NewsHttpService.class);
		getNewIntent.putExtra("api", NewsAPI.NEW_DETAIL_API);
		getNewIntent.putExtra("com.evnedor.pangbo.activity.news.NewsDetailActivity.message", messenger);
		getNewIntent.putExtra("url", url);
		getNewIntent.putExtra("guid", guid);
		getNewIntent.putExtra("sign", sign);
		// This is sent as a boolean extra, while every other value in this class goes as a String.
		getNewIntent.putExtra("isDownLoad", isDownLoad);
		context.startService(getNewIntent);
	}
	/** 
	 * 城记首页列表
	 * @param context
	 * @param url
	 * @param num
	 * @param dtop
	 * @param state
	 * @param stid
	 * @param messenger
	 */
	public void get_cj_index_news_list(Context context, String url,
			String num, String dtop, String state,String stid, Messenger messenger) {
		Intent getIntent = new Intent(context, IndexHttpService.class);
		getIntent.putExtra("api", IndexAPI.CJ_INDEX_NEWS_LIST_API);
		getIntent.putExtra("com.evnedor.pangbo.index.new.news.list.message", messenger);
		getIntent.putExtra("state", state);
		getIntent.putExtra("url", url);
		getIntent.putExtra("stid", stid);
		// num is sent in both branches. Only a state that is not exactly empty, null included,
		// adds dtop.
		if ("".equals(state)) {
			getIntent.putExtra("num", num);
		} else {
			getIntent.putExtra("num", num);
			getIntent.putExtra("dtop", dtop);
		}
		context.startService(getIntent);
	}


	/** 
	 * 更新个人订阅
	 * @param context
	 * @param url
	 * @param UserGUID
	 * @param top
	 * @param dtop
	 * @param messenger
	 */
	public void get_my_sub_new_list(Context context, String url,
			String UserGUID, String top,String dtop, Messenger messenger) {
		Intent getIntent = new Intent(context, NewsHttpService.class);
		// The value 1000 here goes to NewsHttpService. get_ad_list sends the same number to
		// ADHttpService, so an api value only has meaning together with its target class.
		getIntent.putExtra("api", NewsAPI.INDEX_MYSUB_NEW_API);
		getIntent.putExtra("com.evnedor.pangbo.activity.subscribe.message", messenger);
		getIntent.putExtra("UserGUID", UserGUID);
		getIntent.putExtra("url", url);
		getIntent.putExtra("top", top);
		getIntent.putExtra("dtop", dtop);
		context.startService(getIntent);
	}

	/** 
	 * 获取重点订阅
	 * @param context
	 * @param url
	 * @param UserGUID
	 * @param Num
	 * @param dtop
	 * @param messenger
	 */
	public void get_my_rep_new_list(Context context, String url,
			String UserGUID, String Num, String dtop, Messenger messenger) {
		Intent getInfo = new Intent(context, NewsHttpService.class);
		getInfo.putExtra("api", NewsAPI.INDEX_MYREP_NEW_API);
		getInfo.putExtra("com.evnedor.pangbo.setting.activity.subscribe.IndexMySubFragement.message", messenger);
		getInfo.putExtra("UserGUID", UserGUID);
		getInfo.putExtra("url", url);
		getInfo.putExtra("Num", Num);
		getInfo.putExtra("dtop", dtop);
		context.startService(getInfo);
	}
	
	/** 
	 * 获取我的订单列表
	 * @param context
	 * @param url
	 * @param userGUID
	 * @param PayStatus
	 * @param sign
	 * @param messenger
	 */
	public void get_order_list(Context context, String url, String userGUID, 
			String PayStatus, String sign,Messenger messenger){
		Intent getInfo = new Intent(context, GoodsHttpService.class);
		getInfo.putExtra("api", GoodsAPI.GOODS_GOODSORDERS_API);
		getInfo.putExtra("com.evnedor.pangbo.goods.goodsorders.message", messenger);
		getInfo.putExtra("url", url);
		// The key here is "userGUID" with a lowercase u, unlike the "UserGUID" key used by the
		// other requests.
		getInfo.putExtra("userGUID", userGUID);
		getInfo.putExtra("PayStatus", PayStatus);
		getInfo.putExtra("sign", sign);
		context.startService(getInfo);
	}
	
	
	/** 
	 * 提交订单
	 * @param context
	 * @param url
	 * @param args 订单字段，依次为 userGUID 到 sign 共 13 项
	 * @param messenger
	 */
	public void submit_order(Context context, String url,String[] args,Messenger messenger){
		Intent getInfo = new Intent(context, GoodsHttpService.class);
		getInfo.putExtra("api", GoodsAPI.GOODS_GOODSORDER_INSERT_API);
		getInfo.putExtra("com.evnedor.pangbo.goods.goodssubmit.message", messenger);
		getInfo.putExtra("url", url);
		// args is read by fixed position from 0 to 12, so it needs at least 13 entries in this
		// order. A shorter array throws ArrayIndexOutOfBoundsException before the service is
		// started, and any entries past index 12 are ignored.
		getInfo.putExtra("userGUID", args[0]);
		getInfo.putExtra("BuyNum", args[1]);
		getInfo.putExtra("ContactsPerson", args[2]);
		getInfo.putExtra("ContactsPhone", args[3]);
		getInfo.putExtra("IsRealObject", args[4]);
		getInfo.putExtra("DispatchingAddress", args[5]);
		getInfo.putExtra("DispatchingTime", args[6]);
		getInfo.putExtra("GoodsID", args[7]);
		getInfo.putExtra("SinglePrice", args[8]);
		getInfo.putExtra("TotalPrice", args[9]);
		getInfo.putExtra("StID", args[10]);
		getInfo.putExtra("ReMark", args[11]);
		getInfo.putExtra("sign", args[12]);
		context.startService(getInfo);
	}
	
	/** 
	 * 获取联系人地址列表
	 * @param context
	 * @param url
	 * @param stId
	 * @param userGuid
	 * @param messenger
	 */
	public void get_Contacts_AddressList(Context context, String url, String stId,String userGuid,
			Messenger messenger) {
		Intent getInfo = new Intent(context, GoodsHttpService.class);
		getInfo.putExtra("api", GoodsAPI.GOODS_CONTACTS_ADDRESS__API);
		getInfo.putExtra("com.evnedor.pangbo.goods.contacts_address.message", messenger);
		getInfo.putExtra("url", url);
		getInfo.putExtra("StID", stId);
		getInfo.putExtra("UserGUID", userGuid);
		context.startService(getInfo);
	}

	/** 
	 * 电波所有频道
	 * @param context
	 * @param url
	 * @param messenger
	 */
	public void get_all_channel_list(Context context, String url, Messenger messenger) {
		Intent getInfo = new Intent(context, DianBoService.class);
		// Both DianBoService requests in this class (101 and 102) carry only url and the
		// messenger. Each uses its own key ending in "messeger", spelled that way, and the
		// receiver must read that exact spelling.
		getInfo.putExtra("api", DianBoAPI.GET_DIANBO_ALL);
		getInfo.putExtra("com.evnedor.pangbo.dianbo.allchannel.messeger", messenger);
		getInfo.putExtra("url", url);
		context.startService(getInfo);
	}
	
	/** 
	 * 电波推荐节目
	 * @param context
	 * @param url
	 * @param messenger
	 */
	public void get_tuijian_programs(Context context, String url, Messenger messenger) {
		Intent getInfo = new Intent(context, DianBoService.class);
		getInfo.putExtra("api", DianBoAPI.GET_TUIJIAN_PROGRAM);
		getInfo.putExtra("com.evnedor.pangbo.dianbo.tuijian.messeger", messenger);
		getInfo.putExtra("url", url);
		context.startService(getInfo);
	}

	/** 
	 * 摇金币列表
	 * @param context
	 * @param url
	 * @param messenger
	 */
	public void get_shake_gold(Context context, String url, Messenger messenger) {
		Intent getIntent  = new Intent(context, HttpService.class);
		getIntent.putExtra("api", API.SHAKE_GOLD);
		// Requests to HttpService use keys under "com.evnedor.congzuo" rather than
		// "com.evnedor.pangbo". The receiver has to read these exact strings.
		getIntent.putExtra("com.evnedor.congzuo.yaoyaole.SHAKEGOLD.message", messenger);
		getIntent.putExtra("url", url);
		context.startService(getIntent);
	}
	
	/** 
	 * 摇一摇规则
	 * @param context
	 * @param url
	 * @param messenger
	 */
	public void get_shake_rule(Context context,String url,Messenger messenger){
		Intent getIntent = new Intent(context, HttpService.class);
		getIntent.putExtra("api", API.SHAKE_RULE);
		// This key sits under "weather" while the other shake requests use "yaoyaole". It must
		// still match the string the receiver reads.
		getIntent.putExtra("com.evnedor.congzuo.weather.SHAKERULE.message", messenger);
		getIntent.putExtra("url", url);
		context.startService(getIntent);
	}
	
	/** 
	 * 中奖记录
	 * @param context
	 * @param url
	 * @param messenger
	 */
	public void get_shake_prize(Context context, String url, Messenger messenger) {
		Intent getIntent  = new Intent(context, HttpService.class);
		getIntent.putExtra("api", API.SHAKE_PRIZE);
		getIntent.putExtra("com.evnedor.congzuo.yaoyaole.SHAKEPRIZE.message", messenger);
		getIntent.putExtra("url", url);
		context.startService(getIntent);
	}
	
	/** 
	 * 我的电波，巴士收藏
	 * @param context
	 * @param url
	 * @param messenger
	 */
	public void get_bus_collection(Context context, String url, Messenger messenger) {
		Intent getIntent  = new Intent(context, DianBoService.class);
		getIntent.putExtra("api", DianBoAPI.GET_BUSCOLLECTION);
		getIntent.putExtra("com.evnedor.pangbo.bus.GETBUSLINE.message", messenger);
		getIntent.putExtra("url", url);
		context.startService(getIntent);
	}
	/** 
	 * 加载媒体频道频道内容
	 * @param context
	 * @param url
	 * @param sign
	 * @param messenger
	 */
	public void get_live_channels(Context context, String url, String sign,Messenger messenger) {
		Intent getIntent = new Intent(context, NewsHttpService.class);
		getIntent.putExtra("api", NewsAPI.LIVE_VIDEO_LIST_API);
		getIntent.putExtra("com.evnedor.pangbo.activity.livevideo.message", messenger);
		getIntent.putExtra("url", url);
		getIntent.putExtra("sign", sign);
		context.startService(getIntent);
	}
	
	/** 
	 * 根据星期查看哪一天有电视直播节目表
	 * @param context
	 * @param url
	 * @param Week
	 * @param LChID
	 * @param dtop
	 * @param messenger
	 */
	public void get_today_list(Context context, String url, String Week,
			String LChID, String dtop, Messenger messenger) {
		Intent getInfo = new Intent(context, NewsHttpService.class);
		getInfo.putExtra("api", NewsAPI.LIVE_TODAY_LIST_API);
		// This messenger key is the same one get_live_channels uses with api 60, so both replies
		// travel under one extra name.
		getInfo.putExtra("com.evnedor.pangbo.activity.livevideo.message", messenger);
		getInfo.putExtra("url", url);
		getInfo.putExtra("dtop", dtop);
		// The key is lowercase "week" even though the parameter is named Week.
		getInfo.putExtra("week", Week);
		getInfo.putExtra("LChID", LChID);
		context.startService(getInfo);
	}
	
	/** 
	 * 获取精品下载节目列表
	 * @param context
	 * @param url
	 * @param messenger
	 */
	public void get_jingpin(Context context, String url,Messenger messenger){
		Intent getInfo = new Intent(context, NewsHttpService.class);
		getInfo.putExtra("api", NewsAPI.DIAOBO_JINGPIN);
		getInfo.putExtra("com.evnedor.pangbo.activity.dianbo.message", messenger);
		getInfo.putExtra("url", url);
		context.startService(getInfo);
	}
	/** 
	 * 栏目列表
	 * @param context
	 * @param url
	 * @param parentID
	 * @param StID
	 * @param messenger
	 */
	public void get_channel_list(Context context, String url, String parentID,
			String StID, Messenger messenger) {
		Intent getNewIntent = new Intent(context, NewsHttpService.class);
		getNewIntent.putExtra("api", NewsAPI.Channel_LIST_API);
		getNewIntent.putExtra("com.evnedor.pangbo.channel.list.message", messenger);
		getNewIntent.putExtra("url", url);
		getNewIntent.putExtra("parentID", parentID);
		getNewIntent.putExtra("StID", StID);
		context.startService(getNewIntent);
	}
}
