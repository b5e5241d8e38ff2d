/*
 * Shows one tag's or column's news list. onCreateView builds the ListView and its adapter over
 * listdate, shows the optional logo from the arguments, and starts the request through the base
 * class's get_new_list with a Messenger aimed at mHandler. mHandler runs on the main thread,
 * replaces listdate's contents on success and notifies the adapter, or otherwise decides whether
 * the blank image shows. setLanmuID has to be called before the view is created, since the request
 * reads lanmuID there.
 */
package com.evnedor.pangbo.activity.news;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.adapter.news.NormalNewsAdapter;
import com.evnedor.pangbo.base.BaseFragment;
import com.evnedor.pangbo.base.IndexAPI;
import com.evnedor.pangbo.db.news.NewsListModel;
import com.evnedor.pangbo.util.MyImageLoader;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签（专题）或栏目的新闻列表：参数lanmuid为标签或栏目的ID，ChannelLogo为栏目图片（可无）；
 * 新闻列表取自NewsHttpService（api 3），点击打开新闻详情
 */
@SuppressLint("HandlerLeak")
public class FragmentLableList extends BaseFragment {

	private String lanmuID;
	private ListView lv_news;
	private View blank;
	private List<NewsListModel> listdate = new ArrayList<NewsListModel>();
	private NormalNewsAdapter adapter;

	public void setLanmuID(String lanmuID) {
		this.lanmuID = lanmuID;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_lable_list, container, false);
		lv_news = (ListView) view.findViewById(R.id.lv_lable_news);
		blank = view.findViewById(R.id.iv_blank);
		Bundle args = getArguments();
		if (args != null) {
			String logo = args.getString("ChannelLogo");
			// The logo stays hidden when it is missing, empty, or the literal text "null".
			if (!TextUtils.isEmpty(logo) && !"null".equals(logo)) {
				ImageView iv_logo = (ImageView) view.findViewById(R.id.iv_lable_logo);
				iv_logo.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(logo, iv_logo, MyImageLoader.option());
			}
		}
		adapter = new NormalNewsAdapter(getActivity(), listdate);
		lv_news.setAdapter(adapter);
		lv_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Intent intent = new Intent(getActivity(), NewsDetail.class);
				intent.putExtra("newsGuid", listdate.get(position).getResourceGUID());
				startActivity(intent);
			}
		});
		// Asks for 20 items of this lanmuID; the reply comes back on mHandler through the
		// Messenger, so the list starts empty until then.
		get_new_list(getActivity(), IndexAPI.API_INDEX_NEWS_LIST_URL, "20", lanmuID, "1", "", "",
				new Messenger(mHandler), "");
		return view;
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				listdate.clear();
				// The list arrives as element 0 of the parcelable list under "list"; clearing
				// first makes each reply replace the shown items rather than append.
				listdate.addAll((List<NewsListModel>) msg.getData().getParcelableArrayList("list").get(0));
				adapter.notifyDataSetChanged();
				blank.setVisibility(View.GONE);
				break;
			// Any other what value keeps whatever is already shown and shows the blank image only
			// when nothing has loaded yet.
			default:
				// 暂无数据或获取失败
				blank.setVisibility(listdate.isEmpty() ? View.VISIBLE : View.GONE);
				break;
			}
		}
	};
}
