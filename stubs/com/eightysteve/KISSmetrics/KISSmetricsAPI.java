/*
 * Stand-in for the KISSmetrics Android API, which no registry here serves: one shared instance per
 * process keeps the identity and the user's properties, and writes each recorded event, with the
 * identity it was recorded under, to the Android log instead of sending it to KISSmetrics.
 */
package com.eightysteve.KISSmetrics;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class KISSmetricsAPI {
    private static final String TAG = "KISSmetricsAPI";
    private static KISSmetricsAPI sharedAPI;

    private final String apiKey;
    private String identity;
    private final Map<String, String> properties = new HashMap<String, String>();

    private KISSmetricsAPI(String apiKey) {
        this.apiKey = apiKey;
        this.identity = newAnonymousIdentity();
    }

    /**
     * The first call makes the shared instance; later calls return it whatever their arguments.
     */
    public static synchronized KISSmetricsAPI sharedAPI(String apiKey, Context context, boolean secure) {
        if (sharedAPI == null) {
            sharedAPI = new KISSmetricsAPI(apiKey);
        }
        return sharedAPI;
    }

    public synchronized void identify(String identity) {
        if (identity != null && identity.length() > 0) {
            this.identity = identity;
        }
    }

    /**
     * Forgets the user: a new anonymous identity and no properties.
     */
    public synchronized void clearIdentity() {
        identity = newAnonymousIdentity();
        properties.clear();
    }

    public synchronized void setProperties(Map<String, String> newProperties) {
        if (newProperties != null) {
            properties.putAll(newProperties);
            Log.d(TAG, "_p=" + identity + " _k=" + apiKey + " properties " + properties);
        }
    }

    /**
     * The properties may be null.
     */
    public synchronized void recordEvent(String name, Map<String, String> eventProperties) {
        if (name == null || name.length() == 0) {
            return;
        }
        String entry = "_n=" + name + " _p=" + identity + " _k=" + apiKey
            + (eventProperties == null ? "" : " " + eventProperties);
        Log.d(TAG, entry);
    }

    private static String newAnonymousIdentity() {
        return UUID.randomUUID().toString();
    }
}
