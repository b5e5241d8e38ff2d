/*
 * Shared parent activity for the app's screens: on create it applies the app theme, locks
 * portrait, acquires an ORMLite database helper and registers with ExitApplication, then on
 * destroy it releases that helper. On resume and pause it reports the page to Umeng analytics
 * under the runtime subclass name, and it wires a common title bar whose back button finishes the
 * screen. Most methods are request helpers that build an explicit Intent for one of the app's
 * services, set an integer "api" extra naming the operation, usually a Messenger under an
 * operation-specific key plus a "url" and form fields, then call startService. These helpers
 * return before any work is done, so replies reach the caller later through the Messenger's
 * Handler. The only helper that also hands data back directly is get_AreaList_Cache, which returns
 * rows it reads from the local database.
 */
package com.evnedor.pangbo.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Messenger;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.activity.weather.WeatherService;
import com.evnedor.pangbo.application.ExitApplication;
import com.evnedor.pangbo.db.goods.GoodsAreaListModel;
import com.evnedor.pangbo.service.ADHttpService;
import com.evnedor.pangbo.service.ActiveHttpService;
import com.evnedor.pangbo.service.BaoLiaoHttpService;
import com.evnedor.pangbo.service.DianBoService;
import com.evnedor.pangbo.service.GoodsHttpService;
import com.evnedor.pangbo.service.HttpService;
import com.evnedor.pangbo.service.MyGiftService;
import com.evnedor.pangbo.service.NewsHttpService;
import com.evnedor.pangbo.service.StartPageHttpService;
import com.evnedor.pangbo.service.UserCenterHttpService;
import com.evnedor.pangbo.service.UserReadTimeService;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so the activity itself can be the title bar's listener;
 * initeListener registers this, and onClick below handles only the back button id.
 */
