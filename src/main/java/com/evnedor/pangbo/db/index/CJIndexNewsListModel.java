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
	private String CollectNum;
	private String CommentNum;
	private String CreateTime;
	private String ResourceCSS;
	private String ResourceType;
	private String ResourceUrl;
	private String SmallPicUrl;
	private List<ChannelResList> ChannelResList;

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

	public String getMidPicUrl() {
		return MidPicUrl;
	}

	public void setMidPicUrl(String midPicUrl) {
		MidPicUrl = midPicUrl;
	}

	public String getChannelLogo() {
		return ChannelLogo;
	}

	public void setChannelLogo(String channelLogo) {
		ChannelLogo = channelLogo;
	}

	public String getChannelName() {
		return ChannelName;
	}

	public void setChannelName(String channelName) {
		ChannelName = channelName;
	}

	public String getChID() {
		return ChID;
	}

	public void setChID(String chID) {
		ChID = chID;
	}

	public String getCollectNum() {
		return CollectNum;
	}

	public void setCollectNum(String collectNum) {
		CollectNum = collectNum;
	}

	public String getCommentNum() {
		return CommentNum;
	}

	public void setCommentNum(String commentNum) {
		CommentNum = commentNum;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getResourceCSS() {
		return ResourceCSS;
	}

	public void setResourceCSS(String resourceCSS) {
		ResourceCSS = resourceCSS;
	}

	public List<ChannelResList> getChannelResList() {
		return ChannelResList;
	}

	public void setChannelResList(List<ChannelResList> channelResList) {
		ChannelResList = channelResList;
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
