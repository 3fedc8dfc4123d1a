/*
 * Stores, for each feed link, an ordered list of section index entries in "sectionindex" and reads
 * them back either as a whole list or as one entry by its link. setSectionIndexList deletes the
 * feed's rows and inserts the new list in one transaction, numbering seq from 1.
 * getSectionIndexList returns a feed's entries in seq order, and getSectionIndexObj returns the
 * entry for a link, or null. All access goes through getDatabase and, for a non-null connection,
 * through SQLiteInstrumentation.
 */
package com.velneria.obveren.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velneria.obveren.object.SectionIndexObj;
import com.velneria.obveren.util.AppLog;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.LinkedList;
import java.util.List;

public class SectionIndexDAO extends DAO {

	public SectionIndexDAO(Context appCtx, DatabaseHelper dbHelper) {
		super(appCtx, "sectionindex", dbHelper);
	}

	/**
	 * The lookup spans all feeds; if the same link is stored under several feeds, the row with the
	 * lowest seq is returned. Returns null when nothing matches or the query fails.
	 */
	public SectionIndexObj getSectionIndexObj(String sectionIndexURL) {
		String query = "SELECT link,title,thumbnail,brief,enTitle from "
				+ tableName + " where link=?"
				+ " order by seq asc";
		String[] args = new String[] { sectionIndexURL };
		SectionIndexObj sectionIndexObj = null;
		Cursor mCursor = null;
		try {
			SQLiteDatabase database = this.getDatabase();
			mCursor = !(database instanceof SQLiteDatabase) ? database.rawQuery(query, args)
					: SQLiteInstrumentation.rawQuery((SQLiteDatabase) database, query, args);
			if (mCursor != null && mCursor.getCount() > 0) {
				mCursor.moveToFirst();
				if (!mCursor.isAfterLast()) {
					sectionIndexObj = new SectionIndexObj();
					sectionIndexObj.link = mCursor.getString(0);
					sectionIndexObj.title = mCursor.getString(1);
					sectionIndexObj.thumbnail = mCursor.getString(2);
					sectionIndexObj.brief = mCursor.getString(3);
					sectionIndexObj.enTitle = mCursor.getString(4);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
		}
		return sectionIndexObj;

	}

	/**
	 * clearTable runs before the transaction opens, so the feed's old rows are gone even if no new
	 * row is inserted. A null list throws inside the inner try, so the transaction commits with no
	 * rows and the feed is left empty.
	 */
	public synchronized void setSectionIndexList(String feedlink,
			List<SectionIndexObj> list) {
		clearTable("feedlink=?", new String[] { feedlink });
		SQLiteDatabase db = null;
		try {
			db = this.getDatabase();
			db.beginTransaction();
			try {
				for (int i = 0; i < list.size(); i++) {
					ContentValues map = new ContentValues();
					map.put("link", list.get(i).link);
					map.put("thumbnail", list.get(i).thumbnail);
					map.put("title", list.get(i).title);
					map.put("brief", list.get(i).brief);
					map.put("enTitle", list.get(i).enTitle);
					map.put("feedlink", feedlink);
					// Numbering is 1-based by list position, so [x, y, z] is stored as seq 1, 2, 3
					// and read back in that order.
					map.put("seq", i + 1);
					// The result is the new row id, or -1 when SQLite rejects the row, and is only
					// logged.
					long rows = !(db instanceof SQLiteDatabase) ? db.insert(this.tableName, null, map)
							: SQLiteInstrumentation.insert((SQLiteDatabase) db, this.tableName, null, map);
					AppLog.log("setCurrentAffairCategoryList[" + i + "]:"
							+ list.get(i).title + ":" + rows);
				}
			} catch (Exception e) {
				// a failing row stops the loop; the rows inserted so far are still committed
			}
			// Reached even after a row fails, since the inner catch swallows the error, so the
			// rows inserted before the failure are committed.
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.endTransaction();
			}
		}

	}

	/**
	 * Returns an empty list, never null, when the feed has no rows or the query fails.
	 */
	public List<SectionIndexObj> getSectionIndexList(String feedlink) {
		String query = "SELECT link,title,thumbnail,brief,enTitle from "+ tableName + " where feedlink=? order by seq asc";
		String[] args = new String[] { feedlink };
		List<SectionIndexObj> mIndexList = new LinkedList<SectionIndexObj>();
		Cursor mCursor = null;
		try {
			SQLiteDatabase database = this.getDatabase();
			mCursor = !(database instanceof SQLiteDatabase) ? database.rawQuery(query, args)
					: SQLiteInstrumentation.rawQuery((SQLiteDatabase) database, query, args);
			if (mCursor != null) {
				if (mCursor.getCount() > 0) {
					mCursor.moveToFirst();
					while (!mCursor.isAfterLast()) {
						SectionIndexObj sectionIndexObj = new SectionIndexObj();
						sectionIndexObj.link = mCursor.getString(0);
						sectionIndexObj.title = mCursor.getString(1);
						sectionIndexObj.thumbnail = mCursor.getString(2);
						sectionIndexObj.brief = mCursor.getString(3);
						sectionIndexObj.enTitle = mCursor.getString(4);
						mIndexList.add(sectionIndexObj);
						mCursor.moveToNext();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
		}
		return mIndexList;

	}
	
	@Override
	protected String createSQL() {
		String sql = "CREATE TABLE IF NOT EXISTS sectionindex (link TEXT, title TEXT, enTitle TEXT, thumbnail TEXT, brief TEXT, seq INTEGER,feedlink TEXT)";
		return sql;
	}

}
