/*
 * Fetches the user guid from the server asynchronously through ServerApi. The object injects its
 * own serverApi field when it is built, so it can be created with new.
 */
package com.garvalor.services;

import com.garvalor.Injector;
import com.garvalor.net.ServerApi;
import com.garvalor.utils.guava.Function;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Fetches the user guid from the server and passes it to the given callback when it is available.
 */
public class UserGuidFetcher {

    public UserGuidFetcher() {
        // Calls Injector.inject on itself so that the serverApi field is filled.
        // fetchUserGuidWithCallback needs that field set.
        Injector.inject(this);
    }

    public void fetchUserGuidWithCallback(final Function<String, Void> callback) {
        this.serverApi.getUserGuid(new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                // The callback gets the guid string, and its Void result is ignored.
                callback.apply(s);
            }
            @Override
            public void failure(RetrofitError retrofitError) {
                // On failure the error is only logged, and the callback is never called. A caller
                // waiting on the callback gets no signal.
                log.error("Error getting userGuid from server: " + retrofitError);
            }
        });
    }

    @Inject
    ServerApi serverApi;

    static Logger log = LoggerFactory.getLogger(UserGuidFetcher.class);

}
