/*
 * Drives the registration screens end to end against the test server from Host.server(): the SMS
 * code button and its countdown, the number and code checks, the profile step with a gallery
 * avatar, the agreement page and the WeChat login. Each test opens a fresh ActivityRegister in
 * setUp. The profile tests go through sendCode and then next, because only the code the server
 * stored for the phone in server.store.codes unlocks UserCompleteActivity. Results are read back
 * from toasts, from the ORMLite user table through DataHelper, and from the intents and result
 * codes Robolectric records.
 */
package com.evnedor.pangbo.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;

import com.evnedor.pangbo.AppTestRunner;
import com.evnedor.pangbo.Host;
import com.evnedor.pangbo.R;
import com.evnedor.pangbo.activity.news.NewsWebView;
import com.evnedor.pangbo.base.DataHelper;
import com.evnedor.pangbo.db.news.UserInfoModel;
import com.evnedor.pangbo.stubs.StubServer;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Registering (SMS code, agreement, WeChat, profile with avatar) as the login gates open it. */
@RunWith(AppTestRunner.class)
public class RegisterTest {
    /**
     * A number the server does not know yet, so it may be registered; 13800000000 is refused below
     * as already registered.
     */
    private static final String PHONE = "13600000000";
    private StubServer server;
    private DataHelper db;
    private ActivityRegister register;

