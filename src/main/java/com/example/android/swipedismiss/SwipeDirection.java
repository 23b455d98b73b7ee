/*
 * Names the horizontal direction of a swipe, or none while no swipe has started.
 */
package com.example.android.swipedismiss;

public enum SwipeDirection {
    RIGHT,
    LEFT,
    /**
     * Swiper falls back to this value between gestures and when one is reset.
     */
    NONE
}
