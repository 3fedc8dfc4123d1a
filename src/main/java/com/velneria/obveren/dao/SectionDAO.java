/*
 * Keeps the ordered list of sections for each feed link in the "sections" table and removes cached
 * content for sections that drop out when a feed's list is replaced. insertSectionList reads the
 * current sectionURL-to-type map, deletes and re-inserts the feed's rows in one transaction with a
 * 1-based seq, then clears the media, article, static HTML or photo gallery rows of each URL no
 * longer present, using DAOs from DAOFactory. getSectionList returns a feed's sections in seq
 * order and getSectionMap returns them keyed by URL.
 */
package com.velneria.obveren.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velneria.obveren.dao.DAOFactory.DAOType;
import com.velneria.obveren.object.SectionObj;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SectionDAO extends DAO {
	public SectionDAO(Context appCtx,
			DatabaseHelper dbHelper) {
		super(appCtx, "sections", dbHelper);
	}

	/**
	 * The old map is read before the delete, so it describes the previous list. Returns false if
	 * any row or the transaction failed; synchronized only serialises calls on this instance.
	 */
	public synchronized boolean insertSectionList(String feedlink,
			List<SectionObj> sectionObjs) {
		boolean bRet = true;
		Map<String, String> sectionURLCached = getSectionMap(feedlink);
		String whereClause = "feedlink=?";
		clearTable(whereClause, new String[] { feedlink });
		SQLiteDatabase db = null;
		try {
			db = this.getDatabase();
			db.beginTransaction();
			// seq records list position: the first section gets 1, the second 2, and
			// getSectionList sorts by it.
			int seq = 1;
			for (SectionObj sectionObj : sectionObjs) {
				try {
					ContentValues map = new ContentValues();
					map.put("feedlink", feedlink);
					map.put("enCategory", sectionObj.enCategory);
					map.put("category", sectionObj.category);
					map.put("sectionURL", sectionObj.sectionURL);
					map.put("sectionType", sectionObj.sectionType);
					map.put("seq", seq++);
					if (!(db instanceof SQLiteDatabase)) {
						db.insert(tableName, null, map);
					} else {
						SQLiteInstrumentation.insert((SQLiteDatabase) db, tableName, null, map);
					}
					// Removing each URL that is still listed leaves only the dropped sections in
					// the map. Example: old {a:news, b:photos} and new list [a] leave {b:photos},
					// so b's gallery is cleared. A row whose insert throws never reaches this
					// line, so its URL stays in the map and its content is cleared as well.
					sectionURLCached.remove(sectionObj.sectionURL);
				} catch (Exception e) {
					// A failing row only sets the result to false; the loop continues and the
					// other rows are still committed.
					bRet = false;
				}
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			bRet = false;
		} finally {
			if (db != null) {
				db.endTransaction();
			}
		}
		// Sections that are no longer listed get their cached content removed
		if (sectionURLCached.size() > 0) {
			Set<String> sectionset = sectionURLCached.keySet();
			Iterator<String> it = sectionset.iterator();
			while (it.hasNext()) {
				String feedUrl = it.next();
				String secType = sectionURLCached.get(feedUrl);
				// Section types other than the four handled here leave that URL's cached content
				// untouched.
				if (secType.equals("videos")) {
					MediaDAO mediaDAO = (MediaDAO) DAOFactory.getInstance().getDAO(
							DAOType.MEDIA, appCtx);
					// For videos, only media rows for the feed link that also meet the parentguid
					// condition are removed, not every media row.
					mediaDAO.clearTable("feedlink=? and parentguid=''",
							new String[] { feedUrl });
				} else if (secType.equals("episode") || secType.equals("news")) {
					MediaDAO mediaDAO = (MediaDAO) DAOFactory.getInstance().getDAO(
							DAOType.MEDIA, appCtx);
					mediaDAO.clearTable("feedlink=?",
							new String[] { feedUrl });
					ArticleDAO articleDAO = (ArticleDAO) DAOFactory.getInstance().getDAO(
							DAOType.ARTICLE, appCtx);
					articleDAO.clearTable("feedlink=?",
							new String[] { feedUrl });
				} else if (secType.equals("html")) {
					StaticHTMLDAO staticHTMLDAO = (StaticHTMLDAO) DAOFactory.getInstance().getDAO(
							DAOType.STATICHTML, appCtx);
					staticHTMLDAO.clearTable("feedlink=?", new String[] { feedUrl });
				} else if (secType.equals("photos")) {
					PhotoGalleryDAO galleryDAO = (PhotoGalleryDAO) DAOFactory
							.getInstance().getDAO(DAOType.PHOTOGALLERY, appCtx);
					galleryDAO.clearPhotoGalleryList(feedUrl);
				}
			}
		}
		return bRet;
	}

	/**
	 * Duplicate sectionURLs collapse into one entry, and the last row read wins. Returns an empty
	 * map when there are no rows or the query fails.
	 */
	public Map<String, String> getSectionMap(String feedlink) {
		String sql = "SELECT sectionURL,sectionType FROM " + tableName + " where feedlink=?";
		String[] args = new String[] { feedlink };
		Cursor mCursor = null;
		Map<String, String> secs = new HashMap<String, String>();
		try {
			SQLiteDatabase database = this.getDatabase();
			mCursor = !(database instanceof SQLiteDatabase) ? database.rawQuery(sql, args)
					: SQLiteInstrumentation.rawQuery((SQLiteDatabase) database, sql, args);
			if (mCursor != null && mCursor.getCount() > 0) {
				mCursor.moveToFirst();
				while (!mCursor.isAfterLast()) {
					secs.put(mCursor.getString(0), mCursor.getString(1));
					mCursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
		}
		return secs;
	}

	/**
	 * Returns an empty list, never null, when nothing is stored for the feed or the query fails.
	 */
	public List<SectionObj> getSectionList(String feedlink) {
		String query = "SELECT category,enCategory,sectionURL,sectionType FROM " + tableName + " where feedlink=?"
				+ " order by seq asc";
		String[] args = new String[] { feedlink };
		Cursor mCursor = null;
		List<SectionObj> sections = new LinkedList<SectionObj>();
		try {
			SQLiteDatabase database = this.getDatabase();
			mCursor = !(database instanceof SQLiteDatabase) ? database.rawQuery(query, args)
					: SQLiteInstrumentation.rawQuery((SQLiteDatabase) database, query, args);
			if (mCursor != null) {
				if (mCursor.getCount() > 0) {
					mCursor.moveToFirst();
					while (!mCursor.isAfterLast()) {
						SectionObj sectionObj = new SectionObj();
						sectionObj.category = mCursor.getString(0);
						sectionObj.enCategory = mCursor.getString(1);
						sectionObj.sectionURL = mCursor.getString(2);
						sectionObj.sectionType = mCursor.getString(3);
						sections.add(sectionObj);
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
		return sections;
	}
	
	@Override
	protected String createSQL() {
		String sql = "CREATE TABLE IF NOT EXISTS sections (sectionURL TEXT, category TEXT,enCategory TEXT,sectionType TEXT,seq INTEGER,feedlink TEXT)";
		return sql;
	}
}
