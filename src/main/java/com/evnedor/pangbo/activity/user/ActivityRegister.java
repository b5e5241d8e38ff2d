/*
 * Registers a user either by phone verification code or through WeChat sign-in via ShareSDK. The
 * phone path checks the number and asks the server to send a code. It runs a 60-second resend
 * countdown on mHandler, and passes phone and code to UserCompleteActivity once the typed code
 * matches the one the server returned. The WeChat path authorizes the platform, receives the
 * profile in onComplete and posts it to the third-party register endpoint, whose reply lands in
 * mHandler. mHandler takes the HTTP service's numeric codes, while UIHandler routes the MSG_
 * constants to handleMessage(Message).
 */
package com.evnedor.pangbo.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.activity.news.NewsWebView;
import com.evnedor.pangbo.base.BaseActivity;
import com.evnedor.pangbo.base.UsercenterAPI;
import com.evnedor.pangbo.db.news.UserInfoModel;
import com.evnedor.pangbo.service.UserCenterHttpService;
import com.evnedor.pangbo.util.DateTool;
import com.evnedor.pangbo.view.ZDYProgressDialog;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.mob.tools.utils.UIHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

public class ActivityRegister extends BaseActivity implements PlatformActionListener, Handler.Callback{

	private EditText et_phone,et_code;
	private TextView tv_send;
	/**
	 * Code returned by the server after a send request; it stays empty until case 1112 arrives, so
	 * tv_next rejects every attempt before then.
	 */
	private String iphoneCode = "";
	/**
	 * Countdown seconds; 60 means idle, and any other value means a countdown is running, so
	 * resend taps are ignored.
	 */
	private int mSecond = 60;
	private UserInfoModel user;
	private HashMap<String, Object> userInfo;      // 第三方登录返回的信息
	/**
	 * Created on the first WeChat tap and reused afterwards; it is dismissed on auth cancel, on
	 * auth error, or when a started activity returns result code 1.
	 */
	private ZDYProgressDialog dialog;
	
