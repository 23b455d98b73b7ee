package com.garvalor.utils;

import android.view.MotionEvent;

/**
 * Calls onSecretTap when the watched view is tapped TAPS_NEEDED times in a row with at most
 * MAX_TAP_GAP_MS between taps. Hand every touch event of the view to onTouchEvent.
 */
public abstract class SecretTapDetector {
    static final int TAPS_NEEDED = 7;
    static final long MAX_TAP_GAP_MS = 500;

    private int taps;
    private long lastTapTime;

    public abstract void onSecretTap();

    /**
     * Returns true only for the touch that completes the secret sequence (that touch is handled);
     * every other event is left to the view.
     */
    public boolean onTouchEvent(MotionEvent event) {
        // Only touch-downs count as taps; moves and ups go to the view untouched.
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        long time = event.getEventTime();
        // A gap over MAX_TAP_GAP_MS restarts the count at 1, e.g. taps at 0, 400 and 1000 ms count
        // 1, 2, 1.
        taps = (taps > 0 && time - lastTapTime <= MAX_TAP_GAP_MS) ? taps + 1 : 1;
        lastTapTime = time;
        if (taps < TAPS_NEEDED) {
            return false;
        }
        // Reset so that a further quick tap after a completed sequence counts as 1, not as
        // TAPS_NEEDED + 1.
        taps = 0;
        onSecretTap();
        return true;
    }
}
