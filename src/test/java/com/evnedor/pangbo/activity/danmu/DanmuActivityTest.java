/*
 * Opens the danmu page with the extras a home item passes and checks its header texts, the comment
 * grid, the flying comments, posting, and likes. fly() advances the main looper by a second and
 * then waits for enough flying views, so tests call it before touching flying comments. Likes are
 * checked both on screen and in the local database, through DigPai records looked up by ID.
 */
package com.evnedor.pangbo.activity.danmu;

import static com.evnedor.pangbo.activity.news.NewsCommentActivityTest.liked;
import static com.evnedor.pangbo.activity.news.NewsCommentActivityTest.pullUp;
import static com.evnedor.pangbo.activity.news.NewsCommentActivityTest.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evnedor.pangbo.AppTestRunner;
import com.evnedor.pangbo.Host;
import com.evnedor.pangbo.R;
import com.evnedor.pangbo.activity.user.ActivityRegister;
import com.evnedor.pangbo.activity.user.Me;
import com.evnedor.pangbo.base.DataHelper;
import com.evnedor.pangbo.db.video.DigPai;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/**
 * The danmu page of a home item of type 5 (opened with the extras HomeNewsAdapter puts): comments fly
 * across the picture and fill a two-column grid (NewsHttpService 200), posting (UCS 104) and likes
 * (NewsHttpService 210, DigPai) in the grid and on a flying comment.
 */
@RunWith(AppTestRunner.class)
public class DanmuActivityTest {
    static final String LIVE = "5e1d0000-0000-4000-8000-000000001006";
    /**
     * ORMLite helper used to read the DigPai records a like writes and an unlike removes.
     */
    private DataHelper db;

