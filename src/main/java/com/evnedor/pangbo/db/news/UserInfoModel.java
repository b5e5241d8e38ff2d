/*
 * Holds the logged-in user's profile as an ORMLite row of the UserInfoModel table, keyed by ID,
 * with every column stored as a String. Each field has a getter and a setter, except LoginMode,
 * which has only a setter in this class. ConnectWIFITime starts as "0" on every new object, while
 * every other field starts as null.
 */
package com.evnedor.pangbo.db.news;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 登录用户
 *
 * The logged-in user: the one row of its table (login and registration store it, logging off
 * empties it). Fields are named as the server sends them (RegisterUser), so Gson fills them;
 * LoginMode, Openid and ConnectWIFITime are set only on the phone.
 */
@DatabaseTable(tableName = "UserInfoModel")
public class UserInfoModel {

	/**
	 * ID is the primary key (id = true), so DAO lookups, updates and deletes by id go through it,
	 * and two rows cannot be stored under one ID.
	 */
	@DatabaseField(id = true)
	private String ID;

	@DatabaseField
	private String CreateTime;

	@DatabaseField
	private String UserGUID;

	@DatabaseField
	private String UserName;

	@DatabaseField
	private String UserNickName;

	@DatabaseField
	private String UserRealName;

	@DatabaseField
	private String UserIcon;

	@DatabaseField
	private String UserEmail;

	@DatabaseField
	private String UserPhone;

	@DatabaseField
	private String UserAddress;

	@DatabaseField
	private String UserZipPost;

	/**
	 * The score stays as the text the server sent; parse it before adding to it or comparing it.
	 */
	@DatabaseField
	private String UserScore;

	@DatabaseField
	private String UserSource;

	@DatabaseField
	private String UserSex;

	@DatabaseField
	private String InviteCode;

	@DatabaseField
	private String LoginMode;

	@DatabaseField
	private String Openid;

	/** 免费WIFI认证的时间（毫秒的文字），未认证过为"0" */
	@DatabaseField
	private String ConnectWIFITime = "0";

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

	public String getUserGUID() {
		return UserGUID;
	}

	public void setUserGUID(String userGUID) {
		UserGUID = userGUID;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getUserNickName() {
		return UserNickName;
	}

	public void setUserNickName(String userNickName) {
		UserNickName = userNickName;
	}

	public String getUserRealName() {
		return UserRealName;
	}

	public void setUserRealName(String userRealName) {
		UserRealName = userRealName;
	}

	public String getUserIcon() {
		return UserIcon;
	}

	public void setUserIcon(String userIcon) {
		UserIcon = userIcon;
	}

	public String getUserEmail() {
		return UserEmail;
	}

	public void setUserEmail(String userEmail) {
		UserEmail = userEmail;
	}

	public String getUserPhone() {
		return UserPhone;
	}

	public void setUserPhone(String userPhone) {
		UserPhone = userPhone;
	}

	public String getUserAddress() {
		return UserAddress;
	}

	public void setUserAddress(String userAddress) {
		UserAddress = userAddress;
	}

	public String getUserZipPost() {
		return UserZipPost;
	}

	public void setUserZipPost(String userZipPost) {
		UserZipPost = userZipPost;
	}

	public String getUserScore() {
		return UserScore;
	}

	public void setUserScore(String userScore) {
		UserScore = userScore;
	}

	public String getUserSource() {
		return UserSource;
	}

	public void setUserSource(String userSource) {
		UserSource = userSource;
	}

	public String getUserSex() {
		return UserSex;
	}

	public void setUserSex(String userSex) {
		UserSex = userSex;
	}

	public String getInviteCode() {
		return InviteCode;
	}

	public void setInviteCode(String inviteCode) {
		InviteCode = inviteCode;
	}

	/**
	 * Nothing in this class reads LoginMode back; the column is only written here.
	 */
	public void setLoginMode(String loginMode) {
		LoginMode = loginMode;
	}

	public String getOpenid() {
		return Openid;
	}

	public void setOpenid(String openid) {
		Openid = openid;
	}

	/**
	 * A new object returns "0" until something sets another value, so parsing the result as a
	 * millisecond count gives 0 rather than failing on null.
	 */
	public String getConnectWIFITime() {
		return ConnectWIFITime;
	}

	public void setConnectWIFITime(String connectWIFITime) {
		ConnectWIFITime = connectWIFITime;
	}
}