public class BaseActivity extends Activity implements View.OnClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The theme is set here, before any content view exists, as long as subclasses call
		// setContentView after super.onCreate; views inflated earlier would keep the old styling.
		setTheme(R.style.AppTheme);
		// Every subclass starts locked to portrait; a screen that needs another orientation has to
		// call setRequestedOrientation again after super.onCreate.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  
		// The helper is acquired eagerly, so dataHelper is non-null from creation onward and the
		// single release in onDestroy matches exactly one acquire for this activity.
		getHelper();
		// Each new instance is handed to the ExitApplication singleton through addActivity, so
		// every subclass screen is registered without doing anything itself.
		ExitApplication.getInstance().addActivity(this);
	}
	
	/**
	 * Public so subclasses and other code can reach the DAOs directly; it is null before the first
	 * getHelper call and again after onDestroy releases it.
	 */
	public DataHelper dataHelper;
	/**
	 * Lazily fetches the ORMLite helper through OpenHelperManager and caches it in dataHelper.
	 * OpenHelperManager hands back one shared helper and counts each getHelper call. Caching means
	 * repeated calls inside one activity add to that count only once, which is what lets
	 * onDestroy's single releaseHelper call balance it.
	 */
	public DataHelper getHelper() { 
		if (dataHelper == null) { 
			dataHelper = OpenHelperManager.getHelper(this, 
					DataHelper.class); 
		} 
		return dataHelper; 
	}
	
 	

	/**
	 * 获取收藏列表
	 */
	public void get_collects_list(Context mContext,String url,String CollectType,String stid,String UserGUID,Messenger messenger) {
		// The Intent names UserCenterHttpService explicitly, so it is delivered to that component
		// and no intent filter takes part. Repeated startService calls reach the one running
		// instance of the service rather than starting new ones.
		Intent localIntent = new Intent(mContext,UserCenterHttpService.class);
		localIntent.putExtra("url", url);
		// Many helpers target UserCenterHttpService, so this integer is what separates a
		// collects-list request from every other request sent to that service.
		localIntent.putExtra("api", UsercenterAPI.GET_COLLECTS_LIST_API);
		// The Messenger is Parcelable and travels inside the Intent, which lets the service send a
		// Message back to the caller's Handler. The key string has to be spelled exactly as the
		// service reads it, because Bundle lookups are exact and case-sensitive.
		localIntent.putExtra(
				"com.evnedor.pangbo.GetCollectsList.message",
				messenger);
		localIntent.putExtra("CollectType", CollectType);
		localIntent.putExtra("stid", stid);
		localIntent.putExtra("UserGUID", UserGUID);
		// startService returns before any network work happens, so the caller must wait for a
		// Message on its Handler instead of reading a result after this line.
		mContext.startService(localIntent);
	}
	//获取我感兴趣的主题
	public void get_myTheme_list(Context mContext,String url,String UserGUID,Messenger messenger) {
		Intent localIntent = new Intent(mContext,UserCenterHttpService.class);
		localIntent.putExtra("url", url);
		localIntent.putExtra("UserGUID", UserGUID);
		localIntent.putExtra("api", UsercenterAPI.GET_MYTHEME_API);
		// This messenger key uses the com.evnedor.stabdard prefix rather than com.evnedor.pangbo;
		// a receiver looking under the pangbo prefix would find no messenger.
		localIntent.putExtra("com.evnedor.stabdard.GetThemeList.message",messenger);
		mContext.startService(localIntent);
	}
	//删除主题评论列表
	public void del_user_theme(Context mContext,String url,String ThemeID,String userGuid,Messenger messenger) {
		Intent localIntent = new Intent(mContext,UserCenterHttpService.class);
		localIntent.putExtra("url", url);
		// The user id goes under the key userGuid here, while the sibling requests use UserGUID;
		// these are two distinct Bundle keys.
		localIntent.putExtra("userGuid", userGuid);
		localIntent.putExtra("api", UsercenterAPI.DEL_MYTHEME_API);
		localIntent.putExtra("com.evnedor.stabdard.DelThemeList.message",messenger);
		// ThemeID names the theme entry to remove; it is copied as given, with no check for null
		// or an empty string.
		localIntent.putExtra("ThemeID", ThemeID);
		mContext.startService(localIntent);
	}
	//获取我的记者爆料列表
	public void get_journalistInfo(Context mContext,String url,String UserGUID,Messenger messenger) {
		Intent localIntent = new Intent(mContext,UserCenterHttpService.class);
		localIntent.putExtra("url", url);
		localIntent.putExtra("UserGUID", UserGUID);
		// Only url, UserGUID and the messenger accompany the api code; any paging for the
		// journalist list has to be encoded in url by the caller.
		localIntent.putExtra("api", UsercenterAPI.GET_JOURNALISTINFO_API);
		localIntent.putExtra("com.evnedor.stabdard.GetJournaList.message",messenger);
		mContext.startService(localIntent);
	}
	//记者爆料关注
	public void add_journalistInfo(Context mContext,String url,String JournaID,String UserGUID,Messenger messenger) {
		Intent localIntent = new Intent(mContext,UserCenterHttpService.class);
		localIntent.putExtra("url", url);
		// The journalist id is sent under JournaID, the same key that del_journalistInfo and
		// isSubReporter use, so all three requests share one field layout.
		localIntent.putExtra("JournaID", JournaID);
		localIntent.putExtra("UserGUID", UserGUID);
		localIntent.putExtra("api", UsercenterAPI.ADD_JOURNALISTINFO_API);
		localIntent.putExtra("com.evnedor.stabdard.GetJournabeList.message",messenger);
		mContext.startService(localIntent);
	}
	//删除的爆料关注
	public void del_journalistInfo(Context mContext,String url,String JournaID,String UserGUID,Messenger messenger) {
		Intent localIntent = new Intent(mContext,UserCenterHttpService.class);
		localIntent.putExtra("url", url);
		localIntent.putExtra("JournaID", JournaID);
		localIntent.putExtra("UserGUID", UserGUID);
		// This has the same fields as add_journalistInfo; only the api constant and the messenger
		// key turn a follow into an unfollow.
		localIntent.putExtra("api", UsercenterAPI.DEL_JOURNALISTINFO_API);
		localIntent.putExtra("com.evnedor.stabdard.DelJournaList.message",messenger);
		mContext.startService(localIntent);
	}
	//当前记者是否被关注
	public void isSubReporter(Context mContext,String url,String JournaID,String UserGUID,Messenger messenger) {
		Intent localIntent = new Intent(mContext,UserCenterHttpService.class);
		localIntent.putExtra("url", url);
		localIntent.putExtra("JournaID", JournaID);
		localIntent.putExtra("UserGUID", UserGUID);
		// The api constant is the only thing that makes this a status query rather than a follow
		// or unfollow, since JournaID and UserGUID are filled the same way.
		localIntent.putExtra("api", UsercenterAPI.IS_JOURNALISTINFO_API);
		localIntent.putExtra("com.evnedor.stabdard.DelJournaList.message",messenger);
		mContext.startService(localIntent);
	}
	
	/**
	 * 删除收藏表
	 */
	public void del_user_collects(Context mContext,String url,Messenger messenger) {
		Intent localIntent = new Intent(mContext,UserCenterHttpService.class);
		// Only url goes with the api code and messenger, so which collects to delete must already
		// be written into url by the caller.
		localIntent.putExtra("url", url);
		
		localIntent.putExtra("api", UsercenterAPI.DEL_COLLECTS_API);
		localIntent.putExtra("com.evnedor.pangbo.userDelCollects.message", messenger);
		mContext.startService(localIntent);
	}
	/**
	 * 添加收藏表
	 */
	public void add_user_collects(Context mContext,String url,String CollectType,String stid,String CollectID,String UserGUID,String userName,Messenger messenger) {
		Intent localIntent = new Intent(mContext,UserCenterHttpService.class);
		localIntent.putExtra("url", url);
		localIntent.putExtra("api", UsercenterAPI.ADD_COLLECTS_API);
		// The reply key here is userCollects, distinct from del_user_collects's userDelCollects,
		// so a screen that adds and deletes registers its Messenger under two different keys.
		localIntent.putExtra("com.evnedor.pangbo.userCollects.message", messenger);
		localIntent.putExtra("CollectType", CollectType);
		// The key stid is lowercase here, while many other requests use StID; both spellings
		// survive unchanged into the Bundle.
		localIntent.putExtra("stid", stid);
		localIntent.putExtra("CollectID", CollectID);
		localIntent.putExtra("UserGUID", UserGUID);
		localIntent.putExtra("userName", userName);
		mContext.startService(localIntent);
	}
	/**
	 * 获取用户信息
	 * @param mContext
	 * @param userGuid
	 * @param messenger
	 */
	public void user_center(Context mContext,String userGuid,String url,Messenger messenger) {
		Intent localIntent = new Intent(mContext,
				UserCenterHttpService.class);
		// Only UserGUID and url define the lookup; the reply comes back under the UserCenterModel
		// key, not through any return value.
		localIntent.putExtra("api", UsercenterAPI.USER_CENTER_API);
		localIntent.putExtra(
				"com.evnedor.pangbo.setting.UserCenterModel.message",
				messenger);
		localIntent.putExtra("UserGUID", userGuid);
		localIntent.putExtra("url", url);
		mContext.startService(localIntent);
	}
	/**
	 * 修改用户信息
	 * @param mContext
	 * @param url
	 * @param UserGUID
	 * @param UserAddress
	 * @param UserEmail
	 * @param UserZipPost
	 * @param UserPhone
	 * @param UserNickName
	 * @param UserRealName
	 * @param messenger
	 */
	public void user_modify(Context mContext,String userid,String url,String UserGUID,String UserAddress,String UserEmail,String UserZipPost,String UserPhone,String UserNickName,String UserRealName,Messenger messenger) {
		Intent localIntent = new Intent(mContext,
				UserCenterHttpService.class);
		localIntent.putExtra("api", UsercenterAPI.USER_MODIFY_API);
		localIntent.putExtra(
				"com.evnedor.pangbo.setting.UserModify.message",
				messenger);
		localIntent.putExtra("url", url);
		localIntent.putExtra("UserGUID", UserGUID);
		localIntent.putExtra("UserAddress", UserAddress);
		localIntent.putExtra("UserEmail", UserEmail);
		localIntent.putExtra("UserRealName", UserRealName);
		localIntent.putExtra("UserNickName", UserNickName);
		localIntent.putExtra("UserPhone", UserPhone);
		localIntent.putExtra("UserZipPost", UserZipPost);
		// The userid field is put last, but extras are stored by key in a Bundle, so the order of
		// putExtra calls has no effect on what the service reads.
		localIntent.putExtra("userid", userid);
		mContext.startService(localIntent);
		
	}
	/**
	 * 修改用户密码
	 * @param mContext
	 * @param url
	 * @param UserGUID
	 * @param UserOldPassWord
	 * @param UserNewPassWord
	 * @param messenger
	 */
	public void user_modify_pwd(Context mContext,String url,String UserGUID,String UserOldPassWord,String UserNewPassWord,Messenger messenger) {
		// The old and new passwords go out as two separate extras, so any check that a
		// confirmation field matches the new password has to be done before this call.
		Intent localIntent = new Intent(mContext,UserCenterHttpService.class);
		localIntent.putExtra("api", UsercenterAPI.USER_MODIFY_PWD_API);
		localIntent.putExtra(
				"com.evnedor.pangbo.setting.UserModifyPwd.message",
				messenger);
		localIntent.putExtra("url", url);
		localIntent.putExtra("UserGUID", UserGUID);
		localIntent.putExtra("UserOldPassWord", UserOldPassWord);
		localIntent.putExtra("UserNewPassWord", UserNewPassWord);
		mContext.startService(localIntent);
	}
	/**
	 * 注册接口
	 * @param mContext
	 * @param url
	 * @param UserPassWord
	 * @param userZipPost
	 * @param userName
	 * @param userRealName
	 * @param userNickName
	 * @param stID
	 * @param userEmail
	 * @param userAddress
	 * @param userPhone
	 * @param messenger
	 */
	public void user_register(Context mContext,String url,String UserPassWord,
			 String userZipPost,
			  String userName, String userRealName,
			   String userNickName, String stID,
			   String userEmail, String userAddress,String userPhone,String UserSource,String UserSex,Messenger messenger) {
		// Parameter order and key casing differ: the password key is UserPassWord, the profile
		// keys start lowercase (userName, userZipPost and others), and UserSource and UserSex come
		// last. Since every field is a String, arguments passed in the wrong order still compile
		// and mix up fields.
		Intent localIntent = new Intent(mContext,UserCenterHttpService.class);
		localIntent.putExtra("api", UsercenterAPI.USER_REGIST_API);
		// The reply key names RegisterActivity, so the Messenger has to be registered under
		// exactly this string for the registration reply to find it.
		localIntent.putExtra("com.evnedor.pangbo.setting.RegisterActivity.message", messenger);
		localIntent.putExtra("url", url);
		localIntent.putExtra("UserPassWord", UserPassWord);
		localIntent.putExtra("userZipPost", userZipPost);
		localIntent.putExtra("userName", userName);
		localIntent.putExtra("userRealName", userRealName);
		localIntent.putExtra("userNickName", userNickName);
		localIntent.putExtra("stID", stID);
		localIntent.putExtra("userEmail", userEmail);
		localIntent.putExtra("userAddress", userAddress);
		localIntent.putExtra("userPhone", userPhone);
		localIntent.putExtra("UserSource", UserSource);
		localIntent.putExtra("UserSex", UserSex);
		mContext.startService(localIntent);
	}
	
	/**
	 * 用户登录接口
	 */
	public void user_login(Context mContext,String url,String stid,String UserName,String UserPassWord,Messenger messenger) {
		Intent localIntent = new Intent(mContext,
				UserCenterHttpService.class);
		localIntent.putExtra("api", UsercenterAPI.USER_LOGIN_API);
		localIntent.putExtra(
				"com.evnedor.pangbo.setting.UserLogin.message",
				messenger);
		
		localIntent.putExtra("url", url);
		// The stid argument is stored under the capitalised key StID.
		localIntent.putExtra("StID", stid);
		localIntent.putExtra("UserName", UserName);
		localIntent.putExtra("UserPassWord", UserPassWord);
		mContext.startService(localIntent);
	}
	



	
	/***
	 * 获取栏目列表信息
	 * @param url
	 * @param stID
	 * @param parentID
	 * @param messenger
	 */
	public void get_news_lanmu(Context mContext,String url,String stID,String parentID,String sign,Messenger messenger) {
		// Column-list requests go to NewsHttpService; stID, parentID and sign are copied through
		// unchanged, with no check for null.
		Intent localIntent = new Intent(mContext,
				NewsHttpService.class);
		localIntent.putExtra("api", NewsAPI.NEW_LANMU_API);
		localIntent.putExtra(
				"com.evnedor.pangbo.news.lanmu.message",
				messenger);
		localIntent.putExtra("url", url);
		localIntent.putExtra("stID", stID);
		localIntent.putExtra("parentID", parentID);
		localIntent.putExtra("sign", sign);
		mContext.startService(localIntent);
	}
	
	/***
	 * 获取新闻详情信息
	 * @param url
	 * @param guid
	 * @param sign
	 * @param uid
	 * @param messenger
	 */
	public void get_new_detail(Context mContext,String url,String guid,String sign,String uid,Messenger messenger) {
		// guid names the news item and uid the user; both are sent as given, and the reply is
		// keyed to NewsDetailActivity.
		Intent localIntent = new Intent(mContext,
				NewsHttpService.class);
		localIntent.putExtra("api", NewsAPI.NEW_DETAIL_API);
		localIntent.putExtra(
				"com.evnedor.pangbo.activity.news.NewsDetailActivity.message",
				messenger);
		localIntent.putExtra("url", url);
		localIntent.putExtra("guid", guid);
		localIntent.putExtra("sign", sign);
		localIntent.putExtra("uid", uid);
		mContext.startService(localIntent);
	
	}
	
	
	/**
	 * Title text view found by initeTitleView; it stays null until initeTitle runs, so setTitle
	 * depends on that call.
	 */
	private TextView tv_title;
	/**
	 * Back button found by initeTitleView; it becomes non-null only after initeTitle runs.
	 */
	private ImageView iv_left;
	/**
	 * 初始化头部
	 */
	public void initeTitle(){
		 initeTitleView();
		 initeListener();
	}
	
	/**
	 * 获取头部控件
	 */
	private void initeTitleView(){
		// The casts throw ClassCastException if a layout binds title_bar_back to something other
		// than an ImageView, or title_bar_center to something other than a TextView.
		iv_left = (ImageView) findViewById(R.id.title_bar_back);
		tv_title = (TextView) findViewById(R.id.title_bar_center);
	}
	
	/**
	 * 添加监听
	 */
	private void initeListener(){
		// Registers this activity as the listener, which routes back-button taps to onClick.
		iv_left.setOnClickListener(this);
		
	}
	
	/**
	 * 动态设置标题
	 * @param title
	 */
	public void setTitle(String title ){
		if(title != null ){
			tv_title.setText(title );
		}
	}
	
	
	/**
	 * Generic form of the named helpers: the caller picks the service class, the api code and the
	 * messenger key, and only url is added. For example, requestData(ctx, u, m, 7, "k",
	 * NewsHttpService.class) builds an Intent with api 7, the Messenger under "k" and url u, with
	 * no other form fields. The type T only ties cls to a class type.
	 */
	public <T> void requestData( Context context, String urlString,  Messenger messenger, int api ,String key ,Class<T> cls){
		Intent localIntent = new Intent(context,
				cls);
		localIntent.putExtra("api", api);
		localIntent.putExtra(
				key,
				messenger);
		localIntent.putExtra("url",urlString );
		context.startService(localIntent);
	}
	
	@Override
	public void onClick(View v) {
		// Only title_bar_back reacts, by finishing this activity; any other id falls to default
		// and does nothing. Subclasses that handle their own clicks override this method and
		// should pass unknown ids to super.onClick, or the back button stops working.
		switch (v.getId()) {
		case R.id.title_bar_back:
			finish();
			break;

		default:
			break;
		}
		
	}
	
	
	/**
	 * 获取天气接口
	 */
	public void getAllWeather(Context mContext, String url,Messenger messenger) {
		// Weather requests built here go to WeatherService; get_weather further down sends a
		// different api to HttpService instead.
		Intent localIntent = new Intent(mContext, WeatherService.class);
		localIntent.putExtra("api", 505);
		// The messenger goes under com.evnedor.pangbo.activity.weather, and api 505 is read by
		// WeatherService.
		localIntent.putExtra("com.evnedor.pangbo.activity.weather", messenger);
		localIntent.putExtra("url", url);
		mContext.startService(localIntent);
	}
	
	/**
	 * 我的爆料
	 */
	public void get_my_baoliao(Context mContext, String url,String UserGUID,String Sign,Messenger messenger) {
		Intent localIntent = new Intent(mContext, BaoLiaoHttpService.class);
		// This request uses the capitalised key Sign, while get_all_baoliao uses lowercase sign;
		// each spelling is a separate Bundle key.
		localIntent.putExtra("api", BaoLiaoAPI.BAOLIAO_MY_BAOLIAO__API);
		localIntent.putExtra("com.evnedor.pangbo.baoliao.my_baoliao.message", messenger);
		localIntent.putExtra("url", url);
		localIntent.putExtra("UserGUID", UserGUID);
		localIntent.putExtra("Sign", Sign);
		mContext.startService(localIntent);
	}
	
	/**
	 * 所有爆料
	 */
	public void get_all_baoliao(Context mContext, String url,String top,String dtop,String StID,String sign,Messenger messenger) {
		// top, dtop, StID and sign are passed through as strings. get_all_baoliao_down sends the
		// same fields minus dtop, under its own api constant and messenger key.
		Intent localIntent = new Intent(mContext, BaoLiaoHttpService.class);
		localIntent.putExtra("api", BaoLiaoAPI.BAOLIAO_ALL_BAOLIAO__API);
		localIntent.putExtra("com.evnedor.pangbo.baoliao.all_baoliao.message", messenger);
		localIntent.putExtra("url", url);
		localIntent.putExtra("top", top);
		localIntent.putExtra("dtop", dtop);
		localIntent.putExtra("StID", StID);
		localIntent.putExtra("sign", sign);
		mContext.startService(localIntent);
	}
	/**
	 * 获取设置信息
	 */
	public void get_all_settinginfo(Context mContext, String url,Messenger messenger) {
		// Targets UserReadTimeService with a literal api number and the short messenger key
		// setting_info, unlike the package-style keys used elsewhere.
		Intent localIntent = new Intent(mContext, UserReadTimeService.class);
		localIntent.putExtra("setting_info", messenger);
		localIntent.putExtra("url", url);
		localIntent.putExtra("api", 879);
		mContext.startService(localIntent);
	}
	
	/**
	 * 所有爆料
	 */
	public void get_all_baoliao_down(Context mContext, String url,String top,String StID,String sign,Messenger messenger) {
		Intent localIntent = new Intent(mContext, BaoLiaoHttpService.class);
		// Differs from get_all_baoliao only by omitting dtop and by using the DOWN api and the
		// all_baoliao_down key, so each request's reply lands on its own registration.
		localIntent.putExtra("api", BaoLiaoAPI.BAOLIAO_ALL_BAOLIAO_DOWN_API);
		localIntent.putExtra("com.evnedor.pangbo.baoliao.all_baoliao_down.message", messenger);
		localIntent.putExtra("url", url);
		localIntent.putExtra("top", top);
		localIntent.putExtra("StID", StID);
		localIntent.putExtra("sign", sign);
		mContext.startService(localIntent);
	}
	/**
	 * 爆料详情
	 */
	public void get_BaoliaoDetail(Context mContext, String url,String ID,String sign,Messenger messenger) {
		Intent localIntent = new Intent(mContext, BaoLiaoHttpService.class);
		// ID and sign together identify the item whose detail is fetched; the reply is keyed to
		// detail_baoliao.
		localIntent.putExtra("api", BaoLiaoAPI.BAOLIAO_DETAIL_BAOLIAO__API);
		localIntent.putExtra("com.evnedor.pangbo.baoliao.detail_baoliao.message", messenger);
		localIntent.putExtra("url", url);
		localIntent.putExtra("ID", ID);
		localIntent.putExtra("sign", sign);
		mContext.startService(localIntent);
	}
	/**
	 * 爆料评论列表
	 */
	public void get_BaoliaoComm(Context mContext, String url,String offset,String num,String ID,String sign,Messenger messenger) {
		Intent localIntent = new Intent(mContext, BaoLiaoHttpService.class);
		localIntent.putExtra("api", BaoLiaoAPI.BAOLIAO_COMM_BAOLIAO__API);
		localIntent.putExtra("com.evnedor.pangbo.baoliao.comm_baoliao.message", messenger);
		localIntent.putExtra("url", url);
		// offset and num are Strings, so any paging arithmetic, such as moving the offset forward
		// by num after each page, is left to the caller.
		localIntent.putExtra("offset", offset);
		localIntent.putExtra("num", num);
		localIntent.putExtra("ID", ID);
		localIntent.putExtra("sign", sign);
		mContext.startService(localIntent);
	}
	/**
	 * 上传视频信息
	 */
	public void insert_video(Context mContext, String url,String ChannelID,String UserName,String Name,String ImageUrl,String Detail,String UploadType,String FileDate,String UserGUID,String StID,String sign,String FileName,String FileExt,Messenger messenger) {
		// Twelve form fields plus url go to HttpService under VIDEO_INSERT_API. FileDate, FileName
		// and FileExt only describe the upload as strings; no file content is placed in the
		// Intent.
		Intent localIntent = new Intent(mContext, HttpService.class);
		localIntent.putExtra("api", API.VIDEO_INSERT_API);
		// The video-related keys use the com.evnedor.congzuo prefix rather than pangbo; the
		// receiver needs this exact prefix to find the messenger.
		localIntent.putExtra("com.evnedor.congzuo.setting.VIDEOINSERT.message", messenger);
		localIntent.putExtra("url", url);
		localIntent.putExtra("ChannelID",ChannelID);
		localIntent.putExtra("UserName",UserName);
		localIntent.putExtra("Name",Name);
		localIntent.putExtra("ImageUrl",ImageUrl);
		localIntent.putExtra("Detail",Detail);
		localIntent.putExtra("UploadType",UploadType);
		localIntent.putExtra("FileDate",FileDate);
		localIntent.putExtra("UserGUID",UserGUID);
		localIntent.putExtra("StID",StID);
		localIntent.putExtra("sign",sign);
		localIntent.putExtra("FileName",FileName);
		localIntent.putExtra("FileExt",FileExt);
		mContext.startService(localIntent);
	}
	/**
	 * 视频搜索（空实现）
	 */
	public void video_search(Context mContext, String url,String UserGUID,String sign,Messenger messenger) {
		
	}
	
	/**
	 * 获取我提交的视频
	 */
	public void get_myupload_video(Context mContext, String url,String UserGUID,String sign,Messenger messenger) {
		Intent localIntent = new Intent(mContext, HttpService.class);
		// Only UserGUID and sign qualify the query; the list of uploads returns through the
		// MYUPLOADVIDEO key.
		localIntent.putExtra("api", API.VIDEO_MY_UPLOAD_API);
		localIntent.putExtra("com.evnedor.congzuo.setting.MYUPLOADVIDEO.message", messenger);
		localIntent.putExtra("url", url);
		localIntent.putExtra("UserGUID",UserGUID);
		localIntent.putExtra("sign",sign);
		mContext.startService(localIntent);
	}
	
	/**
	 * 获取视频详情
	 */
	public void get_video_detail(Context mContext, String url,String VideoID,Messenger messenger) {
		Intent localIntent = new Intent(mContext, HttpService.class);
		localIntent.putExtra("api", API.VIDEO_DETAIL_API);
		localIntent.putExtra("com.evnedor.congzuo.setting.VideoDetail.message", messenger);
		localIntent.putExtra("url", url);
		// VideoID is the only form field; the detail reply arrives under the VideoDetail key.
		localIntent.putExtra("VideoID",VideoID);
		mContext.startService(localIntent);
	}
	
	/**
	 * 上传视频评论
	 */
	public void insert_video_comments(Context mContext, String url,String commentContent,String userGUID,String MID,Messenger messenger) {
		Intent localIntent = new Intent(mContext, HttpService.class);
		localIntent.putExtra("api", API.VIDEO_INSERT_COMMENTS_API);
		localIntent.putExtra("com.evnedor.congzuo.setting.VideoiNSERTComments.message", messenger);
		localIntent.putExtra("url", url);
		// commentContent and userGUID use camel-case keys while MID is upper case, and the
		// receiver must read them with the same spelling.
		localIntent.putExtra("commentContent",commentContent);
		localIntent.putExtra("userGUID",userGUID);
		localIntent.putExtra("MID",MID);
		mContext.startService(localIntent);
	}
	
	/**
	 * 获取我的礼品
	 */
	public void get_all_myGift(Context mContext, String url,String useid,Messenger messenger) {
		Intent localIntent = new Intent(mContext, MyGiftService.class);
		// The api is a literal number rather than a named constant, so it must be kept in step by
		// hand with what MyGiftService expects.
		localIntent.putExtra("api", 555);
		localIntent.putExtra("com.evnedor.pangbo.gift.messeger", messenger);
		localIntent.putExtra("url", url);
		// The parameter useid is stored under the key userid.
		localIntent.putExtra("userid", useid);
		mContext.startService(localIntent);
	}
	
	/**
	 * 获取阅历分组列表
	 */
	public void get_all_groupsList(Context mContext, String url,String userid,Messenger messenger) {
		Intent localIntent = new Intent(mContext, UserReadTimeService.class);
		// UserReadTimeService takes literal api numbers; this one and the two group helpers below
		// each use a different number and a different messenger key.
		localIntent.putExtra("api", 301);
		localIntent.putExtra("com.evnedor.pangbo.yueli.allchild.messeger", messenger);
		localIntent.putExtra("url", url);
		localIntent.putExtra("userid", userid);
		mContext.startService(localIntent);
	}
	
	/**
	 * 删除阅历分组
	 */
	public void del_groups(Context mContext, String url,String id,String userid,Messenger messenger) {
		Intent localIntent = new Intent(mContext, UserReadTimeService.class);
		localIntent.putExtra("api", 302);
		localIntent.putExtra("com.evnedor.pangbo.yueli.group.messeger", messenger);
		localIntent.putExtra("url", url);
		// The id argument is stored under the key groupid.
		localIntent.putExtra("groupid", id);
		localIntent.putExtra("userid", userid);
		mContext.startService(localIntent);
	}
	
	/**
	 * 新增阅历
	 */
	public void insert_yueli(Context mContext, String url,String userid,String ReID,String reMark,Messenger messenger) {
		Intent localIntent = new Intent(mContext, UserReadTimeService.class);
		localIntent.putExtra("api", 303);
		localIntent.putExtra("com.evnedor.pangbo.yueli.groups.messeger", messenger);
		localIntent.putExtra("url", url);
		localIntent.putExtra("userid", userid);
		// ReID goes under lowercase reid and reMark under remark, so the keys do not match the
		// parameter names.
		localIntent.putExtra("reid", ReID);
		localIntent.putExtra("remark", reMark);
		mContext.startService(localIntent);
	}
	
	/**
	 * 获取视频评论（上拉）
	 */
	public void get_video_comments_shangla(Context mContext, String url,String top,String dtop,String MID,String sign,Messenger messenger) {
		// The upward-paging variant sends top and dtop, while get_video_comments_xiala sends num;
		// each has its own api constant and messenger key.
		Intent localIntent = new Intent(mContext, HttpService.class);
		localIntent.putExtra("api", API.VIDEO_COMMENTS_SHANGLA_API);
		localIntent.putExtra("com.evnedor.congzuo.setting.VideoCommentsShangLa.message", messenger);
		localIntent.putExtra("url", url);
		localIntent.putExtra("top",top);
		localIntent.putExtra("dtop",dtop);
		localIntent.putExtra("MID",MID);
		localIntent.putExtra("sign",sign);
		mContext.startService(localIntent);
	}
	
	
	/**
	 * 获取视频评论（下拉）
	 */
	public void get_video_comments_xiala(Context mContext, String url,String num,String MID,String sign,Messenger messenger) {
		// Sends num in place of the top and dtop used by the shangla variant; MID and sign are the
		// same in both.
		Intent localIntent = new Intent(mContext, HttpService.class);
		localIntent.putExtra("api", API.VIDEO_COMMENTS_XIALA_API);
		localIntent.putExtra("com.evnedor.congzuo.setting.VideoCommentsXiaLa.message", messenger);
		localIntent.putExtra("url", url);
		localIntent.putExtra("num",num);
		localIntent.putExtra("MID",MID);
		localIntent.putExtra("sign",sign);
		mContext.startService(localIntent);
	}
	/**
	 * 视频顶
	 */
	public void video_ding(Context mContext, String url,String ID,Messenger messenger) {
		Intent localIntent = new Intent(mContext, HttpService.class);
		// Only ID accompanies the vote; video_cai sends the same field and differs only in its api
		// constant and messenger key.
		localIntent.putExtra("api", API.VIDEO_DING_API);
		localIntent.putExtra("com.evnedor.congzuo.setting.VideoDing.message", messenger);
		localIntent.putExtra("url", url);
		localIntent.putExtra("ID",ID);
		mContext.startService(localIntent);
	}
	
	/**
	 * 视频踩
	 */
	public void video_cai(Context mContext, String url,String ID,Messenger messenger) {
		Intent localIntent = new Intent(mContext, HttpService.class);
		// Same shape as video_ding; the VIDEO_CAI_API constant and the VideocCai key are what make
		// this the opposite vote.
		localIntent.putExtra("api", API.VIDEO_CAI_API);
		localIntent.putExtra("com.evnedor.congzuo.setting.VideocCai.message", messenger);
		localIntent.putExtra("url", url);
		localIntent.putExtra("ID",ID);
		mContext.startService(localIntent);
	}
	/**
	 * 图集详情
	 */
	public void get_photos_tuji(Context mContext, String url,String PhotosID,String sign,Messenger messenger) {
		// Photo-gallery detail goes to UserCenterHttpService rather than the news service,
		// selected by PHOTOS_TUJI_API.
		Intent localIntent = new Intent(mContext, UserCenterHttpService.class);
		localIntent.putExtra("api", UsercenterAPI.PHOTOS_TUJI_API);
		localIntent.putExtra("com.evnedor.pangbo.PhotosTuji.message", messenger);
		localIntent.putExtra("url", url);
		localIntent.putExtra("PhotosID",PhotosID);
		localIntent.putExtra("sign",sign);
		mContext.startService(localIntent);
	}
	/**
	 * 点播频道列表
	 */
	public void get_video_channe(Context mContext, String url,String StID,String ParentID,Messenger messenger) {
		// StID and ParentID select the channel level, and the result returns through the
		// VideoChanne key.
		Intent localIntent = new Intent(mContext, HttpService.class);
		localIntent.putExtra("api", API.VIDEO_CHANNE_API);
		localIntent.putExtra("com.evnedor.congzuo.setting.VideoChanne.message", messenger);
		localIntent.putExtra("url", url);
		localIntent.putExtra("StID",StID);
		localIntent.putExtra("ParentID",ParentID);
		mContext.startService(localIntent);
	}
	
	/***
	 * 第3方登录接口THREAD
	 * @param mContext
	 * @param URL
	 * @param StID
	 * @param UserName
	 * @param UserNickName
	 * @param UserIcon
	 * @param UserSex
	 * @param UserSource
	 * @param messenger
	 */
	public void user_thread_login(Context mContext, String URL,String StID,String UserName,String UserNickName,String UserIcon,String UserSex,String UserSource,String ThirdUser,Messenger messenger) {
		// In addition to the fields in the doc comment, ThirdUser is also sent. There is no
		// password; the third-party identity travels in UserName and ThirdUser.
		Intent localIntent = new Intent(mContext, UserCenterHttpService.class);
		localIntent.putExtra("api", UsercenterAPI.USER_THREAD_LOGIN_API);
		localIntent.putExtra("com.evnedor.pangbo.setting.USERTHREADMESSAGE.message", messenger);
		localIntent.putExtra("url", URL);
		localIntent.putExtra("StID",StID);
		localIntent.putExtra("UserName",UserName);
		localIntent.putExtra("UserNickName",UserNickName);
		localIntent.putExtra("UserIcon",UserIcon);
		localIntent.putExtra("UserSex",UserSex);
		localIntent.putExtra("UserSource",UserSource);
		localIntent.putExtra("ThirdUser",ThirdUser);
		mContext.startService(localIntent);
	}
	
	/***
	 * 积分获取接口
	 * @param mContext
	 * @param url
	 * @param StID
	 * @param userGUID
	 * @param messenger
	 */
	public void get_userscore_list(Context mContext, String url,String StID,String userGUID,Messenger messenger) {
		// The userGUID parameter is stored under the capitalised key UserGUID.
		Intent localIntent = new Intent(mContext, UserCenterHttpService.class);
		localIntent.putExtra("api", UsercenterAPI.USER_SCORE_API);
		localIntent.putExtra("com.evnedor.pangbo.setting.USERSCORE.message", messenger);
		localIntent.putExtra("url", url);
		localIntent.putExtra("StID",StID);
		localIntent.putExtra("UserGUID",userGUID);
		mContext.startService(localIntent);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Page tracking uses the runtime class name, so each subclass is reported as its own page.
		// onPause ends the same name, which keeps every start paired with an end.
		MobclickAgent.onPageStart(this.getClass().getName());
		// Logs the resumed class name at info level under the tag "tag" on every resume.
		Log.i("tag",this.getClass().getName()+"?");
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();  
		// The end call must use the same name string as onPageStart in onResume; both derive it
		// from getClass().getName(), so they always agree for one instance.
		MobclickAgent.onPageEnd(this.getClass().getName());
		MobclickAgent.onPause(this);
	}

	/** Releases the helper that getHelper took, so OpenHelperManager's count drops again. */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (dataHelper != null) {
			OpenHelperManager.releaseHelper();
			// Clearing the field means a second destroy path cannot release twice, and a later
			// getHelper call would acquire a new helper rather than reuse a released one.
			dataHelper = null;
		}
	}
	/**
	 * 自由爆料
	 */
	public void insert_Baoliao(Context mContext, String url,String StID,String RevelationContent,String UserPhone,String RevelationType,String PicUrl,String VideoUrl,String Longitude,String Latitude,String Sign,String UserGUID,String FileDate,String title,Messenger messenger) {
		// Media is passed as the strings PicUrl and VideoUrl, and the coordinates as the strings
		// Longitude and Latitude, so formatting is the caller's job; note that Sign is capitalised
		// while title is lowercase.
		Intent localIntent = new Intent(mContext, BaoLiaoHttpService.class);
		localIntent.putExtra("api", BaoLiaoAPI.BAOLIAO_INSERT_BAOLIAO__API);
		localIntent.putExtra("com.evnedor.pangbo.baoliao.insert_baoliao.message", messenger);
		localIntent.putExtra("url", url);
		localIntent.putExtra("StID",StID);
		localIntent.putExtra("RevelationContent",RevelationContent);
		localIntent.putExtra("UserGUID",UserGUID);
		localIntent.putExtra("UserPhone",UserPhone);
		localIntent.putExtra("RevelationType",RevelationType);
		localIntent.putExtra("PicUrl",PicUrl);
		localIntent.putExtra("VideoUrl",VideoUrl);
		
		localIntent.putExtra("Longitude",Longitude);
		localIntent.putExtra("Latitude",Latitude);
		localIntent.putExtra("Sign",Sign);
		localIntent.putExtra("FileDate",FileDate);
		localIntent.putExtra("title",title);
		mContext.startService(localIntent);
	}
	/**
	 * 获取某个用户的积分
	 * @param mContext
	 * @param url
	 * @param StID
	 * @param UserGUID
	 * @param TaskCode
	 * @param messenger
	 */
	public void get_user_score_count(Context mContext, String url,String StID,String UserGUID,String TaskCode,Messenger messenger) {
		Intent localIntent = new Intent(mContext, UserCenterHttpService.class);
		// The api is a literal number here rather than a UsercenterAPI constant, so it has to be
		// kept in step by hand with the service.
		localIntent.putExtra("api", 25);
		localIntent.putExtra("com.evnedor.pangbo.setting.USERSCORECOUNT.message", messenger);
		localIntent.putExtra("url", url);
		localIntent.putExtra("StID",StID);
		localIntent.putExtra("UserGUID",UserGUID);
		localIntent.putExtra("TaskCode",TaskCode);
		mContext.startService(localIntent);
	}
	/**
	 * 获取用户积分历史
	 * @param mContext
	 * @param url
	 * @param StID
	 * @param UserGUID
	 * @param ScoreType
	 * @param messenger
	 */
	public void get_userscore_history(Context mContext, String url,String StID,String UserGUID,String ScoreType,Messenger messenger) {
		Intent localIntent = new Intent(mContext, UserCenterHttpService.class);
		// This also uses a literal api number; ScoreType narrows the history beside StID and
		// UserGUID.
		localIntent.putExtra("api", 24);
		localIntent.putExtra("com.evnedor.pangbo.setting.USERSCOREADD.message", messenger);
		localIntent.putExtra("url", url);
		localIntent.putExtra("StID",StID);
		localIntent.putExtra("UserGUID",UserGUID);
		localIntent.putExtra("ScoreType",ScoreType);
		mContext.startService(localIntent);
	}
	
	/**
	 * 用户新增积分
	 * @param mContext
	 * @param url
	 * @param UserGUID
	 * @param UserName
	 * @param ScoreType
	 * @param TaskCode
	 * @param ExchangeID
	 * @param messenger
	 */
	public void add_userscore(Context mContext, String url,String UserGUID,String UserName,String ScoreType,String TaskCode,String ExchangeID,String StID,Messenger messenger) {
		// ExchangeID is sent together with TaskCode and ScoreType; every field is a String copied
		// as given.
		Intent localIntent = new Intent(mContext, UserCenterHttpService.class);
		localIntent.putExtra("api", UsercenterAPI.USER_SCORE_ADD);
		localIntent.putExtra("com.evnedor.pangbo.setting.USERSCOREADD.message", messenger);
		localIntent.putExtra("url", url);
		localIntent.putExtra("UserGUID",UserGUID);
		localIntent.putExtra("UserName",UserName);
		localIntent.putExtra("ScoreType",ScoreType);
		localIntent.putExtra("TaskCode",TaskCode);
		localIntent.putExtra("ExchangeID",ExchangeID);
		localIntent.putExtra("StID",StID);
		mContext.startService(localIntent);
	}
	
	
	/***
	 * 获取广告列表
	 * @param mContext
	 * @param url
	 * @param ADType
	 * @param ADFor
	 * @param sign
	 * @param messenger
	 */
	public void get_ad_list(Context mContext, String url,String StID,String Chid,String ADType,String ADFor,String IsIndexAD,String sign,Messenger messenger) {
		// Ad-list requests go to ADHttpService. Chid and IsIndexAD accompany ADType and ADFor,
		// whereas get_ad_compare sends ChID with a capital D, a different key.
		Intent localIntent = new Intent(mContext, ADHttpService.class);
		localIntent.putExtra("api", ADAPI.AD_LIST_API);
		localIntent.putExtra("com.evnedor.pangbo.ad.list.message", messenger);
		localIntent.putExtra("url", url);
		localIntent.putExtra("ADType",ADType);
		localIntent.putExtra("ADFor",ADFor);
		localIntent.putExtra("Chid",Chid);
		localIntent.putExtra("sign",sign);
		localIntent.putExtra("StID",StID);
		localIntent.putExtra("IsIndexAD",IsIndexAD);
		mContext.startService(localIntent);
	}
	
	/**
	 * 判断广告是否有更新
	 * @param mContext
	 * @param url
	 * @param StID
	 * @param ADType
	 * @param sign
	 * @param messenger
	 */
	public void get_ad_compare(Context mContext,String url,String StID,String ChID,String ADType,String sign,Messenger messenger){
		// Asks whether the ads changed; the reply comes under the ad.compare key, and the caller
		// decides whether to then call get_ad_list.
		Intent localIntent = new Intent(mContext, ADHttpService.class);
		localIntent.putExtra("api", ADAPI.AD_COMPARE_API);
		localIntent.putExtra("com.evnedor.pangbo.ad.compare.message", messenger);
		localIntent.putExtra("url", url);
		localIntent.putExtra("StID",StID);
		localIntent.putExtra("ADType",ADType);
		localIntent.putExtra("ChID",ChID);
		localIntent.putExtra("sign",sign);
		mContext.startService(localIntent);
		
	}
	/**
	 * 保存广告点击记录
	 * @param mContext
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
	 * @param sign
	 * @param messenger
	 */
	public void get_ad_click(Context mContext, String url,String OPType,String OPID,String OPName,String UserGUID,String Device,String System,String Resolution,String Network,String CarrierOperator,String StID,String sign,Messenger messenger){
		// Device, network and carrier details all come from the caller as strings, since nothing
		// here reads device state. The parameter named System hides java.lang.System inside this
		// method, so System.out or other uses of that class would not compile in this body.
		Intent localIntent = new Intent(mContext, ADHttpService.class);
		localIntent.putExtra("api", ADAPI.AD_CLICK_COUNT_API);
		localIntent.putExtra("com.evnedor.pangbo.ad.click.message", messenger);
		localIntent.putExtra("url", url);
		localIntent.putExtra("OPType",OPType);
		localIntent.putExtra("OPID",OPID);
		localIntent.putExtra("OPName",OPName);
		localIntent.putExtra("UserGUID",UserGUID);
		localIntent.putExtra("Device",Device);
		localIntent.putExtra("System",System);
		localIntent.putExtra("Resolution",Resolution);
		localIntent.putExtra("Network",Network);
		localIntent.putExtra("CarrierOperator",CarrierOperator);
		localIntent.putExtra("StID",StID);
		localIntent.putExtra("sign",sign);
		mContext.startService(localIntent);
	}
	
	/**
	 * 获取开机图
	 * @param mContext
	 * @param url
	 * @param StID
	 * @param sign
	 * @param messenger
	 */
	public void get_openpic_list(Context mContext, String url,String StID,String sign,String ForApp,Messenger messenger){
		// The start-page list goes to StartPageHttpService; ForApp is sent beside StID and sign.
		Intent localIntent = new Intent(mContext, StartPageHttpService.class);
		localIntent.putExtra("api", StartPageAPI.OPENPIC_LIST_API);
		localIntent.putExtra("com.evnedor.pangbo.openpic.list.message", messenger);
		localIntent.putExtra("url", url);
		localIntent.putExtra("StID",StID);
		localIntent.putExtra("sign",sign);
		localIntent.putExtra("ForApp",ForApp);
		mContext.startService(localIntent);
	}
	/**
	 * 判断开机图是否有更新
	 * @param mContext
	 * @param url
	 * @param StID
	 * @param ForApp
	 * @param sign
	 * @param messenger
	 */
	public void get_openpic_compare(Context mContext,String url,String StID,String ForApp,String sign,Messenger messenger){
		// Same fields as get_openpic_list, with only the api constant and the messenger key
		// changed, so both replies can be told apart by key.
		Intent localIntent = new Intent(mContext, StartPageHttpService.class);
		localIntent.putExtra("api", StartPageAPI.OPENPIC_COMPARE_API);
		localIntent.putExtra("com.evnedor.pangbo.openpic.compare.message", messenger);
		localIntent.putExtra("url", url);
		localIntent.putExtra("StID",StID);
		localIntent.putExtra("ForApp",ForApp);
		localIntent.putExtra("sign",sign);
		mContext.startService(localIntent);
		
	}
	
	/**
	 * 视频搜索
	 * @param mContext
	 * @param url
	 * @param Search
	 * @param sign
	 * @param StID
	 * @param messenger
	 */
	public void video_search(Context mContext, String url,String Search,String sign,String StID,Messenger messenger) {
		// This is the six-argument overload: StID comes last before the messenger, and the search
		// text goes under Search.
		Intent localIntent = new Intent(mContext, HttpService.class);
		localIntent.putExtra("api", API.VIDEO_SEARCH_API);
		localIntent.putExtra("com.evnedor.congzuo.setting.VIDEOSEARCH.message", messenger);
		localIntent.putExtra("url", url);
		localIntent.putExtra("Search",Search);
		localIntent.putExtra("sign",sign);
		localIntent.putExtra("StID",StID);
		mContext.startService(localIntent);
	}
	/**
	 * 刷新电子版
	 * @param mContext
	 * @param url
	 * @param pageSize
	 * @param PageIndex
	 * @param UpDate
	 * @param StID
	 * @param messenger
	 */
	public void getNewsPagerByPull(Context mContext , String url, String pageSize,String PageIndex,String UpDate,String StID,Messenger messenger  ){
		// Parameter names and keys differ here: pageSize is stored as num, PageIndex as top,
		// UpDate as dtop and StID as KindsId. For example, a call with ("10", "2", "x", "5") sends
		// num=10, top=2, dtop=x and KindsId=5.
		Intent localIntent = new Intent(mContext,
				  NewsHttpService.class);
		localIntent.putExtra("api", NewsAPI.NEWSPAPERS_API);
		localIntent.putExtra("com.evnedor.pangbo.newspage",
				messenger);
		localIntent.putExtra("num", pageSize);
		localIntent.putExtra("url", url);
		localIntent.putExtra("top", PageIndex);
		localIntent.putExtra("dtop", UpDate);
		localIntent.putExtra("KindsId", StID);
		mContext.startService(localIntent);
	
	}
	
	/**
	 * 获取报纸版面
	 */
	public void getNewsPagerBanMian(Context mContext , String url, String NewspaperID,Messenger messenger  ){
		Intent localIntent = new Intent(mContext,
				  NewsHttpService.class);
		// NewspaperID selects the paper whose page layout is fetched; the reply key is
		// newspagebanmian.
		localIntent.putExtra("api", NewsAPI.NEWSPAGERS_BANMIAN_API);
		localIntent.putExtra("com.evnedor.pangbo.newspagebanmian",
				messenger);
		localIntent.putExtra("NewspaperID", NewspaperID);
		localIntent.putExtra("url", url);
		mContext.startService(localIntent);
	}


	/**
	 * 获取电子版新闻列表
	 */
	public void getNewspaperInfo(Context mContext , String url,String num,String PagesID, String top, String dtop,Messenger messenger  ){
		Intent localIntent = new Intent(mContext,
				  NewsHttpService.class);
		// num, PagesID, top and dtop are forwarded as given; the news list for a page returns
		// under the NEWSLIST key.
		localIntent.putExtra("api", NewsAPI.NEWSPAGERS_NEWSLIST_API);
		localIntent.putExtra("com.evnedor.pangbo.NEWSLIST",
				messenger);
		localIntent.putExtra("url", url );
		localIntent.putExtra("num", num );
		localIntent.putExtra("PagesID", PagesID );
		localIntent.putExtra("top", top );
		localIntent.putExtra("dtop", dtop );
		mContext.startService(localIntent);
	}
	

	/**
	 * 获取电子版新闻详情
	 */
	public void getNewspaperDetail( Context mContext,  String url,String  newsGUID,Messenger messenger ){
		Intent localIntent = new Intent(mContext,
				  NewsHttpService.class);
		localIntent.putExtra("api", NewsAPI.NEWSPAGERS_NEWSDETAIL_API);
		localIntent.putExtra("com.evnedor.pangbo.NEWSDETAIL",
				messenger);
		localIntent.putExtra("url", url);
		// The newsGUID parameter is stored under the capitalised key NewsGUID.
		localIntent.putExtra("NewsGUID", newsGUID);
		mContext.startService(localIntent);
	}
	/**
	 * 注册接口请求
	 */
	public void get_code_tel(Context mContext , String url,Messenger messenger  ){
		Intent localIntent = new Intent(mContext,
				  NewsHttpService.class);
		// This uses a literal api number and the plain key zhucejiekou; only url and the messenger
		// go along.
		localIntent.putExtra("api", 1111);
		localIntent.putExtra("url", url);
		localIntent.putExtra("zhucejiekou",
				messenger);
		mContext.startService(localIntent);
	}
	/**
	 * 获取手机验证码
	 */
	public void get_tel_code(Context mContext , String Phone , Messenger messenger){
		// The endpoint is fixed inside the method rather than supplied by the caller, so only the
		// phone number varies between calls.
		String url = "http://sms.example/Interface/PhoneRegisterAPI.ashx?action=PhoneRegisterAd";
		Intent localIntent = new Intent(mContext,
				  NewsHttpService.class);
		localIntent.putExtra("api", NewsAPI.GET_TEL_CODE_API);
		localIntent.putExtra("com.evnedor.pangbo.setting.ActivityMsgYanzheng.message",
				messenger);
		localIntent.putExtra("url", url);
		localIntent.putExtra("Phone", Phone );
		mContext.startService(localIntent);
	}
	
    /**
     * 设置字体的通用方法。递归遍历获取
     * @param fontPath
     */
	public  List<View>  getAllChildViews(String fontPath) {  
		 // Starts from the window's decor view, so every view in the activity is visited,
		 // including the system-provided frame; the decor view itself is not added to the list.
		 View view = getWindow().getDecorView();
		 return getAllChildViews(view , fontPath);
	} 
	/**
	 * Depth-first walk: each child is added, then all of its descendants, then it receives the
	 * font if it is a TextView. For a decor view holding a LinearLayout with a TextView A and a
	 * Button B, the list is [LinearLayout, A, B], and both A and B get the font because Button
	 * extends TextView. A non-ViewGroup start returns an empty list.
	 */
	private   List<View> getAllChildViews(View view ,String fontPath) {  
		 List<View> allchildren = new ArrayList<View>();  
		  // A Typeface is built from fontPath at every level of the recursion, including leaf
		  // views, so fontPath must name a readable font file.
		  Typeface tf = Typeface.createFromFile(fontPath); 
		  if (view instanceof ViewGroup) {  
		             ViewGroup vp = (ViewGroup) view;  
		             for (int i = 0; i < vp.getChildCount(); i++) {  
		                 View viewchild = vp.getChildAt(i);  
		                 allchildren.add(viewchild);  
		                 // The recursive call happens before setTypeface, so a TextView's
		                 // descendants are processed before the TextView itself.
		                 allchildren.addAll(getAllChildViews(viewchild ,fontPath)); 
		                
		            
		                 if(viewchild instanceof TextView){
		                	 
		                	 ((TextView)viewchild).setTypeface(tf);
		                 }
		                
		             }  
		             return allchildren;  
		         } 
         return allchildren;   
         }  
	
	/**
	 * 获取报纸列表
	 */
	public void GetNewspaperKindInfo(Context mContext , String url,Messenger messenger  ){
		Intent localIntent = new Intent(mContext,
				  NewsHttpService.class);
		// Only url and the NEWSPAGERSINFO messenger key are sent; the list of papers comes back
		// through that key.
		localIntent.putExtra("api", NewsAPI.NEWSPAGERSINFO_API);
		localIntent.putExtra("com.evnedor.pangbo.NEWSPAGERSINFO",
				messenger);
		localIntent.putExtra("url", url);
		mContext.startService(localIntent);
	}
	
	/**
	 * 关注话题
	 * @param mContext
	 * @param url
	 * @param flag
	 * @param UserGUID
	 * @param ThemeID
	 * @param messenger
	 */
	public void AddUserGenZong(Context mContext, String url,
			String flag, String UserGUID, String ThemeID,String StID,Messenger messenger) {
		Intent localIntent = new Intent(mContext, UserCenterHttpService.class);
		localIntent.putExtra("api", UsercenterAPI.ADD_USER_GENZONG_API);
		localIntent.putExtra("com.evnedor.pangbo.addgenzong.message",
				messenger);
		localIntent.putExtra("url", url);
		// flag is forwarded as given beside ThemeID; the same flag key appears in AddUserDingYue
		// with ChannelID in place of ThemeID.
		localIntent.putExtra("flag", flag);
		localIntent.putExtra("UserGUID", UserGUID);
		localIntent.putExtra("ThemeID", ThemeID);
		localIntent.putExtra("StID", StID);
		mContext.startService(localIntent);

	}
	
	/**
	 * 关注频道
	 * @param mContext
	 * @param url
	 * @param flag
	 * @param UserGUID
	 * @param ChannelID
	 * @param messenger
	 */
	public void AddUserDingYue(Context mContext, String url,
			String flag, String UserGUID, String ChannelID,String StID,Messenger messenger) {
		Intent localIntent = new Intent(mContext, UserCenterHttpService.class);
		localIntent.putExtra("api", UsercenterAPI.ADD_USER_DINGYUE__API);
		localIntent.putExtra("com.evnedor.pangbo.adddingyue.message",
				messenger);
		localIntent.putExtra("url", url);
		// Mirrors AddUserGenZong field for field, except that ChannelID replaces ThemeID and the
		// api and messenger key differ.
		localIntent.putExtra("flag", flag);
		localIntent.putExtra("UserGUID", UserGUID);
		localIntent.putExtra("ChannelID", ChannelID);
		localIntent.putExtra("StID", StID);
		mContext.startService(localIntent);
	}
	//新闻列表；state为空时参数依次为top、chid、sign，否则为top、dtop、chid、sign
	public void get_new_list(Context mContext, String url,String num,String chid,String sign,String sign2,String state,Messenger messenger) {
		Intent localIntent = new Intent(mContext, NewsHttpService.class);
		localIntent.putExtra("api", NewsAPI.NEW_LIST_API);
		localIntent.putExtra("com.evnedor.pangbo.activity.news.news_activity.message", messenger);
		// state itself is also sent, so the receiver sees which argument layout was used.
		localIntent.putExtra("state", state);
		localIntent.putExtra("url", url);
		// An example of the two layouts: with state "" and (num="20", chid="7", sign="s",
		// sign2=ignored), the request sends top=20, chid=7, sign=s. With state "up" and (num="20",
		// chid="99", sign="7", sign2="s"), it sends top=20, dtop=99, chid=7, sign=s. A null state
		// takes the second branch, since "".equals(null) is false.
		if("".equals(state)){
			localIntent.putExtra("top", num);
			localIntent.putExtra("chid", chid);
			localIntent.putExtra("sign", sign);
		}else{
			localIntent.putExtra("top", num);
			localIntent.putExtra("dtop", chid);
			localIntent.putExtra("chid", sign);
			localIntent.putExtra("sign", sign2);
		}
		mContext.startService(localIntent);
	}
	
	/**
	 * 获取订阅列表
	 * @param mContext
	 * @param url
	 * @param messenger
	 */
	public void get_subscribe_list(Context mContext ,String url,Messenger messenger){
		Intent localIntent = new Intent(mContext, UserCenterHttpService.class);
		localIntent.putExtra("url", url);
		// Only url and the messenger are sent, so the user and site must already be encoded in
		// url.
		localIntent.putExtra("api",
				UsercenterAPI.GET_SUBSCRIBE_API);
		localIntent.putExtra(
				"com.evnedor.stabdard.GetSubscribeList.message",
				messenger);
		mContext.startService(localIntent);   
	}
	
	/**
	 * Channel lists go to NewsHttpService with parentID and StID; the reply key is channel.list.
	 */
	public void get_channel_list(Context mContext , String url ,String parentID ,String StID ,Messenger messenger){
		Intent localIntent = new Intent(mContext, NewsHttpService.class);
		localIntent.putExtra("api",NewsAPI.Channel_LIST_API);
		localIntent.putExtra("com.evnedor.pangbo.channel.list.message", messenger);
		localIntent.putExtra("url",url);
		localIntent.putExtra("parentID",parentID);
		localIntent.putExtra("StID",StID);
		mContext.startService(localIntent);
	} 
	//删除订阅
	public void del_subscribe_list(Context mContext, String url,String UserGuid,String Chid,String StID,Messenger messenger) {
		Intent localIntent = new Intent(mContext, UserCenterHttpService.class);
		localIntent.putExtra("url", url);
		// The user id key here is UserGuid, a third casing beside UserGUID and userGuid used
		// elsewhere.
		localIntent.putExtra("UserGuid", UserGuid);
		localIntent.putExtra("StID",StID);
		localIntent.putExtra("Chid", Chid);
		localIntent.putExtra("api",UsercenterAPI.DEL_SUBSCRIBE_API);
		localIntent.putExtra("com.evnedor.stabdard.DELSubscribeList.message",messenger);
		mContext.startService(localIntent);
	}
	/**
	 * 获取记者爆料的所有文章
	 * @param mContext
	 * @param url
	 * @param JournalistGUID
	 * @param Num
	 * @param dtop
	 * @param messenger
	 */

	public void get_upArticleList(Context mContext, String url,
			String JournalistGUID, String Num, String dtop, Messenger messenger) {
		Intent localIntent = new Intent(mContext, UserCenterHttpService.class);
		localIntent.putExtra("url", url);
		localIntent.putExtra("JournalistGUID", JournalistGUID);
		localIntent.putExtra("Num", Num);
		localIntent.putExtra("dtop", dtop);
		// JournalistGUID, Num and dtop select the page of articles; the reply key names
		// ReporterDetailsInfoActivity.
		localIntent.putExtra("api", UsercenterAPI.GET_UPARTICLELIST_API);
		localIntent
		.putExtra(
				"com.evnedor.pangbo.activity.reporter.ReporterDetailsInfoActivity.message",
				messenger);
		mContext.startService(localIntent);
		
	}
	
   public void get_app_token(Context mContext){
	   Intent localIntent = new Intent(mContext,UserCenterHttpService.class);
	   // No messenger and no url are sent, so the caller gets no reply through this helper; only
	   // the literal api number tells the service what to do.
	   localIntent.putExtra("api", 500);
	   mContext.startService(localIntent);
   }
  
  public void modify_app_token(Context mContext){
	  Intent localIntent = new Intent(mContext,UserCenterHttpService.class);
	  // Like get_app_token, this sends only a literal api number, so nothing comes back to the
	  // caller.
	  localIntent.putExtra("api", 501);
	  mContext.startService(localIntent);
  }
  
   public void visit_app(Context mContext,String type){
	   Intent localIntent = new Intent(mContext,UserCenterHttpService.class);
	   // Sends only the api number and type, with no messenger, so nothing comes back to the
	   // caller.
	   localIntent.putExtra("api", 502);
	   localIntent.putExtra("type",type);
	   mContext.startService(localIntent);
   }
   public void visit_section(Context mContext,String type, String  cid ,String  cpid , String cname , String  ctype ){
	   Intent localIntent = new Intent(mContext,UserCenterHttpService.class);
	   // Sends no messenger, like the other visit helpers; the section is described by cid, cpid,
	   // cname and ctype as given.
	   localIntent.putExtra("api", 505);
	   localIntent.putExtra("type",type);
	   localIntent.putExtra("cid",cid);
	   localIntent.putExtra("cpid",cpid);
	   localIntent.putExtra("cname",cname);
	   localIntent.putExtra("ctype",ctype);
	   mContext.startService(localIntent);
   }
   
   public void visit_broke(Context mContext,String type, String rid ,String rname , String  mid){
	   Intent localIntent = new Intent(mContext,UserCenterHttpService.class);
	   // Sends no messenger; rid, rname and mid are copied through unchanged.
	   localIntent.putExtra("api", 506);
	   localIntent.putExtra("type",type);
	   localIntent.putExtra("rid",rid);
	   localIntent.putExtra("rname",rname);
	   localIntent.putExtra("mid",mid);
	   mContext.startService(localIntent);
   }
   
   
   public void visit_report  (Context mContext,String type, String rid ,String rname){
	   Intent localIntent = new Intent(mContext,UserCenterHttpService.class);
	   // Shares rid and rname with visit_broke but omits mid, and uses its own literal api number.
	   localIntent.putExtra("api", 503);
	   localIntent.putExtra("type",type);
	   localIntent.putExtra("rid",rid);
	   localIntent.putExtra("rname",rname);
	   mContext.startService(localIntent);
   }
   
   public void get_user_exist_theme(Context mContext, String url,
			String UserGUID, String ChID,String ThemeID, Messenger messenger) {
		Intent localIntent = new Intent(mContext, UserCenterHttpService.class);
		// UserGUID, ChID and ThemeID together make up the query; the answer arrives under
		// user.exist.theme.
		localIntent.putExtra("api", UsercenterAPI.USER_EXIST_THEME_API);
		localIntent.putExtra(
				"com.evnedor.pangbo.user.exist.theme.message",
				messenger);
		localIntent.putExtra("url", url);
		localIntent.putExtra("UserGUID", UserGUID);
		localIntent.putExtra("ChID", ChID);
		localIntent.putExtra("ThemeID", ThemeID);
		mContext.startService(localIntent);
	}
  	
   public void get_action_detail(Context mContext){
	   Intent localIntent = new Intent(mContext,UserCenterHttpService.class);
	   // Sends only the api constant, with no url and no messenger.
	   localIntent.putExtra("api", UsercenterAPI.USER_ACTION);
	   mContext.startService(localIntent);
   }
   
   public void send_user_pinglun(Context mContext ,String url,Messenger messenger){
	   Intent localIntent = new Intent(mContext,UserCenterHttpService.class);
	   // The whole comment payload must be inside url, since no other field is added; the reply
	   // key names TestNewsDetailActivity.
	   localIntent.putExtra("api", UsercenterAPI.SEND_USER_PINGLUN_API);
	   localIntent.putExtra("com.evnedor.test.TestNewsDetailActivity.message",
				messenger);
	   localIntent.putExtra("url", url);
	   mContext.startService(localIntent);
   }
   
   public void news_dianzan(Context mContext,String url,Messenger messenger){
	   Intent localIntent = new Intent(mContext,UserCenterHttpService.class);
	   // As with send_user_pinglun, url carries everything, and the reply comes under the dianzan
	   // key.
	   localIntent.putExtra("api", UsercenterAPI.NEW_DIANZAN_API);
	   localIntent.putExtra("com.evnedor.test.dianzan.message",
				messenger);
	   localIntent.putExtra("url", url);
	   mContext.startService(localIntent);
   }
   
   
   
	 //获取商品评论列表
	 public void get_goodscomm(Context mContext ,String url, String top,String dtop,String GID,String sign,Messenger messenger){
		   Intent localIntent = new Intent(mContext,GoodsHttpService.class);
		   // Goods requests go to GoodsHttpService; GID names the product whose comments are paged
		   // by top and dtop.
		   localIntent.putExtra("api", GoodsAPI.GOODS_COMMENT_API);
		   localIntent.putExtra("com.evnedor.pangbo.goods.comment.message",
					messenger);
		   localIntent.putExtra("url", url);
		   localIntent.putExtra("top", top);
		   localIntent.putExtra("dtop", dtop);
		   localIntent.putExtra("GID", GID);
		   localIntent.putExtra("sign", sign);
		   mContext.startService(localIntent);
	   }
	 
	 //商品对比版本号
	 public void get_GoodsCompare(Context mContext ,String url, String StID,String Type,String sign,Messenger messenger){
		   Intent localIntent = new Intent(mContext,GoodsHttpService.class);
		   // Type and StID select which goods version is compared; the reply key is
		   // goodstype.compare.
		   localIntent.putExtra("api", GoodsAPI.GOODSTYPE_COMPARE_API);
		   localIntent.putExtra("com.evnedor.pangbo.goodstype.compare.message",
					messenger);
		   localIntent.putExtra("url", url);
		   localIntent.putExtra("StID", StID);
		   localIntent.putExtra("Type", Type);
		   localIntent.putExtra("sign", sign);
		   mContext.startService(localIntent);
	   }
	 
	 
		  //获取商品首页更多列表
		public void get_GoodsIndexMore(Context mContext ,String url, String num,String StID,String AreaCode ,String ShowOrder,String sign,Messenger messenger){
		   Intent localIntent = new Intent(mContext,GoodsHttpService.class);
		   // The first page is sent with num, while get_GoodsIndexMore_UP sends top and dtop
		   // instead, under its own api constant and messenger key.
		   localIntent.putExtra("api", GoodsAPI.GOODSMORE_GOODSINDEX_API);
		   localIntent.putExtra("com.evnedor.pangbo.goodsmore.goodsindex.message",
					messenger);
		   localIntent.putExtra("url", url);
		   localIntent.putExtra("num", num);
		   localIntent.putExtra("StID", StID);
		   localIntent.putExtra("AreaCode", AreaCode);
		   localIntent.putExtra("ShowOrder", ShowOrder);
		   localIntent.putExtra("sign", sign);
		   mContext.startService(localIntent);
	   }
		//上拉获取商品首页更多列表
		public void get_GoodsIndexMore_UP(Context mContext ,String url,String top,String dtop, String StID,String AreaCode ,String ShowOrder,String sign,Messenger messenger){
		   Intent localIntent = new Intent(mContext,GoodsHttpService.class);
		   // Same filters as get_GoodsIndexMore, namely AreaCode, ShowOrder, StID and sign, with
		   // top and dtop in place of num.
		   localIntent.putExtra("api", GoodsAPI.GOODSMORE_GOODSINDEX_UP_API);
		   localIntent.putExtra("com.evnedor.pangbo.goodsmore.goodsindex_up.message",
					messenger);
		   localIntent.putExtra("url", url);
		   localIntent.putExtra("top", top);
		   localIntent.putExtra("dtop", dtop);
		   localIntent.putExtra("StID", StID);
		   localIntent.putExtra("AreaCode", AreaCode);
		   localIntent.putExtra("ShowOrder", ShowOrder);
		   localIntent.putExtra("sign", sign);
		   mContext.startService(localIntent);
	   }
		
		/**
		 * 获取收货地址列表
		 */
		public void get_Contacts_AddressList(Context mContext ,String url,String stId,String userGuid,Messenger messenger){
			   Intent localIntent = new Intent(mContext,GoodsHttpService.class);
			   localIntent.putExtra("api", GoodsAPI.GOODS_CONTACTS_ADDRESS__API);
			   localIntent.putExtra("com.evnedor.pangbo.goods.contacts_address.message",
						messenger);
			   localIntent.putExtra("url", url);
			   // stId is stored as StID and userGuid as UserGUID.
			   localIntent.putExtra("StID", stId);
			   localIntent.putExtra("UserGUID", userGuid);
			   mContext.startService(localIntent);
		}
		
		/**
		 * 缓存获取地区列表
		 */
		public ArrayList get_AreaList_Cache(Context mContext ,String url,String CityName,String sign,Messenger messenger){
			// Reads every cached area row synchronously on the calling thread through the helper's
			// get_goods_area_list DAO, and only then starts the service request. The returned list
			// therefore holds what was cached before this call; fresh data from the request
			// arrives later through the messenger.
			ArrayList<GoodsAreaListModel> AreaListModel = (ArrayList<GoodsAreaListModel>) getHelper().get_goods_area_list().queryForAll();	
			Intent localIntent = new Intent(mContext,GoodsHttpService.class); 
			   localIntent.putExtra("api", GoodsAPI.GOODS_CITY_AREA__API);
			   // The messenger key here carries the baoliao prefix even though the request goes to
			   // GoodsHttpService; the receiver has to use this exact string.
			   localIntent.putExtra("com.evnedor.pangbo.baoliao.goodstop_baoliao.message",
						messenger);
			   localIntent.putExtra("url", url);
			   localIntent.putExtra("CityName", CityName);
			   localIntent.putExtra("sign", sign);
			   mContext.startService(localIntent);
		   return AreaListModel; 
		}
		
		
		
		/**
		 * 设置默认收货地址
		 */
		public void defalt_address(Context mContext ,String url,String ID,String UserGUID,Messenger messenger){
		   Intent localIntent = new Intent(mContext,GoodsHttpService.class);
		   localIntent.putExtra("api", GoodsAPI.GOODS_DEFAULT_CONTACTSADDRESS__API);
		   localIntent.putExtra("com.evnedor.pangbo.goods.default_contacts_address.message",
					messenger);
		   localIntent.putExtra("url", url);
		   // ID names the address and UserGUID its owner; both are also sent by del_address, which
		   // differs only in its api constant and key.
		   localIntent.putExtra("ID", ID);
		   localIntent.putExtra("UserGUID", UserGUID);
		   mContext.startService(localIntent);
		}
		
		/**
		 * 删除收货地址
		 */
		public void del_address(Context mContext ,String url,String ID,String UserGUID,Messenger messenger){
		   Intent localIntent = new Intent(mContext,GoodsHttpService.class);
		   localIntent.putExtra("api", GoodsAPI.GOODS_DEL_CONTACTSADDRESS__API);
		   localIntent.putExtra("com.evnedor.pangbo.goods.del_contacts_address.message",
					messenger);
		   localIntent.putExtra("url", url);
		   // Same fields as defalt_address; only GOODS_DEL_CONTACTSADDRESS__API and the
		   // del_contacts_address key make this a delete.
		   localIntent.putExtra("ID", ID);
		   localIntent.putExtra("UserGUID", UserGUID);
		   mContext.startService(localIntent);
		}
		
		/**
		 * 编辑收货地址
		 */
		public void modify_address(Context mContext ,String url,String ID,String ContactsAddress,String ContactsArea,String ContactsEmail,String ContactsName,String ContactsPhone,String ContactsZipPost,String IsDefault,String UserGUID,String sign,Messenger messenger){
		   Intent localIntent = new Intent(mContext,GoodsHttpService.class);
		   // An edit sends ID to name the existing address, while add_goods_address sends StID
		   // instead; IsDefault is a String flag in both.
		   localIntent.putExtra("api", GoodsAPI.GOODS_UPDATE_CONTACTSADDRESS__API);
		   localIntent.putExtra("com.evnedor.pangbo.goods.update_contacts_address.message",messenger);
		   localIntent.putExtra("url", url);
		   localIntent.putExtra("ID", ID);
		   localIntent.putExtra("ContactsAddress",ContactsAddress);
		   localIntent.putExtra("ContactsArea", ContactsArea);
		   localIntent.putExtra("ContactsEmail", ContactsEmail);
		   localIntent.putExtra("ContactsName", ContactsName);
		   localIntent.putExtra("ContactsPhone", ContactsPhone);
		   localIntent.putExtra("ContactsZipPost", ContactsZipPost);
		   localIntent.putExtra("IsDefault", IsDefault);
		   localIntent.putExtra("UserGUID", UserGUID);
		   localIntent.putExtra("sign", sign);
		   mContext.startService(localIntent);
		}
		/**
		 * 新增收货地址
		 */
		public void add_goods_address(Context mContext ,String url,String StID,String ContactsAddress,String ContactsArea,String ContactsEmail,String ContactsName,String ContactsPhone,String ContactsZipPost,String UserGUID,String IsDefault,String sign,Messenger messenger){
		   Intent localIntent = new Intent(mContext,GoodsHttpService.class);
		   // There is no ID here because the address is new; StID, UserGUID and IsDefault come
		   // with the contact fields.
		   localIntent.putExtra("api", GoodsAPI.GOODS_ADD_CONTACTSADDRESS__API);
		   localIntent.putExtra("com.evnedor.pangbo.goods.add_contacts_address.message",messenger);
		   localIntent.putExtra("url", url);
		   localIntent.putExtra("StID", StID);
		   localIntent.putExtra("ContactsAddress",ContactsAddress);
		   localIntent.putExtra("ContactsArea", ContactsArea);
		   localIntent.putExtra("ContactsEmail", ContactsEmail);
		   localIntent.putExtra("ContactsName", ContactsName);
		   localIntent.putExtra("ContactsPhone", ContactsPhone);
		   localIntent.putExtra("ContactsZipPost", ContactsZipPost);
		   localIntent.putExtra("UserGUID", UserGUID);
		   localIntent.putExtra("IsDefault", IsDefault);
		   localIntent.putExtra("sign", sign);
		   mContext.startService(localIntent);
		}
		
		 //删除订单
		public void del_GoodsOrder(Context mContext ,String url, String[] params , Messenger messenger){
		   Intent localIntent = new Intent(mContext,GoodsHttpService.class);
		   localIntent.putExtra("api", GoodsAPI.GOODS_GOODSORDERDEL_API);
		   localIntent.putExtra("com.evnedor.pangbo.goods.goodssubmit.message",
					messenger);
		   localIntent.putExtra("url", url);
		   // params needs at least three elements, in the order ID, PayStatus, sign; a shorter
		   // array throws ArrayIndexOutOfBoundsException before startService is reached.
		   localIntent.putExtra("ID", params[0]);
		   localIntent.putExtra("PayStatus", params[1]);
		   localIntent.putExtra("sign", params[2]);
		   mContext.startService(localIntent);
	   }
	 
	 //获取商品详情接口
	 public void get_GoodsDetail(Context mContext ,String url, String  gid, String sign ,Messenger messenger){
		   Intent localIntent = new Intent(mContext,GoodsHttpService.class);
		   localIntent.putExtra("api", GoodsAPI.GOODS_GOODSDETAIL_API);
		   localIntent.putExtra("com.evnedor.pangbo.goods.goodsdetail.message",
					messenger);
		   localIntent.putExtra("url", url);
		   // The gid parameter is stored under the capitalised key GID.
		   localIntent.putExtra("GID", gid);
		   localIntent.putExtra("sign", sign);
		   mContext.startService(localIntent);
	   }
	 
	 //获取所有商品分类接口
	 public void get_GoodsAllType(Context mContext ,String url, String[] params, String StID , Messenger messenger){
		   Intent localIntent = new Intent(mContext,GoodsHttpService.class);
		   localIntent.putExtra("api", GoodsAPI.GOODS_GOODSTYPE_API);
		   localIntent.putExtra("com.evnedor.pangbo.goods.goodstype.message",
					messenger);
		   localIntent.putExtra("url", url);
		   // params[0] is used as ParentID and params[1] as sign, while StID comes from its own
		   // argument; params needs at least two elements.
		   localIntent.putExtra("ParentID", params[0]);
		   localIntent.putExtra("StID", StID);
		   localIntent.putExtra("sign", params[1]);
		   mContext.startService(localIntent);
	   }
	 
	//获取商品首页固定列表
	 public void get_GoodsIndex(Context mContext ,String url, String num,String StID,String sign ,Messenger messenger){
		   Intent localIntent = new Intent(mContext,GoodsHttpService.class);
		   // num and StID define the fixed home list; the reply key is goodsindex.
		   localIntent.putExtra("api", GoodsAPI.GOODS_GOODSINDEX_API);
		   localIntent.putExtra("com.evnedor.pangbo.goods.goodsindex.message",
					messenger);
		   localIntent.putExtra("url", url);
		   localIntent.putExtra("StID", StID);
		   localIntent.putExtra("num", num);
		   localIntent.putExtra("sign", sign);
		   mContext.startService(localIntent);
	   }
	 
	//获取某一分类下的商品列表
	 public void get_GoodsType_GoodsList(Context mContext ,String url, String num,String AreaCode, String GoodsType, String StID, String sign,String ALL,String ShowOrder,String load_static,Messenger messenger){
		   Intent localIntent = new Intent(mContext,GoodsHttpService.class);
		   // The first page sends num, while get_GoodsType_GoodsList_UP sends top and dtop with
		   // the same api constant and messenger key, so those two Intents differ only in which
		   // paging extras they carry.
		   localIntent.putExtra("api", GoodsAPI.GOODS_GOODSTYEP_GOODSLIST__API);
		   localIntent.putExtra("com.evnedor.pangbo.goods.goodstype_goodslist.message",
					messenger);
		   localIntent.putExtra("url", url);
		   localIntent.putExtra("num", num);
		   localIntent.putExtra("AreaCode", AreaCode);
		   localIntent.putExtra("GoodsType", GoodsType);
		   localIntent.putExtra("StID", StID);
		   localIntent.putExtra("sign", sign);
		   localIntent.putExtra("ALL", ALL);
		   localIntent.putExtra("ShowOrder", ShowOrder);
		   localIntent.putExtra("load_static", load_static);
		   mContext.startService(localIntent);
	   }
	 //推荐获取商品列表
	 public void get_GoodsList(Context mContext ,String url, String num,String StID,String GoodsType,String ALL,String AreaCode ,String ShowOrder,String sign,String load_static,Messenger messenger){
		   Intent localIntent = new Intent(mContext,GoodsHttpService.class);
		   // This shares its api constant and messenger key with get_GoodsList_Shangla; the two
		   // Intents differ only in carrying num instead of top and dtop.
		   localIntent.putExtra("api", GoodsAPI.GOODS_GOODSLIST_API);
		   localIntent.putExtra("com.evnedor.pangbo.goods.goodslist.message",
					messenger);
		   localIntent.putExtra("url", url);
		   localIntent.putExtra("num", num);
		   localIntent.putExtra("StID", StID);
		   localIntent.putExtra("GoodsType", GoodsType);
		   localIntent.putExtra("ALL", ALL);
		   localIntent.putExtra("AreaCode", AreaCode);
		   localIntent.putExtra("ShowOrder", ShowOrder);
		   localIntent.putExtra("sign", sign);
		   localIntent.putExtra("load_static", load_static);
		   mContext.startService(localIntent);
	   }
	 
	 //推荐获取商品列表（上拉）
	 public void get_GoodsList_Shangla(Context mContext ,String url, String top,String dtop,String StID,String GoodsType,String ALL,String AreaCode ,String ShowOrder,String sign,String load_static,Messenger messenger){
		   Intent localIntent = new Intent(mContext,GoodsHttpService.class);
		   // This reuses GOODS_GOODSLIST_API and the goodslist key from get_GoodsList, so a reply
		   // lands on the same registration as a first-page request.
		   localIntent.putExtra("api", GoodsAPI.GOODS_GOODSLIST_API);
		   localIntent.putExtra("com.evnedor.pangbo.goods.goodslist.message",
					messenger);
		   localIntent.putExtra("url", url);
		   localIntent.putExtra("top", top);
		   localIntent.putExtra("dtop", dtop);
		   localIntent.putExtra("StID", StID);
		   localIntent.putExtra("GoodsType", GoodsType);
		   localIntent.putExtra("ALL", ALL);
		   localIntent.putExtra("AreaCode", AreaCode);
		   localIntent.putExtra("ShowOrder", ShowOrder);
		   localIntent.putExtra("sign", sign);
		   localIntent.putExtra("load_static", load_static);
		   mContext.startService(localIntent);
	   }
	 
	 
	//获取某一分类下的商品列表
	 public void get_GoodsType_GoodsList_UP(Context mContext ,String url, String top,String dtop,String AreaCode, String GoodsType, String StID, String sign,String ALL,String ShowOrder,String load_static,Messenger messenger){
		   Intent localIntent = new Intent(mContext,GoodsHttpService.class);
		   // This reuses the api constant and key of get_GoodsType_GoodsList; only top and dtop
		   // stand in for num.
		   localIntent.putExtra("api", GoodsAPI.GOODS_GOODSTYEP_GOODSLIST__API);
		   localIntent.putExtra("com.evnedor.pangbo.goods.goodstype_goodslist.message",
					messenger);
		   localIntent.putExtra("url", url);
		   localIntent.putExtra("top", top);
		   localIntent.putExtra("dtop", dtop);
		   localIntent.putExtra("AreaCode", AreaCode);
		   localIntent.putExtra("GoodsType", GoodsType);
		   localIntent.putExtra("StID", StID);
		   localIntent.putExtra("sign", sign);
		   localIntent.putExtra("ALL", ALL);
		   localIntent.putExtra("ShowOrder", ShowOrder);
		   localIntent.putExtra("load_static", load_static);
		   mContext.startService(localIntent);
	   }
	 /**
	  * 搜索商品列表
	  */
	 public void get_Search_GoodsList(Context mContext ,String url, String Search, String StID, String sign,Messenger messenger){
		   Intent localIntent = new Intent(mContext,GoodsHttpService.class);
		   // The Search text is sent as given with StID and sign; empty or null search strings are
		   // not filtered here.
		   localIntent.putExtra("api", GoodsAPI.GOODS_SEARCH_GOODSLIST__API);
		   localIntent.putExtra("com.evnedor.pangbo.goods.search_goodslist.message",
					messenger);
		   localIntent.putExtra("url", url);
		   localIntent.putExtra("Search", Search);
		   localIntent.putExtra("StID", StID);
		   localIntent.putExtra("sign", sign);
		   mContext.startService(localIntent);
	   }
	 
	 
	 //--------------------视频轮播(start)-------------------------
	 /**
	  * 得到今日直播列表
	  */
	 public void get_today_list(Context mContext, String url,String Week , String LChID,String dtop,Messenger messenger){
		 Intent localIntent = new Intent(mContext, NewsHttpService.class);
		 localIntent.putExtra("api",NewsAPI.LIVE_TODAY_LIST_API);
		 localIntent.putExtra("com.evnedor.pangbo.activity.livevideo.message",
					messenger);
		 localIntent.putExtra("url", url);
		 localIntent.putExtra("dtop", dtop);
		 // The Week parameter is stored under lowercase week; LChID and dtop keep their names.
		 localIntent.putExtra("week", Week);
		 localIntent.putExtra("LChID", LChID);
		 mContext.startService(localIntent);
	 }
	 /**
	  * 获取广播列表
	  */
	 public void get_guangbo_list(Context mContext,String url,String lchid,String week,Messenger messenger){
		 Intent localIntent = new Intent(mContext,UserReadTimeService.class);
		 // UserReadTimeService takes another literal api number; the lchid argument goes under the
		 // plain key id.
		 localIntent.putExtra("api",304);
		 localIntent.putExtra("com.evnedor.guangbo.messager", messenger);
		 localIntent.putExtra("url", url);
		 localIntent.putExtra("id", lchid);
		 localIntent.putExtra("week", week);
		 mContext.startService(localIntent);
	 }
	//--------------------视频轮播(end)-------------------------
	 
	 
	//--------------------摇摇乐(start)-------------------------
	 /***
	  * 摇摇乐兑奖
	  */
	 
	 public void send_exchange(Context mContext, String url,Messenger messenger){
		 Intent localIntent = new Intent(mContext, HttpService.class);
		 // Only url is sent with the api constant, so the exchange details must be encoded in url.
		 localIntent.putExtra("api", API.SEND_EXCHANGE);
		 localIntent.putExtra("com.evnedor.congzuo.yaoyaole.SENDEXCHANGE.message", messenger);
		 localIntent.putExtra("url", url);
		 mContext.startService(localIntent);
	 }
	 
	 /***
	  * 获取天气信息
	  */
	 public void get_weather(Context mContext, String url,Messenger messenger){
		 Intent localIntent = new Intent(mContext, HttpService.class);
		 // This weather request goes to HttpService under API.GET_WEATHER, separate from
		 // getAllWeather's WeatherService request, and its reply uses its own congzuo key.
		 localIntent.putExtra("api", API.GET_WEATHER);
		 localIntent.putExtra("com.evnedor.congzuo.weather.GETWEATHER.message", messenger);
		 localIntent.putExtra("url", url);
		 mContext.startService(localIntent);
	 }
	//--------------------摇摇乐(end)-------------------------
	 
	 /**
	  * 点播评论接口
	  */
