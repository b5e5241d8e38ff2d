package com.evnedor.pangbo.activity.baoliao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.evnedor.pangbo.AppTestRunner;
import com.evnedor.pangbo.Host;
import com.evnedor.pangbo.R;
import com.evnedor.pangbo.stubs.StubServer;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * My tips (MyBaoLiaoFragment, api 202) and a tip's detail (BaoliaoDetailActivity, api 204/205/206)
 * against the stand-in server's tip 901 (two pictures, one comment).
 */
@RunWith(AppTestRunner.class)
public class MyTipsAndDetailTest {
    /**
     * Kept so tests can seed server.store before a screen loads and inspect it after a post.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // The server is set up before logging in, and every test here runs with a user logged in.
        server = Host.server();
        Host.login();
    }

    @Test
    public void myTipsListsTheUsersTipsAndARowOpensItsDetail() {
        MyBaoLiaoFragment mine = Host.open(MyBaoLiaoFragment.class, new Intent());
        List<String> rows = Host.rows(mine, R.id.baoliao_list);
        // The tip's content text and its picture count label, "图片 2" for tip 901's two pictures,
        // both appear among the rows.
        assertTrue(rows.toString(), rows.contains("昨晚大雨后东湖路口积水没过脚踝，行人只能绕行。"));
        assertTrue(rows.toString(), rows.contains("图片 2"));
        // The reload prompt stays hidden when the first load succeeds.
        assertEquals(View.GONE, mine.findViewById(R.id.reload_tips).getVisibility());

        // Index 1, because row 0 of this list is a header and the tip itself is the next row.
        click(mine, R.id.baoliao_list, 1);
        BaoliaoDetailActivity detail = (BaoliaoDetailActivity) Host.next();
        assertEquals("901", detail.getIntent().getStringExtra("ID"));
        List<String> shown = Host.texts(detail.findViewById(R.id.baoliao_detail_main));
        assertTrue(shown.toString(), shown.contains("小庞"));
        assertTrue(shown.toString(), shown.contains("2024-05-01 21:00:00"));
        assertTrue(shown.toString(), shown.contains("昨晚大雨后东湖路口积水没过脚踝，行人只能绕行。"));
        // Both pictures of tip 901 reach the image list, and the view group holds one child per
        // picture.
        assertEquals(2, ((ListView) detail.findViewById(R.id.baoliao_image_listview)).getAdapter().getCount());
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.viewGroup)).getChildCount());
        assertTrue(Host.rows(detail, R.id.baoliao_xlistview).contains("已经反映给社区了。"));
    }

    @Test
    public void myTipsReloadsAfterANetworkError() {
        // Only the screen's first load runs offline; finally turns the network back on even if
        // opening throws.
        Host.network(false);
        MyBaoLiaoFragment mine;
        try {
            mine = Host.open(MyBaoLiaoFragment.class, new Intent());
        } finally {
            Host.network(true);
        }
        assertEquals("网络异常，请重试", ShadowToast.getTextOfLatestToast());
        // The adapter still counts two rows that are not tips, so a count of 2 means no tip
        // arrived.
        assertEquals(0, ((ListView) mine.findViewById(R.id.baoliao_list)).getAdapter().getCount() - 2);
        mine.findViewById(R.id.reload_btn).performClick();
        // Waits for the reload triggered by the button before reading rows.
        Host.settle();
        assertTrue(Host.rows(mine, R.id.baoliao_list).contains("昨晚大雨后东湖路口积水没过脚踝，行人只能绕行。"));
    }

    @Test
    public void aResumeReloadsTheDetailWithoutRepeatingItsPictures() {
        ActivityController<BaoliaoDetailActivity> controller = Robolectric.buildActivity(BaoliaoDetailActivity.class,
                new Intent().putExtra("ID", "901")).setup();
        Host.settle();
        // A pause and resume makes the screen load again; the two counts below show the reload did
        // not append a second copy of the pictures or the comment.
        controller.pause().resume();
        Host.settle();
        BaoliaoDetailActivity detail = controller.get();
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.viewGroup)).getChildCount());
        assertEquals(1, ((ListView) detail.findViewById(R.id.baoliao_xlistview)).getAdapter().getCount());
    }

    @Test
    public void aPushOpensTheDetailWithItsComments() {
        BaoliaoDetailActivity detail = Host.open(BaoliaoDetailActivity.class,
                new Intent().putExtra("customContent", "{\"ID\":\"901\"}"));
        assertTrue(Host.texts(detail.findViewById(R.id.baoliao_detail_main))
                .contains("昨晚大雨后东湖路口积水没过脚踝，行人只能绕行。"));
        assertTrue(Host.rows(detail, R.id.baoliao_xlistview).contains("已经反映给社区了。"));
    }

    private static void pull(BaoliaoDetailActivity detail, boolean up) {
        // up true pulls from the bottom to load more; false pulls from the top to refresh.
        Host.pull(detail.findViewById(R.id.baoliao_detail_scrollview), up);
    }

    /** Clicks row i of a list (a header counts), as a tap would. */
    private static void click(Activity activity, int listId, int i) {
        ListView list = (ListView) activity.findViewById(listId);
        // Builds a fresh row view for position i, because the list may not have laid that row out
        // yet.
        View row = list.getAdapter().getView(i, null, list);
        list.performItemClick(row, i, list.getAdapter().getItemId(i));
    }

