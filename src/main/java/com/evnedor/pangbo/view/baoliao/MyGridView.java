/*
 * Measures the grid at the full height of all its rows, so an enclosing ScrollView scrolls it and
 * no cell is cut off.
 */
package com.evnedor.pangbo.view.baoliao;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在 ScrollView 里的 GridView：测量时展开全部行，不自己滚动
 */
public class MyGridView extends GridView {

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 536870911, the biggest size a spec holds, under AT_MOST lets the grid take the height of
		// every row.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
