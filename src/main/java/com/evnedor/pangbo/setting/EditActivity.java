/*
 * Edits one profile field chosen by the "title" extra (email, address, phone or name), checks the
 * text and sends an update request that also carries the user's nickname and phone. The save
 * button calls modify, and the reply comes back to `handler` through a Messenger. `content` holds
 * the last submitted text and is compared with the EditText, so unchanged text sends nothing. On
 * reply code 10000 the matching field of the ORM user record is updated, result 200 is set and the
 * screen closes; on code 0 `content` is reset to the original extra.
 */
package com.evnedor.pangbo.setting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.base.BaseActivity;
import com.evnedor.pangbo.db.news.UserInfoModel;
import com.evnedor.pangbo.util.Assistant;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditActivity extends BaseActivity {
	private String title;// 标题的名称
	private String content;// 内容
	private UserInfoModel user;
	private EditText et_content;
	private RuntimeExceptionDao<UserInfoModel, String> user_mode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit);
		initeTitle();
		inite();
		user = Assistant.getUserInfoByOrm(this.getApplicationContext());
	}

	private void inite() {
		// Must be set before any reply arrives, because the success branch of `handler` writes
		// through it.
		user_mode=getHelper().get_user_mode();
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		setTitle("" + title);
		content = intent.getStringExtra("content");
		et_content = (EditText) findViewById(R.id.et_content);
		et_content.setHintTextColor(Color.WHITE);
		et_content.setText("" + content);
		Button btn = (Button) findViewById(R.id.title_bar_right_text);
		btn.setVisibility(View.VISIBLE);
		btn.setTextColor(getResources().getColor(R.color.common_color));
		btn.setText("保存");
		btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (R.id.title_bar_right_text == v.getId()) {
			modify();
		}
	}

	private void modify() {
		String content = et_content.getText().toString();
		String UserGUID = "", UserAddress = "", UserEmail = "", UserPhone = "", UserRealName = "", UserNickName = "", UserZipPost = "", userid = "";
		String url = "http://api.example/Interface/RegisterUserupdateAPI.ashx?action=RegisterUserUpdateInfo";
		// Compares against the last submitted text, so pressing save with unchanged text sends no
		// request.
		if (!this.content.equals(content)) {
			this.content = content;
			try {
				if ("邮箱".equals(title)) {
					if ("".equals(content)) {
						Toast.makeText(getApplicationContext(), "请输入邮箱！", 1000)
								.show();
						return;
					} else {
						String check_email = "^[a-zA-Z0-9_.+-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$";
						Pattern pattern_email = Pattern.compile(check_email);
						Matcher matcher_temp_email = pattern_email
								.matcher(content);
						boolean check_email_res = matcher_temp_email.matches();
						// Encoded before the format check, but only sent once the check passes.
						UserEmail = URLEncoder.encode(content, "UTF-8");
						if (!TextUtils.isEmpty(content) && (!check_email_res)) {
							Toast.makeText(getApplicationContext(), "邮箱格式不正确！",
									1000).show();
							return;
						}
						// Each branch sends only the edited field plus the stored nickname and
						// phone; the other fields go as empty strings.
						UserAddress = "";
						UserRealName = "";
						UserNickName = URLEncoder.encode(
								user.getUserNickName(), "UTF-8");
						UserPhone = user.getUserPhone();
					}
				} else if ("地址".equals(title)) {
					if ("".equals(content)) {
						Toast.makeText(getApplicationContext(), "请输入地址！", 1000)
								.show();
						return;
					} else {
						UserEmail = "";
						UserAddress = URLEncoder.encode(content, "UTF-8");
						UserRealName = "";
						UserNickName = URLEncoder.encode(
								user.getUserNickName(), "UTF-8");
						UserPhone = user.getUserPhone();
					}
				} else if ("手机".equals(title)) {
					if ("".equals(content)) {
						Toast.makeText(getApplicationContext(), "请输入手机号码！",
								1000).show();
						return;
					} else {
						// A leading 1, one or more digits from 3 to 8, then exactly nine digits:
						// "13812345678" (1, 3, then nine digits) matches, while "12812345678"
						// fails on the second digit.
						String check_phone = "^[1][3-8]+\\d{9}$";
						Pattern pattern_phone = Pattern.compile(check_phone);
						Matcher matcher_phone = pattern_phone.matcher(content);
						boolean check_phone_res = matcher_phone.matches();
						UserPhone = URLEncoder.encode(content, "UTF-8");
						if (!check_phone_res) {
							Toast.makeText(getApplicationContext(),
									"手机号格式不正确！", 1000).show();
							return;

						}
						UserAddress = "";
						UserEmail = "";
						UserRealName = "";
						UserNickName = URLEncoder.encode(
								user.getUserNickName(), "UTF-8");
					}
				} else if ("姓名".equals(title)) {
					if ("".equals(content)) {
						Toast.makeText(getApplicationContext(), "请输入姓名！", 1000)
								.show();
						return;
					} else {
						UserAddress = "";
						UserEmail = "";
						UserPhone = user.getUserPhone();
						UserRealName = "";
						// Name edits are sent as the nickname; the real name is always sent empty.
						UserNickName = URLEncoder.encode(content, "UTF-8");
					}
				}
				if (user != null) {
					UserGUID = user.getUserGUID();
					userid = user.getID();
				}
				// UserZipPost is never assigned, so it is always sent as an empty string.
				user_modify(getApplicationContext(), userid, url, UserGUID,
						UserAddress, UserEmail, UserZipPost, UserPhone,
						UserNickName, UserRealName, new Messenger(handler));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Success: the local record gets the same field the request changed (name goes to the
			// nickname), so the stored user matches the server.
			case 10000:
				if ("姓名".equals(title)) {
					user.setUserNickName(content);
				} else if ("地址".equals(title)) {
					user.setUserAddress(content);
				} else if ("邮箱".equals(title)) {
					user.setUserEmail(content);
				} else if ("手机".equals(title)) {
					user.setUserPhone(content);
				}
				user_mode.update(user);
				// Result code 200 tells the calling screen that a field was saved.
				setResult(200);
				finish();
				break;
			case 0:
				// Restoring the original value makes the next save compare against it again, so
				// the same edit can be resent.
				content = getIntent().getStringExtra("content");
				Toast.makeText(getApplicationContext(), "保存信息失败！", 1000).show();
				break;
			default:
				break;
			}
		};
	};
	
}
