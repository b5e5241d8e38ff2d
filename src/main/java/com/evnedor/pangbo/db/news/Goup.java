/*
 * Groups a list of GoupItem entries under MTMReadDate, which is the row's primary key.
 */
package com.evnedor.pangbo.db.news;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

/**
 * 屏显推荐模型
 * 
 */
@DatabaseTable(tableName = "Goup")
public class Goup implements Serializable {
	private static final long serialVersionUID = -4502319587785819368L;
	@DatabaseField(id = true)
	public String MTMReadDate;
	public List<GoupItem> News;
}
