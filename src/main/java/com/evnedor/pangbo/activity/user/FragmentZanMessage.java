/*
 * Loads the current user's likes page by page and shows them in a list that supports pull-down
 * reload and pull-up load-more. getData builds a request URL whose dtop offset comes from the
 * caller and hands it to requestData along with a Messenger that wraps mHandler; the handler then
 * receives a message whose what is 200 (data) or 404 (failure). The refresh listener sets isUp
 * before each request, and the handler reads it to append or replace rows in dianZanModels, the
 * list shared with the adapter and the click handler. inite must run before the first getData,
 * because both the handler and the error path use the views and list it creates.
 */
package com.evnedor.pangbo.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.activity.danmu.DanmuActivity;
import com.evnedor.pangbo.activity.news.NewsDetail;
import com.evnedor.pangbo.base.BaseFragment;
import com.evnedor.pangbo.base.UsercenterAPI;
import com.evnedor.pangbo.service.UserCenterHttpService;
import com.evnedor.pangbo.util.Assistant;
import com.evnedor.pangbo.view.MyListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

public class FragmentZanMessage extends BaseFragment{
	private View mMainView;
	private MyZanAdapter myZanAdapter;
	private MyListView mListView;
	private List<MyDianZanModel> dianZanModels;
	private PullToRefreshScrollView mPullToRefreshScrollView;
	/**
	 * True when the latest request was a pull-up. It starts false, so the first load from
	 * onCreateView replaces the list rather than appending to it.
	 */
	private boolean isUp;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mMainView = inflater.inflate(R.layout.fragment_message_zan, container, false);
		inite();
		getData(0);
		return mMainView;
	}
	private void inite() {
		dianZanModels = new ArrayList<MyDianZanModel>();
		mListView = (MyListView) mMainView.findViewById(R.id.lv_zan);
		mPullToRefreshScrollView = (PullToRefreshScrollView) mMainView.findViewById(R.id.pull_refresh_scrollview);
		mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				isUp = false;
				getData(0);
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				isUp = true;
				// The offset is the count already loaded; after one page of 10 rows this asks for
				// dtop=10, the next page of top=10.
				getData(dianZanModels.size());
			}
		});
		myZanAdapter = new MyZanAdapter(getContext());
		mListView.setAdapter(myZanAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position is used as an index into dianZanModels, so the adapter's rows must
				// stay in the same order as this list. Writing "5".equals(...) also sends a null
				// type to NewsDetail instead of throwing.
				if("5".equals(dianZanModels.get(position).getResourceType())){
					Intent intent = new Intent(getActivity(), DanmuActivity.class);
					intent.putExtra("id", dianZanModels.get(position).getResGUID());
					intent.putExtra("title", dianZanModels.get(position).getResTitle());
					intent.putExtra("summary", dianZanModels.get(position).getSummary());
					intent.putExtra("url", dianZanModels.get(position).getMidPicUrl());
					startActivity(intent);
				}else{
					Intent intent = new Intent(getActivity(), NewsDetail.class);
					intent.putExtra("newsGuid", dianZanModels.get(position).getResGUID());
					startActivity(intent);
				}
			}
		});
	}
	private void getData(int dtop) {
		try {
			// Any exception here, such as from the user lookup, is printed and ends the refresh, and
			// no request is sent.
			String url = "http://news.example/interface/CommentAPI.ashx?action=UserPoints&top=10&dtop=" + dtop + "&Uid=" + Assistant.getUserInfoByOrm(getActivity()).getUserGUID();
			requestData(getActivity(), url, new Messenger(mHandler), UsercenterAPI.GET_MY_ZAN, UsercenterAPI.GET_MY_ZAN_MESSENGER, UserCenterHttpService.class);
		} catch (Exception e) {
			e.printStackTrace();
			mPullToRefreshScrollView.onRefreshComplete();
		}
	}
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
	 * the list and views are updated on that thread.
	 */
	Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 200:
				if(mPullToRefreshScrollView != null){
					mPullToRefreshScrollView.onRefreshComplete();
				}
				// The page arrives as the first element of the "list" parcelable array in the
				// message's data bundle.
				List<MyDianZanModel> tempList = (List<MyDianZanModel>) msg.getData().getParcelableArrayList("list").get(0);
				if(isUp){
					dianZanModels.addAll(tempList);
				}else{
					// A pull-down or the first load replaces all rows, so reloading never
					// duplicates entries.
					dianZanModels.clear();
					dianZanModels.addAll(tempList);
				}
				myZanAdapter.setData(dianZanModels);
				myZanAdapter.notifyDataSetChanged();
				mMainView.findViewById(R.id.ll_blank).setVisibility(View.GONE);
				break;
			case 404:
				if(mPullToRefreshScrollView != null){
					mPullToRefreshScrollView.onRefreshComplete();
				}
				// The blank view appears only when nothing has loaded; a failed pull-up keeps the
				// rows already shown. The toast text comes from msg.obj.
				if(dianZanModels.size() == 0){
					mMainView.findViewById(R.id.ll_blank).setVisibility(View.VISIBLE);
				}
				Toast.makeText(getActivity(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			}
		};
	};
}
