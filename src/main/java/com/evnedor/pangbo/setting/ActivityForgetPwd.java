/*
 * A screen with two modes, chosen by the launching intent. In forget mode it validates the phone
 * number, asks NewsHttpService for an SMS code, then sends the phone, code and new password, with
 * replies coming back to mHandler. In modify mode it checks the old password and the twice-typed
 * new one and hands them to the inherited user_modify_pwd with the same Messenger. A 10000 reply
 * ends either mode with result code 200.
 */
package com.evnedor.pangbo.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.base.API;
import com.evnedor.pangbo.base.BaseActivity;
import com.evnedor.pangbo.base.NewsAPI;
import com.evnedor.pangbo.base.UsercenterAPI;
import com.evnedor.pangbo.db.news.UserInfoModel;
import com.evnedor.pangbo.service.NewsHttpService;
import com.evnedor.pangbo.util.Assistant;
import com.evnedor.pangbo.util.DateTool;

/**
 * 忘记密码 / 修改密码
 * 带"wangji"打开：手机号 → 短信验证码 → 新密码（NewsHttpService 6005 / 6003）；
 * 带"xiugai"打开：原密码与新密码（user_modify_pwd，api 8），成功后结果码200。
 */
public class ActivityForgetPwd extends BaseActivity {

	/** 是否为修改密码（否则为忘记密码） */
	private boolean isXiugai;
	private EditText et_phone, et_code, et_pwd, et_pwd2;
	private EditText et_old, et_new, et_new2;
	private TextView tv_send;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_pwd);
		initeTitle();
		Intent intent = getIntent();
		// The mode depends only on whether an "xiugai" extra exists; its value, or else the
		// "wangji" one, becomes the title.
		isXiugai = intent.getStringExtra("xiugai") != null;
		setTitle(isXiugai ? intent.getStringExtra("xiugai") : intent.getStringExtra("wangji"));
		initeLayout();
	}

	private void initeLayout() {
		et_phone = (EditText) findViewById(R.id.et_forget_phone);
		et_code = (EditText) findViewById(R.id.et_forget_code);
		et_pwd = (EditText) findViewById(R.id.et_forget_pwd);
		et_pwd2 = (EditText) findViewById(R.id.et_forget_pwd2);
		et_old = (EditText) findViewById(R.id.changePWD_et1);
		et_new = (EditText) findViewById(R.id.changePWD_et2);
		et_new2 = (EditText) findViewById(R.id.changePWD_et3);
		tv_send = (TextView) findViewById(R.id.tv_send);
		tv_send.setOnClickListener(this);
		findViewById(R.id.send_change_pwd).setOnClickListener(this);
		// Both layouts are in one view, and only the section for the current mode is shown.
		findViewById(R.id.ll_forget).setVisibility(isXiugai ? View.GONE : View.VISIBLE);
		findViewById(R.id.ll_xiugai).setVisibility(isXiugai ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_send:
			getCode();
			break;
		case R.id.send_change_pwd:
			// The same submit button serves both modes.
			if (isXiugai) {
				modifyPwd();
			} else {
				setNewPwd();
			}
			break;
		default:
			break;
		}
	}

	// 获取验证码
	private void getCode() {
		String phone = et_phone.getText().toString();
		if (DateTool.isEmpty(phone)) {
			showToast("请先输入手机号.");
			return;
		}
		// The phone format is checked only here; setNewPwd checks the phone just for emptiness.
		if (!DateTool.isPhone(phone)) {
			showToast("手机号码格式不对!");
			return;
		}
		Intent localIntent = new Intent(this, NewsHttpService.class);
		localIntent.putExtra("api", NewsAPI.FORGET_GET_TEL_CODE_API);
		// The Messenger has to sit under NewsAPI.FORGET_PASSWORD, the key
		// NewsHttpService.getMessengerKey returns for FORGET_GET_TEL_CODE_API.
		localIntent.putExtra(NewsAPI.FORGET_PASSWORD, new Messenger(mHandler));
		localIntent.putExtra("url", API.FORGET_GET_TEL_CODE);
		localIntent.putExtra("Phone", phone);
		localIntent.putExtra("StID", "0");
		startService(localIntent);
	}

	// 忘记密码：用验证码设置新密码
	private void setNewPwd() {
		String phone = et_phone.getText().toString();
		String code = et_code.getText().toString();
		String pwd = et_pwd.getText().toString();
		if (DateTool.isEmpty(phone)) {
			showToast("请先输入手机号.");
		} else if (DateTool.isEmpty(code)) {
			showToast("验证码不能为空!");
		} else if (checkPwd(pwd, et_pwd2.getText().toString())) {
			Intent localIntent = new Intent(this, NewsHttpService.class);
			localIntent.putExtra("api", NewsAPI.FORGET_PASSWORD_API);
			localIntent.putExtra(NewsAPI.FORGET_PASSWORD, new Messenger(mHandler));
			localIntent.putExtra("url", API.FORGET_PASSWORD_SETNEW);
			localIntent.putExtra("Phone", phone);
			localIntent.putExtra("Code", code);
			localIntent.putExtra("UserPassWord", pwd);
			startService(localIntent);
		}
	}

	// 修改密码：原密码与新密码
	private void modifyPwd() {
		String old = et_old.getText().toString();
		String pwd = et_new.getText().toString();
		if (DateTool.isEmpty(old)) {
			showToast("原密码不能为空!");
		} else if (checkPwd(pwd, et_new2.getText().toString())) {
			UserInfoModel user = Assistant.getUserInfoByOrm(getApplicationContext());
			// With no stored user, an empty GUID is sent instead of stopping.
			user_modify_pwd(getApplicationContext(), UsercenterAPI.USER_MODIFY_PWD_URL,
					user == null ? "" : user.getUserGUID(), old, pwd, new Messenger(mHandler));
		}
	}

	private boolean checkPwd(String pwd, String pwd2) {
		// Length is checked before equality, so a matching pair that is too short still fails on
		// length.
		if (!DateTool.isPwd(pwd)) {
			showToast("密码不能低于六位,高于十六位");
			return false;
		}
		if (!pwd.equals(pwd2)) {
			showToast("密码和确认密码不相同");
			return false;
		}
		return true;
	}

	private void showToast(String text) {
		Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
	}

	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1112:// 验证码已发送
				showToast("验证码发送成功");
				break;
			// 1113 carries the server's code-request error, 404 a network failure from
			// NewsHttpService.onError, and 0 a rejected new password; each case shows msg.obj.
			case 1113:
			case 404:
			case 0:
				showToast(msg.obj.toString());
				break;
			case 10000:// 密码已设置
				// The same 10000 path ends both modes, with a toast that depends on the mode and
				// result code 200 for the caller.
				showToast(isXiugai ? "密码修改成功" : "密码设置成功，请重新登录");
				setResult(200);
				finish();
				break;
			default:
				break;
			}
		}
	};
}
