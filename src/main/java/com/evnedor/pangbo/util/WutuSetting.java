package com.evnedor.pangbo.util;

import android.content.Context;

import com.evnedor.pangbo.application.MyApplication;

/**
 * 阅读模式（无图设置）：0 图文，1 文本，2 智能。
 * 保存在设置文件 "SETTING" 的 int 键 "READTYPE" 中（字号 FONTSIZE 也在这里），未设置时为 0 图文。
 */
public class WutuSetting {

	public static int getType() {
		return MyApplication.getInstance()
				.getSharedPreferences("SETTING", Context.MODE_PRIVATE)
				.getInt("READTYPE", 0);
	}
}
