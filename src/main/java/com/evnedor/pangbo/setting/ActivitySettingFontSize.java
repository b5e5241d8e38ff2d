/*
 * Three radio buttons stand for font sizes 0 to 2 by their array position. onCreate checks the one
 * stored under SETTING/FONTSIZE, and a click stores the button's index, updates
 * MyApplication.FONTTYPE and closes the screen.
 */
package com.evnedor.pangbo.setting;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.application.MyApplication;
import com.evnedor.pangbo.base.BaseActivity;

/**
 * 字体大小：小（0）、中（1）、大（2）。
 * 选中的字号存入设置文件 "SETTING" 的 int 键 "FONTSIZE"（设置界面和新闻详情从这里读取）和 MyApplication.FONTTYPE，
 * 然后返回设置界面；字号变了，设置界面会重新打开。
 */
public class ActivitySettingFontSize extends BaseActivity {
	private SharedPreferences mSp;
	private RadioButton[] sizes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_fontsize);
		initeTitle();
		setTitle("字体大小");
		mSp = getSharedPreferences("SETTING", MODE_PRIVATE);
		sizes = new RadioButton[] {
				(RadioButton) findViewById(R.id.font_size_xiao),
				(RadioButton) findViewById(R.id.font_size_zhong),
				(RadioButton) findViewById(R.id.font_size_da) };
		for (RadioButton size : sizes) {
			size.setOnClickListener(this);
		}
		// 默认为 1 中，0 和 1 以外都是大
		int size = mSp.getInt("FONTSIZE", 1);
		// Stored values other than 0 and 1 select the last button; for example, 5 checks 大.
		sizes[size == 0 || size == 1 ? size : 2].setChecked(true);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		for (int i = 0; i < sizes.length; i++) {
			if (v == sizes[i]) {
				// commit writes synchronously, so the value is stored before finish; FONTTYPE
				// gives running code the new size without rereading the preferences.
				mSp.edit().putInt("FONTSIZE", i).commit();
				MyApplication.FONTTYPE = i;
				finish();
			}
		}
	}
}
