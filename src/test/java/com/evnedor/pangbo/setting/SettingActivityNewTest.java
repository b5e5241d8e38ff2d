/*
 * Opens the settings screen with an empty Intent, as the side menu does, and checks each row. The
 * rows tested are the login row's target, the read-mode and font-size pickers whose choice is
 * stored and shown on return, the push switch, cache clearing, the version check and download
 * offer, feedback, the guide replay and the server pages. Tests that must see the screen after a
 * child activity keep an ActivityController and drive it through pause, stop, restart, start and
 * resume with comeBack. Steps that finish later, such as the version check, feedback and web
 * pages, are waited for with Host.await on a condition.
 */
package com.evnedor.pangbo.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import com.evnedor.pangbo.AppTestRunner;
import com.evnedor.pangbo.Host;
import com.evnedor.pangbo.R;
import com.evnedor.pangbo.activity.user.ActivityLogin;
import com.evnedor.pangbo.activity.user.ActivityRegister;
import com.evnedor.pangbo.application.MyApplication;
import com.evnedor.pangbo.base.DataHelper;
import com.evnedor.pangbo.index.LeadActivity;
import com.evnedor.pangbo.stubs.StubServer;
import com.evnedor.pangbo.util.Assistant;
import com.evnedor.pangbo.util.WutuSetting;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The jobs of the settings screen, as the side menu opens it (no extras). */
@RunWith(AppTestRunner.class)
public class SettingActivityNewTest {
    /**
     * The stub server, whose store some tests edit (version, feedback) before acting.
     */
    private StubServer server;
    /**
     * The Robolectric application, used for shared preferences, the cache dir, system services and
     * started services.
     */
    private Application app;

