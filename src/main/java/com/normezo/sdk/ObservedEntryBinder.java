/*
 * Adapts an ObservedEntry to a DbRecord that binds its fields into a prepared SQLite statement,
 * with opType choosing the layout: 8 binds nine insert columns and 9 binds three update arguments.
 * Both layouts bind the label given through setKey, so setKey must run before bind.
 */
package com.normezo.sdk;

import android.database.sqlite.SQLiteStatement;

final class ObservedEntryBinder implements DbRecord
{
    private ObservedEntry entry;
    private byte          opType;
    private String        label;

    public ObservedEntryBinder(final ObservedEntry entity, final byte opType)
    {
        this.entry = entity;
        this.opType = opType;
    }

    @Override
    public void setKey(String label)
    {
        this.label = label;
    }

    @Override
    public void onFlushed()
    {
        // nothing to do
    }

    /**
     * Returns the operation code, not the entry's own type byte.
     */
    @Override
    public byte getType()
    {
        return opType;
    }

    @Override
    public boolean bind(final SQLiteStatement statement)
    {
        boolean result = true;

        try
        {
            // Any other opType binds nothing and bind still returns true.
            if (opType == 8)
            {
                statement.bindString(1, entry.getKey().getName()); // entityId
                // bindString rejects null with IllegalArgumentException, so an unset label ends in
                // the catch and bind returns false.
                statement.bindString(2, label); // label
                statement.bindLong(3, entry.getRowId()); // row id
                statement.bindLong(4, 0);
                statement.bindLong(5, entry.getStatusCode()); // status
                statement.bindLong(6, entry.getType()); // type
                if (entry.getLinked() == null)
                    statement.bindNull(7);
                else
                    statement.bindString(7, entry.getLinked().getName());
                statement.bindLong(8, SdkUtils.boolToInt(entry.isUnsynced())); // unsynced
                statement.bindString(9, entry.getPayload());

            }
            else if (opType == 9)
            {
                statement.bindLong(1, entry.getTimestamp());
                statement.bindString(2, entry.getPayload());
                statement.bindString(3, label);
            }
        }
        catch (Throwable ex)
        {
            Logger2.logError(ex);
            result = false;
        }
        return result;
    }

    @Override
    public boolean isValid()
    {
        return true;
    }

    @Override
    public boolean isUpdate()
    {
        return opType == 9;
    }
}
