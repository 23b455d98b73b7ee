/*
 * Enum of four alert review states, including UNCHECKED and OLD_UNCHECKED.
 */
package com.garvalor.net.dto;

public enum AlertStatus {
    CHECKED,
    FLAGGED,
    UNCHECKED,
    OLD_UNCHECKED,
}
