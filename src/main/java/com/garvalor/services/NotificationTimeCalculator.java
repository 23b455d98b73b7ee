/*
 * Computes the next time, in epoch milliseconds, for three app notifications: a daily one, a
 * weekly one and a reminder about items that need fixing. Each method reads the current time from
 * the injected Clock, pins it to a fixed hour, and moves the result forward by a day or a week
 * when it is not far enough in the future.
 */
package com.garvalor.services;

import com.garvalor.utils.Clock;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.Period;
import org.joda.time.PeriodType;

public class NotificationTimeCalculator {
    public static final int TIME_BUFFER_BEFORE_DAILY_REMINDER_HOUR = 120; // in minutes
    public static final int NOTIFICATION_HOUR_OF_DAY = 18;
    public static final int NOTIFICATION_DAY_OF_WEEK = DateTimeConstants.WEDNESDAY;
    public static final int ITEMS_NEED_FIXING_REMINDER_HOUR_OF_DAY = 20;

    public long nextDailyTasksTime() {
        return nextDailyDate(NOTIFICATION_HOUR_OF_DAY).getMillis();
    }

    public long nextWeeklyNotificationTime() {
        return nextWeeklyDate(NOTIFICATION_DAY_OF_WEEK, NOTIFICATION_HOUR_OF_DAY).getMillis();
    }

    public long nextItemsNeedFixingReminderTime() {
        // The reminder falls at 20:00 of the current day, with the minutes and seconds left at
        // zero by the start-of-day base.
        DateTime reminderTimeToday = clock.now().withTimeAtStartOfDay().withHourOfDay(ITEMS_NEED_FIXING_REMINDER_HOUR_OF_DAY);
        Period minutesFromNowToReminderTime = new Period(clock.now(), reminderTimeToday, PeriodType.minutes());
        DateTime reminderTime = reminderTimeToday;
        // A reminder that is less than 120 minutes away, or already past, is pushed to tomorrow,
        // since a past time gives a negative count. At 18:30 the gap is 90 minutes, so the
        // reminder moves to tomorrow at 20:00. At 17:00 the gap is 180 minutes, so it stays at
        // 20:00 today.
        if (minutesFromNowToReminderTime.getMinutes() < TIME_BUFFER_BEFORE_DAILY_REMINDER_HOUR) {
            reminderTime = reminderTimeToday.plusDays(1);
        }
        return reminderTime.getMillis();
    }

    @Inject
    public NotificationTimeCalculator(Clock clock) {
        this.clock = clock;
    }

    private DateTime nextDailyDate(int hour) {
        DateTime now = clock.now();
        DateTime relevantDate = todayAtHour(now, hour);
        // The test uses strict "after". At exactly 18:00:00.000 the result is therefore tomorrow's
        // 18:00, not now.
        if (!relevantDate.isAfter(now)) {
            relevantDate = relevantDate.plusDays(1);
        }
        return relevantDate;
    }

    private DateTime nextWeeklyDate(int dayOfWeek, int hour) {
        DateTime now = clock.now();
        // withDayOfWeek stays inside the current Monday-to-Sunday week. On a Thursday it gives the
        // Wednesday just past, which fails the check below and is moved on a week. On a Monday it
        // gives the coming Wednesday.
        DateTime relevantDate = todayAtHour(now, hour).withDayOfWeek(dayOfWeek);
        if (!relevantDate.isAfter(now)) {
            relevantDate = relevantDate.plusWeeks(1);
        }
        return relevantDate;
    }

    private DateTime todayAtHour(DateTime now, int hour) {
        return clock.now().withTime(hour, 0, 0, 0);
    }

    private Clock clock;
}
