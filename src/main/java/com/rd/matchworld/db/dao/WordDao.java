/*
 * Reads and writes question JSON in tables shaped like those WordsDBOpenHelper creates, keyed by
 * table name and cid. The constructor picks the file once: a file named after the stored
 * word_version on external storage if it exists and is non-empty, otherwise word.db in the app's
 * files directory. add, deleteAll and findJsonResult then act on whatever table name the caller
 * passes, through that one connection.
 */
package com.rd.matchworld.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.rd.matchworld.db.WordsDBOpenHelper;

import java.io.File;

public class WordDao {
	private WordsDBOpenHelper helper;
	private SQLiteDatabase db;

	/**
	 * 这里作判断选择或者自己的数据库表
	 * @param context
	 */
	public WordDao(Context context) {
		SharedPreferences sp = context.getSharedPreferences("config",
				Context.MODE_PRIVATE);
		// The version comes from the private "config" preferences and defaults to "0"; a stored
		// value of "3" makes the external candidate 3.db in the external storage root.
		String word_version = sp.getString("word_version", "0");// 数据库版本号
		System.out.println("dao中的版本号："+word_version);
		// 是否SD卡中有文件，如果有就使用SD卡，没有就在私有文件目录中寻找
		File file = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath(), word_version + ".db");
		
		String path="";
		// The length check rejects an existing but empty file, which falls back to the private
		// word.db.
		if (file.exists() && (file.length()>0)) {
			// The preference is read again with the same key and default, so this builds the same
			// file that the check above tested.
			path = Environment.getExternalStorageDirectory()
					.getAbsolutePath() +"/"+ sp.getString("word_version", "0") + ".db";
		} else {
		   // Opening without a create flag throws an SQLiteException if no file exists at the
		   // chosen path.
		   path = context.getFilesDir() + "/" + "word.db";
		}
		System.out.println("数据库的路径："+path);
		// Opened read-write; the connection lives as long as this DAO.
		db = SQLiteDatabase.openDatabase(path, null,
				SQLiteDatabase.OPEN_READWRITE); // 以读写方式打开数据库
	}

	/**
	 * 根据内容在数据库中进行添加。
	 * 
	 * @param table_name
	 *            表名
	 * @param cid
	 *            题的编号
	 * @param result_json
	 *            题的JSON String
	 * @return
	 */
	public boolean add(String table_name,String cid, String result_json) {
		
		ContentValues values = new ContentValues();
		values.put("cid", cid);
		values.put("result_json", result_json);
		
		// table_name goes into the SQL as an identifier, so it must name an existing table such as
		// table_73; a failed insert returns -1 rather than throwing.
		long row = db.insert(table_name, null, values);
		
		if (row == -1) {// 如果数据库添加的行数等于-1，说明添加失败
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 根据cid删除对应条目
	 * 
	 * @param table_name
	 * @param cid
	 */
	public void deleteAll(String table_name,String cid) {
		// Removes every row whose cid matches, not just one, and the deleted count is discarded.
		db.delete(table_name, "cid=?", new String[] { cid });
	}
	
	/**
	 * 查找数据表中cid最大的一条题数据
	 * @return
	 */
	public String findJsonResult(String table_name) {
		Cursor cursor = db.query(table_name, null, null, null, null, null,
				"cid desc");
		String result="";
		// Only the first row of the descending cid order is read; a table with no rows leaves
		// result at its initial value.
		if (cursor.moveToNext()) {
			result= cursor.getString(cursor.getColumnIndex("result_json"));
		}
		cursor.close();
		return result;
	}

}
