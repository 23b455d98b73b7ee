package com.normezo.sdk;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Watches a registered activity's layout to tell when the soft keyboard opens and closes: the
 * keyboard is taken as shown while the visible frame is more than a quarter shorter than the window.
 * Each change is recorded as a keyboard event. Subclasses detach it from the view tree in the way
 * their API level allows.
 */
abstract class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener, ObservedEntry.Cleanup {

    private ClassInfo owner;
    private WeakReference<Activity> activityRef;
    /**
     * Starts false, so a keyboard that is already closed at the first layout records nothing.
     */
    private boolean keyboardShown = false;

    LayoutListener(ClassInfo owner, Activity activity) {
        this.owner = owner;
        this.activityRef = new WeakReference<Activity>(activity);
    }

    abstract void detach(ViewTreeObserver observer);

    @Override
    public void onGlobalLayout() {
        try {
            // Both fields are null after release, yet the view tree can still call in until it is
            // detached.
            Activity activity = activityRef == null ? null : activityRef.get();
            if (activity == null || owner == null) {
                return;
            }
            View root = activity.getWindow().getDecorView().getRootView();
            int windowHeight = root.getHeight();
            // A window that has not been laid out reports a height of 0 and is skipped.
            if (windowHeight <= 0) {
                return;
            }
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            int covered = windowHeight - visible.height();
            // For example, a window of 1920 with 1200 visible has 720 covered, which is more than
            // 480, so the keyboard counts as shown. A covered height of 100 does not.
            boolean shown = covered > windowHeight / 4;
            // Only changes are recorded, so repeated layouts in the same state add nothing.
            if (shown != keyboardShown) {
                keyboardShown = shown;
                // The height is the covered pixels when the keyboard opens and 0 when it closes.
                NormeZoManager.getInstance().addEventHandler(new KeyboardRecord(owner, shown, shown ? covered : 0));
            }
        } catch (Throwable t) {
            Logger.logError(t);
        }
    }

    @Override
    public void release() {
        // Dropping both references lets the activity be collected, and later layouts return at
        // once.
        owner = null;
        activityRef = null;
    }

    /**
     * The soft keyboard opened or closed on a screen, stored in TR6 and uploaded as
     * KEYBOARD_EVENT_TYPE.
     */
    static final class KeyboardRecord extends BaseEventRecord {

        private boolean shown;
        private int height;

        KeyboardRecord(ClassInfo owner, boolean shown, int height) {
            // Type byte 4 matches getType, which stands for TR6.
            super(null, owner, SdkUtils.now(), (byte) 4);
            this.shown = shown;
            this.height = height;
        }

        private KeyboardRecord(String key, ClassInfo owner, long timestamp, boolean shown, int height, String uniqueId) {
            super(key, owner, timestamp, (byte) 4, uniqueId);
            this.shown = shown;
            this.height = height;
        }

        @Override
        public byte getType() {
            return 4;
        }

        @Override
        public boolean bind(SQLiteStatement statement) {
            try {
                // INSERT_TR6: aa, bb, dd, cc, ee, e
                statement.bindString(1, key);
                statement.bindString(2, uniqueId);
                // Stored as an int and read back with getBoolean.
                statement.bindLong(3, SdkUtils.boolToInt(shown));
                statement.bindLong(4, timestamp);
                statement.bindString(5, owner.getName());
                statement.bindLong(6, height);
                return true;
            } catch (Throwable t) {
                Logger2.logException(t);
                return false;
            }
        }

        /**
         * One page of the session's keyboard changes not yet sent, oldest first; empty when none,
         * null on error.
         */
        static KeyboardRecord[] loadRecords(String key, int offset, int count) {
            Cursor cursor = null;
            try {
                cursor = DatabaseManager.getInstance().getDatabase().rawQuery(SqlQueries.SELECT_TR6_PAGE_ORDERED,
                        new String[] {key, String.valueOf(offset), String.valueOf(count)});
                // Columns are read by index: 0 unique id, 1 session key, 2 page, 3 shown, 4 time,
                // 5 height.
                KeyboardRecord[] result = new KeyboardRecord[cursor == null ? 0 : cursor.getCount()];
                int i = 0;
                while (cursor != null && cursor.moveToNext()) {
                    // TR6 columns: bb, aa, ee, dd, cc, e, ff
                    result[i++] = new KeyboardRecord(DatabaseManager.getString(cursor, 1), new ClassInfo(DatabaseManager.getString(cursor, 2)),
                            DatabaseManager.getLong(cursor, 4), DatabaseManager.getBoolean(cursor, 3), DatabaseManager.getInt(cursor, 5),
                            DatabaseManager.getString(cursor, 0));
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
            return new JSONObject().put("id", uniqueId).put("shown", shown).put("height", height).put("time", timestamp)
                    .put("page", owner.getName());
        }
    }
}
