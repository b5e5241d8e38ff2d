/*
 * Binds a list of NewsComment objects to comment rows, each of which carries a nested ListView of
 * its replies drawn by the inner ReplayAdapter. Both adapters share the outer fields: the current
 * user, the DigPai DAO, the two like icons and the optional OnItemClick listener. Taps on a row, a
 * reply, or either like TextView are forwarded to that listener with the comment index and, for
 * replies, the reply index inside that comment. setData must supply the list before rows are
 * drawn, and setUser decides whether any like icon can show as liked.
 */
package com.evnedor.pangbo.db.news;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.db.video.DigPai;
import com.evnedor.pangbo.util.CommentUtils;
import com.evnedor.pangbo.util.DateTool;
import com.evnedor.pangbo.util.MyImageLoader;
import com.evnedor.pangbo.util.Utility;
import com.evnedor.pangbo.view.CircularImage;
import com.evnedor.pangbo.view.MyListView;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class NewsCommentAdapter extends BaseAdapter {

    private Context context;
    private List<NewsComment> list;
    /**
     * Current user whose GUID is compared with each DigPai row; while null, every row shows
     * unZanDrawable.
     */
    private UserInfoModel user;
    /**
     * Optional listener; every click handler checks it for null and reads it only at click time.
     */
    private OnItemClick itemClick;
    /**
     * Lookup of stored likes keyed by comment ID; each row records the GUID of the user who liked
     * that comment.
     */
    private RuntimeExceptionDao<DigPai, String> digPai;
    private Drawable unZanDrawable;
    private Drawable zanDrawable;

    public void setUser(UserInfoModel user) {
        this.user = user;
    }

    /**
     * zanDrawable marks a comment that has a DigPai row owned by the current user. unZanDrawable
     * covers every other case. Both go to the right-hand compound slot of tv_zan.
     */
    public NewsCommentAdapter(Context context, Drawable unZanDrawable, Drawable zanDrawable,
            RuntimeExceptionDao<DigPai, String> digPai) {
        this.context = context;
        this.unZanDrawable = unZanDrawable;
        this.zanDrawable = zanDrawable;
        this.digPai = digPai;
    }

    /**
     * Only swaps the reference without notifying, so the caller must call notifyDataSetChanged
     * afterwards; a null list makes getCount return 0.
     */
    public void setData(List<NewsComment> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Reads the list directly, so it relies on the list being set and on position being below
        // getCount.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself is the id, so ids change whenever the list order changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final NewsComment newsComment = list.get(position);
        // A null convertView means a fresh inflate; otherwise the recycled row's holder is taken
        // from its tag, so every view below is rebound from scratch.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_lisst, parent, false);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_zan = (TextView) convertView.findViewById(R.id.tv_zan);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.user_icon = (CircularImage) convertView.findViewById(R.id.iv_user_icon);
            holder.lv_item_replay = (ListView) convertView.findViewById(R.id.lv_replay);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Set on every bind, because a recycled row still holds the listener for the position it
        // showed before.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (itemClick != null) {
                    itemClick.onItemClick(position);
                }
            }
        });
        // Only runs when the inflated layout contains lv_replay.
        if (holder.lv_item_replay != null) {
            // A fresh ReplayAdapter is built per bind and given this row's position, so reply
            // callbacks can report which comment they belong to.
            holder.lv_item_replay.setAdapter(new ReplayAdapter(newsComment.getSubCommentList(), position));
            // Called after setAdapter so the sizing works on the rows of the new reply adapter
            // rather than the previous one.
            Utility.setListViewHeightBasedOnChildren(holder.lv_item_replay);
            holder.lv_item_replay.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    if (itemClick != null) {
                        itemClick.onReplayItemClick(position, pos);
                    }
                }
            });
        }

        // Final copy so the anonymous listener can capture the holder.
        final ViewHolder holder1 = holder;
        holder.tv_zan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (itemClick != null) {
                    itemClick.onParentPoint(position, holder1.tv_zan);
                }
            }
        });
        // Binds the comment's like count text.
        holder.tv_zan.setText(newsComment.getGetGoodPoint());
        // Liked state example: comment ID "c1" with a DigPai row whose user GUID equals the
        // current user's gets zanDrawable; a row from another user or no row at all gets
        // unZanDrawable.
        if (digPai.idExists(newsComment.getID())) {
            DigPai pai = digPai.queryForId(newsComment.getID());
            // With no user set, the icon always falls back to unZanDrawable.
            if (user != null && user.getUserGUID().equals(pai.getUserGuid())) {
                holder.tv_zan.setCompoundDrawablesWithIntrinsicBounds(null, null, zanDrawable, null);
            } else {
                holder.tv_zan.setCompoundDrawablesWithIntrinsicBounds(null, null, unZanDrawable, null);
            }
        } else {
            holder.tv_zan.setCompoundDrawablesWithIntrinsicBounds(null, null, unZanDrawable, null);
        }
        // CommentUtils decides which of the nickname and user name is shown.
        CommentUtils.setCommentUserName(holder.tv_name, newsComment.getUserNickName(), newsComment.getUserName());
        holder.tv_time.setText(DateTool.convertTime(newsComment.getCommentTime()));
        holder.tv_content.setText(newsComment.getCommentContent());
        // With no icon URL, the pending load is cancelled so a recycled row's earlier request
        // cannot paint an old avatar, then the image is cleared.
        if (!TextUtils.isEmpty(newsComment.getUserIcon())) {
            ImageLoader.getInstance().displayImage(newsComment.getUserIcon(), holder.user_icon, MyImageLoader.option());
        } else {
            ImageLoader.getInstance().cancelDisplayTask(holder.user_icon);
            holder.user_icon.setImageDrawable(null);
        }

        return convertView;
    }

    /**
     * Cached in the row's tag so findViewById runs once per inflated row.
     */
    class ViewHolder {
        TextView tv_name;
        TextView tv_time;
        TextView tv_zan;
        TextView tv_content;
        CircularImage user_icon;
        ListView lv_item_replay;
    }

    class ReplayViewHolder {
        TextView tv_name;
        TextView tv_time;
        TextView tv_zan;
        TextView tv_content;
        CircularImage user_icon;
        MyListView lv_item_replay;
    }

    /**
     * Reply list for one comment; shares the outer adapter's user, DAO, icons and listener.
     */
    class ReplayAdapter extends BaseAdapter {

        private List<NewsComment> sublist;
        /**
         * Index of the owning comment in the outer list, passed back in onreplayPoint.
         */
        private int parentPosition = -1;

        /**
         * @param sublist
         * @param parentPosition
         *            回复所在的数据的位置
         */
        public ReplayAdapter(List<NewsComment> sublist, int parentPosition) {
            this.sublist = sublist;
            this.parentPosition = parentPosition;
        }

        @Override
        public int getCount() {
            return sublist == null ? 0 : sublist.size();
        }

        @Override
        public Object getItem(int position) {
            return sublist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Same recycling pattern as the outer getView, using the item_news_replay layout.
            ReplayViewHolder holder = null;
            NewsComment replay = sublist.get(position);
            if (convertView == null) {
                holder = new ReplayViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_news_replay, parent, false);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.tv_zan = (TextView) convertView.findViewById(R.id.tv_zan);
                holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
                holder.user_icon = (CircularImage) convertView.findViewById(R.id.iv_user_icon);
                convertView.setTag(holder);
            } else {
                holder = (ReplayViewHolder) convertView.getTag();
            }

            final ReplayViewHolder holder1 = holder;
            // Rebound per view so a recycled reply row reports its current parent and reply
            // indexes.
            holder.tv_zan.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (itemClick != null) {
                        itemClick.onreplayPoint(parentPosition, position, holder1.tv_zan);
                    }
                }
            });

            holder.tv_zan.setText(replay.getGetGoodPoint());
            // Same liked-icon rule as comment rows, keyed by the reply's own ID.
            if (digPai.idExists(replay.getID())) {
                DigPai pai = digPai.queryForId(replay.getID());
                if (user != null && user.getUserGUID().equals(pai.getUserGuid())) {
                    holder.tv_zan.setCompoundDrawablesWithIntrinsicBounds(null, null, zanDrawable, null);
                } else {
                    holder.tv_zan.setCompoundDrawablesWithIntrinsicBounds(null, null, unZanDrawable, null);
                }
            } else {
                holder.tv_zan.setCompoundDrawablesWithIntrinsicBounds(null, null, unZanDrawable, null);
            }
            CommentUtils.setCommentUserName(holder.tv_name, replay.getUserNickName(), replay.getUserName());
            holder.tv_time.setText(DateTool.convertTime(replay.getCommentTime()));
            holder.tv_content.setText(replay.getCommentContent());
            // Empty URL cancels any pending load on this recycled view and clears the image.
            if (!TextUtils.isEmpty(replay.getUserIcon())) {
                ImageLoader.getInstance().displayImage(replay.getUserIcon(), holder.user_icon, MyImageLoader.option());
            } else {
                ImageLoader.getInstance().cancelDisplayTask(holder.user_icon);
                holder.user_icon.setImageDrawable(null);
            }
            return convertView;
        }
    }

    /**
     * May be set before or after binding, since handlers read the field when clicked.
     */
    public void setItemClick(OnItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public interface OnItemClick {

        /**
         * 某个评论条目被点击
         *
         * @param position
         *            评论的位置
         */
        void onItemClick(int position);

        /**
         * parentPosition indexes the outer list; position indexes that comment's
         * getSubCommentList.
         */
        void onReplayItemClick(int parentPosition, int position);

        /**
         * 评论的点赞
         *
         * @param position
         *            当前评论的位置
         */
        void onParentPoint(int position, TextView zanTextView);

        /**
         * 回复的点赞
         *
         * @param parentPosition
         *            回复所在的原评论位置
         * @param position
         *            回复的位置
         */
        void onreplayPoint(int parentPosition, int position, TextView zanTextView);
    }
}
