/*
 * Maps LtvAd objects to and from database rows. fromCursor reads the current row by column
 * position, skipping index 0 and starting at index 1, while toContentValues writes by column name.
 * The queried columns must therefore come in the order the setters expect. The blocked triggers
 * set travels as JSON text through the shared Gson instance in both directions.
 */
package com.mibefen.sdk.storage.db.entities;

import android.content.ContentValues;
import android.database.Cursor;

import com.mibefen.sdk.engine.features.ltv.LtvAd;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Set;

import p.haeg.adnetwork.AbstractCursorMapper;
import p.haeg.adnetwork.MibeFenLogger;

public class DataConvertorLtvAd extends AbstractCursorMapper<LtvAd> {

    /**
     * Used in both directions, so blocked triggers written as JSON are read back with the same
     * default Gson settings.
     */
    public final Gson gson;

    public DataConvertorLtvAd() {
        gson = new GsonBuilder().create();
    }

    @Override
    public LtvAd fromCursor(Cursor cursor) {
        // Returns null for a null or empty cursor; otherwise reads whichever row the cursor is on
        // without moving it, so the caller must position it first.
        if (cursor == null || cursor.getCount() < 1) {
            return null;
        }

        LtvAd item = new LtvAd();
        item.setPimp_id(cursor.getString(1));
        item.setImp_id(cursor.getString(2));
        item.setPadf(cursor.getInt(3));
        item.setCreative_id(cursor.getString(4));
        item.setMediation(cursor.getInt(5));
        item.setMediation_ver(cursor.getString(6));
        item.setAd_network(cursor.getInt(7));
        item.setAd_network_ver(cursor.getString(8));
        item.setAd_loaded_ts(cursor.getLong(9));
        item.setAd_display_ts(cursor.getLong(10));
        item.setAd_close_ts(cursor.getLong(11));
        item.setAd_clicks(cursor.getInt(12));
        item.setRevenue(cursor.getDouble(13));
        item.setPrecision(cursor.getString(14));
        try {
            // The TypeToken keeps the Set<Integer> element type, so a column holding [3,7] becomes
            // a set of the integers 3 and 7.
            Type listType = new TypeToken<Set<Integer>>() {
            }.getType();
            item.setBlocked_triggers(gson.fromJson(cursor.getString(15), listType));
        } catch (Exception exception) {
            // blocked triggers stay unset when the column can't be read or parsed
        }
        return item;
    }


    /**
     * A null ad yields empty values rather than null; if writing blocked triggers as JSON fails,
     * the error is logged and only that key is left out.
     */
    public ContentValues toContentValues(LtvAd ltvAd) {
        ContentValues values = new ContentValues();
        if (ltvAd == null) {
            return values;
        }
        values.put("puuid", ltvAd.getPimp_id());
        values.put("iuuid", ltvAd.getImp_id());
        values.put("padf", ltvAd.getPadf());
        values.put("cid", ltvAd.getCreative_id());
        values.put("me", ltvAd.getMediation());
        values.put("me_ver", ltvAd.getMediation_ver());
        values.put("an", ltvAd.getAd_network());
        values.put("an_ver", ltvAd.getAd_network_ver());
        values.put("lt", ltvAd.getAd_loaded_ts());
        values.put("dt", ltvAd.getAd_display_ts());
        values.put("ct", ltvAd.getAd_close_ts());
        values.put("clicks", ltvAd.getAd_clicks());
        values.put("rev", ltvAd.getRevenue());
        values.put("pr", ltvAd.getPrecision());
        try {
            values.put("blocked_triggers", gson.toJson(ltvAd.getBlocked_triggers()));
        } catch (JsonIOException jsonIOException) {
            MibeFenLogger.logException(jsonIOException);
        }
        return values;
    }
}
