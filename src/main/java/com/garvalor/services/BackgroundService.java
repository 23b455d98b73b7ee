/*
 * Background worker woken by alarms that handles three kinds of request, chosen by which extra key
 * the intent carries. AlarmReceiver copies the alarm's extras into a service intent and starts it
 * while holding a wake lock. For logged-in users only, onHandleIntent then records a reminder tap
 * and reschedules the reminder, records a reminder trigger and syncs accounts, or posts bill
 * due-date notifications. It releases the wake lock on the way out in every case.
 */
package com.garvalor.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.garvalor.Injector;
import com.garvalor.db.dao.AccountDao;
import com.garvalor.db.model.YodleeAccount;
import com.garvalor.logic.TxnStatsModel;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.preferences.UserUtils;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.Clock;

import java.util.Date;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BackgroundService extends IntentService {

    private static final Logger log = LoggerFactory.getLogger(BackgroundService.class);

    public static String REMIND_ME_LATER_TAPPED_EXTRA_KEY = "remind_me_later_tapped";
    public static String REMIND_ME_LATER_TRIGGERED_EXTRA_KEY = "remind_me_later_triggered";
    public static final String DAILY_TASKS_EXTRA_KEY = "daily_tasks";

    /**
     * Package-private so the generated adapter in this package can assign them directly.
     */
    @Inject BGPreferences prefs;
    @Inject NotificationPresenter notificationPresenter;
    @Inject Tracker tracker;
    @Inject NotificationScheduler notificationScheduler;
    @Inject AccountDao accountDao;
    @Inject Clock clock;
    @Inject TxnStatsModel statsModel;
    @Inject ItemNeedsFixingNotifier itemNeedsFixingNotifier;
    @Inject UserUtils userUtils;

    public BackgroundService() {
        super("BackgroundService");
        Injector.inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        log.debug("BackgroundService got intent: {}", intent);

        // The try/finally releases the wake lock taken by AlarmReceiver on every path, including
        // the early return for a logged-out user and any exception.
        try {
            if (!userUtils.isLoggedIn()) {
                return;
            }

            // Extras are checked in this order, so an intent carrying several keys runs only the
            // first matching handler.
            if (intent.hasExtra(REMIND_ME_LATER_TAPPED_EXTRA_KEY)) {
                handleRemindMeLaterTapped();

            } else if (intent.hasExtra(REMIND_ME_LATER_TRIGGERED_EXTRA_KEY)) {
                handleRemindMeLaterTriggered();

            } else if (intent.hasExtra(DAILY_TASKS_EXTRA_KEY)) {
                showBillDueDateNotification();

            } else {
                log.warn("Got unknown intent {}", intent);
            }
        } finally {
            AlarmReceiver.completeWakefulIntent(intent);
        }
    }

    private void handleRemindMeLaterTriggered() {
        tracker.recordEvent(TrackingEvent.ITEMS_NEED_FIXING_REMIND_ME_LATER_TRIGGERED);
        itemNeedsFixingNotifier.syncAccountsAndNotifyIssues();
    }

    private void handleRemindMeLaterTapped() {
        tracker.recordEvent(TrackingEvent.ITEMS_NEED_FIXING_REMIND_ME_LATER_TAPPED);
        notificationPresenter.cancelItemsNeedFixingNotification();
        notificationScheduler.scheduleItemsNeedFixingReminder();
    }

    private void showBillDueDateNotification() {
        // Only accounts whose due date falls tomorrow get a notification, carrying the provider
        // name, the account's inbox count from the stats model and the account id.
        for (YodleeAccount account : accountDao.getEnabledAccountsOrderedByType()) {
            if (isTomorrow(account.getDueDate())) {
                long numInbox = statsModel.getAccountNumInbox(account.getId());
                notificationPresenter.showBillDueDateNotificationFor(account.getProviderName(), numInbox, account.getId());
            }
        }
    }

    /**
     * Compares day-of-month numbers only: with now on the 14th, any due date on a 15th counts as
     * tomorrow. A null due date gives false.
     */
    private boolean isTomorrow(Date date) {
        boolean isTomorrow = false;
        if (date != null) {
            int dueDayOfMonth = new DateTime(date.getTime()).dayOfMonth().get();
            int date24HoursLaterDayOfMonth = clock.now().plusDays(1).dayOfMonth().get();
            isTomorrow = (dueDayOfMonth == date24HoursLaterDayOfMonth);
        }
        return isTomorrow;
    }

    public static class AlarmReceiver extends WakefulBroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            log.debug("AlarmReceiver got intent");
            Intent serviceIntent = new Intent(context, BackgroundService.class);
            // Copies the alarm's extras so the service sees the same key that selects its handler;
            // startWakefulService holds a wake lock until completeWakefulIntent is called.
            serviceIntent.putExtras(intent.getExtras());
            startWakefulService(context, serviceIntent);
        }
    }
}
