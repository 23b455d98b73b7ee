/*
 * Looks up drawables by resource id through the injected Context's resources.
 */
package com.garvalor.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import javax.inject.Inject;

public class DrawableProvider {

    Context context;

    @Inject
    public DrawableProvider(Context context) {
        this.context = context;
    }

    /**
     * This calls the single-argument Resources.getDrawable, which applies no theme.
     */
    public Drawable getDrawable(int drawableId) {
        return context.getResources().getDrawable(drawableId);
    }
}
