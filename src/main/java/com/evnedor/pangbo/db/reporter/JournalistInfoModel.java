/*
 * Describes one journalist as a flat bean of String fields, with a getter and a setter for each
 * field. JournalistArticleListModel holds a list of these. Nothing here is annotated for ORMLite,
 * so the class itself maps to no table.
 */
package com.evnedor.pangbo.db.reporter;

/**
 * 记者信息
 */
public class JournalistInfoModel {

	/**
	 * ID and JournalistGUID are separate fields. The class neither ties them together nor checks
	 * that either one is set.
	 */
	private String ID;
	private String JournalistGUID;
	private String RealName;
	private String NickName;
	private String JournalistIcon;
	private String JournalistPhone;
	private String JournalistEmail;
	private String JournalistQQ;
	private String JournalistWeiXin;
	private String JournalistAddress;
	private String NewspaperOffice;
	private String StID;
	private String Status;
	private String ReMark;
	private String CreateTime;
	private String GetGoodPoint;
	/**
	 * IsMySubscribe is text, not a boolean, so checking it means comparing strings, and a missing
	 * value is null.
	 */
	private String IsMySubscribe;
	/**
	 * NewsNum, JournalistCommentNum, SubscribeNum and GetGoodPoint are counts held as text. Parse
	 * them before doing arithmetic, and expect null until they are set.
	 */
	private String NewsNum;
	private String JournalistCommentNum;
	private String SubscribeNum;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getJournalistGUID() {
		return JournalistGUID;
	}

	public void setJournalistGUID(String journalistGUID) {
		JournalistGUID = journalistGUID;
	}

	public String getRealName() {
		return RealName;
	}

	public void setRealName(String realName) {
		RealName = realName;
	}

	public String getNickName() {
		return NickName;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public String getJournalistIcon() {
		return JournalistIcon;
	}

	public void setJournalistIcon(String journalistIcon) {
		JournalistIcon = journalistIcon;
	}

	public String getJournalistPhone() {
		return JournalistPhone;
	}

	public void setJournalistPhone(String journalistPhone) {
		JournalistPhone = journalistPhone;
	}

	public String getJournalistEmail() {
		return JournalistEmail;
	}

	public void setJournalistEmail(String journalistEmail) {
		JournalistEmail = journalistEmail;
	}

	public String getJournalistQQ() {
		return JournalistQQ;
	}

	public void setJournalistQQ(String journalistQQ) {
		JournalistQQ = journalistQQ;
	}

	public String getJournalistWeiXin() {
		return JournalistWeiXin;
	}

	public void setJournalistWeiXin(String journalistWeiXin) {
		JournalistWeiXin = journalistWeiXin;
	}

	public String getJournalistAddress() {
		return JournalistAddress;
	}

	public void setJournalistAddress(String journalistAddress) {
		JournalistAddress = journalistAddress;
	}

	public String getNewspaperOffice() {
		return NewspaperOffice;
	}

	public void setNewspaperOffice(String newspaperOffice) {
		NewspaperOffice = newspaperOffice;
	}

	public String getStID() {
		return StID;
	}

	public void setStID(String stID) {
		StID = stID;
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

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	/**
	 * The getter is named getGetGoodPoint because the field itself begins with Get. Under
	 * JavaBeans naming, this getter and its setter form a property called getGoodPoint, not
	 * goodPoint.
	 */
	public String getGetGoodPoint() {
		return GetGoodPoint;
	}

	public void setGetGoodPoint(String getGoodPoint) {
		GetGoodPoint = getGoodPoint;
	}

	public String getIsMySubscribe() {
		return IsMySubscribe;
	}

	public void setIsMySubscribe(String isMySubscribe) {
		IsMySubscribe = isMySubscribe;
	}

	public String getNewsNum() {
		return NewsNum;
	}

	public void setNewsNum(String newsNum) {
		NewsNum = newsNum;
	}

	public String getJournalistCommentNum() {
		return JournalistCommentNum;
	}

	public void setJournalistCommentNum(String journalistCommentNum) {
		JournalistCommentNum = journalistCommentNum;
	}

	public String getSubscribeNum() {
		return SubscribeNum;
	}

	public void setSubscribeNum(String subscribeNum) {
		SubscribeNum = subscribeNum;
	}
}
