package com.hw.android.opac.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.hw.android.opac.AppContext;

/**
 * @description 数据库操作抽象基类
 * 
 */
public abstract class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Instantiates a new database helper.
	 * 
	 * @param context
	 *            the context
	 * @param dbName
	 *            the db name
	 */
	private DatabaseHelper(Context context, String dbName) {
		// 数据库模型版本，修改模型，比如执行addColumn操作，需要加一
		super(context, dbName, null, 1);
	}

	protected DatabaseHelper(String dbName) {
		this(AppContext.instance, dbName);
	}

	/**
	 * 数据库连接引用
	 */
	protected SQLiteDatabase database;

	/**
	 * 关闭指针
	 * 
	 * @param cur
	 *            the cur
	 */
	public static void closeCursor(Cursor cur) {
		if (cur != null) {
			if (!cur.isClosed()) {
				cur.close();
			}
		}
	}

	/**
	 * 获得字符串的单引号标识
	 * 
	 * @param str
	 *            the str
	 * @return the string
	 */
	public static String quote(String str) {
		// Null becomes ''. Embedded quotes are not escaped, so the result is only valid SQL for
		// strings with no single quotes.
		if (str == null) {
			str = "";
		}
		StringBuilder buf = new StringBuilder();
		buf.append("'");
		buf.append(str);
		buf.append("'");
		return buf.toString();
	}

	/**
	 * 打开数据库
	 */
	public final void openDatabase() {
		// Each call overwrites the database field, so open and close must be paired per operation.
		database = this.getWritableDatabase();
	}

	/**
	 * 关闭数据库
	 */
	public final void closeDatabase() {
		if (database != null) {
			database.close();
			database = null;
		}
	}
}
