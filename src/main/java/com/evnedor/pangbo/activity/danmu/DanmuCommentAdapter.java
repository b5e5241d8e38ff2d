/*
 * Binds comments to cards in a RecyclerView: setData supplies the list, onCreateViewHolder
 * inflates item_comment_lisst, and onBindViewHolder fills each card's name, time, text, like count
 * and avatar. The like icon comes only from the comment's IsZan string. A tap on the like count
 * goes to the OnItemClick set by setItemClick together with that card's TextView, so the listener
 * can change the count and icon in place.
 */
package com.evnedor.pangbo.activity.danmu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.db.news.NewsComment;
import com.evnedor.pangbo.util.CommentUtils;
import com.evnedor.pangbo.util.DateTool;
import com.evnedor.pangbo.util.MyImageLoader;
import com.evnedor.pangbo.view.CircularImage;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 弹幕页下方两列瀑布流的评论：每格一条评论（头像、昵称、内容、时间、点赞数），
 * 点赞图标按评论的 IsZan（"true" 为已赞）；点赞数上的点击交给 OnItemClick.onPoint
 */
public class DanmuCommentAdapter extends RecyclerView.Adapter<DanmuCommentAdapter.ViewHolder> {

	private Context context;
	private List<NewsComment> list;
	private OnItemClick itemClick;
	/**
	 * Both like icons are loaded once in the constructor and shared by every card; only the
	 * right-hand compound drawable changes on each bind.
	 */
	private Drawable liked, unliked;

	public DanmuCommentAdapter(Context context) {
		this.context = context;
		liked = context.getResources().getDrawable(R.drawable.list_dianzan1);
		unliked = context.getResources().getDrawable(R.drawable.comment_unlike_night);
	}

	/**
	 * Only replaces the reference; the caller must call notifyDataSetChanged or a similar method
	 * for the view to redraw.
	 */
	public void setData(List<NewsComment> list) {
		this.list = list;
	}

	public void setItemClick(OnItemClick itemClick) {
		this.itemClick = itemClick;
	}

	@Override
	public int getItemCount() {
		// A list that was never set counts as empty, so the view can be attached before data
		// arrives.
		return list == null ? 0 : list.size();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_comment_lisst, parent, false));
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		NewsComment comment = list.get(position);
		holder.tv_zan.setText(comment.getGetGoodPoint());
		// Only the exact string "true" shows the liked icon; null, "True" or any other value shows
		// the unliked one.
		holder.tv_zan.setCompoundDrawablesWithIntrinsicBounds(null, null,
				"true".equals(comment.getIsZan()) ? liked : unliked, null);
		// The listener is replaced on every bind, so a recycled card reports the position it was
		// last bound with, not the one it was first built for.
		holder.tv_zan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (itemClick != null) {
					itemClick.onPoint(position, holder.tv_zan);
				}
			}
		});
		// Which of nickname and user name appears is left to CommentUtils, which receives both.
		CommentUtils.setCommentUserName(holder.tv_name, comment.getUserNickName(), comment.getUserName());
		holder.tv_time.setText(DateTool.convertTime(comment.getCommentTime()));
		holder.tv_content.setText(comment.getCommentContent());
		// An empty icon cancels the row's pending load and clears its old picture.
		ImageLoader.getInstance().displayImage(comment.getUserIcon(), holder.user_icon, MyImageLoader.option());
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		public TextView tv_name;
		public TextView tv_time;
		public TextView tv_zan;
		public TextView tv_content;
		public CircularImage user_icon;

		public ViewHolder(View itemView) {
			super(itemView);
			tv_name = (TextView) itemView.findViewById(R.id.tv_name);
			tv_time = (TextView) itemView.findViewById(R.id.tv_time);
			tv_zan = (TextView) itemView.findViewById(R.id.tv_zan);
			tv_content = (TextView) itemView.findViewById(R.id.tv_content);
			user_icon = (CircularImage) itemView.findViewById(R.id.iv_user_icon);
		}
	}

	public interface OnItemClick {
		/** 点赞数被点击：position 为评论位置，tv 为该格的点赞数 */
		void onPoint(int position, TextView tv);
	}
}
