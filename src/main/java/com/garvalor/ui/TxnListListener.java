/*
 * Per-row swipe outcomes from TxnListView: a right swipe checks a row, a left swipe questions it.
 */
package com.garvalor.ui;

public interface TxnListListener<T> {
    void txnRowChecked(int rowPosition, T t, final boolean isLongSwipe);
    void txnRowQuestioned(int rowPosition);
}
