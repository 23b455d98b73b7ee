/*
 * Holds one observed entry read from or written to local SQLite storage, and gathers the static
 * queries and batch writes over that storage. The queries build ObservedEntry arrays from cursor
 * rows, returning an empty array when nothing matches and null when the query throws; the boolean
 * checks return false on failure. The sync time that queryEntries reads is the value deleteEntries
 * and removeEntries bind to find rows again, so entries passed to them need that field filled, as
 * queryEntries does and queryUnsynced does not. Instances compare and hash by key alone.
 */
package com.normezo.sdk;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

/**
 * An observed entry as stored in the local database.
 */
final class ObservedEntry
{
    /**
     * Callback released by runCleanups; an entry keeps at most one primary and one secondary
     * instance.
     */
    interface Cleanup
    {
        void release();
    }

    /**
     * Entity identifier
     */
    private ClassInfo key;
    /**
     * Entity identifier linked to this entry, may be null
     */
    private ClassInfo linked;
    /**
     * Row id of this entry
     */
    private long       rowId;
    /**
     * Set from query results or setTimestampAndState, and bound as the first argument of the
     * update layout in ObservedEntryBinder.
     */
    private long       timestamp;
    private int        statusCode;
    /**
     * Entry type
     */
    private byte       type;
    /**
     * Payload string
     */
    private String     payload;

    /**
     * Creates an {@link ObservedEntry} instance. Row id, timestamp and status start at zero.
     */
    ObservedEntry(final ClassInfo entityId, final byte type, final String payload)
    {
        this.key = entityId;
        this.rowId = 0;
        this.timestamp = 0;
        this.statusCode = 0;
        this.type = type;
        // Entries start as synced; applyRowId or setUnsynced change this.
        this.unsynced = false;
        this.payload = payload;
        runCleanups();
    }

    /**
     * @see {@link #linked}
     */
    ClassInfo getLinked()
    {
        return linked;
    }

    /**
     * @see {@link #linked}
     */
    void setLinked(final ClassInfo linked)
    {
        this.linked = linked;
    }

    byte getType()
    {
        return type;
    }

    /**
     * Optional callbacks, each released and then cleared by runCleanups.
     */
    private ObservedEntry.Cleanup primaryCleanup;
    private ObservedEntry.Cleanup secondaryCleanup;

    Cleanup getPrimaryCleanup()
    {
        return primaryCleanup;
    }

    void setPrimaryCleanup(Cleanup primaryCleanup)
    {
        this.primaryCleanup = primaryCleanup;
    }

    void setSecondaryCleanup(Cleanup secondaryCleanup)
    {
        this.secondaryCleanup = secondaryCleanup;
    }

    /**
     * Hashes the key only, matching equals: a null key gives 31 (31 * 1 + 0), any other key gives
     * 31 plus its hash.
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((key == null) ? 0 : key.hashCode());
        return result;
    }

    /**
     * Two entries are equal when their keys are equal or both null. Row id, payload and every
     * other field are ignored, so entries for the same entity collapse into one in hash-based
     * collections.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        ObservedEntry other = (ObservedEntry) obj;
        if (key == null)
        {
            if (other.key != null)
                return false;
        }
        else if (!key.equals(other.key))
            return false;
        return true;
    }

    /**
     * Primary is released before secondary, and each field is nulled right after its release, so a
     * second call does nothing. If a release throws, the remaining steps are skipped and the
     * fields stay set.
     */
    void runCleanups()
    {
        if (primaryCleanup != null)
        {
            primaryCleanup.release();
            primaryCleanup = null;
        }
        if (secondaryCleanup != null)
        {
            secondaryCleanup.release();
            secondaryCleanup = null;
        }
    }

    /**
     * Sets the row id, status and sync flag, and appends the row id to the payload
     * 
     * @param rowId Row id for this entity
     */
    void applyRowId(final long rowId, final int statusCode, boolean orderedByTr6)
    {
        // The unsynced flag becomes the inverse of the argument, and the row id is appended as
        // text: payload "item-" with row id 42 becomes "item-42". A second call appends again.
        this.rowId = rowId;
        this.statusCode = statusCode;
        this.unsynced = !orderedByTr6;
        payload += rowId;
    }

    /**
     * Sets both fields together without touching the row id or the sync flag.
     */
    void setTimestampAndState(final long timestamp, final int statusCode)
    {
        this.timestamp = timestamp;
        this.statusCode = statusCode;
    }

    /**
     * Returns entity identifier
     */
    ClassInfo getKey()
    {
        return key;
    }

    /**
     * Entity identifier
     */
    ClassInfo getKeyRef()
    {
        return key;
    }

    /**
     * Row identifier for this entity
     */
    long getRowId()
    {
        return rowId;
    }

    void setRowId(long rowId)
    {
        this.rowId = rowId;
    }

    long getTimestamp()
    {
        return timestamp;
    }

