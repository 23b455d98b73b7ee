package com.garvalor.services;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the posted runnables on the main thread, where the pollers that use it touch the bus and
 * the views. Timeouts are in milliseconds.
 */
public class BGHandlerImpl implements BGHandler {

    /**
     * Bound to the main looper whichever thread creates it, so runnables posted from background
     * threads still run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void postDelayed(Runnable runnable, int timeout) {
        handler.postDelayed(runnable, timeout);
    }

    @Override
    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}
