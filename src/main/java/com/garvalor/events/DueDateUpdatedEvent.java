package com.garvalor.events;

/**
 * Posted after the bill due date of an account was changed.
 */
public class DueDateUpdatedEvent {
    private final Long accountId;

    public DueDateUpdatedEvent(Long accountId) {
        this.accountId = accountId;
    }
}
