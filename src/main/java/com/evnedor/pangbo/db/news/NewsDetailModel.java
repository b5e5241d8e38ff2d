/*
 * One news article stored for offline reading through the dao that DataHelper serves. Every field
 * is a text column named after the field, and ResourceGUID is the primary key, so saving the same
 * article again targets the same row. Only ResourceGUID and IsCollect have setters; the other
 * values come in with the object.
 */
package com.evnedor.pangbo.db.news;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 新闻详情
 *
 * Kept for reading offline: the row is keyed by the news GUID (ResourceGUID).
 * ThemeName/ThemeID are comma lists of the same length; IsCollect "1" = collected by the user,
 * IsComment "True" = comments allowed.
 */
@DatabaseTable(tableName = "NewsDetailModel")
public class NewsDetailModel {

	/**
	 * Must be set before saving; the column's uniqueness means a plain create of an already stored
	 * GUID fails, while an update by id rewrites that row.
	 */
	@DatabaseField(id = true)
	private String ResourceGUID;

	@DatabaseField
	private String ID;

	@DatabaseField
	private String Title;

	@DatabaseField
	private String Summary;

	@DatabaseField
	private String Content;

	@DatabaseField
	private String SourceForm;

	@DatabaseField
	private String CreateTime;

	@DatabaseField
	private String UpdateTime;

	@DatabaseField
	private String SmallPicUrl;

	@DatabaseField
	private String MidPicUrl;

	/**
	 * Counts are stored as text, so comparing "9" and "10" as strings puts "10" first.
	 */
	@DatabaseField
	private String CommentNum;

	@DatabaseField
	private String CollectNum;

	@DatabaseField
	private String RPID;

	@DatabaseField
	private String ResourceType;

	@DatabaseField
	private String ChannelName;

	@DatabaseField
	private String ChannelLogo;

	@DatabaseField
	private String ChID;

	@DatabaseField
	private String JourName;

	@DatabaseField
	private String JourLogo;

	@DatabaseField
	private String ThemeName;

	/**
	 * Paired by index with ThemeName: names "A,B" and IDs "7,9" mean A is 7 and B is 9.
	 */
	@DatabaseField
	private String ThemeID;

	/**
	 * Has a setter so a screen can change the collected state and save the row again.
	 */
	@DatabaseField
	private String IsCollect;

	/**
	 * Compared by callers as text; a null value matches neither allowed nor disallowed.
	 */
	@DatabaseField
	private String IsComment;

	public String getResourceGUID() {
		return ResourceGUID;
	}

	/**
	 * Changing the key on a stored object makes the next save refer to a different row.
	 */
	public void setResourceGUID(String resourceGUID) {
		ResourceGUID = resourceGUID;
	}

	public String getID() {
		return ID;
	}

	public String getTitle() {
		return Title;
	}

	public String getSummary() {
		return Summary;
	}

	public String getContent() {
		return Content;
	}

	public String getSourceForm() {
		return SourceForm;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public String getUpdateTime() {
		return UpdateTime;
	}

	public String getSmallPicUrl() {
		return SmallPicUrl;
	}

	public String getMidPicUrl() {
		return MidPicUrl;
	}

	public String getCommentNum() {
		return CommentNum;
	}

	public String getCollectNum() {
		return CollectNum;
	}

	public String getRPID() {
		return RPID;
	}

	public String getResourceType() {
		return ResourceType;
	}

	public String getChannelName() {
		return ChannelName;
	}

	public String getChannelLogo() {
		return ChannelLogo;
	}

	public String getChID() {
		return ChID;
	}

	public String getJourName() {
		return JourName;
	}

	public String getJourLogo() {
		return JourLogo;
	}

	public String getThemeName() {
		return ThemeName;
	}

	public String getThemeID() {
		return ThemeID;
	}

	public String getIsCollect() {
		return IsCollect;
	}

	public void setIsCollect(String isCollect) {
		IsCollect = isCollect;
	}

	public String getIsComment() {
		return IsComment;
	}
}
