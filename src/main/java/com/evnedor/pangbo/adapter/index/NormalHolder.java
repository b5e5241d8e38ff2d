/*
 * Caches the views of a normal news row, shared by view types 0 and 2.
 */
package com.evnedor.pangbo.adapter.index;

import android.widget.ImageView;
import android.widget.TextView;

class NormalHolder{
	TextView  tv_title ;
	TextView  tv_channel ;
	TextView  tv_comment ;
	TextView  tv_collection ;
	TextView  tv_time ;
	TextView  tv_bottom_time;
	ImageView iv_left ;
	ImageView iv_collect;
}
