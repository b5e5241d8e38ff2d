/*
 * Package-level holder for a banner row's title, time and image views.
 */
package com.evnedor.pangbo.activity.user;

import android.widget.ImageView;
import android.widget.TextView;

class BannerHolder {

	TextView tv_title;
	TextView tv_time;
	ImageView iv_banner;
}
