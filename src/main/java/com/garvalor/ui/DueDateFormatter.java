/*
 * Turns a due date into text counting whole days from today, taken from the injected Clock, to the
 * next occurrence of the due date's day of month. Only that day of month matters: month and year
 * are replaced by the current ones.
 */
package com.garvalor.ui;

import com.garvalor.utils.Clock;

import java.util.Date;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

public class DueDateFormatter {

	private Clock clock;
	
	
	@Inject
	public DueDateFormatter(Clock clock) {
		this.clock = clock;
	}

    public String format(Date dueDate) {

        PeriodFormatter formatter = new PeriodFormatterBuilder()
                .appendLiteral("due in ")
                .appendDays()
                .appendSuffix(" day", " days")
                .toFormatter();

        // Today is clamped to midnight so the time of day does not shorten the count.
        DateTime now = clock.now().withTime(0, 0, 0, 0);
        DateTime realDueDate = new DateTime(dueDate)
                .withMonthOfYear(now.getMonthOfYear())
                .withYear(now.getYear());

        String formatted;

        if (now.getDayOfMonth() == realDueDate.getDayOfMonth()) {
            // Due today.
            formatted = "due today";
        }
        else {
            // A due day already past in this month moves to next month, capped at that month's
            // last day.

            if (realDueDate.isBefore(now)) {
                int dueDateEndOfMonth = realDueDate.dayOfMonth().get();
                int nextMonthMaxDayOfMonth = now.plusMonths(1).dayOfMonth().getMaximumValue();
                if (dueDateEndOfMonth > nextMonthMaxDayOfMonth) {
                    dueDateEndOfMonth = nextMonthMaxDayOfMonth;
                }
                realDueDate = now.plusMonths(1).withDayOfMonth(dueDateEndOfMonth);
            }

            // Example: on the 10th of a 31-day month with due day 5, the date rolls to the 5th of
            // next month, giving "due in 26 days". Due day 30 on the 31st of January is capped at
            // 28 in a non-leap year, giving "due in 28 days".
            Period period = new Period(now, realDueDate, PeriodType.days());
            formatted = formatter.print(period);
        }

        return formatted;
    }
}
