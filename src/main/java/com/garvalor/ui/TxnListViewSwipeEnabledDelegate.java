/*
 * Decides, for each adapter position, whether TxnListView lets a row be swiped and in which
 * direction.
 */
package com.garvalor.ui;

public interface TxnListViewSwipeEnabledDelegate {
    boolean canSwipeRight(final int position);
    boolean canSwipeLeft(final int position);
    boolean canSwipe(final int position);
}
