/*
 * Opens or creates myscore.db at version 1 and builds the myscore table on first creation;
 * MyScoreDao reads and writes it through this helper.
 */
package com.rd.matchworld.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 创建一个Sqlite数据库和表的帮助类
 *
 */
public class MyScoreDBOpenHelper extends SQLiteOpenHelper {

	public MyScoreDBOpenHelper(Context context) {
		// myscore.db数据库
		super(context, "myscore.db", null, 1);
	}

	/** 数据库一创建就进入回调方法create，在这里创建好表 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// _id grows with each insert, which MyScoreDao relies on to keep only the newest rows and
		// to list them newest first.
		db.execSQL("create table myscore (_id integer primary key autoincrement , cid varchar(10),time varchar(20), score varchar(10))");
	}

	/** 数据库升级时回调 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
