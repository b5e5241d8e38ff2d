/*
 * Checks the personal centre for a logged-in user: the header name, two ViewPager tabs that share
 * one list layout, paging when a list is scrolled to its end, opening a row, and logging off from
 * the title bar. setUp logs in through Host.login and opens the centre. The paging tests first add
 * server data and then reopen the screen with Host.open, so the first page reflects the added
 * rows.
 */
package com.evnedor.pangbo.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.AbsListView;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.evnedor.pangbo.AppTestRunner;
import com.evnedor.pangbo.Host;
import com.evnedor.pangbo.R;
import com.evnedor.pangbo.activity.news.NewsDetail;
import com.evnedor.pangbo.activity.news.NewsWebView;
import com.evnedor.pangbo.db.news.NewsCollects;
import com.evnedor.pangbo.stubs.StubServer;
import com.google.gson.JsonObject;
import com.evnedor.pangbo.setting.UploadHeadImgActivity;
import com.evnedor.pangbo.util.Assistant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The personal centre from the side menu: header, the collected articles tab and the joined activities tab. */
@RunWith(AppTestRunner.class)
public class UserCenterTest {
	private UserCenterActivity centre;
	private StubServer server;

	@Before
	public void setUp() {
		server = Host.server();
		Host.login();
		centre = (UserCenterActivity) Me.fromMenu(R.id.tvSidebarMenuPersonalCenter);
	}

	/**
	 * Both tabs inflate a list with id lv_article, so the tab is chosen by the pager child index;
	 * this relies on both pages being attached as children.
	 */
	private ListView page(int index) {
		return (ListView) ((ViewPager) centre.findViewById(R.id.viewpager)).getChildAt(index).findViewById(R.id.lv_article);
	}

	@Test
	public void theHeaderShowsTheUserAndTheArticlesTabOpensACollect() {
		assertEquals("小庞", ((TextView) centre.findViewById(R.id.tv_name)).getText().toString());
		ListView articles = page(0);
		assertTrue(Host.texts(articles).contains("新能源汽车一季度销量同比增长三成"));
		Me.tap(articles, 1);
		assertEquals(Me.NEWS + "1003", Me.started(NewsDetail.class).getStringExtra("newsGuid"));
	}

	/** scrolls the list to its end, where it comes to rest the given times, and lets it load what it asks for */
	private static void scrollToEnd(ListView list, int rests) {
		// Selecting the second-to-last row brings the end of the list into view.
		list.setSelection(list.getCount() - 2);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// The list's private listener is read by reflection and called directly, to stand for the
		// list coming to rest the given number of times.
		AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
		for (int i = 0; i < rests; i++) {
			scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		}
		// Settle delivers the page request, and one second of looper time lets the list update.
		Host.settle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void theArticlesTabLoadsTheNextPageAtTheEnd() {
		// Ten more collects make eleven with the one the user already has: a first page of ten,
		// then a second page of one.
		for (int i = 1004; i <= 1013; i++) {
			Me.collect(Host.USER, i);
		}
		centre = Host.open(UserCenterActivity.class, new Intent());
		ListView articles = page(0);
		// One row sits before the items and one after; the trailing row disappears once a request
		// brings nothing more.
		assertEquals(1 + 10 + 1, articles.getCount());
		scrollToEnd(articles, 2);// a second rest before the page arrives asks for nothing more
		assertEquals(1 + 11 + 1, articles.getCount());
		// The older collect arrives last, at the end of the second page.
		assertEquals("新能源汽车一季度销量同比增长三成", ((NewsCollects) articles.getItemAtPosition(11)).getTitle());
		scrollToEnd(articles, 1);
		assertEquals(1 + 11, articles.getCount());
	}

	@Test
	public void theActivitiesTabLoadsTheNextPageAndStops() {
		// Ten copies of the first vote with new IDs and titles make twelve with the votes already
		// stored: a page of ten, then a page of two.
		for (int i = 1; i <= 10; i++) {
			JsonObject vote = server.store.votes.get(0).getAsJsonObject().deepCopy();
			vote.addProperty("ID", "81" + i);
			vote.addProperty("VoteThemeTitle", "投票" + i);
			server.store.votes.add(vote);
		}
		centre = Host.open(UserCenterActivity.class, new Intent());
		ListView joined = page(1);
		assertEquals(1 + 10 + 1, joined.getCount());
		scrollToEnd(joined, 1);
		assertEquals(1 + 12 + 1, joined.getCount());
		scrollToEnd(joined, 1);
		assertEquals(1 + 12, joined.getCount());
	}

	@Test
	public void theActivitiesTabListsWhatIJoinedAndOpensIt() {
		centre.findViewById(R.id.ll_right).performClick();
		// Tapping the right header switches the pager to the second tab.
		assertEquals(1, ((ViewPager) centre.findViewById(R.id.viewpager)).getCurrentItem());
		ListView joined = page(1);
		assertTrue(Host.texts(joined).contains("最美街景摄影大赛"));
		// Position 2 is the second vote after the leading row; tapping it opens NewsWebView with
		// that vote's page URL and title.
		Me.tap(joined, 2);
		Intent web = Me.started(NewsWebView.class);
		assertEquals("http://activity.example/vote/802.html", web.getStringExtra("PageUrl"));
		assertEquals("我心中的老街小吃", web.getStringExtra("Title"));
	}

	@Test
	public void theAvatarAsksForALoginAfterLoggingOff() {
		centre.findViewById(R.id.user_icon).performClick();
		Me.started(UploadHeadImgActivity.class);
		// The title-bar button logs off: the stored user is gone and the login screen opens. After
		// that the avatar asks for a login instead of opening the upload screen.
		centre.findViewById(R.id.title_bar_right_img).performClick();
		assertEquals("注销完成！", ShadowToast.getTextOfLatestToast());
		assertNull(Assistant.getUserInfoByOrm(centre));
		Me.started(ActivityRegister.class);
		centre.findViewById(R.id.user_icon).performClick();
		assertEquals("请先登录!", ShadowToast.getTextOfLatestToast());
		Me.started(ActivityRegister.class);
	}
}
