package com.garvalor.net.dto;

/**
 * Asks for an auth token for this device and app version.
 */
public class TokenRequestDto {
    private String deviceId;
    /**
     * Both values are sent exactly as given; neither is checked here.
     */
    private String appVersion;

    public TokenRequestDto(String deviceId, String appVersion) {
        this.deviceId = deviceId;
        this.appVersion = appVersion;
    }
}
