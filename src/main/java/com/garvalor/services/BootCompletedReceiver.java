package com.garvalor.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garvalor.Injector;
import com.garvalor.preferences.UserUtils;

import javax.inject.Inject;

/**
 * Alarms do not survive a reboot, so the daily tasks (bill due reminders) are scheduled again
 * when the device has booted, for a signed-in user; logout cancels them and nothing reschedules
 * them until the next login.
 */
public class BootCompletedReceiver extends BroadcastReceiver {

    @Inject NotificationScheduler notificationScheduler;
    @Inject UserUtils userUtils;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The system creates receivers outside the object graph, so the fields must be injected
        // here before they are used.
        Injector.inject(this);
        // A logged-out user gets no alarms, which matches logout cancelling them.
        if (userUtils.isLoggedIn()) {
            notificationScheduler.scheduleDailyTasks();
        }
    }
}
