/*
 * Saves the ordered media items that belong to one parent entry, identified by the feedlink and
 * parentguid pair, and reads them back in the same order. insertMediaList replaces the whole set
 * for a pair: it calls clearTable with that pair, then inserts each item inside one transaction
 * and numbers them with seq. getMediaList selects by the same pair, ordered by seq. isVideo is
 * stored as the integer 0 or 1 and turned back into a boolean.
 */
package com.velneria.obveren.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velneria.obveren.object.MediaObj;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.LinkedList;
import java.util.List;

public class MediaDAO extends DAO {
	public MediaDAO(Context context, DatabaseHelper dbHelper) {
		super(context, "media", dbHelper);
	}

	/**
	 * The method is synchronized on this instance, so replacements made through it do not
	 * interleave. The clearTable call runs before the transaction begins and is not rolled back
	 * with it. The method returns false if any item fails or the transaction cannot be set up.
	 */
	public synchronized boolean insertMediaList(final String feedlink,
			final String parentguid, final List<MediaObj> mediaList) {
		String sql = "feedlink=? and parentguid=?";
		clearTable(sql, new String[] { feedlink, parentguid });

		boolean success = true;

		SQLiteDatabase db = null;
		try {
			db = getDatabase();
			db.beginTransaction();

			// seq starts at 1 and is incremented before each insert runs, so an item whose insert
			// throws still uses up a number. With items A, B and C where B fails, the stored seq
			// values are 1 and 3.
			int i = 1;
			for (MediaObj mediaObj : mediaList) {
				try {
					ContentValues cv = new ContentValues();
					cv.put("feedlink", feedlink);
					cv.put("guid", mediaObj.guid);
					cv.put("embed_pcode", mediaObj.embed_pcode);
					cv.put("thumbnail", mediaObj.thumbnail);
					cv.put("caption", mediaObj.caption);
					cv.put("content", mediaObj.content);
					cv.put("isVideo", mediaObj.isVideo ? 1 : 0);
					cv.put("seq", i++);
					cv.put("parentguid", parentguid);
					cv.put("category", mediaObj.category);
					cv.put("pubDate", mediaObj.pubDate);

					cv.put("title", mediaObj.title);
					cv.put("related_title", mediaObj.related_title);
					cv.put("related_link", mediaObj.related_link);

					cv.put("ctitle", mediaObj.cTitle);
					cv.put("vtitle", mediaObj.vTitle);

					cv.put("cmcontentid", mediaObj.cmcontentid);
					cv.put("masrefid", mediaObj.masrefid);
					cv.put("houseid", mediaObj.houseid);
					cv.put("omniVideoType", mediaObj.omniVideoType);

					if(!(db instanceof SQLiteDatabase)){
						db.insert(tableName, null, cv);
						} else {
							SQLiteInstrumentation.insert((SQLiteDatabase)db, tableName, null, cv );
							}
				} catch (Exception e) {
					success = false;
				}
			}

			// endTransaction in the finally block commits only when this line was reached;
			// otherwise it rolls back every insert from this call.
			db.setTransactionSuccessful();
		} catch (Exception e) {
			success = false;
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.endTransaction();
			}
		}
		return success;
	}

	/**
	 * Always returns a list, never null. It is empty when nothing matches, and if reading throws
	 * it holds the rows read before the error.
	 */
	public List<MediaObj> getMediaList(final String feedlink,
			final String parentguid) {
		List<MediaObj> mediaObjList = new LinkedList<MediaObj>();

		String sql = "SELECT guid,embed_pcode,thumbnail,caption,content,category,pubDate,isVideo,title,related_title,related_link,ctitle,vtitle,cmcontentid,masrefid,houseid,omniVideoType FROM "
				+ tableName
				+ " where feedlink=?"
				+ " and parentguid=?"
				+ " order by seq asc";
		String[] selectionArgs = new String[] { feedlink, parentguid };
		Cursor cur = null;
		try {
			SQLiteDatabase db = getDatabase();
			if(!(db instanceof SQLiteDatabase)){
				cur = db.rawQuery(sql, selectionArgs);
				} else {
					cur = SQLiteInstrumentation.rawQuery((SQLiteDatabase)db, sql, selectionArgs);
					}
			if (cur == null) {
				return mediaObjList;
			}
			if (cur.getCount() > 0) {
				cur.moveToFirst();
				while (!cur.isAfterLast()) {
					MediaObj obj = new MediaObj();
					// Cursor indexes 0 to 16 follow the SELECT column order, not the order of
					// columns in the table.
					obj.guid = cur.getString(0);
					obj.embed_pcode = cur.getString(1);
					obj.thumbnail = cur.getString(2);
					obj.caption = cur.getString(3);
					obj.content = cur.getString(4);
					obj.category = cur.getString(5);
					obj.pubDate = cur.getString(6);
					// Only a stored 1 becomes true. A 0 or a NULL, which getShort reads as 0,
					// becomes false.
					obj.isVideo = cur.getShort(7) == 1;

					obj.title = cur.getString(8);
					obj.related_title = cur.getString(9);
					obj.related_link = cur.getString(10);

					obj.cTitle = cur.getString(11);
					obj.vTitle = cur.getString(12);

					obj.cmcontentid = cur.getString(13);
					obj.masrefid = cur.getString(14);
					obj.houseid = cur.getString(15);
					obj.omniVideoType = cur.getString(16);
					mediaObjList.add(obj);
					cur.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}

		return mediaObjList;
	}

	@Override
	protected String createSQL() {
		// The table has no key or index; the feedlink and parentguid pair groups rows, and seq
		// orders them.
		return "CREATE TABLE IF NOT EXISTS media (" + "guid TEXT, "
				+ "embed_pcode TEXT," + "thumbnail TEXT," + "caption TEXT,"
				+ "content TEXT," + "isVideo INTEGER," + "seq INTEGER,"
				+ "category TEXT," + "parentguid TEXT," + "pubDate TEXT,"
				+ "title TEXT," + "related_title TEXT," + "related_link TEXT,"
				+ "ctitle TEXT," + "vtitle TEXT,"
				+ "cmcontentid TEXT," + "masrefid TEXT," + "houseid TEXT," + "omniVideoType TEXT,"
				+ "feedlink TEXT" + ")";
	}

}
