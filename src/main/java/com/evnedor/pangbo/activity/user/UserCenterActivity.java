/*
 * Runs the user profile screen. Its header holds the avatar and nickname, and below it a two-page
 * ViewPager holds an articles page and a joined-activities page, switched by swiping or by two
 * tabs. onCreate loads the stored user through ORM, wires the click listeners and builds the
 * pager. The header is refreshed on every onResume and after an avatar upload returns result code
 * 200. select keeps the tab colors and underlines in step with the page, and logoff clears the
 * stored user rows, the UserInfo preferences and the collects table before opening the register
 * screen.
 */
package com.evnedor.pangbo.activity.user;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.base.BaseFragment;
import com.evnedor.pangbo.base.BaseFragmentActivity;
import com.evnedor.pangbo.db.news.UserCollects;
import com.evnedor.pangbo.db.news.UserInfoModel;
import com.evnedor.pangbo.setting.UploadHeadImgActivity;
import com.evnedor.pangbo.util.Assistant;
import com.evnedor.pangbo.util.WindowsUtils;
import com.evnedor.pangbo.view.CircularImage;
import com.evnedor.pangbo.view.ZDYProgressDialog;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class UserCenterActivity extends BaseFragmentActivity {
	/** The pages forward their touches to the header only on platforms below API 11. */
	public static boolean NEEDS_PROXY = android.os.Build.VERSION.SDK_INT < 11;
	private LinearLayout ll_top;
	private TextView tv_name, tv_article, tv_activity;
	private View leftLine, rightLine;
	private CircularImage iv_userIcon;
	private ViewPager mViewPager;
	private FragmentArticle fragmentArticle;
	private UserJoinFragment userjoin;
	/**
	 * color1 marks the selected tab label and color2 the unselected one.
	 */
	private int color1 = Color.parseColor("#333333");
	private int color2 = Color.parseColor("#666666");
	private UserInfoModel user;
	private RuntimeExceptionDao<UserInfoModel, String> user_mode;
	private SharedPreferences sp;
	private ZDYProgressDialog dialog;
	/**
	 * Index of the selected tab, written by select.
	 */
	private int type=0;
	/**
	 * List order is page order: index 0 is the article page and index 1 the join page, as read by
	 * MyFragmentAdapter.
	 */
	private List<BaseFragment> fragments = new ArrayList<BaseFragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_usercenter);
		// Null when no user is stored; initeData and the avatar click both branch on that.
		user = Assistant.getUserInfoByOrm(getApplicationContext());
		user_mode = getHelper().get_user_mode();

		WindowsUtils.getWindowSize(this);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_article = (TextView) findViewById(R.id.tv_article);
		tv_activity = (TextView) findViewById(R.id.tv_activity);
		leftLine = findViewById(R.id.left_line);
		rightLine = findViewById(R.id.right_line);
		iv_userIcon = (CircularImage) findViewById(R.id.user_icon);
		mViewPager = (ViewPager) findViewById(R.id.viewpager);
		// Each id gets this activity as its listener, so onClick dispatches by view id; every id
		// must exist in the layout or findViewById returns null here.
		for (int id : new int[] { R.id.user_icon, R.id.iv_back, R.id.title_bar_right_img, R.id.ll_left, R.id.ll_right }) {
			findViewById(id).setOnClickListener(this);
		}
		initePager();
	}

	private void initePager() {
		fragmentArticle = (FragmentArticle) FragmentArticle.newInstance(0);
		userjoin = (UserJoinFragment) UserJoinFragment.newInstance(1);
		fragmentArticle.setUser(user);
		userjoin.setUser(user);

		fragments.add(fragmentArticle);
		fragments.add(userjoin);

		mViewPager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager()));
		// A limit equal to the page count, 2, keeps both fragments alive, so neither is rebuilt
		// when the user switches pages.
		mViewPager.setOffscreenPageLimit(fragments.size());
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int index) {
				select(index);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

		});
	}

	private void initeData() {
		// The same placeholder drawable is used while loading, for an empty URI and on failure;
		// RGB_565 uses 2 bytes per pixel instead of 4.
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).imageScaleType(ImageScaleType.NONE)
				.bitmapConfig(Bitmap.Config.RGB_565).showImageOnLoading(R.drawable.dt_standard_index_nav_right_photo).showImageForEmptyUri(R.drawable.dt_standard_index_nav_right_photo)
				.showImageOnFail(R.drawable.dt_standard_index_nav_right_photo).build();

		// When no user is logged in, the empty URL makes the loader show the empty-URI
		// placeholder.
		String url = "";
		if (user != null) {
			url = user.getUserIcon();
			tv_name.setText(user.getUserNickName());
		} else {
			tv_name.setText("用户名");
		}
		ImageLoader.getInstance().displayImage(url, iv_userIcon, options);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on each return to the screen, so a changed nickname or avatar shows up without
		// recreating the activity.
		initeData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_icon: // 头像
			if (user != null) {
				// Request code 10; onActivityResult checks only the result code, not this value.
				startActivityForResult(new Intent(getApplicationContext(), UploadHeadImgActivity.class), 10);
			} else {
				Toast.makeText(getApplicationContext(), "请先登录!", Toast.LENGTH_SHORT).show();
				startActivity(new Intent(getApplicationContext(), ActivityRegister.class));
			}
			break;

		case R.id.iv_back:// 返回
			finish();
			break;
		case R.id.title_bar_right_img:
			logoff();
			break;
		case R.id.ll_left: // 左边按钮
			// Jumps without animation. select only sets fixed state, so a second call from
			// onPageSelected changes nothing.
			mViewPager.setCurrentItem(0, false);
			select(0);
			break;
		case R.id.ll_right: // 右边按钮
			mViewPager.setCurrentItem(1, false);
			select(1);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request returning 200 reloads the user from the database before redrawing the
		// header.
		if (resultCode == 200) {
			user = Assistant.getUserInfoByOrm(getApplicationContext());
			initeData();
		}
	}

	private void logoff() {
		if (dialog == null) {
			dialog = new ZDYProgressDialog(this);
			dialog.createDialog("正在注销...");
		}
		dialog.showDialog();
		// The preferences are cleared only when the user table exists.
		if (user_mode.isTableExists()) {
			user_mode.delete(user_mode.queryForAll());
			sp = getSharedPreferences("UserInfo", MODE_PRIVATE);
			// Each put uses its own editor and commit, so this is four separate synchronous
			// writes.
			sp.edit().putString("username", "").commit();
			sp.edit().putString("userguid", "").commit();
			sp.edit().putString("userphone", "").commit();
			sp.edit().putString("token", "").commit();
		}
		RuntimeExceptionDao<UserCollects, String> collects = getHelper().get_collects();
		// The collects rows are deleted only when the DAO exists, its table exists and the query
		// returns a list.
		if (collects != null && collects.isTableExists() && collects.queryForAll() != null) {
			collects.delete(collects.queryForAll());
		}
		if (dialog != null) {
			dialog.dismissDialog();
			// Dropping the reference makes the next logoff build a new dialog.
			dialog = null;
		}
		// With user null, a later avatar tap asks the user to log in instead of opening the upload
		// screen.
		user = null;
		Toast.makeText(getApplicationContext(), "注销完成！", Toast.LENGTH_SHORT).show();
		startActivity(new Intent(getApplicationContext(), ActivityRegister.class));
	}

	private void select(int index) {
		// Any index other than 0 is treated as the second page.
		if (index == 0) {
			type = 0;
			tv_article.setTextColor(color1);
			tv_activity.setTextColor(color2);
			leftLine.setVisibility(View.VISIBLE);
			rightLine.setVisibility(View.GONE);
		} else {
			type = 1;
			rightLine.setVisibility(View.VISIBLE);
			leftLine.setVisibility(View.GONE);
			tv_article.setTextColor(color2);
			tv_activity.setTextColor(color1);
		}
	}


	class MyFragmentAdapter extends FragmentPagerAdapter {

		public MyFragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {

			// Returns the prebuilt instances; FragmentPagerAdapter calls this only when it holds
			// no fragment for the position yet.
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	}
}
