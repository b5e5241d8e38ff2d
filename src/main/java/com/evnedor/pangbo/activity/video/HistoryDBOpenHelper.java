/*
 * Opens history.db and creates its single table t_history_detail, whose columns match
 * HistoryDetailBeen's fields plus an auto-increment _id.
 */
package com.evnedor.pangbo.activity.video;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 观看历史数据库：表 t_history_detail
 */
public class HistoryDBOpenHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "history.db";
	private static final int VERSION = 1;

	public HistoryDBOpenHelper(Context context) {
		super(context, DB_NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE t_history_detail (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " PackID TEXT, ImgUrl TEXT, Title TEXT, Time TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops the table with all stored history and recreates it empty.
		db.execSQL("DROP TABLE IF EXISTS t_history_detail");
		onCreate(db);
	}
}
