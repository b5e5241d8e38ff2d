/*
 * Opens a photo album and pages through its pictures. The album id comes from the "RPID" extra, or
 * failing that from the "RPID" entry of the "newdetail" map. A request is started with a Messenger
 * wrapping mHandler, so its replies arrive on the main thread as messages. The handler then hands
 * the photo list to PhotoPager or shows a failure toast.
 */
package com.evnedor.pangbo.view.tuji;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.widget.Toast;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.base.BaseFragmentActivity;
import com.evnedor.pangbo.base.UsercenterAPI;
import com.evnedor.pangbo.db.news.Photos;

import java.util.HashMap;
import java.util.List;

/**
 * 图集详情：按图集ID（RPID）取图集的全部图片（UserCenterHttpService api 15），左右翻看。
 * 其余参数：ID、newspicture（NewsListModel）、newdetail（新闻的各字段，内含RPID）、type（来源）
 */
@SuppressLint("HandlerLeak")
public class ImageDetailActivity extends BaseFragmentActivity {

	private PhotoPager pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tuji);
		// PhotoPager looks up its views in the activity, so it must be built after setContentView.
		pager = new PhotoPager(this);
		Intent intent = getIntent();
		String rpid = intent.getStringExtra("RPID");
		// A direct "RPID" extra wins. If neither source has one, rpid stays null and is still
		// passed on.
		if (rpid == null && intent.getSerializableExtra("newdetail") != null) {
			rpid = ((HashMap<String, String>) intent.getSerializableExtra("newdetail")).get("RPID");
		}
		get_photos_tuji(getApplicationContext(), UsercenterAPI.PHOTOS_TUJI_URL, rpid, "1",
				new Messenger(mHandler));
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 10000:
				// The parcelable list's first element is itself the whole List of Photos.
				List<Photos> photos = (List<Photos>) msg.getData().getParcelableArrayList("list").get(0);
				// show runs even for an empty list: it then sets zero pages and clears the index,
				// title and description labels before the "暂无图片" toast.
				pager.show(photos, 0);
				if (photos.isEmpty()) {
					Toast.makeText(getApplicationContext(), "暂无图片", Toast.LENGTH_SHORT).show();
				}
				break;
			// Codes 0 and 222 both give the same failure toast. Any other code is ignored.
			case 0:
			case 222:
				Toast.makeText(getApplicationContext(), "获取图集失败，请稍后重试", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
}
