/*
 * Opens V2_MainActivity fresh before every test and drives its pull-to-refresh home list, its
 * horizontal group row and its floating menu button with synthetic touches. drag builds a down,
 * moves and up that share one down time, letting the clock run between them with Host.idle, so
 * each gesture reads as a slow drag. pull and the group-row test build on drag, and buttonEndsAt
 * reads where the button's current animation will end. Each test starts from the first page of the
 * list.
 */
package com.evnedor.pangbo.activity.ui_v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ListView;

import com.evnedor.pangbo.AppTestRunner;
import com.evnedor.pangbo.Host;
import com.evnedor.pangbo.R;
import com.evnedor.pangbo.view.HorizontalLoadView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/**
 * The main screen as the guide opens it: the home list from the stand-in server, its rows, the
 * horizontal group row and the floating menu button.
 */
@RunWith(AppTestRunner.class)
public class MainScreenTest {
    /**
     * Home item guids are this prefix plus a four-digit suffix, e.g. GUID + "1001".
     */
    private static final String GUID = "5e1d0000-0000-4000-8000-00000000";
    private V2_MainActivity main;
    private PullToRefreshListView pull;
    private ListView list;

    @Before
    public void setUp() {
        Host.server();
        main = Host.open(V2_MainActivity.class, new Intent());
        pull = (PullToRefreshListView) main.findViewById(R.id.lv_home_news);
        list = pull.getRefreshableView();
    }

    static MotionEvent event(long down, int action, float x, float y) {
        // Each event of a gesture carries the same down time and the current clock as its event
        // time, so the intervals set with Host.idle show up in the events.
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
    }

    /** a slow finger drag over the view (no fling): down, ten moves, and up unless keepDown */
    public static long drag(View v, float fromX, float fromY, float toX, float toY, boolean keepDown) {
        long down = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(event(down, MotionEvent.ACTION_DOWN, fromX, fromY));
        // Ten moves, 30ms apart, each covering a tenth of the distance. A 1000px drag, for
        // example, moves 100px per step.
        for (int i = 1; i <= 10; i++) {
            Host.idle(30);
            v.dispatchTouchEvent(event(down, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 10,
                    fromY + (toY - fromY) * i / 10));
        }
        // The UP comes 300ms after the last move.
        Host.idle(300);
        if (!keepDown) {
            v.dispatchTouchEvent(event(down, MotionEvent.ACTION_UP, toX, toY));
            Host.idle(1000);
            Host.settle();
        }
        // The down time is returned so a keepDown caller can send later events of the same
        // gesture.
        return down;
    }

    /** pull the list down from its top, or up from its end */
    private void pull(boolean fromEnd) {
        // For a pull up, selecting the second-last item scrolls the list to its end. For a pull
        // down, item 0 brings it to its top.
        list.setSelection(fromEnd ? list.getCount() - 2 : 0);
        Host.idle(100);
        float x = pull.getWidth() / 2f;
        float top = 10, bottom = pull.getHeight() - 10;
        drag(pull, x, fromEnd ? bottom : top, x, fromEnd ? top : bottom, false);
    }

    /** how far down the floating button's current animation ends (0 = in place) */
    private float buttonEndsAt() {
        Animation a = main.findViewById(R.id.ivMainSlideMenu).getAnimation();
        // initialize with a 100 by 100 size and parent lets relative translations resolve to
        // pixels.
        a.initialize(100, 100, 100, 100);
        Transformation t = new Transformation();
        // Sampling 1000ms past the end time gives the final transformation whatever the
        // interpolator.
        a.getTransformation(a.getStartTime() + a.getDuration() + 1000, t);
        float[] m = new float[9];
        t.getMatrix().getValues(m);
        // MTRANS_Y is the vertical translation, in px, at the animation's end.
        return m[Matrix.MTRANS_Y];
    }

    @Test
    public void theMainScreenShowsTheHomeListRefreshesAndLoadsMore() {
        assertTrue(main.targetFragment.isVisible());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(MainSlideMenu.class.getName()).isHidden());
        assertTrue(Host.texts(pull).contains("江城老街改造完成 百年街区焕新亮相"));
        assertTrue(Host.texts(list.getChildAt(list.getHeaderViewsCount())).contains("36")); // the banner's likes
        // The first page holds 10 items.
        assertEquals(10, main.targetFragment.listdate.size());
        // rows by ResourceCSS: 3 banner (with its summary), 0/1/2 normal, 6 the horizontal group
        assertEquals(1, list.getAdapter().getItemViewType(1));
        assertEquals(0, list.getAdapter().getItemViewType(2));
        assertEquals(6, list.getAdapter().getItemViewType(5));

