/*
 * Lightens a colour by overlay-blending white onto each RGB channel and mixing that result back in
 * at 33% opacity; the result is always opaque.
 */
package com.garvalor.ui;

import android.graphics.Color;
import android.support.annotation.ColorInt;

public class DashboardCardColorCalculator {
    /**
     * For the default card colour (45,194,191), overlay gives 90, 255 and 255, and the 33% mix
     * gives (59,214,212).
     */
    public int calcTopColor(@ColorInt int bgColor) {
        int r = Color.red(bgColor);
        int g = Color.green(bgColor);
        int b = Color.blue(bgColor);
        int white = 255;

        int rOverlay = overlay(white, r);
        int gOverlay = overlay(white, g);
        int bOverlay = overlay(white, b);

        final float opacity = 0.33f;

        int rNew = opacity(r, rOverlay, opacity);
        int gNew = opacity(g, gOverlay, opacity);
        int bNew = opacity(b, bOverlay, opacity);

        return Color.rgb(rNew, gNew, bNew);

    }
    private int opacity(int A, int B, float opacity) {
        return (int)((float) A * (1.0f - opacity) + (float) B * opacity);
    }

    private int overlay(int A, int B) {
        return B < 128 ? (2 * A * B / 255) : ( 255 - 2 * (255 - A) * (255 - B) / 255 );
    }
}
