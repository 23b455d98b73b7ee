/*
 * A FrameLayout that always starts with the blue_background drawable. The one-argument constructor
 * passes null attributes so the view can be created from code.
 */
package com.garvalor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.garvalor.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DashboardColorfulBackground extends FrameLayout {

    private final static Logger log = LoggerFactory.getLogger(DashboardColorfulBackground.class);

    public DashboardColorfulBackground(Context context) {
        this(context, null);
    }

    public DashboardColorfulBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.blue_background);
    }

}
