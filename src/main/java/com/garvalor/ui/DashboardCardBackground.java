/*
 * A RelativeLayout painted with a rounded vertical gradient derived from one card colour.
 * updateBackground stores the colour, asks DashboardCardColorCalculator for a lighter top shade,
 * and draws from that shade down to the colour itself. The constructor applies DEFAULT_COLOR, so
 * the card is painted before any update.
 */
package com.garvalor.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.garvalor.utils.Utils;

public class DashboardCardBackground extends RelativeLayout {
    public static final int DEFAULT_COLOR = 0xFF2DC2BF;
    @ColorInt
    private int cardColor;

    public DashboardCardBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateBackground(DEFAULT_COLOR);
    }

    public void updateBackground(@ColorInt int color) {
        this.cardColor = color;
        @ColorInt final int topColor = new DashboardCardColorCalculator().calcTopColor(color);

        int[] colors = {topColor,color};

        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        // The 15dp radius is converted to pixels because GradientDrawable takes its corner radius
        // in pixels.
        float pxCornerRadius = Utils.dpToPx(getResources(), 15);
        gradientDrawable.setCornerRadius(pxCornerRadius);

        setBackgroundDrawable(gradientDrawable);
    }

    @ColorInt
    public int getCardColor() {
        return cardColor;
    }
}
