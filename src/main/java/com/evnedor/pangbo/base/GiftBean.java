/*
 * Maps one gift-exchange item to the ORMLite table GiftBean and makes it Serializable; every
 * column is a public String field.
 */
package com.evnedor.pangbo.base;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 礼品兑换
 */

@DatabaseTable(tableName = "GiftBean")
public class GiftBean implements Serializable {

	/**
	 * A fixed serialVersionUID keeps earlier serialized instances readable after the class
	 * changes.
	 */
	private static final long serialVersionUID = 2135112894712534120L;
	/**
	 * id = true makes ID the primary key that the code supplies, so beans sharing an ID map to one
	 * row.
	 */
	@DatabaseField(id = true)
	public String ID;
	@DatabaseField
	public String StID;
	@DatabaseField
	public String ExchangeName;
	@DatabaseField
	public String ExchangeProduct;
	@DatabaseField
	public String ExchangeNum;
	@DatabaseField
	public String ExchangeScore;
	@DatabaseField
	public String ExchangePeoples;
	@DatabaseField
	public String ExchangePic;
	@DatabaseField
	public String ExchangeContent;
	@DatabaseField
	public String ExchangeRandom;
	@DatabaseField
	public String CreateTime;
	@DatabaseField
	public String EStatus;
	@DatabaseField
	public String Status;
	@DatabaseField
	public String ReMark;
}