    void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }

    int getStatusCode()
    {
        return statusCode;
    }

    void setStatusCode(int statusCode)
    {
        this.statusCode = statusCode;
    }

    /**
     * Read from result column 0 in queryEntries and used as the match value when deleting or
     * flagging rows; it stays 0 for entries built any other way.
     */
    private long syncTime;

    long getSyncTime()
    {
        return syncTime;
    }

    void setSyncTime(long syncTime)
    {
        this.syncTime = syncTime;
    }

    /**
     * Stored as 0 or 1 by ObservedEntryBinder and read back from result column 9 in queryEntries.
     */
    private boolean unsynced;

    String getPayload()
    {
        return payload;
    }

    /**
     * Returns a page of observed entries from the database.
     * @param tag Query argument, also used as logger header
     * @param pageNumber Page argument
     * @param pageSize Size of page
     * @return Page of rows, or null on failure
     */
    static ObservedEntry[] queryEntries(final String tag, final Integer pageNumber, final Integer pageSize)
    {
        // A null pageNumber or pageSize throws NullPointerException inside the try, so the method
        // logs under tag and returns null.
        ObservedEntry[] result = null;
        Cursor cursor = null;
        try
        {
            cursor = DatabaseManager.getInstance().getDatabase()
                    .rawQuery(SqlQueries.SELECT_TR5_PAGE_ORDERED, new String[]
                    { tag, pageNumber.toString(), pageSize.toString() });

            // No rows gives an empty array, which lets callers tell an empty store from a failed
            // query, which returns null.
            if (cursor != null && cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                result = new ObservedEntry[cursor.getCount()];
                int index = 0;
                while (!cursor.isAfterLast())
                {
                    // Column map: 1 key, 6 type, 10 payload, 0 sync time, 3 row id, 4 timestamp, 5
                    // status, 7 linked key (left null when the column is null), 9 unsynced.
                    // Columns 2 and 8 are not read.
                    ObservedEntry current = new ObservedEntry(new ClassInfo(DatabaseManager.getString(cursor, 1)),
                            DatabaseManager.getByte(cursor, 6), DatabaseManager.getString(cursor, 10));
                    current.setSyncTime(DatabaseManager.getLong(cursor, 0));
                    current.setRowId(DatabaseManager.getLong(cursor, 3));
                    current.setTimestamp(DatabaseManager.getLong(cursor, 4));
                    current.setStatusCode(DatabaseManager.getInt(cursor, 5));
                    current.setLinked(DatabaseManager.getString(cursor, 7) == null ? null : new ClassInfo(
                            DatabaseManager.getString(cursor, 7)));
                    current.setUnsynced(DatabaseManager.getBoolean(cursor, 9));
                    result[index++] = current;
                    cursor.moveToNext();
                }
            }
            else
            {
                result = new ObservedEntry[0];
            }
        }
        catch (Throwable ex)
        {
            Logger2.logTagError(tag, ex);
            result = null;
        }
        finally
        {
            // Closes the cursor on both the success and failure paths; the cursor is still null if
            // rawQuery threw.
            DatabaseManager.closeCursor(cursor);
        }

        return result;
    }

    static boolean deleteEntries(final ObservedEntry[] entries)
    {
        // Null or empty input counts as success: the method returns true before any transaction
        // starts and without logging elapsed time.
        boolean result = true;

        long now = SdkUtils.now();

        SQLiteStatement statement = null;

        try
        {
            if (entries == null || entries.length == 0)
                return result;

            // All deletes share one transaction. A throw in any iteration skips
            // setTransactionSuccessful, so endTransaction rolls back every delete from this call
            // and the method returns false.
            DatabaseManager.getInstance().getDatabase().beginTransaction();
            try
            {
                statement = DatabaseManager.getInstance().getDatabase().compileStatement(SqlQueries.DELETE_TR5_BY_B);
                for (ObservedEntry observed : entries)
                {
                    // Each entry's sync time is the only bound argument; the one compiled
                    // statement is reused, with its bindings cleared after each run.
                    statement.bindLong(1, observed.getSyncTime());
                    DatabaseManager.getInstance().executeStatementWithArg(statement, 1);
                    statement.clearBindings();
                }
                DatabaseManager.getInstance().getDatabase().setTransactionSuccessful();
            }
            finally
            {
                DatabaseManager.getInstance().getDatabase().endTransaction();
            }
        }
        catch (Throwable ex)
        {
            Logger2.logError(ex);
            result = false;
        }
        finally
        {
            DatabaseManager.getInstance().closeStatement(statement);
        }

        // Elapsed time is measured from the timestamp taken on entry and is logged after failures
        // too.
        Logger2.logElapsed("deleteObservedEntities", now);

        return result;
    }

    static boolean existsFor(final String tag, final ConditionRule targetTrigger)
    {
        boolean result = true;
        Cursor cursor = null;
        try
        {
            // The comparison operator is formatted into the SQL text, since SQL operators cannot
            // be bound as arguments; tag and the LIKE-formatted condition value are bound.
            cursor = DatabaseManager.getInstance().getDatabase()
                    .rawQuery(String.format(SqlQueries.SELECT_TR5_A_COMPARED,
                            DatabaseManager.operatorToSql(targetTrigger.getCondition().getOperator())), new String[]
                    { tag, DatabaseManager.formatLikeValue(targetTrigger.getCondition()) });

            // Any returned row means a match; the row contents are not read.
            result = cursor != null && cursor.getCount() > 0;
        }
        catch (Throwable ex)
        {
            Logger2.logTagError(tag, ex);
            result = false;
        }
        finally
        {
            DatabaseManager.closeCursor(cursor);
        }

        return result;
    }

    /**
     * Checks whether any row matches the count and condition of the given rule.
     * @param trigger Rule that this method will check for
     * @return True if the query returned at least one row
     */
    static boolean hasRecentEntry(final String tag, final RecentEventRule trigger)
    {
        boolean result = false;

        Cursor cursor = null;

        try
        {
            // The count operator fills two placeholders in the SQL template and the condition
            // operator fills a third. The bound arguments are, in order: tag, the count's current
            // value, the current time, the count's current value again, and the formatted
            // condition value.
            String threshold = DatabaseManager.operatorToSql(trigger.getCount().getOperator());
            cursor = DatabaseManager.getInstance()
                    .getDatabase()
                    .rawQuery(
                            String.format(SqlQueries.SELECT_TR5_A_IN_RANGE, threshold, threshold,
                                    DatabaseManager.operatorToSql(trigger.getCondition().getOperator())), new String[]
                            { tag, trigger.getCount().getCurrentValue().toString(), String.valueOf(SdkUtils.now()),
                                    trigger.getCount().getCurrentValue().toString(),
                                    DatabaseManager.formatLikeValue(trigger.getCondition()) });

            result = cursor != null && cursor.getCount() > 0;
        }
        catch (Throwable ex)
        {
            // Unlike existsFor, the failure is logged without the tag; result stays false.
            Logger2.logError(ex);
        }
        finally
        {
            DatabaseManager.closeCursor(cursor);
        }

        return result;
    }

    /**
     * Follows the same batch pattern as deleteEntries but runs the flag update statement keyed by
     * each entry's sync time. Null or empty input returns at once, and failures are logged without
     * being reported to the caller.
     */
    static void removeEntries(final ObservedEntry[] entries)
    {
        SQLiteStatement statement = null;

        try
        {
            if (entries == null || entries.length == 0)
                return;

            DatabaseManager.getInstance().getDatabase().beginTransaction();
            try
            {
                statement = DatabaseManager.getInstance().getDatabase()
                        .compileStatement(SqlQueries.UPDATE_TR5_FLAG_BY_B);
                for (ObservedEntry observed : entries)
                {
                    statement.bindLong(1, observed.getSyncTime());
                    DatabaseManager.getInstance().executeStatementWithArg(statement, 1);
                    statement.clearBindings();
                }
                DatabaseManager.getInstance().getDatabase().setTransactionSuccessful();
            }
            finally
            {
                DatabaseManager.getInstance().getDatabase().endTransaction();
            }
        }
        catch (Throwable ex)
        {
            Logger2.logError(ex);
        }
        finally
        {
            DatabaseManager.getInstance().closeStatement(statement);
        }
    }

    boolean isUnsynced()
    {
        return unsynced;
    }

    void setUnsynced(boolean unsynced)
    {
        this.unsynced = unsynced;
    }

    static ObservedEntry[] queryUnsynced(final String tag, long time)
    {
        ObservedEntry[] result = null;
        Cursor cursor = null;
        try
        {
            // An empty or null tag, or a time of zero or less, returns null without querying; a
            // failed query returns the same value.
            if (TextUtils.isEmpty(tag) || time <= 0)
                return null;

            cursor = DatabaseManager.getInstance().getDatabase()
                    .rawQuery(SqlQueries.SELECT_TR5_SYNC_COLUMNS, new String[]
                    { tag, String.valueOf(time) });
            if (cursor != null && cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                result = new ObservedEntry[cursor.getCount()];
                int index = 0;
                while (!cursor.isAfterLast())
                {
                    // Only key (0), row id (1), timestamp (2), type (3) and payload (4) are
                    // filled; sync time, status, linked key and unsynced keep their defaults.
                    ObservedEntry current = new ObservedEntry(new ClassInfo(DatabaseManager.getString(cursor, 0)),
                            DatabaseManager.getByte(cursor, 3), DatabaseManager.getString(cursor, 4));
                    current.setRowId(DatabaseManager.getLong(cursor, 1));
                    current.setTimestamp(DatabaseManager.getLong(cursor, 2));
                    result[index++] = current;
                    cursor.moveToNext();
                }
            }
            else
            {
                result = new ObservedEntry[0];
            }
        }
        catch (Throwable ex)
        {
            Logger2.logTagError(tag, ex);
            result = null;
        }
        finally
        {
            DatabaseManager.closeCursor(cursor);
        }

        return result;
    }
}
