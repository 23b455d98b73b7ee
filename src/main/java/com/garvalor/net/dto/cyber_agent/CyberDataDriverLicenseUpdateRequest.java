package com.garvalor.net.dto.cyber_agent;

/**
 * Sets the monitored driver's license.
 */
public class CyberDataDriverLicenseUpdateRequest {
    /**
     * These fields have no getters, so only reflection-based serialization can read them.
     */
    private String state;
    private String number;

    public CyberDataDriverLicenseUpdateRequest(String state, String number) {
        this.state = state;
        this.number = number;
    }
}
