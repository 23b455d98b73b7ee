/*
 * Holds one database row keyed by a byte type, with a key, a value and a millisecond timestamp.
 * loadByType reads the first row for a type into a new instance, and isFresh checks that row's age
 * and value. store replaces a type's rows by calling deleteByType before inserting a row stamped
 * with the current time. loadByType and store log database errors, while deleteByType and insert
 * let them reach their caller.
 */
package com.normezo.sdk;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

final class StoredRecord {

    private long timestamp;
    private String key;
    private byte type;
    private String value;

    long getTimestamp() {
        return timestamp;
    }

    void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    String getKey() {
        return key;
    }

    void setKey(String key) {
        this.key = key;
    }

    void setType(byte type) {
        this.type = type;
    }

    String getValue() {
        return value;
    }

    void setValue(String value) {
        this.value = value;
    }

    static StoredRecord loadByType(final byte type) {
        StoredRecord result = null;
        Cursor cursor = null;
        try {
            // The type is bound as its decimal string, and only the first row is read. Columns 0,
            // 1 and 3 fill key, timestamp and value, while the type comes from the argument rather
            // than column 2.
            cursor = DatabaseManager.getInstance().getDatabase().rawQuery(SqlQueries.SELECT_TR12_BY_C, new String[]{String.valueOf(type)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                result = new StoredRecord();
                result.setKey(DatabaseManager.getString(cursor, 0));
                result.setTimestamp(DatabaseManager.getLong(cursor, 1));
                result.setType(type);
                result.setValue(DatabaseManager.getString(cursor, 3));
            }
        } catch (Exception e) {
            // Any failure returns null, and the finally block closes the cursor on every path.
            Logger2.logError(e);
            result = null;
        } finally {
            DatabaseManager.closeCursor(cursor);
        }
        return result;
    }

    // younger than seven days and holding the expected value
    boolean isFresh(final String expectedValue) {
        // Seven days is 604,800,000 ms. An empty or null expected value is never fresh, whatever
        // is stored.
        return (SdkUtils.now() - getTimestamp()) < (7L * 24L * 60L * 60L * 1000L) && !TextUtils.isEmpty(expectedValue) && expectedValue.equals(getValue());
    }

    static void store(final String key, final byte type, final String value) {
        try {
            // The delete runs before the insert, so if the insert fails the deleted rows are not
            // restored. Errors from either step are logged here rather than thrown.
            deleteByType(type);
            insert(key, type, value);
        } catch (Throwable t) {
            Logger2.logError(t);
        }
    }

    static void deleteByType(final byte type) {
        SQLiteStatement dStmt = null;
        try {
            dStmt = DatabaseManager.getInstance().getDatabase().compileStatement(SqlQueries.DELETE_TR12_BY_C);
            dStmt.bindLong(1, type);
            dStmt.execute();
        } finally {
            DatabaseManager.getInstance().closeStatement(dStmt);
        }
    }

    private static void insert(final String key, final byte type, final String value) {
        SQLiteStatement dStmt = null;
        try {
            dStmt = DatabaseManager.getInstance().getDatabase().compileStatement(SqlQueries.INSERT_TR12);
            // Parameters are bound in this order: current time, key, type, value. A null key or
            // value makes bindString throw.
            dStmt.bindLong(1, SdkUtils.now());
            dStmt.bindString(2, key);
            dStmt.bindLong(3, type);
            dStmt.bindString(4, value);
            DatabaseManager.getInstance().executeInsertStatement(dStmt);
        } finally {
            DatabaseManager.getInstance().closeStatement(dStmt);
        }
    }
}
