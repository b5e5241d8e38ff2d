package com.evnedor.pangbo.db.news;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 本地收藏记录: one collected item (CollectID = the news GUID) of the user UserGUID.
 */
@DatabaseTable(tableName = "UserCollects")
public class UserCollects {

	@DatabaseField(id = true)
	private String CollectID;

	@DatabaseField
	private String UserGUID;

	public String getCollectID() {
		return CollectID;
	}

	public void setCollectID(String collectID) {
		CollectID = collectID;
	}

	public void setUserGUID(String userGUID) {
		UserGUID = userGUID;
	}
}
