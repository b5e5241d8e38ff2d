/*
 * Drives the collects screen and the tracked-themes screen under Robolectric, against the stub
 * server that setUp takes from Host. The tests check which rows each screen lists, which screen a
 * tapped row starts, and how ticking rows in edit mode and deleting them change the list. Each
 * test that needs a user logs in first, then opens the activity with an empty Intent and acts on
 * the rows the list has laid out, so getChildAt indexes follow the on-screen order. The theme
 * deletion test takes the started service Intent and runs it through Host.run itself, so the
 * server can be changed before the delete is asked for.
 */
package com.evnedor.pangbo.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.evnedor.pangbo.AppTestRunner;
import com.evnedor.pangbo.Host;
import com.evnedor.pangbo.R;
import com.evnedor.pangbo.activity.active.ActiveWebView;
import com.evnedor.pangbo.activity.news.NewsDetail;
import com.evnedor.pangbo.activity.user.ActivityLogin;
import com.evnedor.pangbo.activity.user.Me;
import com.evnedor.pangbo.stubs.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** My collects and my tracked themes, started as a host would (nothing in the app starts them). */
@RunWith(AppTestRunner.class)
public class CollectsAndThemesTest {
	/**
	 * The stub server that tests edit through its store to shape what the screens receive.
	 */
	private StubServer server;

	/**
	 * Runs before every test and keeps the server from Host.server, so each test can edit its
	 * store before opening a screen.
	 */
	@Before
	public void setUp() {
		server = Host.server();
	}

