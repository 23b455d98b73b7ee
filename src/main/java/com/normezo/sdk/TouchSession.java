package com.normezo.sdk;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * One recorded touch event: action type, pointer count, active pointer id and one ScreenRegion per
 * pointer, plus the view snapshots under the first pointer on down or up.
 */
class TouchSession extends BaseEventRecord {
    private ViewSnapshot[] rules;
    private int pointerCount;
    protected int pointerId;
    private ScreenRegion[] touchPoints;
    private WeakReference<View> viewRef;

    TouchSession(String id, ClassInfo owner, long timestamp, byte type,
                 String label) {
        super(id, owner, timestamp, type, label);
    }

    TouchSession(ClassInfo owner, MotionEvent event, WeakReference<View> viewRef) {
        // Built from a live event, so the id is null here; onFlushed generates it and relabels the
        // touch points.
        super(null, owner, SdkUtils.now(), (byte) 0, null, false);
        this.viewRef = viewRef;
        this.pointerId = -1;
        this.pointerCount = event.getPointerCount();
        this.touchPoints = null;
        // Runs before the points are built, so its pointerId is provisional and is replaced at the
        // end when pointerCount is above zero.
        handleMotionEvent(event);
        // With no pointers, touchPoints stays null and pointerId keeps whatever handleMotionEvent
        // set.
        if (this.pointerCount <= 0) {
            return;
        }
        this.touchPoints = new ScreenRegion[this.pointerCount];
        for (int i = 0; i < this.pointerCount; i++) {
            this.touchPoints[i] = createTouchPoint(event, i);
        }
        // The stored pointer id is always the first pointer's, even for pointer down or up events.
        this.pointerId = this.touchPoints[0].getRegionId();
    }

    protected ScreenRegion createTouchPoint(MotionEvent event, int i) {
        return new ScreenRegion(this.uniqueId, event.getPointerId(i),
                event.getX(i), event.getY(i), event.getPressure(i),
                event.getSize(i), (byte) 0);
    }

    @Override
    public byte getType() {
        // The record kind is always 7; the action code lives in the type field and is bound
        // separately.
        return 7;
    }

    @Override
    public boolean bind(SQLiteStatement statement) {
        try {
            statement.bindString(1, this.key);
            statement.bindString(2, this.uniqueId);
            statement.bindLong(3, this.type);
            statement.bindLong(4, this.timestamp);
            // Column order must match the insert statement the caller compiled; children are
            // written to their own tables after the binds.
            statement.bindLong(5, this.pointerCount);
            statement.bindLong(6, this.pointerId);
            statement.bindString(7, this.owner.getName());
            if (this.rules != null && this.rules.length > 0) {
                // Snapshot and region writes happen here but the statement itself is executed by
                // the caller.
                ViewSnapshot.saveViews(getRules());
            }
            if (this.pointerCount > 0
                    && this.touchPoints != null && this.touchPoints.length > 0) {
                ScreenRegion.insertRegions(this.touchPoints);
            }
            return true;
        } catch (Exception e) {
            Logger2.logException(e);
            return false;
        }
    }

