package com.garvalor.ui;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Tells the size of the default display in pixels, read anew on each call so a rotation is seen.
 */
@Singleton
public class ScreenSizeChecker {

    /**
     * Held for the whole life of the singleton.
     */
    private final Context context;

    @Inject
    public ScreenSizeChecker(Context context) {
        this.context = context;
    }

    /**
     * x is the width and y the height of the display, in pixels.
     */
    public Point getScreenSize() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // A new Point on each call, so a caller may keep or change the one it gets.
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        return size;
    }
}
