/*
 * Covers the account screen a logged-in user reaches from the settings: showing the stored data,
 * editing nickname, email and phone through the edit screen, changing the avatar from the gallery,
 * changing the password and logging out. setUp logs in through ActivityLogin with the server's
 * known number and password, so every test starts with the user stored as row "1". Results of
 * screens started for a result are not delivered on their own. handBack therefore passes the
 * finished screen's code and intent back before the account screen is checked.
 */
package com.evnedor.pangbo.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;

import com.evnedor.pangbo.AppTestRunner;
import com.evnedor.pangbo.Host;
import com.evnedor.pangbo.R;
import com.evnedor.pangbo.activity.user.ActivityLogin;
import com.evnedor.pangbo.base.DataHelper;
import com.evnedor.pangbo.db.news.UserCollects;
import com.evnedor.pangbo.stubs.StubServer;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Account settings (reached from the settings when logged in): data, avatar, edits, password, log out. */
@RunWith(AppTestRunner.class)
public class AccountSettingTest {
    private StubServer server;
    private DataHelper db;

    @Before
    public void setUp() {
        server = Host.server();
        db = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DataHelper.class);
        // A successful login shows as the login screen finishing; a failed one stays open.
        assertTrue(login("123456").isFinishing());
    }

    /** Logs in through the app's own login screen. */
    private static Activity login(String password) {
        // The screen is returned rather than checked here, so callers can assert that a wrong
        // password leaves it open.
        ActivityLogin login = Host.open(ActivityLogin.class, new Intent());
        ((EditText) login.findViewById(R.id.et_num)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        Host.settle();
        return login;
    }

    /** The account screen as the settings open it for a logged-in user. */
    private AccountNumberSetting account() {
        SettingActivityNew settings = Host.open(SettingActivityNew.class, new Intent());
        // For a logged-in user the login row opens the account screen.
        settings.findViewById(R.id.rl_setting_login).performClick();
        return (AccountNumberSetting) Host.next();
    }

    /** Types the text into the edit screen and taps 保存. */
    private static void save(Activity edit, String text) {
        ((EditText) edit.findViewById(R.id.et_content)).setText(text);
        edit.findViewById(R.id.title_bar_right_text).performClick();
        Host.settle();
    }

    /** Hands the result of the screen `to` back to `from`, which started it for a result. */
    private static void handBack(Activity from, Activity to) {
        // The edit screen must have finished, otherwise there is no result to hand back.
        assertTrue(to.isFinishing());
        // Pairs the start-for-result intent recorded on the caller with the callee's result code
        // and data.
        shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivityForResult().intent,
                shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
    }

    @Test
    public void showsTheAccountData() {
        AccountNumberSetting account = account();
        assertEquals("小庞", Host.text(account, R.id.tv_userName));
        assertEquals("xiaopang@mail.example", Host.text(account, R.id.tv_email));
        assertEquals("江城市东湖路8号", Host.text(account, R.id.tv_address));
        assertEquals("13800000000", Host.text(account, R.id.tv_phone));
    }

    @Test
    public void editsTheNicknameOnTheServerAndLocally() {
        AccountNumberSetting account = account();
        account.findViewById(R.id.ll_name).performClick();
        Activity edit = Host.next();
        // The edit screen opens filled with the current value.
        assertEquals("小庞", Host.text(edit, R.id.et_content));
        save(edit, "大庞");
        handBack(account, edit);
        assertEquals("大庞", Host.text(account, R.id.tv_userName));
        // The new name is both shown on the account screen and written to the stored user.
        assertEquals("大庞", db.get_user_mode().queryForId("1").getUserNickName());
    }

    @Test
    public void aMalformedEmailIsRefused() {
        AccountNumberSetting account = account();
        account.findViewById(R.id.ll_email).performClick();
        Activity edit = Host.next();
        // Without an @ the address is refused with a toast, the screen stays open and the stored
        // email is unchanged.
        save(edit, "xiaopang");
        assertEquals("邮箱格式不正确！", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertEquals("xiaopang@mail.example", db.get_user_mode().queryForId("1").getUserEmail());
        // a dot or a plus before the @ is an ordinary address
        save(edit, "xiao.pang+news@mail.example");
        assertTrue(edit.isFinishing());
        assertEquals("xiao.pang+news@mail.example", db.get_user_mode().queryForId("1").getUserEmail());
    }

    @Test
    public void editsThePhoneAndSavesAgainAfterTheServerFailed() {
        AccountNumberSetting account = account();
        account.findViewById(R.id.ll_phone).performClick();
        Activity edit = Host.next();
        assertEquals("13800000000", Host.text(edit, R.id.et_content));
        // Only the info update call fails here; the screen stays open with the same text.
        server.on("RegisterUserupdateAPI.ashx", "RegisterUserUpdateInfo", r -> "{\"RegisterUser\":[{\"Result\":\"Error\",\"ErrorMessage\":\"\"}]}");
        save(edit, "13900000000");
        assertEquals("保存信息失败！", ShadowToast.getTextOfLatestToast());
        // Removes the override, so the same save now succeeds and the new phone is handed back.
        server.reset(); // the server is back: the same text is sent again
        save(edit, "13900000000");
        handBack(account, edit);
        assertEquals("13900000000", Host.text(account, R.id.tv_phone));
    }

    @Test
    public void changesTheAvatarFromTheGallery() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AccountNumberSetting account = account();
        account.findViewById(R.id.user_icon).performClick();
        UploadHeadImgActivity upload = (UploadHeadImgActivity) Host.next();
        // The local picture choice starts a pick; its result leads to a crop request, and the
        // bitmap from the crop is uploaded.
        upload.findViewById(R.id.photos_dialog_local_picture).performClick();
        Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        Intent crop = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap photo = Bitmap.createBitmap(81, 66, Bitmap.Config.ARGB_8888);
        shadowOf(upload).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // Polls until the upload finishes the screen with result code 200.
        Host.await(upload::isFinishing);
        assertEquals(200, shadowOf(upload).getResultCode());
        String icon = db.get_user_mode().queryForId("1").getUserIcon();
        assertTrue(icon, icon.startsWith("http://app-server.example/files/head"));
        // The server keys its files by the lowercased path from /files onwards, and the stored
        // icon URL must name one of them.
        assertTrue(server.store.files.containsKey(icon.substring(icon.indexOf("/files")).toLowerCase()));
    }

    private Activity changePassword(final String old, final String pwd, final String again) {
        AccountNumberSetting account = account();
        account.findViewById(R.id.tv_modify_pwd).performClick();
        Activity change = Host.next();
        // The title confirms that the change-password screen opened.
        assertEquals("修改密码", Host.text(change, R.id.title_bar_center));
        ((EditText) change.findViewById(R.id.changePWD_et1)).setText(old);
        ((EditText) change.findViewById(R.id.changePWD_et2)).setText(pwd);
        ((EditText) change.findViewById(R.id.changePWD_et3)).setText(again);
        change.findViewById(R.id.send_change_pwd).performClick();
        Host.settle();
        return change;
    }

    @Test
    public void changesThePassword() {
        Activity change = changePassword("123456", "abcdef", "abcdef");
        assertEquals(200, shadowOf(change).getResultCode());
        // After the change the old password no longer logs in and the new one does.
        assertFalse(login("123456").isFinishing());
        assertTrue(login("abcdef").isFinishing());
    }

    @Test
    public void aWrongOldPasswordOrAMismatchIsRefused() {
        Activity change = changePassword("000000", "abcdef", "abcdef");
        assertFalse(change.isFinishing());
        // The server refuses the wrong old password, shown as a failure toast.
        assertEquals("密码修改失败", ShadowToast.getTextOfLatestToast());
        change = changePassword("123456", "abcdef", "abcdeg");
        // A mismatched confirmation is refused with a toast.
        assertEquals("密码和确认密码不相同", ShadowToast.getTextOfLatestToast());
        // Neither attempt changed the password, so the original one still logs in.
        assertTrue(login("123456").isFinishing());
    }

    @Test
    public void loggingOutRemovesTheUserAndTheirCollects() {
        // A collect for the user plus a saved GUID and token give logging out something to remove.
        UserCollects c = new UserCollects();
        c.setCollectID("n1");
        c.setUserGUID("c0a80000-0000-4000-8000-000000000001");
        db.get_collects().create(c);
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("UserInfo", 0);
        sp.edit().putString("userguid", "c0a80000-0000-4000-8000-000000000001").putString("token", "t1").commit();
        AccountNumberSetting account = account();
        account.findViewById(R.id.tv_exit).performClick();
        assertTrue(account.isFinishing());
        assertEquals(200, shadowOf(account).getResultCode());
        assertEquals(0, db.get_user_mode().countOf());
        assertEquals(0, db.get_collects().countOf());
        // The preferences are blanked to empty strings rather than removed, since the null default
        // is not what comes back.
        assertEquals("", sp.getString("userguid", null));
        assertEquals("", sp.getString("token", null));
    }
}
