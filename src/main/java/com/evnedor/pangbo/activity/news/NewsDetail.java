/*
 * Shows one news article. It reads an article GUID from the launching intent and fetches the
 * detail over the network, or reads it from the local ORM table when offline. It then fills the
 * header views and a WebView with generated HTML, and offers comment, share, collect, channel and
 * related-item navigation. Network replies come back through mHandler, whose message codes drive
 * bundleData, the collect counter and the loading overlay. The flags isPause, isInitFinish and
 * isCollectClick coordinate these steps. Inside the WebView, an injected script reports every
 * image and link to MJavascriptInterface, and MyWebViewClient routes clicked links by the shape of
 * their URL.
 */
package com.evnedor.pangbo.activity.news;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.activity.ui_v2.V2_MainActivity;
import com.evnedor.pangbo.activity.user.ActivityRegister;
import com.evnedor.pangbo.activity.video.DateUtil;
import com.evnedor.pangbo.activity.weizhang.MyWebChromeClient;
import com.evnedor.pangbo.adapter.news.RelatedNewsListAdapter;
import com.evnedor.pangbo.base.BaseActivity;
import com.evnedor.pangbo.db.news.NewsDetailModel;
import com.evnedor.pangbo.db.news.NewsListModel;
import com.evnedor.pangbo.db.news.Photos;
import com.evnedor.pangbo.db.news.RelatedNewsModel;
import com.evnedor.pangbo.db.news.UserInfoModel;
import com.evnedor.pangbo.util.Assistant;
import com.evnedor.pangbo.util.DensityUtil;
import com.evnedor.pangbo.util.LoadingUtils;
import com.evnedor.pangbo.util.MyImageLoader;
import com.evnedor.pangbo.util.WindowsUtils;
import com.evnedor.pangbo.view.AutoNextLineLinearlayout;
import com.evnedor.pangbo.view.CircularImage;
import com.evnedor.pangbo.view.HideToobarScrollView;
import com.evnedor.pangbo.view.MyListView;
import com.evnedor.pangbo.view.tuji.ImageDetailActivity;
import com.evnedor.share.BaseShare;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Suppresses lint for turning on JavaScript in the WebView and for the anonymous Handler subclass
 * held in mHandler.
 */
@SuppressLint({ "SetJavaScriptEnabled", "HandlerLeak" })
public class NewsDetail extends BaseActivity implements HideToobarScrollView.HideToolBarInterface {



	private WebView mWebView;
	private MyListView lvReading;// 相关阅读
	private NewsDetailModel news_detail;
	private MyWebChromeClient chromeClient;
	private String strNewsGuid;
	private String strHTMLBody;

	// The full page handed to the WebView, assembled in bundleData as HTML0_small_font, then
	// "1.2", then the font-wrapped body, then HTML10_small_font.
	private String HTMLMAIN;
	private SharedPreferences mSp;
	// Read from the "FONTSIZE" preference with a default of 1; setFontSize maps 0, 1 and 2 to
	// smaller, normal and larger WebView text.
	private int fontSize;
	private UserInfoModel user;

	private boolean isCollect = false;
	private RuntimeExceptionDao<RelatedNewsModel, String> dao_related_news;

	private List<RelatedNewsModel> relatedNewsList;

	private AutoNextLineLinearlayout ll_channel;

	private LinearLayout loadingView;

	private String channelName = "";
	private String title = "";
	// Set when a link click opens the image gallery; together with strVideoURL it blocks openImage
	// until onResume clears both.
	private String strTuJiID = "";
	private String strVideoURL = "";

	private CircularImage iv_usericon;
	private String userName, userGuid;
	// Built fresh in bundleData from news_detail; collect() reads "ResourceType" from it, and the
	// gallery intent passes the whole map.
	private HashMap<String, String> news = null;

	private ImageView iv_collect;
	private String collectionNum = "0";// 收藏量
	private RelativeLayout toolBar;

	private CircularImage iv_channel_logo;

	private TextView tv_channel_name, tv_title, tv_name, tv_time, tv_comment,
			tv_collection, tv_summary;

