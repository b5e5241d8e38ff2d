package com.evnedor.pangbo.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.evnedor.pangbo.base.DataHelper;
import com.evnedor.pangbo.db.news.UserInfoModel;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.util.List;

/**
 * 助手类: network state and the logged-in user.
 */
public class Assistant {

	/**
	 * 是否联网
	 */
	public static boolean IsContectInterNet2(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 是否联网; showToast: tell the user when there is no network.
	 */
	public static boolean IsContectInterNet(Context context, boolean showToast) {
		boolean connected = IsContectInterNet2(context);
		if (!connected && showToast) {
			Toast.makeText(context, "网络未连接", Toast.LENGTH_SHORT).show();
		}
		return connected;
	}

	/**
	 * 当前登录的用户 (the row of the user table), or null when nobody is logged in.
	 */
	public static UserInfoModel getUserInfoByOrm(Context context) {
		DataHelper helper = OpenHelperManager.getHelper(context, DataHelper.class);
		try {
			List<UserInfoModel> users = helper.get_user_mode().queryForAll();
			return users.isEmpty() ? null : users.get(0);
		} finally {
			OpenHelperManager.releaseHelper();
		}
	}
}
