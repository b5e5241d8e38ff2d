package com.evnedor.pangbo.activity.userscore;

import java.util.HashMap;
import java.util.Map;

/**
 * 积分任务表: TaskCode → UserScoreMode, filled from the score task list.
 */
public class UserScoreConstant {

	public static Map<String, UserScoreMode> ScoreMap = new HashMap<String, UserScoreMode>();
}
