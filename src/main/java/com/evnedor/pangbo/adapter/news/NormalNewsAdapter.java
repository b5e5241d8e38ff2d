/*
 * Fills the main news list with two row layouts, a compact row with a side picture and a large
 * banner row, chosen per item from its ResourceCSS code. getItemViewType maps that code to a view
 * type. getView reads the item's fields, asks getItemViewType for the type, then inflates or
 * recycles the matching layout. It fills the text, counters and visibility, and hands the picture
 * URL to the shared Universal Image Loader. Any exception while reading an item's fields is
 * swallowed, so the values not yet read keep their empty defaults.
 */
package com.evnedor.pangbo.adapter.news;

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
import com.evnedor.pangbo.db.news.NewsListModel;
import com.evnedor.pangbo.util.MyImageLoader;
import com.evnedor.pangbo.util.StringOper;
import com.evnedor.pangbo.util.WindowsUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Rows are laid out by ResourceCSS: type 0 is the normal row, 1 is the banner, and 2 (a left
 * picture) shows as a normal row too.
 */
public class NormalNewsAdapter extends BaseAdapter {
	int sreenWidth = 0;
	private Activity context;
	private List<NewsListModel> list;
	private int width = 0;
	private int height = 0;

	/**
	 * Measures the window once: width is half the screen and height two thirds of that, so a
	 * 1080-pixel screen gives 540 by 360.
	 */
	public NormalNewsAdapter(Activity context, List<NewsListModel> list) {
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
		// A null list is treated as empty instead of throwing.
		return list == null ? 0 : list.size();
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
		// Three types are declared so the list keeps separate recycle pools; types 0 and 2 share
		// one layout but are still recycled apart.
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		// Missing data or an out-of-range position falls back to the base class, which BaseAdapter
		// reports as type 0.
		if (list == null || position >= list.size()) {
			return super.getItemViewType(position);
		}


		// Starts at 1 so that an unparseable code, like the code 0 rewritten below, ends up as a
		// normal row.
		int ResourceCSS=1;
		try {
			ResourceCSS = Integer
					.parseInt(list.get(position).getResourceCSS());
			if (ResourceCSS == 0) {
				ResourceCSS = 1;
			}
		} catch (Exception e) {

		}
		// Codes 1, 2 and 5, and any code not listed, give type 0; code 3 gives the banner type 1;
		// code 4 gives type 2. For example, "3" parses to 3 and returns 1.
		switch (ResourceCSS) {
		case 1:
			return 0;
		case 2:
			return 0;
		case 3:
			return 1;
		case 4:
			return 2;
		case 5:
			return 0;

		}

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsListModel model = list.get(position);
		String title = "";
		String subTitle = "";
		String smallImg = "";
		String collection = "";
		String ping = "";
		String time = "";
		int CSSType = 0;
		// If any getter throws, the values after it keep their empty defaults and CSSType stays 0,
		// so the item is drawn as a normal row.
		try {
			title = model.getTitle();
			subTitle = model.getSummary();
			smallImg = model.getMidPicUrl();
			collection = StringOper.getNumString(model.getCollectNum(), "");
			ping = StringOper.getNumString(model.getCommentNum(), "");
			time = model.getCreateTime();
			CSSType = getItemViewType(position);
		} catch (Exception e) {

		}
		
		String ChannelName = "";
		try {
			ChannelName = list.get(position).getChannelName();
		} catch (Exception e) {

		}
		
		
		
		
		// Type 2 shares the normal layout. The list hands back recycled rows grouped by view type,
		// so the tag cast below matches the layout inflated for that type.
		switch (CSSType) {
		case 0:
		case 2:
			NormalHolder normalHolder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.index_style_normal, parent, false);
				normalHolder = new NormalHolder();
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
				
				normalHolder.iv_left = (ImageView) convertView
						.findViewById(R.id.iv_normal_logo);

				
				normalHolder.iv_collect = (ImageView) convertView
						.findViewById(R.id.iv_collect);
				convertView.setTag(normalHolder);

			} else {
				normalHolder = (NormalHolder) convertView.getTag();
			}

