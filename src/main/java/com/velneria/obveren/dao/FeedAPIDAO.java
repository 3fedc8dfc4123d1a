/*
 * Stores one mylastBuildTime value per feed link in the feedapi table and reads it back. setValue
 * first updates the rows whose link matches and inserts a new row only when none was updated, so
 * repeated calls for the same link keep a single row. getValue turns the stored text back into a
 * long.
 */
package com.velneria.obveren.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.velneria.obveren.object.FeedAPIObj;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

public class FeedAPIDAO extends DAO {
	public FeedAPIDAO(Context context, DatabaseHelper dbHelper) {
		super(context, "feedapi", dbHelper);
	}

	/**
	 * Errors from either the update or the insert are logged and swallowed, so the caller cannot
	 * tell whether the value was saved.
	 */
	public void setValue(FeedAPIObj obj) {
		ContentValues cv = new ContentValues();
		cv.put("link", obj.link);
		cv.put("mylastBuildTime", obj.mylastBuildTime);

		String whereClause = "link = ?";
		String[] whereArgs = new String[] { obj.link };
		try {
			SQLiteDatabase db = getDatabase();
			int rows;
			if (!(db instanceof SQLiteDatabase)) {
				rows = db.update(tableName, cv, whereClause, whereArgs);
			} else {
				rows = SQLiteInstrumentation.update((SQLiteDatabase) db, tableName, cv, whereClause, whereArgs);
			}
			// no existing row for this link, so insert a new one
			if (rows <= 0) {
				if (!(db instanceof SQLiteDatabase)) {
					db.insertOrThrow(tableName, null, cv);
				} else {
					SQLiteInstrumentation.insertOrThrow((SQLiteDatabase) db, tableName, null, cv);
				}
			}
		} catch (Exception e) {
			Log.e("DAO", "insertTable:exception:" + e);

		}
	}

	/**
	 * Returns null when no row matches or when anything throws, including a NumberFormatException
	 * from Long.parseLong on non-numeric text; a stored "1700" comes back as 1700L. If several
	 * rows share the link, only the first one read is used.
	 */
	public FeedAPIObj getValue(String feedlink) {
		String sql = "SELECT mylastBuildTime from feedapi WHERE link = ?";
		String[] selectionArgs = new String[] { feedlink };
		FeedAPIObj obj = null;
		Cursor cur = null;
		try {
			SQLiteDatabase db = getDatabase();
			if (!(db instanceof SQLiteDatabase)) {
				cur = db.rawQuery(sql, selectionArgs);
			} else {
				cur = SQLiteInstrumentation.rawQuery((SQLiteDatabase) db, sql, selectionArgs);
			}
			if (cur == null) {
				return null;
			}
			if (cur.getCount() > 0) {
				cur.moveToFirst();
				obj = new FeedAPIObj();
				obj.link = feedlink;
				obj.mylastBuildTime = Long.parseLong(cur.getString(0));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return obj;
	}
	

	@Override
	protected String createSQL() {
		// link has no uniqueness constraint, so the update-before-insert order in setValue is what
		// keeps one row per link.
		return "CREATE TABLE IF NOT EXISTS feedapi (" + "link TEXT, "
				+ "mylastBuildTime TEXT" + ")";
	}
}
