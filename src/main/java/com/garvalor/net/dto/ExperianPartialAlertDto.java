package com.garvalor.net.dto;

/**
 * Server-side record of a credit alert: the local id and status for the alert with the given bureau keys.
 */
public class ExperianPartialAlertDto {
    /**
     * id is the server's key; experianAlertId, typeId and creditTypeId identify the bureau alert.
     */
    public Long id;
    public Long experianAlertId;
    public Integer typeId;
    public Integer creditTypeId;
    public AlertStatus status;
}
