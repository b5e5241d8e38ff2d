/*
 * Shows a paged list of the votes or activities a given user joined, ten rows per request, below a
 * header placeholder row. onCreateView asks for the first page, and each reply arrives through a
 * Messenger as a message to mHandler, which fills the adapter, shows a blank image, or ends
 * paging. The OnScroll listener asks for the next page when the list comes to rest on its last
 * row, using the current item count as the offset. The request method, the handler and the scroll
 * listener share the flags isInite, isUp and isNoData, which block duplicate requests, choose
 * between appending and replacing, and stop paging.
 */
package com.evnedor.pangbo.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.activity.news.NewsWebView;
import com.evnedor.pangbo.base.UsercenterAPI;
import com.evnedor.pangbo.db.news.UserInfoModel;
import com.evnedor.pangbo.service.UserCenterHttpService;

import java.util.ArrayList;
import java.util.List;

public class UserJoinFragment extends ScrollTabHolderFragment {
    private static final String ARG_POSITION = "position";

    private ListView mListView;
    private int mPosition;
    private View blank;

    private UserActivityAdapter adapter;
    private List<ActivityModel> list = new ArrayList<ActivityModel>();
    private UserInfoModel user;
    /**
     * True once a request has been sent; getJoinActivities sends nothing while it is set, and only
     * the scroll listener clears it before asking for another page.
     */
    private boolean isInite = false;
    /**
     * True while the next page is being fetched, so the reply is appended to list instead of
     * replacing it.
     */
    private boolean isUp = false;
    /**
     * Set when a failure arrives after rows already exist; the scroll listener then stops asking
     * for pages.
     */
    private boolean isNoData = false;

    public static Fragment newInstance(int position) {
        UserJoinFragment f = new UserJoinFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }

    /**
     * Must be called before onCreateView, because the first request is only sent when user is not
     * null.
     */
    public void setUser(UserInfoModel user) {
        this.user = user;
    }

    private View loadingView;
    private ImageView iv_loading;

    /**
     * The footer is added as an unselectable row, so at the end of the list the last visible
     * position is the footer.
     */
    private void addBootView() {
        loadingView = View.inflate(getActivity(), R.layout.horizonal_load_view, null);
        iv_loading = (ImageView) loadingView.findViewById(R.id.iv_loading);
        mListView.addFooterView(loadingView, null, false);

    }

    /**
     * Starts the footer's frame animation; does nothing if the first page had fewer than ten rows,
     * because then no footer was added.
     */
    private void loadMore() {
        if (loadingView != null) {
            AnimationDrawable animationDrawable = (AnimationDrawable) iv_loading.getDrawable();
            animationDrawable.start();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPosition = getArguments().getInt(ARG_POSITION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_join_activity, container, false);
        blank = v.findViewById(R.id.iv_blank);
        mListView = (ListView) v.findViewById(R.id.lv_article);
        // The placeholder takes list position 0, so every data row sits one position below its
        // index in list.
        View placeHolderView = inflater.inflate(R.layout.view_header_placeholder, mListView, false);
        placeHolderView.setBackgroundColor(Color.WHITE);
        mListView.addHeaderView(placeHolderView);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder; tapping position 3, for example, opens
                // list.get(2).
                if (position > 0) {
                    Intent intent = new Intent(getContext(), NewsWebView.class);
                    intent.putExtra("PageUrl", list.get(position - 1).getVoteUrl());
                    intent.putExtra("Title", list.get(position - 1).getVoteThemeTitle());
                    startActivity(intent);
                }
            }
        });

        // The reply is not handled here but later, when mHandler receives it.
        getJoinActivities(0);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new UserActivityAdapter(getActivity().getLayoutInflater());
        mListView.setOnScrollListener(new OnScroll());
        if (UserCenterActivity.NEEDS_PROXY) {
            mListView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // On every touch, reports a zero scroll for this page to the tab holder;
                    // returning false leaves the touch to the list itself.
                    if (mScrollTabHolder != null) {
                        mScrollTabHolder.onScroll(mListView, 0, 0, 0, mPosition);
                    }
                    return false;
                }
            });
        }
    }

    private void getJoinActivities(int dtop) {
        if (user != null && !isInite) {
            isInite = true;
            // Page size is fixed at 10 and dtop is the number of rows already loaded, so with 10
            // rows loaded the next request asks for the rows after the tenth.
            String url = "http://api.news.example/interface/CommentAPI.ashx?action=UserVotes&top=10&dtop=" + dtop + "&Uid=" + user.getUserGUID();
            requestData(getContext(), url, new Messenger(mHandler), UsercenterAPI.GET_JOIN_ACTIVITY, UsercenterAPI.GET_JOIN_ACTIVITY_MESSAGE, UserCenterHttpService.class);
        }
    }

    @Override
    public void adjustScroll(int scrollHeight) {
        // With no header offset and the list already scrolled past the placeholder, the list stays
        // where it is; otherwise the first data row is placed scrollHeight pixels from the top.
        if (scrollHeight == 0 && mListView.getFirstVisiblePosition() >= 1) {
            return;
        }
        mListView.setSelectionFromTop(1, scrollHeight);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition) {
    }

    Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // On failure with no rows yet, the blank image is centred and shown; if rows
                // already exist, the footer is removed and paging stops.
                case 404:// 请求失败
                    sendEmptyMessage(1000);
                    if (blank != null && list != null & list.size() == 0) {
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.gravity = Gravity.CENTER;
                        blank.setLayoutParams(params);
                        blank.setVisibility(View.VISIBLE);
                    }

                    if (list != null && list.size() > 0) {
                        if (loadingView != null) {
                            mListView.removeFooterView(loadingView);
                        }

                        isNoData = true;
                    }
                    isUp = false;
                    break;
                case 200:// 服务器返回数据
                    if (blank != null) {
                        blank.setVisibility(View.GONE);
                    }

                    // The payload is a parcelable list with one element, and that element is
                    // itself the list of rows.
                    ArrayList<ActivityModel> temp_list = (ArrayList<ActivityModel>) msg.getData().getParcelableArrayList("list").get(0);
                    if (list != null) {
                        if (isUp) {
                            // The refresh message is queued, so it runs after the addAll below and
                            // sees the appended rows.
                            sendEmptyMessage(1000);
                            list.addAll(temp_list);
                        } else {
                            // The first page replaces list; a full page of ten or more means more
                            // may follow, so the loading footer is added.
                            list = temp_list;
                            if (list.size() >= 10) {
                                addBootView();
                            }
                            adapter.setData(list);
                            mListView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
                // Pushes the appended list to the adapter and clears isUp, but only while a page
                // append is pending.
                case 1000:
                    if (adapter != null) {
                        if (isUp) {
                            adapter.setData(list);
                            adapter.notifyDataSetChanged();
                            isUp = false;
                        }
                    }
                    break;
            }
        }
    };

    public class OnScroll implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    // getCount includes the header and footer, so this fires when the very last
                    // row is visible and paging has not ended.
                    if (view.getLastVisiblePosition() == view.getCount() - 1 && !isNoData) {
                        isUp = true;
                        // Clearing isInite lets getJoinActivities send the next request;
                        // list.size() becomes its dtop offset.
                        isInite = false;
                        loadMore();
                        getJoinActivities(list.size());
                    }
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Forwards every scroll to the tab holder, tagged with this fragment's page position.
            if (mScrollTabHolder != null) {
                mScrollTabHolder.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount, mPosition);
            }
        }
    }
}
