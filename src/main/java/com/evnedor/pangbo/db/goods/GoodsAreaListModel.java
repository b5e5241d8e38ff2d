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
}
