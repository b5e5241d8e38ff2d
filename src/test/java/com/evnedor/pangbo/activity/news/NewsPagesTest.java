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
import com.evnedor.pangbo.db.news.Photos;
import com.evnedor.pangbo.view.tuji.ImageDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The screens a news item reaches: web page, video, the article's pictures, a photo set, a label's list.
 */
@RunWith(AppTestRunner.class)
public class NewsPagesTest {

	@Before
	public void setUp() {
		Host.server();
	}

	@Test
	public void aWebPageOpensWithItsTitleAndIsShared() {
		NewsWebView web = Host.open(NewsWebView.class, new Intent().putExtra("PageUrl", "http://share.example/topic/report.html")
				.putExtra("Title", "一图读懂政府工作报告").putExtra("summary", "十组数字"));
		assertEquals("http://share.example/topic/report.html",
				shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
		assertEquals("一图读懂政府工作报告", ((TextView) web.findViewById(R.id.title_bar_center)).getText().toString());
		web.findViewById(R.id.title_bar_right_text).performClick();
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		shadowOf((GridView) pop.getContentView().findViewById(R.id.share_gridView)).performItemClick(0);
		Host.settle();
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aVideoPlays() {
		VideoPlay6 video = Host.open(VideoPlay6.class, new Intent().putExtra("video_url", "http://v.news.example/a.mp4"));
		VideoView v = (VideoView) video.findViewById(R.id.video_view);
		assertEquals("http://v.news.example/a.mp4", shadowOf(v).getVideoURIString());
		assertTrue(v.isPlaying());
	}

	@Test
	public void thePicturesPageFromTheTappedOne() {
		ArrayList<Photos> tuji = new ArrayList<Photos>();
		for (String s : new String[] {"a", "b", "c"}) {
			Photos p = new Photos();
			p.setPicturePath("http://img.news.example/news/" + s + ".jpg");
			p.setPhotoTitle("标题" + s);
			tuji.add(p);
		}
		TuJiActivity t = Host.open(TuJiActivity.class, new Intent().putParcelableArrayListExtra("tuji", tuji)
				.putExtra("current", 1).putExtra("type", "新闻详情图"));
		assertEquals(1, ((ViewPager) t.findViewById(R.id.viewpager)).getCurrentItem());
		assertEquals("2/3", ((TextView) t.findViewById(R.id.tv_tuji_index)).getText().toString());
		assertEquals("标题b", ((TextView) t.findViewById(R.id.tv_tuji_title)).getText().toString());
	}

	@Test
	public void aPhotoSetIsFetchedByItsId() {
		ImageDetailActivity d = Host.open(ImageDetailActivity.class, new Intent().putExtra("RPID", "701"));
		assertEquals(3, ((ViewPager) d.findViewById(R.id.viewpager)).getAdapter().getCount());
		assertEquals("1/3", ((TextView) d.findViewById(R.id.tv_tuji_index)).getText().toString());
		assertEquals("樱花大道", ((TextView) d.findViewById(R.id.tv_tuji_title)).getText().toString());
		// a collected photo set carries its id only in the news' fields
		HashMap<String, String> news = new HashMap<String, String>();
		news.put("RPID", "701");
		d = Host.open(ImageDetailActivity.class, new Intent().putExtra("newdetail", news));
		assertEquals(3, ((ViewPager) d.findViewById(R.id.viewpager)).getAdapter().getCount());
		Host.open(ImageDetailActivity.class, new Intent().putExtra("RPID", "799"));
		assertEquals("暂无图片", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aLabelListsItsNewsOrSaysThereAreNone() {
		LableNewsListActivity l = Host.open(LableNewsListActivity.class,
				new Intent().putExtra("TitleName", "新能源").putExtra("LanMuId", "102"));
		ListView lv = (ListView) l.findViewById(R.id.lv_lable_news);
		assertEquals(3, lv.getAdapter().getCount());
		assertEquals("新能源", ((TextView) l.findViewById(R.id.title_bar_center)).getText().toString());
		l = Host.open(LableNewsListActivity.class, new Intent().putExtra("TitleName", "空").putExtra("LanMuId", "199"));
		assertEquals(0, ((ListView) l.findViewById(R.id.lv_lable_news)).getAdapter().getCount());
		assertEquals(View.VISIBLE, l.findViewById(R.id.iv_blank).getVisibility());
	}
}
