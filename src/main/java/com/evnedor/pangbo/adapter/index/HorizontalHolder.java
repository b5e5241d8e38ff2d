/*
 * Caches the views of one horizontal scroller row, kept in the row's tag and reused when the row
 * is recycled.
 */
package com.evnedor.pangbo.adapter.index;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnedor.pangbo.view.CircularImage;
import com.evnedor.pangbo.view.HorizontalLoadView;

class HorizontalHolder{
	TextView tv_channel;
	CircularImage iv_logo ;
	HorizontalLoadView loadView;
	HomeNewsAdapter.MyAdapter adapter;
	LinearLayout ll;
}
