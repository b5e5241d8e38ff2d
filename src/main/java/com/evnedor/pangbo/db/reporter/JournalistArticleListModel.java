/*
 * Holds one article by a journalist as flat String fields, plus a list of JournalistInfoModel
 * authors. The class has no ORMLite annotations and offers setters only. Its private fields are
 * therefore read by reflection, not through methods of its own.
 */
package com.evnedor.pangbo.db.reporter;

import java.util.ArrayList;

/**
 * 记者的稿件
 */
public class JournalistArticleListModel {

	/**
	 * Every field is a String, including counts and coordinates. Numeric values such as ReadNo,
	 * CommentNum or Longitude must be parsed by whoever reads them, and each stays null until it
	 * is set.
	 */
	private String ID;
	private String ResourceGUID;
	private String ChID;
	private String Title;
	private String Summary;
	private String Content;
	private String SourceForm;
	private String SmallPicUrl;
	private String ChannelLogo;
	private String CreateTime;
	private String UpdateTime;
	private String AuditTime;
	private String RPID;
	private String RPNum;
	private String IsComment;
	private String IsCommentNoName;
	private String ResourceType;
	private String ResourceUrl;
	private String ResourceFlag;
	private String ResourceCSS;
	private String FakeReadNo;
	private String GetGoodPoint;
	private String ThemeID;
	private String UploadPicNames;
	private String ShowOrder;
	private String CommentNum;
	private String SubscribeNum;
	private String NewNum;
	private String ReadNo;
	private String Longitude;
	private String Latitude;
	private String BandChID;
	private String AudioUrl;
	private String AudioLength;
	/**
	 * One article can carry several journalists. The list is null until setJournalist assigns one.
	 */
	private ArrayList<JournalistInfoModel> Journalist;

	/**
	 * The setters store what they are given, with no checks, so passing null simply clears the
	 * field.
	 */
	public void setID(String iD) {
		ID = iD;
	}

	public void setResourceGUID(String resourceGUID) {
		ResourceGUID = resourceGUID;
	}

	public void setChID(String chID) {
		ChID = chID;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public void setSummary(String summary) {
		Summary = summary;
	}

	public void setContent(String content) {
		Content = content;
	}

	public void setSourceForm(String sourceForm) {
		SourceForm = sourceForm;
	}

	public void setSmallPicUrl(String smallPicUrl) {
		SmallPicUrl = smallPicUrl;
	}

	public void setChannelLogo(String channelLogo) {
		ChannelLogo = channelLogo;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}

	public void setAuditTime(String auditTime) {
		AuditTime = auditTime;
	}

	public void setRPID(String rPID) {
		RPID = rPID;
	}

	public void setRPNum(String rPNum) {
		RPNum = rPNum;
	}

	public void setIsComment(String isComment) {
		IsComment = isComment;
	}

	public void setIsCommentNoName(String isCommentNoName) {
		IsCommentNoName = isCommentNoName;
	}

	public void setResourceType(String resourceType) {
		ResourceType = resourceType;
	}

	public void setResourceUrl(String resourceUrl) {
		ResourceUrl = resourceUrl;
	}

	public void setResourceFlag(String resourceFlag) {
		ResourceFlag = resourceFlag;
	}

	public void setResourceCSS(String resourceCSS) {
		ResourceCSS = resourceCSS;
	}

	public void setFakeReadNo(String fakeReadNo) {
		FakeReadNo = fakeReadNo;
	}

	public void setGetGoodPoint(String getGoodPoint) {
		GetGoodPoint = getGoodPoint;
	}

	public void setThemeID(String themeID) {
		ThemeID = themeID;
	}

	public void setUploadPicNames(String uploadPicNames) {
		UploadPicNames = uploadPicNames;
	}

	public void setShowOrder(String showOrder) {
		ShowOrder = showOrder;
	}

	public void setCommentNum(String commentNum) {
		CommentNum = commentNum;
	}

	public void setSubscribeNum(String subscribeNum) {
		SubscribeNum = subscribeNum;
	}

	public void setNewNum(String newNum) {
		NewNum = newNum;
	}

	public void setReadNo(String readNo) {
		ReadNo = readNo;
	}

	public void setLongitude(String longitude) {
		Longitude = longitude;
	}

	public void setLatitude(String latitude) {
		Latitude = latitude;
	}

	public void setBandChID(String bandChID) {
		BandChID = bandChID;
	}

	public void setAudioUrl(String audioUrl) {
		AudioUrl = audioUrl;
	}

	public void setAudioLength(String audioLength) {
		AudioLength = audioLength;
	}

	/**
	 * Stores the caller's list reference, not a copy, so later changes to that list show through
	 * this object.
	 */
	public void setJournalist(ArrayList<JournalistInfoModel> journalist) {
		Journalist = journalist;
	}
}
