/*
 * Keeps captured errors as database rows. A record is built from a source string and a Throwable,
 * and isValid checks it against rows already stored for the same source, error class and session.
 * bind then writes it into an insert statement supplied by the caller. loadRecords reads one page
 * back for a session, while saveRecords and deleteByRecord each run one keyed statement per record
 * inside a single transaction. The session id arrives through setKey.
 */
package com.normezo.sdk;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Arrays;

final class ErrorRecord implements DbRecord {

    private String uniqueKey;
    private String sessionId;
    private String errorClass;
    private String errorMessage;
    private String source;
    private long timestamp;
    /**
     * Kept as a builder so that bind can cut it to 1000 characters in place. Records loaded from
     * the database carry the stored text here instead of a stack trace.
     */
    private StringBuilder traceText;
    private StackTraceElement[] stackTrace;

    public ErrorRecord() {

        this.uniqueKey = null;
        this.source = null;
        this.errorClass = null;
        this.stackTrace = null;
        this.traceText = null;
        this.timestamp = 0;

    }

    /**
     * A null exception leaves class, message and stack trace null, so bind stores only the source,
     * with NULL trace text and NULL class. The session id stays unset until setKey is called.
     */
    ErrorRecord(String source, Throwable exception) {

        this.timestamp = SdkUtils.now();
        this.source = source;

        if (exception != null) {

            stackTrace = exception.getStackTrace();
            errorMessage = exception.getMessage();
            errorClass = exception.getClass().getName();

        }

    }

    String getUniqueKey() {
        return uniqueKey;
    }
    void setUniqueKey(String value) {
        this.uniqueKey = value;
    }

    String getSource() {
        return source;
    }
    void setSource(String value) {
        this.source = value;
    }

    long getTimestamp() {
        return timestamp;
    }
    void setTimestamp(long value) {
        this.timestamp = value;
    }

    String getTraceText() {

        String text = null;

        if (this.traceText != null) {
            text = this.traceText.toString();
        }

        return text;

    }

    void setTraceText(String value) {

        if (value == null) {
            this.traceText = null;
        } else {
            this.traceText = new StringBuilder(value);
        }

    }

    void setSessionId(String value) {
        this.sessionId = value;
    }

    /**
     * The key passed in is used as the session id, which bind writes to parameter 1.
     */
    @Override
    public void setKey(String value) {
        this.setSessionId(value);
    }

    @Override
    public void onFlushed() {

    }

    /**
     * Type 2, the same number as the EXCEPTION_TYPE flag in SdkConstants.
     */
    @Override
    public byte getType() {
        return 2;
    }

    // true when no matching error is stored yet for this session
    @Override
    public boolean isValid() {

        Cursor cr = null;
        boolean exists = false;

        try {

            // The source is normalised exactly as bind does it, null to empty and cut to 200
            // characters, so the lookup compares against the value that would be stored.
            if (this.source == null) {
                this.source = "";
            }

            if (this.source.length() > 200) {
                this.source = this.source.substring(0, 200);
            }

            // Without an error class, only source and session must match; otherwise the class must
            // match as well.
            if (this.errorClass == null) {
                cr = DatabaseManager.getInstance().getDatabase().rawQuery(SqlQueries.SELECT_BB_BY_A, new String[]{this.source, this.sessionId});
            } else {
                cr = DatabaseManager.getInstance().getDatabase().rawQuery(SqlQueries.SELECT_BB_BY_A_AND_C, new String[]{this.source, this.errorClass, this.sessionId});
            }

            // A null cursor counts as no match. If the query throws, the flag stays false and the
            // record is treated as invalid.
            if ((cr == null) || (cr.getCount() <= 0)) {
                exists = true;
            }

        } catch (Throwable th) {
            Logger2.logException(th);
        } finally {
            DatabaseManager.closeCursor(cr);
        }

        return exists;

    }

    /**
     * Returns one page of the session's rows, with count and startOrder bound as strings. It
     * returns an empty array when nothing matches and null when the query fails. Only key, source,
     * trace text and timestamp are restored, from columns 0, 1, 2 and 5, so class, message and
     * stack trace stay null.
     */
    static ErrorRecord[] loadRecords(String sessionId, Integer count, Integer startOrder) {

        ErrorRecord[] items = null;
        Cursor cr = null;

        try {

            cr = DatabaseManager.getInstance().getDatabase().rawQuery(SqlQueries.SELECT_TR8_PAGE, new String[]{sessionId, count.toString(), startOrder.toString()});

            if ((cr != null) && (cr.getCount() > 0)) {

                cr.moveToFirst();

                items = new ErrorRecord[cr.getCount()];

                int i = 0;
                while (!cr.isAfterLast()) {

                    ErrorRecord item = new ErrorRecord();

                    item.setUniqueKey(DatabaseManager.getString(cr, 0));
                    item.setSource(DatabaseManager.getString(cr, 1));
                    item.setTraceText(DatabaseManager.getString(cr, 2));
                    item.setSessionId(sessionId);
                    item.setTimestamp(DatabaseManager.getLong(cr, 5));

                    items[i] = item;

                    cr.moveToNext();

                    i += 1;

                }

            } else {
                items = new ErrorRecord[0];
            }

        } catch (Throwable th) {
            Logger2.logError(sessionId, th);
            items = null;
        } finally {
            DatabaseManager.closeCursor(cr);
        }

        return items;

    }

