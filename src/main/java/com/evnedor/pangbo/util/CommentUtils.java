/*
 * Chooses the name shown for a commenter: the nickname, else the user name, else "**".
 */
package com.evnedor.pangbo.util;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * 评论列表的用户名显示
 */
public class CommentUtils {

	/**
	 * 有昵称显示昵称，否则显示用户名；两者都为空时显示 "**"（与我的评论列表一致）
	 */
	public static void setCommentUserName(TextView textView, String nickName,
			String userName) {
		// TextUtils.isEmpty treats null and "" alike, so a nickname made only of spaces still
		// counts as set.
		if (!TextUtils.isEmpty(nickName)) {
			textView.setText(nickName);
		} else if (!TextUtils.isEmpty(userName)) {
			textView.setText(userName);
		} else {
			textView.setText("**");
		}
	}
}
