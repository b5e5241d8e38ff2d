package com.evnedor.pangbo.activity.ui_v2;

import com.evnedor.pangbo.util.DensityUtil;

/**
 * 侧边菜单用的尺寸换算（dip2px），即 DensityUtil
 */
public class LocalDisplay extends DensityUtil {
}
