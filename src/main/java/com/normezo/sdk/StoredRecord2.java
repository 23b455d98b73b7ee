/*
 * Stores a named record as rows of its own table: a name, an optional value and details, a second
 * timestamp and a small type number. bind fills an eight-parameter insert statement, loadRecords
 * rebuilds the records of one session page by page, and deleteRecords removes them by unique id in
 * a single transaction. Session key, timestamp and unique id are inherited from BaseEventRecord,
 * which also receives type2 narrowed to a byte.
 */
package com.normezo.sdk;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

final class StoredRecord2 extends BaseEventRecord {

    private String name;
    private String value;
    private String details;
    /**
     * Separate from the inherited timestamp; getTimestamp returns this value, not the inherited
     * one.
     */
    private long timestamp2;
    private int type2;


    /**
     * Same as the constructor below, with null in place of the session id.
     */
    StoredRecord2(long timestamp, String name, String value, String details, long timestamp2, int type2) {

        super(null, null, timestamp, (byte) type2);
        this.setFields(name, value, details, timestamp2, type2);

    }

    StoredRecord2(String sessinId, long timestamp, String name, String value, String details, long timestamp2, int type2) {

        super(sessinId, null, timestamp, (byte) type2);
        this.setFields(name, value, details, timestamp2, type2);

    }

    private void setFields(String name, String value, String details, long timestamp2, int type2) {

        this.name = name;
        this.value = value;
        this.details = details;
        this.type2 = type2;
        this.timestamp2 = timestamp2;

    }

    /**
     * Always 10, whatever type2 holds.
     */
    @Override
    public byte getType() {
        return 10;
    }

    /**
     * Parameters in order: 1 name, 2 value, 3 details, 4 second timestamp, 5 inherited type, 6
     * key, 7 inherited timestamp, 8 unique id. An empty or null value or details is stored as
     * NULL. A null name, key or unique id makes bindString throw, and the method then returns
     * false.
     */
    @Override
    public boolean bind(SQLiteStatement stmt) {

        boolean result = true;

        try {


            stmt.bindString(1, this.name);

            if (TextUtils.isEmpty(this.value)) {
                stmt.bindNull(2);
            } else {
                stmt.bindString(2, this.value);
            }

            if (TextUtils.isEmpty(this.details)) {
                stmt.bindNull(3);
            } else {
                stmt.bindString(3, this.details);
            }

            stmt.bindLong(4, this.timestamp2);
            stmt.bindLong(5, this.type);
            stmt.bindString(6, this.key);
            stmt.bindLong(7, this.timestamp);
            stmt.bindString(8, this.uniqueId);

        } catch (Throwable th) {
            result = false;
            Logger2.logException(th);
        }

        return result;

    }

    String getName() { return name; }
    String getValue() { return value; }
    String getDetails() { return details; }
    long getTimestamp() { return timestamp2; }

    /**
     * Accepts only the type numbers 0, 1 and 2; for example, 3 returns false.
     */
    static boolean isValidType(int typeNumber) {

        if ((typeNumber == 1) || (typeNumber == 0)
                || (typeNumber == 2)) {

            return true;

        }

        return false;

    }

    /**
     * Column mapping: 0 name, 1 value, 2 details, 3 second timestamp, 4 type, 5 timestamp, 6
     * unique id, 7 session id. Count and startOrder are bound as strings. No rows gives an empty
     * array, and any error gives null.
     */
    static StoredRecord2[] loadRecords(String sessionId, Integer count, Integer startOrder) {

        StoredRecord2[] items = null;

        Cursor cr = null;

        try {

            cr = DatabaseManager.getInstance().getDatabase().rawQuery(SqlQueries.SELECT_TR15_PAGE, new String[]{sessionId, count.toString(), startOrder.toString()});

            if ((cr != null) && (cr.getCount() > 0)) {

                cr.moveToFirst();

                items = new StoredRecord2[cr.getCount()];

                int i = 0;
                while (!cr.isAfterLast()) {

                    StoredRecord2 item = new StoredRecord2(DatabaseManager.getString(cr, 7), DatabaseManager.getLong(cr, 5), DatabaseManager.getString(cr, 0), DatabaseManager.getString(cr, 1), DatabaseManager.getString(cr, 2), DatabaseManager.getLong(cr, 3), DatabaseManager.getByte(cr, 4));
                    // The unique id is not a constructor argument, so it is set right after
                    // construction, from column 6.
                    item.setUniqueId(cr.getString(6));

                    items[i] = item;
                    cr.moveToNext();

                    i += 1;

                }

            } else {
                items = new StoredRecord2[0];
            }

        } catch (Throwable th) {
            Logger2.logException(th);
            items = null;
        } finally {
            DatabaseManager.closeCursor(cr);
        }

        return items;

    }

    /**
     * Deletes by unique id with DELETE_TR15, running the statement once per record inside one
     * transaction, and rolls everything back if any step throws. Null or empty input returns true
     * at once, and a failure returns false. The duration is logged only when debug logging is on.
     */
    static boolean deleteRecords(StoredRecord2[] items) {

        boolean result = true;

        long startTime = SdkUtils.now();

        SQLiteStatement stmt = null;

        if ((items == null) || (items.length == 0)) {
            DatabaseManager.getInstance().closeStatement(stmt);
            return result;
        }

        try {

            DatabaseManager.getInstance().getDatabase().beginTransaction();

            try {

                stmt = DatabaseManager.getInstance().getDatabase().compileStatement(SqlQueries.DELETE_TR15);

                for (StoredRecord2 item : items) {
                    stmt.bindString(1, item.uniqueId);
                    DatabaseManager.getInstance().executeStatementWithArg(stmt, 1);
                    stmt.clearBindings();
                }

                DatabaseManager.getInstance().getDatabase().setTransactionSuccessful();

            } finally {
                DatabaseManager.getInstance().getDatabase().endTransaction();
            }

        } catch (Throwable th) {

            result = false;
            Logger2.logException(th);

        } finally {

            DatabaseManager.getInstance().closeStatement(stmt);

        }

        if (Logger2.isDebugEnabled()) {
            Logger2.logDuration("[d]-" + StoredRecord2.class.getName(), startTime);
        }

        return result;

    }

}
