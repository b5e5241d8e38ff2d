package com.evnedor.pangbo.activity.ui_v2;

import android.content.Context;

import com.evnedor.pangbo.util.DensityUtil;

/**
 * 侧边菜单用的尺寸换算，与 DensityUtil 相同
 */
public class LocalDisplay {

	/** dp 转成 px */
	public static int dip2px(Context context, float dpValue) {
		return DensityUtil.dip2px(context, dpValue);
	}
}
