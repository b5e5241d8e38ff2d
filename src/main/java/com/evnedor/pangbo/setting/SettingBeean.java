package com.evnedor.pangbo.setting;

import java.io.Serializable;

/**设置Bean*/
public class SettingBeean implements Serializable {

	/**
	 * Kept fixed so earlier serialized instances still deserialize. All fields, counts included,
	 * are held as strings.
	 */
	private static final long serialVersionUID = -4463866270680708579L;
	
	/** 用户头像*/
	public String UserIcon;
	
	/** 用户GUID*/
	public String UserGUID;
	
	
	/** 用户昵称*/
	public String UserNickName;
	
	/** 用户真实名*/
	public String UserRealName;
	
	/** 用户名*/
	public String UserName;
	
	/** 用户积分*/
	public String UserScore;
	
	/** 用户订阅数量*/
	public String OrderNum;
	
	/** 用户收藏数量*/
	public String CollectNum;

}
