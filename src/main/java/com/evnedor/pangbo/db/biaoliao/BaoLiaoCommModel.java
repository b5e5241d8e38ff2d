package com.evnedor.pangbo.db.biaoliao;

/**
 * 爆料评论: one comment of a news tip. The detail screen holds them as lists (a comment followed
 * by its replies); the comment adapter shows these fields.
 */
public class BaoLiaoCommModel {

	private String ID;
	private String UserNickName;
	private String UserIcon;
	private String CommentContent;
	private String CommentTime;
	private String GetGoodPoint;

	public String getID() {
		return ID;
	}

	public String getUserNickName() {
		return UserNickName;
	}

	public String getUserIcon() {
		return UserIcon;
	}

	public String getCommentContent() {
		return CommentContent;
	}

	public String getCommentTime() {
		return CommentTime;
	}

	public String getGetGoodPoint() {
		return GetGoodPoint;
	}
}
