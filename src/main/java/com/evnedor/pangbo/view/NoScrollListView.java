/*
 * Only reuses MyListView's measuring, so every row is laid out and nothing scrolls inside.
 */
package com.evnedor.pangbo.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 不滚动的 ListView（爆料详情的评论和图片列表），与 MyListView 相同：展开全部行
 */
public class NoScrollListView extends MyListView {

	public NoScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
