/*
 * Keeps a feed's list of photo galleries in the photogallery table and removes media rows for
 * galleries that leave that list. Each gallery's link is also the feedlink under which MediaDAO
 * holds its media, so clearing or replacing the list follows the same steps. First it collects the
 * current links with getGalleryPhotoMap, then it clears the feed's rows, then it clears media
 * under the links that are no longer present. The readers return one gallery by link, or a feed's
 * galleries in the 'news photos' or 'gallery photos' section ordered by seq.
 */
package com.velneria.obveren.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velneria.obveren.object.PhotoGalleryObj;
import com.velneria.obveren.util.AppLog;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PhotoGalleryDAO extends DAO {
	public PhotoGalleryDAO(Context context, DatabaseHelper dbHelper) {
		super(context, "photogallery", dbHelper);
	}

	/**
	 * The links must be collected before clearTable runs, because afterwards the rows holding them
	 * are gone. Every gallery the feed had then loses its media.
	 */
	public synchronized void clearPhotoGalleryList(final String feedlink) {
		Map<String, Boolean> photoGalleryMap = getGalleryPhotoMap(feedlink);
		clearTable("feedlink=?", new String[] { feedlink });
		
		if (photoGalleryMap.size() > 0) {
			MediaDAO mediaDAO = (MediaDAO) DAOFactory.getInstance().getDAO(
					DAOFactory.DAOType.MEDIA, appCtx);
			for (String link : photoGalleryMap.keySet()) {
				mediaDAO.clearTable("feedlink=?", new String[] { link });
			}
		}
	}
	
	/**
	 * The map starts with every link stored before this call, and each link inserted now is
	 * removed from it. What remains is the set of links that were dropped. For example, old links
	 * {a, b, c} and a new list [b, d] leave {a, c}, so only the media of a and c is cleared.
	 */
	public synchronized void setPhotoGalleryList(final String feedlink,
			final List<PhotoGalleryObj> photoGalleryList) {
		Map<String, Boolean> photoGalleryMap = getGalleryPhotoMap(feedlink);
		String where = "feedlink=?";
		clearTable(where, new String[] { feedlink });

		SQLiteDatabase db = null;
		try {
			db = getDatabase();
			db.beginTransaction();
			// If anything in the loop throws, the loop stops but the transaction is still marked
			// successful. Items before the failure are committed, and links after it stay in the
			// map, so their media is cleared as well.
			try {
				for (int i = 0; i < photoGalleryList.size(); i++) {
					ContentValues cv = new ContentValues();
					cv.put("link", photoGalleryList.get(i).link);
					cv.put("thumbnail", photoGalleryList.get(i).thumbnail);
					cv.put("title", photoGalleryList.get(i).title);
					cv.put("photono", photoGalleryList.get(i).photono);
					cv.put("pubDate", photoGalleryList.get(i).pubDate);
					cv.put("sectionname", photoGalleryList.get(i).sectionname);
					cv.put("feedlink", feedlink);
					// seq is the 1-based list position, so the readers' "order by seq" returns
					// galleries in the order they were given.
					cv.put("seq", i + 1);
					if (!(db instanceof SQLiteDatabase)) {
						db.insert(tableName, null, cv);
					} else {
						SQLiteInstrumentation.insert((SQLiteDatabase) db, tableName, null, cv);
					}
					// The link is removed from the map only after its insert call returns, so a
					// gallery that is still listed keeps its media.
					photoGalleryMap.remove(photoGalleryList.get(i).link);
				}
			} catch (Exception e) {

			}

			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.endTransaction();
			}
		}

		// drop media of galleries that are no longer in the list
		if (photoGalleryMap.size() > 0) {
			MediaDAO mediaDAO = (MediaDAO) DAOFactory.getInstance().getDAO(
					DAOFactory.DAOType.MEDIA, appCtx);
			for (String link : photoGalleryMap.keySet()) {
				mediaDAO.clearTable("feedlink=?", new String[] { link });
			}
		}
	}

	/**
	 * The map is used as a set: every value is true, and duplicate links collapse to one key. It
	 * is empty when no rows match or a read fails. setPhotoGalleryList removes entries from the
	 * returned map, so it must be a fresh, mutable map each time.
	 */
	public Map<String, Boolean> getGalleryPhotoMap(final String feedlink) {
		Map<String, Boolean> photoGalleryMap = new HashMap<String, Boolean>();
		String sql = "SELECT link from photogallery where feedlink=?";
		String[] selectionArgs = new String[] { feedlink };

		Cursor cur = null;
		try {
			SQLiteDatabase db = getDatabase();
			if (!(db instanceof SQLiteDatabase)) {
				cur = db.rawQuery(sql, selectionArgs);
			} else {
				cur = SQLiteInstrumentation.rawQuery((SQLiteDatabase) db, sql,
						selectionArgs);
			}
			if (cur == null) {
				return photoGalleryMap;
			}
			if (cur.getCount() > 0) {
				cur.moveToFirst();
				while (!cur.isAfterLast()) {
					photoGalleryMap.put(cur.getString(0), true);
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
		return photoGalleryMap;
	}

	/**
	 * Looks the link up across all feeds. If the same link is stored under several feedlinks, the
	 * first row the query returns is used. Returns null when nothing matches or on an exception.
	 */
	public PhotoGalleryObj getPhotoGalleryObj(String link) {
		String sql = "SELECT link,title,thumbnail,photono,pubDate,sectionname from photogallery where link=?";
		String[] selectionArgs = new String[] { link };
		PhotoGalleryObj obj = null;
		Cursor cur = null;
		try {
			SQLiteDatabase db = getDatabase();
			if (!(db instanceof SQLiteDatabase)) {
				cur = db.rawQuery(sql, selectionArgs);
			} else {
				cur = SQLiteInstrumentation.rawQuery((SQLiteDatabase) db, sql,
						selectionArgs);
			}
			if (cur == null) {
				return null;
			}
			if (cur.getCount() > 0) {
				cur.moveToFirst();
				if (!cur.isAfterLast()) {
					obj = new PhotoGalleryObj();
					obj.link = cur.getString(0);
					obj.title = cur.getString(1);
					obj.thumbnail = cur.getString(2);
					obj.photono = cur.getInt(3);
					obj.pubDate = cur.getString(4);
					obj.sectionname = cur.getString(5);
					AppLog.log("getPhotoGalleryList:" + obj.title + ":"
							+ obj.photono);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.deactivate();
				cur.close();
			}
		}
		return obj;
	}

	/**
	 * The section filter is the literal 'news photos', so it matches only rows whose stored
	 * sectionname is exactly that text. sectionname is filled in from the constant rather than
	 * read, because the filter already fixes it.
	 */
	public List<PhotoGalleryObj> getNewsPhotoList(String feedlink) {
		String sql = "SELECT link,title,thumbnail,photono,pubDate from photogallery where feedlink=?"
				+ " and sectionname='news photos' order by seq asc";
		String[] selectionArgs = new String[] { feedlink };
		List<PhotoGalleryObj> photoGalleryList = new LinkedList<PhotoGalleryObj>();
		Cursor cur = null;
		try {
			SQLiteDatabase db = getDatabase();
			if (!(db instanceof SQLiteDatabase)) {
				cur = db.rawQuery(sql, selectionArgs);
			} else {
				cur = SQLiteInstrumentation.rawQuery((SQLiteDatabase) db, sql,
						selectionArgs);
			}
			if (cur == null) {
				return photoGalleryList;
			}
			if (cur.getCount() > 0) {
				cur.moveToFirst();
				while (!cur.isAfterLast()) {
					PhotoGalleryObj obj = new PhotoGalleryObj();
					obj.link = cur.getString(0);
					obj.title = cur.getString(1);
					obj.thumbnail = cur.getString(2);
					obj.photono = cur.getInt(3);
					obj.pubDate = cur.getString(4);
					obj.sectionname = "news photos";
					photoGalleryList.add(obj);
					cur.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.deactivate();
				cur.close();
			}
		}
		return photoGalleryList;
	}

	/**
	 * Same as getNewsPhotoList but for 'gallery photos'. Rows with any other sectionname can only
	 * be reached through getPhotoGalleryObj.
	 */
	public List<PhotoGalleryObj> getGalleryPhotoList(String feedlink) {
		String sql = "SELECT link,title,thumbnail,photono,pubDate from photogallery where feedlink=?"
				+ " and sectionname='gallery photos' order by seq asc";
		String[] selectionArgs = new String[] { feedlink };
		List<PhotoGalleryObj> photoGalleryList = new LinkedList<PhotoGalleryObj>();
		Cursor cur = null;
		try {
			SQLiteDatabase db = getDatabase();
			if(!(db instanceof SQLiteDatabase)){
				cur = db.rawQuery(sql, selectionArgs);
				} else {
					cur = SQLiteInstrumentation.rawQuery((SQLiteDatabase)db, sql, selectionArgs);
					}
			if (cur == null) {
				return photoGalleryList;
			}
			if (cur.getCount() > 0) {
				cur.moveToFirst();
				while (!cur.isAfterLast()) {
					PhotoGalleryObj obj = new PhotoGalleryObj();
					obj.link = cur.getString(0);
					obj.title = cur.getString(1);
					obj.thumbnail = cur.getString(2);
					obj.photono = cur.getInt(3);
					obj.pubDate = cur.getString(4);
					obj.sectionname = "gallery photos";
					photoGalleryList.add(obj);
					cur.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.deactivate();
				cur.close();
			}
		}
		return photoGalleryList;
	}

	@Override
	protected String createSQL() {
		// link has no uniqueness constraint. Rows are grouped by feedlink and ordered by seq, both
		// written by setPhotoGalleryList.
		return "CREATE TABLE IF NOT EXISTS photogallery (" + "link TEXT, "
				+ "title TEXT, " + "thumbnail TEXT, " + "photono INTEGER, "
				+ "pubDate TEXT, " + "sectionname TEXT, " + "seq INTEGER,"
				+ "feedlink TEXT" + ")";
	}
}
