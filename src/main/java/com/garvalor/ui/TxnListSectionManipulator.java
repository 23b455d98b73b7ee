/*
 * Works on one section of a TxnListView: a header row plus the rows after it, up to the next
 * header or the end of the list. Each method first checks that the given position is a header. If
 * it is not, the method does nothing or returns an empty list.
 */
package com.garvalor.ui;

import android.view.View;

import com.garvalor.adapters.ListViewType;
import com.garvalor.utils.guava.Lists;

import java.util.List;

import rx.functions.Action1;

public class TxnListSectionManipulator {
    private TxnListView txnListView;

    public TxnListSectionManipulator(final TxnListView txnListView) {
        this.txnListView = txnListView;
    }

    /**
     * Visits only rows that are on screen. Positions become child indexes by subtracting
     * getFirstVisiblePosition, and the loop stops at getLastVisiblePosition, so section rows
     * scrolled off below are skipped.
     */
    public void doActionForAllVisibleRowsInSection(final int sectionHeaderPosition, final Action1<View> action) {
        if (txnListView.getAdapter().getItemViewType(sectionHeaderPosition) == ListViewType.SECTION_HEADER.getValue()) {
            for (int i = sectionHeaderPosition + 1; i <= txnListView.getLastVisiblePosition() && txnListView.getAdapter().getItemViewType(i) != ListViewType.SECTION_HEADER.getValue(); i++) {
                View view = txnListView.getChildAt(i - txnListView.getFirstVisiblePosition());
                action.call(view);
            }
        }
    }

    /**
     * Collects adapter items rather than views, so off-screen rows are included; the cast to T is
     * unchecked. With a header at 3 and the next header at 7, it returns the items at 4, 5 and 6.
     */
    public <T> List<T> getAllItemsInSection(final int sectionHeaderPosition) {
        List<T> result = Lists.newArrayList();
        if (txnListView.getAdapter().getItemViewType(sectionHeaderPosition) == ListViewType.SECTION_HEADER.getValue()) {
            for (int i = sectionHeaderPosition + 1; i < txnListView.getCount() && txnListView.getAdapter().getItemViewType(i) != ListViewType.SECTION_HEADER.getValue(); i++) {
                result.add((T) txnListView.getItemAtPosition(i));
            }
        }
        return result;
    }

    /**
     * Same walk, but it returns positions and includes the header itself; the same example gives
     * 3, 4, 5, 6.
     */
    public List<Integer> getSectionPositionsWithHeader(final int sectionHeaderPosition) {
        List<Integer> result = Lists.newArrayList();
        if (txnListView.getAdapter().getItemViewType(sectionHeaderPosition) == ListViewType.SECTION_HEADER.getValue()) {
            result.add(sectionHeaderPosition);
            for (int i = sectionHeaderPosition + 1; i < txnListView.getCount() && txnListView.getAdapter().getItemViewType(i) != ListViewType.SECTION_HEADER.getValue(); i++) {
                result.add(i);
            }
        }
        return result;
    }
}
