/*
 * Binds a list of activity items to ListView rows, each showing a title, a creation time formatted
 * by DateUtil and a logo image. The inflater is supplied by the caller, and setData must provide
 * the list, otherwise getCount reports zero. Rows are recycled through a BannerHolder kept in the
 * view's tag, so the three view lookups happen only when a row is first inflated. Images load
 * asynchronously through the shared ImageLoader with the app-wide options from MyImageLoader.
 */
package com.evnedor.pangbo.activity.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.activity.video.DateUtil;
import com.evnedor.pangbo.util.MyImageLoader;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class UserActivityAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	private List<ActivityModel> list;
	
	public UserActivityAdapter(LayoutInflater inflater){
		this.inflater=inflater;
	}
	
	/**
	 * Stores the list by reference without calling notifyDataSetChanged; the caller must do that.
	 */
	public void setData(List<ActivityModel> lists){
		list = lists;
	}
	
	@Override
	public int getCount() {
		return list ==  null ? 0: list.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		BannerHolder bannerHolder=null;
		// With no recycled row, this inflates one and caches its views; a recycled row reuses the
		// holder from its tag.
		if(convertView==null){
			convertView=inflater.inflate(R.layout.item_my_activity, parent,false);
			bannerHolder = new BannerHolder();
			bannerHolder.tv_title=(TextView) convertView.findViewById(R.id.tv_banner_title);
			bannerHolder.tv_time=(TextView) convertView.findViewById(R.id.tv_banner_time);
			bannerHolder.iv_banner=(ImageView) convertView.findViewById(R.id.iv_banner);
			convertView.setTag(bannerHolder);
		}else{
			bannerHolder=(BannerHolder) convertView.getTag();
		}
		ActivityModel mode=list.get(position);
		bannerHolder.tv_title.setText(mode.getVoteThemeTitle());
		bannerHolder.tv_time.setText(DateUtil.formatDate(mode.getCreateTime()));
		// Loading is asynchronous, so the row returns before the logo is drawn.
		ImageLoader.getInstance().displayImage(mode.getVoteThemeLogo(), bannerHolder.iv_banner, MyImageLoader.option());
		return convertView;
	}
}
