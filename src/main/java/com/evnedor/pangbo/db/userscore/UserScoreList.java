/*
 * Stores one score task as an ORMLite row in the UserScoreList table, keyed by ID, with every
 * column a String and a getter and a setter per field.
 */
package com.evnedor.pangbo.db.userscore;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 积分任务
 */
@DatabaseTable(tableName = "UserScoreList")
public class UserScoreList {

	/**
	 * This is the primary key, so two tasks cannot be stored under the same ID.
	 */
	@DatabaseField(id = true)
	private String ID;

	@DatabaseField
	private String StID;

	@DatabaseField
	private String TaskCode;

	@DatabaseField
	private String TaskName;

	@DatabaseField
	private String TaskContent;

	/**
	 * TaskScore, TaskWorkCount and UserTaskDoneNum are numbers held as text. Comparing the done
	 * count with the work count needs both parsed first, because in string order "10" sorts before
	 * "9".
	 */
	@DatabaseField
	private String TaskScore;

	@DatabaseField
	private String TaskWorkCount;

	/**
	 * TaskStatus and Status are separate columns; setting one leaves the other unchanged.
	 */
	@DatabaseField
	private String TaskStatus;

	@DatabaseField
	private String UserTaskDoneNum;

	@DatabaseField
	private String Status;

	@DatabaseField
	private String ReMark;

	@DatabaseField
	private String CreateTime;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getStID() {
		return StID;
	}

	public void setStID(String stID) {
		StID = stID;
	}

	public String getTaskCode() {
		return TaskCode;
	}

	public void setTaskCode(String taskCode) {
		TaskCode = taskCode;
	}

	public String getTaskName() {
		return TaskName;
	}

	public void setTaskName(String taskName) {
		TaskName = taskName;
	}

	public String getTaskContent() {
		return TaskContent;
	}

	public void setTaskContent(String taskContent) {
		TaskContent = taskContent;
	}

	public String getTaskScore() {
		return TaskScore;
	}

	public void setTaskScore(String taskScore) {
		TaskScore = taskScore;
	}

	public String getTaskWorkCount() {
		return TaskWorkCount;
	}

	public void setTaskWorkCount(String taskWorkCount) {
		TaskWorkCount = taskWorkCount;
	}

	public String getTaskStatus() {
		return TaskStatus;
	}

	public void setTaskStatus(String taskStatus) {
		TaskStatus = taskStatus;
	}

	public String getUserTaskDoneNum() {
		return UserTaskDoneNum;
	}

	public void setUserTaskDoneNum(String userTaskDoneNum) {
		UserTaskDoneNum = userTaskDoneNum;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public String getReMark() {
		return ReMark;
	}

	public void setReMark(String reMark) {
		ReMark = reMark;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
}
