package com.mibefen.sdk.storage.db.entities;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import p.haeg.adnetwork.AbstractCursorMapper;
import p.haeg.adnetwork.LevelPlayMissedAdData;
import p.haeg.adnetwork.MibeFenLogger;

/**
 * Maps LevelPlayMissedAdData to and from rows of levelplay_table (DbSchema): the column positions
 * read here and the keys written below describe that table; the instance names are stored as JSON.
 */
public class DataConvertorLevelPlayMissedAd extends AbstractCursorMapper<LevelPlayMissedAdData> {

    public final Gson gson = new GsonBuilder().create();

    @Override
    public LevelPlayMissedAdData fromCursor(Cursor cursor) {
        // A null or empty cursor yields null; only the current row is read.
        if (cursor == null || cursor.getCount() < 1) {
            return null;
        }
        List<String> names = new ArrayList<>();
        try {
            Type listType = new TypeToken<List<String>>() {
            }.getType();
            List<String> stored = gson.fromJson(cursor.getString(6), listType);
            if (stored != null) {
                names = stored;
            }
        } catch (Exception exception) {
            MibeFenLogger.logException(exception);
        }
        String lastSynced = cursor.getString(7);
        return new LevelPlayMissedAdData(
                cursor.getInt(1),
                cursor.getInt(2),
                cursor.getInt(3),
                cursor.getLong(4),
                cursor.getLong(5),
                names,
                lastSynced != null ? lastSynced : ""
        );
    }

    public ContentValues toDbValues(LevelPlayMissedAdData data) {
        ContentValues values = new ContentValues();
        // A null record gives empty values, never null.
        if (data == null) {
            return values;
        }
        values.put("ad_format", data.getAdFormat());
        values.put("total_ads", data.getTotalLoadedAdCounter());
        values.put("missed_ads", data.getMissedAdCounter());
        values.put("initial_time", data.getInitialDataCollectionTime());
        values.put("collection_time", data.getTimeOfDataCollection());
        values.put("instance_name", gson.toJson(data.getMissedAdInstanceNameList()));
        values.put("last_synced_data", data.getLastSyncedData());
        return values;
    }
}
