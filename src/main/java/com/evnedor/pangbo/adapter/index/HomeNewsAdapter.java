/*
 * Binds a home news feed list to rows, choosing a layout for each item from its ResourceCSS
 * string. A normal row is used for codes 1, 2, 4, 0, unparsable values and any unlisted code. Code
 * 3 gives a big-image banner row and code 6 a horizontal scroller row. Each row keeps a holder in
 * its view tag so recycled rows skip findViewById. The scroller row builds an inner MyAdapter over
 * the item's channel resources and opens a detail, web or danmu screen on click. On load-more it
 * starts NewsHttpService with a Messenger, and that reply's Handler appends the new batch to a
 * list shared with the click listener.
 */
package com.evnedor.pangbo.adapter.index;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.activity.danmu.DanmuActivity;
import com.evnedor.pangbo.activity.news.NewsDetail;
import com.evnedor.pangbo.activity.news.NewsWebView;
import com.evnedor.pangbo.activity.video.DateUtil;
import com.evnedor.pangbo.base.NewsAPI;
import com.evnedor.pangbo.db.index.CJIndexNewsListModel;
import com.evnedor.pangbo.db.index.ChannelResList;
import com.evnedor.pangbo.service.NewsHttpService;
import com.evnedor.pangbo.util.MyImageLoader;
import com.evnedor.pangbo.util.StringOper;
import com.evnedor.pangbo.util.WindowsUtils;
import com.evnedor.pangbo.view.CircularImage;
import com.evnedor.pangbo.view.HorizontalLoadView;
import com.evnedor.pangbo.view.HorizontalScrollViewBaseAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeNewsAdapter extends BaseAdapter {

	private Activity context;
	private List<CJIndexNewsListModel> list;
	/**
	 * Screen width read from WindowsUtils; scroller cards are sized to three quarters of it.
	 */
	int sreenWidth=0;
	/**
	 * Counts getView calls; it is only logged.
	 */
	private int count = 0;
	public HomeNewsAdapter(Activity context, List<CJIndexNewsListModel> list) {
		this.context = context;
		this.list = list;
		// getWindowSize must run first, because the width is then read from the static
		// WindowsUtils.width field.
		WindowsUtils.getWindowSize(context);
		sreenWidth = WindowsUtils.width;
		// Half the screen width, with a 3:2 ratio; e.g. a width of 1080 gives 540 by 360.
		width = sreenWidth/2;
		height = width*2/3;
		
	}
	
	@Override
	public int getCount() {
		// A null list makes the adapter empty instead of throwing.
		return list==null?0:list.size();
	}

	@Override
	public Object getItem(int position) {
		// There is no bounds or null check here, so callers must pass a valid position.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// ListView requires every view type to be below this count, so 7 is needed to admit type 6
		// even though only 0, 1, 2 and 6 are produced.
		return 7;
	}
	@Override
	public int getItemViewType(int position) {
		// Codes missing from the switch (e.g. 5) keep type 0 and so get the normal row.
		int type = 0;
		if(list!=null&&position<list.size()){
			int ResourceCSS = 1;
			// A null or unparsable code leaves the value at 1, and a parsed 0 is also mapped to 1;
			// e.g. "abc" gives 1 and so type 0, "4" gives type 2, "6" gives type 6.
			try {
				ResourceCSS = Integer.parseInt(list.get(position).getResourceCSS());
				if(ResourceCSS==0){
					ResourceCSS =1;
				}
			} catch (Exception e) {
			}
			 switch (ResourceCSS) {
			case 1:
				type = 0;
				break;
			case 2:
				type = 0;//底部图片
				break;
			case 3:
				type = 1;//大图
				break;
			case 4:
				type = 2;//左图右标题
				break;
			case 6:
				type = 6;//横滚
				break;
			}
		}else{
			// For a position outside the list, BaseAdapter's default returns 0.
			type = super.getItemViewType(position);
		}
		return type;
	}
	private int width ;//图片的宽度
	private int height ;//图片的高度
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		count++;
		Log.d("xf", "----->"+count);
	
		// Throws if the position is outside the list; getItemViewType below guards against that
		// but this line does not.
		final CJIndexNewsListModel model = list.get(position);
		String title = model.getTitle();
		String subTitle = model.getSummary();
		String smallImg = model.getMidPicUrl();
		String channelLogo = model.getChannelLogo();
		String zan = StringOper.getNumString(model.getCollectNum(),"");
		String ping = StringOper.getNumString(model.getCommentNum(),"");
		String time = model.getCreateTime();
		// ListView only hands back a convertView from the same type's pool, which keeps the holder
		// cast in each case below valid.
		final int CSSType = getItemViewType(position);
		String ChannelName = "";
		try {
			ChannelName = list.get(position).getChannelName();
		} catch (Exception e) {
		}
		switch (CSSType) {
			case 0://文字底图左图新闻条目
			case 2://左图右标题
			    // Types 0 and 2 share this layout and holder; they differ only in which recycle
			    // pool they use.
			    NormalHolder normalHolder=null;
				if(convertView ==null){
					convertView = LayoutInflater.from(context).inflate(
							R.layout.index_style_normal, parent, false);
					normalHolder = new NormalHolder();
					normalHolder.tv_title =  (TextView) convertView.findViewById(R.id.tv_title);
					normalHolder.tv_channel =  (TextView) convertView.findViewById(R.id.tv_channel);
					normalHolder.tv_comment =  (TextView) convertView.findViewById(R.id.tv_comment);
					normalHolder.tv_collection =  (TextView) convertView.findViewById(R.id.tv_collection);
					normalHolder.tv_time =  (TextView) convertView.findViewById(R.id.tv_time);
					normalHolder.tv_bottom_time =  (TextView) convertView.findViewById(R.id.tv_bottom_time);
					
					normalHolder.iv_left =  (ImageView) convertView.findViewById(R.id.iv_normal_logo);
					normalHolder.iv_collect =  (ImageView) convertView.findViewById(R.id.iv_collect);
					
					convertView.setTag(normalHolder);
				}else{
					normalHolder = (NormalHolder) convertView.getTag();
				}
				normalHolder.tv_channel.setText(ChannelName);
				normalHolder.tv_title.setText(title);
				
				// An empty comment count is shown as "0".
				if(TextUtils.isEmpty(ping)){//没有评论或者有评论
					normalHolder.tv_comment.setText("0");
				}else{
					normalHolder.tv_comment.setText(ping);
				}
				
				// With no likes, the time moves into the like slot (tv_time) and the bottom time
				// is hidden; otherwise the like count shows and the time drops to tv_bottom_time.
				// Both branches set every visibility, so a recycled row keeps no state from its
				// last item.
				if(TextUtils.isEmpty(zan)||"0".equals(zan)){
					normalHolder.tv_time.setVisibility(View.VISIBLE);
					normalHolder.tv_time.setText(DateUtil.formatDate(time));
					normalHolder.tv_collection.setVisibility(View.GONE);
					normalHolder.iv_collect.setVisibility(View.GONE);
					
					normalHolder.tv_bottom_time.setVisibility(View.GONE);
				}else{
					normalHolder.tv_time.setVisibility(View.GONE);
					normalHolder.tv_collection.setVisibility(View.VISIBLE);
					normalHolder.iv_collect.setVisibility(View.VISIBLE);
					normalHolder.tv_collection.setText(zan);
					
					normalHolder.tv_bottom_time.setVisibility(View.VISIBLE);
					normalHolder.tv_bottom_time.setText(DateUtil.formatDate(time));
				}
				
				
				// Universal Image Loader fetches the image asynchronously into the recycled
				// ImageView.
				ImageLoader.getInstance().displayImage(
						smallImg, normalHolder.iv_left, MyImageLoader.option());
				break;
			case 1:// 大图新闻
				BannerHolder bannerHolder = null;
				if( convertView == null ){//第一次加载条目
					convertView = LayoutInflater.from(context).inflate(R.layout.index_style_banner, parent, false);
					bannerHolder = new BannerHolder();
					bannerHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_banner_title);
					bannerHolder.tv_channel = (TextView) convertView.findViewById(R.id.tv_banner_channel);
					bannerHolder.tv_comment = (TextView) convertView.findViewById(R.id.tv_banner_comment);
					bannerHolder.tv_collection = (TextView) convertView.findViewById(R.id.tv_banner_collection);
					bannerHolder.tv_summary = (TextView) convertView.findViewById(R.id.tv_banner_summary);
					bannerHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_banner_time);
					bannerHolder.iv_banner = (ImageView) convertView.findViewById(R.id.iv_banner);
					bannerHolder.iv_collect =  (ImageView) convertView.findViewById(R.id.iv_collect);
					convertView.setTag(bannerHolder);
				}else{
					bannerHolder = (BannerHolder) convertView.getTag();
				}
				bannerHolder.tv_channel.setText(ChannelName);
				bannerHolder.tv_title.setText(title);
				bannerHolder.tv_time.setText(DateUtil.formatDate(time));
				if(TextUtils.isEmpty(ping)){//没有评论
					bannerHolder.tv_comment.setText("0");
				}else{
					bannerHolder.tv_comment.setText(ping);
				}
				// Likes are hidden when the count is empty or exactly "0".
				if(TextUtils.isEmpty(zan)||"0".equals(zan)){
					bannerHolder.iv_collect.setVisibility(View.GONE);
					bannerHolder.tv_collection.setVisibility(View.GONE);
				}else{
					bannerHolder.iv_collect.setVisibility(View.VISIBLE);
					bannerHolder.tv_collection.setVisibility(View.VISIBLE);
					bannerHolder.tv_collection.setText(zan);
				}
				// An empty summary hides its view, so a recycled banner does not show the previous
				// item's summary.
				if(TextUtils.isEmpty(subTitle)){
					bannerHolder.tv_summary.setVisibility(View.GONE);
				}else{
					bannerHolder.tv_summary.setVisibility(View.VISIBLE);
					bannerHolder.tv_summary.setText(subTitle);
				}
				ImageLoader.getInstance().displayImage(smallImg, bannerHolder.iv_banner, MyImageLoader.option());
				break;
			case 6://横滚新闻
				// A new list is made on each bind and captured by the click listener, the Handler
				// and the load-more listener. Every rebind therefore restarts from the model's
				// initial resources and drops the batches loaded earlier.
				final List<ChannelResList> partList = new ArrayList<ChannelResList>();
				final HorizontalHolder holder;
				if( convertView == null ){
					holder = new HorizontalHolder();
					convertView = LayoutInflater.from(context).inflate(R.layout.item_horizontal, parent, false);
					holder.loadView = (HorizontalLoadView) convertView.findViewById(R.id.hlv);//初始化--上拉加载数据
					holder.ll = (LinearLayout) convertView.findViewById(R.id.ll);
					holder.tv_channel =  (TextView) convertView.findViewById(R.id.tv_channel);
					holder.iv_logo =  (CircularImage) convertView.findViewById(R.id.iv_logo);
					convertView.setTag(holder);
				}else{
					holder = (HorizontalHolder) convertView.getTag();
				}
				holder.tv_channel.setText(ChannelName+"");
				ImageLoader.getInstance().displayImage(channelLogo, holder.iv_logo, MyImageLoader.option());
				// The inner adapter's count comes from this initial list; later batches reach it
				// only through setPartList.
				final MyAdapter adapter = new MyAdapter(model.getChannelResList());//初始化--列表数据
				// When the channel list is null or empty, this call sets neither the adapter nor
				// the click listener on loadView.
				if( model.getChannelResList() != null && model.getChannelResList().size()>0){
					//原来页面的数据
					partList.addAll(model.getChannelResList());
					holder.loadView.setAdapter(adapter);
					//点击
					holder.loadView.setItemClickListener(new HorizontalLoadView.OnItemClickListener() {
						
						@Override
						public void onItemClick(int position) {
							// The position is checked against partList, which includes the items
							// loaded by load-more.
							if(position>=partList.size()||position<0){
								return;
							}
							Intent intent = null;
							String type = partList.get(position).getResourceType();
							// Resource type "5" opens the danmu screen, "2" a web page and any
							// other value the native news detail, each with its own extra keys.
							if("5".equals(type)){//弹幕页面
								intent = new Intent(context,DanmuActivity.class);
								intent.putExtra("id", partList.get(position).getResourceGUID());
								intent.putExtra("title", partList.get(position).getTitle());
								intent.putExtra("summary", partList.get(position).getSummary());
								intent.putExtra("url", partList.get(position).getMidPicUrl());
							}else if("2".equals(type)){//网页新闻
								intent = new Intent(context, NewsWebView.class);
								intent.putExtra("Title", partList.get(position).getTitle().trim());
								intent.putExtra("PageUrl", partList.get(position).getResourceUrl().trim());
								// LogoUrl is only added when the small picture URL is longer than
								// one character.
								if(partList.get(position).getSmallPicUrl().length()>1){
									intent.putExtra("LogoUrl",partList.get(position).getSmallPicUrl());
								}
								intent.putExtra("summary", partList.get(position).getSummary().trim());
								intent.putExtra("Type", "网页新闻");
							}else{
								intent = new Intent(context, NewsDetail.class);
								intent.putExtra("newsGuid", partList.get(position).getResourceGUID().trim());
							}
							context.startActivity(intent);
						}
					});
					
				}
				// getView runs on the UI thread, so this Handler is tied to the main looper and
				// can touch views in handleMessage.
				Handler handler = new Handler(){
					@Override
					public void handleMessage(Message msg) {
						switch (msg.what) {
						case 0:
							// what 0 only ends the load view's loading state and adds no data.
							holder.loadView.finish();
							break;
						case 1111:
							// The batch is the first element of the parcelable list under "list",
							// which is itself an ArrayList of ChannelResList.
							ArrayList<ChannelResList> temp_list =  (ArrayList<ChannelResList>) msg.getData().getParcelableArrayList("list" ).get(0);
							//原来页面的数据
							partList.addAll(temp_list);
							if( adapter != null && holder.loadView != null){
								adapter.setPartList(partList);
								holder.loadView.completeLoad();
							}
							break;
						default:
							break;
						}
					}
				};
				holder.loadView.setLoadMoreListener(new HorizontalLoadView.LoadMoreListener() {
					
					@Override
					public void onLoadMore() {
						String url = "http://api.news.example"
						+ "/interface/NewsChildAPI.ashx?action=GetNewsChildUpList";
						String num = "8";
						String chid = model.getChID();
						// The number of items already held is sent as the offset; e.g. 8 initial
						// cards give dtop "8" for the next page of "8".
						String dtop = partList.size()+"";
						String sign = "1";
						// The Messenger wraps the Handler so the service can send its reply back
						// to this row.
						get_new_list(context, url, num, chid , dtop, sign , new Messenger(handler));
					}
				});
				break;
		}
		return convertView;
	}
	/**
	 * Starts NewsHttpService with the NEW_LIST_HOR api and the request fields. The reply arrives
	 * later, sent to the Messenger stored under NEW_LIST_HOR_MESSAGE, so this call returns before
	 * any data exists.
	 */
	public void get_new_list(Context context, String url,  String num,String chid , String dtop, String sign, Messenger messenger){
		Intent localIntent = new Intent(context, NewsHttpService.class);
	    localIntent.putExtra("api", NewsAPI.NEW_LIST_HOR);
	    localIntent.putExtra(NewsAPI.NEW_LIST_HOR_MESSAGE, messenger);
	    localIntent.putExtra("url", url);
	    localIntent.putExtra("top", num);
	    localIntent.putExtra("dtop", dtop);
	    localIntent.putExtra("chid", chid);
	    localIntent.putExtra("sign", sign);
	    context.startService(localIntent);

	}

	/**
	 * 横滚的适配器
	 */
	class MyAdapter extends HorizontalScrollViewBaseAdapter{
		/**
		 * partList is the combined list (initial items first, then loaded batches) set by the
		 * outer Handler; list holds only the initial items.
		 */
		private List<ChannelResList> partList;
		private List<ChannelResList> list;//初始条目的数据列表
		
		public MyAdapter(List<ChannelResList> list){
			super();
			this.list = list;
		}
		public void setPartList(List<ChannelResList> partList) {
			this.partList = partList;
		}
		@Override
		public int getCount() {
			// Counts only the initial items; loaded items are counted by getPartCount.
			return list==null?0:list.size();
		}
		
		@Override
		public View getView(int position, View convertView){
			final BannerHolder bannerHolder;

			if( convertView == null ){
				// The view is inflated without a parent, so its LayoutParams must be set by hand;
				// e.g. a 1080 screen width gives cards 810 wide at full height.
				convertView = LayoutInflater.from(context).inflate(R.layout.item_horizonal_load, null);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(sreenWidth*3/4, LinearLayout.LayoutParams.MATCH_PARENT);
				convertView.setLayoutParams(params);
				bannerHolder = new BannerHolder();
				bannerHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_banner_title);
				bannerHolder.tv_comment = (TextView) convertView.findViewById(R.id.tv_banner_comment);
				bannerHolder.tv_collection = (TextView) convertView.findViewById(R.id.tv_banner_collection);
				bannerHolder.tv_summary = (TextView) convertView.findViewById(R.id.tv_banner_summary);
				bannerHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_banner_time);
				bannerHolder.iv_banner = (ImageView) convertView.findViewById(R.id.iv_banner);
				bannerHolder.iv_collect =  (ImageView) convertView.findViewById(R.id.iv_collect);
				convertView.setTag(bannerHolder);
			}else{
				bannerHolder = (BannerHolder) convertView.getTag();
			}
			// Binds from the initial list, so the position must be below getCount().
			final ChannelResList model = list.get(position);
			final String zan = StringOper.getNumString(model.getCollectNum(), "");
			String ping = StringOper.getNumString(model.getComments(), "");
			String time = model.getCreateTime();//获取更新时间
			String subTitle = model.getSummary();
			String smallImg = model.getMidPicUrl();
			bannerHolder.tv_title.setText(model.getTitle()+"");
			bannerHolder.tv_time.setText(DateUtil.formatDate(time));
			if(TextUtils.isEmpty(ping)){//没有评论或者有评论
				bannerHolder.tv_comment.setText("0");
			}else{
				bannerHolder.tv_comment.setText(ping+"");
			}
			// The like count shows only when it is non-empty and not "0"; both branches set
			// visibility to reset recycled cards.
			if(!TextUtils.isEmpty(zan)&&!"0".equals(zan)){
				
				bannerHolder.iv_collect.setVisibility(View.VISIBLE);
				bannerHolder.tv_collection.setVisibility(View.VISIBLE);
				bannerHolder.tv_collection.setText(zan);//这里是点赞的数字
			}else{
				bannerHolder.tv_collection.setVisibility(View.GONE);
				bannerHolder.iv_collect.setVisibility(View.GONE);
			}
			if(TextUtils.isEmpty(subTitle)){
				bannerHolder.tv_summary.setVisibility(View.GONE);
			}else{
				bannerHolder.tv_summary.setVisibility(View.VISIBLE);
				bannerHolder.tv_summary.setText(subTitle+"");
			}
			ImageLoader.getInstance().displayImage(smallImg, bannerHolder.iv_banner, MyImageLoader.option());
			return convertView;
		}
		@Override
		public View getUpdatePart(int position){
			// Builds a new view on every call, with no convertView to recycle and no tag set.
			LinearLayout convertView = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.item_horizonal_load, null);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(sreenWidth*3/4,LinearLayout.LayoutParams.MATCH_PARENT);
			convertView.setLayoutParams(params);

			BannerHolder bannerHolder = new BannerHolder();
			bannerHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_banner_title);
			bannerHolder.tv_comment = (TextView) convertView.findViewById(R.id.tv_banner_comment);
			bannerHolder.tv_collection = (TextView) convertView.findViewById(R.id.tv_banner_collection);
			bannerHolder.tv_summary = (TextView) convertView.findViewById(R.id.tv_banner_summary);
			bannerHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_banner_time);
			bannerHolder.iv_banner = (ImageView) convertView.findViewById(R.id.iv_banner);
			bannerHolder.iv_collect =  (ImageView) convertView.findViewById(R.id.iv_collect);
			// Indexes the combined list, whose front holds the initial items, so positions count
			// from the first card.
			final ChannelResList model = partList.get(position);
			final String zan = StringOper.getNumString(model.getCollectNum(), "");
			String ping = StringOper.getNumString(model.getComments(), "");
			String time = model.getCreateTime();//获取更新时间
			String subTitle = model.getSummary();
			String smallImg = model.getMidPicUrl();
			
			bannerHolder.tv_title.setText(model.getTitle()+"");
			bannerHolder.tv_time.setText(DateUtil.formatDate(time));
			if(TextUtils.isEmpty(ping)){//没有评论或者有评论
				bannerHolder.tv_comment.setText("0");
			}else{
				bannerHolder.tv_comment.setText(ping+"");
			}
			if(!TextUtils.isEmpty(zan)&&!"0".equals(zan)){
				
				bannerHolder.iv_collect.setVisibility(View.VISIBLE);
				bannerHolder.tv_collection.setVisibility(View.VISIBLE);
				bannerHolder.tv_collection.setText(zan);
			}else{
				bannerHolder.tv_collection.setVisibility(View.GONE);
				bannerHolder.iv_collect.setVisibility(View.GONE);
			}
			if(TextUtils.isEmpty(subTitle)){
				bannerHolder.tv_summary.setVisibility(View.GONE);
			}else{
				bannerHolder.tv_summary.setVisibility(View.VISIBLE);
				bannerHolder.tv_summary.setText(subTitle+"");
			}
			ImageLoader.getInstance().displayImage(smallImg, bannerHolder.iv_banner, MyImageLoader.option());
			return convertView;
		}
		@Override
		public int getPartCount(){
			// Stays 0 until the first load-more reply calls setPartList.
			return partList==null?0:partList.size();
		}
	}
}
