package com.normezo.sdk;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What became of a rule in a session, stored in TR17 and uploaded as RULE_USER_POTENTIAL: the
 * action says why the row was written (1 its page was launched, 2 still pending when the rules were
 * dropped, 3 a sub-condition failed, 4 blocked by an earlier result, 5 blocked by another rule's
 * filter) and the value carries the matching detail (result id or step timestamp).
 */
final class UserPotentialRule {

    /**
     * Set only on rows read by loadRecords; markSent matches rows on it, so rules made by the
     * constructors carry 0.
     */
    private long rowId;
    private String key;
    private long ruleId;
    private byte action;
    private long value;

    UserPotentialRule(String key, long ruleId, byte action) {
        this(key, ruleId, action, 0L);
    }

    UserPotentialRule(String key, long ruleId, byte action, long value) {
        this.key = key;
        this.ruleId = ruleId;
        this.action = action;
        this.value = value;
    }

    /**
     * Inserts the row; failures are logged.
     */
    void save() {
        SQLiteStatement statement = null;
        try {
            statement = DatabaseManager.getInstance().getDatabase().compileStatement(SqlQueries.INSERT_TR17);
            statement.bindLong(1, ruleId);
            statement.bindLong(2, action);
            statement.bindLong(3, value);
            bindKey(statement, 4);
            DatabaseManager.getInstance().executeInsertStatement(statement);
        } catch (Throwable t) {
            Logger2.logError(t);
        } finally {
            DatabaseManager.getInstance().closeStatement(statement);
        }
    }

    /**
     * Sets action and value on the rule's row of this key.
     */
    void update() {
        SQLiteStatement statement = null;
        try {
            statement = DatabaseManager.getInstance().getDatabase().compileStatement(SqlQueries.UPDATE_TR17_CD_BY_B);
            statement.bindLong(1, action);
            statement.bindLong(2, value);
            statement.bindLong(3, ruleId);
            bindKey(statement, 4);
            DatabaseManager.getInstance().executeStatementWithArg(statement, 1);
        } catch (Throwable t) {
            Logger2.logError(t);
        } finally {
            DatabaseManager.getInstance().closeStatement(statement);
        }
    }

    /**
     * Binds NULL for a null key, since bindString rejects null.
     */
    private void bindKey(SQLiteStatement statement, int index) {
        if (key == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, key);
        }
    }

    static void deleteByKey(String key) {
        SQLiteStatement statement = null;
        try {
            statement = DatabaseManager.getInstance().getDatabase().compileStatement(SqlQueries.DELETE_TR17_BY_B);
            // Unlike save and update, a null key fails here; the exception is only logged and
            // nothing is deleted.
            statement.bindString(1, key);
            statement.execute();
        } catch (Throwable t) {
            Logger2.logError(t);
        } finally {
            DatabaseManager.getInstance().closeStatement(statement);
        }
    }

    /**
     * One page of the key's rows not yet sent; an empty array when there are none, null on error.
     */
    static UserPotentialRule[] loadRecords(String key, int offset, int count) {
        Cursor cursor = null;
        try {
            cursor = DatabaseManager.getInstance().getDatabase().rawQuery(SqlQueries.SELECT_TR17_PAGE,
                    new String[] {key, String.valueOf(offset), String.valueOf(count)});
            // A null cursor gives an empty page rather than an error.
            UserPotentialRule[] result = new UserPotentialRule[cursor == null ? 0 : cursor.getCount()];
            int i = 0;
            while (cursor != null && cursor.moveToNext()) {
                // TR17 columns: a, b, c, d, aa, ff
                UserPotentialRule rule = new UserPotentialRule(DatabaseManager.getString(cursor, 4), DatabaseManager.getLong(cursor, 1),
                        DatabaseManager.getByte(cursor, 2), DatabaseManager.getLong(cursor, 3));
                // Column 0 is the row id that markSent binds later; columns 4, 1, 2 and 3 give
                // key, rule, action and value.
                rule.rowId = DatabaseManager.getLong(cursor, 0);
                result[i++] = rule;
            }
            return result;
        } catch (Throwable t) {
            // Returns null here, so callers can tell a failed read from an empty page.
            Logger2.logTagError(key, t);
            return null;
        } finally {
            DatabaseManager.closeCursor(cursor);
        }
    }

    /**
     * Flags the rows as sent (keep) or deletes them, in one transaction.
     */
    static boolean markSent(UserPotentialRule[] rules, boolean keep) {
        // Null or empty input counts as success without touching the database.
        if (rules == null || rules.length == 0) {
            return true;
        }
        SQLiteStatement statement = null;
        try {
            // One transaction: if any bind or execute throws, endTransaction runs without
            // setTransactionSuccessful and every row stays as it was.
            DatabaseManager.getInstance().getDatabase().beginTransaction();
            try {
                statement = DatabaseManager.getInstance().getDatabase().compileStatement(keep ? SqlQueries.UPDATE_TR17_FLAG_BY_A : SqlQueries.DELETE_TR17_BY_A);
                for (UserPotentialRule rule : rules) {
                    statement.bindLong(1, rule.rowId);
                    DatabaseManager.getInstance().executeStatementWithArg(statement, 1);
                    // The compiled statement is reused for each row, so the previous row id is
                    // cleared first.
                    statement.clearBindings();
                }
                DatabaseManager.getInstance().getDatabase().setTransactionSuccessful();
            } finally {
                DatabaseManager.getInstance().getDatabase().endTransaction();
            }
            return true;
        } catch (Throwable t) {
            Logger2.logException(t);
            return false;
        } finally {
            DatabaseManager.getInstance().closeStatement(statement);
        }
    }

    /**
     * Only rule, action and value are uploaded; rowId and key stay local.
     */
    JSONObject toJson() throws JSONException {
        return new JSONObject().put("rule", ruleId).put("action", action).put("value", value);
    }
}
