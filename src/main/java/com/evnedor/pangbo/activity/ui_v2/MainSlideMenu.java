/*
 * Drives the slide-in side menu: it animates its top and bottom blocks into view, opens other
 * screens from its buttons and runs three actions of its own. The news channel list is fetched by
 * getSubject, arrives on mHandler, is kept in newsCategory (or filled from the local table when
 * empty) and is shown in a GridLayout inflated lazily from a ViewStub. Offline caching sends one
 * request per news item and counts replies in mHandler until they match, then closes the progress
 * dialog. The WiFi button checks the connected network, builds a portal login URL and records a
 * connection time whose five-hour window decides the button's state; user is reloaded in every
 * onResume.
 */
package com.evnedor.pangbo.activity.ui_v2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.GridLayout;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.activity.baoliao.BaoLiaoReleaseActivity;
import com.evnedor.pangbo.activity.news.LableNewsListActivity;
import com.evnedor.pangbo.activity.user.ActivityRegister;
import com.evnedor.pangbo.activity.user.MyMessageActivity;
import com.evnedor.pangbo.activity.user.UserCenterActivity;
import com.evnedor.pangbo.base.API;
import com.evnedor.pangbo.base.BaseFragment;
import com.evnedor.pangbo.db.ParentChannelModel;
import com.evnedor.pangbo.db.index.CJIndexNewsListModel;
import com.evnedor.pangbo.db.index.ChannelResList;
import com.evnedor.pangbo.db.news.UserInfoModel;
import com.evnedor.pangbo.service.IndexHttpService;
import com.evnedor.pangbo.setting.AboutUsActivity;
import com.evnedor.pangbo.setting.ActivitySearch;
import com.evnedor.pangbo.setting.SettingActivityNew;
import com.evnedor.pangbo.util.Assistant;
import com.evnedor.pangbo.util.DensityUtil;
import com.evnedor.pangbo.util.WindowsUtils;
import com.evnedor.pangbo.view.CircularImage;
import com.evnedor.pangbo.view.ZDYProgressDialog;
import com.evnedor.share.BaseShare;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 滑动Activity中的sideMenu
 * 
 */
