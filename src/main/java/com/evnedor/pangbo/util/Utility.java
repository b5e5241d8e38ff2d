/*
 * Sets a ListView's layout height to the full height of all its rows, so a list inside another
 * scrolling container shows every row without scrolling itself.
 */
package com.evnedor.pangbo.util;

import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 嵌套在其他列表或 ScrollView 中的 ListView 的高度
 */
public class Utility {

	/**
	 * 按所有行的高度之和（加分隔线）设置 ListView 的高度，使其全部显示
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int width = listView.getWidth();
		// Once the list is laid out, rows are measured at most its width; before that its width is
		// 0 and rows take their natural width.
		int widthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(width,
				MeasureSpec.AT_MOST) : MeasureSpec.makeMeasureSpec(0,
				MeasureSpec.UNSPECIFIED);
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each row is built fresh from the adapter, so the cost grows with the row count.
			View item = adapter.getView(i, null, listView);
			item.measure(widthSpec,
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Example: three rows of 100 px, 2 px dividers and 10 px top and bottom padding give 300 +
		// 20 + 4 = 324; an empty adapter gives just the padding.
		params.height = totalHeight + listView.getPaddingTop()
				+ listView.getPaddingBottom()
				+ listView.getDividerHeight()
				* Math.max(adapter.getCount() - 1, 0);
		listView.setLayoutParams(params);
	}
}
