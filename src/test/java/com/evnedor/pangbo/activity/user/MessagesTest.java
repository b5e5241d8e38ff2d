/*
 * Exercises the messages screen, a ViewPager with a replies page and a likes page, and the
 * my-comments screen reached from it, with Host.login done in setUp. Extra server rows are added
 * through Me.comment and Me.call, then a pull refresh or load-more makes the list fetch them.
 * openEach taps rows and checks from each started intent whether it opened a news item or the
 * danmu screen, returning how many opened the latter.
 */
package com.evnedor.pangbo.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.evnedor.pangbo.AppTestRunner;
import com.evnedor.pangbo.Host;
import com.evnedor.pangbo.R;
import com.evnedor.pangbo.activity.danmu.DanmuActivity;
import com.evnedor.pangbo.activity.news.NewsDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** My messages (replies to my comments, likes of them) and the comments I posted. */
@RunWith(AppTestRunner.class)
public class MessagesTest {
	/**
	 * Title of the live item, expected as the title extra only on rows that carry it.
	 */
	private static final String LIVE = "直播：江城马拉松鸣枪开跑";
	private MyMessageActivity messages;

	@Before
	public void setUp() {
		Host.server();
		Host.login();
	}

	private View page(int index) {
		// Opens the messages screen from the side menu once per test and reuses it; index 0 is the
		// replies page, 1 the likes page.
		messages = messages != null ? messages : (MyMessageActivity) Me.fromMenu(R.id.tvSidebarMenuMyMessage);
		return ((ViewPager) messages.findViewById(R.id.viewpager)).getChildAt(index);
	}

	/** pulls the page's list down (refresh) or up (more), as the gesture does */
	private static void pull(View page, boolean up) {
		Host.pull(page.findViewById(R.id.pull_refresh_scrollview), up);
	}

	@Test
	public void repliesToMyCommentsRefreshLoadMoreAndOpen() {
		View replies = page(0);
		ListView list = (ListView) replies.findViewById(R.id.lv_replay);
		assertEquals(1, list.getCount());
		assertTrue(Host.texts(list).containsAll(Arrays.asList("江小鱼", "同感，热干面还在就好", "小庞:希望老街的味道能保留下来。")));
		// Ten replies to comment 603 on item 1001 and one to 608 on live item 1006: refresh shows
		// the first 10, and load-more brings the total to 12 (1 at start + 11).
		for (int i = 1; i <= 10; i++) {
			Me.comment(Me.OTHER, 1001, "603", "回复" + i);
		}
		Me.comment(Me.OTHER, 1006, "608", "我也在二十公里");
		pull(replies, false);
		assertEquals(10, list.getCount());
		pull(replies, true);
		assertEquals(12, list.getCount());
		// Of the 12 rows only the 1006 reply is live, and reply rows carry no title, so null is
		// expected.
		assertEquals(1, openEach(list, 12, null));
	}

	/** taps each row: a live item (type 5) opens the danmu screen (with its title where the row has one), others the news; returns the live ones */
	static int openEach(ListView list, int count, String title) {
		int live = 0;
		// Each row must open one of two screens: the danmu screen for item 1006 with id and title
		// extras, or news item 1001 with newsGuid.
		for (int i = 0; i < count; i++) {
			list.performItemClick(null, i, i);
			Intent opened = Host.started();
			if (opened.getComponent().getClassName().equals(DanmuActivity.class.getName())) {
				live++;
				assertEquals(Me.NEWS + "1006", opened.getStringExtra("id"));
				assertEquals(title, opened.getStringExtra("title"));
			} else {
				assertEquals(NewsDetail.class.getName(), opened.getComponent().getClassName());
				assertEquals(Me.NEWS + "1001", opened.getStringExtra("newsGuid"));
			}
		}
		return live;
	}

	@Test
	public void aReplyToAReplyIsPostedWithTheNameAndShowsInMyComments() {
		View replies = page(0);
		((ListView) replies.findViewById(R.id.lv_replay)).getChildAt(0).findViewById(R.id.tv_replay).performClick();
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(pop.isShowing());
		EditText input = (EditText) pop.getContentView().findViewById(R.id.et_comment);
		assertEquals("@江小鱼", input.getHint().toString());
		// Sending an empty text is refused; after a successful send the field is cleared and the
		// popup closed.
		pop.getContentView().findViewById(R.id.tv_send).performClick();
		assertEquals("对不起,评论不能为空!", ShadowToast.getTextOfLatestToast());
		input.setText("谢谢你");
		pop.getContentView().findViewById(R.id.tv_send).performClick();
		Host.settle();
		assertEquals("评论上传成功", ShadowToast.getTextOfLatestToast());
		assertEquals("", input.getText().toString());
		assertFalse(pop.isShowing());
		replies.findViewById(R.id.tv_myComment).performClick();
		List<String> mine = Host.texts(Host.next().getWindow().getDecorView());
		// Texts 1 to 3 of the my-comments screen are the author, the new reply and the quoted
		// comment, in that order.
		assertEquals(Arrays.asList("小庞", "谢谢你", "希望老街的味道能保留下来。"), mine.subList(1, 4));
	}

	@Test
	public void likesOfMyCommentsOpenTheirItem() {
		// The likes page is created while offline, so it starts with the blank view; the network
		// is back before the server row is added.
		Host.network(false);
		View page;
		try {
			page = page(1);
		} finally {
			Host.network(true);
		}
		assertEquals(View.VISIBLE, page.findViewById(R.id.ll_blank).getVisibility());
		// A like of comment 608 by another user makes the refresh return three likes and hide the
		// blank view.
		Me.call("CommentAPI.ashx?action=CommentAddPoint&Cid=608&CommentUser=" + Host.USER + "&PointUser=" + Me.OTHER);
		pull(page, false);
		assertEquals(View.GONE, page.findViewById(R.id.ll_blank).getVisibility());
		ListView likes = (ListView) page.findViewById(R.id.lv_zan);
		assertEquals(3, likes.getCount());
		assertTrue(Host.texts(likes).containsAll(Arrays.asList("江小鱼", "是啊，变化很大", "我在二十公里处等你们")));
		// One of the three likes is the live item, opened with LIVE as its title.
		assertEquals(1, openEach(likes, 3, LIVE));
	}

	@Test
	public void myCommentsRefreshLoadMoreAndOpen() {
		// Ten new own comments on item 1001: the first page shows 10 and load-more 13, so three
		// existed before; a refresh shrinks the list back to the first page of 10.
		for (int i = 1; i <= 10; i++) {
			Me.comment(Host.USER, 1001, "", "评论" + i);
		}
		page(0).findViewById(R.id.tv_myComment).performClick();
		ActivityMyComment mine = (ActivityMyComment) Host.next();
		ListView list = (ListView) mine.findViewById(R.id.lv_myComment);
		assertEquals(10, list.getCount());
		View root = mine.getWindow().getDecorView();
		pull(root, true);
		assertEquals(13, list.getCount());
		assertEquals(1, openEach(list, 13, LIVE));
		pull(root, false);
		assertEquals(10, list.getCount());
	}
}
