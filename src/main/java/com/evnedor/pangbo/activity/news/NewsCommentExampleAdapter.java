/*
 * Feeds an ExpandableListView with comments as groups and their replies (getSubCommentList) as
 * children, both drawn through one ViewHolder. Each getGroupView or getChildView call reuses the
 * row through its tag, sets the click listeners again with the current positions, and fills the
 * row through bind. Whether a row shows as liked comes from the local DigPai table and the user
 * set by setUser, not from the comment itself; with no user set every row shows unliked. setData
 * only replaces the reference, so the caller notifies the adapter after it.
 */
package com.evnedor.pangbo.activity.news;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.db.news.NewsComment;
import com.evnedor.pangbo.db.news.NewsCommentAdapter;
import com.evnedor.pangbo.db.news.UserInfoModel;
import com.evnedor.pangbo.db.video.DigPai;
import com.evnedor.pangbo.util.CommentUtils;
import com.evnedor.pangbo.util.DateTool;
import com.evnedor.pangbo.util.MyImageLoader;
import com.evnedor.pangbo.view.CircularImage;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 新闻评论列表（可展开）：一组为一条评论（item_comment_lisst），其子项为该评论的回复（item_news_replay）。
 * 点赞图标的规则同 NewsCommentAdapter：DigPai 表中有当前用户对该 ID 的记录时用 zanDrawable（已赞），否则用 unZanDrawable。
 */
public class NewsCommentExampleAdapter extends BaseExpandableListAdapter {

	private Context context;
	private List<NewsComment> list;
	/**
	 * Current user; null makes every row show the unliked icon.
	 */
	private UserInfoModel user;
	private OnItemClick itemClick;
	/**
	 * Local like records, keyed by comment or reply ID, each carrying the GUID of the user who
	 * liked it.
	 */
	private RuntimeExceptionDao<DigPai, String> digPai;
	private Drawable unZanDrawable;
	private Drawable zanDrawable;

	/**
	 * @param unZanDrawable 未点赞图标
	 * @param zanDrawable 已点赞图标
	 */
	public NewsCommentExampleAdapter(Context context, Drawable unZanDrawable, Drawable zanDrawable,
			RuntimeExceptionDao<DigPai, String> digPai) {
		this.context = context;
		this.unZanDrawable = unZanDrawable;
		this.zanDrawable = zanDrawable;
		this.digPai = digPai;
	}

	public void setUser(UserInfoModel user) {
		this.user = user;
	}

	public void setData(List<NewsComment> list) {
		this.list = list;
	}

	public void setItemClick(OnItemClick itemClick) {
		this.itemClick = itemClick;
	}

	@Override
	public int getGroupCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A comment whose reply list is null simply has no children.
		List<NewsComment> sub = list.get(groupPosition).getSubCommentList();
		return sub == null ? 0 : sub.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return list.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return list.get(groupPosition).getSubCommentList().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions, so they shift whenever the list changes; hasStableIds returns
		// false to match.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row gets a ViewHolder that stores itself as the view's tag; a recycled row takes
		// it back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_lisst, parent, false);
			holder = new ViewHolder(convertView);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Listeners are set on every call, not only on creation, so a recycled row reports its
		// current groupPosition rather than the one it was first built for.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (itemClick != null) {
					itemClick.onItemClick(groupPosition);
				}
			}
		});
		// Copied into a final local so the listener can hand this row's count view to the callback
		// for an in-place update.
		final TextView tv_zan = holder.tv_zan;
		tv_zan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (itemClick != null) {
					itemClick.onParentPoint(groupPosition, tv_zan);
				}
			}
		});
		holder.bind(list.get(groupPosition));
		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Replies use item_news_replay, which needs the same view ids as item_comment_lisst
			// because both go through ViewHolder; a missing id leaves that field null and bind
			// then throws.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_news_replay, parent, false);
			holder = new ViewHolder(convertView);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (itemClick != null) {
					itemClick.onReplayItemClick(groupPosition, childPosition);
				}
			}
		});
		final TextView tv_zan = holder.tv_zan;
		tv_zan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (itemClick != null) {
					itemClick.onreplayPoint(groupPosition, childPosition, tv_zan);
				}
			}
		});
		holder.bind(list.get(groupPosition).getSubCommentList().get(childPosition));
		return convertView;
	}

	class ViewHolder {
		TextView tv_name;
		TextView tv_time;
		TextView tv_zan;
		TextView tv_content;
		CircularImage user_icon;

		/**
		 * Setting the tag here is what lets the else branches in getGroupView and getChildView
		 * find this holder again.
		 */
		ViewHolder(View convertView) {
			tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			tv_zan = (TextView) convertView.findViewById(R.id.tv_zan);
			tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			user_icon = (CircularImage) convertView.findViewById(R.id.iv_user_icon);
			convertView.setTag(this);
		}

		void bind(NewsComment comment) {
			tv_zan.setText(comment.getGetGoodPoint());
			// 评论和回复共用 DigPai 表，以 ID 查找
			Drawable icon = unZanDrawable;
			// Checking idExists first avoids a null from queryForId. Example: if DigPai has a
			// record for ID 42 whose user GUID equals the current user's, the zan icon shows; a
			// record left by another user, or no user set, keeps unZan.
			if (digPai.idExists(comment.getID())) {
				DigPai pai = digPai.queryForId(comment.getID());
				if (user != null && user.getUserGUID().equals(pai.getUserGuid())) {
					icon = zanDrawable;
				}
			}
			tv_zan.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
			CommentUtils.setCommentUserName(tv_name, comment.getUserNickName(), comment.getUserName());
			tv_time.setText(DateTool.convertTime(comment.getCommentTime()));
			tv_content.setText(comment.getCommentContent());
			// An empty icon cancels the row's pending load and clears its old picture.
			ImageLoader.getInstance().displayImage(comment.getUserIcon(), user_icon, MyImageLoader.option());
		}
	}

	/**
	 * 点击回调，与 NewsCommentAdapter.OnItemClick 相同：评论条目、回复条目、评论点赞、回复点赞
	 */
	public interface OnItemClick extends NewsCommentAdapter.OnItemClick {
	}
}
