package com.garvalor.net.dto;

/**
 * Sets the user's country and time zone.
 */
public class UpdateCountryRequest {
    private String countryCode;
    /**
     * Country and time zone are always set together.
     */
    private String timezoneName;

    public UpdateCountryRequest(String countryCode, String timezoneName) {
        this.countryCode = countryCode;
        this.timezoneName = timezoneName;
    }
}