    @Before
    public void setUp() {
        Host.server();
        // Obtained through OpenHelperManager, which shares the helper with the app's own database
        // code.
        db = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DataHelper.class);
    }

    /** as a home item of type 5 opens it */
    private static DanmuActivity open() {
        return Host.open(DanmuActivity.class, new Intent().putExtra("id", LIVE).putExtra("title", "直播：江城马拉松鸣枪开跑")
                .putExtra("summary", "边看直播边发弹幕，为跑者加油。").putExtra("url", "http://img.news.example/news/1006.jpg"));
    }

    private static RecyclerView grid(DanmuActivity a) {
        return (RecyclerView) a.findViewById(R.id.gv_comments);
    }

    private static TextView zan(DanmuActivity a, int position) {
        // Works only for a position whose view holder the grid has laid out.
        return ((DanmuCommentAdapter.ViewHolder) grid(a).findViewHolderForAdapterPosition(position)).tv_zan;
    }

    /** lets the page start its danmu (a second after the list arrives), and returns the flying comments */
    private static ViewGroup fly(DanmuActivity a, int count) {
        ViewGroup container = (ViewGroup) a.findViewById(R.id.tanmu_container);
        // Advances the clock past the one-second start delay; the await then lets the views be
        // added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Host.await(() -> container.getChildCount() >= count);
        return container;
    }

    @Test
    public void commentsFlyAcrossThePictureAndFillAGridThatPullsUpForMore() {
        for (int i = 1; i <= 10; i++) {
            // Ten comments by another user on item 1006, added before the page loads.
            Me.comment(Me.OTHER, 1006, "", "第" + i + "公里补给站的志愿者真热情大家加油");
        }
        DanmuActivity a = open();
        List<String> shown = Host.texts(a.getWindow().getDecorView());
        assertEquals("直播：江城马拉松鸣枪开跑", shown.get(2));
        assertEquals("边看直播边发弹幕，为跑者加油。", shown.get(3));
        assertEquals(10, grid(a).getAdapter().getItemCount());
        assertEquals("第10公里补给站的志愿者真热情大家加油", shown.get(6));

        // at most seven at once, each cut to 15 characters; each flies from the right edge of the
        // picture to its left (Robolectric plays an animation out when the looper idles)
        ViewGroup container = fly(a, 7);
        assertEquals(7, container.getChildCount());
        for (int i = 0; i < 7; i++) {
            View item = ((ViewGroup) container.getChildAt(i)).getChildAt(0);
            String text = Host.texts(item).get(0);
            // Each flying text is 15 characters plus "...", making 18; for example
            // "第10公里补给站的志愿者真热情" is exactly 15 characters long.
            assertTrue(text, text.matches("第[0-9]+公里补给站的志愿者真热情.*[.]{3}") && text.length() == 18);
            // Once the animation has played out, each item sits one container width to the left,
            // within one pixel.
            assertEquals(-container.getWidth(), item.getTranslationX(), 1);
        }

        pullUp((PullToRefreshScrollView) a.findViewById(R.id.pull_refresh_scrollview));
        // A pull up appends the next 3 comments, taking the grid from 10 to 13.
        assertEquals(13, grid(a).getAdapter().getItemCount());
        // the next frames lay the grid out again, taller
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(Host.texts(grid(a)).contains("加油加油！"));
    }

    @Test
    public void postsADanmuCommentThatAppearsAfterTheRefresh() {
        DanmuActivity a = open();
        // Logged out, the comment button shows a toast and starts registration instead of opening
        // the input.
        a.findViewById(R.id.iv_comment).performClick();
        assertEquals("请先登录!", ShadowToast.getTextOfLatestToast());
        assertEquals(ActivityRegister.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        Host.login();
        a = open();
        // Waits for the three flying comments first, so their start does not interfere with the
        // post.
        fly(a, 3);
        a.findViewById(R.id.iv_comment).performClick();
        send("");
        assertEquals("对不起,评论不能为空!", ShadowToast.getTextOfLatestToast());
        PopupWindow pop = send("冲刺加油");
        assertEquals("评论上传成功", ShadowToast.getTextOfLatestToast());
        assertFalse(pop.isShowing());
        // The stub's 3 comments plus the new one give 4 after the refresh.
        assertEquals(4, grid(a).getAdapter().getItemCount());
        assertEquals("冲刺加油", Host.texts(grid(a)).get(2));
    }

    @Test
    public void likesAndUnlikesInTheGridAndOnAFlyingComment() {
        Host.login();
        DanmuActivity a = open();
        // Position 1 holds 老周's comment, not yet liked by this user.
        TextView zan = zan(a, 1);                         // 老周: 天气真好，适合跑步
        assertFalse(liked(zan));
        zan.performClick();
        Host.settle();
        assertEquals("1", zan.getText().toString());
        assertTrue(liked(zan));
        // The like is recorded locally as a DigPai with ID 607 and type "弹幕点赞".
        DigPai pai = db.get_digPai().queryForId("607");
        assertEquals("弹幕点赞", pai.getType());
        zan.performClick();
        Host.settle();
        assertEquals("0", zan.getText().toString());
        assertFalse(liked(zan));
        // Unliking both resets the count and deletes that record.
        assertFalse(db.get_digPai().idExists("607"));

        // a tap on a flying comment likes it; its cell in the grid follows
        ViewGroup container = fly(a, 3);
        View item = null;
        for (int i = 0; i < container.getChildCount(); i++) {
            View v = ((ViewGroup) container.getChildAt(i)).getChildAt(0);
            // Picks the flying item that shows the comment of grid position 2.
            if (Host.texts(v).contains("加油加油！")) {
                item = v;
            }
        }
        item.performClick();
        Host.settle();
        assertEquals("1", zan(a, 2).getText().toString());
        assertTrue(liked(zan(a, 2)));
        assertTrue(db.get_digPai().idExists("606"));
        // The tapped flying comment switches to the next_bg background; drawables are compared by
        // constant state, since each load gives a new instance.
        assertEquals(item.getResources().getDrawable(R.drawable.next_bg).getConstantState(),
                item.getBackground().getConstantState());
        // A second tap on the same flying comment undoes the like, both in the grid and in the
        // database.
        item.performClick();
        Host.settle();
        assertEquals("0", zan(a, 2).getText().toString());
        assertFalse(db.get_digPai().idExists("606"));
    }
}
