/*
 * Caches a list of weather entries in the weather table and reads one back by its date string.
 * setWeatherList empties the table with clearTable and then inserts the entries inside one
 * transaction. getWeatherObj runs a parameterized query on the date column and maps the first
 * matching row into a WeatherObj. Every column, including the temperatures and PSI readings, is
 * stored as TEXT.
 */
package com.velneria.obveren.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velneria.obveren.object.WeatherObj;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.List;

public class WeatherDAO extends DAO{

	public WeatherDAO(Context context, DatabaseHelper databaseHelper) {
		super(context, "weather", databaseHelper);
	}
	
	/**
	 * Replaces the whole cached list rather than merging into it. clearTable runs before
	 * beginTransaction, so it sits outside this transaction.
	 */
	public void setWeatherList(List<WeatherObj> weatherList) {
		clearTable();
		
		SQLiteDatabase db = null;
		try {
			db = this.getDatabase();
			db.beginTransaction();
			
			try {
				for (int i = 0; i < weatherList.size(); ++i) {
					ContentValues values = new ContentValues();
					values.put("min", weatherList.get(i).min);
					values.put("max", weatherList.get(i).max);
					values.put("thumbnail_hi", weatherList.get(i).thumbnail_hi);
					values.put("thumbnail_lo", weatherList.get(i).thumbnail_lo);
					values.put("psi_24hr", weatherList.get(i).psi_24hr);
					values.put("psi_3hr", weatherList.get(i).psi_3hr);
				
					values.put("date", weatherList.get(i).date);
					values.put("time", weatherList.get(i).time);
					
					SQLiteInstrumentation.insert(db, tableName, null, values);
				}
			} catch(Exception e) {}
			// This line is reached after the loop ends, including when the inner catch has cut the
			// loop short. In that case the rows inserted up to that point are committed.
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
	 * Returns null when no row has this date or when the query throws. If the stored list held
	 * several entries with the same date, only the first row the cursor yields is returned.
	 */
	public WeatherObj getWeatherObj(String date) {
		WeatherObj obj = null;
		String queryString = "SELECT min,max,thumbnail_hi,thumbnail_lo,psi_24hr,psi_3hr,date,time from weather where date=?";
		Cursor cursor = null;
		try {
			SQLiteDatabase db = getDatabase();
			cursor = SQLiteInstrumentation.rawQuery(db, queryString, new String[] { date });
			if ((cursor != null) && (cursor.getCount() > 0)) {
				cursor.moveToFirst();
				if (cursor.isAfterLast() == false) {
					obj = new WeatherObj();
					// Indices follow the SELECT list, so date is 6 and time is 7, even though the
					// table declares time before date.
					obj.min = cursor.getString(0);
					obj.max = cursor.getString(1);
					obj.thumbnail_hi = cursor.getString(2);
					obj.thumbnail_lo = cursor.getString(3);
					obj.psi_24hr = cursor.getString(4);
					obj.psi_3hr = cursor.getString(5);
				
					obj.date = cursor.getString(6);
					obj.time = cursor.getString(7);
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
			+ "weather"
			+ " (min TEXT, max TEXT, thumbnail_hi TEXT, thumbnail_lo TEXT, psi_24hr TEXT, psi_3hr TEXT, time TEXT, date TEXT)";
	}

}
