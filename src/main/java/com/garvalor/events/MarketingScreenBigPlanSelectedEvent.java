/*
 * Stateless marker event with no fields; only its type carries meaning.
 */
package com.garvalor.events;

public class MarketingScreenBigPlanSelectedEvent {
    public MarketingScreenBigPlanSelectedEvent() {
    }
}
