/*
 * Runs a server-side refresh of the user's items and tells the bus when it starts and when it
 * ends. refreshItems posts RefreshStartedEvent and asks the server to refresh. On completion the
 * handler runs checkRefreshStatus, which queries the refresh status every second until the server
 * reports it done or an error occurs. finishRefresh then posts RefreshFinishedEvent. The
 * refreshing flag, shared by all these steps, stops a second refresh or resume from starting while
 * one is active.
 */
package com.garvalor.services;

import com.garvalor.events.RefreshFinishedEvent;
import com.garvalor.events.RefreshStartedEvent;
import com.garvalor.net.ServerApi;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ItemsRefresher {
    public static final int DELAY_MILLIS = 1000;

    private static final Logger log = LoggerFactory.getLogger(ItemsRefresher.class);

    ServerApi serverApi;
    Bus bus;
    private final Tracker tracker;
    BGHandler handler;

    private boolean refreshing = false;
    private Runnable runnable;

    @Inject
    public ItemsRefresher(ServerApi serverApi, Bus bus, Tracker tracker) {
        this.serverApi = serverApi;
        this.bus = bus;
        this.tracker = tracker;

        this.handler = new BGHandlerImpl();
        runnable = new Runnable() {
            @Override
            public void run() {
                checkRefreshStatus();
            }
        };
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void refreshItems() {
        log.debug("Asking for refresh");
        // A call made while refreshing does nothing, so it sends no duplicate events, request or
        // tracking record.
        if (!refreshing) {
            refreshing = true;
            bus.post(new RefreshStartedEvent());

            serverApi.refreshItems()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<Void>() {
                @Override
                public void onCompleted() {
                    handler.post(runnable);
                }

                @Override
                public void onError(Throwable e) {
                    // A failed refresh request still ends with RefreshFinishedEvent, so listeners
                    // are not left waiting.
                    finishRefresh();
                }

                @Override
                public void onNext(Void aVoid) {
                     // do nothing
                }
            });

            tracker.recordEvent(TrackingEvent.REFRESH_ACCOUNTS);
        }
    }

    private void checkRefreshStatus() {
        serverApi.queryRefreshStatus()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean stillRefreshing) {
                if (stillRefreshing) {
                    log.debug("Still refreshing...");
                    // Schedules the same runnable again, which gives one status query per second
                    // until stillRefreshing is false.
                    handler.postDelayed(runnable, DELAY_MILLIS);
                } else {
                    finishRefresh();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                finishRefresh();
            }
        });
    }

    private void finishRefresh() {
        refreshing = false;
        bus.post(new RefreshFinishedEvent());
    }

    /**
     * Skips the refresh request and goes straight to status polling. It does nothing if a refresh
     * is already marked active.
     */
    public void continueRefresh() {
        if (!refreshing) {
            log.debug("Resuming refresh (sending refresh started again)");
            refreshing = true;
            bus.post(new RefreshStartedEvent());
            handler.post(runnable);
        }
    }


}
