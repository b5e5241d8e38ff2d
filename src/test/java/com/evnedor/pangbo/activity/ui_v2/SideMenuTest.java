/*
 * Drives the main screen's slide menu under Robolectric against the stub server from Host and
 * checks what each tap shows, starts or stores. Each test opens the main activity through
 * openMain, or builds it directly when the first channel fetch must still be unanswered. It then
 * taps menu rows through tap, which clicks and calls Host.settle, and reads the result from
 * toasts, dialogs, popups, the next started activity or the ORMLite database. server and app are
 * set in setUp, but main, menu and button exist only after openMain (or after the test assigns
 * them), so every helper except runServicesOneByOne must run after that.
 */
package com.evnedor.pangbo.activity.ui_v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evnedor.pangbo.AppTestRunner;
import com.evnedor.pangbo.Host;
import com.evnedor.pangbo.R;
import com.evnedor.pangbo.base.DataHelper;
import com.evnedor.pangbo.db.ParentChannelModel;
import com.evnedor.pangbo.db.news.NewsDetailModel;
import com.evnedor.pangbo.stubs.StubServer;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The side menu of the main screen: opening and closing it, back and exit, and each entry.
 */
@RunWith(AppTestRunner.class)
public class SideMenuTest {
    /**
     * Stub server from Host.server(); a test that needs a different reply registers its own
     * handler with on() before opening any screen.
     */
    private StubServer server;
    private Application app;
    /**
     * Set by openMain: the activity, its menu fragment found by class-name tag, and the top-left
     * image that toggles the menu.
     */
    private V2_MainActivity main;
    private MainSlideMenu menu;
    private ImageView button;

    @Before
    public void setUp() {
        server = Host.server();
        app = RuntimeEnvironment.getApplication();
    }

    private void openMain() {
        main = Host.open(V2_MainActivity.class, new Intent());
        // The fragment is looked up by its class name as tag; if it was added under another tag
        // this is null and every later menu.getView() fails.
        menu = (MainSlideMenu) main.getSupportFragmentManager().findFragmentByTag(MainSlideMenu.class.getName());
        button = (ImageView) main.findViewById(R.id.ivMainSlideMenu);
    }

    /**
     * Looks the id up inside the menu fragment's own view, so ids that also exist elsewhere in the
     * activity are not confused.
     */
    private void tap(int id) {
        menu.getView().findViewById(id).performClick();
        Host.settle();
    }

    private void back() {
        // Sends the back key straight to onKeyDown, so the activity's own key handling decides
        // between closing the panel, closing the menu, or warning and exiting; the 500 ms idle
        // lets the slide transition end.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Host.idle(500);
    }

