package com.garvalor.logic;

import android.widget.BaseAdapter;

import com.garvalor.adapters.ListViewType;
import com.garvalor.db.model.Transaction;
import com.garvalor.net.dto.TransactionSection;
import com.garvalor.ui.TxnListViewSwipeEnabledDelegate;

/**
 * Adds the smart swipe to the inbox: the header of the unread new or unread familiar section can
 * be swiped right, which checks every transaction in that section at once. Other headers (the
 * important section) can't be swiped, and a header never swipes left. Rows that are not headers
 * are left to the given delegate.
 */
public class SmartSwipeEnabledDelegate implements TxnListViewSwipeEnabledDelegate {
    private final BaseAdapter adapter;
    private final TxnListViewSwipeEnabledDelegate rowsDelegate;

    public SmartSwipeEnabledDelegate(BaseAdapter adapter, TxnListViewSwipeEnabledDelegate rowsDelegate) {
        this.adapter = adapter;
        this.rowsDelegate = rowsDelegate;
    }

    @Override
    public boolean canSwipeRight(final int position) {
        // Headers are answered here and never reach rowsDelegate. Every other position goes to it,
        // out-of-range ones included.
        return isSectionHeader(position) ? isSmartSwipeSection(position) : rowsDelegate.canSwipeRight(position);
    }

    @Override
    public boolean canSwipeLeft(final int position) {
        // A header refuses a left swipe whatever rowsDelegate would say.
        return isSectionHeader(position) ? false : rowsDelegate.canSwipeLeft(position);
    }

    @Override
    public boolean canSwipe(final int position) {
        return canSwipeRight(position) || canSwipeLeft(position);
    }

    private boolean isSectionHeader(int position) {
        return position >= 0 && position < adapter.getCount()
                && adapter.getItemViewType(position) == ListViewType.SECTION_HEADER.getValue();
    }

    /**
     * A header is followed by the first transaction of its section, whose section tells which
     * one it is.
     */
    private boolean isSmartSwipeSection(int headerPosition) {
        int firstRow = headerPosition + 1;
        // A header with nothing after it, or followed by another header, can't be swiped.
        if (firstRow >= adapter.getCount() || adapter.getItemViewType(firstRow) != ListViewType.TXN.getValue()) {
            return false;
        }
        Object item = adapter.getItem(firstRow);
        // The view type alone does not fix the item's class, so an item that is not a Transaction
        // also refuses.
        if (!(item instanceof Transaction)) {
            return false;
        }
        TransactionSection section = ((Transaction) item).getSection();
        // Only these two sections take the smart swipe. A null section or any other section
        // refuses.
        return section == TransactionSection.UNREAD_NEW || section == TransactionSection.UNREAD_FAMILIAR;
    }
}
