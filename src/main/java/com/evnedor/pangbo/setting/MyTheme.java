/*
 * Shows the signed-in user's tracked themes as an expandable list, where each group is a theme and
 * its children are that theme's news items, and lets the user delete themes. onCreate reads the
 * stored user GUID, or opens the login screen, then requests the theme list. Each reply reaches
 * handler through a Messenger, and handler copies the themes into list, which is the same instance
 * the ThemeAdapter shows, then refreshes it. Tapping a news item opens a screen chosen by its
 * resource type. The title-bar button toggles edit mode through isDel, checked themes gather in
 * delList, and the delete button sends one request per checked theme, whose success reply removes
 * the matching themes from list.
 */
package com.evnedor.pangbo.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.activity.active.ActiveWebView;
import com.evnedor.pangbo.activity.news.NewsDetail;
import com.evnedor.pangbo.activity.news.LableNewsListActivity;
import com.evnedor.pangbo.activity.user.ActivityLogin;
import com.evnedor.pangbo.activity.video.DateUtil;
import com.evnedor.pangbo.base.API;
import com.evnedor.pangbo.base.BaseActivity;
import com.evnedor.pangbo.db.news.NewsListModel;
import com.evnedor.pangbo.db.news.NewsThemeAndUserMTM;
import com.evnedor.pangbo.db.news.NewsThemeListModel;
import com.evnedor.pangbo.db.news.UserInfoModel;
import com.evnedor.pangbo.util.Assistant;
import com.evnedor.pangbo.view.tuji.ImageDetailActivity;
import com.evnedor.widget.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的跟踪
 */
public class MyTheme extends BaseActivity {
    /**
     * Colour read from common_color in init and applied to the edit button's text.
     */
    private int color;
    private AnimatedExpandableListView listView;
    private ThemeAdapter adapter;
    /**
     * Passed by reference to the adapter in init, so any change made here is what the list shows
     * after notifyDataSetChanged; it is only touched on the main thread.
     */
    private ArrayList<NewsThemeAndUserMTM> list = new ArrayList<NewsThemeAndUserMTM>();
    /**
     * Themes ticked in edit mode: group-row click listeners add and remove them, the delete button
     * reads them, and a successful delete reply clears them.
     */
    private ArrayList<NewsThemeAndUserMTM> delList = new ArrayList<NewsThemeAndUserMTM>();
    private ArrayList<String> isDelList = new ArrayList<String>();
    private RelativeLayout rlOffTheme;
    /**
     * A View visibility constant applied to every group row's delete area on each bind; GONE
     * outside edit mode and VISIBLE inside it.
     */
    private int isDel = View.GONE;
    private UserInfoModel userInfoByOrm;

    /**
     * Stays empty when no stored user is found, and is still used for the list request.
     */
    private String UserGUID = "";
    private View delThemes;
    /**
     * True while the screen is not in edit mode; the edit button flips it on each tap.
     */
    private boolean finish = true;
    private ImageView theme_item_opem;
    private TextView delTheme;
    /**
     * Handles only what == 1, a plain refresh posted when edit mode is entered, so group rows
     * rebind with the new isDel.
     */
    public Handler hand = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    adapter.notifyDataSetChanged();
                    break;

