/*
 * Fetches the latest version record on a worker thread, keeps it in a static field and compares
 * its code with the installed package's versionCode; the answer goes to the caller's handler as
 * message 100.
 */
package com.evnedor.pangbo.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;

import com.evnedor.pangbo.base.AppUploadAPI;

import org.json.JSONObject;

/**
 * 检查新版本。
 * <p>
 * 请求 AppUploadAPI.API_UPDATE_VERSION_URL（GET），服务器回复明文 JSON（不用 Base64）：
 * 
 * <pre>
 * {"Version":[{"VersionCode":"2","VersionName":"1.1","DownLoadUrl":"http://api.portal.example/app/pangbo.apk"}]}
 * </pre>
 * 
 * VersionCode 大于本应用的 versionCode（AndroidManifest）时有新版本；VersionName 是显示给用户的版本名。
 * 结果发给 handler：what 100，obj 为 Boolean（有新版本为 true）。请求或解析失败时也回复 false，
 * 这样调用者的等待框能关闭。解析出的版本信息从 getVersionModel() 读取。
 */
public class AppUploadUtil {

	/**
	 * Static so the UI can read it through getVersionModel after message 100; it keeps the last
	 * parsed record and is null before any parse succeeds.
	 */
	private static VersionModel versionModel;
	private Context context;
	private Handler handler;

	public AppUploadUtil(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	public static VersionModel getVersionModel() {
		return versionModel;
	}

	/** 在后台线程检查，结果发给 handler */
	public void updateVersion() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Starts false, so a failed request, an empty reply or bad JSON still reports no
				// update.
				boolean hasUpdate = false;
				try {
					String json = HttpUtils
							.GetJsonStrByURL(AppUploadAPI.API_UPDATE_VERSION_URL);
					JSONObject version = new JSONObject(json).getJSONArray(
							"Version").getJSONObject(0);
					versionModel = new VersionModel(Integer.parseInt(version
							.getString("VersionCode")),
							version.getString("VersionName"),
							version.getString("DownLoadUrl"));
					PackageInfo pi = context.getPackageManager()
							.getPackageInfo(context.getPackageName(), 0);
					// Example: a server VersionCode of "3" against an installed versionCode of 2
					// gives true; equal codes give false.
					hasUpdate = versionModel.getVersionCode() > pi.versionCode;
				} catch (Exception e) {
					e.printStackTrace();
				}
				handler.obtainMessage(100, hasUpdate).sendToTarget();
			}
		}).start();
	}
}
