/*
 * Lists the comments posted by the logged-in user in a pull-to-refresh scroll view, ten per
 * request. getData builds the request URL from a dtop value and the stored user GUID, then hands
 * it to requestData with UserCenterHttpService and a Messenger on mHandler. Code 200 then replaces
 * the items in modles or, after a pull-up, appends the returned items to it. Code 404 shows the
 * returned message instead. isUp is set by the refresh listener before each request and chooses
 * between replace and append. Tapping an item opens DanmuActivity or NewsDetail depending on its
 * resource type.
 */
package com.evnedor.pangbo.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.activity.danmu.DanmuActivity;
import com.evnedor.pangbo.activity.news.NewsDetail;
import com.evnedor.pangbo.base.BaseActivity;
import com.evnedor.pangbo.base.UsercenterAPI;
import com.evnedor.pangbo.service.UserCenterHttpService;
import com.evnedor.pangbo.util.Assistant;
import com.evnedor.pangbo.view.MyListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评论页面
 */
public class ActivityMyComment extends BaseActivity {
	private MyListView lv_myComment;
	/**新闻评论的adapter***/
	private MyCommentAdapter mAdapter;
	/**新闻评论的list的modle***/
	private List<MyCommentModle> modles;
	private PullToRefreshScrollView pullToRefreshScrollView;
	/**是否是上拉加载更多**/
	private boolean isUp = false;
	Handler mHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 200:
				// The refresh indicator is stopped on both success and failure.
				if (pullToRefreshScrollView != null) {
					pullToRefreshScrollView.onRefreshComplete();
				}
				// Element 0 of the "list" entry carries the page of comments.
				List<MyCommentModle> tempList=(List<MyCommentModle>) msg.getData().getParcelableArrayList("list").get(0);
				if (mAdapter != null) {
					// The same modles object is kept and passed to the adapter, so the position in
					// the click handler indexes it directly.
					if (isUp) {
						modles.addAll(tempList);
					}else{
						modles.clear();
						modles.addAll(tempList);
					}
					mAdapter.setData(modles);
					mAdapter.notifyDataSetChanged();
				}
				break;
			case 404:
				if (pullToRefreshScrollView != null) {
					pullToRefreshScrollView.onRefreshComplete();
				}
				// The error text comes from msg.obj, so a 404 message must carry a non-null obj.
				Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_comment);
		// Created before getData(0) so the reply handler has a list to fill.
		modles=new ArrayList<MyCommentModle>();
		initeTitle();
		setTitle("我发出的评论");
		initLayout();
		getData(0);
	}

	private void initLayout() {
		lv_myComment=(MyListView) findViewById(R.id.lv_myComment);
		pullToRefreshScrollView=(PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
		mAdapter=new MyCommentAdapter(getApplicationContext());
		lv_myComment.setAdapter(mAdapter);
		lv_myComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Resource type "5" opens DanmuActivity with id, title, summary and picture URL;
				// any other type, including null, opens NewsDetail with the GUID only.
				if("5".equals(modles.get(position).getResourceType())){
					//弹幕
					Intent intent=new Intent(getApplicationContext(), DanmuActivity.class);
					intent.putExtra("id", modles.get(position).getResGUID());
					intent.putExtra("title", modles.get(position).getResTitle());
					intent.putExtra("summary", modles.get(position).getSummary());
					intent.putExtra("url", modles.get(position).getMidPicUrl());
					startActivity(intent);
				}else {//新闻
					Intent intent=new Intent(getApplicationContext(), NewsDetail.class);
					intent.putExtra("newsGuid", modles.get(position).getResGUID());
					startActivity(intent);
				}
			}
		});
		pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// Pull-down clears the append flag and asks again from dtop 0.
				isUp = false;
				getData(0);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				isUp = true;
				// modles.size() is passed as dtop, for example 20 after two pages, while pull-down
				// and the first load send 0.
				getData(modles.size());
			}
		});
	}

	private void getData(int dtop) {
		// top=10 fixes the page size, and the user GUID is read from the stored user record.
		String url="http://api.news.example//interface/CommentAPI.ashx?action=UserComments&top=10&dtop="+dtop+"&Uid="+Assistant.getUserInfoByOrm(getApplicationContext()).getUserGUID();
		requestData(getApplicationContext(), url, new Messenger(mHandler), UsercenterAPI.GET_MY_COMMENT, UsercenterAPI.GET_MY_COMMENT_MESSENGER, UserCenterHttpService.class);
	}
}
