/*
 * Keeps string settings as name and value pairs in the system_config table, whose schema puts no
 * unique constraint on config_name. setValue hands the pair to the base class's insertTable
 * together with a config_name filter. getValue reads the value back through a parameterized query
 * on the same column.
 */
package com.velneria.obveren.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

public class SystemDAO extends DAO {
	public static final String KEY_RADIOID = "KEY_RADIOID";
	public static final String KEY_NOTIFICATION = "KEY_PUSHNOTIFICATION";
	public static final String KEY_FONTSIZE = "KEY_FONTSIZE";
	public static final String KEY_ADVERTORIAL = "KEY_ADVERTORIAL";
	public static final String KEY_FBLOGINSTATUS = "KEY_FBLOGINSTATUS";
	public static final String KEY_LASTHOUSEKEEPING = "KEY_LASTHOUSEKEEPING";
	public static final String KEY_LASTCLOSEBREAKINGNEWSGUID = "KEY_LASTCLOSEBREAKINGNEWSGUID";
	
	public SystemDAO(Context context, DatabaseHelper dbHelper) {
		super(context, "system_config", dbHelper);
	}
	
	/**
	 * The same name goes into both the new row and the selection argument, so the base class
	 * receives the row and the filter for one setting together.
	 */
	public void setValue(String name, String value) {
		ContentValues values = new ContentValues();
		values.put("config_name", name);
		values.put("config_value", value);
		insertTable(values, "config_name = ?", new String[] { name });
	}

	/**
	 * Returns null when the name has no row or when the query throws. A stored null value also
	 * comes back as null, so callers cannot tell it apart from a missing setting. If several rows
	 * share the name, the first row the cursor yields wins.
	 */
	public String getValue(String name) {
		String value = null;
		Cursor cursor = null;
		try {
			SQLiteDatabase db = getDatabase();
			cursor = SQLiteInstrumentation.rawQuery(db, "SELECT config_value from system_config WHERE config_name = ?", new String[]{ name });
			if (cursor != null) {
				if(cursor.getCount() > 0) {
					cursor.moveToFirst();
					value = cursor.getString(0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return value;
	}

	@Override
	protected String createSQL() {
		return "CREATE TABLE IF NOT EXISTS system_config (config_name TEXT, config_value TEXT)";
	}
}
