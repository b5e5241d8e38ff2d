package com.evnedor.pangbo.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.TextView;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.base.BaseActivity;
import com.evnedor.pangbo.util.DecodeStringUtil;
import com.evnedor.pangbo.util.HttpUtils;

import org.json.JSONObject;

/**
 * 隐私政策：和关于我们一样，从服务器取页面（GetAbouts，AboutsType=2）显示在网页控件里
 */
public class YinsiActivity extends BaseActivity {
	private WebView web;
	private String yinsi;
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			web.loadDataWithBaseURL("file:///android_asset", yinsi,
					"text/html", "utf-8", null);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zou_bian);
		((TextView) findViewById(R.id.command_title)).setText("隐私政策");
		findViewById(R.id.command_return).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
		web = (WebView) findViewById(R.id.zoubian_webview);
		new Thread(new Runnable() {
			@Override
			public void run() {
				String strjson = HttpUtils
						.GetJsonStrByURL("http://news-api.example/interface/VersionsAPI.ashx?action=GetAbouts&StID=0&AboutsType=2&sign=1");
				try {
					if (HttpUtils.isJson(strjson)) {
						// 页面内容在 Abouts[0].ID 中（Base64）
						yinsi = DecodeStringUtil.DecodeBase64ToUTF8(new JSONObject(
								strjson).getJSONArray("Abouts").getJSONObject(0)
								.getString("ID"));
						handler.sendEmptyMessage(1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
}
