/*
 * Keeps the user's budgets in stored preferences, either for a whole account or for one category
 * or subcategory, and passes each change on. updateBudget rewrites the stored budgets, sends the
 * change to the server, posts a BudgetUpdatedEvent on the bus and records a tracking event. The
 * getBudget overloads read straight from preferences, so they see a change as soon as updateBudget
 * has saved it.
 */
package com.garvalor.model;

import com.garvalor.events.BudgetUpdatedEvent;
import com.garvalor.net.ServerApi;
import com.garvalor.net.Tracker;
import com.garvalor.net.TrackingEvent;
import com.garvalor.net.dto.UserBudgetsDto;
import com.garvalor.services.SelectedAccountWithType;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.guava.JavaSucks;
import com.squareup.otto.Bus;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BudgetModel {

    private BGPreferences prefs;
    private ServerApi serverApi;

    private Bus bus;
    private Tracker tracker;

    @Inject
    public BudgetModel(BGPreferences bgPreferences, ServerApi serverApi, Bus bus, Tracker tracker) {
        this.prefs = bgPreferences;
        this.serverApi = serverApi;

        this.bus = bus;
        this.tracker = tracker;
    }

    /**
     * A null category targets the account-wide budget, and a null amount is recorded as turning
     * the budget off. Preferences are saved before the event is posted, and Otto delivers on the
     * posting thread, so bus handlers that call getBudget read the new value.
     */
    public void updateBudget(SelectedAccountWithType accountWithType, CategoryOrSubcategory categoryOrSubcategory, Double amount) {
        UserBudgetsDto budgetsDto = prefs.getBudgets();

        if (categoryOrSubcategory == null) {
            budgetsDto.updateBudget(accountWithType, amount);
        } else {
            budgetsDto.updateCategoryBudget(accountWithType, categoryOrSubcategory, amount);
        }

        prefs.setBudgets(budgetsDto);

        serverApi.updateBudget(accountWithType, categoryOrSubcategory, amount);
        bus.post(new BudgetUpdatedEvent(accountWithType));

        trackEvents(categoryOrSubcategory, amount);
    }

    /**
     * With no category the event carries null properties. Otherwise it carries the title and
     * is_subcategory as "true" or "false": for example, a subcategory named Coffee gives
     * category=Coffee and is_subcategory=true.
     */
    private void trackEvents(CategoryOrSubcategory categoryOrSubcategory, Double budget) {
        Map<String, String> eventProperties = null;

        if (categoryOrSubcategory != null) {
            eventProperties = JavaSucks.<String, String>mapOf(
                    "category", categoryOrSubcategory.getTitle(),
                    "is_subcategory", categoryOrSubcategory.isSubcategory().toString());
        }

        if(budget != null) {
            tracker.recordEvent(TrackingEvent.BUDGET_SET, eventProperties);
        } else {
            tracker.recordEvent(TrackingEvent.BUDGET_SET_OFF, eventProperties);
        }
    }

    /**
     * A null category falls through to the account-wide overload, so both overloads agree for that
     * case.
     */
    public Double getBudget(SelectedAccountWithType accountWithType, CategoryOrSubcategory categoryOrSubcategory) {
        if(categoryOrSubcategory == null) {
            return getBudget(accountWithType);
        }

        UserBudgetsDto budgetsDto = prefs.getBudgets();
        return budgetsDto.getBudget(accountWithType, categoryOrSubcategory);
    }

    public Double getBudget(SelectedAccountWithType accountWithType) {
        return prefs.getBudgets().getBudget(accountWithType);
    }
}
