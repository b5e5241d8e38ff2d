/*
 * Collects a phone number or user name and a password, and checks that neither is empty. It then
 * sends them through user_login with a Messenger wrapping mHandler while a progress dialog shows.
 * mHandler receives the reply. On success it stores the first returned UserInfoModel and, if the
 * dialog is still up, closes it, sets result code 1 and finishes. On error it dismisses the dialog
 * and shows a failure toast. The eye icon toggles password visibility, and the forget and register
 * links leave this screen.
 */
package com.evnedor.pangbo.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.base.API;
import com.evnedor.pangbo.base.BaseActivity;
import com.evnedor.pangbo.db.news.UserInfoModel;
import com.evnedor.pangbo.setting.ActivityForgetPwd;
import com.evnedor.pangbo.view.ZDYProgressDialog;

import java.util.ArrayList;

/**
 * 登陆的Activity
 */
public class ActivityLogin extends BaseActivity {
	/**
	 * 用户名/号码的输入框
	 */
	private EditText et_phone;
	/**
	 * 密码的输入框
	 */
	private EditText et_pwd;
	/**
	 *  密码的看见和不可见
	 */
	private ImageView iv_resee;
	/**
	 *  是否可见密码,默认不可见
	 */
	private boolean isSeeRePwd=false;
	/**用户信息的modle***/
	private UserInfoModel user;
	/***登陆过程中的弹出的dialog***/
	private ZDYProgressDialog dialog;
	Handler mHandler=new Handler(){
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case API.HANDLER_GETDATA_SUCCESS:
				// Element 0 of the parcelable list stored under "list" is itself the list of
				// users.
				ArrayList<UserInfoModel> temp_list = (ArrayList<UserInfoModel>) msg.getData().getParcelableArrayList("list").get(0);
				// An empty list leaves user unchanged.
				if(temp_list.size()>0){
					user=temp_list.get(0);
				}
				// Result 1 and finish happen only while the dialog is showing, so a success reply
				// that arrives after the dialog was dismissed keeps the screen open.
				if (dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing()) {
					dialog.dismissDialog();
					//关闭这个界面同时设置结果码
					setResult(1);
					finish();
				}
				break;
			case API.HANDLER_GETDATA_ERROR:
				if (dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing()) {
					dialog.dismissDialog();
				}
				showToast("密码错误，或用户名不存在！");
				break;
			default:
				break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_new);
		initeLayout();
	}
	/**
	 * 初始化布局文件
	 */
	private void initeLayout() {
		et_phone = (EditText) findViewById(R.id.et_num);
		et_pwd = (EditText) findViewById(R.id.et_pwd);
		et_phone.setHintTextColor(getResources().getColor(R.color.white));
		et_pwd.setHintTextColor(getResources().getColor(R.color.white));
		findViewById(R.id.tv_login).setOnClickListener(this);
		findViewById(R.id.tv_register).setOnClickListener(this);
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.tv_forget).setOnClickListener(this);
		iv_resee=(ImageView) findViewById(R.id.iv_resee);
		iv_resee.setOnClickListener(this);
		dialog = new ZDYProgressDialog(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_resee:
			// isSeeRePwd starts false, so the first tap reveals the password; setInputType
			// replaces both the class and the variation each time.
			if(isSeeRePwd){
				iv_resee.setImageDrawable(getResources().getDrawable(R.drawable.icon_password_normal));
				//不可见的输入类型
				et_pwd.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}else{
				iv_resee.setImageDrawable(getResources().getDrawable(R.drawable.icon_password_pressed));
				//设置为可见的输入类型
				et_pwd.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			}
			isSeeRePwd=!isSeeRePwd;
			break;
		case R.id.tv_forget://忘记密码点击跳转
			// 跳转到忘记密码的界面
			Intent wangji = new Intent(getApplicationContext(), ActivityForgetPwd.class);
			wangji.putExtra("wangji", "忘记密码");
			startActivity(wangji);
			// The login screen closes after it opens the reset screen.
			finish();
			break;
		case R.id.tv_login:
			String pwd = et_pwd.getText().toString();
			String uname = et_phone.getText().toString();
			// The user name is checked before the password, so each tap shows at most one toast.
			if (TextUtils.isEmpty(uname)) {
				showToast("电话号码不能为空!");
				return;
			}
			if (TextUtils.isEmpty(pwd)) {
				showToast("密码不能为空!");
				return;
			}
			login(uname,pwd);
			break;
		case R.id.tv_register://点击注册
			finish();
			break;
		default:
			break;
		}
	}
	/**
	 * 登陆
	 */
	private void login(String uname,String pwd) {
		dialog.createDialog("正在登录...");
		dialog.showDialog();
		String url = "http://api.news.example/Interface/RegisterUserLoginAPI.ashx?action=RegisterUserLoginFunction";
		// StID is always sent as the fixed string "0".
		String StID="0";
		String UserName=uname;
		String UserPassWord=pwd;
		// The reply comes back as a Message to mHandler through this Messenger.
		user_login(getApplicationContext(), url, StID, UserName, UserPassWord, new Messenger(mHandler));
	}

	private String showToast(String showToast) {
		Toast.makeText(getApplicationContext(), showToast, Toast.LENGTH_SHORT).show();
		return showToast;
	}
}
