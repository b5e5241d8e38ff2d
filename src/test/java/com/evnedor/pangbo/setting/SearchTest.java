/*
 * Exercises the search screen against the stub server. An empty keyword is refused before any
 * service starts, and a keyword sent by the search button or by the keyboard's search action fills
 * the pull-to-refresh list. A tapped result opens NewsDetail with its GUID, and pulling up past
 * the last row asks for a further page. Row counts subtract the header and footer views, which the
 * pull-to-refresh ListView adds around the adapter's rows. Toasts add up across the steps, so the
 * final count covers every toast the test raised.
 */
package com.evnedor.pangbo.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.evnedor.pangbo.AppTestRunner;
import com.evnedor.pangbo.Host;
import com.evnedor.pangbo.R;
import com.evnedor.pangbo.activity.ui_v2.MainScreenTest;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The news search that the side menu opens (SEARCH_API_XIALA / SHANGLA through NewsHttpService 705). */
@RunWith(AppTestRunner.class)
public class SearchTest {
    @Test
    public void searchListsTheNewsFoundPagesAndOpensOne() {
        // Starts the stub server, from whose store the search requests are answered.
        Host.server();
        ActivitySearch search = Host.open(ActivitySearch.class, new Intent());
        EditText keyword = (EditText) search.findViewById(R.id.et_search);
        PullToRefreshListView pull = (PullToRefreshListView) search.findViewById(R.id.lv_search);
        ListView list = pull.getRefreshableView();

        search.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        // No started service means the empty keyword never became a request.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());

        keyword.setText("马拉松");
        search.findViewById(R.id.tv_search).performClick();
        Host.settle();
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertTrue(Host.texts(list).contains("江城马拉松落幕 三万跑者共襄盛会"));
        // The position counts the header views, so this taps the second result.
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
        Intent detail = Host.started();
        assertEquals("com.evnedor.pangbo.activity.news.NewsDetail", detail.getComponent().getClassName());
        assertEquals("5e1d0000-0000-4000-8000-000000001007", detail.getStringExtra("newsGuid"));

        keyword.setText("城");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.settle();
        // The keyword 城 matches seven news items, all on the first page.
        assertEquals(7, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // pulling up asks for the page after the seven: there is none
        list.setSelection(list.getCount() - 2);
        Host.idle(100);
        float x = pull.getWidth() / 2f;
        MainScreenTest.drag(pull, x, pull.getHeight() - 10, x, 10, false);
        assertEquals("暂无更多数据", ShadowToast.getTextOfLatestToast());
        assertEquals(7, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        // an item with the left-picture style (ResourceCSS 4) is shown as a normal row
        keyword.setText("新能源");
        search.findViewById(R.id.tv_search).performClick();
        Host.settle();
        assertTrue(Host.texts(list).contains("新能源汽车一季度销量同比增长三成"));

        keyword.setText("没有这样的新闻");
        search.findViewById(R.id.tv_search).performClick();
        Host.settle();
        // Three toasts in all: the empty keyword, the missing next page, and this search that
        // finds nothing.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals(0, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }
}
