/*
 * Two-tab message screen: a ViewPager holds a FragmentMessage page and a FragmentZanMessage page,
 * and two header tabs switch between them. Swiping reaches select through onPageSelected, and
 * tapping a tab reaches it through onClick, so the tab text colors and underlines follow the page
 * either way. initeLayout must run before initePager, because the pager's listener and adapter are
 * attached to the view found there.
 */
package com.evnedor.pangbo.activity.user;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.base.BaseFragment;
import com.evnedor.pangbo.base.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class MyMessageActivity extends BaseFragmentActivity {
	/**
	 * color1 marks the selected tab's text and color2 marks the other tab.
	 */
	private int color1 = Color.parseColor("#333333");
	private int color2 = Color.parseColor("#666666");
	private View leftLine;
	private View rightLine;
	private FragmentMessage message;
	private TextView tv_comment;
	private TextView tv_zan;
	private List<BaseFragment> fragments;
	private ViewPager mViewPager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_message);
		initeTitle();
		setTitle("我的消息");
		initeLayout();
		initePager();
	}

	private void initeLayout() {
		tv_comment = (TextView) findViewById(R.id.tv_comment);
		tv_zan = (TextView) findViewById(R.id.tv_zan);
		leftLine = findViewById(R.id.left_line);
		rightLine = findViewById(R.id.right_line);
		mViewPager = (ViewPager) findViewById(R.id.viewpager);
		// The activity itself is the click listener; its onClick calls the base class first and
		// then handles the two tab ids.
		findViewById(R.id.ll_left).setOnClickListener(this);
		findViewById(R.id.ll_right).setOnClickListener(this);
	}

	private void initePager() {
		fragments = new ArrayList<BaseFragment>();
		message = new FragmentMessage();
		fragments.add(message);
		fragments.add(new FragmentZanMessage());
		mViewPager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager()));
		// The limit equals the page count of 2, so both pages' views stay alive while switching
		// tabs.
		mViewPager.setOffscreenPageLimit(fragments.size());
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int index) {
				select(index);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
			
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ll_left:
			select(0);
			// When the page changes, setCurrentItem also fires onPageSelected, so select runs
			// twice with the same index. It only sets colors and visibility, so repeating it
			// changes nothing.
			mViewPager.setCurrentItem(0);
			break;
		case R.id.ll_right:
			// The order is the reverse of the left tab's, but the end state is the same, since
			// select only sets fixed colors and visibility.
			mViewPager.setCurrentItem(1);
			select(1);
			break;
		default:
			break;
		}
	}
	/**
	 * Index 0 is the left tab, and any other index is treated as the right tab.
	 */
	private void select(int index) {
		if(index == 0){
			tv_comment.setTextColor(color1);
			tv_zan.setTextColor(color2);
			leftLine.setVisibility(View.VISIBLE);
			rightLine.setVisibility(View.GONE);
		}else{
			rightLine.setVisibility(View.VISIBLE);
			leftLine.setVisibility(View.GONE);
			tv_comment.setTextColor(color2);
			tv_zan.setTextColor(color1);
		}
	}
	/**
	 * Returns the same fragment instances built in initePager rather than creating new ones per
	 * position.
	 */
	class MyFragmentAdapter extends FragmentPagerAdapter {
		public MyFragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}
		@Override
		public int getCount() {
			return fragments.size();
		}
	}
}
