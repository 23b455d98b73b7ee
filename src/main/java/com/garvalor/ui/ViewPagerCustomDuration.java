package com.garvalor.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A ViewPager whose page-settling scrolls last longer by a factor: one factor after the user's
 * swipe, another when the page is changed from code.
 */
public class ViewPagerCustomDuration extends ViewPager {
    private static final Logger log = LoggerFactory.getLogger(ViewPagerCustomDuration.class);

    private ScrollerCustomDuration scroller;
    /**
     * A factor of 1.0 keeps the pager's own durations.
     */
    private double swipeScrollFactor = 1.0;
    private double programmaticScrollFactor = 1.0;

    public ViewPagerCustomDuration(Context context) {
        super(context);
        installScroller();
    }

    public ViewPagerCustomDuration(Context context, AttributeSet attrs) {
        super(context, attrs);
        installScroller();
    }

    /**
     * The ViewPager keeps its scroller in a private field, so it is swapped by reflection. If that
     * fails the pager keeps its own scroller and default durations.
     */
    private void installScroller() {
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            // The pager's own interpolator is reused, so only the duration changes and the easing
            // stays the same.
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            // get(null) because sInterpolator is static.
            scroller = new ScrollerCustomDuration(getContext(), (Interpolator) interpolatorField.get(null));
            // The field is set last, so any failure above leaves the pager's own scroller in
            // place.
            scrollerField.set(this, scroller);
        } catch (Exception e) {
            log.error("Could not install the custom duration scroller", e);
        }
    }

    /**
     * Each factor multiplies the duration the pager asks for: 2.0 makes the scroll twice as long.
     */
    public void setScrollDurationFactor(double swipeScrollFactor, double programmaticScrollFactor) {
        this.swipeScrollFactor = swipeScrollFactor;
        this.programmaticScrollFactor = programmaticScrollFactor;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A page settled after the user's finger lifts uses the swipe factor.
        setFactor(swipeScrollFactor);
        return super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        // The factor is set before the call, since the call may start the scroll at once.
        setFactor(programmaticScrollFactor);
        super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        setFactor(programmaticScrollFactor);
        super.setCurrentItem(item, smoothScroll);
    }

    /**
     * Does nothing when the scroller could not be installed.
     */
    private void setFactor(double factor) {
        if (scroller != null) {
            // The factor is read when a scroll starts, so a scroll already under way keeps its
            // duration.
            scroller.scrollFactor = factor;
        }
    }

    private static class ScrollerCustomDuration extends Scroller {
        double scrollFactor = 1.0;

        ScrollerCustomDuration(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // For example, a 600 ms request with factor 1.5 runs 900 ms; the cast drops any
            // fraction.
            super.startScroll(startX, startY, dx, dy, (int) (duration * scrollFactor));
        }
    }
}
