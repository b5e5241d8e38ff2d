/*
 * Reuses the about-us screen with its own title and abouts type 2.
 */
package com.evnedor.pangbo.setting;

/**
 * 隐私政策：和关于我们一样，从服务器取页面（GetAbouts，AboutsType=2）显示在网页控件里
 */
public class YinsiActivity extends AboutUsActivity {

	public YinsiActivity() {
		title = "隐私政策";
		aboutsType = "2";
	}
}
