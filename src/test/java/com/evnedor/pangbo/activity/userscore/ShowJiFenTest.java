/*
 * Awards task points through ShowJiFen with ActiveWebView as its host and checks the score the
 * server keeps. The first test loads the score task list with get_userscore_list before
 * constructing ShowJiFen. It then checks the toast and the stored score, and repeats the same task
 * to prove nothing more is added. The second test calls add_userscore directly and collects the
 * what codes its Messenger receives.
 */
package com.evnedor.pangbo.activity.userscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.pangbo.AppTestRunner;
import com.evnedor.pangbo.Host;
import com.evnedor.pangbo.R;
import com.evnedor.pangbo.activity.active.ActiveWebView;
import com.evnedor.pangbo.base.UsercenterAPI;
import com.evnedor.pangbo.db.news.UserInfoModel;
import com.evnedor.pangbo.stubs.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Points for a task, as a host screen awards them: the task list first (UCS 22), then ShowJiFen. */
@RunWith(AppTestRunner.class)
public class ShowJiFenTest {

	@Test
	public void aTaskAddsItsPointsOnceADayWithAToast() {
		StubServer server = Host.server();
		UserInfoModel user = Host.login();
		user.setUserName("小庞 #2");// a name the query string has to carry encoded
		ActiveWebView host = Host.open(ActiveWebView.class, new Intent());
		host.get_userscore_list(host, UsercenterAPI.USER_SCORE_URL, "0", Host.USER, new Messenger(new Handler()));
		Host.settle();
		// Constructing ShowJiFen starts the award; the test polls for the toast because it arrives
		// asynchronously.
		new ShowJiFen(host, "login", "1", "0", user);
		Host.await(() -> ShadowToast.shownToastCount() > 0);
		Toast toast = ShadowToast.getLatestToast();
		// The toast uses a custom view whose tv_money shows the points added, five here.
		assertEquals("+5", ((TextView) toast.getView().findViewById(R.id.tv_money)).getText().toString());
		assertEquals("25", server.store.user(Host.USER).get("UserScore").getAsString());
		// the daily login task counts once: a second time adds nothing and shows nothing
		ShadowToast.reset();
		new ShowJiFen(host, "login", "1", "0", user);
		// Waits for the static counter to drop to zero, then idles the main looper so that any
		// pending toast would show before the null check.
		Host.await(() -> ShowJiFen.NoCompletedCount == 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowToast.getLatestToast());
		assertEquals("25", server.store.user(Host.USER).get("UserScore").getAsString());
	}

	@Test
	public void theServiceRepliesToAnAddedScore() {
		StubServer server = Host.server();
		Host.login();
		ActiveWebView host = Host.open(ActiveWebView.class, new Intent());
		List<Integer> replies = new ArrayList<Integer>();
		host.add_userscore(host, UsercenterAPI.USER_SCORE_ADD_URL, Host.USER, "小庞 #2", "1", "share", "0", "0",
				new Messenger(new Handler(msg -> replies.add(msg.what))));
		Host.settle();
		// The handler receives exactly one message, with what 23, and the score on the server
		// rises.
		assertEquals(Arrays.asList(23), replies);
		assertEquals("22", server.store.user(Host.USER).get("UserScore").getAsString());
	}
}
