/*
 * Stores and reads ad-network rows in one SQLite database that is always opened with the name
 * "ah_db" and version 12, through one process-wide helper. Each read and write method takes the
 * shared static lock, opens the database, runs its statement through the instrumentation wrapper,
 * and on the normal path closes both cursor and database before returning, so callers get plain
 * values rather than cursors. Table definitions and names come from DbSchema, and creation and
 * upgrade drop and rebuild those tables under the same lock. save, update and delete first query
 * with the DbQuery's selection to see whether any row matches, and every SQLiteException is
 * swallowed into a default result.
 */
package p.haeg.adnetwork;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class AdDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Guards singleton creation, schema changes and every database method below. Because it is
     * static, it serializes database access across all callers in the process.
     */
    public static final Object lock = new Object();
    /**
     * volatile, so the unlocked read in getInstance sees a fully built helper without taking the
     * lock.
     */
    public static volatile AdDatabaseHelper instance;

    /**
     * Double-checked locking: the first null test skips the lock once the helper exists, and the
     * second test inside the lock stops two racing threads from each building one. The context
     * passed on any later call is ignored.
     */
    public static AdDatabaseHelper getInstance(Context applicationContext) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AdDatabaseHelper(applicationContext);
                }
            }
        }
        return instance;
    }

    public AdDatabaseHelper(Context context) {
        this(context, "ah_db", null, 12);
    }

    // The database name and version are fixed; the passed values are ignored.
    public AdDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, "ah_db", null, 12);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // Java monitors are reentrant, so this also works when onCreate runs from
        // getWritableDatabase inside a method that already holds the lock.
        synchronized (lock) {
            createTables(database);
        }
    }

    public final void createTables(SQLiteDatabase db) {
        if (!(db.isReadOnly())) {
            SQLiteInstrumentation.execSQL(db, "PRAGMA foreign_keys=ON;");
        }
        List<String> tables = DbSchema.getCreateTableStatements();
        // All create statements share one transaction, which is marked successful only after the
        // last statement has run.
        db.beginTransaction();
        for (String createTableStatement : tables) {
            SQLiteInstrumentation.execSQL(db,createTableStatement);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // A database from any version below 12 loses all its rows, because every table DbSchema
        // lists is dropped and created again. A higher old version leaves everything unchanged.
        if (oldVersion < 12) {
            synchronized (lock) {
                dropTables(database);
                createTables(database);
            }
        }
    }

    /**
     * IF EXISTS lets this run on a database that lacks some of the listed tables, for example one
     * built by an older schema.
     */
    public final void dropTables(SQLiteDatabase db) {
        List<String> tableNames = DbSchema.getTableNames();
        for (String tableName : tableNames) {
            final String DROP_IF_EXISTS = "DROP TABLE IF EXISTS ";
            String tableDropQuery = DROP_IF_EXISTS + tableName;
            if (db == null) {
                db.execSQL(tableDropQuery);
            } else {
                SQLiteInstrumentation.execSQL(db,tableDropQuery);
            }
        }
    }

    /**
     * Deletes the rows matching the DbQuery's table, selection and arguments, but only after a
     * query with that same selection finds at least one. With no match or a null query nothing
     * happens, and no row count or error is reported back.
     */
    public void delete(DbQuery dbQuery) {
        if (dbQuery == null) {
            return;
        }
        try {
            synchronized (lock) {
                SQLiteDatabase db = getWritableDatabase();
                String query = dbQuery.getTable();
                String[] columns = dbQuery.getColumns();
                String selection = dbQuery.getSelection();
                String[] selectionArgs = dbQuery.getSelectionArgs();
                Cursor cursor = null;
                if (db == null) {
                    cursor = db.query(query, columns, selection, selectionArgs, null, null, null);
                } else {
                    cursor = SQLiteInstrumentation.query(db,query, columns, selection, selectionArgs, null, null, null);
                }
                // The cursor is used only for this count; the delete reapplies the same selection
                // itself.
                if (cursor != null && cursor.getCount() > 0) {
                    String deleteTable = dbQuery.getTable();
                    String deleteSelection = dbQuery.getSelection();
                    String[] deleteSelectionArgs = dbQuery.getSelectionArgs();
                    if (db == null) {
                        db.delete(deleteTable, deleteSelection, deleteSelectionArgs);
                    } else {
                        SQLiteInstrumentation.delete(db,deleteTable, deleteSelection, deleteSelectionArgs);
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                // The database is closed after every call, and the next getWritableDatabase call
                // reopens it.
                db.close();
            }
        } catch (SQLiteException e) {
        }
    }


    /**
     * Upsert: when the selection matches any row, every matching row gets the DbQuery's values and
     * the result is UPDATED. Otherwise the values are inserted as a new row, giving INSERTED, or
     * ERROR when insert returns -1. A null query gives ERROR, and an SQLiteException gives
     * whatever result had been set when it was thrown.
     */
    public SaveResult save(DbQuery dbQuery) {
        SaveResult result = SaveResult.ERROR;
        if (dbQuery == null) {
            return result;
        }
        try {
            synchronized (lock) {
                SQLiteDatabase db = getWritableDatabase();
                String query = dbQuery.getTable();
                String[] columns = dbQuery.getColumns();
                String selection = dbQuery.getSelection();
                String[] selectionArgs = dbQuery.getSelectionArgs();
                Cursor cursor = null;
                if (db == null) {
                    cursor = db.query(query, columns, selection, selectionArgs, null, null, null);
                } else {
                    cursor = SQLiteInstrumentation.query(db,query, columns, selection, selectionArgs, null, null, null);
                }

                // Example: selection "id=?" with args {"7"} matching one row updates that row.
                // When nothing matches, the new row is built only from getValues(); the selection
                // plays no part in the insert.
                if (cursor != null && cursor.getCount() >= 1) {
                    String updateTable = dbQuery.getTable();
                    ContentValues values = dbQuery.getValues();
                    String updateSelection = dbQuery.getSelection();
                    String[] updateSelectionArgs = dbQuery.getSelectionArgs();
                    if (db == null) {
                        db.update(updateTable, values, updateSelection, updateSelectionArgs);
                    } else {
                        SQLiteInstrumentation.update(db,updateTable, values, updateSelection, updateSelectionArgs);
                    }
                    result = SaveResult.UPDATED;
                } else {
                    String insertTable = dbQuery.getTable();
                    ContentValues contentValues = dbQuery.getValues();
                    long rowId;
                    if (db == null) {
                        rowId = db.insert(insertTable, null, contentValues);
                    } else {
                        rowId = SQLiteInstrumentation.insert(db,insertTable, null, contentValues);
                    }
                    // insert signals failure by returning -1 instead of throwing, so that value
                    // maps to ERROR.
                    result = rowId == -1 ? SaveResult.ERROR : SaveResult.INSERTED;
                }
                if (cursor != null) {
                    cursor.close();
                }
                db.close();
            }
            return result;
        } catch (SQLiteException e) {
            return result;
        }
    }

    /**
     * Returns the number of rows updated, or -1 when the query is null, nothing matches or SQLite
     * throws. The order and limit apply only to the pre-check query; the update itself touches
     * every row that matches the selection.
     */
    public long update(DbQuery dbQuery) {
        long result = -1;
        if (dbQuery == null) {
            return result;
        }
        try {
            synchronized (lock) {
                SQLiteDatabase db = getWritableDatabase();
                String query = dbQuery.getTable();
                String[] columns = dbQuery.getColumns();
                String selection = dbQuery.getSelection();
                String[] selectionArgs = dbQuery.getSelectionArgs();
                String sortOrder = dbQuery.getOrderBy();
                String limit = dbQuery.getLimit();
                Cursor cursor = null;
                if (db == null) {
                    cursor = db.query(query, columns, selection, selectionArgs, null, null, sortOrder, limit);
                } else {
                    cursor = SQLiteInstrumentation.query(db,query, columns, selection, selectionArgs, null, null, sortOrder, limit);
                }

                if (cursor != null && cursor.getCount() > 0) {
                    String updateTable = dbQuery.getTable();
                    ContentValues values = dbQuery.getValues();
                    String updateSelection = dbQuery.getSelection();
                    String[] updateSelectionArgs = dbQuery.getSelectionArgs();
                    if (db == null) {
                        result = db.update(updateTable, values, updateSelection, updateSelectionArgs);
                    } else {
                        result = SQLiteInstrumentation.update(db,updateTable, values, updateSelection, updateSelectionArgs);
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                db.close();
            }
        } catch (SQLiteException e) {
            return result;
        }
        return result;
    }


    /**
     * Maps the first row, in the DbQuery's order, with cursorMapper. It returns null for a null
     * query, an empty result, a null cursor or an SQLiteException. The limit is not passed to this
     * query.
     */
    public <E, T extends AbstractCursorMapper<E>> E querySingle(DbQuery dbQuery, T cursorMapper) {
        if (dbQuery == null) {
            return null;
        }
        try {
            synchronized (lock) {
                SQLiteDatabase db = getReadableDatabase();
                String query = dbQuery.getTable();
                String[] columns = dbQuery.getColumns();
                String selection = dbQuery.getSelection();
                String[] selectionArgs = dbQuery.getSelectionArgs();
                String sortOrder = dbQuery.getOrderBy();
                Cursor cursor = null;
                if (db == null) {
                    cursor = db.query(query, columns, selection, selectionArgs, null, null, sortOrder);
                } else {
                    cursor = SQLiteInstrumentation.query(db,query, columns, selection, selectionArgs, null, null, sortOrder);
                }
                if (cursor != null) {
                    if (cursor.getCount() < 1) {
                        cursor.close();
                        db.close();
                        return null;
                    }
                    // A fresh cursor sits before the first row, so it is moved there before the
                    // mapper reads it.
                    cursor.moveToFirst();
                    E result = cursorMapper.fromCursor(cursor);
                    cursor.close();
                    db.close();
                    return result;
                } else {
                    db.close();
                }
            }
            return null;
        } catch (SQLiteException e) {
            return null;
        }
    }

    /**
     * Maps each row, honoring order and limit, into a list and skips rows for which the mapper
     * returns null. The empty, null-query and failure cases all return an empty list, never null.
     */
    public <E, T extends AbstractCursorMapper<E>> List<E> queryList(DbQuery settingsQuery, T cursorMapper) {
        List<E> result = new ArrayList<E>();
        if (settingsQuery == null) {
            return result;
        }
        try {
            synchronized (lock) {
                SQLiteDatabase db = getReadableDatabase();
                String query = settingsQuery.getTable();
                String[] columns = settingsQuery.getColumns();
                String selection = settingsQuery.getSelection();
                String[] selectionArgs = settingsQuery.getSelectionArgs();
                String sortOrder = settingsQuery.getOrderBy();
                String limit = settingsQuery.getLimit();
                Cursor cursor = null;
                if (db == null) {
                    cursor = db.query(query, columns, selection, selectionArgs, null, null, sortOrder, limit);
                } else {
                    cursor = SQLiteInstrumentation.query(db,query, columns, selection, selectionArgs, null, null, sortOrder, limit);
                }

                if (cursor != null) {
                    if (cursor.getCount() < 1) {
                        cursor.close();
                        db.close();
                        return result;
                    }
                    cursor.moveToFirst();
                    // isAfterLast ends the walk once the last row has been mapped; for example, 3
                    // rows give 3 mapper calls.
                    while (!cursor.isAfterLast()) {
                        E data = cursorMapper.fromCursor(cursor);
                        if (data != null) {
                            result.add(data);
                        }
                        cursor.moveToNext();
                    }
                    cursor.close();
                    db.close();
                    return result;
                } else {
                    db.close();
                }
            }
            return result;
        } catch (SQLiteException e) {
            return result;
        }
    }

    /**
     * Treats the DbQuery's selection as a complete SQL statement and binds selectionArgs to its ?
     * placeholders, so table, columns, order and limit are ignored. Rows are then mapped exactly
     * as in queryList.
     */
    public <E, T extends AbstractCursorMapper<E>> List<E> queryRawList(DbQuery settingsQuery, T cursorMapper) {
        List<E> result = new ArrayList<E>();
        if (settingsQuery == null) {
            return result;
        }
        try {
            synchronized (lock) {
                SQLiteDatabase db = getReadableDatabase();
                String query = settingsQuery.getSelection();
                String[] args = settingsQuery.getSelectionArgs();
                Cursor cursor = null;
                if (db == null) {
                    cursor = db.rawQuery(query, args);
                } else {
                    cursor = SQLiteInstrumentation.rawQuery(db,query, args);
                }
                if (cursor != null) {
                    if (cursor.getCount() < 1) {
                        cursor.close();
                        db.close();
                        return result;
                    }
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        E data = cursorMapper.fromCursor(cursor);
                        if (data != null) {
                            result.add(data);
                        }
                        cursor.moveToNext();
                    }
                    cursor.close();
                    db.close();
                    return result;
                } else {
                    db.close();
                }
            }
            return result;
        } catch (SQLiteException e) {
            return result;
        }
    }

}
