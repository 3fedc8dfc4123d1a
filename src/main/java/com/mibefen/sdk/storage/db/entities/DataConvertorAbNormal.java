/*
 * Converts abnormal ads between database rows and objects: fromCursor reads the current row by
 * column position and parses the JSON trigger set back into a set, while toContentValues writes
 * the same fields under their column names with the triggers as JSON. The two mirror each other
 * apart from the aggregate's count and last-seen time, which are only read.
 */
package com.mibefen.sdk.storage.db.entities;

import android.content.ContentValues;
import android.database.Cursor;

import com.mibefen.sdk.engine.features.abnormalads.AbNormalAd;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Set;

import p.haeg.adnetwork.AbstractCursorMapper;
import p.haeg.adnetwork.MibeFenLogger;

/**
 * Maps AbNormalAd to and from rows of abnormal_table. Indexes 1 to 23 follow the table's column
 * order; a row joined with its aggregate (as AbNormalAdTracker loads them) adds its count and
 * last-seen time after them.
 */
public class DataConvertorAbNormal extends AbstractCursorMapper<AbNormalAd> {

    public final Gson gson;

    public DataConvertorAbNormal() {
        gson = new GsonBuilder().create();
    }

    @Override
    public AbNormalAd fromCursor(Cursor cursor) {
        // A null or empty cursor gives null; otherwise only the row the cursor is on is read, and
        // index 0 is skipped.
        if (cursor == null || cursor.getCount() < 1) {
            return null;
        }
        AbNormalAd item = new AbNormalAd();
        item.setPimp_id(cursor.getString(1));
        item.setImp_id(cursor.getString(2));
        item.setCreative_id(cursor.getString(3));
        item.setUnit_id(cursor.getString(4));
        item.setAd_type(cursor.getInt(5));
        item.setAd_format(cursor.getInt(6));
        item.setAd_format_class(cursor.getInt(7));
        item.setAd_network(cursor.getInt(8));
        item.setAd_network_ver(cursor.getString(9));
        // The flags are stored as integers, so any non-zero value reads as true.
        item.setClicked(cursor.getInt(10) != 0);
        item.setClosed(cursor.getInt(11) != 0);
        item.setKilled(cursor.getInt(12) != 0);
        item.setBlocked(cursor.getInt(13) != 0);
        try {
            Type setType = new TypeToken<Set<Integer>>() {
            }.getType();
            Set<Integer> triggers = gson.fromJson(cursor.getString(14), setType);
            // Gson yields null for a null or empty string, so in that case the ad's own triggers
            // are kept.
            if (triggers != null) item.setBlocked_triggers(triggers);
        } catch (Exception exception) {
            // blocked triggers stay empty when the column can't be read or parsed
        }
        item.setClicks(cursor.getInt(15));
        item.setDuration(cursor.getLong(16));
        item.setDisplay_time(cursor.getLong(17));
        item.setEnd_time(cursor.getLong(18));
        item.setReturn_time(cursor.getLong(19));
        item.setBlock_time(cursor.getLong(20));
        item.setSession_time(cursor.getLong(21));
        item.setNumber_of_ads(cursor.getInt(22));
        item.setCts(cursor.getString(23));
        // A row of 24 columns (indexes 0 to 23) fails this check and the two fields keep their
        // defaults; a row of 26 or more columns also reads indexes 24 and 25.
        if (cursor.getColumnCount() > 25) {
            item.setNumber_of_seen(cursor.getInt(24));
            item.setLast_seen(cursor.getLong(25));
        }
        return item;
    }

    public ContentValues toContentValues(AbNormalAd ad) {
        ContentValues values = new ContentValues();
        // A null ad gives empty values, never null.
        if (ad == null) {
            return values;
        }
        values.put("puuid", ad.getPimp_id());
        values.put("iuuid", ad.getImp_id());
        values.put("cid", ad.getCreative_id());
        values.put("uid", ad.getUnit_id());
        values.put("adt", ad.getAd_type());
        values.put("adf", ad.getAd_format());
        values.put("adfc", ad.getAd_format_class());
        values.put("ab", ad.getAd_network());
        values.put("anv", ad.getAd_network_ver());
        // SQLite keeps these booleans as 1 or 0, which fromCursor reads back with != 0.
        values.put("clicked", ad.getClicked());
        values.put("closed", ad.getClosed());
        values.put("killed", ad.getKilled());
        values.put("blocked", ad.getBlocked());
        try {
            // The triggers go in as JSON text, the form that fromCursor parses at index 14; if
            // Gson fails to write them, the column is left out of the values.
            values.put("blocked_triggers", gson.toJson(ad.getBlocked_triggers()));
        } catch (JsonIOException jsonIOException) {
            MibeFenLogger.logException(jsonIOException);
        }
        values.put("clicks", ad.getClicks());
        values.put("duration", ad.getDuration());
        values.put("dt", ad.getDisplay_time());
        values.put("et", ad.getEnd_time());
        values.put("rt", ad.getReturn_time());
        values.put("bt", ad.getBlock_time());
        values.put("st", ad.getSession_time());
        values.put("nads", ad.getNumber_of_ads());
        // Nothing is put for the seen count or the last-seen time; those come only from the joined
        // aggregate when a row is read.
        values.put("cts", ad.getCts());
        return values;
    }
}
