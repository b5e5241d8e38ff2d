/*
 * Settings screen that binds each row to one click handler, shows the reading mode, font size and
 * push state stored in the "SETTING" preferences, and reports the app's cache size. init runs once
 * from onCreate: it binds the views, fills the labels through initSetting, then asks the package
 * manager by reflection for package stats, which PkgSizeObserver writes back to the cache label on
 * the UI thread. onClick routes by view id to other screens, toggles push, clears caches, logs
 * off, or starts an update check whose answer comes back through handler as a Message. onRestart
 * and onResume refresh the labels on return from sub-screens, and the screen recreates itself if
 * the global font type changed meanwhile.
 */
package com.evnedor.pangbo.setting;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.activity.user.ActivityLogin;
import com.evnedor.pangbo.activity.user.ActivityRegister;
import com.evnedor.pangbo.application.MyApplication;
import com.evnedor.pangbo.base.BaseActivity;
import com.evnedor.pangbo.base.NewsAPI;
import com.evnedor.pangbo.db.news.UserCollects;
import com.evnedor.pangbo.db.news.UserInfoModel;
import com.evnedor.pangbo.index.LeadActivity;
import com.evnedor.pangbo.service.NewsHttpService;
import com.evnedor.pangbo.util.AppUploadUtil;
import com.evnedor.pangbo.util.Assistant;
import com.evnedor.pangbo.util.CommonTools;
import com.evnedor.pangbo.util.DataCleanManager;
import com.evnedor.pangbo.util.UpdateManager;
import com.evnedor.pangbo.util.WutuSetting;
import com.evnedor.pangbo.view.ZDYProgressDialog;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.tencent.android.tpush.XGPushManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 设置界面
 * 
 */
public class SettingActivityNew extends BaseActivity implements OnClickListener {

