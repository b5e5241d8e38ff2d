/*
 * Opens NewsDetail from a newsGuid or a push's customContent, calling Host.server() before each
 * test. It checks the article shown and where its body links, labels, related rows, collect heart,
 * share dialog and back keys lead. Host.open builds the activity from an intent. Host.next and
 * Host.started then pick up what it launched, and Host.started also drains a start a test does not
 * check. The offline case reads back the DataHelper tables written by an earlier open, and
 * collecting depends on Host.login being called before the article opens.
 */
package com.evnedor.pangbo.activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evnedor.pangbo.AppTestRunner;
import com.evnedor.pangbo.Host;
import com.evnedor.pangbo.R;
import com.evnedor.pangbo.activity.ui_v2.V2_MainActivity;
import com.evnedor.pangbo.activity.user.ActivityRegister;
import com.evnedor.pangbo.activity.weizhang.MyWebChromeClient;
import com.evnedor.pangbo.base.DataHelper;
import com.evnedor.pangbo.db.news.RelatedNewsModel;
import com.evnedor.pangbo.view.AutoNextLineLinearlayout;
import com.evnedor.pangbo.view.tuji.ImageDetailActivity;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The article screen's jobs, from the intent the home list (or a push) opens it with.
 */
@RunWith(AppTestRunner.class)
public class NewsDetailTest {
	/**
	 * The article with related news, two labels and a body. GREENWAY is what its second related
	 * row and its body link open.
	 */
	private static final String OLD_STREET = "5e1d0000-0000-4000-8000-000000001001";
	private static final String GREENWAY = "5e1d0000-0000-4000-8000-000000001002";
	private DataHelper db;

