package com.garvalor.events;

/**
 * Posted when a fetch of transactions from the server starts. Carries no data.
 */
public class FetchingTxnsEvent {
    /**
     * Only the type matters to subscribers. There are no fields.
     */
    public FetchingTxnsEvent() {
    }
}