                default:
                    break;
            }
        }

    };

    /**
     * Receives the replies of the list and delete requests through the Messenger built around it;
     * it runs on the main thread, so it may touch views and list directly.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Toast.makeText(MyTheme.this, "获取数据异常", Toast.LENGTH_SHORT)
                            .show();
                    break;
                case 5000:
                    // On a successful delete, every loaded theme whose ID matches a checked theme
                    // is taken out of list, and the checked themes are forgotten.
                    try {
                        for (int i = 0; i < delList.size(); i++) {
                            for (int j = 0; j < list.size(); j++) {
                                if (list.get(j).getID()
                                        .equals(delList.get(i).getID())) {
                                    isDel = View.GONE;
                                    list.remove(j);
                                }
                            }
                        }
                        delList.clear();
                        Toast.makeText(MyTheme.this, "删除成功", Toast.LENGTH_SHORT)
                                .show();
                    } catch (Exception e) {
                        Toast.makeText(MyTheme.this, "删除失败", Toast.LENGTH_SHORT)
                                .show();
                    }

                    // Runs after both the success path and the caught-failure path, so rows rebind
                    // with isDel reset.
                    adapter.notifyDataSetChanged();
                    break;
                // A failed delete hides the checkboxes but leaves delList and the edit button as
                // they are.
                case 5001:
                    Toast.makeText(MyTheme.this, "删除失败", Toast.LENGTH_SHORT)
                            .show();
                    isDel = View.GONE;
                    adapter.notifyDataSetChanged();
                    break;
                // Shows the empty-state view without changing list.
                case 150:
                    rlOffTheme.setVisibility(View.VISIBLE);
                    break;
                case API.HANDLER_GETDATA_SUCCESS:
                    // The bundle's "list" entry holds a single element that is itself the
                    // ArrayList of themes; the cast is unchecked.
                    ArrayList<NewsThemeAndUserMTM> lists = (ArrayList<NewsThemeAndUserMTM>) msg.getData().getParcelableArrayList("list").get(0);
                    // With an empty reply, the empty-state view is shown and the loop below adds
                    // nothing.
                    if (lists.size() <= 0) {
                        rlOffTheme.setVisibility(View.VISIBLE);
                    }
                    for (NewsThemeAndUserMTM n : lists) {
                        // Only ID, content and title are copied into a new object, which is
                        // appended; existing entries are kept, so a second successful load adds
                        // the themes again.
                        NewsThemeAndUserMTM m = new NewsThemeAndUserMTM();
                        m.setID(n.getID());
                        m.setThemeContent(n.getThemeContent());
                        // The title copy has its own try, so if it fails the theme is still added,
                        // just without a title.
                        try {
                            m.setThemeTitle(n.getThemeTitle());
                        } catch (Exception e) {

                        }
                        list.add(m);
                    }
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_mytheme);
        // The stored user is looked up twice: once to test it and once to keep it.
        if (Assistant.getUserInfoByOrm(this) != null) {
            userInfoByOrm = Assistant.getUserInfoByOrm(this);
            UserGUID = userInfoByOrm.getUserGUID();
        } else {
            Toast.makeText(this, "请先登录！", 1000).show();
            Intent intent2 = new Intent(this,
                    ActivityLogin.class);
            startActivity(intent2);
        }
        // Requesting before init is allowed because handler's messages are only handled after
        // onCreate returns, by which time init has created the adapter that handler refreshes.
        getData(UserGUID);
        init();
    }

    private void init() {
        color = getResources().getColor(R.color.common_color);
        rlOffTheme = (RelativeLayout) findViewById(R.id.rlOffTheme);

        ((TextView) findViewById(R.id.title_bar_center)).setText("我的跟踪");
        findViewById(R.id.title_bar_back).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        adapter = new ThemeAdapter(this);
        adapter.setData(list);

        listView = (AnimatedExpandableListView) findViewById(R.id.lvAEMytheme);

        listView.setAdapter(adapter);
        // Returning true stops the default expand/collapse, so only the animated version runs; the
        // arrow points right when collapsing and down when expanding.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                theme_item_opem = (ImageView) v
                        .findViewById(R.id.tvMyThemeOpenImgs);
                if (listView.isGroupExpanded(groupPosition)) {
                    // 设置箭头
                    theme_item_opem
                            .setBackgroundResource(R.drawable.dt_standard_zhengwu_xiangyou);
                    listView.collapseGroupWithAnimation(groupPosition);
                } else {
                    theme_item_opem
                            .setBackgroundResource(R.drawable.dt_standard_zhengwu_xiangxia);
                    listView.expandGroupWithAnimation(groupPosition);
                }
                return true;
            }
        });

        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // The tapped item is found through the group's theme content, the same path the
                // adapter's getChild uses.
                NewsThemeListModel thisNews = list.get(groupPosition)
                        .getThemeContent().get(childPosition);
                String newsType = thisNews.getResourceType();
                // Any exception while building the intent, such as a null field reaching toString,
                // is swallowed, so the tap opens nothing.
                try {
                    Intent intent;
                    // Type "2" is a web page, opened in ActiveWebView with a title, a page URL and
                    // a logo.
                    if ("2".equals(newsType)) {
                        intent = new Intent(MyTheme.this,
                                ActiveWebView.class);
                        intent.putExtra("Title", thisNews.getTitle().toString()
                                .trim());
                        intent.putExtra("PageUrl", thisNews.getResourceUrl()
                                .toString().trim());
                        // A small-picture URL longer than one character is used as the logo;
                        // otherwise a fixed default logo URL is passed.
                        if (thisNews.getSmallPicUrl().toString().length() > 1) {
                            intent.putExtra("LogoUrl", thisNews.getSmallPicUrl()
                                    .toString());
                        } else {
                            intent.putExtra("LogoUrl",
                                    "http://news.example/Skins/image/logo.png");
                        }

                        intent.putExtra("Type", "网页新闻");
                    } else if ("3".equals(newsType)) {
                        // Type "3" is a picture story: ImageDetailActivity receives the IDs, a
                        // string map of the item's fields with CONTENT left empty, and a
                        // NewsListModel carrying the GUID, title, source and creation time.
                        intent = new Intent(MyTheme.this,
                                ImageDetailActivity.class);
                        intent.putExtra("ID", thisNews.getResourceGUID()
                                .toString().trim());
                        intent.putExtra("RPID", thisNews.getRPID().toString()
                                .trim());
                        HashMap<String, String> news = new HashMap<String, String>();
                        news.put("ID", thisNews.getID());
                        news.put("GUID", thisNews.getResourceGUID());
                        news.put("Summary", thisNews.getSummary());
                        news.put("Title", thisNews.getTitle());
                        news.put("updatetime", thisNews.getUpdateTime());
                        news.put("SourceForm", thisNews.getSourceForm());
                        news.put("SmallPicUrl", thisNews.getSmallPicUrl());
                        news.put("CONTENT", "");
                        news.put("CREATEDATE", thisNews.getCreateTime());
                        news.put("RPID", thisNews.getRPID());
                        news.put("ResourceType", newsType);

                        NewsListModel n = new NewsListModel();
                        n.setResourceGUID(thisNews.getResourceGUID());
                        n.setTitle(thisNews.getTitle());
                        n.setSourceForm(thisNews.getSourceForm());
                        n.setCreateTime(thisNews.getCreateTime());

                        intent.putExtra("newspicture", n);
                        intent.putExtra("newdetail", news);
                        intent.putExtra("type", "新闻详情图");
                    } else if ("4".equals(newsType)) {
                        // Type "4" opens a label news list keyed by the item's channel ID.
                        intent = new Intent(MyTheme.this,
                                LableNewsListActivity.class);
                        intent.putExtra("LanMuId", thisNews.getChID().toString()
                                .trim());
                    } else {
                        // Every other type goes to NewsDetail; a null type throws at toString and
                        // is caught above, so nothing opens.
                        intent = new Intent(MyTheme.this,
                                NewsDetail.class);
                        intent.putExtra("newsGuid", thisNews.getResourceGUID()
                                .toString().trim());
                        intent.putExtra("ResourceType", newsType.toString()
                                .trim());
                    }
                    startActivity(intent);
                } catch (Exception e) {
                }
                // Returning false leaves the list's own child-click handling in place after
                // navigation.
                return false;
            }
        });
        delThemes = findViewById(R.id.theme_delcollects);
        delTheme = (TextView) findViewById(R.id.title_bar_right_text);
        delTheme.setVisibility(View.VISIBLE);
        delTheme.setText("编辑");
        delTheme.setTextColor(color);
        delTheme.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Entering edit mode shows the delete button and checkboxes; the refresh is posted
                // through hand, while leaving edit mode refreshes directly.
                if (finish) {
                    isDel = View.VISIBLE;
                    delThemes.setVisibility(View.VISIBLE);
                    delTheme.setText("完成");
                    finish = false;
                    hand.sendEmptyMessage(1);
                } else {
                    // Leaving edit mode hides the checkboxes but keeps delList, so those themes
                    // show as ticked the next time edit mode is entered.
                    isDel = View.GONE;
                    delTheme.setText("编辑");
                    delThemes.setVisibility(View.GONE);
                    finish = true;
                    adapter.notifyDataSetChanged();
                }

            }
        });
        delThemes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The delete button hides at once, before any reply arrives.
                delThemes.setVisibility(View.GONE);
                // The guard checks list, not delList; with nothing ticked, the loop simply sends
                // no request.
                if (list.size() > 0) {
                    for (int i = 0; i < delList.size(); i++) {
                        // One request is sent per ticked theme, each with its own Messenger around
                        // handler, so handler gets one 5000 or 5001 reply per request.
                        delTheme(delList.get(i).getID(), UserGUID);
                    }
                } else {
                    Toast.makeText(MyTheme.this, "您没有跟踪的主题新闻",
                            Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Sends a delete of one theme for one user; handler treats 5000 as success and 5001 as
     * failure.
     */
    private void delTheme(String ThemeID, String UserGuid) {
        String url = "http://news.example/Interface/ThemeAPI.ashx?action=DeteleThemeAndUserMTM";
        del_user_theme(MyTheme.this, url, ThemeID, UserGuid, new Messenger(
                handler));
    }

    /**
     * Requests the themes, with their news, tracked by the given user; handler's success case
     * fills list.
     */
    private void getData(String UserGUID) {
        String url = "http://news.example/Interface/ThemeAPI.ashx?action=GetNewByThemeIDAndUserGuid";
        get_myTheme_list(MyTheme.this, url, UserGUID, new Messenger(
                handler));
    }
    /**
     * Caches a group row's views in the row's tag, so recycled rows skip findViewById.
     */
    static class ThemeHolder {
        TextView tvMyTrackingName;
        CheckBox cbIsDelMytheme;
        RelativeLayout rlDelMytheme;
    }

    /**
     * Caches a news row's views in the same way for child rows.
     */
    static class NewsHolder {
        TextView tvMyNewsName;
        TextView tvMyAuctorialName;
        TextView tvMyThemeTime;

    }

    /**
     * Groups are themes from items and children are each theme's content; child views and counts
     * go through the getReal... methods that AnimatedExpandableListAdapter calls.
     */
    private class ThemeAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
        private LayoutInflater inflater;

        /**
         * Null until setData runs; init calls setData right after building the adapter.
         */
        private List<NewsThemeAndUserMTM> items;

        public ThemeAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void setData(List<NewsThemeAndUserMTM> items) {
            this.items = items;
        }

        @Override
        public NewsThemeListModel getChild(int themePosition, int newsPosition) {
            return items.get(themePosition).getThemeContent().get(newsPosition);
        }

        /**
         * Child and group IDs are plain positions, so a theme's ID changes when an earlier theme
         * is removed.
         */
        @Override
        public long getChildId(int themePosition, int newsPosition) {
            return newsPosition;
        }

        @Override
        public View getRealChildView(int themePosition, int newsPosition,
                                     boolean isLastChild, View convertView, ViewGroup parent) {

            NewsHolder holder;
            // A fresh item_tracking row is inflated only when there is no view to recycle.
            if (convertView == null) {
                holder = new NewsHolder();
                convertView = inflater.inflate(
                        R.layout.item_tracking, parent,
                        false);
                holder.tvMyNewsName = (TextView) convertView
                        .findViewById(R.id.tvMyNewsName);
                holder.tvMyAuctorialName = (TextView) convertView
                        .findViewById(R.id.tvMyAuctorialName);
                holder.tvMyThemeTime = (TextView) convertView
                        .findViewById(R.id.tvMyThemeTime);

                convertView.setTag(holder);
            } else {
                holder = (NewsHolder) convertView.getTag();
            }

            holder.tvMyNewsName.setText(getChild(themePosition, newsPosition)
                    .getTitle());
            holder.tvMyAuctorialName.setText(getChild(themePosition,
                    newsPosition).getChannelName());
            // The item's audit time is shown after formatting by DateUtil.formatDate.
            String time = DateUtil.formatDate(getChild(themePosition,
                    newsPosition).getAuditTime());
            holder.tvMyThemeTime.setText(time);
            return convertView;
        }

        @Override
        public int getRealChildrenCount(int groupPosition) {
            return items.get(groupPosition).getThemeContent().size();
        }

        @Override
        public NewsThemeAndUserMTM getGroup(int groupPosition) {
            return items.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return items.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            final NewsThemeAndUserMTM theme = items.get(groupPosition);
            ThemeHolder holder;
            if (convertView == null) {
                holder = new ThemeHolder();
                convertView = inflater.inflate(R.layout.item_all_tracking,
                        parent, false);
                holder.tvMyTrackingName = (TextView) convertView
                        .findViewById(R.id.tvMyTrackingName);
                holder.cbIsDelMytheme = (CheckBox) convertView
                        .findViewById(R.id.cbIsDelMytheme);
                holder.rlDelMytheme = (RelativeLayout) convertView
                        .findViewById(R.id.rlDelMytheme);
                convertView.setTag(holder);
            } else {
                holder = (ThemeHolder) convertView.getTag();
            }
            holder.tvMyTrackingName.setText(theme.getThemeTitle());
            // Every bind applies the current isDel, so toggling edit mode only needs a refresh.
            holder.rlDelMytheme.setVisibility(isDel);
            // The row's tag holds its checkbox, so the click listener can toggle it from the
            // clicked view alone.
            holder.rlDelMytheme.setTag(holder.cbIsDelMytheme);
            // Recycled rows would otherwise keep another theme's tick, so the check state is reset
            // from delList on each bind.
            holder.cbIsDelMytheme.setChecked(delList.contains(theme));
            // The listener is replaced on every bind, so it always captures the theme the row
            // shows now; a tap flips the box and adds or removes that theme in delList.
            holder.rlDelMytheme.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((Checkable) v.getTag()).isChecked()) {
                        ((Checkable) v.getTag()).setChecked(false);
                        delList.remove(theme);
                    } else {
                        ((Checkable) v.getTag()).setChecked(true);
                        delList.add(theme);
                    }
                }
            });

            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        /**
         * Children must be selectable for the child click listener set in init to fire.
         */
        @Override
        public boolean isChildSelectable(int arg0, int arg1) {
            return true;
        }

    }

}
