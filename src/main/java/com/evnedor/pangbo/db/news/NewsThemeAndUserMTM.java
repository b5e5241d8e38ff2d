/*
 * Plain holder, not a database table, pairing a theme ID and title with a list of
 * NewsThemeListModel items through public fields and accessors.
 */
package com.evnedor.pangbo.db.news;

import java.util.ArrayList;

public class NewsThemeAndUserMTM {

	public String ID;// 主键

	public String ThemeID;

	public String ThemeTitle;// 专题标题
	
	/**
	 * Getter and setter pass this list reference as is, so edits through either show up in this
	 * object.
	 */
	public ArrayList<NewsThemeListModel> ThemeContent;

	public String getThemeID() {
		return ThemeID;
	}

	public void setThemeID(String themeID) {
		ThemeID = themeID;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getThemeTitle() {
		return ThemeTitle;
	}

	public void setThemeTitle(String themeTitle) {
		ThemeTitle = themeTitle;
	}

	public ArrayList<NewsThemeListModel> getThemeContent() {
		return ThemeContent;
	}

	public void setThemeContent(ArrayList<NewsThemeListModel> themeContent) {
		ThemeContent = themeContent;
	}

}
