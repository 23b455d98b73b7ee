package com.garvalor.net.dto.cyber_agent;

/**
 * Replaces one value of a monitored list with a new one.
 */
public class CyberDataListUpdateRequest {
    private String oldValue;
    private String newValue;

    /**
     * oldValue names the entry to replace; newValue is what replaces it.
     */
    public CyberDataListUpdateRequest(String oldValue, String newValue) {
        this.oldValue = oldValue;
        this.newValue = newValue;
    }
}
