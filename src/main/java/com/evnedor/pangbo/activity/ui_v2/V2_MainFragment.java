/*
 * Runs the home news feed in a pull-to-refresh list. onCreateView wires pull-down to loadData("")
 * and pull-up to loadData("1") and starts the first load. loadData records the request kind in
 * state and sends it, with the current item count as offset, to the base class's
 * get_cj_index_news_list, whose reply reaches mHandler through a Messenger. The handler builds the
 * adapter on the first success, then replaces or appends by state, and ends the refresh animation
 * on success or error. Scrolling drives the shared IHideButtonCallBack to hide and show a button,
 * and a tap opens a screen chosen by resource type.
 */
package com.evnedor.pangbo.activity.ui_v2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.Toast;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.activity.danmu.DanmuActivity;
import com.evnedor.pangbo.activity.news.NewsDetail;
import com.evnedor.pangbo.activity.news.NewsWebView;
import com.evnedor.pangbo.adapter.index.HomeNewsAdapter;
import com.evnedor.pangbo.base.API;
import com.evnedor.pangbo.base.BaseFragment;
import com.evnedor.pangbo.base.IndexAPI;
import com.evnedor.pangbo.db.index.CJIndexNewsListModel;
import com.handmark.pulltorefresh.library.IHideButtonCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面：首页新闻列表（下拉刷新，上拉加载更多）
 */
public class V2_MainFragment extends BaseFragment {
	/** 每次请求的条数 **/
	private static final String NUM = "10";
	/** 首页新闻列表，第一次加载成功前为null（侧边菜单的离线下载读取） **/
	public List<CJIndexNewsListModel> listdate;
	private PullToRefreshListView lv_news;
	private HomeNewsAdapter adapter;
	/** 当前请求：""为第一页（刷新），否则为加载更多 **/
	private String state = "";
	/** 上次滑动时第一个可见的条目 **/
	private int lastFirstItem = 0;
	/** 按钮是否因向下滑动而隐藏 **/
	private boolean isButtonHidden = false;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case API.HANDLER_GETDATA_SUCCESS:
				List<CJIndexNewsListModel> arrs = (List<CJIndexNewsListModel>) msg
						.getData().getParcelableArrayList("list").get(0);
				// The list and adapter are built only when data first arrives, which is why
				// listdate can be null before that and loadData and openItem check for it.
				if (listdate == null) {
					listdate = new ArrayList<CJIndexNewsListModel>();
					adapter = new HomeNewsAdapter(getActivity(), listdate);
					lv_news.setAdapter(adapter);
				}
				// 刷新时替换，加载更多时追加
				if ("".equals(state)) {
					listdate.clear();
				}
				listdate.addAll(arrs);
				adapter.notifyDataSetChanged();
				lv_news.onRefreshComplete();
				break;
			// No-more-data and error share one path: show msg.obj if present and end the pull so
			// the list can be pulled again, keeping listdate's items.
			case 2333:// 暂无更多数据
			case API.HANDLER_GETDATA_ERROR:
				// getActivity() is null once the fragment is detached, so a late reply skips the
				// toast but still ends the refresh.
				if (getActivity() != null && msg.obj != null) {
					Toast.makeText(getActivity(), msg.obj.toString(),
							Toast.LENGTH_SHORT).show();
				}
				lv_news.onRefreshComplete();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_v2_main, container, false);
		lv_news = (PullToRefreshListView) view.findViewById(R.id.lv_home_news);
		lv_news.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadData("");
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-up asks for the next page; the offset comes from how many items listdate
				// already holds.
				loadData("1");
			}
		});
		lv_news.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Tap positions count the list's header views, so they are shifted back to
				// listdate indices; a tap on a header gives a negative index that openItem
				// ignores.
				openItem(position - lv_news.getRefreshableView().getHeaderViewsCount());
			}
		});
		lv_news.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView v, int scrollState) {
				// 停止滑动时按钮回来
				if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && isButtonHidden) {
					isButtonHidden = false;
					IHideButtonCallBack.getInstance().idleButton();
				}
			}

			@Override
			public void onScroll(AbsListView v, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// 向下滑动时隐藏按钮，向上滑动时显示
				if (firstVisibleItem > lastFirstItem && !isButtonHidden) {
					isButtonHidden = true;
					IHideButtonCallBack.getInstance().hideButton();
				} else if (firstVisibleItem < lastFirstItem && isButtonHidden) {
					isButtonHidden = false;
					IHideButtonCallBack.getInstance().ShowButton();
				}
				// Updated on every callback so the next comparison is against the latest position.
				lastFirstItem = firstVisibleItem;
			}
		});
		loadData("");
		return view;
	}

	/**
	 * 请求首页列表
	 * @param state ""为第一页，否则从已有条数之后加载更多
	 */
	private void loadData(String state) {
		this.state = state;
		// Example: with 10 items loaded, a pull-up sends dtop "10" and NUM "10" so the next ten
		// follow; a refresh also sends the current size, and state "" marks it as the first page.
		String dtop = listdate == null ? "0" : listdate.size() + "";
		get_cj_index_news_list(getActivity(), IndexAPI.CJ_API_INDEX_NEWS_LIST_URL,
				NUM, dtop, state, API.STID, new Messenger(mHandler));
	}

	/**
	 * 打开条目：5弹幕页面，2网页新闻，其余新闻详情（横滚条目由其中的卡片打开）
	 */
	private void openItem(int position) {
		// Covers taps before the first load and taps on header or footer rows that fall outside
		// listdate.
		if (listdate == null || position < 0 || position >= listdate.size()) {
			return;
		}
		CJIndexNewsListModel model = listdate.get(position);
		// Rows with ResourceCSS "6" are ignored whatever their resource type.
		if ("6".equals(model.getResourceCSS())) {
			return;
		}
		Intent intent = null;
		String type = model.getResourceType();
		if ("5".equals(type)) {// 弹幕页面
			intent = new Intent(getActivity(), DanmuActivity.class);
			intent.putExtra("id", model.getResourceGUID());
			intent.putExtra("title", model.getTitle());
			intent.putExtra("summary", model.getSummary());
			intent.putExtra("url", model.getMidPicUrl());
		} else if ("2".equals(type)) {// 网页新闻
			intent = new Intent(getActivity(), NewsWebView.class);
			// Title, ResourceUrl and Summary are trimmed, so they must not be null for a type "2"
			// row; the NewsDetail branch trims the GUID the same way.
			intent.putExtra("Title", model.getTitle().trim());
			intent.putExtra("PageUrl", model.getResourceUrl().trim());
			// A logo of length 0 or 1 is left out, and NewsWebView then reads LogoUrl as null for
			// sharing.
			if (model.getSmallPicUrl() != null && model.getSmallPicUrl().length() > 1) {
				intent.putExtra("LogoUrl", model.getSmallPicUrl());
			}
			intent.putExtra("summary", model.getSummary().trim());
			intent.putExtra("Type", "网页新闻");
		} else {
			intent = new Intent(getActivity(), NewsDetail.class);
			intent.putExtra("newsGuid", model.getResourceGUID().trim());
		}
		startActivity(intent);
	}
}