    /**
     * Compares icons by the resource id Robolectric recorded when the drawable was created, since
     * drawable objects cannot be compared directly.
     */
    private int buttonIcon() {
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    /**
     * Short class name relative to the package, e.g. ".setting.ActivitySearch"; null when no
     * activity was started.
     */
    private String started() {
        Intent next = Host.started();
        return next == null ? null : next.getComponent().getShortClassName();
    }

    @Test
    public void theMenuOpensAndClosesBackClosesItAndTwoBacksExit() {
        openMain();
        // The menu starts hidden; each click toggles it, hides or shows the main content fragment
        // and swaps the icon between close and logo.
        assertTrue(menu.isHidden());
        button.performClick();
        Host.idle(500);
        assertTrue(menu.isVisible());
        assertTrue(main.targetFragment.isHidden());
        assertEquals(R.drawable.icon_close_button, buttonIcon());
        button.performClick();
        Host.idle(500);
        assertTrue(menu.isHidden());
        assertTrue(main.targetFragment.isVisible());
        assertEquals(R.drawable.icon_logo, buttonIcon());

        // Reopened so the first back only closes the menu; the second back shows the warning toast
        // without finishing.
        button.performClick();
        Host.idle(500);
        back();
        assertTrue(menu.isHidden());
        assertFalse(main.isFinishing());
        back();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        Host.idle(2100); // more than 2 s later it only warns again
        back();
        // Two toasts: because 2100 ms passed, the third back only warned again, so the fourth,
        // right after it, is the one that exits.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        back();
        assertTrue(main.isFinishing());
        // Exiting also clears the static isStart flag, which would otherwise carry over to the
        // next test.
        assertFalse(V2_MainActivity.isStart);
    }

    @Test
    public void theMenuEntriesOpenTheirScreensAndAskForLoginWhereNeeded() {
        openMain();
        // Search, settings, about and personal centre open without a logged-in user.
        tap(R.id.tvSidebarMenuSearch);
        assertEquals(".setting.ActivitySearch", started());
        tap(R.id.tvSidebarMenuSetting);
        assertEquals(".setting.SettingActivityNew", started());
        tap(R.id.tvSidebarMenuAboutMe);
        assertEquals(".setting.AboutUsActivity", started());
        tap(R.id.tvSidebarMenuPersonalCenter);
        assertEquals(".activity.user.UserCenterActivity", started());
        // Without a login each of these three rows shows the please-log-in toast and starts the
        // register screen instead of its own.
        for (int id : new int[] {R.id.tvSidebarMenuMyMessage, R.id.tvSidebarMenuColumnCenter, R.id.tvSidebarMenuNightMode}) {
            tap(id);
            assertEquals("请先登录!", ShadowToast.getTextOfLatestToast());
            assertEquals(".activity.user.ActivityRegister", started());
        }
        // After Host.login the same rows open their screens; the column-centre row goes to the
        // release screen.
        Host.login();
        tap(R.id.tvSidebarMenuMyMessage);
        assertEquals(".activity.user.MyMessageActivity", started());
        tap(R.id.tvSidebarMenuColumnCenter);
        assertEquals(".activity.baoliao.BaoLiaoReleaseActivity", started());
    }

    /** runs the started services one at a time, as Host.settle does, calling after() between two */
    private int runServicesOneByOne(Runnable after) {
        int n = 0;
        // getNextStartedService removes the intent from the queue while peekNextStartedService
        // only looks, so the loop ends once the queue is empty.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; n++) {
            Host.run(intent);
            if (shadowOf(app).peekNextStartedService() != null) {
                after.run();
            }
        }
        return n;
    }

