/*
 * Reads the device's picture paths once in onCreate, before the grid's adapter is attached. Both
 * the grid and the click handler read the two path lists. A tap changes selected_list and redraws
 * the grid and the count. The title-bar button sends selected_list back as the result.
 */
package com.evnedor.pangbo.xcship.baoliao;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.base.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 相册选图: shows the device's pictures (MediaStore, newest first) in a grid; a tap chooses or
 * unchooses one, and the title bar's "完成" returns RESULT_OK with the chosen file paths in the
 * String list extra "selected_list". The extra "DataType" = 1 asks for pictures, the only kind
 * there is.
 */
public class ImageBucketActivity extends BaseActivity {
	/**
	 * Filled only by loadImages, in the query's order. Grid positions index straight into it.
	 */
	private ArrayList<String> imageList = new ArrayList<String>();// 相册中的图片路径
	/**
	 * Kept in tap order. Membership goes by String equals, so one path is never in it twice.
	 */
	private ArrayList<String> selected_list = new ArrayList<String>();// 已选的图片路径
	private BucketAdapter adapter;
	private Button btn_ok;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_bucket);
		initeTitle();
		setTitle("选择照片");
		// Loads before the adapter is set, so its first getCount already sees every path.
		loadImages();
		GridView gridView = (GridView) findViewById(R.id.gridview);
		adapter = new BucketAdapter();
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String path = imageList.get(position);
				// A tap toggles: a chosen path is taken out, any other is appended at the end.
				if (selected_list.contains(path)) {
					selected_list.remove(path);
				} else {
					selected_list.add(path);
				}
				// Redraw so the tapped cell's "isselected" mark follows the change.
				adapter.notifyDataSetChanged();
				showCount();
			}
		});
		btn_ok = (Button) findViewById(R.id.title_bar_right_text);
		btn_ok.setVisibility(View.VISIBLE);
		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				// The list goes back even when empty, so the caller always finds the extra on
				// RESULT_OK.
				data.putStringArrayListExtra("selected_list", selected_list);
				setResult(RESULT_OK, data);
				finish();
			}
		});
		// Sets the initial "完成(0)" label. btn_ok has to be assigned before this call.
		showCount();
	}

	private void showCount() {
		btn_ok.setText("完成(" + selected_list.size() + ")");
	}

	/**
	 * 读取相册中的图片
	 */
	private void loadImages() {
		// A missing extra counts as 1. Any other value leaves imageList empty and the grid blank.
		if (getIntent().getIntExtra("DataType", 1) != 1) {
			return;
		}
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj, null, null,
				MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		// The query can return null; the grid then stays empty.
		if (cursor == null) {
			return;
		}
		try {
			int column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			while (cursor.moveToNext()) {
				String path = cursor.getString(column);
				// Rows without a file path are skipped, so every list entry is a usable path.
				if (path != null) {
					imageList.add(path);
				}
			}
		} finally {
			// Closed in finally, so the cursor is released even if the column lookup throws.
			cursor.close();
		}
	}

	private class BucketAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return imageList.size();
		}

		@Override
		public Object getItem(int position) {
			return imageList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled cells are reused. Only new cells are inflated from image_bucket_item.
			if (convertView == null) {
				convertView = LayoutInflater.from(ImageBucketActivity.this).inflate(R.layout.image_bucket_item, parent, false);
			}
			String path = imageList.get(position);
			ImageLoader.getInstance().displayImage("file://" + path, (ImageView) convertView.findViewById(R.id.image));
			// Set on every bind, because a recycled cell may still show the previous path's mark.
			convertView.findViewById(R.id.isselected).setVisibility(selected_list.contains(path) ? View.VISIBLE : View.GONE);
			return convertView;
		}
	}
}
