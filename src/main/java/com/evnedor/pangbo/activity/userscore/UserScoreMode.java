package com.evnedor.pangbo.activity.userscore;

/**
 * 积分任务: what one task (TaskCode) is worth and how many times it counts.
 */
public class UserScoreMode {

	private String name;
	private int score;
	private int count;
	private String taskCode;

	public UserScoreMode(String name, int score, int count, String taskCode) {
		this.name = name;
		this.score = score;
		this.count = count;
		this.taskCode = taskCode;
	}

	public int getScore() {
		return score;
	}

	public int getCount() {
		return count;
	}
}
