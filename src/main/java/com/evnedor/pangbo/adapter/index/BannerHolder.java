package com.evnedor.pangbo.adapter.index;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View cache for the big-picture row (index_style_banner) and for the cards of the horizontal-scroll
 * row (item_horizonal_load, which has no channel view), kept in the view's tag.
 */
class BannerHolder{
	TextView  tv_title ;
	TextView  tv_channel ;
	TextView  tv_comment ;
	TextView  tv_collection ;
	TextView  tv_summary ;
	TextView  tv_time ;
	ImageView iv_banner ;
	ImageView iv_collect;
}
