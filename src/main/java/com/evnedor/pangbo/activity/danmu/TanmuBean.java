/*
 * Holds the comments to fly as danmu plus fixed text sizing; with minTextSize 16 and range 0.5
 * each row is 16 * 1.5 = 24 dp high. Only items has a setter.
 */
package com.evnedor.pangbo.activity.danmu;

import com.evnedor.pangbo.db.news.NewsComment;

import java.util.List;

/**
 * 弹幕数据：要飞过的评论，以及弹幕文字的最小字号（dp）和浮动范围。
 * 每行弹幕占 minTextSize * (1 + range) dp 的高度，由此算出可同时显示的行数。
 */
public class TanmuBean {

	private List<NewsComment> items;
	private int minTextSize = 16;
	private float range = 0.5f;

	public List<NewsComment> getItems() {
		return items;
	}

	public void setItems(List<NewsComment> items) {
		this.items = items;
	}

	public int getMinTextSize() {
		return minTextSize;
	}

	public float getRange() {
		return range;
	}
}
