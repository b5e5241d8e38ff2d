/*
 * Shows server-provided HTML in a WebView under a title bar with a back button. initview starts a
 * worker thread that requests the page kind named by aboutsType, reads the first entry of the
 * "Abouts" JSON array, Base64-decodes its "ID" field into aboutHtml, then posts message 1 so the
 * handler loads that HTML on the main thread. The WebView background follows the night-mode flag
 * read in setwebbackgroundstyle. Subclasses reuse the screen by assigning title and aboutsType,
 * which initview reads when onCreate runs.
 */
package com.evnedor.pangbo.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.base.BaseActivity;
import com.evnedor.pangbo.util.DecodeStringUtil;
import com.evnedor.pangbo.util.HttpUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class AboutUsActivity extends BaseActivity {
	private WebView web = null;
	private ImageButton command_return = null;
	private TextView zoubian_title;
	private int colorlight = Color.parseColor("#ffffff");
	private int colornight = Color.parseColor("#212121");
	/**
	 * Written by the worker thread and read by the handler only after message 1 is sent, so the
	 * HTML is set before it is loaded.
	 */
	private String aboutHtml;
	private Thread thread;
	/** 页面的标题和种类（GetAbouts的AboutsType）：隐私政策（YinsiActivity）是同一种页面 */
	protected String title = "关于我们";
	protected String aboutsType = "1";
	// 更新UI
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// The asset base URL lets relative links and images in the HTML resolve against
				// the app's assets folder.
				web.loadDataWithBaseURL("file:///android_asset", aboutHtml,
						"text/html", "utf-8", null);
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this order is required.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_zou_bian);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// 初始化各控件
		initview();
		// 夜间模式背景色
		setwebbackgroundstyle();

	}

	/**
	 * 初始化控件
	 */
	private void initview() {
		zoubian_title = (TextView) findViewById(R.id.command_title);
		zoubian_title.setText(title);
		command_return = (ImageButton) findViewById(R.id.command_return);
		command_return.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		web = (WebView) findViewById(R.id.zoubian_webview);
		web.getSettings().setJavaScriptEnabled(true);
		// The request runs off the main thread; its result reaches the UI only through the
		// handler.
		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String strjson = HttpUtils
							.GetJsonStrByURL("http://news-api.example/interface/VersionsAPI.ashx?action=GetAbouts&StID=0&AboutsType=" + aboutsType + "&sign=1");
					// If the response is not JSON, no message is sent and the WebView stays empty.
					if (HttpUtils.isJson(strjson)) {
						JSONObject json = new JSONObject(strjson);
						strjson = json.getString("Abouts");
						JSONArray array = new JSONArray(strjson);
						// Only the first element is used; an empty array throws inside the try, so
						// nothing is shown.
						JSONObject object = (JSONObject) array.get(0);
						// 设置关于的内容
						aboutHtml = DecodeStringUtil.DecodeBase64ToUTF8(object
								.getString("ID"));
						handler.sendEmptyMessage(1);
					}
				} catch (Exception e) {
				}
			}
		});
		thread.start();
		web.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				web.loadUrl(url);
				return super.shouldOverrideUrlLoading(view, url);
			}
		});
	}

	/**设置webview夜间、日间模式**/
	private void setwebbackgroundstyle() {
		SharedPreferences sp = AboutUsActivity.this.getSharedPreferences(
				"SETTING", Context.MODE_PRIVATE);
		// A missing flag defaults to false, which means day mode and the white background.
		if (!sp.getBoolean("IS_NIGHT", false)) {
			web.setBackgroundColor(colorlight);
		} else {
			web.setBackgroundColor(colornight);
		}

	}
}
