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

	public void setID(String iD) {
		ID = iD;
	}

	public String getUserGUID() {
		return UserGUID;
	}

	public void setUserGUID(String userGUID) {
		UserGUID = userGUID;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getUserNickName() {
		return UserNickName;
	}

	public void setUserNickName(String userNickName) {
		UserNickName = userNickName;
	}

	public String getUserIcon() {
		return UserIcon;
	}

	public void setUserIcon(String userIcon) {
		UserIcon = userIcon;
	}

	public String getCommentContent() {
		return CommentContent;
	}

	public void setCommentContent(String commentContent) {
		CommentContent = commentContent;
	}

	public String getCommentTime() {
		return CommentTime;
	}

	public void setCommentTime(String commentTime) {
		CommentTime = commentTime;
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

	public void setSubCommentList(List<NewsComment> subCommentList) {
		SubCommentList = subCommentList;
	}
}
