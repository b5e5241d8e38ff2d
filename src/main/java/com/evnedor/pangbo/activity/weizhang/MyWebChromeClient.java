package com.evnedor.pangbo.activity.weizhang;

import android.webkit.WebChromeClient;

/**
 * 网页的 WebChromeClient（新闻详情正文用）：页面的对话框、进度等交给系统默认处理
 */
public class MyWebChromeClient extends WebChromeClient {

}
