package com.garvalor.net.dto;

/**
 * Marks a credit alert as viewed.
 */
public class MarkExperianAlertAsViewedRequestDto {
    /**
     * The bureau's alert id, not the server's own alert id.
     */
    private long experianAlertId;

    public MarkExperianAlertAsViewedRequestDto(long experianAlertId) {
        this.experianAlertId = experianAlertId;
    }
}
