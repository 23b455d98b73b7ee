/*
 * Stand-in for ormlite-android-extras' OrmliteCursorLoader, which no registry here serves (no
 * ORMLite release has this package): a support-library loader that runs a prepared ORMLite query in
 * the background through its DAO, delivers the Cursor, reloads when the Cursor's content changes
 * and closes the Cursors it replaces.
 */
package com.j256.ormlite.android.extras;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.AsyncTaskLoader;

import com.j256.ormlite.stmt.PreparedQuery;

import java.sql.SQLException;

public class OrmliteCursorLoader<T> extends AsyncTaskLoader<Cursor> {
    private final AndroidBaseDaoImpl<T, ?> dao;
    private final PreparedQuery<T> query;
    private final ForceLoadContentObserver observer = new ForceLoadContentObserver();
    private Cursor cursor;

    public OrmliteCursorLoader(Context context, AndroidBaseDaoImpl<T, ?> dao, PreparedQuery<T> query) {
        super(context);
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Cursor loadInBackground() {
        Cursor result;
        try {
            result = dao.getCursor(query);
        } catch (SQLException e) {
            throw new IllegalStateException("Could not run " + query, e);
        }
        // Reading the count fills the cursor window here, off the main thread.
        result.getCount();
        result.registerContentObserver(observer);
        return result;
    }

    @Override
    public void deliverResult(Cursor newCursor) {
        if (isReset()) {
            if (newCursor != null) {
                newCursor.close();
            }
            return;
        }
        Cursor oldCursor = cursor;
        cursor = newCursor;
        if (isStarted()) {
            super.deliverResult(newCursor);
        }
        if (oldCursor != null && oldCursor != newCursor && !oldCursor.isClosed()) {
            oldCursor.close();
        }
    }

    @Override
    protected void onStartLoading() {
        if (cursor != null) {
            deliverResult(cursor);
        }
        if (takeContentChanged() || cursor == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    public void onCanceled(Cursor canceled) {
        if (canceled != null && !canceled.isClosed()) {
            canceled.close();
        }
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        cursor = null;
    }
}
