package com.garvalor.net;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Answers whether the device has a network connection right now, from the system
 * ConnectivityManager.
 */
public class NetworkConnectivityManager {

    private final ConnectivityManager connectivityManager;

    public NetworkConnectivityManager(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    /**
     * A network that is still connecting counts as connected, so a request started while it comes
     * up is not refused.
     */
    public boolean isConnected() {
        // Null when no network is active, which counts as not connected. This call needs the
        // ACCESS_NETWORK_STATE permission.
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }
}
