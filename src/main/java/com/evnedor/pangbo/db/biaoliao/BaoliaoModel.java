package com.evnedor.pangbo.db.biaoliao;

/**
 * 爆料
 *
 * PicCount/VideoCount are counts as text; PicUrl, VideoUrl and VideoImageUrl are comma lists.
 */
public class BaoliaoModel {

	private String ID;
	private String UserIcon;
	private String UserNickName;
	private String CreateTime;
	private String RevelationContent;
	private String PicCount;
	private String PicUrl;
	private String VideoCount;
	private String VideoUrl;
	private String VideoImageUrl;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getUserIcon() {
		return UserIcon;
	}

	public void setUserIcon(String userIcon) {
		UserIcon = userIcon;
	}

	public String getUserNickName() {
		return UserNickName;
	}

	public void setUserNickName(String userNickName) {
		UserNickName = userNickName;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getRevelationContent() {
		return RevelationContent;
	}

	public void setRevelationContent(String revelationContent) {
		RevelationContent = revelationContent;
	}

	public String getPicCount() {
		return PicCount;
	}

	public void setPicCount(String picCount) {
		PicCount = picCount;
	}

	public String getPicUrl() {
		return PicUrl;
	}

	public void setPicUrl(String picUrl) {
		PicUrl = picUrl;
	}

	public String getVideoCount() {
		return VideoCount;
	}

	public void setVideoCount(String videoCount) {
		VideoCount = videoCount;
	}

	public String getVideoUrl() {
		return VideoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		VideoUrl = videoUrl;
	}

	public String getVideoImageUrl() {
		return VideoImageUrl;
	}

	public void setVideoImageUrl(String videoImageUrl) {
		VideoImageUrl = videoImageUrl;
	}
}
