package com.garvalor.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.garvalor.utils.Clock;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Sets the alarms that wake BackgroundService (through its AlarmReceiver): the daily tasks at
 * NotificationTimeCalculator's daily hour, repeating every day, and the one-off reminder about
 * accounts that need fixing. Scheduling again replaces the earlier alarm of the same kind.
 */
@Singleton
public class NotificationScheduler {
    private static final Logger log = LoggerFactory.getLogger(NotificationScheduler.class);

    /**
     * These codes keep the two alarms' PendingIntents distinct. Both target the same receiver, and
     * extras do not count when PendingIntents are matched.
     */
    static final int DAILY_TASKS_REQUEST_CODE = 1;
    static final int ITEMS_NEED_FIXING_REMINDER_REQUEST_CODE = 2;

    private final Context context;
    private final AlarmManager alarmManager;
    private final NotificationTimeCalculator timeCalculator;
    private final Clock clock;

    @Inject
    public NotificationScheduler(Context context, AlarmManager alarmManager,
                                 NotificationTimeCalculator timeCalculator, Clock clock) {
        this.context = context;
        this.alarmManager = alarmManager;
        this.timeCalculator = timeCalculator;
        this.clock = clock;
    }

    public void scheduleDailyTasks() {
        // The returned time is used as wall-clock milliseconds, because the alarm uses RTC_WAKEUP.
        scheduleDailyTasksAt(timeCalculator.nextDailyTasksTime());
    }

    /**
     * Runs the daily tasks now and then every day from now on.
     */
    public void scheduleDailyTasksForNow() {
        // A first time that is now or already past makes the alarm fire as soon as possible.
        scheduleDailyTasksAt(clock.now().getMillis());
    }

    public void scheduleItemsNeedFixingReminder() {
        long reminderTime = timeCalculator.nextItemsNeedFixingReminderTime();
        log.debug("Scheduling items-need-fixing reminder at {}", reminderTime);
        // A pending reminder with the same PendingIntent is replaced. From API 19, set is inexact.
        alarmManager.set(AlarmManager.RTC_WAKEUP, reminderTime, itemsNeedFixingReminderIntent());
    }

    /**
     * Cancels both alarms, e.g. on logout.
     */
    public void disableNotifications() {
        // cancel matches on request code and intent, so these freshly built PendingIntents cancel
        // the ones scheduled earlier.
        alarmManager.cancel(dailyTasksIntent());
        alarmManager.cancel(itemsNeedFixingReminderIntent());
    }

    private void scheduleDailyTasksAt(long firstTime) {
        log.debug("Scheduling daily tasks from {}", firstTime);
        // RTC_WAKEUP wakes the device. Inexact repeating lets the system shift each run to batch
        // alarms.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, firstTime, AlarmManager.INTERVAL_DAY, dailyTasksIntent());
    }

    private PendingIntent dailyTasksIntent() {
        return alarmIntent(DAILY_TASKS_REQUEST_CODE, BackgroundService.DAILY_TASKS_EXTRA_KEY);
    }

    private PendingIntent itemsNeedFixingReminderIntent() {
        return alarmIntent(ITEMS_NEED_FIXING_REMINDER_REQUEST_CODE, BackgroundService.REMIND_ME_LATER_TRIGGERED_EXTRA_KEY);
    }

    /**
     * BackgroundService tells the tasks apart by which extra the intent has.
     */
    private PendingIntent alarmIntent(int requestCode, String taskExtraKey) {
        Intent intent = new Intent(context, BackgroundService.AlarmReceiver.class)
                .putExtra(taskExtraKey, true);
        // FLAG_UPDATE_CURRENT returns the existing PendingIntent, so rescheduling and cancel both
        // refer to the same one.
        return PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
