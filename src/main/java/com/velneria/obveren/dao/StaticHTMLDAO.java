/*
 * Stores and reads one cached page record per feed link in the statichtml SQLite table, using the
 * New Relic SQLiteInstrumentation wrappers for the insert and the query. Both the write and the
 * lookup key on the feedlink column, which the schema declares next to the object's six text
 * fields. A write first asks the base class to clear rows for that link, then inserts the new row
 * inside its own transaction.
 */
package com.velneria.obveren.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velneria.obveren.object.StaticHTMLObj;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

public class StaticHTMLDAO extends DAO{

	public StaticHTMLDAO(Context context, DatabaseHelper dbHelper) {
		super(context, "statichtml", dbHelper);
	}
	
	/**
	 * Returns false only when a step inside the try throws. The clearTable call for the same link
	 * runs before beginTransaction, so it is not part of this transaction.
	 */
	public synchronized boolean insertStaticHTMLObj(String feedlink, StaticHTMLObj obj) {
		boolean ret = true;
		String filter = "feedlink = ?";
		clearTable(filter, new String[] { feedlink });
		SQLiteDatabase db = null;
		try {
			db = getDatabase();
			db.beginTransaction();
			ContentValues values = new ContentValues();
			values.put("feedlink", feedlink);
			values.put("title", obj.title);
			values.put("enTitle", obj.enTitle);
			values.put("link", obj.link);
			values.put("description", obj.description);
			values.put("pubDate", obj.pubDate);
			values.put("guid", obj.guid);
			SQLiteInstrumentation.insert(db, tableName, null, values);
			// Without this mark, endTransaction in the finally block rolls the insert back, which
			// is what happens when any earlier step throws.
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			ret = false;
		} finally {
			// db stays null if getDatabase throws, and then there is no transaction to end.
			if (db != null) {
				db.endTransaction();
			}
		}
		return ret;
	}

	/**
	 * Returns null when no row matches or when any step throws. If several rows share the link,
	 * only the first row the cursor yields is used.
	 */
	public StaticHTMLObj getStaticHTMLObj(String feedlink) {
		StaticHTMLObj obj = null;
		String queryString = "SELECT title,enTitle,link,description,guid,pubDate FROM " + this.tableName + " where feedlink=?";
		Cursor cursor = null;
		try {
			SQLiteDatabase db = getDatabase();
			cursor = SQLiteInstrumentation.rawQuery(db, queryString, new String[] { feedlink });
			if ((cursor != null) && (cursor.getCount() > 0)) {
				cursor.moveToFirst();
				if (cursor.isAfterLast() == false) {
					obj = new StaticHTMLObj();
					// Indices follow the SELECT list, not the insert order, so guid is column 4
					// and pubDate is column 5.
					obj.title = cursor.getString(0);
					obj.enTitle = cursor.getString(1);
					obj.link = cursor.getString(2);
					obj.description = cursor.getString(3);
					obj.guid = cursor.getString(4);
					obj.pubDate = cursor.getString(5);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		return obj;
	}

	@Override
	protected String createSQL() {
		return "CREATE TABLE IF NOT EXISTS "
				+ "statichtml"
				+ " ("
				+ "title TEXT, "
				+ "enTitle TEXT,"
				+ "link TEXT,"
				+ "description TEXT,"
				+ "guid TEXT,"
				+ "pubDate TEXT,"
				+ "feedlink TEXT)";
	}

}
