package com.garvalor.utils;

import android.util.Log;

/**
 * Short static logging to logcat under one tag; a message with args is formatted with
 * String.format.
 */
public class Ln {
    private static final String TAG = "GarvaLor";

    /**
     * Returns what Log returns, the number of bytes written; throwable may be null.
     */
    public static int d(Throwable throwable, String message, Object... args) {
        return Log.d(TAG, format(message, args), throwable);
    }

    public static int e(Throwable throwable, String message, Object... args) {
        return Log.e(TAG, format(message, args), throwable);
    }

    private static String format(String message, Object... args) {
        // Messages without args skip formatting, so a literal "%" in them needs no escaping.
        return args.length == 0 ? message : String.format(message, args);
    }
}
