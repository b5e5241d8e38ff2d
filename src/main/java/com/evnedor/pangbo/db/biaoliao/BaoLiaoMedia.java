/*
 * A media item as the tip detail receives it, with plain getters and setters. Url and Imageurl are
 * two separate addresses for the same item.
 */
package com.evnedor.pangbo.db.biaoliao;

/**
 * 爆料详情里的一张图片或一段视频 (Type "image"/"video"; Imageurl = the thumbnail).
 */
public class BaoLiaoMedia {

	private String Type;
	private String Url;
	private String Imageurl;

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		Url = url;
	}

	public String getImageurl() {
		return Imageurl;
	}

	public void setImageurl(String imageurl) {
		Imageurl = imageurl;
	}
}
