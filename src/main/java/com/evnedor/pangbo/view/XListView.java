/*
 * Adds a header row and a footer row around the list's data, each holding a centered text hint.
 * The hints start hidden, and the two setters switch them on or off. The interface is only
 * declared here: nothing in this class calls or stores an IXListViewListener.
 */
package com.evnedor.pangbo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 带下拉刷新头和加载更多脚的 ListView。
 * 头部总是第一行（所以行号要减 1）；setPullRefreshEnable / setPullLoadEnable 显示或隐藏头部和脚部的提示，
 * 默认都不显示。
 */
public class XListView extends ListView {

	private TextView headerHint;
	private TextView footerHint;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * Header and footer are added in the constructor, before any adapter can be set, so every
	 * adapter this list gets is wrapped with them.
	 */
	private void initView(Context context) {
		LinearLayout header = new LinearLayout(context);
		headerHint = new TextView(context);
		headerHint.setText("下拉刷新");
		headerHint.setGravity(Gravity.CENTER);
		// Only the hint is hidden, not its row, so the header stays at position 0 and data row n
		// sits at list position n + 1.
		headerHint.setVisibility(View.GONE);
		header.addView(headerHint, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		// Passing false for isSelectable keeps taps and focus off the header; the footer gets the
		// same treatment below.
		addHeaderView(header, null, false);

		LinearLayout footer = new LinearLayout(context);
		footerHint = new TextView(context);
		footerHint.setText("加载更多");
		footerHint.setGravity(Gravity.CENTER);
		footerHint.setVisibility(View.GONE);
		footer.addView(footerHint, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		addFooterView(footer, null, false);
	}

	/**
	 * Toggles the hint only; GONE collapses it so the row takes almost no height, while VISIBLE
	 * shows the "下拉刷新" text.
	 */
	public void setPullRefreshEnable(boolean enable) {
		headerHint.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void setPullLoadEnable(boolean enable) {
		footerHint.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	/** 刷新和加载更多的回调 */
	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}
}
