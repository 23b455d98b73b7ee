package com.garvalor.net.dto;

import java.util.Date;

/**
 * An identity alert as the server sends it.
 */
public class IDPAlertDto {
    public Long id;
    public String title;
    public String headline;
    public String type;
    public String source;
    public String actionTitle;
    /**
     * creditAlert tells credit alerts apart from the other identity alerts.
     */
    public boolean creditAlert;
    public AlertStatus status;
    public Date date;
}