			normalHolder.tv_channel.setText(ChannelName);
			normalHolder.tv_title.setText(title);
			normalHolder.tv_time.setText(DateUtil.formatDate(time));
			// An empty comment count shows as 0 instead of blank.
			if (TextUtils.isEmpty(ping))
				normalHolder.tv_comment.setText("0");
			else
				normalHolder.tv_comment.setText(ping);
			// With a nonzero collect count, the time moves from the top line to the bottom line
			// and the count with its icon appears. Otherwise the top time shows and the collect
			// widgets hide. Each branch sets the visibility of every affected view, because a
			// recycled row keeps whatever the previous item left.
			if ( !TextUtils.isEmpty(collection)
					&& !"0".equals(collection)) {
				normalHolder.tv_time.setVisibility(View.GONE);
				normalHolder.tv_collection.setVisibility(View.VISIBLE);
				normalHolder.iv_collect.setVisibility(View.VISIBLE);
				normalHolder.tv_collection.setText(collection);
				normalHolder.tv_bottom_time.setVisibility(View.VISIBLE);
				normalHolder.tv_bottom_time.setText(DateUtil.formatDate(time));
			} else {
				normalHolder.tv_time.setVisibility(View.VISIBLE);
				normalHolder.tv_time.setText(DateUtil.formatDate(time));
				normalHolder.tv_collection.setVisibility(View.GONE);
				normalHolder.iv_collect.setVisibility(View.GONE);
				normalHolder.tv_bottom_time.setVisibility(View.GONE);
			}
			// Starts loading the picture into the left image in the background, with the shared
			// display options.
			ImageLoader.getInstance().displayImage(smallImg,
					normalHolder.iv_left, MyImageLoader.option());

			break;

		case 1:
			BannerHolder bannerHolder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.index_style_banner, parent, false);
				bannerHolder = new BannerHolder();
				bannerHolder.tv_title = (TextView) convertView
						.findViewById(R.id.tv_banner_title);

				bannerHolder.tv_channel = (TextView) convertView
						.findViewById(R.id.tv_banner_channel);
				bannerHolder.tv_comment = (TextView) convertView
						.findViewById(R.id.tv_banner_comment);
				bannerHolder.tv_collection = (TextView) convertView
						.findViewById(R.id.tv_banner_collection);
				bannerHolder.tv_summary = (TextView) convertView
						.findViewById(R.id.tv_banner_summary);
				bannerHolder.tv_time = (TextView) convertView
						.findViewById(R.id.tv_banner_time);
				bannerHolder.iv_banner = (ImageView) convertView
						.findViewById(R.id.iv_banner);
				bannerHolder.iv_collect = (ImageView) convertView
						.findViewById(R.id.iv_collect);

				convertView.setTag(bannerHolder);
			} else {
				bannerHolder = (BannerHolder) convertView.getTag();
			}

			bannerHolder.tv_channel.setText(ChannelName);
			bannerHolder.tv_title.setText(title);
			bannerHolder.tv_time.setText(DateUtil.formatDate(time));

			if (TextUtils.isEmpty(ping))
				bannerHolder.tv_comment.setText("0");
			else
				bannerHolder.tv_comment.setText(ping);

			// The banner has no bottom time line, so a nonzero collect count only toggles the
			// count and its icon.
			if ( !TextUtils.isEmpty(collection)
					&& !"0".equals(collection)) {
				bannerHolder.iv_collect.setVisibility(View.VISIBLE);
				bannerHolder.tv_collection.setVisibility(View.VISIBLE);
				bannerHolder.tv_collection.setText(collection);
			} else {
				bannerHolder.iv_collect.setVisibility(View.GONE);
				bannerHolder.tv_collection.setVisibility(View.GONE);

			}
			// The summary line shows only for items that have one, and is hidden again on recycled
			// rows when the item has none.
			if (TextUtils.isEmpty(subTitle)) {
				bannerHolder.tv_summary.setVisibility(View.GONE);
			} else {
				bannerHolder.tv_summary.setVisibility(View.VISIBLE);
				bannerHolder.tv_summary.setText(subTitle);
			}
			
			ImageLoader.getInstance().displayImage(smallImg,
					bannerHolder.iv_banner, MyImageLoader.option());

			break;

		}

		return convertView;
	}

	/**
	 * Cached child views of the normal layout, stored in the row's tag.
	 */
	class NormalHolder {
		TextView tv_title;
		TextView tv_channel;
		ImageView iv_left;
		TextView tv_comment;
		TextView tv_collection;
		TextView tv_time;
		TextView tv_bottom_time;
		ImageView iv_collect;

	}

	/**
	 * Cached child views of the banner layout, including the summary line that the normal row
	 * lacks.
	 */
	class BannerHolder {
		TextView tv_title;
		TextView tv_channel;
		TextView tv_summary;
		ImageView iv_banner;
		TextView tv_comment;
		TextView tv_collection;
		TextView tv_time;
		ImageView iv_collect;

	}
}
