/*
 * A ViewGroup that takes its column count from the numColumns XML attribute, defaulting to 0 when
 * the attribute is absent, and keeps the adapter passed to setAdapter.
 */
package com.evnedor.pangbo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evnedor.pangbo.R;

public class DragView extends ViewGroup {

	private int mItemSize = 0;
	private int numColumns;
	private BaseAdapter mAdapter;
	private View mItemView;

	public DragView(Context context) {
		super(context);
		inite(context);
	}

	public DragView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Both attribute-taking constructors read the same styleable. Recycling inside finally
		// returns the TypedArray even when reading throws. The plain Context constructor leaves
		// numColumns at 0.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DragView);
		try {
			this.numColumns = a.getInteger(R.styleable.DragView_numColumns, 0);
		} finally {
			a.recycle();
		}
		inite(context);
	}

	public DragView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DragView);
		try {
			this.numColumns = a.getInteger(R.styleable.DragView_numColumns, 0);
		} finally {
			a.recycle();
		}
		inite(context);
	}

	private void inite(Context context) {

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

	}

	public void setAdapter(BaseAdapter mAdapter) {
		this.mAdapter = mAdapter;

	}

}
