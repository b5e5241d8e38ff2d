/*
 * Shows the signed-in user's collected articles as a list that loads ten at a time inside a
 * tabbed, scroll-synchronised page. onCreateView builds the list and requests the first page
 * through getCollects, which does nothing until setUser has supplied a user and no request is
 * pending. Replies come back to mHandler. A success message either replaces the list (first page)
 * or appends to it when isUp was set by the scroll listener reaching the bottom. Message 2333 ends
 * paging by removing the footer and setting isNoData. Scroll and touch events are forwarded to
 * mScrollTabHolder with this tab's position.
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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.activity.news.NewsDetail;
import com.evnedor.pangbo.activity.news.NewsWebView;
import com.evnedor.pangbo.base.API;
import com.evnedor.pangbo.base.UsercenterAPI;
import com.evnedor.pangbo.db.news.NewsCollects;
import com.evnedor.pangbo.db.news.UserInfoModel;
import com.evnedor.pangbo.service.UserCenterHttpService;

import java.util.ArrayList;
import java.util.List;

public class FragmentArticle extends ScrollTabHolderFragment {

    private static final String ARG_POSITION = "position";

    private ListView mListView;

    private CollectsAdapter adapter;

    /**
     * Tab index read from the arguments and passed with every forwarded scroll so the holder knows
     * which page moved.
     */
    private int mPosition;

    private List<NewsCollects> list = new ArrayList<NewsCollects>();

    private UserInfoModel user;

    /**
     * True while a request is in flight; getCollects refuses to start another, and both success
     * and 2333 clear it.
     */
    private boolean isInite = false;

    private View loadingView;

    private ImageView iv_loading;

    /**
     * Marks a next-page load, so the success branch appends rather than replaces and the delayed
     * 1000 message refreshes the adapter.
     */
    private boolean isUp = false;

    private View blank;

    /**
     * Set once the server reports no more items while some are shown; the scroll listener then
     * stops asking for pages.
     */
    private boolean isNoData = false;

    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Deferred refresh after an append; it is ignored unless isUp is still set when it
                // arrives.
                case 1000:
                    if (adapter != null && isUp) {
                        adapter.setData(list);
                        adapter.notifyDataSetChanged();
                        isUp = false;
                    }
                    break;
                // isUp is cleared a few lines below, so the 1000 scheduled here only refreshes if
                // another load has set isUp again within 500 ms.
                case 2333:
                    isInite = false;
                    sendEmptyMessageDelayed(1000, 500);
                    if (blank != null && list != null & list.size() == 0) {
                        blank.setVisibility(View.VISIBLE);
                    }
                    if(list != null && list.size()>0){
                        mListView.removeFooterView(loadingView);
                        isNoData = true;
                    }
                    isUp = false;
                    break;
                case API.HANDLER_GETDATA_SUCCESS:
                    isInite = false;
                    if (blank != null) {
                        blank.setVisibility(View.GONE);
                    }
                    // The bundle's "list" entry is a parcelable list whose first element is itself
                    // the ArrayList of items.
                    ArrayList<NewsCollects> temp_list = (ArrayList<NewsCollects>) msg.getData().getParcelableArrayList("list").get(0);
                    if (list != null) {
                        if (isUp) {
                            sendEmptyMessageDelayed(1000, 500);
                            list.addAll(temp_list);
                        } else {
                            // The first page replaces the list reference. The footer is added only
                            // when a full page of 10 came back; for example, 7 items means there
                            // is no further page, so no footer.
                            list = temp_list;
                            if (list.size() >= 10) {
                                addBootView();
                            }
                            adapter.setData(list);
                            // The adapter is set after addBootView so the footer is registered
                            // before the adapter, which older ListView versions require for a
                            // footer to show.
                            mListView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        }

        ;
    };


    /**
     * Stores the tab position in the arguments so it survives fragment recreation; onCreate reads
     * it back.
     */
    public static Fragment newInstance(int position) {
        FragmentArticle f = new FragmentArticle();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPosition = getArguments().getInt(ARG_POSITION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_article, container, false);
        blank = v.findViewById(R.id.iv_blank);
        mListView = (ListView) v.findViewById(R.id.lv_article);
        View placeHolderView = inflater.inflate(R.layout.view_header_placeholder, mListView, false);
        placeHolderView.setBackgroundColor(Color.WHITE);
        // The placeholder reserves room for the holder's overlaid header and is not selectable, so
        // every data row sits one position lower.
        mListView.addHeaderView(placeHolderView, null, false);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position 0 is the header placeholder
                if (position > 0 && position <= list.size()) {
                    // Subtracting one skips the header; the guard above also rejects the footer
                    // row, which sits at list.size() + 1.
                    NewsCollects newsCollects = list.get(position - 1);
                    Intent intent;
                    String type = newsCollects.getResourceType();
                    if ("2".equals(type)) {// 网页新闻
                        intent = new Intent(getActivity(), NewsWebView.class);
                        intent.putExtra("Title", newsCollects.getTitle()
                                .toString().trim());
                        intent.putExtra("PageUrl", newsCollects
                                .getResourceUrl().toString().trim());
                        // A logo is passed only when the small picture URL is longer than one
                        // character.
                        if (newsCollects.getSmallPicUrl()
                                .toString().length() > 1) {
                            intent.putExtra("LogoUrl", newsCollects
                                    .getSmallPicUrl().toString());
                        }

                        intent.putExtra("summary", newsCollects.getSummary().trim());
                        intent.putExtra("Type", "网页新闻");
                    } else {
                        intent = new Intent(getActivity(), NewsDetail.class);
                        intent.putExtra("newsGuid", newsCollects
                                .getResourceGUID().toString().trim());
                    }

                    startActivity(intent);
                }

            }
        });
        // Loads the first page at offset 0; this only runs if setUser was called before the view
        // is created.
        getCollects(0);
        return v;
    }


    /**
     * Each call inflates a fresh footer and rebinds loadingView and iv_loading to it.
     */
    private void addBootView() {
        loadingView = View.inflate(getActivity(),
                R.layout.horizonal_load_view, null);
        iv_loading = (ImageView) loadingView.findViewById(R.id.iv_loading);
        mListView.addFooterView(loadingView, null, false);
    }

    public void setUser(UserInfoModel user) {
        this.user = user;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new CollectsAdapter(getActivity(), list);
        mListView.setOnScrollListener(new OnScroll());
        if (UserCenterActivity.NEEDS_PROXY) {
            mListView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Reports a zero-offset scroll on every touch and returns false, so the list
                    // still handles the touch itself.
                    if (mScrollTabHolder != null)
                        mScrollTabHolder.onScroll(mListView, 0, 0, 0, mPosition);
                    return false;
                }
            });
        }
    }


    /**
     * dtop is the number of items already held, and each request asks for top=10; for example,
     * with 20 items loaded the next call asks for 10 starting at 20.
     */
    private void getCollects(int dtop) {
        if (null == user || isInite) {
            return;
        }
        isInite = true;
        String url = "http://app-server.example/interface/RegisterUserCollectAPI.ashx?action=GetCollectByUserGUID&CollectType=1&stid=0&UserGUID=" + user.getUserGUID() + "&top=10&dtop=" + dtop;
        this.requestData(this.getContext(), url, new Messenger(mHandler), UsercenterAPI.GET_COLLECTS_LIST_API, UsercenterAPI.GET_COLLECTS_LIST_MESSAGE, UserCenterHttpService.class);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition) {

    }

    @Override
    public void adjustScroll(int scrollHeight) {
        // Puts row 1, the first item after the header, at scrollHeight from the top. This is
        // skipped when scrollHeight is 0 and the list has already scrolled past the header.
        if (mListView != null && (scrollHeight != 0 || mListView.getFirstVisiblePosition() < 1)) {
            mListView.setSelectionFromTop(1, scrollHeight);
        }
    }

    private void loadMore() {
        if (loadingView != null) {
            // The footer image's drawable is cast to AnimationDrawable, so the layout must supply
            // an animation there.
            AnimationDrawable animationDrawable = (AnimationDrawable) iv_loading.getDrawable();
            animationDrawable.start();
        }
    }

    public class OnScroll implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
                // 当不滚动时
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    // getCount includes the header and footer, so this fires when the very last
                    // row is visible; the next page then starts at offset list.size().
                    if (view.getLastVisiblePosition() == view.getCount() - 1 && !isNoData) {
                        isUp = true;
                        loadMore();
                        getCollects(list.size());
                    }
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (mScrollTabHolder != null)
                mScrollTabHolder.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount, mPosition);
        }
    }

}
