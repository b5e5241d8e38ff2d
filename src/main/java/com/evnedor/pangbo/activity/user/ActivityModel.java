/*
 * Holds one activity (vote theme) record as five plain strings: ID, title, creation time, logo and
 * vote URL. Each field has a getter and setter that do no validation or conversion, so CreateTime
 * stays an unparsed string.
 */
package com.evnedor.pangbo.activity.user;

/**
 * 活动实体类
 */
public class ActivityModel {
	private String ID;
	private String VoteThemeTitle;
	private String CreateTime;
	private String VoteThemeLogo;
	private String VoteUrl;
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getVoteThemeTitle() {
		return VoteThemeTitle;
	}
	public void setVoteThemeTitle(String voteThemeTitle) {
		VoteThemeTitle = voteThemeTitle;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public String getVoteThemeLogo() {
		return VoteThemeLogo;
	}
	public void setVoteThemeLogo(String voteThemeLogo) {
		VoteThemeLogo = voteThemeLogo;
	}
	public String getVoteUrl() {
		return VoteUrl;
	}
	public void setVoteUrl(String voteUrl) {
		VoteUrl = voteUrl;
	}
	
}
