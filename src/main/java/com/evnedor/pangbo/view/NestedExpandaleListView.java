/*
 * Measures the expandable list at the full height of every visible group and child row, so the
 * outer ScrollView does all the scrolling.
 */
package com.evnedor.pangbo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 放在 ScrollView 里的 ExpandableListView：测量时展开全部行，由外层滚动
 */
public class NestedExpandaleListView extends ExpandableListView {

	public NestedExpandaleListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 536870911 is the largest size a measure spec can hold, so under AT_MOST no expanded row
		// is cut off.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
