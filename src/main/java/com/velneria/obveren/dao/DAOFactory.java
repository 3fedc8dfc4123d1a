/*
 * Hands out one shared DAO per DAOType, all built on a single DatabaseHelper. getInstance gives
 * the process-wide factory. The first getDAO call creates the helper from the Context it receives,
 * and later calls reuse that helper whatever context they pass. Each DAO is built on its first
 * request and cached in daoMaps. close() and finalize() close the shared helper.
 */
package com.velneria.obveren.dao;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

public class DAOFactory {
	protected static DAOFactory _instance ;	
	protected DatabaseHelper dbHelper = null;
	/**
	 * Cache of built DAOs. Entries are added only inside getDAO while its lock on this map is
	 * held.
	 */
	protected ConcurrentHashMap<DAOType, DAO> daoMaps=null;
	
	public enum DAOType {
		/**
		 * The numeric codes don't follow declaration order: PUSH is 9 although it is declared
		 * after SECTION (10) and the others.
		 */
		SYSTEM(1), FEEDAPI(2),INDEX(3), PHOTOGALLERY(4), MEDIA(5), SECTIONINDEX(6), ARTICLE(7), WEATHER(8), SECTION(10),STATICHTML(11),BOOKMARK(12), PUSH(9), POLL(13);

		private int value;

		DAOType(int value) {
			this.value = value;
		}

		public int value() {
			return this.value;
		}

		/**
		 * Linear search over all constants, so fromValue(9) gives PUSH. Any code no constant
		 * carries, such as 14, gives null.
		 */
		public static DAOType fromValue(int value) {			
			  for (DAOType msgType : values()) { 
				  if(msgType.value() == value) 
					  return msgType; 
			    }
			return null;
		}
	}	
	
	protected DAOFactory(){
		daoMaps=new ConcurrentHashMap<DAOType, DAO>();
	}
	
	@Override
	protected void finalize() {
		try {
			super.finalize();
			if (dbHelper!=null) dbHelper.close();	
		}catch(Throwable t){}
	}
	
	public void close(){
		try{
			if (dbHelper!=null) dbHelper.close();	
		}catch(Throwable t){}		
	}
	
	/**
	 * Synchronized, so two threads racing on the first call still get the same instance.
	 */
	public static synchronized DAOFactory getInstance(){		
		if (_instance==null){
			_instance = new DAOFactory();
		}
		return _instance;
	}
	
	public DAO getDAO(DAOType table,Context context){
		// Holding the map's lock covers helper creation, the cache check and construction, so each
		// type's DAO is built only once.
		synchronized(daoMaps){
			if (dbHelper==null){
				dbHelper = new DatabaseHelper (context);
			}
			if (daoMaps.containsKey(table))
				return daoMaps.get(table);
			DAO dao = null;
			switch(table){
			case SYSTEM:
				dao = new SystemDAO(context,dbHelper);
				break;
			case FEEDAPI:
				dao = new FeedAPIDAO(context,dbHelper);
				break;
			case ARTICLE:
				dao = new ArticleDAO(context,dbHelper);
				break;
			case INDEX:
				// The INDEX type is served by CategoryDAO.
				dao = new CategoryDAO(context,dbHelper);
				break;
			case PHOTOGALLERY:
				dao = new PhotoGalleryDAO(context,dbHelper);
				break;
			case MEDIA:
				dao = new MediaDAO(context,dbHelper);
				break;
			case SECTIONINDEX:
				dao = new SectionIndexDAO(context,dbHelper);
				break;
		    case WEATHER:
		    	dao = new WeatherDAO(context,dbHelper);
		    	break;		    	
		    case PUSH:
		    	dao = new PushDAO(context,dbHelper);
		    	break;
		    case SECTION:
		    	dao = new SectionDAO(context,dbHelper);
		    	break;
		    case STATICHTML:
		    	dao = new StaticHTMLDAO(context,dbHelper);
		    	break;		    	
		    case BOOKMARK:
		    	dao = new BookmarkDAO(context,dbHelper);
		    	break;
			case POLL:
				dao = new PollDAO(context, dbHelper);
				break;
			}
			if (dao!=null)
				daoMaps.put(table, dao);
			return dao;			
		}
	}


}
