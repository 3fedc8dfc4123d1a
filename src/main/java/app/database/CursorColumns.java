/*
 * Static helpers that turn a column name into an index for an androidx SQLiteStatement, each
 * forwarding its two arguments unchanged to a lookup helper and returning that helper's int.
 */
package app.database;

import androidx.sqlite.SQLiteStatement;

public abstract class CursorColumns {
    /**
     * Only this method uses ColumnFinder; the other three call ColumnLookup.
     */
    public static final int findColumn(SQLiteStatement sQLiteStatement, String str) {
        return ColumnFinder.find(sQLiteStatement, str);
    }

    public static final int findColumnOrThrow(SQLiteStatement sQLiteStatement, String str) {
        return ColumnLookup.findOrThrow(sQLiteStatement, str);
    }

    public static final int indexOfColumn(SQLiteStatement sQLiteStatement, String str) {
        return ColumnLookup.indexOf(sQLiteStatement, str);
    }

    public static final int requireColumn(SQLiteStatement sQLiteStatement, String str) {
        return ColumnLookup.require(sQLiteStatement, str);
    }
}
