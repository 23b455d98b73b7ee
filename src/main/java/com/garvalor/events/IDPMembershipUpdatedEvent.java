package com.garvalor.events;

/**
 * Posted after new identity-protection membership info was stored. Carries no data.
 */
public class IDPMembershipUpdatedEvent {
    /**
     * Only the type matters to subscribers. There are no fields.
     */
    public IDPMembershipUpdatedEvent() {
    }
}
