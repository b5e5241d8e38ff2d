/*
 * Shows the guide pictures in a ViewPager and records in MyPreferences that the guide has been
 * seen. A normal launch of an already-guided app skips straight to V2_MainActivity. The start
 * button appears only on the last page. When opened from settings the button just closes the
 * screen; otherwise it also opens the main screen.
 */
package com.evnedor.pangbo.index;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.activity.ui_v2.V2_MainActivity;
import com.evnedor.pangbo.base.MyPreferences;

/**
 * 引导页：第一次启动时翻完引导图后进入主页，以后直接进入主页；从设置打开时（isSetting = "True"）只看引导图
 */
public class LeadActivity extends Activity {
	private static final int[] PICTURES = { R.drawable.leadpicture1,
			R.drawable.leadpicture2, R.drawable.leadpicture3 };
	private ViewPager viewPager;
	private View btnStart;
	private boolean isSetting;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra, or any value other than the exact text "True", counts as a normal
		// launch.
		isSetting = "True".equals(getIntent().getStringExtra("isSetting"));
		// The redirect runs before setContentView, so a returning user never inflates the guide
		// layout. The return stops the rest of onCreate from running after finish.
		if (!isSetting && MyPreferences.activityIsGuided(this, LeadActivity.class.getName())) {
			startActivity(new Intent(this, V2_MainActivity.class));
			finish();
			return;
		}
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_lead);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		btnStart = findViewById(R.id.btnStart);
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return PICTURES.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the ImageView itself as the page key, so an identity
				// comparison is enough here.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView image = new ImageView(LeadActivity.this);
				image.setScaleType(ImageView.ScaleType.FIT_XY);
				image.setImageResource(PICTURES[position]);
				container.addView(image);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position,
					Object object) {
				container.removeView((View) object);
			}
		});
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// With three pictures the button shows only at position 2, and paging back hides
				// it again. onPageSelected does not fire for the first page on start, so until the
				// first swipe the button keeps the visibility the layout gives it.
				btnStart.setVisibility(position == PICTURES.length - 1 ? View.VISIBLE
						: View.GONE);
			}
		});
		btnStart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is set even when the screen was opened from settings, so viewing the
				// guide there also marks it as seen.
				MyPreferences.setIsGuided(LeadActivity.this, LeadActivity.class.getName());
				if (!isSetting) {
					startActivity(new Intent(LeadActivity.this, V2_MainActivity.class));
				}
				finish();
			}
		});
	}
}
