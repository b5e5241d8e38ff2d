/*
 * Holds one server version record: the numeric code compared with the installed versionCode, the
 * name shown to the user and the package download URL.
 */
package com.evnedor.pangbo.util;

/**
 * 服务器上最新版本的信息，由 AppUploadUtil 解析
 */
public class VersionModel {

	private int VersionCode;
	private String VersionName;
	private String DownLoadUrl;

	public VersionModel(int versionCode, String versionName, String downLoadUrl) {
		VersionCode = versionCode;
		VersionName = versionName;
		DownLoadUrl = downLoadUrl;
	}

	public int getVersionCode() {
		return VersionCode;
	}

	public String getVersionName() {
		return VersionName;
	}

	public String getDownLoadUrl() {
		return DownLoadUrl;
	}
}