	private ImageView iv_collect_animation;
	private String lanmuId;
	private String bannerLogo;
	private ImageView iv_banner;
	// Ends right after "initial-scale=", so bundleData appends "1.2" to finish the viewport meta
	// tag.
	private String HTML0_small_font = "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\"><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /><meta id=\"viewport\" name=\"viewport\" content=\"width=device-width,  maximum-scale=2.0,minimum-scale=1.1,initial-scale=";

	private String HTML10_small_font = "</div></body></html>";
	private String TEXT_COLOR = "#333333";

	// First holds the start time from onCreate; bundleData then turns it into elapsed milliseconds
	// to decide how long the loading overlay stays.
	private long endTime = 0;// 配合loading时长，记录时间

	private Timer timer;
	// Blocks a second collect request until the handler reports success (10000, 10007) or one of
	// the failure codes.
	private boolean isCollectClick = false;// 收藏请求是否进行中
	// Set in onPause; onResume refetches when it is true, and case 2328 uses it to refresh only
	// the collect icon.
	private boolean isPause = false;
	// Becomes true at the end of the first bundleData; collect taps are ignored until then.
	private boolean isInitFinish = false;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newdetail);
		// Recorded before any setup, so the later elapsed time covers view setup and the fetch.
		endTime = System.currentTimeMillis();
		// Views must be found first, because initeItent leads to initeData, which may call
		// bundleData at once on the offline path.
		initeView();
		initeItent();
		initeWeb();
	}

	/**
	 * 获取传递进来的数据
	 */
	private void initeItent() {
		Intent newsIntent = getIntent();
		strNewsGuid = newsIntent.getStringExtra("newsGuid");
		if (TextUtils.isEmpty(collectionNum)) {
			collectionNum = "0";
		}

		initeData();
	}

	private void initeView() {
		WindowsUtils.getWindowSize(this);
		HideToobarScrollView hideToobarScrollView = (HideToobarScrollView) this
				.findViewById(R.id.scrollview);
		hideToobarScrollView.setToolBarInterface(this);

		toolBar = (RelativeLayout) findViewById(R.id.tool_bar);
		iv_banner = (ImageView) findViewById(R.id.iv_banner);
		// Banner height is three fifths of the screen width; for example, a width of 1080 gives a
		// height of 648.
		iv_banner.setLayoutParams(new LinearLayout.LayoutParams(
				WindowsUtils.width, WindowsUtils.width * 3 / 5));
		mWebView = (WebView) findViewById(R.id.webview);

		// These clicks go to onClick, which switches on the view id.
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.iv_comment).setOnClickListener(this);
		findViewById(R.id.iv_share).setOnClickListener(this);
		findViewById(R.id.ll_channel_top).setOnClickListener(this);

		iv_collect = (ImageView) findViewById(R.id.iv_collect);
		iv_collect.setOnClickListener(this);

		iv_collect_animation = (ImageView) findViewById(R.id.iv_collect_animation);
		iv_channel_logo = (CircularImage) findViewById(R.id.iv_channel_logo);
		tv_channel_name = (TextView) findViewById(R.id.tv_channel_name);
		tv_title = (TextView) findViewById(R.id.tv_title);

		iv_usericon = (CircularImage) findViewById(R.id.iv_usericon);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_comment = (TextView) findViewById(R.id.tv_comment);
		tv_summary = (TextView) findViewById(R.id.tv_summary);
		tv_collection = (TextView) findViewById(R.id.tv_collection);

		ll_channel = (AutoNextLineLinearlayout) findViewById(R.id.ll_channel);

	}

	private void initeData() {

		mSp = getSharedPreferences("SETTING", MODE_PRIVATE);
		fontSize = mSp.getInt("FONTSIZE", 1);

		// Online, the overlay is shown and loadData fetches asynchronously. Offline, the cached
		// row is read by GUID and the page is filled right away.
		if (Assistant.IsContectInterNet2(getApplicationContext()) == true) {
			// 有网
			user = Assistant.getUserInfoByOrm(getApplicationContext());
			loadingView = (LinearLayout) findViewById(R.id.loading);
			loadingView.setVisibility(View.VISIBLE);
			LoadingUtils.startLoadView(loadingView, getApplicationContext());
			loadData();

		} else {
			// 没网
			Toast.makeText(getApplicationContext(), "请检查网络连接!",
					Toast.LENGTH_SHORT).show();
			RuntimeExceptionDao<NewsDetailModel, String> new_detail_tablie = getHelper()
					.get_new_detail();
			// queryForId returns null when no row has this GUID; bundleData then leaves the map
			// empty and fills no header views.
			news_detail = new_detail_tablie.queryForId(strNewsGuid);
			bundleData();
		}

	}

	private void setFontSize() {
		// Any value outside 0 to 2 leaves the WebView text size unchanged.
		switch (fontSize) {
		case 0:
			mWebView.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
			break;
		case 1:
			mWebView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
			break;
		case 2:
			mWebView.getSettings().setTextSize(WebSettings.TextSize.LARGER);
			break;

		default:
			break;
		}
	}

	/*
	 * 填充数据
	 */

	private void bundleData() {
		setFontSize();
		news = new HashMap<String, String>();
		if (news_detail != null) {
			news.put("ID", news_detail.getID());
			news.put("GUID", news_detail.getResourceGUID());

			news.put("Summary", news_detail.getSummary());

			news.put("Title", news_detail.getTitle());
			news.put("CONTENT", news_detail.getContent());
			news.put("updatetime", news_detail.getUpdateTime());
			news.put("SourceForm", news_detail.getSourceForm());
			news.put("SmallPicUrl", news_detail.getSmallPicUrl());
			news.put("CREATEDATE", news_detail.getCreateTime());
			news.put("CommentNum", news_detail.getCommentNum());
			news.put("RPID", news_detail.getRPID());
			news.put("ResourceType", news_detail.getResourceType());
			tv_comment.setText(news.get("CommentNum"));

			// An empty or "0" comment count is shown as "0".
			if (news_detail.getCommentNum().equals("0") || news_detail.getCommentNum().length() == 0) {
				tv_comment.setText("0");
			}

			lvReading = (MyListView) findViewById(R.id.lv_relative);
			// The item click handler indexes this field by position to find the tapped related
			// item.
			relatedNewsList = getRelatedNewsList();
			RelatedNewsListAdapter rnAdapter = new RelatedNewsListAdapter(
					NewsDetail.this, getRelatedNewsList());
			lvReading.setAdapter(rnAdapter);
			lvReading.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					RelatedNewsModel rmModel = relatedNewsList.get(position);
					// A related item opens another instance of this activity, keyed by the related
					// GUID.
					Intent intent = new Intent(NewsDetail.this,NewsDetail.class);
					intent.putExtra("newsGuid", rmModel.getRelatedResourceGUID());
					intent.putExtra("ChID", rmModel.getRelatedID());
					startActivity(intent);
				}
			});

		}
		// The map is non-empty only when news_detail was non-null, so everything below can
		// dereference news_detail.
		if(news.size()>0){
			strHTMLBody = "<font color=\"" + TEXT_COLOR + "\">"
					+ news.get("CONTENT").toString() + "</font>";
			String time;
			// The create date is preferred; the update time is used only when the create date is
			// absent.
			if (news.get("CREATEDATE") != null) {
				time = news.get("CREATEDATE").toString();
			} else {
				time = news.get("updatetime");
			}
			if (TextUtils.isEmpty(news_detail.getSummary())) {
				tv_summary.setVisibility(View.GONE);
			}else{
				tv_summary.setText(new StringBuilder().append(news_detail.getSummary()));
			}
			bannerLogo = news_detail.getMidPicUrl();
			channelName = news_detail.getChannelName();
			collectionNum = news_detail.getCollectNum();

			tv_channel_name.setText(channelName);

			title = news.get("Title");
			tv_title.setText(title);

			tv_time.setText(DateUtil.formatDate(time));
			tv_name.setText(news_detail.getJourName());
			tv_collection.setText(collectionNum);
			lanmuId = news_detail.getChID();

			if (TextUtils.isEmpty(news_detail.getJourLogo())) {
				iv_usericon.setVisibility(View.GONE);
			} else {
				displayImage(iv_usericon, news_detail.getJourLogo());
			}
			displayImage(iv_channel_logo, news_detail.getChannelLogo());
			displayImage(iv_banner, bannerLogo);

			bundleLable();
			// For example, the head string plus "1.2" gives initial-scale=1.2, then the coloured
			// body follows, then the closing div, body and html tags.
			HTMLMAIN = new StringBuilder().append(HTML0_small_font)
					.append("1.2").toString()
					+ strHTMLBody + HTML10_small_font;
			// 初始化是否被收藏过
			showCollectIcon();
		}
		// With the android_asset base URL, relative resource paths in the content resolve against
		// the app's bundled assets.
		mWebView.loadDataWithBaseURL("file:///android_asset", HTMLMAIN,
				"text/html", "utf-8", null);

		// Example: an elapsed time of 400 ms is below 1000, so message 9999 stops the overlay 1000
		// ms later. At 1500 ms elapsed, the overlay stops at once.
		endTime = System.currentTimeMillis() - endTime;
		// 满足1s loading时间
		if (endTime < 1000) {
			mHandler.sendEmptyMessageDelayed(9999, 1000L);
		} else {
			LoadingUtils.stopLoading();
		}
		
		isInitFinish = true;

	}

	// Builds one clickable tag per comma-separated theme name. Theme IDs are split the same way
	// and matched by index, so ThemeID needs at least as many entries as ThemeName.
	private void bundleLable() {
		final String themeName = news_detail.getThemeName();
		// Clearing first keeps the children in the same order as the split arrays, which the click
		// lookup below relies on.
		ll_channel.removeAllViews();
		if (!TextUtils.isEmpty(themeName)) {
			final String[] themeIds = news_detail.getThemeID().split(",");
			final String[] str = news_detail.getThemeName().split(",");
			for (int i = 0; i < str.length; i++) {
				String name = str[i];
				TextView textView = new TextView(getApplicationContext());
				textView.setText(name);
				// -2 is WRAP_CONTENT for both width and height.
				textView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
				textView.setGravity(Gravity.CENTER);
				int padding = DensityUtil.dip2px(getApplicationContext(), 10);
				textView.setPadding(padding, padding, padding, padding);
				textView.setTextSize(12);
				textView.setTextColor(getResources().getColor(
						R.color.Text40GreyColor));
				textView.setBackgroundResource(R.drawable.lable_bg);
				textView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Finds the clicked tag's index among the children. Example: with names
						// "A,B" and ids "7,9", tapping the second tag gives j=1 and opens the list
						// with "B" and "9".
						for (int j = 0; j < ll_channel.getChildCount(); j++) {
							if (v == ll_channel.getChildAt(j)) {
								Intent intent = new Intent(
										getApplicationContext(),
										LableNewsListActivity.class);
								intent.putExtra("TitleName", str[j]);
								intent.putExtra("LanMuId", themeIds[j]);
								startActivity(intent);
							}
						}
					}
				});
				ll_channel.addView(textView);
			}
		}

	}

	private void displayImage(ImageView iv, String url) {
		ImageLoader.getInstance().displayImage(url, iv, MyImageLoader.option());
	}

	// Sends a reading record for the current user and article; user must be non-null here.
	private void insert_yuedurili() {
		String remark = "";
		String URL = "http://news-api.example/Interface/ReadAndUserMTMAPI.ashx?action=AddReadingAndRegisterUser";
		insert_yueli(getApplicationContext(), URL, user.getUserGUID(),
				strNewsGuid, remark, new Messenger(mHandler));
	}

	// Receives replies as message codes: 2328 delivers the detail, 0, 222, 500 and 10087 are
	// failures, 9999 is the delayed overlay stop, 10000 is collect success and 10007 is uncollect
	// success.
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// The text is used for the failure toast; the other cases either ignore obj or read it
			// themselves.
			String str = (String) msg.obj;
			switch (msg.what) {
			// The parcelable list under "list" holds a list as its first element, and the article
			// is that inner list's first item.
			case 2328:
				// 获取新闻详情结果
				ArrayList<NewsDetailModel> arrs = (ArrayList<NewsDetailModel>) msg.getData()
						.getParcelableArrayList("list").get(0);
				news_detail = arrs.get(0);

				// After a pause with the page already built, only the collect icon is refreshed,
				// so returning from another screen does not rebuild the header or reload the
				// WebView.
				if (isPause && isInitFinish) {
					showCollectIcon();
				} else {
					bundleData();
				}

				isPause = false;

				break;
			case 10087:
			case 222:
			// Each failure stops the overlay, shows the text carried in obj, and unlocks collect
			// taps.
			case 0:// 获取数据失败
			case 500:// 失败
				LoadingUtils.stopLoading();
				Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT).show();
				isCollectClick = false;
				isPause = false;
				break;

			case 9999:
				LoadingUtils.stopLoading();
				isPause = false;
				break;
				
			case 10007:// 取消收藏成功
				isCollectClick = false;
				try {
					String num = tv_collection.getText().toString();
					// Example: a displayed "5" becomes "4"; non-numeric text throws and leaves the
					// count as it was.
					int collect = Integer.parseInt(num) - 1;
					tv_collection.setText(new StringBuilder().append(collect));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				news_detail.setIsCollect("0");
				iv_collect.setImageDrawable(getResources().getDrawable(
						R.drawable.icon_toolbar_like_unpressed));
				Toast.makeText(getApplication(), msg.obj.toString(), Toast.LENGTH_SHORT)
						.show();
				break;
			case 10000:// 收藏成功
				isCollectClick = false;
				iv_collect.setImageDrawable(getResources().getDrawable(
						R.drawable.icon_toolbar_like_pressed));
				news_detail.setIsCollect("1");

				try {
					String num = tv_collection.getText().toString();
					// Example: a displayed "5" becomes "6"; the model is marked collected so the
					// next tap sends a delete.
					int collect = Integer.parseInt(num) + 1;
					tv_collection.setText(new StringBuilder().append(collect));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				Toast.makeText(getApplication(), "成功收藏！", Toast.LENGTH_SHORT)
						.show();
				break;

			}
		};
	};
	private void initeWeb() {

		mWebView.getSettings().setJavaScriptEnabled(true);
		chromeClient = new MyWebChromeClient();
		mWebView.setWebChromeClient(chromeClient);
		mWebView.setWebViewClient(new MyWebViewClient());
		// The name "imagelistner" is what the script in addImageClickListner calls through
		// window.imagelistner.
		mWebView.addJavascriptInterface(new MJavascriptInterface(),"imagelistner");
	}

	private class MyWebViewClient extends WebViewClient {

		private boolean isGoWeb;

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			try {
				// A URL without a comma throws here and falls through to the rules below. A second
				// comma part 36 characters long is treated as an article GUID.
				String guid = url.split(",")[1];
				if (guid.length() == 36) {
					Intent intent = new Intent(NewsDetail.this,NewsDetail.class);
					intent.putExtra("newsGuid", guid);
					startActivity(intent);
					return true;
				}
			} catch (Exception e) {
			
			}

			// URLs with no "=" open in NewsWebView, unless they end in ".mp4", which opens
			// VideoPlay6. URLs containing "=" open the gallery.
			if (isGoWeb || url.indexOf("=") == -1) {
				if (isGoWeb || !url.endsWith(".mp4")) {

					Intent intent = new Intent(NewsDetail.this,
							NewsWebView.class);
					intent.putExtra("PageUrl", url);
					intent.putExtra("Title", "网页链接");
					intent.putExtra("LogoUrl", "");
					startActivity(intent);
				} else {
					// Setting this also blocks openImage until onResume clears it.
					strVideoURL = url;
					Intent intent = new Intent(NewsDetail.this, VideoPlay6.class);
					intent.putExtra("video_url", strVideoURL);
					startActivity(intent);

				}

			} else {

				// The gallery id is the text after the last "="; for example, "...?id=42" gives
				// "42".
				strTuJiID = url.substring(url.lastIndexOf("=") + 1);
				Intent intent = new Intent(NewsDetail.this,ImageDetailActivity.class);
				intent.putExtra("RPID", strTuJiID);
				intent.putExtra("ID", news_detail.getID());
				
				NewsListModel n = new NewsListModel();
				n.setResourceGUID(news_detail.getResourceGUID());
				n.setCommentNum(news_detail.getCommentNum());
				// The title and source are passed with a leading space added.
				n.setTitle(" "+news_detail.getTitle());
				n.setSourceForm(" "+news_detail.getSourceForm());
				n.setCreateTime(news_detail.getCreateTime());
				intent.putExtra("newspicture",n);
				intent.putExtra("newdetail", news);
				intent.putExtra("type", "新闻详情图");
				startActivity(intent);
			}

			return true;

		}

		@Override
		public void onPageFinished( WebView view, String url ){
			view.getSettings().setJavaScriptEnabled(true);
			super.onPageFinished(view, url);
			// The script is injected only after loading so that every img and a element already
			// exists in the document.
			addImageClickListner();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			view.getSettings().setJavaScriptEnabled(true);
			super.onPageStarted(view, url, favicon);

		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);

		}

	}
	
	// Methods here are called from page script. The lists fill up as the injected script reports
	// sources and links, and openImage reads them later.
	public class MJavascriptInterface {

		private int current;
		private boolean isGoActivity ;

		/**
		 * Image sources are kept in document order, so an index in this list matches an image's
		 * position on the page.
		 */
		List<String> list = new ArrayList<String>();
		List<String> ahref = new ArrayList<String>();

		@JavascriptInterface
		public void openImage(String img) {

			for (String s : ahref) {
				if (s.indexOf(".mp4") != -1 || s.indexOf(".rmvb") != -1
						|| s.indexOf(".3gp") != -1 || s.indexOf(".avi") != -1
						|| s.indexOf(".mpg") != -1 || s.indexOf(".mkv") != -1) {
					isGoActivity = true;
					break;

				}
			}

			if ("".equals(strTuJiID) && "".equals(strVideoURL) && !isGoActivity) {

				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).equals(img)) {
						current = i;
						break;
					}
				}

				 ArrayList<Photos> arrs = new ArrayList<Photos>();
				 for (int i = 0; i < list.size(); i++) {
					 Photos p = new Photos();
					 p.setPicturePath(list.get(i));
					 // Every photo carries the article title; the + "" turns a null title into
					 // "null" instead of failing.
					 p.setPhotoTitle(news_detail.getTitle()+"");
					 p.setPhotoDescription("");
					 arrs.add(p);
				 }

				 Intent tujiIntent = new Intent(NewsDetail.this,TuJiActivity.class);
				 tujiIntent.putParcelableArrayListExtra("tuji", arrs);
				 tujiIntent.putExtra("current", current);
				 tujiIntent.putExtra("type", "新闻详情图");
				 startActivity(tujiIntent);
			}
		}

		@JavascriptInterface
		public void setImageUri(String url) {
			list.add(url);
		}

		@JavascriptInterface
		public void setaHref(String url) {

			ahref.add(url);

		}

		@JavascriptInterface
		public boolean isGoActivity() {
			return isGoActivity;
		}

		@JavascriptInterface
		public void setGoActivity(boolean isGoActivity) {
			this.isGoActivity = isGoActivity;
		}
		@JavascriptInterface
		public int getCurrent(){
			return current;
		}
		@JavascriptInterface
		public void setCurrent(int current){
		}
	}

	
	// Passes the user's GUID when one is known, otherwise an empty string; the reply arrives at
	// mHandler.
	public void getData(){
		String url = "http://news-api.example/interface/newsApi.ashx?action=NewsInfo";

		if (user != null) {
			get_new_detail(getApplicationContext(), url, strNewsGuid, "1", user.getUserGUID(), new Messenger(mHandler));
		} else {
			get_new_detail(getApplicationContext(), url, strNewsGuid, "1", "",new Messenger(mHandler));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		mWebView.onResume();
		// Cleared so that image taps work again after returning from the gallery or the video
		// player.
		strTuJiID = "";
		strVideoURL = "";
		// A push click whose custom JSON carries "newsGuid" switches this screen to that article
		// and marks it as opened from a push.
		XGPushClickedResult click = XGPushManager.onActivityStarted(this);
		if (click != null) {
			String customContent = click.getCustomContent();
			if (customContent != null && customContent.length() != 0) {
				try {
					JSONObject obj = new JSONObject(customContent);
					if (!obj.isNull("newsGuid")) {
						strNewsGuid = obj.optString("newsGuid","");
						push = true;

						loadData();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		if (user == null) {
			user = Assistant.getUserInfoByOrm(getApplicationContext());
		}
		if (user != null) {
			userName = user.getUserName();
			userGuid = user.getUserGUID();
		}

		// A refetch after a pause lets case 2328 update the collect state, for example after
		// logging in elsewhere.
		if( isPause ){
			getData();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			// When opened from a push and V2_MainActivity.isStart is false, the main screen is
			// started before this one finishes.
			if (push && !V2_MainActivity.isStart) {
				startActivity(new Intent(NewsDetail.this,
						V2_MainActivity.class));
			}
			finish();

			break;

		case R.id.iv_comment:
			Intent intent = new Intent(getApplicationContext(),
					NewsCommentActivity.class);
			if (news_detail != null) {
				intent.putExtra("newID", strNewsGuid);
				intent.putExtra("gentie", news_detail.getCommentNum());
				intent.putExtra("isComment", news_detail.getIsComment());
			}
			startActivity(intent);
			break;
		case R.id.ll_channel_top:
			Intent channelIntent = new Intent(getApplicationContext(),
					LableNewsListActivity.class);
			channelIntent.putExtra("TitleName", channelName);
			channelIntent.putExtra("LanMuId", lanmuId);
			startActivity(channelIntent);
			break;
		case R.id.iv_collect:
			// Taps before the first bundleData completes are ignored.
			if( isInitFinish ){
				isCollect = !isCollect;
				collect();
			}
			
			break;
		case R.id.iv_share:
			showShare();
			break;

		default:
			break;
		}
	}

	private void showShare() {
		// Any exception, such as a null news_detail, is swallowed, so the share sheet simply does
		// not appear.
		try{
			BaseShare bs = new BaseShare(this,
					news_detail.getTitle(),
					news_detail.getSummary(), "",
					news_detail.getSmallPicUrl(),
					news_detail.getResourceType(),
					news_detail.getResourceGUID());
			bs.oneShare(findViewById(R.id.parent_view));
		}catch(Exception e){}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if( mWebView != null ){
			mWebView.destroy();
		}
	}

	// Checks network, then login, then the in-flight flag. It deletes the collect when IsCollect
	// is "1" and inserts one otherwise. The handler updates the icon and count.
	private void collect() {
		boolean flag = Assistant.IsContectInterNet(this, false);
		if (flag) {
			UserInfoModel info = Assistant.getUserInfoByOrm(this);
			if (info != null) {
				// The animation plays before the in-flight check, so it also plays when the
				// request is blocked.
				clickCollectAnimation();
				if( news_detail != null && !isCollectClick ){
					isCollectClick = true;
					if ("1".equals(news_detail.getIsCollect())) {
						String url = "http://news-api.example/interface/RegisterUserCollectAPI.ashx?action=DelUserCollect&UID=" + user.getUserGUID() + "&NewsID=" + news_detail.getResourceGUID();
						del_user_collects(this, url,new Messenger(mHandler));
					} else {
						add_user_collects(this,"http://news-api.example/interface/RegisterUserCollectAPI.ashx?action=InsertUserCollect",news.get("ResourceType"), "0",strNewsGuid, userGuid, userName,new Messenger(mHandler));
					}
				}else{
					Toast.makeText(this, "数据正在加载中请加载完后再收藏！", Toast.LENGTH_SHORT).show();
				}
				
			} else {
				Toast.makeText(this, "请您先登录！", Toast.LENGTH_SHORT).show();
				startActivity(new Intent(this, ActivityRegister.class));
			}
		} else {
			Toast.makeText(this, "请检查网络！", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		mWebView.onPause();
		XGPushManager.onActivityStoped(this);
		isPause = true;
	}

	private void showCollectIcon() {
		if (news_detail != null) {
			if ("1".equals(news_detail.getIsCollect()))
				iv_collect
						.setImageDrawable(getResources().getDrawable(
								R.drawable.icon_toolbar_like_pressed));
			else
				iv_collect
						.setImageDrawable(getResources().getDrawable(
								R.drawable.icon_toolbar_like_unpressed));
		}
	}

	private void loadData() {
		// The offline path posts code 222 with its text, so the handler stops the overlay and
		// shows the toast.
		if (!Assistant.IsContectInterNet(this, true)) {
			Message m = mHandler.obtainMessage();
			m.what = 222;
			m.obj = "请检查网络连接！";
			mHandler.sendMessage(m);
		} else {
			getData();
		}
	}


	// The overlay icon scales from 1 to 2 around its centre while fading from opaque to clear over
	// 300 ms, then hides when done.
	private void clickCollectAnimation() {
		iv_collect_animation.setVisibility(View.VISIBLE);
		AnimationSet animationSet = new AnimationSet(false);

		ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 2.0f, 1.0f,
				2.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);

		AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);

		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(alphaAnimation);
		animationSet.setDuration(300);

		animationSet.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				iv_collect_animation.setVisibility(View.GONE);

			}
		});

		iv_collect_animation.startAnimation(animationSet);
	}


	// The injected script first reports all link hrefs, then each image source, and gives each
	// image an onclick that calls openImage with its own src.
	private void addImageClickListner() {
		// 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
		mWebView.loadUrl("javascript:(function(){"
				+ "var objs = document.getElementsByTagName(\"img\");  "
				+ " var abiao = document.getElementsByTagName(\"a\");"
				+ " for(var j=0;j<abiao.length;j++){"
				+ "window.imagelistner.setaHref(abiao[j].href);"
				+ "}  "
				+ "for(var i=0;i<objs.length;i++)  "
				+ "{  window.imagelistner.setImageUri(objs[i].src);          "
				+ "objs[i].onclick=function()      "
				+ "{        window.imagelistner.setCurrent(i);  "
				//调用本地java方法
				+ "window.imagelistner.openImage(this.src);      "
				+ "}  }})()");
	}

	// Set in onResume when a push payload carries a newsGuid; it changes what back and the back
	// icon do.
	private boolean push;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back on a push-opened article may start the main screen first, then finishes and
		// consumes the key; otherwise default handling applies.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (push) {
				if (!V2_MainActivity.isStart) {
					startActivity(new Intent(NewsDetail.this,V2_MainActivity.class));
				}

				finish();
				return true;
			}

			if (push) {
				finish();
			}

		}

		return super.onKeyDown(keyCode, event);
	}

	// Returns an empty list when the table does not exist or the GUID is empty; otherwise, rows
	// whose ResourceGUID equals this article's GUID.
	private List<RelatedNewsModel> getRelatedNewsList() {
		dao_related_news = getHelper().get_related_news_list();
		List<RelatedNewsModel> relatedNewsList = new ArrayList<RelatedNewsModel>();
		if (dao_related_news.isTableExists()) {
			if (strNewsGuid.length() > 0) {
				relatedNewsList = dao_related_news.queryForEq("ResourceGUID",
						strNewsGuid);
			}
		}
		return relatedNewsList;
	}
	@Override
	public void hide() {
		if( toolBar.getVisibility() == View.VISIBLE ){
			toolBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void show() {
		if( toolBar.getVisibility() == View.GONE ){
			toolBar.setVisibility(View.VISIBLE);
		}
		
	}

}
