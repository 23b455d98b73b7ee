package com.garvalor.services;

import android.app.Application;

import com.garvalor.utils.BGPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Holds the app's one passcode lock, a DefaultAppLock over the stored passcode. BGApplication
 * enables it at start, so it watches every activity from then on.
 */
@Singleton
public class AppLockManager {

    private final AbstractAppLock currentAppLock;

    @Inject
    public AppLockManager(Application application, BGPreferences prefs) {
        // Built once per singleton. Every caller of getCurrentAppLock shares this lock and its
        // passcode state.
        this.currentAppLock = new DefaultAppLock(application, prefs);
    }

    public AbstractAppLock getCurrentAppLock() {
        return currentAppLock;
    }
}
