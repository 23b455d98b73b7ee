package com.garvalor.fragments;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Frame around a ViewPager (its first child) whose pages are narrower than the frame, so that the
 * neighbouring pages show beside the current one. Touches anywhere in the frame go to the pager,
 * and the frame redraws while the pager scrolls so the pages outside the pager's own bounds move
 * too. The pager's page changes are handed on to the delegate.
 */
public class PagerContainer extends FrameLayout implements ViewPager.OnPageChangeListener {

    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegate;
    private boolean needsRedraw = false;
    private final Point center = new Point();
    private final Point initialTouch = new Point();

    public PagerContainer(Context context) {
        super(context);
        init();
    }

    public PagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PagerContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The pages beside the current one lie outside the pager, so they must not be clipped.
        setClipChildren(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The pager must be the first child in the layout. Any other view there fails this cast,
        // and with no child the next line fails on null.
        pager = (ViewPager) getChildAt(0);
        pager.addOnPageChangeListener(this);
    }

    public ViewPager getViewPager() {
        return pager;
    }

    public void setDelegate(ViewPager.OnPageChangeListener delegate) {
        this.delegate = delegate;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The point that touches are moved toward. For example, a 400x200 frame gives (200, 100).
        center.x = w / 2;
        center.y = h / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A gesture that starts outside the pager is moved so that the pager sees it as starting
        // at its center.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialTouch.x = (int) ev.getX();
                initialTouch.y = (int) ev.getY();
                // Fall through: the down event is moved like the rest of the gesture.
            default:
                // Every later event gets the offset taken from the down event, so movement within
                // the gesture is kept. For example, a down at (50, 100) in a 400x200 frame is
                // shifted by (150, 0).
                ev.offsetLocation(center.x - initialTouch.x, center.y - initialTouch.y);
                break;
        }
        return pager.dispatchTouchEvent(ev);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The frame redraws only while the pager is dragging or settling; needsRedraw follows the
        // scroll state.
        if (needsRedraw) {
            invalidate();
        }
        if (delegate != null) {
            delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // A selection redraws whether or not needsRedraw is set.
        invalidate();
        if (delegate != null) {
            delegate.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        needsRedraw = (state != ViewPager.SCROLL_STATE_IDLE);
        if (delegate != null) {
            delegate.onPageScrollStateChanged(state);
        }
    }
}
