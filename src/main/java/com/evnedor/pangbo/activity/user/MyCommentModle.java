/*
 * Plain data holder for one comment entry, made of string fields with getters and setters.
 * MyCommentAdapter reads it in one of two ways: when Subcomment is empty it uses CommentContent,
 * ResTitle, JourNickName and JourIcon, and otherwise it uses Subcomment, CommentContent, SubNick
 * and SubIcon. CommentTime is formatted for every row.
 */
package com.evnedor.pangbo.activity.user;

public class MyCommentModle {
	private String Summary;//摘要
	private String MidPicUrl;//图片地址
	private String ResourceType;//资源类型
	private String ID;//评论id
	private String SubTime;//评论的评论时间
	/**
	 * A non-empty value switches the adapter to reply mode, and the text before its first colon is
	 * dropped when shown.
	 */
	private String Subcomment;//评论的内容
	private String SubNick;//评论者昵称
	private String SubIcon;//评论者头像
	public String getSummary() {
		return Summary;
	}
	public void setSummary(String summary) {
		Summary = summary;
	}
	public String getMidPicUrl() {
		return MidPicUrl;
	}
	public void setMidPicUrl(String midPicUrl) {
		MidPicUrl = midPicUrl;
	}
	public String getResourceType() {
		return ResourceType;
	}
	public void setResourceType(String resourceType) {
		ResourceType = resourceType;
	}

	public String getSubTime() {
		return SubTime;
	}
	public void setSubTime(String subTime) {
		SubTime = subTime;
	}
	public String getSubcomment() {
		return Subcomment;
	}
	public void setSubcomment(String subcomment) {
		Subcomment = subcomment;
	}
	public String getSubNick() {
		return SubNick;
	}
	public void setSubNick(String subNick) {
		SubNick = subNick;
	}
	public String getSubIcon() {
		return SubIcon;
	}
	public void setSubIcon(String subIcon) {
		SubIcon = subIcon;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	/**
	 * Shown as row content in plain mode, but as the row title, after colon stripping, in reply
	 * mode.
	 */
	private String CommentContent;//评论者自己发表的内容
	/**
	 * Passed to DateUtil.formatDate for every row.
	 */
	private String CommentTime;//评论时间
	/**
	 * Kept as a string; parse it before doing any arithmetic.
	 */
	private String GetGoodPoint;//点过赞的用户数目
	private String ResGUID;//资讯id
	private String UserGUID;//评论者的id
	/**
	 * Loaded into the row icon only when Subcomment is empty; otherwise SubIcon is used.
	 */
	private String JourIcon;//评论者头像的url地址
	private String JourNickName;//评论者的昵称
	private String ResTitle;//资源的标题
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
	public String getUserGUID() {
		return UserGUID;
	}
	public void setUserGUID(String userGUID) {
		UserGUID = userGUID;
	}
	public String getJourIcon() {
		return JourIcon;
	}
	public void setJourIcon(String jourIcon) {
		JourIcon = jourIcon;
	}
	public String getJourNickName() {
		return JourNickName;
	}
	public void setJourNickName(String jourNickName) {
		JourNickName = jourNickName;
	}
	public String getResTitle() {
		return ResTitle;
	}
	public void setResTitle(String resTitle) {
		ResTitle = resTitle;
	}
	
}
