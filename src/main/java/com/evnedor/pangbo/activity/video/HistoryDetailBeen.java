/*
 * Plain holder for one watch-history entry: PackID, image URL, title and time, all kept as strings
 * to match the TEXT columns of t_history_detail.
 */
package com.evnedor.pangbo.activity.video;

/**
 * 观看历史 (one row of t_history_detail).
 */
public class HistoryDetailBeen {

	private String PackID;
	private String ImgUrl;
	private String Title;
	private String Time;

	public String getPackID() {
		return PackID;
	}

	public void setPackID(String packID) {
		PackID = packID;
	}

	public String getImgUrl() {
		return ImgUrl;
	}

	public void setImgUrl(String imgUrl) {
		ImgUrl = imgUrl;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getTime() {
		return Time;
	}

	public void setTime(String time) {
		Time = time;
	}
}
