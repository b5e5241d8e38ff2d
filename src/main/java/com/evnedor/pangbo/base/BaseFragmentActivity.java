package com.evnedor.pangbo.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Messenger;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.application.ExitApplication;
import com.evnedor.pangbo.service.ADHttpService;
import com.evnedor.pangbo.service.HttpService;
import com.evnedor.pangbo.service.NewsHttpService;
import com.evnedor.pangbo.service.UserCenterHttpService;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.umeng.analytics.MobclickAgent;

/**
 * 自定义基类
 */
public class BaseFragmentActivity extends FragmentActivity implements
		OnClickListener {
	/**
	 * Cached ORMLite helper. It is null until getHelper() runs, and onCreate calls getHelper(), so
	 * subclasses can read it from then on.
	 */
	public DataHelper dataHelper;
	/**
	 * Zero means no guide image. addGuideImage() then adds nothing.
	 */
	private int guideResourceId = 0;

	/**
	 * Fetches the helper once per activity and reuses it on later calls.
	 */
	public DataHelper getHelper() {
		if (dataHelper == null) {
			dataHelper = OpenHelperManager.getHelper(this, DataHelper.class);
		}
		return dataHelper;
	}

	/**
	 * Call after the layout holding title_bar_back and title_bar_center is set. setTitle and the
	 * back button rely on the views found here.
	 */
	public void initeTitle() {
		initeTitleView();
		initeListener();
	}

	private ImageView iv_left;
	private TextView tv_title;

	private void initeTitleView() {
		iv_left = (ImageView) findViewById(R.id.title_bar_back);
		tv_title = (TextView) findViewById(R.id.title_bar_center);
	}

	private void initeListener() {
		iv_left.setOnClickListener(this);
	}

	/**
	 * 给请求json数据提供的公用方法
	 * 
	 * @param context
	 * @param url
	 *            请求的url地址
	 * @param messenger
	 *            创建一个信息对象。通知线程OK
	 * @param requestCode
	 *            请求识别码
	 * @param messengerAndroidCode
	 *            信息对象识别 安卓code
	 * @param clazz
	 *            请求的service类
	 */
	public <T> void requestData(Context context, String url,
			Messenger messenger, int requestCode, String messengerAndroidCode,
			Class<T> clazz) {
		// Every request starts the service with an "api" code, the reply Messenger under a
		// caller-chosen key, and the url. The service reads these extras by the exact same names.
		Intent localIntent = new Intent(context, clazz);
		localIntent.putExtra("api", requestCode);
		localIntent.putExtra(messengerAndroidCode, messenger);
		localIntent.putExtra("url", url);
		context.startService(localIntent);
	}

	/**
	 * 设置标题
	 * 
	 * @param title
	 */
	public void setTitle(String title) {
		// A null title keeps the current text. tv_title is set only by initeTitle(), so that must
		// run first.
		if (null != title) {
			tv_title.setText(title);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the back button is handled here. A subclass that overrides onClick must call super,
		// or finish() itself, to keep back working.
		switch (v.getId()) {
		case R.id.title_bar_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * video详情
	 * 
	 * @param context
	 * @param url
	 * @param ID
	 * @param messenger
	 */
	public void get_video_detail(Context context, String url, String ID,
			Messenger messenger) {
		Intent localIntent = new Intent(context, HttpService.class);
		// The "api" codes are matched per service class. The same number can mean different calls
		// in HttpService, NewsHttpService and UserCenterHttpService, such as 5 here and 5 in
		// get_channel_list.
		localIntent.putExtra("api", API.VIDEO_DETAIL_API);
		localIntent.putExtra("com.evnedor.congzuo.setting.VideoDetail.message", messenger);
		localIntent.putExtra("url", url);
		localIntent.putExtra("ID", ID);
		context.startService(localIntent);
	}

	/**
	 * 相册列表
	 * 
	 * @param context
	 * @param url
	 * @param PhotosID
	 * @param sign
	 * @param messenger
	 */
	public void get_photos_tuji(Context context, String url, String PhotosID,
			String sign, Messenger messenger) {
		Intent localIntent = new Intent(context, UserCenterHttpService.class);
		localIntent.putExtra("api", UsercenterAPI.PHOTOS_TUJI_API);
		localIntent
				.putExtra("com.evnedor.pangbo.PhotosTuji.message", messenger);
		localIntent.putExtra("url", url);
		localIntent.putExtra("PhotosID", PhotosID);
		localIntent.putExtra("sign", sign);
		context.startService(localIntent);
	}

	/**
	 * 新闻详情
	 * 
	 * @param context
	 * @param url
	 * @param guid
	 * @param sign
	 * @param messenger
	 */
	public void get_new_detail(Context context, String url, String guid,
			String sign, Messenger messenger) {
		Intent localIntent = new Intent(context, NewsHttpService.class);
		localIntent.putExtra("api", NewsAPI.NEW_DETAIL_API);
		localIntent.putExtra(
				"com.evnedor.pangbo.activity.news.NewsDetailActivity.message", messenger);
		localIntent.putExtra("url", url);
		localIntent.putExtra("guid", guid);
		localIntent.putExtra("sign", sign);
		context.startService(localIntent);
	}

	public void get_video_channe(Context context, String url, String StID,
			String ParentID, Messenger messenger) {
		Intent localIntent = new Intent(context, HttpService.class);
		localIntent.putExtra("api", API.VIDEO_CHANNE_API);
		localIntent.putExtra("com.evnedor.congzuo.setting.VideoChanne.message", messenger);
		localIntent.putExtra("url", url);
		localIntent.putExtra("StID", StID);
		localIntent.putExtra("ParentID", ParentID);
		context.startService(localIntent);
	}

	/**
	 * 用户登陆http请求
	 * 
	 * @param context
	 * @param url
	 * @param stid
	 * @param userName
	 * @param userPassWord
	 * @param messenger
	 */
	public void user_login(Context context, String url, String stid,
			String userName, String userPassWord, Messenger messenger) {
		Intent localIntent = new Intent(context, UserCenterHttpService.class);
		localIntent.putExtra("api", UsercenterAPI.USER_LOGIN_API);
		localIntent
				.putExtra("com.evnedor.pangbo.setting.UserLogin.message", messenger);
		localIntent.putExtra("url", url);
		localIntent.putExtra("StID", stid);
		localIntent.putExtra("UserName", userName);
		localIntent.putExtra("UserPassWord", userPassWord);
		context.startService(localIntent);
	}

	/**
	 * 删除用户收藏
	 * 
	 * @param context
	 * @param url
	 * @param ID
	 * @param messenger
	 */
	public void del_user_collects(Context context, String url, String ID,
			Messenger messenger) {
		Intent localIntent = new Intent(context, UserCenterHttpService.class);
		localIntent.putExtra("url", url);
		// The order of putExtra calls does not matter. Only the key names and value types are read
		// back.
		localIntent.putExtra("api", UsercenterAPI.DEL_COLLECTS_API);
		localIntent
				.putExtra("com.evnedor.pangbo.userDelCollects.message", messenger);
		localIntent.putExtra("ID", ID);
		context.startService(localIntent);
	}

	/**
	 * 加入用户收藏
	 * 
	 * @param context
	 * @param url
	 * @param CollectType
	 * @param stid
	 * @param CollectID
	 * @param UserGUID
	 * @param userName
	 * @param messenger
	 */
	public void add_user_collects(Context context, String url,
			String CollectType, String stid, String CollectID,
			String UserGUID, String userName, Messenger messenger) {
		Intent localIntent = new Intent(context, UserCenterHttpService.class);
		localIntent.putExtra("url", url);
		localIntent.putExtra("api", UsercenterAPI.ADD_COLLECTS_API);
		localIntent.putExtra("com.evnedor.pangbo.userCollects.message", messenger);
		localIntent.putExtra("CollectType", CollectType);
		localIntent.putExtra("stid", stid);
		localIntent.putExtra("CollectID", CollectID);
		localIntent.putExtra("UserGUID", UserGUID);
		localIntent.putExtra("userName", userName);
		context.startService(localIntent);
	}

	/**
	 * 第二大点击版块
	 * 
	 * @param context
	 * @param url
	 * @param stID
	 * @param parentID
	 * @param sign
	 * @param messenger
	 */
	public void get_news_lanmu(Context context, String url, String stID,
			String parentID, String sign, Messenger messenger) {
		Intent localIntent = new Intent(context, NewsHttpService.class);
		localIntent.putExtra("api", NewsAPI.NEW_LANMU_API);
		localIntent.putExtra("com.evnedor.pangbo.news.lanmu.message",
				messenger);
		localIntent.putExtra("url", url);
		localIntent.putExtra("stID", stID);
		localIntent.putExtra("parentID", parentID);
		localIntent.putExtra("sign", sign);
		context.startService(localIntent);
	}

	/**
	 * 享受生活第二大点击版块
	 * 
	 * @param context
	 * @param url
	 * @param stID
	 * @param parentID
	 * @param sign
	 * @param messenger
	 */
	public void get_news_parent_lanmu(Context context, String url,
			String stID, String parentID, String sign, Messenger messenger) {
		Intent localIntent = new Intent(context, NewsHttpService.class);
		// Code 333 on NewsHttpService, replying under its own messenger key, separate from
		// get_news_lanmu's code 1.
		localIntent.putExtra("api", NewsAPI.NEW_LANMU_PARENT_API);
		localIntent.putExtra(
				"com.evnedor.pangbo.activity.newsPARENTRT.news_activity.message",
				messenger);
		localIntent.putExtra("url", url);
		localIntent.putExtra("stID", stID);
		localIntent.putExtra("parentID", parentID);
		localIntent.putExtra("sign", sign);
		context.startService(localIntent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setTheme runs before any subclass setContentView, so views inflated later use AppTheme.
		setTheme(R.style.AppTheme);
		// Every activity built on this base is locked to portrait.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getHelper();
		// Registers this activity with ExitApplication.
		ExitApplication.getInstance().addActivity(this);
	}

	/**
	 * 用户中心请求
	 * 
	 * @param context
	 * @param userGuid
	 * @param url
	 * @param messenger
	 */
	public void user_center(Context context,String userGuid,String url,Messenger messenger){
		Intent localIntent = new Intent(context, UserCenterHttpService.class);
		localIntent.putExtra("api", UsercenterAPI.USER_CENTER_API);
		localIntent.putExtra("com.evnedor.pangbo.setting.UserCenterModel.message", messenger);
		localIntent.putExtra("UserGUID", userGuid);
		localIntent.putExtra("url", url);
		context.startService(localIntent);
	}
	/**
	 * 更改用户信息
	 * 
	 * @param context
	 * @param userid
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
	public void user_modify(Context context, String userid,String url, String UserGUID,
			String UserAddress, String UserEmail, String UserZipPost,
			String UserPhone, String UserNickName, String UserRealName,
			Messenger messenger) {
		Intent intent = new Intent(context, UserCenterHttpService.class);
		intent.putExtra("api", UsercenterAPI.USER_MODIFY_API);
		intent.putExtra("com.evnedor.pangbo.setting.UserModify.message", messenger);
		intent.putExtra("url", url);
		intent.putExtra("UserGUID", UserGUID);
		intent.putExtra("UserAddress", UserAddress);
		intent.putExtra("UserEmail", UserEmail);
		intent.putExtra("UserRealName", UserRealName);
		intent.putExtra("UserNickName", UserNickName);
		intent.putExtra("UserPhone", UserPhone);
		intent.putExtra("UserZipPost", UserZipPost);
		intent.putExtra("userid", userid);
		context.startService(intent);
	}

	/**
	 * 更改用户密码
	 * 
	 * @param context
	 * @param url
	 * @param UserGUID
	 * @param UserOldPassWord
	 * @param UserNewPassWord
	 * @param messenger
	 */
	public void user_modify_pwd(Context context, String url, String UserGUID,
			String UserOldPassWord, String UserNewPassWord, Messenger messenger) {
		Intent intent = new Intent(context, UserCenterHttpService.class);
		intent.putExtra("api", UsercenterAPI.USER_MODIFY_PWD_API);
		intent.putExtra("com.evnedor.pangbo.setting.UserModifyPwd.message",
				messenger);
		intent.putExtra("url", url);
		intent.putExtra("UserGUID", UserGUID);
		intent.putExtra("UserOldPassWord", UserOldPassWord);
		intent.putExtra("UserNewPassWord", UserNewPassWord);
		context.startService(intent);
	}

	/**
	 * 用户注册
	 * 
	 * @param context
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
	public void user_register(Context context, String url, String UserPassWord,
			String userZipPost, String userName, String userRealName,
			String userNickName, String stID, String userEmail,
			String userAddress, String userPhone, Messenger messenger) {
		Intent intent = new Intent(context, UserCenterHttpService.class);
		intent.putExtra("api", UsercenterAPI.USER_REGIST_API);
		intent.putExtra("com.evnedor.pangbo.setting.RegisterActivity.message", messenger);
		intent.putExtra("url", url);
		intent.putExtra("UserPassWord", UserPassWord);
		intent.putExtra("userZipPost", userZipPost);
		intent.putExtra("userName", userName);
		intent.putExtra("userRealName", userRealName);
		intent.putExtra("userNickName", userNickName);
		intent.putExtra("stID", stID);
		intent.putExtra("userEmail", userEmail);
		intent.putExtra("userAddress", userAddress);
		intent.putExtra("userPhone", userPhone);
		context.startService(intent);
	}

	/**
	 * 新闻分类列表信息
	 * 
	 * @param context
	 * @param url
	 * @param parentID
	 * @param StID
	 * @param messenger
	 */
	public void get_channel_list(Context context, String url, String parentID,
			String StID, Messenger messenger) {
		Intent intent = new Intent(context, NewsHttpService.class);
		intent.putExtra("api", NewsAPI.Channel_LIST_API);
		intent.putExtra("com.evnedor.pangbo.channel.list.message", messenger);
		intent.putExtra("url", url);
		intent.putExtra("parentID", parentID);
		intent.putExtra("StID", StID);
		context.startService(intent);
	}

	/**
	 * 用户评论请求
	 * 
	 * @param context
	 * @param url
	 * @param messenger
	 */
	public void send_user_pinglun(Context context, String url,
			Messenger messenger) {
		Intent localIntent = new Intent(context, UserCenterHttpService.class);
		// The reply key here is "com.evnedor.test.TestNewsDetailActivity.message". The receiver
		// must look up this exact string.
		localIntent.putExtra("api", UsercenterAPI.SEND_USER_PINGLUN_API);
		localIntent.putExtra(
				"com.evnedor.test.TestNewsDetailActivity.message",
				messenger);
		localIntent.putExtra("url", url);
		context.startService(localIntent);
	}

	/**
	 * 获取新闻列表接口统一
	 * 
	 * @param context
	 * @param url
	 * @param num
	 * @param chid
	 * @param sign
	 * @param sign2
	 * @param state
	 * @param messenger
	 */
	public void get_new_list(Context context, String url, String num,
			String chid, String sign, String sign2, String state,
			Messenger messenger) {
		Intent localIntent = new Intent(context, NewsHttpService.class);
		localIntent.putExtra("api", NewsAPI.NEW_LIST_API);
		localIntent.putExtra(
				"com.evnedor.pangbo.activity.news.news_activity.message",
				messenger);
		// "state" is always sent, even when empty, so the service can tell which key layout
		// follows.
		localIntent.putExtra("state", state);
		localIntent.putExtra("url", url);
		// Empty state: num goes to "top", chid to "chid", sign to "sign", and sign2 is ignored. Any
		// other state shifts the arguments by one key: chid goes to "dtop", sign to "chid", sign2 to
		// "sign". For example, state "1", chid "20", sign "7", sign2 "abc" gives dtop=20, chid=7,
		// sign=abc.
		if ("".equals(state)) {
			localIntent.putExtra("top", num);
			localIntent.putExtra("chid", chid);
			localIntent.putExtra("sign", sign);
		} else {
			localIntent.putExtra("top", num);
			localIntent.putExtra("dtop", chid);
			localIntent.putExtra("chid", sign);
			localIntent.putExtra("sign", sign2);
		}
		context.startService(localIntent);
	}

	/**
	 * 广告自动匹配接口
	 * 
	 * @param context
	 * @param url
	 * @param StID
	 * @param ChID
	 * @param ADType
	 * @param sign
	 * @param messenger
	 */
	public void get_ad_compare(Context context, String url, String StID,
			String ChID, String ADType, String sign, Messenger messenger) {
		Intent intent = new Intent(context, ADHttpService.class);
		intent.putExtra("api", ADAPI.AD_COMPARE_API);
		// This sends the channel as "ChID". get_ad_list sends it as "Chid". Extra keys are
		// case-sensitive.
		intent.putExtra("com.evnedor.pangbo.ad.compare.message", messenger);
		intent.putExtra("url", url);
		intent.putExtra("StID", StID);
		intent.putExtra("ADType", ADType);
		intent.putExtra("ChID", ChID);
		intent.putExtra("sign", sign);
		context.startService(intent);
	}

	/**
	 * 广告点击接口
	 * 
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
	public void get_ad_click(Context context, String url, String OPType,
			String OPID, String OPName, String UserGUID, String Device,
			String System, String Resolution, String Network,
			String CarrierOperator, String StID, String sign,
			Messenger messenger) {
		Intent intent = new Intent(context, ADHttpService.class);
		intent.putExtra("api", ADAPI.AD_CLICK_COUNT_API);
		intent.putExtra("com.evnedor.pangbo.ad.click.message", messenger);
		intent.putExtra("url", url);
		intent.putExtra("OPType", OPType);
		intent.putExtra("OPID", OPID);
		intent.putExtra("OPName", OPName);
		intent.putExtra("UserGUID", UserGUID);
		intent.putExtra("Device", Device);
		intent.putExtra("System", System);
		intent.putExtra("Resolution", Resolution);
		intent.putExtra("Network", Network);
		intent.putExtra("CarrierOperator", CarrierOperator);
		intent.putExtra("StID", StID);
		intent.putExtra("sign", sign);
		context.startService(intent);
	}

	/**
	 * 得到广告列表
	 * 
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
	public void get_ad_list(Context context, String url, String StID,
			String Chid, String ADtype, String ADFor, String IsIndexAD,
			String sign, Messenger messenger) {
		Intent intent = new Intent(context, ADHttpService.class);
		intent.putExtra("api", ADAPI.AD_LIST_API);
		intent.putExtra("com.evnedor.pangbo.ad.list.message", messenger);
		intent.putExtra("url", url);
		// The ADtype parameter is stored under the key "ADType".
		intent.putExtra("ADType", ADtype);
		intent.putExtra("ADFor", ADFor);
		intent.putExtra("Chid", Chid);
		intent.putExtra("IsIndexAD", IsIndexAD);
		intent.putExtra("sign", sign);
		intent.putExtra("StID", StID);
		context.startService(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Umeng session tracking. Each onResume call here is paired with the onPause call below,
		// and both must stay in place for sessions to be counted.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/** Releases the helper that getHelper took, so OpenHelperManager's count drops again. */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (dataHelper != null) {
			OpenHelperManager.releaseHelper();
			dataHelper = null;
		}
	}

    /**
     * 初始化引导页
     */
    @Override
    protected void onStart() {
       super.onStart();
       // Runs on every start, not only the first, so the guided check inside decides whether an
       // overlay is added.
       addGuideImage();
    }
	
    /**
     * 创建引导页。如果该Activity不显示引导页，复写该方法。
     */
    public void addGuideImage() {
        // Layouts without a view whose id is my_content_view never show a guide.
        View contentView = getWindow().getDecorView().findViewById(R.id.my_content_view);
        if(contentView == null){//找不到根内容视图
        	return;
        }
        // The guided flag is keyed by the concrete subclass name, so each screen shows its own
        // guide once.
        if (MyPreferences.activityIsGuided(this, this.getClass().getName())) {//已经打开过该引导页了
        	
        	return;
        }
        ViewParent parent = contentView.getParent();
        if(!(parent instanceof FrameLayout)){
        	// When the direct parent is not a FrameLayout, the lookup goes three levels up the
        	// view tree to find one.
        	parent = contentView.getParent().getParent().getParent();
        }
        
        /**绑定引导图到Activity的根视图*/
        if (parent instanceof FrameLayout) {
            final FrameLayout frameLayout = (FrameLayout) parent;
            // setGuideResId must be called before onStart, for example in onCreate. Otherwise this
            // stays 0 and nothing is shown.
            if (0 != guideResourceId && frameLayout.findViewWithTag(guideResourceId) == null) {
                final ImageView guideImage = new ImageView(this);
                guideImage.setTag(guideResourceId);
                // The image fills the whole frame and is stretched with FIT_XY, so it covers the
                // content until it is tapped.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                guideImage.setLayoutParams(params);
                guideImage.setScaleType(ImageView.ScaleType.FIT_XY);
                guideImage.setImageResource(guideResourceId);
                guideImage.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        frameLayout.removeView(guideImage);
                        // The screen is marked as guided only when the image is tapped. Leaving
                        // without a tap keeps the guide pending.
                        MyPreferences.setIsGuided(
                                getApplicationContext(),
                                BaseFragmentActivity.this.getClass().getName());
                    }
                });
                frameLayout.addView(guideImage);
            }
        }
    }
    
    /**
     * 设置引导图
     * @param imageId
     */
    protected void setGuideResId(int imageId){
    	guideResourceId = imageId;
    }

}
