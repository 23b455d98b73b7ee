/*
 * Holds alerts as a list, where each alert is its own list of NameValuePair entries.
 */
package com.garvalor.net.dto;

import java.util.List;

public class AlertResponseDto {
    public List<List<NameValuePair>> alertKeyValues;

    public AlertResponseDto() {
    }

    public AlertResponseDto(List<List<NameValuePair>> alertKeyValues) {
        this.alertKeyValues = alertKeyValues;
    }
}