	private View settingView1, settingView2, settingView4;
	private TextView txtVersion, mTvFontSize, mTvReadType, setting_cacheNum;
	private CheckBox mCbPush;
	/**
	 * Total cache bytes; PkgSizeObserver writes it on a binder thread and reads it again in the
	 * Runnable it posts to the UI thread.
	 */
	private long cachesize;
	private SharedPreferences mSp;
	/**
	 * Font size index loaded in initSetting: 0 is small, 1 is medium (the default), and any other
	 * value is large. Being public static, the last loaded value stays readable from any class
	 * after this screen closes.
	 */
	public static int FONTSIZE;
	public static boolean IS_PUSH, IS_CLEAN;
	private SharedPreferences sp;
	private AppUploadUtil app;
	/**
	 * Progress dialog shared by the update check and the logoff path; handler dismisses it on
	 * message 100, so it must exist before that message arrives.
	 */
	private ZDYProgressDialog dialog;
	static public String WEBVIEW_BACK = "";
	static public String WEBVIEW_TEXT_TITLE = "";
	static public String WEBVIEW_TEXT_TIME = "";
	static public String WEBVIEW_TEXT_CONTEXT = "";
	public static boolean IS_NIGHT = true;
	public static int sce = 600;
	private TextView titleContext;
	private RuntimeExceptionDao<UserInfoModel, String> user_mode;
	private RelativeLayout rlexit, rl_setting_login;
	private TextView setting_type_login;
	private UserInfoModel user;
	private View Vtype;
	/**
	 * Copy of MyApplication.FONTTYPE taken in init; onRestart compares it with the current value
	 * to decide whether to rebuild the screen.
	 */
	int type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_setting);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		init();
	}

	@SuppressWarnings("deprecation")
	private void init() {
		setting_type_login = (TextView) findViewById(R.id.setting_type_login);
		rlexit = (RelativeLayout) findViewById(R.id.rlexit);
		rl_setting_login = (RelativeLayout) findViewById(R.id.rl_setting_login);
		// The logoff row starts hidden, so its click case only runs once the row is shown again.
		rlexit.setVisibility(View.GONE);
		rlexit.setOnClickListener(this);
		rl_setting_login.setOnClickListener(this);
		settingView2 = findViewById(R.id.setting_view2);
		settingView4 = findViewById(R.id.setting_view4);

		settingView2.setOnClickListener(this);
		settingView4.setOnClickListener(this);
		findViewById(R.id.rl_setting_push).setOnClickListener(this);
		findViewById(R.id.rl_setting_clean).setOnClickListener(this);
		findViewById(R.id.rlgengxin).setOnClickListener(this);
		findViewById(R.id.rlfankui).setOnClickListener(this);
		findViewById(R.id.rlzhiyin).setOnClickListener(this);
		findViewById(R.id.rlguanyu).setOnClickListener(this);
		findViewById(R.id.command_return).setOnClickListener(this);
		findViewById(R.id.rlyinsi).setOnClickListener(this);
		findViewById(R.id.rl_setting_read).setOnClickListener(this);
		findViewById(R.id.rl_setting_fontsize).setOnClickListener(this);
		titleContext = (TextView) findViewById(R.id.command_title);
		titleContext.setText("设置");
		mTvFontSize = (TextView) findViewById(R.id.tv_setting_fontsize);
		mTvReadType = (TextView) findViewById(R.id.tv_setting_readtype);
		mCbPush = (CheckBox) findViewById(R.id.cb_setting_push);
		setting_cacheNum = (TextView) findViewById(R.id.setting_clean_cacheNum);
		txtVersion = (TextView) findViewById(R.id.setting_type_bottom3);
		// getVersion returns null when the package lookup fails, which would show here as "vnull".
		txtVersion.setText("v" + getVersion());
		mSp = getSharedPreferences("SETTING", MODE_PRIVATE);
		type = MyApplication.FONTTYPE;
		initSetting();

		// A failure of the reflective size query is only logged, so the cache label keeps its
		// layout text.
		try {
			// 查询缓存的大小
			queryPacakgeSize("com.evnedor.pangbo");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 查询总的缓存大小
	 * 
	 * @param pkgName
	 * @throws Exception
	 */
	public void queryPacakgeSize(String pkgName) throws Exception {
		// A null package name makes the method do nothing, which leaves the cache label unchanged.
		if (pkgName != null) {

			PackageManager pm = getPackageManager();
			try {

				String banben = CommonTools.getPhoneBanben();
				String minorVersion = null;
				String majorVersion = null;
				int majorIntver = 0;
				int minorIntVer = 0;
				// The major part is the text before the first dot and the minor part is only the
				// single character after it. For example, "4.1.2" gives 4 and 1, and "4.10" also
				// gives 4 and 1.
				if (banben.indexOf(".") != -1) {
					majorVersion = banben.substring(0, banben.indexOf("."));
					minorVersion = banben.substring(banben.indexOf(".") + 1,
							banben.indexOf(".") + 2);
				}
				// Without a dot neither part is set, so both numbers stay 0 and the older
				// three-argument signature below is chosen. A non-digit part makes parseInt throw
				// into the catch.
				if ((minorVersion == null) || ("".equals(minorVersion))) {
					if (!((majorVersion == null) || ("".equals(majorVersion)))) {
						majorIntver = Integer.parseInt(majorVersion);
					}

				} else {
					majorIntver = Integer.parseInt(majorVersion);
					minorIntVer = Integer.parseInt(minorVersion);
				}

				// Picks the three-argument getPackageSizeInfo below 4.2. For "4.1", 4<5 holds and
				// minor 1<2 holds, so the test is true; "4.2" fails the minor test and "5.0" fails
				// the first test.
				if ((majorIntver < 5) && (majorIntver < 4 || minorIntVer < 2)) {
					Method method = pm.getClass().getDeclaredMethod(
							"getPackageSizeInfo", String.class,
							IPackageStatsObserver.class);
					method.invoke(pm, pkgName, new PkgSizeObserver());
				} else {
					// 4.2 及以上版本需要额外传入用户 ID
					Method method = pm.getClass().getDeclaredMethod(
							"getPackageSizeInfo", String.class, int.class,
							IPackageStatsObserver.class);
					// Integer division of the app uid by 100000 gives the Android user id. For
					// example, uid 1010123 gives user 10 and uid 10123 gives user 0.
					method.invoke(pm, pkgName, android.os.Process.myUid()
							/ 100000, new PkgSizeObserver());
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				// Rethrowing hands the exception to init's catch, which logs it a second time.
				throw (ex);

			}
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// If the font type changed while a sub-screen was open, a new instance is started and this
		// one finished, so the screen is rebuilt. Otherwise only the labels are refreshed.
		if (type != MyApplication.FONTTYPE) {
			this.startActivity(new Intent(this, SettingActivityNew.class));
			finish();
		} else {
			initSetting();
		}
	}

	private void initSetting() {
		// A WutuSetting.getType() value of 0 shows 图文, 1 shows 文本, and any other value shows 智能.
		if (WutuSetting.getType() == 0) {
			mTvReadType.setText("图文");
		} else if (WutuSetting.getType() == 1) {
			mTvReadType.setText("文本");
		} else {
			mTvReadType.setText("智能");
		}

		FONTSIZE = mSp.getInt("FONTSIZE", 1);
		if (FONTSIZE == 0)
			mTvFontSize.setText("小");
		else if (FONTSIZE == 1)
			mTvFontSize.setText("中");
		else
			mTvFontSize.setText("大");

		// Push counts as enabled when the key has never been written.
		IS_PUSH = mSp.getBoolean("IS_PUSH", true);
		mCbPush.setChecked(IS_PUSH);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.command_return:
			finish();
			break;
		case R.id.rl_setting_login:
			// A stored user record opens account settings; without one, the register screen opens.
			if (Assistant.getUserInfoByOrm(getApplicationContext()) != null) {
				this.startActivity(new Intent(this, AccountNumberSetting.class));
			} else {
				this.startActivity(new Intent(this, ActivityRegister.class));
			}
			break;
		case R.id.rl_setting_read:
			this.startActivity(new Intent(this, ActivitySettingReadType.class));
			break;
		case R.id.rl_setting_fontsize:
			this.startActivity(new Intent(this, ActivitySettingFontSize.class));
			break;
		case R.id.rl_setting_push:
			// Flips the shared flag and the checkbox first, then saves the new value with a
			// synchronous commit before registering or unregistering with the push service.
			IS_PUSH = !IS_PUSH;
			mCbPush.setChecked(IS_PUSH);
			if (IS_PUSH) {
				mSp.edit().putBoolean("IS_PUSH", IS_PUSH).commit();
				XGPushManager.registerPush(getApplicationContext());
			} else {
				mSp.edit().putBoolean("IS_PUSH", IS_PUSH).commit();
				XGPushManager.unregisterPush(getApplicationContext());
			}
			break;
		case R.id.rl_setting_clean:

			/**
			 * 清除缓存
			 */
			DataCleanManager.cleanApplicationData(getApplicationContext());

			Toast.makeText(this, "清除完成！", Toast.LENGTH_LONG).show();
			// The label is set to 0KB directly; the size is not queried again.
			setting_cacheNum.setText("0KB");
			break;
		case R.id.rlfankui:
			// Feedback needs a stored user; without one, a toast is shown and the login screen
			// opens.
			if (Assistant.getUserInfoByOrm(this) != null) {
				Intent intent = new Intent(SettingActivityNew.this,
						SetFeedback_Activity.class);

				startActivity(intent);
			} else {
				Toast.makeText(this, "请先登录！", Toast.LENGTH_SHORT).show();
				this.startActivity(new Intent(this, ActivityLogin.class));
			}

			break;
		case R.id.rlzhiyin:
			Intent intent = new Intent();
			intent.setClass(this, LeadActivity.class);
			// The flag is passed as the string "True", not as a boolean extra.
			intent.putExtra("isSetting", "True");
			startActivity(intent);
			break;
		case R.id.rlguanyu:
			this.startActivity(new Intent(this, AboutUsActivity.class));
			break;
		case R.id.rlyinsi:
			Intent it = new Intent(this, YinsiActivity.class);
			startActivity(it);
			break;
		case R.id.rlexit:

			// Logoff runs only when a user is stored. The dialog is shown first, and logoff
			// dismisses it when it finishes.
			if (Assistant.getUserInfoByOrm(getApplicationContext()) != null) {
				dialog = new ZDYProgressDialog(SettingActivityNew.this);
				dialog.createDialog("正在注销...");
				dialog.showDialog();
				logoff();

			} else {
				Toast.makeText(this, "您还没登录哦！", Toast.LENGTH_SHORT).show();
			}

			break;
		// 检查更新
		case R.id.rlgengxin:
			if (Assistant.IsContectInterNet(SettingActivityNew.this, true)) {
				dialog = new ZDYProgressDialog(SettingActivityNew.this);
				dialog.createDialog("正在检查...");
				dialog.showDialog();
				// The handler below expects the answer as message 100 whose obj is a Boolean.
				app = new AppUploadUtil(SettingActivityNew.this, handler);
				app.updateVersion();
			} else {
				Toast.makeText(this, "请检查网络！", 1000).show();
			}

			break;
		}
	}

	@SuppressWarnings("unused")
	private void getTuijian(Context paramContext, Messenger paramMessenger) {
		Intent localIntent = new Intent(paramContext, NewsHttpService.class);
		localIntent.putExtra("api", NewsAPI.TUIJIAN);
		localIntent.putExtra(
				"com.evnedor.pangbo.setting.SettingActivityNew.message",
				paramMessenger);
		localIntent
				.putExtra(
						"url",
						"http://api.example//interface/VersionsAPI.ashx?action=GetAbouts&StID=0&AboutsType=5&sign=1");
		paramContext.startService(localIntent);
	}

	/**
	 * Created in a field initializer during activity construction, so it is bound to the main
	 * thread's looper and its cases may touch views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				dialog.dismissDialog();
				// Unboxing assumes obj is a non-null Boolean; a null would throw here.
				boolean hasUpdate = (Boolean) msg.obj;
				if (hasUpdate) {

					UpdateManager mUpdateManager = new UpdateManager(
							SettingActivityNew.this,
							AppUploadUtil.getVersionModel());
					mUpdateManager.Update("2131361792",
							AppUploadUtil.getVersionModel().getDownLoadUrl());
				} else {
					Toast.makeText(SettingActivityNew.this, "已经是最新的版本",
							1000).show();
				}
				break;
			case 11:
				String shareText = msg.obj.toString();
				// Empty text falls back to a built-in recommendation message that names the app
				// twice.
				if (TextUtils.isEmpty(shareText)) {
					shareText = "我的正在使用“"
							+ getString(R.string.app_name)
							+ "”，这是 一款新媒体产品，该产品成熟、稳定、用户体验优良，建议你也安装一下，请到各大应用市场搜索“"
							+ getString(R.string.app_name) + "”下载使用。 ";
				}
				Intent share_intent = new Intent(Intent.ACTION_SEND);
				share_intent.setType("image/*");
				share_intent.putExtra(Intent.EXTRA_SUBJECT, "推荐好友");
				share_intent.putExtra(Intent.EXTRA_TEXT, shareText);
				share_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(Intent.createChooser(share_intent, "推荐好友"));
				break;
			default:
				break;

			}
		}

	};

	/**
	 * Builds a chooser limited to apps whose package names contain one of four fixed substrings.
	 * The first match becomes the chooser's base intent and the rest become its initial intents.
	 */
	private void share(String msg) {
		Intent it = new Intent(Intent.ACTION_SEND);
		it.setType("text/plain");
		PackageManager pm = this.getPackageManager();
		List<ResolveInfo> resInfo = pm.queryIntentActivities(it, 0);
		if (!resInfo.isEmpty()) {
			List<Intent> targetedShareIntents = new ArrayList<Intent>();
			for (ResolveInfo info : resInfo) {
				Intent targeted = new Intent(Intent.ACTION_SEND);
				targeted.setType("image/*");
				String packageName = info.activityInfo.packageName;
				if (packageName.contains("mms")
						|| packageName.contains("com.tencent.mm")
						|| packageName.contains("tencent.mobileqq")
						|| packageName.contains("com.sina.weibo")) {
					targeted.putExtra(android.content.Intent.EXTRA_TEXT, msg);
					targeted.setPackage(packageName);
					targeted.setClassName(packageName, info.activityInfo.name);
					targetedShareIntents.add(targeted);
				}
			}
			Intent chooserIntent = Intent.createChooser(
					targetedShareIntents.remove(0), "推荐给好友");
			if (chooserIntent == null) {
				return;
			}
			chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
					targetedShareIntents.toArray(new Parcelable[] {}));
			// ActivityNotFoundException is swallowed, so a missing target silently does nothing.
			try {
				startActivity(chooserIntent);
			} catch (ActivityNotFoundException ex) {
			}
		}
	}

	public String getVersion() {
		String versionName = null;
		try {
			PackageManager pm = getPackageManager();
			PackageInfo pi;
			pi = pm.getPackageInfo(getPackageName(), 0);
			versionName = pi.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/** 注销 */
	private void logoff() {
		// Deletes every stored user row and blanks the four login keys in the UserInfo
		// preferences, each with its own commit. This runs only when the user table exists.
		user_mode = getHelper().get_user_mode();
		if (user_mode.isTableExists()) {
			user_mode.delete(user_mode.queryForAll());
			sp = getSharedPreferences("UserInfo", MODE_PRIVATE);
			sp.edit().putString("username", "").commit();
			sp.edit().putString("userguid", "").commit();
			sp.edit().putString("userphone", "").commit();
			sp.edit().putString("token", "").commit();

		}
		// Saved collects are deleted only when the DAO exists, its table exists and the query
		// returns a list.
		RuntimeExceptionDao<UserCollects, String> collects_mode = getHelper()
				.get_collects();

		if (collects_mode != null) {

			if (collects_mode.isTableExists()) {
				if (collects_mode.queryForAll() != null) {

					collects_mode.delete(collects_mode.queryForAll());

				}
			}
		}

		// The dialog is dismissed and cleared after the deletes and before the login screen
		// starts.
		if (dialog != null) {
			dialog.dismissDialog();
			dialog = null;
		}
		Toast.makeText(this, "注销完成！", Toast.LENGTH_SHORT).show();
		startActivity(new Intent(this, ActivityLogin.class));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Read again on each resume, so the row label follows a login or logoff done on another
		// screen.
		user = Assistant.getUserInfoByOrm(getApplicationContext());
		if (user != null) {
			setting_type_login.setText("账号设置");
		} else {
			setting_type_login.setText("登陆或注册");
		}

	}

	/**
	 * 查询缓存大小的回调
	 * 
	 */
	public class PkgSizeObserver extends IPackageStatsObserver.Stub {

		/***
		 * 回调函数，
		 *
		 * @param pStats
		 *            ,返回包的统计信息
		 * @param succeeded
		 *            代表回调成功
		 */
		@SuppressLint("NewApi")
		@Override
		public void onGetStatsCompleted(PackageStats pStats, boolean succeeded)
				throws RemoteException {
			// Cache size is the internal cache bytes plus the external cache bytes from the
			// returned stats.
			cachesize = pStats.cacheSize + pStats.externalCacheSize;
			// The callback comes on a binder thread; the label is set on the UI thread.
			runOnUiThread(new Runnable() {
				public void run() {
					setting_cacheNum.setText(formateFileSize(cachesize));
				}
			});
		}

		/** 格式化文件大小单位 */
		private String formateFileSize(long cachesize) {
			// Formatter chooses the unit and the decimal places for the given context.
			return Formatter.formatFileSize(SettingActivityNew.this, cachesize);
		}
	}
}
