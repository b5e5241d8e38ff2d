/*
 * Opens NewsWebView, VideoPlay6, ImageDetailActivity and LableNewsListActivity directly from
 * intents with the extras other screens put, calling Host.server() before each test. It checks
 * what each shows: the loaded URL and title, the video URI and playback, the photo count or an
 * empty toast, and the empty-list placeholder.
 */
package com.evnedor.pangbo.activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import com.evnedor.pangbo.AppTestRunner;
import com.evnedor.pangbo.Host;
import com.evnedor.pangbo.R;
import com.evnedor.pangbo.view.tuji.ImageDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/**
 * The screens a news item reaches, where the article's own tests do not take them: a web page, a
 * video, a collected photo set, a label with no news.
 */
@RunWith(AppTestRunner.class)
public class NewsPagesTest {

	@Before
	public void setUp() {
		Host.server();
	}

	@Test
	public void aWebPageOpensWithItsTitleAndIsShared() {
		// The title bar shows the Title extra, and the webview loads PageUrl as given.
		NewsWebView web = Host.open(NewsWebView.class, new Intent().putExtra("PageUrl", "http://share.example/topic/report.html")
				.putExtra("Title", "一图读懂政府工作报告").putExtra("summary", "十组数字"));
		assertEquals("http://share.example/topic/report.html",
				shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
		assertEquals("一图读懂政府工作报告", ((TextView) web.findViewById(R.id.title_bar_center)).getText().toString());
		web.findViewById(R.id.title_bar_right_text).performClick();
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Item 0 of the share grid, unlike the article test's item 1, also ends in a success
		// toast.
		shadowOf((GridView) pop.getContentView().findViewById(R.id.share_gridView)).performItemClick(0);
		Host.settle();
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aVideoPlays() {
		VideoPlay6 video = Host.open(VideoPlay6.class, new Intent().putExtra("video_url", "http://v.news.example/a.mp4"));
		VideoView v = (VideoView) video.findViewById(R.id.video_view);
		assertEquals("http://v.news.example/a.mp4", shadowOf(v).getVideoURIString());
		// isPlaying is true straight after opening, so playback starts without a tap.
		assertTrue(v.isPlaying());
	}

	@Test
	public void aCollectedPhotoSetIsFetchedByTheIdInItsNewsFieldsOrSaysItHasNone() {
		// a collected photo set carries its id only in the news' fields
		HashMap<String, String> news = new HashMap<String, String>();
		news.put("RPID", "701");
		// The id arrives only under RPID in the newdetail map, and the pager gets three pages from
		// it.
		ImageDetailActivity d = Host.open(ImageDetailActivity.class, new Intent().putExtra("newdetail", news));
		assertEquals(3, ((ViewPager) d.findViewById(R.id.viewpager)).getAdapter().getCount());
		// RPID 799, passed as a plain extra, gets no pictures and only raises a toast.
		Host.open(ImageDetailActivity.class, new Intent().putExtra("RPID", "799"));
		assertEquals("暂无图片", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aLabelWithoutNewsSaysThereAreNone() {
		LableNewsListActivity l = Host.open(LableNewsListActivity.class, new Intent().putExtra("TitleName", "空").putExtra("LanMuId", "199"));
		assertEquals(0, ((ListView) l.findViewById(R.id.lv_lable_news)).getAdapter().getCount());
		// The adapter exists with 0 items, and the iv_blank placeholder is made visible.
		assertEquals(View.VISIBLE, l.findViewById(R.id.iv_blank).getVisibility());
	}
}
