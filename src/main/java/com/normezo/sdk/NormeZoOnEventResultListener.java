package com.normezo.sdk;

/**
 * Told the result of every NormeZo page once it is recorded; set with
 * {@link NormeZoConfiguration#setOnEventResultListener}.
 */
public interface NormeZoOnEventResultListener {

    /**
     * The event type tells which kind of page the result belongs to.
     */
    void onEventResult(NormeZoAdvancedListener.NormeZoEventTypes eventType, NormeZoAdvancedListener.NormeZoEventResult result);
}
