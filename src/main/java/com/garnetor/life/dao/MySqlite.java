/*
 * Wraps an already open database and reads or inserts rows in its city table, returning raw
 * cursors the caller must close.
 */
package com.garnetor.life.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class MySqlite {
		
	
		private static final String TABLE = "city";
		private SQLiteDatabase db;
		
		public MySqlite(SQLiteDatabase db) {
			this.db = db;
		}
		/**
		 * 添加
		 * @param values
		 * @return
		 */
		public  int insert(ContentValues values) {
			int id = 0;
			if(values != null) {
				// insert returns the new row id or -1 on failure; the int cast truncates ids
				// beyond int range, and null values skip the insert and return 0.
				id = (int) db.insert(TABLE, null, values);
			}
			return id;
		}
		/**
		 * 查询所有
		 * 
		 * @return
		 */
		public Cursor querall(){
			String sql = "select * from city";
			Cursor cursor = db.rawQuery(sql, null);
			return cursor;
		}
		/**
		 * 按首字母或者按城市名模糊查询
		 * @param key
		 * @return
		 */
		public  Cursor quer( String  key){
			String coulm;
			// An empty key throws StringIndexOutOfBoundsException here, before any query runs.
			char a=key.charAt(0);
			// A first character in the CJK ideograph ranges searches _name, anything else _py; so
			// "bei" matches _py rows starting with "bei".
			if((a >= '\u4e00' && a <= '\u9fa5')||(a >= '\uF900' && a <= '\uFA2D')){
				coulm="_name";
			}else {
				coulm="_py";
			}
			String sql = "select * from city where "+coulm+" like ?";
			Cursor cursor = db.rawQuery(sql, new String[]{key+"%"});
			return cursor;
		}
}
