package com.garvalor.net.dto;

/**
 * The user's identity protection subscription: none, the BIG plan, or invalid.
 */
public enum IDPSubscriptionState {
    NOT_SUBSCRIBED,
    BIG,
    /**
     * INVALID is its own value, neither a plan nor NOT_SUBSCRIBED.
     */
    INVALID
}
