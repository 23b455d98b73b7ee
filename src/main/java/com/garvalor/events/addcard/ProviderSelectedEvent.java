package com.garvalor.events.addcard;

import com.garvalor.activity.AddCardActivity;

/**
 * Funnel step: the user picked the provider whose credentials are entered next.
 */
public class ProviderSelectedEvent extends AddCardStateEvent {
    private final Long providerId;
    private final String providerName;

    /**
     * Both values are serialized with the step and read back when the activity restores the
     * funnel.
     */
    public ProviderSelectedEvent(Long providerId, String providerName) {
        this.providerId = providerId;
        this.providerName = providerName;
    }

    public Long getProviderId() {
        return providerId;
    }

    public String getProviderName() {
        return providerName;
    }

    @Override
    public void restoreState(AddCardActivity activity) {
        activity.restoreStateFrom(this);
    }
}
