package com.garvalor.utils;

import org.joda.time.DateTime;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Month bounds and month comparisons in the default time zone.
 */
public class DateUtils {

    /**
     * Full month name, e.g. "March". Shared, so only for use on one thread (the UI thread).
     */
    public static final SimpleDateFormat monthFormatter = new SimpleDateFormat("MMMM", Locale.US);

    /**
     * Midnight at the start of the first day of the date's month.
     */
    public static Date getBeginningOfMonth(DateTime date) {
        // withMinimumValue keeps the time of day, and withTimeAtStartOfDay then moves it to the
        // day's first moment.
        return date.dayOfMonth().withMinimumValue().withTimeAtStartOfDay().toDate();
    }

    /**
     * The last millisecond of the date's month (e.g. March 31, 23:59:59.999).
     */
    public static Date getEndOfMonth(DateTime date) {
        // Start of the next month minus 1 ms. For February 2016, that is March 1, 00:00 minus 1 ms
        // = February 29, 23:59:59.999.
        return date.dayOfMonth().withMinimumValue().withTimeAtStartOfDay().plusMonths(1).minusMillis(1).toDate();
    }

    public static boolean areInSameMonthAndYear(DateTime a, DateTime b) {
        // Year and month are read in each DateTime's own zone.
        return a.getYear() == b.getYear() && a.getMonthOfYear() == b.getMonthOfYear();
    }

    /**
     * True when start <= date <= end (both bounds included).
     */
    public static boolean isBetween(Date date, Date start, Date end) {
        return !date.before(start) && !date.after(end);
    }
}
