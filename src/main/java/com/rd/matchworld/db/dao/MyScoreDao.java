/*
 * Stores and queries game scores in the myscore table through one writable connection opened in
 * the constructor. add inserts a time and a score, and because _id grows with each insert,
 * delete4Ten prunes old rows by id and findAll lists rows newest first. findScoreById, findMaxPid
 * and getCount each return a single value, while findAll refills a list shared by all of its
 * calls.
 */
package com.rd.matchworld.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rd.matchworld.bean.Customer;
import com.rd.matchworld.db.MyScoreDBOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库增删改查的业务方法
 *
 */
public class MyScoreDao {
	private MyScoreDBOpenHelper helper;
	private SQLiteDatabase db;
	private List<Customer> list;

	public MyScoreDao(Context context) {
		super();
		helper = new MyScoreDBOpenHelper(context); // 打开或者创建一个数据库
		db = helper.getWritableDatabase(); // 获取可写的数据库
		list = new ArrayList<Customer>();
	}

	/**
	 * 根据内容在数据库中进行添加。
	 *
	 * @param time
	 * @param score
	 * @return
	 */
	public boolean add(String time, int score) {
		ContentValues values = new ContentValues();
		values.put("time", time);
		values.put("score", score);

		long row = db.insert("myscore", null, values);
		if (row == -1) {// 如果数据库添加的行数等于-1，说明添加失败
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 删除主键不大于 pid-9 的旧条目，只保留最近的记录
	 *
	 * @param pid
	 * @return
	 */
	public boolean delete4Ten(String pid) {
		int num = 0;
		// parseInt throws NumberFormatException for a non-numeric pid. For example, pid "15"
		// deletes every row with _id up to 6 and keeps ids 7 to 15, while any pid below 10 deletes
		// nothing and returns false.
		if (Integer.parseInt(pid)>=10) {
			num = db.delete("myscore", "_id<=?",
					new String[] { "" + (Integer.parseInt(pid)-9) });
		}else {
			System.out.println("数据小于10，不删除");
		}
		// Returns true only when at least one row was actually removed.
		if (num <= 0) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 按主键删除一条记录
	 */
	public boolean delete(String _id) {
		// True when at least one row with this _id was removed, false when none matched.
		return db.delete("myscore", "_id=?", new String[] { _id }) > 0;
	}

	public int findScoreById(String _id) {
		Cursor cursor = db.query("myscore", null, "_id=?",
				new String[]{_id}, null, null, null);

		// The four getColumnName calls below expect exactly four columns, which matches the _id,
		// cid, time and score columns of the table.
		System.out.println("列数："+cursor.getColumnCount());

		System.out.println("第0列的数据"+cursor.getColumnName(0));
		System.out.println("第1列的数据"+cursor.getColumnName(1));
		System.out.println("第2列的数据"+cursor.getColumnName(2));
		System.out.println("第3列的数据"+cursor.getColumnName(3));
		
		int score=0;
		
		// _id is unique, so this runs at most once; with no matching row score stays 0, which a
		// caller cannot tell apart from a stored score of 0.
		while (cursor.moveToNext()) {
			score=cursor.getInt(cursor.getColumnIndex("score"));
			System.out.println("游标内执行"+score);
		}
		cursor.close();
		return score;
	}
	public List<Customer> findAll() {
		list.clear();
		Cursor cursor = db.query("myscore", null, null, null, null, null,
				"_id desc");

		while (cursor.moveToNext()) {
			Customer ct = new Customer();
			System.out.println("按_id降序排列的数据的主键的值："+cursor.getInt(cursor.getColumnIndex("_id"))+":"+cursor.getInt(cursor.getColumnIndex("score")));
			// add never sets cid, so the rows it inserted have a NULL cid here.
			ct.setCid(cursor.getInt(cursor.getColumnIndex("cid")));
			ct.setTime(cursor.getString(cursor.getColumnIndex("time")));
			ct.setScore(cursor.getString(cursor.getColumnIndex("score")));
			list.add(ct);
		}
		cursor.close();
		return list;
	}

	
	public int findMaxPid() {
		// The loop keeps the largest _id of all rows, so the score ordering has no effect on the
		// result: rows with _id 3, 7 and 5 in any order return 7, and an empty table returns 0.
		Cursor cursor = db.query("myscore", null, null, null, null, null,
				"score desc");
		int maxPid=0;
		while (cursor.moveToNext()) {
			System.out.println("分数倒序排列的主键的值："+cursor.getInt(cursor.getColumnIndex("_id"))+":"+cursor.getInt(cursor.getColumnIndex("score")));
			int pid=cursor.getInt(cursor.getColumnIndex("_id"));
			
			if (maxPid>pid) {		//小于当前最大主键值，不处理
				
			}else{					//更新最大主键值
				maxPid=pid;
			}
			
		}
		System.out.println("最大主键值"+maxPid);
		cursor.close();
		return maxPid;
	}

	  public long getCount() {
	        // count(*) always yields exactly one row, so moveToFirst succeeds even on an empty
	        // table and the result is 0.
	        Cursor c = db.query("myscore", new String[] { "count(*)" }, null, null, null,
	                null, null);
	        c.moveToFirst();
	        long reslut = c.getLong(0);
	        c.close();
	        return reslut;
	    }

}
