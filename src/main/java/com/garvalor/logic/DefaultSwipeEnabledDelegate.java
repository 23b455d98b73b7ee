package com.garvalor.logic;

import android.widget.BaseAdapter;

import com.garvalor.adapters.ListViewType;
import com.garvalor.ui.TxnListViewSwipeEnabledDelegate;

/**
 * Lets every transaction row be swiped both ways (right checks it, left questions it), and no
 * other row: section headers, the pending row and the like stay put.
 */
public class DefaultSwipeEnabledDelegate implements TxnListViewSwipeEnabledDelegate {
    private final BaseAdapter adapter;

    public DefaultSwipeEnabledDelegate(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean canSwipeRight(final int position) {
        return isTxnRow(position);
    }

    @Override
    public boolean canSwipeLeft(final int position) {
        return isTxnRow(position);
    }

    @Override
    public boolean canSwipe(final int position) {
        // Both directions use the same test, so this is the same as isTxnRow(position).
        return canSwipeRight(position) || canSwipeLeft(position);
    }

    private boolean isTxnRow(int position) {
        // The bounds check comes first, so a position outside the adapter answers false without
        // reaching getItemViewType.
        return position >= 0 && position < adapter.getCount()
                && adapter.getItemViewType(position) == ListViewType.TXN.getValue();
    }
}
