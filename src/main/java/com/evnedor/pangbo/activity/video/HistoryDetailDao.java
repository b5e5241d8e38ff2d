/*
 * Stores viewing-history rows (pack ID, image URL, title, time) in the t_history_detail table
 * through a HistoryDBOpenHelper, and reads them back. Each method opens a database from the helper
 * and keeps it in the shared db field. closeDB closes whatever that field last held, so another
 * method must have run first. add closes its own handle, while the two delete methods leave theirs
 * open.
 */
package com.evnedor.pangbo.activity.video;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class HistoryDetailDao  {
	private HistoryDBOpenHelper h_helper;
	private SQLiteDatabase db;
	
	public HistoryDetailDao(Context context){
		h_helper=new HistoryDBOpenHelper(context);
	}
	
	/**
	 * 关闭数据库
	 */
	public void closeDB(){
		// db is assigned only inside the other methods, so one of them must run before this one.
		if(db.isOpen()){
			db.close();
		}
	}
	
	/**
	 * 查询表中所有数据
	 */
	public List<HistoryDetailBeen> getAll() {
		List<HistoryDetailBeen> historyDetailBeens=new ArrayList<HistoryDetailBeen>();
		Cursor c = null;
		db = h_helper.getReadableDatabase();
		try {
			// Rows come newest first by descending _id, so the duplicate check below keeps the
			// most recent insert for each PackID; for example, if rows 5 and 2 share a PackID, row
			// 5 is kept.
			c = db.query("t_history_detail", new String[] { "PackID", "ImgUrl", "Title", "Time" }, null, null, null, null,"_id desc");
				 while (c.moveToNext()) {
					 HistoryDetailBeen hdb=new HistoryDetailBeen();
					 String PackID=c.getString(c.getColumnIndex("PackID"));
					 hdb.setPackID(PackID);
					 hdb.setImgUrl(c.getString(c.getColumnIndex("ImgUrl")));
					 hdb.setTitle(c.getString(c.getColumnIndex("Title")));
					 hdb.setTime(c.getString(c.getColumnIndex("Time")));
					 Boolean isExist=false;
						// Linear scan over the entries already kept, so the total work grows
						// quadratically with the row count.
						for(HistoryDetailBeen item:historyDetailBeens){
							if(PackID.equals(item.getPackID())){
								isExist=true;
							}
						}
					 if(!isExist){
							historyDetailBeens.add(hdb);
						}
				 }
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure returns null rather than an empty list; the finally block still closes
			// the cursor.
			return null;
		}finally {
			if(c!=null){
				c.close();
			}
		}
		return historyDetailBeens;
	}
	
	/**
	 * 添加一条数据
	 */
	public long add(HistoryDetailBeen Item) {
		long rowId=-1;
		db = h_helper.getWritableDatabase();
		ContentValues values=new ContentValues();

		values.put("PackID", Item.getPackID());
		values.put("ImgUrl", Item.getImgUrl());
		values.put("Title", Item.getTitle());
		values.put("Time", Item.getTime());

		// insert returns the new row ID, or -1 if the insert fails.
		rowId = db.insert("t_history_detail", null, values);
		db.close();
		return rowId;
		
	}
	/**
	 * 删除表中所有数据
	 */
	public boolean DeleteAll() {
		boolean isDelete=false;
		db = h_helper.getWritableDatabase();
		// The result is true only if at least one row was removed, so an empty table gives false.
		if(db.delete("t_history_detail", null, null) > 0)
		{
			isDelete=true;
		}
		return isDelete;
	}


	/**
	 * 根据PackID删除
	 */
	public boolean DelateById(String PackID) {
		boolean isDelete=false;
		db = h_helper.getWritableDatabase();
	
		// Removes every row with this PackID, including the duplicates that getAll hides.
		if(db.delete("t_history_detail", "PackID=?", new String[] { String.valueOf(PackID) }) > 0)
		{
			isDelete=true;
		}
		return isDelete;
	}

}
