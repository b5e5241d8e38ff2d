/*
 * Search screen. search() stores the trimmed keyword, and loadData builds a first-page or
 * next-page url for NewsHttpService. mHandler receives the result and either replaces or extends
 * the shared list shown by the adapter. isMore, set for each request, tells the handler which of
 * the two to do, and every message ends the pull-to-refresh animation.
 */
package com.evnedor.pangbo.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.activity.news.NewsDetail;
import com.evnedor.pangbo.adapter.news.NormalNewsAdapter;
import com.evnedor.pangbo.base.API;
import com.evnedor.pangbo.base.BaseActivity;
import com.evnedor.pangbo.base.NewsAPI;
import com.evnedor.pangbo.db.news.NewsListModel;
import com.evnedor.pangbo.service.NewsHttpService;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 新闻搜索：按关键字搜索新闻（下拉重新搜索，上拉加载更多），点击打开新闻详情
 */
public class ActivitySearch extends BaseActivity {
	/** 每次请求的条数 **/
	private static final String NUM = "10";
	private EditText et_search;
	private PullToRefreshListView lv_search;
	private List<NewsListModel> list = new ArrayList<NewsListModel>();
	private NormalNewsAdapter adapter;
	/** 当前搜索的关键字 **/
	private String keyword = "";
	/** 当前请求是否为加载更多 **/
	private boolean isMore = false;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case API.HANDLER_GETDATA_SUCCESS:
				// The list arrives wrapped as the first element of the "list" parcelable array in
				// the message data.
				List<NewsListModel> arrs = (List<NewsListModel>) msg.getData()
						.getParcelableArrayList("list").get(0);
				// A first page replaces the results, while a further page is appended.
				if (!isMore) {
					list.clear();
				}
				list.addAll(arrs);
				adapter.notifyDataSetChanged();
				break;
			case 2333:// 没有（更多）结果
				// At the end of results on a further page the existing items stay; on a first page
				// with no hits the old results are cleared.
				if (!isMore) {
					list.clear();
					adapter.notifyDataSetChanged();
				}
				Toast.makeText(ActivitySearch.this, msg.obj.toString(),
						Toast.LENGTH_SHORT).show();
				break;
			case API.HANDLER_GETDATA_ERROR:
				Toast.makeText(ActivitySearch.this, msg.obj.toString(),
						Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
			// This runs for every message, so the refresh spinner stops even on errors or unknown
			// codes.
			lv_search.onRefreshComplete();
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		initeTitle();
		setTitle("搜索");
		et_search = (EditText) findViewById(R.id.et_search);
		lv_search = (PullToRefreshListView) findViewById(R.id.lv_search);
		adapter = new NormalNewsAdapter(this, list);
		lv_search.setAdapter(adapter);
		findViewById(R.id.tv_search).setOnClickListener(this);
		et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					search();
					return true;
				}
				return false;
			}
		});
		lv_search.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadData(false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadData(true);
			}
		});
		lv_search.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// ListView positions include header views such as the pull header, so these are
				// subtracted; with one header, for example, position 1 becomes list index 0.
				int index = position - lv_search.getRefreshableView().getHeaderViewsCount();
				// Out-of-range indexes, from a header or a footer, are ignored.
				if (index < 0 || index >= list.size()) {
					return;
				}
				Intent intent = new Intent(ActivitySearch.this, NewsDetail.class);
				intent.putExtra("newsGuid", list.get(index).getResourceGUID());
				startActivity(intent);
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Only the search button is handled here; other clicks go to BaseActivity.
		switch (v.getId()) {
		case R.id.tv_search:
			search();
			break;
		default:
			super.onClick(v);
			break;
		}
	}

	/**
	 * 按输入的关键字搜索第一页
	 */
	private void search() {
		String text = et_search.getText().toString().trim();
		// Because of the trim, whitespace-only input counts as empty and the previous keyword is
		// kept.
		if (text.length() == 0) {
			Toast.makeText(this, "请输入关键字", Toast.LENGTH_SHORT).show();
			return;
		}
		keyword = text;
		loadData(false);
	}

	/**
	 * 请求搜索结果
	 * @param more false为第一页（下拉），true为已有结果之后的一页（上拉）
	 */
	private void loadData(boolean more) {
		// Before the first search there is nothing to load, so a pull just completes its refresh.
		if (keyword.length() == 0) {
			lv_search.onRefreshComplete();
			return;
		}
		isMore = more;
		String url;
		try {
			// The keyword is URL-encoded as UTF-8 so Chinese text and symbols such as & stay
			// inside one parameter; for example, 天气 becomes %E5%A4%A9%E6%B0%94.
			url = (more ? NewsAPI.SEARCH_API_SHANGLA : NewsAPI.SEARCH_API_XIALA)
					+ "keyword=" + URLEncoder.encode(keyword, "UTF-8") + "&num=" + NUM;
		} catch (Exception e) {
			return;
		}
		if (more) {
			// The next page starts after what is already loaded: with 20 results shown, the url
			// ends in &num=10&dtop=20.
			url += "&dtop=" + list.size();
		}
		requestData(this, url, new Messenger(mHandler), NewsAPI.SEARCH_LIST_API,
				NewsAPI.SEARCH_LIST_MESSAGE, NewsHttpService.class);
	}
}
