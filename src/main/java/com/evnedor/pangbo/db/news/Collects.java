/*
 * Holds one collected item for display, with a getter and setter for every field. It carries no
 * database mapping, so it is kept only in memory.
 */
package com.evnedor.pangbo.db.news;

/**
 * 收藏列表项 as CollectsActivity shows it (Id and ID2 are two different fields).
 */
public class Collects {

	/**
	 * Separate from ID2: setId changes only this value and setID2 only the other.
	 */
	private String Id;
	private String GUID;
	private String ID2;
	private String Chid;
	private String Name;
	private String Time;
	private String Summary;
	/**
	 * The name is spelled Collect_tile, and its accessors follow that spelling.
	 */
	private String Collect_tile;
	private String Collect_type;
	/**
	 * ResourceType and ResourceFlag are free text here, with no checks on their values.
	 */
	private String ResourceType;
	private String ResourceFlag;

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getGUID() {
		return GUID;
	}

	public void setGUID(String gUID) {
		GUID = gUID;
	}

	public String getID2() {
		return ID2;
	}

	public void setID2(String iD2) {
		ID2 = iD2;
	}

	public String getChid() {
		return Chid;
	}

	public void setChid(String chid) {
		Chid = chid;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getTime() {
		return Time;
	}

	public void setTime(String time) {
		Time = time;
	}

	public String getSummary() {
		return Summary;
	}

	public void setSummary(String summary) {
		Summary = summary;
	}

	public String getCollect_tile() {
		return Collect_tile;
	}

	public void setCollect_tile(String collect_tile) {
		Collect_tile = collect_tile;
	}

	public String getCollect_type() {
		return Collect_type;
	}

	public void setCollect_type(String collect_type) {
		Collect_type = collect_type;
	}

	public String getResourceType() {
		return ResourceType;
	}

	public void setResourceType(String resourceType) {
		ResourceType = resourceType;
	}

	public String getResourceFlag() {
		return ResourceFlag;
	}

	public void setResourceFlag(String resourceFlag) {
		ResourceFlag = resourceFlag;
	}
}
