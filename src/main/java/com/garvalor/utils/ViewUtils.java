/*
 * Returns the view's top-left corner in window coordinates as a Point, taken from the two-element
 * array that Android fills.
 */
package com.garvalor.utils;

import android.graphics.Point;
import android.view.View;

public class ViewUtils {
    public static Point  getLocationInWindow(View view) {
        int location[] = new int[2];
        view.getLocationInWindow(location);
        return new Point(location[0], location[1]);
    }
}
