/*
 * Renders the user's own tips as list rows, built from each BaoliaoModel. The picture slot is
 * sized once when a row is inflated and then only shown or hidden per item, so recycled rows keep
 * their size. Counts go through StringOper.getNumString with "0" as the default argument, and the
 * picture shows only when that result is not "0" and PicUrl exists.
 */
package com.evnedor.pangbo.adapter.baoliao;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.activity.video.DateUtil;
import com.evnedor.pangbo.db.biaoliao.BaoliaoModel;
import com.evnedor.pangbo.util.StringOper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 我的爆料列表: each tip's text, time and attachment counts, with its first picture (a quarter of the
 * screen wide) when it has one.
 */
public class MyBaoLiaoAdapter extends BaseAdapter {
	private Context mContext;
	private List<BaoliaoModel> list;
	private int screenwidth;

	public MyBaoLiaoAdapter(Context context, List<BaoliaoModel> list, int screenwidth) {
		mContext = context;
		this.list = list;
		this.screenwidth = screenwidth;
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
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.my_baoliao_item, parent, false);
			holder.head = (ImageView) convertView.findViewById(R.id.my_baoliao_head);
			holder.content = (TextView) convertView.findViewById(R.id.my_baoliao_content);
			holder.time = (TextView) convertView.findViewById(R.id.my_baoliao_time);
			holder.imgnum = (TextView) convertView.findViewById(R.id.my_baoliao_imgnum);
			holder.videonum = (TextView) convertView.findViewById(R.id.my_baoliao_videonum);
			// The params object is changed in place before the first layout, so no setLayoutParams
			// call is made. This runs only for new views, since recycled views already carry the
			// size.
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.head.getLayoutParams();
			lp.width = screenwidth / 4;
			// Width and height keep a 4:3 ratio with integer division; a 1080 screen gives 270 by
			// 202 (3240 / 16 = 202.5, truncated).
			lp.height = screenwidth * 3 / 16;
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		BaoliaoModel model = list.get(position);
		holder.content.setText(model.getRevelationContent());
		holder.time.setText(DateUtil.formatDate(model.getCreateTime()));
		String picCount = StringOper.getNumString(model.getPicCount(), "0");
		String videoCount = StringOper.getNumString(model.getVideoCount(), "0");
		holder.imgnum.setText("图片 " + picCount);
		holder.videonum.setText("视频 " + videoCount);
		// Both checks are needed: a non-zero count with a null PicUrl would fail when the URL list
		// is cut.
		if (!"0".equals(picCount) && model.getPicUrl() != null) {
			holder.head.setVisibility(View.VISIBLE);
			// Only the first URL of the list is shown.
			ImageLoader.getInstance().displayImage(StringOper.CutStringWithURL(model.getPicUrl())[0], holder.head);
		} else {
			holder.head.setVisibility(View.GONE);
		}
		return convertView;
	}

	class ViewHolder {
		ImageView head;
		TextView content, time, imgnum, videonum;
	}
}