        pull(true);
        // Pulling up from the end adds five items, 10 to 15.
        assertEquals(15, main.targetFragment.listdate.size());
        assertEquals("充电桩覆盖所有街道", main.targetFragment.listdate.get(14).getTitle());
        pull(true);
        // A second pull finds nothing, toasts and leaves 15.
        assertEquals("暂无更多数据", ShadowToast.getTextOfLatestToast());
        assertEquals(15, main.targetFragment.listdate.size());
        pull(false);
        // Pulling down reloads the first page, replacing the list with 10 items headed by the
        // first article.
        assertEquals(10, main.targetFragment.listdate.size());
        assertEquals("江城老街改造完成 百年街区焕新亮相", main.targetFragment.listdate.get(0).getTitle());
    }

    @Test
    public void aHomeItemOpensByItsType() {
        int header = list.getHeaderViewsCount();
        // Positions are offset by the header count. The first item opens NewsDetail with guid
        // 1001.
        list.performItemClick(null, header, 0);
        Intent detail = Host.started();
        assertEquals("com.evnedor.pangbo.activity.news.NewsDetail", detail.getComponent().getClassName());
        assertEquals(GUID + "1001", detail.getStringExtra("newsGuid"));

        // Item 5 is a web item and opens NewsWebView with PageUrl, Title and Type.
        list.performItemClick(null, header + 5, 0);
        Intent web = Host.started();
        assertEquals("com.evnedor.pangbo.activity.news.NewsWebView", web.getComponent().getClassName());
        assertEquals("http://share.example/topic/report.html", web.getStringExtra("PageUrl"));
        assertEquals("一图读懂政府工作报告", web.getStringExtra("Title"));
        assertEquals("网页新闻", web.getStringExtra("Type"));

        // Item 6 opens DanmuActivity with its id and title.
        list.performItemClick(null, header + 6, 0);
        Intent danmu = Host.started();
        assertEquals("com.evnedor.pangbo.activity.danmu.DanmuActivity", danmu.getComponent().getClassName());
        assertEquals(GUID + "1006", danmu.getStringExtra("id"));
        assertEquals("直播：江城马拉松鸣枪开跑", danmu.getStringExtra("title"));

        // the group row itself opens nothing: its cards do
        list.performItemClick(null, header + 4, 0);
        assertEquals(null, Host.started());
    }

    @Test
    public void theGroupRowLoadsMoreAtItsEndAndOpensACard() {
        // Selecting header plus 4 brings the group row on screen. Its HorizontalLoadView is then
        // searched among the laid-out children, since its child index depends on scrolling.
        list.setSelection(list.getHeaderViewsCount() + 4);
        Host.idle(100);
        HorizontalLoadView row = null;
        for (int i = 0; row == null && i < list.getChildCount(); i++) {
            row = (HorizontalLoadView) list.getChildAt(i).findViewById(R.id.hlv);
        }
        ViewGroup cards = (ViewGroup) row.getChildAt(0);
        assertEquals(4 + 1, cards.getChildCount()); // four cards and the loading view
        float y = row.getHeight() / 2f;
        // Up to six right-to-left drags, stopping once the visible right edge reaches the end of
        // the cards.
        for (int i = 0; i < 6 && row.getScrollX() + row.getWidth() < cards.getRight(); i++) {
            drag(row, row.getWidth() - 5, y, 5, y, false);
        }
        Host.idle(1500);
        // After 1500ms the next page has arrived: two more cards, with the loading view still
        // last.
        assertEquals(6 + 1, cards.getChildCount());
        assertTrue(Host.texts(cards).contains("长江大桥六十年"));

        // Child 5 is a card from the second page and opens NewsDetail with guid 1020. Child 1
        // opens DanmuActivity and child 2 opens NewsWebView.
        cards.getChildAt(5).performClick();
        Intent detail = Host.started();
        assertEquals("com.evnedor.pangbo.activity.news.NewsDetail", detail.getComponent().getClassName());
        assertEquals(GUID + "1020", detail.getStringExtra("newsGuid"));
        cards.getChildAt(1).performClick();
        assertEquals("com.evnedor.pangbo.activity.danmu.DanmuActivity", Host.started().getComponent().getClassName());
        cards.getChildAt(2).performClick();
        Intent web = Host.started();
        assertEquals("com.evnedor.pangbo.activity.news.NewsWebView", web.getComponent().getClassName());
        assertEquals("http://share.example/video/breakfast.html", web.getStringExtra("PageUrl"));

        // released at the end twice before the next page arrives: it is asked for once
        row.scrollTo(cards.getRight(), 0);
        for (int i = 0; i < 2; i++) {
            // The UP reuses the down time drag returns, so it ends that same gesture at the left
            // edge.
            row.dispatchTouchEvent(event(drag(row, row.getWidth() - 5, y, 5, y, true), MotionEvent.ACTION_UP, 5, y));
            Host.idle(100);
        }
        int asked = 0;
        // Every started service is drained, and only those whose api extra is 211 are counted.
        for (Intent sent; (sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            asked += sent.getIntExtra("api", 0) == 211 ? 1 : 0;
        }
        assertEquals(1, asked);
    }

    @Test
    public void theFloatingButtonHidesWhileTheListScrollsAndComesBackAtRest() {
        float x = pull.getWidth() / 2f;
        // Dragging the finger from the bottom to the top and holding it sends the button's
        // animation more than 100px down.
        long down = drag(list, x, pull.getHeight() - 10, x, 10, true);
        assertTrue(buttonEndsAt() > 100);
        // back the other way within the same move: shown again
        for (int i = 1; i <= 5; i++) {
            Host.idle(30);
            // Moves with y rising from 90 to 410 reverse the drag, and the button's animation
            // returns to 0.
            list.dispatchTouchEvent(event(down, MotionEvent.ACTION_MOVE, x, 10 + 80 * i));
        }
        assertEquals(0f, buttonEndsAt(), 0.01f);
        for (int i = 1; i <= 10; i++) {
            Host.idle(30);
            // Moves with y falling from 370 back to 10 hide it again.
            list.dispatchTouchEvent(event(down, MotionEvent.ACTION_MOVE, x, 410 - 40 * i));
        }
        assertTrue(buttonEndsAt() > 100);
        list.dispatchTouchEvent(event(down, MotionEvent.ACTION_UP, x, 10));
        Host.idle(2000);
        // After the UP and 2000ms at rest the button is back in place, and the activity is not
        // finishing.
        assertEquals(0f, buttonEndsAt(), 0.01f);
        assertFalse(main.isFinishing());
    }
}