    @Test
    public void offlineDownloadCachesEveryHomeItemAndSaysSoAtTheEnd() {
        openMain();
        menu.getView().findViewById(R.id.tvSidebarMenuOffline).performClick();
        // The progress dialog must already be showing before any service has run.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // nine items and the four cards of the group row, the message only after the last
        int requests = runServicesOneByOne(new Runnable() {
            public void run() {
                // Between two requests there is no toast yet and the dialog is still open.
                assertNull(ShadowToast.getTextOfLatestToast());
                assertTrue(ShadowDialog.getLatestDialog().isShowing());
            }
        });
        // After all 13 requests the success toast appears and the dialog is closed.
        assertEquals(13, requests);
        assertEquals("缓存成功!", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        DataHelper db = OpenHelperManager.getHelper(app, DataHelper.class);
        // Each id is the fixed prefix plus the item number, e.g. prefix + "1001"; every cached
        // detail must have non-empty content.
        for (String id : Arrays.asList("1001", "1009", "1015", "1018")) {
            NewsDetailModel detail = db.get_new_detail().queryForId("5e1d0000-0000-4000-8000-00000000" + id);
            assertTrue(detail.getContent().length() > 0);
        }
        // a second run counts from the start again
        menu.getView().findViewById(R.id.tvSidebarMenuOffline).performClick();
        // The second run must again make 13 requests and keep the toast count at 1 until it ends,
        // so progress from the first run is not carried over.
        assertEquals(13, runServicesOneByOne(new Runnable() {
            public void run() {
                assertEquals(1, ShadowToast.shownToastCount());
            }
        }));
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void theFreeWifiLoginWorksOnlyOnAListedNetworkAndGoesToTheStandInPortal() throws Exception {
        // Synchronized so the handler can add from a request thread while the test thread reads.
        final List<String> portal = Collections.synchronizedList(new ArrayList<String>());
        // Stores host + path, a space, then the params, so one string can be checked for both the
        // target and each parameter.
        server.on("login", "*", r -> {
            portal.add(r.host + r.path + " " + r.params);
            return "{\"Result\":\"Success\"}";
        });
        // Phone-state permission and a device id let the app read the id it sends as appkey.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, "android.permission.READ_PRIVILEGED_PHONE_STATE");
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // First connected to an unlisted network with an empty scan, so the tap answers with the
        // not-supported toast.
        WifiInfo home = ShadowWifiInfo.newInstance();
        shadowOf(home).setSSID("家里");
        shadowOf(wifi).setConnectionInfo(home);
        shadowOf(wifi).setScanResults(new ArrayList<ScanResult>());
        Host.login();
        openMain();
        TextView state = (TextView) menu.getView().findViewById(R.id.tvSidebarMenuNightMode);

        tap(R.id.tvSidebarMenuNightMode);
        assertEquals("对不起该地不支持免费WIFI", ShadowToast.getTextOfLatestToast());
        // A listed network in range but not connected gives the please-connect toast and sends no
        // portal request.
        ScanResult near = ShadowScanResult.newInstance("i凉都", "aa:bb:cc:dd:ee:01", "[ESS]", -50, 2412);
        shadowOf(wifi).setScanResults(Arrays.asList(near));
        tap(R.id.tvSidebarMenuNightMode);
        assertEquals("请连上i凉都WIFI", ShadowToast.getTextOfLatestToast());
        assertTrue(portal.isEmpty());

        WifiInfo listed = ShadowWifiInfo.newInstance();
        shadowOf(listed).setSSID("i凉都");
        shadowOf(listed).setMacAddress("aa:bb:cc:00:11:22");
        // The connection info supplies the MAC and IP sent to the portal; the colons of the MAC
        // become dashes in usermac.
        shadowOf(listed).setInetAddress(InetAddress.getByAddress(new byte[] {(byte) 192, (byte) 168, 17, 23}));
        shadowOf(wifi).setConnectionInfo(listed);
        tap(R.id.tvSidebarMenuNightMode);
        // the named portal address reached the stand-in server through the proxy setting
        assertEquals(1, portal.size());
        // Only the prefix check lowercases the string, so host and path may come in any case while
        // the parameter checks stay case-sensitive.
        assertTrue(portal.get(0), portal.get(0).toLowerCase().startsWith("192.168.15.1/wlanportal/ewifi/app/login "));
        assertTrue(portal.get(0), portal.get(0).contains("usermac=aa-bb-cc-00-11-22"));
        assertTrue(portal.get(0), portal.get(0).contains("userip=192.168.17.23"));
        assertTrue(portal.get(0), portal.get(0).contains("appkey=860000000000001"));
        assertTrue(portal.get(0), portal.get(0).contains("userTel=13800000000"));
        assertEquals("WIFI认证成功", ShadowToast.getTextOfLatestToast());
        // Success also changes the row's text and stores the connect time as epoch milliseconds in
        // the user row, which must be under a minute old.
        assertEquals("已连接", state.getText().toString());
        String stamp = OpenHelperManager.getHelper(app, DataHelper.class).get_user_mode().queryForAll().get(0).getConnectWIFITime();
        assertTrue(System.currentTimeMillis() - Long.parseLong(stamp) < 60000);
    }

    @Test
    public void recommendTheAppThroughTheShareDialog() {
        openMain();
        tap(R.id.tvSidebarMenuRecommand);
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        GridView targets = (GridView) pop.getContentView().findViewById(R.id.share_gridView);
        // Six share targets; clicking the first closes the popup and, after 100 ms, shows the
        // success toast.
        assertEquals(6, targets.getAdapter().getCount());
        targets.performItemClick(null, 0, 0);
        Host.idle(100);
        assertFalse(pop.isShowing());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newsCategoriesSlideInAndAChannelOpensItsNewsList() {
        openMain();
        // The menu is opened first so that back later returns to it rather than to the main
        // content.
        button.performClick();
        Host.idle(500);
        tap(R.id.tvSidebarMenuNewsCategory);
        Host.idle(500);
        // Tapping the categories row replaces the category scroll list with the second-menu grid
        // and turns the button into a back icon.
        View panel = menu.getView().findViewById(R.id.secondMenu);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, menu.getView().findViewById(R.id.svSidebarMenuCategoryList).getVisibility());
        assertEquals(R.drawable.icon_back_button, buttonIcon());
        GridLayout grid = (GridLayout) panel;
        // One cell per channel sent by the stub server, in the server's order.
        assertEquals(6, grid.getChildCount());
        assertEquals(Arrays.asList("要闻", "本地", "财经", "科技", "体育", "视频"), Host.texts(grid));

        ((ViewGroup) grid.getChildAt(2)).performClick();
        Intent theme = Host.started();
        assertEquals("com.evnedor.pangbo.activity.news.LableNewsListActivity", theme.getComponent().getClassName());
        assertEquals("3", theme.getStringExtra("LanMuId"));
        assertEquals("财经", theme.getStringExtra("TitleName"));

        back(); // slides the panel out, back to the menu
        // Back undoes only the panel: the grid is hidden, the list shown again, and the menu stays
        // open with the close icon.
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, menu.getView().findViewById(R.id.svSidebarMenuCategoryList).getVisibility());
        assertTrue(menu.isVisible());
        assertEquals(R.drawable.icon_close_button, buttonIcon());
    }

    @Test
    public void categoriesTappedBeforeTheServerSendsNoneComeFromTheDatabase() {
        // The server answers with no channels while the database holds one, so the single stored
        // name shows where the grid's data came from.
        server.on("NewsChannelAPI.ashx", "GetNewsChannelList", r -> "{\"newsChannel\":[]}");
        ParentChannelModel stored = new ParentChannelModel();
        stored.setID("2");
        stored.setChannelName("本地");
        OpenHelperManager.getHelper(app, DataHelper.class).get_parentchannel_list().create(stored);
        // Built directly instead of through Host.open, so the first fetch is still unanswered when
        // the row is tapped.
        main = Robolectric.buildActivity(V2_MainActivity.class, new Intent()).setup().get();
        menu = (MainSlideMenu) main.getSupportFragmentManager().findFragmentByTag(MainSlideMenu.class.getName());
        tap(R.id.tvSidebarMenuNewsCategory); // before the first fetch has answered
        assertEquals(Arrays.asList("本地"), Host.texts(menu.getView().findViewById(R.id.secondMenu)));
    }

    @Test
    public void withTheServerDownTheListSaysSoAndTheCategoriesComeFromTheDatabase() {
        ParentChannelModel stored = new ParentChannelModel();
        stored.setID("2");
        stored.setChannelName("本地");
        OpenHelperManager.getHelper(app, DataHelper.class).get_parentchannel_list().create(stored);
        // With the network off the list fetch fails with the network-error toast and leaves
        // listdate null; the offline row then opens no dialog and starts no service.
        Host.network(false);
        try {
            openMain();
            assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
            assertNull(main.targetFragment.listdate);
            menu.getView().findViewById(R.id.tvSidebarMenuOffline).performClick();
            assertNull(ShadowDialog.getLatestDialog());
            assertNull(shadowOf(app).peekNextStartedService());

            button.performClick();
            Host.idle(500);
            tap(R.id.tvSidebarMenuNewsCategory);
            assertEquals(Arrays.asList("本地"), Host.texts(menu.getView().findViewById(R.id.secondMenu)));
        } finally {
            Host.network(true);
        }
    }
}
