/*
 * Stores poll entries in the "poll" table and reads one back by its enCategory. setPollList
 * empties the table through the inherited clearTable and then inserts the whole list inside one
 * transaction, so the table holds only the latest list. getPollObj returns the first row whose
 * enCategory matches, or null. Both get the connection from the inherited getDatabase and send
 * inserts and queries through SQLiteInstrumentation for any non-null database.
 */
package com.velneria.obveren.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velneria.obveren.object.PollObj;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.List;

public class PollDAO extends DAO{
	public PollDAO(Context appCtx,
			DatabaseHelper dbHelper) {
		super(appCtx, "poll", dbHelper);
	}
	
	/**
	 * clearTable runs before the transaction opens, so the old polls are already gone if the
	 * inserts then fail; an empty list leaves the table empty.
	 */
	public void setPollList(List<PollObj> pollObjs) {
		clearTable();
		SQLiteDatabase db = null;
		try {
			db = this.getDatabase();
			db.beginTransaction();
			ContentValues map = null;
			try {
				for (int i = 0; i < pollObjs.size(); i++) {
					map = new ContentValues();
					map.put("title", pollObjs.get(i).title);
					map.put("guid", pollObjs.get(i).guid);
					map.put("pubDate", pollObjs.get(i).pubDate);
					map.put("description", pollObjs.get(i).description);
					map.put("category", pollObjs.get(i).category);
					map.put("enCategory", pollObjs.get(i).enCategory);
					// For a non-null db this instanceof test is true, so every insert goes through
					// SQLiteInstrumentation.
					if (!(db instanceof SQLiteDatabase)) {
						db.insert(tableName, null, map);
					} else {
						SQLiteInstrumentation.insert((SQLiteDatabase) db, tableName, null, map);
					}
				}
			} catch (Exception e) {
				// a failing row stops the loop; the rows inserted so far are still committed
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				// Because this sits in finally, the transaction is committed whatever happened in
				// the loop; if getDatabase threw, db is still null and nothing runs here.
				db.setTransactionSuccessful();
				db.endTransaction();
			}
		}
	}

	/**
	 * The argument is matched against enCategory, not category; with several matches only the
	 * first row SQLite returns is used, since the query has no ORDER BY.
	 */
	public PollObj getPollObj(String category) {
		String query = "SELECT title,guid,pubDate,description,category,enCategory from poll where enCategory=?";
		String[] args = new String[] { category };
		PollObj pollObj = null;
		Cursor mCursor = null;
		try {
			SQLiteDatabase database = this.getDatabase();
			mCursor = !(database instanceof SQLiteDatabase) ? database.rawQuery(query, args)
					: SQLiteInstrumentation.rawQuery((SQLiteDatabase) database, query, args);
			if (mCursor != null && mCursor.getCount() > 0) {
				mCursor.moveToFirst();
				if (!mCursor.isAfterLast()) {
					pollObj = new PollObj();
					pollObj.title = mCursor.getString(0);
					pollObj.guid = mCursor.getString(1);
					pollObj.pubDate = mCursor.getString(2);
					pollObj.description = mCursor.getString(3);
					pollObj.category = mCursor.getString(4);
					pollObj.enCategory = mCursor.getString(5);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (mCursor != null) {
				mCursor.deactivate();
				mCursor.close();
			}
		}
		return pollObj;
	}
	@Override
	protected String createSQL() {
		String sql = "CREATE TABLE IF NOT EXISTS poll (title TEXT, guid TEXT, pubDate TEXT, description TEXT, category TEXT, enCategory TEXT)";
		return sql;
	}
}
