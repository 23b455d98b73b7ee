/*
 * Retrofit profiler that reports each finished request's method, relative path, elapsed time and
 * status code to the server through ServerApi.profileAPICall.
 */
package com.garvalor.net;

import com.garvalor.Injector;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.Callback;
import retrofit.Profiler;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ExperianAPIProfiler implements Profiler<Object> {

    private static final Logger log = LoggerFactory.getLogger(ExperianAPIProfiler.class);

    @Inject ServerApi serverApi;

    public ExperianAPIProfiler() {
        Injector.inject(this);
    }

    @Override
    public Object beforeCall() {
        // No per-call state is kept, so afterCall receives null as beforeCallData.
        return null;
    }

    @Override
    public void afterCall(RequestInformation requestInfo, long elapsedTime, int statusCode, Object beforeCallData) {
        serverApi.profileAPICall(new ProfileApiCallRequest(requestInfo.getMethod(),
                requestInfo.getRelativePath(), elapsedTime, statusCode), new Callback<Void>() {
            @Override
            public void success(Void aVoid, Response response) {

            }

            @Override
            public void failure(RetrofitError error) {
                log.debug("Error calling profile_api {}", error);
            }
        });
    }
}
