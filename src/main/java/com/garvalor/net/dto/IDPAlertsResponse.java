package com.garvalor.net.dto;

import java.util.List;

/**
 * The user's identity alerts.
 */
public class IDPAlertsResponse {
    /**
     * One entry per identity alert of the user.
     */
    public List<IDPAlertDto> alerts;
}
