/*
 * Plain data holder for one like entry in the list shown by FragmentZanMessage. On a tap,
 * ResourceType picks the target screen and ResGUID is passed to either screen. ResTitle, Summary
 * and MidPicUrl are passed only when the danmu page is opened.
 */
package com.evnedor.pangbo.activity.user;

public class MyDianZanModel {
	private String ID;//点赞id
	private String CommentContent;//点赞的内容
	private String CreateTime;//点赞的时间
	/**
	 * Sent under the extra key "id" to DanmuActivity and under "newsGuid" to NewsDetail.
	 */
	private String ResGUID;//点赞资源的id
	private String UserGUID;//点赞者的ID
	private String Subcomment;//点赞的内容
	private String UserNick;//点赞者的昵称
	private String UserIcon;//点赞者的头像
	private String Summary;//摘要
	/**
	 * The check is an exact string match, so null, " 5" or "05" all open the news detail page.
	 */
	private String ResourceType;//资源类型，"5"打开弹幕页，其余打开新闻详情
	/**
	 * Sent under the extra key "url" when the danmu page opens.
	 */
	private String MidPicUrl;//图片地址
	private String ResTitle;//资源Title
	
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getCommentContent() {
		return CommentContent;
	}
	public void setCommentContent(String commentContent) {
		CommentContent = commentContent;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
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
	public String getSubcomment() {
		return Subcomment;
	}
	public void setSubcomment(String subcomment) {
		Subcomment = subcomment;
	}
	public String getUserNick() {
		return UserNick;
	}
	public void setUserNick(String userNick) {
		UserNick = userNick;
	}
	public String getUserIcon() {
		return UserIcon;
	}
	public void setUserIcon(String userIcon) {
		UserIcon = userIcon;
	}
	public String getSummary() {
		return Summary;
	}
	public void setSummary(String summary) {
		Summary = summary;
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
	public String getResTitle() {
		return ResTitle;
	}
	public void setResTitle(String resTitle) {
		ResTitle = resTitle;
	}
}
