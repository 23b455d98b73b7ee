/*
 * Turns the time between a last update and now into text such as "Last updated 2 days and 3 hours
 * ago", or "Updated now" when five minutes or less have passed.
 */
package com.garvalor.utils;

import org.joda.time.DateTime;
import org.joda.time.DurationFieldType;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

public class LastUpdatedFormatter {

    public String formatLastUpdated(DateTime scoreWasLastUpdated, DateTime now) {
        PeriodFormatter durationFormatter = getPeriodFormatter();

        PeriodType periodType = getInitialPeriodType();
        Period lastUpdatedDuration = new Period(scoreWasLastUpdated, now, periodType);
        // Once a full day has passed, minutes are dropped and the period is recomputed with days
        // and hours only. Example: 1 day, 2 hours and 30 minutes becomes 1 day and 2 hours.
        if (lastUpdatedDuration.getDays() > 0) {
            periodType = periodType.withMinutesRemoved();
            lastUpdatedDuration = new Period(scoreWasLastUpdated, now, periodType);
        }

        // When days and hours are both zero, up to 5 minutes counts as now; 6 minutes prints "Last
        // updated 6 minutes ago". A negative period, where the update is after now, also yields
        // "Updated now".
        String fittedLastUpdatedStr = (lastUpdatedDuration.getDays() <= 0
            && lastUpdatedDuration.getHours() <= 0
            && lastUpdatedDuration.getMinutes() <= 5)
            ? "Updated now"
            : durationFormatter.print(lastUpdatedDuration);

        return fittedLastUpdatedStr;
    }

    private PeriodType getInitialPeriodType() {
        // Only minutes, hours and days are used, so a 40-day gap shows as 40 days, not as weeks or
        // months.
        DurationFieldType[] durationFieldTypes = {
            DurationFieldType.minutes(),
            DurationFieldType.hours(),
            DurationFieldType.days()
        };
        return PeriodType.forFields(durationFieldTypes);
    }

    private PeriodFormatter getPeriodFormatter() {
        return new PeriodFormatterBuilder()
            .appendLiteral("Last updated ")
            .appendDays().appendSuffix(" day ", " days ")
            .appendSeparator("and ")
            .appendHours().appendSuffix(" hour ", " hours ")
            .appendSeparator("and ")
            .appendMinutes().appendSuffix(" minute ", " minutes ")
            .appendLiteral("ago")
            .toFormatter();
    }
}
