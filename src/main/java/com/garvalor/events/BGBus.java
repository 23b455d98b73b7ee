package com.garvalor.events;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The app's one Otto bus. Subscribers touch views, so every event is delivered on the main
 * thread: a post from the main thread is delivered at once, a post from any other thread (an
 * AsyncTask's doInBackground, an io scheduler) is handed to the main looper. Registering is
 * allowed from any thread, because singletons register in their constructors wherever they are
 * first built.
 */
public class BGBus extends Bus {

    /**
     * This is bound to the main looper, not the constructing thread's, so the bus may be built on
     * any thread.
     */
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public BGBus() {
        super(ThreadEnforcer.ANY);
    }

    @Override
    public void post(final Object event) {
        // A post made on the main thread is delivered synchronously and can overtake an earlier
        // background post still queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            // Background posts are queued on the main looper and arrive in the order they were
            // posted.
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    // Calls Bus.post directly, since this runnable already runs on the main
                    // thread.
                    BGBus.super.post(event);
                }
            });
        }
    }
}
