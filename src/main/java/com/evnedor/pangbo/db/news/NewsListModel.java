/*
 * One news-list row, serializable so it can go into an Intent extra. Some fields have setters and
 * others only getters, so code that builds rows by hand can change only the title, time, source,
 * GUID and comment count.
 */
package com.evnedor.pangbo.db.news;

import java.io.Serializable;

/**
 * 新闻列表项 (also handed to the picture viewer in an Intent, hence Serializable).
 */
public class NewsListModel implements Serializable {

	/**
	 * Fixed at 1 so a stored or passed object still reads back after fields are added; removing or
	 * retyping fields can still break reading.
	 */
	private static final long serialVersionUID = 1L;

	private String ResourceGUID;
	private String Title;
	private String Summary;
	private String SourceForm;
	private String CreateTime;
	private String MidPicUrl;
	private String CommentNum;
	private String CollectNum;
	/**
	 * Picks the row style as text, the same role as in the home list model.
	 */
	private String ResourceCSS;
	private String ChannelName;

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

	public void setSourceForm(String sourceForm) {
		SourceForm = sourceForm;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getMidPicUrl() {
		return MidPicUrl;
	}

	public String getCommentNum() {
		return CommentNum;
	}

	/**
	 * Lets a screen update the shown comment count after a new comment without reloading the list.
	 */
	public void setCommentNum(String commentNum) {
		CommentNum = commentNum;
	}

	public String getCollectNum() {
		return CollectNum;
	}

	public String getResourceCSS() {
		return ResourceCSS;
	}

	public String getChannelName() {
		return ChannelName;
	}
}
