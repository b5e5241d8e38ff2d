package com.evnedor.pangbo.db.goods;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 商品地区 (cached area list of a city).
 */
@DatabaseTable(tableName = "GoodsAreaListModel")
public class GoodsAreaListModel {

	@DatabaseField(id = true)
	private String ID;

	@DatabaseField
	private String AreaCode;

	@DatabaseField
	private String AreaName;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getAreaCode() {
		return AreaCode;
	}

	public void setAreaCode(String areaCode) {
		AreaCode = areaCode;
	}

	public String getAreaName() {
		return AreaName;
	}

	public void setAreaName(String areaName) {
		AreaName = areaName;
	}
}
