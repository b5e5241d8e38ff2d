/*
 * Lists the reports submitted by the current user. The user's GUID is taken from stored user info
 * in onCreate, getData requests that user's reports, and mHandler shows the result or an error
 * state. Tapping a row opens BaoliaoDetailActivity with that report's ID. The reload image retries
 * the same request and restarts its loading animation.
 */
package com.evnedor.pangbo.activity.baoliao;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.adapter.baoliao.MyBaoLiaoAdapter;
import com.evnedor.pangbo.base.BaseActivity;
import com.evnedor.pangbo.db.biaoliao.BaoliaoModel;
import com.evnedor.pangbo.db.news.UserInfoModel;
import com.evnedor.pangbo.util.Assistant;
import com.evnedor.pangbo.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class MyBaoLiaoFragment extends BaseActivity implements View.OnClickListener {
	private List<BaoliaoModel> list = new ArrayList<BaoliaoModel>();
	private XListView baoliao_list;
	private ImageView baoliao_return;// 返回
	private RelativeLayout iSmybaoliao_baoliao;
	private MyBaoLiaoAdapter adapter;
	private AnimationDrawable animationDrawable;
	private ImageView reload_btn;
	private FrameLayout onclick_reload;
	/* 屏幕的宽度 */
	int screenwidth;
	/**
	 * Stays "" when no stored user info can be read, and the request is then sent with an empty
	 * GUID.
	 */
	private String UserGUID = "";
	/**
	 * A staging list for each result; it is created in onCreate before getData so that handler
	 * case 1 can use it.
	 */
	private List<BaoliaoModel> newlist;

	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Error path: stops the spinner, shows the static retry image and a network-error
				// toast.
				animationDrawable.stop();
				iSmybaoliao_baoliao.setVisibility(View.VISIBLE);
				reload_btn.setImageDrawable(getResources().getDrawable(R.drawable.dt_standard_index_news_bg));
				Toast.makeText(MyBaoLiaoFragment.this, "网络异常，请重试", Toast.LENGTH_LONG).show();
				break;

			case 1:
				Log.i("tag", "msg");
				list.clear();
				List<BaoliaoModel> temp_list = (List<BaoliaoModel>) msg.getData().getParcelableArrayList("list").get(0);
				newlist.clear();
				newlist.addAll(temp_list);
				// An empty result only hides the loading overlay and leaves the list empty;
				// otherwise rows are shown and the adapter is notified.
				if (newlist.size() > 0) {
					iSmybaoliao_baoliao.setVisibility(View.VISIBLE);
					list.addAll(newlist);
					adapter.notifyDataSetChanged();
					onclick_reload.setVisibility(View.GONE);
				} else {
					onclick_reload.setVisibility(View.GONE);
				}
				break;
			case -1:
				// Clears the rows and hides the report section entirely.
				animationDrawable.stop();
				list.clear();
				adapter.notifyDataSetChanged();
				iSmybaoliao_baoliao.setVisibility(View.GONE);

				break;
			}

		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fragment_mybaoliao);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenwidth = dm.widthPixels;
		// Any failure while reading user info, including a missing record, is swallowed and
		// UserGUID stays "".
		try {
			UserInfoModel userInfo = Assistant.getUserInfoByOrm(this);
			UserGUID = userInfo.getUserGUID();
		} catch (Exception e) {
		}
		// Created before getData, because the handler clears and refills it when results arrive.
		newlist = new ArrayList<BaoliaoModel>();
		initView();
		getData();

	}

	public void getData() {
		get_my_baoliao(this, "http://api.news-portal.example/Interface/RevelationManagementAPI.ashx?action=GetRevelationListByUserGUID", UserGUID, "1", new Messenger(mHandler));
	}

	private void initView() {
		((TextView) findViewById(R.id.title_bar_center)).setText("我的爆料");
		baoliao_list = (XListView) findViewById(R.id.baoliao_list);
		baoliao_return = (ImageView) findViewById(R.id.title_bar_back);
		baoliao_return.setOnClickListener(this);
		findViewById(R.id.title_bar_right_img).setVisibility(View.INVISIBLE);
		iSmybaoliao_baoliao = (RelativeLayout) findViewById(R.id.mybaoliao_baoliao);
		adapter = new MyBaoLiaoAdapter(this, list, screenwidth);
		baoliao_list.setAdapter(adapter);
		// Both pull gestures are off, so the list shows a single fetch with no paging; reload_btn
		// is the only retry.
		baoliao_list.setPullLoadEnable(false);
		baoliao_list.setPullRefreshEnable(false);
		baoliao_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Log.i("tag","onClick!");
				Intent intent=new Intent();
				// position - 1: the list has a header row
				intent.putExtra("ID", list.get(position-1).getID());
				intent.setClass(MyBaoLiaoFragment.this, BaoliaoDetailActivity.class);
				startActivity(intent);
			}
		});
		onclick_reload = (FrameLayout) findViewById(R.id.reload_tips);
		reload_btn = (ImageView) findViewById(R.id.reload_btn);
		reload_btn.setImageDrawable(getResources().getDrawable(R.drawable.progress_round));
		animationDrawable = (AnimationDrawable) reload_btn.getDrawable();
		animationDrawable.start();
		reload_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The same request as getData; the loading overlay and spinner are reset until
				// mHandler answers.
				get_my_baoliao(MyBaoLiaoFragment.this, "http://api.news-portal.example/Interface/RevelationManagementAPI.ashx?action=GetRevelationListByUserGUID", UserGUID, "1", new Messenger(mHandler));
				onclick_reload.setVisibility(View.VISIBLE);
				reload_btn.setImageDrawable(getResources().getDrawable(R.drawable.progress_round));
				animationDrawable = (AnimationDrawable) reload_btn.getDrawable();
				animationDrawable.stop();
				animationDrawable.start();
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Only the title-bar back image is handled, and it closes the screen.
		switch (v.getId()) {
		case R.id.title_bar_back:
			this.finish();
			break;
		}
	}
}
