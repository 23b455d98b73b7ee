package com.normezo.sdk;

import android.util.Log;

/**
 * The SDK's log: every message goes to the Android log under the tag "NormeZo". The is* checks tell
 * callers whether that tag is loggable at the level, so they can skip building costly messages. The
 * report calls also store an {@link ErrorRecord}, which is uploaded with the exception events.
 */
final class Logger2 {

    static final String TAG = "NormeZo";

    private Logger2() {
    }

    static boolean isDebugEnabled() {
        return isLoggable();
    }

    static boolean isEnabled() {
        return isLoggable();
    }

    static boolean isLoggable() {
        // A tag's default level is INFO, so this stays false unless the level for the tag has been
        // lowered.
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    static boolean isVerbose() {
        return Log.isLoggable(TAG, Log.VERBOSE);
    }

    static void verbose(String message) {
        // String.valueOf makes a null message print as "null".
        Log.v(TAG, String.valueOf(message));
    }

    static void debug(String message) {
        debug(message, null);
    }

    /**
     * Log.d writes without consulting isLoggable, so callers test first when they want filtering.
     */
    static void debug(String message, Throwable t) {
        Log.d(TAG, String.valueOf(message), t);
    }

    static void debugException(Throwable t) {
        debug(null, t);
    }

    static void logDebug(String message) {
        debug(message, null);
    }

    static void logDebug(Throwable t) {
        debug(null, t);
    }

    static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    static void log(Throwable t) {
        // The empty message leaves the log line to the throwable's trace.
        Log.i(TAG, "", t);
    }

    static void log(String message, Throwable t) {
        Log.i(TAG, String.valueOf(message), t);
    }

    static void logMessage(String message) {
        log(message);
    }

    static void logMessage(String message, Throwable t) {
        log(message, t);
    }

    static void warn(Throwable t) {
        Log.w(TAG, t);
    }

    static void warn(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    static void warn(String message, Throwable t) {
        Log.w(TAG, String.valueOf(message), t);
    }

    static void warning(String message, Throwable t) {
        warn(message, t);
    }

    static void logWarning(String message, Throwable t) {
        warn(message, t);
    }

    static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    static void error(Throwable t) {
        Log.e(TAG, "", t);
    }

    static void error(String message, Throwable t) {
        Log.e(TAG, String.valueOf(message), t);
    }

    static void logError(Throwable t) {
        error(t);
    }

    static void logError(String message, Throwable t) {
        error(message, t);
    }

    static void logException(Throwable t) {
        error(t);
    }

    static void printException(Throwable t) {
        error(t);
    }

    static void logTagError(String tag, Throwable t) {
        error(tag, t);
    }

    static void logWithTag(String tag, Throwable t) {
        error(tag, t);
    }

    static void logTiming(String what, long startTime) {
        // startTime must come from SdkUtils.now, since the difference is taken against that clock.
        debug(what + " took " + (SdkUtils.now() - startTime) + " ms");
    }

    static void logDuration(String what, long startTime) {
        logTiming(what, startTime);
    }

    static void logElapsed(String what, long startTime) {
        logTiming(what, startTime);
    }

    static void reportMessage(String message) {
        reportError(message, null);
    }

    static void reportError(String source) {
        reportError(source, null);
    }

    /**
     * Logs and queues the error for storage and upload. Before init the manager has no queue, and
     * the error is only logged.
     */
    static void reportError(String source, Throwable t) {
        // Logged first, so the error shows even when queueing it fails.
        error(source, t);
        try {
            // Everything is caught, so reporting an error never throws back to its caller.
            NormeZoManager.getInstance().addEventHandler(new ErrorRecord(source, t));
        } catch (Throwable e) {
            // not initialized
        }
    }
}
