/*
 * ORMLite entity for a related-news entry in table RelatedNewsModel, keyed by RelatedID, with all
 * columns stored as strings. Unlike NewsPhotoModel it is not Serializable.
 */
package com.evnedor.pangbo.db.news;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "RelatedNewsModel")
public class RelatedNewsModel {

	/**
	 * Primary key; two entries with the same RelatedID map to one row.
	 */
	@DatabaseField(id = true)
	private String RelatedID;// 主键

	/**
	 * Stored separately from RelatedResourceGUID; the two are independent columns.
	 */
	@DatabaseField
	private String ResourceGUID;

	@DatabaseField
	private String RelatedTitle;// 新闻标题

	@DatabaseField
	private String RelatedResourceGUID;

	/**
	 * Stored as text, not parsed here.
	 */
	@DatabaseField
	private String RelatedCreateTime;// 新闻时间

	/**
	 * A string column, so any numeric use needs parsing by the caller.
	 */
	@DatabaseField
	private String CollectNum;

	/**
	 * Image address kept as text; nothing here checks it.
	 */
	@DatabaseField
	private String SmallPicUrl;// 图片

	@DatabaseField
	private String ChidName;

	/**
	 * A string column like CollectNum, not a list of comment objects.
	 */
	@DatabaseField
	private String Comments;
	
	public String getComments() {
		return Comments;
	}

	public void setComments(String comments) {
		Comments = comments;
	}

	public String getChidName() {
		return ChidName;
	}

	public void setChidName(String chidName) {
		ChidName = chidName;
	}

	public String getSmallPicUrl() {
		return SmallPicUrl;
	}

	public void setSmallPicUrl(String smallPicUrl) {
		SmallPicUrl = smallPicUrl;
	}

	public String getCollectNum() {
		return CollectNum;
	}

	public void setCollectNum(String collectNum) {
		CollectNum = collectNum;
	}

	public String getResourceGUID() {
		return ResourceGUID;
	}

	public void setResourceGUID(String resourceGUID) {
		ResourceGUID = resourceGUID;
	}

	public String getRelatedID() {
		return RelatedID;
	}

	public void setRelatedID(String relatedID) {
		RelatedID = relatedID;
	}

	public String getRelatedTitle() {
		return RelatedTitle;
	}

	public void setRelatedTitle(String relatedTitle) {
		RelatedTitle = relatedTitle;
	}

	public String getRelatedResourceGUID() {
		return RelatedResourceGUID;
	}

	public void setRelatedResourceGUID(String relatedResourceGUID) {
		RelatedResourceGUID = relatedResourceGUID;
	}

	public String getRelatedCreateTime() {
		return RelatedCreateTime;
	}

	public void setRelatedCreateTime(String relatedCreateTime) {
		RelatedCreateTime = relatedCreateTime;
	}

	@Override
	public void finalize() throws Throwable {

	}

}
