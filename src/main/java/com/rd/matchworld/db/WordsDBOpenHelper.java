/*
 * Creates word.db with 48 identically shaped tables, each holding a cid and a JSON text column.
 * Six loops of eight build the names by appending the index 1 to 8 to a prefix. WordDao then reads
 * and writes tables of this shape, with callers passing in the table name.
 */
package com.rd.matchworld.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 创建一个Sqlite数据库和表的帮助类
 *
 */
public class WordsDBOpenHelper extends SQLiteOpenHelper {

	public WordsDBOpenHelper(Context context) {
		super(context, "word.db", null, 1);
	}

	/** 数据库一创建就进入回调方法create，在这里创建好表 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		
		// The single-digit suffix keeps names distinct: prefix table_7 with i=3 gives table_73,
		// and prefix table_10 with i=1 gives table_101, which cannot clash with table_111 from
		// prefix table_11.
		for (int i = 1; i <= 8; i++) {
			db.execSQL("create table table_7"+i+" (_id integer primary key autoincrement , cid varchar(10),result_json varchar(5000))");
		}
		
		for (int i = 1; i <= 8; i++) {
			db.execSQL("create table table_8"+i+" (_id integer primary key autoincrement , cid varchar(10),result_json varchar(5000))");
		}
		for (int i = 1; i <= 8; i++) {
			db.execSQL("create table table_9"+i+" (_id integer primary key autoincrement , cid varchar(10),result_json varchar(5000))");
		}
		for (int i = 1; i <= 8; i++) {
			db.execSQL("create table table_10"+i+" (_id integer primary key autoincrement , cid varchar(10),result_json varchar(5000))");
		}
		for (int i = 1; i <= 8; i++) {
			db.execSQL("create table table_11"+i+" (_id integer primary key autoincrement , cid varchar(10),result_json varchar(5000))");
		}
		for (int i = 1; i <= 8; i++) {
			db.execSQL("create table table_12"+i+" (_id integer primary key autoincrement , cid varchar(10),result_json varchar(5000))");
		}
	}

	/** 数据库升级时回调 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
