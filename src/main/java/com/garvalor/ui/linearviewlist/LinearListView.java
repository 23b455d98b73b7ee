package com.garvalor.ui.linearviewlist;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A LinearLayout that shows every row of a ListAdapter at once, for short lists inside a scroll
 * view. The rows are rebuilt whenever the adapter reports a change; with no rows the empty view
 * shows in place of the list.
 */
public class LinearListView extends LinearLayout {

    private ListAdapter adapter;
    private View emptyView;

    /**
     * Both callbacks do the same full rebuild, so any change the adapter reports replaces every
     * row.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            setupChildren();
        }

        @Override
        public void onInvalidated() {
            setupChildren();
        }
    };

    public LinearListView(Context context) {
        super(context);
    }

    public LinearListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the adapter (null clears the list) and lays out its rows right away.
     */
    public void setAdapter(ListAdapter adapter) {
        // Unregister from the old adapter first, or its later changes would still rebuild this
        // view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        setupChildren();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyStatus();
    }

    private void setupChildren() {
        // Every row is rebuilt from scratch. getView gets no convertView, so no row view is
        // recycled.
        removeAllViews();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                View child = adapter.getView(i, null, this);
                addView(child);
            }
        }
        updateEmptyStatus();
    }

    private void updateEmptyStatus() {
        // Without an adapter, the list counts as empty.
        boolean empty = adapter == null || adapter.isEmpty();
        if (emptyView != null) {
            emptyView.setVisibility(empty ? VISIBLE : GONE);
            // With an empty view, exactly one of the two is visible. Without one, the list stays
            // visible even when it has no rows.
            setVisibility(empty ? GONE : VISIBLE);
        } else {
            setVisibility(VISIBLE);
        }
    }
}
