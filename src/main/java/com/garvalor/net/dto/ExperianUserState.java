package com.garvalor.net.dto;

/**
 * State of the user's credit-bureau membership.
 */
public enum ExperianUserState {
    NOT_CONNECTED,
    ACTIVE,
    EXPIRING,
    EXPIRED,
    RHINOBOOT,
    CANCELLED,
    /**
     * INVALID_STATE is a value of its own, distinct from every membership state above.
     */
    INVALID_STATE
}
