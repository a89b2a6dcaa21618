/*
 * Creates life.db with one table, day, holding an integer id and five schedule columns. onUpgrade
 * does nothing, so raising the version leaves an existing database unchanged.
 */
package com.garnetor.life.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MydbHeler extends SQLiteOpenHelper{
	
		final static String name = "life.db";
		/**
		 * Shares life.db with com.garnetor.life.dao.schedule.MydbHeler, so version and schema must
		 * stay identical in both.
		 */
		final static int version = 2;
		
		public MydbHeler(Context context) {
			super(context, name, null, version);
			
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// _id is INTEGER PRIMARY KEY, so SQLite fills it automatically when an insert omits
			// it.
			String sql = "CREATE TABLE day (" +
					" _id INTEGER PRIMARY KEY," +
					"_data TEXT(50) ," +
					"_time TEXT(50) ," +
					"_content TEXT(50) ,"+
					"_enabled INTEGER ," +
					"_createTime TEXT(50) )";
			db.execSQL(sql);
		}
		
		
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			
		}
}
