/*
 * Shows one report in detail: the author, text and media attached to it, plus a pull-to-refresh,
 * pageable list of comments and a popup for replying to a comment. onResume resolves the report
 * ID, from a push notification's custom JSON or else from the launching intent, then starts two
 * requests whose results come back to mHandler through a Messenger. mHandler fills the shared
 * fields list, model, filelist and commList, then calls initDetail or notifies the adapters built
 * in initView. The isUP flag must be set before each comment request, because it decides whether
 * the result replaces or extends commList.
 */
package com.evnedor.pangbo.activity.baoliao;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.adapter.baoliao.BaoLiaoDetailPicAdapter;
import com.evnedor.pangbo.adapter.baoliao.BaoliaoCommAdapter;
import com.evnedor.pangbo.base.BaoLiaoAPI;
import com.evnedor.pangbo.base.BaseActivity;
import com.evnedor.pangbo.db.biaoliao.BaoLiaoCommModel;
import com.evnedor.pangbo.db.biaoliao.BaoLiaoMedia;
import com.evnedor.pangbo.db.biaoliao.BaoliaoModel;
import com.evnedor.pangbo.db.news.UserInfoModel;
import com.evnedor.pangbo.service.BaoLiaoHttpService;
import com.evnedor.pangbo.util.Assistant;
import com.evnedor.pangbo.util.StringOper;
import com.evnedor.pangbo.util.VideoUtils;
import com.evnedor.pangbo.view.CircularImage;
import com.evnedor.pangbo.view.NoScrollListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaoliaoDetailActivity extends BaseActivity {
	private List<BaoliaoModel> list = new ArrayList<BaoliaoModel>();
	private PullToRefreshScrollView mPullRefreshScrollView;
	private ScrollView mScrollView;
	private NoScrollListView baoliao_xlistview;
	private CircularImage baoliao_head;
	private TextView baoliao_name;
	private TextView baoliao_time;
	private ImageView reload_btn;
	private TextView baoliao_content;
	private List<BaoLiaoMedia> filelist = new ArrayList<BaoLiaoMedia>();
	/**
	 * Comment rows as delivered by the comment request; pull-down and reload replace them and
	 * pull-up appends to them.
	 */
	private List<List<BaoLiaoCommModel>> commList = new ArrayList<List<BaoLiaoCommModel>>();
	public static final int Reply = 100;
	private int screenwidth;
	private BaoliaoModel model = null;
	private MyPopPlViewHolder mppvh = null;// 输入评论
	private BaoliaoCommAdapter commAdapter;
	/**
	 * Page size of the first comment load; the pull-to-refresh and post-comment requests pass the
	 * literal "10" instead.
	 */
	private int num = 10;
	private String pid;
	/**
	 * Set to 1 when a reply is started from a comment row; nothing in this class reads it
	 * afterwards.
	 */
	private int isReplay = 0;
	/**
	 * 1 while a pull-up page is pending, so handler case 1 appends instead of clearing commList;
	 * every other request path resets it to 0.
	 */
	private int isUP = 0;
	/**
	 * Read from the intent in onCreate but not used elsewhere in this class.
	 */
	private String isComment = "True";// 是否显示评论
	/**
	 * Passed to BaoliaoCommAdapter at construction, so it must be final by the time initView runs.
	 */
	private String isNoComment = "True";// 是否显示暂无评论
	private AnimationDrawable animationDrawable;
	private PopupWindow pwpl;
	private String ID;
	private FrameLayout onclick_reload;
	private BaoLiaoDetailPicAdapter picAdapter;
	private NoScrollListView image_xlistview;
	private Button btn_news_return;

	private DisplayImageOptions options;

	/**
	 * 评论弹出框里面的控件
	 */
	private class MyPopPlViewHolder {
		public Button plpop_btn_cancel = null;
		public Button plpop_btn_submit = null;
		public EditText plpop_edit_content = null;
		public TextView news_luntan_pinglun_shenfen = null;
		public LinearLayout huifu_ll = null;

	}

	/**
	 * Dispatches on msg.what. Case 0 bumps a counter label, case 1 takes request results, case -1
	 * handles a failed request, case 2 follows a posted reply, Reply opens the reply popup and
	 * case 200 reselects a comment row.
	 */
	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// 顶
				TextView tv_ding = (TextView) msg.obj;
				// The label must hold plain digits; for example "12" becomes "13", while any other
				// text makes parseInt throw NumberFormatException.
				String str = tv_ding.getText().toString();
				int number = Integer.parseInt(str);
				tv_ding.setText((number + 1) + "");
				break;
			case 1:
				onclick_reload.setVisibility(View.GONE);
				// An arg1 of 3 marks a comment result; any other value is treated as the detail
				// result.
				if (msg.arg1 == 3) {
					if (isUP != 1) {
						commList.clear();
					}
					commList.addAll((List<List<BaoLiaoCommModel>>) msg.getData().getParcelableArrayList("list").get(0));
					commAdapter.notifyDataSetChanged();
					mPullRefreshScrollView.onRefreshComplete();
				} else {
					list.clear();
					// The detail result is expected to hold at least one model; an empty list
					// would make get(0) throw.
					list.addAll((List<BaoliaoModel>) msg.getData().getParcelableArrayList("list").get(0));
					model = list.get(0);
					initDetail();
				}
				break;
			case -1:
				// Failure path: stops the loading animation and shows the static image, so the
				// user can tap it to retry.
				animationDrawable.stop();
				reload_btn.setImageDrawable(getResources().getDrawable(R.drawable.dt_standard_index_news_bg));
				mPullRefreshScrollView.onRefreshComplete();
				break;
			case 2:
				// After a successful reply, reloads the first 10 comments with isUP at 0, so the
				// new comment appears at the top of a replaced list.
				isUP = 0;
				get_BaoliaoComm(BaoliaoDetailActivity.this, "http://api.news-portal.example/interface/RevelationCommentAPI.ashx?action=GetUp", "0", "10", ID, "1", new Messenger(mHandler));
				Toast.makeText(BaoliaoDetailActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
				break;
			case Reply:
				isReplay = 1;
				pid = msg.getData().getString("pid");
				openpwpl();
				break;
			case 200:
				// Rebinds the adapter before selecting, then scrolls the comment list to the
				// Integer position carried in msg.obj.
				baoliao_xlistview.setAdapter(commAdapter);
				int position=(Integer)msg.obj;
				baoliao_xlistview.setSelection(position);
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baoliao_detail);
		 Intent intent = getIntent();
		// The intent extras override the "True" defaults only when present. They are read before
		// initView because initView hands isNoComment to the comment adapter.
		if (intent != null && intent.getStringExtra("isComment") != null) {
			isComment = intent.getStringExtra("isComment");
		}
		if (intent != null && intent.getStringExtra("isNoComment") != null) {
			isNoComment = intent.getStringExtra("isNoComment");
		}
		initView();
	}

	/**
	 * Runs on each detail result. It fills the header from model, rebuilds filelist (images first,
	 * then videos) and redraws one ImageView per entry in R.id.viewGroup.
	 */
	private void initDetail() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenwidth = dm.widthPixels;
		baoliao_head = (CircularImage) findViewById(R.id.baoliao_head);
		baoliao_name = (TextView) findViewById(R.id.baoliao_name);
		baoliao_time = (TextView) findViewById(R.id.baoliao_time);
		baoliao_content = (TextView) findViewById(R.id.baoliao_content);
		ImageLoader.getInstance().displayImage(model.getUserIcon(), baoliao_head, options);
		baoliao_name.setText(model.getUserNickName());
		baoliao_time.setText(model.getCreateTime());
		baoliao_content.setText(model.getRevelationContent());
		filelist.clear();
		// Counts are compared as strings. "0" skips the section, "1" uses the URL field whole, and
		// any other value splits it into several URLs.
		if (!model.getPicCount().equalsIgnoreCase("0")) {
			if (model.getPicCount().equalsIgnoreCase("1")) {
				BaoLiaoMedia bm = new BaoLiaoMedia();
				bm.setType("image");
				bm.setUrl(model.getPicUrl());
				bm.setImageurl(model.getPicUrl());
				filelist.add(bm);
			} else {
				String[] url = StringOper.CutStringWithURL(model.getPicUrl());
				for (String s : url) {
					BaoLiaoMedia bm = new BaoLiaoMedia();
					bm.setType("image");
					bm.setUrl(s);
					bm.setImageurl(s);
					filelist.add(bm);
				}
			}

		}
		if (!model.getVideoCount().equalsIgnoreCase("0")) {
			if (model.getVideoCount().equalsIgnoreCase("1")) {
				BaoLiaoMedia bm = new BaoLiaoMedia();
				bm.setType("video");
				bm.setUrl(model.getVideoUrl());
				bm.setImageurl(model.getVideoImageUrl());
				filelist.add(bm);
			} else {
				// The video URLs and thumbnails are paired by index, so "a,b" with "x,y" yields
				// (a,x) and (b,y). A thumbnail list shorter than the URL list throws
				// ArrayIndexOutOfBoundsException.
				String[] url = model.getVideoUrl().split(",");
				String[] imageurl = model.getVideoImageUrl().split(",");
				for (int i = 0; i < url.length; i++) {
					BaoLiaoMedia bm = new BaoLiaoMedia();
					bm.setType("video");
					bm.setUrl(url[i]);
					bm.setImageurl(imageurl[i]);
					filelist.add(bm);
				}
			}
		}
		ViewGroup group = (ViewGroup) findViewById(R.id.viewGroup);
		// Cleared first so that a repeat detail result, such as one after a reload, does not stack
		// a second set of images.
		group.removeAllViews();

		ImageView[] imageViews = new ImageView[filelist.size()];
		for (int i = 0; i < imageViews.length; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			imageViews[i] = imageView;
			ImageLoader.getInstance().displayImage(filelist.get(i).getImageurl(), imageView);
			group.addView(imageViews[i]);
		}
		// picAdapter was given filelist in initView, and this call tells it the entries changed.
		picAdapter.notifyDataSetChanged();

	}

	@Override
	public void onResume() {
		super.onResume();
		// 统计推送消息的打开
		XGPushClickedResult click = XGPushManager.onActivityStarted(this);
		if (click != null) {
			Toast.makeText(this, click.toString(), Toast.LENGTH_LONG).show();
			String customContent = click.getCustomContent();
			if (customContent != null && customContent.length() != 0) {
				try {
					JSONObject obj = new JSONObject(customContent);
					// When the push JSON has no ID, ID keeps whatever value it already held.
					if (!obj.isNull("ID")) {
						ID = obj.getString("ID");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			ID = getIntent().getStringExtra("ID");
		}
		// Forces the first comment load to replace commList rather than append to it.
		isUP = 0;
		initData();
	}

	@Override
	public void onPause() {
		super.onPause();
		XGPushManager.onActivityStoped(this);
	}

	/**
	 * Requests the detail and the first num comments for ID; both results arrive in mHandler case
	 * 1.
	 */
	private void initData() {
		get_BaoliaoDetail(this, "http://api.news-portal.example/interface/RevelationManagementAPI.ashx?action=GetRevelationInfoByID", ID, "1", new Messenger(mHandler));
		get_BaoliaoComm(this, "http://api.news-portal.example/interface/RevelationCommentAPI.ashx?action=GetUp", "0", String.valueOf(num), ID, "1", new Messenger(mHandler));
	}

	private void initView() {
		findViewById(R.id.btn_news_return).setOnClickListener(this);
		mPullRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.baoliao_detail_scrollview);
		baoliao_xlistview = (NoScrollListView) findViewById(R.id.baoliao_xlistview);
		image_xlistview = (NoScrollListView) findViewById(R.id.baoliao_image_listview);
		mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// Pull-down reloads the first page of comments and replaces the current list.
				isUP = 0;
				get_BaoliaoComm(BaoliaoDetailActivity.this, "http://api.news-portal.example/interface/RevelationCommentAPI.ashx?action=GetUp", "0", "10", ID, "1", new Messenger(mHandler));
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				isUP = 1;
				// Asks for the next comments, starting after those already shown.
				get_BaoliaoComm(BaoliaoDetailActivity.this, "http://api.news-portal.example/interface/RevelationCommentAPI.ashx?action=GetUp", String.valueOf(commList.size()), "10", ID, "1", new Messenger(mHandler));
			}
		});
		mScrollView = mPullRefreshScrollView.getRefreshableView();
		// The adapter gets a Messenger to mHandler, so comment rows can send Reply and 200
		// messages back.
		commAdapter = new BaoliaoCommAdapter(this, commList, new Messenger(mHandler), isNoComment);
		baoliao_xlistview.setAdapter(commAdapter);
		picAdapter = new BaoLiaoDetailPicAdapter(this, filelist);
		image_xlistview.setAdapter(picAdapter);
		image_xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only video entries react to a tap: VideoUtils picks the player on the intent and
				// the URL is passed as video_url. Image entries do nothing.
				if (filelist.get(position).getType().equalsIgnoreCase("video")) {
					Intent intent = new Intent();
					VideoUtils.chooeseVideo(BaoliaoDetailActivity.this, intent);
					intent.putExtra("video_url", filelist.get(position).getUrl());
					startActivity(intent);
				}
			}
		});

		// Used by initDetail for the avatar; it shows the user_headimg placeholder while loading,
		// for an empty URL and on failure. It is built here, before any result can reach the
		// handler.
		options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565)
				.showImageOnLoading(R.drawable.user_headimg).showImageForEmptyUri(R.drawable.user_headimg).showImageOnFail(R.drawable.user_headimg).displayer(new RoundedBitmapDisplayer(1)).build();

		onclick_reload = (FrameLayout) findViewById(R.id.dt_standard_goodstype_goodslist_bgloading);
		reload_btn = (ImageView) findViewById(R.id.reload_btn);
		reload_btn.setImageDrawable(getResources().getDrawable(R.drawable.progress_round));
		animationDrawable = (AnimationDrawable) reload_btn.getDrawable();
		animationDrawable.start();
		reload_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Retry repeats both initData requests and shows the loading overlay again.
				// Stopping and then starting restarts the new spinner from its first frame.
				isUP = 0;
				get_BaoliaoDetail(BaoliaoDetailActivity.this, "http://api.news-portal.example/interface/RevelationManagementAPI.ashx?action=GetRevelationInfoByID", ID, "1", new Messenger(mHandler));
				get_BaoliaoComm(BaoliaoDetailActivity.this, "http://api.news-portal.example/interface/RevelationCommentAPI.ashx?action=GetUp", "0", String.valueOf(num), ID, "1", new Messenger(mHandler));
				onclick_reload.setVisibility(View.VISIBLE);
				reload_btn.setImageDrawable(getResources().getDrawable(R.drawable.progress_round));
				animationDrawable = (AnimationDrawable) reload_btn.getDrawable();
				animationDrawable.stop();
				animationDrawable.start();
			}
		});
	}

	/**
	 * 回复弹出框
	 */
	private void openpwpl() {
		// Builds the popup once and reuses it afterwards; the text box is cleared on every open.
		if (pwpl == null) {
			initpwpl();
		}
		mppvh.plpop_edit_content.setText("");
		pwpl.showAtLocation((View) findViewById(R.id.baoliao_detail_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * 建立回复弹出框：发送把回复（pid）交给爆料服务（api 206），成功后 case 2 刷新评论
	 */
	private void initpwpl() {
		View view = getLayoutInflater().inflate(R.layout.baoliao_reply_pop, null);
		mppvh = new MyPopPlViewHolder();
		mppvh.plpop_btn_cancel = (Button) view.findViewById(R.id.plpop_btn_cancel);
		mppvh.plpop_btn_submit = (Button) view.findViewById(R.id.plpop_btn_submit);
		mppvh.plpop_edit_content = (EditText) view.findViewById(R.id.plpop_edit_content);
		mppvh.news_luntan_pinglun_shenfen = (TextView) view.findViewById(R.id.news_luntan_pinglun_shenfen);
		mppvh.news_luntan_pinglun_shenfen.setText("回复评论");
		// The last argument makes the popup focusable, so the EditText can take keyboard input.
		pwpl = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mppvh.plpop_btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pwpl.dismiss();
			}
		});
		mppvh.plpop_btn_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When no user is stored, userGUID is sent empty.
				UserInfoModel userInfo = Assistant.getUserInfoByOrm(BaoliaoDetailActivity.this);
				try {
					// The comment text is trimmed and URL-encoded as UTF-8, so "a b" is sent as
					// "a+b"; ID and pid are added unencoded.
					requestData(BaoliaoDetailActivity.this, "http://api.news-portal.example/interface/RevelationCommentAPI.ashx?action=InsertContent&ID=" + ID + "&pid=" + pid
							+ "&userGUID=" + (userInfo == null ? "" : userInfo.getUserGUID()) + "&commentContent="
							+ URLEncoder.encode(mppvh.plpop_edit_content.getText().toString().trim(), "utf-8"),
							new Messenger(mHandler), BaoLiaoAPI.BAOLIAO_ADDCOMM_BAOLIAO__API, BaoLiaoAPI.BAOLIAO_ADDCOMM_BAOLIAO_MESSAGE, BaoLiaoHttpService.class);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// The popup closes whether or not the request could be built; the outcome comes
				// back later through mHandler.
				pwpl.dismiss();
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_news_return:
			BaoliaoDetailActivity.this.finish();
			break;
		}
	}

}
