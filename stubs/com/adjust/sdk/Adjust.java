/*
 * Stand-in for the Adjust 3.x static API, which no registry here serves (the only Adjust served
 * has another API): it keeps the session state and writes each event and revenue to the Android
 * log instead of sending them to Adjust.
 */
package com.adjust.sdk;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public class Adjust {
    private static final String TAG = "Adjust";

    private static boolean resumed;
    private static int eventCount;

    public static synchronized void onResume(Activity activity) {
        // The activity is ignored here, unlike Adjust, which starts its session from it.
        resumed = true;
    }

    public static synchronized void onPause() {
        resumed = false;
    }

    public static void trackEvent(String eventToken) {
        trackEvent(eventToken, null);
    }

    public static synchronized void trackEvent(String eventToken, Map<String, String> parameters) {
        eventCount++;
        Log.d(TAG, "event " + eventCount + " " + eventToken + (parameters == null ? "" : " " + parameters)
            + (resumed ? "" : " (in background)"));
    }

    /**
     * The amount is in cents.
     */
    public static synchronized void trackRevenue(double amountInCents, String eventToken) {
        eventCount++;
        Log.d(TAG, "revenue " + eventCount + " " + eventToken + " " + String.format("%.1f", amountInCents) + " cents"
            + (resumed ? "" : " (in background)"));
    }
}
