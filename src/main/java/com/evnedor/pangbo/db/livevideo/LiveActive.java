/*
 * Carries the data of one live activity as a plain bean of twenty-two String fields with matching
 * getters and setters. It has no ORMLite annotations, so it is not mapped to a table by itself. No
 * value is parsed or checked. Dates, statuses, counts and URLs pass through exactly as they were
 * set, and each field stays null until its setter is called.
 */
package com.evnedor.pangbo.db.livevideo;

public class LiveActive {
	private String ID;
	private String CreateTime;
	private String ActiveName;
	private String ActiveType;
	private String ActiveUrl;
	private String ActiveContent;
	private String ActiveLogo;
	/**
	 * ShowOrder is text, so comparing two values as strings puts "10" before "2". Parse it first
	 * when sorting numerically.
	 */
	private String ShowOrder;
	private String ActiveMasterPageID;
	/**
	 * BeginDate and EndDate are unparsed strings, so a date-range check must convert them first;
	 * no format is fixed here.
	 */
	private String BeginDate;
	private String EndDate;
	private String AuditTime;
	/**
	 * AuditStatus, ActiveStatus and Status are three separate fields, and setting one leaves the
	 * other two unchanged.
	 */
	private String AuditStatus;
	private String AuditAdminID;
	private String StID;
	private String ActiveStatus;
	private String Status;
	private String ReMark;
	private String AdminID;
	/**
	 * BrowseNum is a count held as text, so incrementing it means parsing it, adding, and storing
	 * the new string.
	 */
	private String BrowseNum;
	/**
	 * LiveResourceUrl and PlaybackUrl are independent fields, and neither getter falls back to the
	 * other when its own value is null.
	 */
	private String LiveResourceUrl;
	private String PlaybackUrl;
	
	
	public String getPlaybackUrl() {
		return PlaybackUrl;
	}

	public void setPlaybackUrl(String playbackUrl) {
		PlaybackUrl = playbackUrl;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getActiveName() {
		return ActiveName;
	}

	public void setActiveName(String activeName) {
		ActiveName = activeName;
	}

	public String getActiveType() {
		return ActiveType;
	}

	public void setActiveType(String activeType) {
		ActiveType = activeType;
	}

	public String getActiveUrl() {
		return ActiveUrl;
	}

	public void setActiveUrl(String activeUrl) {
		ActiveUrl = activeUrl;
	}

	public String getActiveContent() {
		return ActiveContent;
	}

	public void setActiveContent(String activeContent) {
		ActiveContent = activeContent;
	}

	public String getActiveLogo() {
		return ActiveLogo;
	}

	public void setActiveLogo(String activeLogo) {
		ActiveLogo = activeLogo;
	}

	public String getShowOrder() {
		return ShowOrder;
	}

	public void setShowOrder(String showOrder) {
		ShowOrder = showOrder;
	}

	public String getActiveMasterPageID() {
		return ActiveMasterPageID;
	}

	public void setActiveMasterPageID(String activeMasterPageID) {
		ActiveMasterPageID = activeMasterPageID;
	}

	public String getBeginDate() {
		return BeginDate;
	}

	public void setBeginDate(String beginDate) {
		BeginDate = beginDate;
	}

	public String getEndDate() {
		return EndDate;
	}

	public void setEndDate(String endDate) {
		EndDate = endDate;
	}

	public String getAuditTime() {
		return AuditTime;
	}

	public void setAuditTime(String auditTime) {
		AuditTime = auditTime;
	}

	public String getAuditStatus() {
		return AuditStatus;
	}

	public void setAuditStatus(String auditStatus) {
		AuditStatus = auditStatus;
	}

	public String getAuditAdminID() {
		return AuditAdminID;
	}

	public void setAuditAdminID(String auditAdminID) {
		AuditAdminID = auditAdminID;
	}

	public String getStID() {
		return StID;
	}

	public void setStID(String stID) {
		StID = stID;
	}

	public String getActiveStatus() {
		return ActiveStatus;
	}

	public void setActiveStatus(String activeStatus) {
		ActiveStatus = activeStatus;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public String getReMark() {
		return ReMark;
	}

	public void setReMark(String reMark) {
		ReMark = reMark;
	}

	public String getAdminID() {
		return AdminID;
	}

	public void setAdminID(String adminID) {
		AdminID = adminID;
	}

	public String getBrowseNum() {
		return BrowseNum;
	}

	public void setBrowseNum(String browseNum) {
		BrowseNum = browseNum;
	}

	public String getLiveResourceUrl() {
		return LiveResourceUrl;
	}

	public void setLiveResourceUrl(String liveResourceUrl) {
		LiveResourceUrl = liveResourceUrl;
	}
	
	
	
	
	
}
