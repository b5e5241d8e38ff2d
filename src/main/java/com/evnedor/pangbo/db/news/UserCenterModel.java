/*
 * Exposes the SettingBeean fields it inherits (icon, GUID, names, score, order and collect counts)
 * through getters and setters, and is mapped by ORMLite to the UserCenterModel table.
 */
package com.evnedor.pangbo.db.news;

import com.evnedor.pangbo.setting.SettingBeean;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 个人中心信息: the SettingBeean fields (as the server sends them), kept one row per UserGUID.
 */
@DatabaseTable(tableName = "UserCenterModel")
public class UserCenterModel extends SettingBeean {

	private static final long serialVersionUID = 1L;

	/**
	 * Each accessor reads or writes the inherited field directly, so this class and SettingBeean
	 * share a single copy of every value.
	 */
	public String getUserIcon() {
		return UserIcon;
	}

	public void setUserIcon(String userIcon) {
		UserIcon = userIcon;
	}

	public String getUserGUID() {
		return UserGUID;
	}

	public void setUserGUID(String userGUID) {
		UserGUID = userGUID;
	}

	public String getUserNickName() {
		return UserNickName;
	}

	public void setUserNickName(String userNickName) {
		UserNickName = userNickName;
	}

	public String getUserRealName() {
		return UserRealName;
	}

	public void setUserRealName(String userRealName) {
		UserRealName = userRealName;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	/**
	 * The score and the counts are held as text; parse them before comparing or adding.
	 */
	public String getUserScore() {
		return UserScore;
	}

	public void setUserScore(String userScore) {
		UserScore = userScore;
	}

	public String getOrderNum() {
		return OrderNum;
	}

	public void setOrderNum(String orderNum) {
		OrderNum = orderNum;
	}

	public String getCollectNum() {
		return CollectNum;
	}

	public void setCollectNum(String collectNum) {
		CollectNum = collectNum;
	}
}
