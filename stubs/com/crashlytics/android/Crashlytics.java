/*
 * Stand-in for Crashlytics, which no registry here serves: it keeps the user's identity and writes
 * each log line and reported exception to the Android log instead of sending them to a crash
 * report server.
 */
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    private static final String TAG = "Crashlytics";

    private static String userEmail;
    private static String userIdentifier;

    public static synchronized void setUserEmail(String email) {
        userEmail = email;
    }

    public static synchronized void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }

    public static synchronized void log(String msg) {
        Log.d(TAG, user() + msg);
    }

    public static synchronized void logException(Throwable throwable) {
        Log.w(TAG, user() + "non-fatal exception", throwable);
    }

    private static String user() {
        return "[" + userIdentifier + " " + userEmail + "] ";
    }
}
