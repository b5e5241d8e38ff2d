package com.evnedor.pangbo.activity.userscore;

/**
 * 积分任务: what one task (TaskCode) is worth and how many times it counts. Its name and code are
 * not kept: the code is its key in UserScoreConstant.ScoreMap.
 */
public class UserScoreMode {

	private int score;
	private int count;

	public UserScoreMode(String name, int score, int count, String taskCode) {
		this.score = score;
		this.count = count;
	}

	public int getScore() {
		return score;
	}

	public int getCount() {
		return count;
	}
}
