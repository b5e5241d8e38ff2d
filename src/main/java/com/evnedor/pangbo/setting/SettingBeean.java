/*
 * Serializable record of a user's profile and counters, all held as strings, mapped to a database
 * table through field annotations with the GUID as primary key.
 */
package com.evnedor.pangbo.setting;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**设置Bean*/
public class SettingBeean implements Serializable {

	/**
	 * Fixed serialization id, so serialized instances stay readable while this value is unchanged.
	 */
	private static final long serialVersionUID = -4463866270680708579L;
	
	/** 用户头像*/
	@DatabaseField
	public String UserIcon;
	
	/** 用户GUID*/
	@DatabaseField(id = true)
	public String UserGUID;
	
	
	/** 用户昵称*/
	@DatabaseField
	public String UserNickName;
	
	/** 用户真实名*/
	@DatabaseField
	public String UserRealName;
	
	/** 用户名*/
	@DatabaseField
	public String UserName;
	
	/** 用户积分*/
	@DatabaseField
	public String UserScore;
	
	/** 用户订阅数量*/
	@DatabaseField
	public String OrderNum;
	
	/** 用户收藏数量*/
	@DatabaseField
	public String CollectNum;

}
