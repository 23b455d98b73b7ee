package com.garvalor.net;

import java.io.IOException;

import retrofit.client.Client;
import retrofit.client.Request;
import retrofit.client.Response;

/**
 * Retrofit client that refuses a request when the device has no connection, instead of letting
 * it wait for the OkHttp client's timeouts under it. Retrofit hands the
 * NoConnectivityException to the caller as the cause of its RetrofitError.
 */
public class ConnectivityAwareUrlClient implements Client {

    private final Client wrappedClient;
    private final NetworkConnectivityManager connectivityManager;

    public ConnectivityAwareUrlClient(Client wrappedClient, NetworkConnectivityManager connectivityManager) {
        this.wrappedClient = wrappedClient;
        this.connectivityManager = connectivityManager;
    }

    @Override
    public Response execute(Request request) throws IOException {
        if (!connectivityManager.isConnected()) {
            throw new NoConnectivityException("No connectivity for " + request.getMethod() + " " + request.getUrl());
        }
        return wrappedClient.execute(request);
    }
}
