/*
 * Describes one item of a Goup list as an ORMLite row keyed by ID. Every other field is a String
 * column with no default, so any field left unset is written as NULL.
 */
package com.evnedor.pangbo.db.news;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 屏显推荐List Item
 * 
 */
@DatabaseTable(tableName = "GoupItem")
public class GoupItem implements Serializable {

	/**
	 * The fixed serialVersionUID keeps serialized items readable after compatible changes to the
	 * class.
	 */
	private static final long serialVersionUID = 4964237837068670950L;

	@DatabaseField(id = true)
	public String ID;
	@DatabaseField
	public String ChID;
	@DatabaseField
	public String Title;
	@DatabaseField
	public String Summary;
	@DatabaseField
	public String ReadNo;
	@DatabaseField
	public String CreateTime;
	@DatabaseField
	public String ResourceGUID;
	@DatabaseField
	public String SourceForm;
	@DatabaseField
	public String Comments;
	@DatabaseField
	public String UploadPicNames;
	@DatabaseField
	public String RPID;
	@DatabaseField
	public String UpdateTime;
	@DatabaseField
	public String AuditTime;
	@DatabaseField
	public String IsComment;
	@DatabaseField
	public String IsCommentNoName;
	/**
	 * Latitude and Longitude are text columns, so computing distances requires parsing them to
	 * numbers first.
	 */
	@DatabaseField
	public String Latitude;
	@DatabaseField
	public String Longitude;
	@DatabaseField
	public String ShowOrder;
	@DatabaseField
	public String ResourceType;
	@DatabaseField
	public String ResourceFlag;
	@DatabaseField
	public String ResourceUrl;
	@DatabaseField
	public String ResourceCSS;
	@DatabaseField
	public String SmallPicUrl;

}
