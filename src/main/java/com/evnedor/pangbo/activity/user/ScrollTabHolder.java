/*
 * Callback contract through which a pager page reports its list's scroll position with its page
 * index, and is told to adjust its scroll to a given height.
 */
package com.evnedor.pangbo.activity.user;

import android.widget.AbsListView;

public interface ScrollTabHolder {

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition);

    public void adjustScroll(int scrollHeight);

}
