/*
 * Inserts and lists feedback rows in myfeedback.db. The constructor opens one writable connection
 * and keeps it for the object's lifetime; add writes content and time, and findAll reads back the
 * ten newest rows. findAll refills one shared list, so a list it returned earlier changes on the
 * next call.
 */
package com.rd.matchworld.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rd.matchworld.bean.FeedBack;
import com.rd.matchworld.db.MyFeedBackDBOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class MyFeedbackDao {
	private MyFeedBackDBOpenHelper helper;
	private SQLiteDatabase db;
	private List<FeedBack> list;

	public MyFeedbackDao(Context context) {
		super();
		helper = new MyFeedBackDBOpenHelper(context); // 打开或者创建一个数据库
		// Getting the writable database here is what triggers onCreate on the first run, so the
		// table exists before add or findAll is called.
		db = helper.getWritableDatabase(); // 获取可写的数据库
		list = new ArrayList<FeedBack>();
	}

	/**
	 * 根据内容在数据库中进行添加。
	 *
	 * @param content
	 * @param time
	 * @return
	 */
	public boolean add(String content, String time) {
		ContentValues values = new ContentValues();
		values.put("content", content);
		values.put("time", time);

		long row = db.insert("myfeedback", null, values);
		if (row == -1) {// 如果数据库添加的行数等于-1，说明添加失败
			return false;
		} else {
			return true;
		}
	}

	public List<FeedBack> findAll() {
		list.clear();
		// The final argument is a LIMIT of 10, and ordering by _id descending makes those the ten
		// most recent inserts; cid is never read.
		Cursor cursor = db.query("myfeedback", null, null, null, null, null,
				"_id desc","10");
		while (cursor.moveToNext()) {
			FeedBack	fb = new FeedBack();
			fb.setContent(cursor.getString(cursor.getColumnIndex("content")));
			fb.setTime(cursor.getString(cursor.getColumnIndex("time")));
			list.add(fb);
		}
		cursor.close();
		return list;
	}

}
