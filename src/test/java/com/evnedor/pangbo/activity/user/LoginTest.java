/*
 * Checks login and password reset against the stub server, reading the outcome from finishing
 * activities, toasts, the ORMLite user table and shared preferences. The helpers open
 * ActivityLogin or the reset screen through Host, fill fields by id, click, and then call
 * Host.settle so the server reply is handled before any assertion. setPassword works on the screen
 * returned by forgot, which has already asked the server for a code.
 */
package com.evnedor.pangbo.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.evnedor.pangbo.AppTestRunner;
import com.evnedor.pangbo.Host;
import com.evnedor.pangbo.R;
import com.evnedor.pangbo.base.DataHelper;
import com.evnedor.pangbo.stubs.StubServer;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Logging in with phone and password from the register screen, and the forgotten password. */
@RunWith(AppTestRunner.class)
public class LoginTest {
    private StubServer server;
    /**
     * Database helper used to read the user row that a successful login stores.
     */
    private DataHelper db;

    @Before
    public void setUp() {
        server = Host.server();
        db = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DataHelper.class);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Opens a fresh login screen on every call, so several attempts in one test share no field
     * state.
     */
    private static ActivityLogin login(String phone, String password) {
        ActivityLogin login = Host.open(ActivityLogin.class, new Intent());
        type(login, R.id.et_num, phone);
        type(login, R.id.et_pwd, password);
        login.findViewById(R.id.tv_login).performClick();
        Host.settle();
        return login;
    }

    @Test
    public void logsInFromTheRegisterScreen() {
        ActivityRegister register = Host.open(ActivityRegister.class, new Intent());
        register.findViewById(R.id.tv_login).performClick();
        // The register screen starts login for a result; the intent is kept so the result can be
        // delivered back to register later.
        Intent started = shadowOf(register).peekNextStartedActivityForResult().intent;
        ActivityLogin login = (ActivityLogin) Host.next();
        login.findViewById(R.id.iv_resee).performClick();
        // The eye icon switches the password field to a visible-password text input type.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, ((EditText) login.findViewById(R.id.et_pwd)).getInputType());
        type(login, R.id.et_num, "13800000000");
        type(login, R.id.et_pwd, "123456");
        login.findViewById(R.id.tv_login).performClick();
        Host.settle();
        assertTrue(login.isFinishing());
        // A successful login finishes the screen and stores the user row under id "1" with the
        // GUID the server returned.
        assertEquals("c0a80000-0000-4000-8000-000000000001", db.get_user_mode().queryForId("1").getUserGUID());
        // Robolectric does not deliver results itself; handing login's result code to register is
        // what makes it finish too.
        shadowOf(register).receiveResult(started, shadowOf(login).getResultCode(), null);
        assertTrue(register.isFinishing());
    }

    @Test
    public void aWrongPasswordOrAnEmptyFieldIsRefused() {
        // An empty password is refused with a toast before any login takes place.
        ActivityLogin login = login("13800000000", "");
        assertEquals("密码不能为空!", ShadowToast.getTextOfLatestToast());
        login = login("13800000000", "654321");
        assertFalse(login.isFinishing());
        assertEquals("密码错误，或用户名不存在！", ShadowToast.getTextOfLatestToast());
        // A wrong password stores nothing: no user row and no saved password in the UserInfo
        // preferences.
        assertEquals(0, db.get_user_mode().countOf());
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("UserInfo", 0).contains("UserPassWord"));
    }

    /**
     * Tapping forget closes login and opens the reset screen; sending for the phone makes the
     * server keep a code in store.codes.
     */
    private Activity forgot() {
        ActivityLogin login = Host.open(ActivityLogin.class, new Intent());
        login.findViewById(R.id.tv_forget).performClick();
        assertTrue(login.isFinishing());
        Activity forget = Host.next();
        assertEquals("忘记密码", ((TextView) forget.findViewById(R.id.title_bar_center)).getText().toString());
        type(forget, R.id.et_forget_phone, "13900000000");
        forget.findViewById(R.id.tv_send).performClick();
        Host.settle();
        return forget;
    }

    /**
     * Both password fields get the same value, so only the code decides whether the reset
     * succeeds.
     */
    private static void setPassword(Activity forget, String code, String password) {
        type(forget, R.id.et_forget_code, code);
        type(forget, R.id.et_forget_pwd, password);
        type(forget, R.id.et_forget_pwd2, password);
        forget.findViewById(R.id.send_change_pwd).performClick();
        Host.settle();
    }

    @Test
    public void setsANewPasswordWithAnSmsCode() {
        Activity forget = forgot();
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
        // The code is read from the server's store; after the reset only the new password is
        // checked, and it logs in.
        setPassword(forget, server.store.codes.get("13900000000"), "newpass1");
        assertTrue(forget.isFinishing());
        assertTrue(login("13900000000", "newpass1").isFinishing());
    }

    @Test
    public void aWrongCodeOrAnEmptyPhoneIsRefused() {
        Activity forget = forgot();
        String code = server.store.codes.get("13900000000");
        // Prefixing "1" gives a code that cannot match, so the screen stays open and the old
        // password still logs in at the end.
        setPassword(forget, "1" + code, "newpass1");
        assertFalse(forget.isFinishing());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // With the phone field emptied, send is refused at once with a toast, so no settle is
        // needed.
        type(forget, R.id.et_forget_phone, "");
        forget.findViewById(R.id.tv_send).performClick();
        assertEquals("请先输入手机号.", ShadowToast.getTextOfLatestToast());
        assertTrue(login("13900000000", "654321").isFinishing());
    }
}
