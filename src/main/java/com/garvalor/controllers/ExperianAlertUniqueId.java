/*
 * Immutable composite key for matching an alert sent by the server (ExperianPartialAlertDto) to
 * the raw alert it came from (ExperianRawAlert), built from the alert id, type id and credit type
 * id. Two keys are equal only when all three values match, and two nulls in the same position
 * count as equal.
 */
package com.garvalor.controllers;

import com.garvalor.net.dto.ExperianPartialAlertDto;
import com.garvalor.net.dto.ExperianRawAlert;

public class ExperianAlertUniqueId {
    private final Long alertId;
    private final Integer typeId;
    private final Integer creditTypeId;

    public ExperianAlertUniqueId(Long alertId, Integer typeId, Integer creditTypeId) {
        this.alertId = alertId;
        this.typeId = typeId;
        this.creditTypeId = creditTypeId;
    }

    /**
     * The DTO's experianAlertId plays the same role as the raw alert's id, so keys from both sides
     * can be compared.
     */
    public static ExperianAlertUniqueId from(ExperianPartialAlertDto dto) {
        return new ExperianAlertUniqueId(dto.experianAlertId, dto.typeId, dto.creditTypeId);
    }

    public static ExperianAlertUniqueId from(ExperianRawAlert rawAlert) {
        return new ExperianAlertUniqueId(rawAlert.id, rawAlert.typeId, rawAlert.creditTypeId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ExperianAlertUniqueId that = (ExperianAlertUniqueId) o;

        if (alertId != null ? !alertId.equals(that.alertId) : that.alertId != null) return false;
        if (creditTypeId != null ? !creditTypeId.equals(that.creditTypeId) : that.creditTypeId != null)
            return false;
        if (typeId != null ? !typeId.equals(that.typeId) : that.typeId != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Null fields hash as 0. For example, the key (5, 2, 3) gives 5, then 31*5+2 = 157, then
        // 31*157+3 = 4870.
        int result = alertId != null ? alertId.hashCode() : 0;
        result = 31 * result + (typeId != null ? typeId.hashCode() : 0);
        result = 31 * result + (creditTypeId != null ? creditTypeId.hashCode() : 0);
        return result;
    }
}
