package com.garvalor.activity;

/**
 * Which help the identity resolution center shows: after a flagged credit, cyber or SSN trace
 * alert, or for identity restoration or a lost wallet. Travels by name in intents and arguments.
 */
public enum IDPResolutionScreenType {
    /**
     * Senders write name() and the reader uses valueOf, so these constant names are the extra
     * values themselves.
     */
    CREDIT,
    CYBER,
    SSN,
    RESTORATION_RESOLUTION_TYPE,
    LOST_WALLET_RESOLUTION_TYPE
}