    @Before
    public void setUp() {
        server = Host.server();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Each call builds a new settings activity, so its labels reflect the stored settings and the
     * current login.
     */
    private SettingActivityNew settings() {
        return Host.open(SettingActivityNew.class, new Intent());
    }

    /** The class of the activity that a click on the row starts. */
    private String clickStarts(Activity activity, int id) {
        // Host.started gives the Intent that the click started, and only its component class name
        // is returned.
        activity.findViewById(id).performClick();
        return Host.started().getComponent().getClassName();
    }

    /** Settings as the host runs it through a visit to another screen: stop, restart. */
    private static SettingActivityNew comeBack(ActivityController<SettingActivityNew> settings) {
        // The full stop-and-restart lifecycle runs on the same instance, as when the user comes
        // back from a picker, so the screen's return handling is exercised.
        return settings.pause().stop().restart().start().resume().get();
    }

    @Test
    public void theLoginRowRegistersWhenLoggedOutAndOpensTheAccountWhenLoggedIn() {
        SettingActivityNew s = settings();
        // Logged out, the row reads 登陆或注册 and opens ActivityRegister; after login, a new instance
        // reads 账号设置 and opens AccountNumberSetting.
        assertEquals("登陆或注册", Host.text(s, R.id.setting_type_login));
        assertEquals(ActivityRegister.class.getName(), clickStarts(s, R.id.rl_setting_login));
        Host.login();
        s = settings();
        assertEquals("账号设置", Host.text(s, R.id.setting_type_login));
        assertEquals(AccountNumberSetting.class.getName(), clickStarts(s, R.id.rl_setting_login));
    }

    @Test
    public void aReadModePickedIsStoredAndShown() {
        // Built through a controller rather than settings() so the same instance can be brought
        // back with comeBack.
        ActivityController<SettingActivityNew> settings = Robolectric.buildActivity(SettingActivityNew.class).setup();
        assertEquals("图文", Host.text(settings.get(), R.id.tv_setting_readtype));
        settings.get().findViewById(R.id.rl_setting_read).performClick();
        ActivitySettingReadType read = (ActivitySettingReadType) Host.next();
        // The picker opens with the current mode checked; picking text finishes it and stores type
        // 1 in WutuSetting.
        assertTrue(((RadioButton) read.findViewById(R.id.read_type_img)).isChecked());
        read.findViewById(R.id.read_type_text).performClick();
        assertTrue(read.isFinishing());
        assertEquals(1, WutuSetting.getType());
        assertEquals("文本", Host.text(comeBack(settings), R.id.tv_setting_readtype));
        settings.get().findViewById(R.id.rl_setting_read).performClick();
        Host.next().findViewById(R.id.read_type_intelligent).performClick();
        assertEquals("智能", Host.text(comeBack(settings), R.id.tv_setting_readtype));
    }

    @Test
    public void aNewFontSizeIsStoredAndRestartsTheSettings() {
        ActivityController<SettingActivityNew> settings = Robolectric.buildActivity(SettingActivityNew.class).setup();
        assertEquals("中", Host.text(settings.get(), R.id.tv_setting_fontsize));
        settings.get().findViewById(R.id.rl_setting_fontsize).performClick();
        ActivitySettingFontSize font = (ActivitySettingFontSize) Host.next();
        assertTrue(((RadioButton) font.findViewById(R.id.font_size_zhong)).isChecked());
        font.findViewById(R.id.font_size_da).performClick();
        assertTrue(font.isFinishing());
        // FONTSIZE in the SETTING preferences now holds 2 (the read default is 1) and
        // MyApplication.FONTTYPE holds the same value.
        assertEquals(2, app.getSharedPreferences("SETTING", Context.MODE_PRIVATE).getInt("FONTSIZE", 1));
        assertEquals(2, MyApplication.FONTTYPE);
        // On return, the settings screen finishes and starts a new copy of itself, which shows the
        // new size.
        assertTrue(comeBack(settings).isFinishing());
        Activity again = Host.next();
        assertEquals("大", Host.text(again, R.id.tv_setting_fontsize));

        // the same size again: no restart
        settings = Robolectric.buildActivity(SettingActivityNew.class).setup();
        settings.get().findViewById(R.id.rl_setting_fontsize).performClick();
        Host.next().findViewById(R.id.font_size_da).performClick();
        // The size picked equals the one already stored, so the same instance keeps running.
        assertFalse(comeBack(settings).isFinishing());
    }

    @Test
    public void pushIsSwitchedOffAndOnAndRemembered() {
        SettingActivityNew s = settings();
        CheckBox push = (CheckBox) s.findViewById(R.id.cb_setting_push);
        // Push is on by default, and a click anywhere on the row toggles the checkbox.
        assertTrue(push.isChecked());
        s.findViewById(R.id.rl_setting_push).performClick();
        assertFalse(push.isChecked());
        // A newly opened copy reads the stored off state.
        assertFalse(((CheckBox) settings().findViewById(R.id.cb_setting_push)).isChecked());
        s.findViewById(R.id.rl_setting_push).performClick();
        assertTrue(push.isChecked());
        // IS_PUSH is read with default false, so true here means the on state was written back.
        assertTrue(app.getSharedPreferences("SETTING", Context.MODE_PRIVATE).getBoolean("IS_PUSH", false));
    }

    @Test
    public void theCacheIsClearedButTheUserStaysLoggedIn() throws Exception {
        Host.login();
        // An empty file in a pic folder under the cache dir gives the clearing something to
        // delete.
        File cached = new File(app.getCacheDir(), "pic/1.jpg");
        cached.getParentFile().mkdirs();
        new FileOutputStream(cached).close();
        SettingActivityNew s = settings();
        // API 35 has neither hidden getPackageSizeInfo signature: the label keeps its layout text
        assertEquals("", Host.text(s, R.id.setting_clean_cacheNum));
        // Clearing deletes the cached files but keeps the cache dir, sets the label to 0KB and
        // leaves the ORM user record, so the login survives.
        s.findViewById(R.id.rl_setting_clean).performClick();
        assertFalse(cached.exists());
        assertTrue(app.getCacheDir().exists());
        assertEquals("0KB", Host.text(s, R.id.setting_clean_cacheNum));
        assertEquals("清除完成！", ShadowToast.getTextOfLatestToast());
        assertNotNull(Assistant.getUserInfoByOrm(app));
    }

    @Test
    public void aNewerVersionIsOfferedForDownload() {
        SettingActivityNew s = settings();
        s.findViewById(R.id.rlgengxin).performClick();
        // Waits until the latest dialog is no longer the progress dialog shown during the check,
        // that is, until the offer dialog has followed it.
        Host.await(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("最新版本 v1.1，是否下载更新？", shadowOf(offer).getMessage().toString());
        // Accepting and idling the main looper queues the download with DownloadManager; exactly
        // one request is recorded.
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        assertEquals("正在下载新版本，完成后点击通知安装", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSameVersionIsSaidToBeTheLatest() {
        // Sets the version VersionCode in the stub server's data to 1, for which the check reports
        // that no newer version exists.
        server.store.data.getAsJsonObject("version").addProperty("VersionCode", "1");
        settings().findViewById(R.id.rlgengxin).performClick();
        Host.await(() -> "已经是最新的版本".equals(ShadowToast.getTextOfLatestToast()));
        // no offer, and the waiting dialog is closed
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void feedbackNeedsALogin() {
        // Logged out, the feedback row starts ActivityLogin and shows a login toast.
        assertEquals(ActivityLogin.class.getName(), clickStarts(settings(), R.id.rlfankui));
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Logs in with the given GUID, opens feedback from settings, types the message and presses
     * publish; the caller checks the outcome.
     */
    private SetFeedback_Activity feedback(String guid, String message) {
        Host.login(guid);
        settings().findViewById(R.id.rlfankui).performClick();
        SetFeedback_Activity feedback = (SetFeedback_Activity) Host.next();
        ((EditText) feedback.findViewById(R.id.setFeedback_etText)).setText(message);
        feedback.findViewById(R.id.setFeedback_publish).performClick();
        return feedback;
    }

    @Test
    public void feedbackIsSentWithTheUser() {
        SetFeedback_Activity sent = feedback(Host.USER, "希望增加夜间模式 & 离线下载");
        // The screen finishes once the server has accepted the feedback, and the stored feedback
        // holds both the user GUID and the text with its ampersand.
        Host.await(sent::isFinishing);
        assertEquals("提交成功，感谢您的反馈！", ShadowToast.getTextOfLatestToast());
        String stored = server.store.feedback.toString();
        assertTrue(stored, stored.contains(Host.USER) && stored.contains("希望增加夜间模式 & 离线下载"));
    }

    @Test
    public void emptyFeedbackIsRefusedAndTheServersRefusalIsShown() {
        // A message of spaces only counts as empty: a toast is shown and the screen stays open.
        SetFeedback_Activity empty = feedback(Host.USER, "  ");
        assertEquals("请输入反馈内容！", ShadowToast.getTextOfLatestToast());
        assertFalse(empty.isFinishing());
        // Removes the ORM user row with id "1" before logging in again as no-such-user, which the
        // server answers with 用户不存在.
        OpenHelperManager.getHelper(app, DataHelper.class).get_user_mode().deleteById("1");
        SetFeedback_Activity refused = feedback("no-such-user", "你好");
        Host.await(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(refused.isFinishing());
        // Neither attempt left any feedback stored on the server.
        assertEquals("[]", server.store.feedback.toString());
    }

    @Test
    public void theGuideIsReplayedAndThenCloses() {
        settings().findViewById(R.id.rlzhiyin).performClick();
        LeadActivity lead = (LeadActivity) Host.next();
        // The guide gets the extra isSetting set to "True", and finishing it here starts no other
        // screen.
        assertEquals("True", lead.getIntent().getStringExtra("isSetting"));
        ViewPager pager = (ViewPager) lead.findViewById(R.id.viewpager);
        // Jumping to the last page and pressing start finishes the guide, and nothing new is
        // started.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        lead.findViewById(R.id.btnStart).performClick();
        assertTrue(lead.isFinishing());
        assertNull(Host.started());
    }

    /**
     * Opens the row's page, waits until its WebView has received HTML through loadDataWithBaseURL,
     * and returns that HTML.
     */
    private String page(int row) {
        settings().findViewById(row).performClick();
        WebView web = (WebView) Host.next().findViewById(R.id.zoubian_webview);
        Host.await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void aboutUsShowsTheServersPage() {
        // The server's about page is loaded as is, starting with its own heading.
        assertTrue(page(R.id.rlguanyu).startsWith("<h3>关于我们</h3>"));
    }

    @Test
    public void thePrivacyPolicyShowsTheServersPage() {
        // The privacy policy comes from the server the same way.
        assertTrue(page(R.id.rlyinsi).startsWith("<h3>隐私政策</h3>"));
    }

    @Test
    public void theVersionRowShowsTheVersionName() {
        // The bottom label shows the app's version name, here v1.0.
        assertEquals("v1.0", Host.text(settings(), R.id.setting_type_bottom3));
    }
}