    @Before
    public void setUp() {
        server = Host.server();
        // The same helper the app uses, so the tests can count and read the user rows the screens
        // write.
        db = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DataHelper.class);
        register = Host.open(ActivityRegister.class, new Intent());
    }

    /**
     * Host.settle is needed because the code request answers asynchronously; the toast and the
     * countdown only appear after it.
     */
    private void sendCode(String phone) {
        ((EditText) register.findViewById(R.id.et_num)).setText(phone);
        register.findViewById(R.id.tv_send).performClick();
        Host.settle();
    }

    /**
     * No settle here; the wrong-code test reads its toast right after this click, and the profile
     * helper fetches the next screen itself.
     */
    private void next(String code) {
        ((EditText) register.findViewById(R.id.et_code)).setText(code);
        register.findViewById(R.id.tv_next).performClick();
    }

    @Test
    public void getsAnSmsCodeAndCountsDown() {
        sendCode(PHONE);
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
        // One second of main-looper time moves the label from the full 60 down to 59.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("重新获取(59)秒", Host.text(register, R.id.tv_send));
        // Sixty more seconds run the countdown out and put the original label back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", Host.text(register, R.id.tv_send));
    }

    @Test
    public void anEmptyMalformedOrTakenNumberIsRefused() {
        sendCode("");
        assertEquals("请先输入手机号.", ShadowToast.getTextOfLatestToast());
        sendCode("12345");
        assertEquals("手机号码格式不对!", ShadowToast.getTextOfLatestToast());
        // The count proves that each of the two refusals showed exactly one toast.
        assertEquals(2, ShadowToast.shownToastCount());
        sendCode("13800000000");
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongCodeIsRefused() {
        sendCode(PHONE);
        // Picks whichever of the two codes differs from the one the server stored, so the check
        // cannot pass by chance.
        next("000000".equals(server.store.codes.get(PHONE)) ? "000001" : "000000");
        assertEquals("请输入正确的验证码!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    /** the profile step after the right code, filled in, with a picture from the gallery as the avatar */
    private UserCompleteActivity profileWithAvatar() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        sendCode(PHONE);
        next(server.store.codes.get(PHONE));
        UserCompleteActivity complete = (UserCompleteActivity) Host.next();
        complete.findViewById(R.id.usercenter_usericon).performClick();
        AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 is the gallery choice, as the ACTION_PICK check below confirms.
        shadowOf(choose).clickOnItem(1);
        Intent pick = shadowOf(complete).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Results are handed back by hand; the picked image URI makes the screen start a crop
        // request next.
        shadowOf(complete).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        Intent crop = shadowOf(complete).getNextStartedActivityForResult().intent;
        Bitmap photo = Bitmap.createBitmap(81, 66, Bitmap.Config.ARGB_8888);
        // The crop result carries an 81×66 bitmap under the "data" extra, which becomes the
        // avatar.
        shadowOf(complete).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));

        ((EditText) complete.findViewById(R.id.et_nickname)).setText("新用户");
        ((EditText) complete.findViewById(R.id.et_pwd)).setText("abc12345");
        ((EditText) complete.findViewById(R.id.et_pwd_confirm)).setText("abc12345");
        return complete;
    }

    @Test
    public void registersWithAnAvatarFromTheGallery() {
        UserCompleteActivity complete = profileWithAvatar();
        // Captured before finishing, so the profile screen's result can later be handed back to
        // the register screen that started it.
        Intent started = shadowOf(register).peekNextStartedActivityForResult().intent;
        complete.findViewById(R.id.iv_see).performClick();
        // The eye button switches the password field to visible text.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, ((EditText) complete.findViewById(R.id.et_pwd)).getInputType());
        complete.findViewById(R.id.tv_finish).performClick();
        // The test polls until the screen finishes instead of settling once, because registering
        // and uploading the avatar complete later.
        Host.await(complete::isFinishing);
        assertEquals(1, shadowOf(complete).getResultCode());
        UserInfoModel user = db.get_user_mode().queryForAll().get(0);
        assertEquals("新用户", user.getUserNickName());
        // Passing the icon as the message shows the actual URL if the prefix check fails.
        assertTrue(user.getUserIcon(), user.getUserIcon().startsWith("http://app-server.example/files/head"));
        // Result code 1 handed back makes the register screen close as well.
        shadowOf(register).receiveResult(started, 1, null);
        assertTrue(register.isFinishing());
    }

    @Test
    public void anAvatarTheServerRefusesStillEndsTheRegistration() {
        // Only the avatar upload call is made to fail; registration itself still succeeds, so the
        // result code is still 1, with an upload-failed toast.
        server.on("RegisterUserUpdateAPI.ashx", "UpdateUserIcon", r -> "[{\"Result\":\"Error\",\"ErrorMessage\":\"\"}]");
        UserCompleteActivity complete = profileWithAvatar();
        complete.findViewById(R.id.tv_finish).performClick();
        Host.await(complete::isFinishing);
        assertEquals("上传头像失败！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(complete).getResultCode());
    }

    @Test
    public void aMissingNicknameOrAMismatchedConfirmationIsRefused() {
        // Opened directly with the extras the code step passes, so no SMS round trip is needed.
        UserCompleteActivity complete = Host.open(UserCompleteActivity.class,
                new Intent().putExtra("phone", PHONE).putExtra("code", "123456"));
        complete.findViewById(R.id.tv_finish).performClick();
        assertEquals("请先输入昵称.", ShadowToast.getTextOfLatestToast());
        ((EditText) complete.findViewById(R.id.et_nickname)).setText("新用户");
        ((EditText) complete.findViewById(R.id.et_pwd)).setText("abc12345");
        ((EditText) complete.findViewById(R.id.et_pwd_confirm)).setText("abc12346");
        complete.findViewById(R.id.tv_finish).performClick();
        Host.settle();
        // The mismatch is reported as an error on the confirmation field rather than as a toast,
        // and no user row is stored.
        assertEquals("密码和确认密码不相同", ((EditText) complete.findViewById(R.id.et_pwd_confirm)).getError().toString());
        assertFalse(complete.isFinishing());
        assertEquals(0, db.get_user_mode().countOf());
    }

    @Test
    public void readsTheAgreement() {
        register.findViewById(R.id.tv_protocol).performClick();
        // The agreement link opens NewsWebView with a fixed title and page URL in its extras.
        NewsWebView page = (NewsWebView) Host.next();
        assertEquals("用户注册协议", page.getIntent().getStringExtra("Title"));
        assertEquals("http://app.example/app/zc.html", page.getIntent().getStringExtra("PageUrl"));
    }

    @Test
    public void logsInWithWechat() {
        register.findViewById(R.id.tv_wechat).performClick();
        // Settling lets the WeChat login finish; the register screen closes and one user with the
        // WeChat nickname, openid and head image is stored.
        Host.settle();
        assertTrue(register.isFinishing());
        UserInfoModel user = db.get_user_mode().queryForAll().get(0);
        assertEquals("微信用户", user.getUserNickName());
        assertEquals("oSample0000openid", user.getOpenid());
        assertEquals("http://wx.example/headimg/0.png", user.getUserIcon());
    }
}
