/*
 * Adds the upgrade check: id 207, a version URL with all its query values fixed, and the
 * upgrade-prompt broadcast.
 */
package com.evnedor.pangbo.base;

public interface AppUploadAPI extends API {
	
	public final static int UPDATE_VERSION__API = 207;

	// 获取app版本更新地址
	public final static String API_UPDATE_VERSION_URL = COMMON_URL
			+ "Interface/VersionsAPI.ashx?action=GetVersion&StID=0&VersionType=Android&sign=1";

	// APP升级提示
	public final static String UPDATE_VERSION_MESSAGE = "com.evnedor.pangbo.update.version.message";

}