//	 ---------------------点播----(start)-------------------
	 public void get_dianbo_comment(Context mContext, String url,Messenger messenger){
		 // The DianBoService requests below all send only url besides the api constant and
		 // messenger, so each query's details must be encoded in url by the caller.
		 Intent localIntent = new Intent(mContext, DianBoService.class);
		 localIntent.putExtra("api", DianBoAPI.GET_DIANBO_ALL_COMMENT);
		 localIntent.putExtra("com.evnedor.pangbo.dianbo.ALLCOMMENT.message", messenger);
		 localIntent.putExtra("url", url);
	
		 mContext.startService(localIntent);
	 }
	 /**
	  * 点播回复评论
	  */
	 public void insert_dianbo_replay(Context mContext, String url,Messenger messenger){
		 Intent localIntent = new Intent(mContext, DianBoService.class);
		 // The reply to a posted reply comes back under dianbo.REPLAY; no comment text travels
		 // outside url.
		 localIntent.putExtra("api", DianBoAPI.INSERT_REPLAY);
		 localIntent.putExtra("com.evnedor.pangbo.dianbo.REPLAY.message", messenger);
		 localIntent.putExtra("url", url);
		 mContext.startService(localIntent);
	 }
	 /**
	  * 判断是否收藏
	  */
	 public void isCollection(Context mContext, String url,Messenger messenger){
		 Intent localIntent = new Intent(mContext, DianBoService.class);
		 // Although it is grouped with the on-demand helpers, this checks a bus collection through
		 // IS_COLLECTION_BUSCOLLECTION, with the key under the bus prefix.
		 localIntent.putExtra("api", DianBoAPI.IS_COLLECTION_BUSCOLLECTION);
		 localIntent.putExtra("com.evnedor.pangbo.bus.ISCOLLECTION.message", messenger);
		 localIntent.putExtra("url", url);
	
		 mContext.startService(localIntent);
	 }
	 
	 /**
	  * 周边公交获取所有已收藏的公交线路
	  */
	 public void get_bus_collection(Context mContext, String url,Messenger messenger){
		 Intent localIntent = new Intent(mContext,DianBoService.class);
		 // All collected bus lines return through the GETBUSLINE key.
		 localIntent.putExtra("api", DianBoAPI.GET_BUSCOLLECTION);
		 localIntent.putExtra("com.evnedor.pangbo.bus.GETBUSLINE.message", messenger);
		 localIntent.putExtra("url", url);
		 mContext.startService(localIntent);
	 }
	 
	 /***
	  * 周边公交删除收藏的线路
	  * @param mContext
	  * @param url
	  * @param messenger
	  */
	 public void delete_bus_collection(Context mContext, String url,Messenger messenger){
		 Intent localIntent = new Intent(mContext, DianBoService.class);
		 // The line to delete must be identified inside url, since no other field is sent.
		 localIntent.putExtra("api", DianBoAPI.DELETE_BUSCOLLECTION);
		 localIntent.putExtra("com.evnedor.pangbo.bus.DELETEBUSLINE.message", messenger);
		 localIntent.putExtra("url", url);
		 mContext.startService(localIntent);
	 }
