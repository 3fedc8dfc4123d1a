package p.haeg.adnetwork;

import android.content.ContentValues;

/**
 * One statement for AdDatabaseHelper: a table, the selection built from its columns with "?"
 * placeholders and their values, the values to write, and the order and limit of a read. The raw
 * form holds a whole SQL text as its selection.
 */
public class DbQuery {

    public enum ComparisonOperator {
        EQUAL("=?"),
        NOT_EQUAL("!=?");

        public final String sql;

        ComparisonOperator(String sql) {
            this.sql = sql;
        }
    }

    public enum SortOrder {
        ASCENDING("ASC"),
        DESCENDING("DESC");

        public final String sql;

        SortOrder(String sql) {
            this.sql = sql;
        }
    }

    private final String table;
    private final String selection;
    private final String[] selectionArgs;
    private ContentValues values;
    private final String orderBy;
    private final String limit;

    /** Rows whose columns equal the values; the values are written. */
    public DbQuery(String table, String[] columns, String[] selectionArgs, ContentValues values) {
        this(table, where(columns, ComparisonOperator.EQUAL), selectionArgs, values, null, null);
    }

    /** Rows whose columns compare to the values, read in the order of orderBy. */
    public DbQuery(String table, String[] columns, String[] selectionArgs, ComparisonOperator operator,
                   SortOrder sortOrder, String orderBy, Integer limit) {
        this(table, where(columns, operator), selectionArgs, null, order(sortOrder, orderBy),
                limit != null ? String.valueOf(limit) : null);
    }

    /** A range: rows whose first column is at least the first value and second at most the second. */
    public DbQuery(String table, String[] columns, String[] selectionArgs) {
        this(table, columns[0] + " >=? AND " + columns[1] + " <=?", selectionArgs, null, null, null);
    }

    /** A raw SQL text with its values. */
    public DbQuery(StringBuilder sql, String[] selectionArgs) {
        this(null, sql.toString(), selectionArgs, null, null, null);
    }

    /** Rows matching the selection text; the values are written to the first of them in that order. */
    public DbQuery(String table, StringBuilder selection, String[] selectionArgs, ContentValues values,
                   SortOrder sortOrder, String orderBy, int limit) {
        this(table, selection.toString(), selectionArgs, values, order(sortOrder, orderBy), String.valueOf(limit));
    }

    private DbQuery(String table, String selection, String[] selectionArgs,
                    ContentValues values, String orderBy, String limit) {
        this.table = table;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.values = values;
        this.orderBy = orderBy;
        this.limit = limit;
    }

    private static String where(String[] columns, ComparisonOperator operator) {
        StringBuilder sb = new StringBuilder();
        for (String column : columns) {
            if (sb.length() > 0) sb.append(" AND ");
            sb.append(column).append(' ').append(operator.sql);
        }
        return sb.toString();
    }

    private static String order(SortOrder sortOrder, String orderBy) {
        if (orderBy == null) return null;
        return sortOrder != null ? orderBy + " " + sortOrder.sql : orderBy;
    }

    public String getTable() {
        return table;
    }

    /** The columns to read: all of them, as the mappers read rows by column position. */
    public String[] getColumns() {
        return null;
    }

    public String getSelection() {
        return selection;
    }

    public String[] getSelectionArgs() {
        return selectionArgs;
    }

    public ContentValues getValues() {
        return values;
    }

    /** Replaces the values the query writes (an update of an existing row). */
    public void setContentValues(ContentValues values) {
        this.values = values;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public String getLimit() {
        return limit;
    }
}
