package com.evnedor.pangbo.activity.active;

import com.evnedor.pangbo.activity.news.NewsWebView;

/**
 * 活动网页：与网页新闻相同（Title、PageUrl、LogoUrl、summary）
 */
public class ActiveWebView extends NewsWebView {
}
