/*
 * Binds a list of MyCommentModle to item_my_comment rows and reuses row views through a ViewHolder
 * kept in the view tag. Each row has two modes, chosen by whether Subcomment is empty. With no
 * subcomment, the row shows the entry's own CommentContent, ResTitle, JourNickName and JourIcon.
 * Otherwise it shows the subcomment as content and the comment as title, each with the text up to
 * the first colon removed, and it shows SubNick and SubIcon. The time line is the same in both
 * modes.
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

public class MyCommentAdapter extends BaseAdapter{
	private List<MyCommentModle> modles;
	private Context mContext;
	public MyCommentAdapter(Context context) {
		this.mContext = context;
	}
	/**
	 * Stores the list reference only; the caller must call notifyDataSetChanged to redraw. A null
	 * list gives a count of zero.
	 */
	public void setData(List<MyCommentModle> modles) {
		this.modles = modles;
	}
	@Override
	public int getCount() {
		return modles == null ? 0 : modles.size();
	}

	@Override
	public Object getItem(int position) {
		return modles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder ;
		// A row is inflated only when none is recycled; otherwise the holder cached in the tag
		// saves repeated findViewById calls.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_comment, parent, false);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.userIcon = (CircularImage) convertView.findViewById(R.id.iv_userIcon);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		MyCommentModle modle = modles.get(position);
		// TextUtils.isEmpty is true for both null and "", so either one selects the plain-comment
		// mode.
		if(TextUtils.isEmpty(modle.getSubcomment())){
			// Concatenating with "" turns a null field into the text "null" instead of throwing.
			holder.tv_content.setText("" + modle.getCommentContent());
			holder.tv_title.setText("" + modle.getResTitle());
			if(TextUtils.isEmpty(modle.getJourNickName())){
				// "**" is the placeholder shown when the nickname is missing.
				holder.tv_name.setText("**");
			}else{
				holder.tv_name.setText(""+ modle.getJourNickName());
			}
			ImageLoader.getInstance().displayImage(modle.getJourIcon(), holder.userIcon, MyImageLoader.option());
		}else{
			String subcomment = modle.getSubcomment();
			// Only the first colon is cut: "Tom:nice" becomes "nice", "a:b:c" becomes "b:c", and
			// text without a colon is kept whole.
			if(subcomment.contains(":")){
				subcomment = subcomment.substring(subcomment.indexOf(":") + 1);
			}
			String comment = modle.getCommentContent();
			if(comment.contains(":")){
				comment = comment.substring(comment.indexOf(":") + 1);
			}
			holder.tv_content.setText(""+subcomment);
			holder.tv_title.setText("" + comment);
			if(TextUtils.isEmpty(modle.getSubNick())){
				holder.tv_name.setText("**");
			}else{
				holder.tv_name.setText(""+ modle.getSubNick());
			}
			ImageLoader.getInstance().displayImage(modle.getSubIcon(), holder.userIcon, MyImageLoader.option());
		}
		// Both modes format CommentTime through DateUtil.formatDate.
		holder.tv_time.setText(""+ DateUtil.formatDate(modle.getCommentTime()));
		return convertView;
	}
	class ViewHolder {
		TextView tv_name;
		TextView tv_time;
		TextView tv_title;
		TextView tv_content;
		CircularImage userIcon;

	}
}
