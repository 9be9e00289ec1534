/*
 * Opens or creates myfeedback.db at version 1 and builds its myfeedback table on first creation;
 * MyFeedbackDao uses it to insert and list content and time rows.
 */
package com.rd.matchworld.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 创建一个Sqlite数据库和表的帮助类
 *
 */
public class MyFeedBackDBOpenHelper extends SQLiteOpenHelper {

	public MyFeedBackDBOpenHelper(Context context) {
		// myfeedback.db数据库
		super(context, "myfeedback.db", null, 1);
	}

	/** 数据库一创建就进入回调方法create，在这里创建好表 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// MyFeedbackDao.add fills only content and time, so cid stays NULL in the rows it inserts.
		db.execSQL("create table myfeedback (_id integer primary key autoincrement , cid varchar(10),content varchar(100), time varchar(20))");
	}

	/** 数据库升级时回调 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
