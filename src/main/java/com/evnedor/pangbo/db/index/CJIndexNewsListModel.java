/*
 * Read-only data of one home-list row; there are no setters. Every field, counts included, is a
 * String, so callers format or parse numbers themselves. ResourceCSS picks how a row is drawn, and
 * the nested list is read only by group rows.
 */
package com.evnedor.pangbo.db.index;

import java.util.List;

/**
 * 首页新闻列表项
 *
 * ResourceCSS tells the row style; a group row (CSS "6") carries its items in ChannelResList.
 */
public class CJIndexNewsListModel {

	private String ResourceGUID;
	private String Title;
	private String Summary;
	private String MidPicUrl;
	private String ChannelLogo;
	private String ChannelName;
	private String ChID;
	/**
	 * Counts are text such as "12"; a null value is possible when the server leaves it out.
	 */
	private String CollectNum;
	private String CommentNum;
	private String CreateTime;
	/**
	 * Compared as a string, so "6" and " 6" are different styles.
	 */
	private String ResourceCSS;
	private String ResourceType;
	private String ResourceUrl;
	private String SmallPicUrl;
	/**
	 * The field and its element type share one name; the getter's List<ChannelResList> still
	 * refers to the type.
	 */
	private List<ChannelResList> ChannelResList;

	public String getResourceGUID() {
		return ResourceGUID;
	}

	public String getTitle() {
		return Title;
	}

	public String getSummary() {
		return Summary;
	}

	public String getMidPicUrl() {
		return MidPicUrl;
	}

	public String getChannelLogo() {
		return ChannelLogo;
	}

	public String getChannelName() {
		return ChannelName;
	}

	public String getChID() {
		return ChID;
	}

	public String getCollectNum() {
		return CollectNum;
	}

	public String getCommentNum() {
		return CommentNum;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public String getResourceCSS() {
		return ResourceCSS;
	}

	public List<ChannelResList> getChannelResList() {
		return ChannelResList;
	}

	public String getResourceType() {
		return ResourceType;
	}

	public String getResourceUrl() {
		return ResourceUrl;
	}

	public String getSmallPicUrl() {
		return SmallPicUrl;
	}
}
