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

	@DatabaseField
	private String ThemeID;

	@DatabaseField
	private String IsCollect;

	@DatabaseField
	private String IsComment;

	public String getResourceGUID() {
		return ResourceGUID;
	}

	public void setResourceGUID(String resourceGUID) {
		ResourceGUID = resourceGUID;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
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

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getSourceForm() {
		return SourceForm;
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

	public String getUpdateTime() {
		return UpdateTime;
	}

	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}

	public String getSmallPicUrl() {
		return SmallPicUrl;
	}

	public void setSmallPicUrl(String smallPicUrl) {
		SmallPicUrl = smallPicUrl;
	}

	public String getMidPicUrl() {
		return MidPicUrl;
	}

	public void setMidPicUrl(String midPicUrl) {
		MidPicUrl = midPicUrl;
	}

	public String getCommentNum() {
		return CommentNum;
	}

	public void setCommentNum(String commentNum) {
		CommentNum = commentNum;
	}

	public String getCollectNum() {
		return CollectNum;
	}

	public void setCollectNum(String collectNum) {
		CollectNum = collectNum;
	}

	public String getRPID() {
		return RPID;
	}

	public void setRPID(String rPID) {
		RPID = rPID;
	}

	public String getResourceType() {
		return ResourceType;
	}

	public void setResourceType(String resourceType) {
		ResourceType = resourceType;
	}

	public String getChannelName() {
		return ChannelName;
	}

	public void setChannelName(String channelName) {
		ChannelName = channelName;
	}

	public String getChannelLogo() {
		return ChannelLogo;
	}

	public void setChannelLogo(String channelLogo) {
		ChannelLogo = channelLogo;
	}

	public String getChID() {
		return ChID;
	}

	public void setChID(String chID) {
		ChID = chID;
	}

	public String getJourName() {
		return JourName;
	}

	public void setJourName(String jourName) {
		JourName = jourName;
	}

	public String getJourLogo() {
		return JourLogo;
	}

	public void setJourLogo(String jourLogo) {
		JourLogo = jourLogo;
	}

	public String getThemeName() {
		return ThemeName;
	}

	public void setThemeName(String themeName) {
		ThemeName = themeName;
	}

	public String getThemeID() {
		return ThemeID;
	}

	public void setThemeID(String themeID) {
		ThemeID = themeID;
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

	public void setIsComment(String isComment) {
		IsComment = isComment;
	}
}
