/*
 * Records one like as an ORMLite row of the DigPai table, keyed by ID, with Type, UserGuid and
 * DigOrPai as plain String columns.
 */
package com.evnedor.pangbo.db.video;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 本地点赞记录: ID is the liked comment, UserGuid the user who liked it.
 */
@DatabaseTable(tableName = "DigPai")
public class DigPai {

	/**
	 * ID alone is the key, so a second record with the same ID but a different UserGuid cannot be
	 * stored beside the first.
	 */
	@DatabaseField(id = true)
	private String ID;

	@DatabaseField
	private String Type;

	@DatabaseField
	private String UserGuid;

	@DatabaseField
	private String DigOrPai;

	public void setID(String iD) {
		ID = iD;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getUserGuid() {
		return UserGuid;
	}

	public void setUserGuid(String userGuid) {
		UserGuid = userGuid;
	}

	public void setDigOrPai(String digOrPai) {
		DigOrPai = digOrPai;
	}
}
