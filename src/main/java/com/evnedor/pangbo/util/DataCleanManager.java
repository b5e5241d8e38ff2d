/*
 * Clears the image loader's memory and disk caches and empties the app's internal and external
 * cache directories, keeping the directories themselves.
 */
package com.evnedor.pangbo.util;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * 清除缓存：内部和外部缓存目录以及图片缓存。数据库和设置不动，所以用户不会被注销
 */
public class DataCleanManager {

	public static void cleanApplicationData(Context context) {
		// The image loader's caches are cleared only after it has been initialised.
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().clearMemoryCache();
			ImageLoader.getInstance().clearDiskCache();
		}
		deleteContents(context.getCacheDir());
		// getExternalCacheDir can return null when external storage is unavailable, and
		// deleteContents skips null.
		deleteContents(context.getExternalCacheDir());
	}

	/** 删除目录下的所有文件和子目录，目录本身保留 */
	private static void deleteContents(File dir) {
		if (dir == null || !dir.isDirectory()) {
			return;
		}
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			// Children are emptied first because File.delete fails on a directory that still has
			// entries.
			if (file.isDirectory()) {
				deleteContents(file);
			}
			file.delete();
		}
	}
}
