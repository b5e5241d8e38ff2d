/*
 * Feedback form: send() validates the text, shows a progress dialog and posts from a background
 * thread. The thread sends exactly one message to handler, which dismisses the dialog and then
 * either thanks the user and closes (what 1) or toasts the text in msg.obj.
 */
package com.evnedor.pangbo.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.base.BaseActivity;
import com.evnedor.pangbo.base.UsercenterAPI;
import com.evnedor.pangbo.util.Assistant;
import com.evnedor.pangbo.util.DecodeStringUtil;
import com.evnedor.pangbo.util.HttpUtils;
import com.evnedor.pangbo.view.ZDYProgressDialog;

import org.json.JSONObject;

import java.net.URLEncoder;

/**
 * 意见反馈（设置界面只在登录后打开）：把反馈内容 FeedMsg 和用户 UserGUID 提交到 UsercenterAPI.USER_SUGRESS_URL。
 * 服务器回复 {"RegisterFeedBack":[{"Result":"Success"}]}，失败时 Result 为 "Error"，ErrorMessage 为 Base64 的原因。
 */
public class SetFeedback_Activity extends BaseActivity {
	private EditText etText;
	private ZDYProgressDialog dialog;
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every outcome dismisses the dialog created in send(), which runs before any message
			// can arrive.
			dialog.dismissDialog();
			if (msg.what == 1) {
				Toast.makeText(SetFeedback_Activity.this, "提交成功，感谢您的反馈！",
						Toast.LENGTH_SHORT).show();
				finish();
			} else {
				Toast.makeText(SetFeedback_Activity.this, msg.obj.toString(),
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_feedback);
		initeTitle();
		setTitle("意见反馈");
		etText = (EditText) findViewById(R.id.setFeedback_etText);
		findViewById(R.id.setFeedback_publish).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.setFeedback_publish) {
			send();
		}
	}

	/** 提交反馈，空内容不提交 */
	private void send() {
		final String text = etText.getText().toString().trim();
		if (text.length() == 0) {
			Toast.makeText(this, "请输入反馈内容！", Toast.LENGTH_SHORT).show();
			return;
		}
		// A stored user is needed here, since the result of getUserInfoByOrm is dereferenced at
		// once.
		final String userGuid = Assistant.getUserInfoByOrm(this).getUserGUID();
		dialog = new ZDYProgressDialog(this);
		dialog.createDialog("正在提交...");
		dialog.showDialog();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The message starts as the network-failure case, so any exception, from the
				// request or from parsing, sends it unchanged.
				Message msg = handler.obtainMessage(0, "提交失败，请检查网络！");
				try {
					// Only FeedMsg is URL-encoded, so text with spaces, & or Chinese stays a
					// single parameter.
					String json = HttpUtils.executeHttpPost(UsercenterAPI.USER_SUGRESS_URL
							+ "&UserGUID=" + userGuid + "&FeedMsg="
							+ URLEncoder.encode(text, "UTF-8"));
					JSONObject result = new JSONObject(json).getJSONArray(
							"RegisterFeedBack").getJSONObject(0);
					if ("Success".equals(result.getString("Result"))) {
						msg.what = 1;
					} else {
						// A server rejection keeps what 0 but replaces the text with the decoded
						// reason.
						msg.obj = DecodeStringUtil.DecodeBase64ToUTF8(result
								.getString("ErrorMessage"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The message is sent once in every path, including failures, so the dialog is
				// always dismissed.
				msg.sendToTarget();
			}
		}).start();
	}
}
