/*
 * Keeps Serializable objects as serialized blobs in the "common" table of common.db, keyed by
 * name. Each call opens the database and closes it again in finally. load returns null when no row
 * matches. save always inserts a new row, while update only rewrites rows that already exist, so a
 * caller checks load first to pick between them.
 */
package com.hw.android.opac.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.hw.util.Serializer;

import java.io.Serializable;

public final class PreferenceHelper extends DatabaseHelper {
	private static final String TABLE_NAME = "common";
	/**
	 * Shared instance; the constructor is reachable only within this class, since the class is
	 * final.
	 */
	public static final PreferenceHelper INSTANCE = new PreferenceHelper();

	protected PreferenceHelper() {
		super("common.db");
	}

	/**
	 * 加载
	 * 
	 * @param name
	 *            the name
	 * @return the object
	 */
	public Serializable load(String name) {
		Cursor cursor = null;
		try {
			openDatabase();
			// A null name is queried as "", so it will not match a row saved with a null name,
			// which is stored as NULL.
			cursor = database.query(TABLE_NAME, new String[] { "data" }, "name=?",
					new String[] { name == null ? "" : name }, null, null, null);
			// The finally block still closes the cursor and the database on this early return.
			if (cursor.getCount() == 0)
				return null;
			cursor.moveToFirst();
			// When save has inserted the same name more than once, this reads whichever matching
			// row the query returns first.
			return Serializer.deserialize(cursor.getBlob(0));
		} finally {
			closeCursor(cursor);
			closeDatabase();
		}
	}

	/**
	 * 保存
	 * 
	 * @param name
	 *            the name
	 * @param data
	 *            the data
	 */
	public void save(String name, Serializable data) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("data", Serializer.serialize(data));
		try {
			openDatabase();
			// With no uniqueness on name, saving an existing name adds a second row rather than
			// replacing the first.
			database.insert(TABLE_NAME, null, values);
		} finally {
			closeDatabase();
		}
	}

	/**
	 * 更新
	 * 
	 * @param name
	 *            the name
	 * @param data
	 *            the data
	 */
	public void update(String name, Serializable data) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("data", Serializer.serialize(data));
		try {
			openDatabase();
			// Rewrites every row with this name; nothing is written when no row matches.
			database.update(TABLE_NAME, values, "name=?", new String[] { name == null ? "" : name });
		} finally {
			closeDatabase();
		}
	}

	/*
	 * (non-Javadoc)
	 * @see android.database.sqlite.SQLiteOpenHelper#onCreate(android.database
	 * .sqlite.SQLiteDatabase)
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE common(_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT,data BLOB);");
	}

	/*
	 * (non-Javadoc)
	 * @see android.database.sqlite.SQLiteOpenHelper#onUpgrade(android.database
	 * .sqlite.SQLiteDatabase, int, int)
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops all stored entries and recreates an empty table.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		db.execSQL("CREATE TABLE common(_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT,data BLOB);");
	}
}
