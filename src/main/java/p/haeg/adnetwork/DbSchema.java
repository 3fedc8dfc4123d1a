/*
 * Supplies the SQLite schema as two lazily built static lists, one of CREATE TABLE statements and
 * one of the matching table names, six of each in the same order. Each getter builds its list on
 * the first call, or whenever the cached list is null or empty. It then returns that same list
 * object, so every caller shares it and sees any change another caller makes. The statements use
 * IF NOT EXISTS, so they can run on every database open without error once the tables exist. An
 * edited statement also does not alter a table that already exists.
 */
package p.haeg.adnetwork;

import java.util.ArrayList;
import java.util.List;

public class DbSchema {

    /**
     * Public and mutable: setting it to null or clearing it makes the next
     * getCreateTableStatements call rebuild all six statements.
     */
    public static List<String> cachedCreateStatements;
    /**
     * Same rebuild rule as cachedCreateStatements; its order must stay aligned with that list,
     * index for index.
     */
    public static List<String> cachedTableNames;

    public static List<String> getCreateTableStatements() {
        // The empty check means a list emptied by a caller is refilled rather than returned empty.
        if (cachedCreateStatements == null || cachedCreateStatements.isEmpty()) {
            cachedCreateStatements = new ArrayList<>();

            // In abnormal_table, puuid and iuuid are the only required columns. clicked, closed,
            // killed, blocked, clicks and nads default to 0, while et, rt, bt and st default to -1
            // when an insert leaves them out. AUTOINCREMENT keeps SQLite from reusing the _id of
            // deleted rows.
            cachedCreateStatements.add(
                    "CREATE TABLE IF NOT EXISTS abnormal_table (" +
                            "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                            "puuid TEXT NOT NULL, " +                                          // puuid
                            "iuuid TEXT NOT NULL, " +                                          // iuuid
                            "cid TEXT, " +                                                     // cid
                            "uid TEXT, " +                                                     // uid
                            "adt INTEGER, " +                                                  // adt
                            "adf INTEGER, " +                                                  // adf
                            "adfc INTEGER, " +                                                  // adfc
                            "ab INTEGER, " +                                                  // ab
                            "anv TEXT, " +                                                      // anv
                            "clicked INTEGER DEFAULT 0, " +                                 // clicked
                            "closed INTEGER DEFAULT 0, " +                                  // closed
                            "killed INTEGER DEFAULT 0, " +                                  // killed
                            "blocked INTEGER DEFAULT 0, " +                                 // blocked
                            "blocked_triggers TEXT, " +
                            "clicks INTEGER DEFAULT 0, " +
                            "duration INTEGER, " +                                             // duration
                            "dt INTEGER, " +                                             // dt
                            "et INTEGER DEFAULT -1, " +                                             // et
                            "rt INTEGER DEFAULT -1, " +                                             // rt
                            "bt INTEGER DEFAULT -1, " +                                             // bt
                            "st INTEGER DEFAULT -1, " +                                             // st
                            "nads INTEGER DEFAULT 0, " +                                             // nads
                            "cts TEXT " +      //cts
                            ");"
            );

            // abnormal_agg_table has no NOT NULL columns; ads defaults to 0 and last_seen to -1,
            // while prev_seen has no default and stays NULL unless written.
            cachedCreateStatements.add(
                    "CREATE TABLE IF NOT EXISTS abnormal_agg_table (" +
                            "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                            "guuid TEXT, " +                                                 // guuid
                            "cid TEXT, " +                                                   // cid
                            "uid TEXT, " +                                                   // uid
                            "adt INTEGER, " +                                                // adt
                            "adf INTEGER, " +                                                // adf
                            "adfc INTEGER, " +                                                // adfc
                            "ads INTEGER DEFAULT 0, " +                                      // ads
                            "prev_seen INTEGER, " +                                          // prev_seen
                            "last_seen INTEGER DEFAULT -1 " +                                          // last_seen
                            ");"
            );

            // In sample_table, sample_time defaults to 0, and every other column besides _id
            // accepts NULL with no default.
            cachedCreateStatements.add(
                    "CREATE TABLE IF NOT EXISTS sample_table (" +
                            "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                            "cid TEXT, " +                                                             // cid
                            "adnid INTEGER, " +
                            "adf INTEGER, " +                                                             // adf
                            "adfp INTEGER, " +                                                             // adfp
                            "adfc INTEGER, " +                                                             // adfc
                            "sample_time INTEGER DEFAULT 0 " +                                                             // sample_time
                            ");"
            );

            // In levelplay_table, every count and time column defaults to 0, while instance_name
            // has no default and stays NULL unless written.
            cachedCreateStatements.add(
                    "CREATE TABLE IF NOT EXISTS levelplay_table (" +
                            "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                            "ad_format INTEGER DEFAULT 0, " +
                            "total_ads INTEGER DEFAULT 0, " +
                            "missed_ads INTEGER DEFAULT 0, " +
                            "initial_time INTEGER DEFAULT 0, " +
                            "collection_time INTEGER DEFAULT 0, " +
                            "instance_name TEXT, " +
                            "last_synced_data  TEXT DEFAULT '' " +
                            ");"
            );

            // In ltv_table, puuid and iuuid are required; dt and ct default to -1, clicks and rev
            // to 0. The DOUBLE type gets REAL affinity in SQLite, so rev holds floating values.
            cachedCreateStatements.add(
                    "CREATE TABLE IF NOT EXISTS ltv_table (" +
                            "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                            "puuid TEXT NOT NULL, " +                                          // puuid
                            "iuuid TEXT NOT NULL, " +                                          // iuuid
                            "padf INTEGER, " +                                                            // padf
                            "cid TEXT, " +                                                             // cid
                            "me INTEGER, " +                                                            // me
                            "me_ver TEXT, " +                                                     // me_ver
                            "an INTEGER, " +                                                            // an
                            "an_ver TEXT, " +                                                     // an_ver
                            "lt INTEGER, " +                                                            // lt
                            "dt INTEGER DEFAULT -1, " +                                  // dt
                            "ct INTEGER DEFAULT -1, " +                                  // ct
                            "clicks INTEGER DEFAULT 0, " +                               // clicks
                            "rev DOUBLE DEFAULT 0, " +
                            "pr TEXT, " +
                            "blocked_triggers TEXT " +                        // blocked_triggers
                            ");"
            );

            // uan_table has no _id column, so rows are identified by the five-column composite
            // key, and an insert repeating all five values conflicts with the existing row. In an
            // ordinary SQLite table these key columns may hold NULL, so only fr, declared NOT
            // NULL, is always filled. Rows whose key includes NULL are not treated as duplicates
            // of each other. Unlike ltv_table, me and an are TEXT here.
            cachedCreateStatements.add(
                    "CREATE TABLE IF NOT EXISTS uan_table (" +
                            "fr TEXT NOT NULL, " +                             // fr
                            "me TEXT, " +                                      // me
                            "me_ver TEXT, " +                                  // me_ver
                            "an TEXT, " +                                      // an
                            "an_ver TEXT, " +                                  // an_ver
                            "desc TEXT, " +                                    // desc
                            "ah_sr TEXT, " +                                   // ah_sr
                            "i_f INTEGER, " +                                  // i_f
                            "i_d INTEGER, " +                                  // i_d
                            "c_l INTEGER, " +                                  // c_l
                            "q INTEGER DEFAULT 0, " +
                            "a_f INTEGER, " +                                  // a_f
                            "p_a_f INTEGER, " +                                // p_a_f
                            "ts INTEGER, " +                                   // ts
                            "PRIMARY KEY (fr,desc,p_a_f,an_ver,an)" +                          // composite primary key
                            ");"
            );
        }
        // Returned without copying, so callers receive the cached list itself.
        return cachedCreateStatements;
    }

    /**
     * Names follow the statement order: index 0 is abnormal_table and index 5 is uan_table in both
     * lists.
     */
    public static List<String> getTableNames() {

        if (cachedTableNames == null || cachedTableNames.isEmpty()) {
            cachedTableNames = new ArrayList<>();
            cachedTableNames.add("abnormal_table");
            cachedTableNames.add("abnormal_agg_table");
            cachedTableNames.add("sample_table");
            cachedTableNames.add("levelplay_table");
            cachedTableNames.add("ltv_table");
            cachedTableNames.add("uan_table");
        }
        return cachedTableNames;
    }


}
