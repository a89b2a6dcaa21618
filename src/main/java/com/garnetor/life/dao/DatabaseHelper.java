/*
 * Opens makefun.db through SQLiteOpenHelper, which calls onCreate on first open and onUpgrade when
 * DB_VERSION exceeds the stored version. The single table maps a title of up to 25 characters to
 * required text.
 */
package com.garnetor.life.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

	public static final String TABLE_NAME = "data";
	public static final String TITLE="title";
	public static final String CONTEXTS = "contexts";

	private static final String DB_NAME = "makefun.db";
	private static final int DB_VERSION = 1;

	/**
	 * Title is the primary key, so inserting a second row with an existing title fails the
	 * constraint.
	 */
	private static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME
			+ "(" + TITLE + " VARCHAR(25)  NOT NULL  PRIMARY KEY,"
			+ CONTEXTS + " TEXT NOT NULL)";

	private static final String DROP_TABLE = "DROP TABLE IF EXISTS "
			+ TABLE_NAME;

	public DatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE);
		System.out.println("------------------------数据表创建成功!!");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Dropping before recreating discards every stored row whenever the version rises.
		db.execSQL(DROP_TABLE);
		System.out.println("-------------------------数据表更新成功!!");
		onCreate(db);
	}

}
