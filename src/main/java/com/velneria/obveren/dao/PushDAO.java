/*
 * Maps a push id to a URL and a message id in the "push" table, where pushid is the INTEGER
 * PRIMARY KEY. Private helpers add, look up and delete one row by id, each building its where
 * clause from the integer id. Errors are printed and swallowed, so a failure shows up only as a
 * missing row or a null result.
 */
package com.velneria.obveren.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velneria.obveren.object.PushObj;
import com.velneria.obveren.util.AppLog;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

public class PushDAO extends DAO{
	public PushDAO(Context appCtx,
			DatabaseHelper dbHelper) {
		super(appCtx, "push", dbHelper);
	}

	private void deletePush(int pushid) {
		// Removes the rows whose pushid matches, through the inherited clearTable; the id is
		// written inside quotes, for example pushid='42'.
		clearTable("pushid='"+pushid+"'", null);
	}

	private void addPush(int pushid, String url,String msgid) {
		try {
			ContentValues values = new ContentValues();
			values.put("pushid", pushid);
			values.put("url", url);
			values.put("msgid", msgid);
			// Here the id is unquoted, for example "pushid =42", and is passed with the values to
			// the inherited insertTable.
			String whereClause = "pushid =" + pushid;
			// Insert it into the database.
			this.insertTable(values, whereClause, null);
		} catch (Exception e) {
			e.printStackTrace();
			AppLog.log("addPush::"+e.getMessage());
		}
	}

	/**
	 * Returns null when no row has this id or the query fails; the returned pushid is the
	 * requested one, not a value read back.
	 */
	private PushObj getPush(int pushid) {
		PushObj po = null;
		Cursor mCursor = null;
		String query = "SELECT url,msgid from push WHERE pushid = " + pushid;
		try {
			SQLiteDatabase database = this.getDatabase();
			mCursor = !(database instanceof SQLiteDatabase) ? database.rawQuery(query, null)
					: SQLiteInstrumentation.rawQuery((SQLiteDatabase) database, query, null);
			if (mCursor != null) {
				if (mCursor.getCount() > 0) {
					mCursor.moveToFirst();
					po = new PushObj();
					po.pushid = pushid;
					po.url = mCursor.getString(0);
					po.msgid = mCursor.getString(1);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
		}
		return po;
	}

	@Override
	protected String createSQL() {
		String sql = "CREATE TABLE IF NOT EXISTS push (pushid INTEGER PRIMARY KEY, url TEXT,msgid TEXT )";
		return sql;
	}
}
