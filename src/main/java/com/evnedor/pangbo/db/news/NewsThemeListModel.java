/*
 * A single news item listed under a theme, with a getter and setter for every field. Nothing in it
 * is mapped to the database, so it only lives in memory while a theme screen uses it. Every value,
 * numbers, flags, times and coordinates alike, is a String and is stored exactly as given, with no
 * checks or conversion. A caller therefore parses or compares values itself, and must handle null
 * and empty text first.
 */
package com.evnedor.pangbo.db.news;

/**
 * 专题下的新闻 (an element of NewsThemeAndUserMTM.ThemeContent).
 */
public class NewsThemeListModel {

	/**
	 * ID and ResourceGUID are two separate identifiers, and setting one leaves the other
	 * unchanged.
	 */
	private String ID;
	private String ResourceGUID;
	/**
	 * ChID and BandChID are separate channel fields, each with its own accessors.
	 */
	private String ChID;
	private String ChannelName;
	private String Title;
	private String Summary;
	private String Content;
	private String SourceForm;
	private String SmallPicUrl;
	/**
	 * Times stay in the server's text form; CreateTime, UpdateTime and AuditTime are each kept as
	 * received.
	 */
	private String CreateTime;
	private String UpdateTime;
	private String AuditTime;
	private String RPID;
	/**
	 * IsComment and IsCommentNoName are separate flags, both held as text.
	 */
	private String IsComment;
	private String IsCommentNoName;
	private String ResourceType;
	private String ResourceUrl;
	private String ResourceFlag;
	/**
	 * ResourceCSS picks a row style as text, the same role as in the news list models.
	 */
	private String ResourceCSS;
	/**
	 * FakeReadNo and ReadNo are two separate values with their own accessors; neither is derived
	 * from the other.
	 */
	private String FakeReadNo;
	private String GetGoodPoint;
	private String ThemeID;
	private String UploadPicNames;
	/**
	 * Sorting on ShowOrder as text puts "10" before "9"; parse it to sort by number.
	 */
	private String ShowOrder;
	/**
	 * Coordinates are text, so Double.parseDouble is needed before any maths, and it throws on
	 * null or empty values.
	 */
	private String Longitude;
	private String Latitude;
	private String ReadNo;
	private String BandChID;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getResourceGUID() {
		return ResourceGUID;
	}

	public void setResourceGUID(String resourceGUID) {
		ResourceGUID = resourceGUID;
	}

	public String getChID() {
		return ChID;
	}

	public void setChID(String chID) {
		ChID = chID;
	}

	public String getChannelName() {
		return ChannelName;
	}

	public void setChannelName(String channelName) {
		ChannelName = channelName;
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

	public String getSmallPicUrl() {
		return SmallPicUrl;
	}

	public void setSmallPicUrl(String smallPicUrl) {
		SmallPicUrl = smallPicUrl;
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

	public String getAuditTime() {
		return AuditTime;
	}

	public void setAuditTime(String auditTime) {
		AuditTime = auditTime;
	}

	public String getRPID() {
		return RPID;
	}

	public void setRPID(String rPID) {
		RPID = rPID;
	}

	public String getIsComment() {
		return IsComment;
	}

	public void setIsComment(String isComment) {
		IsComment = isComment;
	}

	public String getIsCommentNoName() {
		return IsCommentNoName;
	}

	public void setIsCommentNoName(String isCommentNoName) {
		IsCommentNoName = isCommentNoName;
	}

	public String getResourceType() {
		return ResourceType;
	}

	public void setResourceType(String resourceType) {
		ResourceType = resourceType;
	}

	public String getResourceUrl() {
		return ResourceUrl;
	}

	public void setResourceUrl(String resourceUrl) {
		ResourceUrl = resourceUrl;
	}

	public String getResourceFlag() {
		return ResourceFlag;
	}

	public void setResourceFlag(String resourceFlag) {
		ResourceFlag = resourceFlag;
	}

	public String getResourceCSS() {
		return ResourceCSS;
	}

	public void setResourceCSS(String resourceCSS) {
		ResourceCSS = resourceCSS;
	}

	public String getFakeReadNo() {
		return FakeReadNo;
	}

	public void setFakeReadNo(String fakeReadNo) {
		FakeReadNo = fakeReadNo;
	}

	public String getGetGoodPoint() {
		return GetGoodPoint;
	}

	public void setGetGoodPoint(String getGoodPoint) {
		GetGoodPoint = getGoodPoint;
	}

	public String getThemeID() {
		return ThemeID;
	}

	public void setThemeID(String themeID) {
		ThemeID = themeID;
	}

	public String getUploadPicNames() {
		return UploadPicNames;
	}

	public void setUploadPicNames(String uploadPicNames) {
		UploadPicNames = uploadPicNames;
	}

	public String getShowOrder() {
		return ShowOrder;
	}

	public void setShowOrder(String showOrder) {
		ShowOrder = showOrder;
	}

	public String getLongitude() {
		return Longitude;
	}

	public void setLongitude(String longitude) {
		Longitude = longitude;
	}

	public String getLatitude() {
		return Latitude;
	}

	public void setLatitude(String latitude) {
		Latitude = latitude;
	}

	public String getReadNo() {
		return ReadNo;
	}

	public void setReadNo(String readNo) {
		ReadNo = readNo;
	}

	public String getBandChID() {
		return BandChID;
	}

	public void setBandChID(String bandChID) {
		BandChID = bandChID;
	}
}
