/*
 * Stand-in for ormlite-android-extras' OrmliteCursorAdapter, which no registry here serves (no
 * ORMLite release has this package): a CursorAdapter over the Cursor of a prepared ORMLite query
 * that maps each row back to its entity through the query (ORMLite 4.48's AndroidDatabaseResults)
 * and hands the entity to newView and bindView.
 */
package com.j256.ormlite.android.extras;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

import com.j256.ormlite.android.AndroidDatabaseResults;
import com.j256.ormlite.stmt.PreparedQuery;

import java.sql.SQLException;

public abstract class OrmliteCursorAdapter<T> extends CursorAdapter {
    /**
     * The query that made the Cursor; a new Cursor from the same query can replace it.
     */
    protected PreparedQuery<T> mQuery;

    public OrmliteCursorAdapter(Context context, Cursor c, PreparedQuery<T> query) {
        super(context, c, 0);
        mQuery = query;
    }

    public abstract View newView(ViewGroup parent, Context context, T item);

    public abstract void bindView(View itemView, Context context, T item);

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return newView(parent, context, itemAt(cursor));
    }

    @Override
    public void bindView(View itemView, Context context, Cursor cursor) {
        bindView(itemView, context, itemAt(cursor));
    }

    /**
     * The entity of the row the cursor is on.
     */
    private T itemAt(Cursor cursor) {
        try {
            return mQuery.mapRow(new AndroidDatabaseResults(cursor, null));
        } catch (SQLException e) {
            throw new IllegalStateException("Could not map row " + cursor.getPosition(), e);
        }
    }
}
