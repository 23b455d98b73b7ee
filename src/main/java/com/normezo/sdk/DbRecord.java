package com.normezo.sdk;

import android.database.sqlite.SQLiteStatement;

/**
 * A record queued on {@link DbRecordWriter} and written in its next batch: the record's type picks
 * the statement, which the record binds.
 */
interface DbRecord {

    /**
     * Sets the session the record belongs to; called when the batch is drained.
     */
    void setKey(String key);

    /**
     * False drops the record instead of writing it.
     */
    boolean isValid();

    byte getType();

    /**
     * Called once the record is taken into a batch, before it is bound.
     */
    void onFlushed();

    boolean bind(SQLiteStatement statement);

    /**
     * True when the statement changes an existing row instead of inserting one.
     */
    boolean isUpdate();
}
