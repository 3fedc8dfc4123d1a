/*
 * Caches feed articles in the articles table, tagged with the feed link they came from, and reads
 * them back in stored order. insertArticleList writes a feed's list and numbers its rows through
 * the seq column. The two getArticleList overloads and getSectionArticleList read those rows back
 * ordered by seq, and the last one groups them by section name into a map. Each read maps the 21
 * selected columns onto ArticleObj fields by position, so the SELECT list and the getter indexes
 * must change together.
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

public class ArticleDAO extends DAO {

	public ArticleDAO(Context context,DatabaseHelper dbHelper) {
		// The table name given here must match the one created in createSQL.
		super(context, "articles", dbHelper);
	}

	/**
	 * Synchronized, so two calls on the same instance cannot interleave their clear-and-insert
	 * steps. It returns false if any row failed to insert or the database could not be opened. An
	 * empty list inserts nothing and returns true.
	 */
	public synchronized boolean insertArticleList(String feedLink, List<ArticleObj> aList) {
		
		String wClaus="feedlink=?";
		// The feedlink clause is passed to clearTable before the transaction starts, so this step
		// is not rolled back with the inserts. A null feedLink becomes the string "null" through
		// String.valueOf.
		clearTable(wClaus, new String[]{String.valueOf(feedLink)});

		SQLiteDatabase db=null;
		try {
			db = getDatabase();
			// All inserts share one transaction, and nothing is kept unless
			// setTransactionSuccessful runs before endTransaction.
			db.beginTransaction();
			boolean success=true;
			// seq records list order starting at 1, so a list of three articles is stored with seq
			// 1, 2 and 3, and the readers sort on it.
			int index=1;
			for(ArticleObj obj:aList){
				try{
					ContentValues values=new ContentValues();
					values.put("feedlink", feedLink);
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
					values.put("type", obj.type);
					values.put("sectionURL", obj.sectionURL);
					values.put("sectionType", obj.sectionType);
					values.put("sectionName", obj.sectionName);
					values.put("mediaGroup", obj.mediaGroup);
					values.put("copyright", obj.copyright);
					values.put("byline", obj.byline);
					values.put("allowComment", obj.allowComment?1:0);
					values.put("poll", obj.poll);
					values.put("seq", index);
					index++;
					if (db instanceof SQLiteDatabase) {
						SQLiteInstrumentation.insert((SQLiteDatabase) db, tableName, null, values);
					} else {
						db.insert(tableName, null, values);
					}
				}catch(Exception e){
					// A failing row only clears the success flag; the loop continues and the other
					// rows are still committed.
					success=false;
				}
			}
			// The transaction is committed even when some rows failed, so the caller learns of
			// partial failure only through the return value.
			db.setTransactionSuccessful();
			return success;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}finally{
			// endTransaction is only valid after beginTransaction succeeded; a null db means
			// getDatabase threw before any transaction was opened.
			if (db!=null) db.endTransaction();
		}

	}

	/**
	 * Returns this feed's articles in insertion order. The result is empty, never null, when there
	 * are no rows or the query fails.
	 */
	public List<ArticleObj> getArticleList(String feedLink) {
		List<ArticleObj> alist=new LinkedList<ArticleObj>();
		String sql = "SELECT guid,title,link,pubDate,desc,category,thumbnail,isVideo,category,enCategory,lastUpdateDate,brief,type,sectionURL,sectionType,sectionName,mediaGroup,copyright,byline,allowComment,poll FROM " + tableName +" where feedlink=? order by seq asc";
		String[] args = new String[]{String.valueOf(feedLink)};
		Cursor cursor = null;
		try {
			SQLiteDatabase db = getDatabase();
			if (db instanceof SQLiteDatabase) {
				cursor = SQLiteInstrumentation.rawQuery((SQLiteDatabase) db, sql, args);
			} else {
				cursor = db.rawQuery(sql,args);
			}
			// An empty result skips the loop, and the new empty list is returned.
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				
				int index=1;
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
					obj.type = cursor.getString(12);
					obj.sectionURL = cursor.getString(13);
					obj.sectionType = cursor.getString(14);
					obj.sectionName = cursor.getString(15);
					obj.mediaGroup = cursor.getString(16);
					obj.copyright = cursor.getString(17);
					obj.byline = cursor.getString(18);
					obj.allowComment = cursor.getShort(19)==1;
					obj.poll = cursor.getString(20);
					// seq is renumbered from 1 in result order instead of being read from the
					// stored column.
					obj.seq=index;
					index++;
					alist.add(obj);
					cursor.moveToNext();
				}
				
			}
			return alist;
		} catch (Exception e) {
			// On an exception the rows mapped so far are returned rather than an empty list.
			e.printStackTrace();
			return alist;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
	
	/**
	 * Same mapping as the single-argument overload, limited to one section. A null sectionName
	 * becomes "null" and matches only that literal text.
	 */
	public List<ArticleObj> getArticleList(String feedLink, String sectionName) {
		List<ArticleObj> alist=new LinkedList<ArticleObj>();
		String sql = "SELECT guid,title,link,pubDate,desc,category,thumbnail,isVideo,category,enCategory,lastUpdateDate,brief,type,sectionURL,sectionType,sectionName,mediaGroup,copyright,byline,allowComment,poll FROM " + tableName +" where feedlink=? and sectionName=? order by seq asc";
		String[] args = new String[]{String.valueOf(feedLink), String.valueOf(sectionName)};
		Cursor cursor = null;
		try {
			SQLiteDatabase db = getDatabase();
			if (db instanceof SQLiteDatabase) {
				cursor = SQLiteInstrumentation.rawQuery((SQLiteDatabase) db, sql, args);
			} else {
				cursor = db.rawQuery(sql,args);
			}
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				// Numbering restarts at 1 for the filtered list. The third article of a section
				// gets seq 3 here, whatever its position in the whole feed.
				int index=1;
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
					obj.type = cursor.getString(12);
					obj.sectionURL = cursor.getString(13);
					obj.sectionType = cursor.getString(14);
					obj.sectionName = cursor.getString(15);
					obj.mediaGroup = cursor.getString(16);
					obj.copyright = cursor.getString(17);
					obj.byline = cursor.getString(18);
					obj.allowComment = cursor.getShort(19)==1;
					obj.poll = cursor.getString(20);
					obj.seq=index;
					index++;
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
	
	/**
	 * Returns the feed's articles grouped by section name. Each list is in seq order within its
	 * section.
	 */
	public Map<String,List<ArticleObj>> getSectionArticleList(String feedLink) {
		Map<String,List<ArticleObj>> resultMap=new HashMap<String, List<ArticleObj>>();
		List<ArticleObj> alist=new LinkedList<ArticleObj>();
		// Sorting by sectionName first keeps each section's rows contiguous, which the single-pass
		// grouping below depends on. In SQLite, NULL section names sort first.
		String sql = "SELECT guid,title,link,pubDate,desc,category,thumbnail,isVideo,category,enCategory,lastUpdateDate,brief,type,sectionURL,sectionType,sectionName,mediaGroup,copyright,byline,allowComment,poll FROM " + tableName +" where feedlink=? order by sectionName,seq asc";
		String[] args = new String[]{String.valueOf(feedLink)};
		Cursor cursor = null;
		try {
			// The grouping starts with the key "" and an empty list. If the first row's section is
			// "A", the empty list is stored under "" before the "A" list begins. For rows A, A, B
			// the result is {"": [], "A": [a1, a2], "B": [b1]}.
			String currentSectionName="";
			SQLiteDatabase db = getDatabase();
			if (db instanceof SQLiteDatabase) {
				cursor = SQLiteInstrumentation.rawQuery((SQLiteDatabase) db, sql, args);
			} else {
				cursor = db.rawQuery(sql,args);
			}
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				int index=1;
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
					obj.type = cursor.getString(12);
					obj.sectionURL = cursor.getString(13);
					obj.sectionType = cursor.getString(14);
					obj.sectionName = cursor.getString(15);
					obj.mediaGroup = cursor.getString(16);
					obj.copyright = cursor.getString(17);
					obj.byline = cursor.getString(18);
					obj.allowComment = cursor.getShort(19)==1;
					obj.poll = cursor.getString(20);
					// The counter is not reset when the section changes. With rows A, A, B, the B
					// article gets seq 3.
					obj.seq=index;
					index++;
					// rows are sorted by section, so start a new list whenever the section changes
					if(currentSectionName==null ? obj.sectionName==null : currentSectionName.equals(obj.sectionName)){
						alist.add(obj);
					}else{
						resultMap.put(currentSectionName, alist);
						alist=new LinkedList<ArticleObj>();
						alist.add(obj);
						currentSectionName=obj.sectionName;
					}
					cursor.moveToNext();
				}
				// The last group is only stored here, after the loop, because the else branch
				// stores a group only when the next section begins.
				resultMap.put(currentSectionName, alist);	
			}
			return resultMap;
		} catch (Exception e) {
			e.printStackTrace();
			return resultMap;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		
	}
	
	@Override
	protected String createSQL() {
		// Booleans are stored as INTEGER 1 or 0, and the readers turn them back with
		// getShort(...)==1.
		return "CREATE TABLE IF NOT EXISTS articles (guid TEXT, title TEXT,link TEXT,pubDate TEXT,lastUpdateDate TEXT,desc TEXT,category TEXT,enCategory TEXT,thumbnail TEXT,isVideo INTEGER,seq INTEGER,brief TEXT,type TEXT,sectionName TEXT,sectionURL TEXT,sectionType TEXT,mediaGroup TEXT,copyright TEXT,byline TEXT,allowComment INTEGER,poll TEXT,feedlink TEXT)";
	}
}
