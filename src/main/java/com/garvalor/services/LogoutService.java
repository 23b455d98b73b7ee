/*
 * Signs the user out by undoing local and remote sign-in state, then restarts the app at
 * MainActivity. logout first starts the Google+ revoke if the preferences mark a Google+ user.
 * That flag is read before prefs.clearAll wipes it. It then unregisters through
 * gcmRegistrationService and clears preferences, database tables and user stats. Last, it disables
 * notifications and deactivates the location service.
 */
package com.garvalor.services;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garvalor.Injector;
import com.garvalor.activity.MainActivity;
import com.garvalor.db.BGDBHelper;
import com.garvalor.net.UserStats;
import com.garvalor.utils.BGPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LogoutService {
    @Inject
    BGPreferences prefs;
    @Inject
    UserStats userStats;
    @Inject
    BGDBHelper bgDBHelper;
    @Inject
    NotificationScheduler notificationScheduler;
    @Inject
    Context context;
    @Inject
    GooglePlusLogoutService plusLogoutService;
    @Inject
    GcmRegistrationService gcmRegistrationService;
    @Inject
    BGLocationService locationService;

    public LogoutService() {
        Injector.inject(this);
    }

    public void logout(Activity activity) {
        if (prefs.isGooglePlusUser()) {
            plusLogoutService.logout(activity);
        }
        
        gcmRegistrationService.unregister();
        prefs.clearAll();
        bgDBHelper.clearAllTables();
        userStats.clearAll();
        notificationScheduler.disableNotifications();
        locationService.deactivate();

        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK drops the existing activity stack, so Back cannot
        // return to signed-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
