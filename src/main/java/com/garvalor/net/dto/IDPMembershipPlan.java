package com.garvalor.net.dto;

/**
 * Identity protection plans that can be bought.
 */
public enum IDPMembershipPlan {
    /**
     * BIG is the only plan, matching IDPSubscriptionState.BIG.
     */
    BIG
}
