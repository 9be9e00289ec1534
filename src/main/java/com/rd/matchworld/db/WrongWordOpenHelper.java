/*
 * Creates wrongword.db at version 1 with one wrongword table of English meaning, Chinese meaning
 * and time, which WrongWordDao uses for the wrong-word book.
 */
package com.rd.matchworld.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class WrongWordOpenHelper extends SQLiteOpenHelper {
	/**
	 * SQLite does not enforce varchar lengths, so values longer than 20 characters are still
	 * stored.
	 */
	private String CERATETABLE = "create table wrongword (_id integer primary key autoincrement ,en_mean varchar(20), cn_mean varchar(20),time varchar(20))";

	public WrongWordOpenHelper(Context context) {
		super(context, "wrongword.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CERATETABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
