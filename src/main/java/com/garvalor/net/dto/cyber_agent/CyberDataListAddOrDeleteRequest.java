package com.garvalor.net.dto.cyber_agent;

/**
 * Adds or deletes one value of a monitored list (emails, phones, passports, ...).
 */
public class CyberDataListAddOrDeleteRequest {
    private String value;

    /**
     * Holds one value per request; several values need several requests.
     */
    public CyberDataListAddOrDeleteRequest(String value) {
        this.value = value;
    }
}
