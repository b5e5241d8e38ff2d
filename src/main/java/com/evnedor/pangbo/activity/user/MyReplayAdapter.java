/*
 * Binds a list of MyReplayComment to item_my_replay rows, reusing views through a ViewHolder. Each
 * row shows a time headline, the reply text after its first colon, the replied-to text prefixed by
 * its author and a colon, and the replier's name and icon. Tapping a row's reply control passes
 * that row's position to the Replay callback set through setReplay. As with the other adapters,
 * the caller calls setData and then notifyDataSetChanged.
 */
package com.evnedor.pangbo.activity.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.activity.video.DateUtil;
import com.evnedor.pangbo.util.MyImageLoader;
import com.evnedor.pangbo.view.CircularImage;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyReplayAdapter extends BaseAdapter {
	private List<MyReplayComment> comments;
	private Context mContext;

	public MyReplayAdapter(Context context) {
		this.mContext = context;
	}

	/**
	 * Stores the list reference only; a null list gives a count of zero.
	 */
	public void setData(List<MyReplayComment> comments) {
		this.comments = comments;
	}

	@Override
	public int getCount() {
		return comments == null ? 0 : comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_replay, parent, false);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_myname = (TextView) convertView.findViewById(R.id.tv_myname);
			holder.tv_replay = (TextView) convertView.findViewById(R.id.tv_replay);
			holder.userIcon = (CircularImage) convertView.findViewById(R.id.iv_userIcon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		MyReplayComment replayComment = comments.get(position);
		// The headline is DateUtil's formatted time followed by a fixed suffix.
		holder.tv_title.setText(DateUtil.formatDate(replayComment.getCommentTime())+"前评论了你");
		String commentContent = replayComment.getCommentContent();
		// CommentContent must be non-null here, because it is read before any "" concatenation.
		// Only the first colon is cut, so "Ann:ok" is shown as "ok".
		if(commentContent.contains(":")){
			commentContent = commentContent.substring(commentContent.indexOf(":") + 1);
		}
		holder.tv_content.setText("" + commentContent);
		holder.tv_myname.setText(replayComment.getMainUserNickName() + ":" + replayComment.getMainContent());
		// The listener is reattached on every bind, so a recycled row reports its current position
		// rather than the one it was created for.
		holder.tv_replay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// With no callback set, taps on the reply control do nothing.
				if(replay != null){
					replay.onItemReplay(position);
				}
			}
		});
		holder.tv_name.setText(""+ replayComment.getSubUserName());
		// The "" prefix turns a null icon into the string "null" before it is passed to the image
		// loader.
		ImageLoader.getInstance().displayImage("" + replayComment.getSubUserIcon(), holder.userIcon, MyImageLoader.option());

		return convertView;
	}

	class ViewHolder {
		TextView tv_name;
		TextView tv_title;
		TextView tv_content;
		TextView tv_myname;
		TextView tv_replay;
		CircularImage userIcon;

	}
	/**
	 * The callback is optional and is set through setReplay.
	 */
	private Replay replay;
	public interface Replay{
		void onItemReplay(int index);
	}
	public void setReplay(Replay replay) {
		this.replay = replay;
	}
}
