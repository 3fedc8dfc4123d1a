/*
 * Stores the news category list in the SQLite table "category" and answers lookups on it.
 * setCategoryList replaces the whole table with a new list and writes each row's list position
 * into seq, which the list and map queries sort by. The two setNewsCategoryThumbnail methods
 * update one category's thumbnail, but only with a date at least as new as the stored one. The
 * reads treat the types 'news' and 'special report' as news categories. Every query opens a
 * cursor, copies the rows into plain objects or maps, and closes the cursor in finally, so callers
 * never hold a cursor.
 */
package com.velneria.obveren.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velneria.obveren.object.CategoryObj;
import com.velneria.obveren.util.AppLog;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CategoryDAO extends DAO{
	
	/**
	 * Key for setNewsCategoryThumbnailByLink and getNewsCategoryObj, and the key of the map from
	 * getNewsCategoryThumbnail.
	 */
	public static final String COLUMN_CATEGORY_LINK = "link";//栏目的索引地址
	
	public static final String COLUMN_CATEGORY_TITLE = "title";//栏目名称

	public static final String COLUMN_CATEGORY_TYPE = "type";//栏目类型
	
	public static final String COLUMN_CATEGORY_THUMBNAIL = "thumbnail";//缩略图地址

	/**
	 * Compared with <= in both thumbnail updates, so a row's stored date can only stay the same or
	 * grow through those methods.
	 */
	public static final String COLUMN_CATEGORY_THUMBNAIL_DATE = "thumbnail_date";//缩略图日期

	public static final String COLUMN_CATEGORY_ENTITLE = "enTitle";//栏目英文名称
	
	/**
	 * Written by setCategoryList as the 1-based position in the given list; the ordered queries
	 * sort on it to give back the list order.
	 */
	public static final String COLUMN_SEQ = "seq";//排序顺序

	
	/**
	 * The table name "category" passed here must match the name in createSQL and the literal table
	 * name written into every raw query below.
	 */
	public CategoryDAO(Context context,DatabaseHelper database){
		super(context,"category", database);
	}

	/**
	 * Looks the row up by its English title, passed as a bound argument; the number of changed
	 * rows is only logged, so a caller can't tell an unknown title from a stale date.
	 */
	public void setNewsCategoryThumbnailByEnCategory(String enTitle,String thumbnail,long thumbnailDate){
		ContentValues args = new ContentValues();
		args.put(CategoryDAO.COLUMN_CATEGORY_THUMBNAIL, thumbnail);		
		String waferChange ="";	
		// Updates only rows whose stored thumbnail_date is not newer than the given date. With 100
		// stored, a call with 90 changes 0 rows and a call with 100 or 120 changes the row. Both
		// the thumbnail and thumbnail_date columns are written.
		waferChange = CategoryDAO.COLUMN_CATEGORY_ENTITLE + " =? and "+CategoryDAO.COLUMN_CATEGORY_THUMBNAIL_DATE+"<="+thumbnailDate;
		args.put(CategoryDAO.COLUMN_CATEGORY_THUMBNAIL_DATE, thumbnailDate);
		int r = this.updateTable(args, waferChange, new String[]{String.valueOf(enTitle)});	
		AppLog.log("setNewsCategoryThumbnailByEnCategory:"+r+":"+enTitle+":"+thumbnail+":"+thumbnailDate);
	}		
	
	/**
	 * Same date guard as the English-title variant, but keyed on the link column.
	 */
	public void setNewsCategoryThumbnailByLink(String link,String thumbnail,long thumbnailDate){
		ContentValues args = new ContentValues();
		args.put(CategoryDAO.COLUMN_CATEGORY_THUMBNAIL, thumbnail);		
		String waferChange = "";	
		waferChange = CategoryDAO.COLUMN_CATEGORY_LINK + " =? and "+CategoryDAO.COLUMN_CATEGORY_THUMBNAIL_DATE+"<="+thumbnailDate;
		args.put(CategoryDAO.COLUMN_CATEGORY_THUMBNAIL_DATE, thumbnailDate);
		int r = this.updateTable(args, waferChange, new String[]{String.valueOf(link)});	
		AppLog.log("setNewsCategoryThumbnailByLink:"+r+":"+link+":"+thumbnail+":"+thumbnailDate);
	}		
	
	
	/**
	 * Synchronized on this DAO, so two replacements can't interleave their inserts. The thumbnail
	 * update methods aren't synchronized and may run between them.
	 */
	public synchronized void setCategoryList(List<CategoryObj> list){
		// Runs before beginTransaction, so the clearing isn't part of the insert transaction and
		// stays in place even if no insert commits.
		clearTable();
		SQLiteDatabase db = null;
		try{
			db=this.getDatabase();
	        db.beginTransaction();	
	        
	        // a failing row ends the inserts, the rows written so far are still committed
	        try{
				for(int i=0;i<list.size();i++){
					ContentValues values = new ContentValues();
									
					values.put(CategoryDAO.COLUMN_CATEGORY_LINK, list.get(i).link);	
					values.put(CategoryDAO.COLUMN_CATEGORY_THUMBNAIL, list.get(i).thumbnail);	
					values.put(CategoryDAO.COLUMN_CATEGORY_TITLE, list.get(i).title);	
					values.put(CategoryDAO.COLUMN_CATEGORY_TYPE, list.get(i).type);	
					values.put(CategoryDAO.COLUMN_CATEGORY_THUMBNAIL_DATE, list.get(i).thumbnail_date);	
					values.put(CategoryDAO.COLUMN_CATEGORY_ENTITLE, list.get(i).enTitle);	
					// Position plus one: for a list of three categories the rows get seq 1, 2 and
					// 3.
					values.put(CategoryDAO.COLUMN_SEQ, (i+1));	
					// When db is a SQLiteDatabase the insert goes through SQLiteInstrumentation;
					// the direct db.insert call is only the other branch. Every query below uses
					// the same split.
					if (!(db instanceof SQLiteDatabase)) {
						db.insert(tableName, null, values);
					}else{
						SQLiteInstrumentation.insert((SQLiteDatabase) db, tableName, null, values);
					}
				}
	        }catch(Exception e){
	        }
		
			// Reached even when the inner loop stopped early, so the rows inserted before the
			// failure are committed.
			db.setTransactionSuccessful();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			// endTransaction commits only if setTransactionSuccessful ran. If getDatabase threw,
			// db is still null and there is no transaction to end.
			if (db!=null) db.endTransaction();
		}
	}	
		
	//for define in table
	@Override
	protected String createSQL() {
		// No primary key or unique constraint is declared, so several rows may share a link, type
		// or English title.
		return "CREATE TABLE IF NOT EXISTS category ("
				+ CategoryDAO.COLUMN_CATEGORY_LINK + " TEXT, "
				+ CategoryDAO.COLUMN_CATEGORY_TITLE + " TEXT, "
				+ CategoryDAO.COLUMN_CATEGORY_THUMBNAIL + " TEXT, "
				+ CategoryDAO.COLUMN_CATEGORY_THUMBNAIL_DATE + " INTEGER, "
				+ CategoryDAO.COLUMN_CATEGORY_TYPE	+ " TEXT, "
				+ CategoryDAO.COLUMN_CATEGORY_ENTITLE	+ " TEXT, "
				+ CategoryDAO.COLUMN_SEQ + " INTEGER"
				+ ")";
	}	
	
	/**
	 * Returns the first row of the given type as a CategoryObj. It returns null when no row
	 * matches or when the query throws.
	 */
	public CategoryObj getCategoryByType(String type){
		CategoryObj obj = null;
		String sqlSel = "SELECT "+COLUMN_CATEGORY_LINK+","+COLUMN_CATEGORY_TITLE+","+COLUMN_CATEGORY_THUMBNAIL+","+COLUMN_CATEGORY_TYPE+","+COLUMN_CATEGORY_THUMBNAIL_DATE+","+ COLUMN_CATEGORY_ENTITLE +" from category where "+ COLUMN_CATEGORY_TYPE +"=?";
		String[] selectionArgs = new String[]{String.valueOf(type)};
		Cursor c = null;
		try{
			SQLiteDatabase db = this.getDatabase();
			if (!(db instanceof SQLiteDatabase)) {
				c = db.rawQuery(sqlSel, selectionArgs);
			}else{
				c = SQLiteInstrumentation.rawQuery((SQLiteDatabase) db,
								sqlSel, selectionArgs);
			}
			if ((c != null) && (c.getCount() > 0)) {
				c.moveToFirst();
				// The break makes the loop body run at most once. Without an ORDER BY, which of
				// several matching rows comes first is up to SQLite.
				while (!c.isAfterLast()) {//only one result
					obj = new CategoryObj();
					obj.link = c.getString(0);
					obj.title = c.getString(1);
					obj.thumbnail = c.getString(2);
					obj.type = c.getString(3);
					obj.thumbnail_date = c.getLong(4);
                    obj.enTitle = c.getString(5);
					break;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if (c!=null) c.close();
		}
		return obj;
	}	
	
	/**
	 * Same lookup as getCategoryByType, matching on the English title instead. It returns null
	 * when nothing matches.
	 */
	public CategoryObj getCategoryByEnTitle(String enTitle){
		CategoryObj obj = null;
		String sqlSel = "SELECT "+COLUMN_CATEGORY_LINK+","+COLUMN_CATEGORY_TITLE+","+COLUMN_CATEGORY_THUMBNAIL+","+COLUMN_CATEGORY_TYPE+","+COLUMN_CATEGORY_THUMBNAIL_DATE+","+ COLUMN_CATEGORY_ENTITLE +" from category where "+ COLUMN_CATEGORY_ENTITLE +"=?";
		String[] selectionArgs = new String[]{String.valueOf(enTitle)};
		Cursor c = null;
		try{
			SQLiteDatabase db = this.getDatabase();
			if (!(db instanceof SQLiteDatabase)) {
				c = db.rawQuery(sqlSel, selectionArgs);
			}else{
				c = SQLiteInstrumentation.rawQuery((SQLiteDatabase) db,
								sqlSel, selectionArgs);
			}
			if ((c != null) && (c.getCount() > 0)) {
				c.moveToFirst();
				while (!c.isAfterLast()) {//only one result
					obj = new CategoryObj();
					obj.link = c.getString(0);
					obj.title = c.getString(1);
					obj.thumbnail = c.getString(2);
					obj.type = c.getString(3);
					obj.thumbnail_date = c.getLong(4);
                    obj.enTitle = c.getString(5);
					break;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if (c!=null) c.close();
		}
		return obj;
	}	
	
	/**
	 * Matches on link and also requires a news or special report type, so a link stored under
	 * another type returns null.
	 */
	public CategoryObj getNewsCategoryObj(String cLink){
		CategoryObj obj = null;
		String sqlSel = "SELECT "+COLUMN_CATEGORY_LINK+","+COLUMN_CATEGORY_TITLE+","+COLUMN_CATEGORY_THUMBNAIL+","+COLUMN_CATEGORY_TYPE+","+COLUMN_CATEGORY_THUMBNAIL_DATE+","+ COLUMN_CATEGORY_ENTITLE +" from category where "+ COLUMN_CATEGORY_LINK + "=? and ("+ COLUMN_CATEGORY_TYPE +"='news' OR "+ COLUMN_CATEGORY_TYPE +"='special report') ";
		String[] selectionArgs = new String[]{String.valueOf(cLink)};
		Cursor c = null;
		try{
			SQLiteDatabase db = this.getDatabase();
			if (!(db instanceof SQLiteDatabase)) {
				c = db.rawQuery(sqlSel, selectionArgs);
			}else{
				c = SQLiteInstrumentation.rawQuery((SQLiteDatabase) db,
								sqlSel, selectionArgs);
			}
			if ((c != null) && (c.getCount() > 0)) {
				c.moveToFirst();
				while (!c.isAfterLast()) {//only one result
					obj = new CategoryObj();
					obj.link = c.getString(0);
					obj.title = c.getString(1);
					obj.thumbnail = c.getString(2);
					obj.type = c.getString(3);
					obj.thumbnail_date = c.getLong(4);
                    obj.enTitle = c.getString(5);
					break;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if (c!=null) c.close();
		}
		return obj;
	}
    
    /**
     * Maps each news or special report category's link to its thumbnail. A HashMap keeps no order,
     * so the seq ordering in the query doesn't reach the caller.
     */
    public Map<String,String> getNewsCategoryThumbnail(){
        Map<String,String> map =new HashMap<String,String>();
        String sqlSel = "SELECT "+COLUMN_CATEGORY_LINK+","+COLUMN_CATEGORY_THUMBNAIL+" from category where "+ COLUMN_CATEGORY_TYPE + "='news' OR "+ COLUMN_CATEGORY_TYPE +"='special report' order by "+COLUMN_SEQ+" asc";
        Cursor c = null;
        try{
            SQLiteDatabase db = this.getDatabase();
            if (!(db instanceof SQLiteDatabase)) {
				c = db.rawQuery(sqlSel, null);
			}else{
				c = SQLiteInstrumentation.rawQuery((SQLiteDatabase) db,
								sqlSel, null);
			}
            	
            if ((c != null) && (c.getCount() > 0)) {
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    // If two rows share a link, the later row in seq order overwrites the earlier
                    // one, so the higher seq's thumbnail wins.
                    map.put(c.getString(0), c.getString(1));
                    c.moveToNext();
                }
            } 
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            if (c!=null) c.close();
        }
        return map;
    }  
    
    /**
     * Returns only type 'news' rows as CategoryObj, in seq order. The result is an empty list when
     * there are none or when the query fails.
     */
    public List<CategoryObj> getNewsTypeCategoryList(){
        
        List<CategoryObj> list = new LinkedList<CategoryObj>();                
        CategoryObj obj = null;        
        
        // Every matching row has type 'news', so sorting by type changes nothing and seq alone
        // decides the order.
        String sqlSel = "SELECT "+COLUMN_CATEGORY_LINK+","+COLUMN_CATEGORY_TITLE+","+COLUMN_CATEGORY_THUMBNAIL+","+COLUMN_CATEGORY_TYPE+","+COLUMN_CATEGORY_THUMBNAIL_DATE+","+ COLUMN_CATEGORY_ENTITLE +" from category where "+ COLUMN_CATEGORY_TYPE + "='news' order by "+COLUMN_CATEGORY_TYPE+" asc," + COLUMN_SEQ +" asc";
        Cursor c = null;
        try{
            SQLiteDatabase db = this.getDatabase();
            if (!(db instanceof SQLiteDatabase)) {
				c = db.rawQuery(sqlSel, null);
			}else{
				c = SQLiteInstrumentation.rawQuery((SQLiteDatabase) db,
								sqlSel, null);
			}       
			
            if ((c != null) && (c.getCount() > 0)) {
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    obj = new CategoryObj();
                    obj.link = c.getString(0);
                    obj.title = c.getString(1);
                    obj.thumbnail = c.getString(2);
                    obj.type = c.getString(3);
                    obj.thumbnail_date = c.getLong(4);
                    obj.enTitle = c.getString(5);
                    list.add(obj);
                    
                    c.moveToNext();
                }
            }            
            
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            if (c!=null) c.close();
        }
        
        return list;
    }
    
	/**
	 * Same as getNewsTypeCategoryList but also includes 'special report' rows.
	 */
	public List<CategoryObj> getNewsCategoryList(){
		
		List<CategoryObj> list = new LinkedList<CategoryObj>();				
		CategoryObj obj = null;		
		// Type sorts first: 'news' comes before 'special report' alphabetically, so all news rows
		// come first in seq order, then all special reports. For news at seq 2 and 5 and a report
		// at seq 1, the order is 2, 5, 1.
		String sqlSel = "SELECT "+COLUMN_CATEGORY_LINK+","+COLUMN_CATEGORY_TITLE+","+COLUMN_CATEGORY_THUMBNAIL+","+COLUMN_CATEGORY_TYPE+","+COLUMN_CATEGORY_THUMBNAIL_DATE+","+ COLUMN_CATEGORY_ENTITLE +" from category where "+ COLUMN_CATEGORY_TYPE + "='news' OR "+ COLUMN_CATEGORY_TYPE +"='special report' order by "+COLUMN_CATEGORY_TYPE+" asc," + COLUMN_SEQ +" asc";
		Cursor c = null;
		try{
			SQLiteDatabase db = this.getDatabase();
			if (!(db instanceof SQLiteDatabase)) {
				c = db.rawQuery(sqlSel, null);
			}else{
				c = SQLiteInstrumentation.rawQuery((SQLiteDatabase) db,
								sqlSel, null);
			}       
			
			if ((c != null) && (c.getCount() > 0)) {
				c.moveToFirst();
				while (!c.isAfterLast()) {
					obj = new CategoryObj();
					obj.link = c.getString(0);
					obj.title = c.getString(1);
					obj.thumbnail = c.getString(2);
					obj.type = c.getString(3);
					obj.thumbnail_date = c.getLong(4);
                    obj.enTitle = c.getString(5);
					list.add(obj);					
					c.moveToNext();
				}
			}			
			
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if (c!=null) c.close();
		}
		
		return list;
	}
	
    /**
     * Collects the English titles of news and special report categories whose thumbnail is the
     * empty string. It is used as a set: every value is true.
     */
    public Map<String,Boolean> getNewsCategoryWithoutThumbnail(){
        Map<String,Boolean> map =new HashMap<String,Boolean>();
        // A NULL thumbnail doesn't match, because NULL='' isn't true in SQL; only rows that hold
        // an empty string are returned.
        String sqlSel = "SELECT "+COLUMN_CATEGORY_ENTITLE+" from category where ("+ COLUMN_CATEGORY_TYPE + "='news' OR "+ COLUMN_CATEGORY_TYPE +"='special report') AND " + COLUMN_CATEGORY_THUMBNAIL+"='' order by "+COLUMN_SEQ+" asc";
        Cursor c = null;
        try{
            SQLiteDatabase db = this.getDatabase();
            if (!(db instanceof SQLiteDatabase)) {
				c = db.rawQuery(sqlSel, null);
			}else{
				c = SQLiteInstrumentation.rawQuery((SQLiteDatabase) db,
								sqlSel, null);
			}
            if ((c != null) && (c.getCount() > 0)) {
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    map.put(c.getString(0),true);
                    c.moveToNext();
                }
            } 
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            if (c!=null) c.close();
        }
        return map;
    }    
    
    /**
     * Only logs the English title and thumbnail of each news or special report row in seq order;
     * it returns nothing.
     */
    public void printNewsCategory(){
        String sqlSel = "SELECT "+COLUMN_CATEGORY_ENTITLE+","+COLUMN_CATEGORY_THUMBNAIL+" from category where ("+ COLUMN_CATEGORY_TYPE + "='news' OR "+ COLUMN_CATEGORY_TYPE +"='special report') order by "+COLUMN_SEQ+" asc";
        Cursor c = null;
        try{
            SQLiteDatabase db = this.getDatabase();
            if (!(db instanceof SQLiteDatabase)) {
				c = db.rawQuery(sqlSel, null);
			}else{
				c = SQLiteInstrumentation.rawQuery((SQLiteDatabase) db,
								sqlSel, null);
			}
            if ((c != null) && (c.getCount() > 0)) {
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    AppLog.log("printNewsCategory::"+c.getString(0)+"::"+c.getString(1));
                    c.moveToNext();
                }
            } 
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            if (c!=null) c.close();
        }
    }    
    
	/**
	 * Reports whether the category table has any row. It reads only the English title column and
	 * stops after the first row.
	 */
	public boolean isEmpty() {
		// Starting at true means a failed query also reports the table as empty.
		boolean isEmpty = true;
		String sqlSel = "SELECT "+COLUMN_CATEGORY_ENTITLE+" from category";
		Cursor c = null;
		try{
			SQLiteDatabase db = this.getDatabase();
			if (!(db instanceof SQLiteDatabase)) {
				c = db.rawQuery(sqlSel, null);
			}else{
				c = SQLiteInstrumentation.rawQuery((SQLiteDatabase) db,
								sqlSel, null);
			}
			if ((c != null) && (c.getCount() > 0)) {
				c.moveToFirst();
				while (!c.isAfterLast()) {//only one result
					isEmpty = false;
					break;
				}
			} 
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if (c!=null) c.close();
		}
		return isEmpty;
	}
}
