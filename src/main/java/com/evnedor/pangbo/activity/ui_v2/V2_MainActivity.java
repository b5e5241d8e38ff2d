/*
 * Hosts the main fragment and a hidden slide menu fragment in one container, and toggles between
 * them with one floating button. All state changes go through myHandler. Clicks, the back key and
 * the HideMenuCallBack and HideButtonCallBack methods only post message codes, and the handler
 * updates menuState, runs the menu animations, swaps fragments and changes the button image.
 * menuState (1, 2 or 3) decides which code a click or back press sends. initView registers this
 * activity with the shared relays, so other classes can post to it.
 */
package com.evnedor.pangbo.activity.ui_v2;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.application.ExitApplication;
import com.evnedor.pangbo.base.BaseFragmentActivity;
import com.handmark.pulltorefresh.library.HideButtonCallBack;
import com.handmark.pulltorefresh.library.IHideButtonCallBack;

/**
 * 主页面控制类
 * 
 * 
 */
public class V2_MainActivity extends BaseFragmentActivity implements HideMenuCallBack,
		InitUI,View.OnClickListener,HideButtonCallBack {
	/**
	 * Set true at the end of onCreate and false just before the app exits on a second back press.
	 */
	public static boolean isStart = false;
	/** 主页面标签 **/
	public V2_MainFragment targetFragment;
	/** 站点标签 **/
	private MainSlideMenu hideFragment;
	/** 隐藏按钮 **/
	private ImageView ivMainSlideMenu;
	/** 站点是否展开 **/
	private int menuState = 1;
	/** 按钮显示动画 **/
	private Animation showAnimation;
	/** 按钮隐藏动画 **/
	private Animation hideAnimation;
	
	/**
	 * Codes 1 and 2 collapse and expand the menu, 3 animates it out, 4 shows the back icon, 5 to 7
	 * animate the button, and 10 completes a collapse.
	 */
	@SuppressLint("HandlerLeak")
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:// 主页中的按钮触发，站点收缩，表情恢复，Fragment切换到主页
				menuState = 1;
				hideFragment.topMenuAnimation(0, -1);
				hideFragment.bottomMenuAnimation(0, 2);
				// The fragment swap and logo icon are posted 200 ms later as code 10, so the menu
				// fragment is hidden only after its collapse animations have started.
				myHandler.sendEmptyMessageDelayed(10, 200);
				break;
			case 2:// 主页中的按钮触发，站点展开，表情变化，Fragment切换到站点
				menuState = 2;
				// The menu fragment is shown before its expand animations start.
				changeFragment(hideFragment, targetFragment);
				ivMainSlideMenu.setImageDrawable(getResources().getDrawable(
						R.drawable.icon_close_button));
				hideFragment.topMenuAnimation(-1, 0);
				hideFragment.bottomMenuAnimation(2, 0);
				break;
			case 3:// 站点收缩，表情变化
				menuState = 2;
				hideFragment.translateAnimateOut();
				break;
			case 4:// 站点展开，表情变化
				// State 3 makes the next click or back press send code 3 instead of collapsing.
				menuState = 3;
				ivMainSlideMenu.setImageDrawable(getResources().getDrawable(
						R.drawable.icon_back_button));
				break;
			case 5:// 隐藏按钮
				hideButtomAnimation();
				break;
			case 6:// 显示按钮，不改变任何状态
				showButtomAnimation();
				break;
			case 7:// 显示按钮
				showButtomAnimation();
				break;
			case 10:// Fragment切换到主页
				changeFragment(targetFragment, hideFragment);
				ivMainSlideMenu.setImageDrawable(getResources().getDrawable(
						R.drawable.icon_logo));
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * 隐藏按钮
	 */
	private void hideButtomAnimation() {
		if (hideAnimation==null) {
			// Loaded once and then reused; setFillAfter keeps the button in the animation's end
			// state.
			hideAnimation = AnimationUtils.loadAnimation(
					getApplicationContext(), R.drawable.float_button_hide);
			hideAnimation.setFillAfter(true);
		}
		ivMainSlideMenu.startAnimation(hideAnimation);
	}

	/**
	 * 显示按钮
	 */
	private void showButtomAnimation() {
		if (showAnimation==null) {
			showAnimation = AnimationUtils.loadAnimation(
					getApplicationContext(), R.drawable.float_button_show);
			showAnimation.setFillAfter(true);
		}
		ivMainSlideMenu.startAnimation(showAnimation);
	}

	@SuppressLint("NewApi") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature has to run before setContentView.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  
            //5.0及以上
            Window window = getWindow();
           window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
           window.setStatusBarColor(Color.TRANSPARENT);  
           window.setNavigationBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
        		&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  
          getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
		setContentView(R.layout.activity_main_v2);
		// initView must come before setListener, which attaches a listener to the button that
		// initView looks up.
		initView();
		setListener();
		isStart = true;
	}

	@Override
	public void initView() {
		targetFragment = new V2_MainFragment();
		hideFragment = new MainSlideMenu();
		hideFragment.setHideListener(new MainSlideMenu.HideListener () {
			
			@Override
			public void hide() {
				if (hideFragment.isVisible()) {
					IHideNewsChannelCallBack.getInstance()
							.hideNewsChannel();
				}
				ivMainSlideMenu.setImageDrawable(getResources().getDrawable(
						R.drawable.icon_close_button));
			}
		});
		// Both fragments share contentFrame and are tagged by class name; the menu starts hidden,
		// which matches the initial menuState of 1.
		getSupportFragmentManager().beginTransaction()
				.add(R.id.contentFrame, targetFragment, targetFragment.getClass().getName())
				.add(R.id.contentFrame, hideFragment, hideFragment.getClass().getName()).hide(hideFragment)
				.commit();
		ivMainSlideMenu = (ImageView) findViewById(R.id.ivMainSlideMenu);

		// These registrations route relay calls from other classes into this activity's handler.
		IHideMenuCallBack.getInstance().setHideMenuCallback(this);
		IHideButtonCallBack.getInstance().setHideButtonCallback(this);
	}

	@Override
	public void setListener() {
		ivMainSlideMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// State 1 expands (code 2), state 2 collapses (code 1), and state 3 animates out
				// (code 3).
				if (menuState == 1) {
					myHandler.sendEmptyMessage(2);
				} else if (menuState == 2) {
					myHandler.sendEmptyMessage(1);
				} else if (menuState == 3) {
					myHandler.sendEmptyMessage(3);
				}
			}
		});
	}

	/**
	 * 切换Fragment
	 * @param showFragment 显示的Fragment
	 * @param hideFragment 隐藏
	 */
	private void changeFragment(Fragment showFragment, Fragment hideFragment) {
		getSupportFragmentManager().beginTransaction().show(showFragment)
				.hide(hideFragment).commit();
	}

	@Override
	public void hideMenu() {
		myHandler.sendEmptyMessage(1);
	}
	@Override
	public void backMenu() {
		myHandler.sendEmptyMessage(4);
	}
	@Override
	public void hideButton() {
		myHandler.sendEmptyMessage(5);
	}
	@Override
	public void shwoButton() {
		// Codes 6 and 7 run the same show animation.
		myHandler.sendEmptyMessage(6);
	}
	@Override
	public void idleButton() {
		myHandler.sendEmptyMessage(7);
	}
	private long exitTime;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (menuState==2) {
				myHandler.sendEmptyMessage(1);
			}else if (menuState == 3) {
				myHandler.sendEmptyMessage(3);
			}else {
				// exitTime starts at 0, so the first press always shows the toast; a second press
				// within 2000 ms, for example 1500 ms later, exits.
				if ((System.currentTimeMillis() - exitTime) > 2000) {
					Toast.makeText(getApplicationContext(), "再按一次退出程序",
							Toast.LENGTH_SHORT).show();
					exitTime = System.currentTimeMillis();
				} else {
					isStart=false;
					ExitApplication.getInstance().exit();
				}
			}
			// The back key is always consumed here, so the default back handling never runs.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
