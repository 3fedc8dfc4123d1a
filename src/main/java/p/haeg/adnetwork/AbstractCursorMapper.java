package p.haeg.adnetwork;

import android.database.Cursor;

/**
 * Turns the current row of a cursor into one stored item for AdDatabaseHelper's reads.
 */
public abstract class AbstractCursorMapper<E> {
    public abstract E fromCursor(Cursor cursor);
}
