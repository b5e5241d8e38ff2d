package com.evnedor.pangbo.activity.active;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.base.BaseActivity;

/**
 * 活动/网页新闻：标题栏显示Title，WebView打开PageUrl，页内链接仍在本页打开。
 */
public class ActiveWebView extends BaseActivity {
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_active_webview);
		initeTitle();
		setTitle(getIntent().getStringExtra("Title"));
		webView = (WebView) findViewById(R.id.active_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		String url = getIntent().getStringExtra("PageUrl");
		if (url != null) {
			webView.loadUrl(url);
		}
	}

	@Override
	public void onBackPressed() {
		// 网页能后退时先后退
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
