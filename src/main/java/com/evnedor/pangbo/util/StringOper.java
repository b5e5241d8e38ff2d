package com.evnedor.pangbo.util;

import com.evnedor.pangbo.db.biaoliao.BaoliaoFileModel;

import java.util.List;

/**
 * 字符串工具类
 */
public class StringOper {

	/**
	 * 数量文本: the count as sent, or def when it is empty.
	 */
	public static String getNumString(String num, String def) {
		if (num == null || num.trim().length() == 0 || "null".equals(num)) {
			return def;
		}
		return num.trim();
	}

	/**
	 * 文件名: the part of a path or URL after its last '/'.
	 */
	public static String getIconName(String path) {
		return path.substring(path.lastIndexOf('/') + 1);
	}

	/**
	 * 用逗号拼接附件: the names the files were uploaded under (FileName), joined with ','.
	 */
	public static String addSplit(List<BaoliaoFileModel> list) {
		StringBuilder sb = new StringBuilder();
		for (BaoliaoFileModel file : list) {
			if (sb.length() > 0) {
				sb.append(',');
			}
			sb.append(file.getFileName());
		}
		return sb.toString();
	}

	/**
	 * 拆分逗号分隔的地址
	 */
	public static String[] CutStringWithURL(String urls) {
		return urls.split(",");
	}
}