	@Before
	public void setUp() {
		Host.server();
		// The offline test checks the related-news and detail tables that opening an article
		// fills.
		db = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DataHelper.class);
	}

	private static NewsDetail open(String guid) {
		return Host.open(NewsDetail.class, new Intent().putExtra("newsGuid", guid));
	}

	/** a view of the bottom toolbar (the related rows reuse its ids) */
	private static View bar(Activity a, int id) {
		// Searching inside tool_bar returns the toolbar's own view. A plain findViewById could
		// return a related row's view with the same id.
		return a.findViewById(R.id.tool_bar).findViewById(id);
	}

	@Test
	public void anArticleIsShownAndKeptForReadingOffline() {
		// FONTSIZE 2 in the SETTING prefs becomes WebSettings.TextSize.LARGER, as asserted below.
		// commit stores it before the activity reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("SETTING", Context.MODE_PRIVATE).edit()
				.putInt("FONTSIZE", 2).commit();
		NewsDetail d = open(OLD_STREET);
		List<String> texts = Host.texts(d.findViewById(R.id.scrollview));
		// The first eight texts, in order: title, channel, author, date, summary, the two labels
		// and the related header.
		assertEquals("[江城老街改造完成 百年街区焕新亮相, 要闻, 王记者, 2024年5月2日, 保留老建筑风貌，新增步行街与社区书房。, 城市更新, 老街记忆, 相关新闻]",
				texts.subList(0, 8).toString());
		WebView web = (WebView) d.findViewById(R.id.webview);
		// The body is given through loadDataWithBaseURL, so its HTML is read from that call's
		// data.
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("百年老街今天重新开放"));
		assertEquals(WebSettings.TextSize.LARGER, web.getSettings().getTextSize());
		assertEquals("36", ((TextView) bar(d, R.id.tv_collection)).getText().toString());
		// the related news, each its own row (same channel or not)
		ListView related = (ListView) d.findViewById(R.id.lv_relative);
		assertEquals(3, related.getAdapter().getCount());
		// Opening stores three related rows keyed by ResourceGUID, plus the article in the detail
		// table. The offline open below is served from these.
		assertEquals(3, db.get_related_news_list().queryForEq("ResourceGUID", OLD_STREET).size());
		assertEquals("江城老街改造完成 百年街区焕新亮相", db.get_new_detail().queryForId(OLD_STREET).getTitle());

		// With no active network info, the app sees no connection.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		NewsDetail offline = open(OLD_STREET);
		assertEquals("请检查网络连接!", ShadowToast.getTextOfLatestToast());
		// Offline, the toast shows and the title and the three related rows still come from the
		// tables.
		assertEquals("江城老街改造完成 百年街区焕新亮相", Host.text(offline, R.id.tv_title));
		assertEquals(3, ((ListView) offline.findViewById(R.id.lv_relative)).getAdapter().getCount());
	}

	@Test
	public void anArticleThatArrivesWhileTheScreenIsPausedIsShown() {
		ActivityController<NewsDetail> c = Robolectric.buildActivity(NewsDetail.class,
				new Intent().putExtra("newsGuid", OLD_STREET)).setup();
		// Pausing before settling lets the load finish while paused. The title is still filled in
		// after resume, so that result is not dropped.
		c.pause();
		Host.settle();
		c.resume();
		Host.settle();
		assertEquals("江城老街改造完成 百年街区焕新亮相", Host.text(c.get(), R.id.tv_title));
	}

	@Test
	public void anUnknownArticleSaysSo() {
		open("5e1d0000-0000-4000-8000-00000000ffff");
		// A guid with no article only raises a toast.
		assertEquals("暂无数据!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theToolbarHidesScrollingDownAndShowsGoingUp() {
		NewsDetail d = open(OLD_STREET);
		ScrollView scroll = (ScrollView) d.findViewById(R.id.scrollview);
		View toolBar = d.findViewById(R.id.tool_bar);
		scroll.scrollTo(0, 60);
		// Scrolling down to 60 hides the toolbar. Scrolling back to 30 shows it again, though both
		// positions are below the top, so direction decides, not position.
		assertEquals(View.GONE, toolBar.getVisibility());
		scroll.scrollTo(0, 30);
		assertEquals(View.VISIBLE, toolBar.getVisibility());
	}

	@Test
	public void relatedArticlesLabelsAndTheChannelOpen() {
		NewsDetail d = open(OLD_STREET);
		ListView related = (ListView) d.findViewById(R.id.lv_relative);
		for (int i = 0; i < 3; i++) {
			shadowOf(related).performItemClick(i);
			String guid = ((RelatedNewsModel) db.get_related_news_list().queryForEq("ResourceGUID", OLD_STREET).get(i)).getRelatedResourceGUID();
			// Row i opens NewsDetail with the i-th stored related guid, so the list keeps the
			// table's order.
			assertEquals(guid, Host.started().getStringExtra("newsGuid"));
		}
		shadowOf(related).performItemClick(1);
		// Row 1 leads to the GREENWAY article, checked through the opened screen's title.
		assertEquals("东湖绿道新增十公里骑行线", Host.text(Host.next(), R.id.tv_title));

		((AutoNextLineLinearlayout) d.findViewById(R.id.ll_channel)).getChildAt(1).performClick();
		Activity label = Host.next();
		assertEquals("老街记忆", Host.text(label, R.id.title_bar_center));
		ListView list = (ListView) label.findViewById(R.id.lv_lable_news);
		// The label's list holds two articles, and item 1 opens the second of them.
		assertEquals(2, list.getAdapter().getCount());
		shadowOf(list).performItemClick(1);
		assertEquals("老街记忆：一碗热干面的六十年", Host.text(Host.next(), R.id.tv_title));

		d.findViewById(R.id.ll_channel_top).performClick();
		Activity channel = Host.next();
		assertEquals("要闻", Host.text(channel, R.id.title_bar_center));
		// The channel header opens that channel's list, with three articles.
		assertEquals(3, ((ListView) channel.findViewById(R.id.lv_lable_news)).getAdapter().getCount());
	}

	@Test
	public void linksInTheBodyOpenAnArticleAWebPageAVideoOrAPhotoSet() {
		NewsDetail d = open(OLD_STREET);
		WebView web = (WebView) d.findViewById(R.id.webview);
		assertTrue(shadowOf(web).getWebChromeClient() instanceof MyWebChromeClient);
		// shouldOverrideUrlLoading is called directly, once per kind of link. A "news," plus guid
		// URL opens NewsDetail, another page opens NewsWebView with PageUrl, an .mp4 opens
		// VideoPlay6 with video_url, and tuji.html?PhotosID= opens ImageDetailActivity.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://news.example/news," + GREENWAY);
		assertEquals(GREENWAY, Host.started().getStringExtra("newsGuid"));
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://share.example/topic/report.html");
		Intent page = Host.started();
		assertEquals(NewsWebView.class.getName(), page.getComponent().getClassName());
		assertEquals("http://share.example/topic/report.html", page.getStringExtra("PageUrl"));
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://v.news.example/a.mp4");
		Intent video = Host.started();
		assertEquals(VideoPlay6.class.getName(), video.getComponent().getClassName());
		assertEquals("http://v.news.example/a.mp4", video.getStringExtra("video_url"));
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://news.example/tuji.html?PhotosID=701");
		Activity photos = Host.next();
		assertTrue(photos instanceof ImageDetailActivity);
		// Photo set 701 holds three pictures and opens at the first.
		assertEquals("1/3", Host.text(photos, R.id.tv_tuji_index));
		assertEquals("樱花大道", Host.text(photos, R.id.tv_tuji_title));
	}

	@Test
	public void tappingAnImagePagesThroughTheArticlesImagesFromIt() {
		NewsDetail d = open(OLD_STREET);
		// what the page's script does once loaded, then on a tap of the second image
		NewsDetail.MJavascriptInterface js = (NewsDetail.MJavascriptInterface) shadowOf(
				(WebView) d.findViewById(R.id.webview)).getJavascriptInterface("imagelistner");
		// setImageUri is called once per image, as the page reports them, then openImage with the
		// second. TuJiActivity shows "2/2": the tapped image's place among those reported, with
		// the article title.
		js.setImageUri("http://img.news.example/news/1001.jpg");
		js.setImageUri("http://img.news.example/news/1001b.jpg");
		js.openImage("http://img.news.example/news/1001b.jpg");
		Activity tuji = Host.next();
		assertTrue(tuji instanceof TuJiActivity);
		assertEquals("2/2", Host.text(tuji, R.id.tv_tuji_index));
		assertEquals("江城老街改造完成 百年街区焕新亮相", Host.text(tuji, R.id.tv_tuji_title));
	}

	@Test
	public void collectingNeedsALoginAndTheHeartFollows() {
		NewsDetail guest = open(OLD_STREET);
		bar(guest, R.id.iv_collect).performClick();
		assertEquals("请您先登录！", ShadowToast.getTextOfLatestToast());
		// A guest's tap toasts and starts ActivityRegister without collecting.
		assertEquals(ActivityRegister.class.getName(), Host.started().getComponent().getClassName());

		Host.login();
		NewsDetail d = open(OLD_STREET);
		ImageView heart = (ImageView) bar(d, R.id.iv_collect);
		TextView count = (TextView) bar(d, R.id.tv_collection);
		heart.performClick();
		Host.settle();
		assertEquals("成功收藏！", ShadowToast.getTextOfLatestToast());
		// Collecting adds one to the count, 36 to 37, and switches the heart to its pressed
		// drawable, checked by the resource it was created from.
		assertEquals("37", count.getText().toString());
		assertEquals(R.drawable.icon_toolbar_like_pressed, shadowOf(heart.getDrawable()).getCreatedFromResId());
		// the server keeps it: the article opens collected
		ImageView again = (ImageView) bar(open(OLD_STREET), R.id.iv_collect);
		assertEquals(R.drawable.icon_toolbar_like_pressed, shadowOf(again.getDrawable()).getCreatedFromResId());

		// The first screen's heart is tapped again, so uncollecting works from the state that
		// screen holds: 37 back to 36.
		heart.performClick();
		Host.settle();
		assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
		assertEquals("36", count.getText().toString());
		assertEquals(R.drawable.icon_toolbar_like_unpressed, shadowOf(heart.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void anArticleIsSharedThroughTheShareDialog() {
		NewsDetail d = open(OLD_STREET);
		d.findViewById(R.id.iv_share).performClick();
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(pop.isShowing());
		// Item 1 of the share grid shares, closes the popup and toasts.
		shadowOf((GridView) pop.getContentView().findViewById(R.id.share_gridView)).performItemClick(1);
		Host.settle();
		assertFalse(pop.isShowing());
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aPushOpensItsArticleAndBackGoesToTheMainScreen() {
		NewsDetail d = Host.open(NewsDetail.class,
				new Intent().putExtra("customContent", "{\"newsGuid\":\"" + GREENWAY + "\"}"));
		assertEquals("东湖绿道新增十公里骑行线", Host.text(d, R.id.tv_title));
		// Drains any start made while opening, so the next check sees only the back key's start.
		Host.started();
		// onKeyDown returns true for back. It starts V2_MainActivity and finishes the screen.
		assertTrue(d.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(V2_MainActivity.class.getName(), Host.started().getComponent().getClassName());
		assertTrue(d.isFinishing());

		// a push for the article its intent names as well: loaded twice, its labels shown once
		NewsDetail twice = Host.open(NewsDetail.class, new Intent().putExtra("newsGuid", OLD_STREET)
				.putExtra("customContent", "{\"newsGuid\":\"" + OLD_STREET + "\"}"));
		// With the same guid in both extras the article loads twice. Two label children rather
		// than four show that the labels are replaced, not appended.
		assertEquals(2, ((AutoNextLineLinearlayout) twice.findViewById(R.id.ll_channel)).getChildCount());

		NewsDetail plain = open(GREENWAY);
		plain.findViewById(R.id.iv_back).performClick();
		assertNull(Host.started());
		// An article opened without a push just finishes on back and starts nothing.
		assertTrue(plain.isFinishing());
	}
}
