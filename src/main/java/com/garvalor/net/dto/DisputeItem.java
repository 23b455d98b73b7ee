package com.garvalor.net.dto;

/**
 * Dispute of a transaction; state is e.g. INITIATED while the dispute is open.
 */
public class DisputeItem {
    /**
     * A plain string, so a state this code does not know still arrives unchanged.
     */
    private String state;

    public String getState() {
        return state;
    }
}
