/*
 * Opens a full-screen pager over the Photos passed in the tuji extra, starting at the index given
 * by current.
 */
package com.evnedor.pangbo.activity.news;

import android.content.Intent;
import android.os.Bundle;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.base.BaseActivity;
import com.evnedor.pangbo.db.news.Photos;
import com.evnedor.pangbo.view.tuji.PhotoPager;

import java.util.ArrayList;

/**
 * 新闻正文图片大图浏览：tuji为正文中的全部图片，从第current张开始左右翻看（type为来源，如“新闻详情图”）
 */
public class TuJiActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tuji);
		Intent intent = getIntent();
		ArrayList<Photos> tuji = intent.getParcelableArrayListExtra("tuji");
		// A missing current extra starts at the first photo (0); tuji is handed to PhotoPager as
		// received, null if the extra is absent.
		int current = intent.getIntExtra("current", 0);
		new PhotoPager(this).show(tuji, current);
	}
}