//	 ---------------------点播----(end)-------------------
	 
//	 --------------------------活动---(start)-----------------------
	 /**
	  * 获取活动列表
	  * @param mContext
	  * @param url 
	  * @param state
	  * @param num
	  * @param top
	  * @param dtop
	  * @param StID
	  * @param sign
	  * @param messenger  接收信息通知
	  */
	 public void get_active_list(Context mContext, String url,String state,String num,String top,String dtop,String StID,String sign,Messenger messenger){
		 Intent localIntent = new Intent(mContext, ActiveHttpService.class);
		 // state, num, top, dtop, StID and sign are all forwarded as strings to ActiveHttpService;
		 // paging values are the caller's concern.
		 localIntent.putExtra("api", ActiveAPI.ACTIVE_LIST_API);
		 localIntent.putExtra("com.evnedor.pangbo.active.list.message", messenger);
		 localIntent.putExtra("url", url);
		 localIntent.putExtra("state", state);
		 localIntent.putExtra("num", num);
		 localIntent.putExtra("top", top);
		 localIntent.putExtra("dtop", dtop);
		 localIntent.putExtra("StID", StID);
		 localIntent.putExtra("sign", sign);
		 mContext.startService(localIntent);
	 }
//	 --------------------------活动---(end)-----------------------
	 
//	 --------------------周边---(start)-----------------------
	 /***
	  *提交公交线路
	  */
	public void send_busline_collection(Context mContext, String url,String[] params,Messenger messenger){
		Intent localIntent= new Intent(mContext, DianBoService.class);
		localIntent.putExtra("api", DianBoAPI.SEND_BUSCOLLECTION);
		localIntent.putExtra("com.evnedor.pangbo.bus.SENDBUS.message", messenger);
		localIntent.putExtra("url", url);
		// The whole String array is stored as a single extra under array, so its length and
		// element order are whatever the caller and DianBoService agree on; a null array is stored
		// as null.
		localIntent.putExtra("array", params);
		mContext.startService(localIntent);
	}
	//	 --------------------周边---(end)-----------------------
}
