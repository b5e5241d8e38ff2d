/*
 * Feeds a ListView with one row per "like" record, showing how long ago it happened, the liker's
 * nickname and avatar, and a comment text. The list comes from setData, and until it is set
 * getCount reports zero rows. getView reuses recycled rows through a ViewHolder stored in the
 * view's tag, so the findViewById lookups run only when a row is first inflated.
 */
package com.evnedor.pangbo.activity.user;

import android.content.Context;
import android.text.TextUtils;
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

public class MyZanAdapter extends BaseAdapter {
	private Context mContext;
	private List<MyDianZanModel> dianZanModels;
	
	public MyZanAdapter(Context context) {
		mContext = context;
	}
	
	/**
	 * Keeps the caller's list by reference and does not notify the adapter, so the caller triggers
	 * the redraw after setting data.
	 */
	public void setData(List<MyDianZanModel> lists){
		dianZanModels = lists;
	}
	
	@Override
	public int getCount() {
		return dianZanModels == null? 0:dianZanModels.size();
	}

	@Override
	public Object getItem(int position) {
		return dianZanModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		// A row is inflated only when the list offers no recycled view; otherwise the cached
		// holder is read back from the tag.
		if(convertView == null){
			holder = new ViewHolder();
			
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_zan, parent, false);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_comment = (TextView) convertView.findViewById(R.id.tv_comment);
			holder.userIcon = (CircularImage) convertView.findViewById(R.id.iv_userIcon);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		MyDianZanModel temp = dianZanModels.get(position);
		holder.tv_title.setText(DateUtil.formatDate(temp.getCreateTime())+"前赞了你");
		
		// Drops everything up to and including the first colon, so "ab:nice" becomes "nice"; text
		// without a colon stays whole.
		String comment = temp.getCommentContent(); //被评论内容
		if (comment.contains(":")) {
			comment = comment.substring(comment.indexOf(":")+1);
		}
		String subcomment = temp.getSubcomment(); //自己评论内容
		if (subcomment.contains(":")) {
			subcomment = subcomment.substring(subcomment.indexOf(":")+1);
		}
		// The user's own comment wins when it is non-empty after stripping, so a subcomment of ":"
		// becomes "" and the commented content is shown instead.
		if (TextUtils.isEmpty(subcomment)) {
			holder.tv_comment.setText(comment+"");
		} else {
			holder.tv_comment.setText(subcomment+"");
		}
		// Concatenating with "" turns a null nickname into the text "null" rather than throwing.
		holder.tv_name.setText(""+temp.getUserNick());
		ImageLoader.getInstance().displayImage(temp.getUserIcon()+"", holder.userIcon, MyImageLoader.option());
		return convertView;
	}
	class ViewHolder{
		TextView tv_title,tv_name,tv_comment;
		CircularImage userIcon;
	}
}
