package com.evnedor.pangbo.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.AdapterView;

import com.evnedor.pangbo.Host;
import com.evnedor.pangbo.activity.ui_v2.V2_MainActivity;
import com.evnedor.pangbo.util.HttpUtils;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The personal centre's tests: a few server rows, and the menu's way to a screen. */
public final class Me {
	public static final String OTHER = "c0a80000-0000-4000-8000-000000000002";
	public static final String NEWS = "5e1d0000-0000-4000-8000-00000000";

	private Me() {
	}

	/** opens the side menu's row (of the main screen) and the screen it starts */
	public static Activity fromMenu(int row) {
		Host.open(V2_MainActivity.class, new Intent()).findViewById(row).performClick();
		return Host.next();
	}

	/** a request of another app (or user) to the stand-in server, to set up its data */
	public static void call(String query) {
		assertTrue(HttpUtils.GetJsonStrByURL("http://api.news.example/interface/" + query).contains("Success"));
	}

	/** user collects news item 10nn */
	public static void collect(String user, int news) {
		call("RegisterUserCollectAPI.ashx?action=InsertUserCollect&CollectType=1&UserGUID=" + user + "&CollectID=" + NEWS + news);
	}

	/** user comments on news item 10nn, replying to comment pid ("" = none) */
	public static void comment(String user, int news, String pid, String text) {
		call("CommentAPI.ashx?action=InsertContent&commentContent=" + Uri.encode(text) + "&pid=" + pid + "&userGUID=" + user + "&rid=" + NEWS + news);
	}

	/** clicks the list's row as a tap does */
	public static void tap(AdapterView<?> list, int position) {
		list.performItemClick(null, position, position);
	}

	/** the screen the app opened last, and the news GUID (or other extra) it was given */
	public static Intent started(Class<?> cls) {
		Intent intent = Host.started();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return intent;
	}
}
