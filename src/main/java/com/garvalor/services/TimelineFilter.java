/*
 * Represents a timeline filter as a calendar day and a filter type. The factory methods take a day
 * from a DateTime, and asEndDate turns it back into a DateTime at midnight. It is an immutable
 * value with equality over all four fields.
 */
package com.garvalor.services;

import org.joda.time.DateTime;

public class TimelineFilter {
    private final int month, year, day;
    private final TimelineFilterType timelineFilterType;

    public static TimelineFilter regularTimelineFilter(DateTime timelineDate) {
        // Only the calendar day is kept. The time of day and the zone of timelineDate are dropped.
        return new TimelineFilter(timelineDate.getMonthOfYear(), timelineDate.getYear(), timelineDate.getDayOfMonth(), TimelineFilterType.REGULAR);
    }

    public static TimelineFilter billingCycleTimelineFilter(DateTime timelineDate) {
        return new TimelineFilter(timelineDate.getMonthOfYear(), timelineDate.getYear(), timelineDate.getDayOfMonth(), TimelineFilterType.BILLING_CYCLE);
    }

    /**
     * The parameters are in the order month, year, day, which differs from the year, month, day
     * order that asEndDate passes to DateTime.
     */
    public TimelineFilter(int month, int year, int day, TimelineFilterType timelineFilterType) {
        this.month = month;
        this.year = year;
        this.day = day;
        this.timelineFilterType = timelineFilterType;
    }

    public int getMonth() {
        return month;
    }

    public TimelineFilterType getTimelineFilterType() {
        return timelineFilterType;
    }

    public DateTime asEndDate() {
        // This builds midnight in the default time zone, so 14:05 on some day gives 00:00 of that
        // same day. An impossible day, such as the thirtieth of February, throws here and not at
        // construction.
        return new DateTime(year, month, day, 0, 0);
    }

    public int getYear() {
        return year;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TimelineFilter that = (TimelineFilter) o;

        if (day != that.day) return false;
        if (month != that.month) return false;
        if (year != that.year) return false;
        return timelineFilterType == that.timelineFilterType;

    }

    @Override
    public int hashCode() {
        int result = month;
        result = 31 * result + year;
        result = 31 * result + day;
        result = 31 * result + (timelineFilterType != null ? timelineFilterType.hashCode() : 0);
        return result;
    }

    public int getDay() {
        return day;
    }

    @Override
    public String toString() {
        return "TimelineFilter{" +
                "month=" + month +
                ", year=" + year +
                ", day=" + day +
                ", timelineFilterType=" + timelineFilterType +
                '}';
    }
}
