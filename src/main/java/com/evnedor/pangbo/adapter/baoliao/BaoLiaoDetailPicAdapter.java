/*
 * Lists the media of one report through BaseAdapter, reusing row views and binding each row in
 * getView. The list is used as passed in, so it must not be null, and later changes show only
 * after the adapter is notified.
 */
package com.evnedor.pangbo.adapter.baoliao;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.db.biaoliao.BaoLiaoMedia;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 爆料详情的图片和视频: one row per media entry, the picture (or the video's thumbnail) with a
 * "播放视频" mark on videos.
 */
public class BaoLiaoDetailPicAdapter extends BaseAdapter {
	private Context mContext;
	private List<BaoLiaoMedia> list;

	public BaoLiaoDetailPicAdapter(Context context, List<BaoLiaoMedia> list) {
		mContext = context;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows are reused as given; both views are looked up on every call because no holder
			// is kept.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.baoliao_detail_pic_item, parent, false);
		}
		BaoLiaoMedia media = list.get(position);
		// No display options are passed, so the loader's defaults apply; the reused ImageView gets
		// the new URL, which replaces its old picture.
		ImageLoader.getInstance().displayImage(media.getImageurl(), (ImageView) convertView.findViewById(R.id.baoliao_detail_item_img));
		// The play mark is set both ways on every bind, so a reused video row does not leave it
		// showing over a picture.
		convertView.findViewById(R.id.baoliao_detail_item_img_flag)
				.setVisibility("video".equalsIgnoreCase(media.getType()) ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
