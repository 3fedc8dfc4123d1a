/*
 * Keeps bookmarked articles in the bookmark table, each row carrying an expiredDate set when it is
 * inserted. insertArticle writes a row. deleteArticle and deleteExpiredArticle remove rows by guid
 * or by age. getBookmarkMap returns the bookmarked guids for lookup, and getBookmarkList returns
 * the full articles. The write and delete methods are synchronized on this instance; the reads are
 * not.
 */
package com.velneria.obveren.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velneria.obveren.object.ArticleObj;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BookmarkDAO extends DAO {

	public BookmarkDAO(Context context,DatabaseHelper dbHelper) {
		super(context, "bookmark", dbHelper);
	}

	public synchronized void deleteExpiredArticle() {
		// The clause is built from the current time in milliseconds. Only rows whose expiredDate
		// is strictly earlier are matched, so a row expiring at exactly this millisecond is kept.
		clearTable("expiredDate<"+System.currentTimeMillis(), null);
	}
	
	public synchronized void deleteArticle(String guid) {
		// A null guid becomes the string "null" through String.valueOf.
		clearTable("guid=?", new String[]{String.valueOf(guid)});
	}
	
	public synchronized void insertArticle(ArticleObj obj) {
		// bookmarks expire after 3 days
		long expiredDate=System.currentTimeMillis()+259200000L;
		ContentValues values=new ContentValues();
		values.put("guid", obj.guid);
		values.put("title", obj.title);
		values.put("brief", obj.brief);
		values.put("link", obj.link);
		values.put("pubDate", obj.pubDate);
		values.put("lastUpdateDate", obj.lastUpdateDate);
		values.put("enCategory", obj.enCategory);
		values.put("desc", obj.desc);
		values.put("category", obj.category);
		values.put("thumbnail", obj.thumbnail);
		values.put("isVideo", obj.isVideo?1:0);
		values.put("expiredDate", expiredDate);
		values.put("mediaGroup", obj.mediaGroup);
		values.put("copyright", obj.copyright);
		values.put("type", obj.type);
		values.put("byline", obj.byline);
		values.put("allowComment", obj.allowComment?1:0);
		values.put("poll", obj.poll);
		// The guid clause and value are handed to insertTable along with the row. Unlike article
		// rows, bookmark rows do not store section fields, feedlink or seq.
		insertTable(values,"guid = ?",new String[]{obj.guid});
	}
	
	/**
	 * Maps each bookmarked guid to true so callers can test membership. Duplicate guids fold into
	 * one key. An empty table or a failed query gives an empty map.
	 */
	public Map<String,Boolean> getBookmarkMap() {
		Map<String,Boolean> alist=new HashMap<String, Boolean>();
		String sql = "SELECT guid FROM " + tableName;
		Cursor cursor = null;
		try {
			SQLiteDatabase db = getDatabase();
			if (db instanceof SQLiteDatabase) {
				cursor = SQLiteInstrumentation.rawQuery((SQLiteDatabase) db, sql, null);
			} else {
				cursor = db.rawQuery(sql,null);
			}
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					alist.put(cursor.getString(0),true);
					cursor.moveToNext();
				}
			}
			return alist;
		} catch (Exception e) {
			e.printStackTrace();
			return alist;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	public List<ArticleObj> getBookmarkList() {
		List<ArticleObj> alist=new LinkedList<ArticleObj>();
		// expiredDate is the insert time plus a fixed offset, so sorting it descending lists the
		// most recently bookmarked article first. The column indexes here differ from ArticleDAO's
		// from position 12 on.
		String sql = "SELECT guid,title,link,pubDate,desc,category,thumbnail,isVideo,category,enCategory,lastUpdateDate,brief,mediaGroup,copyright,type,byline,allowComment,poll FROM " + tableName +" order by expiredDate desc";
		Cursor cursor = null;
		try {
			SQLiteDatabase db = getDatabase();
			if (db instanceof SQLiteDatabase) {
				cursor = SQLiteInstrumentation.rawQuery((SQLiteDatabase) db, sql, null);
			} else {
				cursor = db.rawQuery(sql,null);
			}
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					ArticleObj obj = new ArticleObj();
					obj.guid = cursor.getString(0);
					obj.title = cursor.getString(1);
					obj.link = cursor.getString(2);
					obj.pubDate = cursor.getString(3);
					obj.desc = cursor.getString(4);
					obj.category = cursor.getString(5);
					obj.thumbnail = cursor.getString(6);
					obj.isVideo = cursor.getShort(7)==1;
					obj.category = cursor.getString(8);
					obj.enCategory = cursor.getString(9);
					obj.lastUpdateDate = cursor.getString(10);
					obj.brief = cursor.getString(11);
					obj.mediaGroup = cursor.getString(12);
					obj.copyright = cursor.getString(13);
					obj.type = cursor.getString(14);
					obj.byline = cursor.getString(15);
					obj.allowComment = cursor.getShort(16)==1;
					obj.poll = cursor.getString(17);
					alist.add(obj);
					cursor.moveToNext();
				}
			}
			return alist;
		} catch (Exception e) {
			e.printStackTrace();
			return alist;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
	
	@Override
	protected String createSQL() {
		// seq is declared but none of this class's methods write or read it.
		return "CREATE TABLE IF NOT EXISTS bookmark (guid TEXT, title TEXT,link TEXT,pubDate TEXT,lastUpdateDate TEXT,desc TEXT,category TEXT,enCategory TEXT,thumbnail TEXT,isVideo INTEGER,seq INTEGER,brief TEXT,mediaGroup TEXT,copyright TEXT,type TEXT,byline TEXT,allowComment INTEGER,poll TEXT,expiredDate INTEGER)";
	}
}
