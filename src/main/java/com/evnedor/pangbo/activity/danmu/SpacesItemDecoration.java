/*
 * Gives RecyclerView items fixed pixel gaps by filling the offsets rect that getItemOffsets
 * receives; the gap is set once in the constructor.
 */
package com.evnedor.pangbo.activity.danmu;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 瀑布流条目的间距（像素）：每个条目左、右、下各留 space，第一个条目上方也留 space
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

	private int space;

	public SpacesItemDecoration(int space) {
		this.space = space;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.left = space;
		outRect.right = space;
		outRect.bottom = space;
		// outRect arrives zeroed, so in a two-column grid only adapter position 0 gets a top gap
		// and the second card of the first row keeps top 0.
		if (parent.getChildAdapterPosition(view) == 0) {
			outRect.top = space;
		}
	}
}
