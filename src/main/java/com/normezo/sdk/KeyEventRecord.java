package com.normezo.sdk;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A hardware key released on a registered screen (back, menu, search, volume), stored in TR7 and
 * uploaded as KEY_EVENT_TYPE.
 */
final class KeyEventRecord extends BaseEventRecord {

    private int keyCode;

    KeyEventRecord(ClassInfo owner, int keyCode) {
        super(null, owner, SdkUtils.now(), (byte) 3);
        this.keyCode = keyCode;
    }

    private KeyEventRecord(String key, ClassInfo owner, long timestamp, int keyCode, String uniqueId) {
        super(key, owner, timestamp, (byte) 3, uniqueId);
        this.keyCode = keyCode;
    }

    @Override
    public byte getType() {
        return 3;
    }

    @Override
    public boolean bind(SQLiteStatement statement) {
        try {
            // INSERT_TR7: aa, bb, dd, cc, ee
            statement.bindString(1, key);
            statement.bindString(2, uniqueId);
            statement.bindLong(3, keyCode);
            statement.bindLong(4, timestamp);
            statement.bindString(5, owner.getName());
            return true;
        } catch (Throwable t) {
            Logger2.logException(t);
            return false;
        }
    }

    /**
     * One page of the session's keys not yet sent; empty when none, null on error.
     */
    static KeyEventRecord[] loadRecords(String key, int offset, int count) {
        Cursor cursor = null;
        try {
            cursor = DatabaseManager.getInstance().getDatabase().rawQuery(SqlQueries.SELECT_TR7_PAGE,
                    new String[] {key, String.valueOf(offset), String.valueOf(count)});
            KeyEventRecord[] result = new KeyEventRecord[cursor == null ? 0 : cursor.getCount()];
            int i = 0;
            while (cursor != null && cursor.moveToNext()) {
                // TR7 columns: bb, aa, ee, dd, cc, ff
                result[i++] = new KeyEventRecord(DatabaseManager.getString(cursor, 1), new ClassInfo(DatabaseManager.getString(cursor, 2)),
                        DatabaseManager.getLong(cursor, 4), DatabaseManager.getInt(cursor, 3), DatabaseManager.getString(cursor, 0));
            }
            return result;
        } catch (Throwable t) {
            Logger2.logTagError(key, t);
            return null;
        } finally {
            DatabaseManager.closeCursor(cursor);
        }
    }

    JSONObject toJson() throws JSONException {
        return new JSONObject().put("id", uniqueId).put("key", keyCode).put("time", timestamp).put("page", owner.getName());
    }
}