	/** taps the view and lets the screen redraw its rows */
	private static void tap(View v) {
		// Idling the main looper runs what the click posted to the main thread, so rows and title
		// text can be read right after the tap.
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void myCollectsOpenAndDeleteTheTickedOnes() {
		Host.login();
		Me.collect(Host.USER, 1005);
		CollectsActivity collects = Host.open(CollectsActivity.class, new Intent());
		ListView list = (ListView) collects.findViewById(R.id.collects_lv);
		List<String> texts = Host.texts(list);
		assertTrue(texts.contains("一图读懂政府工作报告") && texts.contains("新能源汽车一季度销量同比增长三成"));
		// Row 1 holds the collect the assertion names as news 1003, so a tap on it starts
		// NewsDetail with that GUID.
		Me.tap(list, 1);
		assertEquals(Me.NEWS + "1003", Me.started(NewsDetail.class).getStringExtra("newsGuid"));
		// The title bar's right text switches edit mode, and its label shows which mode the screen
		// is in.
		TextView edit = (TextView) collects.findViewById(R.id.title_bar_right_text);
		// ticked, then 完成 instead of 删除: nothing stays ticked
		tap(edit);
		list.getChildAt(1).findViewById(R.id.collects_Toggle).performClick();
		// The second tap leaves edit mode without deleting, and the third enters it again, so the
		// label below reads 完成.
		tap(edit);
		tap(edit);
		assertEquals("完成", edit.getText().toString());
		// Ticking row 0 and pressing delete removes that collect and leaves edit mode: the label
		// returns to 编辑 and one row remains.
		list.getChildAt(0).findViewById(R.id.collects_Toggle).performClick();
		tap(collects.findViewById(R.id.collects_delcollects));
		assertEquals("编辑", edit.getText().toString());
		assertEquals(1, list.getCount());
		assertTrue(Host.texts(list).contains("新能源汽车一季度销量同比增长三成"));
		// the row that showed the deleted collect shows the next one unticked
		tap(edit);
		list.getChildAt(0).findViewById(R.id.collects_Toggle).performClick();
		tap(collects.findViewById(R.id.collects_delcollects));
		// Deleting the last collect leaves the adapter with no rows.
		assertEquals(0, list.getCount());
	}

	@Test
	public void aCollectedPhotoSetOpensItsPhotos() {
		Host.login();
		// Setting ResourceFlag to 1 on news 1013 makes the tapped collect open the photo viewer,
		// whose index reads 1/3 on the first photo.
		server.store.newsItem(Me.NEWS + "1013").addProperty("ResourceFlag", "1");
		Me.collect(Host.USER, 1013);
		CollectsActivity collects = Host.open(CollectsActivity.class, new Intent());
		Me.tap((ListView) collects.findViewById(R.id.collects_lv), 0);
		assertEquals("1/3", Host.text(Host.next(), R.id.tv_tuji_index));
	}

	@Test
	public void noCollectsWhenLoggedOut() {
		Host.open(CollectsActivity.class, new Intent());
		// Logged out, the screen only shows a toast saying there are no collects.
		assertEquals("您还没有添加收藏", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void myThemesExpandWithAnimationAndOpenTheirNews() {
		Host.login();
		// Tags news 1005 with ThemeID 101, so it is listed among the news of a tracked theme.
		server.store.newsItem(Me.NEWS + "1005").addProperty("ThemeID", "101");
		MyTheme themes = Host.open(MyTheme.class, new Intent());
		ExpandableListView list = (ExpandableListView) themes.findViewById(R.id.lvAEMytheme);
		// The texts on the whole window are the title, the edit label, then the two tracked themes
		// as group rows.
		assertEquals("[我的跟踪, 编辑, 城市更新, 老街记忆]", Host.texts(themes.getWindow().getDecorView()).toString());
		// Clicking group row 0 expands it, but the adapter first reports a single child that holds
		// the news while the animation runs.
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertTrue(list.isGroupExpanded(0));
		// while it opens, one row holds the news, growing frame by frame
		assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0));
		// Runs main-looper tasks one at a time, up to 50, until the growing child row has a
		// nonzero height; that partial height is kept as opening.
		for (int frame = 0; frame < 50 && list.getChildAt(1) != null && list.getChildAt(1).getHeight() == 0; frame++) {
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		int opening = list.getChildAt(1).getHeight();
		// After 400 ms the animation is over: the group has four real children, and their summed
		// heights must exceed the height seen mid-animation.
		Host.idle(400);
		assertEquals(4, list.getExpandableListAdapter().getChildrenCount(0));
		int open = 0;
		for (int i = 1; i <= 4; i++) {
			open += list.getChildAt(i).getHeight();
		}
		assertTrue(opening + " < " + open, opening > 0 && opening < open);
		assertTrue(Host.texts(list).containsAll(Arrays.asList("江城老街改造完成 百年街区焕新亮相", "要闻", "2024年5月2日")));
		// Flat position 1 is a news row that opens NewsDetail, while position 3 is a topic that
		// opens ActiveWebView with its title and share URL.
		list.performItemClick(list.getChildAt(1), 1, 0);
		assertEquals(Me.NEWS + "1001", Me.started(NewsDetail.class).getStringExtra("newsGuid"));
		list.performItemClick(list.getChildAt(3), 3, 0);
		ActiveWebView web = (ActiveWebView) Host.next();
		assertEquals("一图读懂政府工作报告", ((TextView) web.findViewById(R.id.title_bar_center)).getText().toString());
		assertEquals("http://share.example/topic/report.html", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
		// A second click on the group collapses it after the animation, leaving only the two group
		// rows.
		list.performItemClick(list.getChildAt(0), 0, 0);
		Host.idle(400);
		assertFalse(list.isGroupExpanded(0));
		assertEquals(2, list.getCount());
	}

	@Test
	public void tickedThemesAreDeletedOnTheServer() {
		Host.login();
		MyTheme themes = Host.open(MyTheme.class, new Intent());
		ExpandableListView list = (ExpandableListView) themes.findViewById(R.id.lvAEMytheme);
		// Enters edit mode, ticks the first theme and deletes it; after the server answers, only
		// the other theme is listed.
		tap(themes.findViewById(R.id.title_bar_right_text));
		list.getChildAt(0).findViewById(R.id.rlDelMytheme).performClick();
		themes.findViewById(R.id.theme_delcollects).performClick();
		Host.settle();
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals("[老街记忆]", Host.texts(list).toString());
		// another device stops tracking the other theme: deleting it here fails, and the list stays
		Me.call("ThemeAPI.ashx?action=DeteleThemeAndUserMTM&ThemeID=104&userGuid=" + Host.USER);
		// One click leaves edit mode and the tap enters it again before the next tick.
		themes.findViewById(R.id.title_bar_right_text).performClick();
		tap(themes.findViewById(R.id.title_bar_right_text));
		list.getChildAt(0).findViewById(R.id.rlDelMytheme).performClick();
		themes.findViewById(R.id.theme_delcollects).performClick();
		// only the theme ticked now is asked for
		Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals("104", sent.getStringExtra("ThemeID"));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
		Host.run(sent);
		Host.settle();
		assertEquals("删除失败", ShadowToast.getTextOfLatestToast());
		// rlOffTheme, which shows when logged out, stays hidden after the failed delete.
		assertEquals(View.GONE, themes.findViewById(R.id.rlOffTheme).getVisibility());
		assertEquals("[老街记忆]", Host.texts(list).toString());
	}

	@Test
	public void themesAskForALoginAndShowNoneWithout() {
		// Opened logged out, the screen shows a login toast, starts ActivityLogin and shows
		// rlOffTheme.
		MyTheme themes = Host.open(MyTheme.class, new Intent());
		assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
		Me.started(ActivityLogin.class);
		assertEquals(View.VISIBLE, themes.findViewById(R.id.rlOffTheme).getVisibility());
	}
}
