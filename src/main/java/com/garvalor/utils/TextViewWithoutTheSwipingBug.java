/*
 * TextView subclass that keeps the three standard constructors and only changes how it answers
 * horizontal scroll checks.
 */
package com.garvalor.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewWithoutTheSwipingBug extends TextView {
    public TextViewWithoutTheSwipingBug(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewWithoutTheSwipingBug(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TextViewWithoutTheSwipingBug(Context context) {
        super(context);
    }

    //This is the trick to remove the swiping effect.
    @Override
    public boolean canScrollHorizontally(int direction) {
        // Reports no horizontal scrolling in either direction, so parents that check before taking
        // a swipe treat this text as not scrollable.
        return false;
    }
}