	/**
	 * These go through UIHandler to handleMessage(Message), not to mHandler, so MSG_USERID_FOUND
	 * does not meet mHandler's own case 1.
	 */
	private static final int MSG_USERID_FOUND = 1;
	private static final int MSG_LOGIN = 2;
	private static final int MSG_AUTH_CANCEL = 3;
	private static final int MSG_AUTH_ERROR= 4;
	private static final int MSG_AUTH_COMPLETE = 5;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_new);
		initeLayout();
	}

	private void initeLayout() {
		et_phone = (EditText) findViewById(R.id.et_num);
		et_code = (EditText) findViewById(R.id.et_code);
		et_phone.setHintTextColor(getResources().getColor(R.color.white));
		et_code.setHintTextColor(getResources().getColor(R.color.white));  
		
		findViewById(R.id.tv_next).setOnClickListener(this);
		tv_send = (TextView) findViewById(R.id.tv_send);
		tv_send.setOnClickListener(this);
		findViewById(R.id.tv_wechat).setOnClickListener(this);
		findViewById(R.id.tv_login).setOnClickListener(this);
		findViewById(R.id.iv_back).setOnClickListener(this);
		
		TextView tv_protocol = (TextView) findViewById(R.id.tv_protocol);
		tv_protocol.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_login:
			// Request code 10; onActivityResult closes this screen too when the login screen
			// returns result code 1.
			startActivityForResult(new Intent(getApplicationContext(), ActivityLogin.class), 10);
			break;
		case R.id.tv_wechat:        // 微信登录
			if(null == dialog){
				dialog = new ZDYProgressDialog(this);
				dialog.createDialog("登录中...");
				dialog.showDialog();
			}
			authorize(ShareSDK.getPlatform(Wechat.NAME));
			break;
		case R.id.tv_send:
			// A new request starts only while idle; case 201 of mHandler sets the value back to 60
			// when the countdown ends.
			if(mSecond == 60){
				getCode();
				mSecond = 60;
			}
			break;
		case R.id.tv_next:
			if (TextUtils.isEmpty(et_phone.getText().toString())) {
				showToast("电话号码不能为空!");
				return;
			}
			if (TextUtils.isEmpty(iphoneCode)) {
				showToast("验证码不能为空!");
				return;
			}
			// Compares the typed code with the server-returned one; an empty iphoneCode was
			// already rejected above.
			if(!iphoneCode.equals(et_code.getText().toString())){
				showToast("请输入正确的验证码!");
				return;
			}
			Intent intent=new Intent(getApplicationContext(),UserCompleteActivity.class);
			intent.putExtra("code", iphoneCode);
			intent.putExtra("phone", et_phone.getText().toString());
			// Request code 20; see onActivityResult for how a result of 1 ends this screen.
			startActivityForResult(intent, 20);
			break;
		case R.id.tv_protocol:        // 用户注册协议
			Intent intentP=new Intent(getApplicationContext(),NewsWebView.class);
			intentP.putExtra("PageUrl", "http://app.example/app/zc.html");
			intentP.putExtra("Title", "用户注册协议");
			startActivity(intentP);
			break;
		}
	}
	
	/** 第三方平台登录授权开始方法  */
	private void authorize(Platform plat) {
		// A session authorized earlier with a stored user id skips the SDK prompt and goes
		// straight to login, passing null for the profile map.
		if (plat.isValid()) {
			String userId = plat.getDb().getUserId();
			if (!TextUtils.isEmpty(userId)) {
				UIHandler.sendEmptyMessage(MSG_USERID_FOUND, this);
				login(plat.getName(), userId, null);
				return;
			}
		}
		// Otherwise the SDK fetches the profile asynchronously with SSO enabled and reports back
		// through onComplete, onError or onCancel on this activity.
		plat.setPlatformActionListener(this);
		plat.SSOSetting(true);
		plat.showUser(null);
	}
	
	/** 第三方用户注册到服务器  */
	private void login(final String plat, String userId, HashMap<String, Object> userInfo) {
		// Kept for mHandler case 1, which reads openid from it after the server replies.
		this.userInfo = userInfo;
		Message msg = new Message();
		msg.what = MSG_LOGIN;
		msg.obj = plat;
		UIHandler.sendMessage(msg, this);
		
		String UserName = userId;
		String UserNickName = "";
		try {
			// The nickname is URL-encoded as UTF-8; an encoding failure leaves it empty.
			UserNickName =  URLEncoder.encode(userInfo.get("nickname").toString(), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String StID = "0";
		String UserIcon = userInfo.get("headimgurl").toString();
		String UserSex = userInfo.get("sex").toString();
		// Any sex value other than "1" is sent as "0", e.g. "2" becomes "0".
		if("1".equals(UserSex)){
			UserSex = "1";
		}else{
			UserSex = "0";
		}
		String UserSource = "2";
		
		String url = "http://app.example/interface/RegisterAPI.ashx?action=InsertThirdRegister&StID=" + StID
				+ "&UserName=" + UserName + "&UserNickName=" + UserNickName 
				+ "&UserIcon=" + UserIcon + "&UserSex=" + UserSex + "&UserSource=" + UserSource + "&ThirdUser=3";
		// The server reply reaches mHandler case 1 through this Messenger.
		requestData( getApplicationContext(),
                url, 
                new Messenger(mHandler),
                UsercenterAPI.THIRD_REGISTER,
                UsercenterAPI.THIRD_REGISTER_MESSENGER, 
                UserCenterHttpService.class);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result of 1 from either started activity, login or completion, ends registration here.
		if(resultCode == 1){
			if(dialog != null) dialog.dismissDialog();
			finish();
		}
	}
	
	private void getCode() {
		String account = et_phone.getText().toString();
		if(DateTool.isEmpty(account)){
			showToast("请先输入手机号.");
			return;
		}
		// Only a valid number sends the request and starts the countdown, so a rejected number
		// leaves mSecond at 60.
		if (!DateTool.isPhone(account)) {
			showToast("手机号码格式不对!");
			return;
		}else{
			getCode(account);
			mHandler.sendEmptyMessageDelayed(201, 1000);
		}
	}
	
	/**
	 * Returns its argument; callers here ignore the return value.
	 */
	private String showToast(String showToast) {
		Toast.makeText(getApplicationContext(), showToast, Toast.LENGTH_SHORT).show();
		return showToast;
	}
	
	// 获取验证码
	private void getCode(String account) {
		String url = "http://app.example/Interface/PhoneRegisterNewAPI.ashx?action=PhoneRegisterAd&Phone=" + account + "&StID=0";
		get_code_tel(this, url, new Messenger(mHandler));
	}
	
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1112:
				// Stored so the tv_next check can compare it with the typed code.
				if(msg.obj.toString() != null){
					iphoneCode = msg.obj.toString();
				}
				showToast("验证码发送成功");
				break;
			case 404:
				Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			case 1113:
				showToast(msg.obj.toString());
				break;
			case 1:     // 第三方用户注册
				// The bundle's "list" holds a list whose first element is itself the list of
				// users.
				ArrayList<UserInfoModel> temp_list =
	                    (ArrayList<UserInfoModel>)
	                    msg.getData().getParcelableArrayList("list").get(0);
				if(temp_list.size()>0){
					user=temp_list.get(0);
					// Attaches the WeChat openid kept by login before the user is saved.
					if (userInfo != null && user != null) {
						String openid = userInfo.get("openid").toString();
						user.setOpenid(openid);
					}
					RuntimeExceptionDao<UserInfoModel, String> user_mode = getHelper().get_user_mode();
					// Only a row that already exists is updated; a user not yet stored is not
					// inserted.
					if (user != null && user_mode.isTableExists()
							&& user_mode.idExists(user.getID())) {
						getHelper().get_user_mode().update(user);
					}
				}
				// Closes the screen even when the server returned no user.
				finish();
				break;
			case 201:
				// Ticks once per second: from 60 the first tick shows 59, and the 60th tick
				// reaches 0, resets to 60 and restores the button label.
				mSecond --;
				if(mSecond == 0){
					mSecond = 60;
					mHandler.removeMessages(201);
					tv_send.setText("获取验证码");
				}else{
					tv_send.setText("重新获取(" + mSecond + ")秒");
					mHandler.sendEmptyMessageDelayed(201, 1000);
				}
				break;
			}
		};
	};

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
		// Only the user-info action carries a profile; other actions are ignored here.
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);		
			login(platform.getName(), platform.getDb().getUserId(), res);	
		}
		
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
		}
		// Every error is logged, but the dialog is dismissed only for the user-info action.
		t.printStackTrace();
	}

	@Override
	public void onCancel(Platform platform, int action) {
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_AUTH_CANCEL: {
			Toast.makeText(this, R.string.auth_cancel, Toast.LENGTH_SHORT).show();
			if(dialog != null) dialog.dismissDialog();
		}
			break;
		case MSG_AUTH_ERROR: {
			if(dialog != null) dialog.dismissDialog();
		}
			break;
		}
		// Returns false for every message; only cancel and error are acted on, and other codes
		// such as MSG_LOGIN fall through.
		return false;
	}
}
