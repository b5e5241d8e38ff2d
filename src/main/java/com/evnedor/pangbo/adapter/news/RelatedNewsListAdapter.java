/*
 * Fills a list of related news with one compact row per item, using the same normal-row layout as
 * the main news list. getView inflates or recycles the row and binds the channel name, title,
 * time, and the comment and collect counts. It then starts loading the small picture through the
 * shared image loader. Rows are recycled through a Holder stored as the view's tag.
 */
package com.evnedor.pangbo.adapter.news;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.activity.video.DateUtil;
import com.evnedor.pangbo.db.news.RelatedNewsModel;
import com.evnedor.pangbo.util.MyImageLoader;
import com.evnedor.pangbo.util.WindowsUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class RelatedNewsListAdapter extends BaseAdapter {
	private Context context;
	private List<RelatedNewsModel> list;
	private int width = 0;
	private int height = 0;
	int sreenWidth = 0;

	/**
	 * Measures the window once: width is half the screen and height two thirds of that, so a
	 * 720-pixel screen gives 360 by 240.
	 */
	public RelatedNewsListAdapter(Activity context, List<RelatedNewsModel> list) {
		super();
		this.context = context;
		this.list = list;
		WindowsUtils.getWindowSize(context);
		sreenWidth = WindowsUtils.width;
		width = sreenWidth / 2;
		height = width * 2 / 3;
	}

	@Override
	public int getCount() {
		// The list must not be null, because its size is read directly.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder normalHolder;
		// Child views are looked up only when a fresh row is inflated; recycled rows reuse the
		// references cached in the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.index_style_normal, parent, false);
			normalHolder = new Holder();
			normalHolder.tv_title = (TextView) convertView
					.findViewById(R.id.tv_title);
			normalHolder.tv_channel = (TextView) convertView
					.findViewById(R.id.tv_channel);
			normalHolder.tv_comment = (TextView) convertView
					.findViewById(R.id.tv_comment);
			normalHolder.tv_collection = (TextView) convertView
					.findViewById(R.id.tv_collection);
			normalHolder.tv_time = (TextView) convertView
					.findViewById(R.id.tv_time);
			normalHolder.iv_left = (ImageView) convertView
					.findViewById(R.id.iv_normal_logo);
			normalHolder.tv_bottom_time = (TextView) convertView
					.findViewById(R.id.tv_bottom_time);

			
			normalHolder.iv_collect = (ImageView) convertView
					.findViewById(R.id.iv_collect);
			convertView.setTag(normalHolder);

		} else {
			normalHolder = (Holder) convertView.getTag();
		}

		// Data is read after the holder is ready, so the same binding code serves both new and
		// recycled rows.
		RelatedNewsModel relatedNewsModel = list.get(position);
		String title = relatedNewsModel.getRelatedTitle();
		String time = relatedNewsModel.getRelatedCreateTime();
		String collect = relatedNewsModel.getCollectNum();
		String replay = relatedNewsModel.getComments();

		normalHolder.tv_channel.setText(relatedNewsModel.getChidName());
		normalHolder.tv_title.setText(title);
		normalHolder.tv_time.setText(DateUtil.formatDate(time));
		// A missing comment count shows as 0.
		if (TextUtils.isEmpty(replay))
			normalHolder.tv_comment.setText("0");
		else
			normalHolder.tv_comment.setText(replay);
		// A nonzero collect count pushes the time down to the bottom line and shows the count with
		// its icon. An empty or "0" count keeps the time on top and hides the rest. Both branches
		// reset all these views, because a recycled row carries the last item's visibility.
		if (!TextUtils.isEmpty(collect)
				&& !"0".equals(collect)) {
			normalHolder.tv_time.setVisibility(View.GONE);
			normalHolder.tv_collection.setVisibility(View.VISIBLE);
			normalHolder.iv_collect.setVisibility(View.VISIBLE);
			normalHolder.tv_collection.setText(collect);
			normalHolder.tv_bottom_time.setVisibility(View.VISIBLE);
			normalHolder.tv_bottom_time.setText(DateUtil.formatDate(time));
		} else {
			normalHolder.tv_time.setVisibility(View.VISIBLE);
			normalHolder.tv_time.setText(DateUtil.formatDate(time));
			normalHolder.tv_collection.setVisibility(View.GONE);
			normalHolder.iv_collect.setVisibility(View.GONE);
			normalHolder.tv_bottom_time.setVisibility(View.GONE);
		}

		// Loads the item's small picture into the left image with the shared display options.
		ImageLoader.getInstance().displayImage(
				relatedNewsModel.getSmallPicUrl(), normalHolder.iv_left,
				MyImageLoader.option());
		return convertView;
	}

	/**
	 * References to the row's child views, cached in the tag so each view is looked up only once.
	 */
	public class Holder {
		TextView tv_title;
		TextView tv_channel;
		ImageView iv_left;
		TextView tv_comment;
		TextView tv_collection;
		TextView tv_time;
		TextView tv_bottom_time;

		ImageView iv_collect;

	}
}
