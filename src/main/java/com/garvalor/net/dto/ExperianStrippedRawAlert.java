package com.garvalor.net.dto;

import java.util.Date;

/**
 * The part of a credit alert that is sent to the server for processing: its keys, type and dates, without its texts.
 */
public class ExperianStrippedRawAlert {
    public Long id;
    public Integer typeId;
    public Integer creditTypeId;
    public String alertType;
    public Date creationDate;
    public Date eventDate;

    public ExperianStrippedRawAlert() {
    }

    /**
     * Copies keys, type and dates only; alertText, alertHeadline, alertDesc and alertLabel stay
     * behind. rawAlert must not be null.
     */
    public ExperianStrippedRawAlert(ExperianRawAlert rawAlert) {
        this.id = rawAlert.id;
        this.typeId = rawAlert.typeId;
        this.creditTypeId = rawAlert.creditTypeId;
        this.alertType = rawAlert.alertType;
        this.creationDate = rawAlert.creationDate;
        this.eventDate = rawAlert.eventDate;
    }
}
