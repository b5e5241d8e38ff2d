package com.evnedor.pangbo.db;

import com.evnedor.pangbo.db.news.NewsChannelModel;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 一级栏目: the channel grid of the side menu. It is NewsChannelModel (the same channel fields as
 * the server sends them) kept in a table of its own.
 */
@DatabaseTable(tableName = "ParentChannelModel")
public class ParentChannelModel extends NewsChannelModel {

	private static final long serialVersionUID = 1L;
}
