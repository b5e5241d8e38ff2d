/*
 * Fills a list with one row per channel entry, showing its name, its remark and an icon that shows
 * whether it is subscribed. Rows reuse the item_subscribe layout and are recycled through a Holder
 * kept in the view's tag. No click handling is attached here.
 */
package com.evnedor.pangbo.adapter.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.db.news.UserAndChannelMTM;

import java.util.ArrayList;
import java.util.List;

public class MySubscribeReporterAdapter extends BaseAdapter {
	private Context context;
	private List<UserAndChannelMTM> list = new ArrayList<UserAndChannelMTM>();

	public MySubscribeReporterAdapter(Context context,
			List<UserAndChannelMTM> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder vh;
		// Child views are looked up only when a fresh row is inflated; recycled rows reuse the
		// references cached in the tag.
		if (convertView == null) {
			vh = new Holder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_subscribe, null);
			vh.tvChannlName = (TextView) convertView
					.findViewById(R.id.tvChannlName);
			vh.tvChannlContext = (TextView) convertView
					.findViewById(R.id.tvChannlContext);
			vh.ivIsChannl = (ImageView) convertView
					.findViewById(R.id.ivIsChannl);
			convertView.setTag(vh);
		} else {
			vh = (Holder) convertView.getTag();
		}

		String name = list.get(position).getChannelName();
		String ReMark = list.get(position).getReMark();
		vh.tvChannlName.setText(name);
		vh.tvChannlContext.setText(ReMark);
		// Only the exact string "1" counts as subscribed; null, empty or any other value falls to
		// the second icon. Both branches set the background so that a recycled row never keeps the
		// previous item's icon.
		if ("1".equals(list.get(position).getIsSubscribe())) {
			vh.ivIsChannl
					.setBackgroundResource(R.drawable.dt_standard_index_nav_right_001);
		} else {
			vh.ivIsChannl
					.setBackgroundResource(R.drawable.dt_standard_index_nav_right_quxiao);
		}
		return convertView;
	}

	/**
	 * Cached child views of one row, stored in its tag.
	 */
	public class Holder {

		private TextView tvChannlName, tvChannlContext;
		private ImageView ivIsChannl;
	}
}
