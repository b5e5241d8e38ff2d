/*
 * Loads a page URL from the Intent into a WebView under a title bar and turns the bar's right
 * button into a share button. onCreate reads PageUrl, Title, LogoUrl and summary once and keeps
 * them in fields; onClick later hands the same values to BaseShare, and every other click falls
 * through to BaseActivity.
 */
package com.evnedor.pangbo.activity.news;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.activity.weizhang.MyWebChromeClient;
import com.evnedor.pangbo.base.BaseActivity;
import com.evnedor.share.BaseShare;

/**
 * 网页新闻：在WebView中打开PageUrl，标题栏显示Title；分享这个网页（LogoUrl为分享图，summary为分享内容）
 */
@SuppressLint("SetJavaScriptEnabled")
public class NewsWebView extends BaseActivity {

	private WebView mWebView;
	private String strPageUrl;
	private String strTitle;
	private String strLogoUrl;
	private String strSummary;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_web);
		Intent intent = getIntent();
		// Any extra may be absent and is then null; only a null PageUrl is handled, by skipping
		// loadUrl.
		strPageUrl = intent.getStringExtra("PageUrl");
		strTitle = intent.getStringExtra("Title");
		strLogoUrl = intent.getStringExtra("LogoUrl");
		strSummary = intent.getStringExtra("summary");

		initeTitle();
		setTitle(strTitle);
		Button share = (Button) findViewById(R.id.title_bar_right_text);
		share.setText("分享");
		share.setVisibility(View.VISIBLE);
		// The activity itself is the listener, so the share tap arrives in the onClick below.
		share.setOnClickListener(this);

		mWebView = (WebView) findViewById(R.id.webview);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebChromeClient(new MyWebChromeClient());
		// 网页内的链接仍在本页打开
		mWebView.setWebViewClient(new WebViewClient());
		if (strPageUrl != null) {
			mWebView.loadUrl(strPageUrl);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_right_text:
			// 类型"99"：分享网页本身的地址
			BaseShare bs = new BaseShare(this, strTitle, strSummary, strPageUrl,
					strLogoUrl, "99", "");
			bs.oneShare(findViewById(R.id.parent_view));
			break;
		default:
			// Every other click goes to BaseActivity's handler.
			super.onClick(v);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the WebView's resources once the activity is torn down.
		mWebView.destroy();
	}
}