    /**
     * Runs DELETE_TR8_BY_BB once per record key inside one transaction and expects one affected
     * row for each. Null or empty input returns true at once. Any exception rolls the whole batch
     * back and returns false. The time taken is logged in both cases.
     */
    static boolean saveRecords(ErrorRecord[] items) {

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

                stmt = DatabaseManager.getInstance().getDatabase().compileStatement(SqlQueries.DELETE_TR8_BY_BB);

                for (ErrorRecord item : items) {
                    stmt.bindString(1, item.uniqueKey);
                    DatabaseManager.getInstance().executeStatementWithArg(stmt, 1);
                    stmt.clearBindings();
                }

                // This line is reached only when every statement has run, so endTransaction
                // commits; otherwise endTransaction rolls back.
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

        Logger2.logDuration("deleteExceptions", startTime);

        return result;

    }

    @Override
    public boolean bind(SQLiteStatement stmt) {

        boolean result = true;

        try {

            if (this.source == null) {
                this.source = "";
            }

            if (this.source.length() > 200) {
                this.source = this.source.substring(0, 200);
            }

            // Joins class, message and stack trace with dashes and skips any part that is absent.
            // For example, an IOException with message boom gives java.io.IOException-boom-
            // followed by the bracketed frame list.
            StringBuilder sb = new StringBuilder();

            if (this.errorClass != null) {
                sb.append(this.errorClass).append('-');
            }

            if (this.errorMessage != null) {

                if (this.errorMessage.length() > 200) {
                    this.errorMessage = this.errorMessage.substring(0, 200);
                }

                sb.append(this.errorMessage).append('-');

            }

            if ((this.stackTrace != null) && (this.stackTrace.length > 0)) {

                // Arrays.toString renders the frames as one bracketed list separated by commas,
                // which is then cut to 1000 characters.
                this.traceText = new StringBuilder(Arrays.toString(this.stackTrace));

                if (this.traceText.length() > 1000) {
                    this.traceText.setLength(1000);
                }

                sb.append(this.traceText);
            }

            String traceTextLocal = null;

            if (sb.length() > 0) {
                traceTextLocal = sb.toString();
            }

            // Parameter order is session, source, trace text, class, timestamp. A null session id
            // makes bindString throw IllegalArgumentException, and the method then returns false.
            stmt.bindString(1, this.sessionId);
            stmt.bindString(2, this.source);

            if (traceTextLocal == null) {
                stmt.bindNull(3);
            } else {
                stmt.bindString(3, traceTextLocal);
            }

            if (this.errorClass == null) {
                stmt.bindNull(4);
            } else {
                stmt.bindString(4, this.errorClass);
            }

            stmt.bindLong(5, this.timestamp);

        } catch (Throwable th) {

            Logger2.printException(th);
            result = false;

        }

        return result;

    }

    /**
     * Runs UPDATE_TR8_FLAG once per record key inside one transaction, so a failure rolls back
     * every update. Failures are only logged, and the caller gets no result.
     */
    static void deleteByRecord(ErrorRecord[] items) {

        SQLiteStatement stmt = null;

        try {

            if ((items == null) || (items.length == 0)) {
                return;
            }

            DatabaseManager.getInstance().getDatabase().beginTransaction();

            try {

                stmt = DatabaseManager.getInstance().getDatabase().compileStatement(SqlQueries.UPDATE_TR8_FLAG);

                for (ErrorRecord item : items) {
                    stmt.bindString(1, item.getUniqueKey());
                    DatabaseManager.getInstance().executeStatementWithArg(stmt, 1);
                    stmt.clearBindings();
                }

                DatabaseManager.getInstance().getDatabase().setTransactionSuccessful();

            } finally {
                DatabaseManager.getInstance().getDatabase().endTransaction();
            }

        } catch (Throwable th) {
            Logger2.logException(th);
        } finally {
            DatabaseManager.getInstance().closeStatement(stmt);
        }

    }

    @Override
    public boolean isUpdate() {
        return false;
    }

}
