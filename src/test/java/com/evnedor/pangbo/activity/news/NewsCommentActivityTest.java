/*
 * Drives NewsCommentActivity under Robolectric, calling Host.server() before each test, and checks
 * what its comment list, input popup and like counts show. Small static helpers find things: row
 * and zan map an expandable-list position to its on-screen row and like count, liked compares
 * drawable constant states, pullUp sends a synthetic finger gesture, and send fills and submits
 * the latest popup. The like tests also read the DigPai table through the DataHelper opened in
 * setUp, to see what the activity stored.
 */
package com.evnedor.pangbo.activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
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

import java.util.List;

/**
 * The comment page of an article (NewsDetail's comment button, or opened with the extras it puts): comments
 * and their replies from NewsHttpService 200, posting through UserCenterHttpService 104, likes
 * through NewsHttpService 210 remembered in DigPai.
 */
@RunWith(AppTestRunner.class)
public class NewsCommentActivityTest {
    /**
     * Article guid every test opens. NewsDetailTest opens the same guid as its main article, so
     * the comment button there leads here.
     */
    static final String NEWS = "5e1d0000-0000-4000-8000-000000001001";
    private DataHelper db;

    @Before
    public void setUp() {
        Host.server();
        // Helper over the application context. The like tests query its DigPai dao for the rows
        // the activity writes and deletes.
        db = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DataHelper.class);
    }

    /**
     * Opens the page directly with the extras the comment button puts: the article guid, gentie
     * fixed at "5", and isComment, which the tests set to "True" or "False" to allow or refuse
     * commenting.
     */
    private NewsCommentActivity open(String isComment) {
        return Host.open(NewsCommentActivity.class,
                new Intent().putExtra("newID", NEWS).putExtra("gentie", "5").putExtra("isComment", isComment));
    }

    /** a finger pulls the content up from its bottom end */
    public static void pullUp(PullToRefreshScrollView ptr) {
        // Scrolling far past the content height leaves the inner ScrollView at its bottom, because
        // ScrollView clamps the scroll, and that is where a pull-up has to start.
        ptr.getRefreshableView().scrollTo(0, 100000);
        long t = SystemClock.uptimeMillis();
        // The finger starts centred, 10px above the bottom edge.
        int x = ptr.getWidth() / 2, y = ptr.getHeight() - 10;
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // d runs 20, 40, … 800: forty moves, each 20px higher than the last, so the final move and
        // the UP sit 800px above the start.
        for (int d = 20; d <= 800; d += 20) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y - d, 0));
        }
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y - 800, 0));
        // The settle step is inside the gesture so callers can assert straight after pullUp.
        Host.settle();
    }

    private static List<String> texts(NewsCommentActivity a) {
        return Host.texts(a.findViewById(R.id.lv_comment));
    }

    private static ExpandableListView list(NewsCommentActivity a) {
        return (ExpandableListView) a.findViewById(R.id.lv_comment);
    }

    /** the row of group g (child c, or -1 for the comment itself), as the list shows it */
    static View row(ExpandableListView lv, int g, int c) {
        // A group or child is turned into a packed position, then a flat list position.
        // Subtracting the first visible position gives the ListView child index. Example: with
        // group 0 expanded to 3 replies, group 1 is at flat position 4 (group 0 at 0, its children
        // at 1 to 3). Only rows that are laid out have a view.
        long pos = c < 0 ? ExpandableListView.getPackedPositionForGroup(g)
                : ExpandableListView.getPackedPositionForChild(g, c);
        return lv.getChildAt(lv.getFlatListPosition(pos) - lv.getFirstVisiblePosition());
    }

    static TextView zan(ExpandableListView lv, int g, int c) {
        return (TextView) row(lv, g, c).findViewById(R.id.tv_zan);
    }

    /** whether the like icon beside a count is the "liked" one (list_dianzan1) */
    public static boolean liked(TextView tv) {
        // Index 2 of getCompoundDrawables is the right-hand drawable. Drawables loaded from the
        // same resource share one ConstantState, so equality means the icon came from
        // list_dianzan1.
        return tv.getCompoundDrawables()[2].getConstantState()
                == tv.getResources().getDrawable(R.drawable.list_dianzan1).getConstantState();
    }

    @Test
    public void showsCommentsWithTheirRepliesAndPullsUpForMore() {
        // Nine more comments are posted before opening, so the article has a second page: the
        // first load shows 10 groups, one pull-up brings it to 12, and a second finds nothing.
        for (int i = 1; i <= 9; i++) {
            Me.comment("c0a80000-0000-4000-8000-000000000003", 1001, "", "老评论" + i);
        }
        // the article's comment button opens the page with its comment count
        NewsDetail detail = Host.open(NewsDetail.class, new Intent().putExtra("newsGuid", NEWS));
        detail.findViewById(R.id.iv_comment).performClick();
        NewsCommentActivity a = (NewsCommentActivity) Host.next();
        // Opening through NewsDetail's button checks that the extras it passes give the title its
        // count.
        assertEquals("14条评论", ((TextView) a.findViewById(R.id.title_bar_center)).getText().toString());
        ExpandableListView lv = list(a);
        assertEquals(10, lv.getExpandableListAdapter().getGroupCount());
        // newest first
        assertEquals("老周", texts(a).get(0));
        // The comment posted last heads the list, with its text as the third string of the first
        // row.
        assertEquals("老评论9", texts(a).get(2));
        // This comment belongs to the second page, so it is absent until the pull-up.
        assertFalse(texts(a).contains("希望老街的味道能保留下来。"));

        pullUp((PullToRefreshScrollView) a.findViewById(R.id.pull_refresh_scrollview));
        assertEquals(12, lv.getExpandableListAdapter().getGroupCount());
        // each comment's replies right under it, expanded
        List<String> shown = texts(a);
        // The reply's text comes four strings after its comment's text, so a reply row follows its
        // group directly. A change to either row layout moves this offset.
        int mine = shown.indexOf("希望老街的味道能保留下来。");
        assertEquals("@小庞:同感，热干面还在就好", shown.get(mine + 4));
        // After the second page, group 11 is the last of 0 to 11, and its count reads 2.
        assertEquals("2", zan(lv, 11, -1).getText().toString());

        pullUp((PullToRefreshScrollView) a.findViewById(R.id.pull_refresh_scrollview));
        // An empty page only raises a toast. The group count stays at 12, so the list is neither
        // cleared nor duplicated.
        assertEquals("暂无数据!", ShadowToast.getTextOfLatestToast());
        assertEquals(12, lv.getExpandableListAdapter().getGroupCount());
    }

    /** the open input popup: types the text and taps 发送 */
    public static PopupWindow send(String text) {
        // getLatestPopupWindow returns the most recently shown popup in the app, so send must
        // follow the tap that opened the input.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        ((EditText) pop.getContentView().findViewById(R.id.et_comment)).setText(text);
        pop.getContentView().findViewById(R.id.tv_send).performClick();
        Host.settle();
        // The popup is returned so callers can close it. After an empty send, the next send still
        // finds a showing popup.
        return pop;
    }

    private static String hint() {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return ((EditText) pop.getContentView().findViewById(R.id.et_comment)).getHint().toString();
    }

    /** a tap on the dimmed area above the input closes it */
    private static void close(PopupWindow pop) {
        // The view with id blank is the dimmed area. Clicking it must dismiss the popup before the
        // next tap opens a new input.
        pop.getContentView().findViewById(R.id.blank).performClick();
        assertFalse(pop.isShowing());
    }

    @Test
    public void postsACommentAndRepliesToACommentAndToAReply() {
        // Login comes first, because tapping the input without it sends the user to
        // ActivityRegister, as the next test shows.
        Host.login();
        NewsCommentActivity a = open("True");
        a.findViewById(R.id.et_comment).performClick();
        assertEquals("添加评论...", hint());
        send("");
        // An empty text only raises a toast and adds nothing.
        assertEquals("对不起,评论不能为空!", ShadowToast.getTextOfLatestToast());
        close(send("老街夜景很美"));
        assertEquals("评论上传成功", ShadowToast.getTextOfLatestToast());
        ExpandableListView lv = list(a);
        // The new comment makes 4 groups and appears at the top, as the newest comment.
        assertEquals(4, lv.getExpandableListAdapter().getGroupCount());
        assertEquals("老街夜景很美", texts(a).get(2));

        // a tap on 老周's comment answers him
        row(lv, 1, -1).performClick();
        // Tapping a comment row sets the hint to "@" plus that comment's author.
        assertEquals("@老周", hint());
        close(send("带上我"));
        // a tap on 江小鱼's reply under 小庞's comment answers it in the same thread
        row(lv, 2, 0).performClick();
        assertEquals("@江小鱼", hint());
        send("一起去吃");
        List<String> shown = texts(a);
        assertTrue(shown.contains("@老周:带上我"));
        // A reply to a reply joins the same group. It lands four strings after the existing reply,
        // the width of one child row's texts. The group count stays at 4.
        assertEquals("@江小鱼:一起去吃", shown.get(shown.indexOf("@小庞:同感，热干面还在就好") + 4));
        assertEquals(4, lv.getExpandableListAdapter().getGroupCount());

        // typed at the cursor as a keyboard does: full-width punctuation stays, an emoji goes
        row(lv, 1, -1).performClick();
        EditText input = (EditText) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.et_comment);
        // Characters are inserted one at a time at the selection start, as a keyboard commits
        // them. The emoji's two surrogate halves are inserted separately.
        for (char c : "好，走！\uD83D\uDE00".toCharArray()) {
            input.getText().insert(input.getSelectionStart(), String.valueOf(c));
        }
        // The field keeps the full-width comma and exclamation mark and drops both surrogate
        // halves.
        assertEquals("好，走！", input.getText().toString());
    }

    @Test
    public void commentingAsksForALoginAndForACommentableArticle() {
        NewsCommentActivity a = open("True");
        a.findViewById(R.id.et_comment).performClick();
        assertEquals("请先登录!", ShadowToast.getTextOfLatestToast());
        // A guest's tap on the input both toasts and starts ActivityRegister.
        assertEquals(ActivityRegister.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The check above consumed the earlier start, so this one sees only the start caused by
        // the like tap.
        zan(list(a), 0, -1).performClick();
        assertEquals(ActivityRegister.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        Host.login();
        // With isComment "False", even a logged-in user gets a refusal toast.
        a = open("False");
        a.findViewById(R.id.et_comment).performClick();
        assertEquals("对不起,该新闻暂时不支持评论!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void likesAndUnlikesACommentAndAReply() {
        Host.login();
        NewsCommentActivity a = open("True");
        ExpandableListView lv = list(a);
        TextView zan = zan(lv, 0, -1);                 // 老周's comment, no likes
        assertFalse(liked(zan));
        zan.performClick();
        Host.settle();
        assertEquals("点赞成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("1", zan.getText().toString());
        assertTrue(liked(zan));
        // Liking stores a DigPai row keyed "605" that holds the logged-in user, Host.USER.
        DigPai pai = db.get_digPai().queryForId("605");
        assertEquals(Host.USER, pai.getUserGuid());

        TextView reply = zan(lv, 1, 0);                // 江小鱼's reply to 小庞
        reply.performClick();
        Host.settle();
        assertEquals("1", reply.getText().toString());
        // Liking a reply stores a DigPai row too, here keyed "604".
        assertTrue(db.get_digPai().idExists("604"));

        // the server counts them, the icons come from DigPai when the page opens again
        a = open("True");
        lv = list(a);
        assertEquals("1", zan(lv, 0, -1).getText().toString());
        assertTrue(liked(zan(lv, 0, -1)));
        // The reply's icon is restored as well, so DigPai is consulted for child rows as well as
        // groups.
        assertTrue(liked(zan(lv, 1, 0)));

        zan = zan(lv, 0, -1);
        zan.performClick();
        Host.settle();
        assertEquals("取消点赞成功!", ShadowToast.getTextOfLatestToast());
        // Tapping a liked count unlikes: the count drops from 1 to 0, the icon resets and the
        // DigPai row is deleted.
        assertEquals("0", zan.getText().toString());
        assertFalse(liked(zan));
        assertFalse(db.get_digPai().idExists("605"));
        reply = zan(lv, 1, 0);
        reply.performClick();
        Host.settle();
        // The reply unlikes the same way, from 1 to 0, and its row is removed.
        assertEquals("0", reply.getText().toString());
        assertFalse(db.get_digPai().idExists("604"));
    }

    @Test
    public void aLikeTheServerRefusesLeavesTheCount() {
        Host.login();
        NewsCommentActivity a = open("True");
        // 小庞 liked 江小鱼's comment on another phone: this one has no DigPai row for it
        TextView zan = zan(list(a), 2, -1);
        zan.performClick();
        Host.settle();
        assertEquals("您已经赞过了", ShadowToast.getTextOfLatestToast());
        // The row shows 2 likes but has no DigPai row, so the tap is sent as a like. The refusal
        // leaves the count at 2 and stores nothing.
        assertEquals("2", zan.getText().toString());
        assertFalse(db.get_digPai().idExists("601"));
    }
}
