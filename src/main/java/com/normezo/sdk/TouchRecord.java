package com.normezo.sdk;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A tap recognised by the window's gesture detector (kind 1 single tap, 2 double tap, 3 long press),
 * stored in TR2 with the views under it in TR4 and uploaded as TAP_EVENT_TYPE.
 */
final class TouchRecord extends BaseEventRecord {

    private float x;
    private float y;
    private WeakReference<View> viewRef;
    private ViewSnapshot[] views;

    TouchRecord(ClassInfo owner, byte kind, MotionEvent event, WeakReference<View> viewRef) {
        // The id is made when the record is flushed, like TouchSession's.
        super(null, owner, SdkUtils.now(), kind, null, false);
        this.x = event.getX();
        this.y = event.getY();
        this.viewRef = viewRef;
    }

    private TouchRecord(String key, ClassInfo owner, long timestamp, byte kind, String uniqueId) {
        super(key, owner, timestamp, kind, uniqueId);
    }

    @Override
    public byte getType() {
        // All tap kinds share table TR2; the kind itself is kept in type.
        return 1;
    }

    /**
     * Makes the id and takes the views under the tap while the screen still shows them.
     */
    @Override
    public void onFlushed() {
        try {
            // The id is made first so that the view snapshots can be tied to it.
            generateUniqueId();
            // If the view is already gone, the tap is stored without views.
            View root = viewRef == null ? null : viewRef.get();
            if (root != null) {
                List<ViewSnapshot> list = SdkUtils.findViewsAt(x, y, root, uniqueId);
                // views stays null when nothing is found, and toJson then leaves out "views".
                if (list != null && !list.isEmpty()) {
                    views = list.toArray(new ViewSnapshot[list.size()]);
                }
            }
        } catch (Throwable t) {
            Logger2.logError(uniqueId, t);
        }
    }

    @Override
    public boolean bind(SQLiteStatement statement) {
        try {
            // INSERT_TR2: aa, bb, dd, cc, ee
            statement.bindString(1, key);
            statement.bindString(2, uniqueId);
            // type holds the tap kind, 1 to 3.
            statement.bindLong(3, type);
            statement.bindLong(4, timestamp);
            statement.bindString(5, owner.getName());
            if (views != null) {
                // The views go to TR4 under this tap's unique id.
                ViewSnapshot.saveViews(views);
            }
            return true;
        } catch (Throwable t) {
            Logger2.logException(t);
            return false;
        }
    }

    /**
     * Counts the session's single taps on the rule's page whose view resource name matches the
     * rule's object name, and compares the count with the rule's count.
     */
    static boolean hasPendingFor(String key, ObjectCountRule rule) {
        Cursor cursor = null;
        try {
            // The operators are written into the SQL text, while the values are bound as
            // arguments.
            String sql = String.format(SqlQueries.COUNT_TR2_TR4_JOIN, DatabaseManager.operatorToSql(rule.getCondition().getOperator()),
                    DatabaseManager.operatorToSql(rule.getObjectName().getOperator()));
            // The "1" argument restricts the count to single taps.
            cursor = DatabaseManager.getInstance().getDatabase().rawQuery(sql, new String[] {key,
                    DatabaseManager.formatLikeValue(rule.getCondition()), "1", DatabaseManager.formatLikeValue(rule.getObjectName())});
            if (cursor != null && cursor.moveToFirst()) {
                // No row, or any error, gives false.
                return rule.getCount().matchesValue(DatabaseManager.getLong(cursor, 0));
            }
        } catch (Throwable t) {
            Logger2.logTagError(key, t);
        } finally {
            DatabaseManager.closeCursor(cursor);
        }
        return false;
    }

    /**
     * One page of the session's taps not yet sent, with their views; empty when none, null on error.
     */
    static TouchRecord[] loadRecords(String key, int offset, int count) {
        Cursor cursor = null;
        try {
            cursor = DatabaseManager.getInstance().getDatabase().rawQuery(SqlQueries.SELECT_TR2_PAGE,
                    new String[] {key, String.valueOf(offset), String.valueOf(count)});
            TouchRecord[] result = new TouchRecord[cursor == null ? 0 : cursor.getCount()];
            int i = 0;
            // Columns are read by index: 0 unique id, 1 session key, 2 page, 3 kind, 4 time.
            while (cursor != null && cursor.moveToNext()) {
                // TR2 columns: bb, aa, ee, dd, cc, ff
                result[i++] = new TouchRecord(DatabaseManager.getString(cursor, 1), new ClassInfo(DatabaseManager.getString(cursor, 2)),
                        DatabaseManager.getLong(cursor, 4), DatabaseManager.getByte(cursor, 3), DatabaseManager.getString(cursor, 0));
            }
            // This runs one views query per tap.
            for (TouchRecord record : result) {
                record.views = ViewSnapshot.loadViews(record.uniqueId);
            }
            return result;
        } catch (Throwable t) {
            Logger2.logTagError(key, t);
            return null;
        } finally {
            DatabaseManager.closeCursor(cursor);
        }
    }

    /**
     * Deletes the taps and their views in one transaction.
     */
    static boolean deleteRecords(TouchRecord[] records) {
        if (records == null || records.length == 0) {
            // Having nothing to delete counts as success.
            return true;
        }
        SQLiteStatement statement = null;
        try {
            // One transaction, so a tap and its views are deleted together or not at all.
            DatabaseManager.getInstance().getDatabase().beginTransaction();
            try {
                statement = DatabaseManager.getInstance().getDatabase().compileStatement(SqlQueries.DELETE_TR2);
                for (TouchRecord record : records) {
                    ViewSnapshot.deleteViews(record.uniqueId);
                    statement.bindString(1, record.uniqueId);
                    DatabaseManager.getInstance().executeStatementWithArg(statement, 1);
                    statement.clearBindings();
                }
                // An exception skips this line, and endTransaction then rolls everything back.
                DatabaseManager.getInstance().getDatabase().setTransactionSuccessful();
            } finally {
                DatabaseManager.getInstance().getDatabase().endTransaction();
            }
            return true;
        } catch (Throwable t) {
            Logger2.logException(t);
            return false;
        } finally {
            // The statement is closed only after the transaction has ended.
            DatabaseManager.getInstance().closeStatement(statement);
        }
    }

    JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject().put("id", uniqueId).put("kind", type).put("time", timestamp).put("page", owner.getName());
        // Taps without views are sent without a "views" key.
        if (views != null) {
            JSONArray array = new JSONArray();
            for (ViewSnapshot view : views) {
                array.put(new JSONObject().put("class", view.getClassName()).put("resource", view.getResourceName())
                        .put("x", view.getLocationX()).put("y", view.getLocationY()).put("width", view.getWidth())
                        .put("height", view.getHeight()).put("level", view.getIndex()));
            }
            json.put("views", array);
        }
        return json;
    }
}
