/*
 * Account settings screen that shows the signed-in user's avatar and profile fields from the local
 * ORM database and routes taps to the matching child screens. onCreate loads the user through
 * Assistant and fills the views in initeData. When a child screen returns result code 200,
 * onActivityResult re-reads the user and refills the views. logoff removes WeChat authorization,
 * deletes the stored user and favorites rows, blanks the saved login preferences, then finishes
 * with result 200.
 */
package com.evnedor.pangbo.setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.base.BaseActivity;
import com.evnedor.pangbo.db.news.UserCollects;
import com.evnedor.pangbo.db.news.UserInfoModel;
import com.evnedor.pangbo.util.Assistant;
import com.evnedor.pangbo.view.CircularImage;
import com.evnedor.pangbo.view.ZDYProgressDialog;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * 账号设置
 */
public class AccountNumberSetting extends BaseActivity {

	private UserInfoModel user;
	/**
	 * DAO for the user table from the base class's helper; logoff uses it to clear the stored
	 * account.
	 */
	private RuntimeExceptionDao<UserInfoModel, String> user_mode;
	private CircularImage userIcon;
	private TextView tv_userName;
	private TextView tv_email;
	private TextView tv_address;
	private TextView tv_phone;
	private ZDYProgressDialog dialog;
	private SharedPreferences sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_account_setting);
		initeTitle();
		setTitle("账号设置");
		user_mode = getHelper().get_user_mode();
		if (user == null) {
			user = Assistant.getUserInfoByOrm(getApplicationContext());
		}
		initeLayout();
		initeData();

	}

	private void initeLayout() {
		userIcon = (CircularImage) findViewById(R.id.user_icon);
		tv_userName = (TextView) findViewById(R.id.tv_userName);
		tv_email = (TextView) findViewById(R.id.tv_email);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		// This activity is the click listener for all seven views, and onClick tells them apart by
		// id.
		findViewById(R.id.tv_modify_pwd).setOnClickListener(this);
		userIcon.setOnClickListener(this);
		findViewById(R.id.tv_exit).setOnClickListener(this);
		findViewById(R.id.ll_name).setOnClickListener(this);
		findViewById(R.id.ll_address).setOnClickListener(this);
		findViewById(R.id.ll_email).setOnClickListener(this);
		findViewById(R.id.ll_phone).setOnClickListener(this);

	}

	private void initeData() {
		// One placeholder drawable covers loading, an empty URI and a failed load. RGB_565 uses 2
		// bytes per pixel instead of 4 for ARGB_8888.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true)
				.imageScaleType(ImageScaleType.NONE)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.showImageOnLoading(R.drawable.dt_standard_index_nav_right_photo)
				.showImageForEmptyUri(R.drawable.dt_standard_index_nav_right_photo)
				.showImageOnFail(R.drawable.dt_standard_index_nav_right_photo).build();
		if (user != null) {
			ImageLoader.getInstance().displayImage(user.getUserIcon(), userIcon, options);
			tv_userName.setText(user.getUserNickName());
			tv_email.setText(user.getUserEmail());
			tv_address.setText(user.getUserAddress());
			tv_phone.setText(user.getUserPhone());
		} else {
			// With no user, the empty URI makes the loader show the placeholder avatar.
			ImageLoader.getInstance().displayImage("", userIcon, options);
			tv_userName.setText("");
			tv_email.setText("");
			tv_address.setText("");
			tv_phone.setText("");
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// intent stays null for the avatar, password and logout cases. Only the four field rows
		// reach the shared launch at the end with request code 20.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.user_icon:
			Intent icon = new Intent(getApplicationContext(),
					UploadHeadImgActivity.class);
			startActivityForResult(icon, 10);
			break;
		case R.id.ll_name:
			intent = new Intent(getApplicationContext(), EditActivity.class);
			intent.putExtra("title", "姓名");
			// The editor receives the row's title and its current text, so it opens prefilled.
			intent.putExtra("content", tv_userName.getText().toString());
			break;
		case R.id.ll_email:
			intent = new Intent(getApplicationContext(), EditActivity.class);
			intent.putExtra("title", "邮箱");
			intent.putExtra("content", tv_email.getText().toString());
			break;
		case R.id.ll_address:
			intent = new Intent(getApplicationContext(), EditActivity.class);
			intent.putExtra("title", "地址");
			intent.putExtra("content", tv_address.getText().toString());
			break;
		case R.id.ll_phone:
			intent = new Intent(getApplicationContext(), EditActivity.class);
			intent.putExtra("title", "手机");
			intent.putExtra("content", tv_phone.getText().toString());
			break;
		case R.id.tv_modify_pwd:
			Intent xiugai = new Intent(getApplicationContext(),
					ActivityForgetPwd.class);
			xiugai.putExtra("xiugai", "修改密码");
			startActivityForResult(xiugai, 200);
			break;
		case R.id.tv_exit:
			logoff();
			break;

		default:
			break;
		}
		if (intent != null) {
			startActivityForResult(intent, 20);
		}
	}

	/**
	 * 注销
	 */
	private void logoff() {
		// The dialog is created lazily and set back to null after it is dismissed, so each logoff
		// builds a fresh one.
		if (dialog == null) {
			dialog = new ZDYProgressDialog(this);
			dialog.createDialog("正在注销...");
		}
		dialog.showDialog();
		Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
		// 如果当前是登陆状态，移除当前登陆用户
		if (wechat.isAuthValid()) {
			wechat.removeAccount();
		}
		// 删除用户数据
		if (user_mode.isTableExists()) {
			// Deleting every row from queryForAll empties the user table. The UserInfo preferences
			// are blanked only inside this branch.
			user_mode.delete(user_mode.queryForAll());
			sp = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
			// Each key gets its own editor and a synchronous commit.
			sp.edit().putString("username", "").commit();
			sp.edit().putString("userguid", "").commit();
			sp.edit().putString("userphone", "").commit();
			sp.edit().putString("token", "").commit();
		}
		RuntimeExceptionDao<UserCollects, String> collects = this.getHelper()
				.get_collects();
		// Checks that the DAO exists, the table exists and the query returned a list before
		// deleting all favorites.
		if (collects != null && collects.isTableExists() && collects.queryForAll() != null) {
			// 删除收藏表里的所有数据
			collects.delete(collects.queryForAll());
		}
		if (dialog != null) {
			dialog.dismissDialog();
			dialog = null;
		}
		user = null;
		Toast.makeText(getApplicationContext(), "注销完成！", Toast.LENGTH_SHORT).show();
		// Returns 200, the same code this screen treats as "user data changed" in
		// onActivityResult.
		setResult(200);
		finish();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only resultCode is checked; the request codes 10, 20 and 200 are ignored. For example,
		// an editor that returns 200 causes the user to be re-read and every field redrawn, while
		// any other code leaves the views unchanged.
		if (resultCode == 200) {
			user = Assistant.getUserInfoByOrm(getApplicationContext());
			initeData();
		}
	}

}
