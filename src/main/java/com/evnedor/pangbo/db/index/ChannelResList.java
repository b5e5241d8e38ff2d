/*
 * Holds one resource row of a channel list as an ORMLite entity. Each of the eleven fields is a
 * String column, read and written through plain getters and setters that do no conversion or
 * checks. Counts and times such as CollectNum and CreateTime are kept as text, so any arithmetic
 * or ordering on them needs parsing by the caller.
 */
package com.evnedor.pangbo.db.index;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "ChannelResList")
public class ChannelResList {
	
	/**
	 * Every column in this class declares an empty-string default, which ORMLite puts into the
	 * table definition when it creates the table.
	 */
	@DatabaseField(defaultValue = "")
	private String ID;
	
	@DatabaseField(defaultValue = "")
	private String ResourceGUID;
	
	@DatabaseField(defaultValue = "")
	private String Title;
	
	@DatabaseField(defaultValue = "")
	private String Summary;
	
	@DatabaseField(defaultValue = "")
	private String CreateTime;
	
	@DatabaseField(defaultValue = "")
	private String Comments;
	
	/**
	 * CollectNum is stored as text like the other counts, so sorting on the column orders by
	 * characters: "10" comes before "9".
	 */
	@DatabaseField(defaultValue = "")
	private String CollectNum;
	
	@DatabaseField(defaultValue = "")
	private String ResourceUrl;
	
	@DatabaseField(defaultValue = "")
	private String ResourceType;
	
	@DatabaseField(defaultValue = "")
	private String MidPicUrl;
	
	@DatabaseField(defaultValue = "")
	private String SmallPicUrl;

	public String getResourceUrl() {
		return ResourceUrl;
	}

	public void setResourceUrl(String resourceUrl) {
		ResourceUrl = resourceUrl;
	}

	public String getResourceType() {
		return ResourceType;
	}

	public void setResourceType(String resourceType) {
		ResourceType = resourceType;
	}

	public String getMidPicUrl() {
		return MidPicUrl;
	}

	public void setMidPicUrl(String midPicUrl) {
		MidPicUrl = midPicUrl;
	}

	public String getSmallPicUrl() {
		return SmallPicUrl;
	}

	public void setSmallPicUrl(String smallPicUrl) {
		SmallPicUrl = smallPicUrl;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getResourceGUID() {
		return ResourceGUID;
	}

	public void setResourceGUID(String resourceGUID) {
		ResourceGUID = resourceGUID;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getSummary() {
		return Summary;
	}

	public void setSummary(String summary) {
		Summary = summary;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getComments() {
		return Comments;
	}

	public void setComments(String comments) {
		Comments = comments;
	}

	public String getCollectNum() {
		return CollectNum;
	}

	public void setCollectNum(String collectNum) {
		CollectNum = collectNum;
	}
	
}
