package com.garvalor.utils;

import android.content.Context;

/**
 * The app's name for wishlist's AsyncLoader: loads once in the background, keeps the result and
 * hands it back on restart.
 */
public abstract class AsyncLoader<D> extends com.github.kevinsawicki.wishlist.AsyncLoader<D> {

    /**
     * Adds nothing to wishlist's loader and only passes the context on.
     */
    public AsyncLoader(Context context) {
        super(context);
    }
}
