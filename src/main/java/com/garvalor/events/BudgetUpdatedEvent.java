package com.garvalor.events;

import com.garvalor.services.SelectedAccountWithType;

/**
 * Posted after a budget of the given account selection was changed.
 */
public class BudgetUpdatedEvent {
    private final SelectedAccountWithType accountWithType;

    public BudgetUpdatedEvent(SelectedAccountWithType accountWithType) {
        this.accountWithType = accountWithType;
    }
}
