package com.garvalor.logic;

import com.garvalor.Injector;
import com.garvalor.model.BudgetModel;
import com.garvalor.model.CategoryOrSubcategory;
import com.garvalor.preferences.ActiveAccountModel;
import com.garvalor.ui.DashboardTimelineBar;
import com.garvalor.utils.Clock;
import com.garvalor.utils.DateUtils;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.Months;

/**
 * The bars of the spend timeline: one per month from the month of the oldest transaction to the
 * current month (the last bar), each as high as the active account's spend that month (in the
 * selected category, or in all when none is selected) against the highest month. The bar carrying
 * the head shows green when its month stayed within the budget and red when it went over.
 */
public class TimelineBarsModel {

    @Inject
    TxnStatsModel txnStatsModel;
    @Inject
    ActiveAccountModel activeAccount;
    @Inject
    BudgetModel budgetModel;
    @Inject
    Clock clock;

    private final DateTime oldestTxnDate;
    private final CategoryOrSubcategory selectedCategory;

    private int numBars;
    private DateTime currentMonth;
    /**
     * Oldest month first, as TxnStatsModel gives them; its last entry is the current month.
     */
    private List<Double> monthlySpent;
    private double barMaxValue;
    private Double budget;
    private Integer barHeadPosition;

    public TimelineBarsModel(DateTime oldestTxnDate, CategoryOrSubcategory selectedCategory) {
        Injector.inject(this);
        this.oldestTxnDate = oldestTxnDate;
        this.selectedCategory = selectedCategory;
        refresh();
    }

    /**
     * Reads the spend and the budget again.
     */
    public void refresh() {
        // Read again on each refresh, so a model kept past a month change gains a bar at the next
        // refresh.
        currentMonth = clock.now();
        // Whole months from the start of the oldest month to the end of the current one, plus one
        // for the current month. Oldest in March and now in May gives 2 + 1 = 3 bars.
        numBars = Months.monthsBetween(
                new DateTime(DateUtils.getBeginningOfMonth(oldestTxnDate)),
                new DateTime(DateUtils.getEndOfMonth(currentMonth))).getMonths() + 1;
        // This list may be longer or shorter than numBars; getSpentAtPos lines the two up by their
        // ends.
        monthlySpent = txnStatsModel.getAccountMonthlySpentAllTimeForCategory(activeAccount.getId(), selectedCategory);
        // Starting at 0 keeps the maximum from going negative when a month holds refunds only.
        barMaxValue = 0;
        for (int pos = 0; pos < numBars; pos++) {
            barMaxValue = Math.max(barMaxValue, getSpentAtPos(pos));
        }
        // A null budget leaves every head NORMAL and getBudgetPercent at 0.
        budget = budgetModel.getBudget(activeAccount.get(), selectedCategory);
    }

    public int getNumBars() {
        return numBars;
    }

    public DateTime getDateAtPos(int pos) {
        // Position 0 is the oldest month: with 3 bars, pos 0 is two months before now.
        return currentMonth.minusMonths(numBars - 1 - pos);
    }

    /**
     * A month with no spend (or with refunds only) gives an empty bar.
     */
    public double getBarFillPercentAtPos(int pos) {
        // A negative month is clamped to 0 before dividing, so the fill stays between 0 and 1.
        return barMaxValue <= 0 ? 0 : Math.max(0, getSpentAtPos(pos)) / barMaxValue;
    }

    /**
     * The budget against the highest month; over 1 when the budget is above every month, 0 when
     * there is no budget.
     */
    public double getBudgetPercent() {
        return budget == null || barMaxValue <= 0 ? 0 : budget / barMaxValue;
    }

    public Double getBarMaxValue() {
        return barMaxValue;
    }

    public DashboardTimelineBar.DashboardTimelineBarHead getHeadForPos(int pos) {
        // barHeadPosition is null until set. Setting it recomputes nothing, because the colour is
        // worked out on each call.
        if (barHeadPosition == null || barHeadPosition != pos || budget == null) {
            return DashboardTimelineBar.DashboardTimelineBarHead.NORMAL;
        }
        return getSpentAtPos(pos) > budget ?
                DashboardTimelineBar.DashboardTimelineBarHead.RED :
                DashboardTimelineBar.DashboardTimelineBarHead.GREEN;
    }

    public Integer getBarHeadPosition() {
        return barHeadPosition;
    }

    public void setBarHeadPosition(Integer barHeadPosition) {
        this.barHeadPosition = barHeadPosition;
    }

    private double getSpentAtPos(int pos) {
        // The current month is the last entry of the list and the last bar.
        int index = monthlySpent.size() - numBars + pos;
        // With 5 entries and 3 bars, pos 0 reads entry 2. An index out of range or a null entry
        // counts as 0.
        return index < 0 || index >= monthlySpent.size() || monthlySpent.get(index) == null ? 0 : monthlySpent.get(index);
    }
}
