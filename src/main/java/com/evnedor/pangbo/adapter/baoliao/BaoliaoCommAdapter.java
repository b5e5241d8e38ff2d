/*
 * Binds each comment thread of a tip to one list row and turns row taps into Messages for whoever
 * owns the Messenger. getCount, getItem and getView all check showNoComment, so an empty list with
 * the flag set gives one placeholder row and getView hides the comment part of it. For a real
 * thread, element 0 fills the row header (icon, name, text, time, like count) and each later
 * element becomes one plain TextView line in huifu_ll. The adapter keeps the caller's list and
 * Messenger by reference and does no network or database work itself.
 */
package com.evnedor.pangbo.adapter.baoliao;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.activity.baoliao.BaoliaoDetailActivity;
import com.evnedor.pangbo.db.biaoliao.BaoLiaoCommModel;
import com.evnedor.pangbo.util.MyImageLoader;
import com.evnedor.pangbo.util.StringOper;
import com.evnedor.pangbo.view.CircularImage;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 爆料评论列表: one row per thread (the comment, then its replies). "顶" sends what 0 with the
 * count TextView, "回复" sends BaoliaoDetailActivity.Reply with the comment's ID as "pid", both on
 * the detail screen's Messenger. With no comment and isNoComment "True" one "暂无评论" row shows.
 */
public class BaoliaoCommAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Held by reference, so the caller changes it and then calls notifyDataSetChanged. Each inner
	 * list must hold at least the comment itself at index 0.
	 */
	private List<List<BaoLiaoCommModel>> list;
	private Messenger messenger;
	private String isNoComment;

	public BaoliaoCommAdapter(Context context, List<List<BaoLiaoCommModel>> list, Messenger messenger, String isNoComment) {
		mContext = context;
		this.list = list;
		this.messenger = messenger;
		this.isNoComment = isNoComment;
	}

	private boolean showNoComment() {
		// A null isNoComment gives false, because equalsIgnoreCase(null) is false. For example, an
		// empty list with "true" gives a count of 1, and with "False" a count of 0.
		return list.size() == 0 && "True".equalsIgnoreCase(isNoComment);
	}

	@Override
	public int getCount() {
		return showNoComment() ? 1 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// The placeholder row has no data, so null is returned instead of indexing an empty list.
		return showNoComment() ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.baoliao_comm_item, parent, false);
			holder.no_data = convertView.findViewById(R.id.news_no_data);
			holder.comment = convertView.findViewById(R.id.ll_pinglun);
			holder.icon = (CircularImage) convertView.findViewById(R.id.iv_userIcon);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.ding = convertView.findViewById(R.id.iv_ding);
			holder.num_ding = (TextView) convertView.findViewById(R.id.num_ding);
			holder.reply = convertView.findViewById(R.id.tv_reply);
			holder.content = (TextView) convertView.findViewById(R.id.tv_content);
			holder.time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.huifu_ll = (LinearLayout) convertView.findViewById(R.id.huifu_ll);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (showNoComment()) {
			holder.no_data.setVisibility(View.VISIBLE);
			holder.comment.setVisibility(View.GONE);
			return convertView;
		}
		// Both visibilities are set on every bind because a recycled row may last have shown the
		// placeholder, or the reverse.
		holder.no_data.setVisibility(View.GONE);
		holder.comment.setVisibility(View.VISIBLE);
		List<BaoLiaoCommModel> thread = list.get(position);
		// Index 0 is the comment itself, so an empty inner list would throw here.
		final BaoLiaoCommModel comm = thread.get(0);
		ImageLoader.getInstance().displayImage(comm.getUserIcon(), holder.icon, MyImageLoader.option());
		holder.name.setText(comm.getUserNickName());
		holder.content.setText(comm.getCommentContent());
		holder.time.setText(comm.getCommentTime());
		holder.num_ding.setText(StringOper.getNumString(comm.getGetGoodPoint(), "0"));
		// Copied into a final local so the anonymous listener can reach it; the receiver of what 0
		// gets this row's count view to update. A View in msg.obj only reaches a handler in the
		// same process.
		final TextView num_ding = holder.num_ding;
		// Both listeners are replaced on each bind, so a recycled row never sends the previous
		// thread's data.
		holder.ding.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = Message.obtain();
				msg.what = 0;
				msg.obj = num_ding;
				send(msg);
			}
		});
		holder.reply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = Message.obtain();
				msg.what = BaoliaoDetailActivity.Reply;
				Bundle data = new Bundle();
				data.putString("pid", comm.getID());
				msg.setData(data);
				send(msg);
			}
		});
		// 回复列在评论下面
		holder.huifu_ll.removeAllViews();
		// Starts at 1 because index 0 is the comment shown above. The views removed just before
		// would otherwise pile up on a recycled row. A thread of 3 gives 2 reply lines.
		for (int i = 1; i < thread.size(); i++) {
			TextView tv = new TextView(mContext);
			tv.setText(thread.get(i).getUserNickName() + "：" + thread.get(i).getCommentContent());
			tv.setTextColor(0xff555555);
			holder.huifu_ll.addView(tv);
		}
		holder.huifu_ll.setVisibility(thread.size() > 1 ? View.VISIBLE : View.GONE);
		return convertView;
	}

	/**
	 * A RemoteException is only logged, so a gone receiver makes the tap do nothing instead of
	 * crashing the list.
	 */
	private void send(Message msg) {
		try {
			messenger.send(msg);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	class ViewHolder {
		View no_data, comment, ding, reply;
		CircularImage icon;
		TextView name, num_ding, content, time;
		LinearLayout huifu_ll;
	}
}
