package com.evnedor.pangbo.db.news;

import java.util.List;

/**
 * 新闻评论
 *
 * One comment of a news item as the comment list sends it; SubCommentList holds its replies
 * (same shape). IsZan is "true"/"false": whether the current user liked it.
 */
public class NewsComment {

	private String ID;
	private String UserGUID;
	private String UserName;
	private String UserNickName;
	private String UserIcon;
	private String CommentContent;
	private String CommentTime;
	private String GetGoodPoint;
	private String IsZan;
	private List<NewsComment> SubCommentList;

	public String getID() {
		return ID;
	}

	public String getUserGUID() {
		return UserGUID;
	}

	public String getUserName() {
		return UserName;
	}

	public String getUserNickName() {
		return UserNickName;
	}

	public String getUserIcon() {
		return UserIcon;
	}

	public String getCommentContent() {
		return CommentContent;
	}

	public String getCommentTime() {
		return CommentTime;
	}

	public String getGetGoodPoint() {
		return GetGoodPoint;
	}

	public void setGetGoodPoint(String getGoodPoint) {
		GetGoodPoint = getGoodPoint;
	}

	public String getIsZan() {
		return IsZan;
	}

	public void setIsZan(String isZan) {
		IsZan = isZan;
	}

	public List<NewsComment> getSubCommentList() {
		return SubCommentList;
	}
}
