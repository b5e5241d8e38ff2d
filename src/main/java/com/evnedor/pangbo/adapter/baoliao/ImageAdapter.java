/*
 * Shows attachment thumbnails in a grid, read straight from the list the caller passes in. In
 * delete mode each cell's button removes its own entry from that shared list and refreshes the
 * grid, so the caller sees the shorter list at once.
 */
package com.evnedor.pangbo.adapter.baoliao;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.db.biaoliao.BaoliaoFileModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 爆料附件网格: the thumbnail (FileImagUrl) of each attachment, videos marked. In delete mode
 * (setIsDel(1)) every item shows a "删除" button that takes the file off the list (the release screen's own list).
 */
public class ImageAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<BaoliaoFileModel> fileList;
	private int isDel = 0;// 0 正常，1 删除模式

	public ImageAdapter(Context context, ArrayList<BaoliaoFileModel> list) {
		mContext = context;
		fileList = list;
	}

	/**
	 * Only read in getView, so the caller must refresh the adapter for visible cells to show or
	 * hide their buttons.
	 */
	public void setIsDel(int isDel) {
		this.isDel = isDel;
	}

	@Override
	public int getCount() {
		return fileList.size();
	}

	@Override
	public Object getItem(int position) {
		return fileList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.baoliao_image_item, parent, false);
			holder.img = (ImageView) convertView.findViewById(R.id.baoliao_gallery_item_img);
			holder.flag = convertView.findViewById(R.id.baoliao_gallery_item_flag);
			holder.delete = convertView.findViewById(R.id.imgdelete);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		BaoliaoFileModel file = fileList.get(position);
		ImageLoader.getInstance().displayImage("file://" + file.getFileImagUrl(), holder.img);
		// Case-insensitive, and a null type hides the video mark.
		holder.flag.setVisibility("video".equalsIgnoreCase(file.getFileType()) ? View.VISIBLE : View.GONE);
		holder.delete.setVisibility(isDel == 1 ? View.VISIBLE : View.GONE);
		// Captures this bind's position. After a removal, notifyDataSetChanged rebinds every cell
		// so positions match again; removing index 1 of 3 leaves 2 items, and the old index 2
		// becomes 1.
		holder.delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 删除附件：fileList 就是发布界面的附件列表
				fileList.remove(position);
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

	class ViewHolder {
		ImageView img;
		View flag, delete;
	}
}
