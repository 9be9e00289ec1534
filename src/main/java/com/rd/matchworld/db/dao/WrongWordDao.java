/*
 * Manages the wrong-word book in wrongword.db. add inserts an English and Chinese pair stamped
 * with the current time unless that exact pair is already stored, delete removes matching pairs,
 * and findAllWrods returns every entry sorted by English meaning. Sorting takes two passes: the
 * English strings are sorted in an array, then each is queried again to recover its Chinese
 * meaning and time. The list it returns is a field refilled on each call, so an earlier result
 * changes when the method runs again.
 */
package com.rd.matchworld.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.rd.matchworld.bean.WrongWord;
import com.rd.matchworld.db.WrongWordOpenHelper;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 错词本数据库
 *
 */
public class WrongWordDao {
	private WrongWordOpenHelper helper;
	private SQLiteDatabase db;
	/**
	 * Holds the unsorted rows from the first pass of findAllWrods; the next field holds the sorted
	 * result that is returned.
	 */
	ArrayList<WrongWord> wrongWordlist = new ArrayList<WrongWord>();
	ArrayList<WrongWord> wrongWordlistOrder = new ArrayList<WrongWord>();
	/**
	 * Sorted English meanings, rebuilt at the size of the current row count on each findAllWrods
	 * call.
	 */
	private String[] en_mean_order = new String[0];

	public WrongWordDao(Context context) {
		super();
		helper = new WrongWordOpenHelper(context);
		db = helper.getWritableDatabase();
	}

	/**
	 * 插入
	 * 
	 * @param en_mean
	 *            英文解释
	 * @param cn_mean
	 *            中文解
	 * @return
	 */
	public boolean add(String en_mean, String cn_mean) {

		/**
		 * 判断是否这个单词已经存在错词本中，如果在，就不添加，如果不在就添加。
		 */
		Cursor cursor = db.rawQuery(
				"select *from wrongword where en_mean=? and cn_mean=?",
				new String[] { en_mean, cn_mean });
		// The loop acts as an if: any row matching both meanings closes the cursor and returns
		// false, so the same pair is never stored twice.
		while (cursor.moveToNext()) {
			Log.e("debug", en_mean + "这个此已经在错词本存在了");
			cursor.close();
			return false;
		}
		cursor.close();

		ContentValues values = new ContentValues();
		values.put("en_mean", en_mean);
		values.put("cn_mean", cn_mean);

		// The time is stored as the decimal text of the current epoch milliseconds, which is what
		// WrongWord.getTime later returns.
		String time = String.valueOf(System.currentTimeMillis());

		values.put("time", time);

		long row = db.insert("wrongword", null, values);
		if (row == -1) {// 如果数据库添加的行数等于-1，说明添加失败
			return false;
		} else {
			return true;
		}

	}

	/**
	 * 删除
	 * 
	 * @param en_mean
	 *            英文解释
	 * @param cn_mean
	 *            中文解
	 * @return
	 */
	public boolean delete(String en_mean, String cn_mean) {
		boolean res = true;
		// trim throws a NullPointerException on a null argument, and blank or whitespace-only
		// input returns false without touching the database.
		if (TextUtils.isEmpty(en_mean.trim())
				|| TextUtils.isEmpty(cn_mean.trim())) {
			res = false;
			return res;
		}
		// execSQL reports no row count, so the method returns true even when no row matched.
		db.execSQL("delete from wrongword where en_mean=? and cn_mean=?",
				new String[] { en_mean, cn_mean });

		return res;
	}

	/**
	 * 查找数据库中所有的单词结果
	 * 
	 * @return 按英文排序的错词列表
	 */
	public List<WrongWord> findAllWrods() {
		wrongWordlist.clear();
		Cursor cursor = db.rawQuery("select *from wrongword", null);
		while (cursor.moveToNext()) {
			String en_mean = cursor.getString(cursor.getColumnIndex("en_mean"));
			String cn_mean = cursor.getString(cursor.getColumnIndex("cn_mean"));
			String time = cursor.getString(cursor.getColumnIndex("time"));
			WrongWord wrongWord = new WrongWord(cn_mean, en_mean, time);
			wrongWordlist.add(wrongWord);
		}
		cursor.close();
		/**
		 * 对数据进行按照A-Z顺序进行排序
		 */
		if (wrongWordlist != null) {
			Log.e("wrongword", "wrongWordlist" + wrongWordlist.toString());
			en_mean_order = null;//清空
			en_mean_order = new String[wrongWordlist.size()];
			for (int i = 0; i < wrongWordlist.size(); i++) {
				en_mean_order[i] = wrongWordlist.get(i).getEn_mean();
			}
			// Strings sort by UTF-16 code unit, so uppercase letters come before lowercase: "Zoo"
			// sorts ahead of "apple".
			Arrays.sort(en_mean_order);
			Log.e("wrongword", "en_mean_order" + en_mean_order.toString());
			wrongWordlistOrder.clear();
			/**
			 * 根据排列好的数组en_mean_order与数据库里面的数据相对应
			 */
			for (int j = 0; j < en_mean_order.length; j++) {
				// Each sorted word is looked up again by en_mean alone. Rows sharing an en_mean
				// are taken in turn: the k-th repeat reads the k-th returned row.
				Cursor c = db.rawQuery("select *from wrongword where en_mean=?",
						new String[] { en_mean_order[j] });
				// k counts the equal entries just before j: for sorted {"cat","cat","dog"}, j=1
				// gives k=1 and reads the second cat row, while j=0 and j=2 both give k=0.
				int k = 0;
				while (j - k > 0 && en_mean_order[j - k - 1].equals(en_mean_order[j])) {
					k++;
				}
				// When the query returns fewer than k+1 rows, moveToPosition fails and this entry
				// is left out of the result.
				if (c.moveToPosition(k)) {
					String cn_mean = c.getString(c.getColumnIndex("cn_mean"));
					String time = c.getString(c.getColumnIndex("time"));
					wrongWordlistOrder.add(new WrongWord(cn_mean,
							en_mean_order[j], time));
				}
				c.close();
			}
			Log.e("wrongword", "wrongWordlistOrder"
					+ wrongWordlistOrder.toString());
			return wrongWordlistOrder;
		}
		return null;
	}

}
