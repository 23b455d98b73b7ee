package com.garvalor.utils;

import com.garvalor.Injector;

import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

@Singleton
public class DateFormatter {
    private static final String LONG_DATE_STYLE = "L-";
    private static final String FULL_DATE_STYLE = "F-";

    @Inject Clock clock;
    @Inject CountryCodeFinder countryCodeFinder;

    private final DateTimeFormatter prettyDateFormatter;
    private final DateTimeFormatter shortPrettyDateFormatter;

    /**
     * Injection has to run before the locale is read, since countryCodeFinder is only set by
     * Injector.inject; both formatters are fixed to the locale at construction time.
     */
    public DateFormatter() {
        Injector.inject(this);
        Locale locale = countryCodeFinder.getLocale();
        prettyDateFormatter = getYearlessDateFormat(FULL_DATE_STYLE, locale);
        shortPrettyDateFormatter = getYearlessDateFormat(LONG_DATE_STYLE, locale);
    }

    /**
     * Builds a formatter for the given JODA date style with the year removed
     * and day and month names abbreviated.
     */
    private static DateTimeFormatter getYearlessDateFormat(String style, Locale locale) {
        // The year is dropped from the pattern here and added back by appendYearIfNeeded only when
        // it differs from the current year.
        String pattern = DateTimeFormat.patternForStyle(style, locale)
            .replaceAll("\\W*[Yy]+\\W*", "") // removes y, yy, yyyy and separators
            .replaceAll("EEEE", "EEE") // abbreviates the day name
            .replaceAll("MMMM", "MMM"); // abbreviates the month name
        return DateTimeFormat.forPattern(pattern);
    }

    /**
     * Formats the date in the full style; the year is appended only if it is not the current one.
     */
    public String formatPrettyDate(Date date) {
        return appendYearIfNeeded(prettyDateFormatter.print(new DateTime(date)), date);
    }

    /**
     * Formats the date in the long style; the year is appended only if it is not the current one.
     */
    public String formatShortPrettyDate(Date date) {
        return appendYearIfNeeded(shortPrettyDateFormatter.print(new DateTime(date)), date);
    }


    private String appendYearIfNeeded(String dateString, Date date) {
        DateTime.Property year = new DateTime(date).year();
        // Compares the year properties of two DateTimes, so any date in another calendar year,
        // past or future, gets the year appended.
        if (!year.equals(clock.now().year())) {
            dateString += ", " + year.getAsText();
        }
        return dateString;
    }

    public String getCurrentShortMonth() {
        return clock.now().monthOfYear().getAsShortText();
    }

    /**
     * Shows the time of day for anything after local midnight today, otherwise the short date
     * without a year.
     */
    public String formatTimeOrDate(Date lastUpdated) {
        DateTime timeOfUpdate = new DateTime(lastUpdated);
        return timeOfUpdate.isAfter(clock.now().withTimeAtStartOfDay())
            ? DateTimeFormat.shortTime().print(timeOfUpdate)
            : shortPrettyDateFormatter.print(timeOfUpdate);
    }
}
