/*
 * Asks the server for one item's status again and again, passing each result to the listener.
 * While the state is still in progress, it schedules the next check one second later. Checks run
 * through a BGHandler that re-posts the same runnable. The isStopped flag is checked both before a
 * request is sent and when its reply arrives.
 */
package com.garvalor.services;

import com.garvalor.net.ServerApi;
import com.garvalor.net.dto.YodleeItemDto;
import com.garvalor.utils.guava.Function;

public class ItemStatusPoller {

    public static final int DELAY_MILLIS = 1000;

    private final long itemId;
    private final ServerApi serverApi;
    private final ItemStatusListener listener;
    /**
     * Starts as true, so nothing is checked before startPolling.
     */
    private boolean isStopped = true;

    BGHandler handler;

    private Runnable runnable;

    public ItemStatusPoller(long itemId, ServerApi serverApi, ItemStatusListener listener) {
        this.itemId = itemId;
        this.serverApi = serverApi;
        this.listener = listener;

        handler = new BGHandlerImpl();
        runnable = new Runnable() {
            @Override
            public void run() {
                checkItemStatus();
            }
        };
    }

    public void startPolling() {
        isStopped = false;

        handler.post(runnable);
    }

    /**
     * Blocks the checks that have not started yet, and a request already in flight reports nothing
     * to the listener.
     */
    public void stop() {
        isStopped = true;
    }

    private void checkItemStatus() {
        if (!isStopped) {
            serverApi.checkItemStatus(itemId, new Function<YodleeItemDto, Void>() {
                @Override
                public Void apply(YodleeItemDto item) {
                    if (isStopped) {
                        return null;
                    }
                    listener.updatedStatus(item.getState(), item);
                    // Polling ends on its own once a state is not in progress; the listener still
                    // receives that final state.
                    if (item.getState().isInProgress()) {
                        handler.postDelayed(runnable, DELAY_MILLIS);
                    }
                    return null;
                }
            });
        }
    }
}
