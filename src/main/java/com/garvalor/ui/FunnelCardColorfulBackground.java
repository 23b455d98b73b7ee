/*
 * Linear layout with a rounded background, drawn by default from a drawable and replaced by a
 * solid-color shape through updateColor.
 */
package com.garvalor.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.garvalor.R;

public class FunnelCardColorfulBackground extends LinearLayout {

    public FunnelCardColorfulBackground(Context context) {
        this(context, null);
    }

    public FunnelCardColorfulBackground(Context context, AttributeSet attrs) {
        super(context, attrs);

        setBackgroundResource(R.drawable.shape_blue_rect_rounded10);
    }

    public void updateColor(int color)
    {
        color  = getResources().getColor(color);

        // Both gradient stops use the same color, so the fill is solid, with a 2-pixel translucent
        // white outline and 10-pixel corners.
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                new int[] {color,color});
        gd.setStroke(2, 0x33FFFFFF);
        gd.setCornerRadius(10f);
        setBackgroundDrawable(gd);
    }
}
