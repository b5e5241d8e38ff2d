/*
 * Sends requests from two screens through the app's services to the test server and back:
 * EditActivity saving an address, and UserCompleteActivity registering a user, each once accepted
 * and once refused. Outcomes are read from whether the screen finishes, its result code, the toast
 * and the ORMLite user table.
 */
package com.evnedor.pangbo.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.evnedor.pangbo.AppTestRunner;
import com.evnedor.pangbo.Host;
import com.evnedor.pangbo.R;
import com.evnedor.pangbo.activity.user.UserCompleteActivity;
import com.evnedor.pangbo.base.DataHelper;
import com.evnedor.pangbo.db.news.UserInfoModel;
import com.evnedor.pangbo.setting.EditActivity;
import com.evnedor.pangbo.stubs.StubServer;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A request from a Base* method (or a screen's own) through a service to the stand-in server and back
 * to the screen's Handler: UserCenterHttpService (EditActivity → BaseActivity.user_modify, api 6) and
 * NewsHttpService (UserCompleteActivity, api 6002), each for a success and for a refusal.
 */
@RunWith(AppTestRunner.class)
public class ServiceRoundTripTest {
    private StubServer server;
    private DataHelper db;

    @Before
    public void setUp() {
        server = Host.server();
        db = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DataHelper.class);
    }

    /**
     * Logs in as the given GUID, so a GUID the server does not know makes it refuse the save.
     */
    private EditActivity editAddress(String guid, String address) {
        Host.login(guid);
        EditActivity edit = Host.open(EditActivity.class,
                new Intent().putExtra("title", "地址").putExtra("content", "江城市东湖路8号"));
        ((EditText) edit.findViewById(R.id.et_content)).setText(address);
        // The title bar's right text saves; settle lets the round trip complete before the caller
        // checks anything.
        edit.findViewById(R.id.title_bar_right_text).performClick();
        Host.settle();
        return edit;
    }

    @Test
    public void anEditGoesThroughTheServiceToTheServerAndBack() {
        EditActivity edit = editAddress(Host.USER, "江城市新街1号");
        assertTrue(edit.isFinishing());
        // 200 is the result code the edit screen sets on success, and the new address is written
        // to the user row with id "1".
        assertEquals(200, shadowOf(edit).getResultCode());
        assertEquals("江城市新街1号", db.get_user_mode().queryForId("1").getUserAddress());
    }

    @Test
    public void anEditTheServerRefusesIsShown() {
        EditActivity edit = editAddress("no-such-user", "江城市新街1号");
        // On refusal the screen stays open and shows a save-failed toast.
        assertFalse(edit.isFinishing());
        assertEquals("保存信息失败！", ShadowToast.getTextOfLatestToast());
    }

    private UserCompleteActivity register(String code) {
        // The server expects this code for the phone; passing any other code exercises the
        // refusal.
        server.store.codes.put("13600000000", "246810");
        UserCompleteActivity complete = Host.open(UserCompleteActivity.class,
                new Intent().putExtra("phone", "13600000000").putExtra("code", code));
        ((EditText) complete.findViewById(R.id.et_nickname)).setText("新用户");
        ((EditText) complete.findViewById(R.id.et_pwd)).setText("abc12345");
        ((EditText) complete.findViewById(R.id.et_pwd_confirm)).setText("abc12345");
        complete.findViewById(R.id.tv_finish).performClick();
        Host.settle();
        return complete;
    }

    @Test
    public void registeringStoresTheNewUserBeforeReplying() {
        UserCompleteActivity complete = register("246810");
        // The new user is already in the table by the time the screen finishes with result code 1.
        assertTrue(complete.isFinishing());
        assertEquals(1, shadowOf(complete).getResultCode());
        UserInfoModel user = db.get_user_mode().queryForAll().get(0);
        assertEquals("新用户", user.getUserNickName());
        assertEquals("13600000000", user.getUserPhone());
    }

    @Test
    public void aWrongSmsCodeShowsTheServersMessage() {
        Activity complete = register("111111");
        assertFalse(complete.isFinishing());
        // A wrong code shows the server's own message and stores no user.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(0, db.get_user_mode().countOf());
    }
}
