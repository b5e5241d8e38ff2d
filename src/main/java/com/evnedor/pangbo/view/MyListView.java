/*
 * Measures the list at the full height of all its rows, so it never scrolls itself and the outer
 * container scrolls instead.
 */
package com.evnedor.pangbo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在 ScrollView 或其他列表里的 ListView：测量时展开全部行，不自己滚动
 */
public class MyListView extends ListView {

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MAX_VALUE >> 2 is 536870911, the largest size that fits beside the mode bits; AT_MOST
		// with it lets every row count toward the height.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