    @Test
    public void commentsPageOnPullUpAndRefreshOnPullDown() {
        // Adds twelve comments, IDs 910 to 921, to tip 901's single comment, making 13 in total.
        for (int i = 10; i < 22; i++) {
            server.store.tipComments.add(JsonParser.parseString("{\"ID\":\"9" + i + "\",\"TipID\":\"901\",\"PID\":\"\",\"UserGUID\":\"" + Host.USER
                    + "\",\"CommentContent\":\"评论" + i + "\",\"CommentTime\":\"2024-05-02 08:00:" + i + "\"}"));
        }
        BaoliaoDetailActivity detail = Host.open(BaoliaoDetailActivity.class, new Intent().putExtra("ID", "901"));
        ListView comments = (ListView) detail.findViewById(R.id.baoliao_xlistview);
        // Only the first 10 show on opening.
        assertEquals(10, comments.getAdapter().getCount());
        pull(detail, true);
        pull(detail, true);
        List<String> rows = Host.rows(detail, R.id.baoliao_xlistview);
        // Two pulls up bring in the remaining 3, giving all 13.
        assertEquals(13, comments.getAdapter().getCount());
        // Counting distinct comment texts catches a page loaded twice: 12 added plus "已经反映给社区了。"
        // must give exactly 13.
        assertEquals(13, rows.stream().filter(t -> t.startsWith("评论") || t.startsWith("已经")).distinct().count());
        pull(detail, false);
        // A pull down refreshes back to the first 10.
        assertEquals(10, comments.getAdapter().getCount());
    }

    @Test
    public void aCommentCanBeLikedAndRepliedTo() {
        BaoliaoDetailActivity detail = Host.open(BaoliaoDetailActivity.class, new Intent().putExtra("ID", "901"));
        ListView comments = (ListView) detail.findViewById(R.id.baoliao_xlistview);
        // Row 0's view is taken once and reused, so the assertions read the same row the taps
        // changed.
        View row = comments.getChildAt(0);
        row.findViewById(R.id.iv_ding).performClick();
        // Lets the like response update the counter on the main thread before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", Host.texts(row.findViewById(R.id.num_ding)).get(0));

        row.findViewById(R.id.tv_reply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ((EditText) popup.getContentView().findViewById(R.id.plpop_edit_content)).setText("社区已经派人来抽水了");
        popup.getContentView().findViewById(R.id.plpop_btn_submit).performClick();
        Host.settle();
        assertFalse(popup.isShowing());
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The store must hold the reply with PID 951 and the logged-in user's GUID, not just its
        // text.
        assertTrue(server.store.tipComments.toString().contains("\"PID\":\"951\",\"UserGUID\":\"" + Host.USER
                + "\",\"CommentContent\":\"社区已经派人来抽水了\""));
        // The new reply is shown as the commenter's name, a full-width colon, and the text.
        assertTrue(Host.rows(detail, R.id.baoliao_xlistview).contains("小庞：社区已经派人来抽水了"));
    }

    @Test
    public void aVideoOfATipPlaysInTheAppsPlayer() {
        // Tip 902 carries one picture and one video URL.
        server.store.tips.add(JsonParser.parseString("{\"ID\":\"902\",\"UserGUID\":\"" + Host.USER + "\",\"RevelationContent\":\"视频爆料\","
                + "\"PicUrl\":\"http://img.news.example/tip/9011.jpg\",\"VideoUrl\":\"http://203.0.113.20:8888/files/clip.mp4\",\"CreateTime\":\"2024-05-03 10:00:00\"}"));
        BaoliaoDetailActivity detail = Host.open(BaoliaoDetailActivity.class, new Intent().putExtra("ID", "902"));
        click(detail, R.id.baoliao_image_listview, 0);
        // Row 0 of the image list starts nothing.
        assertEquals(null, Host.started());
        // Row 1 opens the video player with the tip's video URL.
        click(detail, R.id.baoliao_image_listview, 1);
        Intent play = Host.started();
        assertEquals("com.evnedor.pangbo.activity.news.VideoPlay6", play.getComponent().getClassName());
        assertEquals("http://203.0.113.20:8888/files/clip.mp4", play.getStringExtra("video_url"));
    }
}
