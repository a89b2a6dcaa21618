/*
 * Wraps an open database and lists, looks up, inserts and deletes rows of the day table. Callers
 * must close cursors returned by quer.
 */
package com.garnetor.life.dao.schedule;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class MySqlite {
		
	
		private static final String TABLE = "day";
		private SQLiteDatabase db;
		
		public MySqlite(SQLiteDatabase db) {
			this.db = db;
		}
		/**
		 * 查询
		 * @return
		 */
		public  Cursor quer(){
			String sql = "select * from day";
			Cursor cursor = db.rawQuery(sql, null);
			return cursor;
		}
		/**
		 * 查询id
		 * @return
		 */
		public  int querid( String time){
			// Looks up a row by its exact _createTime value and returns that row's _id.
			String sql = "select * from day where _createTime = ?";
			Cursor cursor = db.rawQuery(sql, new String[]{time});
			try {
				// If no row matches, moveToFirst returns false and getInt throws; the finally
				// block still closes the cursor.
				cursor.moveToFirst();
				return cursor.getInt(cursor.getColumnIndex("_id"));
			} finally {
				cursor.close();
			}
		}
		
		/**
		 * 添加
		 * @param values
		 * @return
		 */
		public  int insert(ContentValues values) {
			// Returns the new row id, or -1 when the insert fails.
			return (int) db.insert(TABLE, null, values);
			
		}
		/**
		 * 删除
		 * @param id
		 */
		public void delete(int  id){
		
			// The id is an int, so the concatenated statement can only hold a number.
			db.execSQL("delete  from "+ TABLE +" where _id= "+ id);
		}
}
