/*
 * Asks the user whether to download a newer version and, on confirmation, hands the package URL to
 * the system DownloadManager, which shows progress and a notification when it finishes. The dialog
 * text uses the version name from the VersionModel given at construction, while the file name and
 * URL come from the Update call.
 */
package com.evnedor.pangbo.util;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.evnedor.pangbo.R;

/**
 * 有新版本时提示下载：确认后由系统的下载管理器下载安装包，下载完成后点通知安装
 */
public class UpdateManager {

	private Context context;
	private VersionModel versionModel;

	public UpdateManager(Context context, VersionModel versionModel) {
		this.context = context;
		this.versionModel = versionModel;
	}

	/**
	 * 显示更新对话框
	 * 
	 * @param apkName
	 *            安装包保存的文件名（不含 .apk）
	 * @param downloadUrl
	 *            安装包地址
	 */
	public void Update(final String apkName, final String downloadUrl) {
		// Choosing later just closes the dialog; nothing is recorded.
		new AlertDialog.Builder(context)
				.setTitle("发现新版本")
				.setMessage("最新版本 v" + versionModel.getVersionName() + "，是否下载更新？")
				.setPositiveButton("下载", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						download(apkName, downloadUrl);
					}
				}).setNegativeButton("以后再说", null).show();
	}

	private void download(String apkName, String downloadUrl) {
		DownloadManager.Request request = new DownloadManager.Request(
				Uri.parse(downloadUrl));
		request.setTitle(context.getString(R.string.app_name));
		request.setMimeType("application/vnd.android.package-archive");
		// The notification stays visible during and after the download, so the user can open the
		// finished package from it.
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		// The file goes to the app's external Downloads folder; an apkName of "pangbo" is saved as
		// pangbo.apk.
		request.setDestinationInExternalFilesDir(context,
				Environment.DIRECTORY_DOWNLOADS, apkName + ".apk");
		DownloadManager manager = (DownloadManager) context
				.getSystemService(Context.DOWNLOAD_SERVICE);
		// enqueue returns at once and the system service runs the download, so this class keeps no
		// handle to it.
		manager.enqueue(request);
		Toast.makeText(context, "正在下载新版本，完成后点击通知安装", Toast.LENGTH_LONG).show();
	}
}
