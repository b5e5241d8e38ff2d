package com.evnedor.pangbo.activity.baoliao;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.evnedor.pangbo.Host;
import com.evnedor.pangbo.base.DataHelper;
import com.evnedor.pangbo.db.news.UserInfoModel;
import com.evnedor.pangbo.stubs.Store;
import com.evnedor.pangbo.stubs.StubServer;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Shared steps of the news-tip tests: the logged-in user, a list's shown texts, a row click. */
final class BaoliaoTips {
    static final String GUID = "c0a80000-0000-4000-8000-000000000001";

    private BaoliaoTips() {
    }

    /** Logs in user 1 of the server's data as the app's login does (the row of the user table). */
    static void login() {
        UserInfoModel user = new UserInfoModel();
        user.setID("1");
        user.setUserGUID(GUID);
        user.setUserName("13800000000");
        user.setUserNickName("小庞");
        user.setUserPhone("13800000000");
        OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DataHelper.class).get_user_mode().create(user);
    }

    /** The texts of a list's rows, as the adapter draws them. */
    static List<String> rows(Activity activity, int listId) {
        ListView list = (ListView) activity.findViewById(listId);
        List<String> out = new java.util.ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.addAll(Host.texts(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }

    /** Clicks row i of a list (a header counts), as a tap would. */
    static void click(Activity activity, int listId, int i) {
        ListView list = (ListView) activity.findViewById(listId);
        View row = list.getAdapter().getView(i, null, list);
        list.performItemClick(row, i, list.getAdapter().getItemId(i));
    }

    /** Makes every request fail as with no network (the proxy points at a closed port) until undone. */
    static void network(boolean up) {
        System.setProperty("http.proxyPort", up ? PORT : "1");
    }

    private static final String PORT = System.getProperty("http.proxyPort");

    /**
     * The stand-in server's gson classes live outside the sandbox, so its stored lists are reached by
     * reflection: the list as JSON text, and an object (JSON text) added to it.
     */
    static String stored(StubServer server, String list) {
        return field(server, list).toString();
    }

    static void store(StubServer server, String list, String json) {
        try {
            Object array = field(server, list);
            ClassLoader loader = Store.class.getClassLoader();
            Object element = loader.loadClass("com.google.gson.JsonParser").getMethod("parseString", String.class).invoke(null, json);
            array.getClass().getMethod("add", loader.loadClass("com.google.gson.JsonElement")).invoke(array, element);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Object field(StubServer server, String list) {
        try {
            return Store.class.getField(list).get(server.store);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static String comment(String id, String pid, String text) {
        return "{\"ID\":\"" + id + "\",\"TipID\":\"901\",\"PID\":\"" + pid + "\",\"UserGUID\":\"" + GUID
                + "\",\"CommentContent\":\"" + text + "\",\"CommentTime\":\"2024-05-02 08:00:" + id.substring(id.length() - 2) + "\"}";
    }
}
