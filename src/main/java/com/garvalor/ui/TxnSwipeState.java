/*
 * Gesture events on a transaction row, which TxnRowStyler turns into styling changes.
 */
package com.garvalor.ui;

public enum TxnSwipeState {
    TAP_STARTED,
    SWIPE_RIGHT_STARTED,
    SWIPE_LEFT_STARTED,
    SWIPE_BELOW_THRESHOLD,
    SWIPING_RIGHT,
    SWIPING_LEFT,
    LONG_SWIPING_RIGHT,
    TAP_ENDED
}
