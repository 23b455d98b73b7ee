/*
 * Stores per-user counters and flags in a private preferences file named after the package plus
 * "_user_counters".
 */
package com.garvalor.net;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps track of counters specific to a user.
 */
@Singleton
public class UserStats {

    SharedPreferences prefs;

    @Inject public UserStats(Context context) {
        prefs = context.getSharedPreferences(context.getPackageName() + "_user_counters", Context.MODE_PRIVATE);
    }

    public void inc(String cntName) {
        // A missing key counts as 0, so the first inc stores 1.
        int val = prefs.getInt(cntName, 0);
        prefs.edit().putInt(cntName, val + 1).apply();
    }

    /**
     * The value is stored as a string, so calling inc on the same name afterwards makes getInt
     * throw ClassCastException.
     */
    public void markEvent(String statName) {
        prefs.edit().putString(statName, "true").apply();
    }

    public Map getAllStats() {
        return prefs.getAll();
    }

    public void clearAll() {
        // commit writes synchronously, so the data is cleared before this method returns.
        prefs.edit().clear().commit();
    }
}
