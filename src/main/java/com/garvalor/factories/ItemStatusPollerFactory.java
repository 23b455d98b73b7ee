/*
 * Creates ItemStatusPoller objects for a given item id and listener, each sharing the ServerApi
 * injected into this factory.
 */
package com.garvalor.factories;

import com.garvalor.net.ServerApi;
import com.garvalor.services.ItemStatusListener;
import com.garvalor.services.ItemStatusPoller;

import javax.inject.Inject;

public class ItemStatusPollerFactory {

    private final ServerApi serverApi;

    @Inject
    public ItemStatusPollerFactory(ServerApi serverApi) {
        this.serverApi = serverApi;
    }

    /**
     * Each call returns a new poller; nothing here tracks or stops the pollers it creates.
     */
    public ItemStatusPoller create(long itemId, ItemStatusListener statusCallback) {
        return new ItemStatusPoller(itemId, serverApi, statusCallback);
    }
}
