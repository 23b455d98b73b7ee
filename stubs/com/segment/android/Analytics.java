/*
 * Stand-in for the old Segment Android library (com.segment.android.Analytics), which no registry
 * here serves: a static, one-time initialised client that keeps the identified user and writes
 * each identify and track call, as the JSON it would send, to the Android log instead of sending
 * it to Segment. Like the library, it must be initialised before use.
 */
package com.segment.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.segment.android.models.EasyJSONObject;
import com.segment.android.models.Options;
import com.segment.android.models.Props;
import com.segment.android.models.Traits;

public class Analytics {
    private static final String TAG = "Analytics";

    private static String writeKey;
    private static String userId;
    private static Traits traits;
    private static int activitiesStarted;

    /**
     * Only the first call counts; later calls keep the first key.
     */
    public static synchronized void initialize(Context context, String secret) {
        if (writeKey != null) {
            return;
        }
        if (secret == null || secret.length() == 0) {
            throw new IllegalArgumentException("Segment write key must not be empty");
        }
        writeKey = secret;
    }

    public static synchronized void onCreate(Context context) {
        checkInitialized();
    }

    public static synchronized void activityStart(Activity activity) {
        checkInitialized();
        activitiesStarted++;
    }

    public static synchronized void activityResume(Activity activity) {
        checkInitialized();
    }

    public static synchronized void activityPause(Activity activity) {
        checkInitialized();
    }

    public static synchronized void activityStop(Activity activity) {
        checkInitialized();
        activitiesStarted = Math.max(0, activitiesStarted - 1);
    }

    public static synchronized void identify(String newUserId, Traits newTraits) {
        checkInitialized();
        userId = newUserId;
        traits = newTraits;
        send(new EasyJSONObject().put("action", "identify").put("userId", userId).put("traits", traits));
    }

    public static void track(String event, Props properties) {
        track(event, properties, null);
    }

    public static synchronized void track(String event, Props properties, Options options) {
        checkInitialized();
        if (event == null || event.length() == 0) {
            throw new IllegalArgumentException("Segment track needs an event name");
        }
        send(new EasyJSONObject().put("action", "track").put("userId", userId).put("event", event)
            .put("properties", properties == null ? new Props() : properties));
    }

    private static void send(EasyJSONObject payload) {
        Log.d(TAG, payload.toString() + (activitiesStarted > 0 ? "" : " (in background)"));
    }

    private static void checkInitialized() {
        if (writeKey == null) {
            throw new IllegalStateException("Analytics.initialize must be called before using Segment");
        }
    }
}
