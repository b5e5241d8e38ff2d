/*
 * Shows the signed-in user's collected items in a list, lets the user tick entries in an edit mode
 * and delete them from the local ORM table, and opens a matching detail screen when an entry is
 * tapped. onCreate resolves the user identity and starts a network fetch whose reply goes through
 * a Messenger to `hand`. `hand` turns each NewsCollects into a Collects, appends it to itemList
 * and posts message 0 to `handler`, which rebuilds the adapter and installs the tap routing.
 * itemList, delList and isDel are shared by the click listeners and the adapter, and message 1
 * re-renders the rows after any change to them.
 */
package com.evnedor.pangbo.setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.activity.news.NewsDetail;
import com.evnedor.pangbo.activity.news.LableNewsListActivity;
import com.evnedor.pangbo.base.API;
import com.evnedor.pangbo.base.BaseActivity;
import com.evnedor.pangbo.db.news.Collects;
import com.evnedor.pangbo.db.news.NewsCollects;
import com.evnedor.pangbo.db.news.NewsListModel;
import com.evnedor.pangbo.db.news.UserCollects;
import com.evnedor.pangbo.db.news.UserInfoModel;
import com.evnedor.pangbo.util.Assistant;
import com.evnedor.pangbo.view.XListView;
import com.evnedor.pangbo.view.tuji.ImageDetailActivity;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollectsActivity extends BaseActivity implements
		XListView.IXListViewListener {

	private TextView collects_more;
	private ImageView collects_return;
	private ListView mListView;
	private Collects_DataAdapter mAdapter;
	private View delcollects;
	/**
	 * True while the list is in normal mode; the title-bar button flips it to enter or leave edit
	 * mode.
	 */
	private boolean finish = true;

	SharedPreferences sp;
	String uname, userguid;

	private List<Collects> itemList = new ArrayList<Collects>();
	/**
	 * Entries ticked for deletion in edit mode; emptied when edit mode is left or after a delete
	 * attempt.
	 */
	private List<Collects> delList = new ArrayList<Collects>();
	private UserInfoModel user;
	/**
	 * A View visibility constant that getView applies to every row's toggle, so changing it and
	 * notifying the adapter shows or hides all toggles at once.
	 */
	private int isDel = View.GONE;
	private RuntimeExceptionDao<UserCollects, String> collects;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_collects);
		((TextView) findViewById(R.id.title_bar_center)).setText("我的收藏");
		mListView = (ListView) findViewById(R.id.collects_lv);
		mAdapter = new Collects_DataAdapter(this);
		mListView.setAdapter(mAdapter);

		// The preference values, with empty-string defaults, are used only when no ORM user record
		// exists; otherwise the record's name and GUID replace them.
		sp = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
		uname = sp.getString("username", "");
		userguid = sp.getString("userguid", "");
		user = Assistant.getUserInfoByOrm(CollectsActivity.this);
		if (user != null) {
			uname = user.getUserName();
			userguid = user.getUserGUID();
		}
		collects = getHelper().get_collects();
		// Must run after userguid is resolved, because the request is keyed on it.
		getCollects(); // 网络获取数据

		delcollects = findViewById(R.id.collects_delcollects);
		collects_return = (ImageView) findViewById(R.id.title_bar_back);
		collects_return.setImageDrawable(getResources().getDrawable(
				R.drawable.dt_standard_index_nav_back));
		collects_return.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		collects_more = (TextView) findViewById(R.id.title_bar_right_text);
		collects_more.setText("编辑");
		collects_more.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (finish) {
					isDel = View.VISIBLE;
					delcollects.setVisibility(View.VISIBLE);
					collects_more.setText("完成");
					finish = false;
					// Message 1 only calls notifyDataSetChanged, so every visible row re-runs
					// getView and picks up the new isDel.
					handler.sendEmptyMessage(1);// 通知刷新开启编辑显示按钮
				} else {
					isDel = View.GONE;
					collects_more.setText("编辑");
					delcollects.setVisibility(View.GONE);
					finish = true;
					// Leaving edit mode without deleting drops the ticks, so the next edit session
					// starts with none selected.
					delList.clear();
					handler.sendEmptyMessage(1);// 通知刷新隐藏编辑显示按钮

				}

			}
		});

		/**
		 * 删除收藏，并根据删除状态，设置界面
		 */
		delcollects.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Edit mode is reset before the deletion runs, so the panel and toggles are hidden
				// whether or not the deletion succeeds.
				isDel = View.GONE;
				finish = true;
				collects_more.setText("编辑");
				delcollects.setVisibility(View.GONE);

				try {
					// 判断是否及其中缓存中是否已经有这个用户的这条收藏
					if (collects.isTableExists()) {
						Log.e("xhqxxx", "delList" + delList.size());
						// For each ticked entry, this user's rows are fetched again, a row whose
						// CollectID equals the entry's GUID leads to deleteById with that GUID,
						// and the entry is then removed from itemList; if the table does not
						// exist, neither the table nor itemList changes.
						for (int i = 0; i < delList.size(); i++) {
							List<UserCollects> userList = collects
									.queryForEq("UserGUID", userguid);
							for (UserCollects u : userList) {

								if (u.getCollectID().equals(
										delList.get(i).getGUID())) {
									UserCollects collects2 = collects
											.queryForId(delList.get(i).getGUID());
									collects.deleteById(delList.get(i).getGUID());

								}

							}
							itemList.remove(delList.get(i));

						}

					}
				} catch (Exception e) {
					Log.e("xhqxxx", e.toString());
					Toast.makeText(CollectsActivity.this, "非常抱歉，操作失败",
							Toast.LENGTH_SHORT).show();
				}
				// Cleared on both success and failure so stale ticks cannot be reused.
				delList.clear();

				handler.sendEmptyMessage(1);// 通知刷新删除想要删除的数据

			}
		});

	}

	/**
	 * 获取收藏信息
	 */
	private void getCollects() {
		// The request is keyed on the user's GUID appended to the query; the result reaches `hand`
		// through the Messenger.
		String url = "http://api.example/interface/RegisterUserCollectAPI.ashx?action=GetCollectByUserGUID&CollectType=1&stid=0&UserGUID=" + userguid;
		// The "1" and "0" arguments mirror the CollectType and stid values in the query string.
		get_collects_list(CollectsActivity.this, url, "1", "0", userguid,
				new Messenger(hand));
	}

	/**
	 * Appends three identical sample entries of type "4" to itemList.
	 */
	public void addText() {
		Collects c = new Collects();
		c.setCollect_type("4");
		c.setCollect_tile("地方撒犯得上");
		c.setTime("2015-02-28");
		itemList.add(c);

		Collects d = new Collects();
		d.setCollect_type("4");
		d.setCollect_tile("地方撒犯得上");
		d.setTime("2015-02-28");
		itemList.add(d);

		Collects e = new Collects();
		e.setCollect_type("4");
		e.setCollect_tile("地方撒犯得上");
		e.setTime("2015-02-28");
		itemList.add(e);

	}

	/**
	 * Reads the activity's itemList and delList directly, so any change to them must be followed
	 * by a notifyDataSetChanged (message 1) to show up.
	 */
	private class Collects_DataAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private Context ctx;

		public Collects_DataAdapter(Context ctx) {
			this.ctx = ctx;
			this.inflater = LayoutInflater.from(ctx);
		}

		@Override
		public int getCount() {
			return null == itemList ? 0 : itemList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return itemList.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final ViewHolder holder;
			// Inflates and caches child views only for new rows; recycled rows reuse the
			// ViewHolder stored in the tag.
			if (convertView == null) {
				convertView = inflater
						.inflate(R.layout.activity_collects_item, null);
				holder = new ViewHolder();
				holder.togglebtn = (ToggleButton) convertView
						.findViewById(R.id.collects_Toggle);
				holder.collects_type = (TextView) convertView
						.findViewById(R.id.collects_type);
				holder.collects_title = (TextView) convertView
						.findViewById(R.id.collects_title);
				holder.collects_time = (TextView) convertView
						.findViewById(R.id.collects_time);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			final Collects collects = itemList.get(position);
			holder.togglebtn.setVisibility(isDel);
			/**
			 * Toggle 选择改变时的设置想要删除的数据
			 */
			boolean ticked = delList.contains(collects);
			// The old listener is detached before setChecked, otherwise restoring a recycled
			// toggle's state would fire it and add or remove the wrong entry in delList.
			holder.togglebtn.setOnCheckedChangeListener(null);
			holder.togglebtn.setChecked(ticked);
			holder.togglebtn.setBackgroundResource(ticked ? R.drawable.dt_sel_del_on : R.drawable.dt_sel_del_off);
			holder.togglebtn
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton arg0,
								boolean isCheck) {
							holder.togglebtn.setChecked(isCheck);
							if (isCheck) {
								// 显示为选中状态
								holder.togglebtn
										.setBackgroundResource(R.drawable.dt_sel_del_on);
								delList.add(collects);
								Log.e("xhqxxx", "delList" + delList.size());
							} else {
								// 显示为未选中状态
								holder.togglebtn
										.setBackgroundResource(R.drawable.dt_sel_del_off);
								delList.remove(collects);

							}

						}

					});

			// The first match wins: collect_type "5" gives the live tag, then resourceFlag values
			// 2, 6, 4, 7, 8, 3 and 1 each map to a coloured tag; entries built in `hand` carry the
			// same value in both fields, so flag "3" shows the green video tag. Other values set
			// no text.
			if ("5".equals(collects.getCollect_type())) {
				holder.collects_type.setText(Html
						.fromHtml("<font color='#fd595a'>[直播]</font>"));
			} else if ("2".equals(collects.getResourceFlag())) {
				// 专题
				holder.collects_type.setText(Html
						.fromHtml("<font color='#f4761f'>[专题]</font>"));
			} else if ("6".equals(collects.getResourceFlag())) {
				// 本地
				holder.collects_type.setText(Html
						.fromHtml("<font color='#1aa8be'>[本地]</font>"));
			} else if ("4".equals(collects.getResourceFlag())) {
				// 推广
				holder.collects_type.setText(Html
						.fromHtml("<font color='#01bce4'>[推广]</font>"));
			} else if ("7".equals(collects.getResourceFlag())) {
				// 热点
				holder.collects_type.setText(Html
						.fromHtml("<font color='#b70513'>[热点]</font>"));
			} else if ("8".equals(collects.getResourceFlag())) {
				// 独家
				holder.collects_type.setText(Html
						.fromHtml("<font color='#2b61c0'>[独家]</font>"));
			} else if ("3".equals(collects.getResourceFlag())) {
				// 视频
				holder.collects_type.setText(Html
						.fromHtml("<font color='#1c9029'>[视频]</font>"));
			} else if ("1".equals(collects.getResourceFlag())) {
				// 图集
				holder.collects_type.setText(Html
						.fromHtml("<font color='#1c9029'>[图集]</font>"));
			}

			holder.collects_title.setText(collects.getCollect_tile());
			holder.collects_time.setText(collects.getSummary());

			return convertView;
		}

	}

	static class ViewHolder {
		public ToggleButton togglebtn;
		public TextView collects_type;
		public TextView collects_title;
		public TextView collects_time;

	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	/**
	 * Message 0 installs a fresh adapter and the tap routing after data arrives; message 1 only
	 * refreshes the current adapter.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				mAdapter = new Collects_DataAdapter(CollectsActivity.this);
				mListView.setAdapter(mAdapter);
				mListView
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> arg0,
									View arg1, int position, long arg3) {

								// The tap position is used directly as an index into itemList.
								Collects collectsNews = itemList.get(position);
								String newsType = collectsNews
										.getResourceType();

								Log.e("xhqxxx", "新闻样式" + newsType);
								Intent intent;
								try {
									// Routing by resourceType: "2" opens NewsDetail, "1" the image
									// detail screen, "4" the labelled list with an empty LanMuId,
									// and any other value NewsDetail with ID, ResourceType,
									// newsGuid and ChID; a type of "7", for example, takes the
									// last branch.
									if ("2".equals(newsType)) {
										// 专题
										intent = new Intent(
												CollectsActivity.this,
												NewsDetail.class);
										// A null GUID throws on toString and the catch returns, so
										// the tap does nothing.
										try {
											intent.putExtra("newsGuid",
													collectsNews.getGUID()
															.toString().trim());
											intent.putExtra("ResourceType",
													newsType.toString().trim());
										} catch (Exception ex) {
											return;
										}
									} else if ("1".equals(newsType)) {

										// 图集
										intent = new Intent(
												CollectsActivity.this,
												ImageDetailActivity.class);
										try {
											intent.putExtra("ID", collectsNews
													.getGUID().toString()
													.trim());

											// Packs the entry's fields under the keys the image
											// screen receives; source, picture and content keys
											// are sent as empty strings.
											HashMap<String, String> news = new HashMap<String, String>();
											news.put("ID", collectsNews.getId());
											news.put("GUID",
													collectsNews.getGUID());
											news.put("Summary",
													collectsNews.getSummary());
											news.put("Title",
													collectsNews.getName());
											news.put("updatetime",
													collectsNews.getTime());
											news.put("SourceForm", "");
											news.put("SmallPicUrl", "");
											news.put("CONTENT", "");
											news.put("CREATEDATE",
													collectsNews.getTime());
											// getID2 is filled in `hand` only when the flag is
											// "1", which is exactly when this branch runs.
											news.put("RPID",
													collectsNews.getID2());
											news.put("ResourceType",
													collectsNews
															.getCollect_type());

											NewsListModel n = new NewsListModel();
											n.setResourceGUID(collectsNews
													.getGUID());
											n.setTitle(collectsNews.getName());
											n.setSourceForm("");
											n.setCreateTime(collectsNews
													.getTime());

											intent.putExtra("newspicture", n);
											intent.putExtra("newdetail", news);
											intent.putExtra("type", "新闻详情图");

										} catch (Exception ex) {
											return;
										}

									} else if ("4".equals(newsType)) {
										// 推广
										intent = new Intent(
												CollectsActivity.this,
												LableNewsListActivity.class);
										try {
											intent.putExtra("LanMuId", "");
										} catch (Exception ex) {
											return;
										}
									} else {
										// 普通
										intent = new Intent(
												CollectsActivity.this,
												NewsDetail.class);
										try {
											intent.putExtra(
													"ID",
													collectsNews.getGUID()
															.toString().trim());
											intent.putExtra("ResourceType",
													collectsNews
															.getResourceType()
															.toString().trim());
											intent.putExtra("newsGuid",
													collectsNews.getGUID()
															.toString().trim());
											intent.putExtra("ChID",
													collectsNews.getChid());
										} catch (Exception ex) {
											return;
										}
									}

									startActivity(intent);

								} catch (Exception e) {
								}

							}

						});
				break;
			case 1:
				mAdapter.notifyDataSetChanged();
				break;

			}

		}
	};
	private Handler hand = new Handler() {

		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			ArrayList<NewsCollects> temp_list = new ArrayList<NewsCollects>();
			switch (msg.what) {
			case API.HANDLER_GETDATA_SUCCESS:
				// The bundle's "list" holds a list whose first element is itself the ArrayList of
				// NewsCollects.
				temp_list = (ArrayList<NewsCollects>) (msg.getData()
						.getParcelableArrayList("list")).get(0);
				// An empty result posts nothing, so the adapter from onCreate stays in place with
				// no tap handling.
				if (temp_list.size() > 0) {
					for (NewsCollects n : temp_list) {
						Collects c = new Collects();
						c.setCollect_tile(n.getTitle());
						c.setGUID(n.getResourceGUID());
						c.setId(n.getID());
						// resourceType, resourceFlag and collect_type all take the server's
						// resource flag, which is what getView and the tap routing compare
						// against.
						c.setResourceType(n.getResourceFlag());
						c.setTime(n.getCreateTime());
						c.setName(n.getTitle());
						c.setResourceFlag(n.getResourceFlag());
						c.setSummary(n.getSummary());
						c.setChid(n.getChID());
						if ("1".equals(n.getResourceFlag())) {
							c.setID2(n.getRPID());
						}
						c.setCollect_type(n.getResourceFlag());
						itemList.add(c);
					}
					handler.sendEmptyMessage(0);
				}
				break;

			// Shows the "no collections yet" toast, then falls through to the default break.
			case 2333:
				Toast.makeText(CollectsActivity.this, "您还没有添加收藏",
						Toast.LENGTH_SHORT).show();
			default:
				break;

			}
		}
	};

}
