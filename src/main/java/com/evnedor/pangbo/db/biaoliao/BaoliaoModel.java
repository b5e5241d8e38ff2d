/*
 * Read-only data of one tip as the list receives it; no setters exist. MyBaoLiaoAdapter reads the
 * text, time, counts and first picture URL.
 */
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
	/**
	 * Text, not a number, so it is passed through StringOper.getNumString and then compared as the
	 * string "0".
	 */
	private String PicCount;
	/**
	 * Only its first entry is shown as the row picture.
	 */
	private String PicUrl;
	private String VideoCount;
	private String VideoUrl;
	private String VideoImageUrl;

	public String getID() {
		return ID;
	}

	public String getUserIcon() {
		return UserIcon;
	}

	public String getUserNickName() {
		return UserNickName;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public String getRevelationContent() {
		return RevelationContent;
	}

	public String getPicCount() {
		return PicCount;
	}

	public String getPicUrl() {
		return PicUrl;
	}

	public String getVideoCount() {
		return VideoCount;
	}

	public String getVideoUrl() {
		return VideoUrl;
	}

	public String getVideoImageUrl() {
		return VideoImageUrl;
	}
}
