package com.evnedor.pangbo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evnedor.pangbo.AppTestRunner;
import com.evnedor.pangbo.base.DataHelper;
import com.evnedor.pangbo.db.ParentChannelModel;
import com.evnedor.pangbo.db.news.NewsCollects;
import com.evnedor.pangbo.db.news.UserInfoModel;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Rules the service replies and the screens rest on, that no screen shows on its own. */
@RunWith(AppTestRunner.class)
public class DataLayerTest {

    @Test
    public void decodeTurnsEveryBase64FieldOfAListIntoText() {
        NewsCollects n = new NewsCollects();
        n.setTitle("5paw6Ze7IDE="); // "新闻 1"
        n.setSummary("null");
        n.setResourceCSS("Success"); // not Base64: kept
        ParentChannelModel channel = new ParentChannelModel(); // its fields are NewsChannelModel's
        channel.setChannelName("5paw6Ze7IDE=");
        DecodeUtils.decode(Arrays.asList(n, channel));
        assertEquals("新闻 1", n.getTitle());
        assertEquals("", n.getSummary());
        assertEquals("Success", n.getResourceCSS());
        assertNull(n.getChID());
        assertEquals("新闻 1", channel.getChannelName());
    }

    @Test
    public void jsonIsAnObjectOrAnArrayAndUrlsAreEscapedOnce() {
        assertTrue(HttpUtils.isJson("{\"RegisterUser\":[]}"));
        assertTrue(HttpUtils.isJson(" [{\"Result\":\"Success\"}]"));
        assertFalse(HttpUtils.isJson("-1"));
        assertFalse(HttpUtils.isJson(null));
        assertEquals("http://h.example/a%20b?x=%E6%96%B0&y=%E6%96%B0&z=100%25",
                HttpUtils.escape("http://h.example/a b?x=新&y=%E6%96%B0&z=100%"));
    }

    @Test
    public void databaseHasEveryTableAndTheUserIsItsOneRow() {
        Context ctx = RuntimeEnvironment.getApplication();
        DataHelper helper = OpenHelperManager.getHelper(ctx, DataHelper.class);
        try {
            for (RuntimeExceptionDao<?, String> dao : Arrays.<RuntimeExceptionDao<?, String>>asList(
                    helper.get_user_mode(), helper.get_user_center(), helper.get_collects(), helper.get_userScore(),
                    helper.get_sub(), helper.get_new_detail(), helper.get_related_news_list(),
                    helper.get_parentchannel_list(), helper.get_digPai(), helper.get_goods_area_list())) {
                assertTrue(dao.isTableExists());
            }
            assertNull(Assistant.getUserInfoByOrm(ctx));
            UserInfoModel user = new UserInfoModel();
            user.setID("7");
            user.setUserGUID("guid-7");
            helper.get_user_mode().create(user);
            assertEquals("guid-7", Assistant.getUserInfoByOrm(ctx).getUserGUID());
        } finally {
            OpenHelperManager.releaseHelper();
        }
    }
}
