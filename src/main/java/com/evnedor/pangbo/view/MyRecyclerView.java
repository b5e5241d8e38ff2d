/*
 * Keeps the list from joining nested scrolling, so drags scroll the outer ScrollView and the list
 * keeps the height its user sets.
 */
package com.evnedor.pangbo.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 放在 ScrollView 里的 RecyclerView：不做嵌套滚动，由外层 ScrollView 滚动；高度由使用者设置
 */
public class MyRecyclerView extends RecyclerView {

	public MyRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setNestedScrollingEnabled(false);
	}
}
