/*
 * Shows one labelled news list for a single column, taken from the launching intent. onCreate
 * first reads the intent extras, then finds the views and builds the pager adapter over two empty
 * lists, then fills those lists with one FragmentLableList and its metadata map and attaches the
 * adapter to the ViewPager.
 */
package com.evnedor.pangbo.activity.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.adapter.news.News_Lanmu_Adapter;
import com.evnedor.pangbo.base.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LableNewsListActivity extends BaseFragmentActivity {

	private TextView title_bar_center;
	private ArrayList<Fragment> fragmentList;
	private List<Map<String, String>> fragmentnames;
	private News_Lanmu_Adapter myViewPagerAdapter;
	private Intent intent;
	private String lanmuID;
	private String lanmuName;
	private String lanmuname;
	private String TitleName;
	private String ChannelLogo;
	private FragmentLableList lableFragment;
	private ViewPager viewpager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_theme);
		// Must run before initView and initviewpage, which read TitleName, lanmuID and
		// ChannelLogo.
		getIntentDate();
		// Creates the lists and adapter that initviewpage fills and attaches, so it must come
		// first.
		initView();
		initviewpage();

	}

	private void getIntentDate() {
		// 获取传递值
		intent = getIntent();
		lanmuID = intent.getStringExtra("LanMuId");
		ChannelLogo = intent.getStringExtra("ChannelLogo");
		lanmuName = intent.getStringExtra("LanMuName");
		TitleName = intent.getStringExtra("TitleName");
	}

	private void initView() {
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		fragmentList = new ArrayList<Fragment>();
		fragmentnames = new ArrayList<Map<String, String>>();
		title_bar_center = (TextView) findViewById(R.id.title_bar_center);
		// A null or empty title leaves the layout's default text in the title bar.
		if (null != TitleName && !"".equals(TitleName)) {
			title_bar_center.setText(TitleName);
		}
		myViewPagerAdapter = new News_Lanmu_Adapter(getSupportFragmentManager(), fragmentList, fragmentnames);
		ImageView back = (ImageView) findViewById(R.id.title_bar_back);
		// The right-hand title bar icon is hidden but still takes up its space.
		findViewById(R.id.title_bar_right_img).setVisibility(View.INVISIBLE);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void initviewpage() {
		fragmentList.clear();
		lanmuname = TitleName;
		lableFragment = new FragmentLableList();
		// The fragment gets the column id before it is added to the list the adapter reads.
		lableFragment.setLanmuID(lanmuID);
		// 将fragment放入到集合中
		fragmentList.add(lableFragment);
		// Metadata for the page just added: an empty name, the column id and the channel logo, all
		// from the intent.
		Map<String, String> map = new HashMap<String, String>();
		map.put("name", "");
		map.put("id", lanmuID);
		map.put("ChannelLogo", ChannelLogo);
		fragmentnames.add(map);
		viewpager.setAdapter(myViewPagerAdapter);
		// Tells the adapter the lists have changed so the pager shows the single page.
		myViewPagerAdapter.notifyDataSetChanged();

	}
}
