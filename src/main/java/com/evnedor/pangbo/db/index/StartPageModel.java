/*
 * Stores one start-page record as an ORMLite row keyed by ID, with isShow kept as free text.
 */
package com.evnedor.pangbo.db.index;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 本地存储启动图模型
 *
 */
@DatabaseTable(tableName = "StartPageModel")
public class StartPageModel  implements Serializable {
	/**
	 * ID is the primary key, so the table holds at most one row for each ID value.
	 */
	@DatabaseField(id = true)
	private String ID;
	@DatabaseField
	private String isShow;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getIsShow() {
		return isShow;
	}

	public void setIsShow(String isShow) {
		this.isShow = isShow;
	}
	
	
}
