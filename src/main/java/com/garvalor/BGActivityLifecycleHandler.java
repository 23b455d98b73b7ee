package com.garvalor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.garvalor.net.ServerApi;
import com.garvalor.net.Tracker;
import com.garvalor.preferences.UserUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Watches all activities to tell when the app is opened: the first activity started while none
 * was. Each opening by a signed-in user is tracked as an app launch and reported to the server as
 * app_opened, the same pair a login sends. Rotating a screen restarts its activity but is not an
 * opening.
 */
@Singleton
public class BGActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {
    private static final Logger log = LoggerFactory.getLogger(BGActivityLifecycleHandler.class);

    private final UserUtils userUtils;
    private final Tracker tracker;
    private final ServerApi serverApi;

    /**
     * Lifecycle callbacks all arrive on the main thread, so these fields need no lock.
     */
    private int startedActivities = 0;
    private boolean changingConfigurations = false;

    @Inject
    public BGActivityLifecycleHandler(UserUtils userUtils, Tracker tracker, ServerApi serverApi) {
        this.userUtils = userUtils;
        this.tracker = tracker;
        this.serverApi = serverApi;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        // During rotation the old activity stops, flagged as changing configurations, before the
        // new one starts. The count drops to 0 and returns to 1 without counting as an opening.
        if (startedActivities == 1 && !changingConfigurations) {
            appOpened();
        }
        // Cleared on every start, so the flag covers only the stop just before it.
        changingConfigurations = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        changingConfigurations = activity.isChangingConfigurations();
        // Never drops below 0, even when a stop arrives for an activity that started before this
        // handler was registered.
        if (startedActivities > 0) {
            startedActivities--;
        }
    }

    private void appOpened() {
        log.debug("App opened");
        // Nothing is tracked or reported for a user who is not signed in.
        if (userUtils.isLoggedIn()) {
            tracker.trackAppLaunch();
            serverApi.trackAppOpenedEvent();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
