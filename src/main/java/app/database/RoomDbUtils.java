/*
 * Static wrappers around Room's DBUtil helper functions and a connection checker. Each method
 * forwards all its arguments unchanged to one helper function and returns its result, keeping no
 * state of its own.
 */
package app.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil__DBUtil_androidKt;

import coroutines.Continuation2;

import java.io.File;
import java.io.IOException;

import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

public abstract class RoomDbUtils {
    /**
     * Unlike the other methods, this one goes to ConnectionUtils rather than the DBUtil helper
     * class.
     */
    public static final void checkDatabase(SQLiteConnection sQLiteConnection) {
        ConnectionUtils.check(sQLiteConnection);
    }

    public static final void closeCursor(SupportSQLiteDatabase supportSQLiteDatabase) {
        DBUtil__DBUtil_androidKt.a(supportSQLiteDatabase);
    }

    /**
     * The flag and continuation pass through as given, and the Object result is whatever helper b
     * returns.
     */
    public static final Object performSuspending(RoomDatabase roomDatabase, boolean z10, Continuation2 continuation2) {
        return DBUtil__DBUtil_androidKt.b(roomDatabase, z10, continuation2);
    }

    public static final Object performBlocking(RoomDatabase roomDatabase, boolean z10, boolean z11, Function1 function1) {
        return DBUtil__DBUtil_androidKt.c(roomDatabase, z10, z11, function1);
    }

    /**
     * Both flags, the block and the continuation reach helper d in the same order they arrive
     * here.
     */
    public static final Object performInTransactionSuspending(RoomDatabase roomDatabase, boolean z10, boolean z11, Function1 function1, Continuation2 continuation2) {
        return DBUtil__DBUtil_androidKt.d(roomDatabase, z10, z11, function1, continuation2);
    }

    /**
     * The helper's Cursor is handed straight back, without being read or closed here.
     */
    public static final Cursor queryWithSignal(RoomDatabase roomDatabase, SupportSQLiteQuery supportSQLiteQuery, boolean z10, CancellationSignal cancellationSignal) {
        return DBUtil__DBUtil_androidKt.e(roomDatabase, supportSQLiteQuery, z10, cancellationSignal);
    }

    /**
     * Any IOException raised while the helper reads the file reaches the caller unchanged.
     */
    public static final int readDatabaseVersion(File file) throws IOException {
        return DBUtil__DBUtil_androidKt.f(file);
    }
}
