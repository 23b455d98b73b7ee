/*
 * A ViewPager whose swiping can be switched off from layout XML. When the flag is false, both
 * touch handlers return false, so the pager neither consumes nor intercepts touches and the page
 * cannot be dragged.
 */
package com.garvalor.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.garvalor.R;

public class CustomViewPager extends ViewPager {

    private final boolean swipeEnabled;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.CustomViewPager);
        // Index 0 is the first attribute of the CustomViewPager styleable, and swiping stays on
        // when that attribute is unset.
        this.swipeEnabled = a.getBoolean(0, true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.swipeEnabled ? super.onTouchEvent(event) : false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return this.swipeEnabled ? super.onInterceptTouchEvent(event) : false;
    }
}
