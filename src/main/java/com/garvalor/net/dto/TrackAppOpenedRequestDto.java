package com.garvalor.net.dto;

/**
 * Reports that the app was opened, with the platform and app version.
 */
public class TrackAppOpenedRequestDto {
    private String platform;
    /**
     * platform and appVersion are sent as given with each open.
     */
    private String appVersion;

    public TrackAppOpenedRequestDto(String platform, String appVersion) {
        this.platform = platform;
        this.appVersion = appVersion;
    }
}
