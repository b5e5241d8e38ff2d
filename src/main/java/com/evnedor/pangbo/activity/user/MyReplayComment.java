/*
 * Plain data holder for one reply to a comment, made of string fields with getters and setters.
 * MyReplayAdapter reads CommentContent, CommentTime, SubUserName, SubUserIcon, MainUserNickName
 * and MainContent. It pairs MainUserNickName with MainContent to show the replied-to text, and it
 * shows the reply text after its first colon.
 */
package com.evnedor.pangbo.activity.user;

public class MyReplayComment {
	private String ResourceType;//资源类型
	public String getResourceType() {
		return ResourceType;
	}
	public void setResourceType(String resourceType) {
		ResourceType = resourceType;
	}
	private String MainID;//评论的ID
	public String getMainID() {
		return MainID;
	}
	public void setMainID(String mainID) {
		MainID = mainID;
	}
	private String ID;//评论的回复的ID
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	/**
	 * Must be non-null for the adapter, which strips everything up to the first colon before
	 * showing it.
	 */
	private String CommentContent;//评论的回复的内容
	private String CommentTime;//评论回复的时间
	/**
	 * Kept as a string; parse it before doing any arithmetic.
	 */
	private String GetGoodPoint;//回复的内容点赞的数量
	private String ResGUID;//资源的ID
	private String SubUserName;//回复内容的用户的昵称
	/**
	 * The adapter shows this name, a colon and MainContent on one line.
	 */
	private String MainUserNickName;//被回复的内容的昵称
	private String SubUserIcon;//回复的内容的用户的头像
	private String MainContent;//被回复内容
	
	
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
	public String getResGUID() {
		return ResGUID;
	}
	public void setResGUID(String resGUID) {
		ResGUID = resGUID;
	}
	public String getSubUserName() {
		return SubUserName;
	}
	public void setSubUserName(String subUserName) {
		SubUserName = subUserName;
	}
	public String getMainUserNickName() {
		return MainUserNickName;
	}
	public void setMainUserNickName(String mainUserNickName) {
		MainUserNickName = mainUserNickName;
	}
	public String getSubUserIcon() {
		return SubUserIcon;
	}
	public void setSubUserIcon(String subUserIcon) {
		SubUserIcon = subUserIcon;
	}
	public String getMainContent() {
		return MainContent;
	}
	public void setMainContent(String mainContent) {
		MainContent = mainContent;
	}
	
}
