/*
 * Adapts a list of saved NewsCollects items to a list view, choosing one of two row layouts per
 * item. getItemViewType turns each item's ResourceCSS string into a view type. getView then
 * inflates or recycles the matching layout through a holder kept in the view tag, and fills in
 * title, channel, comment count, collect count, time and image. The list reference is shared with
 * the caller and can be swapped with setData.
 */
package com.evnedor.pangbo.activity.user;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.activity.video.DateUtil;
import com.evnedor.pangbo.db.news.NewsCollects;
import com.evnedor.pangbo.util.MyImageLoader;
import com.evnedor.pangbo.util.StringOper;
import com.evnedor.pangbo.util.WindowsUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CollectsAdapter extends BaseAdapter{
	
	private Activity context;
	private List<NewsCollects> list;
	int sreenWidth = 0;
	private int width = 0;
	private int height = 0;
	
	public CollectsAdapter(Activity context, List<NewsCollects> list){
		this.context = context;
		this.list = list;
		// Measures the screen first so WindowsUtils.width is set; width is half the screen and
		// height two thirds of that, e.g. 1080 gives 540 and 360.
		WindowsUtils.getWindowSize(context);
		sreenWidth = WindowsUtils.width;
		width = sreenWidth/2;
		height = width *2 /3;
	}
	
	/**
	 * Replaces only the reference; the caller must call notifyDataSetChanged for the rows to
	 * refresh.
	 */
	public void setData(List<NewsCollects> list){
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list shows zero rows; getItem and getView do not check for null.
		return (list == null) ? 0 : list.size();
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
    public int getViewTypeCount() {
        // Seven types make every returned value from 0 to 6 valid; the code below only ever
        // returns 0, 1, 2 or 6.
        return 7;
    }
	
	@Override
    public int getItemViewType(int position) {
        int type = 0;
        if (null != list && position < list.size()) {
			// A missing or non-numeric ResourceCSS keeps style 1, and 0 is also treated as 1.
			int style = 1;
			try{
				style = Integer.parseInt(list.get(position).getResourceCSS());
				if(style == 0){
					style = 1;
				}
			}catch(Exception e){}
			// Styles 1, 2 and 5 and any unlisted value give type 0, 3 gives the banner type 1, 4
			// gives 2 and 6 gives 6; e.g. "3" renders as a banner.
			switch(style){
			case 1:
				type = 0;
				break;
			case 2:
				type = 0;
				break;
			case 3:
				type = 1;
				break;
			case 4:
				type = 2;
				break;
			case 5:
				type = 0;
				break;
			case 6:
				type = 6;
				break;
			}
        } else {
            // An out-of-range position or a null list falls back to BaseAdapter's default type 0.
            type = super.getItemViewType(position);
        }
        return type;
    }
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsCollects model = list.get(position);
		String title = "";
		String subTitle = "";
		String smallImg = "";
		String zan = "";
		String ping = "";
		String time = "";
		int CSSType = 0;   // 0 普通  1 banner 
		try{
			title = model.getTitle();
			subTitle = model.getSummary();
			smallImg = model.getMidPicUrl();
			zan = StringOper.getNumString(model.getCollectNum(), "");
			ping = StringOper.getNumString(model.getCommentNum(), "");
			time = model.getCreateTime();
			// If an earlier getter throws, the remaining fields stay empty and CSSType stays 0, so
			// the row falls back to the normal layout.
			CSSType = getItemViewType(position);
		}catch(Exception e){}
		String ChannelName = "";
		try{
			ChannelName = list.get(position).getChannelName();
		}catch(Exception e){}
		// Types 0, 2 and 6 share the normal layout but stay distinct view types, so a recycled
		// convertView always carries the holder of the layout it was inflated with.
		switch(CSSType){
		case 0:
		case 2:
		case 6:
			NormalHolder normalHolder = null;
			if(null == convertView){
				convertView = LayoutInflater.from(context).inflate(R.layout.index_style_normal, parent , false);
				normalHolder = new NormalHolder();
				normalHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
				normalHolder.tv_channel = (TextView) convertView.findViewById(R.id.tv_channel);
				normalHolder.tv_comment = (TextView) convertView.findViewById(R.id.tv_comment);
				normalHolder.tv_collection = (TextView) convertView.findViewById(R.id.tv_collection);
				normalHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
				normalHolder.iv_left = (ImageView) convertView.findViewById(R.id.iv_normal_logo);
				normalHolder.tv_bottom_time = (TextView)convertView.findViewById(R.id.tv_bottom_time);
				normalHolder.iv_collect = (ImageView)convertView.findViewById(R.id.iv_collect);
				convertView.setTag(normalHolder);
			}else{
				normalHolder = (NormalHolder) convertView.getTag();
			}
			normalHolder.tv_channel.setText(ChannelName);
			normalHolder.tv_title.setText(title);
			normalHolder.tv_time.setText(DateUtil.formatDate(time));
			// An empty comment count is shown as 0.
			if(TextUtils.isEmpty(ping)){
				normalHolder.tv_comment.setText("0");
			}else{
				normalHolder.tv_comment.setText(ping);
			}
			// With a nonzero collect count, the count and its icon appear and the time moves to
			// the bottom line; otherwise the top time shows and the bottom items hide.
			if(!TextUtils.isEmpty(zan) && !"0".equals(zan)){
				normalHolder.tv_time.setVisibility(View.GONE);
				normalHolder.tv_collection.setVisibility(View.VISIBLE);
				normalHolder.iv_collect.setVisibility(View.VISIBLE);
				normalHolder.tv_collection.setText(zan);
				normalHolder.tv_bottom_time.setVisibility(View.VISIBLE);
				normalHolder.tv_bottom_time.setText(DateUtil.formatDate(time));
			}else{
				normalHolder.tv_time.setVisibility(View.VISIBLE);
				normalHolder.tv_time.setText(DateUtil.formatDate(time));
				normalHolder.tv_collection.setVisibility(View.GONE);
				normalHolder.iv_collect.setVisibility(View.GONE);
				normalHolder.tv_bottom_time.setVisibility(View.GONE);
			}
			// The image loads asynchronously through Universal Image Loader with the app's shared
			// display options.
			ImageLoader.getInstance().displayImage(smallImg, normalHolder.iv_left, MyImageLoader.option());
			break;
		case 1:
			BannerHolder bannerHolder = null;
			if(null == convertView){
				convertView = LayoutInflater.from(context).inflate(R.layout.index_style_banner, parent , false);
				bannerHolder = new BannerHolder();
				bannerHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_banner_title);
				bannerHolder.tv_channel = (TextView) convertView.findViewById(R.id.tv_banner_channel);
				bannerHolder.tv_comment = (TextView) convertView.findViewById(R.id.tv_banner_comment);
				bannerHolder.tv_collection = (TextView) convertView.findViewById(R.id.tv_banner_collection);
				bannerHolder.tv_summary = (TextView) convertView.findViewById(R.id.tv_banner_summary);
				bannerHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_banner_time);
				bannerHolder.iv_banner = (ImageView) convertView.findViewById(R.id.iv_banner);
				bannerHolder.iv_collect = (ImageView)convertView.findViewById(R.id.iv_collect);
				convertView.setTag(bannerHolder);
			}else{
				bannerHolder = (BannerHolder) convertView.getTag();
			}
			bannerHolder.tv_channel.setText(ChannelName);
			bannerHolder.tv_title.setText(title);
			bannerHolder.tv_time.setText(DateUtil.formatDate(time));
			if(TextUtils.isEmpty(ping)){
				bannerHolder.tv_comment.setText("0");
			}else{
				bannerHolder.tv_comment.setText(ping);
			}
			// Banner rows keep the time in place and only toggle the collect count and its icon.
			if(!TextUtils.isEmpty(zan) && !"0".equals(zan)){
				bannerHolder.iv_collect.setVisibility(View.VISIBLE);
				bannerHolder.tv_collection.setVisibility(View.VISIBLE);
				bannerHolder.tv_collection.setText(zan);
			}else{
				bannerHolder.iv_collect.setVisibility(View.GONE);
				bannerHolder.tv_collection.setVisibility(View.GONE);
			}
			// The summary line shows only when the item has a summary.
			if(TextUtils.isEmpty(subTitle)){
				bannerHolder.tv_summary.setVisibility(View.GONE);
			}else{
				bannerHolder.tv_summary.setVisibility(View.VISIBLE);
				bannerHolder.tv_summary.setText(subTitle);
			}
			ImageLoader.getInstance().displayImage(smallImg, bannerHolder.iv_banner, MyImageLoader.option());
			break;
		}
		return convertView;
	}
	
	class NormalHolder{
		TextView tv_channel;
		TextView tv_title;
		TextView tv_time;
		TextView tv_comment;
		TextView tv_collection;
		ImageView iv_left;
		TextView tv_bottom_time;
		ImageView iv_collect;
	}
	
	/**
	 * Inside the adapter this inner class shadows the package-level BannerHolder, so the casts and
	 * fields in getView refer to this one.
	 */
	class BannerHolder{
		
		TextView tv_channel;
		TextView tv_title;
		TextView tv_comment;
		TextView tv_collection;
		TextView tv_time;
		TextView tv_summary;
		ImageView iv_banner;
		ImageView iv_collect;
	}


}
