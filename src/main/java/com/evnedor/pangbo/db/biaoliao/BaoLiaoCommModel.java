package com.evnedor.pangbo.db.biaoliao;

/**
 * 爆料评论: one comment of a news tip. The detail screen holds them as lists (a comment followed
 * by its replies); no member of it is read there.
 */
public class BaoLiaoCommModel {
}
