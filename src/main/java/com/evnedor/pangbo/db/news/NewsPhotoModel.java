/*
 * ORMLite entity for a photo item in table NewsPhotoModel, keyed by ID with every other column a
 * plain string; Serializable so instances can go through Java serialization.
 */
package com.evnedor.pangbo.db.news;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 图片新闻
 */
@DatabaseTable(tableName = "NewsPhotoModel")
public class NewsPhotoModel implements Serializable {

	/**
	 * Primary key; ORMLite id lookups and updates match on this value.
	 */
	@DatabaseField(id = true)
	private String ID;

	@DatabaseField
	private String RID;

	@DatabaseField
	private String PhotoUrl;

	@DatabaseField
	private String PhotoTitle;

	@DatabaseField
	private String PhotoDescription;

	/**
	 * Kept as raw text; nothing here parses it into a date.
	 */
	@DatabaseField
	private String CreateTime;
	
	public String getPhotoUrl() {
		return PhotoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		PhotoUrl = photoUrl;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getRID() {
		return RID;
	}

	public void setRID(String rID) {
		RID = rID;
	}

	public String getPhotoTitle() {
		return PhotoTitle;
	}

	public void setPhotoTitle(String photoTitle) {
		PhotoTitle = photoTitle;
	}

	public String getPhotoDescription() {
		return PhotoDescription;
	}

	public void setPhotoDescription(String photoDescription) {
		PhotoDescription = photoDescription;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	@Override
	public void finalize() throws Throwable {
	}

}