public class MainSlideMenu extends BaseFragment implements OnClickListener,
		InitUI, HideNewsChannelCallBack {

	private TextView mTvSidebarMenuSearch;
	private TextView mTvSidebarMenuSetting;
	private TextView mTvSidebarMenuNightMode;
	private TextView mTvSidebarMenuRecommand;
	private TextView mTvSidebarMenuNewsCategory;
	private TextView mTvSidebarMenuOffline;
	private TextView mTvSidebarMenuAboutMe;
	/**
	 * The stub is inflated only once, by displayNewsCategory; mViewStubRootView stays null until
	 * then and is reused afterwards.
	 */
	private ViewStub mViewStubSidebarMenuSecondary;
	private View mViewStubRootView = null; // ViewStub
	private LinearLayout mSvSidebarMenuCategoryList;
	private TextView mTvSidebarMenuColumnCenter;
	private TextView mTvSidebarMenuMyMessage;
	private TextView mTvSidebarMenuPersonalCenter;
	private LayoutParams param;
	private LinearLayout topMenu;

	private View view = null;
	private ZDYProgressDialog loading;
	/**
	 * Created in onCreateView before any request is sent; handler cases append to it, and both the
	 * category button and the grid row clicks index into it.
	 */
	private List<ParentChannelModel> newsCategory = null;
	private GridLayout newsCategoryGridLayout;

	/**
	 * Local channel table, read only when newsCategory is still empty after a response.
	 */
	RuntimeExceptionDao<ParentChannelModel, String> dao_partent_channel;
	private HideListener hideListener;
	/**
	 * Paired with requestCount: caching ends when the two are equal.
	 */
	private int responseCount = 0;
	/** 离线下载已发出的请求数 **/
	private int requestCount = 0;
	/**
	 * Taken from its singleton in setListener; backMenu is called each time the channel panel is
	 * shown.
	 */
	private IHideMenuCallBack iHideMenuCallBack;


	/**
	 * Filled by checkWIFI just before the login URL is built; both stay empty until a check has
	 * run.
	 */
	private String userMac = "";
	private String userIp = "";

	/**
	 * Posted by hideNewsChannel so that the panel swap happens on the handler's thread.
	 */
	private static final int UI_HINDE_NEWSCHANNEL = 100;

	// 接收消息
	private Handler mHandler = new Handler() {
		// Every network reply reaches this method through a Messenger wrapping mHandler, so view
		// updates run on the looper of the thread that constructed the fragment.
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				// The bundle holds under "list" a list whose first element is itself the channel
				// list, hence the get(0) unwrap.
				Bundle b = msg.getData();
				ArrayList<ParentChannelModel> arrs = (ArrayList) b
						.getParcelableArrayList("list").get(0);
				if (arrs.size() > 0) {
					newsCategory.addAll(arrs);
				}
				// isClick is reset here so that the shared block below, reached by falling
				// through, does not show the categories a second time. An empty result leaves it
				// to that block, which shows the channels stored locally.
				if (isClick && arrs.size() > 0) {
					displayNewsCategory();
					iHideMenuCallBack.backMenu();
					isClick = false;
				}
				// falls through: an empty result is filled from the local database
			case 996633:
				// When both the reply and the local table are empty, the list stays empty and an
				// empty panel is shown.
				if (newsCategory.size() == 0) {
					List<ParentChannelModel> queryForAll = dao_partent_channel
							.queryForAll();
					newsCategory.addAll(queryForAll);
				}
				if (isClick) {
					displayNewsCategory();
					iHideMenuCallBack.backMenu();
					isClick = false;
				}
				break;

			// Posted with a delay by onCreateView when the connected window will run out, and
			// removed in onDestroy.
			case 10000:
				unConnectState();
				break;
			case 2328:
				try {
					// Counts finished cache responses. When the count reaches the number of
					// requests sent (one per item, one per child of a group), the dialog is closed
					// and both counters go back to 0 for the next run.
					responseCount++;
					if (requestCount == responseCount) {
						Toast.makeText(getActivity(), "缓存成功!",
								Toast.LENGTH_SHORT).show();
						loading.dismissDialog();
						responseCount = 0;
						requestCount = 0;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// obj carries the text shown to the user.
			case 404:
				Toast.makeText(getActivity(), msg.obj.toString(),
						Toast.LENGTH_SHORT).show();
				break;
			case 500:// 计费认证
				try {
					// The time is reset only when the stored one is over five hours old
					// (5*60*60*1000 = 18,000,000 ms); a reply within that window changes nothing.
					// A null or non-numeric stored time throws, lands in the catch and skips the
					// update.
					String timeStr = user.getConnectWIFITime();
					long time = Long.parseLong(timeStr);
					if (System.currentTimeMillis() - time > 5 * 60 * 60 * 1000) {
						user.setConnectWIFITime(System.currentTimeMillis()
								+ "");
						getHelper().get_user_mode().update(user);
						changeConnectState();
						Toast.makeText(getActivity(), msg.obj.toString(),
								Toast.LENGTH_SHORT).show();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			case 222:
				if (loading != null) {
					loading.dismissDialog();
				}
				break;
			// mViewStubRootView is set only after displayNewsCategory has run at least once.
			case MainSlideMenu.UI_HINDE_NEWSCHANNEL:
				mSvSidebarMenuCategoryList.setVisibility(View.VISIBLE);
				mViewStubRootView.setVisibility(View.GONE);
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		};
	};
	private UserInfoModel user;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The list and DAO are created before getSubject, since its reply writes into
		// newsCategory; initView must precede setListener, which uses the found views.
		view = inflater.inflate(R.layout.view_sidebar_menu, container, false);
		newsCategory = new ArrayList<ParentChannelModel>();
		dao_partent_channel = getHelper().get_parentchannel_list();
		// Stores the window size in WindowsUtils.height, which displayNewsCategory reads later.
		WindowsUtils.getWindowSize(getActivity());

		initView();
		setListener();
		getSubject();
		// user is loaded in onResume, which runs after onCreateView, so this branch runs only when
		// the view is re-created after an earlier resume.
		if (user != null) {
			String timeStr = user.getConnectWIFITime();
			long time = Long.parseLong(timeStr);
			long dtime = System.currentTimeMillis() - time;
			// Example: a connection two hours ago gives dtime = 7,200,000, under 18,000,000, so
			// the button shows connected and the revert is posted after 10,800,000 ms.
			if (dtime < 5 * 60 * 60 * 1000) {
				changeConnectState();
				// 计费认证剩余时间到期后恢复未连接状态
				mHandler.sendEmptyMessageDelayed(10000, 5 * 60 * 60 * 1000 - dtime);
			} else {
				unConnectState();
			}
		}

		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops a pending revert so that it cannot touch the views after the fragment is
		// destroyed.
		mHandler.removeMessages(10000);

	}

	private void changeConnectState() {
		// setCompoundDrawables draws a drawable within its own bounds, so the bounds are set first
		// or the icon would have no size.
		Drawable drawable = getContext().getResources().getDrawable(
				R.drawable.icon_night1);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		mTvSidebarMenuNightMode.setCompoundDrawables(null, drawable, null, null);
		mTvSidebarMenuNightMode.setTextColor(getContext().getResources()
				.getColor(R.color.common_color));
		mTvSidebarMenuNightMode.setText("已连接");
	}

	private void unConnectState() {
		// Reverse of changeConnectState: plain icon, white text and the "WIFI" label.
		Drawable drawable = getContext().getResources().getDrawable(
				R.drawable.icon_night);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		mTvSidebarMenuNightMode.setCompoundDrawables(null, drawable, null, null);
		mTvSidebarMenuNightMode.setTextColor(Color.WHITE);
		mTvSidebarMenuNightMode.setText("WIFI");
	}

	@Override
	public void initView() {
		// Reads every view from the inflated layout, so view must already be set.
		mTvSidebarMenuSearch = (TextView) view
				.findViewById(R.id.tvSidebarMenuSearch);
		topMenu = (LinearLayout) view.findViewById(R.id.ll);
		mTvSidebarMenuSetting = (TextView) view
				.findViewById(R.id.tvSidebarMenuSetting);
		mTvSidebarMenuNightMode = (TextView) view
				.findViewById(R.id.tvSidebarMenuNightMode);
		mTvSidebarMenuOffline = (TextView) view
				.findViewById(R.id.tvSidebarMenuOffline);
		mTvSidebarMenuRecommand = (TextView) view
				.findViewById(R.id.tvSidebarMenuRecommand);
		mSvSidebarMenuCategoryList = (LinearLayout) view
				.findViewById(R.id.svSidebarMenuCategoryList);
		mTvSidebarMenuAboutMe = (TextView) view
				.findViewById(R.id.tvSidebarMenuAboutMe);
		mTvSidebarMenuNewsCategory = (TextView) view
				.findViewById(R.id.tvSidebarMenuNewsCategory);
		mViewStubSidebarMenuSecondary = (ViewStub) view
				.findViewById(R.id.viewStubSidebarMenuSecondary);
		mTvSidebarMenuColumnCenter = (TextView) view
				.findViewById(R.id.tvSidebarMenuColumnCenter);
		mTvSidebarMenuMyMessage = (TextView) view
				.findViewById(R.id.tvSidebarMenuMyMessage);
		mTvSidebarMenuPersonalCenter = (TextView) view
				.findViewById(R.id.tvSidebarMenuPersonalCenter);

		// Both blocks start off position and slide to their place: the top from one own height
		// above, the bottom from two own heights below.
		topMenuAnimation(-1.0f, 0);
		bottomMenuAnimation(2.0f, 0);

	}

	/**
	 * start and end are Y offsets in multiples of the view's own height, while X stays fixed; the
	 * slide is skipped when topMenu was not found.
	 */
	public void topMenuAnimation(float start, float end) {
		TranslateAnimation topTranslateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, start,
				Animation.RELATIVE_TO_SELF, end);
		// interpolator.................插补器
		topTranslateAnimation.setDuration(300);
		topTranslateAnimation.setInterpolator(new MyOvershootInterpolator());
		if (topMenu != null) {
			topMenu.startAnimation(topTranslateAnimation);
		}

	}

	/**
	 * Same slide as topMenuAnimation, but 400 ms long and applied to the category list.
	 */
	public void bottomMenuAnimation(float start, float end) {
		TranslateAnimation bottomTranslateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, start,
				Animation.RELATIVE_TO_SELF, end);
		bottomTranslateAnimation.setDuration(400);
		bottomTranslateAnimation
				.setInterpolator(new MyOvershootInterpolator());
		if (mSvSidebarMenuCategoryList != null) {
			mSvSidebarMenuCategoryList.startAnimation(bottomTranslateAnimation);
		}
	}

	@Override
	public void setListener() {
		iHideMenuCallBack = IHideMenuCallBack.getInstance();
		// Registers this fragment so that hideNewsChannel can be called from elsewhere through
		// that singleton.
		IHideNewsChannelCallBack.getInstance().setHideNewsChannelCallBack(this);
		mTvSidebarMenuSearch.setOnClickListener(this);
		mTvSidebarMenuSetting.setOnClickListener(this);
		mTvSidebarMenuNightMode.setOnClickListener(this);
		mTvSidebarMenuOffline.setOnClickListener(this);
		mTvSidebarMenuRecommand.setOnClickListener(this);
		mTvSidebarMenuAboutMe.setOnClickListener(this);
		mTvSidebarMenuNewsCategory.setOnClickListener(this);
		mTvSidebarMenuColumnCenter.setOnClickListener(this);
		mTvSidebarMenuMyMessage.setOnClickListener(this);
		mTvSidebarMenuPersonalCenter.setOnClickListener(this);

	}

	/**
	 * 是否是点击事件
	 */
	private boolean isClick = false;

	@Override
	public void onClick(View v) {
		Intent intent = null;
		// Branches that set intent start it at the end; the others act directly or start their own
		// screen.
		switch (v.getId()) {
		case R.id.tvSidebarMenuSearch:
			intent = new Intent(getActivity(), ActivitySearch.class);
			break;
		case R.id.tvSidebarMenuSetting:
			intent = new Intent(getActivity(), SettingActivityNew.class);
			break;
		case R.id.tvSidebarMenuOffline:
			// The fragment must be attached to a V2_MainActivity, or this cast throws.
			V2_MainActivity fragmentActivity = (V2_MainActivity) getActivity();
			V2_MainFragment targetFragment = fragmentActivity
					.targetFragment;
			// Nothing is cached and no dialog is shown while the main fragment has no items.
			if (targetFragment != null
					&& targetFragment.listdate != null && targetFragment.listdate.size() > 0) {
				// The dialog is built once and reused on later runs.
				if (loading == null) {
					loading = new ZDYProgressDialog(getActivity());
					loading.createDialog("正在缓存...");
				}
				loading.showDialog();
				// Example: three items where one has resourceCSS "6" with four children gives 2 +
				// 4 = 6 loadData calls, so the dialog closes on the sixth reply. A "6" item with a
				// null child list takes the else branch and loads its own GUID.
				for (int i = 0; i < targetFragment.listdate
						.size(); i++) {
					CJIndexNewsListModel newsListModel = targetFragment.listdate
							.get(i);
					String resourceCSS = newsListModel.getResourceCSS();
					if ("6".equals(resourceCSS)
							&& newsListModel.getChannelResList() != null) {
						for (int j = 0; j < newsListModel
								.getChannelResList().size(); j++) {
							ChannelResList channelResList = newsListModel
									.getChannelResList().get(j);
							loadData(channelResList.getResourceGUID());
						}
					}else{
						CJIndexNewsListModel indexNewsListModel = targetFragment.listdate.get(i);
						loadData(indexNewsListModel.getResourceGUID());
					}

				}
			}

			break;
		case R.id.tvSidebarMenuNightMode:
			// Uses the user cached in onResume; without one, the user is sent to the register
			// screen.
			if (user != null) {
				connectionWiFi();
			} else {
				Toast.makeText(getActivity(), "请先登录!", Toast.LENGTH_SHORT)
						.show();
				startActivity(new Intent(getActivity(), ActivityRegister.class));
			}

			break;
		case R.id.tvSidebarMenuRecommand:
			// Builds a share of the recommend text and download link, shown anchored on
			// parent_view.
			BaseShare bs = new BaseShare(getActivity(), "向您推荐i凉都新媒体手机客户端，请点击下载，谢谢！",
					"", "http://portal.example/app/iliangdu.htm", "", "99",
					"");
			bs.oneShare(view.findViewById(R.id.parent_view));
			break;
		case R.id.tvSidebarMenuAboutMe:
			intent = new Intent(getActivity(), AboutUsActivity.class);
			break;
		case R.id.tvSidebarMenuNewsCategory:
			// With channels already loaded the panel opens at once; otherwise they are requested
			// again and isClick makes the handler open it when they arrive.
			if (newsCategory.size() > 0) {
				displayNewsCategory();
				iHideMenuCallBack.backMenu();
			} else {
				getSubject();
				isClick = true;
			}

			break;
		case R.id.tvSidebarMenuMyMessage:
			// Unlike the WiFi button, this reads the login from the ORM at click time.
			UserInfoModel modelv = Assistant
					.getUserInfoByOrm(getActivity());
			if (modelv != null) {
				intent = new Intent(getActivity(), MyMessageActivity.class);
			} else {

				Toast.makeText(getActivity(), "请先登录!", Toast.LENGTH_SHORT)
						.show();
				startActivity(new Intent(getActivity(), ActivityRegister.class));
			}

			break;
		case R.id.tvSidebarMenuPersonalCenter:
			intent = new Intent(getActivity(), UserCenterActivity.class);
			break;
		case R.id.tvSidebarMenuColumnCenter:
			final UserInfoModel model = Assistant
					.getUserInfoByOrm(getActivity());
			if (model != null) {
				intent = new Intent(getActivity(), BaoLiaoReleaseActivity.class);
			} else {
				Toast.makeText(getActivity(), "请先登录!", Toast.LENGTH_SHORT)
						.show();
				startActivity(new Intent(getActivity(), ActivityRegister.class));
			}

			break;
		default:
			break;
		}
		if (intent != null) {
			startActivity(intent);
		}
	}

	public void loadData(String strNewsGuid) {

		String url = "http://portal.example/interface/newsApi.ashx?action=NewsInfo";

		String sign = "1";

		// Counted before the request is sent, so the handler compares replies against every
		// request already dispatched; each call expects one reply.
		requestCount++;
		cache_detail(getActivity(), url, strNewsGuid, sign, new Messenger(
				mHandler), true);
	}

	/**
	 * 连接wifi
	 */
	private void connectionWiFi() {
		// Off the allowed networks, a scan suggests which one to join; scanWiFi is run again for
		// the message text.
		if (!checkWIFI()) {// 检测wifi
			if ("".equals(scanWiFi())) {
				Toast.makeText(getContext(), "对不起该地不支持免费WIFI",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getContext(), "请连上" + scanWiFi() + "WIFI",
						Toast.LENGTH_SHORT).show();
			}
			return;
		}
		String url ="";
		// A user whose source is "2" is identified by openid; any other user by user name as
		// userTel. Both URLs carry the MAC and IP set by checkWIFI and the device id from
		// getAppKey.
		if ("2".equals(user.getUserSource())) {

			url = "http://192.168.15.1/wlanPortal/ewifi/app/login?&ssid=ewifi&nasip=192.168.17.4&nasid=1461212529962&usermac="
					+ userMac + "&userip=" + userIp
					+ "&appkey=" + getAppKey() + "&userTel=&openID="
					+ user.getOpenid();
		} else {
			url = "http://192.168.15.1/wlanPortal/ewifi/app/login?&ssid=ewifi&nasip=192.168.17.4&nasid=1461212529962&usermac="
					+ userMac + "&userip=" + userIp + "&appkey=" + getAppKey()
					+ "&userTel=" + user.getUserName();

		}

		// The request runs in IndexHttpService, and its reply is delivered to mHandler.
		requestData(getContext(), url, new Messenger(mHandler), API.CONNECTION_WIFI,
				API.CONNECTION_WIFI_MESSENGER, IndexHttpService.class);

	}

	/**
	 * 检测是否是指定wifi
	 *
	 * @return
	 */
	private boolean checkWIFI() {
		// Besides returning the match, this sets userIp and userMac as side effects.
		WifiManager wifiMan = (WifiManager) getActivity().getSystemService(
				Context.WIFI_SERVICE);
		WifiInfo info = wifiMan.getConnectionInfo();
		String ssid = info.getSSID();
		int ipAddress = info.getIpAddress();
		if (ipAddress != 0) {
			String ipString = ((ipAddress >> 0) & 0xFF) + "."
					+ ((ipAddress >> 8) & 0xFF) + "."
					+ ((ipAddress >> 16) & 0xFF) + "."
					+ ((ipAddress >> 24) & 0xFF);
			setUserIP(ipString);
		}

		setUserMac(info.getMacAddress());
		// getSSID returns the name wrapped in double quotes when it decodes as UTF-8, so the
		// quotes are part of the match; a non-null name outside the three gives false.
		if (ssid != null && (ssid.contains("\"i凉都\"") || ssid.contains("\"i盘州\"") || ssid.contains("\"i六枝\""))) {

			return true;
		} else {
			return false;
		}
	}

	/**
	 * 扫描wifi
	 *
	 * @return
	 */
	private String scanWiFi() {
		WifiManager wifiMan = (WifiManager) getActivity().getSystemService(
				Context.WIFI_SERVICE);
		// Returns the first match in scan order, testing the three names in turn for each result,
		// and "" when none matches.
		List<ScanResult> results = wifiMan.getScanResults();
		for (ScanResult scanResult : results) {
			String ssid = scanResult.SSID;
			if (ssid == null) {
				continue;
			}
			if (ssid.contains("i凉都")) {
				return "i凉都";
			} else if (ssid.contains("i盘州")) {
				return "i盘州";
			} else if (ssid.contains("i六枝")) {
				return "i六枝";
			}
		}
		return "";
	}

	private String getAppKey() {
		TelephonyManager tm = (TelephonyManager) getActivity()
				.getSystemService(Context.TELEPHONY_SERVICE);

		// The device id is sent as the appkey parameter.
		return tm.getDeviceId();
	}

	private void setUserIP(String userIP) {
		this.userIp = userIP;
	}

	private void setUserMac(String userMac) {
		this.userMac = userMac;
		if (userMac != null) {
			// Colons become hyphens, so "aa:bb:cc:dd:ee:ff" becomes "aa-bb-cc-dd-ee-ff"; null is
			// stored as null.
			this.userMac = userMac.replace(":", "-");
		}
	}

	/**
	 * 获取资讯类别信息
	 */
	public void getSubject() {
		// Runs at view creation and on a category click while the list is empty; its reply reaches
		// mHandler case 1, which appends any non-empty result.
		String url = "http://portal.example/interface/NewsChannelAPI.ashx?action=GetNewsChannelList";
		String stID = "0";
		get_channel_list(getActivity(), url, "0", stID, new Messenger(mHandler));
	}

	/**
	 * 展示资讯类别信息
	 */
	private void displayNewsCategory() {
		// Only the first call inflates the stub and fills the grid; later calls just re-show and
		// animate the existing panel.
		mSvSidebarMenuCategoryList.setVisibility(View.GONE);
		if (mViewStubRootView == null) {
			mViewStubRootView = mViewStubSidebarMenuSecondary.inflate(); // 创建ViewStub时，这里返回的是整个父控件的View
			newsCategoryGridLayout = (GridLayout) mViewStubRootView
					.findViewById(R.id.secondMenu);
			float height = (WindowsUtils.height
					- LocalDisplay.dip2px(getActivity(), 18) - mTvSidebarMenuAboutMe
					.getHeight())
					- mSvSidebarMenuCategoryList.getHeight();
			int count = (int) (height / 60
					+ newsCategoryGridLayout.getRowCount() * 2 / 3 + 2);
			Log.d("xf", "----" + WindowsUtils.height);
			// The grid is fixed at four rows whatever the list size.
			newsCategoryGridLayout.setRowCount(4);
			int size = newsCategory.size();
			setGridlayoutData(newsCategory, newsCategoryGridLayout, size);

			// Places the panel below the top bar and above the action icon, 20 dp from the top.
			param = new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);

			param.topMargin = DensityUtil.dip2px(getContext(), 20);// 设置距离顶部的距离
			param.addRule(RelativeLayout.ABOVE, R.id.ivSidebarMenuAction);
			param.addRule(RelativeLayout.BELOW, R.id.ll);
			mViewStubRootView.setLayoutParams(param);

		}
		// Lets the inflated view's own onDraw run.
		mViewStubRootView.setWillNotDraw(false);// 调用onDraw

		translateAnimateIn();
		mViewStubRootView.setVisibility(View.VISIBLE);
	}

	private void translateAnimateIn() {
		// Slides the panel in from two of its own widths to the right, ending in place, over 300
		// ms.
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 2.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		translateAnimation.setDuration(300);
		translateAnimation
				.setInterpolator(new MyOvershootInterpolator());
		mViewStubRootView.startAnimation(translateAnimation);
	}

	public void translateAnimateOut() {
		// Slides the panel two of its own widths to the right; hiding is left to hideListener,
		// called when the animation ends if one is set.
		WindowsUtils.getWindowSize(getActivity());
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				2.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		translateAnimation.setDuration(300);
		translateAnimation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (hideListener != null) {
					hideListener.hide();
				}
			}
		});

		mViewStubRootView.startAnimation(translateAnimation);

	}

	private void setGridlayoutData(List<ParentChannelModel> categories,
			final GridLayout gridLayout, int size) {
		// Builds one row (round icon and name) per category, capped at size; a size equal to the
		// list's length shows every entry.
		int length = categories.size();
		if (categories.size() > size) {
			length = size;
		}
		for (int i = 0; i < length; i++) {
			String channelName = categories.get(i).getChannelName();
			String channelUrl = categories.get(i).getImageUrl();
			LinearLayout ll = new LinearLayout(getActivity());
			ll.setGravity(Gravity.START);
			ll.setOrientation(LinearLayout.HORIZONTAL);
			ll.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The row's index among the grid's children is used as the index into
					// newsCategory, which matches while the grid holds exactly these rows, added
					// in list order.
					int childCount = gridLayout.getChildCount();
					for (int i = 0; i < childCount; i++) {
						if (v == gridLayout.getChildAt(i)) {
							Intent intent = new Intent(getActivity(),
									LableNewsListActivity.class);
							intent.putExtra("LanMuId", newsCategory.get(i)
									.getID());
							intent.putExtra("TitleName",
									newsCategory.get(i).getChannelName());
							intent.putExtra("ChannelLogo",
									newsCategory.get(i).getChannelUrl());
							startActivity(intent);
						}
					}

				}
			});
			TextView tv = new TextView(getActivity());
			LinearLayout.LayoutParams tvPara = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// Margins of 10, 8, 18 and 10 dp on the left, top, right and bottom, converted to
			// pixels.
			tvPara.setMargins(LocalDisplay.dip2px(getActivity(), 10),
					LocalDisplay.dip2px(getActivity(), 8),
					LocalDisplay.dip2px(getActivity(), 18),
					LocalDisplay.dip2px(getActivity(), 10));
			tv.setLayoutParams(tvPara);
			tv.setTextSize(16);
			tv.setTextColor(Color.WHITE);
			tv.setGravity(Gravity.START);

			CircularImage img = new CircularImage(getActivity());
			LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(
					LocalDisplay.dip2px(getActivity(), 36),
					LocalDisplay.dip2px(getActivity(), 36));
			ivParams.setMargins(0, 0, 0,
					LocalDisplay.dip2px(getActivity(), 18));
			img.setLayoutParams(ivParams);
			img.setScaleType(ScaleType.CENTER_CROP);
			// The image loads asynchronously into the round view.
			ImageLoader.getInstance().displayImage(channelUrl, img);
			tv.setText(channelName);
			ll.addView(img);
			ll.addView(tv);

			gridLayout.addView(ll);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-read on each resume so that a login or logout done on another screen is seen here.
		user = Assistant.getUserInfoByOrm(getContext());
	}

	@Override
	public void hideNewsChannel() {
		// Posted rather than run directly, so the views are changed on the handler's thread.
		mHandler.sendEmptyMessage(UI_HINDE_NEWSCHANNEL);
	}

	public void setHideListener(HideListener hideListener) {
		this.hideListener = hideListener;
	}

	/**
	 * Called when translateAnimateOut finishes.
	 */
	public interface HideListener {
		public void hide();
	}
}
