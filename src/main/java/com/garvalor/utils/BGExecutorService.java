package com.garvalor.utils;

import android.os.Process;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's executor for background work: one worker thread at background priority, so tasks run
 * one after the other in submission order and never compete with the UI thread. The thread is a
 * daemon and ends after a minute without work.
 */
public class BGExecutorService extends ThreadPoolExecutor {

    public BGExecutorService() {
        // One core and one max thread on an unbounded queue. Tasks are never rejected for capacity
        // and run strictly in order.
        super(1, 1, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new BackgroundThreadFactory());
        // Lets the only thread end after 60 idle seconds. The next task starts a new one with the
        // next number in its name.
        allowCoreThreadTimeOut(true);
    }

    private static class BackgroundThreadFactory implements ThreadFactory {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(final Runnable runnable) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Set inside the new thread, because setThreadPriority applies to the calling
                    // thread.
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                    runnable.run();
                }
            }, "BGExecutor-" + count.incrementAndGet());
            // A daemon thread doesn't keep the process's JVM alive.
            thread.setDaemon(true);
            return thread;
        }
    }
}
