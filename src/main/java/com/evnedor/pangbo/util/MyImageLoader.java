/*
 * Builds, once, the display options shared by image loads: memory and disk caching, EXIF
 * orientation and RGB_565 bitmaps, which take two bytes per pixel.
 */
package com.evnedor.pangbo.util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 列表图片的默认显示选项：内存和磁盘缓存
 */
public class MyImageLoader {

	private static DisplayImageOptions options;

	public static DisplayImageOptions option() {
		if (options == null) {
			options = new DisplayImageOptions.Builder().cacheInMemory(true)
					.cacheOnDisk(true).considerExifParams(true)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
		}
		return options;
	}
}
