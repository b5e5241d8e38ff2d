package com.evnedor.pangbo.db.subscribe;

import com.evnedor.pangbo.db.news.NewsChannelModel;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 可订阅的栏目: a NewsChannelModel from the subscription list, with the two fields that list adds.
 */
@DatabaseTable(tableName = "SubcribeModel")
public class SubcribeModel extends NewsChannelModel {

	private static final long serialVersionUID = 1L;

	@DatabaseField
	private String HadChild;

	@DatabaseField
	private String ReMark;

	public String getHadChild() {
		return HadChild;
	}

	public void setHadChild(String hadChild) {
		HadChild = hadChild;
	}

	public String getReMark() {
		return ReMark;
	}

	public void setReMark(String reMark) {
		ReMark = reMark;
	}
}
