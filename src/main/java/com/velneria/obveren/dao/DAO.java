package com.velneria.obveren.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.velneria.obveren.util.AppLog;

/**
 * Base of the table DAOs: one table (tableName) of the shared database, created from createSQL
 * when the DAO is made, and the clear/insert/update helpers the DAOs share.
 */
public abstract class DAO {
	protected Context appCtx;
	protected String tableName;
	protected DatabaseHelper dbHelper;

	public DAO(Context appCtx, String tableName, DatabaseHelper dbHelper) {
		this.appCtx = appCtx;
		this.tableName = tableName;
		this.dbHelper = dbHelper;
		try {
			getDatabase().execSQL(createSQL());
		} catch (Exception e) {
			AppLog.log("DAO:create:" + tableName + ":" + e);
		}
	}

	/** The CREATE TABLE IF NOT EXISTS statement of this DAO's table. */
	protected abstract String createSQL();

	protected SQLiteDatabase getDatabase() {
		return dbHelper.getWritableDatabase();
	}

	/** Deletes every row. */
	public int clearTable() {
		return clearTable(null, null);
	}

	/** Deletes the rows matching whereClause. */
	public int clearTable(String whereClause, String[] whereArgs) {
		try {
			return getDatabase().delete(tableName, whereClause, whereArgs);
		} catch (Exception e) {
			AppLog.log("clearTable:" + tableName + ":" + e);
			return 0;
		}
	}

	/** Updates the rows matching whereClause; returns how many changed. */
	public int updateTable(ContentValues values, String whereClause, String[] whereArgs) {
		try {
			return getDatabase().update(tableName, values, whereClause, whereArgs);
		} catch (Exception e) {
			AppLog.log("updateTable:" + tableName + ":" + e);
			return 0;
		}
	}

	/** Updates the rows matching whereClause, or inserts values when none matches. */
	public long insertTable(ContentValues values, String whereClause, String[] whereArgs) {
		try {
			SQLiteDatabase db = getDatabase();
			int rows = whereClause == null ? 0 : db.update(tableName, values, whereClause, whereArgs);
			if (rows > 0)
				return rows;
			return db.insertOrThrow(tableName, null, values);
		} catch (Exception e) {
			AppLog.log("insertTable:" + tableName + ":" + e);
			return -1;
		}
	}
}