    protected void handleMotionEvent(MotionEvent event) {
        // Uses the raw action with the pointer index packed into the high byte. 261 and 262 are
        // pointer down and up for index 2, 517 and 518 for index 3 (index times 256 plus 5 or 6).
        // Higher indexes fall to default and make the record invalid.
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
                setType((byte) 3);
                return;
            case MotionEvent.ACTION_DOWN:
                setType((byte) 0);
                return;
            case 261:
                setType((byte) 5);
                this.pointerId = event.getPointerId(2);
                return;
            case 262:
                setType((byte) 6);
                this.pointerId = event.getPointerId(2);
                return;
            case 517:
                setType((byte) 5);
                this.pointerId = event.getPointerId(3);
                return;
            case 518:
                setType((byte) 6);
                this.pointerId = event.getPointerId(3);
                return;
            case MotionEvent.ACTION_POINTER_DOWN:
                setType((byte) 5);
                this.pointerId = event.getPointerId(1);
                return;
            case MotionEvent.ACTION_POINTER_UP:
                setType((byte) 6);
                this.pointerId = event.getPointerId(1);
                return;
            case MotionEvent.ACTION_UP:
                setType((byte) 1);
                return;
            case MotionEvent.ACTION_MOVE:
                setType((byte) 2);
                return;
            default:
                setType((byte) -1);
                return;
        }
    }

    @Override
    public void onFlushed() {
        try {
            // The id is made at flush time, so touch points get their label here, not when built.
            generateUniqueId();
            if (this.touchPoints != null && this.touchPoints.length > 0) {
                for (ScreenRegion region : this.touchPoints) {
                    region.setLabel(this.uniqueId);
                }
            }
            // Only down and up events capture the views under the touch; moves skip this view
            // lookup.
            if (this.type == 0 || this.type == 1) {
                List<ViewSnapshot> list = loadRules();
                if (list != null && !list.isEmpty()) {
                    ViewSnapshot[] rulesArray = new ViewSnapshot[list.size()];
                    list.toArray(rulesArray);
                    this.rules = rulesArray;
                }
            }
        } catch (Throwable t) {
            Logger2.logError(this.uniqueId, t);
        }
    }

    private List<ViewSnapshot> loadRules() {
        // The view may already be collected; then no snapshots are taken.
        if (this.viewRef.get() == null) {
            return null;
        }
        try {
            if (this.touchPoints == null || this.touchPoints.length <= 0) {
                return null;
            }
            return SdkUtils.findViewsAt(this.touchPoints[0].getX(),
                    this.touchPoints[0].getY(), this.viewRef.get(),
                    this.uniqueId);
        } catch (Throwable t) {
            Logger2.logError(new StringBuilder(String.valueOf(this.owner.getName()))
                    .append('-').append(this.uniqueId).toString(), t);
        }

        return null;
    }

    @Override
    public boolean isValid() {
        // Unrecognised actions set type -1 and such records are dropped as invalid.
        return this.type != -1;
    }

    ViewSnapshot[] getRules() {
        return this.rules;
    }

    void setRules(ViewSnapshot[] rules) {
        this.rules = rules;
    }

    int getPointerCount() {
        return this.pointerCount;
    }

    void setPointerCount(int pointerCount) {
        this.pointerCount = pointerCount;
    }

    int getPointerId() {
        return this.pointerId;
    }

    void setPointerId(int pointerId) {
        this.pointerId = pointerId;
    }

    ScreenRegion[] getTouchPoints() {
        return this.touchPoints;
    }

    void setTouchPoints(ScreenRegion[] touchPoints) {
        this.touchPoints = touchPoints;
    }


    /**
     * Deletes each session's snapshot and region rows and then its own row, all in one
     * transaction; any error rolls back the lot and returns false. Empty or null input returns
     * true at once.
     */
    static boolean deleteAll(TouchSession[] records) {
        boolean deleted = true;
        long start = SdkUtils.now();
        SQLiteStatement statement = null;
        if (records == null || records.length == 0) {
            DatabaseManager.getInstance().closeStatement(statement);
            return deleted;
        }
        try {
            DatabaseManager.getInstance().getDatabase().beginTransaction();
            try {
                statement = DatabaseManager.getInstance().getDatabase()
                        .compileStatement(SqlQueries.DELETE_TR13);
                for (TouchSession session : records) {
                    if (session.getRules() != null && session.getRules().length > 0) {
                        ViewSnapshot.deleteViews(session.uniqueId);
                    }
                    if (session.getTouchPoints() != null
                            && session.getTouchPoints().length > 0) {
                        ScreenRegion.clearRegions(session.uniqueId);
                    }
                    statement.bindString(1, session.uniqueId);
                    statement.execute();
                    // Bindings are cleared so the compiled statement can be reused for the next
                    // session.
                    statement.clearBindings();
                }
                DatabaseManager.getInstance().getDatabase()
                        .setTransactionSuccessful();
            } finally {
                DatabaseManager.getInstance().getDatabase().endTransaction();
            }
        } catch (Throwable t) {
            Logger2.logException(t);
            deleted = false;
        } finally {
            DatabaseManager.getInstance().closeStatement(statement);
        }
        if (Logger2.isDebugEnabled()) {
            Logger2.logTiming(new StringBuilder("[d]-")
                    .append(TouchSession.class.getName()).toString(), start);
        }
        return deleted;
    }

    /**
     * Loads one page of sessions for the given key, then fills in each one's snapshots and regions
     * with one extra query each.
     */
    static TouchSession[] findSessions(String sessionKey, int start, int count) {
        TouchSession[] records = queryRows(sessionKey, Integer.valueOf(start),
                Integer.valueOf(count));
        if (records != null && records.length != 0) {
            for (TouchSession session : records) {
                session.setRules(ViewSnapshot.loadViews(session.uniqueId));
                session.setTouchPoints(ScreenRegion.loadRegions(session.uniqueId));
            }

        }
        return records;
    }

    /**
     * Returns an empty array when no rows match and null on error, so callers must tell the two
     * apart.
     */
    private static TouchSession[] queryRows(String sessionKey, Integer start,
                                            Integer count) {
        Cursor c = null;
        try {
            c = DatabaseManager.getInstance().getDatabase()
                    .rawQuery(
                            SqlQueries.SELECT_TR13_PAGE,
                            new String[]{sessionKey, start.toString(), count.toString()});
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                TouchSession[] records = new TouchSession[c.getCount()];
                int i = 0;
                while (!c.isAfterLast()) {
                    // Column order: 0 label, 1 id, 2 owner name, 3 type, 4 pointer count, 5
                    // pointer id, 6 timestamp.
                    TouchSession rec = new TouchSession(
                            DatabaseManager.getString(c, 1),
                            new ClassInfo(DatabaseManager.getString(c, 2)),
                            DatabaseManager.getLong(c, 6),
                            DatabaseManager.getByte(c, 3),
                            DatabaseManager.getString(c, 0));
                    rec.setPointerId(DatabaseManager.getInt(c, 5));
                    rec.setPointerCount(DatabaseManager.getInt(c, 4));
                    records[i] = rec;
                    c.moveToNext();
                    i++;
                }
                return records;
            }
            TouchSession[] allocInit = new TouchSession[0];
            return allocInit;
        } catch (Throwable e) {
            Logger2.logError(sessionKey, e);
            return null;
        } finally {
            DatabaseManager.closeCursor(c);
        }

    }

}
