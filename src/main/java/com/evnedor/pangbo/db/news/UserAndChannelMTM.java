/*
 * ORMLite entity for a channel entry in table UserAndChannelMTM, keyed by ID. Every column is a
 * String, including the Is flags, ShowOrder and the two random-number fields, so callers compare
 * or parse values themselves. ParentID links an entry to its parent, which is how child sections
 * are found. Only getters and setters follow, with no logic of their own.
 */
package com.evnedor.pangbo.db.news;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "UserAndChannelMTM")
public class UserAndChannelMTM {

	/**
	 * Primary key; ORMLite updates and id lookups match on it.
	 */
	@DatabaseField(id = true)
	private String ID;// 主键

	@DatabaseField
	private String CreateTime;

	/**
	 * 显示在项目中的名字
	 */
	@DatabaseField
	private String ChannelName;

	@DatabaseField
	private String ImageUrl;

	/**
	 * Flag kept as text; the class defines no true or false values, so they come from whatever
	 * data fills the row.
	 */
	@DatabaseField
	private String IsAD;

	@DatabaseField
	private String IsHide;

	/**
	 * Text flag like IsAD.
	 */
	@DatabaseField
	private String IsShowHome;

	/**
	 * 查找下级子板块ID，通过此字段
	 */
	@DatabaseField
	private String ParentID;

	/**
	 * Text flag like IsAD.
	 */
	@DatabaseField
	private String IsSubscribe;

	@DatabaseField
	private String IsTopic;

	/**
	 * Text flag; the entity does nothing with it, so any filtering on it is up to callers.
	 */
	@DatabaseField
	private String IsDel;

	/**
	 * Status is free text here with no set of allowed values.
	 */
	@DatabaseField
	private String Status;

	@DatabaseField
	private String StID;

	@DatabaseField
	private String ChannelUrl;

	@DatabaseField
	private String VideoUrl;

	@DatabaseField
	private String PicPath;

	/**
	 * Text, so sorting on the column text puts "10" before "9"; numeric order needs parsing first.
	 */
	@DatabaseField
	private String ShowOrder;

	/**
	 * String column; no number conversion happens in this class.
	 */
	@DatabaseField
	private String NativeRandomNum;

	/**
	 * String column like NativeRandomNum.
	 */
	@DatabaseField
	private String NewsRandomNum;

	@DatabaseField
	private String ReMark;

	/**
	 * Text flag like IsAD.
	 */
	@DatabaseField
	private String Ishtml;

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

	public String getChannelName() {
		return ChannelName;
	}

	public void setChannelName(String channelName) {
		ChannelName = channelName;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	public String getParentID() {
		return ParentID;
	}

	public void setParentID(String parentID) {
		ParentID = parentID;
	}

	public String getIsHide() {
		return IsHide;
	}

	public void setIsHide(String isHide) {
		IsHide = isHide;
	}

	public String getIsTopic() {
		return IsTopic;
	}

	public void setIsTopic(String isTopic) {
		IsTopic = isTopic;
	}

	public String getIsAD() {
		return IsAD;
	}

	public void setIsAD(String isAD) {
		IsAD = isAD;
	}

	public String getStID() {
		return StID;
	}

	public void setStID(String stID) {
		StID = stID;
	}

	public String getShowOrder() {
		return ShowOrder;
	}

	public void setShowOrder(String showOrder) {
		ShowOrder = showOrder;
	}

	public String getIsShowHome() {
		return IsShowHome;
	}

	public void setIsShowHome(String isShowHome) {
		IsShowHome = isShowHome;
	}

	public String getPicPath() {
		return PicPath;
	}

	public void setPicPath(String picPath) {
		PicPath = picPath;
	}

	public String getVideoUrl() {
		return VideoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		VideoUrl = videoUrl;
	}

	public String getNewsRandomNum() {
		return NewsRandomNum;
	}

	public void setNewsRandomNum(String newsRandomNum) {
		NewsRandomNum = newsRandomNum;
	}

	public String getNativeRandomNum() {
		return NativeRandomNum;
	}

	public void setNativeRandomNum(String nativeRandomNum) {
		NativeRandomNum = nativeRandomNum;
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

	public String getIsDel() {
		return IsDel;
	}

	public void setIsDel(String isDel) {
		IsDel = isDel;
	}

	public String getIshtml() {
		return Ishtml;
	}

	public void setIshtml(String ishtml) {
		Ishtml = ishtml;
	}

	public String getChannelUrl() {
		return ChannelUrl;
	}

	public void setChannelUrl(String channelUrl) {
		ChannelUrl = channelUrl;
	}

	public String getIsSubscribe() {
		return IsSubscribe;
	}

	public void setIsSubscribe(String isSubscribe) {
		IsSubscribe = isSubscribe;
	}

}
