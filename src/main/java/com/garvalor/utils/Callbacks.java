package com.garvalor.utils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Retrofit callbacks for fire-and-forget calls.
 */
public class Callbacks {

    /**
     * A callback that ignores the result: the call runs asynchronously and nobody waits for it.
     * Returned raw, so it fits any Callback parameter whatever T a caller names (Retrofit takes
     * the response type from the interface method, not from the callback object).
     */
    @SuppressWarnings("rawtypes")
    public static <T> Callback empty() {
        // A new instance each call. Both results and errors are dropped.
        return new Callback<Object>() {
            @Override
            public void success(Object result, Response response) {
            }

            @Override
            public void failure(RetrofitError error) {
            }
        };
    }
}
