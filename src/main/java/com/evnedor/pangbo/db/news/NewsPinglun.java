/*
 * ORMLite entity for a comment in table NewsPinglun, keyed by ID, with string columns plus a
 * boolean isShow. SubCommentList carries no @DatabaseField, so it lives only in memory. The no-arg
 * constructor is what ORMLite uses when reading rows, while the two argument constructors fill
 * only part of the fields.
 */
package com.evnedor.pangbo.db.news;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "NewsPinglun")
public class NewsPinglun implements Serializable{
	
	@DatabaseField(id=true)
	private String ID;
	
	/**
	 * Not a column: it is never written to or read back from the table, so a reloaded row has it
	 * null.
	 */
	private String SubCommentList;

	public String getSubCommentList() {
		return SubCommentList;
	}

	public void setSubCommentList(String subCommentList) {
		SubCommentList = subCommentList;
	}
	
	@DatabaseField
	private String zhiding;

	public String getZhiding() {
		return zhiding;
	}
	
	@Override
	public String toString() {
		// Leaves out SubCommentList and UserNickName.
		return "NewsPinglun [ID=" + ID + ", userName=" + userName
				+ ", addTime=" + addTime + ", content=" + content
				+ ", headImgUrl=" + headImgUrl + ", foolr=" + foolr + ", Pf="
				+ Pf + ", Top=" + Top + ", zhiding=" + zhiding + ", zjrz="
				+ zjrz + ", isShow=" + isShow + "]";
	}

	public void setZhiding(String zhiding) {
		this.zhiding = zhiding;
	}

	@DatabaseField
	private String UserNickName;
	
	public String getUserNickName() {
		return UserNickName;
	}

	public void setUserNickName(String userNickName) {
		UserNickName = userNickName;
	}
	
	@DatabaseField
	private String zjrz;
	public String getZjrz() {
		return zjrz;
	}

	public void setZjrz(String zjrz) {
		this.zjrz = zjrz;
	}

	/**
	 * Sets only these fields; foolr, Pf, zhiding, zjrz and UserNickName stay null.
	 */
	public NewsPinglun(String iD, String userName, String addTime,
			String content, String headImgUrl, String top,
			boolean isShow) {
		super();
		ID = iD;
		this.userName = userName;
		this.addTime = addTime;
		this.content = content;
		this.headImgUrl = headImgUrl;
		Top = top;
		this.isShow = isShow;
	}

	@DatabaseField
	private String userName;

	@DatabaseField
	private String addTime;

	@DatabaseField
	private String content;

	@DatabaseField
	private String headImgUrl;
	
	/**
	 * Primitive boolean, so it reads false until set.
	 */
	@DatabaseField
	private boolean isShow;
 
	public String getHeadImgUrl() {
		return headImgUrl;
	}

	public void setHeadImgUrl(String headImgUrl) {
		this.headImgUrl = headImgUrl;
	}

	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	@DatabaseField
	private String foolr;

	@DatabaseField
	private String Pf;

	@DatabaseField
	private String Top;

	public String getFoolr() {
		return foolr;
	}

	public void setFoolr(String foolr) {
		this.foolr = foolr;
	}

	public String getPf() {
		return Pf;
	}

	public void setPf(String pf) {
		Pf = pf;
	}

	public String getTop() {
		return Top;
	}

	public void setTop(String top) {
		Top = top;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getAddTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Required by ORMLite to build instances when querying.
	 */
	public NewsPinglun() {
	}

	/**
	 * Leaves Top null and isShow false.
	 */
	public NewsPinglun(String iD, String userName, String addTime,
			String content) {
		super();
		ID = iD;
		this.userName = userName;
		this.addTime = addTime;
		this.content = content;
	}
	
}
