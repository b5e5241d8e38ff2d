/*
 * Shows a spinner and a loading text inside a caller's layout and hides them again; startLoadView
 * stores the layout in a static field so that stopLoading, called later without arguments, knows
 * which one to hide.
 */
package com.evnedor.pangbo.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 页面加载中的提示：startLoadView 在给定的布局里显示转圈和“加载中...”，stopLoading 隐藏它
 */
public class LoadingUtils {

	/**
	 * Only the most recent layout is kept, so a second startLoadView before stopLoading replaces
	 * it and only that one is hidden.
	 */
	private static LinearLayout loadView;

	public static void startLoadView(LinearLayout view, Context context) {
		// The spinner and text are added only to an empty layout, so repeated calls reuse them.
		if (view.getChildCount() == 0) {
			view.setOrientation(LinearLayout.VERTICAL);
			view.setGravity(Gravity.CENTER);
			view.addView(new ProgressBar(context));
			TextView text = new TextView(context);
			text.setText("加载中...");
			view.addView(text);
		}
		view.setVisibility(View.VISIBLE);
		loadView = view;
	}

	public static void stopLoading() {
		if (loadView != null) {
			loadView.setVisibility(View.GONE);
			loadView = null;
		}
	}
}
